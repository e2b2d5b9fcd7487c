/*
 * Tests the chat screen of a running chat against a LiveChatServer with one online department and
 * voice notes on. Attachments are picked through the attachment menu, a voice note is recorded by
 * holding the send button, and bot cards are pushed as operator replies and answered on their
 * rows. Each test first calls startedChat, so the server's chat for that id holds the visitor's
 * first text. After that it holds each pushed reply and each answer, in order. Results are checked
 * twice: on the server, by message or file count and by payload type or text, and on the screen,
 * by the view holder class of the matching row.
 */
package com.zoho.livechat.android;

import static com.zoho.livechat.android.LiveChatTestHelper.openChatFromHome;
import static com.zoho.livechat.android.LiveChatTestHelper.rowOf;
import static com.zoho.livechat.android.LiveChatTestHelper.send;
import static com.zoho.livechat.android.LiveChatTestHelper.viewIn;
import static com.zoho.livechat.android.LiveChatTestHelper.waitFor;
import static com.zoho.livechat.android.LiveChatTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapters.LocationSuggestionAdapter;
import app.articles.LocationPickerFragment;
import chat.ui.AudioMessageHolder;
import chat.ui.CalendarCardHolder;
import chat.ui.CardInputViewHolder;
import chat.ui.CardMessageHolder;
import chat.ui.CardViewHolder;
import chat.ui.CardViewHolder2;
import chat.ui.HappinessRatingHolder;
import chat.ui.PasswordInputHolder;
import chat.ui.PhoneInputHolder;
import chat.ui.ProductCardHolder;
import chat.ui.RatingCardHolder;
import chat.ui.RatingViewHolder;
import chat.ui.SingleProductHolder;
import chat.ui.SliderCardHolder;
import chat.ui.TimeSlotCardHolder;
import chat.ui.CardMessageHolder2;
import chat.ui.LinksWidgetHolder;
import chat.ui.ArticlesMessageHolder;
import chat.ui.ResourceViewHolder;
import chat.ui.TextMessageViewHolder;
import chat.ui.UrlInputHolder;
import chat.ui.EmailCardHolder;
import chat.ui.FileMessageViewHolder;
import chat.ui.ImageMessageViewHolder;
import chat.ui.LocationViewHolder;
import livechatserver.LiveChatServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMimeTypeMap;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** L2 on the chat screen of a started chat: images, files, voice and a bot's cards answered, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatMessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LiveChatServer server;

    @Before
    public void startLiveChat() throws Exception {
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        server.addDepartment("1", "Support", true);
        server.settings.put("voice_notes_enabled", true);
        LiveChatTestHelper.startLiveChat(app, server);
    }

    @After
    public void stop() throws Exception {
        LiveChatTestHelper.stop(app, server);
    }

    /** A chat started from the home with a first text, taken by the server. */
    private ChatActivity startedChat() throws Exception {
        // Sending "Hello" and waiting for chatStarted leaves the server's message list with that
        // text at index 0, which the card tests count from.
        ChatActivity screen = openChatFromHome();
        send(screen, "Hello");
        waitFor(LiveChatTestHelper::chatStarted);
        return screen;
    }

    private static RecyclerView recyclerIn(View view) {
        return viewIn(view, RecyclerView.class);
    }

    /** Taps the attachment menu's "share file" row. */
    private void tapShareFile(ChatActivity screen) {
        // Tapping the action layout opens the attachment dialog; its list is read from the newest
        // dialog's window.
        screen.findViewById(R.id.siq_action_layout).performClick();
        RecyclerView menu = recyclerIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog's list is not laid out here, so it is measured 1080 wide and up to 1920 tall
        // and laid out by hand; only then does it have children to scan.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        // Every row whose label equals the share-file string is clicked; if none matches, nothing
        // is clicked and the caller's next step fails.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = menu.getChildAt(i).findViewById(R.id.siq_attachment_dialog_text);
            if (text.getText().toString().equals(app.getString(R.string.livechat_messages_option_sharefile))) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    /** Picks a file through the attachment menu's "share file" row; the picker answers with the file. */
    private void pick(ChatActivity screen, File file) {
        // The storage permission is granted and the main looper idled before the menu is opened,
        // so the tap happens with the permission already held.
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ShadowLooper.idleMainLooper();
        tapShareFile(screen);
        ShadowActivity shadow = Shadows.shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        // The preview comes up as a view added to the window manager, so the most recently added
        // one is taken and its send layout tapped to start the upload.
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE))).getViews();
        overlays.get(overlays.size() - 1).findViewById(R.id.siq_imagepreview_send_layout).performClick();
    }

    /** On Android 13 and later the storage permission is never granted: "share file" opens the picker without it. */
    @Test
    public void shareFileOpensThePickerWithoutTheStoragePermission() throws Exception {
        ChatActivity screen = startedChat();
        ShadowLooper.idleMainLooper();
        tapShareFile(screen);
        // Null when nothing was started for a result, which the assertion's message reports.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("the picker did not open", picker != null);
        // The started intent wraps the real request in EXTRA_INTENT, as a chooser intent does, and
        // that inner request must be ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aPickedImageAndAPickedFileAreUploadedAndShowAsTheirRows() throws Exception {
        ChatActivity screen = startedChat();
        // Read once from the server; its files list grows by one entry per finished upload, which
        // the waits below count.
        LiveChatServer.Chat chat = server.chats.get(e_2.s0().chatId);
        File picture = new File(app.getCacheDir(), "code.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap compressed as PNG gives a real image file, and the uploaded size
            // must equal its length on disk, so the whole file was sent.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(screen, picture);
        waitFor(() -> chat.files.size() == 1);
        JSONObject image = chat.files.get(0);
        assertEquals(picture.length(), image.getLong("size"));
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        waitFor(() -> rowOf(list, ImageMessageViewHolder.class) != null);

        File notes = new File(app.getCacheDir(), "notes.txt");
        try (OutputStream out = new FileOutputStream(notes)) {
            // The text is ASCII, so its UTF-8 form is 15 bytes, the size the server must record
            // for the second upload.
            out.write("Data Matrix, QR".getBytes("UTF-8"));
        }
        pick(screen, notes);
        waitFor(() -> chat.files.size() == 2);
        assertEquals(15, chat.files.get(1).getInt("size"));
        waitFor(() -> rowOf(list, FileMessageViewHolder.class) != null);
        // the file is kept on the device, so a tap hands it to an app that shows it
        rowOf(list, FileMessageViewHolder.class).findViewById(R.id.siq_fileparent).performClick();
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
    }

    @Test
    public void aVoiceNoteHeldOnTheMicIsRecordedAsAWavUploadedAndShowsAsTheVoiceRow() throws Exception {
        ShadowMimeTypeMap mimeTypes = Shadows.shadowOf(MimeTypeMap.getSingleton());
        // Robolectric's MimeTypeMap starts empty; mp3 is mapped here to audio/mpeg, the type the
        // upload is later asserted to carry.
        mimeTypes.addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        ChatActivity screen = startedChat();
        LiveChatServer.Chat chat = server.chats.get(e_2.s0().chatId);
        ((EditText) screen.findViewById(R.id.siq_msg_input)).setText("");
        Shadows.shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        View mic = screen.findViewById(R.id.siq_send_button);
        long down = SystemClock.uptimeMillis();
        // A press and a release with the same down time, and the main looper's clock moved 1500 ms
        // between them, make one 1.5 s hold on the button.
        mic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Shadows.shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(1500));
        mic.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> chat.files.size() == 1);
        assertEquals("audio/mpeg", chat.files.get(0).getString("type"));
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        waitFor(() -> rowOf(list, AudioMessageHolder.class) != null);
    }

    /** Whether a row shows the text as the visitor's, sent. */
    private boolean sentRow(RecyclerView list, String text) {
        // The whole tree is laid out first so the list's children reflect the newest data. A row
        // matches only if that same row shows both the text and the sent-status string.
        LiveChatTestHelper.layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = LiveChatTestHelper.texts(list.getChildAt(i), new ArrayList<>());
            if (texts.contains(text) && texts.contains(app.getString(R.string.livechat_message_status_sent))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aChoiceTappedOnABotsSuggestionCardIsSentAsTheVisitorsAnswer() throws Exception {
        ChatActivity screen = startedChat();
        LiveChatServer.Chat chat = server.chats.get(e_2.s0().chatId);
        JSONObject card = new JSONObject("{\"mtype\":35,\"content\":{\"suggestions\":[{\"text\":\"QR code\"},{\"text\":\"Data Matrix\"}]}}");
        server.operatorReply(chat.chatId, "Bot", "Which code do you scan?", card);
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        // Waits for the card's row and also for e_2.s0() to report status 2 before any choice is
        // tapped.
        waitFor(() -> rowOf(list, CardViewHolder.class) != null && e_2.s0().status == 2);
        ViewGroup choices = rowOf(list, CardViewHolder.class).findViewById(R.id.siq_phrases_flowlayout);
        assertEquals(2, choices.getChildCount());
        // Child 1 is "Data Matrix", the second suggestion.
        choices.getChildAt(1).findViewById(R.id.siq_suggestion_view).performClick();
        // The server's list then holds the first text, the card reply and the answer, so a size of
        // 3 puts the answer at index 2.
        waitFor(() -> chat.messages.size() == 3);
        assertEquals("Data Matrix", chat.messages.get(2).getString("text"));
        assertEquals("drop-down", chat.messages.get(2).getJSONObject("payload").getString("type"));
        waitFor(() -> sentRow(list, "Data Matrix"));
    }

    @Test
    public void anEmailCardRefusesAnInvalidAddressAndSendsAValidOne() throws Exception {
        ChatActivity screen = startedChat();
        LiveChatServer.Chat chat = server.chats.get(e_2.s0().chatId);
        server.operatorReply(chat.chatId, "Bot", "Your e-mail?", new JSONObject("{\"mtype\":28,\"input_card\":{\"placeholder\":\"E-mail\"}}"));
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        waitFor(() -> rowOf(list, EmailCardHolder.class) != null && e_2.s0().status == 2);
        View card = rowOf(list, EmailCardHolder.class);
        ((EditText) card.findViewById(R.id.siq_chat_card_input_email_edittext)).setText("ann at example.com");
        // The check runs on the click: the error view is visible right after it, with no looper
        // run in between.
        card.findViewById(R.id.siq_chat_card_input_send_button).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.siq_chat_card_input_errorview).getVisibility());
        ((EditText) card.findViewById(R.id.siq_chat_card_input_email_edittext)).setText("ann@example.com");
        card.findViewById(R.id.siq_chat_card_input_send_button).performClick();
        waitFor(() -> chat.messages.size() == 3);
        assertEquals("ann@example.com", chat.messages.get(2).getString("text"));
        assertEquals("email", chat.messages.get(2).getJSONObject("payload").getString("type"));
    }

    @Test
    public void theLocationCardsPickerOpensFromItsRowListsThePlacesFoundAndSendsAPickWithinTheCardsRadius() throws Exception {
        ChatActivity screen = startedChat();
        LiveChatServer.Chat chat = server.chats.get(e_2.s0().chatId);
        // The card gives a centre point and a radius of 5000 for the picker.
        JSONObject card = new JSONObject("{\"mtype\":19,\"input_card\":{\"lat\":\"48.8566\",\"lng\":\"2.3522\",\"radius\":\"5000\"}}");
        server.operatorReply(chat.chatId, "Bot", "Where shall we meet?", card);
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        waitFor(() -> rowOf(list, LocationViewHolder.class) != null && e_2.s0().status == 2);
        rowOf(list, LocationViewHolder.class).findViewById(R.id.siq_chat_card_button).performClick();
        ShadowLooper.idleMainLooper();
        // The picker fragment is present once the looper has run after the tap; get() throws if it
        // was never added.
        LocationPickerFragment picker = (LocationPickerFragment) screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LocationPickerFragment).findFirst().get();
        // Louvre is about 1.2 km from the card's point and Lyon about 390 km, so the test expects
        // only the first inside the card's radius of 5000.
        Shadows.shadowOf(picker.geocoder).setFromLocation(Arrays.asList(place("Louvre", 48.8606, 2.3376), place("Lyon", 45.764, 4.8357)));
        picker.searchField.setText("museum");
        picker.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting the search fills the adapter with both places found, near and far.
        waitFor(() -> picker.adapter.getItemCount() == 2);
        RecyclerView places = screen.findViewById(R.id.siq_location_suggestions);
        // Holders are created and bound straight through the adapter with view type 0, not taken
        // from the laid-out list; position 1, the far place, must get no click listener.
        LocationSuggestionAdapter.LocationViewHolder far = (LocationSuggestionAdapter.LocationViewHolder) picker.adapter.onCreateViewHolder(places, 0);
        picker.adapter.onBindViewHolder(far, 1);
        assertTrue(!far.placeLayout.hasOnClickListeners());
        LocationSuggestionAdapter.LocationViewHolder near = (LocationSuggestionAdapter.LocationViewHolder) picker.adapter.onCreateViewHolder(places, 0);
        picker.adapter.onBindViewHolder(near, 0);
        near.placeLayout.performClick();
        waitFor(() -> chat.messages.size() == 3);
        assertEquals("Louvre", chat.messages.get(2).getString("text"));
        JSONObject payload = chat.messages.get(2).getJSONObject("payload");
        assertEquals("location", payload.getString("type"));
        // The payload's value is JSON text holding the picked place's own coordinates, not the
        // card's centre.
        assertTrue(payload.getString("value").contains("\"lat\":\"48.8606\""));
        waitFor(() -> sentRow(list, "Louvre"));
    }

    /** How a card's row is answered on the screen. */
    private interface Answer {
        void on(ChatActivity screen, View row) throws Exception;
    }

    @Test
    public void eachBotCardShowsAsItsRowAndItsAnswerOnTheRowGoesToTheServer() throws Exception {
        ChatActivity screen = startedChat();
        LiveChatServer.Chat chat = server.chats.get(e_2.s0().chatId);
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        // Each entry holds four things: the holder class expected for the row, the card JSON sent
        // with the reply, the expected answer, and how to answer. The expected answer is a payload
        // type or, for a plain answer, the text. Entries with no answer only need to show as their
        // row. Every card goes to the same chat in this order, so each is checked on the newest
        // row.
        Object[][] cards = {
            {CardViewHolder2.class, "{\"mtype\":13,\"options\":{\"items\":[\"QR\",\"EAN\"]}}", "multiple-select", (Answer) (s, row) -> {
                ((ViewGroup) ((ViewGroup) ((ViewGroup) row.findViewById(R.id.siq_chat_card_options)).getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
                // The second option's innermost first child is the toggle tapped; the card button
                // then sends the selection.
                row.findViewById(R.id.siq_chat_card_button).performClick();
            }},
            {CardMessageHolder.class, "{\"mtype\":34,\"input_card\":{\"label\":\"Code\",\"options\":[{\"label\":\"QR\",\"value\":0},{\"label\":\"EAN\",\"value\":1}]}}", "drop-down", (Answer) (s, row) -> {
                // The dropdown opens a dialog; its list is measured and laid out by hand, as the
                // attachment menu is, before the second option is picked and submitted.
                row.findViewById(R.id.siq_chat_card_dropdown_parent).performClick();
                View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                RecyclerView options = dialog.findViewById(R.id.siq_dialog_dropdown_recyclerview);
                options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
                options.layout(0, 0, 1000, options.getMeasuredHeight());
                options.getChildAt(1).findViewById(R.id.siq_dropdown_item_parent).performClick();
                dialog.findViewById(R.id.siq_dialog_dropdown_submit).performClick();
            }},
            {SliderCardHolder.class, "{\"mtype\":20,\"input_card\":{\"values\":[\"1\",\"2\",\"3\"]}}", "slider", (Answer) (s, row) -> row.findViewById(R.id.siq_chat_card_button).performClick()},
            {CardMessageHolder.class, "{\"mtype\":34,\"input_card\":{\"label\":\"Code\",\"options\":[{\"label\":\"QR\",\"value\":1},{\"label\":\"EAN\",\"value\":2}]}}", null, null},
            {CalendarCardHolder.class, "{\"mtype\":14,\"input_card\":{\"type\":\"date\"}}", "date", (Answer) (s, row) -> {
                // The date picker opens from the card's button; the looper is advanced 300 ms
                // before its send control is looked up on the screen.
                row.findViewById(R.id.siq_chat_card_button).performClick();
                Shadows.shadowOf(s.getMainLooper()).idleFor(Duration.ofMillis(300));
                s.findViewById(R.id.siq_calendar_send).performClick();
            }},
            {RatingCardHolder.class, "{\"mtype\":15,\"input_card\":{\"count\":5}}", "star-rating", (Answer) (s, row) -> {
                // The looper is advanced 200 ms after the star tap before the answer count is
                // checked.
                row.findViewById(R.id.siq_star_4_parent).performClick();
                Shadows.shadowOf(s.getMainLooper()).idleFor(Duration.ofMillis(200));
            }},
            {CalendarCardHolder.class, "{\"mtype\":14}", null, null},
            {HappinessRatingHolder.class, "{\"mtype\":11}", "happiness", (Answer) (s, row) -> row.findViewById(R.id.siq_chat_card_happiness_happy).performClick()},
            {RatingViewHolder.class, "{\"mtype\":12}", "like", (Answer) (s, row) -> row.findViewById(R.id.siq_chat_card_like_parent).performClick()},
            {PhoneInputHolder.class, "{\"mtype\":29,\"input_card\":{\"placeholder\":\"Phone\"}}", "phoneno", (Answer) (s, row) -> {
                ((EditText) row.findViewById(R.id.siq_chat_card_input_phone_edittext)).setText("2015550123");
                row.findViewById(R.id.siq_chat_card_input_send_button).performClick();
            }},
            {UrlInputHolder.class, "{\"mtype\":30,\"input_card\":{\"placeholder\":\"Site\"}}", "email", (Answer) (s, row) -> {
                ((EditText) row.findViewById(R.id.siq_chat_card_input_url_edittext)).setText("example.com");
                row.findViewById(R.id.siq_chat_card_input_send_button).performClick();
            }},
            {PasswordInputHolder.class, "{\"mtype\":36,\"input_card\":{\"placeholder\":\"Password\"}}", "name", (Answer) (s, row) -> {
                ((EditText) row.findViewById(R.id.siq_chat_card_input_password_edittext)).setText("secret");
                row.findViewById(R.id.siq_chat_card_button).performClick();
            }},
            {CardInputViewHolder.class, "{\"mtype\":27,\"input_card\":{\"placeholder\":\"Name\"}}", "name", (Answer) (s, row) -> {
                ((EditText) row.findViewById(R.id.siq_chat_card_input_name_edittext)).setText("Ann");
                row.findViewById(R.id.siq_chat_card_input_send_button).performClick();
            }},
            {ProductCardHolder.class, "{\"mtype\":33,\"image\":{\"products\":[{\"id\":\"1\",\"title\":\"Scanner\",\"image\":\"\",\"actions\":[{\"label\":\"Buy\",\"type\":\"url\",\"link\":\"https://example.com\"}]}]}}", null, null},
            {SingleProductHolder.class, "{\"mtype\":32,\"image\":{\"products\":[{\"id\":\"1\",\"title\":\"Scanner\",\"actions\":[{\"label\":\"Buy\"}]}]}}", null, null},
            {TimeSlotCardHolder.class, "{\"mtype\":17,\"input_card\":{\"type\":\"timeslots\",\"slots\":[\"10:30\",\"11:00\"]}}", "timeslots", (Answer) (s, row) -> {
                // The card's button opens the time-slot picker; after 300 ms its day list is laid
                // out by hand, and the first day's second slot is tapped.
                row.findViewById(R.id.siq_chat_card_button).performClick();
                Shadows.shadowOf(s.getMainLooper()).idleFor(Duration.ofMillis(300));
                RecyclerView days = s.findViewById(R.id.siq_timeslot_list);
                days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
                days.layout(0, 0, 1080, days.getMeasuredHeight());
                ((ViewGroup) days.getChildAt(0).findViewById(R.id.siq_timeslot_slot_layout)).getChildAt(1).findViewById(R.id.siq_timeslot_view).performClick();
                // Done is taken as an options-menu click on the activity, by the done item's id.
                Shadows.shadowOf(s).clickMenuItem(R.id.siq_calendar_done);
                ShadowLooper.idleMainLooper();
                // closed, the dialog leaves the chat's toolbar as the action bar, with the chat's menu
                assertTrue(((Toolbar) s.findViewById(R.id.siq_toolbar)).getMenu().findItem(2) != null);
            }},
            {CardMessageHolder2.class, "{\"mtype\":8,\"image\":{\"media_type\":\"images\",\"url\":\"https://example.com/code.png\",\"actions\":[{\"label\":\"Open\",\"type\":\"url\",\"link\":\"https://example.com\"}]}}", null, null},
            {LinksWidgetHolder.class, "{\"mtype\":10,\"links\":[{\"text\":\"Guide\",\"url\":\"https://example.com\"}]}", null, null},
            {TextMessageViewHolder.class, "{\"suggestions\":[{\"text\":\"Yes\",\"id\":\"1\"},{\"text\":\"No\",\"id\":\"2\"}]}", "No", (Answer) (s, row) -> {
                ((ViewGroup) row.findViewById(R.id.siq_suggestions_list)).getChildAt(1).findViewById(R.id.siq_suggestion_view).performClick();
            }},
            {ArticlesMessageHolder.class, "{\"mtype\":22,\"articles\":[{\"id\":\"7\",\"title\":\"Scanning\"}]}", null, null},
            {ResourceViewHolder.class, "{\"mtype\":37,\"type\":\"article\",\"title\":\"Scanning\",\"resource_id\":\"7\"}", null, null},
            {TextMessageViewHolder.class, "{\"suggestions\":[\"Yes\",\"No\"]}", "No", (Answer) (s, row) -> {
                ((ViewGroup) row.findViewById(R.id.siq_suggestions_list)).getChildAt(1).findViewById(R.id.siq_suggestion_view).performClick();
            }},
        };
        // The two text-message entries at the end, one with suggestions as objects with ids and
        // one with plain strings, both expect "No". The answer is matched against its payload type
        // if it has one, else its text.
        for (Object[] card : cards) {
            // Counted before the reply, so the reply lands at index sent and the answer at sent +
            // 1, for sent + 2 messages in all.
            int sent = chat.messages.size();
            server.operatorReply(chat.chatId, "Bot", "A card", new JSONObject((String) card[1]));
            // the newest row, at the list's bottom (position 0), is the card's (no looper run after it: that lays the list out again)
            waitUntil(() -> {
                list.scrollToPosition(0);
                // Both checks are needed: some row must be of the class, and position 0 must be
                // that holder, so an older row of the same class from an earlier card does not
                // pass.
                return rowOf(list, (Class<?>) card[0]) != null && ((Class<?>) card[0]).isInstance(list.findViewHolderForAdapterPosition(0));
            });
            if (card[3] != null) {
                ((Answer) card[3]).on(screen, list.findViewHolderForAdapterPosition(0).itemView);
                waitFor(() -> chat.messages.size() == sent + 2);
                JSONObject answer = chat.messages.get(sent + 1);
                assertEquals(card[2], answer.has("payload") ? answer.getJSONObject("payload").getString("type") : answer.getString("text"));
            }
        }
    }

    /**
     * Builds a place for the geocoder shadow, with its name and coordinates; the name is what the
     * picker sends as the answer's text.
     */
    private static Address place(String name, double latitude, double longitude) {
        Address address = new Address(Locale.FRANCE);
        address.setFeatureName(name);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}
