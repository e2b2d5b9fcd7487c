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
import app.tickets2.TicketDetailViewModel;
import categories.CategoryRepository;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import deskserver.DeskServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D2 tickets and D3 community through the first commit's view models and callbacks against the Desk stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TicketCommunityJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DeskRepository repository;

    @Before
    public void startServer() throws Exception {
        ZohoDeskPortalSDK.instance = null;
        ZohoDeskAPIImpl.instance = null;
        ZohoDeskPrefUtil.instance = null;
        DeskRepository.INSTANCE = null;
        DeskTicketsDatabase.instance = null;
        DeskCommunityDatabase.instance = null;
        CategoryRepository.instance = null;
        ZohoDeskPortalSDK.getInstance(app).initDesk(7L, "app-1", DeskServer.start());
        repository = DeskRepository.getInstance(app);
        await(repository.getValidationRules("1"));
    }

    @After
    public void stopServer() {
        DeskServer.stop();
    }

    private HashMap<String, Object> ticket(String email, String priority, String phone) {
        HashMap<String, Object> ticket = new HashMap<>();
        ticket.put("departmentId", "1");
        ticket.put("email", email);
        ticket.put("subject", "Codes do not scan");
        ticket.put("description", "The camera shows the code but nothing happens");
        ticket.put("priority", priority);
        ticket.put("phone", phone);
        return ticket;
    }

    @Test
    public void commentAddedToTicketAndConversationKept() throws Exception {
        Ticket created = await(repository.createTicket(app, ticket("bob@example.com", "Low", ""))).getData();
        TicketDetailViewModel details = new TicketDetailViewModel();
        details.repository = repository;
        assertEquals("Open", await(details.getTicket(created.getId())).getStatus());

        ThreadViewModel threads = new ThreadViewModel();
        threads.database = repository.database;
        TicketCommentEntity comment = (TicketCommentEntity) await(threads.addComment(created.getId(), "It works now", new HashMap<>())).getData();
        assertEquals(Arrays.asList("It works now", created.getId()), Arrays.asList(comment.getContent(), comment.getTicketId()));
        List<TicketConversationEntity> conversation = (List<TicketConversationEntity>) await(repository.getConversation(created.getId(), 1)).getData();
        assertEquals(Arrays.asList("comment", "It works now"), Arrays.asList(conversation.get(0).getType(), conversation.get(0).getContent()));
        assertTrue((Boolean) await(repository.deleteComment(created.getId(), comment.getId())).getData());
        assertEquals(0, repository.database.d(created.getId()).size());
    }

    @Test
    public void validationRulesAndErrorAnswers() throws Exception {
        // the rule "priority is High and phone is empty" refuses the ticket before it is sent
        DeskModelWrapper<Ticket> refused = await(repository.createTicket(app, ticket("ann@example.com", "High", "")));
        assertEquals("A high priority ticket needs a phone number", refused.getException().getErrorMsg());
        assertEquals(0, DeskServer.table("tickets").size());
        assertEquals("Open", await(repository.createTicket(app, ticket("ann@example.com", "High", "555-0100"))).getData().getStatus());
        // an unknown ticket's status change reaches the updater's error path
        assertEquals(404, await(repository.updateStatus("999", "Closed")).getException().getErrorCode());
        // pattern precedence: "1 or 2 and 3" runs left to right, parentheses group
        ArrayList<Integer> matches = new ArrayList<>(Arrays.asList(1, 0, 0));
        assertFalse(TicketManager.evaluateBooleanExpression("1 or 2 and 3", matches));
        assertTrue(TicketManager.evaluateBooleanExpression("1 or (2 and 3)", matches));
        assertEquals(0, TicketManager.matchCondition("isn't", "", "High"));
        assertEquals(1, TicketManager.matchCondition("doesn't contain", "Low", "High"));
    }

    @Test
    public void communityCategoriesKeptAndPreferences() throws Exception {
        CategoryViewModel categories = new CategoryViewModel();
        categories.repository = CategoryRepository.getInstance(app);
        assertEquals("Ideas", await(categories.loadCategories(false)).getData().get(1).getName());
        assertEquals("c1", categories.repository.categoryDao.findByCategoryId("c1").getId());
        assertTrue(await(categories.loadPreferences()).isTopicCreationAllowed());
    }
}
