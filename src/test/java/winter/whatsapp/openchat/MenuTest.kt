/*
 * Tests the toolbar menu, the rating dialog and its prompts, the update prompt, and the feedback
 * and about screens. click() clears the recorded intents, clicks a menu item by id, idles and
 * returns the next started intent or null, so each check sees only that click's intent. Config
 * overrides are set with setConfig before a new launchMain, and the tests read them back through
 * menu visibility, dialogs and started intents. Counters and scores are checked through AppPrefs,
 * and prompts through the analytics lines.
 */
package winter.whatsapp.openchat

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import winter.whatsapp.openchat.ui.AboutActivity
import winter.whatsapp.openchat.ui.FeedbackActivity
import winter.whatsapp.openchat.ui.MainActivity

class MenuTest : AppTestBase() {
    /**
     * The market link to this app's own package, expected from the rating and update paths.
     */
    private val store = "market://details?id=open.chat.whatsapp.directchat.message"

    /**
     * Items are looked up on the toolbar's menu, so their visibility reflects what the activity
     * set up.
     */
    private fun menuItem(main: Activity, id: Int) = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    private fun click(main: Activity, id: Int): Intent? {
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).clickMenuItem(id)
        idle()
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Throws ClassCastException if the latest dialog is of another type, such as the framework
     * AlertDialog used by the rating dialog.
     */
    private fun latestCompatDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    private fun title(dialog: androidx.appcompat.app.AlertDialog) =
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun menuGoesToWhatsAppHelpShareFeedbackAndAbout() {
        val main = launchMain().get()
        // not installed: its store page
        assertEquals("market://details?id=com.whatsapp", click(main, R.id.action_goto_whatsapp)!!.dataString)
        // Help opens a dialog with the help title.
        click(main, R.id.action_how_to_download)
        assertEquals(main.getString(R.string.help), title(latestCompatDialog()))
        click(main, R.id.action_share_app)
        val share = latestCompatDialog()
        assertEquals(main.getString(R.string.action_share), title(share))
        // The positive button of the share dialog opens a chooser with the app's store web link
        // and counts one share-dialog use.
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val chooser = shadowOf(main).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=open.chat.whatsapp.directchat.message",
            sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(1, AppPrefs.getShareDialogCount())
        assertEquals(FeedbackActivity::class.java.name, click(main, R.id.action_feedback)!!.component!!.className)
        assertEquals(AboutActivity::class.java.name, click(main, R.id.action_about)!!.component!!.className)
    }

    @Test
    fun goToWhatsAppLaunchesItWhenInstalled() {
        val pm = shadowOf(OpenChatApp.appContext.packageManager)
        // Installs com.whatsapp and gives it a launcher activity, so a MAIN/LAUNCHER query for
        // that package resolves to com.whatsapp.Main.
        pm.installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp")
        pm.addResolveInfoForIntent(launch, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.whatsapp"; name = "com.whatsapp.Main" }
        })
        val main = launchMain().get()
        // Once the package is installed, the item opens the package itself instead of its store
        // page.
        assertEquals("com.whatsapp", click(main, R.id.action_goto_whatsapp)!!.component!!.packageName)
    }

    @Test
    fun familyAppsAndRateUsFollowTheConfig() {
        // With no overrides, the family apps item is hidden and rate us is shown.
        var main = launchMain().get()
        assertFalse(menuItem(main, R.id.action_family_apps).isVisible)
        assertTrue(menuItem(main, R.id.action_rate_us).isVisible)
        // A new launch follows, so the overridden values are read when the menu is built.
        setConfig("menu_family_apps_url", "https://apps.example/family")
        setConfig("conf_rate_in_menu", false)
        main = launchMain().get()
        assertTrue(menuItem(main, R.id.action_family_apps).isVisible)
        assertFalse(menuItem(main, R.id.action_rate_us).isVisible)
        // opened once, by the activity
        assertEquals("https://apps.example/family", click(main, R.id.action_family_apps)!!.dataString)
        // Nothing else was started after that intent.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * The rating dialog is a framework AlertDialog, so it is fetched through ShadowAlertDialog.
     */
    private fun openRating(main: Activity): AlertDialog {
        click(main, R.id.action_rate_us)
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * The rating is set in code; the dialog reacts as the checks below show, with the mode text
     * and the submit state changing.
     */
    private fun rate(dialog: AlertDialog, stars: Float) {
        dialog.findViewById<MaterialRatingBar>(R.id.rate).rating = stars
    }

    @Test
    fun fiveStarsOpenTheStoreAndFewerTheFeedback() {
        val main = launchMain().get()
        var dialog = openRating(main)
        assertEquals(1, AppPrefs.getRateDialogTimes())
        // Submit is disabled until a star is chosen.
        assertFalse(dialog.findViewById<TextView>(R.id.ratenow).isEnabled)
        rate(dialog, 5f)
        assertEquals(main.getString(R.string.loveit), dialog.findViewById<TextView>(R.id.mode).text)
        dialog.findViewById<TextView>(R.id.ratenow).performClick()
        // Five stars open this app's store page and store a score of 5.
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)
        assertEquals(5, AppPrefs.getRateScore())
        // A second opening with three stars leads to feedback instead, stores 3 and brings the
        // dialog count to 2.
        dialog = openRating(main).also { rate(it, 3f) }
        dialog.findViewById<TextView>(R.id.ratenow).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(3, AppPrefs.getRateScore())
        assertEquals(2, AppPrefs.getRateDialogTimes())
    }

    @Test
    fun directRateSubmitsOnTheStarWithAThanksToast() {
        // With direct rate on, choosing a star submits on its own after a short wait.
        setConfig("conf_direct_rate", true)
        val main = launchMain().get()
        val dialog = openRating(main)
        // Three stars then two: only the last choice is submitted, giving a score of 2 and a
        // single rate_2 event.
        rate(dialog, 3f)
        rate(dialog, 2f)
        idle(650)
        assertFalse(dialog.isShowing)
        assertEquals(main.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast())
        assertEquals(2, AppPrefs.getRateScore())
        // a star then Back: the dialog is cancelled and the late submission is dropped
        openRating(main).also { rate(it, 4f) }.cancel()
        idle(650)
        // matches must cover the whole string; only rate_2 appears, so neither the replaced 3-star
        // choice nor the cancelled 4-star one was sent.
        assertEquals(listOf("rate_2_from_menu {}"), events().filter { it.matches(Regex("rate_\\d_from.*")) })
    }

    @Test
    fun laterAndCancelStoreTheTime() {
        val main = launchMain().get()
        // Taken before the click, so the stored cancel time must be at or after it.
        val before = System.currentTimeMillis()
        openRating(main).findViewById<TextView>(R.id.later).performClick()
        assertTrue(AppPrefs.getLastCancelRate() >= before)
        // Reset to 0, so the cancel path must store the time on its own.
        AppPrefs.setLastCancelRate(0)
        openRating(main).cancel()
        idle()
        assertTrue(AppPrefs.getLastCancelRate() >= before)
        // -1 means no score was ever stored; neither Later nor cancel sets one.
        assertEquals(-1, AppPrefs.getRateScore())
    }

    @Test
    fun chatTabPromptsForRatingByChatCount() {
        // Two chats bring no prompt, three do.
        AppPrefs.setChatTimes(2)
        launchMain()
        assertFalse(events().any { it.startsWith("rate_shown_from_pop") })
        AppPrefs.setChatTimes(3)
        launchMain()
        assertTrue(events().any { it.startsWith("rate_shown_from_pop") })
        // used once: the later rule asks again only past the later interval and chat count
        AppPrefs.setChatTimes(6)
        AppPrefs.setLastCancelRate(System.currentTimeMillis())
        launchMain()
        assertFalse(events().any { it.startsWith("rate_shown_from_2pop") })
        // 86_401_000 ms is 24 hours and one second before now.
        AppPrefs.setLastCancelRate(System.currentTimeMillis() - 86_401_000)
        launchMain()
        assertTrue(events().any { it.startsWith("rate_shown_from_2pop") })
    }

    @Test
    fun updatePromptOpensTheStoreOrTheGivenPageOnce() {
        val versionCode = 1100619
        // A push version one below versionCode shows no update dialog.
        setConfig("push_update_version", versionCode - 1)
        setConfig("current_version", versionCode + 1)
        launchMain()
        assertFalse(events().any { it.startsWith("update_dialog ") })
        // A push version equal to versionCode shows the dialog.
        setConfig("push_update_version", versionCode)
        var main = launchMain().get()
        val dialog = latestCompatDialog()
        assertEquals(main.getString(R.string.update_dialog_title), title(dialog))
        // Showing the dialog stores current_version as the version to ignore.
        assertEquals(versionCode + 1L, AppPrefs.getIgnoreVersion())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // With no force_update_to, the positive button opens this app's store page.
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)
        // that version is ignored from now on; a newer one asks again
        val shown = events().count { it.startsWith("update_dialog ") }
        // A relaunch with the same current_version shows no dialog: the count of update_dialog
        // events stays the same.
        launchMain()
        assertEquals(shown, events().count { it.startsWith("update_dialog ") })
        // A newer current_version asks again, and force_update_to replaces the store page as the
        // target.
        setConfig("current_version", versionCode + 2)
        setConfig("force_update_to", "https://update.example/app")
        main = launchMain().get()
        latestCompatDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://update.example/app", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackSendsAMailWithTheDebugBlock() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = feedback.findViewById<TextView>(R.id.bt_submit)
        // Submit stays disabled while the feedback text is empty.
        assertFalse(submit.isEnabled)
        feedback.findViewById<TextView>(R.id.et_feedback).text = "Works well"
        assertTrue(submit.isEnabled)
        submit.performClick()
        val mail = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("Feedback about Open Chat", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The mail body is the typed text, then blank lines, then a block that includes the app
        // version.
        assertTrue(text.startsWith("Works well\n\n\n"))
        assertTrue(text.contains("App version: 1.1.00.0619"))
        // no mail app
        shadowOf(OpenChatApp.appContext as android.app.Application).checkActivities(true)
        submit.performClick()
        // With no mail app to resolve the intent, the same toast is still shown.
        assertEquals(feedback.getString(R.string.feedback_submitted_toast), ShadowToast.getTextOfLatestToast())
        // Home finishes the activity.
        shadowOf(feedback).clickMenuItem(android.R.id.home)
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun aboutShowsNameAndVersion() {
        // The about screen shows the app name and the version string.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Open Chat", about.findViewById<TextView>(R.id.about_name).text)
        assertEquals("1.1.00.0619", about.findViewById<TextView>(R.id.about_version).text)
        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
    }
}
