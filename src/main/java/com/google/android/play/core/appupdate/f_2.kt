/*
 * Adapts a required-info presentation to RequiredInfoController. It keeps the form's fields and
 * assets, exposes the platform data and the preloaded VAST data as the two JSON sources, and
 * forwards submit and cancel to the activity.coroutines functions. Coroutines launched on it run
 * in the scope passed in, so they last as long as that scope rather than any activity.
 */
package com.google.android.play.core.appupdate

import activity.coroutines.RequiredInfoController
import activity.coroutines.requiredInfoPresentationCancelled
import activity.coroutines.requiredInfoPresentationCompletedWithParams
import ads.UiComponents
import app.media2.ImageCacheManager
import app.presentation.PresentationBridge
import com.hyprmx.android.sdk.api.data.o_2
import kotlinx.coroutines.CoroutineScope
import mraid.data.JsonSource
import mraid.data.PlatformData

/**
 * The video-ad SDK's presentation of the required-info form (its obfuscated name): the fields it
 * asks for, and the bridge its answers go through.
 */
class f_2(
    presentationBridge: PresentationBridge?,
    val imageCacheManager: ImageCacheManager,
    val platformData: PlatformData,
    val preloadedVastData: JsonSource,
    val uiComponents: UiComponents?,
    val requiredInformation: List<o_2>,
    val scope: CoroutineScope
) : RequiredInfoController, CoroutineScope by scope {
    /**
     * requireNotNull throws IllegalArgumentException for a null bridge, so every instance has one.
     */
    override val presentationBridge: PresentationBridge = requireNotNull(presentationBridge)
    override val platformJson: JsonSource get() = platformData
    override val requiredInfoJson: JsonSource get() = preloadedVastData

    override suspend fun submitRequiredInformation(params: Map<String, String>) =
        requiredInfoPresentationCompletedWithParams(params)

    override suspend fun cancel() = requiredInfoPresentationCancelled()
}
