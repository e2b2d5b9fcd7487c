/*
 * Bundles what one presentation needs into final fields and serves as a CoroutineScope by handing
 * out the wrapped scope's context, so coroutines started on it share that scope's context.
 */
package activity.coroutines;

import java.util.List;

import app.presentation.PresentationBridge;
import el.CoroutineContext;
import mraid.data.PlatformData;
import mraid.data.PreloadedVastData;
import on.CoroutineScope;
import app.media2.ImageCacheManager;
import vb.UiComponents;

/**
 * Holds the dependencies of a presentation; its coroutine context is the one of the given scope.
 */
public final class PresentationContext implements CoroutineScope {

	public final CoroutineScope scope;
	public final PresentationBridge activityResults;
	public final PlatformData platformData;
	public final ImageCacheManager imageCache;
	public final UiComponents uiComponents;
	public final PreloadedVastData preloadedVastData;
	public final List<com.hyprmx.android.sdk.api.data.o_2> requiredInformation;

	/**
	 * Parameter order differs from field order: the required information list comes next to last
	 * and the scope last, so callers must follow this order.
	 */
	public PresentationContext(
		PresentationBridge activityResultListener,
		ImageCacheManager imageCacheManager,
		PlatformData platformData,
		PreloadedVastData preloadedVastData,
		UiComponents uiComponents,
		List<? extends com.hyprmx.android.sdk.api.data.o_2> requiredInformation,
		CoroutineScope scope) {
		this.activityResults = activityResultListener;
		this.imageCache = imageCacheManager;
		this.platformData = platformData;
		this.preloadedVastData = preloadedVastData;
		this.uiComponents = uiComponents;
		// The cast only narrows the generic type; the same list object is stored.
		this.requiredInformation = (List<com.hyprmx.android.sdk.api.data.o_2>) requiredInformation;
		this.scope = scope;
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		// Nothing is cached; each call asks the wrapped scope.
		return scope.getCoroutineContext();
	}
}
