package io.fenteno.models;

/**
 * A subscription of the user as the paywall lists it: the plan it is for.
 */
public class PLYSubscriptionData {
    private final PLYPlan plan;

    public PLYSubscriptionData(PLYPlan plan) {
        this.plan = plan;
    }

    public PLYPlan getPlan() {
        return plan;
    }
}
