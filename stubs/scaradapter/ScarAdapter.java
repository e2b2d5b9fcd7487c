// Stand-in for Unity Ads' GMA signal collector interface (renamed library code; Unity Ads is not served); no member is called.
package scaradapter;

public interface ScarAdapter {
}
