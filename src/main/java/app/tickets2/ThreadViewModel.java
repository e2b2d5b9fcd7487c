/*
 * Sends ticket thread and comment requests to the portal tickets API, stores each returned item in
 * the local tickets database and publishes it through a LiveData. The callback classes share one
 * pattern: a Gson round trip turns the response into a database entity, which is tagged with its
 * type and ticket id, written, and then set into the wrapper that the caller's LiveData emits.
 * Failures skip the database and publish the exception in that wrapper. The database field must be
 * assigned before any success callback runs.
 */
package app.tickets2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.adcolony.sdk.i1_2;
import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import app.tickets.dao.TicketThreadDaoImpl;

/**
 * Ticket Thread Details
 */
public class ThreadViewModel extends ViewModel {

    public DeskTicketsDatabase database;
    /**
     * One Gson instance is reached by every callback through its view model reference for the JSON
     * round trips.
     */
    public Gson gson = new Gson();

    /**
     * Receives one thread's details for the given ticket id; the caller supplies the wrapper and
     * LiveData, which are filled by whichever callback method runs.
     */
    public static final class ThreadDetailsListener implements ZDPortalCallback.ThreadDetailsCallback {

        public final String ticketId;
        public final MutableLiveData liveData;
        public final DeskModelWrapper wrapper;
        public final ThreadViewModel viewModel;

        public ThreadDetailsListener(ThreadViewModel viewModel, String ticketId, DeskModelWrapper wrapper, MutableLiveData liveData) {
            this.viewModel = viewModel;
            this.ticketId = ticketId;
            this.wrapper = wrapper;
            this.liveData = liveData;
        }

        @Override
        public final void onThreadDetailsCallback(TicketThread it) {

            // parse the json
            String json = viewModel.gson.toJson(it);
            // Serialising the API object and reading the JSON back as the entity copies the fields
            // whose JSON names match; entity fields with no matching name are not set by this
            // step.
            TicketThreadEntity entity = viewModel.gson.fromJson(json, TicketThreadEntity.class);
            entity.setType("thread");
            entity.setTicketId(ticketId);

            TicketThreadDaoImpl threadDao = (TicketThreadDaoImpl) viewModel.database.threadDao();
            // The insert goes through the DAO's insertion adapter inside an explicit transaction,
            // and it commits only if setTransactionSuccessful is reached; endTransaction in
            // finally closes the transaction even when the insert throws.
            threadDao.database.beginTransaction();
            try {
                threadDao.insertionAdapter.insert(entity);
                threadDao.database.setTransactionSuccessful();
            } finally {
                threadDao.database.endTransaction();
            }
            wrapper.setData(entity);
            // setValue publishes synchronously and, under LiveData rules, must be called on the
            // main thread, while the failure path uses postValue.
            liveData.setValue(wrapper);
        }

        @Override
        public final void onException(ZDPortalException it) {
            wrapper.setException(it);
            liveData.postValue(wrapper);
        }
    }

    /**
     * Handles the API's answer to addComment: the comment becomes an entity tagged "comment" with
     * the ticket id, is inserted through the comment DAO, and is then published.
     */
    public static final class NewCommentCallback implements ZDPortalCallback.TicketCommentCallback {

        public final String ticketId;
        public final DeskModelWrapper wrapper;
        public final MutableLiveData liveData;
        public final ThreadViewModel viewModel;

        public NewCommentCallback(ThreadViewModel viewModel, String ticketId, DeskModelWrapper wrapper, MutableLiveData liveData) {
            this.viewModel = viewModel;
            this.ticketId = ticketId;
            this.wrapper = wrapper;
            this.liveData = liveData;
        }

        @Override
        public final void onTicketComment(TicketComment it) {
            // parse the json
            String json = viewModel.gson.toJson(it);
            TicketCommentEntity entity = viewModel.gson.fromJson(json, TicketCommentEntity.class);
            entity.setTicketId(ticketId);
            entity.setType("comment");

            viewModel.database.commentDao().insert(entity);
            wrapper.setData(entity);
            liveData.setValue(wrapper);
        }

        @Override
        public final void onException(ZDPortalException it) {
            wrapper.setException(it);
            liveData.postValue(wrapper);
        }
    }

    /**
     * Follows the same steps as NewCommentCallback for a comment response: Gson conversion, the
     * "comment" tag, the ticket id, the insert and then the publish.
     */
    public static final class ReplyCommentCallback implements ZDPortalCallback.TicketCommentCallback {

        public final String ticketId;
        public final DeskModelWrapper wrapper;
        public final MutableLiveData liveData;
        public final ThreadViewModel viewModel;

        public ReplyCommentCallback(ThreadViewModel viewModel, String ticketId, DeskModelWrapper wrapper, MutableLiveData liveData) {
            this.viewModel = viewModel;
            this.ticketId = ticketId;
            this.wrapper = wrapper;
            this.liveData = liveData;
        }

        @Override
        public final void onTicketComment(TicketComment it) {
            // parse the json
            String json = viewModel.gson.toJson(it);
            TicketCommentEntity entity = viewModel.gson.fromJson(json, TicketCommentEntity.class);
            entity.setTicketId(ticketId);
            entity.setType("comment");

            viewModel.database.commentDao().insert(entity);
            wrapper.setData(entity);
            liveData.setValue(wrapper);
        }

        @Override
        public final void onException(ZDPortalException it) {
            wrapper.setException(it);
            liveData.postValue(wrapper);
        }
    }

    /**
     * Adds a comment to a ticket; it is kept on the device and published, or the exception is.
     */
    public final MutableLiveData<DeskModelWrapper<TicketCommentEntity>> addComment(String ticketId, String content) {
        // A fresh LiveData and wrapper are made on each call, so each comment gets its own result.
        MutableLiveData<DeskModelWrapper<TicketCommentEntity>> liveData = new MutableLiveData<>();
        ZDPortalTicketsAPI.addTicketComment(new NewCommentCallback(this, ticketId, new DeskModelWrapper<>(), liveData), ticketId, i1_2.a("content", content), null);
        return liveData;
    }
}
