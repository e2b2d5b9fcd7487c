package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The categories the portal answers with.
 */
public class KBCategoriesList {
    private ArrayList<KBCategory> data;

    public ArrayList<KBCategory> getData() {
        return data;
    }
}
