// Stand-in for Firebase In-App Messaging's CommonTypesProto.TriggeringCondition protobuf: its trigger and its event.
package com.google.firebase.inappmessaging;

public class CommonTypesProto$TriggeringCondition {
    public enum Trigger {
        UNKNOWN_TRIGGER, APP_LAUNCH, ON_FOREGROUND
    }

    public static class Event {
        public String name = "";

        public String D() {
            return name;
        }
    }

    public Trigger fiamTrigger = Trigger.UNKNOWN_TRIGGER;
    public Event event = new Event();

    public Trigger D() {
        return fiamTrigger;
    }

    public Event C() {
        return event;
    }
}
