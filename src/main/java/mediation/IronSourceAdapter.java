package mediation;

import com.ads.control.vendors.VendorAdHelp;

/**
 * ironSource network; AdManager skips IRONSRC in its waterfalls, so only its shared state is kept.
 */
public class IronSourceAdapter extends VendorAdHelp {
    private static IronSourceAdapter instance;

    public static IronSourceAdapter getInstance() {
        if (instance == null) {
            instance = new IronSourceAdapter();
        }
        return instance;
    }
}
