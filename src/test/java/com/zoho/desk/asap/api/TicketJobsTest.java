/*
 * Runs the ticket features through DeskRepository and the tickets view models: guest and signed-in
 * creation, required-field checks, listing, status changes, details and threads kept offline, a
 * missing ticket, clearing data, reply notifications, comments, departments and products, form
 * metadata caches and attachment upload. Each test restarts DeskServer and the SDK, then also
 * drops the tickets database and repository singletons so that a fresh repository starts with
 * empty local tables. form and replyPushed are public static so other tests can reuse them.
 */
package com.zoho.desk.asap.api;

import static com.zoho.desk.asap.api.HelpCenterJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;

import app.portal.callbacks.DeskRepository;
import app.tickets2.TicketDetailViewModel;
import app.tickets2.AttachmentViewModel;
import app.tickets2.ThreadViewModel;
import app.tickets2.TicketListViewModel;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import deskserver.DeskServer;
import kb.KbRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D2 tickets through the repository and view model against the Desk stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DeskRepository repository;

    @Before
    public void startServer() throws Exception {
        HelpCenterJobsTest.startDesk(app);
        // The database is closed before its instance is dropped, and this runs after startDesk so
        // the repository built next uses the new SDK.
        if (DeskTicketsDatabase.instance != null) {
            DeskTicketsDatabase.instance.close();
        }
        DeskTicketsDatabase.instance = null;
        DeskRepository.INSTANCE = null;
        repository = DeskRepository.getInstance(app);
    }

    /**
     * Builds the create-ticket fields for department "1". Only the subject varies; the fixed
     * description is what the thread test later expects as the first thread's content.
     */
    public static HashMap<String, Object> form(String subject) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("subject", subject);
        fields.put("description", "The scanner does not open");
        fields.put("email", "guest@example.com");
        fields.put("departmentId", "1");
        return fields;
    }

    private List<TicketEntity> listTickets() {
        TicketListViewModel tickets = new TicketListViewModel();
        // The view model is wired to the repository's database and the current prefs, so it lists
        // what this test's repository stored.
        tickets.database = repository.database;
        tickets.prefs = ZohoDeskPrefUtil.getInstance(app);
        return await(tickets.loadTickets(1, true)).getData();
    }

    @Test
    public void guestTicketNeedsSubjectThenIsCreatedAndListed() {
        // With the department's fields not loaded, a blank subject is answered with 422; the next
        // test shows the on-device message once the fields are loaded.
        DeskModelWrapper<Ticket> refused = await(repository.createTicket(app, form(" ")));
        assertNull(refused.getData());
        assertEquals(422, refused.getException().getErrorCode());
        Ticket ticket = await(repository.createTicket(app, form("Camera stays black"))).getData();
        // No token is saved in this test, so DeskServer records the ticket under the "guest"
        // channel, unlike the signed-in test below.
        assertEquals("guest", DeskServer.find("tickets", ticket.getId()).get("channel").getAsString());
        List<TicketEntity> listed = listTickets();
        assertEquals(1, listed.size());
        assertEquals("Camera stays black", listed.get(0).getSubject());
        assertEquals("Open", listed.get(0).getStatus());
    }

    /** With the department's form loaded, a required field left empty is refused on the device, before sending. */
    @Test
    public void emptyRequiredFieldRefusedBeforeSending() {
        await(repository.loadTicketFields("1"));
        assertEquals("Subject can't be empty", await(repository.createTicket(app, form(" "))).getException().getErrorMsg());
    }

    @Test
    public void signedInUserCreatesTicketAsUser() {
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("userToken", "user-token-1");
        Ticket ticket = await(repository.createTicket(app, form("Export fails"))).getData();
        assertEquals("user", DeskServer.find("tickets", ticket.getId()).get("channel").getAsString());
    }

    @Test
    public void statusChangedOnServerAndDevice() {
        Ticket ticket = await(repository.createTicket(app, form("Flash does not work"))).getData();
        // The listing runs before the status change, and the device table is then read through
        // findByTicketId to check the new status.
        listTickets();
        assertEquals(true, await(repository.updateStatus(ticket.getId(), "Closed")).getData());
        assertEquals("Closed", repository.database.ticketDao().findByTicketId(Long.parseLong(ticket.getId())).getStatus());
        assertEquals("Closed", DeskServer.find("tickets", ticket.getId()).get("status").getAsString());
    }

    @Test
    public void ticketDetailsAndThreadKeptForLater() {
        Ticket ticket = await(repository.createTicket(app, form("Camera stays black"))).getData();
        TicketDetailViewModel details = new TicketDetailViewModel();
        details.repository = repository;
        assertEquals("Camera stays black", await(details.getTicket(ticket.getId())).getSubject());
        String threadId = DeskServer.find("tickets", ticket.getId()).get("firstThreadId").getAsString();
        assertEquals("The scanner does not open", await(details.getThread(ticket.getId(), threadId)).getData().getContent());
        DeskServer.stop();
        // With the server stopped, getValue is read at once without await, so the thread kept by
        // the earlier call must already be in the returned LiveData.
        assertEquals("The scanner does not open", details.getThread(ticket.getId(), threadId).getValue().getData().getContent());
    }

    @Test
    public void aTicketThatIsNotThereIsAnsweredWithNoTicket() {
        TicketDetailViewModel details = new TicketDetailViewModel();
        details.repository = repository;
        MutableLiveData<Boolean> answered = new MutableLiveData<>();
        // A missing ticket is answered with null, which await treats as no answer, so the observer
        // turns it into a Boolean that is true when the ticket is null.
        details.getTicket("999").observeForever(ticket -> answered.setValue(ticket == null));
        assertTrue(await(answered));
    }

    private int keptComments() {
        return kept(repository.database, "DeskTicketComment");
    }

    private static int kept(RoomDatabase database, String table) {
        // Counts every row of the named table through a raw query. The name is joined into the
        // SQL, and only fixed table names from this class are passed; try-with-resources closes
        // the cursor.
        try (Cursor cursor = database.query("SELECT * FROM " + table, null)) {
            return cursor.getCount();
        }
    }

    /** The SDK's clear-data call alone empties the kept tickets, their comments and the knowledge base's kept articles. */
    @Test
    public void clearDataEmptiesKeptTicketsAndArticles() {
        Ticket ticket = await(repository.createTicket(app, form("Camera stays black"))).getData();
        listTickets();
        ThreadViewModel threads = new ThreadViewModel();
        threads.database = repository.database;
        // A ticket, a comment and an article are all stored first, so the zero counts below come
        // from clearDeskPortalData.
        await(threads.addComment(ticket.getId(), "It works after a restart"));
        KbRepository articles = KbRepository.getInstance(app);
        await(articles.fetchArticle("101", false));
        ZohoDeskPortalSDK.getInstance(app).clearDeskPortalData();
        assertEquals(0, kept(repository.database, "DeskTickets"));
        assertEquals(0, keptComments());
        assertEquals(0, kept(articles.database, "SolutionDetails"));
    }

    // a reply's push shows its ticket's notification, whose tap intent is immutable as Android 12 and later require
    @Test
    public void ticketReplyPushShowsItsNotification() {
        Ticket ticket = await(repository.createTicket(app, form("Camera stays black"))).getData();
        // Robolectric's shadow of the notification's tap PendingIntent reports whether it was made
        // immutable.
        assertTrue(shadowOf(replyPushed(app, ticket, "An agent replied").contentIntent).isImmutable());
    }

    /** Hands the SDK's push entry a reply's message for the ticket, as a host app's push service does; the notification shown. */
    public static Notification replyPushed(Application app, Ticket ticket, String message) {
        HashMap<String, String> push = new HashMap<>();
        push.put("msg", message);
        // The values are spliced into the JSON without escaping, so the subject, number and id
        // must hold no double quote or backslash for addInfo to stay valid JSON.
        push.put("addInfo", "{\"NotificationCenter\":\"HelpCenter Notification\",\"ticketNumber\":\"" + ticket.getTicketNumber()
                + "\",\"ticketId\":\"" + ticket.getId() + "\",\"ticketSubject\":\"" + ticket.getSubject() + "\"}");
        ZohoDeskPortalSDK.handleNotification(app, push, R.mipmap.ic_launcher);
        // The notification is looked up under the tag "deskPortalNotificationTag" with the ticket
        // number as its id, so the number must parse as an int; null comes back if nothing was
        // posted under that pair.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("deskPortalNotificationTag", Integer.parseInt(ticket.getTicketNumber()));
    }

    @Test
    public void commentAddedThenDeleted() {
        Ticket ticket = await(repository.createTicket(app, form("Camera stays black"))).getData();
        ThreadViewModel threads = new ThreadViewModel();
        threads.database = repository.database;
        TicketCommentEntity comment = await(threads.addComment(ticket.getId(), "It works after a restart")).getData();
        assertEquals(ticket.getId(), comment.getTicketId());
        // One comment row is kept on the device after adding. Deleting it removes it both there
        // and from DeskServer's "ticketComments" records.
        assertEquals(1, keptComments());
        assertEquals(true, await(repository.deleteComment(ticket.getId(), comment.getId())).getData());
        assertEquals(0, keptComments());
        assertNull(DeskServer.find("ticketComments", comment.getId()));
    }

    @Test
    public void formDepartmentsFollowPortalSettingWithTheirProducts() {
        // Saving departmentId "2" narrows the form's departments to the one named "Sales", while
        // the SDK's own departmentList still holds both.
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("departmentId", "2");
        List<Department> departments = await(repository.loadDepartments()).getData();
        assertEquals(1, departments.size());
        assertEquals("Sales", departments.get(0).getName());
        assertEquals(2, ZohoDeskAPIImpl.getInstance().departmentList.getData().size());
        assertEquals("QR Scanner Pro", await(repository.loadProducts("1")).get(1).getName());
    }

    @Test
    public void ticketFormSectionsFieldsRulesAndTemplatesKeptPerDepartment() {
        // Sections, fields and validation rules are also read back from the repository's caches
        // under key "1", so loading keeps them per department; the cached fields must equal the
        // list returned.
        assertEquals("Ticket information", await(repository.loadTicketForm("1")).getData().get(0).getName());
        List<TicketField> fields = await(repository.loadTicketFields("1")).getData();
        assertEquals("subject", fields.get(0).getApiName());
        assertEquals(true, fields.get(0).isMandatory());
        assertEquals(2, repository.ticketSectionsCache.get("1").size());
        assertEquals(fields, repository.ticketFieldsCache.get("1"));
        assertEquals("productId", await(repository.loadLayoutRules("1")).getData().get(0).getFieldName());
        assertEquals("email", await(repository.loadValidationRules("1")).getData().get(0).getFieldName());
        assertEquals(1, repository.validationRulesCache.get("1").size());
        assertEquals("Scanner problem", await(repository.loadTemplates("1")).getData().get(0).getName());
        // A single template is fetched by its id "81", and its subject is read from the returned
        // JSON object.
        assertEquals("The scanner does not read a code", await(repository.loadTemplate("81")).getData().get("subject").getAsString());
    }

    @Test
    public void attachmentUploadedForTheForm() throws Exception {
        File picked = File.createTempFile("screenshot", ".png");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        AttachmentViewModel attachments = new AttachmentViewModel();
        attachments.setup(app);
        // The file is passed by a file Uri, and the index 2 given here is expected back on the
        // wrapper's attachIndex.
        DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse> uploaded = await(attachments.uploadAttachment("screenshot.png", Uri.fromFile(picked), 2));
        assertEquals(2, uploaded.getAttachIndex());
        assertNotNull(DeskServer.find("uploads", uploaded.getData().getId()));
        // A copy named after the given file name is placed under the cache's "uploads" folder for
        // sending, and it must be gone once the upload has answered.
        assertFalse("the copy sent is deleted", new File(app.getCacheDir(), "uploads/screenshot.png").exists());
    }
}
