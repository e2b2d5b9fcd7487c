package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The articles the portal answers with.
 */
public class KBArticlesList {
    private ArrayList<KBArticle> data;

    public ArrayList<KBArticle> getData() {
        return data;
    }
}
