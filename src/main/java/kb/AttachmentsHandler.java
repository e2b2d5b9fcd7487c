/*
 * Downloads the attachments of one article and mirrors them into the local store. Each attachment
 * is converted to a KBArticleAttachmentEntity and tagged with the article key. The article's old
 * rows are then deleted and the new ones inserted inside a database transaction, after which the
 * converted list is published. An empty or missing response only deletes the article's stored
 * attachments.
 */
package kb;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;

import java.util.ArrayList;
import java.util.List;

import app.kb.dao.AttachmentDaoImpl;
import com.google.gson.reflect.TypeToken;

public final class AttachmentsHandler implements ZDPortalCallback.ArticleAttachmentsCallback {
    public final KbRepository repository;
    /**
     * Key written into every downloaded attachment, and the key used to delete the article's
     * previous attachments.
     */
    public final String articleKey;
    public final MutableLiveData<List<KBArticleAttachmentEntity>> liveData;

    public AttachmentsHandler(KbRepository repository, String articleKey, MutableLiveData<List<KBArticleAttachmentEntity>> liveData) {
        this.repository = repository;
        this.articleKey = articleKey;
        this.liveData = liveData;
    }

    @Override
    public void onArticleAttachmentssDownloaded(ASAPAttachmentsList response) {
        if (response.getData() != null && !response.getData().isEmpty()) {
            String resStr = repository.gson.toJson(response.getData());
            ArrayList<KBArticleAttachmentEntity> list = repository.gson.fromJson(resStr, new TypeToken<ArrayList<KBArticleAttachmentEntity>>() {
            }.getType());
            // attachments holds the same objects as list. Because of this, the list published
            // below also carries the article key on every entry.
            ArrayList<KBArticleAttachmentEntity> attachments = new ArrayList<>();
            for (KBArticleAttachmentEntity entity : list) {
                entity.setArticleId(articleKey);
                attachments.add(entity);
            }
            // Replaces the stored attachments of the article in one transaction
            AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) repository.database.k();
            // The outer transaction ties the delete to the nested insert. If either step throws,
            // the transaction ends without setTransactionSuccessful, so the deletion is not kept
            // and the old rows stay in place.
            attachmentDao.roomDatabase.beginTransaction();
            try {
                attachmentDao.deleteByArticleId(articleKey);
                attachmentDao.roomDatabase.beginTransaction();
                try {
                    attachmentDao.attachmentInsertionAdapter.insert(attachments);
                    attachmentDao.roomDatabase.setTransactionSuccessful();
                } finally {
                    attachmentDao.roomDatabase.endTransaction();
                }
                attachmentDao.roomDatabase.setTransactionSuccessful();
            } finally {
                attachmentDao.roomDatabase.endTransaction();
            }
            // setValue needs the main thread.
            liveData.setValue(list);
        } else {
            // With no attachments returned, the stored ones for this article are removed so the
            // cache matches the server. liveData gets no new value in this branch.
            repository.database.k().deleteByArticleId(articleKey);
        }
    }

    @Override
    public void onException(ZDPortalException exception) {

    }
}
