package app.articles;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapters.MessageAdapter;
import callbacks.ActionCallback;
import callbacks.ChatActionListener;
import callbacks.ChatListener;
import callbacks.ConversationItemActions;
import callbacks.SecondsTickListener;
import callbacks.TimerTickListener;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import forms.QuestionSet;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import java.util.Hashtable;
import java.util.UUID;
import messaging.MessageSender;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;
import models.Department2;
import models.FormQuestion;
import models.MessageMeta;
import app.core2.ChatSupport;
import tasks.FormMessageSender;
import app.util.LabelFormatter;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatMessageList;
import livechat.ui.ChatTimer;
import livechat.ui.SecondsTimer;

/**
 * Chat screen controller that routes each submitted message by the current chat's status: start,
 * normal send, card reply, reopen, or the status 6 and 7 paths. It also drives the consent dialog
 * and the response countdown.
 */
public class ChatActionHandler extends ChatFragment
        implements
        View.OnClickListener,
        TextWatcher,
        ChatActionListener,
        SecondsTickListener,
        View.OnTouchListener,
        ActionCallback,
        ChatListener,
        ConversationItemActions,
        TimerTickListener {

    public static final int CONFIRM_REQUEST = 1;

    public ChatLayoutViews binding;
    public LinearLayoutManager layoutManager;
    public MessageAdapter adapter;
    public ChatMessage chat;
    public ActionBar actionBar;
    public Handler handler;
    public ChatTimer chatTimer;
    public SecondsTimer countDownTimer;
    public ChatMessageList messageList;
    public WavAudioRecorder waveRecorder;
    public MessageHandler chatHandler;
    public String text = "";
    public Uri uri = null;
    public boolean enablePrechat = false;
    public int questionCount = 0;
    public long startTime = 0L;
    public int count = 0;
    public AlertDialog actionsMenu = null;

    /**
     * Starts a chat with the visitor's first message. It shows a form alert, hands off to the
     * pre-chat form, or goes through the consent check before sending the proactive question.
     */
    public final void startChat(String message) {
        // This check must stay ahead of the W0-only branch, because W0 is also true in that
        // branch.
        if (e_2.V0() && e_2.W0()) {
            showFormAlert();
            return;
        }
        if (e_2.W0()) {
            // A form that only asks for the department goes through the regular consent flow
            boolean departmentOnly = false;
            if (chat != null && chat.departmentId != null) {
                QuestionSet questionSet = ChatState.questionSet;
                // Counts as department-only only with exactly one question whose field type is
                // "department". An empty or null question set falls into the full form path.
                departmentOnly = questionSet != null && questionSet.questions != null && questionSet.questions.size() == 1
                        && ((FormQuestion) questionSet.questions.get(0)).field.type.equals("department");
            }
            if (!departmentOnly) {
                // This path writes to chat without a null check, so chat must already be set when
                // the form is enabled.
                ContentResolver contentResolver = getActivity().getContentResolver();
                chat.draft = "";
                chat.status = 1;
                chat.question = message;
                CursorUtility.INSTANCE.o(contentResolver, chat, false);
                // One timestamp serves as the message id, its two time fields and the stored
                // "proactive_question_time", so all of them match.
                long req_id = LiveChatHelper.getCurrentTime();
                ChatMessage2 msg = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 1, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
                String proactiveReqid = String.valueOf(req_id);
                SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
                editor.putString("proactive_question_time", proactiveReqid);
                editor.apply();
                CursorUtility.INSTANCE.f(contentResolver, msg, false);
                // One-shot flag, cleared before use so a later start goes to the pre-chat form
                // instead of picking a department again.
                if (ChatState.isOpen) {
                    ChatState.isOpen = false;
                    // Takes the first filtered department, so that list must have at least one
                    // entry or get(0) throws.
                    Department2 dept = (Department2) DepartmentHelper.getFilteredDepartments(false, null).get(0);
                    chat.departmentId = dept.id;
                    chat.departmentName = dept.name;
                    CursorUtility.INSTANCE.o(contentResolver, this.chat, false);
                    sendProactiveQuestion(chat);
                    return;
                }
                // The flag is saved before the form is sent, so it is already set when the form
                // flow runs.
                SharedPreferences.Editor edit = UiUtils.getPreferences().edit();
                edit.putBoolean("proactive_form_context_started", true);
                edit.apply();
                sendPreChatForm(false);
                return;
            }
        }
        // Reached when the form is off or asks only for the department.
        chat.draft = "";
        chat.status = 1;
        chat.question = message;
        int intValue = e_2.F();
        SharedPreferences defaultSharedPreferences = UiUtils.getPreferences();
        boolean isAccepted = defaultSharedPreferences.getBoolean("chat_gdpr_consent", false);
        // The dialog appears only when F() returns 1 and consent has not been stored yet.
        // Otherwise consent is saved and the question goes out at once.
        if (intValue == 1 && !isAccepted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View dialogview = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
            builder.setView(dialogview);
            builder.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));
            TextView textview = (TextView) dialogview.findViewById(R.id.siq_dialog_textview);
            textview.setMovementMethod(LinkMovementMethod.getInstance());
            String text = getString(R.string.livechat_gdpr_chatconsent);
            String learnmore = getString(R.string.livechat_gdpr_learnmore);
            String weburl = e_2.G();
            if (TextUtils.isEmpty(weburl)) {
                textview.setText(text);
            } else {
                String label = LabelFormatter.join(text, " ", learnmore);
                SpannableString span = new SpannableString(label);
                // The link starts one character past the consent text, skipping the single-space
                // separator passed to join, so only the learn-more words are clickable. With a
                // 20-character consent text, the link covers offset 21 to the end. 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE.
                span.setSpan(new LinkClickableSpan(this, weburl), 1 + text.length(), span.length(), 33);
                // 18 is SPAN_INCLUSIVE_INCLUSIVE. The colour covers the same range as the link.
                span.setSpan(new ForegroundColorSpan(ChatThemeUtils.getThemeColor(getActivity())), text.length() + 1, span.length(), 18);
                textview.setText(span);
            }
            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new ResendClickListener(this, this.chat));
            builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new ClearMessagesClickListener(this, this.chat));
            AlertDialog dialog = builder.create();
            // Button colours can only be set once the dialog is shown, because the buttons do not
            // exist before then.
            dialog.setOnShowListener(new ButtonColorOnShowListener(this, dialog));
            dialog.show();
        } else {
            saveGdprConsent();
            sendProactiveQuestion(this.chat);
        }
    }

    /**
     * Restarts the per-second countdown. Any running timer is cancelled first so only one timer
     * ever ticks into this listener.
     */
    public final void startCountdown(long createdTime, int responseTime) {
        int responseTimeInMilliSeconds = e_2.x0(createdTime, responseTime);
        if (responseTimeInMilliSeconds > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The value from x0 is treated as seconds, so 30 gives a 30000 ms timer ticking every
            // 1000 ms.
            countDownTimer = new SecondsTimer(responseTimeInMilliSeconds * 1000, 1000L);
            countDownTimer.listeners.add(this);
            countDownTimer.start();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A zero or negative remaining time falls back to a fixed 60-second countdown.
            countDownTimer = new SecondsTimer(60000L, 1000L);
            countDownTimer.listeners.add(this);
            countDownTimer.start();
        }
    }

    /**
     * Handles a message typed into the chat input. A null chat creates one; otherwise the action
     * depends on chat.status. Unknown statuses do nothing.
     */
    public final void onMessageSubmit(String message) {
        text = "";
        ContentResolver resolver = getActivity().getContentResolver();
        if (this.chat == null) {
            createChat(message);
            refreshView();
            updateInputState();
        } else {
            switch (this.chat.status) {
                case 1:
                case 5: {
                    // When V0 is true, the reply goes to the form sender, and the branch always
                    // breaks before the normal send below.
                    if (e_2.V0()) {
                        ChatMessage2 msg1 = e_2.e0(this.chat.chatId);
                        boolean validation = true;
                        String valmessage = null;
                        if (msg1 != null) {
                            // Validation applies only if the last message carries an input card
                            // with a validator. Without one, any text passes.
                            MessageMeta.Validation e2 = (msg1.meta == null || msg1.meta.inputCard == null) ? null : msg1.meta.inputCard.validation;
                            if (e2 != null) {
                                validation = e2.validate(message);
                                valmessage = e2.errorMessage;
                            }
                        }
                        if (validation) {
                            this.chat.draft = "";
                            CursorUtility.INSTANCE.o(resolver, this.chat, false);
                            binding.msgInput.setText("");

                            long req_id = LiveChatHelper.getCurrentTime();
                            CursorUtility.INSTANCE.f(resolver, new ChatMessage2(this.chat.conversationId, this.chat.chatId, e_2.w(), e_2.z0(), androidx.viewpager2.adapter.a_2.a("", req_id), req_id, req_id, 2, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null), false);
                            // The answer is also stored as the visitor's name, email or phone when
                            // the current question's key matches, ignoring case.
                            FormQuestion currentQuestion = ChatState.currentChat;
                            if (currentQuestion != null) {
                                String field = currentQuestion.field.input.key;
                                if (field.equalsIgnoreCase("visitor_name")) {
                                    ChatSupport.LiveChatPrefs.setLivechatName(message);
                                } else if (field.equalsIgnoreCase("visitor_email")) {
                                    ChatSupport.LiveChatPrefs.setLivechatEmail(message);
                                } else if (field.equalsIgnoreCase("visitor_phone")) {
                                    ChatSupport.LiveChatPrefs.setLivechatPhone(message);
                                }
                            }

                            refreshView();

                            // This handler listens to the sender thread, which is started after
                            // the user message has been stored and the view refreshed.
                            FormMessageSender thread = new FormMessageSender(this.chat, e_2.t(), message);
                            thread.listener = this;
                            thread.start();
                            break;
                        } else {
                            // Reached only when a validator rejected the text, so valmessage is
                            // that validator's error text.
                            Toast.makeText(getContext(), valmessage, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    this.chat.draft = "";
                    this.chat.question = message;
                    CursorUtility.INSTANCE.o(resolver, this.chat, false);
                    this.binding.msgInput.setText("");
                    long req_id = LiveChatHelper.getCurrentTime();
                    ChatMessage2 msg = new ChatMessage2(this.chat.conversationId, this.chat.chatId, e_2.w(), e_2.z0(), androidx.viewpager2.adapter.a_2.a("", req_id), req_id, req_id, 2, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);

                    // Sends directly only when connected and the chat id is not one of the
                    // placeholder ids. Otherwise the message goes through sendWithConsent.
                    if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED && !this.chat.chatId.equalsIgnoreCase("temp_chid") && !this.chat.chatId.equalsIgnoreCase("trigger_temp_chid")) {
                        CursorUtility.INSTANCE.f(resolver, msg, false);
                        refreshView();
                        new MessageSender(this.chat.chatId, msg, null, this.chat.visitId).start();
                        break;
                    }

                    sendWithConsent(this.chat, msg, false, true);
                    break;
                }
                case 2: {
                    // When both checks pass, the user chooses in a dialog: the positive button
                    // sends h0(message), the negative sends the raw text. Both clear the input.
                    if (e_2.o() && e_2.E0(message)) {
                        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setMessage(R.string.livechat_gdpr_creditcardmask);
                        alertBuilder.setPositiveButton(R.string.livechat_gdpr_creditcardmask_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                binding.msgInput.setText("");
                                sendCardMessage(e_2.h0(message), (Hashtable) null);
                            }
                        });
                        alertBuilder.setNegativeButton(R.string.livechat_gdpr_creditcardmask_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                binding.msgInput.setText("");
                                sendCardMessage(message, (Hashtable) null);
                            }
                        });
                        final AlertDialog alert = alertBuilder.create();
                        // The button colours are themed after show. -2 and -1 are BUTTON_NEGATIVE
                        // and BUTTON_POSITIVE.
                        alert.setOnShowListener(new DialogInterface.OnShowListener() {
                            public void onShow(DialogInterface dialogInterface) {
                                alert.getButton(-2).setTextColor(ChatThemeUtils.getThemeColor(getActivity()));
                                alert.getButton(-1).setTextColor(ChatThemeUtils.getThemeColor(getActivity()));
                            }
                        });
                        alert.show();
                        break;
                    } else {
                        boolean validation = true;
                        String valmessage = null;
                        ChatMessage2 msg1 = e_2.e0(this.chat.chatId);
                        // Unlike the status 1/5 path, this validation also requires hasValidation
                        // on the last message.
                        if (msg1 != null && msg1.hasValidation) {
                            MessageMeta.Validation e2 = (msg1.meta == null || msg1.meta.inputCard == null) ? null : msg1.meta.inputCard.validation;
                            if (e2 != null) {
                                validation = e2.validate(message);
                                valmessage = e2.errorMessage;
                            }
                        }
                        if (validation) {
                            this.chat.draft = "";
                            CursorUtility.INSTANCE.o(resolver, this.chat, false);
                            this.binding.msgInput.setText("");
                            sendCardMessage(message, (Hashtable) null);
                            break;
                        } else {
                            Toast.makeText(getContext(), valmessage, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                case 3:
                case 4: {
                    // Reopening a chat: the attender details are blanked so the screen no longer
                    // shows the previous agent.
                    this.actionBar.setTitle(R.string.livechat_messages_title);
                    this.chat.draft = "";
                    this.chat.attenderName = "";
                    this.chat.attenderEmail = "";
                    this.chat.attenderId = "";
                    this.chat.attenderImage = "";

                    this.binding.msgInput.setText("");
                    ContentResolver appResolver = ChatSupport.manager.context.getContentResolver();

                    Hashtable properties = new Hashtable<>();
                    properties.put("mode", "REOPEN");
                    // The properties map holds only "mode", so the marker message text is always
                    // null here. It is stored as DELIVERED.
                    CursorUtility.INSTANCE.p(appResolver, new ChatMessage2(this.chat.conversationId, this.chat.chatId, "", null, null, LiveChatHelper.getCurrentTime(), 0L, 5, properties.containsKey("msg") ? e_2.w0(properties.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, new Attachment(properties), null));
                    long req_id = LiveChatHelper.getCurrentTime();
                    CursorUtility.INSTANCE.f(resolver, new ChatMessage2(this.chat.conversationId, this.chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 1, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null), false);
                    // Setting status back to 1 makes the next submit take the status 1/5 path.
                    this.chat.lastModified = LiveChatHelper.getCurrentTime();
                    this.chat.status = 1;

                    CursorUtility.INSTANCE.o(appResolver, this.chat, false);
                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "refreshchat");
                    intent.putExtra("chid", this.chat.chatId);
                    // Tells other receivers listening for "receivelivechat" to reload this chat
                    // id.
                    LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
                    // Removes this chat's pending feedback row so it does not reappear after the
                    // reopen.
                    CursorUtility.INSTANCE.a(resolver, ZohoLDContract.d_2.a, "MSGID=? AND CHATID=?", new String[]{"feedback_message_id", this.chat.chatId});

                    // Uses the same req_id as the message just stored, so the request and the
                    // message share an id.
                    requestFile(message, String.valueOf(req_id));
                    break;
                }
                case 6:
                    this.binding.msgInput.setText("");
                    sendMessage2(message);
                    refreshView();
                    updateInputState();
                    break;
                // Status 7 restarts the flow through startChat with this message.
                case 7:
                    this.binding.msgInput.setText("");
                    startChat(message);
                    refreshView();
                    updateInputState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same routing as onMessageSubmit, except that with no chat it builds a temporary chat itself.
     * The status 1/5 path also has no form branch.
     */
    public final void sendMessageNewChat(String message) {
        text = "";
        final ContentResolver contentResolver = getActivity().getContentResolver();
        if (chat == null) {
            String chid = UUID.randomUUID().toString();
            // A fresh random UUID each time, so repeated first messages never share a chat record.
            ChatMessage tempChat = new ChatMessage(chid, "temp_chid", null, LiveChatHelper.getCurrentTime().longValue(), 1);
            tempChat.question = message;
            tempChat.lastModified = LiveChatHelper.getCurrentTime();

            // When n1() is false the temporary chat is persisted but not kept in the chat field.
            // When it is true, it is kept only in memory.
            if (!e_2.n1()) {
                CursorUtility.INSTANCE.o(contentResolver, tempChat, false);
            } else {
                chat = tempChat;
            }

            startChat(tempChat, message, null);
            refreshView();
            updateInputState();
        } else {
            switch (chat.status) {
                case 1:
                case 5: {
                    chat.draft = "";
                    if (!e_2.n1())
                        CursorUtility.INSTANCE.o(contentResolver, chat, false);
                    long req_id = LiveChatHelper.getCurrentTime();
                    ChatMessage2 msg = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), androidx.viewpager2.adapter.a_2.a("", req_id), req_id, req_id, 2, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
                    // The chat question follows the latest message, so it changes with every send
                    // in this status.
                    chat.question = msg.message;

                    if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED && !chat.chatId.equalsIgnoreCase("temp_chid") && !chat.chatId.equalsIgnoreCase("trigger_temp_chid")) {
                        CursorUtility.INSTANCE.f(contentResolver, msg, false);
                        refreshView();
                        binding.msgInput.setText("");
                        new MessageSender(chat.chatId, msg, null, chat.visitId).start();
                        break;
                    }
                    sendWithConsent(chat, msg, false, true);
                    break;
                }
                case 2: {
                    if (e_2.o() && e_2.E0(message)) {
                        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                        alertBuilder.setMessage(R.string.livechat_gdpr_creditcardmask);
                        alertBuilder.setPositiveButton(R.string.livechat_gdpr_creditcardmask_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                binding.msgInput.setText("");
                                sendCardMessage(e_2.h0(message), (Hashtable) null);
                            }
                        });
                        alertBuilder.setNegativeButton(R.string.livechat_gdpr_creditcardmask_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                binding.msgInput.setText("");
                                sendCardMessage(message, (Hashtable) null);
                            }
                        });
                        final AlertDialog alert = alertBuilder.create();
                        alert.setOnShowListener(new DialogInterface.OnShowListener() {
                            public void onShow(DialogInterface dialogInterface) {
                                alert.getButton(-2).setTextColor(ChatThemeUtils.getThemeColor(getActivity()));
                                alert.getButton(-1).setTextColor(ChatThemeUtils.getThemeColor(getActivity()));
                            }
                        });
                        alert.show();
                        break;
                    } else {
                        boolean valid = true;
                        String valmessage = null;
                        ChatMessage2 msg1 = e_2.e0(chat.chatId);
                        if (msg1 != null && msg1.hasValidation) {
                            MessageMeta.Validation e2 = msg1.meta == null || msg1.meta.inputCard == null ? null : msg1.meta.inputCard.validation;
                            if (e2 != null) {
                                valid = e2.validate(message);
                                valmessage = e2.errorMessage;
                            }
                        }
                        if (valid) {
                            chat.draft = "";
                            CursorUtility.INSTANCE.o(contentResolver, chat, false);
                            binding.msgInput.setText("");
                            sendCardMessage(message, (Hashtable) null);
                            break;
                        } else {
                            Toast.makeText(getContext(), valmessage, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                case 3:
                case 4: {
                    actionBar.setTitle(R.string.livechat_messages_title);
                    chat.draft = "";
                    chat.attenderName = "";
                    chat.attenderEmail = "";
                    chat.attenderId = "";
                    chat.attenderImage = "";

                    binding.msgInput.setText("");
                    e_2.H0(binding.msgInput);
                    final ContentResolver resolver = ChatSupport.manager.context.getContentResolver();

                    Hashtable properties = new Hashtable<>();
                    properties.put("mode", "REOPEN");
                    CursorUtility.INSTANCE.p(resolver, new ChatMessage2(chat.conversationId, chat.chatId, "", null, null, LiveChatHelper.getCurrentTime(), 0L, 5, properties.containsKey("msg") ? e_2.w0(properties.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, new Attachment(properties), null));
                    long req_id = LiveChatHelper.getCurrentTime();
                    CursorUtility.INSTANCE.f(contentResolver, new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 1, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null), false);
                    chat.lastModified = LiveChatHelper.getCurrentTime();
                    chat.status = 1;

                    CursorUtility.INSTANCE.o(resolver, chat, false);
                    final Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "refreshchat");
                    intent.putExtra("chid", chat.chatId);
                    LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
                    CursorUtility.INSTANCE.a(contentResolver, ZohoLDContract.d_2.a, "MSGID=? AND CHATID=?", new String[]{"feedback_message_id", chat.chatId});

                    requestFile(message, String.valueOf(req_id));
                    break;
                }
                case 6:
                    binding.msgInput.setText("");
                    sendMessage2(message);
                    refreshView();
                    updateInputState();
                    break;
                case 7:
                    binding.msgInput.setText("");
                    startChat(message);
                    refreshView();
                    updateInputState();
                    break;
                default:
                    break;
            }
        }
    }
}
