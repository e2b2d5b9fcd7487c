/*
 * Exception that carries the Retrofit response of a failed request to error listeners.
 */
package livechat.download;

import retrofit2.Response;

public final class ApiException2 extends Exception {
   public Response response;

   public ApiException2(String code, String message, Response<?> response) {
      this.response = response;
   }
}
