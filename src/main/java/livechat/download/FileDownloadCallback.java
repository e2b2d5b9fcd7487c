/*
 * Handles a successful attachment download. It writes the response body to app storage under a
 * name built from the chat's message id and the file name. If that file exists, it points the chat
 * message at the saved path and persists the message. Persistence runs a SaveMessagesTask on the
 * RxJava io scheduler. The service's success and error handlers receive the outcome on the Android
 * main thread. A null path or a missing file ends the call without changing the message.
 */
package livechat.download;

import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.asap.livechat.network.ZDGCFileDownloadService;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

public final class FileDownloadCallback implements ResponseListener<ResponseBody> {
   public final ZDGCFileDownloadService service;
   public final ZDMessage message;
   public final String fileName;

   @Override
   public final void onResponse(Response<ResponseBody> response) {
      String attachmentName = ZDUtil.getAttachmentFileName(this.message.getChat().getMessageId(), this.fileName);
      String filePath = ZDUtil.saveDownloadedFile(this.service.getApplicationContext(), attachmentName, response.body());
      // The null check must come first, because new File(null) throws; after that, the file must
      // also exist on disk before the message text is overwritten.
      if (filePath != null && (new File(filePath)).exists()) {
         this.message.getChat().setMessage(filePath);
         ZDGCFileDownloadService service = this.service;
         ZDChat chat = this.message.getChat();
         // The save task takes lists, so the layouts are copied into a fresh list and the single
         // chat is wrapped in a one-element list.
         ArrayList layouts = new ArrayList(this.message.getLayouts());
         ArrayList chats = new ArrayList();
         chats.add(chat);
         ZDGCFileDownloadService.SaveMessagesTask task = new ZDGCFileDownloadService.SaveMessagesTask(service, chats, layouts);
         Disposable disposable = Completable.fromAction(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ZDGCFileDownloadService.SaveSuccessHandler(service), new ZDGCFileDownloadService.SaveErrorHandler(service));
         Objects.requireNonNull(disposable, "disposable is null");

         try {
            new CompositeDisposable().add(disposable);
         } catch (Throwable e) {
            throw e;
         }
      }

   }

   public FileDownloadCallback(ZDGCFileDownloadService service, ZDMessage message, String fileName) {
      this.service = service;
      this.message = message;
      this.fileName = fileName;
   }
}
