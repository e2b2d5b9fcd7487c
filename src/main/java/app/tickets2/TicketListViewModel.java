/*
 * Loads the ticket list in pages of 20 from the tickets API, keeps a copy in the local database
 * and publishes results through one LiveData shared by all calls. For the first page it shows the
 * stored list at once, flagged as refreshing, then replaces the stored tickets with the download
 * and republishes. Later pages are added to the store. On failure it either falls back to stored
 * data or publishes the exception. The database and prefs fields must be set before loading.
 */
package app.tickets2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import dao.TicketDaoImpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * For loading ticket list
 */
public class TicketListViewModel extends ViewModel {

    // local database
    public DeskTicketsDatabase database;
    public MutableLiveData<DeskModelWrapper<List<TicketEntity>>> tickets;
    public Gson gson = new Gson();
    public ZohoDeskPrefUtil prefs;


    /**
     * Load tickets live data
     * @param from index to load from
     * @param fresh if true, loads again even when tickets are already loaded
     * @return live data
     */
    public final LiveData<DeskModelWrapper<List<TicketEntity>>> loadTickets(final int from, boolean fresh) {
        // load when nothing is loaded yet, for later pages, or when asked to
        if (tickets == null || from > 1 || fresh) {

            if (tickets == null) {
               tickets = new MutableLiveData<>();
            }
            // loader wrapper
            final DeskModelWrapper<List<TicketEntity>> wrapper = new DeskModelWrapper<>();

            // load from db first
            List<TicketEntity> loadedTickets;
            loadedTickets = database.ticketDao().getAll();
            // Stored tickets are shown early only for the first page; later pages wait for the
            // download.
            if (loadedTickets.size() > 0 && from == 1) {
                // show stored list while refreshing
                wrapper.setBgRefreshing(true);
                wrapper.hasLoadMoreData(false);
                wrapper.setData(loadedTickets);
                tickets.setValue(wrapper);
            }

            // parameters
            final HashMap<String, String> params = new HashMap<>();
            params.put("from", String.valueOf(from));
            // The fixed limit of 20 also drives the has-more test in the success callback.
            params.put("limit", "20");
            params.put("include", "assignee");
            if (!TextUtils.isEmpty(prefs.getDepartmentId())) {
                params.put("departmentId", prefs.getDepartmentId());
            }

            ZDPortalTicketsAPI.getTicketsList(new ZDPortalCallback.TicketsCallback() {
                @Override
                public void onTicketsListDownloaded(TicketsList ticketsList) {
                    String json = gson.toJson(ticketsList.getData());
                    Type listType = new TypeToken<List<TicketEntity>>() {
                    }.getType();
                    List<TicketEntity> freshList = gson.fromJson(json, listType);

                    // A first-page download deletes and reinserts inside one transaction, so if
                    // the insert throws before setTransactionSuccessful, the delete is rolled back
                    // as well.
                    if (from == 1) {
                        // save to db, replacing the stored tickets in one transaction
                        TicketDaoImpl ticketDao = (TicketDaoImpl) database.ticketDao();
                        ticketDao.db.beginTransaction();
                        try {
                            ticketDao.deleteAll();
                            ticketDao.insertAll(freshList);
                            ticketDao.db.setTransactionSuccessful();
                        } finally {
                            ticketDao.db.endTransaction();
                        }

                    } else {
                        // save to db
                        database.ticketDao().insertAll(freshList);
                    }

                    // A full page is taken to mean more may follow: 20 items gives true, 7 gives
                    // false, and a null data list gives false.
                    boolean hasMoreTokens = ticketsList.getData() != null && ticketsList.getData().size() == 20;

                    wrapper.setBgRefreshing(false);
                    // The published list is read back from the database rather than taken from the
                    // downloaded page, and an empty store adds error 104 alongside it.
                    List<TicketEntity> freshTickets = database.ticketDao().getAll();
                    if (freshTickets.isEmpty()) {
                        ZDPortalException ex = new ZDPortalException(104, "No data");
                        wrapper.setException(ex);
                    }
                    wrapper.hasLoadMoreData(hasMoreTokens);
                    wrapper.setData(freshTickets);
                    tickets.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {

                    // Error 104 is treated as no data: the stored list is published with no
                    // further pages, and an error is added only when the store is empty too.
                    if (e.getErrorCode() == 104) {

                        List<TicketEntity> freshList = database.ticketDao().getAll();
                        if (freshList.isEmpty()) {
                            ZDPortalException ex = new ZDPortalException(104, "No data");
                            wrapper.setException(ex);
                        }
                        wrapper.hasLoadMoreData(false);
                        wrapper.setData(freshList);
                    } else {
                        // Any other error on the first page clears the stored tickets, so
                        // observers get only the exception; on later pages the store is kept.
                        if(from == 1) {
                            database.ticketDao().deleteAll();
                        }
                        wrapper.setException(e);
                    }
                    tickets.postValue(wrapper);

                }
            }, params);
        }
        return tickets;
    }
}
