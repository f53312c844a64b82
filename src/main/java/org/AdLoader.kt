/*
 * Loads ads per slot name, with one loader for each slot. A load filters the slot's units and
 * walks them in order. A unit that can't be built, or that fails, hands over to the next one. When
 * the list runs out, another round starts after retryInterval, until maxTryCount rounds have
 * passed. The first ad that loads is stored and leaves once: to the waiting callback through
 * hand(), or to a later getAd() or loadAdAsync(). init() must run before any loadAdAsync, because
 * that call reads delegate before anything else.
 */
package org

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdSize

/**
 * The one loader of an ad slot. It tries the slot's units in order, keeps the first ad that loads
 * and hands it over once: to the waiting callback, or later through getAd().
 */
class AdLoader private constructor(private val slot: String) {
    private var adSize: AdSize? = null
    private var loadedAd: Ad? = null
    /**
     * Only the latest callback is kept; one passed earlier during the same load gets no answer
     * from this loader.
     */
    private var waiting: AdCallback? = null
    /**
     * Set for the whole walk through the units, across rounds and retries; a call meanwhile only
     * records its callback and starts nothing.
     */
    private var loading = false
    private val handler = Handler(Looper.getMainLooper())

    fun setAdSize(size: AdSize): AdLoader {
        adSize = size
        return this
    }

    fun preload(context: Context) {
        loadAdAsync(context, AdLoadConfig(), null)
    }

    fun loadAdAsync(context: Context, tryCount: Int, timeout: Long, callback: AdCallback?) {
        loadAdAsync(context, AdLoadConfig().apply {
            maxTryCount = tryCount.toLong()
            loadTimeOut = timeout
        }, callback)
    }

    fun loadAdAsync(context: Context, config: AdLoadConfig, callback: AdCallback?) {
        if (delegate.isAdSuppressed(slot) || !AdFlags.enabled) {
            callback?.onError("Ads are off for $slot")
            return
        }
        // Checked after the off switches, so a stored ad is held back while ads are off; a null
        // callback, as from preload(), leaves the ad stored.
        if (loadedAd != null) {
            callback?.let { hand(it) }
            return
        }
        if (callback != null) waiting = callback
        if (loading) return
        // With no units left, the walk reaches the end-of-round branch at once; with maxTryCount 1
        // that is an immediate no-fill error.
        val units = delegate.getAdList(slot).filter {
            adConfig.isNetworkEnabled(it.type) && (config.adTypes == null || it.type in config.adTypes)
        }
        loading = true
        tryUnit(context, config, units, 0, 1)
    }

    /**
     * round counts from 1. Example: maxTryCount 3 and two failing units give rounds 1, 2 and 3,
     * two tries each, retryInterval apart, and only the end of round 3 reports no fill.
     */
    private fun tryUnit(context: Context, config: AdLoadConfig, units: List<AdUnit>, index: Int, round: Long) {
        if (index >= units.size) {
            if (round < config.maxTryCount) {
                handler.postDelayed({ tryUnit(context, config, units, 0, round + 1) }, config.retryInterval)
            } else {
                loading = false
                waiting?.onError("No fill for $slot")
                waiting = null
            }
            return
        }
        val unit = units[index]
        val ad = createAd(context, unit)
        // An unknown type, or a promoted app ignored for this slot, is skipped within the same
        // round.
        if (ad == null) {
            tryUnit(context, config, units, index + 1, round)
            return
        }
        ad.setPlacement(slot)
        if (config.loadTimeOut > 0) ad.timeoutMillis = config.loadTimeOut
        ad.trackLoad()
        ad.loadAd(context, context.resources.configuration.orientation, object : AdCallback {
            // A late answer after a timeout or an error belongs to a unit already given up.
            private var done = false

            override fun onAdLoaded(ad: Ad) {
                if (done) return
                done = true
                loading = false
                loadedAd = ad
                waiting?.let { hand(it) }
            }

            // done stops a second failure report for the same unit from starting a second,
            // parallel walk.
            override fun onError(error: String) {
                if (done) return
                done = true
                AdLog.debug("$slot ${unit.type} failed: $error")
                tryUnit(context, config, units, index + 1, round)
            }

            override fun onAdListLoaded(ads: List<Ad>) {}
            override fun onAdClicked(ad: Ad) {
                Tracker.trackClick(slot, ad.format, ad.adUnitId)
            }
            override fun onAdImpression(ad: Ad) {}
            override fun onAdClosed(ad: Ad) {}
        })
    }

    private fun createAd(context: Context, unit: AdUnit): BaseAd? {
        return when (unit.type) {
            "fb" -> BannerAd(context, unit.id, bannerSize())
            "adm_reward" -> RewardedVideoAd(context, unit.id)
            "pl" -> if (PoleNativeAd.isIgnored(context, slot, unit.id)) null else PoleNativeAd(unit.id)
            else -> null
        }
    }

    /**
     * Maps the height from setAdSize onto a banner size: 250 or more gives the rectangle, 90 to
     * 249 the 90 banner, less or unset the 50 banner; a height of 100 gives BANNER_HEIGHT_90.
     */
    private fun bannerSize(): com.facebook.ads.AdSize {
        val height = adSize?.height ?: 0
        return when {
            height >= 250 -> com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250
            height >= 90 -> com.facebook.ads.AdSize.BANNER_HEIGHT_90
            else -> com.facebook.ads.AdSize.BANNER_HEIGHT_50
        }
    }

    /**
     * Going through getAd() empties the store as the ad is handed over; with nothing stored,
     * waiting stays set.
     */
    private fun hand(callback: AdCallback) {
        val ad = getAd() ?: return
        waiting = null
        callback.onAdLoaded(ad)
    }

    fun isAdReady(): Boolean {
        return loadedAd != null
    }

    /**
     * Hands the loaded ad over once; null when none is ready.
     */
    fun getAd(): Ad? {
        val ad = loadedAd
        loadedAd = null
        return ad
    }

    /**
     * Decides per slot whether ads are suppressed and which units it has.
     */
    interface Delegate {
        /**
         * True when the slot's ads are suppressed.
         */
        fun isAdSuppressed(slot: String): Boolean

        fun getAdList(slot: String): List<AdUnit>
    }

    companion object {
        const val LOAD_STRATEGY = 0

        @JvmField
        val defaultNetworks = setOf(
            "fb", "fb_interstitial", "fb_reward", "adm", "ab_banner", "ab_interstitial", "adm_reward",
            "mp", "mp_banner", "mp_interstitial", "ir_interstitial", "ir_reward", "pl"
        )

        /**
         * The unit types that give a view for a slot's container.
         */
        val defaultAdTypes = listOf("fb", "pl")
        val defaultTestIds = listOf<String>()

        /**
         * The formats of full-screen ads, whose impressions restart the full ad interval.
         */
        val fullScreenSources = setOf("adm_reward")
        var backFillEnabled = false

        private lateinit var delegate: Delegate
        private lateinit var adConfig: AdConfig2
        /**
         * Loaders are never removed, so a stored ad outlives the screen that asked for it.
         */
        private val loaders = HashMap<String, AdLoader>()

        fun init(delegate: Delegate, context: Context, config: AdConfig2) {
            this.delegate = delegate
            adConfig = config
        }

        @JvmStatic
        fun getInstance(slot: String, context: Context): AdLoader {
            return loaders.getOrPut(slot) { AdLoader(slot) }
        }
    }
}
