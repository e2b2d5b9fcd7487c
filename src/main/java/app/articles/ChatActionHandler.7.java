package app.articles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.b1_2;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;

import app.adapters.AttachmentAdapter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.MediaPlaybackManager;
import app.chat.media.PermissionUtils;
import app.core2.ChatSupport;
import app.core2.RandomSource;
import app.flags.FeatureFlags;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.listeners.ChatListener;
import app.listeners.ConversationItemActions;
import app.listeners.SecondsTickListener;
import app.listeners.TimerTickListener;
import app.models.Attachment;
import app.models.ChatMessage;
import app.models.ChatMessage2;
import app.models.FormField;
import app.models.MenuOption;
import app.presentation.ViewModelFactory;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.upload.AttachmentManager;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatMessageList;
import livechat.ui.ChatTimer;
import livechat.ui.SecondsTimer;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Chat screen fragment. It handles attachment picking and camera results, sending typed messages,
 * the end-chat and email-transcript menu items, permission results, and the queue, response and
 * end-chat timers.
 */
public class ChatActionHandler extends ChatFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {
    public static final int CONFIRM_REQUEST;
    public Handler handler2;
    public ActionBar actionBar;
    public Handler handler;
    public ChatLayoutViews binding;
    public WavAudioRecorder audioRecorder;
    public AlertDialog dialog = null;
    public String pendingText = "";
    public int retryCount = 0;
    public ChatTimer chatTimer;
    public SecondsTimer actionsMenu;
    public ChatMessageList countDownTimer;

    public boolean attachEnabled = false;

    public ChatHandler chatHandler;
    public ChatMessage chat;

    /**
     * Applies the chat language before the action bar is themed and the chat is loaded, so strings
     * loaded afterwards use that locale.
     */
    @java.lang.Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        Locale locale ;

        try {
            String setLocale =e_2.d0();
            if (setLocale!= null && setLocale.trim().length()>0) {
                // "zh_TW" is split into language and country because new Locale("zh_TW") would
                // treat the whole string as a language code.
                if (setLocale.equalsIgnoreCase("zh_TW") || setLocale.equalsIgnoreCase("zh_tw")) {
                    locale = new Locale("zh", "TW");
                } else if (setLocale.equalsIgnoreCase("id")) {
                    // Java's Locale uses the legacy code "in" for Indonesian, so "id" is mapped to
                    // it.
                    locale = new Locale("in");
                } else {
                    locale = new Locale(setLocale);
                }

                // Sets both the JVM default and the resource configuration. Resource lookups
                // follow the configuration, and formatting calls follow the default.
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
            isEmbedded();
        }

        // The pkid is stored only when it is non-empty.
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
        if(requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImageUri = data.getData();
                String mimetype = getMimeType(selectedImageUri);
                String path = ImageUtils.INSTANCE.o(selectedImageUri);

                try {
                    showImagePreview(path, mimetype, openUriStream(selectedImageUri));
                } catch (Exception e) {
                    if (ChatState.isConnected) {
                    }
                }
            }
        } else if (requestCode == 1) {
            // The camera result is ignored unless ChatState.pendingUri is set.
            if (resultCode == Activity.RESULT_OK && ChatState.pendingUri != null) {
                getActivity().getContentResolver().notifyChange(ChatState.pendingUri, null);
                File file;
                if (Build.VERSION.SDK_INT >= 24) {
                    file = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.o(ChatState.pendingUri));
                } else {
                    file = new File(ChatState.pendingUri.getPath());
                }

                // Asks the media scanner to index the captured file so other apps can see it.
                MediaScannerConnection.scanFile(this.getContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @java.lang.Override
                    public void onScanCompleted(String s, Uri uri) {
                    }
                });

                try {
                    String resolver = this.getMimeType(ChatState.pendingUri);
                    long stime = LiveChatHelper.getElapsedSinceStime();
                    String name = file.getName();
                    file = ImageUtils.INSTANCE.b(file, ImageUtils.INSTANCE.k(name, stime));
                    // With inJustDecodeBounds set, decodeFile loads no pixels and only fills
                    // outWidth and outHeight, which go into the attachment metadata.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inInputShareable = false;
                    options.inPurgeable = true;

                    options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                    options.inDither = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    long length = file.length();
                    // The limit is 50,000,000 bytes, about 47.7 MiB. A larger file is deleted and
                    // nothing is sent.
                    if (length > 50000000L) {
                        file.delete();
                        Toast.makeText(ChatSupport.manager.f, R.string.livechat_messages_alert_upload_filesizeexceed, 0).show();
                    } else {
                        Hashtable<String, String> fileExtra = ImageUtils.INSTANCE.f(options.outWidth, options.outHeight);
                        Attachment attinfo = new Attachment(resolver, null, fileExtra, length, name, file.getAbsolutePath(), stime);
                        ContentResolver cr = ChatSupport.manager.f.getContentResolver();
                        // In these three cases no upload starts here. The attachment is only
                        // stored in LiveChatHelper.eventListener, and a text message starts or
                        // continues the chat.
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
                            String convID = this.chat.convId;
                            String chid = this.chat.chatId;
                            String sender = e_2.w();
                            int msgStatus = ZohoLDContract.MSGSTATUS.SENDING.p();
                            String receiver = e_2.z0();
                            // The message id is the same stime value as text. For example, stime
                            // 12345 gives msgid "12345". The same value is used for both time
                            // fields.
                            String msgid = stime + "";
                            ChatMessage2 smsg = new ChatMessage2(convID, chid, sender, receiver, msgid, stime, stime, 3, null, msgStatus, false, null, attinfo, null);
                            // The row is inserted with SENDING status before the upload starts, so
                            // refreshView already shows it.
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
            // Runtime permissions exist only from API 23. A checkSelfPermission result of 0 is
            // PERMISSION_GRANTED.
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
            // The attachment menu is only built when e_2.U0() returns true.
            boolean chatActive = e_2.U0();
            if (chatActive) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                AttachmentAdapter adapter = new AttachmentAdapter();
                // A missing preferences object or key counts as enabled. The screenshot row is
                // also dropped when FeatureFlags.screenshotsBlocked is set, which shifts the
                // positions of the rows after it.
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
                adapter.listener = new AttachmentAdapter.AttachmentListener() {
                    @java.lang.Override
                    public void onItemClicked(int position) {
                        openCamera();
                        // This refers to the field assigned below, which holds this dialog by the
                        // time a row can be clicked.
                        dialog.dismiss();
                    }
                };

                dialog = builder.create();
                dialog.show();
            }
        } else if (view == binding.sendLayout) {
            // The text is trimmed, so whitespace-only input sends nothing.
            String message = binding.msgInput.getText().toString().trim();
            if (message.length() <= 0) {
                return;
            }

            boolean isEmptyEitherChatOrForm = false;
            FormField formData = ChatState.currentChat;
            ViewModelFactory configuration = ChatState.config;

            // When both the form and the config are absent, or e_2.F0 or e_2.G0 flags one of them,
            // the message always goes to sendMessageNewChat.
            if ((formData == null)&&(configuration==null)) {
                isEmptyEitherChatOrForm = true;
            } else if (e_2.F0(formData) || e_2.G0(configuration)) {
                isEmptyEitherChatOrForm = true;
            }

            if (e_2.W0() && !isEmptyEitherChatOrForm) {
                if (e_2.n1()) {
                    // The message is sent only from the dialog's button, and consent is saved
                    // before sending.
                    showConsentDialog(message, new DialogInterface.OnClickListener() {
                        @java.lang.Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveGdprConsent();
                            sendMessage(message);
                        }
                    });
                } else {
                    sendMessage(message);
                }
            } else {
                sendMessageNewChat(message);
            }
        }
    }

    @java.lang.Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so that repeated menu invalidations do not add the items
        // twice.
        menu.clear();

        try {
            // Item id 2 (end chat) needs an attender and a status other than 3, 4, 6 or 7. Item id
            // 1 (email transcript) needs status 4, a non-empty question and an attender. These ids
            // must match onOptionsItemSelected.
            if (chat != null && chat.status != 7 && chat.status != 6 && chat.status != 4 && chat.status != 3 && chat.attenderId != null) {
                SpannableString spanString = new SpannableString(getContext().getString(R.string.livechat_messages_option_endchat));
                spanString.setSpan(new CustomTypefaceSpan(UiUtils.typeface), 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                menu.add(0, 2, 0, spanString);
            } else if (chat != null && chat.status == 4 && e_2.w0(chat.question).length() > 0 && !TextUtils.isEmpty(chat.attenderId)) {
                Hashtable metaData = e_2.v();
                // The transcript item needs the "mail_transcript" metadata check to pass. The
                // "email_transcript" preference defaults to true when it is absent.
                if ((metaData != null ? e_2.C(metaData.get("mail_transcript")) : false) && (UiUtils.getPreferences() != null ? UiUtils.getPreferences().getBoolean("email_transcript", true) : true)) {
                    menu.add(0, 1,
                             0, R.string.livechat_messages_email_title);
                }
            }

            if (getActivity() != null) {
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
        View rootView = inflater.inflate(R.layout.siq_fragment_chat, container, false);
        binding = new ChatLayoutViews(rootView);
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
        // Hides the end-chat timer when the countdown completes.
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

                // The actual ending of the chat happens in OnlineCheckClickListener; the negative
                // button only dismisses.
                builder.setPositiveButton(R.string.livechat_messages_option_endchat, new OnlineCheckClickListener(this));
                builder.setNegativeButton(R.string.livechat_requestlog_negative_button, new DismissClickListener(this));
                AlertDialog alert = builder.create();
                alert.setOnShowListener(new ButtonTintOnShowListener(this, alert));
                alert.show();
                // The message TextView exists only after show(), so the typeface is applied after
                // the dialog is shown.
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
        super.onPause();

        e_2.H0(binding.msgInput);

        // "temp_chid" stands for no chat on screen while paused. onResume sets it back to the real
        // chat id.
        UiUtils.currentChatId = "temp_chid";
        if (getActivity() != null) {
            // Pairs with the registration in onResume, so the receiver is registered only while
            // the fragment is resumed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        // All three timers are cancelled here. onResume restarts the ones that match the chat's
        // status.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (chatTimer != null) {
            chatTimer.cancel();
        }
        if (actionsMenu != null) {
            actionsMenu.cancel();
        }
        // onResume puts chat.draft back into the input.
        saveDraft();
        MediaPlaybackManager.stopPlayback();

    }

    @java.lang.Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 301) {
            // Only the first permission in the result is checked. A grant result of 0 is
            // PERMISSION_GRANTED.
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

        // The chat is re-read from the database unless its status is 4. Quotes are doubled so the
        // pkid stays inside the SQL literal: a'b becomes 'a''b'.
        if (chat != null && chat.status != 4 && chat.pkid != null && chat.pkid.length() > 0) {
            if (ChatState.isConnected) {}
            String query = "SELECT * FROM SIQ_CONVERSATIONS WHERE _id = '" + chat.pkid.replace("'", "''") + "'";
            Cursor cursor = null;

            try {
                cursor = CursorUtility.INSTANCE.d(query);
                // If no row matches, the chat object loaded earlier is kept.
                if (cursor.moveToFirst()) {
                    chat = new ChatMessage(cursor);
                }
            } catch (Exception e) {
                if (ChatState.isConnected) {
                }
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        refreshView();
        updateInputState();

        // For status 4 the id is left as onPause set it.
        if (chat == null) {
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
                // chat. The cleared unread count is written back through CursorUtility.o.
                CursorUtility.INSTANCE.a(ChatSupport.manager.f.getContentResolver(), ZohoLDContract.e_2.a, null, null);
                Random random = RandomSource.random;
                NotificationManagerCompat.from(this.getContext()).cancelAll();
                chat.unreadCount = 0;
                CursorUtility.INSTANCE.o(ChatSupport.manager.f.getContentResolver(), chat, false);

                ChatSupport.PushRegistry.getUnreadCount();
                SalesIQApplicationManager manager = ChatSupport.manager;
            }

            // Status 2 restarts the end-chat countdown from its stored start time and duration.
            if (chat.status == 2) {
                startCountdown2(chat.endTimerStartTime,chat.endTimerDuration);
            }

            if (chat.status == 1 || chat.status == 5) {
                if (chat.queueActive) {
                    // The queue countdown length is position times average wait, passed through
                    // e_2.b0. For example, position 3 with an average of 40 gives 120.
                    startCountdown(chat.queueStartTime, e_2.b0(chat.queuePosition * chat.averageWaitTime));
                } else if (chat.responseStartTime > 0L && e_2.T() > 0L) {
                    startResponseTimer(chat.responseStartTime, e_2.T());
                }
            }

            // A draft is restored only when it is non-empty.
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
        // Typing while the adapter is not CONNECTED starts polling instead of notifying the
        // handler.
        if (LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED) {
            LiveChatHelper.ensurePollingStarted();
        } else if (chat != null && chat.status == 2) {
            if (pendingText.equals("")) {
                if (handler != null) {
                    // Removing message 0 before sending it keeps at most one message 0 in the
                    // handler queue.
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    @java.lang.Override
    public void onTick(int i) {
        // A zero endTimerDuration means no countdown is shown.
        if (chat != null && chat.endTimerDuration != 0) {
            binding.timerLayout.setVisibility(View.VISIBLE);
            String text = getResources().getString(R.string.livechat_messages_endchattimer);
            // The span bounds come from the position of "%1$s" in the unformatted template plus
            // the digit count of i. For "Ends in %1$s s" and i = 15, the span is 8 to 10, which
            // covers "15". The template must contain %1$s with no other placeholder before it.
            int start = text.indexOf("%1$s");
            int end = start + String.valueOf(i).length();
            SpannableString spannableString = new SpannableString(String.format(text, String.valueOf(i)));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#D6473F"));
            spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.timerClockText.setText(spannableString);
        }
    }
}
