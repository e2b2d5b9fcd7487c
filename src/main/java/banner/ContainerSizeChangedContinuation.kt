/*
 * Sends the container's new width and height to the view model as a containerSizeChange event.
 */
package banner

internal class ContainerSizeChangedContinuation(
    private val presenter: HyprMXBannerPresenter,
    private val width: Float,
    private val height: Float
) {

    suspend operator fun invoke() {
        val eventParam = mapOf("width" to width, "height" to height)

        presenter.viewModel.publishEventAsync("containerSizeChange", eventParam)
    }
}
