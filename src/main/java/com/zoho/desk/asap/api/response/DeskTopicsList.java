package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The community topics the portal answers with.
 */
public class DeskTopicsList {
    private ArrayList<CommunityTopic> data;

    public ArrayList<CommunityTopic> getData() {
        return data;
    }
}
