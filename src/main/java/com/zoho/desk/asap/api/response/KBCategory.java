/*
 * One knowledge-base category or section as the server answers it; child nests further KBCategory
 * objects, so a tree answer is walked recursively, and child may be null.
 */
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A knowledge-base category; child holds its sections when the tree is asked for.
 */
public class KBCategory {
    private String id;
    private String name;
    private String parentCategoryId;
    private String departmentId;
    /**
     * Counts arrive as strings, not ints, so callers parse them before doing arithmetic or
     * comparing.
     */
    private String articlesCount;
    private String sectionsCount;
    private String logoUrl;
    private String description;
    private String translatedName;
    private String locale;
    /**
     * Each child is itself a KBCategory and may hold its own child list, e.g. category, then
     * section, then sub-section.
     */
    private ArrayList<KBCategory> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getArticlesCount() {
        return articlesCount;
    }

    public String getSectionsCount() {
        return sectionsCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public String getLocale() {
        return locale;
    }

    public ArrayList<KBCategory> getChild() {
        return child;
    }
}
