/*
 * Runs the help-center SDK against the local DeskServer under Robolectric and prints each step
 * instead of asserting. helpCenter starts the server, initialises the SDK with its address and
 * waits for the settings sync. It then walks the knowledge base, tickets, a push message and the
 * community through the SDK's view models, each wired by hand to the repository or database it
 * needs. await from HelpCenterJobsTest blocks on each result. At the end the server is stopped and
 * reads are repeated against what was kept locally; the second test clears the shared singletons
 * before and after its own run.
 */
package com.pelteno.qr.scanner;

import static com.zoho.desk.asap.api.HelpCenterJobsTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;
import android.view.View;

import app.community.viewmodel.CommunityPostViewModel;
import app.community.viewmodel.CommunityTopicViewModel;
import app.community.viewmodel.TopicListViewModel;
import app.portal.callbacks.DeskRepository;
import app.tickets2.ThreadViewModel;
import app.tickets2.TicketDetailViewModel;
import app.tickets2.TicketListViewModel;

import com.zoho.desk.asap.api.HelpCenterJobsTest;
import com.zoho.desk.asap.api.TicketJobsTest;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import attachment.preview.AttachmentPreviewFragment;
import app.community.viewmodel.CategoryViewModel;
import categories.CategoryRepository;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import deskserver.DeskServer;
import help.KbHelper;
import kb.KbRepository;
import kb.viewmodel.KbArticleViewModel;
import kb.viewmodel.KbCategoryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The help center's example (mvn -q test -Dtest=HelpCenterExample): starts the Desk stand-in server, initialises the
 * SDK with its address and goes through the knowledge base, tickets and the community with the SDK's own view models, printing
 * each result.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterExample {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void helpCenter() throws Exception {
        // start returns the server's address, which initDesk then uses for every SDK call.
        String address = DeskServer.start();
        System.out.println("== Desk server at " + address);
        ZohoDeskPortalSDK.getInstance(app).initDesk(7L, "app-1", address);
        // initDesk syncs settings in the background. The loop idles the main looper until the
        // isArticleTimeVisible key appears, marking the sync as done; it has no time limit.
        while (!ZohoDeskPrefUtil.getInstance(app).prefs.contains("isArticleTimeVisible")) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("synced: bot " + ZohoDeskPrefUtil.getInstance(app).isZiaBotEnabled() + ", locale "
                + KbHelper.resolveLocale(app) + ", article times shown " + ZohoDeskPrefUtil.getInstance(app).prefs.getBoolean("isArticleTimeVisible", true));

        KbRepository repository = KbRepository.getInstance(app);
        System.out.println("== categories");
        // Each listing builds a fresh view model on the shared repository. The id, flag and counts
        // differ per call, and the headings name what each call returns.
        print(await(categories(repository).loadCategories("", false, 0, 50)));
        System.out.println("== sections of 'Getting started'");
        print(await(categories(repository).loadCategories("10", true, 0, 50)));
        System.out.println("== articles of 'Scanning'");
        print(await(categories(repository).loadCategories("20", false, 50, 0)));

        System.out.println("== article 101");
        // Built directly and given the repository and both data sources as a screen would be, so
        // awaiting them reads the article and its attachments.
        KbArticleViewModel article = new KbArticleViewModel();
        article.repository = repository;
        article.articleData = repository.fetchArticle("101", false);
        article.attachmentsData = repository.fetchAttachments("101");
        // The entity is kept so its like count can be printed again after rating.
        KBArticleEntity entity = await(article.articleData).getData();
        System.out.println(entity.getTitle() + ": " + entity.getAnswer() + " (likes " + entity.getLikeCount() + ")");
        for (KBArticleAttachmentEntity attachment : await(article.attachmentsData)) {
            System.out.println("  attachment " + attachment.getName() + ", " + attachment.getSize() + " bytes");
            // Each attachment opens in a preview fragment; awaiting its view model's result lets
            // the picture visibility, share flag and file path be read.
            AttachmentPreviewFragment preview = HelpCenterJobsTest.preview(attachment);
            await(preview.viewModel.result);
            System.out.println("  preview screen: picture " + (preview.attachImage.getVisibility() == View.VISIBLE ? "shown" : "not shown")
                    + ", share " + (preview.canShare ? "on" : "off") + ", kept at " + preview.filePath);
        }

        System.out.println("== like article 101");
        DeskModelWrapper liked = await(article.rateArticle("101", true, "portal"));
        // Printing both the kept entity's count and the server's stored count shows whether
        // rateArticle updates the local copy.
        System.out.println("posted " + liked.getData() + ", likes now " + entity.getLikeCount() + " (server keeps "
                + DeskServer.find("kbArticles", "101").get("likeCount") + ")");

        System.out.println("== search 'flash'");
        // Search results come back as a map of lists, which printArticles flattens.
        printArticles(await(repository.searchArticles("flash", "")));
        System.out.println("== search 'zebra'");
        printArticles(await(repository.searchArticles("zebra", "")));

        System.out.println("== tickets: a guest's ticket, first without its required subject");
        DeskRepository tickets = DeskRepository.getInstance(app);
        // Each department triggers a separate products request for its id.
        for (Department department : await(tickets.loadDepartments()).getData()) {
            System.out.println("  department " + department.getId() + " " + department.getName() + ", products: " + await(tickets.loadProducts(department.getId())).size());
        }
        for (TicketField field : await(tickets.loadTicketFields("1")).getData()) {
            System.out.println("  form field " + field.getApiName() + (field.isMandatory() ? " (required)" : ""));
        }
        // An empty subject is refused, and the message comes from the wrapper's exception. The
        // second call, with a subject, creates the ticket.
        System.out.println("refused: " + await(tickets.createTicket(app, TicketJobsTest.form(""))).getException().getErrorMsg());
        Ticket ticket = await(tickets.createTicket(app, TicketJobsTest.form("Camera stays black"))).getData();
        System.out.println("created ticket #" + ticket.getTicketNumber() + " " + ticket.getSubject() + " (" + ticket.getStatus() + ")");
        TicketListViewModel ticketList = new TicketListViewModel();
        // The list view model shares the repository's database and prefs, so it lists the ticket
        // just created.
        ticketList.database = tickets.database;
        ticketList.prefs = ZohoDeskPrefUtil.getInstance(app);
        for (TicketEntity listed : await(ticketList.loadTickets(1, true)).getData()) {
            System.out.println("  ticket #" + listed.getTicketNumber() + " " + listed.getSubject() + " (" + listed.getStatus() + ")");
        }
        System.out.println("== a reply's push message, handed to the SDK's push entry as a host app's push service does");
        // replyPushed hands a reply message for this ticket to the SDK's push entry and returns
        // the notification it posts.
        Notification shown = TicketJobsTest.replyPushed(app, ticket, "An agent replied: please try the flash");
        System.out.println("notification: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
        TicketDetailViewModel details = new TicketDetailViewModel();
        details.repository = tickets;
        // The first thread id is read from the server's stored record for the ticket.
        String threadId = DeskServer.find("tickets", ticket.getId()).get("firstThreadId").getAsString();
        System.out.println("details: " + await(details.getTicket(ticket.getId())).getSubject() + "; first thread: "
                + await(details.getThread(ticket.getId(), threadId)).getData().getContent());
        ThreadViewModel threads = new ThreadViewModel();
        threads.database = tickets.database;
        System.out.println("comment added: " + await(threads.addComment(ticket.getId(), "It works after a restart")).getData().getContent());
        await(tickets.updateStatus(ticket.getId(), "Closed"));
        // The local row is read by the numeric ticket id to show whether the status change reached
        // the database.
        System.out.println("status now " + tickets.database.ticketDao().findByTicketId(Long.parseLong(ticket.getId())).getStatus());

        System.out.println("== community: post a topic, comment, vote, follow");
        CommunityPostViewModel post = new CommunityPostViewModel();
        // Posts a QUESTION topic in category c1; the returned id drives the comment, vote, follow
        // and reload below.
        CommunityTopic topic = await(post.saveTopic(null, "Batch scanning", "Can I scan many codes at once?", "QUESTION", "c1", false, null, null)).getData();
        System.out.println("posted topic " + topic.getId() + " " + topic.getSubject());
        await(post.addComment(topic.getId(), "Turn on continuous mode in the settings."));
        CommunityTopicViewModel topicModel = new CommunityTopicViewModel();
        System.out.println("voted " + await(topicModel.vote(topic.getId())).getData() + ", followed " + await(topicModel.follow(topic.getId())).getData());
        // Reloading the topic shows the counts after one vote, one comment and one follow.
        CommunityTopicEntity kept = await(topicModel.loadTopic(topic.getId(), false)).getData();
        System.out.println("topic now: " + kept.getLikeCount() + " vote, " + kept.getCommentCount() + " comment, " + kept.getFollowersCount()
                + " follower; comment: " + await(topicModel.loadComments(topic.getId(), 1)).get(0).getContent());
        System.out.println("== community: topics of category c1");
        for (Object item : (List<?>) await(new TopicListViewModel().loadTopics("c1", 0)).getData()) {
            System.out.println("  topic " + ((CommunityTopic) item).getId() + " " + ((CommunityTopic) item).getSubject());
        }

        // Once the server is stopped, search and fetch run on what the repository kept. Article
        // 999 was never fetched in this run, so its read ends in an error wrapper.
        DeskServer.stop();
        System.out.println("== server gone: search 'picture' in the kept articles");
        printArticles(await(repository.searchArticles("picture", "")));
        System.out.println("== server gone: article 999");
        System.out.println("error " + await(repository.fetchArticle("999", false)).getException().getErrorMsg());
    }

    /**
     * Wires a new category view model to the shared repository for each listing.
     */
    private static KbCategoryViewModel categories(KbRepository repository) {
        KbCategoryViewModel viewModel = new KbCategoryViewModel();
        viewModel.repository = repository;
        return viewModel;
    }

    /**
     * The result map may hold lists of categories or articles. Values that aren't lists are
     * skipped, and any item that isn't a KBCategoryEntitiy is cast to KBArticleEntity.
     */
    private static void print(DeskModelWrapper<HashMap> result) {
        for (Object entry : result.getData().entrySet()) {
            Map.Entry<?, ?> pair = (Map.Entry<?, ?>) entry;
            if (pair.getValue() instanceof List) {
                for (Object item : (List<?>) pair.getValue()) {
                    System.out.println(item instanceof KBCategoryEntitiy
                            ? "  category " + ((KBCategoryEntitiy) item).getId() + " " + ((KBCategoryEntitiy) item).getName() + " (" + ((KBCategoryEntitiy) item).getArticlesCount() + " articles)"
                            : "  article " + ((KBArticleEntity) item).getId() + " " + ((KBArticleEntity) item).getTitle() + ": " + ((KBArticleEntity) item).getSummary());
                }
            }
        }
    }

    private static void printArticles(HashMap<String, List<KBArticleEntity>> found) {
        // An empty map prints no article; otherwise every list in the map is printed, one article
        // per line.
        if (found.isEmpty()) {
            System.out.println("  no article");
        }
        for (List<KBArticleEntity> list : found.values()) {
            for (KBArticleEntity item : list) {
                System.out.println("  article " + item.getId() + " " + item.getTitle());
            }
        }
    }

    @Test
    public void ticketConversationAndCommunityCategories() throws Exception {
        // startDesk brings up the server and SDK. The singletons are then cleared so the
        // repositories and databases are rebuilt against this server rather than reused from an
        // earlier test.
        HelpCenterJobsTest.startDesk(app);
        DeskRepository.INSTANCE = null;
        DeskTicketsDatabase.instance = null;
        CategoryRepository.instance = null;
        DeskCommunityDatabase.instance = null;
        DeskRepository tickets = DeskRepository.getInstance(app);
        System.out.println("== ticket templates of department 1");
        for (Object template : (List<?>) await(tickets.loadTemplates("1")).getData()) {
            System.out.println("  template " + ((TicketTemplate) template).getId() + " " + ((TicketTemplate) template).getName());
        }
        System.out.println("== a ticket's conversation");
        // A new ticket plus one comment gives the conversation at least that comment to list.
        Ticket ticket = await(tickets.createTicket(app, TicketJobsTest.form("Codes do not scan"))).getData();
        ThreadViewModel threads = new ThreadViewModel();
        threads.database = tickets.database;
        await(threads.addComment(ticket.getId(), "It happens with every code"));
        for (Object entry : (List<?>) await(tickets.loadConversation(ticket.getId(), 1)).getData()) {
            System.out.println("  " + ((TicketConversationEntity) entry).getType() + ": " + ((TicketConversationEntity) entry).getContent());
        }
        System.out.println("== community categories");
        CategoryViewModel categories = new CategoryViewModel();
        // The repository is set by hand, as with the other view models here.
        categories.repository = CategoryRepository.getInstance(app);
        for (CommunityCategoryEntity category : await(categories.loadCategories(false)).getData()) {
            System.out.println("  " + category.getId() + " " + category.getName() + ": " + category.getDescription());
        }
        System.out.println("topics may be posted: " + await(categories.loadPreferences()).isTopicCreationAllowed());
        // Stopping the server and clearing the singletons again keeps later tests from getting
        // instances tied to the stopped server.
        DeskServer.stop();
        DeskRepository.INSTANCE = null;
        DeskTicketsDatabase.instance = null;
        CategoryRepository.instance = null;
        DeskCommunityDatabase.instance = null;
    }
}
