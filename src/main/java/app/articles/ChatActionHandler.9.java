package app.articles;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapters.MessageAdapter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.leavemessage.ChatSendThread;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.util.LabelFormatter;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import listeners.ActionCallback;
import listeners.ChatActionListener;
import listeners.ChatListener;
import listeners.ConversationItemActions;
import listeners.SecondsTickListener;
import listeners.TimerTickListener;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatMessageList;
import livechat.ui.ChatTimer;
import livechat.ui.SecondsTimer;
import models.ChatMessage;
import models.ChatMessage2;

public class ChatActionHandler extends BaseArticlesFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {
    public ActionBar actionBar;
    public MessageAdapter adapter;
    public MessageHandler chatHandler;
    public ChatMessage chat;
    public ChatLayoutViews binding;
    public static final int CONFIRM_REQUEST = 1;
    public boolean attachEnabled = false;
    public long recordStartTime = 0L;
    public int elapsedSeconds = 0;
    public String pendingText = "";
    public boolean formStarted = false;
    public int maxRecordSeconds = 60 * 60; //3600 sec=60min
    public Handler handler2;
    public LinearLayoutManager layoutManager;
    public AlertDialog dialog = null;
    public String pendingText2 = null;
    public SecondsTimer countDownTimer;
    public WavAudioRecorder audioRecorder;
    public ChatMessageList timerRecyclerView;
    public ChatTimer chatTimer;
    public class ChatRefreshHandler extends Handler {

        public ChatRefreshHandler(DialogHostCallback e) {}

        @Override
        public void handleMessage(Message msg) {
            // Any message posted to this handler rebuilds the input area state.
            updateInputState();
        }
    }

    public void sendWithConsent2(String text, Hashtable hashtable) {
        if (this.chat != null) {
            if (!(this.binding == null || this.binding.msgInput == null)) {
                e_2.H0(this.binding.msgInput);
            }
            // Status 2 sends the card directly. Status 6 may first need consent. Any other status,
            // or a null chat, sends nothing.
            if (this.chat.status == 2) {
                sendCardMessage(text, hashtable);
            } else if (this.chat.status == 6) {
                // When consent is required, nothing is sent until the user accepts. Accepting
                // saves the consent before sending.
                if (e_2.n1()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));
                    TextView consentText = (TextView) dialogView.findViewById(R.id.siq_dialog_textview);
                    consentText.setTypeface(UiUtils.typeface);
                    consentText.setMovementMethod(LinkMovementMethod.getInstance());
                    String consent = getString(R.string.livechat_gdpr_chatconsent);
                    String learnmore = getString(R.string.livechat_gdpr_learnmore);
                    final String url = e_2.G();
                    // With no learn-more URL, plain consent text is shown and no link is added.
                    if (TextUtils.isEmpty(url)) {
                        consentText.setText(consent);
                    } else {
                        SpannableString sb = new SpannableString(LabelFormatter.concat(consent, " ", learnmore));
                        sb.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View textView) {
                                e_2.k1(url);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                if (getContext() != null) {
                                    ds.setColor(ChatThemeUtils.resolveAccentColor(getContext()));
                                } else {
                                    // MEASURED_STATE_MASK is opaque black, used when no context is
                                    // attached to resolve the accent color.
                                    ds.setColor(ViewCompat.MEASURED_STATE_MASK);
                                }
                                ds.setUnderlineText(true);
                            }
                        }, consent.length() + 1, sb.length(), 33);
                        // Flag 18 is SPAN_INCLUSIVE_EXCLUSIVE; it colors the same range as the
                        // clickable span.
                        sb.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), consent.length() + 1, sb.length(), 18);
                        consentText.setText(sb);
                    }
                    dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface paramDialogInterface) {
                            // On back or outside tap, the message text is put back into the input
                            // so the user does not lose it.
                            setTextWithCursorAtEnd(ChatActionHandler.this, ChatActionHandler.this.binding.msgInput, text);
                        }
                    });
                    dialogBuilder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ChatActionHandler.this.saveGdprConsent();
                            ChatActionHandler.this.sendMessage2(text);
                            ChatActionHandler.this.refreshView();
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // dismiss() does not fire the cancel listener, so declining does not
                            // put the text back into the input, unlike cancelling.
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog ad = dialogBuilder.create();
                    ad.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface paramDialogInterface) {
                            // Buttons exist only once the dialog is shown, so they are colored
                            // here. -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE.
                            ad.getButton(-2).setTextColor(ChatThemeUtils.resolveThemeColor(ChatActionHandler.this.getContext(), com.applovin.sdk.R.attr.colorAccent));
                            ad.getButton(-1).setTextColor(ChatThemeUtils.resolveThemeColor(ChatActionHandler.this.getContext(), com.applovin.sdk.R.attr.colorAccent));
                        }
                    });
                    ad.show();
                    return;
                }
                sendMessage2(text);
                refreshView();
            }
        }
    }

    public class DraftWatchHandler extends Handler {

        public DraftWatchHandler(DialogHostCallback e) {}

        @Override
        public void handleMessage(Message msg) {
            if (chat == null) {
                // Polling keeps going while there is no chat, so drafts start syncing once a chat
                // exists.
                sendEmptyMessageDelayed(0, 3000);
            } else {
                String text = binding.msgInput.getText().toString().trim();
                // The trimmed text is sent only when it differs from the last sent value, ignoring
                // case, so unchanged or case-only edits cause no request.
                if (!pendingText.equalsIgnoreCase(text)) {
                    new ChatSendThread(chat.conversationId, text, e_2.u0(), chat.chatId).start();
                    pendingText = text;
                }

                sendEmptyMessageDelayed(0, 3000);
            }
        }
    }

    public class MessageHandler extends Handler {

        public MessageHandler(DialogHostCallback e) {}

        @Override
        public void handleMessage(Message msg) {
            if (elapsedSeconds <= maxRecordSeconds && attachEnabled) {
                TimeZone z = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormat = new SimpleDateFormat("m:ss.SS", Locale.getDefault());
                dateFormat.setTimeZone(z);
                // The elapsed milliseconds are formatted as a UTC time so no zone offset shifts
                // the duration. For example, 75430 ms shows as "1:15.430". Minutes wrap after 59
                // because "m" is minute-in-hour.
                String elapsedTime = dateFormat.format(System.currentTimeMillis() - recordStartTime);
                binding.recordingTime.setText(elapsedTime);
                // This counts 100 ms ticks, not seconds, so the limit of 3600 is reached after
                // about 360 s of recording.
                elapsedSeconds++;
                // Re-posting keeps the loop alive only while attachEnabled holds and the count is
                // within the limit.
                chatHandler.sendEmptyMessageDelayed(0, 100);
            }

            // Recording limit reached: simulate releasing the send button
            if (elapsedSeconds >= maxRecordSeconds) {
                try {
                    // Action 1 is ACTION_UP at (0,0). The send layout's touch handler receives it
                    // as if the user had lifted a finger.
                    MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, 0, 0, 0);
                    binding.sendLayout.dispatchTouchEvent(motionEvent);
                } catch (Exception e) {
                    if (ChatState.isConnected) {

                    }
                }
            }
        }
    }
    public final void updateInputState() {
        // A chat with status 3 or 4 counts as closed and gets the reopen path. No chat, or any
        // other status, gets the input path.
        if (chat == null || (chat.status != 4 && chat.status != 3)) {

            binding.reopenParent.setVisibility(View.GONE);

            if(!formStarted) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.audioInput.setVisibility(View.GONE);
                binding.textFileInput.setVisibility(View.VISIBLE);
            }

            if (needsUserInput()) {
                e_2.H0(binding.bottomLayout);
                binding.textFileInput.setAlpha(0.38f);
                // The watcher is detached before the input is cleared below, so setText("") does
                // not reach this class's text callbacks.
                binding.msgInput.removeTextChangedListener(this);
                binding.msgInput.setEnabled(false);
                updateSendOrMicButton(true);
                ChatMessage2 message = e_2.f0(chat.chatId);
                if (message != null) {
                    if (message.expectsBotInput()) {
                        // The draft is saved before the input is cleared so the typed text can be
                        // restored later.
                        saveDraft();
                        binding.msgInput.setText("");
                        binding.msgInput.setHint(R.string.livechat_bot_input_hint);

                    } else if (message.action != null && "pending".equalsIgnoreCase(message.action.status)) {
                        saveDraft();
                        binding.msgInput.setText("");
                        binding.msgInput.setHint(R.string.livechat_bot_action_pending_wait);

                    }
                }
            } else {
                binding.textFileInput.setAlpha(1.0f);
                binding.msgInput.setEnabled(true);
                binding.msgInput.addTextChangedListener(this);
                if (chat != null && chat.status != 4) {

                    if (chat.draft != null && chat.draft.length() > 0) {

                        setTextAndCursor(binding.msgInput, chat.draft);
                    }
                }
                binding.msgInput.setHint(R.string.livechat_message_input_hint);
                updateSendOrMicButton(false);
            }

            updateAttachButton();
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.msgInput.removeTextChangedListener(this);
            binding.audioInput.setVisibility(View.GONE);
            e_2.H0(binding.bottomLayout);
            boolean reopen = true;
            // Reopen is allowed by default and is turned off only when the table has an
            // allow_chat_reopen entry that says so.
            Hashtable hashtable = e_2.v();
            if (hashtable != null && hashtable.containsKey("allow_chat_reopen")) {
                reopen = e_2.C(hashtable.get("allow_chat_reopen"));
            }
            if (reopen && !e_2.m()) {
                binding.reopenParent.setVisibility(View.VISIBLE);
                binding.reopenButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A reopened chat needs the connection, so polling is started if the
                        // adapter is not connected.
                        if (LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED) {
                            LiveChatHelper.ensurePollingStarted();
                        }
                        binding.reopenParent.setVisibility(View.GONE);
                        actionBar.setTitle(R.string.livechat_messages_title);

                        binding.bottomLayout.setVisibility(View.VISIBLE);
                        binding.textFileInput.setVisibility(View.VISIBLE);
                        binding.textFileInput.setAlpha(1.0f);
                        binding.msgInput.setEnabled(true);
                        binding.msgInput.addTextChangedListener(ChatActionHandler.this);
                        binding.msgInput.setHint(R.string.livechat_message_input_hint);
                        updateSendOrMicButton(true);
                        updateAttachButton();
                        binding.msgInput.requestFocus();
                        e_2.t1(binding.msgInput.getContext());
                    }
                });
            } else {
                binding.reopenParent.setVisibility(View.GONE);
            }
        }
        // The badge shows for an open chat or for no chat at all, and only when e_2.f() holds. A
        // closed chat always hides it.
        if ((chat != null && chat.status != 4 && chat.status != 3) && e_2.f()) {
            binding.advertiseBadgeParent.setVisibility(View.VISIBLE);
            binding.advertiseBadgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    e_2.k1("https://mobilisten.io/");
                }
            });
            if (binding.chatMessagesRecycler != null) {
                binding.chatMessagesRecycler.scrollToPosition(0);
            }
        } else if (chat == null && e_2.f()) {
            binding.advertiseBadgeParent.setVisibility(View.VISIBLE);
            binding.advertiseBadgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    e_2.k1("https://mobilisten.io/");
                }
            });
            if (binding.chatMessagesRecycler != null) {
                binding.chatMessagesRecycler.scrollToPosition(0);
            }
        } else {
            binding.advertiseBadgeParent.setVisibility(View.GONE);
        }
    }

    public final void refreshChatUi() {
        // "temp_chid" stands for the current chat id while no chat exists.
        UiUtils.currentChatId = chat != null ? chat.chatId : "temp_chid";
        updateInputState();
        refreshView();
        updateAttachButton();
        updateTitle();
        // In this branch status 4 also counts as a live chat. Every path in this method ends with
        // the offline message hidden.
        if (e_2.O0()) {
            if (chat != null && (chat.status == 2 || chat.status == 7 || chat.status == 4)) {
                binding.offlineMessage.setVisibility(View.GONE);
                return;
            }
            if (!e_2.S()) {
                if (ChatState.isConnected) {

                }
            }
            binding.offlineMessage.setVisibility(View.GONE);
            return;
        }
        if (chat != null && (chat.status == 2 || chat.status == 7)) {
            binding.offlineMessage.setVisibility(View.GONE);
            return;
        }
        if (!e_2.S()) {
            if (ChatState.isConnected) {

            }
        }
        binding.offlineMessage.setVisibility(View.GONE);
    }

    public final void startCountdown2(long expiryInMillis,int timeZoneOffset) {
        // The result is taken as seconds and scaled to milliseconds. For example, 90 gives a 90000
        // ms timer ticking every 1000 ms. A value of zero or less starts nothing and leaves any
        // running timer alone.
        if (e_2.x0(expiryInMillis, timeZoneOffset) > 0) {
            // The old timer is cancelled first so only one countdown notifies this listener.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            countDownTimer = new SecondsTimer(e_2.x0(expiryInMillis, timeZoneOffset) * 1000, 1000L);
            countDownTimer.listeners.add(this);
            countDownTimer.start();
        }
    }


    public String getMimeType(Uri uri) {
        String mimeType = null;

        // getFileExtensionFromUrl returns "" rather than null when there is no extension, so
        // lowercasing it does not throw.
        String type = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase());
        // When the extension gives no type, the URI scheme decides the fallback. The content
        // resolver is asked only for content URIs.
        if (mimeType == null) {
            if (uri.getScheme().equalsIgnoreCase("file")) {
                mimeType = uri.getLastPathSegment();
            } else if (uri.getScheme().equalsIgnoreCase("content")) {
                String projection[] = {MediaStore.Files.FileColumns.MIME_TYPE};
                Cursor cr = null;
                try {
                    cr = getActivity().getContentResolver().query(uri, projection, null, null, null);
                    int mimeIndex = cr.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                    cr.moveToFirst();
                    mimeType = cr.getString(mimeIndex);
                } catch (Exception e) {
                    if (ChatState.isConnected) {

                    }
                    // Any query failure, including a missing column or an empty cursor, gives ""
                    // instead of an exception.
                    mimeType = "";
                } finally {
                    // The cursor is closed on both the success and the failure path.
                    if (cr != null) {
                        cr.close();
                    }
                }
            } else {
                mimeType = "";
            }
        }
        return mimeType;
    }

    /**
     * Returns null when the stream cannot be opened. The caller owns the returned stream and must
     * close it.
     */
    public InputStream openUriStream(Uri uri) {
        InputStream stream = null;
        try {
            if (uri.toString().startsWith("content://")) {
                stream = getActivity().getContentResolver().openInputStream(uri);
            } else {
                stream = new FileInputStream(uri.getPath());
            }
        } catch (Exception e) {
            if (ChatState.isConnected) {

            }
        }

        return stream;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
