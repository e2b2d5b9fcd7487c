/*
 * Handles a tap on an attachment menu row. It looks up the tapped option's icon resource and uses
 * it to choose an action: screenshot, camera, or file picking with a storage-permission path.
 * Everything it acts on comes from the adapter's listener cast to DialogHostCallback. That
 * callback's handler supplies the activity, the chooser launch and the dialog, and the dialog is
 * dismissed after any choice.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelteno.qr.scanner.R;

import java.util.ArrayList;

import app.articles.ChatActionHandler;
import app.articles.ChatActionHandler.DialogHostCallback;
import app.articles.DismissResultListener;
import app.chat.media.PermissionUtils;
import app.core2.ChatSupport;
import flags.FeatureFlags;
import app.models.MenuOption;
import models.ChatMessage;

public class AttachmentClickListener implements View.OnClickListener {
    public final AttachmentAdapter adapter;
    public final AttachmentAdapter.AttachmentHolder holder;

    public AttachmentClickListener(AttachmentAdapter attachmentAdapter, AttachmentAdapter.AttachmentHolder attachmentHolder) {
        this.adapter = attachmentAdapter;
        this.holder = attachmentHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, not bind time, so it reflects the row's current
        // place in the adapter.
        int adapterPosition = this.holder.getAdapterPosition();
        DialogHostCallback listener = (DialogHostCallback) adapter.listener;
        // The option list is read through the callback's own adapter reference, not through the
        // adapter field held here.
        ArrayList<MenuOption> arrayList = listener.adapter.attachments;
        int i = arrayList.get(adapterPosition).iconRes;
        // The icon resource id serves as the action key; an id that matches none of the three
        // branches does nothing except close the dialog.
        if (i == R.drawable.salesiq_vector_screenshot) {
            // The first screenshot tap only sets the flag and, when an activity is attached,
            // finishes it; a later tap with the flag already set calls requestScreenshot(true).
            if (FeatureFlags.screenshotRequested) {
                ChatSupport.manager.requestScreenshot(true);
            } else {
                FeatureFlags.screenshotRequested = true;
                if (listener.handler.getActivity() != null) {
                    ChatActionHandler chatActionHandler = listener.handler;
                    ChatMessage chat = chatActionHandler.chat;
                    String appKey = ChatSupport.ThemeSettings.appKey;
                    chatActionHandler.getActivity().finish();
                }
            }
        } else if (i == R.drawable.salesiq_vector_camera) {
            listener.handler.openCamera();
        } else if (i == R.drawable.salesiq_vector_attach) {
            // The storage permission is checked only on API levels 23 to 32. Below 23 it is
            // granted at install time, and from 33 the check is skipped; a result of 0 is
            // PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT <= 22 || Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(listener.handler.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                try {
                    // The chooser result comes back to the handler with request code 0; without a
                    // matching activity a short toast is shown instead.
                    listener.handler.startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(listener.handler.getActivity(), "Please install a File Manager.", 0).show();
                }
            } else if (PermissionUtils.shouldShowRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                ChatActionHandler chatActionHandler2 = listener.handler;
                PermissionUtils.showPermissionDialog(chatActionHandler2.getActivity(), 301, chatActionHandler2.getActivity().getString(R.string.livechat_permission_file)).setOnDismissListener(new DismissResultListener(listener));
            } else {
                ActivityCompat.requestPermissions(listener.handler.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 301);
            }
        }
        // Runs after every branch, including the permission and no-file-manager paths.
        listener.handler.dialog.dismiss();
    }
}
