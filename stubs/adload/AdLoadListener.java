// Stand-in for Unity Ads' GMA adapter load listener (renamed library code; Unity Ads is not served).
package adload;

public interface AdLoadListener {
    void onAdLoaded();
}
