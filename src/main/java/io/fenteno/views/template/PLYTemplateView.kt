/*
 * Hosts a paywall presentation inside a FrameLayout: it inflates a TV or phone layout, gets a
 * presentation from the cache or through PLYTemplateViewModel, builds the component tree into the
 * content frame and reveals it once loading completes. Coroutines run in a scope built from a Job
 * on the main dispatcher, and while the view is attached it collects the model's state and routes
 * each value to dialogs, opening another PLYActivity, refreshes or focus restoring. Data passes
 * between instances through singletons: PLYViewController's presentations map, PLYEvent fields,
 * PLYPresentationManager.cachedPresentation and the companion savedState. Detaching cancels the
 * job and runs onViewDestroyed, which hands the purchase result to a callback and resets the
 * shared fields when the root presentation closes.
 */
package io.fenteno.views.template

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.fenteno.R
import io.fenteno.common.getActivity
import io.fenteno.common.getDeviceType
import io.fenteno.common.isTV
import io.fenteno.common.plyString
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.ext.Fenteno
import io.fenteno.ext.State
import io.fenteno.managers.PLYManager
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.managers.PLYProductsManager
import io.fenteno.managers.PLYSessionManager
import io.fenteno.managers.PLYStoreManager
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation
import io.fenteno.views.PLYActivity
import io.fenteno.views.getComponentView
import io.fenteno.views.getCurrentDate
import io.fenteno.views.parseColor
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.views.FentenoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The arguments bundle is read for the keys "properties", "template", "displayMode",
 * "backgroundColor" and "progressColor". Lifecycle callbacks arrive only when the context itself
 * is a LifecycleOwner.
 */
class PLYTemplateView @JvmOverloads constructor(
    context: Context,
    val arguments: Bundle? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DefaultLifecycleObserver, CoroutineScope {
    /**
     * One view model per view instance; its state flow drives onStateChanged, and its properties
     * carry the presentation id and close button flag.
     */
    private val model = PLYTemplateViewModel(context)
    @Suppress("SpellCheckingInspection")
    private val contentLoadingProgress by lazy { findViewById<ProgressBar>(R.id.contentLoadingProgress) }

    /**
     * Every coroutine launched here is a child of job and runs on the main thread, so the single
     * job.cancel() in onDetachedFromWindow stops all of them, including pending delays and the
     * state collector.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val job = Job()
    /**
     * Set by onViewDestroyed so that the close event and result callback fire once, even when both
     * onPause and onDetachedFromWindow reach it.
     */
    private var closed = false
    /**
     * Set to true by onLoaded and back to false by refreshPresentation; while it is true, display
     * and onLoaded return early.
     */
    private var viewLoaded = false
    /**
     * Public flag, set to true only at the end of the delayed onLoaded work; refreshPresentation
     * does not reset it.
     */
    var isLoaded = false

    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // Android saves and restores view state only for views with an id, so without this line
        // onSaveInstanceState would not run.
        id = ViewCompat.generateViewId()

        if (context.isTV()) {
            inflate(context, R.layout.ply_template_tv_view, this)
        } else {
            inflate(context, R.layout.ply_template_view, this)
        }

        // The launch is dispatched on Main, so this block runs after construction has finished,
        // not inside the constructor.
        launch {
            // With an invalid configuration nothing is loaded and the progress indicator stays
            // visible.
            if (!model.verifyConfiguration()) return@launch

            val properties = arguments?.getParcelable<PLYPresentationViewProperties>("properties")
            model.properties = properties

            // The id comes from the static savedState that an earlier instance wrote in
            // onSaveInstanceState, and it is used only when the argument properties carry no id.
            // If no properties were passed, model.properties is null and copy leaves it null.
            val presentationId = savedState?.presentationId
            model.properties = model.properties?.copy(presentationId = model.properties?.presentationId ?: presentationId)

            // The cached presentation is reused only when its vendorId matches the saved id;
            // otherwise null is passed and refreshPresentation fetches one through the model.
            val presentation = PLYPresentationManager.cachedPresentation?.takeIf {
                it.vendorId == presentationId
            }
            refreshPresentation(presentation)
        }

    }

    /**
     * Called when PLYTemplateView is destroyed
     */
    fun onViewDestroyed() {
        // Guard against a second call, because onPause can call onDetachedFromWindow before the
        // real detach also happens.
        if (this.closed) return
        this.closed = true

        PLYManager.newEvent(PLYEvent.PresentationClosed())

        // GlobalScope is used because onDetachedFromWindow has already cancelled this view's job
        // before calling here, so a launch in this scope would not run.
        GlobalScope.launch {
            PLYStoreManager.updateState(State.Empty)
        }

        val viewController = PLYViewController
        viewController.current?.onDestroy()

        // The root view is the one that owns the last remaining entry in the presentations map, so
        // only its closing ends the whole paywall session.
        if (isRootView()) {
            // A close without any recorded purchase result is reported as CANCELLED, so the
            // handler always receives a result.
            if (viewController.purchaseResult == null) viewController.purchaseResult = PLYProductViewResult.CANCELLED

            // The current presentation's own handler takes priority over the default one;
            // planToBuy is the plan set in confirmPurchase, if any.
            val resultHandler = viewController.current?.callbackResultHandler ?: viewController.defaultCallbackResultHandler
            if (viewController.purchaseResult != null) {
                resultHandler?.invoke(viewController.purchaseResult!!, viewController.planToBuy)
            }

            // These PLYEvent fields are cleared so that events from the next presentation do not
            // carry this one's placement, audience, A/B test or plan context.
            PLYEvent.displayedPresentation = null
            PLYEvent.placementVendorId = null
            PLYEvent.audienceVendorId = null
            PLYEvent.abTestVendorId = null
            PLYEvent.abTestVariantVendorId = null
            PLYEvent.fromDeeplink = false
            PLYEvent.selectedPlan = null
            PLYEvent.contentId = null
            PLYSessionManager.displayedStartedAt = null
            PLYEvent.purchasablePlans.clear()
            PLYEvent.carousels.clear()

            // The cache is cleared so that a later attach does not display this presentation again
            // through onAttachedToWindow.
            PLYPresentationManager.cachedPresentation = null
            viewController.purchaseResult = null
        }

        // Removes the first key of the map and makes the next first key current. For keys [A, B],
        // A is removed, B becomes current and its state is restored off the main scope.
        if (viewController.presentations.isNotEmpty()) {
            viewController.presentations.remove(viewController.presentations.keys.first())

            if (viewController.presentations.keys.isNotEmpty()) {
                viewController.currentPresentationId = viewController.presentations.keys.first()
                if (context.getDeviceType() == "TV") {
                    viewController.setupFocus()
                }
                GlobalScope.launch {
                    viewController.restoreState()
                }
            }
        }
    }

    /**
     * Returns true when exactly one presentation is registered; if reading the map throws, the
     * view is treated as the root.
     */
    private fun isRootView(): Boolean {
        return try {
            PLYViewController.presentations.size == 1
        } catch (e: Exception) {
            true
        }
    }

    /////////////////////////////////////////////////////////////////
    // DefaultLifecycleObserver
    /////////////////////////////////////////////////////////////////
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Tells the current presentation it is shown again each time the owner starts; onStop
        // below sends the matching onHidden.
        PLYViewController.current?.onDisplayed()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        val activity = context.getActivity()
        // When the activity is finishing and no state was saved, so it will not be recreated, the
        // detach path runs here at pause. The closed flag keeps the later real detach from
        // repeating the close event and callback.
        if (activity != null && activity.isFinishing && savedState == null) {
            this.onDetachedFromWindow()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        PLYViewController.current?.onHidden()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Observe view model state
        launch {
            // The collector is a child of job, so it stops when the view detaches.
            model.state.collect(::onStateChanged)
        }

        val content = findViewById<FrameLayout>(R.id.content)

        // Content stays hidden and the spinner visible until onLoaded reveals the content.
        content.isInvisible = true
        contentLoadingProgress.isVisible = true

        // An argument value takes priority over the saved one; an unparsable string falls back to
        // white.
        val backgroundColor = arguments?.getString("backgroundColor") ?: savedState?.backgroundColor
        if (backgroundColor != null) {
            setBackgroundColor(backgroundColor.parseColor(Color.WHITE))
        }

        val progressColor = arguments?.getString("progressColor") ?: savedState?.progressColor
        if (progressColor != null) {
            contentLoadingProgress.indeterminateTintList = ColorStateList.valueOf(progressColor.parseColor(Color.BLACK))
        } else {
            // Without a progress colour from the arguments or saved state, the tint comes from the
            // ply_white_tv colour resource.
            contentLoadingProgress.indeterminateTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ply_white_tv, null))
        }

        // Pads the content by the bottom system inset and turns off clipping so children can still
        // draw into that padded strip; the insets are returned unconsumed.
        content.setOnApplyWindowInsetsListener { _, insets ->
            content.setPaddingRelative(0, 0, 0, insets.systemWindowInsetBottom)
            content.clipToPadding = false
            insets
        }

        // The saved state is static and shared, so it is cleared once read to keep a later
        // instance from picking up these colours.
        savedState = null

        // A presentation fetched before the view was attached is displayed here, because
        // refreshPresentation calls display only when attached.
        PLYPresentationManager.cachedPresentation?.let {
            display(it)
        }
    }

    private fun onStateChanged(templateViewState: TemplateViewState) {
        when (templateViewState) {
            is TemplateViewState.ConfirmPurchase -> confirmPurchase(templateViewState.name, templateViewState.plan, templateViewState.onCancelled)
            is TemplateViewState.DisplayAlert -> displayAlert(templateViewState.alert, templateViewState.block)
            is TemplateViewState.Loaded -> onLoaded()
            is TemplateViewState.OpenPresentation -> openPresentation(templateViewState.id)
            is TemplateViewState.RefreshPresentation -> {
                launch {
                    // Passing null skips the cache and fetches a new presentation through the
                    // model.
                    refreshPresentation(null)
                }
            }
            TemplateViewState.RestoreState -> restoreState()
            TemplateViewState.Empty -> {}
        }
    }

    /////////////////////////////////////////////////////////////////
    // Public
    /////////////////////////////////////////////////////////////////
    fun display(presentation: PLYPresentation) = launch {
        // Returns the launched Job. Nothing happens when the view is detached or a presentation is
        // already loaded; refreshPresentation clears viewLoaded to allow a rebuild.
        if (!isAttachedToWindow) return@launch
        if (viewLoaded) return@launch

        val content = findViewById<FrameLayout>(R.id.content)
        content.setBackgroundColor(presentation.backgroundColor.parseColor(Color.WHITE))
        // Clearing the frame first keeps a repeated display from stacking a second component tree.
        content.removeAllViews()

        // child is null when the presentation has no root component or no view could be built for
        // it.
        val child = presentation.root?.let { component ->
            val fentenoView: FentenoView<*>? = getComponentView(content, component)
            fentenoView?.componentView?.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Container views are registered with PLYViewController, which later applies
                // dimensions and selections across them.
                if (fentenoView is ContainerView) {
                    PLYViewController.addContainer(fentenoView)
                }
                content.addView(this)
            }
        }

        // Fallback: if the model has not emitted Loaded within 500 ms, the view marks itself
        // loaded. When child is null this timer is not started and the spinner stays until a
        // Loaded state arrives.
        if (child != null) {
            launch {
                delay(500)
                if (!viewLoaded) onLoaded()
            }
        }

        if (Fenteno.isAnonymous() && PLYViewController.paywallActionHandler == null) {
            PLYLogger.w("Your app is showing paywalls to anonymous users but doesn't listen to Login tapped button event. You shall use `Fenteno.setPaywallActionsInterceptor() to listen to that event and display your login view or identify your user using `Fenteno.userLogin()`")
        }

        // A single retry of the product fetch; labels are refreshed only if products exist after
        // the call returns, otherwise a fetch-failed event is sent.
        if (!PLYProductsManager.hasStoreProducts()) {
            PLYLogger.w("Trying again to retrieve ${PLYStoreManager.getStoreType()} products to purchase")
            Fenteno.allProducts()

            if (PLYProductsManager.hasStoreProducts()) {
                PLYViewController.updateAllLabels()
            } else {
                PLYLogger.w("No products were found in ${PLYStoreManager.getStoreType()} to purchase")
                PLYManager.newEvent(PLYEvent.StoreProductFetchFailed(null))
            }
        }

        if (context.getDeviceType() == "TV") {
            PLYViewController.setupFocus()
        }
    }

    /**
     * Entered from the Loaded state or the 500 ms fallback in display; viewLoaded makes the first
     * caller win.
     */
    private fun onLoaded() {
        if (viewLoaded) return

        // The display start time is kept across nested presentations and is cleared only when the
        // root view is destroyed.
        if (PLYSessionManager.displayedStartedAt == null) {
            PLYSessionManager.displayedStartedAt = getCurrentDate()
        }

        // Set before the delayed block, so a second trigger during the 50 ms wait returns at the
        // guard above.
        this.viewLoaded = true

        launch {
            delay(50)

            // Dimension constraints come first, then the default presentation selection, then the
            // default plan selection, which is applied as a tap.
            PLYViewController.applyDimensionsConstraints()

            val defaultPresentationVendorId =
                PLYViewController.current?.presentation?.defaultPresentationVendorId
            PLYViewController.applySelectedForPresentation(
                componentId = null,
                defaultPresentationVendorId = defaultPresentationVendorId
            )
            val defaultPlanVendorId =
                PLYViewController.current?.presentation?.defaultPlanVendorId
            PLYViewController.applySelectedForPlan(
                componentId = null,
                defaultPlanVendorId = defaultPlanVendorId,
                isTap = true
            )

            PLYViewController.current?.onDisplayed()

            contentLoadingProgress.isGone = true
            findViewById<FrameLayout>(R.id.content).isVisible = true
            // Requesting insets again makes the content and close button inset listeners run now
            // that the content is visible.
            ViewCompat.requestApplyInsets(this@PLYTemplateView)
            val closeButton = findViewById<ImageView>(R.id.buttonCloseTemplate)
            // Shown only if the presentation enables it and the properties do not turn it off; see
            // displayCloseButton.
            closeButton?.isVisible = displayCloseButton()
            closeButton?.imageTintList = ColorStateList.valueOf(PLYViewController.current?.presentation?.closeButtonColor.parseColor(Color.BLACK))
            // The close button's top margin follows the top system inset, keeping it below the
            // status bar.
            closeButton?.setOnApplyWindowInsetsListener { _, insets ->
                val topInset = insets.systemWindowInsetTop
                val params = closeButton.layoutParams as FrameLayout.LayoutParams
                params.topMargin = topInset
                closeButton.layoutParams = params
                insets
            }
            closeButton?.setOnClickListener {
                PLYViewController.processAction(PLYPresentationAction.CLOSE, PLYPresentationActionParameters())
            }

            // The viewed event reports the network request duration recorded by
            // PLYPresentationManager.
            PLYManager.newEvent(PLYEvent.PresentationViewed(PLYPresentationManager.networkRequestDuration))

            this@PLYTemplateView.isLoaded = true
            // The model is told that loading finished only after the content is revealed and the
            // viewed event is sent.
            model.onPresentationLoaded(true)
        }
    }

    fun setReady(isReady: Boolean) {
    }

    /**
     * Opens the placement id in a new PLYActivity on top of this one. On TV, focus is first
     * blocked here so that keys go to the new screen; restoreState turns focus back on.
     */
    private fun openPresentation(id: String) {
        if (!this.isAttachedToWindow) return

        if (context.isTV()) {
            this.isFocusable = false
            this.isFocusableInTouchMode = false
            this.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        }

        PLYViewController.current?.onHidden()
        PLYStoreManager.updateState(State.Empty)

        // Without a host activity, nothing is started, but the presentation has already been
        // marked hidden and the store state reset.
        context.getActivity()?.let { activity ->
            val displayMode = arguments?.getString("displayMode") ?: PLYPresentationDisplayMode.DEFAULT.name

            // valueOf throws IllegalArgumentException if the "displayMode" argument is not a
            // constant name; the close button colour is passed on as the new screen's progress
            // colour.
            activity.startActivity(
                PLYActivity.newIntent(
                    context = context,
                    properties = PLYActivity.Properties(
                        placementId = id,
                        displayMode = PLYPresentationDisplayMode.valueOf(displayMode),
                        backgroundColor = PLYViewController.current?.presentation?.backgroundColor,
                        progressColor = PLYViewController.current?.presentation?.closeButtonColor,
                    )
                )
            )
        }
    }

    /**
     * Called from init with a possibly cached presentation and from a RefreshPresentation state
     * with null.
     */
    private suspend fun refreshPresentation(presentation: PLYPresentation?) {
        // Clearing the flag allows display to rebuild the content for the new result.
        viewLoaded = false

        if (isAttachedToWindow) {
            findViewById<FrameLayout>(R.id.content).isInvisible = true
            contentLoadingProgress.isVisible = true
        }

        val displayMode = arguments?.getString("displayMode") ?: PLYPresentationDisplayMode.DEFAULT.name
        // A given presentation wins; otherwise the "template" argument is used as the placement
        // id. A null fetch result ends the refresh with the spinner still shown.
        val result = presentation ?: model.getPresentation(
            placementId = arguments?.getString("template"),
            displayMode = PLYPresentationDisplayMode.valueOf(displayMode)
        ) ?: return

        // Each plan of the presentation is registered with PLYEvent, so events can report
        // purchasable plans; onViewDestroyed clears that list at the root.
        val plans = PLYPresentationManager.fetchAllPlans(result)
        plans.forEach {
            PLYEvent.addPlan(it)
        }

        // Registers the presentation only once per id. Callbacks missing from the new properties
        // are copied from a "temporary_presentation_id" entry, which is then removed. For example,
        // a temporary entry holding result handler H gives H to the new entry; with no temporary
        // entry, the callbacks stay as PresentationProperties built them.
        if (PLYViewController.presentations[result.id] == null) {
            PLYViewController.presentations["temporary_presentation_id"].let { previousPresentationProperties ->
                val properties = PresentationProperties(result)
                properties.callbackPaywallClose = properties.callbackPaywallClose ?: previousPresentationProperties?.callbackPaywallClose
                properties.callbackPaywallLoaded = properties.callbackPaywallLoaded ?: previousPresentationProperties?.callbackPaywallLoaded
                properties.callbackResultHandler = properties.callbackResultHandler ?: previousPresentationProperties?.callbackResultHandler
                PLYViewController.presentations[result.id] = properties
                PLYViewController.currentPresentationId = result.id

                PLYViewController.presentations.remove("temporary_presentation_id")
            }
        }

        // These fields give later events their presentation, placement, audience, content and A/B
        // test context until the root view clears them.
        PLYEvent.displayedPresentation = result.vendorId
        PLYEvent.placementVendorId = result.placementVendorId
        PLYEvent.audienceVendorId = result.audienceVendorId
        PLYEvent.contentId = PLYStoreManager.getContentId()
        PLYEvent.abTestVendorId = result.abTestVendorId
        PLYEvent.abTestVariantVendorId = result.abTestVariantVendorId
        PLYPresentationManager.cachedPresentation = result

        // The vendor id is stored so onSaveInstanceState can save it and a recreated view can find
        // the cached presentation again.
        model.properties = model.properties?.copy(presentationId = result.vendorId)

        if (isAttachedToWindow) {
            display(result)
        }
    }

    /**
     * Shows a change-plan dialog with name inserted into the message. Confirming stores planToBuy,
     * which onViewDestroyed passes to the result handler, and starts the purchase; cancelling
     * calls onCancelled. Without an activity it returns without calling onCancelled.
     */
    fun confirmPurchase(name: String?, plan: PLYPlan, onCancelled: (() -> Unit)?) {
        val activity = context.getActivity() ?: return

        AlertDialog.Builder(activity)
            .setTitle(
                plyString(
                    context,
                    R.string.ply_modal_change_plan_different_store_title,
                )
            )
            .setMessage(
                String.format(
                    plyString(
                        context,
                        R.string.ply_modal_change_plan_different_store_content,
                    ),
                    name
                )
            )
            .setPositiveButton(
                plyString(
                    context,
                    R.string.ply_modal_change_plan_different_store_continue_button,
                )
            ) { dialogInterface: DialogInterface, _: Int ->
                if (!activity.isFinishing) {
                    PLYViewController.planToBuy = plan
                    PLYManager.purchase(activity, plan)
                } else {
                    PLYLogger.e("No activity found as host of Fenteno paywall view")
                }
                dialogInterface.dismiss()
            }
            .setNegativeButton(
                plyString(
                    context,
                    R.string.ply_modal_change_plan_different_store_cancel_button,
                )
            ) { dialogInterface: DialogInterface, _: Int ->
                onCancelled?.invoke()
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    private fun displayAlert(message: PLYAlertMessage, action: (() -> Unit)?) {
        // Alerts are dropped while the view is detached or not visible.
        if (!isAttachedToWindow || this.visibility != View.VISIBLE) {
            return
        }

        // When an app listener is set, it receives the alert instead of the built-in dialog and
        // the progress is hidden; action is not invoked on this path.
        Fenteno.uiListener?.let {
            model.hideProgress()
            Fenteno.uiListener?.onAlert(message)
        } ?: run {
            val context = context
            displayMessage(
                title = plyString(context, message.titleKey),
                message = message.contentMessage ?: plyString(context, message.contentKey),
                positiveString = plyString(context, message.buttonKey),
            ) {
                // Checked again at click time, because the view can detach or hide while the
                // dialog is open.
                if (!isAttachedToWindow || this.visibility != View.VISIBLE) {
                    return@displayMessage
                }

                action?.invoke()
            }
        }
    }

    /**
     * Builds a non-cancelable dialog, so only the positive button closes it; its label falls back
     * to the platform OK string.
     */
    private fun displayMessage(
        title: String,
        message: String,
        positiveString: String? = null,
        action: (() -> Unit)? = null,
    ) {
        val activity = context.getActivity() ?: return

        if (!isAttachedToWindow) {
            return
        }

        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)

        builder.setPositiveButton(
            positiveString ?: plyString(context, android.R.string.ok)
        ) { dialogInterface: DialogInterface, _: Int ->
            action?.invoke()
            dialogInterface.dismiss()
        }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * A null properties object counts as allowed. For example, isCloseButtonVisible true with
     * properties null gives null != false, which is true, so the button shows.
     */
    private fun displayCloseButton(): Boolean = PLYViewController.current?.presentation?.isCloseButtonVisible == true && model.properties?.displayCloseButton != false

    /////////////////////////////////////////////////////////////////
    // onSaveInstanceState
    /////////////////////////////////////////////////////////////////
    override fun onSaveInstanceState(): Parcelable {
        // The state is written into the static companion field as well as returned, so init,
        // onAttachedToWindow and onPause in this or a new instance can read it.
        val superParcelable = super.onSaveInstanceState()

        savedState = SavedState(
            superParcelable,
            backgroundColor = PLYViewController.current?.presentation?.backgroundColor,
            progressColor = PLYViewController.current?.presentation?.closeButtonColor,
            presentationId = model.properties?.presentationId
        )

        return savedState as SavedState
    }

    /**
     * Undoes the focus blocking from openPresentation on TV, then tells the current presentation
     * it is displayed again.
     */
    fun restoreState() {
        if (!isAttachedToWindow) return

        if (context.isTV()) {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = FOCUS_AFTER_DESCENDANTS
            requestFocus()
        }
        PLYViewController.current?.onDisplayed()
    }

    /////////////////////////////////////////////////////////////////
    // SavedState
    /////////////////////////////////////////////////////////////////
    class SavedState(
        val parcelable: Parcelable?,
        val backgroundColor: String?,
        val progressColor: String?,
        val presentationId: String?,
    ) : BaseSavedState(parcelable) {
        override fun describeContents() = 0

        /**
         * The write order (super state, background, progress, presentation id) must match the read
         * order in createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(parcelable, flags)
            out.writeString(backgroundColor)
            out.writeString(progressColor)
            out.writeString(presentationId)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) =
                SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

            /**
             * Creates an array of null entries of the requested size, as the Parcelable.Creator
             * contract expects.
             */
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }

    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        // Order matters: the model is destroyed and job cancelled before onViewDestroyed, so its
        // cleanup work uses GlobalScope rather than this scope.
        model.destroy()
        job.cancel()
        onViewDestroyed()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Shared by all instances: written in onSaveInstanceState, read in init,
         * onAttachedToWindow and onPause, and cleared in onAttachedToWindow.
         */
        var savedState: SavedState? = null
    }
}
