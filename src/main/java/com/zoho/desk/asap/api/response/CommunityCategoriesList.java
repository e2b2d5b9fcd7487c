/*
 * Wraps the answer's data array of community categories; getData is null if the answer had none.
 */
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The community's categories.
 */
public class CommunityCategoriesList {
    private ArrayList<CommunityCategory> data;

    public ArrayList<CommunityCategory> getData() {
        return data;
    }
}
