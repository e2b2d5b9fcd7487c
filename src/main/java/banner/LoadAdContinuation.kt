/*
 * Asks the view model to load an ad. It sends the requested banner size as a map, together with
 * the actual width and height.
 */
package banner

import com.hyprmx.android.sdk.banner.HyprMXBannerSize

internal class LoadAdContinuation(
    private val presenter: HyprMXBannerPresenter,
    private val size: HyprMXBannerSize,
    private val width: Float,
    private val height: Float
) {

    suspend operator fun invoke() {
        val loadParam = mapOf(
            "definedSize" to size.toMap(),
            "actualSize" to mapOf("width" to width, "height" to height)
        )

        presenter.viewModel.publishEventAsync("loadAd", loadParam)
    }
}
