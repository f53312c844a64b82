package winter.whatsapp.openchat

import android.content.Context
import org.AdLoader
import org.AppConfig
import org.AppPrefs
import org.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import winter.whatsapp.openchat.ui.MainActivity
import winter.whatsapp.openchat.ui.SplashActivity

class AppTest : AppTestBase() {
    @Test
    fun appStartSetsUpConfigAdsAndStores() {
        assertTrue(AppConfig.isRelease)
        assertEquals(2000, RemoteConfig.getLong("conf_splash_delay"))
        idle()
        // the reward slot was fetched at start
        assertTrue(AdLoader.newInstance("slot_reward_ad", OpenChatApp.appContext).isAdReady())
    }

    @Test
    fun splashOpensMainAndMainShowsTheSplashAd() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(RemoteConfig.getLong("conf_splash_delay"))
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("from_splash", next.getStringExtra("open.chat.whatsapp.directchat.message.extra_from"))
        assertEquals(0, AppPrefs.getLastSplashAd())
        launchMain(next)
        assertTrue(AppPrefs.getLastSplashAd() > 0)
        assertTrue(events().any { it.startsWith("slot_splash_ad_imp_adm_reward") })
    }
}
