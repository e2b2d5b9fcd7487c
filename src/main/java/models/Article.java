/*
 * Builds an FAQ article from a parsed server map or from a cursor's current row. Only the cursor
 * path sets ratedType; the map path leaves it at 0.
 */
package models;

import android.database.Cursor;

import java.util.Hashtable;

/**
 * An article of the live chat's FAQ: as the server sends it (id, title, content, category_id,
 * viewed, liked, disliked) or as the table SIQ_ARTICLES keeps it.
 */
public class Article {
    public String id;
    public String title;
    public String content;
    public String categoryId;
    public int viewCount;
    public int likeCount;
    public int dislikeCount;
    public int ratedType;

    /**
     * A missing key leaves a text field null and a count 0, but a count that is not a whole number
     * makes Integer.parseInt throw NumberFormatException.
     */
    public Article(Hashtable article) {
        id = text(article.get("id"));
        title = text(article.get("title"));
        content = text(article.get("content"));
        categoryId = text(article.get("category_id"));
        viewCount = number(article.get("viewed"));
        likeCount = number(article.get("liked"));
        dislikeCount = number(article.get("disliked"));
    }

    /**
     * Reads the row the cursor is on, so the caller must have moved it onto a row first.
     */
    public Article(Cursor cursor) {
        id = cursor.getString(cursor.getColumnIndex("ARTICLE_ID"));
        title = cursor.getString(cursor.getColumnIndex("TITLE"));
        content = cursor.getString(cursor.getColumnIndex("CONTENT"));
        categoryId = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
        viewCount = cursor.getInt(cursor.getColumnIndex("VIEWS"));
        likeCount = cursor.getInt(cursor.getColumnIndex("LIKES"));
        dislikeCount = cursor.getInt(cursor.getColumnIndex("DISLIKES"));
        ratedType = cursor.getInt(cursor.getColumnIndex("RATED_TYPE"));
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Example: "12" gives 12 and null gives 0, while "12.5" throws.
     */
    private static int number(Object value) {
        return value == null ? 0 : Integer.parseInt(String.valueOf(value));
    }
}
