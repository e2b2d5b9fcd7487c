/*
 * Appends a new FeatureItem, built from the title and both plan flags, to featureItems.
 */
package app.actions;

import java.util.ArrayList;

public final class SubscriptionItems {
    public static void addItem(String txtTitle, boolean isPlanFree, boolean isPremiumPlan, ArrayList featureItems) {
        featureItems.add(new FeatureItem(txtTitle, isPlanFree, isPremiumPlan));
    }
}
