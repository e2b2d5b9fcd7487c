/*
 * Abstract base that ad loaders extend, holding the adapter, the ads by key, the ad ready to show
 * and the error sink.
 */
package ad.scar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import scaradapter.ScarAdapter;
import scarmodel.ScarAd;

public abstract class ScarAdHandlerBase implements ScarAdLoader {

    public ScarAdapter adapter;
    /**
     * ConcurrentHashMap lets several threads touch ads at once but rejects null keys and values.
     */
    public Map<String, ScarAd> adMap = new ConcurrentHashMap<String, ScarAd>();
    /**
     * ShowAdRunnable calls show on this field.
     */
    public ScarAd loadedAd;
    public ErrorHandler errorHandler;

    public ScarAdHandlerBase(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

}
