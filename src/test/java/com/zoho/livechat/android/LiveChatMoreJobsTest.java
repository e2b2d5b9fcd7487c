package com.zoho.livechat.android;

import static com.zoho.livechat.android.LiveChatTestHelper.row;
import static com.zoho.livechat.android.LiveChatTestHelper.storeFirstMessage;
import static com.zoho.livechat.android.LiveChatTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.commons.ChatComponent;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.chat.media.ChatState;
import app.leavemessage.ChatSendThread;
import app.leavemessage.DetectedLanguageThread;
import app.leavemessage.LeaveMessageThread;
import app.system.LiveChatHelper;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import models.ChatMessage;
import models.ChatMessage2;
import app.core2.ChatSupport;
import app.system.UiUtils;
import livechatserver.LiveChatServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** L3 leave a message, L4 (transcript, feedback), L6 language detection, L7 the FAQ and L8 a pushed message, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatMoreJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LiveChatServer server;

    @Before
    public void startLiveChat() throws Exception {
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        server.addDepartment("1", "Support", true);
        server.addDepartment("2", "Sales", false);
        System.setProperty("livechat.css.server", server.url());
        ChatState.ARTICLE_IDS.clear();
        ChatState.categoriesSynced = false;
        LiveChatTestHelper.startLiveChat(app, server);
    }

    @After
    public void stop() throws Exception {
        LiveChatTestHelper.stop(app, server);
    }

    /** The live chat's broadcasts to the chat screen ("receivelivechat"), as it would receive them. */
    private final List<Intent> chatScreen = new ArrayList<>();

    private void listenAsTheChatScreen() {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!"wmsconnect".equals(intent.getStringExtra("message"))) {
                    // the realtime channel's connect comes whenever it answers
                    chatScreen.add(intent);
                }
            }
        }, new IntentFilter("receivelivechat"));
    }

    /** A chat kept on the device with its first message; started on the server unless asked not to. */
    private ChatMessage storeChat(String departmentId, String text, boolean start) throws Exception {
        ChatMessage2 message = storeFirstMessage(app, departmentId, text, start);
        if (start) {
            waitFor(() -> e_2.q0(message.conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        }
        return e_2.H(message.conversationId);
    }

    @Test
    public void aMessageLeftWhileNoOperatorIsOnlineIsKeptAndTheChatShowsMissed() throws Exception {
        ChatMessage chat = storeChat("2", "Please call me back about the PDF export", false);
        new LeaveMessageThread(e_2.w(), chat.question, "2", chat.conversationId).run();
        ShadowLooper.idleMainLooper();
        assertEquals("Please call me back about the PDF export", server.leftMessages.get(0).getString("message"));
        assertEquals("missed-1", e_2.H(chat.conversationId).chatId);
        assertEquals(3, e_2.H(chat.conversationId).status);
        assertEquals(ZohoLDContract.MSGSTATUS.SENT.p(), e_2.q0(chat.conversationId).status);
        assertEquals(e_2.z0(), e_2.H(chat.conversationId).visitorName);
    }

    @Test
    public void aMessageLeftWhileTheServerIsUnreachableTellsTheChatScreenItFailed() throws Exception {
        listenAsTheChatScreen();
        ChatMessage chat = storeChat("2", "Please call me back about the PDF export", false);
        server.stop();
        new LeaveMessageThread(e_2.w(), chat.question, "2", chat.conversationId).run();
        ShadowLooper.idleMainLooper();
        assertTrue(chatScreen.stream().anyMatch(intent -> "onInvalidOperation".equals(intent.getStringExtra("message"))));
    }

    @Test
    public void anEmptyMessageIsRefusedAndWithAnOperatorOnlineTheChatStartsInstead() throws Exception {
        listenAsTheChatScreen();
        new LeaveMessageThread(e_2.w(), "", "1", UUID.randomUUID().toString()).run();
        ShadowLooper.idleMainLooper();
        assertTrue(server.leftMessages.isEmpty());
        assertEquals("onInvalidOperation", chatScreen.get(0).getStringExtra("message"));

        ChatMessage online = storeChat("1", "Is the export free?", false);
        new LeaveMessageThread(e_2.w(), online.question, "1", online.conversationId).run();
        waitFor(() -> server.chatOfConversation(online.conversationId) != null);
        assertTrue(server.leftMessages.isEmpty());
        assertEquals("Is the export free?", server.chatOfConversation(online.conversationId).messages.get(0).getString("text"));
    }

    @Test
    public void theTranscriptIsMailedToValidAddressesOnly() throws Exception {
        listenAsTheChatScreen();
        ChatMessage chat = storeChat("1", "Hello", true);
        ShadowLooper.idleMainLooper();
        chatScreen.clear();
        List<Integer> refused = new ArrayList<>();
        new ChatSendThread(chat.chatId, null, new ArrayList<>(Arrays.asList("ann@example.com")), (result, status) -> refused.add(status)).run();
        new ChatSendThread(chat.chatId, null, new ArrayList<>(Arrays.asList("not an address")), (result, status) -> refused.add(status)).run();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("ann@example.com"), server.chats.get(chat.chatId).transcriptsSentTo);
        assertEquals(Arrays.asList(400), refused);
        assertTrue(chatScreen.get(0).getBooleanExtra("sentmail", false));
        assertTrue(!chatScreen.get(1).getBooleanExtra("sentmail", true));
    }

    @Test
    public void feedbackOnAChatIsKeptWithItsRatingAndCommentAndTheChatsFeedbackRowHoldsIt() throws Exception {
        ChatMessage chat = storeChat("1", "Hello", true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        e_2.s1(screen, chat);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.siq_feedback_happy).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.siq_feedback_input_layout).getVisibility());
        ((TextView) dialog.findViewById(R.id.siq_feedback_input)).setText("Quick answers ");
        dialog.findViewById(R.id.siq_feedback_send).performClick();
        waitFor(() -> server.chats.get(chat.chatId).feedback != null);
        assertEquals(3, server.chats.get(chat.chatId).feedback.getInt("rating"));
        assertEquals("Quick answers", server.chats.get(chat.chatId).feedback.getString("comment"));
        waitFor(() -> feedbackRow(chat) != null);
        assertEquals("Happy", e_2.r0(app, feedbackRow(chat).attachment.rating));
        assertEquals("Quick answers", feedbackRow(chat).attachment.comment);

        // With the feedback component off, a face sends its rating at once, without a comment.
        ChatSupport.ThemeSettings.setComponentEnabled(ChatComponent.feedback, false);
        ChatMessage other = storeChat("1", "Hi again", true);
        e_2.s1(screen, other);
        ShadowDialog.getLatestDialog().findViewById(R.id.siq_feedback_sad).performClick();
        waitFor(() -> feedbackRow(other) != null);
        assertEquals(1, server.chats.get(other.chatId).feedback.getInt("rating"));
        assertTrue(!server.chats.get(other.chatId).feedback.has("comment"));
    }

    private ChatMessage2 feedbackRow(ChatMessage chat) {
        try (android.database.Cursor cursor = CursorUtility.INSTANCE.d("SELECT * FROM SIQ_MESSAGES WHERE MSGID = 'feedback_message_id' AND CHATID = '" + chat.chatId + "'")) {
            return cursor.moveToFirst() ? new ChatMessage2(cursor) : null;
        }
    }

    @Test
    public void theServerFindsTheVisitorsLanguageAndKeepsTheOneConsentedTo() throws Exception {
        listenAsTheChatScreen();
        ChatMessage chat = storeChat("1", "Hola, gracias, ¿puede leer los códigos?", true);
        server.operatorReply(chat.chatId, "Ann", "Yes");
        LiveChatHelper.pollingThread.poll(chat.chatId);
        ShadowLooper.idleMainLooper();
        assertTrue(chatScreen.get(chatScreen.size() - 1).getBooleanExtra("istranslated", false));
        assertEquals("es", chatScreen.get(chatScreen.size() - 1).getStringExtra("lang"));

        new DetectedLanguageThread(chat.conversationId, "es", true).run();
        assertEquals("es", server.chatOfConversation(chat.conversationId).language);
        new DetectedLanguageThread(chat.conversationId, "es", false).run();
        assertNull(server.chatOfConversation(chat.conversationId).language);

        ChatMessage english = storeChat("1", "Hello, can it read the codes?", true);
        server.operatorReply(english.chatId, "Ann", "Yes");
        LiveChatHelper.pollingThread.poll(english.chatId);
        ShadowLooper.idleMainLooper();
        assertTrue(!chatScreen.get(chatScreen.size() - 1).getBooleanExtra("istranslated", false));
    }

    @Test
    public void aReplyThatArrivesWhileTheChatScreenIsClosedRaisesTheUnreadCountAndOneReadOnTheScreenDoesNot() throws Exception {
        ChatSupport.PushRegistry.register("token-2", false);
        waitFor(() -> "token-2".equals(server.pushTokens.get(e_2.w())));
        ChatMessage chat = storeChat("1", "Hello", true);
        assertEquals(0, ChatSupport.PushRegistry.getUnreadCount());

        server.operatorReply(chat.chatId, "Ann", "Hi, how can I help?");
        LiveChatHelper.ensurePollingStarted();
        waitFor(() -> ChatSupport.PushRegistry.getUnreadCount() == 1);
        assertEquals("Hi, how can I help?", e_2.H(chat.conversationId).lastMessage);

        // read on the open chat screen, a reply is not unread
        LiveChatTestHelper.openChatFromHome();
        assertEquals(0, ChatSupport.PushRegistry.getUnreadCount());
        server.operatorReply(chat.chatId, "Ann", "Which code?");
        LiveChatHelper.pollingThread.poll(chat.chatId);
        assertEquals("Which code?", e_2.H(chat.conversationId).lastMessage);
        assertEquals(0, ChatSupport.PushRegistry.getUnreadCount());
    }

    /**
     * The FAQ's screens listen for its fetches from onResume on, while the fetch starts before: a fetch that ends
     * first is shown on the next one, which this broadcast stands for.
     */
    private void refreshArticles() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("receivearticles").putExtra("message", "articles"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFaqListsCategoriesAndArticlesAndAnArticleIsReadAndVotedOnce() throws Exception {
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        RecyclerView categories = root.findViewById(R.id.siq_category_view);
        waitFor(() -> ChatState.categoriesSynced);
        refreshArticles();
        waitFor(() -> row(categories, "Scanning") != null);
        assertNotNull(row(categories, "3 articles"));

        row(categories, "Scanning").performClick();
        waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Scanning", home.getSupportActionBar().getTitle().toString());
        RecyclerView articles = home.findViewById(R.id.siq_article_base_frame).findViewById(R.id.siq_category_view);
        waitFor(() -> ChatState.ARTICLE_IDS.contains("10"));
        refreshArticles();
        waitFor(() -> row(articles, "Use the flash") != null);

        row(articles, "Use the flash").performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("103", opened.getStringExtra("article_id"));
        List<String> fetched = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetched.add(intent.getStringExtra("article_id"));
            }
        }, new IntentFilter("receivearticles"));
        ArticlesActivity article = Robolectric.buildActivity(ArticlesActivity.class, opened).setup().get();
        waitFor(() -> server.faq.optJSONArray("articles").optJSONObject(2).optInt("viewed") == 1 && fetched.contains("103"));
        waitFor(() -> UiUtils.getPreferences().getString("article_css", "").contains("font-family"));
        article.showArticle();
        assertEquals("Use the flash", ((TextView) article.findViewById(R.id.siq_article_title)).getText().toString());
        assertTrue(Shadows.shadowOf(article.contentView).getLastLoadDataWithBaseURL().data.contains("Tap the light button"));
        assertTrue(Shadows.shadowOf(article.contentView).getLastLoadDataWithBaseURL().data.contains("font-family"));

        article.likeButton.performClick();
        waitFor(() -> e_2.z("103").likeCount == 1);
        waitFor(() -> app.getString(R.string.articles_vote_counted).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Yes (1)", article.likeButton.getText().toString());

        // a second vote of the same visitor is not counted
        article.dislikeButton.performClick();
        waitFor(() -> app.getString(R.string.articles_vote_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.faq.getJSONArray("articles").getJSONObject(2).getInt("liked"));
        assertEquals(0, server.faq.getJSONArray("articles").getJSONObject(2).optInt("disliked"));
        assertEquals(0, e_2.z("103").dislikeCount);
    }

    @Test
    public void searchingTheFaqListsTheArticlesFoundAndNoneForNoHit() throws Exception {
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        RecyclerView results = home.findViewById(R.id.siq_search_list);
        home.onQueryTextSubmit("picture");
        waitFor(() -> results.getVisibility() == View.VISIBLE && row(results, "Scan from a picture") != null);
        assertEquals(1, results.getAdapter().getItemCount());

        row(results, "Scan from a picture").findViewById(R.id.siq_search_title_layout).performClick();
        assertEquals("102", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("article_id"));

        home.onQueryTextSubmit("zebra");
        waitFor(() -> results.getAdapter().getItemCount() == 0);
        assertNull(row(results, "Scan from a picture"));
    }

    @Test
    public void aSearchMadeOverAnOpenCategoryShowsItsResultsOnTop() throws Exception {
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.siq_category_view);
        waitFor(() -> ChatState.categoriesSynced);
        refreshArticles();
        waitFor(() -> row(categories, "Scanning") != null);
        row(categories, "Scanning").performClick();
        waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        RecyclerView articles = home.findViewById(R.id.siq_article_base_frame).findViewById(R.id.siq_category_view);
        waitFor(() -> ChatState.ARTICLE_IDS.contains("10"));
        refreshArticles();
        waitFor(() -> row(articles, "Scan a QR code") != null);

        RecyclerView results = home.findViewById(R.id.siq_search_list);
        home.onQueryTextSubmit("history");
        waitFor(() -> results.getVisibility() == View.VISIBLE && row(results, "Export your history") != null);
        // a tap on the result reaches it, not the category's page
        View result = row(results, "Export your history");
        int[] at = new int[2];
        result.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + result.getWidth() / 2f, at[1] + result.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
        assertEquals("201", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("article_id"));
    }
}
