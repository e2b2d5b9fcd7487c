// Stand-in for Unity Ads' GMA adapter ad interface of version 19.2 (renamed library code; Unity Ads is not served).
package adloader;

import adload.AdLoadListener;

public interface ScarAd {
    void load(AdLoadListener listener);
}
