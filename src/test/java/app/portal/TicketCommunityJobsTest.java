/*
 * Runs the help desk's ticket and community jobs under Robolectric against a local desk server,
 * and checks the rule helpers of TicketManager. Before each test the server starts and the cached
 * repository, both databases and the category repository are cleared, so every test builds new
 * singletons bound to that server; after it the server stops. Asynchronous repository and view
 * model calls are awaited through HelpCenterJobsTest.await, and each test reads either the data or
 * the exception of the result.
 */
package app.portal;

import static com.zoho.desk.asap.api.HelpCenterJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.community.viewmodel.CategoryViewModel;
import app.portal.callbacks.DeskRepository;
import app.tickets.TicketManager;
import app.tickets2.ThreadViewModel;
import categories.CategoryRepository;

import com.zoho.desk.asap.api.HelpCenterJobsTest;
import com.zoho.desk.asap.api.TicketJobsTest;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import deskserver.DeskServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D2 ticket conversation, D3 community categories, through the first commit's callbacks, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TicketCommunityJobsTest {
    /**
     * The Robolectric application context that both the desk repository and the category
     * repository are built with.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DeskRepository repository;

    @Before
    public void startServer() throws Exception {
        // The server is started before the singletons are cleared and rebuilt, so the repository
        // made at the end of this method is the first one of this test.
        HelpCenterJobsTest.startDesk(app);
        // Clearing these static instances makes the getInstance calls here and in the tests build
        // new objects instead of handing back the previous test's repository, databases and their
        // rows.
        DeskRepository.INSTANCE = null;
        DeskTicketsDatabase.instance = null;
        DeskCommunityDatabase.instance = null;
        CategoryRepository.instance = null;
        repository = DeskRepository.getInstance(app);
    }

    @After
    public void stopServer() {
        // Stopping the server lets the next test's startDesk begin from a fresh one.
        DeskServer.stop();
    }

    @Test
    public void conversationKept() throws Exception {
        // The created ticket's id drives the comment and the conversation load that follow.
        Ticket created = await(repository.createTicket(app, TicketJobsTest.form("Codes do not scan"))).getData();
        ThreadViewModel threads = new ThreadViewModel();
        // The view model is given the repository's own database, so the comment it adds lands in
        // the store the repository later reads from.
        threads.database = repository.database;
        await(threads.addComment(created.getId(), "It works now"));
        // Page 1 of the conversation; the cast is needed because getData is not typed for this
        // call.
        List<TicketConversationEntity> conversation = (List<TicketConversationEntity>) await(repository.loadConversation(created.getId(), 1)).getData();
        // The newest comment is expected last, so the conversation comes back in the order its
        // entries were added.
        TicketConversationEntity last = conversation.get(conversation.size() - 1);
        assertEquals(Arrays.asList("comment", "It works now"), Arrays.asList(last.getType(), last.getContent()));
        // The loaded list and the list that repository.database gives for the same ticket id must
        // have the same size.
        assertEquals(conversation.size(), repository.database.d(created.getId()).size());
            }

    @Test
    public void ruleExpressionsAndErrorAnswers() throws Exception {
        // an unknown ticket's status change and conversation reach their callbacks' error paths
        assertEquals(404, await(repository.updateStatus("999", "Closed")).getException().getErrorCode());
        // The conversation load fails with the same 404 code for the unknown ticket.
        assertEquals(404, await(repository.loadConversation("999", 1)).getException().getErrorCode());
        // pattern precedence: "1 or 2 and 3" runs left to right, parentheses group
        ArrayList<Integer> matches = new ArrayList<>(Arrays.asList(1, 0, 0));
        // With matches [1, 0, 0] read left to right: (1 or 2) is true, then true and 3 is false;
        // grouped, 2 and 3 is false and 1 or false is true.
        assertFalse(TicketManager.evaluateBooleanExpression("1 or 2 and 3", matches));
        assertTrue(TicketManager.evaluateBooleanExpression("1 or (2 and 3)", matches));
        // condition 10 is not read as condition 1 followed by a 0
        assertTrue(TicketManager.evaluateBooleanExpression("1 or 10", new ArrayList<>(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 1))));
        // matchCondition returns an int result: "isn't" with an empty value against High gives 0,
        // and "doesn't contain" with Low against High gives 1.
        assertEquals(0, TicketManager.matchCondition("isn't", "", "High"));
        assertEquals(1, TicketManager.matchCondition("doesn't contain", "Low", "High"));
    }

    @Test
    public void communityCategoriesKeptAndPreferences() throws Exception {
        CategoryViewModel categories = new CategoryViewModel();
        // The view model gets the category repository singleton directly, so the test can read its
        // DAO afterwards.
        categories.repository = CategoryRepository.getInstance(app);
        // The second category of the loaded list is named Ideas.
        assertEquals("Ideas", await(categories.loadCategories(false)).getData().get(1).getName());
        // After the load, category c1 can be found through the repository's category DAO, so the
        // loaded categories were stored locally.
        assertEquals("c1", categories.repository.categoryDao.findByCategoryId("c1").getId());
        // The community preferences loaded from the server allow creating topics.
        assertTrue(await(categories.loadPreferences()).isTopicCreationAllowed());
    }
}
