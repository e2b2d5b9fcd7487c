package app.core

import ads.Ad
import app.ads.result.ShowResult
import app.error.AnalyticsEventTracker
import app.presentation.PresentationBridge
import app.presentation.PresentationStatusHolder
import app.tracking.VideoPlaybackController
import attachments.AttachmentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import module.AdModule
import network.ConnectionInfo
import utility.ErrorDialog

/**
 * The view model of one shown offer: what the full-screen offers drive its screen with.
 */
internal class PresentationViewModel(
    val applicationModule: ApplicationModule,
    val ad: Ad,
    val presentationBridge: PresentationBridge?,
    val adPayload: String?,
    val placementName: String,
    val catalogFrameParams: String,
    val attachmentManager: AttachmentManager,
    val showResults: MutableSharedFlow<ShowResult>?,
    val analyticsEventTracker: AnalyticsEventTracker,
    val errorDialog: ErrorDialog,
    val connectionInfo: ConnectionInfo,
    val videoPlaybackController: VideoPlaybackController,
    val statusHolder: PresentationStatusHolder?
) : AdModule
