/*
 * Click handler that hides the owner's options row. It then either shows and focuses the owner's
 * input field or dismisses the dialog, depending on showsInput.
 */
package livechat.ui;

import android.app.Dialog;
import android.view.View;

import com.zoho.livechat.android.utils.e_2;

public class DialogActionListener implements View.OnClickListener {
   public final boolean showsInput;
   public final BaseViewHolder owner;
   public final Dialog dialog;

   public DialogActionListener(BaseViewHolder owner, boolean showsInput, Dialog dialog) {
      this.owner = owner;
      this.showsInput = showsInput;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // 8 is View.GONE and 0 is View.VISIBLE, so the options row leaves the layout and the input
      // row takes its place.
      this.owner.optionsLayout.setVisibility(8);
      if (this.showsInput) {
         this.owner.inputLayout.setVisibility(0);
         this.owner.inputField.requestFocus();
         e_2.t1(this.owner.inputField.getContext());
      } else {
         this.dialog.dismiss();
      }

   }
}
