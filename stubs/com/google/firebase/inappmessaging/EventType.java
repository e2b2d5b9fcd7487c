// Stand-in for Firebase In-App Messaging's EventType (not served).
package com.google.firebase.inappmessaging;

public enum EventType {
    UNKNOWN_EVENT_TYPE, IMPRESSION_EVENT_TYPE, CLICK_EVENT_TYPE
}
