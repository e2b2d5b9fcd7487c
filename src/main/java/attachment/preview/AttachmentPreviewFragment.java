/*
 * Shows a preview of one portal attachment and lets the user open or share it. onCreate parses the
 * attachment from its JSON argument, onCreateView derives the MIME type from the file name, and
 * onActivityCreated either downloads an image right away or shows a placeholder that downloads on
 * tap. loadAttachment picks a portal download call from attachType, tries the cache first, and
 * keeps the result LiveData in a fragment-scoped view model so an earlier download is reused
 * unless it failed. Its observer decodes images into the view or hands other files to an external
 * app, and enables the share menu once the file exists.
 */
package attachment.preview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.k_2;
import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.common.fragments.DeskBaseFragment;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import vg.AttachmentViewModel;

public final class AttachmentPreviewFragment extends DeskBaseFragment {
    public ImageView attachImage;
    public ASAPAttachment attachment;
    public View attachContainer;
    /**
     * Null until onCreateView derives it from the name's extension; if still empty after a
     * download, the observer asks the content resolver instead.
     */
    public String mimeType = null;
    public k_2 fileHelper;
    public String attachId, attachId2;
    /**
     * Selects the download call in loadAttachment: 1 to 5 each map to one portal API method, and 1
     * is also the default when the argument is absent.
     */
    public int attachType = 1;
    /**
     * isImage is true only for "image/" types not ending in "gif"; canShare becomes true once a
     * downloaded file exists and drives the share item's visibility.
     */
    public boolean isImage, canShare = false;
    /**
     * Set from the first key of the download result map, so it stays null until a download
     * succeeds.
     */
    public String filePath;
    public AttachmentViewModel viewModel;
    public ImageView typeImage;
    public ProgressBar progressBar;

    /**
     * One static parser shared by all instances for the attachData argument.
     */
    public static Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            attachId = getArguments().getString("attachId");
            attachId2 = getArguments().getString("attachId2");
            attachType = getArguments().getInt("attachType", 1);
            // The attachment arrives serialized as JSON; it must be parsed here because
            // onCreateView reads its name.
            String attachmentString = getArguments().getString("attachData");
            attachment = gson.fromJson(attachmentString, ASAPAttachment.class);
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the share
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View attachmentLayout = inflater.inflate(R.layout.fragment_attachment_preview, container, false);
        attachContainer = attachmentLayout.findViewById(R.id.desk_forum_attach_container);
        attachImage = (ImageView) attachmentLayout.findViewById(R.id.desk_forum_attach_image);
        typeImage = (ImageView) attachmentLayout.findViewById(R.id.desk_forum_attch_type_image);
        progressBar = (ProgressBar) attachmentLayout.findViewById(R.id.desk_forum_attach_progress_bar);
        attachContainer.setOnClickListener(containerClickListener);

        String encodedVal;
        try {
            // getFileExtensionFromUrl expects URL-safe text, so the name is encoded and
            // URLEncoder's "+" for spaces becomes "%20"; for example "my report.PDF" gives
            // "my%20report.PDF", extension "PDF", lowercased "pdf", type "application/pdf".
            encodedVal = URLEncoder.encode(attachment.getName(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw name if UTF-8 encoding is reported unsupported.
            encodedVal = attachment.getName();
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(encodedVal);
        if (!TextUtils.isEmpty(extension))
            extension = extension.toLowerCase();
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (!TextUtils.isEmpty(mimeType))
            mimeType = mimeType.toLowerCase();
        // For example "image/png" gives true and "image/gif" false, so GIFs take the placeholder
        // path rather than being decoded in place.
        isImage = (!TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/") && !mimeType.endsWith("gif"));

        fileHelper= k_2.a(getContext().getApplicationContext());

        return attachmentLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the view model and its result LiveData outlive configuration
        // changes and loadAttachment can reuse them.
        viewModel = new ViewModelProvider(this).get(AttachmentViewModel.class);
        Context context = getContext();
        viewModel.attachType = attachType;
        viewModel.fileHelper = k_2.a(context);
        // Images start downloading at once; other files wait until the user taps the placeholder.
        if (isImage)
            loadAttachment();
        else
            showPlaceholder();
    }

    public void loadAttachment() {
        LiveData<DeskModelWrapper<HashMap>> currentResult = viewModel.result;
        // A new download starts only when none was made yet or the last one failed
        if (currentResult == null || (currentResult.getValue() != null && currentResult.getValue().getException() != null)) {
            DeskModelWrapper<HashMap> wrapper;
            MutableLiveData<DeskModelWrapper<HashMap>> data;
            AttachmentViewModel.DownloadCallback callback;
            // Each case builds a fresh wrapper and LiveData, lets the callback try the cache, and
            // calls the network only on a miss; the cases differ just in the API method and ids,
            // and case 2 passes only attachId. No case matches values outside 1 to 5.
            switch (viewModel.attachType) {
                case 1:
                    wrapper = new DeskModelWrapper<>();
                    data = new MutableLiveData<>();
                    // The callback is an inner instance of the view model, tied to this
                    // attachment, wrapper and LiveData.
                    callback = viewModel.new DownloadCallback(attachment, wrapper, data);
                    if (!callback.loadFromCache())
                        ZDPortalKBAPI.downloadArticleAttachment(callback, attachId, attachId2, attachment.getId(), null);
                    // Stored after the call so later calls to loadAttachment see a result and do
                    // not restart a download that has not failed.
                    viewModel.result = data;
                    break;
                case 2:
                    wrapper = new DeskModelWrapper<>();
                    data = new MutableLiveData<>();
                    callback = viewModel.new DownloadCallback(attachment, wrapper, data);
                    if (!callback.loadFromCache())
                        ZDPortalCommunityAPI.downloadTopicAttachment(callback, attachId, attachment.getId(), null);
                    viewModel.result = data;
                    break;
                case 3:
                    wrapper = new DeskModelWrapper<>();
                    data = new MutableLiveData<>();
                    callback = viewModel.new DownloadCallback(attachment, wrapper, data);
                    if (!callback.loadFromCache())
                        ZDPortalCommunityAPI.downloadTopicCommentAttachment(callback, attachId, attachId2, attachment.getId(), null);
                    viewModel.result = data;
                    break;
                case 4:
                    wrapper = new DeskModelWrapper<>();
                    data = new MutableLiveData<>();
                    callback = viewModel.new DownloadCallback(attachment, wrapper, data);
                    if (!callback.loadFromCache())
                        ZDPortalTicketsAPI.downloadTicketThreadAttachment(callback, attachId, attachId2, attachment.getId(), null);
                    viewModel.result = data;
                    break;
                case 5:
                    wrapper = new DeskModelWrapper<>();
                    data = new MutableLiveData<>();
                    callback = viewModel.new DownloadCallback(attachment, wrapper, data);
                    if (!callback.loadFromCache())
                        ZDPortalTicketsAPI.downloadTicketCommentAttachment(callback, attachId, attachId2, attachment.getId(), null);
                    viewModel.result = data;
                    break;
            }
        }
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        viewModel.result.observe(this, new Observer<DeskModelWrapper<HashMap>>() {
            @Override
            public void onChanged(@Nullable DeskModelWrapper<HashMap> result) {

                // An error shows the error and the placeholder; the null-data check below then
                // ends handling.
                if (result.getException() != null) {
                    handleError(result.getException(), true);
                    showPlaceholder();
                }

                if (result.getData() == null)
                    return;

                // The result map holds the local file path as key and the attachment id as value;
                // only the first entry is read.
                String path = String.valueOf(result.getData().keySet().iterator().next());
                String attachmentId = String.valueOf(result.getData().get(path));
                filePath = path;

                setProgressVisibility(View.GONE);
                File file = new File(filePath);
                // A missing file ends handling with the progress bar already hidden.
                if (!file.exists())
                    return;

                // The steps below need an attached activity for the content resolver, FileProvider
                // and menu.
                if (isAdded()) {
                    if (TextUtils.isEmpty(mimeType)) {
                        // The URI uses the authority formed from the package name plus
                        // ".provider", the same as in openFile and sharing.
                        mimeType = getActivity().getContentResolver().getType(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file));
                        if (!TextUtils.isEmpty(mimeType))
                            mimeType = mimeType.toLowerCase();
                        isImage = !TextUtils.isEmpty(mimeType) && mimeType.startsWith("image/") && !mimeType.endsWith("gif");
                    }
                    // Invalidating the menu makes onPrepareOptionsMenu run again so the share item
                    // becomes visible.
                    canShare = true;
                    if (getActivity() != null)
                        getActivity().supportInvalidateOptionsMenu();

                    if (isImage) {
                        Bitmap preview = null;

                        BitmapFactory.Options previewOpts = new BitmapFactory.Options();
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        // The bounds-only pass reads dimensions without allocating pixels; its
                        // sample size is then copied to the real decode.
                        o.inJustDecodeBounds = true;
                        // On running out of memory, retry with a coarser sample size
                        for (int i = 1; i <= 15; ) {
                            o.inSampleSize = i;
                            try {
                                BitmapFactory.decodeFile(filePath, o);
                                previewOpts.inSampleSize = o.inSampleSize;
                                preview = BitmapFactory.decodeFile(filePath, previewOpts);
                                break;
                            } catch (OutOfMemoryError e) {
                                i += 3;
                            }
                        }
                        // decodeFile also yields null for a file it cannot decode, which likewise
                        // shows the placeholder.
                        if (preview != null) {
                            attachImage.setImageBitmap(preview);
                            attachContainer.setVisibility(View.GONE);
                            attachImage.setVisibility(View.VISIBLE);
                        } else
                            showPlaceholder();

                    } else {
                        // Non-image files go straight to an external viewer.
                        openFile(file);
                    }
                }
            }
        });
    }

    /**
     * A tap on the placeholder opens an already downloaded image externally; otherwise it shows
     * progress and starts or rejoins the download, whose observer then displays or opens the file.
     */
    public View.OnClickListener containerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            attachContainer.setVisibility(View.GONE);
            if (isImage && filePath != null) {
                File file = new File(filePath);
                if (file.exists())
                    openFile(file);
            } else {
                setProgressVisibility(View.VISIBLE);
                loadAttachment();
            }
        }
    };

    @Override
    public void retry() {
        mErrorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (isImage)
            loadAttachment();
        else
            showPlaceholder();
    }

    /**
     * Shows the type icon chosen from the name and the download label; if a file already exists at
     * the path fileHelper.b builds from the attachment id and name, the label becomes "view".
     */
    public void showPlaceholder() {
        setProgressVisibility(View.GONE);
        attachContainer.setVisibility(View.VISIBLE);
        typeImage.setImageResource(DeskCommonUtil.getAttachmentResource(attachment.getName()));

        attachContainer.findViewById(R.id.desk_forum_attach_download).setVisibility(View.VISIBLE);
        String path = fileHelper.b(attachment.getId(), attachment.getName());
        File file = new File(path);
        if (file.exists())
            showViewButton();
    }

    /**
     * Checks for null so calls made before onCreateView set progressBar do nothing.
     */
    public void setProgressVisibility(int visibility) {
        if (progressBar != null)
            progressBar.setVisibility(visibility);
    }

    /**
     * Passes a FileProvider content URI with a read grant so the receiving app can open the
     * private file; if no app handles the type, a toast is shown.
     */
    public void openFile(File file) {
        showViewButton();
        Uri uriForFile = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uriForFile, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.DeskPortal_Errormsg_no_apps_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only relabels the download label to "view"; what a tap does is still decided by
     * containerClickListener.
     */
    public void showViewButton() {
        attachContainer.setVisibility(View.VISIBLE);
        TextView download = (TextView) attachContainer.findViewById(R.id.desk_forum_attach_download);
        download.setText(getText(R.string.DeskPortal_Options_view));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_atachment_preview, menu);
    }

    /**
     * Sharing sends filePath through ACTION_SEND with the same provider URI and MIME type; the
     * item is visible only after canShare is set, when filePath points to the downloaded file.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_share:
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    Uri imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(filePath));
                    sendIntent.setType(mimeType);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    getActivity().startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), R.string.DeskPortal_Errormsg_no_apps_found, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs on each menu invalidation, so the item appears only after a download completes.
        menu.findItem(R.id.action_share).setVisible(canShare);
    }
}
