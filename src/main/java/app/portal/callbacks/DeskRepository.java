/*
 * Serves the ticket portal screens. Each call starts one request through the portal SDK with a
 * listener from this package and returns a LiveData that the listener fills later, with setValue
 * on success and mostly postValue on failure. The listeners write into the department-keyed caches
 * here and, for status, priority, comment and conversation results, into the local ticket
 * database. createTicket reads ticketFieldsCache, so its required-field check applies only after
 * loadTicketFields has filled it for that department. One instance is kept in INSTANCE and shared.
 */
package app.portal.callbacks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.adcolony.sdk.i1_2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.ValidationRule;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import app.tickets.TicketManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeskRepository {
    // Shared instance, created on first use
    public static DeskRepository INSTANCE;

    /**
     * The local ticket database, written by the status, priority, comment and conversation
     * listeners.
     */
    public DeskTicketsDatabase database;
    /**
     * Holds the configured department id that DepartmentsListener filters by.
     */
    public ZohoDeskPrefUtil prefUtil;

    /**
     * Shared across calls: loadDepartments returns this same object each time, and
     * DepartmentsListener writes into it.
     */
    public MutableLiveData<DeskModelWrapper<ArrayList<Department>>> departmentsLiveData = new MutableLiveData<>();

    // Temporary data cache
    public HashMap<String, ArrayList<TicketSection>> ticketSectionsCache = new HashMap<>();
    /**
     * Filled by ProductsListener under the department id passed to loadProducts; a later load
     * replaces the entry.
     */
    public HashMap<String, ArrayList<Product>> productsCache = new HashMap<>();
    public HashMap<String, ArrayList<TicketTemplate>> templatesCache = new HashMap<>();

    /**
     * Filled by LayoutRulesListener on success; a failure leaves any earlier entry in place.
     */
    public HashMap<String, ArrayList<LayoutRule>> layoutRulesCache = new HashMap<>();
    public HashMap<String, ArrayList<ValidationRule>> validationRulesCache = new HashMap<>();
    /**
     * Filled by TicketFieldsListener and read by createTicket to find the department's fields for
     * the required-field check.
     */
    public HashMap<String, ArrayList<TicketField>> ticketFieldsCache = new HashMap<>();

    // Cleared with the local ticket data
    public MutableLiveData<DeskModelWrapper<ArrayList>> ticketsLiveData = new MutableLiveData<>();
    public HashMap<String, Object> ticketsCache = new HashMap<>();
    public HashMap<String, Object> threadsCache = new HashMap<>();
    public HashMap<String, Object> commentsCache = new HashMap<>();
    public HashMap<String, Object> conversationsCache = new HashMap<>();
    public HashMap<String, Object> attachmentsCache = new HashMap<>();

    public Gson gson = new Gson();

    /**
     * Both dependencies come from the given context; getInstance calls this only once.
     */
    public DeskRepository(Context context) {
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        database = DeskTicketsDatabase.c(context);
    }

    public static DeskRepository getInstance(Context context) {
        // The instance is created on the first call; later calls return it and ignore their own
        // context.
        if (INSTANCE == null) {
            INSTANCE = new DeskRepository(context);
        }
        return INSTANCE;
    }

    /**
     * Creates a ticket from the form's fields: as the signed-in user, or else as a guest, whose name and email the
     * fields carry.
     */
    public final MutableLiveData<DeskModelWrapper<Ticket>> createTicket(Context context, HashMap<String, Object> fields) {
        MutableLiveData<DeskModelWrapper<Ticket>> liveData = new MutableLiveData<>();
        // With the department's form loaded, a required field left empty is refused before sending
        ArrayList<TicketField> form = ticketFieldsCache.get(String.valueOf(fields.get("departmentId")));
        // The department id becomes a string key, so a missing id looks up "null". With no cached
        // form the loop does not run and nothing is checked.
        for (int i = 0; form != null && i < form.size(); i++) {
            Object value = fields.get(form.get(i).getApiName());
            // Only mandatory fields are checked. A value is trimmed first and a null value is
            // passed as null; the field counts as empty when checkEmptyCondition returns 1.
            if (form.get(i).isMandatory() && TicketManager.checkEmptyCondition("is empty", value == null ? null : value.toString().trim()) == 1) {
                DeskModelWrapper<Ticket> refused = new DeskModelWrapper<>();
                refused.setException(new ZDPortalException(422, DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_Errormsg_custom_filed_empty, form.get(i).getDisplayLabel())));
                // The first empty mandatory field ends the call: the refusal, with code 422 and
                // that field's label, is set at once and no request is sent.
                liveData.setValue(refused);
                return liveData;
            }
        }
        // The sign-in state picks the API call; the signed-in path and the guest path each get
        // their own listener, but both fill the same liveData.
        if (ZohoDeskPortalSDK.getInstance(context).isUserSignedIn()) {
            ZDPortalTicketsAPI.createTicket(new CreateTicketListener(this, new DeskModelWrapper<>(), liveData), fields, null);
        } else {
            ZDPortalTicketsAPI.createGuestTicket(new CreateGuestTicketListener(this, new DeskModelWrapper<>(), liveData), fields, null);
        }
        return liveData;
    }

    /**
     * Changes a kept ticket's status (or priority) on the server, then on the device; the LiveData receives true.
     */
    public final MutableLiveData<DeskModelWrapper<Boolean>> updateStatus(String ticketId, String status) {
        MutableLiveData<DeskModelWrapper<Boolean>> liveData = new MutableLiveData<>();
        // Only the status key and value go through i1_2.a into the update; on success
        // TicketStatusUpdater copies the same status into the local row.
        ZDPortalTicketsAPI.updateTicket(new TicketStatusUpdater(this, ticketId, status, new DeskModelWrapper<>(), liveData), ticketId, i1_2.a("status", status), null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<Boolean>> updatePriority(String ticketId, String priority) {
        MutableLiveData<DeskModelWrapper<Boolean>> liveData = new MutableLiveData<>();
        // Works like updateStatus but for the priority key, with TicketPriorityUpdater writing the
        // local row.
        ZDPortalTicketsAPI.updateTicket(new TicketPriorityUpdater(this, ticketId, priority, new DeskModelWrapper<>(), liveData), ticketId, i1_2.a("priority", priority), null);
        return liveData;
    }

    /**
     * Deletes a ticket's comment on the server, then on the device; the LiveData receives true (false on failure).
     */
    public final MutableLiveData<DeskModelWrapper<Boolean>> deleteComment(String ticketId, String commentId) {
        MutableLiveData<DeskModelWrapper<Boolean>> liveData = new MutableLiveData<>();
        // The ticket id scopes the server call, while only the comment id reaches CommentDeleter
        // for the local delete.
        ZDPortalTicketsAPI.deleteTicketComment(new CommentDeleter(this, commentId, new DeskModelWrapper<>(), liveData), ticketId, commentId, null);
        return liveData;
    }

    /**
     * The portal's departments (only the configured one, when the portal is set to one) into departmentsLiveData.
     */
    public final MutableLiveData<DeskModelWrapper<ArrayList<Department>>> loadDepartments() {
        // The listener publishes into departmentsLiveData, so the object returned here may still
        // hold an earlier result until the new one arrives.
        ZohoDeskAPIImpl.getInstance().getDepartments(new DepartmentsListener(this, new DeskModelWrapper<>()));
        return departmentsLiveData;
    }

    /**
     * A department's products, kept in productsCache under the department's id.
     */
    public final MutableLiveData<ArrayList<Product>> loadProducts(String departmentId) {
        MutableLiveData<ArrayList<Product>> liveData = new MutableLiveData<>();
        // This LiveData carries the bare product list rather than a wrapper, and it receives
        // nothing if the request fails.
        ZDPortalTicketsAPI.getProducts(new ProductsListener(this, departmentId, liveData), i1_2.a("departmentId", departmentId));
        return liveData;
    }

    /**
     * A department's ticket form: its sections (kept in ticketSectionsCache) and its fields (kept in ticketFieldsCache),
     * both under the department's id.
     */
    public final MutableLiveData<DeskModelWrapper<ArrayList<TicketSection>>> loadTicketForm(String departmentId) {
        MutableLiveData<DeskModelWrapper<ArrayList<TicketSection>>> liveData = new MutableLiveData<>();
        // TicketFormListener caches only the sections; the fields come from loadTicketFields.
        ZDPortalTicketsAPI.getTicketForm(new TicketFormListener(this, departmentId, new DeskModelWrapper<>(), liveData), i1_2.a("departmentId", departmentId));
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<ArrayList<TicketField>>> loadTicketFields(String departmentId) {
        MutableLiveData<DeskModelWrapper<ArrayList<TicketField>>> liveData = new MutableLiveData<>();
        // Call this before createTicket for the required-field check to apply, since its listener
        // fills ticketFieldsCache.
        ZDPortalTicketsAPI.getTicketFields(new TicketFieldsListener(this, departmentId, new DeskModelWrapper<>(), liveData), i1_2.a("departmentId", departmentId));
        return liveData;
    }

    /**
     * A department's layout and validation rules, kept in layoutRulesCache and validationRulesCache under its id.
     */
    public final MutableLiveData<DeskModelWrapper<ArrayList<LayoutRule>>> loadLayoutRules(String departmentId) {
        MutableLiveData<DeskModelWrapper<ArrayList<LayoutRule>>> liveData = new MutableLiveData<>();
        // Each call gets a new wrapper and a new LiveData; the listener stores the rules under the
        // department id.
        ZDPortalTicketsAPI.getLayoutRules(new LayoutRulesListener(this, departmentId, new DeskModelWrapper<>(), liveData), i1_2.a("departmentId", departmentId));
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<ArrayList<ValidationRule>>> loadValidationRules(String departmentId) {
        MutableLiveData<DeskModelWrapper<ArrayList<ValidationRule>>> liveData = new MutableLiveData<>();
        // Works like loadLayoutRules, with ValidationRulesHandler as the listener.
        ZDPortalTicketsAPI.getValidationRules(new ValidationRulesHandler(this, departmentId, new DeskModelWrapper<>(), liveData), i1_2.a("departmentId", departmentId));
        return liveData;
    }

    /**
     * A department's ticket templates (kept in templatesCache under its id), and one template's field values.
     */
    public final MutableLiveData<DeskModelWrapper<ArrayList<TicketTemplate>>> loadTemplates(String departmentId) {
        MutableLiveData<DeskModelWrapper<ArrayList<TicketTemplate>>> liveData = new MutableLiveData<>();
        // TemplatesListHandler receives the department id along with a fresh wrapper.
        ZDPortalTicketsAPI.getTemplatesList(new TemplatesListHandler(this, departmentId, new DeskModelWrapper<>(), liveData), i1_2.a("departmentId", departmentId));
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<JsonObject>> loadTemplate(String templateId) {
        MutableLiveData<DeskModelWrapper<JsonObject>> liveData = new MutableLiveData<>();
        // The template id is the only argument; the details arrive as a JsonObject built by
        // TemplateDetailsListener.
        ZDPortalTicketsAPI.getTemplateDetails(new TemplateDetailsListener(this, new DeskModelWrapper<>(), liveData), templateId, null);
        return liveData;
    }

    /**
     * A page of 20 entries of the ticket's conversation, from the given index.
     */
    public final MutableLiveData<DeskModelWrapper> loadConversation(String ticketId, int from) {
        MutableLiveData<DeskModelWrapper> liveData = new MutableLiveData<>();
        HashMap<String, String> params = new HashMap<>();
        // from is sent as a string and is also given to the listener, which stores the page under
        // it.
        params.put("from", String.valueOf(from));
        // ConversationListener compares against this page size of 20 to decide whether more data
        // may follow, so the two must change together.
        params.put("limit", "20");
        ZDPortalTicketsAPI.getTicketConversation(new ConversationListener(this, ticketId, from, new DeskModelWrapper(), liveData), ticketId, params);
        return liveData;
    }
}
