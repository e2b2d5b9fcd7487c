package app.articles;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.adapters.DepartmentListAdapter;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.util.LabelFormatter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;
import json.JsonConverter;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatMessageList;
import livechat.ui.ChatTimer;
import livechat.ui.SecondsTimer;
import listeners.ActionCallback;
import listeners.ChatActionListener;
import listeners.ChatListener;
import listeners.ConversationItemActions;
import listeners.SecondsTickListener;
import listeners.TimerTickListener;
import models.ChatMessage;
import models.ChatMessage2;
import models.Department2;
import models.MessageAttachment;
import app.chat2.MessageSender;

public class ChatActionHandler extends ChatFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {
    public ChatMessage chat;
    public Uri attachmentUri = null;
    public boolean formStarted = false;
    public int retryCount = 0;
    public ChatLayoutViews binding;
    public ActionBar actionBar;
    public LinearLayoutManager layoutManager;
    public ChatHandler chatHandler;
    public ChatTimer chatTimer;
    public SecondsTimer secondsTimer;
    public long recordStartTime = 0;
    public boolean attachEnabled = false;
    public WavAudioRecorder audioRecorder;
    public Handler handler;
    public ChatMessageList messageList;
    public String pendingText2 = null;

    public final boolean needsUserInput() {
        boolean needsUserInput = false;

        ChatMessage curChat = chat;
        if (curChat != null && layoutManager != null) {
            // Only the cursor's first row is read. No other row affects the result.
            Cursor cursor = e_2.l0(curChat.chatId,chat.convId);
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    MessageAttachment messageAttachment = null, newAttachment = null;

                    int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String chid = cursor.getString(cursor.getColumnIndex("CHATID"));
                    String convid = cursor.getString(cursor.getColumnIndex("CONVID"));
                    String sender = cursor.getString(cursor.getColumnIndex("SENDER"));
                    String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
                    String msgid = cursor.getString(cursor.getColumnIndex("MSGID"));
                    long stime = cursor.getLong(cursor.getColumnIndex("STIME"));
                    long ctime = cursor.getLong(cursor.getColumnIndex("CTIME"));
                    int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                    int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
                    String text = cursor.getString(cursor.getColumnIndex("TEXT"));
                    boolean is_bot = cursor.getInt(cursor.getColumnIndex("IS_BOT")) == 1;
                    String respondedValue = cursor.getString(cursor.getColumnIndex("RESPONDED_VALUE"));
                    Hashtable hashtable = null;
                    // Parse failures here and in the two blocks below are swallowed, so the fields
                    // keep their null or 0 defaults and the method still returns a value.
                    try {
                        if(!TextUtils.isEmpty(respondedValue)) {
                            hashtable = (Hashtable) JsonConverter.parseJson(respondedValue);
                        }
                    } catch (Exception e) {
                        if (ChatState.isConnected) {
                        }
                    }
                    String metastr = cursor.getString(cursor.getColumnIndex("META"));
                    String mode = null;
                    String urlstr = null;
                    String fileId = null;
                    String blurImg = null;
                    String fileName = null;
                    long size = 0;
                    Hashtable dim = null;
                    Hashtable userInfo = null;
                    Hashtable operatorInfo = null;
                    Hashtable transfer = null;
                    String content = null;
                    boolean hidemail = false;
                    String ratingmessage = null;
                    int rating = 0;
                    long msgtime = 0;
                    long userid = 0;
                    String witType = null;
                    String witmessage = null;
                    try {
                        if(!TextUtils.isEmpty(metastr)) {
                            Hashtable metaHt = (Hashtable) JsonConverter.parseJson(metastr);
                            if (metaHt != null) {
                                Object object = metaHt.containsKey("mode") ? metaHt.get("mode") : null;
                                mode = object != null ? e_2.w0(object) : null;

                                fileId = metaHt.containsKey("fileId") ? e_2.w0(metaHt.get("fileId")) : null;
                                content = metaHt.containsKey("content") ? e_2.w0(metaHt.get("content")) : null;
                                blurImg = metaHt.containsKey("blurimg") ? e_2.w0(metaHt.get("blurimg")) : null;
                                size = metaHt.containsKey("size") ? e_2.g0(metaHt.get("size")) : 0;
                                fileName = metaHt.containsKey("fName") ? e_2.w0(metaHt.get("fName")) : null;

                                object = metaHt.containsKey("url") ? metaHt.get("url") : null;
                                urlstr = object != null ? e_2.w0(object) : null;

                                dim = metaHt.containsKey("dim") ? (Hashtable) metaHt.get("dim") : null;

                                userInfo = metaHt.containsKey("opruser") ? (Hashtable) metaHt.get("opruser") : null;
                                operatorInfo = metaHt.containsKey("userlist") ? (Hashtable) metaHt.get("userlist") : null;
                                transfer = metaHt.containsKey("transferdetails") ? (Hashtable) metaHt.get("transferdetails") : null;
                                hidemail = metaHt.containsKey("hideemailview") ? e_2.C(metaHt.get("hideemailview")) : false;
                                ratingmessage = metaHt.containsKey("ratingmessage") ? e_2.w0(metaHt.get("ratingmessage")) : null;
                                rating = (int) (metaHt.containsKey("rating") ? e_2.b0(metaHt.get("rating")) : 0);
                                msgtime = metaHt.containsKey("msg_time") ? e_2.g0(metaHt.get("msg_time")) : 0;
                                userid = metaHt.containsKey("userid") ? e_2.g0(metaHt.get("userid")) : 0;
                                witType = metaHt.containsKey("type") ? e_2.w0(metaHt.get("type")) : null;
                                witmessage = metaHt.containsKey("comment") ? e_2.w0(metaHt.get("comment")) : null;
                            }
                        }
                    } catch (Exception e) {
                        if (ChatState.isConnected) {

                        }
                    }

                    String msgmetaStr = cursor.getString(cursor.getColumnIndex("MSGMETA"));
                    // A MSGMETA value that is empty or fails to parse leaves the attachment null.
                    // With no attachment, every branch below yields false unless a later check
                    // sets true.
                    try {
                        if(!TextUtils.isEmpty(msgmetaStr)) {
                            Hashtable messageHt = (Hashtable) JsonConverter.parseJson(msgmetaStr);
                            if (messageHt != null) {
                                newAttachment = new MessageAttachment(messageHt);
                            }
                        }
                    } catch (Exception e) {
                        if (ChatState.isConnected) {

                        }
                    }
                    if (newAttachment != null) {
                        messageAttachment = newAttachment;
                    }

                    if (chat.botChat) {
                        // In a bot chat, a type 5 row ends the decision at false and skips every
                        // attachment check.
                        if (type == 5) {
                            needsUserInput = false;
                        } else {
                            // A bot message carrying template content always keeps input open,
                            // whether or not it is pending.
                            boolean customTemplate = is_bot && messageAttachment != null && messageAttachment.template != null && messageAttachment.template.content != null;
                            if (!customTemplate) {
                                if (messageAttachment != null && (messageAttachment.status != null) && (messageAttachment.status).equalsIgnoreCase("pending")) {
                                    // A pending message keeps the input open for three minutes after it was sent.
                                    long curTime = LiveChatHelper.getElapsedSinceStime();
                                    long remTime = curTime - stime;
                                    // Worked example: if the pending message was sent 60,000 ms
                                    // ago, remTime is 60,000 and the handler is rearmed for
                                    // 120,000 ms, the rest of the three-minute window. Any earlier
                                    // message 0 is removed first, so only one re-check stays
                                    // queued.
                                    if (remTime < 3 * 60 * 1000) {
                                        handler.removeMessages(0);
                                        handler.sendEmptyMessageDelayed(0, 3 * 60 * 1000 - remTime);
                                        needsUserInput = true;
                                    } else {
                                        needsUserInput = false;
                                    }
                                } else {
                                    if (messageAttachment != null && messageAttachment.awaitingInput) {
                                        needsUserInput = true;
                                    } else {
                                        needsUserInput = false;
                                    }
                                }
                            } else {
                                needsUserInput = true;
                            }

                            // This check runs after the pending and template branches and can only
                            // raise the result to true. Shown suggestions therefore keep input
                            // open even when an expired pending message set it to false.
                            if (messageAttachment != null && (messageAttachment.showSuggestions && messageAttachment.suggestions != null)) {
                                needsUserInput = true;
                            } else {
                                // A wait_for_user_input response mode counts only when
                                // skipUnsentValidation is false. Like the suggestions check, it
                                // never lowers the result.
                                if (messageAttachment != null && messageAttachment.responseMode != null && messageAttachment.responseMode.equalsIgnoreCase("wait_for_user_input") && !messageAttachment.skipUnsentValidation) {
                                    needsUserInput = true;
                                }
                            }
                        }
                    } else {
                        // Outside bot chats there is no pending timer. Suggestions, awaitingInput
                        // or wait_for_user_input are the only ways to get true.
                        if ((messageAttachment != null && (messageAttachment.showSuggestions && messageAttachment.suggestions != null)) || messageAttachment != null && messageAttachment.awaitingInput) {
                            needsUserInput = true;
                        } else {
                            if (messageAttachment != null && messageAttachment.responseMode != null && messageAttachment.responseMode.equalsIgnoreCase("wait_for_user_input") && !messageAttachment.skipUnsentValidation) {
                                needsUserInput = true;
                            }
                        }
                    }
                }
            }
        }
        // Status 3 or 4 always forces false, whatever the message row says. The result is also
        // false when chat or layoutManager is null, or when the cursor is null or empty.
        return needsUserInput && (chat == null || !(chat.status == 4 || chat.status == 3));
    }


    public final void startChat(final ChatMessage newChat, final String menuid, final Hashtable metaInfo) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        // If newChat is null, two stored fallbacks are tried in turn. If both are null, the method
        // does nothing.
        chat = (newChat == null ? e_2.E("temp_chid") : newChat);
        if (chat == null) {
            chat = e_2.E("trigger_temp_chid");
        }
        if (chat != null) {
            chat.question = menuid;
            boolean isFreeMode = e_2.n1();
            // In free mode the chat is never written through CursorUtility here or in the
            // department paths below.
            if (!isFreeMode) {
                CursorUtility.INSTANCE.o(contentResolver, chat, false);
            }
            // The flag passed to getDepartments is true only for status 5 or 6.
            ArrayList<Department2> departments = DepartmentHelper.getDepartments(chat.status == 6 || chat.status == 5 ? true : false,null);
            // A preset department id skips the selection dialog.
            if (chat.departmentId != null && chat.departmentId.length() > 0) {
                Department2 dept = DepartmentHelper.getDepartment(chat.departmentId);
                saveAndSend(chat, chat.question, e_2.F(), false, dept.isAvailable(), metaInfo);
            } else {
                // A single department is chosen without asking and saved to the chat before
                // sending.
                if (departments.size() == 1) {
                    chat.departmentId = departments.get(0).id;
                    chat.departmentName = departments.get(0).name;
                    if (!isFreeMode) {
                        CursorUtility.INSTANCE.o(getActivity().getContentResolver(), chat, false);
                    }
                    Department2 dept = DepartmentHelper.getDepartment(departments.get(0).id);
                    saveAndSend(chat, chat.question, e_2.F(), false, dept.isAvailable(), metaInfo);
                } else if (departments.size() > 1) {
                    final DepartmentListAdapter adapter = new DepartmentListAdapter(getActivity(), departments);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    RelativeLayout rl = new RelativeLayout(getActivity());
                    rl.setPadding(0, 0, 0, UiUtils.dpToPx(10));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    final ListView departmentList = new ListView(getActivity());
                    departmentList.setLayoutParams(lp);
                    departmentList.setAdapter(adapter);
                    departmentList.setDivider(null);


                    rl.addView(departmentList);

                    TextView lpw = new TextView(getActivity());
                    lpw.setText(R.string.livechat_messages_department);
                    lpw.setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(20), UiUtils.dpToPx(10), 0);
                    lpw.setGravity(Gravity.CENTER);
                    lpw.setTextSize(20);

                    builder.setCustomTitle(lpw);
                    builder.setView(rl);
                    final AlertDialog dialog = builder.create();

                    departmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Department2 d = (Department2) departmentList.getItemAtPosition(i);
                            chat.departmentId = d.id;
                            chat.departmentName = d.name;
                            if (!isFreeMode) {
                                CursorUtility.INSTANCE.o(getActivity().getContentResolver(), chat, false);
                            }
                            // Send first, then dismiss, so the chosen department is saved before
                            // the dialog closes.
                            saveAndSend(chat, chat.question, e_2.F(), false, d.isAvailable(), metaInfo);
                            dialog.dismiss();
                        }
                    });

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling keeps a status 6 chat but clears its question. Any other
                            // chat has its question put back into the input, its stored row
                            // deleted and chat set to null.
                            if (chat.status == 6) {
                                chat.question = "";
                            } else {
                                ChatActionHandler.setTextWithCursorAtEnd(ChatActionHandler.this, binding.msgInput, chat.question);

                                updateSendOrMicButton(false);
                                CursorUtility.INSTANCE.a(getActivity().getContentResolver(),ZohoLDContract.c_2.a,"CHATID=?",new String[]{chat.chatId});
                                chat = null;
                            }
                        }
                    });

                    dialog.show();
                } else {

                    // With no departments, a status 5 chat is kept and moved to status 6 with its
                    // question cleared. Only its type 1 rows are deleted. Any other chat is
                    // dropped together with all its stored rows.
                    if (chat.status == 5) {
                        chat.question = "";
                        chat.status = 6;
                        CursorUtility.INSTANCE.o(getActivity().getContentResolver(), chat, false);
                        CursorUtility.INSTANCE.a(getActivity().getContentResolver(),ZohoLDContract.d_2.a,"CHATID=? AND TYPE =? ",new String[]{chat.chatId, "1"});
                    }else{
                        // The id is kept before chat is cleared because both deletes below need
                        // it.
                        String chatId = chat.chatId;
                        chat = null;
                        e_2.l1();
                        CursorUtility.INSTANCE.a(getActivity().getContentResolver(),ZohoLDContract.c_2.a,"CHATID=?",new String[]{chatId});
                        CursorUtility.INSTANCE.a(getActivity().getContentResolver(),ZohoLDContract.d_2.a,"CHATID=?",new String[]{chatId});
                    }


                    refreshChatUi();
                }
            }
        }
    }

    public final void sendMessage(ChatMessage cchat, ChatMessage2 msg, boolean isOperatorInitiated, boolean isVoice) {

        // The input is cleared first, so it is cleared even when the send below is skipped.
        binding.msgInput.setText("");
        e_2.o1();

        // A voice message is written locally and the list refreshed before any network send, so it
        // shows even while disconnected.
        if (isVoice) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            CursorUtility.INSTANCE.f(contentResolver, msg, false);
            refreshView();
        }
        // The send to the server happens once per conversation id. pendingText2 is set to the
        // convId below, so a repeat call for the same conversation only clears the input and, for
        // voice, stores the message.
        if (!Objects.equals(pendingText2, chat.convId) && cchat.departmentId != null) {
            // The guard above reads chat, while the item is built from cchat. The status flag here
            // is true only when chat.status is 5.
            final com.zoho.livechat.android.comm.a_2 item = new com.zoho.livechat.android.comm.a_2(cchat, msg, chat.status == 5 ? true : false, isOperatorInitiated);
            // When not connected, the item waits in the single commManager slot while polling
            // starts. A later call replaces whatever item was parked there.
            if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
                item.g();
            } else {
                LiveChatHelper.ensurePollingStarted();
                LiveChatHelper.commManager = item;
            }
            pendingText2 = chat.convId;
        }
    }

    public final void showFormAlert() {
        String msg = getString(R.string.livechat_messages_form_alert_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.livechat_common_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The activity may already be detached when OK is pressed.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.getThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(UiUtils.regularFont);
            }
        });
        dialog.show();
        // The message view is looked up after show(), when the dialog content is in place. It may
        // still be null, hence the check.
        TextView dialogMsg = dialog.findViewById(android.R.id.message);
        Typeface font = UiUtils.regularFont;
        if (dialogMsg != null) {
            dialogMsg.setTypeface(font);
        }
    }

    public final void showConsentDialog(final String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.siq_dialog_textview, null);
        builder.setView(view);
        builder.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));

        TextView txt = view.findViewById(R.id.siq_dialog_textview);
        txt.setTypeface(UiUtils.regularFont);
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        String consent = getString(R.string.livechat_gdpr_chatconsent);
        String learnMore = getString(R.string.livechat_gdpr_learnmore);
        final String url = e_2.G();
        // With no URL, only the consent text is shown, with no link.
        if (TextUtils.isEmpty(url)) {
            txt.setText(consent);
        } else {
            SpannableString spannableString = new SpannableString(((LabelFormatter) null).join(consent, " ", learnMore));
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View widget) {
                    e_2.k1(url);
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLACK);
                    ds.setUnderlineText(true);
                }
            };
            // Both spans start at consent.length() + 1, past the consent text and the
            // one-character separator, so only the learn-more text is clickable and
            // accent-colored.
            spannableString.setSpan(clickableSpan, consent.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ChatThemeUtils.getAccentColor(getActivity())), consent.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(spannableString);
        }

        // Cancelling and declining both put msg back into the input so the typed text is kept.
        // Only accept goes to the caller's listener.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ChatActionHandler.setTextWithCursorAtEnd(ChatActionHandler.this, binding.msgInput, msg);
            }
        });

        builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, listener);

        builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChatActionHandler.setTextWithCursorAtEnd(ChatActionHandler.this, binding.msgInput, msg);
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // Button colors are set in onShow because AlertDialog buttons exist only once the dialog
        // is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.getThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.getThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
            }
        });
        dialog.show();
    }

    public final void sendInitialMessage(final Department2 department) {
        // Without a network, only a toast is shown and the chat and stored messages stay
        // unchanged.
        if (UiUtils.isNetworkAvailable()) {
            if (binding != null && binding.msgInput != null) {
                e_2.H0(binding.msgInput);
            }
            chat.departmentId = department.id;
            chat.departmentName = department.name;
            if (getActivity() != null) {
                CursorUtility.INSTANCE.o(getActivity().getContentResolver(), chat, false);
            }
            ContentResolver contentResolver = getActivity().getContentResolver();
            long stime = LiveChatHelper.getElapsedSinceStime();
            // The message is stored as NOTSENT and shown before MessageSender starts. The sender
            // reports back through this handler as its listener.
            ChatMessage2 msg1 = new ChatMessage2(chat.convId, chat.chatId, e_2.w(), e_2.z0(), stime + "", stime, stime, 2, department.name, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
            CursorUtility.INSTANCE.f(contentResolver, msg1, false);
            refreshView();

            MessageSender sender = new MessageSender(chat, e_2.t(), department.name);
            sender.listener = this;
            sender.start();
        } else {
            Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
    }

    public final void resetRecording() {
        recordStartTime = 0;
        attachEnabled = false;
        // Clears any queued message 0 so no earlier callback fires after the reset.
        chatHandler.removeMessages(0);
        formStarted = false;
        if (audioRecorder != null) {
            audioRecorder.b();
            audioRecorder.a();
            // The recorder is nulled after release, so a second reset skips the release calls.
            audioRecorder = null;
        }
    }

}
