/*
 * These top-level functions compile into a class named Helpers, so Java callers use
 * Helpers.isValid and Helpers.createEventTracker.
 */
@file:JvmName("Helpers")

package helpers

import app.ads.UrlValidator
import app.error.AnalyticsEventTracker
import js.JsEngine

fun isValid(url: String): Boolean = UrlValidator.isUrl(url)

fun createEventTracker(jsEngine: JsEngine, distributorId: String, userId: String, adType: String) =
    AnalyticsEventTracker(jsEngine, distributorId, userId, adType)
