/*
 * Turns one downloaded page of a ticket's conversation into local entities and stores them in the
 * ticket database against the ticket and the page offset. It then publishes what the database
 * returns for that ticket. Any failure, whether from the API or while parsing and storing, ends as
 * the wrapper's exception instead.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConversationListener implements ZDPortalCallback.TicketConversationCallback {
    public final DeskRepository repository;
    public final MutableLiveData liveData;
    public final DeskModelWrapper result;
    public final String ticketId;
    /**
     * Holds the value given as limit to the constructor; DeskRepository.loadConversation passes
     * its from index here.
     */
    public final int offset;

    public ConversationListener(DeskRepository repository, String id, int limit, DeskModelWrapper result, MutableLiveData liveData) {
        this.repository = repository;
        this.ticketId = id;
        this.offset = limit;
        this.result = result;
        this.liveData = liveData;
    }

    // Failure
    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        liveData.postValue(result);
    }

    @Override
    public final void onConversationDownloaded(TicketConversation ticketConversation) {
        try {
            ArrayList<HashMap> responseMapList = ticketConversation.getData();
            List<TicketConversationEntity> entities = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < responseMapList.size(); i++) {
                HashMap dataMap = responseMapList.get(i);
                TicketConversationEntity conversationEntity;
                // Each map is written to JSON and parsed back: as a thread entity when its type is
                // "thread", and as a comment entity for any other or missing type.
                if (("thread").equals(dataMap.get("type"))) {
                    conversationEntity = (TicketConversationEntity) gson.fromJson(gson.toJson(dataMap), TicketThreadEntity.class);
                } else {
                    conversationEntity = (TicketConversationEntity) gson.fromJson(gson.toJson(dataMap), TicketCommentEntity.class);
                }
                entities.add(conversationEntity);
            }
            // Cache data locally
            repository.database.g(ticketId, offset, entities);

            // The list that gets published is the one read back by d, not the page just parsed.
            entities = repository.database.d(ticketId);

            // Set result
            result.setBgRefreshing(false);
            // A full page means more may follow: 20 entries give true and 7 give false. The 20
            // must match the limit sent by loadConversation.
            result.hasLoadMoreData(ticketConversation.getData().size() == 20);
            result.setData(entities);
            liveData.setValue(result);
        } catch (Exception e) {
            result.setException(new ZDPortalException(103, e.getMessage()));
            liveData.setValue(result);
        }
    }
}
