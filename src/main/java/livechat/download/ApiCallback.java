package livechat.download;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that casts itself to CallbackHandler to reach its listeners. Any other
 * subclass fails with ClassCastException.
 */
public abstract class ApiCallback<T> implements Callback<T> {
   @Override
   public void onFailure(Call<T> call, Throwable t) {
      ((CallbackHandler)this).errorListener.onError((Exception)t);
   }

   @Override
   public void onResponse(Call<T> call, Response<T> response) {
      if (response.isSuccessful()) {
         ((CallbackHandler)this).responseListener.onResponse(response);
      } else {
         try {
            // The error body is parsed as JSON; a missing "message" or "code" key is left empty. If
            // that parsing fails, the parse exception goes to the error listener instead.
            JSONObject jsonObject = new JSONObject(response.errorBody().string());
            String message = jsonObject.optString("message");
            String code = jsonObject.optString("code");
            ApiException2 exception = new ApiException2(code, message, response);
            ((CallbackHandler)this).errorListener.onError(exception);
         } catch (Exception e) {
            ((CallbackHandler)this).errorListener.onError(e);
         }
      }

   }
}
