package com.google.android.play.core.appupdate

import app.dialog.ErrorDialogDelegate
import app.presentation.AdState
import app.presentation.PresentationStatusHolder
import com.google.android.play.core.assetpacks.w2_2

/**
 * The presentation the next full-screen activity shows (set before it starts), and the
 * presentation's state.
 */
object AdStateHolder : PresentationStatusHolder {
    @JvmStatic
    var offerPresentation: ErrorDialogDelegate? = null

    @JvmStatic
    var requiredInfoPresentation: f_2? = null

    @JvmStatic
    var noAdPresentation: w2_2? = null

    private var state: AdState? = null

    override fun getPresentationStatus(): String? = state?.status

    override fun attachListener(adState: AdState) {
        state = adState
    }
}
