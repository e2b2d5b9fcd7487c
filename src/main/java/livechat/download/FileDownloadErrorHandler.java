/*
 * Error listener for attachment downloads. Its onError leaves the exception unused and only reads
 * the message's chat; the service argument is not kept.
 */
package livechat.download;

import com.zoho.desk.asap.livechat.network.ZDGCFileDownloadService;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class FileDownloadErrorHandler implements ErrorListener {
   public final ZDMessage message;

   @Override
   public final void onError(Exception e) {
      this.message.getChat();
   }

   public FileDownloadErrorHandler(ZDGCFileDownloadService service, ZDMessage message) {
      this.message = message;
   }
}
