package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A page of community topics.
 */
public class DeskTopicsList {
    private ArrayList<CommunityTopic> data;

    public ArrayList<CommunityTopic> getData() {
        return data;
    }
}
