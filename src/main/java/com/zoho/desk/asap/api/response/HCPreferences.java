/*
 * The flag sits inside a nested preferences object, so callers go through getPreferences, which is
 * null when the answer lacked it.
 */
package com.zoho.desk.asap.api.response;

/**
 * The help center's preferences.
 */
public class HCPreferences {
    private Preferences preferences;

    public Preferences getPreferences() {
        return preferences;
    }

    public static class Preferences {
        private boolean articleUpdatedTimeVisible;

        public boolean isArticleUpdatedTimeVisible() {
            return articleUpdatedTimeVisible;
        }
    }
}
