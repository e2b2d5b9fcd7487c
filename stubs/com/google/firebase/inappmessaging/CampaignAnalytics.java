// Stand-in for Firebase In-App Messaging's CampaignAnalytics message (not served): campaign, event type, serialized form.
package com.google.firebase.inappmessaging;

import com.google.protobuf.GeneratedMessageLite;

import java.nio.charset.StandardCharsets;

public class CampaignAnalytics extends GeneratedMessageLite {
    public String campaignId = "";
    public EventType eventType = EventType.UNKNOWN_EVENT_TYPE;

    public static void D(CampaignAnalytics message, EventType eventType) {
        message.eventType = eventType;
    }

    public byte[] t() {
        return (campaignId + ":" + eventType.name()).getBytes(StandardCharsets.UTF_8);
    }
}
