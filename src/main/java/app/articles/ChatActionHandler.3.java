package app.articles;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ViewBotCardImageActivity;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import app.adapters.MessageAdapter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import app.chat.media.OpenChatThread;
import app.core2.ChatSupport;
import app.emoji.EmojiParser;
import app.flags.FeatureFlags;
import app.leavemessage.ChatSendThread;
import app.leavemessage.ConversationTask;
import app.leavemessage.LeaveMessageThread;
import app.leavemessage.ProactiveQuestionThread;
import app.leavemessage.ResultCallback;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.listeners.ChatListener;
import app.listeners.ConversationItemActions;
import app.listeners.SecondsTickListener;
import app.listeners.TimerTickListener;
import app.model.ChatMessage;
import app.model.ChatMessage2;
import app.model.Department2;
import app.model.FormField;
import app.presentation.ViewModelFactory;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatTimer;
import livechat.ui.CountdownHelper;

/**
 * Chat screen controller: sends messages, resumes or restarts chats on load, polls the typed draft
 * and runs the response countdown and the transcript email dialog.
 */
public class ChatActionHandler extends ChatFragment implements View.OnClickListener, TextWatcher,
        ChatActionListener, SecondsTickListener, View.OnTouchListener,
        ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {

    public ChatMessage chat;
    public MessageAdapter adapter;
    public LinearLayoutManager layoutManager;

    public WavAudioRecorder audioRecorder;

    public ChatHandler chatHandler;

    public CountdownHelper countDownTimer;
    public int elapsedSeconds = 0;

    public ChatTimer chatTimer;
    public String pendingText2 = null;

    public ChatLayoutViews binding;
    public Handler handler;
    public Handler handler2;

    public final void startResponseTimer(long question_time, long reply_time) {
        int timerSec;
        timerSec = e_2.x0(question_time, e_2.b0(reply_time));

        // Only a positive count starts a countdown; zero or less starts a ConversationTask for the
        // current session instead.
        if (timerSec > 0) {
            // The running timer is cancelled before a new one is built, so only one countdown ever
            // reports to this listener.
            if (chatTimer != null) {
                chatTimer.cancel();
            }

            // Arguments are milliseconds: a 45 second count gives 45000 total with a 1000 ms tick,
            // so 45 ticks. The product is taken in int, so timerSec must stay at or below 2147483.
            chatTimer = new ChatTimer(timerSec*1000, 1000L);
            chatTimer.listeners.add(this);
            chatTimer.start();
        } else {
            // Without a chat there is no session id to hand over, so nothing is started.
            if (chat != null) {
                if (chatTimer != null) {
                    chatTimer.cancel();
                }
                ConversationTask task = new ConversationTask (chat.sessionId,true);
                task.start();
            }
        }
    }

    /**
     * Every message, whatever its content, only calls updateInputState; the listener argument is
     * ignored.
     */
    public class ChatRefreshHandler extends Handler {

        public ChatRefreshHandler(FailureListener listener) {}

        @Override
        public void handleMessage(Message msg) {
            int requestCode = ChatActionHandler.CONFIRM_REQUEST;
            updateInputState();
        }

    }


    /*
         * Sends a message with attached data
         * @text Message
         * @data Data attached to the message
     */
    public final void sendMessageWithData(String text, Hashtable data) {
        // When e_2.W0() holds together with e_2.V0() or e_2.c1(), only the form alert appears and
        // nothing is stored or sent.
        if(e_2.W0() && (e_2.V0() || e_2.c1())) {
            showFormAlert ();
            return;
        }

        ContentResolver context = getActivity().getContentResolver();

        // The chat row is stored with status 5 before startChat, so it already carries that status
        // when the chat begins.
        if(!e_2.W0()) {
            chat.status = 5;
            CursorUtility.INSTANCE.o(context, chat,false);
            //Start a chat
            startChat(null, text, data);
        } else {
                // The flag is cleared first, so only the first message after it is set takes this
                // branch; later ones go to the pre-chat form branch.
                if(ChatState.isOpen) {
                    ChatState.isOpen=false;

                List<Department2> availableAgents =
                        DepartmentHelper.getFilteredDepartments(true, null);
                // get(0) throws IndexOutOfBoundsException when no department passes the filter, so
                // at least one must exist here.
                Department2 availableDepartment = availableAgents.get(0);
                chat.departmentId = availableDepartment.id;
                chat.agentId = availableDepartment.agentId;
                chat.question = text;
                chat.status = 5;

                CursorUtility.INSTANCE.o(context, chat,false);

                // One elapsed value is passed as the string argument and as both long arguments,
                // e.g. 123456 gives "123456", 123456 and 123456.
                long time = LiveChatHelper.getElapsedSinceStime();
                //Create temp message
                ChatMessage2 msg = new ChatMessage2 (chat.conversationId,
                        chat.chatId,
                        e_2.w(),
                        e_2.z0(),
                        String.valueOf (time),
                        time,
                        time,
                        1,
                        text,
                        ZohoLDContract.MSGSTATUS.NOTSENT.p(),false, data,
                        null,null);

                // The message is stored as NOTSENT before sending; loadChat later looks for a
                // NOTSENT or FAILURE message to send again.
                CursorUtility.INSTANCE.f(context, msg,false);
                ChatMessage chatTemp = chat;
                sendWithConsent(chatTemp, msg, false, false);
                }else {

                    // Later messages clear the draft and set both question and last message to the
                    // text before the pre-chat form goes out.
                    chat.draft = "";
                    chat.status = 5;
                    chat.question = text;
                    chat.lastMessage = text;

                    CursorUtility.INSTANCE.o(context, chat,false);


                    long time = LiveChatHelper.getElapsedSinceStime();
                    //Create temp message
                    ChatMessage2 msg = new ChatMessage2 (chat.conversationId,
                            chat.chatId,
                            e_2.w(),
                            e_2.z0(),
                            String.valueOf (time),
                            time,
                            time,
                            1,
                            text,
                            ZohoLDContract.MSGSTATUS.NOTSENT.p(),false, data,
                            null,null);

                    CursorUtility.INSTANCE.f(context, msg,false);
                    sendPreChatForm(true);

                }
        }
    }

    /*
         * Sending a message
         * @text Message
         *
     */
    public final void sendMessage2(String text) {
        // Same guard and branches as sendMessageWithData, but no data is attached.
        if(e_2.W0() && (e_2.V0() || e_2.c1())) {
            showFormAlert ();
            return;
        }

        final ContentResolver context = getActivity().getContentResolver();


        if(!e_2.W0()) {
                chat.status = 5;
                CursorUtility.INSTANCE.o(context, chat,false);
                //Start a chat
                startChat(null, text, null);
        } else {
                if(ChatState.isOpen) {
                    ChatState.isOpen=false;

                    List<Department2> availableAgents =
                            DepartmentHelper.getFilteredDepartments(true, null);
                    Department2 availableDepartment = availableAgents.get(0);
                    chat.departmentId = availableDepartment.id;
                    chat.agentId = availableDepartment.agentId;
                    chat.question = text;
                    chat.status = 5;

                    CursorUtility.INSTANCE.o(context, chat,false);

                    long time = LiveChatHelper.getElapsedSinceStime();

                    //Create temp message
                    ChatMessage2 msg = new ChatMessage2 (chat.conversationId,
                            chat.chatId,
                            e_2.w(),
                            e_2.z0(),
                            String.valueOf (time),
                            time,
                            time,
                            1,
                            text,
                            ZohoLDContract.MSGSTATUS.NOTSENT.p(),false, null,
                        null,null);

                    CursorUtility.INSTANCE.f(context, msg,false);
                    ChatMessage chatTemp = chat;
                    // Unlike sendMessageWithData, the message passed on is looked up again by
                    // conversation id instead of the one just built.
                    sendWithConsent(chatTemp, e_2.q0(chatTemp.conversationId),
                            false, false);
                } else {
                    chat.draft = "";
                    chat.status = 5;
                    chat.question = text;
                    chat.lastMessage = text;

                    CursorUtility.INSTANCE.o(context, chat,false);


                    long time = LiveChatHelper.getElapsedSinceStime();
                    //Create temp message
                    ChatMessage2 msg = new ChatMessage2 (chat.conversationId,
                            chat.chatId,
                            e_2.w(),
                            e_2.z0(),
                            String.valueOf (time),
                            time,
                            time,
                            1,
                            text,
                            ZohoLDContract.MSGSTATUS.NOTSENT.p(),false, null,
                            null,null);

                    CursorUtility.INSTANCE.f(context, msg,false);
                    sendPreChatForm(true);

                }

        }

    }


/**
 * Whitespace-only input counts as empty; with no binding the result is false.
 */
public final boolean isInputEmpty() {
        return (binding != null
        && binding.msgInput.getText().toString().trim().length() == 0);
        }


/*
         * Sends the proactive question of a chat
         * @chat Chat information
         */
public void sendProactiveQuestion(final ChatMessage chat) {

        // Chats without a department are skipped entirely.
        if (chat.departmentId != null) {
        String time = UiUtils.getPreferences().getString("proactive_question_time", "");
        ProactiveQuestionThread thread = new ProactiveQuestionThread(chat.question, time, chat.chatId, chat.conversationId);
        // Connected: the question is sent now. Otherwise polling starts and the thread is stored
        // in sessionManager instead of started; loadChat sends again only while sessionManager is
        // null.
        if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
        thread.start();
        } else {
        LiveChatHelper.ensurePollingStarted();
        LiveChatHelper.sessionManager = thread;
        }
        }
        }

        /*
         * Resumes the chat with the given id, or broadcasts an invalid operation
         * @chatId Chat id
         */
public void resumeChat(String chatId) {
        // An unknown chat id, or one without a department, yields an onInvalidOperation local
        // broadcast and resets the notification flag.
        ChatMessage chat = e_2.E(chatId);
        if(chat != null && chat.departmentId != null) {
        LeaveMessageThread thread = new LeaveMessageThread(e_2.w(), chat.question, chat.departmentId, chat.conversationId);
        thread.start();
        } else {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "onInvalidOperation");
        LocalBroadcastManager.getInstance(ChatSupport.instance.context).sendBroadcast(intent);
        ChatState.isNotificationShown = false;
        }
        }

    /**
     * Any exception, such as a missing card or content, is caught and no activity opens.
     */
    public void openBotCardImage(ChatMessage2 m) {
        try {
            e_2.H0(binding.msgInput);
            Intent intent = new Intent(getContext(), ViewBotCardImageActivity.class);
            intent.putExtra("IMAGEDNAME", EmojiParser.getInstance().parse(e_2.x1(m.chatId)).toString());
            intent.putExtra("IMAGETIME", m.time);
            intent.putExtra("IMAGEID", m.id);
            intent.putExtra("IMAGEURI", m.card.content.imageUrl);
            startActivity(intent);
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }
    }

    @SuppressWarnings("unchecked")
    public void openBotCardImageAt(ChatMessage2 m, int position) {
        try {
            e_2.H0(binding.msgInput);
            Intent intent = new Intent(getContext(), ViewBotCardImageActivity.class);
            intent.putExtra("IMAGEDNAME", EmojiParser.getInstance().parse(e_2.x1(m.chatId)).toString());
            intent.putExtra("IMAGETIME", m.time);
            intent.putExtra("IMAGEID", m.id);
            // Options are Hashtables; the "image" value of the entry at position becomes the URI.
            // A position out of range ends in the catch.
            intent.putExtra("IMAGEURI", e_2.w0(((Hashtable) m.card.content.options.get(position)).get("image")));
            startActivity(intent);
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }
    }


/*
         * Entry point on start of chat activity
         */
public final void loadChat() throws Exception {
        String question = null;
        String convId = null;
        String chatId = null;
        if (getArguments() != null) {
        chatId = getArguments().getString("chid", null);
        convId = getArguments().getString("convID", null);
        }


        if (chatId == null) {
        throw new Exception("Chat id is empty");
        } else {

        if (convId == null) {
        /*
                 * Look up the chat by its id when no conversation id was passed.
                 */
        ChatMessage tempChat = e_2.E(chatId);
        chat = tempChat;
        if (tempChat != null) {
        convId = (tempChat.conversationId);
        }
        }
        }

        // This lookup overwrites the chat found above.
        if (convId != null) {
        chat = e_2.H(convId);
        } else {
        chat = e_2.E(chatId);
        }

        // Reverse layout puts position 0 at the bottom; the adapter is told through
        // getReverseLayout.
        layoutManager = new LinearLayoutManager(getActivity(),
        RecyclerView.VERTICAL,
        true);


        adapter = new MessageAdapter(e_2.l0(chat != null ? chat.chatId : null, chat != null ? chat.conversationId : null)
        , chat, layoutManager.getReverseLayout(), this);
        adapter.widgetListener = this;

        binding.chatMessagesRecycler.setAdapter(adapter);
        binding.chatMessagesRecycler.setLayoutManager(layoutManager);

        handler = new DraftWatchHandler(null);
        chatHandler = new ChatHandler(null);
        handler2 = new ChatRefreshHandler(null);

        if (!FeatureFlags.enabled) {
        FeatureFlags.proactiveReplyState = null;
        }

        sendPendingImage();

    LinearLayout bottomLayout = binding.bottomLayout;
        if (bottomLayout != null) {
final String theme = ChatThemeUtils.getThemeName(bottomLayout.getContext());
        // Only the dark theme hides the separator; any other theme name shows it.
        if (theme.equalsIgnoreCase("DARK")) {
        binding.bottomLayoutSeparator.setVisibility(View.GONE);
        } else {
        binding.bottomLayoutSeparator.setVisibility(View.VISIBLE);
        }
        }


        if (chat != null)
        {
        /*
             * Shows the progress view only for a non-temp chat without messages.
             */
        if (!"temp_chid".equals(chatId) && adapter.getItemCount() == 0) {

        binding.messagesProgress.setVisibility(View.VISIBLE);
        binding.chatMessagesParent.setVisibility(View.GONE);
        } else {
        binding.messagesProgress.setVisibility(View.GONE);
        binding.chatMessagesParent.setVisibility(View.VISIBLE);
        }

        // Status 3 and 4 chats get a fresh reversed layout manager and are fetched with
        // OpenChatThread only when nothing is cached.
        if (chat.status == 4 || chat.status == 3) {
        layoutManager = new LinearLayoutManager(getActivity(),
        RecyclerView.VERTICAL,
        true);
        binding.chatMessagesRecycler.setLayoutManager(layoutManager);

        if (adapter.getItemCount() == 0) {
        OpenChatThread thread = new OpenChatThread(chat.conversationId, chat.chatId,
        chat.sessionId, null, 0L, true, new FailureListener(this));
        thread.start();
        }
        } else {
        if (chat.status == 1 || chat.status == 5) {

        ChatMessage2 localMessage = e_2.q0(chat.conversationId);
        // Only a chat without a session whose message from e_2.q0 is NOTSENT or FAILURE is sent
        // again.
        if (chat.sessionId == null && localMessage != null
        && (localMessage.status == ZohoLDContract.MSGSTATUS.NOTSENT.p()
        || localMessage.status == ZohoLDContract.MSGSTATUS.FAILURE.p())) {
        //If there are unsent local messages
        if (!e_2.V0()) {
        // findDepartment's result is dereferenced directly, so the department id must resolve.
        if (!DepartmentHelper.findDepartment(chat.departmentId).isAvailable() && e_2.T() > 0L) {
        // A new random chat id replaces temp_chid in the chat rows and is set on the conversation
        // row matching convId; the chat then resumes under that id.
        String newChatId = UUID.randomUUID().toString();
        ContentValues values = new ContentValues();
        ContentResolver context = ChatSupport.instance.context.getContentResolver();
        values.put("CHATID", newChatId);
        values.put("LASTMSG", localMessage.lastMessage);
        context.update(ZohoLDContract.c_2.a, values, "CHATID=?",
        new String[]{"temp_chid"});
        ContentValues conversationValues = com.applovin.exoplayer2.a.k0_2.a("CHATID", newChatId);
        context.update(ZohoLDContract.d_2.a, conversationValues, "CONVID=?", new String[]{convId});
        resumeChat(newChatId);
        } else {

        // A real chat id goes through the proactive question path, and only if no thread is
        // already stored in sessionManager.
        if (chat.chatId != null && !"temp_chid".equalsIgnoreCase(chat.chatId)
        && !"trigger_temp_chid".equalsIgnoreCase(chat.chatId)) {

        if (LiveChatHelper.sessionManager == null) {
        boolean debug = ChatState.isDebugEnabled;
        sendProactiveQuestion(chat);
        }
        } else if (LiveChatHelper.commManager == null
        && (!ChatState.isNotificationShown || "temp_chid".equalsIgnoreCase(chat.chatId)
        || "trigger_temp_chid".equalsIgnoreCase(chat.chatId))) {
        if (chat.departmentId != null) {
        // The chat row gets the pending text as last message before the send.
        chat.lastMessage = localMessage.lastMessage;
        final ContentResolver context = ChatSupport.instance.context.getContentResolver();
        CursorUtility.INSTANCE.o(context, chat,false);
        sendWithConsent(chat, localMessage, false, false);
        }
        }
        }
        }

        } else if (getArguments().getString("question") != null) {
        long time = LiveChatHelper.getElapsedSinceStime();
        ChatMessage2 questionMessage = new ChatMessage2 (chat.conversationId,
        chat.chatId,
        e_2.w(),
        e_2.z0(),
        String.valueOf(time),
        time,
        time,
        1,
        chat.question,
        ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null,
                        null, null);
        sendWithConsent(chat, questionMessage, false, true);
        } else {
        new com.zoho.livechat.android.comm.b_2(chat.conversationId, chat.chatId, chat.sessionId,
        e_2.C0(), 0L).g();
        }

        } else {
        // Other statuses proceed only when e_2.R0(chat.chatId) holds; status 2 without a
        // connection starts polling first.
        if (e_2.R0(chat.chatId)) {
        if (chat.status == 2 && LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED) {
        LiveChatHelper.ensurePollingStarted();
        }
        new com.zoho.livechat.android.comm.b_2(chat.conversationId, chat.chatId, chat.sessionId,
        e_2.C0(), 0L).g();
        }
        }
        }


        } else {
        // No stored chat: the list shows at once and a question argument prefills the input with
        // the cursor at its end.
        binding.messagesProgress.setVisibility(View.GONE);
        binding.chatMessagesParent.setVisibility(View.VISIBLE);

        question = getArguments().getString("question", null); //NOTRANSL

        if (question == null) {
        HashMap cache = ChatSupport.LiveChatPrefs.cache;
        question = null;
        }

        if (question != null) {
        binding.msgInput.setText(question);
        binding.msgInput.setSelection(binding.msgInput.length());
        }


        refreshChatUi();

        if(chat != null) {

        if(chat.status != 2 && chat.status != 7) {
        boolean debug = ChatState.isDebugEnabled;
        }
        } else {
        boolean debug = ChatState.isDebugEnabled;
        }
        // showForm stays true unless a field or configuration exists and neither e_2.F0 nor e_2.G0
        // holds for them.
        boolean showForm = true;
        FormField field = ChatState.currentChat;
        ViewModelFactory configuration = ChatState.config;
        if ((field != null || configuration != null)
        && !e_2.F0(field)
        && !e_2.G0(configuration)) {
        showForm = false;
        }
        // A question argument takes exactly one path: the consent dialog when e_2.n1(), the
        // existing-chat send when e_2.W0() and no form is needed, otherwise a new chat.
        if (getArguments().getString("question", null) != null ) {
        if (e_2.n1()) {
        showConsentDialog(question, new ConfirmClickListener(ChatActionHandler.this, showForm, question));
        } else if (e_2.W0() && !showForm) {
        sendMessage(question);
        } else {
        sendMessageNewChat(question);
        }
        }
        }
        }

/**
 * Polls every 3000 ms; each message schedules the next, so one initial message keeps it running.
 */
public class DraftWatchHandler extends Handler {

    public DraftWatchHandler(FailureListener listener) {}

    @Override
    public void handleMessage(Message msg) {
        // Without a chat it only waits for the next tick.
        if (chat == null) {
            sendEmptyMessageDelayed(0, 3000);
            return;
        }

        // pendingText must be non-null before the first tick that has a chat. The comparison
        // ignores case, so changing only letter case sends nothing.
        final String text = binding.msgInput.getText().toString().trim();

        /*
         * Sends the typed text only when it changed since the last check.
         */
        if (!pendingText.equalsIgnoreCase(text)) {


            final ChatSendThread thread = new ChatSendThread(chat.sessionId, text,
                    e_2.u0(), chat.chatId);
            thread.start();

            // Updated after the thread starts, so the next tick compares against the text last
            // sent.
            pendingText = text;
        }

        sendEmptyMessageDelayed(0, 3000);
    }

}

    public void showEmailDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        final EditText input = new EditText(getActivity());
        input.setTypeface(UiUtils.typeface);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lp1.setMargins(UiUtils.dpToPx(16.0F), UiUtils.dpToPx(16.0F), UiUtils.dpToPx(16.0F), 0);
        input.setLayoutParams(lp1);
        if (ChatSupport.LiveChatPrefs.getLivechatEmail() != null) {
            setTextAndCursor(input, ChatSupport.LiveChatPrefs.getLivechatEmail());
        }
        layout.addView(input);
        alert.setView(layout);
        alert.setTitle(R.string.livechat_messages_email_dialog_title);
        alert.setPositiveButton(R.string.livechat_messages_email_send, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                e_2.H0(input);
                final Editable value = input.getText();
                final String email = value.toString();
                boolean check = true;
                if (email.contains(",")) {
                    final String[] emails = email.split(",");
                    for (String e : emails) {
                        if (e.trim().length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(e).find()) {
                            check = false;
                            break;
                        }
                    }
                } else {
                    if (email.trim().length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(email).find()) {
                        check = false;
                    }
                }
                if (check) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getString(R.string.livechat_gdpr_emailconfirm, email));
                    builder.setPositiveButton(R.string.livechat_gdpr_emailconfirm_send, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<String> emails = new ArrayList<String>();
                            if (email.contains(",")) {
                                emails.addAll(Arrays.asList(email.split(",")));
                            } else {
                                emails.add(email);
                            }

                            ChatSendThread thread = new ChatSendThread(chat.chatId, chat.sessionId, emails, new ResultCallback() {

                                @Override
                                public void onResult(String result, int status) {
                                    handleChatError(ChatActionHandler.this, result, status);
                                }

                            });
                            thread.start();
                        }
                    });
                    builder.setNegativeButton(R.string.livechat_gdpr_emailconfirm_change, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reopens the whole dialog, prefilled from the saved email rather than
                            // the text just typed.
                            showEmailDialog();
                        }
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface d) {
                            // Button colors are set in onShow because getButton returns null
                            // before the dialog is shown.
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), R.string.livechat_messages_email_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        final AlertDialog a = alert.create();
        a.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                a.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
            }
        });
        a.show();
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
