/*
 * Exercises the knowledge base through its view models and KbRepository: browsing, reading an
 * article and previewing its attachment, searching, liking, searching without a server and a 404
 * answer. It also holds await, startDesk and preview, which the community, ticket and sign-in
 * tests reuse, so changing them affects every test class. startDesk must run before anything
 * touches the SDK, because it resets each singleton and points a fresh SDK at a new DeskServer.
 */
package com.zoho.desk.asap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import java.util.HashMap;
import java.util.List;

import app.tickets.TicketManager;
import attachment.preview.AttachmentPreviewFragment;
import deskserver.DeskServer;
import help.KbHelper;
import kb.KbRepository;
import kb.viewmodel.KbArticleViewModel;
import kb.viewmodel.KbCategoryViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1 knowledge base through its view models and repository against the Desk stand-in server; its offline and error paths. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KbRepository repository;

    /** Lets the main looper run until the LiveData holds a value (the server answers on another thread). */
    public static <T> T await(LiveData<T> data) {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no answer", data.getValue() != null);
        return data.getValue();
    }

    /** Starts the Desk server stand-in afresh from its seed and initialises the SDK anew with its address. */
    public static void startDesk(Application app) throws Exception {
        // The old server is stopped before the singletons are dropped, and the KB database is
        // closed before its instance is cleared. This way no open handle or earlier server address
        // is carried into the next test, and the getInstance calls below build new objects.
        DeskServer.stop();
        ZohoDeskPortalSDK.instance = null;
        ZohoDeskAPIImpl.instance = null;
        ZohoDeskPrefUtil.instance = null;
        if (DeskKBDatabase.instance != null) {
            DeskKBDatabase.instance.close();
        }
        DeskKBDatabase.instance = null;
        KbRepository.instance = null;
        KbHelper.instance = null;
        TicketManager.instance = null;
        ZohoDeskPortalSDK.getInstance(app).initDesk(7L, "app-1", DeskServer.start());
        // Waits up to 500 rounds for the SDK's configuration sync; nothing fails here if it never
        // completes, so an unsynced SDK only shows up in a later assertion.
        for (int i = 0; i < 500 && !ZohoDeskAPIImpl.getInstance().configSynced; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void startServer() throws Exception {
        startDesk(app);
        repository = KbRepository.getInstance(app);
    }

    private KbCategoryViewModel categories() {
        KbCategoryViewModel viewModel = new KbCategoryViewModel();
        viewModel.repository = repository;
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    private static String titles(HashMap map, String key) {
        // Joins category names or article titles, each followed by ";", so three categories give
        // "A;B;C;" and their order is part of the check; every item under the key must be one of
        // those two entity types.
        StringBuilder titles = new StringBuilder();
        for (Object item : (List<Object>) map.get(key)) {
            titles.append(item instanceof KBCategoryEntitiy ? ((KBCategoryEntitiy) item).getName() : ((KBArticleEntity) item).getTitle()).append(";");
        }
        return titles.toString();
    }

    @Test
    public void browseCategoriesSectionsAndArticles() {
        // The same loadCategories call answers with categories for an empty id and for "10", and
        // with articles plus an "isLoadMoreAvail" flag for "20"; each is read from the result map
        // by its key.
        assertEquals("Getting started;Scanning;Account;", titles(await(categories().loadCategories("", false, 0, 50)).getData(), "categories"));
        assertEquals("Saving codes;", titles(await(categories().loadCategories("10", true, 0, 50)).getData(), "categories"));
        HashMap articles = await(categories().loadCategories("20", false, 50, 0)).getData();
        assertEquals("Scan from a picture;Supported formats;", titles(articles, "articles"));
        assertEquals(false, articles.get("isLoadMoreAvail"));
    }

    @Test
    public void readArticleWithAttachment() {
        KBArticleEntity article = await(repository.fetchArticle("101", false)).getData();
        assertEquals("Scan a QR code", article.getTitle());
        assertTrue(article.getAnswer().contains("hold the code inside the frame"));
        List<KBArticleAttachmentEntity> attachments = await(repository.fetchAttachments("101"));
        assertEquals("scanner-frame.png", attachments.get(0).getName());
        assertEquals("101", attachments.get(0).getArticleId());
        AttachmentPreviewFragment preview = preview(attachments.get(0));
        // The preview loads on its own, so its result is awaited before the image view is read.
        await(preview.viewModel.result);
        assertEquals(View.VISIBLE, preview.attachImage.getVisibility());
        assertEquals(8, ((BitmapDrawable) preview.attachImage.getDrawable()).getBitmap().getWidth());
        assertTrue(preview.canShare);
    }

    /** Shows an article's attachment in the SDK's preview screen, as the article screen opens it. */
    public static AttachmentPreviewFragment preview(KBArticleAttachmentEntity attachment) {
        Bundle arguments = new Bundle();
        // "attachId" carries the article's id, not the attachment's, and "attachData" carries the
        // whole entity as Gson JSON.
        arguments.putString("attachId", attachment.getArticleId());
        arguments.putString("attachData", new Gson().toJson(attachment));
        AttachmentPreviewFragment preview = new AttachmentPreviewFragment();
        preview.setArguments(arguments);
        // setup() takes the host through create, start and resume, and commitNow attaches the
        // fragment at once, so its views exist when it is returned.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        return preview;
    }

    @Test
    public void searchFindsArticlesAndNothingForNoHit() {
        assertEquals("Turn on the flash;", titles(await(repository.searchArticles("flash", "")), "solutionList"));
        // A search with no hit answers with an empty map rather than null, which await would not
        // accept.
        assertTrue(await(repository.searchArticles("zebra", "")).isEmpty());
    }

    @Test
    public void likeCountsOnServerAndArticle() {
        KbArticleViewModel viewModel = new KbArticleViewModel();
        viewModel.repository = repository;
        // The article is loaded through articleData first so the rating below can update that same
        // entity, which is then checked without being reloaded.
        viewModel.articleData = repository.fetchArticle("102", false);
        KBArticleEntity article = await(viewModel.articleData).getData();
        DeskModelWrapper result = await(viewModel.rateArticle("102", true, "portal"));
        assertEquals(true, result.getData());
        assertEquals(1, article.getLikeOrDislike());
        assertEquals(2, article.getLikeCount());
        assertEquals(2, DeskServer.find("kbArticles", "102").get("likeCount").getAsInt());
    }

    @Test
    public void searchFallsBackToKeptArticlesWithoutServer() {
        // Loading section "20" first keeps its articles on the device, so the search has something
        // to find once the server is stopped.
        await(categories().loadCategories("20", false, 50, 0));
        DeskServer.stop();
        // The second argument "201" names an article to leave out, so the only match is dropped
        // and no "solutionList" key is returned.
        HashMap<String, List<KBArticleEntity>> found = await(repository.searchArticles("picture gallery", "201"));
        assertFalse("the excluded article is left out", found.containsKey("solutionList"));
        assertEquals("Scan from a picture;", titles(await(repository.searchArticles("picture", "")), "solutionList"));
    }

    @Test
    public void errorAnswerReachesErrorCallback() {
        DeskModelWrapper<KBArticleEntity> missing = await(repository.fetchArticle("999", false));
        assertNull(missing.getData());
        assertEquals(404, missing.getException().getErrorCode());
        assertEquals("No such article: 999", missing.getException().getErrorMsg());
    }
}
