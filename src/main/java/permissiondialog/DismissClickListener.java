/*
 * Dialog click listener that ignores which button was pressed and forwards the owner's this$0,
 * with false, to a_2.Code.
 */
package permissiondialog;

import android.content.DialogInterface;

import com.huawei.openalliance.ad.views.a_2$c;

/**
 * 弹窗按钮点击监听
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final DialogOwner owner;

    public DismissClickListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Casting owner to a_2$c fails with ClassCastException for any other DialogOwner.
        com.huawei.openalliance.ad.views.a_2.Code(((a_2$c) owner).this$0, false);
    }
}
