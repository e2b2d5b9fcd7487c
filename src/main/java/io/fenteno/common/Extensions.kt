package io.fenteno.common

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

/** The activity behind this context, unwrapping context wrappers, or null when there is none. */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/** "TV" on a television, "PHONE" on anything else. */
fun Context.getDeviceType(): String = if (isTV()) "TV" else "PHONE"

fun Context.isTV(): Boolean =
    (getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

/** A string of the paywall's own texts. */
fun plyString(context: Context, id: Int): String = context.getString(id)
