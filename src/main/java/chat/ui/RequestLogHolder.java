/*
 * Shows a fixed request-log notice with a button that opens a dialog of collected log lines. The
 * button appears only when the bound chat's status equals 2. On click, the handler's own chat is
 * checked for that same status before the dialog is built, because the click reads the handler's
 * current chat, not the bound one. Log lines are fetched once per click, and the same list goes to
 * both the dialog and its export listener.
 */
package chat.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.articles.ChatActionHandler;
import app.articles.ExportLogsClickListener;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.LogUtils;
import app.listeners.ChatActionListener;
import models.ChatMessage;
import models.ChatMessage2;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import livechat.ui.LogLinesDialog;

import java.util.ArrayList;

public class RequestLogHolder extends MessageViewHolder {
    public LinearLayout logLayout;
    public TextView logInfo;
    public LinearLayout logButton;
    public ChatActionListener callback;

    public RequestLogHolder(View view, boolean isSender, ChatActionListener actionListener) {
        super(view, isSender);
        callback = actionListener;
        logLayout = (LinearLayout) view.findViewById(R.id.siq_msg_log);
        RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        logLayout.setLayoutParams(lLayoutParams);
        logInfo = (TextView) view.findViewById(R.id.siq_log_info);
        logInfo.setTypeface(UiUtils.regularTypeface);

        logButton = (LinearLayout) view.findViewById(R.id.siq_log_button);
        LinearLayout logBtn = (LinearLayout) view.findViewById(R.id.siq_log_button_parent);
        // SRC_ATOP recolours the button background's opaque pixels to the themed colour while
        // keeping its shape.
        logBtn.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(logButton.getContext(), R.attr.siq_chat_log_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);

        TextView logBtnTxt = (TextView) view.findViewById(R.id.siq_log_button_text);
        logBtnTxt.setTypeface(UiUtils.boldTypeface);
    }

    @Override
    public void bind(final ChatMessage chat, final ChatMessage2 message, boolean shouldShowInput) {
        super.bind(chat, message, shouldShowInput);
        this.logInfo.setText(R.string.livechat_requestlog_info);
        boolean showButton = false;
        // A null chat or any status other than 2 hides the button.
        if(chat != null && chat.status == 2) {
            showButton = true;
        }
        if(showButton) {
            this.logButton.setVisibility(View.VISIBLE);
            this.logButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback != null) {
                        ChatActionHandler handler = ((ChatActionHandler) callback);
                        // Any exception while building or showing the dialog is caught, so a
                        // failed tap leaves the chat screen unchanged.
                        try {
                            ChatMessage chatMssg = handler.chat;
                            if(chatMssg != null && chatMssg.status == 2) {
                                ArrayList<String> stringArrayList = LogUtils.getLogLines();
                                LogLinesDialog logsDialog =
                                        new LogLinesDialog(handler.getActivity(), new ExportLogsClickListener(handler, stringArrayList));
                                logsDialog.setLogLines(stringArrayList);
                                logsDialog.dialog.setView(logsDialog.dialogView);
                                logsDialog.dialog.show();
                                Window window = logsDialog.dialog.getWindow();
                                // Width is the screen width minus 60dp. Height is the screen
                                // height divided by 1.5 and truncated, so a 1920px-tall screen
                                // gives 1280px.
                                window.setLayout(UiUtils.getScreenWidth() - UiUtils.dpToPx(60),(int)(UiUtils.getScreenHeight() / 1.5));
                            }
                        } catch (Exception e) {
                            boolean connected = ChatState.isConnected;
                        }
                    }
                }
            });
        } else {
            this.logButton.setVisibility(View.GONE);
        }
    }
}
