// Stand-in for Unity Ads' GMA adapter ad metadata (renamed library code; Unity Ads is not served).
package scarmodel;

public class QueryInfoMetadata {
    public String placementId;
    public String queryId;
    public String adUnitId;
    public String adString;

    public QueryInfoMetadata(String placementId, String queryId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.queryId = queryId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }
}
