package com.pelteno.qr.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.core2.ChatSupport;

import com.android.billingclient.api.TestPurchases;
import com.billing.PurchaseHistoryActivity;
import com.billing.pro.SubscriptionPlan;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.conversation.ZDRichTextEditor;

import deskserver.DeskServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): starts the launcher activity of the
 * manifest as a phone would, lets time pass, prints each screen reached and saves its screenshot
 * as target/start-N-Screen.png. A first run goes through the language screen, a later run through
 * the scanner to the main screen. Then a premium user opens support and the bot chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity current;
    private int shots;

    @Test
    public void start() throws Exception {
        // The native graphics look their buffer classes up on first use; done here, on the main thread, the image
        // loader's worker threads find them set (looked up first on a worker, they are not found and the JVM aborts).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        System.out.println("== first run");
        if (System.getProperty("codescanner.picture") != null) {
            // With a picture the camera is allowed on the first run, so its code is scanned and shown.
            shadowOf(app).grantPermissions("android.permission.CAMERA");
        }
        launch();
        // The native ad's "Remove ads" opens the paywall; its close button leads back to the language screen.
        Activity language = current;
        tapText("Remove ads");
        tapId("buttonCloseTemplate");
        current = language;
        tapText("Spanish");
        tapId("imvFullScreen");
        System.out.println("== later run");
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        launch();
        tapId("button_home");
        tapId("news");
        tapId("home");
        System.out.println("== support and its bot chat");
        supportAndBotChat();
        System.out.println("== live chat's FAQ");
        liveChatFaq();
        System.out.println("== live chat");
        liveChat();
    }

    /**
     * The subscription screen stands behind the premium check: the billing stand-in is set to paid
     * as a test does, and the screen is opened. Its support button leads to the support screen and
     * the bot chat, against the Desk stand-in server: a choice, a typed answer (refused while
     * empty), a picture chosen in the carousel, and a rating; then the chat is restarted and the Zia bot asked: an
     * article's answer, then no answer and a ticket.
     */
    private void supportAndBotChat() throws Exception {
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("baseUrl", DeskServer.start());
        TestPurchases.own("monthly_subscription");
        open(new Intent(app, PurchaseHistoryActivity.class));
        open(new Intent(app, SubscriptionPlan.class));
        tapId("zohoSupportButton");
        System.out.println("   tap support_bot_chat");
        current.findViewById(R.id.support_bot_chat).performClick();
        await("the bot chat's screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        follow(false);
        Activity chat = current;
        awaitText("Scanning a code");
        tapText("Scanning a code");
        awaitText("Confirm (1)");
        tapText("Confirm (1)");
        awaitText("Skip");
        show();
        System.out.println("   tap \"Confirm\" with nothing typed: " + (find(current.getWindow().getDecorView(), "Confirm").isEnabled() ? "taken" : "refused (disabled)"));
        await(() -> false, 4500);
        System.out.println("   type \"The camera does not focus\"");
        ((EditText) current.findViewById(R.id.input_box)).setText("The camera does not focus");
        await("\"Confirm\" enabled", () -> find(current.getWindow().getDecorView(), "Confirm") != null && find(current.getWindow().getDecorView(), "Confirm").isEnabled());
        tapText("Confirm");
        awaitText("QR code");
        show();
        tapText("QR code");
        Intent carousel = opened;
        System.out.println("   tap checkbox");
        View check = current.findViewById(R.id.checkbox);
        check.setPressed(true);
        check.performClick();
        check.setPressed(false);
        awaitText("Confirm (1)");
        tapText("Confirm (1)");
        shadowOf(chat).receiveResult(carousel, shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
        current = chat;
        awaitText("Tips for scanning codes");
        show();
        tapId("up");
        com.google.gson.JsonArray messages = DeskServer.table("chatSessions").get(0).getAsJsonObject().getAsJsonArray("messages");
        await("the bot's goodbye", () -> messages.size() == 5);
        show();
        System.out.println("   the Desk server kept the answers " + DeskServer.table("chatAnswers") + " and the rating " + DeskServer.table("chatRatings"));
        tapId("menu");
        tapId("reinit_icon");
        await("the restarted first question", () -> messages.size() == 6);
        // the Zia bot: asked in the restarted chat, it answers from the help center's articles or takes a ticket
        await("\"Tap to start a new chat\" enabled (with the restarted first question)", () -> current.findViewById(R.id.tap_to_chat).isEnabled());
        show();
        tapText("Tap to start a new chat");
        await("the text input", () -> current.findViewById(R.id.input_group).isShown());
        tapId("send");
        System.out.println("   tap send with nothing typed: " + (current.findViewById(R.id.error_info).isShown() ? "refused (" + ((TextView) current.findViewById(R.id.error_info)).getText() + ")" : "taken"));
        ask("How do I turn on the flash?");
        awaitText("Turn on the flash");
        show();
        ask("Can I pay by invoice?");
        awaitText("Submit a ticket");
        show();
        tapText("Submit a ticket");
        await("the kept ticket", () -> DeskServer.table("tickets").size() == 1);
        String created = "Ticket #" + DeskServer.table("tickets").get(0).getAsJsonObject().get("ticketNumber").getAsString() + " created";
        await("the row \"" + created + "\"", () -> texts().contains(created));
        show();
        List<String> asked = new ArrayList<>();
        for (com.google.gson.JsonElement message : messages) {
            if (message.getAsJsonObject().get("direction").getAsString().equals("in")) {
                asked.add(message.getAsJsonObject().get("message").getAsString());
            }
        }
        System.out.println("   the Desk server kept the questions " + asked + " and the guest's ticket " + DeskServer.table("tickets"));
        DeskServer.stop();
    }

    /**
     * The support screen's live chat opens its home; the FAQ tab lists the categories of the live
     * chat's stand-in server, a category its articles, and an article opens and is liked.
     */
    private void liveChatFaq() throws Exception {
        livechatserver.LiveChatServer server = new livechatserver.LiveChatServer(app.getString(R.string.livechat_app_key));
        server.addDepartment("1", "Support", true);
        System.setProperty("livechat.server", server.url());
        System.setProperty("livechat.css.server", server.url());
        open(new Intent(app, com.billing.pro.SupportActivity.class));
        tapId("support_live_chat");
        tapText("FAQ");
        awaitText("Scanning");
        show();
        tapText("Scanning");
        awaitText("Use the flash");
        show();
        tapText("Use the flash");
        awaitText("Use the flash");
        show();
        tapId("siq_article_like");
        awaitText("Yes (1)");
        show();
        System.out.println("   the live chat server kept the votes " + server.votes);
        server.stop();
    }

    /**
     * The live chat's home starts a chat: a text is sent from the chat screen, the operator (played
     * here through the stand-in server) replies, and the reply shows as a row; the chat is ended from
     * the menu and rated from its feedback row.
     */
    private void liveChat() throws Exception {
        livechatserver.LiveChatServer server = new livechatserver.LiveChatServer(app.getString(R.string.livechat_app_key));
        server.addDepartment("1", "Support", true);
        server.addDepartment("2", "Sales", true);
        server.settings.put("prechat_form", true);
        server.form.put("form_type", "traditional").put("msglist", new org.json.JSONArray()
                .put(new org.json.JSONObject().put("meta", new org.json.JSONObject().put("mandatory", true).put("field_data", new org.json.JSONObject().put("key", "visitor_name"))))
                .put(new org.json.JSONObject().put("meta", new org.json.JSONObject().put("field_data", new org.json.JSONObject().put("key", "visitor_email"))))
                .put(new org.json.JSONObject().put("meta", new org.json.JSONObject().put("mandatory", true).put("departments", new org.json.JSONArray()))));
        System.setProperty("livechat.server", server.url());
        // the live chat, started against the FAQ's server, takes this server's settings
        ChatSupport.manager.update();
        await("the live chat's settings", com.zoho.livechat.android.utils.e_2::W0);
        open(new Intent(app, com.billing.pro.SupportActivity.class));
        tapId("support_live_chat");
        tapId("siq_start_chat");
        awaitText(app.getString(R.string.livechat_messages_prechatform_traditional_name_label));
        show();
        System.out.println("   the pre-chat form: the question and the e-mail typed, the name left empty, Sales picked");
        ((EditText) current.findViewById(R.id.siq_msg_text)).setText("Does it scan Data Matrix?");
        ((EditText) current.findViewById(R.id.siq_email_text)).setText("ann@example.com");
        current.findViewById(R.id.siq_dept_input_parent).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        tapId("siq_submit_button");
        awaitText(app.getString(R.string.livechat_messages_prechatform_traditional_name_error));
        show();
        System.out.println("   refused; the name typed");
        ((EditText) current.findViewById(R.id.siq_name_text)).setText("Ann");
        tapId("siq_submit_button");
        await("the started chat", () -> !server.chats.isEmpty() && server.chats.values().iterator().next().messages.size() == 1);
        // the screen, too, has the chat: only then may a file be attached
        awaitText(app.getString(R.string.livechat_operator_waiting_response));
        show();
        String chatId = server.chats.keySet().iterator().next();
        System.out.println("   attach: \"" + app.getString(R.string.livechat_messages_option_sharefile) + "\", a picture picked, sent from its preview");
        File picture = new File(app.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        current.findViewById(R.id.siq_action_layout).performClick();
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        View row = find(menu, app.getString(R.string.livechat_messages_option_sharefile));
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // the system picker answers with the picture; the preview overlay sends it
        shadowOf(current).receiveResult(shadowOf(current).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        List<View> overlays = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(current.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        overlays.get(overlays.size() - 1).findViewById(R.id.siq_imagepreview_send_layout).performClick();
        await("the sent picture", () -> server.chats.get(chatId).files.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show();
        System.out.println("   the live chat server kept the picture " + server.chats.get(chatId).files.get(0));
        server.operatorReply(chatId, "Ann", "It does");
        awaitText("It does");
        show();
        System.out.println("   menu: " + app.getString(R.string.livechat_messages_option_endchat) + ", confirmed");
        shadowOf(current).clickMenuItem(2);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the picture's row is tall: the chat list is scrolled to its newest row (position 0, at the bottom of the reversed list), the feedback row
        androidx.recyclerview.widget.RecyclerView list = current.findViewById(R.id.siq_chatmessagesrecylerview);
        await("the feedback row", () -> {
            list.scrollToPosition(0);
            return find(current.getWindow().getDecorView(), app.getString(R.string.livechat_feedback_rate)) != null;
        });
        show();
        System.out.println("   tap \"" + app.getString(R.string.livechat_feedback_rate) + "\", then \"" + app.getString(R.string.livechat_feedback_rating_happy) + "\", a comment, send");
        ((View) find(current.getWindow().getDecorView(), app.getString(R.string.livechat_feedback_rate)).getParent()).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.siq_feedback_happy).performClick();
        ((EditText) feedback.findViewById(R.id.siq_feedback_input)).setText("Quick answer");
        feedback.findViewById(R.id.siq_feedback_send).performClick();
        awaitText(app.getString(R.string.livechat_feedback_rating_happy));
        show();
        System.out.println("   the live chat server: visitor " + server.visitors.get(server.chats.get(chatId).visitorId) + ", department " + server.chats.get(chatId).departmentId
                + ", chat closed " + server.chats.get(chatId).closed + ", feedback " + server.chats.get(chatId).feedback);
        server.stop();
    }

    private void ask(String question) throws Exception {
        await("send enabled", () -> current.findViewById(R.id.send).isEnabled());
        System.out.println("   type \"" + question + "\"");
        ((EditText) current.findViewById(R.id.chat_box)).setText(question);
        tapId("send");
    }

    private void awaitText(String text) {
        await("the text \"" + text + "\"", () -> find(current.getWindow().getDecorView(), text) != null);
    }

    /** Waits up to two minutes, as a loaded machine may need; running out, it says what it waited for. */
    private static void await(String what, BooleanSupplier done) {
        await(done, 120000);
        if (!done.getAsBoolean()) {
            System.out.println("   (waited 120 s in vain for " + what + ")");
        }
    }

    /** Lets the main looper run while the stand-in servers and the database answer on their threads. */
    private static void await(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        open(main.setClassName(app, launcher.activityInfo.name));
    }

    private Intent opened;

    private void open(Intent intent) throws Exception {
        opened = intent;
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(screen, intent).setup().get();
        show();
        follow(false);
    }

    /** Lets up to 15 s pass on the main looper; opens the next screen the app starts. */
    private void follow(boolean showAfter) throws Exception {
        for (int ms = 0; ms < 15000; ms += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            } else if (next != null) {
                System.out.println("   (started outside the app: " + next + ")");
            }
        }
        if (showAfter) {
            show();
        }
    }

    private void tapId(String name) throws Exception {
        System.out.println("   tap " + name);
        current.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName())).performClick();
        follow(true);
    }

    private void tapText(String text) throws Exception {
        System.out.println("   tap \"" + text + "\"");
        View view = find(current.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        follow(true);
    }

    private View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> texts() {
        List<String> seen = new ArrayList<>();
        texts(current.getWindow().getDecorView(), seen);
        return seen;
    }

    private void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ZDRichTextEditor && view.isShown() && ((ZDRichTextEditor) view).getContent() != null) {
            // a bot row's text is shown by a web view
            out.add(((ZDRichTextEditor) view).getContent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void show() throws Exception {
        View root = current.getWindow().getDecorView();
        List<String> seen = texts();
        File png = new File("target", "start-" + (++shots) + "-" + current.getClass().getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + current.getClass().getName() + (current.isFinishing() ? " (finished)" : "")
                + "  texts: " + seen + "  screenshot: " + png);
    }
}
