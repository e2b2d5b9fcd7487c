/*
 * Keeps two in-memory maps, ad entries by ad id and asset entries by the MD5 of their media URL,
 * and persists each map as a JSON journal through its own serializer. initialize must run first:
 * it initializes the disk cache helper, reads both journals on the IO-backed context, replaces the
 * maps on the main thread, and then sets each asset's cacheComplete by comparing its recorded
 * length with the cached file. Methods that change a map then rewrite the affected journal from
 * the full map. Coroutines started in this scope are children of supervisorJob, so
 * cancelDownloads(null) can cancel all of them, while downloadJobs lets one ad's job be cancelled
 * by id.
 */
package app.preload

import android.content.Context
import app.error.ErrorReporter
import cache.AdCacheEntry
import cache.AssetCacheEntry
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXErrorType.HYPRErrorTypeCacheJournal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import network.NetworkController
import org.json.JSONObject
import app.media2.CacheJournalSerializer
import app.media2.CacheJournalStore
import java.io.File
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class CacheController(
    internal val clientErrorController: ErrorReporter,
    private val appContext: Context,
    networkController: NetworkController,
    internal val diskLruCacheHelper: DiskCacheHelper = DiskLruCacheHelperImpl(appContext),
    private val adCacheSerializer: CacheJournalSerializer = CacheJournalStore(
        "hyprmx_cache_journal_internal_vast",
        clientErrorController
    ),
    private val assetCacheSerializer: CacheJournalSerializer = CacheJournalStore(
        "hyprmx_cache_journal_internal_asset",
        clientErrorController
    ),
    scope: CoroutineScope,
    private val assert: ThreadAssert,
    private val supervisorJob: Job = SupervisorJob()
) : CacheManager, CoroutineScope {

    companion object {
        /**
         * Hex-encoded MD5 of the given URL, used as the asset cache key.
         */
        fun md5(url: String): String {
            // Each digest byte becomes two lowercase hex digits, so every key is 32 characters,
            // and the same URL always gives the same key.
            val md = MessageDigest.getInstance("MD5")
            return md.digest(url.toByteArray()).joinToString("") {
                "%02x".format(it)
            }
        }
    }

    /**
     * Adding supervisorJob replaces the caller's Job, so a failing child does not cancel its
     * siblings. Dispatchers.IO replaces the caller's dispatcher, so withContext(coroutineContext)
     * moves work off the main thread.
     */
    override val coroutineContext = scope.coroutineContext + supervisorJob + Dispatchers.IO

    internal val coroutineScope = scope

    internal val preloader = VideoCacheManager(appContext, clientErrorController, networkController, diskLruCacheHelper, scope)

    var vastControllerRef: VastControllerRef? = null

    private val mutex = Mutex()

    /**
     * Keyed by ad id. Entries are only read and cancelled here, never removed.
     */
    internal val downloadJobs = ConcurrentHashMap<String, Job>()

    /**
     * Map<adId, AdCacheEntry>
     */
    internal val adCacheMap = ConcurrentHashMap<String, AdCacheEntry>()

    /**
     * Map<MD5 of mediaAssetURL, AssetCacheEntry>
     */
    internal val assetCacheMap = ConcurrentHashMap<String, AssetCacheEntry>()

    /**
     * Initialize cache and journal
     */
    override suspend fun initialize() {
        diskLruCacheHelper.initialize()

        // Each journal is read and turned into a map on the IO-backed context before anything in
        // memory changes.
        val cachedAds = withContext(coroutineContext) {
            val adResult = adCacheSerializer.readJournal(appContext)
            adCacheLoader(adResult)
        }

        val cachedAssets = withContext(coroutineContext) {
            val assetResult = assetCacheSerializer.readJournal(appContext)
            assetCacheLoader(assetResult)
        }

        // initialize must be called from the main thread. The maps are replaced, not merged, so
        // any entries already in memory are dropped.
        assert.runningOnMainThread()
        HyprMXLog.d("setCacheStateToMemory")
        // aggregate maps
        adCacheMap.clear()
        adCacheMap.putAll(cachedAds)
        assetCacheMap.clear()
        assetCacheMap.putAll(cachedAssets)

        // An asset is complete only when its journal length equals the file's byte length. For
        // example, a recorded 1048576 against a 524288-byte file marks it incomplete. A missing
        // file leaves the loaded flag unchanged, and an exception for one asset is logged without
        // stopping the loop.
        withContext(Dispatchers.IO) {
            cachedAssets.entries.forEach { (cacheKey, assetCache) ->
                try {
                    val expectedPath = diskLruCacheHelper.getFilePathDiskCache(md5(assetCache.mediaAssetURL), appContext)
                    val expectedFile = File(expectedPath)
                    if (!expectedFile.exists()) return@forEach

                    if (assetCache.length == expectedFile.length()) {
                        HyprMXLog.d("Marking asset ${assetCache.mediaAssetURL} as cache complete")
                        assetCacheMap[cacheKey]?.apply {
                            cacheComplete = true
                        }
                    } else {
                        HyprMXLog.d("Marking asset ${assetCache.mediaAssetURL} as cache incomplete")
                        // Mark as incomplete
                        assetCacheMap[cacheKey]?.apply {
                            cacheComplete = false
                        }
                    }
                } catch (e: Exception) {
                    HyprMXLog.e("Exception occurred when checking asset cache: ", e)
                }
            }
        }
    }

    override suspend fun commitAd(cacheKey: String, cachedAd: AdCacheEntry) {
        assert.runningOnMainThread()

        // The map is updated before anything is written, so readers see the new entry even if
        // persisting fails.
        adCacheMap[cacheKey] = cachedAd

        val adCacheJSON = JSONObject()
        adCacheJSON.put("url", cachedAd.url)
            .put("identifier", cachedAd.identifier)
            .put("last_parse_date", cachedAd.lastParseDate)
            .put("tag_parse_failures", cachedAd.tagParseFailures)
            .put("tag_download_failures", cachedAd.tagDownloadFailures)
            .put("vastJSONString", cachedAd.vastJSONString)
            .putOpt("mediaAssetURL", cachedAd.mediaAssetURL)
        val serializedCachedAd = adCacheJSON.toString()

        // The single ad's JSON goes to the ad journal first. writeAdsToDisk then serializes the
        // whole map and writes it through the same serializer.
        withContext(Dispatchers.Main) {
            adCacheSerializer.writeToJournal(appContext, serializedCachedAd)
        }

        writeAdsToDisk()
    }

    /**
     * Removes the asset from internal storage and memory.
     *
     * @param asset to remove.
     */
    internal suspend fun removeAssetFromDiskAndCache(
        asset: AssetCacheEntry
    ) = withContext(coroutineContext) {
        // The file is removed first, then the map entry, and then the asset journal is rewritten
        // without that entry.
        removeAssetFromDisk(asset.mediaAssetURL)
        assetCacheMap.remove(md5(asset.mediaAssetURL))
        writeAssetsToDisk()
    }

    override suspend fun cancelDownloads(adId: String?) {
        if (adId == null) {
            HyprMXLog.d("cancelDownloads()")
            HyprMXLog.d("Jobs being cancelled:")
            // A null id means cancel everything. Only the children are cancelled; supervisorJob
            // stays active, so new coroutines can still start in this scope.
            supervisorJob.children.forEach { job ->
                HyprMXLog.d(job.toString())
            }

            supervisorJob.cancelChildren()
            return
        }
        // An unknown id does nothing.
        downloadJobs[adId]?.cancel()
    }

    override suspend fun setAssetIncomplete(mediaAssetURL: String) {
        // The lookup uses the same MD5 key as assetCacheMap. An unknown URL changes nothing and
        // writes no journal.
        val asset = assetCacheMap[md5(mediaAssetURL)]
        if (asset != null) {
            asset.cacheComplete = false
            writeAssetsToDisk()
        }
    }

    override suspend fun clearCache(): Boolean = withContext(Dispatchers.IO) {
        HyprMXLog.d("clearCache")
        // Downloads are cancelled before the maps are cleared, and empty journals are written
        // before the files are deleted. The result reflects only clearAllCache; journal deletion
        // failures are just logged.
        cancelDownloads(null)
        adCacheMap.clear()
        assetCacheMap.clear()
        writeAdsToDisk()
        writeAssetsToDisk()
        val result = diskLruCacheHelper.clearAllCache()
        if (!withContext(Dispatchers.IO) {
                adCacheSerializer.deleteJournal(appContext)
            }) {
            HyprMXLog.e("Error deleting file in internal storage")
        }
        if (!withContext(Dispatchers.IO) {
                assetCacheSerializer.deleteJournal(appContext)
            }) {
            HyprMXLog.e("Error deleting file in internal storage")
        }
        result
    }

    override fun getAssetByAdId(adId: String): AssetCacheEntry? {
        // This is a linear scan. If several assets list the ad, the first in ConcurrentHashMap
        // iteration order wins, and that order is not defined.
        return assetCacheMap.values.firstOrNull {
            it.preloadedOffers.contains(adId)
        }
    }

    override suspend fun getAdCacheState(): Map<String, Boolean> =
        getAds().mapValues { (_, adCacheEntry) ->
            val assetURL = adCacheEntry.mediaAssetURL
            // An ad without a media URL maps to false. A URL missing from assetCacheMap gets a
            // fresh AssetCacheEntry, and that entry's default cacheComplete decides the value.
            val assetCacheEntry: AssetCacheEntry? = assetURL?.let {
                assetCacheMap[md5(it)] ?: AssetCacheEntry(it)
            }
            assetCacheEntry?.cacheComplete ?: false
        }

    override fun getOrCreateAd(adId: String): AdCacheEntry {
        // A newly created entry is not put into adCacheMap by this method.
        return adCacheMap[adId] ?: AdCacheEntry(adId, this)
    }

    override fun getAds(): Map<String, AdCacheEntry> {
        assert.runningOnMainThread()

        // This is a read-only view, not a copy, so later changes to adCacheMap show through it.
        return Collections.unmodifiableMap(adCacheMap)
    }

    override suspend fun writeAdsToDisk(): Unit =
        withContext(coroutineContext) {
            val cacheMap = JSONObject()
            adCacheMap.forEach {
                cacheMap.put(it.key, it.value.serialize())
            }
            val serializedCache = cacheMap.toString()
            // The assertion expects the background thread that the IO dispatcher in
            // coroutineContext provides. A failed write is logged and reported as a cache journal
            // error; it does not throw.
            assert.runningOnBackgroundThread()
            val writeSuccessful = withContext(Dispatchers.IO) {
                adCacheSerializer.writeToJournal(appContext, serializedCache)
            }
            if (writeSuccessful) {
                HyprMXLog.d("Cache Journal saved to file")
            } else {
                HyprMXLog.e("There was an error saving the Ad cache journal")
                clientErrorController.reportError(
                    HYPRErrorTypeCacheJournal,
                    "There was an error saving the Ad cache journal",
                    4
                )
            }
        }

    override suspend fun removeAssetFromDisk(mediaAssetURL: String): Unit =
        withContext(coroutineContext) {
            // Uses the same MD5 key as assetCacheMap, so disk and memory entries line up.
            val cacheKey = md5(mediaAssetURL)
            withContext(this@CacheController.coroutineContext) {
                diskLruCacheHelper.removeFromDiskCache(cacheKey)
            }
        }

    override suspend fun writeAssetsToDisk(): Unit =
        withContext(coroutineContext) {
            val cacheMap = JSONObject()
            assetCacheMap.forEach {
                val json = JSONObject()
                json.put("Length", it.value.length)
                json.put("media_download_failures", it.value.mediaDownloadFailures)
                json.put("LastCacheDate", it.value.lastCacheDate)
                json.put("CacheComplete", it.value.cacheComplete)
                json.put("mediaAssetURL", it.value.mediaAssetURL)
                // wrap turns the preloadedOffers collection into a JSON array. The whole map is
                // then printed with an indent of 2.
                json.put("PreloadedOffers", JSONObject.wrap(it.value.preloadedOffers))
                cacheMap.put(it.key, json)
            }
            val serializedCache = cacheMap.toString(2)

            // trimMargin strips the leading spaces and the margin bar, so the logged text starts
            // with the JSON.
            HyprMXLog.d("writing the following to asset cache\n        |$serializedCache\n      ".trimMargin())
            val writeSuccessful = withContext(Dispatchers.IO) {
                assetCacheSerializer.writeToJournal(appContext, serializedCache)
            }

            if (writeSuccessful) {
                HyprMXLog.d("Cache Journal saved to file")
            } else {
                HyprMXLog.e("There was an error saving the Asset cache journal")
                clientErrorController.reportError(
                    HYPRErrorTypeCacheJournal,
                    "There was an error saving the Asset cache journal",
                    4)
            }
        }

    override fun close() {
        // Only the disk cache helper is closed. Running jobs are not cancelled and no journal is
        // written.
        diskLruCacheHelper.close()
    }
}
