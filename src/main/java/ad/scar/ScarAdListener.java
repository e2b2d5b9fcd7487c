/*
 * Callbacks for an ad's lifecycle: load success or failure with a code and message, open, click
 * and close.
 */
package ad.scar;

public interface ScarAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

}
