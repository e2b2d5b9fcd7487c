package app.articles;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.AudioRecord;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.WavAudioRecorder;
import com.zoho.livechat.android.utils.e_2;
import app.util.LabelFormatter;
import app.adapters.MessageAdapter;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.PermissionUtils;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import models.ChatMessage;
import models.Message;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.UUID;

/**
 * Chat input fragment: hold-to-record voice notes, camera capture, and sending text behind GDPR
 * consent.
 */
public class ChatActionHandler extends ChatFragment implements View.OnClickListener, TextWatcher, ChatActionListener, SecondsTickListener, View.OnTouchListener, ActionCallback, ChatListener, ConversationItemActions, TimerTickListener {
    public MessageAdapter adapter;
    public String pendingText = "";
    public LinearLayoutManager layoutManager;
    public Uri attachmentUri = null;
    public boolean formStarted = false;
    public int pendingCount = 0;
    public int retryCount = 0;
    public MessageHandler chatHandler;
    public Handler handler2;
    public ChatMessage chat;
    public SecondsTimer actionsMenu;
    public long recordStartTime = 0L;
    public int elapsedSeconds = 0;
    public int maxRecordSeconds = 3600;
    public ChatMessageList countDownTimer;
    public WavAudioRecorder audioRecorder = null;
    public ChatTimer chatTimer;
    public ChatLayoutViews binding;
    public boolean attachEnabled = false;
    public String pendingText2 = null;
    /**
     * This request code is kept apart from the 1, 301, 302 and 305 used here.
     */
    public static final int CONFIRM_REQUEST = 303;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only an empty input turns the send area into a hold-to-record button. Otherwise false
        // leaves the touch to other handlers.
        if (isInputEmpty()) {
            int action = motionEvent.getAction();
            int rawX = (int) motionEvent.getRawX();
            // Raw actions are 0 for ACTION_DOWN, 1 for ACTION_UP and 2 for ACTION_MOVE. Any other
            // action falls through and is still consumed.
            if (action == 0) {
                if (Build.VERSION.SDK_INT > 22) {
                    // 0 is PERMISSION_GRANTED. Without the microphone grant the press only
                    // requests it (code 305) and returns, so no recording starts on this gesture.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != 0) {
                        if (PermissionUtils.shouldShowRationale(Manifest.permission.RECORD_AUDIO)) {
                            PermissionUtils.showPermissionDialog(getActivity(), 305, getResources().getString(R.string.livechat_permission_microphone))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            // Dismissing the rationale dialog is reported through
                                            // onActivityResult with code 305 and result 0.
                                            onActivityResult(305, 0, null);
                                        }
                                    });
                        } else {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 305);
                        }
                        return true;
                    }
                }

                // 0 is VISIBLE and 4 is INVISIBLE, so the text input keeps its space while hidden.
                binding.audioInput.setVisibility(0);
                ImageView imageView = binding.recordButton;
                Context context = imageView.getContext();
                int intValue = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_input_active_recordiconcolor);
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                imageView.setColorFilter(intValue, mode);
                binding.textFileInput.setVisibility(4);
                // pendingCount holds the raw X of the press, and moves are measured from it.
                pendingCount = (int) motionEvent.getRawX();
                // This is the slide-to-cancel threshold: a quarter of the view's right edge in
                // parent coordinates. With x = 800 and width 200 it is 250, so a 125 px slide
                // fades the cancel hint to 0.5 and a 250 px slide cancels.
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
                ChatMessage chatMessage = chat;
                if (!(chatMessage == null || chatMessage.title == null)) {
                    // The pattern gives date, 12-hour time, an AM/PM marker and a literal ".mp3"
                    // suffix.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-hh_mm_ssaaa'.mp3'");
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(sTime);
                    fileName = "Voice_message-" + simpleDateFormat.format(instance.getTime());
                }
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
                    // The output path is set only on a recorder that initialized.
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
                        // getState() == 1 is AudioRecord.STATE_INITIALIZED. Both that and a
                        // non-null output path are needed before the file is opened; otherwise the
                        // state goes to ERROR.
                        boolean isInitialized = preparingRecorder.d.getState() == 1;
                        if (outputPath == null) {
                            hasPath = false;
                        }
                        if (!(isInitialized & hasPath)) {
                            preparingRecorder.f = WavAudioRecorder.State.ERROR;
                        } else {
                            preparingRecorder.k = new RandomAccessFile(outputPath, "rw");
                            preparingRecorder.k.setLength(0);
                            preparingRecorder.k.writeBytes("RIFF");
                            // The RIFF size here and the data size below are written as 0, and
                            // nothing in this method fills them in. The header is 44 bytes with
                            // both lengths unset at this point.
                            preparingRecorder.k.writeInt(0);
                            preparingRecorder.k.writeBytes("WAVE");
                            preparingRecorder.k.writeBytes("fmt ");
                            // RandomAccessFile writes big-endian, but WAV number fields are
                            // little-endian, so every int and short goes through reverseBytes. The
                            // ASCII chunk tags are written as they are.
                            preparingRecorder.k.writeInt(Integer.reverseBytes(16));
                            preparingRecorder.k.writeShort(Short.reverseBytes((short) 1));
                            preparingRecorder.k.writeShort(Short.reverseBytes(preparingRecorder.l));
                            preparingRecorder.k.writeInt(Integer.reverseBytes(preparingRecorder.m));
                            // By the WAV layout, byte rate = sample rate × channels × bits / 8 and
                            // block align = channels × bits / 8. For example, 44100 Hz, 1 channel
                            // and 16 bits give 88200 and 2. The division is integer, so a bit
                            // depth below 8 truncates to 0.
                            preparingRecorder.k.writeInt(Integer.reverseBytes(((preparingRecorder.m * preparingRecorder.l) * preparingRecorder.n) / 8));
                            preparingRecorder.k.writeShort(Short.reverseBytes((short) ((preparingRecorder.l * preparingRecorder.n) / 8)));
                            preparingRecorder.k.writeShort(Short.reverseBytes(preparingRecorder.n));
                            preparingRecorder.k.writeBytes("data");
                            preparingRecorder.k.writeInt(0);
                            // The read buffer is p × (n / 8) × l bytes. For example, p = 1024, n =
                            // 16 and l = 1 give 2048.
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
                    audioRecord.read(buffer, 0, buffer.length);
                    startingRecorder.f = WavAudioRecorder.State.RECORDING;
                    // The touch is consumed whether or not recording started. On failure the
                    // recording UI shown above stays up while the recorder is in ERROR.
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
                    // This is positive when the finger is left of where it went down. Zero or
                    // rightward movement snaps the hint back.
                    int slideDistance = (int) (((float) pendingCount) - motionEvent.getRawX());
                    if (slideDistance <= 0) {
                        binding.slideCancelView.setX(0.0f);
                        binding.slideCancelView.setAlpha(1.0f);
                        return true;
                    }
                    binding.slideCancelView.setX((float) (-slideDistance));
                    // If retryCount is 0, this float division gives -Infinity for any leftward
                    // slide, which counts as a cancel at once.
                    float alpha = ((float) (retryCount - slideDistance)) / ((float) retryCount);
                    // Status 4 also cancels mid-gesture, matching the status check on release.
                    if (alpha <= 0.0f || (chat != null && chat.status == 4)) {
                        // formStarted limits the cancel to a gesture that began recording.
                        if (!formStarted) {
                            return true;
                        }
                        try {
                            if (getActivity() != null) {
                                // This is a 150 ms pulse; on API 26+ the amplitude is 10 on the
                                // 1–255 scale.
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
                        // A synthetic ACTION_UP (action 1) at 0,0 is dispatched to sendLayout so
                        // the gesture ends on that view after the cancel.
                        MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, 0.0f, 0.0f, 0);
                        binding.sendLayout.dispatchTouchEvent(obtain);
                        return true;
                    }
                    binding.slideCancelView.setAlpha(alpha);
                    return true;
                }
            } else {
                // This is read before resetRecording so the send decision uses this gesture's
                // state.
                boolean isSent = formStarted;
                resetRecording();
                // Integer division makes this require elapsedSeconds >= 10: 9 is dropped and 10 is
                // sent.
                if (isSent && elapsedSeconds / 10 >= 1) {
                    if (chat != null && chat.status == 4) {
                        resetRecordButton();
                        resetTimer();
                        return true;
                    }
                    // Scanning registers the finished file with the media store; the callback does
                    // nothing.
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

    public final boolean canRecordVoice() {
        boolean canRecord = false;
        if (UiUtils.isReady()) {
            boolean isConnected = ChatState.isConnected;
            ChatMessage chatMessage = chat;
            // A null chat or status 3, 4, 6 or 7 rules out recording.
            if (!(chatMessage == null || chatMessage.status == 7 || chatMessage.status == 6 || chatMessage.status == 3 || chatMessage.status == 4)) {
                canRecord = true;
            }
            if (canRecord) {
                canRecord = !needsUserInput();
            }
            if (canRecord) {
                // chat is non-null here, since canRecord can only be true after the null check
                // above.
                canRecord = !e_2.V0() && !"temp_chid".equalsIgnoreCase(chat.chatId);
                ChatMessage currentChat = chat;
                if (currentChat != null) {
                    Message lastMessage = e_2.e0(currentChat.chatId);
                    // A last message of type 23 blocks recording.
                    if (!(lastMessage == null || lastMessage.type != 23)) {
                        canRecord = false;
                    }
                }
            }
        }
        return canRecord;
    }

    public void openCamera() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            StringBuilder sb = new StringBuilder();
            sb.append("photo_");
            sb.append(LiveChatHelper.getElapsedSinceStime());
            sb.append(".jpg");
            File photoFile = ImageUtils.INSTANCE.j(sb.toString());
            // The file is recreated empty so the camera writes into a fresh file.
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(2);
                intent.setFlags(1);
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".siqfileprovider", photoFile);
            } else {
                uri = Uri.fromFile(photoFile);
            }
            // The output location is kept in ChatState.pendingUri for whoever handles the result
            // of request code 1.
            ChatState.pendingUri = uri;
            // "output" is MediaStore.EXTRA_OUTPUT.
            intent.putExtra("output", uri);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.livechat_messages_camera_notopen, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != 0) {
                if (PermissionUtils.shouldShowRationale(Manifest.permission.CAMERA)) {
                    PermissionUtils.showPermissionDialog(getActivity(), 301, getActivity().getString(R.string.livechat_permission_camera)).setOnDismissListener(new ActivityResultOnDismissListener(this));
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 302);
                }
            }
        } catch (Exception e) {
            boolean isConnected = ChatState.isConnected;
        }
    }

    /**
     * Stays false unless U0() holds, the input is empty and settings has voice_notes_enabled.
     */
    public final boolean isVoiceNotesEnabled() {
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
     * Builds a NOTSENT message. When requestType is 1 and no consent is stored, nothing is saved
     * until the consent dialog is accepted.
     */
    public void saveAndSend(final ChatMessage chat, final String text, final int requestType, final boolean offline, final boolean keepChatId, Hashtable hashtable) {
        SharedPreferences preferences = UiUtils.getPreferences();
        boolean gdprConsent = preferences.getBoolean("chat_gdpr_consent", false);
        Message message = null;
        if (hashtable != null) {
            String convId = chat.convId;
            String chatId = chat.chatId;
            String sender = e_2.w();
            long elapsedSinceStime = LiveChatHelper.getElapsedSinceStime();
            long elapsedSinceStime2 = LiveChatHelper.getElapsedSinceStime();
            int status = ZohoLDContract.MSGSTATUS.NOTSENT.p();
            String parentSessionCode = e_2.z0();
            // The hashtable is the only difference between the two branches. The id string comes
            // from a separate clock read, so it can differ from the two timestamps by a few ms.
            message = new Message(convId, chatId, sender, parentSessionCode, String.valueOf(LiveChatHelper.getElapsedSinceStime()), elapsedSinceStime, elapsedSinceStime2, 1, text, status, false, hashtable, null, null);
        } else {
            String convId = chat.convId;
            String chatId = chat.chatId;
            String sender = e_2.w();
            long elapsedSinceStime = LiveChatHelper.getElapsedSinceStime();
            long elapsedSinceStime2 = LiveChatHelper.getElapsedSinceStime();
            int status = ZohoLDContract.MSGSTATUS.NOTSENT.p();
            String parentSessionCode = e_2.z0();
            message = new Message(convId, chatId, sender, parentSessionCode, String.valueOf(LiveChatHelper.getElapsedSinceStime()), elapsedSinceStime, elapsedSinceStime2, 1, text, status, false, null, null, null);
        }
        if (requestType != 1 || gdprConsent) {
            ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
            CursorUtility.INSTANCE.f(contentResolver, message, false);
            refreshView();
            // With keepChatId, or T() <= 0, the message goes to the current chat. Otherwise a
            // fresh UUID becomes the chat id of every row with this CONVID in both tables, and the
            // chat resumes under it.
            if (keepChatId || e_2.T() <= 0) {
                sendWithConsent(chat, message, offline, false);
                return;
            }
            String uuid = UUID.randomUUID().toString();
            ContentValues singleEntry = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
            // Only the c_2 table gets LASTMSG.
            singleEntry.put("LASTMSG", message.text);
            contentResolver.update(ZohoLDContract.c_2.a, singleEntry, "CONVID=?", new String[]{chat.convId});
            ContentValues singleEntry2 = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
            contentResolver.update(ZohoLDContract.d_2.a, singleEntry2, "CONVID=?", new String[]{chat.convId});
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
        String bannerText = (settings == null || !settings.containsKey("notify_terms")) ? null : e_2.w0(((Hashtable) settings.get("notify_terms")).get("banner_content"));
        if (bannerText == null || bannerText.length() <= 0) {
            bannerText = getString(R.string.livechat_gdpr_chatconsent);
        }
        String string = getString(R.string.livechat_gdpr_learnmore);
        final String learnMoreLink = e_2.G();
        if (TextUtils.isEmpty(learnMoreLink)) {
            textView.setText(bannerText);
        } else {
            // The span offsets assume concat yields the banner, one space, then the learn-more
            // label, in that order. Both spans start after the space.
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
                        // -16777216 is 0xFF000000, opaque black, used when there is no context.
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
        // Missing or empty configured labels fall back to the string resources.
        if (acceptText == null || acceptText.length() <= 0) {
            acceptText = getActivity().getString(R.string.livechat_gdpr_chatconsent_accept);
        }
        if (declineText == null || declineText.length() <= 0) {
            declineText = getActivity().getString(R.string.livechat_gdpr_chatconsent_decline);
        }
        final Message acceptedMessage = message;
        builder.setPositiveButton(acceptText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                saveGdprConsent();
                ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
                // On this path the message is saved here for the first time, since the save above
                // is skipped without consent.
                CursorUtility.INSTANCE.f(contentResolver, acceptedMessage, false);
                CursorUtility.INSTANCE.o(contentResolver, ChatActionHandler.this.chat, false);
                if (!keepChatId && e_2.T() > 0) {
                    String uuid = UUID.randomUUID().toString();
                    ContentValues singleEntry = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
                    singleEntry.put("LASTMSG", acceptedMessage.text);
                    contentResolver.update(ZohoLDContract.c_2.a, singleEntry, "CONVID=?", new String[]{chat.convId});
                    ContentValues singleEntry2 = com.applovin.exoplayer2.a.k0_2.a("CHATID", uuid);
                    contentResolver.update(ZohoLDContract.d_2.a, singleEntry2, "CONVID=?", new String[]{chat.convId});
                    resumeChat(uuid);
                } else {
                    sendWithConsent(chat, acceptedMessage, offline, false);
                }
                refreshView();
            }
        });
        final Message cancelledMessage = message;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // The text is captured when the dialog is built. Cancel and decline put it back into
            // the input so typed text is not lost.
            final String messageText = cancelledMessage.text;

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                setTextWithCursorAtEnd(ChatActionHandler.this, binding.msgInput, messageText);
            }
        });
        final Message declinedMessage = message;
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
                // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. getButton returns null before
                // the dialog is shown, hence the show listener.
                dialog.getButton(-2).setTextColor(ChatThemeUtils.resolveThemeColor(ChatActionHandler.this.getContext(), com.applovin.sdk.R.attr.colorAccent));
                dialog.getButton(-1).setTextColor(ChatThemeUtils.resolveThemeColor(ChatActionHandler.this.getContext(), com.applovin.sdk.R.attr.colorAccent));
            }
        });
        dialog.show();
    }

    /**
     * When n1() is true, sending happens only from the consent dialog's click listener, after
     * consent is saved.
     */
    public final void sendWithConsent(ChatMessage chat, Message message, boolean offline, boolean resend) {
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
}
