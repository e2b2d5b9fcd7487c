/*
 * Routes one AppJS event, by its method name, to the matching action on the base view controller.
 * Most branches launch a coroutine in the controller's scope, so execute returns before that work
 * runs or finishes. The startWebtraffic, close, startOMSession, setTrampoline and useCustomClose
 * branches act directly on the calling thread. Args are passed on unparsed except by
 * setOrientationProperties (JSON), useCustomClose (boolean, adding or removing a small close view
 * and its friendly-obstruction registration) and setTrampoline (Trampoline.parse).
 */
package activity.coroutines

import android.view.View
import android.widget.RelativeLayout
import app.ads.ColorUtils2
import app.cylalix.FriendlyObstructionController
import com.facebook.internal.d0_2
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.a_2
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.iab.omid.library.jungroup.adsession.g_2 as FriendlyObstructionPurpose
import com.pelteno.qr.scanner.R
import ad.model.AppEvent
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.trampoline.Trampoline

/**
 * Handle events dispatched from the AppJS.
 */
class JsEventTask (
    private val baseController : HyprMXBaseViewController,
    private val event: AppEvent
) {
    suspend fun execute() {
        // The cast assumes an AppJsEvent; any other AppEvent subtype throws ClassCastException
        // here before any branch runs.
        when ((event as AppEvent.AppJsEvent).method) {
            "presentDialog" -> {
                val data = event.args
                baseController.launch { PresentDialogJob(data, baseController, null).invokeSuspend(Unit) }
            }
            "adDidComplete" -> {
                baseController.launch { baseController.adDidComplete() }
            }
            "open" -> {
                val url = event.args
                baseController.launch { baseController.open(url) }
            }
            "startWebtraffic" -> {
                baseController.L(event.args)
            }
            "abort" -> {
                val errorMessage = event.args
                baseController.launch { baseController.abort(errorMessage) }
            }
            "close" -> {
                baseController.A(a_2.MRAID_CLOSE)
            }
            "setOrientationProperties" -> {
                val data = event.args
                // Parsing happens outside the launched coroutine, so malformed args throw
                // JSONException out of execute. Missing keys fall back to defaults: args
                // {"allowOrientationChange":true} give true and an empty forceOrientationChange.
                val jsonObject =  JSONObject(data)
                val allowOrientationChange = jsonObject.optBoolean("allowOrientationChange", false)
                val forceOrientationChange = jsonObject.optString("forceOrientationChange", "")
                baseController.launch {
                    SetOrientationJob(forceOrientationChange, baseController, allowOrientationChange).execute()
                }
            }
            "payoutComplete" -> {
                baseController.launch { baseController.payoutComplete() }
            }
            "closeAd" -> {
                // CloseAdCoroutine is invoked as a function, receiving the launched coroutine's
                // scope.
                baseController.launch { CloseAdCoroutine(baseController)(this) }
            }
            "pageReady" -> {
                baseController.launch { PageReadyJob(baseController, null).invokeSuspend(Unit) }
            }
            "endOMSession" -> {
                baseController.launch { EndOmSessionJob(baseController, null).invokeSuspend(Unit) }
            }
            "startOMSession" -> {
                baseController.J(event.args)
            }
            "useCustomClose" -> {
                // String.toBoolean is true only for "true" in any letter case; "1", "yes" or an
                // empty string take the removal branch.
                if (event.args.toBoolean()) {
                    // Skipping when a view with this id already exists keeps at most one such
                    // view; the return ends execute entirely.
                    if (baseController.Q().findViewById<View>(R.id.hyprmx_custom_close) != null) {
                        HyprMXLog.d("Custom close already enabled.")
                        return
                    }
                    // A 1x1 view in the top right corner acts as the close button.
                    val closeButton = View(baseController.c).apply {
                        this.id = R.id.hyprmx_custom_close
                        setOnClickListener(
                            d0_2(baseController)
                        )
                        // The view is 1dp square, offset 15dp from the parent's top and right
                        // edges.
                        val width = ColorUtils2.dpToPx(1, baseController.P())
                        val height = ColorUtils2.dpToPx(1, baseController.P())
                        val params = RelativeLayout.LayoutParams(width, height).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            setMargins(
                                0,
                                ColorUtils2.dpToPx(15, baseController.c),
                                ColorUtils2.dpToPx(15, baseController.c),
                                0
                            )
                        }
                        // The view is attached inside apply, so it is already in the layout before
                        // the registration below and stays there even if that step returns early.
                        baseController.Q().addView(this, params)
                    }
                    // A null k returns without registering the view; a k of another type throws
                    // ClassCastException.
                    with ((baseController.k ?: return) as FriendlyObstructionController) {
                        addFriendlyObstruction(
                            closeButton, FriendlyObstructionPurpose.CLOSE_AD, "1x1 Close Ad Tracking Pixel"
                        )
                    }
                } else {
                    // With no view carrying the custom close id, the toggle-off request does
                    // nothing.
                    val closeButton = baseController.Q().findViewById<View>(R.id.hyprmx_custom_close)
                        ?: return
                    baseController.Q().removeView(closeButton)
                    with ((baseController.k ?: return) as FriendlyObstructionController) {
                        // The main-thread assertion runs before the obstruction record is touched.
                        threadAssert.runningOnMainThread()
                        try {
                            // With no recorded session nothing is unregistered; an
                            // IllegalArgumentException is logged and not rethrown, and the view
                            // stays removed.
                            obstructionRecord?.removeFriendlyObstruction(closeButton)
                        } catch (exception: IllegalArgumentException) {
                            HyprMXLog.e("Error removing registered obstruction with error msg - ${exception.localizedMessage}")
                        }
                    }
                }
            }
            "setTrampoline" -> {
                val data = event.args
                HyprMXLog.d("setTrampoline called from AppJS")
                val newTrampoline = Trampoline.parse(data)
                baseController.I(newTrampoline.url)
                baseController.O = newTrampoline
            }
            else -> {
                // Unknown/unsupported events are just logged then ignored.
                HyprMXLog.e("Unknown JS Interface event received: ${event.method}")
            }
        }
    }
}
