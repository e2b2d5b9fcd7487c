/*
 * Stores KBArticleAttachmentEntity rows in KBArticleAttachments through a Room insertion adapter,
 * and removes them with direct SQL, either by article id or all at once. Binding reuses
 * ArticleDaoImpl.bindText, so a null field is stored as NULL.
 */
package app.kb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;

/**
 * Reads and writes the kept attachments of articles (table KBArticleAttachments).
 */
public final class AttachmentDaoImpl {
    public final RoomDatabase roomDatabase;
    public final EntityInsertionAdapter<KBArticleAttachmentEntity> attachmentInsertionAdapter;

    public AttachmentDaoImpl(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.attachmentInsertionAdapter = new EntityInsertionAdapter<KBArticleAttachmentEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `KBArticleAttachments`(`attachmentId`,`name`,`size`,`href`,`articleId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KBArticleAttachmentEntity value) {
                ArticleDaoImpl.bindText(stmt, 1, value.getId());
                ArticleDaoImpl.bindText(stmt, 2, value.getName());
                // Size is bound as text, like the other four fields.
                ArticleDaoImpl.bindText(stmt, 3, value.getSize());
                ArticleDaoImpl.bindText(stmt, 4, value.getHref());
                ArticleDaoImpl.bindText(stmt, 5, value.getArticleId());
            }
        };
    }

    public void deleteByArticleId(String articleId) {
        // A null articleId deletes nothing, because articleId = NULL is never true in SQL.
        roomDatabase.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM KBArticleAttachments WHERE articleId = ?", new Object[]{articleId});
    }

    public void deleteAllAttachments() {
        roomDatabase.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM KBArticleAttachments");
    }
}
