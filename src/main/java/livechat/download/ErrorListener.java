/*
 * Receives the exception when a request fails or returns an error.
 */
package livechat.download;

public interface ErrorListener {
   void onError(Exception e);
}
