/*
 * Sets up analytics, remote configuration, the ad loader and the local stores when the process
 * starts, and decides when ads may appear. onCreate assigns the shared appContext first and then
 * runs the setup steps in a fixed order. initAds hands AdLoader a delegate that answers
 * suppression and ad-unit queries, and it registers a listener that turns ad events into analytics
 * events. Ad gating combines stored AppPrefs values, remote config values and lastFullAdTime,
 * which the impression callback updates and canShowFullAd reads.
 */
package winter.whatsapp.openchat

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import org.AdConfig2
import org.AdEventListener
import org.AdFlags
import org.AdLoader
import org.AdUnit
import org.AnalyticsLogger
import org.AppConfig
import org.AppPrefs
import org.AppUtils
import org.HistoryStore
import org.LegacyCompat
import org.Logger
import org.MessageStore
import org.RemoteConfig
import org.Tracker
import winter.whatsapp.openchat.utils.RewardInfoFetcher

class OpenChatApp : MultiDexApplication() {
    companion object {
        // do not use before onCreate() has initialized this context.
        @JvmStatic
        lateinit var appContext: Context
            private set
        /**
         * Wall-clock millis of the last full-screen ad impression, held only in memory, so it
         * starts at 0 in each process.
         */
        var lastFullAdTime: Long = 0

        @JvmStatic
        fun shouldShowFullAd(): Boolean {
            return canShowFullAd()
        }

        // true when ads are suppressed for the slot
        fun isSlotSuppressed(slot: String): Boolean {
            if (AppPrefs.isAdFree) return true
            // Reward slots ignore no_ad_expire_at, matched by substring. Example: with
            // no_ad_expire_at one minute ahead and ad_free false, "home_reward" returns false
            // while "home_interstitial" returns true.
            return if ("reward" in slot) {
                false
            } else AppPrefs.noAdExpireAt > System.currentTimeMillis()
        }

        fun canShowFullAd(): Boolean {
            // isAdSuppressed() is true when the empty slot is suppressed, through ad_free or an
            // unexpired no_ad_expire_at. Either case blocks full ads.
            if (isAdSuppressed()) return false
            // Example: with conf_full_ad_min_interval at 60000 and the last full ad 30000 ms ago,
            // 30000 < 60000, so no full ad is allowed.
            if (System.currentTimeMillis() - lastFullAdTime < RemoteConfig.getLong("conf_full_ad_min_interval")) return false
            // When this remote flag is on, full ads wait until getRateDialogTimes reports at least
            // one rate dialog.
            if (RemoteConfig.getBoolean("conf_no_full_before_rate")) {
                return AppPrefs.isRateDialogUsed
            }
            return true
        }


        fun isAdSuppressed(): Boolean {
            return isSlotSuppressed("")
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            LegacyCompat.setEnabled(true)
        }

        // Assigned before every other step, because AppPrefs and the ad callbacks read appContext,
        // and reading the lateinit property earlier throws.
        appContext = this
        FirebaseApp.initializeApp(this)
        AnalyticsLogger.initialize(appContext)
        checkReleaseChannel(appContext)
        // Runs before initAds, which reads conf_ad_back_fill, conf_freq and conf_freq_control from
        // RemoteConfig.
        RemoteConfig.init()
        initAds()
        HistoryStore.getInstance().loadQuietly()
        MessageStore.create().load()
    }

    private fun checkReleaseChannel(context: Context) {
        val channelName = AppUtils.getMetaData(context, "CHANNEL_NAME")
        // Any channel value other than exactly "develop", a null one included, marks the build as
        // release.
        AppConfig.isRelease = channelName != "develop"
        Logger.log("IS_RELEASE_VERSION: " + AppConfig.isRelease)
    }

    internal class EventCallbacks : AdEventListener {
        override fun logAdChance(slot: String) {
            // Slot names are shortened in event names. Example: slot "main_interstitial" logs
            // "main_full_chance".
            var event = "${slot}_chance"
            event = event.replace("interstitial", "full")
            event = event.replace("banner", "bnr")
            AnalyticsLogger.logEventWithParams(event, null)
        }

        override fun logAdEvent(slot: String, event: String) {
            var eventName = "${slot}_event"
            eventName = eventName.replace("interstitial", "full")
            eventName = eventName.replace("banner", "bnr")
            val params = Bundle()
            params.putString("event", event)
            AnalyticsLogger.logEventWithParams(eventName, params)
        }

        override fun logAdClick(slot: String, source: String, id: String) {
            val params = Bundle()
            params.putString("slot", slot)
            params.putString("detail", "$slot@$source@$id")
            AnalyticsLogger.logEventWithParams("app_ad_click", params)
        }

        override fun logAdImpression(slot: String, source: String, id: String) {
            // Stamping full-screen impressions here is what feeds the minimum-interval check in
            // canShowFullAd.
            if (source in AdLoader.fullScreenSources) {
                lastFullAdTime = System.currentTimeMillis()
            }

            // The replacements run on the whole name, source included: slot "home_banner" with
            // source "x" logs "home_bnr_imp_x".
            var eventName = "${slot}_imp_$source"
            eventName = eventName.replace("interstitial", "full")
            eventName = eventName.replace("banner", "bnr")
            val params = Bundle()
            params.putString("detail", id)
            AnalyticsLogger.logEventWithParams(eventName, params)
        }
    }

    internal class AdCallbacks : AdLoader.Delegate {
        override fun isAdSuppressed(slot: String): Boolean {
            return isSlotSuppressed(slot)
        }

        override fun getAdList(slot: String): List<AdUnit> {
            return RemoteConfig.getAdUnits(slot)
        }
    }

    private fun initAds() {
        AdLoader.backFillEnabled = RemoteConfig.getBoolean("conf_ad_back_fill")
        val builder = AdConfig2.Builder()
        builder
            .setAdmId("YOUR_ADMOB_APP_ID")
            .setMopubId("YOUR_MOPUB_ID")
            .setPlacement(RemoteConfig.getString("conf_freq"), RemoteConfig.getLong("conf_freq_control").toInt())

        AdLoader.init(AdCallbacks(), appContext, builder.build())
        AdFlags.enabled = true
        AdFlags.debugMode = false
        RewardInfoFetcher.getInstance(this).fetch()
        Tracker.setListener(EventCallbacks())
    }
}
