/*
 * Error listener for media downloads. Its onError leaves the exception unused and only reads the
 * message's chat; the service argument is not kept.
 */
package livechat.download;

import com.zoho.desk.asap.livechat.network.ZDGCDownloadService;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class MediaDownloadErrorHandler implements ErrorListener {
   public final ZDMessage message;

   @Override
   public final void onError(Exception e) {
      this.message.getChat();
   }

   public MediaDownloadErrorHandler(ZDGCDownloadService service, ZDMessage message) {
      this.message = message;
   }
}
