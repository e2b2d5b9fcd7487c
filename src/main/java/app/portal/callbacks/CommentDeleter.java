/*
 * Finishes a comment deletion reported by the portal API. On success it removes the same comment
 * from the local ticket database and publishes true in the DeskModelWrapper; on failure it
 * publishes false. DeskRepository.deleteComment builds one instance per request and returns the
 * LiveData that it fills.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import app.tickets.dao.TicketCommentDao;
import app.tickets.dao.TicketCommentDaoImpl;

public final class CommentDeleter implements ZDPortalCallback.CommentDeleteCallback {

    public final DeskModelWrapper result;
    public final MutableLiveData liveData;
    public final DeskRepository repository;
    public final String commentId;

    public CommentDeleter(DeskRepository repository, String commentId, DeskModelWrapper result, MutableLiveData liveData) {
        this.repository = repository;
        this.commentId = commentId;
        this.result = result;
        this.liveData = liveData;
    }
    @Override
    public final void onCommentDeleted() {
        // The DAO is cast to TicketCommentDaoImpl to reach its prepared statement and its database
        // directly.
        TicketCommentDao dao = repository.database.commentDao();
        String commentId = this.commentId;
        TicketCommentDaoImpl daoImpl = (TicketCommentDaoImpl) dao;
        // Runs the delete statement for this comment id in a transaction
        SupportSQLiteStatement statement = daoImpl.deleteByCommentIdStatement.acquire();
        daoImpl.database.beginTransaction();
        try {
            // bindString does not accept null, so a null id is bound with bindNull instead.
            if (commentId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, commentId);
            }
            statement.executeUpdateDelete();
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
            daoImpl.deleteByCommentIdStatement.release(statement);
        }
        // setValue must run on the main thread, while onException uses postValue, which may be
        // called from any thread.
        result.setData(true);
        liveData.setValue(result);
    }

    @Override
    public final void onException(ZDPortalException e) {
        result.setData(false);
        liveData.postValue(result);
    }
}
