/*
 * Forwards the parentView flag to the view model as an onParentViewChangeEvent event.
 */
package banner

internal class ParentViewChangedContinuation(
    private val presenter: HyprMXBannerPresenter,
    private val parentView: Boolean
) {

    suspend operator fun invoke() {
        val eventParam = mapOf("parentView" to parentView)

        // Notify parent view changes
        presenter.viewModel.publishEventAsync("onParentViewChangeEvent", eventParam)
    }
}
