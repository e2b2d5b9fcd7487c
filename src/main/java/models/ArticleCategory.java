package models;

import android.database.Cursor;

/**
 * A category of the live chat's FAQ as the table SIQ_ARTICLE_CATEGORY keeps it: its id, name and
 * how many articles it holds.
 */
public class ArticleCategory {
    public String id;
    public String name;
    public int articleCount;

    public ArticleCategory(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
        name = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
        articleCount = cursor.getInt(cursor.getColumnIndex("COUNT"));
    }
}
