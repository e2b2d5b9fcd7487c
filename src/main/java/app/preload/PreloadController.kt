/*
 * Exposes cache and preload operations to the JavaScript engine, which reaches them through the
 * object registered as "HYPRCacheListener". Most entry points start a coroutine in the supplied
 * scope and return at once, so JavaScript gets no result and never waits for the work. VAST calls
 * read and write ad and asset entries through the cache controller. MRAID calls keep one page hold
 * timer per placement name in the MRAID controller's map. Only resetVastCache returns a value, and
 * it blocks the calling thread to get it.
 */
package app.preload

import android.content.Context
import android.util.DisplayMetrics
import app.ads.ColorUtils2
import app.ads.JsonUtils
import app.error.ErrorReporter
import app.media2.ImageCacheManager
import app.media2.ResultState
import ads.Ad
import ads.MraidAd
import cache.AdCacheEntry as AdCache
import cache.AssetCacheEntry as AssetCache
import js.JsEngine
import com.google.android.play.core.appupdate.e_2
import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The class is itself a CoroutineScope by delegating to coroutineScope, so every bare launch below
 * runs in that scope and stops when that scope is cancelled.
 */
class PreloadController(
    private val jsEngine: JsEngine,
    private val clientErrorController: ErrorReporter,
    private val cacheController: CacheController,
    private val mraidController: MraidController,
    private val imageCacheManager: ImageCacheManager,
    applicationContext: Context,
    displayMetrics: DisplayMetrics = applicationContext.resources.displayMetrics,
    private val width: Int = ColorUtils2.pxToDp(displayMetrics.widthPixels, applicationContext),
    private val height: Int = ColorUtils2.pxToDp(displayMetrics.heightPixels, applicationContext),
    private val coroutineScope: CoroutineScope
) : CoroutineScope by coroutineScope {

    @RetainMethodSignature
    fun cacheVastAssetForOffer(adId: String, assetURL: String, cancelExistingDownloads: Boolean) {
        HyprMXLog.d("cacheVastAssetForOffer adId=$adId cancelExistingDownloads=$cancelExistingDownloads")

        // Cancelling and then caching run in order inside one coroutine, so old downloads for this
        // ad are cancelled before the new asset download starts.
        launch {
            if (cancelExistingDownloads) {
                cacheController.cancelDownloads(adId)
            }

            coroutineScope {
                cacheController.cacheAsset(assetURL, adId)
            }
        }
    }

    @RetainMethodSignature
    fun preloadUIImage(url: String, offerWidth: Int, offerHeight: Int, scale: Float?, precacheMetadata: Boolean?, scaledWidth: Int?, scaledHeight: Int?) {
        // Only the URL is passed on, so the same URL with other sizes or flags ends up as the same
        // cached image.
        launch {
            imageCacheManager.downloadAndCacheImage(url)
        }
    }

    @RetainMethodSignature
    fun preloadPortraitImage(portraitUrl: String, offerWidth: Int, offerHeight: Int, isLandscapeOnly: Boolean?) {
        launch {
            imageCacheManager.downloadAndCacheImage(portraitUrl)
        }
    }

    @RetainMethodSignature
    fun commitVastOffer(adState: String, adId: String) {
        HyprMXLog.d("commitVastOffer offerState=$adState adId=$adId")

        // getString and getInt throw if "identifier", "tag_parse_failures" or
        // "tag_download_failures" is missing or has the wrong type, which ends this coroutine
        // before anything is committed.
        launch {
            val adCache: AdCache = cacheController.getOrCreateAd(adId)
            val json = JSONObject(adState)

            adCache.run {
                identifier = json.getString("identifier")
                url = JsonUtils.optStringOrNull(json, "url")
                lastParseDate = JsonUtils.optStringOrNull(json, "last_parse_date")
                tagParseFailures = json.getInt("tag_parse_failures")
                tagDownloadFailures = json.getInt("tag_download_failures")
                vastJsonString = JsonUtils.optStringOrNull(json, "vastJSONString")
                mediaAssetUrl = JsonUtils.optStringOrNull(json, "mediaAssetURL")

                // update cache directly
                this.cacheController.getAssetByAdId(identifier)?.let { assetCache: AssetCache ->
                    JsonUtils.optStringOrNull(json, "mediaAssetURL")?.also { url ->
                        assetCache.url = url
                    }
                    assetCache.mediaDownloadFailures = json.optInt("media_download_failures", 0)
                }
            }

            cacheController.commitAd(adId, adCache)

            // A second asset update runs only when the state has a media URL. It is keyed by the
            // MD5 of that URL, so ads that share one media URL share one asset entry.
            adCache.mediaAssetUrl?.also { mediaAssetURL ->
                val assetCacheMap = cacheController.assetCacheMap
                val key = CacheController.md5(mediaAssetURL)

                // if this assetURL is already in the assetCacheMap, reuse the AssetCache that exists
                val assetCache = assetCacheMap[key]
                    ?: AssetCache(mediaAssetURL)

                val json2 = JSONObject(adState)

                assetCache.run {
                    // Without a default, optInt still gives 0 when the key is absent, which
                    // matches the count written above.
                    mediaDownloadFailures = json2.optInt("media_download_failures")
                    JsonUtils.optStringOrNull(json2, "mediaAssetURL")?.also {
                        assetCache.url = it
                    }
                }

                // The asset write goes to the IO dispatcher. The ad itself was committed earlier
                // on the scope's own dispatcher.
                withContext(Dispatchers.IO) {
                    cacheController.commitAsset(mediaAssetURL, assetCache)
                }
            }
        }
    }

    @RetainMethodSignature
    fun retrieveVastOffer(adToPreload: String) {
        launch {
            val json = JSONObject(adToPreload)
            val id = json.getString("id")

            val adCache = cacheController.getOrCreateAd(id)

            // optString gives an empty string for a missing key, so a missing tag URL never
            // overwrites the stored one. The ad is committed only when the URL actually changed.
            json.optString("vast_tag_url").let { vastTagUrl ->
                if (vastTagUrl.isNotEmpty() && vastTagUrl != adCache.url) {
                    adCache.url = vastTagUrl

                    cacheController.commitAd(id, adCache)
                }
            }

            val directive = adCache.directive()

            // The offer JSON and the directive are put into the script through their string forms,
            // so the JavaScript callback receives them as literals.
            jsEngine.evaluate("HYPRPreloadController.cachedVastOfferWithDirective($json, $directive)")
        }
    }

    @RetainMethodSignature
    fun removeVastOffer(adId: String) {
        launch {
            withContext(Dispatchers.IO) {
                cacheController.removeAd(adId)
            }
        }
    }

    @RetainMethodSignature
    fun onMraidOfferToPreload(adJSONString: String, placementName: String, offerStartTimeMillis: Long, catalogFrameParams: String) {
        launch {
            val result = Ad.from(adJSONString, true, clientErrorController)
            // Any result other than Success is dropped without notice, and no preload starts.
            if (result is ResultState.Success) {
                val ad = result.value as MraidAd
                val pageTimers = mraidController.pageTimers
                // If the placement already holds an ad with the same preload config id, only the
                // hold timer restarts. For example, holdTimeSeconds 30 becomes 30000 ms. A
                // different ad is removed first, then replaced below.
                pageTimers[placementName]?.apply {
                    // the same ad is already preloaded for this placement, only restart its hold timer
                    if (preloadedView?.preloadConfig?.id == ad.preloadConfig.id) {
                        preloadedView?.also { view ->
                            restartHoldTimer(view.preloadConfig.holdTimeSeconds * 1000)
                        }
                        return@launch
                    }

                    mraidController.removePreloadedMraid(placementName, true)
                }

                val pageTimer = PageHoldTimer(
                    mraidController.appContext,
                    placementName,
                    offerStartTimeMillis,
                    mraidController,
                    PreloadWebView(mraidController.appContext),
                    mraidController.scope
                )
                // The new timer goes into the map before loading starts, so later calls for this
                // placement find it.
                pageTimers[placementName] = pageTimer

                HyprMXLog.d("preloadMraidOffer for placement ${pageTimer.pageId}")

                pageTimer.preloadedView = ad
                pageTimer.paused = false

                val url = ad.url
                pageTimer.restartHoldTimer(ad.preloadConfig.holdTimeSeconds * 1000)
                pageTimer.config.initialize(pageTimer.pageId)
                // The catalog frame parameters go through e_2.f, and the resulting string's bytes
                // become the POST body for the ad URL.
                val postData = e_2.f(catalogFrameParams).toByteArray()
                val webViewClient = PreloadWebViewClient(pageTimer)
                pageTimer.config.webView.postUrl(url, postData)
                pageTimer.config.webViewClient = webViewClient
            }
        }
    }

    @RetainMethodSignature
    fun clearPreloadedMraid(placementName: String) {
        // This runs at once on the calling thread, unlike the launched calls above.
        mraidController.removePreloadedMraid(placementName, true)
    }

    @RetainMethodSignature
    fun resetVastCache(): Boolean {
        HyprMXLog.d("resetVastCache")

        // runBlocking holds the JavaScript caller's thread until clearCache finishes on IO, so its
        // Boolean can be returned directly.
        return runBlocking(Dispatchers.IO) {
            cacheController.clearCache()
        }
    }

    init {
        // Kotlin runs this init block after the property initializers above, so the object is
        // fully built before JavaScript can call into it.
        jsEngine.addJavascriptInterface(this, "HYPRCacheListener")
    }
}
