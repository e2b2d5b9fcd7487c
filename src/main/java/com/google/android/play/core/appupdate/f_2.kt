package com.google.android.play.core.appupdate

import ads.UiComponents
import app.media2.ImageCacheManager
import app.presentation.PresentationBridge
import com.hyprmx.android.sdk.api.data.o_2
import kotlinx.coroutines.CoroutineScope
import mraid.data.JsonSource
import mraid.data.PlatformData

/**
 * The video-ad SDK's presenter of one offer's screen (its obfuscated name): what the full-screen
 * offers build it from.
 */
class f_2(
    val presentationBridge: PresentationBridge?,
    val imageCacheManager: ImageCacheManager,
    val platformData: PlatformData,
    val preloadedVastData: JsonSource,
    val uiComponents: UiComponents?,
    val requiredInformation: List<o_2>,
    val scope: CoroutineScope
)
