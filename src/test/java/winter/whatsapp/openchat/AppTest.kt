/*
 * End-to-end tests of start-up, the splash hand-off, back navigation with the exit dialog, and the
 * storage permission flow. Each test extends AppTestBase, which clears the app's singletons and
 * config overrides afterwards. Activities are driven through Robolectric controllers, and posted
 * delays fire only when idle advances the main looper; launchMain idles three seconds. Results are
 * read through AppPrefs, AdLoader, ShadowDialog, recorded intents and the analytics log lines.
 */
package winter.whatsapp.openchat

import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import org.AdLoader
import org.AppConfig
import org.AppPrefs
import org.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import winter.whatsapp.openchat.ui.BaseActivity
import winter.whatsapp.openchat.ui.MainActivity
import winter.whatsapp.openchat.ui.SplashActivity
import winter.whatsapp.openchat.ui.widget.ExitConfirmDialog

class AppTest : AppTestBase() {
    @Test
    fun appStartSetsUpConfigAdsAndStores() {
        // Confirms the tests run against the release setup, which other tests here depend on, for
        // example the back key on the exit dialog.
        assertTrue(AppConfig.isRelease)
        // With no override set, the splash delay is 2000 ms; other tests read this value instead
        // of repeating the number.
        assertEquals(2000, RemoteConfig.getLong("conf_splash_delay"))
        // idle() with 0 ms runs only tasks that are already due, with no time passing.
        idle()
        // the reward slot was fetched at start
        assertTrue(AdLoader.getInstance("slot_reward_ad", OpenChatApp.appContext).isAdReady())
    }

    @Test
    fun splashOpensMainAndMainShowsTheSplashAd() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Once the delay has passed, the splash has both finished itself and started the next
        // screen.
        idle(RemoteConfig.getLong("conf_splash_delay"))
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Both the extra's key and its value are checked, so renaming either breaks this test.
        assertEquals("from_splash", next.getStringExtra("open.chat.whatsapp.directchat.message.extra_from"))
        // Still 0 after the splash has gone: the splash ad time is recorded by MainActivity, not
        // by the splash, as the next assertion confirms.
        assertEquals(0, AppPrefs.getLastSplashAd())
        launchMain(next)
        assertTrue(AppPrefs.getLastSplashAd() > 0)
        assertTrue(events().any { it.startsWith("slot_splash_ad_imp_adm_reward") })
    }

    @Test
    fun aSplashLeftBeforeItsDelayOpensNoMainScreen() {
        // The splash is torn down before its delay passes, so any runnable it posted must not
        // start MainActivity afterwards.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.pause().stop().destroy()
        idle(RemoteConfig.getLong("conf_splash_delay"))
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun backReturnsToChatTabThenExitDialogWithTheAdLeaves() {
        val main = launchMain().get()
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        // Tab 1 is selected, so the first back press only returns to tab 0 and the activity stays
        // open.
        pager.currentItem = 1
        main.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(main.isFinishing)
        // A second back press on tab 0 opens the exit dialog, whose ad container must be visible
        // and hold exactly one view.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ExitConfirmDialog
        assertTrue(dialog.isShowing)
        val ad = dialog.findViewById<LinearLayout>(R.id.ad_container)!!
        assertEquals(View.VISIBLE, ad.visibility)
        assertEquals(1, ad.childCount)
        // Only the exit button finishes the activity.
        dialog.findViewById<View>(R.id.exit_btn)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backOnTheExitDialogLeavesOnceOnRelease() {
        val main = launchMain().get()
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ExitConfirmDialog
        // A key down alone must not close anything; the matching key up completes the back press
        // and finishes the activity.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun backClosesTheAppWhenNoExitAdIsDue() {
        // The largest count of seconds whose millisecond equivalent still fits in a Long, so the
        // ramp never ends during the test.
        setConfig("conf_exit_dialog_ramp_sec", Long.MAX_VALUE / 1000)
        val main = launchMain().get()
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // Another dialog may be the latest one here; the check passes for any dialog other than
        // ExitConfirmDialog, and also when there is none.
        assertTrue(ShadowDialog.getLatestDialog() !is ExitConfirmDialog)
    }

    @Test
    fun storageDenialShowsThePermissionDialogWhoseCancelAsksAgain() {
        val main = launchMain().get()
        // MainActivity asked for the permissions on launch; the recorded request gives its code
        // and the permission list.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(BaseActivity.permissions.toList(), request.requestedPermissions.toList())
        // The first permission is granted and the second denied; a single denial is enough to
        // bring up the grant dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(main.getString(R.string.grant_permission),
            dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.cancel()
        idle()
        // assertNotSame compares identity: after the cancel and an idle, a new request object
        // shows that the permissions were asked for again.
        assertNotSame(request, shadowOf(main).lastRequestedPermission)
    }
}
