/*
 * Runs the ad setup on the app. It checks which ads appear in the chat and history tabs and how
 * ad-free mode and the timed no-ad window suppress slots. It also covers the rules for full-screen
 * ads, the loader's fall-through, retries, timeouts and one-time hand-over, and the ignore period
 * of the app's own native ad. Further tests cover event names and which networks the ad config
 * enables. Loads go through load(), whose Recorder collects what the slot's loader hands back.
 */
package winter.whatsapp.openchat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.Ad
import org.AdCallback
import org.AdConfig2
import org.AdLoadConfig
import org.AdLoader
import org.AppPrefs
import org.HistoryFragment
import org.OpenChatFragment
import org.PoleNativeAd
import org.RewardedVideoAd
import org.Tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import winter.whatsapp.openchat.ui.MainActivity

class AdsTest : AppTestBase() {
    private val app: Context get() = OpenChatApp.appContext

    /**
     * Keeps every ad and error in arrival order, so a test can check that exactly one answer came
     * back.
     */
    private class Recorder : AdCallback {
        val ads = ArrayList<Ad>()
        val errors = ArrayList<String>()
        override fun onAdLoaded(ad: Ad) { ads += ad }
        override fun onError(error: String) { errors += error }
        override fun onAdListLoaded(ads: List<Ad>) {}
        override fun onAdClicked(ad: Ad) {}
        override fun onAdImpression(ad: Ad) {}
        override fun onAdClosed(ad: Ad) {}
    }

    /**
     * Each call gets a fresh Recorder but the slot's single shared loader, so loader state carries
     * over between calls in one test.
     */
    private fun load(slot: String, config: AdLoadConfig = AdLoadConfig()) =
        Recorder().also { AdLoader.getInstance(slot, app).loadAdAsync(app, config, it) }

    private fun prefs() = app.getSharedPreferences("pref_status_saver", Context.MODE_PRIVATE)

    /**
     * single() fails the test unless exactly one fragment of type T is attached.
     */
    private inline fun <reified T : Fragment> adContainer(main: MainActivity): ViewGroup =
        main.supportFragmentManager.fragments.filterIsInstance<T>().single()
            .requireView().findViewById(R.id.ad_container)

    /** Stands for a slow network: the Audience Network answers now queued come [millis] later. */
    private fun delayFacebookAnswers(millis: Long) {
        // Walks the main looper's pending messages from the private mMessages head along each
        // message's next link, collecting those whose runnable class lies in the com.facebook.ads
        // package.
        val head = MessageQueue::class.java.getDeclaredField("mMessages").apply { isAccessible = true }
        val next = Message::class.java.getDeclaredField("next").apply { isAccessible = true }
        var msg = head.get(Looper.getMainLooper().queue) as Message?
        val held = ArrayList<Pair<Handler, Runnable>>()
        while (msg != null) {
            val answer = msg.callback
            if (answer != null && answer.javaClass.name.startsWith("com.facebook.ads.")) held += msg.target to answer
            msg = next.get(msg) as Message?
        }
        // Reposting happens after the walk, so the chain isn't changed while it is being read.
        for ((handler, answer) in held) {
            handler.removeCallbacks(answer)
            handler.postDelayed(answer, millis)
        }
    }

    @Test
    fun chatAndHistoryTabsShowTheirSlotAdsInTheirContainers() {
        val main = launchMain().get()
        val chat = adContainer<OpenChatFragment>(main)
        assertEquals(View.VISIBLE, chat.visibility)
        assertEquals("Test ad home_banner", (chat.getChildAt(0) as TextView).text)

        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idle()
        val history = adContainer<HistoryFragment>(main)
        assertEquals(View.VISIBLE, history.visibility)
        assertEquals("Test ad history_banner", (history.getChildAt(0) as TextView).text)
    }

    @Test
    fun adFreeSuppressesEverySlotWhileTheNoAdWindowSparesRewardSlots() {
        idle()
        // With a window one minute ahead, the home slot fails at once, yet the reward slot still
        // loads.
        prefs().edit().putLong("no_ad_expire_at", System.currentTimeMillis() + 60_000).commit()
        assertEquals(1, load("slot_home_ad").errors.size)
        assertEquals("reward_video", load("slot_reward_ad").ads.single().adUnitId)

        // An expiry one millisecond in the past ends the window, so the home slot loads again.
        prefs().edit().putLong("no_ad_expire_at", System.currentTimeMillis() - 1).commit()
        val afterWindow = load("slot_home_ad")
        idle()
        assertEquals("home_banner", afterWindow.ads.single().adUnitId)

        // ad_free suppresses even the reward slot, which answers with one error and no ad.
        prefs().edit().putBoolean("ad_free", true).commit()
        val reward = load("slot_reward_ad")
        idle()
        assertTrue(reward.ads.isEmpty())
        assertEquals(1, reward.errors.size)
    }

    @Test
    fun fullAdsWaitForTheIntervalAndTheRateDialogAndNeverShowWhenAdsAreOff() {
        assertTrue(OpenChatApp.canShowFullAd())
        // Ten seconds after the last full ad is too soon under the default interval, but enough
        // once the minimum is 5000 ms.
        OpenChatApp.lastFullAdTime = System.currentTimeMillis() - 10_000
        assertFalse(OpenChatApp.canShowFullAd())
        setConfig("conf_full_ad_min_interval", 5_000)
        assertTrue(OpenChatApp.canShowFullAd())

        // With conf_no_full_before_rate on, full ads wait until the rate dialog has been shown
        // once.
        setConfig("conf_no_full_before_rate", true)
        assertFalse(OpenChatApp.canShowFullAd())
        AppPrefs.setRateDialogTimes(1)
        assertTrue(OpenChatApp.canShowFullAd())

        prefs().edit().putLong("no_ad_expire_at", System.currentTimeMillis() + 60_000).commit()
        assertFalse(OpenChatApp.canShowFullAd())
    }

    @Test
    fun aFailingUnitFallsThroughAndAnEmptyRoundIsRetriedUpToMaxTryCountThenReported() {
        // The test expects the "fb" unit with an empty id to fail, so the walk falls through to
        // the "pl" unit in the same round.
        setConfig("slot_home_ad", "fb:,pl:com.example")
        val fallThrough = load("slot_home_ad")
        idle()
        assertEquals("com.example", (fallThrough.ads.single() as PoleNativeAd).adUnitId)

        setConfig("slot_history_ad", "fb:,adm_reward:")
        val failing = load("slot_history_ad", AdLoadConfig().apply { maxTryCount = 3; retryInterval = 1_000 })
        // Counts the history slot's logged load events; each unit tried adds one.
        val tries = { events().count { it.startsWith("slot_history_ad_event {event=load_") } }
        idle()
        // Round one tries both units: 2 events. At 999 ms the retry hasn't fired, and at 1000 ms
        // round two makes 4. Round three at 2000 ms makes 6 and ends in the single error, with no
        // round four.
        assertEquals(2, tries())
        idle(999)
        assertEquals(2, tries())
        idle(1)
        assertEquals(4, tries())
        assertTrue(failing.errors.isEmpty())
        idle(1_000)
        assertEquals(6, tries())
        assertEquals(1, failing.errors.size)
        idle(10_000)
        assertEquals(6, tries())
        assertTrue(failing.ads.isEmpty())
    }

    @Test
    fun aUnitSlowerThanItsTimeoutIsGivenUpAndItsLateAnswerDropped() {
        setConfig("slot_home_ad", "fb:slow,pl:com.example")
        val loader = AdLoader.getInstance("slot_home_ad", app)
        // An 800 ms timeout is shorter than the banner answer held back for 5 s, so at 800 ms the
        // loader moves on to the "pl" unit.
        val timed = load("slot_home_ad", AdLoadConfig().apply { loadTimeOut = 800 })
        delayFacebookAnswers(5_000)
        idle(799)
        assertTrue(timed.ads.isEmpty())
        idle(1)
        assertEquals("com.example", timed.ads.single().adUnitId)
        // The held answer arrives late and is dropped: no second ad, and nothing stored for
        // getAd().
        idle(5_000)
        assertEquals(1, timed.ads.size)
        assertNull(loader.getAd())

        // loadTimeOut 0 keeps the banner's own 10 s
        setConfig("slot_history_ad", "fb:slow,pl:com.example")
        // Without loadTimeOut, the banner gives up only at its own 10 s, so the pl ad arrives
        // exactly then.
        val own = load("slot_history_ad")
        delayFacebookAnswers(20_000)
        idle(9_999)
        assertTrue(own.ads.isEmpty())
        idle(1)
        assertEquals("com.example", own.ads.single().adUnitId)
    }

    @Test
    fun aKeptAdIsHandedOverOnceAndAtOnceToALaterCallback() {
        val loader = AdLoader.getInstance("slot_history_ad", app)
        // With no callback waiting, preload() stores the ad; the next load() gets it at once and
        // leaves nothing behind.
        loader.preload(app)
        idle()
        assertTrue(loader.isAdReady())
        assertEquals("history_banner", load("slot_history_ad").ads.single().adUnitId)
        assertNull(loader.getAd())

        // Taken through getAd(), the ad is gone after one call and isAdReady() turns false.
        loader.preload(app)
        idle()
        assertEquals("history_banner", loader.getAd()!!.adUnitId)
        assertNull(loader.getAd())
        assertFalse(loader.isAdReady())
    }

    @Test
    fun anIgnoredPoleAdStaysOutOfItsSlotUntilTheTimePasses() {
        setConfig("slot_exit_dialog_ad", "pl:com.example")
        setConfig("slot_home_ad", "pl:com.example")
        // The ignore is keyed by slot and unit id, so the same promoted app still loads in
        // slot_home_ad.
        PoleNativeAd("com.example").ignoreFor(app, "slot_exit_dialog_ad", 60_000)
        assertEquals(1, load("slot_exit_dialog_ad").errors.size)
        assertEquals(1, load("slot_home_ad").ads.size)
        // an ignore that ended a second ago
        PoleNativeAd("com.example").ignoreFor(app, "slot_exit_dialog_ad", -1_000)
        assertEquals("com.example", load("slot_exit_dialog_ad").ads.single().adUnitId)
    }

    @Test
    fun impressionsAreLoggedPerSlotAndFormatAndOnlyFullScreenOnesRestartTheInterval() {
        val main = launchMain().get()
        // the whole event name is shortened, format included
        assertTrue(events().contains("slot_home_ad_imp_fbiab_bnr {detail=home_banner}"))
        // A banner impression leaves lastFullAdTime at 0.
        assertEquals(0L, OpenChatApp.lastFullAdTime)

        val reward = AdLoader.getInstance("slot_reward_ad", app).getAd() as RewardedVideoAd
        val before = System.currentTimeMillis()
        // The test expects the resume to log the reward impression and, as a full-screen source,
        // to set lastFullAdTime within this call, which then blocks the next full ad.
        reward.onActivityResumed(main)
        assertTrue(events().contains("slot_reward_ad_imp_adm_reward {detail=reward_video}"))
        assertTrue(OpenChatApp.lastFullAdTime in before..System.currentTimeMillis())
        assertFalse(OpenChatApp.canShowFullAd())
    }

    @Test
    fun tappingTheHomeBannerLogsAnAdClickWithItsSlotFormatAndUnit() {
        val main = launchMain().get()
        // Clicking the container's first child, the home banner, must log the click last, naming
        // slot, format and unit.
        adContainer<OpenChatFragment>(main).getChildAt(0).performClick()
        assertEquals("app_ad_click {detail=slot_home_ad@fbiab_banner@home_banner, slot=slot_home_ad}", events().last())
    }

    @Test
    fun chanceAndImpressionEventsShortenInterstitialAndBannerInTheirNames() {
        // In the expected names, interstitial becomes full and banner becomes bnr, including
        // inside an impression's format, while the load event's parameter keeps the full format.
        Tracker.track("home_interstitial")
        Tracker.track("top_banner")
        Tracker.trackShow("top_banner", "fbiab_banner", "b1")
        Tracker.trackLoad("fb", "home_interstitial", "fbiab_banner", "b2")
        assertEquals(
            listOf("home_full_chance {}", "top_bnr_chance {}", "top_bnr_imp_fbiab_bnr {detail=b1}",
                "home_full_event {event=load_fb_fbiab_banner}"),
            events().takeLast(4))
        assertEquals(0L, OpenChatApp.lastFullAdTime)
    }

    @Test
    fun adConfigPrunesMoPubWithoutItsIdAndIronSourceWithoutItsIdAndMatchesTagsExactly() {
        val moPub = setOf("mp", "mp_banner", "mp_interstitial")
        val ironSource = setOf("ir_interstitial", "ir_reward")
        // A Builder with no ids leaves out the MoPub and ironSource types; tags match exactly, so
        // "f" is not "fb".
        val bare = AdConfig2.Builder().build()
        assertEquals(AdLoader.defaultNetworks - moPub - ironSource, bare.enabledNetworks)
        assertTrue(bare.isNetworkEnabled("fb"))
        assertFalse(bare.isNetworkEnabled("f"))
        assertFalse(bare.isNetworkEnabled("mp"))

        // Setting only the MoPub id brings back its three types, while the ironSource types stay
        // out.
        val withMoPub = AdConfig2.Builder().setMopubId("mopub-id").build()
        assertEquals(AdLoader.defaultNetworks - ironSource, withMoPub.enabledNetworks)
        // Both groups must be in the defaults, or the subtractions above would prove nothing.
        assertTrue(AdLoader.defaultNetworks.containsAll(moPub + ironSource))
    }
}
