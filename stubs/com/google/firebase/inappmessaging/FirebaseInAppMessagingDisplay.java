// Stand-in for Firebase In-App Messaging's display interface (not served).
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(q9.i_2 message, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
