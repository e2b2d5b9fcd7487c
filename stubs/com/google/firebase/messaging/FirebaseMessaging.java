// Stand-in for Firebase Cloud Messaging's entry point (not served): the app, context and version holder the token callback reads.
package com.google.firebase.messaging;

import android.content.Context;

import firebasecore.AppInstance;

public class FirebaseMessaging {
    public final AppInstance a;
    public final Context d;
    public final Version j;

    public FirebaseMessaging(AppInstance app, Context context, String appVersion) {
        a = app;
        d = context;
        j = new Version(appVersion);
    }

    public static g_2 c(Context context) {
        return new g_2(context);
    }

    // The token's subtype: the default app uses the empty one.
    public String d() {
        return "[DEFAULT]".equals(a.name) ? "" : a.name;
    }

    public static final class Version {
        public final String version;

        public Version(String version) {
            this.version = version;
        }

        public String a() {
            return version;
        }
    }
}
