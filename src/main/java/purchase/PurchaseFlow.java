/*
 * Holds one purchase request's inputs. They are copied from a PurchaseFlowParams into final fields
 * at construction, so reassigning fields on the params object afterwards does not change the flow.
 */
package purchase;

import android.content.Context;

public class PurchaseFlow {
    public static PurchaseFlow instance;

    public final Context context;
    public final String placement;
    public final String action;
    public final Runnable callback;
    public final Object listener;
    public final String openedFrom;

    public PurchaseFlow(PurchaseFlowParams params) {
        this.context = params.context;
        this.placement = params.placement;
        this.action = params.action;
        this.callback = params.callback;
        this.listener = params.listener;
        this.openedFrom = params.openedFrom;
    }

    /**
     * Mutable holder: set the fields needed, then pass it to the constructor. Fields left unset
     * stay null.
     */
    public static class PurchaseFlowParams {
        public Context context;
        public String placement;
        public String action;
        public Runnable callback;
        public Object listener;
        public String openedFrom;
    }
}
