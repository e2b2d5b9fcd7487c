package io.fenteno.views.template

import android.content.Context
import io.fenteno.common.getActivity
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.State
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The logic behind one paywall view. It is registered in PLYViewController.listeners while the view
 * lives, follows the store's purchase state, and tells the view what to do through state.
 */
class PLYTemplateViewModel(private val context: Context) : CoroutineScope by MainScope() {
    private val events = MutableSharedFlow<TemplateViewState>(extraBufferCapacity = 16)
    val state: SharedFlow<TemplateViewState> = events
    var properties: PLYPresentationViewProperties? = null

    init {
        PLYViewController.listeners.add(this)
        launch { PLYStoreManager.state.collect(::onStoreState) }
    }

    private fun onStoreState(storeState: State) {
        when (storeState) {
            is State.Error -> {
                PLYStoreManager.updateState(State.Empty)
                events.tryEmit(TemplateViewState.DisplayAlert(storeState.alert, null))
            }
            State.PurchaseComplete -> {
                PLYViewController.purchaseResult = PLYProductViewResult.PURCHASED
                close()
            }
            State.Empty -> {}
        }
    }

    /** The paywall needs the store: without it nothing can be shown or bought. */
    suspend fun verifyConfiguration(): Boolean {
        val connected = PLYStoreManager.connect(context)
        if (!connected) PLYLogger.e("The store can't be reached: the paywall is not shown")
        return connected
    }

    suspend fun getPresentation(placementId: String?, displayMode: PLYPresentationDisplayMode): PLYPresentation? {
        if (placementId == null) {
            PLYLogger.e("No placement given to show in $displayMode mode")
            return null
        }
        val presentation = PLYPresentationManager.fetchPresentation(placementId)
        if (presentation == null) PLYLogger.e("No presentation for placement $placementId")
        return presentation
    }

    fun onPresentationLoaded(success: Boolean) {
        PLYViewController.current?.callbackPaywallLoaded?.invoke(success)
    }

    /** Drops the store's pending state, which an app's own alert replaces. */
    fun hideProgress() {
        PLYStoreManager.updateState(State.Empty)
    }

    fun onContainersLoaded() {
        events.tryEmit(TemplateViewState.Loaded)
    }

    fun restoreState() {
        events.tryEmit(TemplateViewState.RestoreState)
    }

    fun openPresentation(id: String) {
        events.tryEmit(TemplateViewState.OpenPresentation(id))
    }

    fun purchase(plan: PLYPlan) {
        val activity = context.getActivity() ?: return PLYLogger.e("No activity found as host of Fenteno paywall view")
        PLYManager.purchase(activity, plan)
    }

    /** Leaves the paywall: its host closes, and the view hands its result on as it goes. */
    fun close() {
        context.getActivity()?.finish()
    }

    fun destroy() {
        PLYViewController.listeners.remove(this)
        cancel()
    }
}
