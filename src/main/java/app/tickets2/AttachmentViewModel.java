/*
 * Uploads one file, chosen by uri, through the portal tickets API and reports the outcome through
 * a LiveData created for that call. setup must run first, because the stored context is used both
 * to obtain the upload file and to delete it afterwards. Each result carries the caller's
 * attachment index, so several uploads in flight can be matched back to their slots.
 */
package app.tickets2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import app.portal.callbacks.DeskRepository;

import java.io.File;
import java.util.ArrayList;

/**
 * Attachment model
 */
public class AttachmentViewModel extends ViewModel {

    // repository
    public DeskRepository repository;
    public MutableLiveData<DeskModelWrapper<ArrayList<Department>>> departments;

    public Context context;

    // set up view model
    public final void setup(Context context) {
        this.context = context;
        repository = DeskRepository.getInstance(context);
    }

    /**
     * Returns at once with an empty LiveData; a value arrives only when the upload callback fires,
     * holding either the response or the exception.
     */
    public final MutableLiveData<DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse>> uploadAttachment(final String fileName, Uri uri, final int attachIndex) {

        final File inputStream = DeskCommonUtil.getInstance().getInputStream(context, uri, fileName);

        final MutableLiveData<DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse>> result = new MutableLiveData<>();
        final DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse> wrapper = new DeskAttachmentModelWrapper<>();
        ZDPortalTicketsAPI.uploadAttachment(new ZDPortalCallback.UploadAttachmentCallback() {
            @Override
            public void onAttachmentUploaded(ASAPAttachmentUploadResponse attachmentResponse) {
                // The local file named fileName is deleted on success and on failure alike, before
                // the result is published.
                DeskCommonUtil.getInstance().deleteUploadedFile(context, fileName);
                wrapper.setAttachIndex(attachIndex);
                wrapper.setData(attachmentResponse);
                result.setValue(wrapper);
            }

            @Override
            public void onException(ZDPortalException e) {
                DeskCommonUtil.getInstance().deleteUploadedFile(context, fileName);
                wrapper.setAttachIndex(attachIndex);
                wrapper.setException(e);
                result.postValue(wrapper);
            }
        }, inputStream, null);

        return result;
    }
}
