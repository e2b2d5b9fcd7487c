/*
 * Splits an offer's footer into two parts. The View only displays state: visibility, minimum
 * height, text, background colour, two icons each with an optional link, and whether back and
 * forward are enabled. The Presenter takes taps and sets that state. NavigationPresenter and
 * URLPresenter are narrower callback interfaces for back/forward taps and URL taps.
 * HyprMXWebTrafficViewController implements NavigationPresenter and passes itself to a
 * FooterPresenter.
 */
package com.hyprmx.android.sdk.footer

import android.graphics.Bitmap

/**
 * The contract between an offer's footer view and its presenter.
 */
interface FooterContract {
    interface View {
        fun setPresenter(presenter: Presenter)
        fun setVisible(visible: Boolean)
        fun setMinimumHeight(height: Int)
        fun enableNavigation(enabled: Boolean)
        fun setText(text: String)
        fun setBackgroundColor(color: Int)
        fun setIcon1(bitmap: Bitmap, width: Int, height: Int, link: String?)
        fun setIcon2(bitmap: Bitmap, width: Int, height: Int, link: String?)
        fun isContextInvalid(): Boolean
        fun enableBackNavigation(enabled: Boolean)
        fun enableForwardNavigation(enabled: Boolean)
    }

    interface Presenter {
        fun didTapBack()
        fun didTapForward()
        fun didTapURL(url: String)
        fun enableBackwardNavigation(isEnabled: Boolean)
        fun enableForwardNavigation(isEnabled: Boolean)
        fun setVisible(visible: Boolean)
    }

    interface URLPresenter {
        fun didTapURL(url: String)
    }

    interface NavigationPresenter {
        fun didTapBack()
        fun didTapForward()
    }
}
