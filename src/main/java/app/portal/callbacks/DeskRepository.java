package app.portal.callbacks;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.api.response.LayoutRule;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.api.response.TicketSection;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.ValidationRule;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the ticket database, preferences, department live data and per-key caches of form metadata
 * used by the portal callbacks.
 */
public final class DeskRepository {
    // Shared instance, created on first use
    public static DeskRepository INSTANCE;

    public DeskTicketsDatabase database;
    public ZohoDeskPrefUtil prefUtil;

    public MutableLiveData<DeskModelWrapper<ArrayList<Department>>> departmentsLiveData = new MutableLiveData<>();

    // Temporary data cache
    public HashMap<String, ArrayList<TicketSection>> ticketSectionsCache = new HashMap<>();
    public HashMap<String, ArrayList<Product>> productsCache = new HashMap<>();
    public HashMap<String, ArrayList<TicketTemplate>> templatesCache = new HashMap<>();

    /**
     * Keyed by the string each listener receives; a later put for the same key replaces the
     * earlier list.
     */
    public HashMap<String, ArrayList<LayoutRule>> layoutRulesCache = new HashMap<>();
    public HashMap<String, ArrayList<ValidationRule>> validationRulesCache = new HashMap<>();
    public HashMap<String, ArrayList<TicketField>> ticketFieldsCache = new HashMap<>();

    public Gson gson = new Gson();

    public DeskRepository(Context context) {
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        database = DeskTicketsDatabase.c(context);
    }

    /**
     * Creates the single instance on the first call; later calls return it and ignore their
     * context argument.
     */
    public static DeskRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DeskRepository(context);
        }
        return INSTANCE;
    }


}
