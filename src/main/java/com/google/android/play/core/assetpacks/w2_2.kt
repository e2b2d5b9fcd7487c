package com.google.android.play.core.assetpacks

import ads.UiComponents
import app.presentation.PresentationBridge
import kotlinx.coroutines.CoroutineScope

/**
 * The video-ad SDK's assets of one offer's screen (its obfuscated name).
 */
class w2_2(val presentationBridge: PresentationBridge?, val uiComponents: UiComponents?, val scope: CoroutineScope)
