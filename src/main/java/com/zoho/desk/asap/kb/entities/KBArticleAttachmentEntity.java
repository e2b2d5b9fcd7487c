/*
 * Holds one attachment of an article: a local rowId, the attachment's id, name, size and href, and
 * the articleId that ties it to its article. It has only plain getters and setters and checks
 * nothing.
 */
package com.zoho.desk.asap.kb.entities;

/**
 * An attachment of a knowledge-base article as kept in the table KBArticleAttachments.
 */
public class KBArticleAttachmentEntity {
    private int rowId;
    private String id;
    private String name;
    /**
     * The size is text, not a number, as is the size column of KBArticleAttachments.
     */
    private String size;
    private String href;
    private String articleId;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
