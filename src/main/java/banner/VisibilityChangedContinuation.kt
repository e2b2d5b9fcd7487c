/*
 * Tells the view model, via containerVisibleChange, whether the container is VISIBLE; INVISIBLE
 * and GONE both report false.
 */
package banner

import android.view.View

internal class VisibilityChangedContinuation(
    private val presenter: HyprMXBannerPresenter,
    private val visibility: Int
) {

    suspend operator fun invoke() {
        val eventParam = mapOf("visible" to (visibility == View.VISIBLE))

        presenter.viewModel.publishEventAsync("containerVisibleChange", eventParam)
    }
}
