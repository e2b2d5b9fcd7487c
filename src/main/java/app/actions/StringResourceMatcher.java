/*
 * Lowercases the resource string and checks whether it contains needle; needle is not lowercased,
 * so "Pro" never matches.
 */
package app.actions;

import com.billing.pro.ProActivity;

public final class StringResourceMatcher {
    public static boolean resourceContains(ProActivity activity, int resourceId, String needle) {
        String title = activity.getResources().getString(resourceId).toLowerCase();
        return title.contains(needle);
    }
}
