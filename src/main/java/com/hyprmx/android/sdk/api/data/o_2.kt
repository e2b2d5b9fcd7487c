package com.hyprmx.android.sdk.api.data

/**
 * One field of the required-info form an offer asks for (its obfuscated name).
 */
open class o_2(val name: String)
