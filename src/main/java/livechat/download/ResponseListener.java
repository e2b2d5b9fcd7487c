/*
 * Receives the successful Retrofit response when ApiCallback dispatches a successful reply.
 */
package livechat.download;

import retrofit2.Response;

public interface ResponseListener<T> {
   void onResponse(Response<T> response);
}
