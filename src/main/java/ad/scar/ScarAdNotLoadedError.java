/*
 * Error raised when an ad cannot be shown or its query metadata cannot be found; both factories
 * put the placement id, query id and formatted message into the error arguments.
 */
package ad.scar;

import com.unity3d.scar.adapter.common.GMAEvent;

import scarmodel.QueryInfoMetadata;

public class ScarAdNotLoadedError extends ScarBaseError {
    public ScarAdNotLoadedError(GMAEvent errorCategory, Object... errorArguments) {
        // This form leaves the description null; only the three-argument constructor sets one.
        super(errorCategory, null, errorArguments);
    }

    public static ScarAdNotLoadedError notLoadedError(QueryInfoMetadata queryInfoMetadata) {
        String message = String.format("Cannot show ad that is not loaded for placement %s",
                queryInfoMetadata.placementId);
        // With a String then an Object[], Java picks the constructor taking a description, so
        // message becomes the description and the array becomes errorArguments as is, for example
        // {placementId, queryId, message}.
        return new ScarAdNotLoadedError(GMAEvent.AD_NOT_LOADED_ERROR, message,
                new Object[]{queryInfoMetadata.placementId, queryInfoMetadata.queryId, message});
    }

    public static ScarAdNotLoadedError queryNotFoundError(QueryInfoMetadata queryInfoMetadata) {
        String message = String.format("Missing queryInfoMetadata for ad %s", queryInfoMetadata.placementId);
        return new ScarAdNotLoadedError(GMAEvent.QUERY_NOT_FOUND_ERROR, message,
                new Object[]{queryInfoMetadata.placementId, queryInfoMetadata.queryId, message});
    }

    public ScarAdNotLoadedError(GMAEvent errorCategory, String description, Object... errorArguments) {
        super(errorCategory, description, errorArguments);
    }

    @Override
    public String getDomain() {
        // Overrides the base class's null domain with a fixed string.
        return "GMA";
    }
}
