/*
 * Immutable row of a plan comparison: a feature's title and whether the free and premium plans
 * include it.
 */
package app.actions;

public class FeatureItem {
    public final String title;
    public final boolean isPlanFree;
    public final boolean isPremiumPlan;

    public FeatureItem(String title, boolean isPlanFree, boolean isPremiumPlan) {
        this.title = title;
        this.isPlanFree = isPlanFree;
        this.isPremiumPlan = isPremiumPlan;
    }
}
