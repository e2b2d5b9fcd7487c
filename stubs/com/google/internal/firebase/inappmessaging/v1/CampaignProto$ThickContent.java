// Stand-in for Firebase In-App Messaging's CampaignProto.ThickContent protobuf: only the members read here.
package com.google.internal.firebase.inappmessaging.v1;

public class CampaignProto$ThickContent {
    public enum PayloadCase {
        VANILLA_PAYLOAD, EXPERIMENTAL_PAYLOAD
    }

    public static class Payload {
        public String campaignId;

        public long campaignStartTimeMillis;
        public long campaignEndTimeMillis;

        public String D() {
            return campaignId;
        }

        public long F() {
            return campaignStartTimeMillis;
        }

        public long C() {
            return campaignEndTimeMillis;
        }
    }

    public boolean testDevice;
    /**
     * This stub's PayloadCase has no PAYLOAD_NOT_SET and a new message reports VANILLA_PAYLOAD,
     * whereas a protobuf oneof case enum always has NOT_SET, which an empty message reports.
     */
    public PayloadCase payloadCase = PayloadCase.VANILLA_PAYLOAD;
    public Payload vanillaPayload = new Payload();
    public Payload experimentalPayload = new Payload();

    public boolean F() {
        return testDevice;
    }

    public PayloadCase G() {
        return payloadCase;
    }

    public Payload J() {
        return vanillaPayload;
    }

    public Payload E() {
        return experimentalPayload;
    }

    public java.util.List<com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition> triggeringConditions = new java.util.ArrayList<>();

    public java.util.List<com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition> I() {
        return triggeringConditions;
    }

    public Content content = new Content();

    public Content C() {
        return content;
    }

    public enum MessageType {
        TYPE_NOT_SET, BANNER, IMAGE_ONLY, MODAL, CARD
    }

    // The message content: its type.
    public static class Content {
        public MessageType type = MessageType.TYPE_NOT_SET;

        public MessageType G() {
            return type;
        }
    }
}
