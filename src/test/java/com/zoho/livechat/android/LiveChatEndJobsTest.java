/*
 * Covers what follows a live chat's start: ending it from the chat screen's menu, rating it once
 * from its feedback row, mailing its transcript, the translation consent, and texts left for an
 * offline department. Each test gets a fresh LiveChatServer with one department. Its online state
 * comes from the running test's name. The helpers build on one another: sendFromANewChat opens the
 * screen and sends, chatWithAnOperator adds a server-side operator reply, and endFromTheMenu
 * confirms the end. The rating and transcript tests start from that ended chat.
 */
package com.zoho.livechat.android;

import static com.zoho.livechat.android.LiveChatTestHelper.openChatFromHome;
import static com.zoho.livechat.android.LiveChatTestHelper.send;
import static com.zoho.livechat.android.LiveChatTestHelper.viewIn;
import static com.zoho.livechat.android.LiveChatTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.e_2;

import app.articles.PreChatFormFragment;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import livechatserver.LiveChatServer;
import models.ChatMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** L4 and L6 on the chat screen: end a chat from its menu, rate it from its feedback row, mail its transcript; the translation consent; L3 a text to an offline department left as a message, from the chat screen or the pre-chat form. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatEndJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LiveChatServer server;
    @Rule
    public final TestName name = new TestName();

    @Before
    public void startLiveChat() throws Exception {
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        // The check is case-sensitive and only the last two tests have "Offline" in their names,
        // so renaming a test changes whether it runs against an online or an offline department.
        boolean offline = name.getMethodName().contains("Offline");
        server.addDepartment("1", "Support", !offline);
        if (offline) {
            // with an operator's response time set, a text to an offline department is left as a message
            server.settings.put("response_time", 60);
        }
        LiveChatTestHelper.startLiveChat(app, server);
    }

    @After
    public void stop() throws Exception {
        LiveChatTestHelper.stop(app, server);
    }

    /** The chat screen opened from the live chat's home, a text typed and sent. */
    private ChatActivity sendFromANewChat(String text) {
        ChatActivity screen = openChatFromHome();
        send(screen, text);
        return screen;
    }

    /** A chat started on the chat screen with a text, answered by an operator. */
    private ChatActivity chatWithAnOperator(String text, String reply) throws Exception {
        ChatActivity screen = sendFromANewChat(text);
        waitFor(LiveChatTestHelper::chatStarted);
        // Sent only after chatStarted holds, so the server already has the chat under the id read
        // from e_2.s0(); the wait that follows returns once the reply's row shows on the screen.
        server.operatorReply(e_2.s0().chatId, "Ann", reply);
        waitFor(() -> row(screen, reply) != null);
        return screen;
    }

    private static View row(ChatActivity screen, String text) {
        return LiveChatTestHelper.row(screen.findViewById(R.id.siq_chatmessagesrecylerview), text);
    }

    private static Menu menu(ChatActivity screen) {
        // The menu is invalidated and the looper idled so the shadow returns a menu rebuilt for
        // the chat's current state; without this a stale menu from before the end would be read.
        screen.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(screen).getOptionsMenu();
    }

    private ChatMessage endFromTheMenu(ChatActivity screen) throws Exception {
        ChatMessage chat = e_2.s0();
        // Item id 2 is the entry whose title the first test checks against the end-chat string; it
        // opens a confirmation alert whose positive button ends the chat.
        Shadows.shadowOf(screen).clickMenuItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls e_2.E with the captured id until its status is 4, then reads it again, so the
        // caller gets the record as it stands after the end and not the object taken before it.
        waitFor(() -> e_2.E(chat.chatId).status == 4);
        return e_2.E(chat.chatId);
    }

    @Test
    public void aChatEndedFromTheChatScreensMenuIsClosedOnTheServer() throws Exception {
        ChatActivity screen = chatWithAnOperator("Can I export the history?", "Yes, as CSV");
        assertEquals("Ann", screen.getSupportActionBar().getTitle().toString());
        assertEquals(app.getString(R.string.livechat_messages_option_endchat), menu(screen).findItem(2).getTitle().toString());
        ChatMessage chat = endFromTheMenu(screen);
        // Once ended, item 2 is dropped while item 1 stays; item 1 is the entry that
        // mailTranscript taps.
        assertNull(menu(screen).findItem(2));
        assertNotNull(menu(screen).findItem(1));
        assertTrue(server.chats.get(chat.chatId).closed);
        // The polling thread must no longer hold the ended chat's id, so the chat is not polled
        // after its end.
        assertTrue(!LiveChatHelper.pollingThread.chatIds.contains(chat.chatId));
        waitFor(() -> row(screen, app.getString(R.string.livechat_feedback_ask_rating)) != null);
    }

    @Test
    public void theEndedChatIsRatedFromItsFeedbackRowOnce() throws Exception {
        ChatActivity screen = chatWithAnOperator("Can I export the history?", "Yes, as CSV");
        ChatMessage chat = endFromTheMenu(screen);
        waitFor(() -> row(screen, app.getString(R.string.livechat_feedback_ask_rating)) != null);
        // The button that opens the rating dialog sits inside the row that shows the ask-rating
        // text.
        row(screen, app.getString(R.string.livechat_feedback_ask_rating)).findViewById(R.id.siq_feedback_button_parent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.siq_feedback_neutral).performClick();
        ((TextView) dialog.findViewById(R.id.siq_feedback_input)).setText("Fine");
        dialog.findViewById(R.id.siq_feedback_send).performClick();
        waitFor(() -> server.chats.get(chat.chatId).feedback != null);
        // The neutral face is what the server receives as rating 2, with the typed comment
        // alongside it.
        assertEquals(2, server.chats.get(chat.chatId).feedback.getInt("rating"));
        assertEquals("Fine", server.chats.get(chat.chatId).feedback.getString("comment"));

        // rated once: the row shows the rating and no longer offers its button
        String neutral = e_2.r0(app, 2);
        // The rated row is found by the text e_2.r0 gives for rating 2, the same value the server
        // received.
        waitFor(() -> row(screen, neutral) != null);
        assertNull(row(screen, app.getString(R.string.livechat_feedback_ask_rating)));
        assertEquals(View.GONE, row(screen, neutral).findViewById(R.id.siq_feedback_button_parent).getVisibility());
    }

    private void mailTranscript(ChatActivity screen, String address) {
        // Item 1 opens an alert with a single EditText; the address is typed, confirmed, and the
        // looper idled so the resulting toast or next dialog is up before the caller checks.
        Shadows.shadowOf(screen).clickMenuItem(1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        viewIn(ask.getWindow().getDecorView(), EditText.class).setText(address);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theEndedChatsTranscriptIsMailedFromTheMenuToAValidAddressOnly() throws Exception {
        ChatActivity screen = chatWithAnOperator("Can I export the history?", "Yes, as CSV");
        ChatMessage chat = endFromTheMenu(screen);
        mailTranscript(screen, "not an address");
        // A malformed address only raises the wrong-address toast; no further dialog opens and
        // nothing reaches the server.
        assertEquals(app.getString(R.string.livechat_messages_email_wrong), ShadowToast.getTextOfLatestToast());

        // A well-formed address opens a second alert, and only its positive button sends the
        // transcript; the server then lists exactly that one recipient.
        mailTranscript(screen, "ann@example.com");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.livechat_messages_email_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("ann@example.com"), server.chats.get(chat.chatId).transcriptsSentTo);
    }

    @Test
    public void theChatScreenAsksToTranslateAndTellsTheServerTheLanguageConsentedTo() throws Exception {
        // The first message is in Spanish; the latest dialog after the operator's reply must be
        // the translation consent alert, checked by its text before it is accepted.
        chatWithAnOperator("Hola, gracias, ¿puede leer los códigos?", "Sí");
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.livechat_gdpr_googletranslate_concent), ((TextView) consent.findViewById(R.id.siq_dialog_textview)).getText().toString());
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server looks the chat up by conversation id, not chat id, and only after consent
        // records the language as "es".
        waitFor(() -> "es".equals(server.chatOfConversation(e_2.s0().conversationId).language));
    }

    @Test
    public void aTextToAnOfflineDepartmentIsLeftAsAMessageAndTheChatShowsMissed() throws Exception {
        // With the offline department and the response time set in setup, the text goes to the
        // server's left messages and no chat is created there.
        ChatActivity screen = sendFromANewChat("Please call me back about the PDF export");
        String conversationId = e_2.s0().conversationId;
        waitFor(() -> !server.leftMessages.isEmpty());
        assertEquals("Please call me back about the PDF export", server.leftMessages.get(0).getString("message"));
        assertTrue(server.chats.isEmpty());
        // e_2.H is polled with the conversation id, since no server chat id exists for a left
        // message, until its status is 3.
        waitFor(() -> e_2.H(conversationId).status == 3);
        waitFor(() -> row(screen, "Please call me back about the PDF export") != null);
    }

    @Test
    public void aMessageLeftThroughThePreChatFormToAnOfflineDepartmentShowsAsAMissedChat() throws Exception {
        // A traditional form with one mandatory field keyed visitor_name and an empty label;
        // together with prechat_form, this makes the chat screen open on the form.
        server.form.put("form_type", "traditional").put("msglist", new JSONArray()
                .put(new JSONObject().put("msg", "").put("meta", new JSONObject().put("mandatory", true).put("field_data", new JSONObject().put("key", "visitor_name")))));
        server.settings.put("prechat_form", true);
        // The manager refreshes from the server, and e_2.W0 is awaited before opening the screen,
        // so the new form settings are in place first.
        ChatSupport.manager.update();
        waitFor(e_2::W0);
        ChatActivity screen = openChatFromHome();
        // The form fragment is added under its class name as tag, possibly after the screen is set
        // up, hence the wait before its view is read.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(PreChatFormFragment.class.getName()) != null);
        View form = screen.getSupportFragmentManager().findFragmentByTag(PreChatFormFragment.class.getName()).getView();
        ((EditText) form.findViewById(R.id.siq_msg_text)).setText("Please call me back about the PDF export");
        ((EditText) form.findViewById(R.id.siq_name_text)).setText("Ann");
        form.findViewById(R.id.siq_submit_button).performClick();
        // The toolbar title, the department and the typed name, is what signals that the form was
        // submitted and the chat screen resumed.
        waitFor(() -> "#Support | Ann".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        // the screen resumed the chat under an id of its own, which the missed chat keeps
        ChatMessage chat = e_2.E(UiUtils.currentChatId);
        assertEquals(3, chat.status);
        // The chat's status must be 3 and its conversation's first message status must equal
        // SENT's p() value.
        assertEquals(ZohoLDContract.MSGSTATUS.SENT.p(), e_2.q0(chat.conversationId).status);
    }
}
