package com.zoho.livechat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.chat.media.ChatState;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** L3 leave a message, L4, L6 language detection, L7 the FAQ and L8 a pushed message, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatMoreJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LiveChatServer server;

    @Before
    public void startLiveChat() throws Exception {
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        server.addDepartment("1", "Support", true);
        server.addDepartment("2", "Sales", false);
        System.setProperty("livechat.server", server.url());
        System.setProperty("livechat.css.server", server.url());
        ChatSupport.manager = null;
        ChatState.ARTICLE_IDS.clear();
        ChatState.isSyncing = false;
        SalesIQApplicationManager.start(app);
        waitFor(() -> e_2.v() != null);
    }

    @After
    public void stop() {
        server.stop();
        ChatSupport.manager = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int ms = 0; !done.getAsBoolean() && ms < 5000; ms += 20) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static View row(RecyclerView list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theFaqListsCategoriesAndArticlesAndAnArticleIsReadAndVotedOnce() throws Exception {
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        RecyclerView categories = root.findViewById(R.id.siq_category_view);
        waitFor(() -> row(categories, "Scanning") != null);
        assertNotNull(row(categories, "3 articles"));

        row(categories, "Scanning").performClick();
        waitFor(() -> home.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("Scanning", home.getSupportActionBar().getTitle().toString());
        RecyclerView articles = home.findViewById(R.id.siq_article_base_frame).findViewById(R.id.siq_category_view);
        waitFor(() -> row(articles, "Use the flash") != null);

        row(articles, "Use the flash").performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("103", opened.getStringExtra("article_id"));
        ArticlesActivity article = Robolectric.buildActivity(ArticlesActivity.class, opened).setup().get();
        waitFor(() -> server.faq.optJSONArray("articles").optJSONObject(2).optInt("viewed") == 1 && e_2.z("103").content != null);
        waitFor(() -> UiUtils.getPreferences().getString("article_css", "").contains("font-family"));
        article.showArticle();
        assertEquals("Use the flash", ((TextView) article.findViewById(R.id.siq_article_title)).getText().toString());
        assertTrue(Shadows.shadowOf(article.contentView).getLastLoadDataWithBaseURL().data.contains("Tap the light button"));
        assertTrue(Shadows.shadowOf(article.contentView).getLastLoadDataWithBaseURL().data.contains("font-family"));

        article.likeButton.performClick();
        waitFor(() -> e_2.z("103").likeCount == 1);
        assertEquals(app.getString(R.string.articles_vote_counted), ShadowToast.getTextOfLatestToast());
        assertEquals("1", article.likeButton.getText().toString());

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
}
