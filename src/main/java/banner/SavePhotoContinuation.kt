/*
 * Saves the url of a Save photo event through the presenter's photo saver. It does nothing when no
 * saver is set.
 */
package banner

internal class SavePhotoContinuation(
    private val presenter: HyprMXBannerPresenter,
    private val event: PhotoEvent
) {

    suspend operator fun invoke() {
        val photoSaver = presenter.photoSaver
        if (photoSaver != null) {
            val url = (event as PhotoEvent.Save).url
            photoSaver.savePhoto(url)
        }
    }
}
