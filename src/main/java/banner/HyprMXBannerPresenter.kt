package banner

import ad.model.AppEvent
import app.presentation.BoundViewModel
import app.presentation.BoundViewModelContract
import bus.EventCollector
import com.hyprmx.android.sdk.banner.HyprMXBannerSize
import com.hyprmx.android.sdk.banner.HyprMXBannerView
import com.hyprmx.android.sdk.presentation.m_2
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.k0_2
import java.lang.ref.WeakReference
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import utility.DefaultStorePictureManager
import webview.presenter.actions.HyprMXWebViewPresenter

/**
 * A banner's presenter: its view model in the core script, bound for the banner's placement; the
 * banner view's events go to it, and the core script's answer to a load ("HYPRBannerListener")
 * comes back to the view: the ad's page in its web view, or the error. A picture the page stores
 * goes to the [photoSaver].
 */
internal class HyprMXBannerPresenter(
    private val view: HyprMXBannerView,
    placementName: String,
    jsEngine: JsEngine,
    scope: CoroutineScope
) : CoroutineScope by scope, EventCollector<AppEvent> {
    val viewModel: BoundViewModelContract = BoundViewModel(
        jsEngine, m_2.BANNER_VIEW_MODEL,
        "HYPRPresentationController.bindBannerViewModel(${JSONObject.quote(placementName)});",
        "HYPRPresentationController.destroyBaseViewModel"
    )

    var photoSaver: k0_2? = DefaultStorePictureManager(view.context)

    init {
        presenters[viewModel.bindResult] = WeakReference(this)
        jsEngine.addJavascriptInterface(Listener, "HYPRBannerListener")
    }

    suspend fun publishEventDefault(event: String) {
        viewModel.publishEventAsync(event, null)
    }

    fun loadAd(size: HyprMXBannerSize, width: Float, height: Float) {
        launch { LoadAdContinuation(this@HyprMXBannerPresenter, size, width, height)() }
    }

    fun containerSizeChanged(width: Float, height: Float) {
        launch { ContainerSizeChangedContinuation(this@HyprMXBannerPresenter, width, height)() }
    }

    fun parentViewChanged(parentView: Boolean) {
        launch { ParentViewChangedContinuation(this@HyprMXBannerPresenter, parentView)() }
    }

    fun visibilityChanged(visibility: Int) {
        launch { VisibilityChangedContinuation(this@HyprMXBannerPresenter, visibility)() }
    }

    override fun onEvent(event: AppEvent) {
        if (event is AppEvent.StorePictureEvent) launch { SavePhotoContinuation(this@HyprMXBannerPresenter, PhotoEvent.Save(event.url))() }
    }

    fun clearBrowser() {
        launch { ClearBrowserRequestContinuation(this@HyprMXBannerPresenter)() }
    }

    private fun loaded(url: String) = launch {
        HyprMXWebViewPresenter(viewModel, this@HyprMXBannerPresenter, this@HyprMXBannerPresenter).attach(view.webView)
        view.webView.loadUrl(url)
        view.listener?.onAdLoaded(view)
    }

    private fun failed(error: String) = launch {
        HyprMXLog.e("Banner ad failed to load: $error")
        view.listener?.onAdFailedToLoad(view, error)
    }

    /** The core script's answers, for the banner bound under each view model id. */
    object Listener {
        fun loadAdSuccess(viewModelId: String, url: String) {
            presenters[viewModelId]?.get()?.loaded(url)
        }

        fun loadAdFailure(viewModelId: String, error: String) {
            presenters[viewModelId]?.get()?.failed(error)
        }
    }

    companion object {
        val presenters = mutableMapOf<String, WeakReference<HyprMXBannerPresenter>>()
    }
}
