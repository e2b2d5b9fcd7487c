// Stand-in for Crashlytics' report model: only the charset of its text fields.
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;

public abstract class CrashlyticsReport {
    public static final Charset a_5 = Charset.forName("UTF-8");
}
