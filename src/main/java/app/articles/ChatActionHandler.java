package app.articles;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapters.MessageAdapter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import app.chat.media.FormMessageTask;
import app.core2.ChatSupport;
import app.leavemessage.DetectedLanguageThread;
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
import app.models.FormField;
import app.models.MessageAttachment;
import app.presentation.ViewModelFactory;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.util.LabelFormatter;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.constants.SalesIQConstants;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import livechat.ui.ChatCountDownTimer;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatTimer;
import livechat.ui.SecondsTimer;
import java.util.Hashtable;
import java.util.Objects;
import java.util.UUID;

/**
 * Chat screen fragment that reacts to user input, timers and live chat broadcasts for the chat
 * held in chat.
 */
public class ChatActionHandler extends BaseArticlesFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {
    public static final int CONFIRM_REQUEST = 0;
    public ChatLayoutViews binding;

    public ChatHandler chatHandler;
    public LinearLayoutManager layoutManager;

    public ChatMessage chat;
    public MessageAdapter adapter;
    public String pendingText = "";
    public Uri attachmentUri = null;
    public boolean formStarted = false;
    public int pendingCount = 0;
    public int retryCount = 0;
    public WavAudioRecorder audioRecorder;
    public long recordStartTime = 0L;
    public int elapsedSeconds = 0;
    /**
     * 3600 seconds, one hour.
     */
    public int maxRecordSeconds = 3600;
    public SecondsTimer endChatTimer;
    public ChatCountDownTimer countDownTimer;
    public ChatTimer chatTimer;
    public boolean attachEnabled = false;
    public AlertDialog dialog = null;
    public String pendingText2 = null;

    public Handler handler;
    public Handler handler2;
    public ActionBar actionBar;

    /**
     * Places the cursor after the new text rather than at position 0.
     */
    public static void setTextWithCursorAtEnd(ChatActionHandler fragment, EditText et, String text) {
        et.setText(text);
        et.setSelection(et.length());
    }

    /**
     * Dispatches on the "message" extra. The title is refreshed for every broadcast before any
     * branch runs.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("message");
            updateTitle();
            if (str != null && str.equalsIgnoreCase("refreshchat")) {
                String loadchid = intent.getStringExtra("chid");
                // A refreshchat broadcast without a chid is ignored.
                if (loadchid == null) {

                } else {
                    // Adopts the broadcast chat when none is held, it has no id, or it has a temp
                    // id while e_2.V0() is false. A sentmail broadcast never causes this
                    // replacement.
                    if ((chat == null || chat.chatId == null || (chat.chatId.equalsIgnoreCase("temp_chid") || chat.chatId.equalsIgnoreCase("trigger_temp_chid")) && !e_2.V0()) && !intent.hasExtra("sentmail")) {
                        chat = e_2.E(loadchid);
                    }
                    // Only broadcasts for the chat on screen are applied, and the chat is re-read
                    // so later branches see its latest state.
                    if (chat != null && loadchid.equalsIgnoreCase(chat.chatId)) {
                        chat = e_2.E(loadchid);
                        if (intent.hasExtra("endchat")) {
                            binding.timerLayout.setVisibility(View.GONE);
                            if (chatTimer != null) {
                                chatTimer.cancel();
                            }
                            if (endChatTimer != null) {
                                endChatTimer.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            e_2.H0(binding.msgInput);
                            // The layout manager is rebuilt with reverseLayout true, so position 0
                            // is the newest item at the bottom and scrolling to 0 shows it.
                            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
                            binding.chatMessagesRecycler.setLayoutManager(layoutManager);
                            refreshChatUi();
                            if (adapter != null) {
                                layoutManager.scrollToPosition(0);
                            }
                        } else if (intent.hasExtra("sentmail")) {
                            boolean sent = intent.getBooleanExtra("sentmail", false);
                            if (sent) {
                                Toast.makeText(getContext(), R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show();
                            }
                            refreshView();
                        } else if (intent.hasExtra("StartWaitingTimer")) {
                            // The response timer starts only when both the stored waiting start
                            // and e_2.T() are positive. Otherwise nothing changes.
                            if (chat.waitingStartTime > 0 && e_2.T() > 0) {
                                startResponseTimer(chat.waitingStartTime, e_2.T());
                                refreshChatUi();
                            }
                        } else if (intent.hasExtra("EndWaitingTimer")) {
                            if (chatTimer != null) {
                                chatTimer.cancel();
                            }
                            refreshChatUi();
                        } else {
                            refreshChatUi();
                        }

                        boolean istranslated = intent.getBooleanExtra("istranslated", false);
                        if (istranslated) {
                            final String lang = intent.getStringExtra("lang");
                            String consenttxt = getString(R.string.livechat_gdpr_googletranslate_concent);
                            String learnmore = getString(R.string.livechat_gdpr_learnmore);
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            LayoutInflater inflater = getActivity().getLayoutInflater();
                            View layout = inflater.inflate(R.layout.siq_dialog_textview, null);
                            builder.setView(layout);
                            builder.setTitle(getString(R.string.livechat_gdpr_googletranslate_concent_title));
                            TextView msg = (TextView) layout.findViewById(R.id.siq_dialog_textview);
                            msg.setTypeface(UiUtils.defaultTypeface);
                            msg.setMovementMethod(LinkMovementMethod.getInstance());
                            String url = null;
                            Hashtable<String, Object> privacyprop = null;
                            Hashtable<String, Object> globalProperties = e_2.v();
                            if (globalProperties != null && globalProperties.containsKey("notify_googletranslator_usage")) {
                                privacyprop = ((Hashtable<String, Object>) globalProperties.get("notify_googletranslator_usage"));
                                url = e_2.w0(privacyprop.get("url"));
                            }

                            // Without a URL in the notify_googletranslator_usage property, the
                            // plain consent text is shown with no link.
                            if (TextUtils.isEmpty(url)) {
                                msg.setText(consenttxt);
                            } else {
                                String labelsFatContentStr = LabelFormatter.concat(consenttxt, " ", learnmore);
                                SpannableString fatContentspannableStr = new SpannableString(labelsFatContentStr);
                                // A separate copy is needed because url is reassigned above, so
                                // the anonymous span cannot capture it directly.
                                String finalUrl = url;
                                ClickableSpan clickableSpan = new ClickableSpan() {

                                    @Override
                                    public void onClick(View widget) {
                                        e_2.k1(finalUrl);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ChatThemeUtils.getAccentColor(getActivity()));
                                        ds.setUnderlineText(true);
                                    }
                                };
                                // The offsets assume the consent text, one space, then the
                                // learn-more text, so only the learn-more part is styled and
                                // clickable. For example, a 20-char consent text and a 10-char
                                // link text give a 31-char string and spans from 21 to 31.
                                fatContentspannableStr.setSpan(clickableSpan, consenttxt.length() + " ".length(), fatContentspannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                fatContentspannableStr.setSpan(new ForegroundColorSpan(ChatThemeUtils.getAccentColor(getActivity())), consenttxt.length() + " ".length(), fatContentspannableStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                msg.setText(fatContentspannableStr);
                            }
                            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    // With e_2.Z() == 2, accepting starts a thread with consent
                                    // true. For any other value, accept only dismisses the dialog.
                                    if (e_2.Z() == 2) {
                                        DetectedLanguageThread thread = new DetectedLanguageThread(chat.visitorId, lang, true);
                                        thread.start();
                                    }
                                }
                            });
                            // The decline button exists only in that same case, where it reports
                            // consent false.
                            if (e_2.Z() == 2) {
                                builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DetectedLanguageThread thread = new DetectedLanguageThread(chat.visitorId, lang, false);
                                        thread.start();
                                    }
                                });
                            }
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    // Dialog buttons exist only once the dialog is shown, so the
                                    // accent colour is applied in the show listener.
                                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    b.setTextColor(ChatThemeUtils.getAccentColor(getActivity()));
                                }
                            });
                            // Outside taps do not dismiss the consent dialog.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    } else if (intent.hasExtra("offlinecase")) {
                        chat = e_2.E(loadchid);
                        refreshChatUi();
                    }
                }
            } else if (str != null && str.equalsIgnoreCase("refreshchatlist")) {
                refreshView();
                updateInputState();
            } else {
                if (chat == null) {
                }
                else if (chat.status == 4) {
                    return;
                }

                if (str.equalsIgnoreCase("closeui")) {
                    try {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        boolean debug = ChatState.debugMode;
                    }
                } else if (str.equalsIgnoreCase("checkandshareScreenshot")) {
                    sendPendingImage();
                } else if (str.equalsIgnoreCase("setTitle")) {
                    updateTitle();
                } else if (str.equalsIgnoreCase("chattimerstart")) {
                    long endTimerStart = e_2.g0(intent.getStringExtra("endtimerstart"));
                    int endTimerTime = e_2.b0(intent.getStringExtra("endtimertime"));
                    String chid = intent.getStringExtra("chid");
                    startCountdown2(endTimerStart, endTimerTime);
                    // After the countdown starts, a refreshchat broadcast for the same chid is
                    // posted on the receivelivechat action, so listeners redraw the chat.
                    Intent backintent = new Intent("receivelivechat");
                    backintent.putExtra("message", "refreshchat");
                    backintent.putExtra("chid", chid);
                    LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(backintent);
                } else if (str.equalsIgnoreCase("endchattimer")) {
                    binding.timerLayout.setVisibility(View.GONE);
                    if (endChatTimer != null) {
                        endChatTimer.cancel();
                    }
                    refreshView();

                } else if (str.equalsIgnoreCase("ontyping")) {
                    String typingChid = intent.getStringExtra("chid");
                    boolean istyping = intent.getBooleanExtra("typing", false);
                    // The typing subtitle needs a chid equal to the chat's visitId, a true typing
                    // flag and a status other than 3 or 4. Any other case clears it.
                    if (typingChid != null && chat != null && typingChid.equalsIgnoreCase(chat.visitId) && istyping && chat.status != 4 && chat.status != 3) {
                        actionBar.setSubtitle(R.string.livechat_messages_operator_typing);
                    } else {
                        actionBar.setSubtitle(null);
                    }
                } else if (str.equalsIgnoreCase("onInvalidOperation")) {
                    Toast.makeText(ChatSupport.manager.context, R.string.livechat_messages_alert_chatreqfailure, Toast.LENGTH_SHORT).show();
                } else if (str.equalsIgnoreCase("wmsconnect")) {
                    updateSendOrMicButton(false);
                    updateAttachButton();
                    actionBar.setSubtitle(null);
                    refreshView();
                } else if (str.equalsIgnoreCase("networkstatus")) {
                    updateInputState();
                }
            }
        }
    };

    /**
     * Removes an unknown conversation locally and hands the error to the UI thread.
     */
    public static void handleConversationError(ChatActionHandler fragment, String chid, int err_code) {
        // Acts only when the fragment holds the chat with this chid. The local record is removed
        // only for INVALID_CONVERSATION_ID, but the runnable is posted for every error code.
        // getActivity() must be non-null.
        ChatMessage chat = fragment.chat;
        if (chat != null && Objects.equals(chat.chatId, chid)) {
            if (err_code == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
                String resid = e_2.w0(fragment.chat.visitorId);
                CursorUtility.INSTANCE.b(resolver, resid, chid, true);
            }
            // UI changes are posted to the activity's UI thread.
            fragment.getActivity().runOnUiThread(new ConversationDeletedRunnable(fragment, err_code));
        }
    }

    /**
     * Creates a local placeholder chat under "temp_chid" with a random conversation id, stores the
     * visitor's first message as NOTSENT, then either sends it or shows the pre-chat form.
     */
    public final void startChat(String loadmsg) {
        ContentResolver res = getActivity().getContentResolver();
        String uuid = UUID.randomUUID().toString();

        final ChatMessage mes = new ChatMessage(uuid, "temp_chid", null, LiveChatHelper.getCurrentTime(), 1);

        mes.question = loadmsg;

        String visitordepname = null;
        final FormField form = ChatState.preChatForm;
        final ViewModelFactory prechatFormViewModel = ChatState.preChatViewModel;

        if ((form != null)) {
            visitordepname = form.senderName;

            // A blank sender name falls back to the default introduction name.
            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
            }
        }
        else if (prechatFormViewModel != null) {
                visitordepname = (String) prechatFormViewModel.name;
                if (visitordepname == null || visitordepname.trim().isEmpty()) {
                    visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
                }
        }

        final CursorUtility cu = CursorUtility.INSTANCE;
        cu.o(res, mes, false);

        // The stored placeholder is read back, falling back to "trigger_temp_chid" when no
        // "temp_chid" row is found.
        chat = e_2.E("temp_chid");
        if (chat == null) {
            chat = e_2.E("trigger_temp_chid");
        }

        ChatMessage2 sentadapter = new ChatMessage2(mes.conversationId, "temp_chid", e_2.w(), e_2.z0(), String.valueOf(mes.createdTime), mes.createdTime, mes.createdTime, 1, mes.question, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
        cu.f(res, sentadapter, false);

            if (ChatState.skipPreChatForm || e_2.F0(form) || e_2.G0(prechatFormViewModel)) {

                // The skip flag is consumed here, so it applies to one chat start only.
                ChatState.skipPreChatForm = false;
                // Takes the first department from the list, so that list must not be empty on this
                // path.
                Department2 department = (Department2) DepartmentHelper.getDepartments(false, null).get(0);
                mes.departmentId = department.id;
                mes.departmentName = department.name;
                if(ChatState.skipPreChatForm) {
                    mes.senderName = visitordepname;
                }
                mes.lastMessage = loadmsg;
                mes.updatedTime = LiveChatHelper.getCurrentTime();
                // The placeholder is stored again so its department, last message and updated time
                // are persisted before sending.
                cu.o(res, mes, false);
                chat = e_2.E("temp_chid");
                sendWithConsent(mes, e_2.q0(mes.conversationId), false, false);

            } else {

                sendPreChatForm(false);
            }
    }

    /**
     * Posts the pre-chat form or greeting as bot-side messages into the current chat. chat must be
     * non-null here, since its ids are read on every path.
     */
    public final void sendPreChatForm(final boolean isRestart) {
        binding.msgInput.setText("");
        String visitordepname = null;
        final FormField form = ChatState.preChatForm;

        if ((form != null)) {
            boolean iscallback = false;
            String name = null;
            String dept = "form_sender";
            // On restart the previous chat's sender name, callback flag and sender id are reused.
            // Otherwise the sender id is "form_sender".
            if (isRestart && chat != null) {
                name = chat.senderName;
                iscallback = chat.isCallback;
                dept = chat.senderId;
            }

            if (dept == null || dept.trim().isEmpty()) {
                dept = "form_sender";
            }
            // Name order is the restarted chat's sender, then the form or view model name, then
            // the default introduction name.
            visitordepname = name;
            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = form.senderName;
            }
            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
            }

            e_2.p1();

            FieldInfo fail = form.fieldInfo;
            // With neither values nor a department on the field info, no form message is posted.
            if (fail != null) {
                if (fail.values != null) {
                    // Each posted message takes the next millisecond after now. For example, now =
                    // 1000 gives the greeting 1001 and the inline message 1002, so they keep their
                    // order.
                    long time = LiveChatHelper.getCurrentTime();
                    LiveChatAdapter.b.a.execute(new FormMessageTask(form.message, ++time, chat.conversationId, chat.chatId, visitordepname, e_2.k0(form.fieldInfo), 2, null, iscallback, dept));

                } else if (fail.department != null) {
                    long time = LiveChatHelper.getCurrentTime();
                    String dname = form.fieldInfo.department.name;
                    LiveChatAdapter.b.a.execute(new FormMessageTask(form.message, ++time, chat.conversationId, chat.chatId, visitordepname, e_2.k0(form.fieldInfo), 2, dname, iscallback, dept));
                }
            }
        } else {
            e_2.p1();
            final ViewModelFactory prechatFormViewModel = ChatState.preChatViewModel;
            boolean iscallback = false;
            String name = null;
            String dept = "form_sender";
            if (isRestart && chat != null) {
                name = chat.senderName;
                iscallback = chat.isCallback;
                dept = chat.senderId;
            }

            if (dept == null || dept.trim().isEmpty()) {
                dept = "form_sender";
            }
            visitordepname = name;
            if ((visitordepname == null || visitordepname.trim().isEmpty()) && prechatFormViewModel != null) {
                visitordepname = (String) prechatFormViewModel.name;
            }

            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
            }
            long time = LiveChatHelper.getCurrentTime();
            Hashtable<String, Object> hidemsg = new Hashtable<String, Object>();
            // Both messages carry hide_input, so they share one attachment.
            hidemsg.put("hide_input", true);
            MessageAttachment attach = new MessageAttachment(hidemsg);
            String greetingsmessage = null;
            if (prechatFormViewModel != null && prechatFormViewModel.greeting != null) {
                // A blank greeting falls back to the default greeting string, and so does a
                // missing view model or greeting.
                greetingsmessage = ((String) prechatFormViewModel.greeting).trim().isEmpty() ? getString(R.string.livechat_messages_prechatform_introduction_greeting_message) : (String) prechatFormViewModel.greeting;
            } else {
                greetingsmessage = getString(R.string.livechat_messages_prechatform_introduction_greeting_message);
            }

            FormMessageTask task = new FormMessageTask(greetingsmessage, ++time, chat.conversationId, chat.chatId, visitordepname, attach, 2, null, iscallback, dept);
            LiveChatAdapter.b.a.execute(task);

            task = new FormMessageTask(getString(R.string.livechat_messages_prechatform_inline_message), ++time, chat.conversationId, chat.chatId, visitordepname, attach, 31, null, iscallback, dept);
            LiveChatAdapter.b.a.execute(task);
        }
    }
}
