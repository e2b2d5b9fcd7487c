package com.zoho.livechat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.e_2;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import livechatserver.LiveChatServer;
import models.ChatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** L4 and L6 on the chat screen: end a chat from its menu, rate it from its feedback row, mail its transcript; the translation consent; L3 a text to an offline department left as a message. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatEndJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LiveChatServer server;
    @Rule
    public final TestName name = new TestName();

    @Before
    public void startLiveChat() throws Exception {
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        boolean offline = name.getMethodName().contains("Offline");
        server.addDepartment("1", "Support", !offline);
        if (offline) {
            // with an operator's response time set, a text to an offline department is left as a message
            server.settings.put("response_time", 60);
        }
        System.setProperty("livechat.server", server.url());
        ChatSupport.manager = null;
        SalesIQApplicationManager.start(app);
        LiveChatMoreJobsTest.waitFor(() -> e_2.v() != null);
    }

    @After
    public void stop() {
        server.stop();
        // the chats of one test are not the next one's
        app.getContentResolver().delete(ZohoLDContract.c_2.a, null, null);
        app.getContentResolver().delete(ZohoLDContract.d_2.a, null, null);
        LiveChatHelper.pollingThread.chatIds.clear();
        ChatSupport.manager = null;
    }

    /** The chat screen opened from the live chat's home, a text typed and sent. */
    private ChatActivity sendFromANewChat(String text) {
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        home.findViewById(R.id.siq_start_chat).performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        ((EditText) screen.findViewById(R.id.siq_msg_input)).setText(text);
        screen.findViewById(R.id.siq_send_button).performClick();
        return screen;
    }

    /** A chat started on the chat screen with a text, answered by an operator. */
    private ChatActivity chatWithAnOperator(String text, String reply) throws Exception {
        ChatActivity screen = sendFromANewChat(text);
        LiveChatMoreJobsTest.waitFor(() -> e_2.s0() != null && !"temp_chid".equals(e_2.s0().chatId) && e_2.q0(e_2.s0().conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        server.operatorReply(e_2.s0().chatId, "Ann", reply);
        LiveChatMoreJobsTest.waitFor(() -> row(screen, reply) != null);
        return screen;
    }

    private static View row(ChatActivity screen, String text) {
        return LiveChatMoreJobsTest.row(screen.findViewById(R.id.siq_chatmessagesrecylerview), text);
    }

    private static Menu menu(ChatActivity screen) {
        screen.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(screen).getOptionsMenu();
    }

    private ChatMessage endFromTheMenu(ChatActivity screen) throws Exception {
        ChatMessage chat = e_2.s0();
        Shadows.shadowOf(screen).clickMenuItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveChatMoreJobsTest.waitFor(() -> e_2.E(chat.chatId).status == 4);
        return e_2.E(chat.chatId);
    }

    @Test
    public void aChatEndedFromTheChatScreensMenuIsClosedOnTheServer() throws Exception {
        ChatActivity screen = chatWithAnOperator("Can I export the history?", "Yes, as CSV");
        assertEquals("Ann", screen.getSupportActionBar().getTitle().toString());
        assertEquals(app.getString(R.string.livechat_messages_option_endchat), menu(screen).findItem(2).getTitle().toString());
        ChatMessage chat = endFromTheMenu(screen);
        assertNull(menu(screen).findItem(2));
        assertNotNull(menu(screen).findItem(1));
        assertTrue(server.chats.get(chat.chatId).closed);
        assertTrue(!LiveChatHelper.pollingThread.chatIds.contains(chat.chatId));
        LiveChatMoreJobsTest.waitFor(() -> row(screen, app.getString(R.string.livechat_feedback_ask_rating)) != null);
    }

    @Test
    public void theEndedChatIsRatedFromItsFeedbackRowOnce() throws Exception {
        ChatActivity screen = chatWithAnOperator("Can I export the history?", "Yes, as CSV");
        ChatMessage chat = endFromTheMenu(screen);
        LiveChatMoreJobsTest.waitFor(() -> row(screen, app.getString(R.string.livechat_feedback_ask_rating)) != null);
        row(screen, app.getString(R.string.livechat_feedback_ask_rating)).findViewById(R.id.siq_feedback_button_parent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.siq_feedback_neutral).performClick();
        ((TextView) dialog.findViewById(R.id.siq_feedback_input)).setText("Fine");
        dialog.findViewById(R.id.siq_feedback_send).performClick();
        LiveChatMoreJobsTest.waitFor(() -> server.chats.get(chat.chatId).feedback != null);
        assertEquals(2, server.chats.get(chat.chatId).feedback.getInt("rating"));
        assertEquals("Fine", server.chats.get(chat.chatId).feedback.getString("comment"));

        // rated once: the row shows the rating and no longer offers its button
        String neutral = e_2.r0(app, 2);
        LiveChatMoreJobsTest.waitFor(() -> row(screen, neutral) != null);
        assertNull(row(screen, app.getString(R.string.livechat_feedback_ask_rating)));
        assertEquals(View.GONE, row(screen, neutral).findViewById(R.id.siq_feedback_button_parent).getVisibility());
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void mailTranscript(ChatActivity screen, String address) {
        Shadows.shadowOf(screen).clickMenuItem(1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(ask.getWindow().getDecorView()).setText(address);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theEndedChatsTranscriptIsMailedFromTheMenuToAValidAddressOnly() throws Exception {
        ChatActivity screen = chatWithAnOperator("Can I export the history?", "Yes, as CSV");
        ChatMessage chat = endFromTheMenu(screen);
        mailTranscript(screen, "not an address");
        assertEquals(app.getString(R.string.livechat_messages_email_wrong), ShadowToast.getTextOfLatestToast());

        mailTranscript(screen, "ann@example.com");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveChatMoreJobsTest.waitFor(() -> app.getString(R.string.livechat_messages_email_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("ann@example.com"), server.chats.get(chat.chatId).transcriptsSentTo);
    }

    @Test
    public void theChatScreenAsksToTranslateAndTellsTheServerTheLanguageConsentedTo() throws Exception {
        chatWithAnOperator("Hola, gracias, ¿puede leer los códigos?", "Sí");
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.livechat_gdpr_googletranslate_concent), ((TextView) consent.findViewById(R.id.siq_dialog_textview)).getText().toString());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LiveChatMoreJobsTest.waitFor(() -> "es".equals(server.chatOfConversation(e_2.s0().conversationId).language));
    }

    @Test
    public void aTextToAnOfflineDepartmentIsLeftAsAMessageAndTheChatShowsMissed() throws Exception {
        ChatActivity screen = sendFromANewChat("Please call me back about the PDF export");
        LiveChatMoreJobsTest.waitFor(() -> !server.leftMessages.isEmpty());
        assertEquals("Please call me back about the PDF export", server.leftMessages.get(0).getString("message"));
        assertTrue(server.chats.isEmpty());
        LiveChatMoreJobsTest.waitFor(() -> e_2.E("missed-1") != null && e_2.E("missed-1").status == 3);
        LiveChatMoreJobsTest.waitFor(() -> row(screen, "Please call me back about the PDF export") != null);
    }
}
