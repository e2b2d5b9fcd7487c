/*
 * Holds one category or section row, filled by DeskKBDatabase.e from a server category. Besides
 * the server's fields it keeps two set by the app: rootCategId, which groups the rows of one
 * fetched tree, and position, which keeps their order. It has only plain getters and setters.
 */
package com.zoho.desk.asap.kb.entities;

/**
 * A knowledge-base category or section as kept in the table KBCategoryDetails (rootCategId: the category it was listed under).
 */
public class KBCategoryEntitiy {
    private int rowId;
    private String id;
    private String parentCategoryId;
    private String name;
    private String departmentId;
    /**
     * The counts are strings, copied as given by DeskKBDatabase.e, so they must be parsed before
     * any arithmetic.
     */
    private String articlesCount;
    private String logoUrl;
    private String description;
    private String translatedName;
    private String sectionsCount;
    /**
     * DeskKBDatabase.e gives every row of one fetched tree the same value, sections at any depth
     * included.
     */
    private String rootCategId;
    /**
     * DeskKBDatabase.e sets this to the list's size just before adding the row, so rows are
     * numbered from 0 in depth-first order. For categories A (with section A1) and B, A gets 0, A1
     * gets 1 and B gets 2.
     */
    private int position;
    private String locale;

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

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public void setArticlesCount(String articlesCount) {
        this.articlesCount = articlesCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public void setSectionsCount(String sectionsCount) {
        this.sectionsCount = sectionsCount;
    }

    public String getRootCategId() {
        return rootCategId;
    }

    public void setRootCategId(String rootCategId) {
        this.rootCategId = rootCategId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
