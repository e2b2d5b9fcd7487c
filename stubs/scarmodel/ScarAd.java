// Stand-in for Unity Ads' GMA adapter ad interface (renamed library code; Unity Ads is not served).
package scarmodel;

import android.app.Activity;

public interface ScarAd {
    void show(Activity activity);
}
