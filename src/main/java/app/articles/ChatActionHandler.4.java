package app.articles;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import app.adapters.MessageAdapter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.core2.ChatSupport;
import app.leavemessage.CardTask;
import app.leavemessage.FileUploadTask;
import app.leavemessage.MessageSender;
import app.leavemessage.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.listeners.ChatListener;
import app.listeners.ConversationItemActions;
import app.listeners.SecondsTickListener;
import app.listeners.TimerTickListener;
import app.models.ChatMessage;
import app.models.ChatMessage2;
import app.models.Department2;
import app.models.FieldInfo;
import app.models.FieldInfo.FieldOption;
import app.models.FormField;
import app.models.MessageAttachment;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import json.JsonConverter;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatMessageList;
import livechat.ui.SecondsTimer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class ChatActionHandler extends ChatFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {

    public static final int CONFIRM_REQUEST = 1;
    public ChatMessage chat;
    public ChatMessageList countDownTimer;
    public SecondsTimer actionsMenu;
    public ChatHandler chatHandler;
    public Handler handler2;
    public MessageAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ChatLayoutViews binding;
    public Uri attachmentUri = null;
    public boolean formStarted = false;
    public int pendingCount = 0;
    public int retryCount = 0;
    public WavAudioRecorder audioRecorder;
    public long recordStartTime = 0;
    public int elapsedSeconds = 0;

    public void openFile(File file) {
        if (file != null) {
            Uri path;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT < 24) {
                path = Uri.fromFile(file);
            } else {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                path = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".siqfileprovider", file);
            }

            MimeTypeMap mtm = MimeTypeMap.getSingleton();
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mimeType = mtm.getMimeTypeFromExtension(extension);
            if (mimeType == null) {
                mimeType = "*/*";
            } else if (mimeType.startsWith("text/")) {
                mimeType = "text/*";
            }

            intent.setDataAndType(path, mimeType);

            try {
                getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.livechat_messages_attachment_notopen, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Starts a chat for the department only when the network is available. Otherwise it shows the
     * no-internet toast and sends nothing.
     */
    public void startChatWithDepartment(Department2 departmentParam, String triggerMessage) {
        if (UiUtils.isNetworkAvailable()) {
            // Lookups fall back in order: the trigger message, then "temp_chid", then
            // "trigger_temp_chid". Each is tried only when the previous one returned null.
            chat = e_2.E(triggerMessage);

            if (chat == null) {
                chat = e_2.E("temp_chid");
            }
            if (chat == null) {
                chat = e_2.E("trigger_temp_chid");
            }

            app.chat2.MessageSender messageSender = new app.chat2.MessageSender(chat, e_2.t(), departmentParam.id);
            messageSender.listener = this;
            messageSender.start();
            refreshView();
        } else {
            Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the input from the stored name, email or phone when the option key matches, ignoring
     * case. Other keys or missing values leave the input as is; refreshView runs in every case.
     */
    public void fillVisitorField(FormField formField) {
        FieldInfo fieldInfo = formField.info;
        String data = null;
        FieldOption appliesTo = fieldInfo.option;
        if (appliesTo != null) {
            String value = appliesTo.key;
            if (value.equalsIgnoreCase("visitor_name")) {
                data = UiUtils.getPreferences().getString("livechatname", null);
                if (e_2.J0(data)) {
                    data = null;
                }
            } else if (value.equalsIgnoreCase("visitor_email")) {
                data = UiUtils.getPreferences().getString("livechatemail", null);
            } else if (value.equalsIgnoreCase("visitor_phone")) {
                data = UiUtils.getPreferences().getString("livechatphone", null);
            }
            if (data != null) {
                EditText editText = binding.messageInput;
                setTextAndCursor(editText, data);
            }

        }
        refreshView();
    }

    /**
     * Only message types 1 and 2 are copied; other types do nothing and show no toast.
     */
    public void copyMessageText(ChatMessage2 selectedMessage) {
        if ((selectedMessage.messageType == 2 || selectedMessage.messageType == 1)) {
            if (getActivity() != null) {
                ClipboardManager clipboardManager = null;

                clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(selectedMessage.text, selectedMessage.text);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                }
            }
            Toast.makeText(getContext(), R.string.livechat_messages_action_copy_success, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The upload result, success or error, is passed to handleChatError with this handler. Needs a
     * non-null chat.
     */
    public void requestFile(String path, String fileType) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(String result, int resultCode) {
                handleChatError(ChatActionHandler.this, result, resultCode);
            }
        };
        FileUploadTask task = new FileUploadTask(path, chat.remoteId, fileType, chat.chatId, chat.conversationId, callback);
        task.start();
    }

    /**
     * Routing depends on chat.status. Status 2 goes through sendCardMessage, and status 6 starts
     * or continues the chat. Any other status sends nothing, and a null chat returns at once.
     */
    public void sendWithConsent(final String message, final Hashtable data) {
        if (chat == null) {
            return;
        }

        if (binding != null && binding.messageInput != null) {
            e_2.H0(binding.messageInput);
        }
        if (chat.status == 2) {
            sendCardMessage(message, data);
        } else if (chat.status == 6) {
            if (!e_2.W0()) {
                if (data != null) {
                    sendMessageWithData(message, data);
                } else {
                    startChat(message);
                }
            } else if (!e_2.n1()) {

                if (data != null) {
                    sendMessageWithData(message, data);
                } else {
                    startChat(message);
                }
                refreshView();
            } else {

                AlertDialog.Builder gdprconsent = new AlertDialog.Builder(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
                gdprconsent.setView(dialogView);
                gdprconsent.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));

                TextView dialogMessage = (TextView) dialogView.findViewById(R.id.siq_dialog_textview);
                dialogMessage.setTypeface(UiUtils.regularFont);
                dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
                String consent = getString(R.string.livechat_gdpr_chatconsent);
                String learnMore = getString(R.string.livechat_gdpr_learnmore);
                final String url = e_2.G();
                if (TextUtils.isEmpty(url)) {
                    dialogMessage.setText(consent);
                } else {
                    SpannableString ss = new SpannableString(consent + " " + learnMore);
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            e_2.k1(url);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            if (getContext() != null) {
                                ds.setColor(ChatThemeUtils.getAccentColor(getContext()));
                            } else {
                                ds.setColor(Color.BLACK);
                            }
                            ds.setUnderlineText(true);
                        }
                    };
                    // The clickable range starts after the consent text and its single space, so
                    // only the learn-more part is a link. For example, a 40-character consent puts
                    // the span from 41 to the end.
                    ss.setSpan(span, consent.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(ChatThemeUtils.getAccentColor(getActivity())), consent.length() + 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    dialogMessage.setText(ss);
                }
                gdprconsent.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Consent is stored in preferences, and the chat row is rewritten, before
                        // the message goes out.
                        saveGdprConsent();
                        if (data != null) {
                            sendMessageWithData(message, data);
                        } else {
                            startChat(message);
                        }
                        refreshView();
                    }

                });
                // Declining only dismisses the dialog: no consent is stored and no message is
                // sent.
                gdprconsent.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                final AlertDialog dialog = gdprconsent.create();
                // Dialog buttons exist only once the dialog is shown, so their colours are set in
                // the show listener rather than before show().
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {

                        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        cancel.setTextColor(ChatThemeUtils.getAttributeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));

                        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        ok.setTextColor(ChatThemeUtils.getAttributeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Rebinds the adapter to the current chat's cursor, or clears it, then recomputes the
     * no-internet, card and queue banners. The empty view is hidden once items exist, and this
     * method never shows it again.
     */
    public final void refreshView() {
        MessageAdapter adp = this.adapter;
        String title = null;
        String description = null;
        boolean showBanner = false;
        if (adp != null) {
            ChatMessage activeChat = this.chat;
            if (activeChat != null) {
                Cursor chatCursor = e_2.l0(activeChat.chatId, activeChat.conversationId);
                boolean reverse = this.layoutManager.getReverseLayout();
                adp.cursor = chatCursor;
                adp.chat = activeChat;
                adp.reverseLayout = reverse;
                adp.notifyDataSetChanged();
            } else {
                boolean reverse = this.layoutManager.getReverseLayout();
                adp.cursor = null;
                adp.chat = null;
                adp.reverseLayout = reverse;
                adp.notifyDataSetChanged();
            }
            int visibility = adapter.getItemCount();
            if (visibility > 0) {
                binding.emptyView.setVisibility(View.GONE);
                binding.contentView.setVisibility(View.VISIBLE);
            }
        }
        // The card banner needs all of these: status 2, an active chat, a latest message with a
        // pending action, no dismissed entry for this chat, and an enabled attachment.
        if (this.chat != null && this.chat.status == 2 && this.chat.active) {
            ChatMessage2 msg = e_2.f0(this.chat.chatId);
            if (msg != null && msg.actionPending) {
                ChatMessage chatMessage = this.chat;
                if (!ChatState.dismissedCards.containsKey(chatMessage.chatId)) {
                    MessageAttachment attachment = msg.meta;
                    if (attachment != null && attachment.isEnabled) {
                        MessageAttachment.Preview preview = attachment.preview;
                        if (preview != null) {
                            title = preview.title;
                            description = preview.description;
                        }
                        showBanner = true;
                    }
                }
            }
        }
        if (!UiUtils.isNetworkAvailable()) {
            binding.noInternetView.setVisibility(View.VISIBLE);
        } else {
            binding.noInternetView.setVisibility(View.GONE);
        }

        if (showBanner && UiUtils.isNetworkAvailable()) {
            binding.cardBanner.setVisibility(View.VISIBLE);
            // A null or empty title or description leaves the view's earlier text in place.
            if (title != null && title.length() > 0) {
                binding.cardTitle.setText(title);
            }
            if (description != null && description.length() > 0) {
                binding.cardDescription.setText(description);
            }
            binding.cardButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // When not connected, the tap does nothing and the banner stays visible.
                    if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
                        new CardTask(chat.remoteId, chat.attenderId, chat.chatId).start();
                        binding.cardBanner.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            binding.cardBanner.setVisibility(View.GONE);
        }

        // The queue banner shows only with showQueue set and status 1 or 5. The countdown also
        // needs start time, average wait and position all positive. Otherwise the banner is hidden
        // again and any timer is cancelled.
        if (this.chat != null && this.chat.showQueue && (this.chat.status == 1 || this.chat.status == 5)) {
            binding.queueBanner.setVisibility(View.VISIBLE);
            // Pads to two digits, e.g. 3 becomes "03".
            DecimalFormat formatter = new DecimalFormat("00");
            String waitTime = formatter.format(e_2.g0(Integer.valueOf(this.chat.queuePosition)));
            binding.queuePositionText.setText(waitTime);
            if (this.chat.queueStartTime > 0 && this.chat.averageWaitTime > 0 && this.chat.queuePosition > 0) {
                // The expected wait is position times average wait, e.g. position 3 and average 60
                // give 180, which is passed through e_2.b0.
                startCountdown(chat.queueStartTime, e_2.b0(this.chat.queuePosition * this.chat.averageWaitTime));
            } else {
                binding.queueBanner.setVisibility(View.GONE);
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                }
            }
        } else {
            binding.queueBanner.setVisibility(View.GONE);
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
        }
        if (getActivity() != null) {
            // Rebuilds the options menu so it reflects the new chat state.
            getActivity().invalidateOptionsMenu();
        }
    }

    public final void resetTimer() {
        recordStartTime = 0;
        elapsedSeconds = 0;
        binding.recordTimerText.setText("");
    }

    public final void resetRecordButton() {
        updateSendOrMicButton(false);
        binding.slideToCancel.setX(0);
        binding.slideToCancel.setAlpha(1.0f);
        binding.recordingView.setVisibility(View.GONE);
        binding.inputLayout.setVisibility(View.VISIBLE);
        // Zero duration makes the button snap back to full size without animating.
        binding.recordButton.animate().scaleX(1).setDuration(0).start();
        binding.recordButton.animate().scaleY(1).setDuration(0).start();

    }

    /**
     * Saves only non-blank text, only with a chat, only when status is not 4 and e_2.n1() is
     * false. Blank input never clears a stored draft.
     */
    public final void saveDraft() {
        if (chat != null && chat.status != 4 && !e_2.n1()) {
            String draftText = binding.messageInput.getText().toString();
            if (draftText.trim().length() > 0) {
                this.chat.draft = draftText;
                if (getContext() != null) {
                    ContentResolver contentResolver = getContext().getContentResolver();
                    CursorUtility.INSTANCE.o(contentResolver, this.chat, false);
                }
            }
        }
    }

    /**
     * Does nothing for a null message or when not connected.
     */
    public final void sendCardMessage(String message, Hashtable payload) {
        if (message != null && LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
            RecyclerView listView = this.binding.messageList;
            if (listView != null) {
                listView.scrollToPosition(0);
            }

            // The send time serves as both timestamps and, as a decimal string, as the message id.
            // Two sends at the same elapsed value therefore share an id.
            long sentTime = LiveChatHelper.getElapsedSinceStime();
            MessageAttachment attachment = null;
            int messageType = 2;

            // Only the "type" and "value" keys go into card_data, with value serialized to JSON.
            // If building the attachment throws, the message type stays 2.
            if (payload != null) {
                try {
                    Hashtable buttonTable = new Hashtable();
                    Hashtable payloadTable = new Hashtable();
                    if (payload.containsKey("type")) {
                        payloadTable.put("type", payload.get("type"));
                    }
                    if (payload.containsKey("value")) {
                        payloadTable.put("value", JsonConverter.serialize(e_2.w0(payload.get("value"))));
                    }

                    buttonTable.put("card_data", payloadTable);
                    attachment = new MessageAttachment(buttonTable);
                    messageType = attachment.resolveType(2);
                } catch (Exception e) {
                    boolean connected = ChatState.isConnected;
                }
            }

            ChatMessage chatMessage = chat;
            String conversationId = chatMessage.conversationId;
            String chatId = chatMessage.chatId;
            String visitorId = e_2.w();
            // The row is stored locally as NOTSENT before any network send, so it shows at once.
            // The connection is checked again before sending; if it dropped, the row stays
            // NOTSENT.
            int messageStatus = ZohoLDContract.MSGSTATUS.NOTSENT.p();
            String messageId = "" + sentTime;
            String myUserId = e_2.z0();

            ChatMessage2 newMessage = new ChatMessage2(conversationId, chatId, visitorId, myUserId, messageId, sentTime, sentTime, messageType, message, messageStatus, false, null, null, null);
            if (attachment != null) {
                newMessage.meta = attachment;
            }
            chat.lastMessage = message;
            chat.lastMessageTime = sentTime;

            android.content.ContentResolver contentResolver = getActivity().getContentResolver();
            CursorUtility.INSTANCE.f(contentResolver, newMessage, false);

            if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
                new MessageSender(chat.chatId, newMessage, payload, chat.remoteId).start();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSendOrMicButton(false);
    }

    public final void updateAttachButton() {
        if (e_2.U0()) {
            // Attach is clickable only when recording is allowed. When e_2.U0() is false, it
            // collapses to zero width and takes no clicks.
            binding.attachButton.getLayoutParams().width = UiUtils.dpToPx(50);
            if (canRecordVoice()) {
                binding.attachButton.setOnClickListener(this);
                e_2.d(binding.attachButton);
                binding.attachIcon.setAlpha(0.6f);
            } else {
                binding.attachButton.setOnClickListener(null);
                binding.attachButton.setClickable(false);
                binding.attachButton.setBackgroundResource(0);
                binding.attachIcon.setAlpha(0.38f);
            }
        } else {
            binding.attachButton.getLayoutParams().width = UiUtils.dpToPx(0);
            binding.attachButton.setOnClickListener(null);
            binding.attachButton.setClickable(false);
            binding.attachButton.setBackgroundResource(0);
        }

    }

    @Override
    public void startQueueTimer() {
        binding.queueWaitText.setText(getResources().getString(R.string.livechat_chat_queue_banner_calculating));
        this.chat.queueStartTime = LiveChatHelper.getElapsedSinceStime();

        ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
        CursorUtility.INSTANCE.o(contentResolver, this.chat, false);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The long cast keeps position times average wait from overflowing int.
                        startCountdown(LiveChatHelper.getElapsedSinceStime(), e_2.b0(((long) chat.queuePosition) * chat.averageWaitTime));
                    }
                });
            }
        }, 2000);
    }

    public final void saveGdprConsent() {
        SharedPreferences prefs = UiUtils.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("chat_gdpr_consent", true);
        // apply() writes in the background without blocking.
        editor.apply();
        if (this.chat != null) {
            CursorUtility.INSTANCE.o(getActivity().getContentResolver(), this.chat, false);
        }
    }

    public final void setTextAndCursor(EditText editText, String string) {
        editText.setText(string);
        // Puts the cursor after the new text.
        editText.setSelection(editText.length());
    }

    /**
     * The icon is chosen first, mic or send. Record mode, driven by the touch listener, needs
     * voice notes enabled, recording allowed and no loading; otherwise the send rules below apply.
     */
    public final void updateSendOrMicButton(boolean loading) {
        if (isVoiceNotesEnabled()) {
            binding.sendIcon.setImageResource(R.drawable.salesiq_vector_mic);
            if (getContext() != null) {
                binding.sendIcon.getDrawable().setColorFilter(ChatThemeUtils.getAttributeColor(getContext(), R.attr.siq_chat_input_recordiconcolor), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            binding.sendIcon.setImageResource(R.drawable.salesiq_vector_send);
        }

        if (isVoiceNotesEnabled() && canRecordVoice() && !loading) {
            binding.sendButton.setOnTouchListener(this);
            e_2.d(binding.sendButton);

            binding.sendIcon.setAlpha(0.6f);
        } else {
            boolean canSendMessage = UiUtils.isNetworkAvailable();

            if (canSendMessage) {
                if (chat != null) {

                    // Unless e_2.V0() is true or status is 6, sending also needs a connection.
                    // Non-blank text is always required.
                    canSendMessage = (!e_2.V0() && chat.status != 6 ? LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED && binding.messageInput.getText().toString().trim().length() > 0 :
                            binding.messageInput.getText().toString().trim().length() > 0);
                    if (canSendMessage) {
                        canSendMessage = !needsUserInput();
                    }

                    if (canSendMessage) {
                        ChatMessage2 message = e_2.e0(chat.chatId);
                        // Blocked when, with e_2.V0() true, the last message came from this
                        // visitor, or when the last message has type 23.
                        if (message != null && ((e_2.V0() && e_2.w().equalsIgnoreCase(message.sender)) || message.messageType == 23)) {
                            canSendMessage = false;
                        }
                    } else if (chat.status == 1) {
                        canSendMessage = e_2.w() != null && binding.messageInput.getText().toString().trim().length() > 0;
                    }
                } else {
                    canSendMessage = e_2.w() != null && binding.messageInput.getText().toString().trim().length() > 0;
                }
            }

            if (canSendMessage && !loading) {
                binding.sendButton.setOnClickListener(this);
                e_2.d(binding.sendButton);
                binding.sendIcon.setAlpha(1.0f);
            } else {
                // Disabling removes both click and touch listeners and the background.
                binding.sendButton.setOnClickListener(null);
                binding.sendButton.setOnTouchListener(null);
                binding.sendButton.setBackgroundResource(0);
                binding.sendIcon.setAlpha(0.38f);
            }
        }
    }

    /**
     * Splits milliseconds into two-digit parts, with hours taken modulo 24 and zero parts skipped.
     * Seconds are dropped whenever hours are non-zero. For example, 3,725,000 ms gives 1 h 2 min 5
     * s and so "01:02", 65,000 gives "01:05", and 0 gives "".
     */
    @Override
    public void onTimerTick(final long duration) {
        DecimalFormat formatter = new DecimalFormat("00");
        long hours = (duration / (1000 * 60 * 60)) % 24;
        long minutes = (duration / (1000 * 60)) % 60;
        long seconds = (duration / (1000)) % 60;
        String display = "";
        if (hours != 0) {
            display += "" + formatter.format(hours);
        }
        if (minutes != 0) {
            if (hours != 0) {
                display += ":";
            }
            display += formatter.format(minutes);
        }
        if (seconds != 0 && hours == 0) {
            if (minutes != 0) {
                display += ":";
            }
            display += formatter.format(seconds);
        }
    }
}
