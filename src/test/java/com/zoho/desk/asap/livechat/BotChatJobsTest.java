package com.zoho.desk.asap.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billing.pro.SupportActivity;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.livechat.chatwindow.ZDChatActivity;
import com.zoho.desk.asap.livechat.database.ZDGCDatabase;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.database.ZDChatDatabase;

import java.util.function.BooleanSupplier;

import deskserver.DeskServer;
import wmsregistry.WmsAdapterRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D4: the bot chat from the support screen, against the Desk stand-in server's bot flow. */
@RunWith(RobolectricTestRunner.class)
public class BotChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("not reached", condition.getAsBoolean());
    }

    static View find(View view, String text) {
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

    @Before
    public void setUp() throws Exception {
        ZohoDeskPortalSDK.instance = null;
        ZohoDeskAPIImpl.instance = null;
        ZohoDeskPrefUtil.instance = null;
        ZDChatDatabase.instance = null;
        ZDGCDatabase.instance = null;
        ZDChatSDK.zdChatSDK = null;
        ZDPortalLiveChat.instance = null;
        ZDPortalLiveChat.isInited = false;
        WmsAdapterRegistry.adapters.clear();
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("baseUrl", DeskServer.start());
    }

    @After
    public void tearDown() {
        DeskServer.stop();
    }

    /** The support screen opens the bot chat, whose first question offers its choices. */
    @Test
    public void supportScreenOpensBotChat() {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.support_bot_chat).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZDChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ZDChatActivity.class, next).setup().get();
        await(() -> find(chat.getWindow().getDecorView(), "Scanning a code") != null);
    }
}
