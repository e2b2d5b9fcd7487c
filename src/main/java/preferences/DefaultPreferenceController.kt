/*
 * At construction it registers itself with the script engine, so scripts can read the host app's
 * default shared preferences by key.
 */
package preferences

import android.content.Context
import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.assert_.ThreadAssert
import js.JsEngine
import kotlinx.coroutines.CoroutineScope

/**
 * The host app's default shared preferences, read by scripts (as `HYPRSharedDataController`).
 */
class DefaultPreferenceController(
    private val context: Context,
    jsEngine: JsEngine,
    private val scope: CoroutineScope,
    private val threadAssert: ThreadAssert
) : PreferenceController {
    init {
        jsEngine.addJavascriptInterface(this, "HYPRSharedDataController")
    }

    /**
     * packageName plus _preferences is the file PreferenceManager uses by default. A missing key
     * gives null, and any stored type comes back through toString, so an Int 5 reads as "5".
     */
    @RetainMethodSignature
    fun getSharedValue(key: String): String? =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).all[key]?.toString()
}
