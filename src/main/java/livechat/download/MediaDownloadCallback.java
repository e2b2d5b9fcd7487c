/*
 * Handles a successful media download. It writes the body to app storage under the given file
 * name. It then records the saved path against the message id and file id by running an
 * UpdateAttachmentTask on the RxJava io scheduler. The outcome returns to the service's update
 * handlers on the Android main thread.
 */
package livechat.download;

import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.asap.livechat.network.ZDGCDownloadService;
import com.zoho.desk.conversation.pojo.ZDMessage;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

public final class MediaDownloadCallback implements ResponseListener<ResponseBody> {
   public final ZDGCDownloadService service;
   public final String fileName;
   public final ZDMessage message;
   public final String fileId;

   @Override
   public final void onResponse(Response<ResponseBody> response) {
      // The path goes to the update task exactly as returned, with no null or existence check
      // first.
      String filePath = ZDUtil.saveDownloadedFile(this.service.getApplicationContext(), this.fileName, response.body());
      ZDGCDownloadService service = this.service;
      String messageId = this.message.getChat().getMessageId();
      String fileId = this.fileId;
      // The subscription joins the service's own disposables, so disposing that container also
      // cancels an update still in flight.
      CompositeDisposable disposables = service.disposables;
      ZDGCDownloadService.UpdateAttachmentTask task = new ZDGCDownloadService.UpdateAttachmentTask(service, messageId, fileId, filePath);
      disposables.add(Completable.fromAction(task)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new ZDGCDownloadService.UpdateSuccessHandler(service), new ZDGCDownloadService.UpdateErrorHandler(service)));
   }

   public MediaDownloadCallback(ZDGCDownloadService service, String fileName, ZDMessage message, String fileId) {
      this.service = service;
      this.fileName = fileName;
      this.message = message;
      this.fileId = fileId;
   }
}
