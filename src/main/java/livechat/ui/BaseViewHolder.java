package livechat.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelteno.qr.scanner.R;

import app.leavemessage.FeedbackThread;
import app.system.UiUtils;
import models.ChatMessage;

/**
 * A chat's feedback dialog: three faces (1 sad, 2 neutral, 3 happy) rate the chat, then the visitor
 * may add a comment; finish sends what was given. With the feedback component off (the setting
 * "component_feedback"), a face sends its rating at once.
 */
public class BaseViewHolder {
   public final ChatMessage chat;
   public final AlertDialog dialog;
   public final View optionsLayout;
   public final View inputLayout;
   public final EditText inputField;
   public int rating;

   public BaseViewHolder(Context context, ChatMessage chat) {
      this.chat = chat;
      View view = LayoutInflater.from(context).inflate(R.layout.siq_dialog_feedback, null);
      optionsLayout = view.findViewById(R.id.siq_feedback_options);
      inputLayout = view.findViewById(R.id.siq_feedback_input_layout);
      inputField = view.findViewById(R.id.siq_feedback_input);
      dialog = new AlertDialog.Builder(context).setView(view).create();
      boolean askComment = UiUtils.getPreferences() == null || UiUtils.getPreferences().getBoolean("component_feedback", true);
      view.findViewById(R.id.siq_feedback_sad).setOnClickListener(new OptionOneClickListener(this, askComment));
      view.findViewById(R.id.siq_feedback_neutral).setOnClickListener(new OptionTwoClickListener(this, askComment));
      view.findViewById(R.id.siq_feedback_happy).setOnClickListener(new OptionThreeClickListener(this, askComment));
      view.findViewById(R.id.siq_feedback_comment).setOnClickListener(new DialogActionListener(this, true, dialog));
      view.findViewById(R.id.siq_feedback_close).setOnClickListener(new DialogActionListener(this, false, dialog));
      view.findViewById(R.id.siq_feedback_send).setOnClickListener(v -> finish(this, inputField.getText().toString().trim()));
   }

   public void selectOption(int rating) {
      this.rating = rating;
   }

   /**
    * From the rating to the comment.
    */
   public void proceed() {
      new DialogActionListener(this, true, dialog).onClick(optionsLayout);
   }

   /**
    * Sends the rating (0 when none was chosen) and the comment (none when null or empty), and
    * closes the dialog.
    */
   public static void finish(BaseViewHolder holder, String comment) {
      new FeedbackThread(holder.chat, holder.rating, comment == null || comment.isEmpty() ? null : comment).start();
      holder.dialog.dismiss();
   }
}
