package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The layout rules of a ticket form the portal answers with.
 */
public class LayoutRulesList {
    private ArrayList<LayoutRule> data;

    public ArrayList<LayoutRule> getData() {
        return data;
    }
}
