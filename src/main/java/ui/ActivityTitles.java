package ui;

import android.app.Activity;

/**
 * The title of the screen a visitor is on, which the live chat's requests name as the page.
 */
public class ActivityTitles {
    public static final Companion Companion = new Companion();

    public static class Companion {
        /**
         * The activity's title, or null without an activity.
         */
        public String getActivityName(Activity activity) {
            return activity == null || activity.getTitle() == null ? null : activity.getTitle().toString();
        }
    }
}
