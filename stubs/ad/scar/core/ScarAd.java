// Stand-in for Unity Ads' GMA adapter ad interface of version 20.0 (renamed library code; Unity Ads is not served).
package ad.scar.core;

import adload.AdLoadListener;

public interface ScarAd {
    void loadAd(AdLoadListener listener);
}
