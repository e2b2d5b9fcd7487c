/*
 * Click handler that selects option 3 on the owner. It then calls proceed when dismissFlag is
 * true, and otherwise calls BaseViewHolder.finish with null.
 */
package livechat.ui;

import android.view.View;

public class OptionThreeClickListener implements View.OnClickListener {
   public final boolean dismissFlag;
   public final BaseViewHolder owner;

   public OptionThreeClickListener(BaseViewHolder owner, boolean dismissFlag) {
      this.owner = owner;
      this.dismissFlag = dismissFlag;
   }

   @Override
   public void onClick(View v) {
      this.owner.selectOption(3);
      if (this.dismissFlag) {
         this.owner.proceed();
      } else {
         BaseViewHolder.finish(this.owner, null);
      }

   }
}
