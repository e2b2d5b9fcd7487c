/*
 * Runs one chat screen as a fragment: typed text, option taps, voice notes, camera shots and
 * picked files become rows handed to CursorUtility and to sender threads, and the list, input bar,
 * banners and title are rebuilt from the field chat. The chat's integer status picks the path in
 * onMessageSubmit, sendMessageNewChat, startChat and the send helpers, and several of them
 * continue only from a consent dialog's accept button. onCreateView builds binding, and
 * onActivityCreated runs loadChat to choose the chat and create the adapter and handlers. onResume
 * re-reads the chat, registers receiver and restarts timers; onPause unregisters it, cancels the
 * timers and saves the draft.
 */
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
import app.chat.media.ChatRefreshTask;
import app.core2.ChatSupport;
import app.leavemessage.DetectedLanguageThread;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.listeners.ChatListener;
import app.listeners.ConversationItemActions;
import app.listeners.SecondsTickListener;
import app.listeners.TimerTickListener;
import models.ChatMessage;
import models.ChatMessage2;
import models.Department2;
import app.models.FieldInfo;
import models.FormField;
import models.MessageAttachment;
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

import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatTimer;
import livechat.ui.SecondsTimer;
import java.util.Hashtable;
import java.util.Objects;
import java.util.UUID;
import android.content.SharedPreferences;
import app.presentation.ViewModelFactory;
import models.FormField;
import models.MessageAttachment;

import android.content.ContentValues;
import android.os.Message;
import android.text.Editable;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zoho.livechat.android.ViewBotCardImageActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import app.chat.media.OpenChatThread;
import emoji.EmojiParser;
import flags.FeatureFlags;
import app.leavemessage.ChatSendThread;
import app.leavemessage.ConversationTask;
import app.leavemessage.LeaveMessageThread;
import app.leavemessage.ProactiveQuestionThread;
import app.leavemessage.ResultCallback;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Spanned;
import android.webkit.MimeTypeMap;
import androidx.core.content.FileProvider;
import app.leavemessage.CardTask;
import app.leavemessage.FileUploadTask;
import app.models.FieldInfo.FieldOption;
import json.JsonConverter;
import java.io.File;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.ImageUtils;

import livechat.ui.TextColorUtils;
import app.upload.AttachmentManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.InputStream;
import java.text.NumberFormat;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import app.adapters.DepartmentListAdapter;
import app.chat2.MessageSender;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import com.google.android.play.core.assetpacks.b1_2;
import app.adapters.AttachmentAdapter;
import app.chat.media.MediaPlaybackManager;
import app.chat.media.PermissionUtils;
import app.core2.RandomSource;
import models.Attachment;
import app.models.MenuOption;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import android.Manifest;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.provider.MediaStore;
import androidx.core.view.ViewCompat;
import java.io.FileInputStream;
import java.util.TimeZone;

/**
 * Chat screen fragment that reacts to user input, timers and live chat broadcasts for the chat
 * held in chat.
 * It routes each submitted message by the current chat's status: start, normal send, card reply,
 * reopen, or the status 6 and 7 paths. It also drives the consent dialog and the response
 * countdown. It sends messages, resumes or restarts chats on load, polls the typed draft and runs
 * the transcript email dialog. It previews and sends shared images and files, sets the action bar
 * title from the chat state, and formats the queue wait-time banner. It handles attachment picking
 * and camera results, the end-chat and email-transcript menu items, permission results, and the
 * queue, response and end-chat timers; hold-to-record voice notes, camera capture, and sending text
 * behind GDPR consent.
 */
public class ChatActionHandler extends BaseArticlesFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {
    public static final int CONFIRM_REQUEST = 303;
    /**
     * Views of the inflated chat layout. onCreateView assigns it, so every method here that
     * touches binding, which is nearly all of them, must run after the view exists; isInputEmpty
     * is the only reader that checks it for null.
     */
    public ChatLayoutViews binding;
    /**
     * Drives the recording clock. onTouch sends its first message when a press starts,
     * MessageHandler reposts every 100 ms while recording is on, and resetRecording removes
     * anything still queued so the clock stops with the recording.
     */
    public MessageHandler chatHandler;
    /**
     * Vertical layout manager with reverse layout on, so position 0 is the bottom row; refreshView
     * copies getReverseLayout() into the adapter. The end-chat broadcast and loadChat for statuses
     * 3 and 4 replace it with a fresh instance of the same kind.
     */
    public LinearLayoutManager layoutManager;

    /**
     * The chat shown on screen. Many paths replace it with a fresh lookup (e_2.E by chat id, e_2.H
     * by conversation id, a cursor in onResume) rather than editing a shared copy. It is null
     * before any chat exists, and some cancel paths in startChat set it back to null, so readers
     * must expect both.
     */
    public ChatMessage chat;
    /**
     * Created once in loadChat. refreshView later swaps its cursor and chat and calls
     * notifyDataSetChanged instead of building a new adapter, so the list keeps its scroll state
     * across refreshes.
     */
    public MessageAdapter adapter;
    /**
     * Last draft text DraftWatchHandler handed on. It is compared ignoring case, so only a changed
     * draft goes out again, and onTextChanged starts the poll only while this is still empty,
     * which is at most once per fragment unless the draft is cleared to "".
     */
    public String pendingText = "";
    /**
     * File URI of the current voice recording. onTouch sets it when a press starts and reads it on
     * release to find the recorded file.
     */
    public Uri attachmentUri = null;
    /**
     * True from a record press until resetRecording. While set, updateInputState leaves the input
     * rows as they are so the recording bar stays visible, and the slide-to-cancel path uses it to
     * know a recording is running.
     */
    public boolean formStarted = false;
    /**
     * Raw X of the finger when recording started; the slide-to-cancel distance on each move is
     * measured leftward from this point.
     */
    public int pendingCount = 0;
    /**
     * Slide distance at which the cancel hint has faded to nothing: a quarter of the send view's
     * right edge X. Example: a view at x 800 with width 100 gives (800 + 100) / 4 = 225 pixels.
     */
    public int retryCount = 0;
    /**
     * Recorder for the current hold-to-record press. onTouch builds and starts it on press;
     * resetRecording runs its b() and a() and drops the reference.
     */
    public WavAudioRecorder audioRecorder;
    /**
     * Wall-clock time the press started; MessageHandler subtracts it from the current time to draw
     * the elapsed recording time.
     */
    public long recordStartTime = 0L;
    /**
     * Counts MessageHandler ticks, one per 100 ms, not seconds. On release the note is sent only
     * when this reaches 10, about one second of recording.
     */
    public int elapsedSeconds = 0;
    /**
     * Tick limit for one recording. At 100 ms per tick, 3600 ticks is about 360 seconds, six
     * minutes; MessageHandler then fakes a finger release.
     */
    public int maxRecordSeconds = 3600;
    /**
     * End-chat countdown created by startCountdown2, with this fragment added to its listeners.
     * The end-chat broadcasts and onPause cancel it.
     */
    public SecondsTimer endChatTimer;
    /**
     * Queue-wait countdown created by startCountdown. refreshView cancels it whenever the queue
     * banner is hidden, and onPause cancels it too.
     */
    public SecondsTimer countDownTimer;
    /**
     * Response-time countdown created by startResponseTimer with this fragment as listener; the
     * end-chat broadcast, the EndWaitingTimer broadcast and onPause cancel it.
     */
    public ChatTimer chatTimer;
    /**
     * Keeps MessageHandler ticking: onTouch sets it on press, resetRecording clears it, and the
     * clock stops at the next tick.
     */
    public boolean attachEnabled = false;
    /**
     * The attachment menu dialog most recently built by onClick; kept in a field so the row
     * listener can close it.
     */
    public AlertDialog dialog = null;
    /**
     * Conversation id of the chat sendMessage last handed to a start request. A second call for
     * the same conversation is skipped, so repeated sends on one screen do not start the same
     * conversation twice.
     */
    public String pendingText2 = null;

    /**
     * DraftWatchHandler created in loadChat; onTextChanged sends it the first message that starts
     * the three-second draft poll.
     */
    public Handler handler;
    /**
     * ChatRefreshHandler created in loadChat. needsUserInput schedules it for the moment a pending
     * bot action's three-minute window ends, so the input unlocks without any other event.
     */
    public Handler handler2;
    /**
     * Support action bar taken from the hosting activity in onActivityCreated. The title, the
     * typing subtitle and the toolbar colour are set on it, so it must exist before receiver or
     * updateTitle runs.
     */
    public ActionBar actionBar;
    public RecyclerView messageList;
    public WavAudioRecorder waveRecorder;
    public String text = "";
    public Uri uri = null;
    public boolean enablePrechat = false;
    public int questionCount = 0;
    public long startTime = 0L;
    public int count = 0;
    /**
     * Cancelled together with the other timers in onPause.
     */
    public SecondsTimer actionsMenu;
    public SecondsTimer secondsTimer;
    public RecyclerView timerRecyclerView;

    /**
     * Puts text back into an input and moves the cursor after its last character. The consent and
     * department dialogs use it to restore the visitor's message when they are cancelled or
     * declined. The fragment parameter is not read.
     */
    public static void setTextWithCursorAtEnd(ChatActionHandler fragment, EditText et, String text) {
        et.setText(text);
        et.setSelection(et.length());
    }

    /**
     * Handles "receivelivechat" local broadcasts. onResume registers it and onPause unregisters
     * it, so it only acts while the screen is in front. The "message" extra names a command; every
     * command first refreshes the title, then the branches below act on it.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String command = intent.getStringExtra("message");
            updateTitle();
            // refreshchat carries a chat id in "chid"; without one nothing more happens. Only
            // broadcasts about the shown chat, or about a chat that replaces a temp chat, change
            // the screen.
            if (command != null && command.equalsIgnoreCase("refreshchat")) {
                String loadchid = intent.getStringExtra("chid");
                if (loadchid == null) {

                } else {
                    // Adopt the broadcast's chat when none is shown, when the shown chat has no
                    // id, or when it still has a temp id and e_2.V0() is false. Because && binds
                    // tighter than ||, the V0 check applies only to the temp-id case. A "sentmail"
                    // broadcast never swaps the chat here.
                    if ((chat == null || chat.chatId == null || (chat.chatId.equalsIgnoreCase("temp_chid") || chat.chatId.equalsIgnoreCase("trigger_temp_chid")) && !e_2.V0()) && !intent.hasExtra("sentmail")) {
                        chat = e_2.E(loadchid);
                    }
                    // From here the broadcast is about the shown chat, which is read again so
                    // status, timer and queue fields are current before any branch uses them.
                    if (chat != null && loadchid.equalsIgnoreCase(chat.chatId)) {
                        chat = e_2.E(loadchid);
                        // endchat: hide the timer row and cancel all three countdowns, then give
                        // the list a fresh reversed layout manager before refreshChatUi redraws,
                        // and scroll to position 0, the bottom row of a reversed list.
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
                            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
                            binding.chatMessagesRecycler.setLayoutManager(layoutManager);
                            refreshChatUi();
                            if (adapter != null) {
                                layoutManager.scrollToPosition(0);
                            }
                        } else if (intent.hasExtra("sentmail")) {
                            // Result of the transcript email request started in showEmailDialog:
                            // true shows the success toast, false or a missing value the failure
                            // toast, and the list is refreshed either way.
                            boolean sent = intent.getBooleanExtra("sentmail", false);
                            if (sent) {
                                Toast.makeText(getContext(), R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show();
                            }
                            refreshView();
                        } else if (intent.hasExtra("StartWaitingTimer")) {
                            // The response countdown starts only with a stored waiting start time
                            // above zero and a positive e_2.T(); otherwise the broadcast changes
                            // nothing on screen.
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

                        // Separate from the command branches above: the same refreshchat broadcast
                        // may carry istranslated, which opens the translation consent dialog for
                        // the language in "lang".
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
                            // The learn-more link comes from the usage-notice entry in the e_2.v()
                            // table; with no table, no entry or an empty url the dialog shows only
                            // the consent text.
                            Hashtable<String, Object> globalProperties = e_2.v();
                            if (globalProperties != null && globalProperties.containsKey("notify_googletranslator_usage")) {
                                privacyprop = ((Hashtable<String, Object>) globalProperties.get("notify_googletranslator_usage"));
                                url = e_2.w0(privacyprop.get("url"));
                            }

                            if (TextUtils.isEmpty(url)) {
                                msg.setText(consenttxt);
                            } else {
                                // The link covers only the learn-more words: the span starts after
                                // the consent text and the one separating space. Example: a
                                // 40-character consent text puts the span from 41 to the end of
                                // the string.
                                String labelsFatContentStr = LabelFormatter.concat(consenttxt, " ", learnmore);
                                SpannableString fatContentspannableStr = new SpannableString(labelsFatContentStr);
                                String finalUrl = url;
                                ClickableSpan clickableSpan = new ClickableSpan() {

                                    @Override
                                    public void onClick(View widget) {
                                        e_2.k1(finalUrl);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(ChatThemeUtils.resolveAccentColor(getActivity()));
                                        ds.setUnderlineText(true);
                                    }
                                };
                                fatContentspannableStr.setSpan(clickableSpan, consenttxt.length() + " ".length(), fatContentspannableStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                fatContentspannableStr.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), consenttxt.length() + " ".length(), fatContentspannableStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                msg.setText(fatContentspannableStr);
                            }
                            // Accept hands the chosen language to DetectedLanguageThread with true
                            // only when e_2.Z() is 2; for any other value the button just closes
                            // the dialog.
                            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    if (e_2.Z() == 2) {
                                        DetectedLanguageThread thread = new DetectedLanguageThread(chat.conversationId, lang, true);
                                        thread.start();
                                    }
                                }
                            });
                            // A decline button exists only when e_2.Z() is 2; it hands the same
                            // conversation and language to DetectedLanguageThread with false.
                            if (e_2.Z() == 2) {
                                builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        DetectedLanguageThread thread = new DetectedLanguageThread(chat.conversationId, lang, false);
                                        thread.start();
                                    }
                                });
                            }
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    b.setTextColor(ChatThemeUtils.resolveAccentColor(getActivity()));
                                }
                            });
                            // Tapping outside cannot close the dialog, so the visitor has to press
                            // a button.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    } else if (intent.hasExtra("offlinecase")) {
                        chat = e_2.E(loadchid);
                        refreshChatUi();
                    }
                }
            } else if (command != null && command.equalsIgnoreCase("refreshchatlist")) {
                // refreshchatlist only redraws the list and the input bar; the chat itself is not
                // looked up again.
                refreshView();
                updateInputState();
            } else {
                // For all other commands, a shown chat with status 4 ignores the broadcast
                // entirely. A null chat falls through to the command checks below.
                if (chat == null) {
                }
                else if (chat.status == 4) {
                    return;
                }

                // closeui finishes the hosting activity when there is one; any exception while
                // finishing is swallowed.
                if (command.equalsIgnoreCase("closeui")) {
                    try {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        boolean debug = ChatState.isDebugEnabled;
                    }
                } else if (command.equalsIgnoreCase("checkandshareScreenshot")) {
                    // checkandshareScreenshot sends the screenshot file waiting in FeatureFlags,
                    // if there is one.
                    sendPendingImage();
                } else if (command.equalsIgnoreCase("setTitle")) {
                    updateTitle();
                } else if (command.equalsIgnoreCase("chattimerstart")) {
                    // chattimerstart: the start time and duration arrive as strings and are
                    // converted with e_2.g0 and e_2.b0, the end-chat countdown starts, and a
                    // refreshchat broadcast for the same chat follows so every screen showing it
                    // redraws.
                    long endTimerStart = e_2.g0(intent.getStringExtra("endtimerstart"));
                    int endTimerTime = e_2.b0(intent.getStringExtra("endtimertime"));
                    String chid = intent.getStringExtra("chid");
                    startCountdown2(endTimerStart, endTimerTime);
                    Intent backintent = new Intent("receivelivechat");
                    backintent.putExtra("message", "refreshchat");
                    backintent.putExtra("chid", chid);
                    LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(backintent);
                } else if (command.equalsIgnoreCase("endchattimer")) {
                    // endchattimer hides the timer row, stops the end-chat countdown and redraws
                    // the list.
                    binding.timerLayout.setVisibility(View.GONE);
                    if (endChatTimer != null) {
                        endChatTimer.cancel();
                    }
                    refreshView();

                } else if (command.equalsIgnoreCase("ontyping")) {
                    String typingChid = intent.getStringExtra("chid");
                    boolean istyping = intent.getBooleanExtra("typing", false);
                    // The typing subtitle shows only when the event's chid equals this chat's
                    // visitId, typing is true and the status is neither 3 nor 4; every other
                    // typing event clears the subtitle.
                    if (typingChid != null && chat != null && typingChid.equalsIgnoreCase(chat.visitId) && istyping && chat.status != 4 && chat.status != 3) {
                        actionBar.setSubtitle(R.string.livechat_messages_operator_typing);
                    } else {
                        actionBar.setSubtitle(null);
                    }
                } else if (command.equalsIgnoreCase("onInvalidOperation")) {
                    // onInvalidOperation, also broadcast by resumeChat when a chat cannot be
                    // resumed, shows the chat request failure toast.
                    Toast.makeText(ChatSupport.manager.context, R.string.livechat_messages_alert_chatreqfailure, Toast.LENGTH_SHORT).show();
                } else if (command.equalsIgnoreCase("wmsconnect")) {
                    // wmsconnect re-evaluates the send and attach buttons, clears the subtitle and
                    // redraws the list.
                    updateSendOrMicButton(false);
                    updateAttachButton();
                    actionBar.setSubtitle(null);
                    refreshView();
                } else if (command.equalsIgnoreCase("networkstatus")) {
                    // networkstatus re-runs updateInputState, which also refreshes the send button
                    // for the new network state.
                    updateInputState();
                }
            }
        }
    };

    /**
     * Removes an unknown conversation locally and hands the error to the UI thread.
     */
    public static void handleConversationError(ChatActionHandler fragment, String chid, int err_code) {
        ChatMessage chat = fragment.chat;
        // Results for any chat id other than the shown chat's are ignored. The local removal
        // through CursorUtility runs only for the invalid-conversation code; every matching code,
        // that one included, is then passed to ConversationDeletedRunnable on the UI thread,
        // because these results arrive from worker threads.
        if (chat != null && Objects.equals(chat.chatId, chid)) {
            if (err_code == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
                String resid = e_2.w0(fragment.chat.visitorId);
                CursorUtility.INSTANCE.b(resolver, resid, chid, true);
            }
            fragment.getActivity().runOnUiThread(new ConversationDeletedRunnable(fragment, err_code));
        }
    }

    /**
     * Starts a first chat from typed text. A new ChatMessage gets a random UUID and the fixed id
     * "temp_chid", its first line is stored as a NOTSENT row, and then the text is either sent at
     * once or the pre-chat form is started instead.
     */
    public final void startChat(String loadmsg) {
        ContentResolver res = getActivity().getContentResolver();
        String uuid = UUID.randomUUID().toString();

        final ChatMessage mes = new ChatMessage(uuid, "temp_chid", null, LiveChatHelper.getElapsedSinceStime(), 1);

        mes.question = loadmsg;

        // Name shown for the sender when the form is skipped: the current form field's senderName,
        // else the config's coroutineScope value, else the default introduction string; a blank
        // value counts as missing at each step.
        String visitordepname = null;
        final FormField form = ChatState.currentChat;
        final ViewModelFactory prechatFormViewModel = ChatState.config;

        if ((form != null)) {
            visitordepname = form.senderName;

            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
            }
        }
        else if (prechatFormViewModel != null) {
                visitordepname = (String) prechatFormViewModel.coroutineScope;
                if (visitordepname == null || visitordepname.trim().isEmpty()) {
                    visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
                }
        }

        final CursorUtility cu = CursorUtility.INSTANCE;
        // mes is handed to CursorUtility first; chat is then looked up again by "temp_chid",
        // falling back to "trigger_temp_chid", so the field refers to the looked-up chat rather
        // than to mes.
        cu.o(res, mes, false);

        chat = e_2.E("temp_chid");
        if (chat == null) {
            chat = e_2.E("trigger_temp_chid");
        }

        // The visitor's first line as a NOTSENT row of type 1, using the chat's creation time as
        // its id and both times.
        ChatMessage2 sentadapter = new ChatMessage2(mes.conversationId, "temp_chid", e_2.w(), e_2.z0(), String.valueOf(mes.createdTime), mes.createdTime, mes.createdTime, 1, mes.question, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
        cu.f(res, sentadapter, false);

            // The form is skipped when skipPreChatForm is set or e_2.F0 or e_2.G0 accepts the
            // current form or config. The first entry of getFilteredDepartments(false, null) then
            // becomes the department, so that list must not be empty on this path.
            if (ChatState.skipPreChatForm || e_2.F0(form) || e_2.G0(prechatFormViewModel)) {

                boolean skipForm = ChatState.skipPreChatForm;
                // skipPreChatForm is one-shot: it is cleared before use, and only when it was set
                // does the computed sender name go onto the chat.
                ChatState.skipPreChatForm = false;
                Department2 department = (Department2) DepartmentHelper.getFilteredDepartments(false, null).get(0);
                mes.departmentId = department.id;
                mes.departmentName = department.name;
                if(skipForm) {
                    mes.senderName = visitordepname;
                }
                mes.lastMessage = loadmsg;
                mes.updatedTime = LiveChatHelper.getElapsedSinceStime();
                cu.o(res, mes, false);
                chat = e_2.E("temp_chid");
                // Consent and sending go through sendWithConsent; the row passed is e_2.q0 of the
                // conversation, not the row built above.
                sendWithConsent(mes, e_2.q0(mes.conversationId), false, false);

            } else {

                // With a form to fill, sendPreChatForm(false) posts the form's opening rows
                // instead of sending the text.
                sendPreChatForm(false);
            }
    }

    /**
     * Used for status 7 and for file shares made in that status. When both e_2.V0() and e_2.W0()
     * hold, the visitor only sees the form alert and nothing is stored.
     */
    public final void startChatWithMessage(String message) {
        if (e_2.V0() && e_2.W0()) {
            showFormAlert();
            return;
        }
        if (e_2.W0()) {
            // A form that only asks for the department goes through the regular consent flow
            boolean departmentOnly = false;
            // departmentOnly becomes true only when the chat already has a department and the
            // config holds exactly one view model whose field type is "department"; in that case
            // the form step is skipped.
            if (chat != null && chat.departmentId != null) {
                ViewModelFactory questionSet = ChatState.config;
                departmentOnly = questionSet != null && questionSet.viewModels != null && ((java.util.ArrayList) questionSet.viewModels).size() == 1
                        && ((FormField) ((java.util.ArrayList) questionSet.viewModels).get(0)).fieldInfo.type.equals("department");
            }
            // A real form: the question and its NOTSENT row are stored and the row's time saved as
            // proactive_question_time. Then either the proactive question goes out at once
            // (isOpen) or the form starts.
            if (!departmentOnly) {
                ContentResolver contentResolver = getActivity().getContentResolver();
                chat.draft = "";
                chat.status = 1;
                chat.question = message;
                CursorUtility.INSTANCE.o(contentResolver, chat, false);
                long req_id = LiveChatHelper.getElapsedSinceStime();
                ChatMessage2 msg = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 1, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
                // The same time value is the row's id and the proactive_question_time preference,
                // which sendProactiveQuestion reads back as the question's time.
                String proactiveReqid = String.valueOf(req_id);
                SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
                editor.putString("proactive_question_time", proactiveReqid);
                editor.apply();
                CursorUtility.INSTANCE.f(contentResolver, msg, false);
                // isOpen is one-shot: it is cleared, the first department from
                // getFilteredDepartments(false, null) is put on the chat, and the question goes
                // out without a form.
                if (ChatState.isOpen) {
                    ChatState.isOpen = false;
                    Department2 dept = (Department2) DepartmentHelper.getFilteredDepartments(false, null).get(0);
                    chat.departmentId = dept.id;
                    chat.departmentName = dept.name;
                    CursorUtility.INSTANCE.o(contentResolver, this.chat, false);
                    sendProactiveQuestion(chat);
                    return;
                }
                SharedPreferences.Editor edit = UiUtils.getPreferences().edit();
                // proactive_form_context_started records that this form was started from a
                // proactive question.
                edit.putBoolean("proactive_form_context_started", true);
                edit.apply();
                sendPreChatForm(false);
                return;
            }
        }
        // Department-only form or no form: the question is put on the chat, then consent is asked
        // or the question goes out directly.
        chat.draft = "";
        chat.status = 1;
        chat.question = message;
        int intValue = e_2.F();
        SharedPreferences defaultSharedPreferences = UiUtils.getPreferences();
        boolean isAccepted = defaultSharedPreferences.getBoolean("chat_gdpr_consent", false);
        // The consent dialog appears only when e_2.F() is 1 and chat_gdpr_consent was never saved;
        // otherwise consent is saved and the proactive question is sent straight away.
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
                String label = LabelFormatter.concat(text, " ", learnmore);
                SpannableString span = new SpannableString(label);
                // The learn-more span starts one character after the consent text, past the single
                // space. Example: a 30-character text gives a span from 31 to the end.
                span.setSpan(new LinkClickableSpan(this, weburl), 1 + text.length(), span.length(), 33);
                span.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), text.length() + 1, span.length(), 18);
                textview.setText(span);
            }
            // Accept is handled by ResendClickListener and decline by ClearMessagesClickListener,
            // both given the current chat.
            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new ResendClickListener(this, this.chat));
            builder.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new ClearMessagesClickListener(this, this.chat));
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new ButtonColorOnShowListener(this, dialog));
            dialog.show();
        } else {
            // saveGdprConsent also hands chat to CursorUtility, so the draft, status and question
            // set above reach the stored row before the proactive question goes out.
            saveGdprConsent();
            sendProactiveQuestion(this.chat);
        }
    }

    /**
     * Clears the input and queues the form's opening rows as ChatRefreshTask jobs on
     * LiveChatAdapter's executor. With isRestart and a chat, the chat's sender name, callback flag
     * and sender id are reused; otherwise they start as none, false and "form_sender".
     */
    public final void sendPreChatForm(final boolean isRestart) {
        binding.msgInput.setText("");
        String visitordepname = null;
        final FormField form = ChatState.currentChat;

        // With a current form field, one row carries the field's question together with its
        // options (values) or its department name.
        if ((form != null)) {
            boolean iscallback = false;
            String name = null;
            String dept = "form_sender";
            if (isRestart && chat != null) {
                name = chat.senderName;
                iscallback = chat.isCallback;
                dept = chat.senderId;
            }

            // A blank sender id falls back to "form_sender" even on a restart.
            if (dept == null || dept.trim().isEmpty()) {
                dept = "form_sender";
            }
            // Name precedence: the chat's senderName on a restart, then the form's senderName,
            // then the default introduction string; blank counts as missing at each step.
            visitordepname = name;
            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = form.senderName;
            }
            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
            }

            e_2.p1();

            FieldInfo fail = form.fieldInfo;
            // A field with neither values nor a department posts nothing, and a field with no
            // fieldInfo posts nothing either.
            if (fail != null) {
                if (fail.values != null) {
                    long time = LiveChatHelper.getElapsedSinceStime();
                    // The row's time is one more than the current elapsed time, and it uses the
                    // chat's conversation and chat ids, so chat must be set before this runs.
                    LiveChatAdapter.b.a.execute(new ChatRefreshTask(form.message, ++time, chat.conversationId, chat.chatId, visitordepname, e_2.k0(form.fieldInfo), 2, null, iscallback, dept));

                } else if (fail.department != null) {
                    long time = LiveChatHelper.getElapsedSinceStime();
                    String dname = form.fieldInfo.department.name;
                    LiveChatAdapter.b.a.execute(new ChatRefreshTask(form.message, ++time, chat.conversationId, chat.chatId, visitordepname, e_2.k0(form.fieldInfo), 2, dname, iscallback, dept));
                }
            }
        } else {
            // No form field: a greeting row and then an inline form prompt row are posted, using
            // the config's name and greeting with string fallbacks.
            e_2.p1();
            final ViewModelFactory prechatFormViewModel = ChatState.config;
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
                visitordepname = (String) prechatFormViewModel.coroutineScope;
            }

            if (visitordepname == null || visitordepname.trim().isEmpty()) {
                visitordepname = getString(R.string.livechat_messages_prechatform_introduction_name);
            }
            long time = LiveChatHelper.getElapsedSinceStime();
            // Both rows carry an attachment whose only entry is hide_input set to true.
            Hashtable<String, Object> hidemsg = new Hashtable<String, Object>();
            hidemsg.put("hide_input", true);
            MessageAttachment attach = new MessageAttachment(hidemsg);
            String greetingsmessage = null;
            if (prechatFormViewModel != null && prechatFormViewModel.webViews != null) {
                // A blank greeting in the config, or no config greeting at all, falls back to the
                // default greeting string.
                greetingsmessage = ((String) prechatFormViewModel.webViews).trim().isEmpty() ? getString(R.string.livechat_messages_prechatform_introduction_greeting_message) : (String) prechatFormViewModel.webViews;
            } else {
                greetingsmessage = getString(R.string.livechat_messages_prechatform_introduction_greeting_message);
            }

            // The two rows get times now + 1 and now + 2, so the greeting always sorts before the
            // prompt; example: now 5000 gives 5001 and 5002.
            ChatRefreshTask task = new ChatRefreshTask(greetingsmessage, ++time, chat.conversationId, chat.chatId, visitordepname, attach, 2, null, iscallback, dept);
            LiveChatAdapter.b.a.execute(task);

            // The prompt row uses type 31 where the greeting used type 2.
            task = new ChatRefreshTask(getString(R.string.livechat_messages_prechatform_inline_message), ++time, chat.conversationId, chat.chatId, visitordepname, attach, 31, null, iscallback, dept);
            LiveChatAdapter.b.a.execute(task);
        }
    }

    /**
     * Queue-wait countdown. The e_2.x0 result is multiplied by 1000 and given to a new
     * SecondsTimer with a 1000 step; example: 90 gives 90000. A result of zero or less runs a
     * fixed 60000 timer instead. Any running countdown is cancelled first so the replaced timer
     * stops.
     */
    public final void startCountdown(long createdTime, int responseTime) {
        int responseTimeInMilliSeconds = e_2.x0(createdTime, responseTime);
        if (responseTimeInMilliSeconds > 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new SecondsTimer(responseTimeInMilliSeconds * 1000, 1000L);
            countDownTimer.listeners.add(this);
            countDownTimer.start();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new SecondsTimer(60000L, 1000L);
            countDownTimer.listeners.add(this);
            countDownTimer.start();
        }
    }

    /**
     * Routes a message submitted while a form runs in the conversation. With no chat,
     * startChat(String) begins one; otherwise chat.status picks the branch below.
     */
    public final void onMessageSubmit(String message) {
        text = "";
        ContentResolver resolver = getActivity().getContentResolver();
        if (this.chat == null) {
            startChat(message);
            refreshView();
            updateInputState();
        } else {
            switch (this.chat.status) {
                case 1:
                case 5: {
                    // Statuses 1 and 5 with e_2.V0(): the answer is checked against the validation
                    // on the last message (e_2.e0). A failed check keeps the text in the input and
                    // shows the validator's message as a toast.
                    if (e_2.V0()) {
                        ChatMessage2 msg1 = e_2.e0(this.chat.chatId);
                        boolean validation = true;
                        String valmessage = null;
                        if (msg1 != null) {
                            MessageAttachment.Validation e2 = (msg1.meta == null || msg1.meta.input == null) ? null : msg1.meta.input.validation;
                            if (e2 != null) {
                                validation = e2.validate(message);
                                valmessage = e2.errorMessage;
                            }
                        }
                        // A valid answer is stored as a type 2 NOTSENT row, and the list redraws.
                        // Then a MessageSender thread gets the chat, e_2.t() and the text, with
                        // this fragment as its listener.
                        if (validation) {
                            this.chat.draft = "";
                            CursorUtility.INSTANCE.o(resolver, this.chat, false);
                            binding.msgInput.setText("");

                            long req_id = LiveChatHelper.getElapsedSinceStime();
                            CursorUtility.INSTANCE.f(resolver, new ChatMessage2(this.chat.conversationId, this.chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 2, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null), false);
                            FormField currentQuestion = ChatState.currentChat;
                            if (currentQuestion != null) {
                                // The current form field's input key picks where the answer is
                                // also saved: visitor_name, visitor_email or visitor_phone go to
                                // the matching LiveChatPrefs entry; other keys are not saved.
                                String field = currentQuestion.fieldInfo.input.key;
                                if (field.equalsIgnoreCase("visitor_name")) {
                                    ChatSupport.LiveChatPrefs.setLivechatName(message);
                                } else if (field.equalsIgnoreCase("visitor_email")) {
                                    ChatSupport.LiveChatPrefs.setLivechatEmail(message);
                                } else if (field.equalsIgnoreCase("visitor_phone")) {
                                    ChatSupport.LiveChatPrefs.setLivechatPhone(message);
                                }
                            }

                            refreshView();

                            MessageSender thread = new MessageSender(this.chat, e_2.t(), message);
                            thread.listener = this;
                            thread.start();
                            break;
                        } else {
                            Toast.makeText(getContext(), valmessage, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    // Statuses 1 and 5 without e_2.V0(): the chat keeps the text as its question.
                    this.chat.draft = "";
                    this.chat.question = message;
                    CursorUtility.INSTANCE.o(resolver, this.chat, false);
                    this.binding.msgInput.setText("");
                    long req_id = LiveChatHelper.getElapsedSinceStime();
                    ChatMessage2 msg = new ChatMessage2(this.chat.conversationId, this.chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 2, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);

                    // Direct path: with a CONNECTED adapter and a chat id other than both temp
                    // ids, the row is stored, shown and handed to a leavemessage MessageSender at
                    // once. Otherwise it goes through sendWithConsent with resend true, which
                    // stores it there.
                    if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED && !this.chat.chatId.equalsIgnoreCase("temp_chid") && !this.chat.chatId.equalsIgnoreCase("trigger_temp_chid")) {
                        CursorUtility.INSTANCE.f(resolver, msg, false);
                        refreshView();
                        new app.leavemessage.MessageSender(this.chat.chatId, msg, null, this.chat.visitId).start();
                        break;
                    }

                    sendWithConsent(this.chat, msg, false, true);
                    break;
                }
                case 2: {
                    // Status 2: when e_2.o() and e_2.E0(message) hold, the masking prompt asks
                    // first; OK sends e_2.h0(message) and Cancel sends the text unchanged, both as
                    // card replies.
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
                                alert.getButton(-2).setTextColor(ChatThemeUtils.resolveAccentColor(getActivity()));
                                alert.getButton(-1).setTextColor(ChatThemeUtils.resolveAccentColor(getActivity()));
                            }
                        });
                        alert.show();
                        break;
                    } else {
                        // Otherwise validation applies only when the last message reports
                        // hasValidation(). A pass clears the draft and sends the text as a card
                        // reply; a failure shows the validator's message and keeps the text.
                        boolean validation = true;
                        String valmessage = null;
                        ChatMessage2 msg1 = e_2.e0(this.chat.chatId);
                        if (msg1 != null && msg1.hasValidation()) {
                            MessageAttachment.Validation e2 = (msg1.meta == null || msg1.meta.input == null) ? null : msg1.meta.input.validation;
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
                // Statuses 3 and 4 reopen the chat: the title resets, the attender fields are
                // cleared, and a type 5 row with mode REOPEN is added. The message is stored as a
                // type 1 row, the status becomes 1, and a refreshchat broadcast makes every open
                // screen, this one included, redraw.
                case 3:
                case 4: {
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
                    // properties holds only "mode", so the row's text argument is always null
                    // here.
                    CursorUtility.INSTANCE.p(appResolver, new ChatMessage2(this.chat.conversationId, this.chat.chatId, "", null, null, LiveChatHelper.getElapsedSinceStime(), 0L, 5, properties.containsKey("msg") ? e_2.w0(properties.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, new Attachment(properties), null));
                    long req_id = LiveChatHelper.getElapsedSinceStime();
                    CursorUtility.INSTANCE.f(resolver, new ChatMessage2(this.chat.conversationId, this.chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 1, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null), false);
                    this.chat.lastModified = LiveChatHelper.getElapsedSinceStime();
                    this.chat.status = 1;

                    CursorUtility.INSTANCE.o(appResolver, this.chat, false);
                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "refreshchat");
                    intent.putExtra("chid", this.chat.chatId);
                    LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
                    CursorUtility.INSTANCE.a(resolver, ZohoLDContract.d_2.a, "MSGID=? AND CHATID=?", new String[]{"feedback_message_id", this.chat.chatId});

                    requestFile(message, String.valueOf(req_id));
                    break;
                }
                // Status 6 goes through sendMessage2 and status 7 through startChatWithMessage;
                // both clear the input first and redraw afterwards.
                case 6:
                    this.binding.msgInput.setText("");
                    sendMessage2(message);
                    refreshView();
                    updateInputState();
                    break;
                case 7:
                    this.binding.msgInput.setText("");
                    startChatWithMessage(message);
                    refreshView();
                    updateInputState();
                    break;
                // Other statuses drop the submission and leave the text in the input.
                default:
                    break;
            }
        }
    }

    /**
     * Routes a message from the send button when no form step is due, with the same status split
     * as onMessageSubmit. Differences: a new temp chat is built here, rows are stored only while
     * e_2.n1() is false, and statuses 1 and 5 skip form validation.
     */
    public final void sendMessageNewChat(String message) {
        text = "";
        final ContentResolver contentResolver = getActivity().getContentResolver();
        if (chat == null) {
            String chid = UUID.randomUUID().toString();
            ChatMessage tempChat = new ChatMessage(chid, "temp_chid", null, LiveChatHelper.getElapsedSinceStime().longValue(), 1);
            tempChat.question = message;
            tempChat.lastModified = LiveChatHelper.getElapsedSinceStime();

            // With e_2.n1() the temp chat is kept only in memory as chat; otherwise it is handed
            // to CursorUtility. Either way startChat receives tempChat itself, so no temp-id
            // lookup happens.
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
                    long req_id = LiveChatHelper.getElapsedSinceStime();
                    ChatMessage2 msg = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 2, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
                    // The chat keeps the message as its question, so a consent-gated or
                    // department-gated start can still send it.
                    chat.question = msg.text;

                    if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED && !chat.chatId.equalsIgnoreCase("temp_chid") && !chat.chatId.equalsIgnoreCase("trigger_temp_chid")) {
                        CursorUtility.INSTANCE.f(contentResolver, msg, false);
                        refreshView();
                        // The input is cleared here only on the direct path; on the consent path
                        // sendMessage clears it.
                        binding.msgInput.setText("");
                        new app.leavemessage.MessageSender(chat.chatId, msg, null, chat.visitId).start();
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
                                alert.getButton(-2).setTextColor(ChatThemeUtils.resolveAccentColor(getActivity()));
                                alert.getButton(-1).setTextColor(ChatThemeUtils.resolveAccentColor(getActivity()));
                            }
                        });
                        alert.show();
                        break;
                    } else {
                        boolean valid = true;
                        String valmessage = null;
                        ChatMessage2 msg1 = e_2.e0(chat.chatId);
                        if (msg1 != null && msg1.hasValidation()) {
                            MessageAttachment.Validation e2 = msg1.meta == null || msg1.meta.input == null ? null : msg1.meta.input.validation;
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
                    // Apart from calling e_2.H0 on the input and using two resolvers, this reopen
                    // matches the status 3 and 4 branch of onMessageSubmit.
                    e_2.H0(binding.msgInput);
                    final ContentResolver resolver = ChatSupport.manager.context.getContentResolver();

                    Hashtable properties = new Hashtable<>();
                    properties.put("mode", "REOPEN");
                    CursorUtility.INSTANCE.p(resolver, new ChatMessage2(chat.conversationId, chat.chatId, "", null, null, LiveChatHelper.getElapsedSinceStime(), 0L, 5, properties.containsKey("msg") ? e_2.w0(properties.get("msg")) : null, ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, new Attachment(properties), null));
                    long req_id = LiveChatHelper.getElapsedSinceStime();
                    CursorUtility.INSTANCE.f(contentResolver, new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), String.valueOf(req_id), req_id, req_id, 1, message, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null), false);
                    chat.lastModified = LiveChatHelper.getElapsedSinceStime();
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
                    startChatWithMessage(message);
                    refreshView();
                    updateInputState();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Response countdown. e_2.x0 gets the question time and e_2.b0(reply_time); a positive result
     * runs a ChatTimer for it times 1000 with a 1000 step. Zero or less cancels any timer and
     * starts ConversationTask for the conversation straight away, without waiting.
     */
    public final void startResponseTimer(long question_time, long reply_time) {
        int timerSec;
        timerSec = e_2.x0(question_time, e_2.b0(reply_time));

        if (timerSec > 0) {
            if (chatTimer != null) {
                chatTimer.cancel();
            }

            chatTimer = new ChatTimer(timerSec*1000, 1000L);
            chatTimer.listeners.add(this);
            chatTimer.start();
        } else {
            if (chat != null) {
                if (chatTimer != null) {
                    chatTimer.cancel();
                }
                ConversationTask task = new ConversationTask (chat.conversationId,true);
                task.start();
            }
        }
    }

    /**
     * Runs when needsUserInput's delayed message arrives at the end of a pending action's window;
     * updateInputState then re-checks the lock and re-enables the input if it has lifted.
     */
    public class ChatRefreshHandler extends Handler {

        /**
         * The listener argument is ignored.
         */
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
        // With e_2.W0() and either e_2.V0() or e_2.c1(), the form alert is shown instead of
        // sending.
        if(e_2.W0() && (e_2.V0() || e_2.c1())) {
            showFormAlert ();
            return;
        }

        ContentResolver context = getActivity().getContentResolver();

        // Without W0 the chat is marked status 5 and handed to CursorUtility before
        // startChat(null, ...) looks up the temp chat, so startChat sees the new status and asks
        // for the status 5 department list.
        if(!e_2.W0()) {
            chat.status = 5;
            CursorUtility.INSTANCE.o(context, chat,false);
            //Start a chat
            startChat(null, text, data);
        } else {
                // isOpen is one-shot: the first entry of getFilteredDepartments(true, null)
                // supplies department and agent, the row carries data, and this row is the one
                // passed to sendWithConsent.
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
                        ZohoLDContract.MSGSTATUS.NOTSENT.p(),false, data,
                        null,null);

                CursorUtility.INSTANCE.f(context, msg,false);
                ChatMessage chatTemp = chat;
                sendWithConsent(chatTemp, msg, false, false);
                }else {

                    // Otherwise the row, with data, is stored and sendPreChatForm(true) restarts
                    // the form with the chat's own sender details.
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
        // Same flow as sendMessageWithData for plain text; the W0 check, status 5 and department
        // choice match.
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
                    // Unlike sendMessageWithData, the row passed on is e_2.q0 of the conversation,
                    // not the one just built.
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


public final boolean isInputEmpty() {
        // False when binding is null, so voice-note features stay off before the view exists.
        // Whitespace-only input counts as empty.
        return (binding != null
        && binding.msgInput.getText().toString().trim().length() == 0);
        }


/*
         * Sends the proactive question of a chat
         * @chat Chat information
         */
public void sendProactiveQuestion(final ChatMessage chat) {

        // Nothing happens while the chat has no department. The time read back is the
        // proactive_question_time saved by startChatWithMessage, or "" when none was saved.
        if (chat.departmentId != null) {
        String time = UiUtils.getPreferences().getString("proactive_question_time", "");
        ProactiveQuestionThread thread = new ProactiveQuestionThread(chat.question, time, chat.chatId, chat.conversationId);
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
        ChatMessage chat = e_2.E(chatId);
        // Resuming needs a stored chat with a department; LeaveMessageThread gets e_2.w(), the
        // question, the department and the conversation. Otherwise the onInvalidOperation
        // broadcast makes receiver show the failure toast, and isNotificationShown is reset.
        if(chat != null && chat.departmentId != null) {
        LeaveMessageThread thread = new LeaveMessageThread(e_2.w(), chat.question, chat.departmentId, chat.conversationId);
        thread.start();
        } else {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "onInvalidOperation");
        LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
        ChatState.isNotificationShown = false;
        }
        }

    /**
     * Opens the card's image in ViewBotCardImageActivity; any failure, such as a message without
     * meta or content, is caught and ignored.
     */
    public void openBotCardImage(ChatMessage2 m) {
        try {
            e_2.H0(binding.msgInput);
            Intent intent = new Intent(getContext(), ViewBotCardImageActivity.class);
            intent.putExtra("IMAGEDNAME", EmojiParser.getInstance().parse(e_2.x1(m.chatId)).toString());
            intent.putExtra("IMAGETIME", m.time);
            intent.putExtra("IMAGEID", m.msgId);
            intent.putExtra("IMAGEURI", m.meta.content.imageUrl);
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
            intent.putExtra("IMAGEID", m.msgId);
            intent.putExtra("IMAGEURI", e_2.w0(((Hashtable) m.meta.content.options.get(position)).get("image")));
            startActivity(intent);
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }
    }


/*
         * Entry point on start of chat activity
         */
public final void loadChat() throws Exception {
        // Picks the chat from the arguments chid and convID, builds the adapter and handlers, and
        // decides what to resend or fetch for the chat's status. A missing chid throws, which
        // onActivityCreated catches.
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

        // Without convID, the stored chat's own conversationId is used when that chat exists.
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

        if (convId != null) {
        // A conversation id lookup with e_2.H takes precedence over the chat id lookup.
        chat = e_2.H(convId);
        } else {
        chat = e_2.E(chatId);
        }

        layoutManager = new LinearLayoutManager(getActivity(),
        RecyclerView.VERTICAL,
        true);


        // The adapter starts from the e_2.l0 cursor of the chat; with no chat both ids are null.
        adapter = new MessageAdapter(e_2.l0(chat != null ? chat.chatId : null, chat != null ? chat.conversationId : null)
        , chat, layoutManager.getReverseLayout(), this);
        adapter.widgetListener = this;

        binding.chatMessagesRecycler.setAdapter(adapter);
        binding.chatMessagesRecycler.setLayoutManager(layoutManager);

        // The handlers are created here, on the UI thread, so their messages run on that thread's
        // looper.
        handler = new DraftWatchHandler(null);
        chatHandler = new MessageHandler(null);
        handler2 = new ChatRefreshHandler(null);

        if (!FeatureFlags.enabled) {
        FeatureFlags.proactiveReplyState = null;
        }

        // A screenshot waiting in FeatureFlags is sent as soon as the screen loads.
        sendPendingImage();

    LinearLayout bottomLayout = binding.bottomLayout;
        if (bottomLayout != null) {
final String theme = ChatThemeUtils.getThemeName(bottomLayout.getContext());
        // The separator above the input bar is hidden for the DARK theme and shown for any other.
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

        // Statuses 3 and 4 get a fresh reversed layout manager; with no local rows, OpenChatThread
        // fetches the history and reports failure through FailureListener.
        if (chat.status == 4 || chat.status == 3) {
        layoutManager = new LinearLayoutManager(getActivity(),
        RecyclerView.VERTICAL,
        true);
        binding.chatMessagesRecycler.setLayoutManager(layoutManager);

        if (adapter.getItemCount() == 0) {
        OpenChatThread thread = new OpenChatThread(chat.conversationId, chat.chatId,
        chat.conversationId, null, 0L, true, new FailureListener(this));
        thread.start();
        }
        } else {
        // Statuses 1 and 5: a last message with status NOTSENT or FAILURE on a chat without
        // visitId is sent again.
        if (chat.status == 1 || chat.status == 5) {

        ChatMessage2 localMessage = e_2.q0(chat.conversationId);
        if (chat.visitId == null && localMessage != null
        && (localMessage.status == ZohoLDContract.MSGSTATUS.NOTSENT.p()
        || localMessage.status == ZohoLDContract.MSGSTATUS.FAILURE.p())) {
        //If there are unsent local messages
        if (!e_2.V0()) {
        // With e_2.V0() false, an unavailable department and a positive e_2.T(): the temp chat and
        // its rows move to a new UUID chat id, with the message text as LASTMSG, and resumeChat
        // continues under that id.
        if (!DepartmentHelper.findDepartment(chat.departmentId).isAvailable() && e_2.T() > 0L) {
        String newChatId = UUID.randomUUID().toString();
        ContentValues values = new ContentValues();
        ContentResolver context = ChatSupport.manager.context.getContentResolver();
        values.put("CHATID", newChatId);
        values.put("LASTMSG", localMessage.text);
        context.update(ZohoLDContract.c_2.a, values, "CHATID=?",
        new String[]{"temp_chid"});
        ContentValues conversationValues = com.applovin.exoplayer2.a.k0_2.a("CHATID", newChatId);
        context.update(ZohoLDContract.d_2.a, conversationValues, "CONVID=?", new String[]{convId});
        resumeChat(newChatId);
        } else {

        // A chat with a real id resends the proactive question, unless a ProactiveQuestionThread
        // is already parked in sessionManager.
        if (chat.chatId != null && !"temp_chid".equalsIgnoreCase(chat.chatId)
        && !"trigger_temp_chid".equalsIgnoreCase(chat.chatId)) {

        if (LiveChatHelper.sessionManager == null) {
        boolean debug = ChatState.isDebugEnabled;
        sendProactiveQuestion(chat);
        }
        } else if (LiveChatHelper.commManager == null
        && (!ChatState.isNotificationShown || "temp_chid".equalsIgnoreCase(chat.chatId)
        || "trigger_temp_chid".equalsIgnoreCase(chat.chatId))) {
        // A temp chat, or one whose notification was not shown, is sent again when no start
        // request is parked in commManager and the chat has a department; lastMessage is updated
        // first.
        if (chat.departmentId != null) {
        chat.lastMessage = localMessage.text;
        final ContentResolver context = ChatSupport.manager.context.getContentResolver();
        CursorUtility.INSTANCE.o(context, chat,false);
        sendWithConsent(chat, localMessage, false, false);
        }
        }
        }
        }

        } else if (getArguments().getString("question") != null) {
        // No retry due but a question argument: the chat's question becomes a new NOTSENT type 1
        // row sent with resend true, so sendMessage stores it.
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
        new com.zoho.livechat.android.comm.b_2(chat.conversationId, chat.chatId, chat.conversationId,
        e_2.C0(), 0L).g();
        }

        } else {
        if (e_2.R0(chat.chatId)) {
        // Other statuses, when e_2.R0 accepts the chat: a status 2 chat starts polling first if
        // the adapter is not CONNECTED.
        if (chat.status == 2 && LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED) {
        LiveChatHelper.ensurePollingStarted();
        }
        new com.zoho.livechat.android.comm.b_2(chat.conversationId, chat.chatId, chat.conversationId,
        e_2.C0(), 0L).g();
        }
        }
        }


        } else {
        // No chat yet: the list shows at once and the question argument, if any, prefills the
        // input with the cursor at its end.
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
        // showForm ends false only when a form field or config exists and neither e_2.F0 nor
        // e_2.G0 accepts it.
        boolean showForm = true;
        FormField field = ChatState.currentChat;
        ViewModelFactory configuration = ChatState.config;
        if ((field != null || configuration != null)
        && !e_2.F0(field)
        && !e_2.G0(configuration)) {
        showForm = false;
        }
        // A question argument is sent immediately: through the consent dialog with
        // ConfirmClickListener when e_2.n1() holds, through sendMessage2 when W0 holds and a form
        // runs, otherwise through sendMessageNewChat.
        if (getArguments().getString("question", null) != null ) {
        if (e_2.n1()) {
        showConsentDialog(question, new ConfirmClickListener(ChatActionHandler.this, showForm, question));
        } else if (e_2.W0() && !showForm) {
        sendMessage2(question);
        } else {
        sendMessageNewChat(question);
        }
        }
        }
        }

/**
 * Three-second draft poll. onTextChanged starts it for status 2 chats; each message checks the
 * input and posts the next one.
 */
public class DraftWatchHandler extends Handler {

    /**
     * The listener argument is ignored.
     */
    public DraftWatchHandler(FailureListener listener) {}

    @Override
    public void handleMessage(Message msg) {
        // Without a chat it only waits for the next tick. Polling keeps going while there is no
        // chat, so drafts start syncing once a chat exists.
        if (chat == null) {
            sendEmptyMessageDelayed(0, 3000);
            return;
        }

        // Trimmed before the compare, and the compare ignores case, so "hi " after "Hi" sends
        // nothing; only a real change does.
        final String text = binding.msgInput.getText().toString().trim();

        /*
         * Sends the typed text only when it changed since the last check.
         */
        if (!pendingText.equalsIgnoreCase(text)) {


            // ChatSendThread gets the conversation, the text, e_2.u0() and the chat id on its own
            // thread.
            final ChatSendThread thread = new ChatSendThread(chat.conversationId, text,
                    e_2.u0(), chat.chatId);
            thread.start();

            // pendingText moves to the new text whether the thread succeeds or not, so an
            // unchanged draft is not handed on twice.
            pendingText = text;
        }

        // The next check is scheduled after every pass, with or without a chat, so the poll keeps
        // running once started.
        sendEmptyMessageDelayed(0, 3000);
    }

}

    /**
     * Asks for transcript addresses, prefilled with the saved livechat email. Each address is
     * validated, a confirm dialog repeats them, and ChatSendThread gets the chat, conversation and
     * list.
     */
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
                        if (e.trim().length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(e.trim()).matches()) {
                            check = false;
                            break;
                        }
                    }
                } else {
                    if (email.trim().length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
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
                                // The list holds the raw split parts, surrounding spaces included;
                                // only the check trimmed them.
                                emails.addAll(Arrays.asList(email.split(",")));
                            } else {
                                emails.add(email);
                            }

                            ChatSendThread thread = new ChatSendThread(chat.chatId, chat.conversationId, emails, new ResultCallback() {

                                @Override
                                public void onResult(String result, int status) {
                                    // The result goes to handleConversationError, which acts only
                                    // when the result names the shown chat.
                                    handleConversationError(ChatActionHandler.this, result, status);
                                }

                            });
                            thread.start();
                        }
                    });
                    builder.setNegativeButton(R.string.livechat_gdpr_emailconfirm_change, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Change reopens the input dialog from the start; it is prefilled from
                            // the saved email, not from what was typed.
                            showEmailDialog();
                        }
                    });
                    final AlertDialog confirmDialog = builder.create();
                    confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface d) {
                            confirmDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                            confirmDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                        }
                    });
                    confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                    confirmDialog.show();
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
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for the address field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Opens a file in another app. From API 24 a FileProvider URI with the ".siqfileprovider"
     * authority and a read grant is used, because file URIs cannot be passed to other apps there;
     * older versions use the file URI.
     */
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
     * Without network only a toast shows. Otherwise the chat is looked up by triggerMessage used
     * as a chat id, then by both temp ids, and a MessageSender gets the chat, e_2.t() and the
     * department id, with this fragment as listener.
     */
    public void startChatWithDepartment(Department2 departmentParam, String triggerMessage) {
        if (UiUtils.isNetworkAvailable()) {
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

    public void fillVisitorField(FormField formField) {
        // Prefills the input from the saved name, email or phone that matches the field option's
        // key; a saved name that e_2.J0 accepts is not used. A field with no option only redraws.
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
                EditText editText = binding.msgInput;
                setTextAndCursor(editText, data);
            }

        }
        refreshView();
    }

    public void copyMessageText(ChatMessage2 selectedMessage) {
        // Only message types 1 and 2 are copied; the success toast shows for them even when there
        // is no activity to reach the clipboard.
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
     * A long press on a message: its text is copied (the one option a sent or received text has).
     */
    public void showMessageOptions(ChatMessage2 message) {
        copyMessageText(message);
    }

    /**
     * A product card's action at this position is the visitor's answer: its label is sent with
     * the action as the card's data.
     */
    public void onOptionClick(ChatMessage2 message, int position) {
        // Actions come from the first product only. A missing list, or a position outside it, does
        // nothing.
        ArrayList<Hashtable<String, Object>> products = message.meta == null || message.meta.image == null ? null : message.meta.image.products;
        ArrayList actions = products == null || products.isEmpty() ? null : (ArrayList) products.get(0).get("actions");
        if (actions != null && position >= 0 && position < actions.size()) {
            Hashtable action = (Hashtable) actions.get(position);
            // Goes through the two-argument sendWithConsent, so the label is sent only for
            // statuses 2 and 6.
            sendWithConsent(e_2.w0(action.get("label")), action);
        }
    }

    /**
     * The location card's map opens full screen.
     */
    public void onMapImageClick(ChatMessage2 m) {
        if (m.meta != null && m.meta.image != null && m.meta.image.url != null) {
            e_2.H0(binding.msgInput);
            Intent intent = new Intent(getContext(), ViewBotCardImageActivity.class);
            intent.putExtra("IMAGEDNAME", m.senderName);
            intent.putExtra("IMAGETIME", m.time);
            intent.putExtra("IMAGEID", m.msgId);
            intent.putExtra("IMAGEURI", m.meta.image.url);
            startActivity(intent);
        }
    }

    /**
     * The app's logs were sent as a file of the chat: its row shows while it uploads.
     */
    public void onLogsShared() {
        refreshView();
    }

    /**
     * FileUploadTask gets path, the chat's remote id, fileType and both chat ids; errors come back
     * through handleConversationError.
     */
    public void requestFile(String path, String fileType) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(String result, int resultCode) {
                handleConversationError(ChatActionHandler.this, result, resultCode);
            }
        };
        FileUploadTask task = new FileUploadTask(path, chat.remoteId, fileType, chat.chatId, chat.conversationId, callback);
        task.start();
    }

    /**
     * Sends a chosen option. Status 2 sends it as a card reply; status 6 starts a chat, with data
     * going to sendMessageWithData and plain text to startChat(String). Other statuses, or no
     * chat, do nothing.
     */
    public void sendWithConsent(final String message, final Hashtable data) {
        if (chat == null) {
            return;
        }

        if (binding != null && binding.msgInput != null) {
            e_2.H0(binding.msgInput);
        }
        if (chat.status == 2) {
            sendCardMessage(message, data);
        } else if (chat.status == 6) {
            // Without W0 no consent is asked and no redraw follows; with W0 but e_2.n1() false the
            // same sends run and refreshView follows.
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

                // Otherwise the consent dialog must be accepted first. Accept saves consent and
                // then sends; decline only closes the dialog, dropping the option.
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
                            // If the fragment is detached by the time the link is drawn, the link
                            // is painted black instead of the accent colour.
                            if (getContext() != null) {
                                ds.setColor(ChatThemeUtils.resolveAccentColor(getContext()));
                            } else {
                                ds.setColor(Color.BLACK);
                            }
                            ds.setUnderlineText(true);
                        }
                    };
                    ss.setSpan(span, consent.length() + 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), consent.length() + 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    dialogMessage.setText(ss);
                }
                gdprconsent.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveGdprConsent();
                        if (data != null) {
                            sendMessageWithData(message, data);
                        } else {
                            startChat(message);
                        }
                        refreshView();
                    }

                });
                gdprconsent.setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
                final AlertDialog dialog = gdprconsent.create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {

                        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        cancel.setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));

                        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        ok.setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Redraws from chat. The adapter gets a fresh e_2.l0 cursor, then the no-network row, the
     * pending-card banner and the queue banner are set, and the options menu is rebuilt. The
     * adapter path needs layoutManager.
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
                adp.reverseOrder = reverse;
                adp.notifyDataSetChanged();
            } else {
                boolean reverse = this.layoutManager.getReverseLayout();
                adp.cursor = null;
                adp.chat = null;
                adp.reverseOrder = reverse;
                adp.notifyDataSetChanged();
            }
            // The progress view is only hidden here, once rows exist; this method never shows it.
            int visibility = adapter.getItemCount();
            if (visibility > 0) {
                binding.messagesProgress.setVisibility(View.GONE);
                binding.chatMessagesParent.setVisibility(View.VISIBLE);
            }
        }
        // The banner shows for an active status 2 chat whose last message has a pending action,
        // whose card is not in dismissedCards and whose meta is enabled; its preview title and
        // description fill it when present.
        if (this.chat != null && this.chat.status == 2 && this.chat.active) {
            ChatMessage2 msg = e_2.e0(this.chat.chatId);
            if (msg != null && msg.actionPending()) {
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
            binding.noInternetLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noInternetLayout.setVisibility(View.GONE);
        }

        if (showBanner && UiUtils.isNetworkAvailable()) {
            binding.cardBanner.setVisibility(View.VISIBLE);
            if (title != null && title.length() > 0) {
                binding.cardTitle.setText(title);
            }
            if (description != null && description.length() > 0) {
                binding.cardDescription.setText(description);
            }
            // The banner button only acts while CONNECTED; CardTask then gets the chat's remote
            // id, attender and chat id, and the banner hides.
            binding.cardButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
                        new CardTask(chat.remoteId, chat.attenderId, chat.chatId).start();
                        binding.cardBanner.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            binding.cardBanner.setVisibility(View.GONE);
        }

        // Queue banner for statuses 1 and 5 with showQueue. The e_2.g0 value of the position is
        // shown with at least two digits: 3 shows "03", 12 shows "12".
        if (this.chat != null && this.chat.showQueue && (this.chat.status == 1 || this.chat.status == 5)) {
            binding.queueParent.setVisibility(View.VISIBLE);
            DecimalFormat formatter = new DecimalFormat("00");
            String waitTime = formatter.format(e_2.g0(Integer.valueOf(this.chat.queuePosition)));
            binding.queuePosition.setText(waitTime);
            // The countdown needs a start time, an average wait and a position, all above zero,
            // and its length is position times average wait. Example: position 3 with average 120
            // passes 360 through e_2.b0. Missing values hide the banner and stop the timer.
            if (this.chat.queueStartTime > 0 && this.chat.averageWaitTime > 0 && this.chat.queuePosition > 0) {
                startCountdown(chat.queueStartTime, e_2.b0(this.chat.queuePosition * this.chat.averageWaitTime));
            } else {
                binding.queueParent.setVisibility(View.GONE);
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                }
            }
        } else {
            binding.queueParent.setVisibility(View.GONE);
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
        }
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which also updates the title.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public final void resetTimer() {
        recordStartTime = 0;
        elapsedSeconds = 0;
        binding.recordingTime.setText("");
    }

    /**
     * Returns the input bar to text mode after a recording: the slide hint moves back and turns
     * opaque, the text row replaces the recording row, and the record button returns to scale 1 at
     * once.
     */
    public final void resetRecordButton() {
        updateSendOrMicButton(false);
        binding.slideCancelView.setX(0);
        binding.slideCancelView.setAlpha(1.0f);
        binding.audioInput.setVisibility(View.GONE);
        binding.textFileInput.setVisibility(View.VISIBLE);
        binding.recordButton.animate().scaleX(1).setDuration(0).start();
        binding.recordButton.animate().scaleY(1).setDuration(0).start();

    }

    /**
     * Keeps only non-blank text, so an emptied input does not overwrite a saved draft. Nothing is
     * kept for status 4, when e_2.n1() holds, or without a chat.
     */
    public final void saveDraft() {
        if (chat != null && chat.status != 4 && !e_2.n1()) {
            String draftText = binding.msgInput.getText().toString();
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
     * Card replies need a CONNECTED adapter and a message; otherwise nothing is stored or sent.
     */
    public final void sendCardMessage(String message, Hashtable payload) {
        if (message != null && LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
            RecyclerView listView = this.binding.chatMessagesRecycler;
            if (listView != null) {
                // Position 0 is the bottom row of the reversed list, where the new reply appears.
                listView.scrollToPosition(0);
            }

            long sentTime = LiveChatHelper.getElapsedSinceStime();
            MessageAttachment attachment = null;
            int messageType = 2;

            // With a payload, its type and its JSON-encoded value go under card_data, and the
            // attachment decides the message type, 2 when it has nothing else; a failure while
            // building keeps type 2 and no attachment.
            if (payload != null) {
                try {
                    Hashtable buttonTable = new Hashtable();
                    Hashtable payloadTable = new Hashtable();
                    if (payload.containsKey("type")) {
                        payloadTable.put("type", payload.get("type"));
                    }
                    if (payload.containsKey("value")) {
                        payloadTable.put("value", JsonConverter.toJsonString(e_2.w0(payload.get("value"))));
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
            int messageStatus = ZohoLDContract.MSGSTATUS.NOTSENT.p();
            String messageId = "" + sentTime;
            String myUserId = e_2.z0();

            ChatMessage2 newMessage = new ChatMessage2(conversationId, chatId, visitorId, myUserId, messageId, sentTime, sentTime, messageType, message, messageStatus, false, null, null, null);
            if (attachment != null) {
                newMessage.meta = attachment;
            }
            // lastMessage and lastMessageTime change only in memory here; this method does not
            // store the chat.
            chat.lastMessage = message;
            chat.lastMessageTime = sentTime;

            android.content.ContentResolver contentResolver = getActivity().getContentResolver();
            CursorUtility.INSTANCE.f(contentResolver, newMessage, false);

            if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
                new app.leavemessage.MessageSender(chat.chatId, newMessage, payload, chat.remoteId).start();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-evaluates the send button, switching between mic and send as the input
        // empties or fills.
        updateSendOrMicButton(false);
    }

    public final void updateAttachButton() {
        // When e_2.U0() holds the attach area is 50 dp wide: clickable at 0.6 alpha while voice
        // recording is allowed, inert at 0.38 otherwise. Without it the area collapses to zero
        // width and takes no clicks.
        if (e_2.U0()) {
            binding.actionLayout.getLayoutParams().width = UiUtils.dpToPx(50);
            if (canRecordVoice()) {
                binding.actionLayout.setOnClickListener(this);
                e_2.d(binding.actionLayout);
                binding.actionButton.setAlpha(0.6f);
            } else {
                binding.actionLayout.setOnClickListener(null);
                binding.actionLayout.setClickable(false);
                binding.actionLayout.setBackgroundResource(0);
                binding.actionButton.setAlpha(0.38f);
            }
        } else {
            binding.actionLayout.getLayoutParams().width = UiUtils.dpToPx(0);
            binding.actionLayout.setOnClickListener(null);
            binding.actionLayout.setClickable(false);
            binding.actionLayout.setBackgroundResource(0);
        }

    }

    @Override
    public void startQueueTimer() {
        // Shows the calculating text, stamps and stores the queue start time, then after 2000 ms
        // starts the queue countdown from now for position times average wait.
        binding.queueSubtitle.setText(getResources().getString(R.string.livechat_chat_queue_banner_calculating));
        this.chat.queueStartTime = LiveChatHelper.getElapsedSinceStime();

        ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
        CursorUtility.INSTANCE.o(contentResolver, this.chat, false);

        // java.util.Timer runs its task on its own thread, so the countdown is posted to the UI
        // thread; a detached fragment skips it.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startCountdown(LiveChatHelper.getElapsedSinceStime(), e_2.b0(((long) chat.queuePosition) * chat.averageWaitTime));
                    }
                });
            }
        }, 2000);
    }

    public final void saveGdprConsent() {
        // Consent is kept in preferences under chat_gdpr_consent; the chat is also handed to
        // CursorUtility when there is one.
        SharedPreferences prefs = UiUtils.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("chat_gdpr_consent", true);
        editor.apply();
        if (this.chat != null) {
            CursorUtility.INSTANCE.o(getActivity().getContentResolver(), this.chat, false);
        }
    }

    public final void setTextAndCursor(EditText editText, String string) {
        editText.setText(string);
        editText.setSelection(editText.length());
    }

    /**
     * Picks the mic icon while isVoiceNotesEnabled() holds and the send icon otherwise, then
     * decides whether the button reacts. loading true always ends in the disabled state.
     */
    public final void updateSendOrMicButton(boolean loading) {
        if (isVoiceNotesEnabled()) {
            binding.sendButton.setImageResource(R.drawable.salesiq_vector_mic);
            if (getContext() != null) {
                binding.sendButton.getDrawable().setColorFilter(ChatThemeUtils.resolveThemeColor(getContext(), R.attr.siq_chat_input_recordiconcolor), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            binding.sendButton.setImageResource(R.drawable.salesiq_vector_send);
        }

        // Mic mode: touches go to onTouch for hold-to-record, and no click listener is set.
        if (isVoiceNotesEnabled() && canRecordVoice() && !loading) {
            binding.sendButton.setOnTouchListener(this);
            e_2.d(binding.sendButton);

            binding.sendButton.setAlpha(0.6f);
        } else {
            boolean canSendMessage = UiUtils.isNetworkAvailable();

            if (canSendMessage) {
                if (chat != null) {

                    // Sending needs network and non-blank text; with a chat, and with neither
                    // e_2.V0() nor status 6, it also needs a CONNECTED adapter.
                    canSendMessage = (!e_2.V0() && chat.status != 6 ? LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED && binding.msgInput.getText().toString().trim().length() > 0 :
                            binding.msgInput.getText().toString().trim().length() > 0);
                    if (canSendMessage) {
                        // A bot prompt that locks the input also blocks free text.
                        canSendMessage = !needsUserInput();
                    }

                    if (canSendMessage) {
                        ChatMessage2 message = e_2.e0(chat.chatId);
                        // Also blocked when the last message came from e_2.w() while V0 holds, or
                        // is of type 23.
                        if (message != null && ((e_2.V0() && e_2.w().equalsIgnoreCase(message.sender)) || message.messageType == 23)) {
                            canSendMessage = false;
                        }
                    } else if (chat.status == 1) {
                        // Status 1 only: when blocked by connection or by a prompt, sending is
                        // allowed again with a visitor id from e_2.w() and non-blank text.
                        canSendMessage = e_2.w() != null && binding.msgInput.getText().toString().trim().length() > 0;
                    }
                } else {
                    canSendMessage = e_2.w() != null && binding.msgInput.getText().toString().trim().length() > 0;
                }
            }

            if (canSendMessage && !loading) {
                binding.sendButton.setOnClickListener(this);
                e_2.d(binding.sendButton);
                binding.sendButton.setAlpha(1.0f);
            } else {
                // Disabled: both listeners are removed, so neither a tap nor a hold does anything.
                binding.sendButton.setOnClickListener(null);
                binding.sendButton.setOnTouchListener(null);
                binding.sendButton.setBackgroundResource(0);
                binding.sendButton.setAlpha(0.38f);
            }
        }
    }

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

    /**
     * The operator's time to answer ran out: as when it had run out before the timer started, the
     * conversation is handed to ConversationTask.
     */
    @Override
    public void onTimerFinish() {
        if (chat != null) {
            ConversationTask task = new ConversationTask(chat.conversationId, true);
            task.start();
        }
    }


    /**
     * Shows a full-screen preview window added straight to the WindowManager for a shared image or
     * file stream. Send passes images to sendFile and other files to sendStream; back removes the
     * window and closes the stream. Any failure while building the window is swallowed.
     */
    public void showImagePreview(String name, final String mimeType, final InputStream stream) {
        try {


            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogLayout = inflater.inflate(R.layout.siq_image_preview, null);
            final ImageView preview = (ImageView) dialogLayout.findViewById(R.id.siq_imagepreview);
            ImageView back = (ImageView) dialogLayout.findViewById(R.id.siq_imgpreview_back);
            FrameLayout send = (FrameLayout) dialogLayout.findViewById(R.id.siq_imagepreview_send_layout);

            send.setBackground(ChatThemeUtils.createSolidShape(1, ChatThemeUtils.resolveThemeColor(send.getContext(), R.attr.siq_chat_screenshot_preview_icon_background_color)));

            ImageView sendIcon = (ImageView) dialogLayout.findViewById(R.id.siq_imagepreview_send_icon);
            sendIcon.setImageDrawable(e_2.l(send.getContext(), R.drawable.salesiq_vector_send, Color.WHITE));
            TextView titleTxt = (TextView) dialogLayout.findViewById(R.id.siq_imgpreview_title);
            SpannableString span;
            CustomTypefaceSpan typef = new CustomTypefaceSpan(UiUtils.typeface);
            span = new SpannableString(titleTxt.getContext().getString(R.string.livechat_messages_sharescreenshot));
            span.setSpan(typef, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTxt.setText(span);

            final File[] file = {null};

            final WindowManager.LayoutParams params;
            final DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
            imageOptionsBuilder.cacheInMemory(true);
            imageOptionsBuilder.cacheOnDisk(true);
            imageOptionsBuilder.considerExifParams(true);
            imageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            final DisplayImageOptions options = imageOptionsBuilder.build();
            // available() is read before anything consumes the stream, and that value is the
            // length used for the size check and the attachment.
            final long length = stream.available();
            // Images are told apart by substrings of the mime type: img, jpg, jpeg, gif or png.
            // "image/png" matches; "image/webp" does not and is handled as a file with the generic
            // icon.
            if (mimeType.contains("img") || mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("gif") || mimeType.contains("png")) {
                CustomTypefaceSpan tpface = new CustomTypefaceSpan(UiUtils.typeface);
                SpannableString str = new SpannableString(titleTxt.getContext().getString(R.string.livechat_messages_shareimage));
                str.setSpan(tpface, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTxt.setText(str);
                // An image is copied to a file first, so the preview and sendFile use the same
                // file rather than the stream.
                file[0] = ImageUtils.INSTANCE.s(ImageUtils.INSTANCE.v(stream, name), name);
                ImageLoader.getInstance().displayImage(e_2.Y(file[0]), preview, options);
            } else {
                CustomTypefaceSpan tpface = new CustomTypefaceSpan(UiUtils.typeface);
                SpannableString str = new SpannableString(titleTxt.getContext().getString(R.string.livechat_messages_option_sharefile));
                str.setSpan(tpface, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTxt.setText(str);
                preview.setImageResource(R.drawable.salesiq_fileicon);
            }

            params = new WindowManager.LayoutParams();
            params.height = UiUtils.getScreenHeight();
            params.width = UiUtils.getScreenWidth();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // The flags keep focus with the activity window and let touches outside the preview
            // reach it, and the window is laid out over the full screen size.
            int paramValue = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) | (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) |
                    (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            params.flags = paramValue;

            final WindowManager winManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            winManager.addView(dialogLayout, params);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    winManager.removeViewImmediate(dialogLayout);
                    try {
                        stream.close();
                    } catch (IOException e) {
                        boolean debug = ChatState.isDebugEnabled;
                    }
                }
            });


            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is removed before sending starts; sendStream closes the stream in
                    // its own finally block.
                    winManager.removeViewImmediate(dialogLayout);
                    try {
                        if (mimeType.contains("img") || mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("gif") || mimeType.contains("png")) {

                            sendFile(file[0], name, mimeType, length);
                        } else {
                            sendStream(name, mimeType, stream, length, false);
                        }
                    } catch (Exception e) {
                        boolean debug = ChatState.isDebugEnabled;
                    }
                }
            });
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }

    }

    public void updateTitle() {
        // Title precedence: statuses 3 and 4 show the visitor name, prefixed "#department | " when
        // there is one, so department Sales and visitor Guest give "#Sales | Guest". A temp or
        // proactive chat in statuses 1 and 5 under V0 shows the waiting-details text.
        if (chat != null && (chat.status == 3 || chat.status == 4)) {
            Spannable title = EmojiParser.getInstance().parse(e_2.x1(chat.visitorName));
            String titleText = chat.departmentName != null && chat.departmentName.length() > 0
                    ? "#" + chat.departmentName + " | " + title : "" + title;
            actionBar.setTitle(titleText);
        }else if(e_2.V0() && chat != null && (chat.status == 5 || chat.status == 1) && (chat.chatId.equals("temp_chid") || chat.chatId.equals("trigger_temp_chid") || (chat.chatId.equalsIgnoreCase(UiUtils.getPreferences().getString("proactive_chid","")) && e_2.c1()) ) ){
            actionBar.setTitle(R.string.livechat_conversation_subtitle_waiting_details);
        } else if (chat != null && (chat.status == 1 || chat.status == 5) && ((chat.operatorName == null || (chat.operatorName != null && chat.operatorName.length() == 0)) && !chat.chatId.equals("temp_chid") && !chat.chatId.equals("trigger_temp_chid"))) {
            actionBar.setTitle(R.string.livechat_operator_waiting_response);
        } else if (chat != null && e_2.w0(chat.operatorName).length() > 0) {
            Spannable spannable = EmojiParser.getInstance().parse(e_2.x1(chat.operatorName));
            actionBar.setTitle(spannable);
        } else {
            String ak = ChatSupport.ThemeSettings.appKey;
            actionBar.setTitle(R.string.livechat_messages_title);
        }
    }

    @Override
    public void resendLast() {
        new ConversationTask(chat.chatId, true).start();
    }

    @Override
    public void updateWaitTime(long currentTimeMillis) {
        String countDown = "";

        NumberFormat format = new DecimalFormat("00");
        long timeLeft = currentTimeMillis;

        // Hours wrap at 24, so 25 hours shows as "01 h".
        long hour = timeLeft / (1000 * 60 * 60) % 24;
        long min = timeLeft / (1000 * 60) % 60;
        long sec = (timeLeft / 1000) % 60;
        if (hour != 0) {
            countDown = countDown + format.format(hour);
        }

        if (min != 0) {
            if (hour != 0) {
                countDown = countDown + ":";
            }
            countDown = countDown + format.format(min);
        }

        // seconds are only shown when there are no hours
        if (sec != 0 && hour == 0) {
            if (min != 0) {
                countDown = countDown + ":";
            }
            countDown = countDown + format.format(sec);
        }

        if (hour != 0)
            countDown = countDown + " h";
        else {

            if (min != 0) {
                countDown = countDown + " m";
            } else {
                if (sec != 0) {
                    countDown = countDown + " s";
                }
            }

        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With zero time nothing is written, and the banner keeps its previous text.
        if (countDown != null && countDown.length() > 0) {
            builder.append(getResources().getString(R.string.livechat_chat_queue_banner_timeremaining, countDown));
            // Bold and the subtitle colour cover the last countDown.length() characters, which are
            // the time only when the formatted string ends with it.
            builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - countDown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveThemeColor(binding.timerLayout.getContext(), R.attr.siq_chat_queuebanner_subtitle_textcolor)), builder.length() - countDown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.queueSubtitle.setText(builder);
            TextColorUtils.applyTextColor(binding.queueSubtitle, R.attr.siq_chat_queuebanner_subtitle_textcolor);
        }
    }


    @Override
    public boolean isEmbedded() {
        try {
            e_2.m1();
            if (chat != null) {
                String ak = ChatSupport.ThemeSettings.appKey;
            }
            if (chat != null && chat.status != 4) {
                chat.unreadCount = 0;
                if (!e_2.n1()) {
                    CursorUtility.INSTANCE.o(ChatSupport.manager.f.getContentResolver(), chat, false);
                }

                Objects.requireNonNull(ChatSupport.manager);
                ChatSupport.PushRegistry.getUnreadCount();
                SalesIQApplicationManager manager = ChatSupport.manager;


            }
            try {
                e_2.H0(this.getView());
            } catch (Exception e) {
                boolean debug = ChatState.isDebugEnabled;
            }
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }

        ChatSupport.manager.c.post(new Runnable() {
            @Override
            public void run() {
                ChatSupport.manager.f();
            }
        });

        return false;
    }

    /**
     * Copies a stream into the app's file area under a name made from name and the current time,
     * and sends it as a file message. Above 50 000 000 bytes only the size toast shows. The stream
     * is closed in finally whatever happens.
     */
    public void sendStream(final String name, final String mimeType, final InputStream inputStream, final long length, boolean isAttachment) {
        try {
            if (length <= 50000000L) {
                long stime = LiveChatHelper.getElapsedSinceStime();
                String path = ImageUtils.INSTANCE.q(inputStream, ImageUtils.INSTANCE.k(name, stime));
                Attachment attachment = new Attachment(mimeType, null, null, length, name, path, stime);
                ContentResolver resolver = ChatSupport.manager.f.getContentResolver();
                // No chat, status 7 or status 6: the chat is started with the share-file question
                // and the attachment is parked in LiveChatHelper.pendingAttachment instead of
                // being uploaded now.
                if (chat == null) {
                    startChat(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else if (chat.status == 7) {
                    startChatWithMessage(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                    updateInputState();
                } else if (chat.status == 6) {
                    sendMessage2(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else {
                    // The row type follows the mime type: audio gives 7, video 38, anything else
                    // 4; the row starts as SENDING, with no text.
                    int type = 4;
                    if (mimeType.contains("audio")) {
                        type = 7;
                    } else if (mimeType.contains("video")) {
                        type = 38;
                    }

                    ChatMessage2 message = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), stime + "", stime, stime, type, (String) null, ZohoLDContract.MSGSTATUS.SENDING.p(), false, null, attachment,null);

                    CursorUtility.INSTANCE.p(resolver, message);
                    refreshView();
                    updateInputState();
                    // Voice notes arrive with isAttachment true and go through queueUpload; other
                    // files go through upload.
                    if (isAttachment) {
                        AttachmentManager.getInstance().queueUpload(chat, path, message, false);
                    } else {
                        AttachmentManager.getInstance().upload(chat, path, message, false);
                    }


                }
            } else {
                Toast.makeText(ChatSupport.manager.f, R.string.livechat_messages_alert_upload_filesizeexceed, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                boolean debug = ChatState.isDebugEnabled;
            }
        }
    }

    /**
     * Like sendStream for a file already on disk: the file is renamed into the app's file name for
     * stime, only its bounds are decoded for width and height, and a type 3 SENDING row is added
     * and uploaded.
     */
    public void sendFile(final File file, final String name, final String mimeType, final long length) {
        try {
            if (length <= 50000000L) {
                final long stime = LiveChatHelper.getElapsedSinceStime();

                File myFile = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.k(name, stime));
                file.renameTo(myFile);
                // only the image bounds are decoded, to get its dimensions
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inInputShareable = false;
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                options.inDither = true;
                BitmapFactory.decodeFile(myFile.getAbsolutePath(), options);
                // ImageUtils.f turns the decoded width and height into the dimension table stored
                // with the attachment.
                Hashtable<String, String> attMap = ImageUtils.INSTANCE.f(options.outWidth, options.outHeight);
                final Attachment attachment = new Attachment(mimeType, null, attMap, length, name, myFile.getAbsolutePath(), stime);
                ContentResolver resolver = ChatSupport.manager.f.getContentResolver();
                // No chat, status 7 or status 6 park the attachment in pendingAttachment after
                // starting the chat, as in sendStream.
                if (chat == null) {
                    startChat(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else if (chat.status == 7) {
                    startChatWithMessage(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                    updateInputState();
                } else if (chat.status == 6) {
                    sendMessage2(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else {
                    ChatMessage2 message = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), stime + "", stime, stime, 3, (String) null, ZohoLDContract.MSGSTATUS.SENDING.p(), false, null, attachment,null);
                    CursorUtility.INSTANCE.p(resolver, message);
                    refreshView();
                    updateInputState();
                    AttachmentManager.getInstance().upload(chat, myFile.getAbsolutePath(), message, false);
                }
            } else {
                Toast.makeText(ChatSupport.manager.f, R.string.livechat_messages_alert_upload_filesizeexceed, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }
    }


    public void sendPendingImage() {
        try {
            // One-shot: the flag is cleared before sending, so a failure during the send does not
            // try the same file again.
            if (!FeatureFlags.hasPendingFile || FeatureFlags.pendingFile == null) {
                return;
            }

            FeatureFlags.hasPendingFile = false;

            final String name = FeatureFlags.pendingFile.getName();

            // The file is copied through ImageUtils.s and sent as "image/jpg" whatever its real
            // type, with the original file's length.
            sendFile(ImageUtils.INSTANCE.s(FeatureFlags.pendingFile, name), name, "image/jpg", FeatureFlags.pendingFile.length());
            FeatureFlags.pendingFile = null;
        } catch (Exception e) {
            boolean debug = ChatState.isDebugEnabled;
        }

    }

    /**
     * Decides whether the input must wait for a bot prompt, from the first row of the chat's
     * e_2.l0 cursor. The result depends on TYPE, STIME, IS_BOT and the attachment parsed from
     * MSGMETA, plus the chat's botChat flag; a JSON failure leaves that attachment null.
     */
    public final boolean needsUserInput() {
        boolean needsUserInput = false;

        ChatMessage curChat = chat;
        if (curChat != null && layoutManager != null) {
            Cursor cursor = e_2.l0(curChat.chatId,chat.conversationId);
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

                    // Bot chats: a type 5 row does not lock. A custom template from the bot locks;
                    // a "pending" status locks for three minutes from STIME; awaitingInput locks.
                    if (chat.botChat) {
                        if (type == 5) {
                            needsUserInput = false;
                        } else {
                            boolean customTemplate = is_bot && messageAttachment != null && messageAttachment.template != null && messageAttachment.template.content != null;
                            if (!customTemplate) {
                                if (messageAttachment != null && (messageAttachment.status != null) && (messageAttachment.status).equalsIgnoreCase("pending")) {
                                    // A pending message keeps the input open for three minutes after it was sent.
                                    long curTime = LiveChatHelper.getElapsedSinceStime();
                                    long remTime = curTime - stime;
                                    // Example: a pending row with STIME 60 000 ms ago locks and
                                    // schedules handler2 120 000 ms ahead, when updateInputState
                                    // runs again; after three minutes the row no longer locks.
                                    if (remTime < 3 * 60 * 1000) {
                                        handler2.removeMessages(0);
                                        handler2.sendEmptyMessageDelayed(0, 3 * 60 * 1000 - remTime);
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

                            // Suggestions on show, or a wait_for_user_input mode without
                            // skipUnsentValidation, also lock; these checks can only turn the
                            // result to true.
                            if (messageAttachment != null && (messageAttachment.showSuggestions && messageAttachment.suggestions != null)) {
                                needsUserInput = true;
                            } else {
                                if (messageAttachment != null && messageAttachment.responseMode != null && messageAttachment.responseMode.equalsIgnoreCase("wait_for_user_input") && !messageAttachment.skipUnsentValidation) {
                                    needsUserInput = true;
                                }
                            }
                        }
                    } else {
                        // Non-bot chats lock on shown suggestions or awaitingInput, and otherwise
                        // on the wait_for_user_input mode without skipUnsentValidation.
                        if ((messageAttachment != null && (messageAttachment.showSuggestions && messageAttachment.suggestions != null)) || messageAttachment != null && messageAttachment.awaitingInput) {
                            needsUserInput = true;
                        } else {
                            if (messageAttachment != null && messageAttachment.responseMode != null && messageAttachment.responseMode.equalsIgnoreCase("wait_for_user_input") && !messageAttachment.skipUnsentValidation) {
                                needsUserInput = true;
                            }
                        }
                    }
                }
                cursor.close();
            }
        }
        // Chats in status 3 or 4 never lock, whatever the last row says.
        return needsUserInput && (chat == null || !(chat.status == 4 || chat.status == 3));
    }


    /**
     * Starts a chat from newChat or the stored temp chat: sets its question, chooses a department,
     * and hands over to saveAndSend with e_2.F() as the request type. The department is the chat's
     * own, the only one offered, or one picked from a dialog; with none offered the attempt ends.
     */
    public final void startChat(final ChatMessage newChat, final String menuid, final Hashtable metaInfo) {
        ContentResolver contentResolver = getActivity().getContentResolver();
        chat = (newChat == null ? e_2.E("temp_chid") : newChat);
        if (chat == null) {
            chat = e_2.E("trigger_temp_chid");
        }
        if (chat != null) {
            chat.question = menuid;
            boolean isFreeMode = e_2.n1();
            if (!isFreeMode) {
                CursorUtility.INSTANCE.o(contentResolver, chat, false);
            }
            // Statuses 5 and 6 ask getFilteredDepartments for the true variant, other statuses for
            // the false one.
            ArrayList<Department2> departments = DepartmentHelper.getFilteredDepartments(chat.status == 6 || chat.status == 5 ? true : false,null);
            if (chat.departmentId != null && chat.departmentId.length() > 0) {
                Department2 dept = DepartmentHelper.findDepartment(chat.departmentId);
                // The chat's own department is used as is; saveAndSend gets its availability as
                // keepChatId.
                saveAndSend(chat, chat.question, e_2.F(), false, dept.isAvailable(), metaInfo);
            } else {
                if (departments.size() == 1) {
                    chat.departmentId = departments.get(0).id;
                    chat.departmentName = departments.get(0).name;
                    if (!isFreeMode) {
                        CursorUtility.INSTANCE.o(getActivity().getContentResolver(), chat, false);
                    }
                    Department2 dept = DepartmentHelper.findDepartment(departments.get(0).id);
                    saveAndSend(chat, chat.question, e_2.F(), false, dept.isAvailable(), metaInfo);
                } else if (departments.size() > 1) {
                    // Several departments: a dialog lists them with a centred title; a pick stores
                    // it on the chat, sends through saveAndSend and closes the dialog.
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
                            saveAndSend(chat, chat.question, e_2.F(), false, d.isAvailable(), metaInfo);
                            dialog.dismiss();
                        }
                    });

                    // Cancelling the picker: status 6 only forgets the question. Other statuses
                    // put the text back in the input, pass the chat's rows to CursorUtility.a and
                    // set chat to null, so the next send starts over.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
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

                    // No department offered: status 5 becomes status 6 with the question cleared
                    // and its type 1 rows passed to CursorUtility.a. Other statuses set chat to
                    // null, run e_2.l1() and pass the chat's rows to CursorUtility.a, then the
                    // screen redraws.
                    if (chat.status == 5) {
                        chat.question = "";
                        chat.status = 6;
                        CursorUtility.INSTANCE.o(getActivity().getContentResolver(), chat, false);
                        CursorUtility.INSTANCE.a(getActivity().getContentResolver(),ZohoLDContract.d_2.a,"CHATID=? AND TYPE =? ",new String[]{chat.chatId, "1"});
                    }else{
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

    /**
     * Last step of the consent-gated sends. The callers' offline and resend flags arrive as
     * isOperatorInitiated and isVoice, so resend true stores and shows the row here first. The
     * input is always cleared.
     */
    public final void sendMessage(ChatMessage cchat, ChatMessage2 msg, boolean isOperatorInitiated, boolean isVoice) {

        binding.msgInput.setText("");
        e_2.o1();

        if (isVoice) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            CursorUtility.INSTANCE.f(contentResolver, msg, false);
            refreshView();
        }
        // The guard compares pendingText2 with the shown chat's conversation, not cchat's, and
        // needs a department on cchat. The a_2 request runs now when CONNECTED; otherwise polling
        // is started and it waits in LiveChatHelper.commManager.
        if (!Objects.equals(pendingText2, chat.conversationId) && cchat.departmentId != null) {
            final com.zoho.livechat.android.comm.a_2 item = new com.zoho.livechat.android.comm.a_2(cchat, msg, chat.status == 5 ? true : false, isOperatorInitiated);
            if (LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED) {
                item.g();
            } else {
                LiveChatHelper.ensurePollingStarted();
                LiveChatHelper.commManager = item;
            }
            pendingText2 = chat.conversationId;
        }
    }

    /**
     * Shown when a form must be filled first; OK closes the dialog and leaves the screen through
     * onBackPressed.
     */
    public final void showFormAlert() {
        String msg = getString(R.string.livechat_messages_form_alert_message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.livechat_common_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(UiUtils.regularFont);
            }
        });
        dialog.show();
        TextView dialogMsg = dialog.findViewById(android.R.id.message);
        Typeface font = UiUtils.regularFont;
        if (dialogMsg != null) {
            dialogMsg.setTypeface(font);
        }
    }

    /**
     * Consent dialog whose accept button runs the caller's listener. Cancel and decline both put
     * msg back into the input, so the visitor's text is kept when consent is refused.
     */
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
        if (TextUtils.isEmpty(url)) {
            txt.setText(consent);
        } else {
            SpannableString spannableString = new SpannableString(LabelFormatter.concat(consent, " ", learnMore));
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
            spannableString.setSpan(clickableSpan, consent.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), consent.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(spannableString);
        }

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
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ChatThemeUtils.resolveThemeColor(getContext(), com.applovin.sdk.R.attr.colorAccent));
            }
        });
        dialog.show();
    }

    /**
     * Sends the picked department's name as the visitor's answer. Without network only a toast
     * shows. Otherwise the department is put on the chat and stored, a type 2 NOTSENT row with the
     * name is added, and a MessageSender gets the chat, e_2.t() and the name, with this fragment
     * as listener.
     */
    public final void sendInitialMessage(final Department2 department) {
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
            ChatMessage2 msg1 = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w(), e_2.z0(), stime + "", stime, stime, 2, department.name, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
            CursorUtility.INSTANCE.f(contentResolver, msg1, false);
            refreshView();

            MessageSender sender = new MessageSender(chat, e_2.t(), department.name);
            sender.listener = this;
            sender.start();
        } else {
            Toast.makeText(getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the recording side: no more clock ticks, formStarted cleared, and the recorder's b()
     * and a() run before the reference is dropped. The recorded file is left as it is.
     */
    public final void resetRecording() {
        recordStartTime = 0;
        attachEnabled = false;
        chatHandler.removeMessages(0);
        formStarted = false;
        if (audioRecorder != null) {
            audioRecorder.b();
            audioRecorder.a();
            audioRecorder = null;
        }
    }

    @java.lang.Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        Locale locale ;

        try {
            String setLocale =e_2.d0();
            if (setLocale!= null && setLocale.trim().length()>0) {
                // zh_TW in either case becomes Locale("zh", "TW"); "id" becomes Locale("in"), the
                // older code Java uses for Indonesian. A blank setting leaves the locale
                // unchanged.
                if (setLocale.equalsIgnoreCase("zh_TW") || setLocale.equalsIgnoreCase("zh_tw")) {
                    locale = new Locale("zh", "TW");
                } else if (setLocale.equalsIgnoreCase("id")) {
                    locale = new Locale("in");
                } else {
                    locale = new Locale(setLocale);
                }

                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getResources().updateConfiguration(config, null);
            }
        }catch (Exception e) {
            if (ChatState.isConnected) {
            }
        }

        if (getActivity() != null) {
            actionBar = (((AppCompatActivity) getActivity()).getSupportActionBar());
        }
        if (actionBar != null) {
            if(getContext()!=null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(ChatThemeUtils.resolveThemeColor(getContext(), R.attr.siq_toolbar_backgroundcolor)));
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setSubtitle(null);
        }

        try {
            loadChat();

        } catch (Exception e) {
            // loadChat throws when no chid argument was given; isEmbedded then runs its leave
            // handling and the screen stays without a chat.
            isEmbedded();
        }

        if (chat != null && chat.pkid != null && chat.pkid.length() > 0) {
            SharedPreferences pref = UiUtils.getPreferences();
            if (pref != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("currentchat_pkid", chat.pkid);
                editor.apply();
            }
        }

        String key = ChatSupport.ThemeSettings.appKey;
    }

    @java.lang.Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the file chooser, 1 the camera, and 301 and 302 re-check storage and camera
        // permission.
        if(requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImageUri = data.getData();
                String mimetype = getMimeType(selectedImageUri);
                // The preview gets the file name from the URI, the mime type from getMimeType and
                // an open stream of the URI.
                String path = ImageUtils.INSTANCE.o(selectedImageUri);

                try {
                    showImagePreview(path, mimetype, openUriStream(selectedImageUri));
                } catch (Exception e) {
                    if (ChatState.isConnected) {
                    }
                }
            }
        } else if (requestCode == 1) {
            // Camera result: ChatState.pendingUri is the URI openCamera asked the camera to write
            // to.
            if (resultCode == Activity.RESULT_OK && ChatState.pendingUri != null) {
                getActivity().getContentResolver().notifyChange(ChatState.pendingUri, null);
                File file;
                // From API 24 the camera wrote through a FileProvider URI, so the file is found by
                // name in the app's file area; older versions use the file URI's path.
                if (Build.VERSION.SDK_INT >= 24) {
                    file = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.o(ChatState.pendingUri));
                } else {
                    file = new File(ChatState.pendingUri.getPath());
                }

                MediaScannerConnection.scanFile(this.getContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @java.lang.Override
                    public void onScanCompleted(String s, Uri uri) {
                    }
                });

                try {
                    String resolver = this.getMimeType(ChatState.pendingUri);
                    long stime = LiveChatHelper.getElapsedSinceStime();
                    String name = file.getName();
                    // The photo is renamed for stime and only its bounds are decoded for
                    // dimensions, then it is sent like sendFile, except that the waiting
                    // attachment goes to LiveChatHelper.eventListener.
                    file = ImageUtils.INSTANCE.b(file, ImageUtils.INSTANCE.k(name, stime));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inInputShareable = false;
                    options.inPurgeable = true;

                    options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    options.inDither = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    long length = file.length();
                    // Over 50 000 000 bytes the photo file is deleted and the size toast shown.
                    if (length > 50000000L) {
                        file.delete();
                        Toast.makeText(ChatSupport.manager.f, R.string.livechat_messages_alert_upload_filesizeexceed, 0).show();
                    } else {
                        Hashtable<String, String> fileExtra = ImageUtils.INSTANCE.f(options.outWidth, options.outHeight);
                        Attachment attinfo = new Attachment(resolver, null, fileExtra, length, name, file.getAbsolutePath(), stime);
                        ContentResolver cr = ChatSupport.manager.f.getContentResolver();
                        if (this.chat == null) {
                            this.startChat(this.getString(R.string.livechat_messages_sharefile_ques));
                            LiveChatHelper.eventListener = attinfo;
                            this.refreshView();
                            this.updateInputState();
                        } else if (this.chat.status == 7) {
                            this.startChatWithMessage(this.getString(R.string.livechat_messages_sharefile_ques));
                            LiveChatHelper.eventListener = attinfo;
                            this.refreshView();
                            this.updateInputState();
                        } else if (this.chat.status == 6) {
                            this.sendMessage2(this.getString(R.string.livechat_messages_sharefile_ques));
                            LiveChatHelper.eventListener = attinfo;
                            this.refreshView();
                            this.updateInputState();
                        } else {
                            String convID = this.chat.conversationId;
                            String chid = this.chat.chatId;
                            String sender = e_2.w();
                            int msgStatus = ZohoLDContract.MSGSTATUS.SENDING.p();
                            String receiver = e_2.z0();
                            String msgid = stime + "";
                            ChatMessage2 smsg = new ChatMessage2(convID, chid, sender, receiver, msgid, stime, stime, 3, null, msgStatus, false, null, attinfo, null);
                            CursorUtility.INSTANCE.p(cr, smsg);
                            this.refreshView();
                            this.updateInputState();
                            AttachmentManager.getInstance().upload(this.chat, file.getAbsolutePath(), smsg, false);

                        }
                    }
                } catch (Exception e) {
                    if (ChatState.isConnected) {
                    }
                }
            }
        } else if (requestCode == 301) {
            // Storage access granted: a chooser for any openable file starts with request code 0;
            // without a file manager app a toast shows.
            if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Please install a File Manager.", 0).show();
                }
            } else if (!shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                // Denied and no rationale to show: PermissionUtils asks again.
                PermissionUtils.requestPermission("android.permission.READ_EXTERNAL_STORAGE");
            }
        } else if (requestCode == 302) {
            if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == 0) {
                openCamera();
            } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                PermissionUtils.requestPermission("android.permission.CAMERA");
            }
        }
    }

    @java.lang.Override
    public void onClick(View view) {
        if (view == binding.actionLayout) {
            boolean chatActive = e_2.U0();
            if (chatActive) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                AttachmentAdapter adapter = new AttachmentAdapter();
                // With no preferences, screen_shot and file_share both count as enabled; the
                // screenshot entry also needs screenshotsBlocked to be false.
                boolean isEnabled = UiUtils.getPreferences() != null && UiUtils.getPreferences().getBoolean("screen_shot", true);
                if (isEnabled && !FeatureFlags.screenshotsBlocked) {
                    adapter.attachments.add(new MenuOption(getString(R.string.livechat_messages_option_takescreenshot), R.drawable.salesiq_vector_screenshot));
                }
                adapter.attachments.add(new MenuOption(getString(R.string.livechat_messages_option_takephoto), R.drawable.salesiq_vector_camera));
                boolean fileshareEnabled;
                if (UiUtils.getPreferences() != null) {
                    fileshareEnabled = UiUtils.getPreferences().getBoolean("file_share", true);
                } else {
                     fileshareEnabled = true;

                }
                if (fileshareEnabled) {
                    adapter.attachments.add(new MenuOption(getString(R.string.livechat_messages_option_sharefile), R.drawable.salesiq_vector_attach));
                }

                RecyclerView recyclerView = new RecyclerView(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(layoutParams);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                builder.setView(recyclerView);
                // A row's tap goes through AttachmentClickListener, which dismisses the field
                // assigned below, holding this dialog by the time a row can be clicked.
                adapter.listener = new DialogHostCallback(adapter);

                dialog = builder.create();
                dialog.show();
            }
        } else if (view == binding.sendButton) {
            String message = binding.msgInput.getText().toString().trim();
            if (message.length() <= 0) {
                return;
            }

            // isEmptyEitherChatOrForm is true with neither a form field nor a config, or when
            // e_2.F0 or e_2.G0 accepts them.
            boolean isEmptyEitherChatOrForm = false;
            FormField formData = ChatState.currentChat;
            ViewModelFactory configuration = ChatState.config;

            if ((formData == null)&&(configuration==null)) {
                isEmptyEitherChatOrForm = true;
            } else if (e_2.F0(formData) || e_2.G0(configuration)) {
                isEmptyEitherChatOrForm = true;
            }

            // A form to run with W0: consent first when e_2.n1() holds, then V0 sends through
            // onMessageSubmit and otherwise sendMessage2. Everything else goes to
            // sendMessageNewChat.
            if (e_2.W0() && !isEmptyEitherChatOrForm) {
                if (e_2.n1()) {
                    showConsentDialog(message, new DialogInterface.OnClickListener() {
                        @java.lang.Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveGdprConsent();
                            // A form asked in the conversation takes its answers through onMessageSubmit.
                            if (e_2.V0()) {
                                onMessageSubmit(message);
                            } else {
                                sendMessage2(message);
                            }
                        }
                    });
                } else if (e_2.V0()) {
                    onMessageSubmit(message);
                } else {
                    sendMessage2(message);
                }
            } else {
                sendMessageNewChat(message);
            }
        }
    }

    @java.lang.Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();

        try {
            // Item id 2 is end chat, for a chat with an attender not in statuses 3, 4, 6 or 7.
            // Item id 1 is email transcript, for status 4 with a question and attender, when
            // mail_transcript and the email_transcript preference allow; onOptionsItemSelected
            // matches these ids.
            if (chat != null && chat.status != 7 && chat.status != 6 && chat.status != 4 && chat.status != 3 && chat.attenderId != null) {
                SpannableString spanString = new SpannableString(getContext().getString(R.string.livechat_messages_option_endchat));
                spanString.setSpan(new CustomTypefaceSpan(UiUtils.typeface), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                menu.add(0, 2, 0, spanString);
            } else if (chat != null && chat.status == 4 && e_2.w0(chat.question).length() > 0 && !TextUtils.isEmpty(chat.attenderId)) {
                Hashtable metaData = e_2.v();
                if ((metaData != null ? e_2.C(metaData.get("mail_transcript")) : false) && (UiUtils.getPreferences() != null ? UiUtils.getPreferences().getBoolean("email_transcript", true) : true)) {
                    menu.add(0, 1,
                             0, R.string.livechat_messages_email_title);
                }
            }

            if (getActivity() != null) {
                // The status bar and toolbar colours and the title are refreshed every time the
                // menu is rebuilt.
                getActivity().getWindow().setStatusBarColor(ChatThemeUtils.resolveThemeColor(getActivity(), R.attr.siq_statusbar_color));
            }
            if(getContext()!=null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(ChatThemeUtils.resolveThemeColor(getContext(), R.attr.siq_toolbar_backgroundcolor)));
            }
            updateTitle();
        } catch (java.lang.Exception e) {
            if (ChatState.isConnected) {
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @java.lang.Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only builds binding; the chat is loaded later, in onActivityCreated.
        View rootView = inflater.inflate(R.layout.siq_fragment_chat, container, false);
        binding = new ChatLayoutViews(rootView);
        messageList = binding.chatMessagesRecycler;
        RelativeLayout siqbackImage = rootView.findViewById(R.id.siq_parent_layout);
        return rootView;
    }

    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();

        ((Map)b1_2.b().c).clear();
    }

    @java.lang.Override
    public void onFinish() {
        // Hides the timer row.
        binding.timerLayout.setVisibility(View.GONE);
    }

    @java.lang.Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

            return true;
        } else if (item.getItemId() == R.id.share_image) {
            return true;
        } else if (item.getItemId() == 2) {
            if (chat != null) {
                String confirmMsg = getString(R.string.livechat_messages_endchat_confirmation);
                ForegroundColorSpan spanColor = new ForegroundColorSpan(ChatThemeUtils.resolveThemeColor(getContext(),android.R.attr.textColorPrimary));
                SpannableStringBuilder spannable = new SpannableStringBuilder(confirmMsg);
                spannable.setSpan(spanColor, 0, confirmMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(spannable);

                builder.setPositiveButton(R.string.livechat_messages_option_endchat, new OnlineCheckClickListener(this));
                builder.setNegativeButton(R.string.livechat_requestlog_negative_button, new DismissClickListener(this));
                AlertDialog alert = builder.create();
                alert.setOnShowListener(new ButtonTintOnShowListener(this, alert));
                alert.show();
                TextView tv = alert.findViewById(android.R.id.message);
                Typeface face = UiUtils.typeface;
                if(tv!=null) {
                    tv.setTypeface(face);
                }
            }

            return true;
        } else if (item.getItemId() == 1) {
            showEmailDialog();
            return true;
        } else {
            return false;
        }
    }

    @java.lang.Override
    public void onPause() {
        // While away, currentChatId is "temp_chid"; the receiver is unregistered before the timers
        // stop, then the draft is saved and any playback stops.
        super.onPause();

        e_2.H0(binding.msgInput);

        UiUtils.currentChatId = "temp_chid";
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        // All four timers are cancelled here. onResume restarts the ones that match the chat's
        // status.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (endChatTimer != null) {
            endChatTimer.cancel();
        }
        if (chatTimer != null) {
            chatTimer.cancel();
        }
        if (actionsMenu != null) {
            actionsMenu.cancel();
        }
        saveDraft();
        MediaPlaybackManager.stopPlayback();

    }

    @java.lang.Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 301) {
            // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED.
            if (permissions.length >= 1 && permissions[0].equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE") && grantResults[0] == 0) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");

                try {
                    startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
            } else if (!shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                PermissionUtils.requestPermission("android.permission.READ_EXTERNAL_STORAGE");
            }
        } else if (requestCode == 302) {
            if (permissions.length >= 1 && permissions[0].equalsIgnoreCase("android.permission.CAMERA") && grantResults[0] == 0) {
                openCamera();
            } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                PermissionUtils.requestPermission("android.permission.CAMERA");
            }
        }
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();

        if (chat != null && chat.status != 4 && chat.pkid != null && chat.pkid.length() > 0) {
            if (ChatState.isConnected) {}
            // Single quotes in pkid are doubled so the value stays inside the quoted literal: a'b
            // becomes a''b. A missing row leaves chat as it was.
            String query = "SELECT * FROM SIQ_CONVERSATIONS WHERE _id = '" + chat.pkid.replace("'", "''") + "'";
            Cursor cursor = null;

            try {
                cursor = CursorUtility.INSTANCE.d(query);
                if (cursor.moveToFirst()) {
                    chat = new ChatMessage(cursor);
                }
            } catch (Exception e) {
                if (ChatState.isConnected) {
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        refreshView();
        updateInputState();

        if (chat == null) {
            // currentChatId names the chat on screen: "temp_chid" with none, and a status 4 chat
            // leaves it unchanged.
            UiUtils.currentChatId = "temp_chid";
        } else if (chat.status != 4) {
            UiUtils.currentChatId = chat.chatId;
        }

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("receivelivechat"));
        }

        if (chat != null) {
            if (chat.status != 4) {
                // cancelAll removes every notification of this app, not just the ones for this
                // chat. Only the cleared unread count is written back: the rest of the row may have
                // changed since loadChat read it (a left message's answer).
                CursorUtility.INSTANCE.a(ChatSupport.manager.f.getContentResolver(), ZohoLDContract.e_2.a, null, null);
                Random random = RandomSource.random;
                NotificationManagerCompat.from(this.getContext()).cancelAll();
                chat.unreadCount = 0;
                ChatSupport.manager.f.getContentResolver().update(ZohoLDContract.c_2.a, com.applovin.exoplayer2.a.k0_2.a("UNREAD_COUNT", "0"), "CONVID=?", new String[]{chat.conversationId});

                ChatSupport.PushRegistry.getUnreadCount();
                SalesIQApplicationManager manager = ChatSupport.manager;
            }

            // Status 2 restarts the end-chat countdown from its stored start time and duration; a
            // timer cancelled or run out meanwhile shows none.
            binding.timerLayout.setVisibility(View.GONE);
            if (chat.status == 2) {
                startCountdown2(chat.endTimerStartTime,chat.endTimerDuration);
            }

            // Statuses 1 and 5 restart the queue countdown when the queue is active, else the
            // response countdown when a response start time and a positive e_2.T() exist.
            if (chat.status == 1 || chat.status == 5) {
                if (chat.queueActive) {
                    startCountdown(chat.queueStartTime, e_2.b0(chat.queuePosition * chat.averageWaitTime));
                } else if (chat.responseStartTime > 0L && e_2.T() > 0L) {
                    startResponseTimer(chat.responseStartTime, e_2.T());
                }
            }

            // A saved draft is put back into the input with the cursor at its end.
            if (chat.draft != null && chat.draft.length() > 0) {
                setTextAndCursor(binding.msgInput, chat.draft);
            }
        }
    }

    @java.lang.Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @java.lang.Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED) {
            LiveChatHelper.ensurePollingStarted();
        } else if (chat != null && chat.status == 2) {
            if (pendingText.equals("")) {
                if (handler != null) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    @java.lang.Override
    public void onTick(int i) {
        if (chat != null && chat.endTimerDuration != 0) {
            binding.timerLayout.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.livechat_messages_endchattimer);
            int start = text.indexOf("%1$s");
            int end = start + String.valueOf(i).length();
            SpannableString spannableString = new SpannableString(String.format(text, String.valueOf(i)));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#D6473F"));
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.timerClockText.setText(spannableString);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (isInputEmpty()) {
            int action = motionEvent.getAction();
            int rawX = (int) motionEvent.getRawX();
            if (action == 0) {
                if (Build.VERSION.SDK_INT > 22) {
                    // Without RECORD_AUDIO permission the press asks for it, through the rationale
                    // dialog or a system request with code 305, and nothing is recorded.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != 0) {
                        if (PermissionUtils.shouldShowRationale(Manifest.permission.RECORD_AUDIO)) {
                            PermissionUtils.showPermissionDialog(getActivity(), 305, getResources().getString(R.string.livechat_permission_microphone))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            onActivityResult(305, 0, null);
                                        }
                                    });
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 305);
                        }
                        return true;
                    }
                }

                // The text input is made INVISIBLE, not GONE, so it keeps its space while hidden.
                binding.audioInput.setVisibility(View.VISIBLE);
                ImageView imageView = binding.recordButton;
                Context context = imageView.getContext();
                int intValue = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_input_active_recordiconcolor);
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                imageView.setColorFilter(intValue, mode);
                binding.textFileInput.setVisibility(View.INVISIBLE);
                // Press start: the finger position, the cancel threshold and the start time are
                // stored, and the clock starts ticking.
                pendingCount = (int) motionEvent.getRawX();
                retryCount = (int) ((view.getX() + ((float) view.getWidth())) / 4.0f);
                formStarted = true;
                recordStartTime = System.currentTimeMillis();
                elapsedSeconds = 0;
                attachEnabled = true;
                binding.recordingTime.setText("");
                MessageHandler messageHandler = chatHandler;
                messageHandler.sendEmptyMessage(0);
                long sTime = LiveChatHelper.getElapsedSinceStime();
                String fileName = sTime + ".mp3";
                // A chat with a title names the file Voice_message- plus the date pattern, which
                // ends in .mp3; otherwise it is the elapsed time plus ".mp3".
                ChatMessage chatMessage = chat;
                if (!(chatMessage == null || chatMessage.title == null)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-hh_mm_ssaaa'.mp3'");
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(sTime);
                    fileName = "Voice_message-" + simpleDateFormat.format(instance.getTime());
                }
                // The file is created empty up front in the file cache; a creation failure is
                // ignored.
                File file = new File(ImageUtils.INSTANCE.fileCache.a(), fileName);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException io) {
                        boolean isConnected = ChatState.isConnected;
                    }
                }
                attachmentUri = Uri.fromFile(file);
                RelativeLayout animView = binding.recordAudioAnimView;
                FragmentActivity activity = getActivity();
                int rateIndex = 3;
                WavAudioRecorder recorder;
                boolean hasMoreRates;
                // Try the sample rates from index 3 on until a recorder initializes
                do {
                    int[] sampleRates = WavAudioRecorder.u;
                    recorder = new WavAudioRecorder(1, sampleRates[rateIndex], 16, 2, animView, activity);
                    rateIndex++;
                    hasMoreRates = rateIndex < sampleRates.length;
                } while (hasMoreRates & recorder.f != WavAudioRecorder.State.INITIALIZING);
                audioRecorder = recorder;
                String absolutePath = file.getAbsolutePath();
                try {
                    // Only an INITIALIZING recorder gets the output path; the prepare step below
                    // turns any other state into ERROR.
                    if (recorder.f == WavAudioRecorder.State.INITIALIZING) {
                        recorder.e = absolutePath;
                    }
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.e(WavAudioRecorder.class.getName(), e.getMessage());
                    }
                    recorder.f = WavAudioRecorder.State.ERROR;
                }
                WavAudioRecorder preparingRecorder = audioRecorder;
                // Prepare the recorder: write the WAV header and allocate the read buffer
                try {
                    if (preparingRecorder.f == WavAudioRecorder.State.INITIALIZING) {
                        String outputPath = preparingRecorder.e;
                        boolean hasPath = true;
                        // AudioRecord.getState() 1 is STATE_INITIALIZED; with that and a path, the
                        // header is written, otherwise the state becomes ERROR.
                        boolean isInitialized = preparingRecorder.d.getState() == 1;
                        if (outputPath == null) {
                            hasPath = false;
                        }
                        if (!(isInitialized & hasPath)) {
                            preparingRecorder.f = WavAudioRecorder.State.ERROR;
                        } else {
                            preparingRecorder.k = new RandomAccessFile(outputPath, "rw");
                            preparingRecorder.k.setLength(0);
                            // A 44-byte WAV header: the RIFF and data sizes are written as 0, and
                            // each number is byte-reversed because RandomAccessFile writes
                            // big-endian while WAV is little-endian. l, m and n fill the channel,
                            // sample-rate and bit slots. Byte rate is m × l × n / 8, block align l
                            // × n / 8: 16000, 1 and 16 give 32000 and 2.
                            preparingRecorder.k.writeBytes("RIFF");
                            preparingRecorder.k.writeInt(0);
                            preparingRecorder.k.writeBytes("WAVE");
                            preparingRecorder.k.writeBytes("fmt ");
                            preparingRecorder.k.writeInt(Integer.reverseBytes(16));
                            preparingRecorder.k.writeShort(Short.reverseBytes((short) 1));
                            preparingRecorder.k.writeShort(Short.reverseBytes(preparingRecorder.l));
                            preparingRecorder.k.writeInt(Integer.reverseBytes(preparingRecorder.m));
                            preparingRecorder.k.writeInt(Integer.reverseBytes(((preparingRecorder.m * preparingRecorder.l) * preparingRecorder.n) / 8));
                            preparingRecorder.k.writeShort(Short.reverseBytes((short) ((preparingRecorder.l * preparingRecorder.n) / 8)));
                            preparingRecorder.k.writeShort(Short.reverseBytes(preparingRecorder.n));
                            preparingRecorder.k.writeBytes("data");
                            preparingRecorder.k.writeInt(0);
                            // Read buffer of p × n / 8 × l bytes; p 1024, n 16 and l 1 give 2048.
                            // The state then becomes READY.
                            preparingRecorder.q = new byte[((preparingRecorder.p * preparingRecorder.n) / 8) * preparingRecorder.l];
                            preparingRecorder.f = WavAudioRecorder.State.READY;
                        }
                    } else {
                        preparingRecorder.a();
                        preparingRecorder.f = WavAudioRecorder.State.ERROR;
                    }
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.e(WavAudioRecorder.class.getName(), e.getMessage());
                    }
                    preparingRecorder.f = WavAudioRecorder.State.ERROR;
                }
                WavAudioRecorder startingRecorder = audioRecorder;
                startingRecorder.j = true;
                if (startingRecorder.f == WavAudioRecorder.State.READY) {
                    startingRecorder.r = 0;
                    startingRecorder.d.startRecording();
                    AudioRecord audioRecord = startingRecorder.d;
                    byte[] buffer = startingRecorder.q;
                    // A first read follows startRecording and the state becomes RECORDING; any
                    // other state ends as ERROR, and the press is consumed either way.
                    audioRecord.read(buffer, 0, buffer.length);
                    startingRecorder.f = WavAudioRecorder.State.RECORDING;
                    return true;
                }
                startingRecorder.f = WavAudioRecorder.State.ERROR;
                return true;
            } else if (action != 1) {
                if (action == 2) {
                    WavAudioRecorder recorder = audioRecorder;
                    if (recorder != null) {
                        if (motionEvent.getRawX() - ((float) rawX) > 0.5f) {
                            recorder.j = false;
                        } else {
                            recorder.j = true;
                        }
                    }
                    // Slide distance is how far left of the press point the finger is; at or right
                    // of that point the hint snaps back and stays opaque.
                    int slideDistance = (int) (((float) pendingCount) - motionEvent.getRawX());
                    if (slideDistance <= 0) {
                        binding.slideCancelView.setX(0.0f);
                        binding.slideCancelView.setAlpha(1.0f);
                        return true;
                    }
                    binding.slideCancelView.setX((float) (-slideDistance));
                    // The hint fades linearly: alpha = (retryCount − distance) / retryCount. With
                    // retryCount 225 and distance 90 it is 0.6; at 225 or more the recording is
                    // cancelled.
                    float alpha = ((float) (retryCount - slideDistance)) / ((float) retryCount);
                    // Cancel also happens at once when the chat is in status 4. Cancelling
                    // vibrates for 150 ms, resets recording and clock, and dispatches a synthetic
                    // up event to the send layout.
                    if (alpha <= 0.0f || (chat != null && chat.status == 4)) {
                        if (!formStarted) {
                            return true;
                        }
                        try {
                            if (getActivity() != null) {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ((Vibrator) getActivity().getSystemService("vibrator")).vibrate(VibrationEffect.createOneShot(150, 10));
                                } else {
                                    ((Vibrator) getActivity().getSystemService("vibrator")).vibrate(150);
                                }
                            }
                        } catch (Exception e) {
                            boolean isConnected = ChatState.isConnected;
                        }
                        resetRecording();
                        resetTimer();
                        MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, 0.0f, 0.0f, 0);
                        binding.sendLayout.dispatchTouchEvent(obtain);
                        return true;
                    }
                    binding.slideCancelView.setAlpha(alpha);
                    return true;
                }
            } else {
                boolean isSent = formStarted;
                resetRecording();
                // On release the note is sent only when a recording ran and elapsedSeconds / 10 is
                // at least 1, so 9 ticks are discarded and 10 kept; a status 4 chat only resets.
                if (isSent && elapsedSeconds / 10 >= 1) {
                    if (chat != null && chat.status == 4) {
                        resetRecordButton();
                        resetTimer();
                        return true;
                    }
                    if (attachmentUri.getPath() != null) {
                        File recordedFile = new File(attachmentUri.getPath());
                        MediaScannerConnection.scanFile(getActivity(), new String[]{recordedFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                    }
                    String mimeType = getMimeType(attachmentUri);
                    String fileName = ImageUtils.INSTANCE.o(attachmentUri);
                    try {
                        InputStream openUriStream = openUriStream(attachmentUri);
                        // Sent with isAttachment true, so the upload goes through queueUpload.
                        sendStream(fileName, mimeType, openUriStream, openUriStream.available(), true);
                    } catch (Exception e) {
                        boolean isConnected = ChatState.isConnected;
                    }
                }
                resetTimer();
                resetRecordButton();
            }
            return true;
        }
        return false;
    }

    /**
     * Recording needs UiUtils.isReady(), a chat not in statuses 3, 4, 6 or 7, no bot prompt lock,
     * e_2.V0() false, a chat id other than "temp_chid", and a last message that is not type 23.
     */
    public final boolean canRecordVoice() {
        boolean canRecord = false;
        if (UiUtils.isReady()) {
            boolean isConnected = ChatState.isConnected;
            ChatMessage chatMessage = chat;
            if (!(chatMessage == null || chatMessage.status == 7 || chatMessage.status == 6 || chatMessage.status == 3 || chatMessage.status == 4)) {
                canRecord = true;
            }
            if (canRecord) {
                canRecord = !needsUserInput();
            }
            if (canRecord) {
                canRecord = !e_2.V0() && !"temp_chid".equalsIgnoreCase(chat.chatId);
                ChatMessage currentChat = chat;
                if (currentChat != null) {
                    ChatMessage2 lastMessage = e_2.e0(currentChat.chatId);
                    if (!(lastMessage == null || lastMessage.messageType != 23)) {
                        canRecord = false;
                    }
                }
            }
        }
        return canRecord;
    }

    /**
     * Creates an empty photo_ file named with the elapsed time, keeps its URI in
     * ChatState.pendingUri for onActivityResult request 1, and asks the camera app to write there.
     */
    public void openCamera() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            StringBuilder sb = new StringBuilder();
            sb.append("photo_");
            sb.append(LiveChatHelper.getElapsedSinceStime());
            sb.append(".jpg");
            File photoFile = ImageUtils.INSTANCE.j(sb.toString());
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".siqfileprovider", photoFile);
            } else {
                uri = Uri.fromFile(photoFile);
            }
            ChatState.pendingUri = uri;
            intent.putExtra("output", uri);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.livechat_messages_camera_notopen, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != 0) {
                if (PermissionUtils.shouldShowRationale(Manifest.permission.CAMERA)) {
                    PermissionUtils.showPermissionDialog(getActivity(), 302, getActivity().getString(R.string.livechat_permission_camera)).setOnDismissListener(new ActivityResultOnDismissListener(this));
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 302);
                }
            }
        } catch (Exception e) {
            boolean isConnected = ChatState.isConnected;
        }
    }

    public final boolean isVoiceNotesEnabled() {
        // True only with e_2.U0(), an empty input and a true voice_notes_enabled entry in the
        // e_2.v() table; a missing key counts as disabled.
        boolean enabled = false;
        if (e_2.U0() && isInputEmpty()) {
            Hashtable settings = e_2.v();
            if (settings != null && settings.containsKey("voice_notes_enabled")) {
                enabled = e_2.C(settings.get("voice_notes_enabled"));
            }
        }
        return enabled;
    }

    /**
     * Builds the first message row, with hashtable as its data when given, and sends it; consent
     * is asked first when requestType is 1 and chat_gdpr_consent is unset. With keepChatId, or
     * e_2.T() at most 0, the chat id is kept; otherwise the chat and its rows move to a new UUID
     * and resumeChat continues.
     */
    public void saveAndSend(final ChatMessage chat, final String text, final int requestType, final boolean offline, final boolean keepChatId, Hashtable hashtable) {
        SharedPreferences preferences = UiUtils.getPreferences();
        boolean gdprConsent = preferences.getBoolean("chat_gdpr_consent", false);
        ChatMessage2 message = null;
        if (hashtable != null) {
            String convId = chat.conversationId;
            String chatId = chat.chatId;
            String sender = e_2.w();
            long elapsedSinceStime = LiveChatHelper.getElapsedSinceStime();
            long elapsedSinceStime2 = LiveChatHelper.getElapsedSinceStime();
            int status = ZohoLDContract.MSGSTATUS.NOTSENT.p();
            String parentSessionCode = e_2.z0();
            message = new ChatMessage2(convId, chatId, sender, parentSessionCode, String.valueOf(LiveChatHelper.getElapsedSinceStime()), elapsedSinceStime, elapsedSinceStime2, 1, text, status, false, hashtable, null, null);
        } else {
            String convId = chat.conversationId;
            String chatId = chat.chatId;
            String sender = e_2.w();
            long elapsedSinceStime = LiveChatHelper.getElapsedSinceStime();
            long elapsedSinceStime2 = LiveChatHelper.getElapsedSinceStime();
            int status = ZohoLDContract.MSGSTATUS.NOTSENT.p();
            String parentSessionCode = e_2.z0();
            message = new ChatMessage2(convId, chatId, sender, parentSessionCode, String.valueOf(LiveChatHelper.getElapsedSinceStime()), elapsedSinceStime, elapsedSinceStime2, 1, text, status, false, null, null, null);
        }
        // Consent not needed or already given: the row is stored and shown before either send path
        // runs.
        if (requestType != 1 || gdprConsent) {
            ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
            CursorUtility.INSTANCE.f(contentResolver, message, false);
            refreshView();
            if (keepChatId || e_2.T() <= 0) {
                sendWithConsent(chat, message, offline, false);
                return;
            }
            String uuid = UUID.randomUUID().toString();
            ContentValues singleEntry = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
            singleEntry.put("LASTMSG", message.text);
            contentResolver.update(ZohoLDContract.c_2.a, singleEntry, "CONVID=?", new String[]{chat.conversationId});
            ContentValues singleEntry2 = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
            contentResolver.update(ZohoLDContract.d_2.a, singleEntry2, "CONVID=?", new String[]{chat.conversationId});
            resumeChat(uuid);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.siq_dialog_textview, null);
        builder.setView(dialogView);
        builder.setTitle(getString(R.string.livechat_gdpr_chatconsent_title));
        TextView textView = (TextView) dialogView.findViewById(R.id.siq_dialog_textview);
        textView.setTypeface(UiUtils.typeface);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String declineText = null;
        Hashtable settings = e_2.v();
        // The banner text is notify_terms.banner_content from e_2.v(), or the default consent
        // string when it is missing or empty.
        String bannerText = (settings == null || !settings.containsKey("notify_terms")) ? null : e_2.w0(((Hashtable) settings.get("notify_terms")).get("banner_content"));
        if (bannerText == null || bannerText.length() <= 0) {
            bannerText = getString(R.string.livechat_gdpr_chatconsent);
        }
        String string = getString(R.string.livechat_gdpr_learnmore);
        final String learnMoreLink = e_2.G();
        if (TextUtils.isEmpty(learnMoreLink)) {
            textView.setText(bannerText);
        } else {
            SpannableString spannableString = new SpannableString(LabelFormatter.concat(bannerText, " ", string));
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    e_2.k1(learnMoreLink);
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    if (getContext() != null) {
                        textPaint.setColor(ChatThemeUtils.resolveAccentColor(getContext()));
                    } else {
                        textPaint.setColor(-16777216);
                    }
                    textPaint.setUnderlineText(true);
                }
            }, bannerText.length() + 1, spannableString.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), bannerText.length() + 1, spannableString.length(), 18);
            textView.setText(spannableString);
        }
        Hashtable acceptSettings = e_2.v();
        String acceptText = (acceptSettings == null || !acceptSettings.containsKey("notify_terms")) ? null : e_2.w0(((Hashtable) acceptSettings.get("notify_terms")).get("banner_content"));
        Hashtable declineSettings = e_2.v();
        if (declineSettings != null && declineSettings.containsKey("notify_terms")) {
            declineText = e_2.w0(((Hashtable) declineSettings.get("notify_terms")).get("banner_content"));
        }
        // Empty labels fall back to the accept and decline strings.
        if (acceptText == null || acceptText.length() <= 0) {
            acceptText = getActivity().getString(R.string.livechat_gdpr_chatconsent_accept);
        }
        if (declineText == null || declineText.length() <= 0) {
            declineText = getActivity().getString(R.string.livechat_gdpr_chatconsent_decline);
        }
        final ChatMessage2 acceptedMessage = message;
        // Accept saves consent, stores the row and the chat, then follows the same id choice as
        // the path without a dialog.
        builder.setPositiveButton(acceptText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                saveGdprConsent();
                ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
                CursorUtility.INSTANCE.f(contentResolver, acceptedMessage, false);
                CursorUtility.INSTANCE.o(contentResolver, ChatActionHandler.this.chat, false);
                if (!keepChatId && e_2.T() > 0) {
                    String uuid = UUID.randomUUID().toString();
                    ContentValues singleEntry = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
                    singleEntry.put("LASTMSG", acceptedMessage.text);
                    contentResolver.update(ZohoLDContract.c_2.a, singleEntry, "CONVID=?", new String[]{chat.conversationId});
                    ContentValues singleEntry2 = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
                    contentResolver.update(ZohoLDContract.d_2.a, singleEntry2, "CONVID=?", new String[]{chat.conversationId});
                    resumeChat(uuid);
                } else {
                    sendWithConsent(chat, acceptedMessage, offline, false);
                }
                refreshView();
            }
        });
        final ChatMessage2 cancelledMessage = message;
        // Cancel and decline both put the message text back into the input, so nothing typed is
        // lost.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            final String messageText = cancelledMessage.text;

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                setTextWithCursorAtEnd(ChatActionHandler.this, binding.msgInput, messageText);
            }
        });
        final ChatMessage2 declinedMessage = message;
        builder.setNegativeButton(declineText, new DialogInterface.OnClickListener() {
            final String messageText = declinedMessage.text;

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                setTextWithCursorAtEnd(ChatActionHandler.this, binding.msgInput, messageText);
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(-2).setTextColor(ChatThemeUtils.resolveThemeColor(ChatActionHandler.this.getContext(), com.applovin.sdk.R.attr.colorAccent));
                dialog.getButton(-1).setTextColor(ChatThemeUtils.resolveThemeColor(ChatActionHandler.this.getContext(), com.applovin.sdk.R.attr.colorAccent));
            }
        });
        dialog.show();
    }

    /**
     * Gate in front of sendMessage: with e_2.n1() the consent dialog must be accepted, which also
     * saves consent; otherwise sendMessage runs at once with the same arguments.
     */
    public final void sendWithConsent(ChatMessage chat, ChatMessage2 message, boolean offline, boolean resend) {
        if (e_2.n1()) {
            showConsentDialog(message.text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    saveGdprConsent();
                    sendMessage(chat, message, offline, resend);
                }
            });
        } else {
            sendMessage(chat, message, offline, resend);
        }
    }

    /**
     * Like the two-argument sendWithConsent, except that status 6 always goes to sendMessage2,
     * which takes no data, after the consent dialog when e_2.n1() holds.
     */
    public void sendWithConsent2(String text, Hashtable hashtable) {
        if (this.chat != null) {
            if (!(this.binding == null || this.binding.msgInput == null)) {
                e_2.H0(this.binding.msgInput);
            }
            if (this.chat.status == 2) {
                sendCardMessage(text, hashtable);
            } else if (this.chat.status == 6) {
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
                                    ds.setColor(ViewCompat.MEASURED_STATE_MASK);
                                }
                                ds.setUnderlineText(true);
                            }
                        }, consent.length() + 1, sb.length(), 33);
                        sb.setSpan(new ForegroundColorSpan(ChatThemeUtils.resolveAccentColor(getActivity())), consent.length() + 1, sb.length(), 18);
                        consentText.setText(sb);
                    }
                    // Cancel puts the text back into the input; decline only closes the dialog.
                    dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface paramDialogInterface) {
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
                            dialog.dismiss();
                        }
                    });
                    final AlertDialog ad = dialogBuilder.create();
                    ad.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface paramDialogInterface) {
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

    /**
     * The attachment menu's host: the taps on its rows (AttachmentClickListener) reach the chat
     * screen through it.
     */
    public class DialogHostCallback implements AttachmentAdapter.AttachmentListener {
        public final AttachmentAdapter adapter;
        public final ChatActionHandler handler = ChatActionHandler.this;
        public final ChatActionHandler host = ChatActionHandler.this;

        public DialogHostCallback(AttachmentAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Recording clock: each message shows the time since recordStartTime as m:ss.SS and reposts
     * itself 100 ms later while recording is on and under the limit. UTC keeps the zone offset out
     * of the duration: 65 430 ms shows "1:05.430".
     */
    public class MessageHandler extends Handler {

        /**
         * The argument is ignored.
         */
        public MessageHandler(DialogHostCallback e) {}

        @Override
        public void handleMessage(Message msg) {
            if (elapsedSeconds <= maxRecordSeconds && attachEnabled) {
                TimeZone utc = TimeZone.getTimeZone("UTC");
                SimpleDateFormat dateFormat = new SimpleDateFormat("m:ss.SS", Locale.getDefault());
                dateFormat.setTimeZone(utc);
                String elapsedTime = dateFormat.format(System.currentTimeMillis() - recordStartTime);
                binding.recordingTime.setText(elapsedTime);
                elapsedSeconds++;
                chatHandler.sendEmptyMessageDelayed(0, 100);
            }

            // Recording limit reached: simulate releasing the send button
            if (elapsedSeconds >= maxRecordSeconds) {
                try {
                    MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, 0, 0, 0);
                    binding.sendLayout.dispatchTouchEvent(motionEvent);
                } catch (Exception e) {
                    if (ChatState.isConnected) {

                    }
                }
            }
        }
    }
    /**
     * Sets up the input bar for the chat's status. Open chats, or no chat, get the text row,
     * locked or unlocked by needsUserInput; statuses 3 and 4 hide the bar and may offer a reopen
     * button.
     */
    public final void updateInputState() {
        if (chat == null || (chat.status != 4 && chat.status != 3)) {

            binding.reopenParent.setVisibility(View.GONE);

            // A running recording keeps the recording bar on screen.
            if(!formStarted) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.audioInput.setVisibility(View.GONE);
                binding.textFileInput.setVisibility(View.VISIBLE);
            }

            if (needsUserInput()) {
                e_2.H0(binding.bottomLayout);
                binding.textFileInput.setAlpha(0.38f);
                // Locked: the text watcher is removed, the field disabled and the button forced
                // off. For a bot prompt or a pending action the text is saved as draft and
                // replaced by a hint.
                binding.msgInput.removeTextChangedListener(this);
                binding.msgInput.setEnabled(false);
                updateSendOrMicButton(true);
                ChatMessage2 message = e_2.e0(chat.chatId);
                if (message != null) {
                    if (message.expectsBotInput()) {
                        saveDraft();
                        binding.msgInput.setText("");
                        binding.msgInput.setHint(R.string.livechat_bot_input_hint);

                    } else if (message.meta != null && "pending".equalsIgnoreCase(message.meta.status)) {
                        saveDraft();
                        binding.msgInput.setText("");
                        binding.msgInput.setHint(R.string.livechat_bot_action_pending_wait);

                    }
                }
            } else {
                // Unlocked: the watcher is attached, a saved draft is refilled, the normal hint
                // restored and the button re-evaluated.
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
            // Reopen is allowed unless allow_chat_reopen in e_2.v() is false, and e_2.m() must
            // also be false.
            boolean reopen = true;
            Hashtable hashtable = e_2.v();
            if (hashtable != null && hashtable.containsKey("allow_chat_reopen")) {
                reopen = e_2.C(hashtable.get("allow_chat_reopen"));
            }
            if (reopen && !e_2.m()) {
                binding.reopenParent.setVisibility(View.VISIBLE);
                // The reopen button only restores the input bar and opens the keyboard; the reopen
                // itself happens when the next message is submitted, in the status 3 and 4
                // branches.
                binding.reopenButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // When e_2.f() holds, the badge row shows for an open chat or for no chat, and the list
        // scrolls to position 0.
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

    /**
     * Full redraw after the chat changes: currentChatId, input bar, list, attach button and title.
     * The offline message view ends hidden on every path.
     */
    public final void refreshChatUi() {
        UiUtils.currentChatId = chat != null ? chat.chatId : "temp_chid";
        updateInputState();
        refreshView();
        updateAttachButton();
        updateTitle();
        if (e_2.O0()) {
            if (chat != null && (chat.status == 2 || chat.status == 7 || chat.status == 4)) {
                binding.offlineMessage.setVisibility(View.GONE);
                return;
            }
            if (!e_2.s()) {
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
        if (!e_2.s()) {
            if (ChatState.isConnected) {

            }
        }
        binding.offlineMessage.setVisibility(View.GONE);
    }

    /**
     * End-chat countdown: it starts only when e_2.x0 is positive, replacing any previous one;
     * otherwise the current timer is left running.
     */
    public final void startCountdown2(long expiryInMillis,int timeZoneOffset) {
        if (e_2.x0(expiryInMillis, timeZoneOffset) > 0) {
            if (endChatTimer != null) {
                endChatTimer.cancel();
            }

            endChatTimer = new SecondsTimer(e_2.x0(expiryInMillis, timeZoneOffset) * 1000, 1000L);
            endChatTimer.listeners.add(this);
            endChatTimer.start();
        }
    }


    /**
     * Mime type from the URI's extension, lower-cased; ".../voice.mp3" gives "audio/mpeg". When
     * unknown, content URIs ask the resolver for MIME_TYPE, and everything else, or a failed
     * query, gives "".
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;

        String type = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase());
        if (mimeType == null) {
            if (uri.getScheme().equalsIgnoreCase("file")) {
                mimeType = "";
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
                    mimeType = "";
                } finally {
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

