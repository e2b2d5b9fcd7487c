/*
 * The concrete ApiCallback, holding the two listeners that ApiCallback reaches by casting itself
 * to this class.
 */
package livechat.download;

public final class CallbackHandler extends ApiCallback<Object> {
   public final ResponseListener responseListener;
   public final ErrorListener errorListener;

   public CallbackHandler(ErrorListener errorListener, ResponseListener responseListener) {
      this.errorListener = errorListener;
      this.responseListener = responseListener;
   }
}
