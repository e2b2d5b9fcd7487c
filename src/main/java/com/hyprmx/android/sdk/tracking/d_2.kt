package com.hyprmx.android.sdk.tracking

/**
 * A tracked web page: its load ends ([b]) with a reason, and it moves between foreground and
 * background ([e]).
 */
interface d_2 {
    fun b(reason: a_2)

    fun e(inForeground: Boolean)

    enum class a_2(@JvmField val b: String) {
        LOADED("loaded"),
        CLOSED("closed"),
        ERROR("error")
    }
}
