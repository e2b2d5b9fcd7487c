/*
 * Holds an attachment download's result as LiveData and builds the callback that fills it.
 * DownloadCallback fixes its target File when constructed, from fileHelper.b with the attachment's
 * id and name, so fileHelper must be set before one is created. loadFromCache lets a caller skip
 * the download when that file already exists; success and failure both go through the same
 * wrapper.
 */
package vg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.play.core.appupdate.k_2;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * An attachment being shown: its download's result (a map of the local file's path to the attachment's id), kept
 * across configuration changes.
 */
public class AttachmentViewModel extends ViewModel {
    public LiveData<DeskModelWrapper<HashMap>> result;
    public int attachType;
    public k_2 fileHelper;

    /**
     * Writes the downloaded attachment to the file helper's path for it and publishes that path.
     */
    public class DownloadCallback implements ZDPortalCallback.DownloadAttachmentCallback {
        public final ASAPAttachment attachment;
        public final DeskModelWrapper<HashMap> wrapper;
        public final MutableLiveData<DeskModelWrapper<HashMap>> data;
        public final File file;

        public DownloadCallback(ASAPAttachment attachment, DeskModelWrapper<HashMap> wrapper, MutableLiveData<DeskModelWrapper<HashMap>> data) {
            this.attachment = attachment;
            this.wrapper = wrapper;
            this.data = data;
            // DownloadCallback is an inner class, so this reads the enclosing view model's
            // fileHelper.
            this.file = new File(fileHelper.b(attachment.getId(), attachment.getName()));
        }

        /**
         * A file downloaded before is published at once.
         */
        public boolean loadFromCache() {
            if (!file.exists()) {
                return false;
            }
            publish();
            return true;
        }

        public void publish() {
            // The map has one entry: the saved file's path as key and the attachment id as value.
            HashMap<String, String> map = new HashMap<>();
            map.put(file.getPath(), attachment.getId());
            wrapper.setData(map);
            // setValue must be called on the main thread.
            data.setValue(wrapper);
        }

        @Override
        public void onAttachmentDownloaded(byte[] content) {
            // Creates missing parent directories; any failure here surfaces when the stream is
            // opened below.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content);
            } catch (IOException e) {
                // A write failure is reported as a ZDPortalException with code 103 and the
                // IOException's message, and nothing is published.
                onException(new ZDPortalException(103, e.getMessage()));
                return;
            }
            publish();
        }

        @Override
        public void onException(ZDPortalException exception) {
            wrapper.setException(exception);
            // postValue may be called from any thread; observers get the value later on the main
            // thread.
            data.postValue(wrapper);
        }
    }
}
