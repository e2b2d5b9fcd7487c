/*
 * Publishes the clearBrowserRequest event through the presenter's default path, with no
 * parameters.
 */
package banner

internal class ClearBrowserRequestContinuation(
    private val presenter: HyprMXBannerPresenter
) {

    suspend operator fun invoke() {
        presenter.publishEventDefault("clearBrowserRequest")
    }
}
