// Stand-in for Firebase In-App Messaging's display callbacks (not served); no member is called.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
}
