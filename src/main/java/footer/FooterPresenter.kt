package footer

import android.graphics.Bitmap
import app.ads.ColorUtils2
import app.media2.CacheResult2
import app.media2.ImageCacheManager
import app.media2.ImageCacheManager2
import app.media2.RetrieveBitmapCoroutine
import com.hyprmx.android.sdk.footer.FooterContract
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Basic presenter to control the functionality of the [FooterContract.View]
 *
 * @property urlPresenter              Presenter to handle the opening of URLs
 * @property navigationPresenter       Presenter for the back and forward navigation functionalities
 * @property model                     UI Model for this presenter
 * @property view                      View that interfaces with this Presenter
 * @property supportEdgeToEdge         whether navigation is enabled on the view
 * @property imageCacheManager         Manager object which caches the bitmaps for the footer buttons
 */
internal class FooterPresenter(
    private val urlPresenter: FooterContract.URLPresenter?,
    private val navigationPresenter: FooterContract.NavigationPresenter?,
    model: FooterUIModel,
    private val view: FooterContract.View,
    supportEdgeToEdge: Boolean,
    private val imageCacheManager: ImageCacheManager
) : FooterContract.Presenter, CoroutineScope {

    /**
     * The SupervisorJob keeps one failed icon load from cancelling the other. The Main dispatcher
     * keeps view calls on the UI thread.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    init {
        view.setPresenter(this@FooterPresenter)
        // && binds tighter than ||, so image1 alone makes the footer visible even when the text is
        // hidden or blank. image2 never affects visibility here.
        val isVisible = !model.hideText && model.text?.trim()?.isNotEmpty() == true ||
            model.image1 != null
        view.setVisible(isVisible)

        view.setMinimumHeight(model.minHeight)
        view.enableNavigation(supportEdgeToEdge)

        model.text?.let {
            // Blank or whitespace-only text is never passed to the view.
            if (it.trim().isNotEmpty()){
                view.setText(it)
            }
        }

        model.backgroundColor?.let {
            view.setBackgroundColor(
                ColorUtils2.parseColor(it)
            )
        }

        model.image1?.let { icon1 ->
            if (icon1.width > 0 && icon1.height > 0) {
                launch {
                    // The bitmap is fetched on the IO dispatcher and applied back on Main. The
                    // cast requires imageCacheManager to be an ImageCacheManager2.
                    val cachedBitmap = withContext(Dispatchers.IO) { RetrieveBitmapCoroutine(icon1.url, imageCacheManager as ImageCacheManager2) }
                    // The view may have been torn down while the bitmap was loading
                    if (view.isContextInvalid()) return@launch
                    when (cachedBitmap) {
                        is CacheResult2.Success -> {
                            val bitmap = cachedBitmap.value as Bitmap
                            view.setIcon1(bitmap, icon1.width, icon1.height, icon1.link)
                        }
                        else -> HyprMXLog.e("Unable to load footer icon1.")
                    }
                }
            }
        }

        model.image2?.let { icon2 ->
            if (icon2.width > 0 && icon2.height > 0) {
                // This load fails on its own, without affecting the icon1 load, because the job is
                // a SupervisorJob.
                launch {
                    val cachedBitmap = withContext(Dispatchers.IO) { RetrieveBitmapCoroutine(icon2.url, imageCacheManager as ImageCacheManager2) }
                    // The view may have been torn down while the bitmap was loading
                    if (view.isContextInvalid()) return@launch
                    when (cachedBitmap) {
                        is CacheResult2.Success -> {
                            val bitmap = cachedBitmap.value as Bitmap
                            view.setIcon2(bitmap, icon2.width, icon2.height, icon2.link)
                        }
                        else -> HyprMXLog.e("Unable to load footer icon2.")
                    }
                }
            }
        }
    }

    override fun didTapBack() {
        navigationPresenter?.didTapBack()
    }

    override fun didTapForward() {
        navigationPresenter?.didTapForward()
    }

    override fun didTapURL(url: String) {
        urlPresenter?.didTapURL(url)
    }

    override fun enableBackwardNavigation(isEnabled: Boolean) {
        // Enabling either navigation direction forces the footer visible. Disabling leaves its
        // visibility unchanged.
        if (isEnabled) {
            view.setVisible(true)
        }
        view.enableBackNavigation(isEnabled)
    }

    override fun enableForwardNavigation(isEnabled: Boolean) {
        if (isEnabled) {
            view.setVisible(true)
        }
        view.enableForwardNavigation(isEnabled)
    }

    override fun setVisible(visible: Boolean) {
        view.setVisible(visible)
    }
}
