/*
 * Tests the main chat form: the country picker, the number and message fields, the open-chat,
 * business, share and paste buttons, and text shared into the app. Helpers are MainActivity
 * extensions that set the fields and click views by id. launch() clears the intents left by the
 * start-up permission request, so nextStartedActivity returns only what a click started. Installed
 * packages are faked through the shadow package manager, and results are checked through started
 * intents, toasts, AppPrefs counters, HistoryStore and the "history" prefs.
 */
package winter.whatsapp.openchat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.AppPrefs
import org.HistoryStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import winter.whatsapp.openchat.ui.MainActivity

class ChatFormTest : AppTestBase() {
    /**
     * A getter, so each use reads the context of the app instance that Robolectric created for the
     * current test.
     */
    private val app get() = OpenChatApp.appContext

    /**
     * msg defaults to empty, so a call that passes only a number also clears any message left by
     * an earlier fill.
     */
    private fun MainActivity.fill(number: String, msg: String = "") {
        findViewById<EditText>(R.id.number_input).setText(number)
        findViewById<EditText>(R.id.msg_txt).setText(msg)
    }

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Clicking the code view opens a list dialog; the item whose text equals the label exactly is
     * clicked, and first throws if no item matches.
     */
    private fun MainActivity.pickCountry(label: String) {
        click(R.id.ccp)
        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == label }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    /** Starts MainActivity and drops the permission request it starts, so only clicks are left. */
    private fun launch(intent: Intent? = null): MainActivity =
        launchMain(intent).get().also { shadowOf(it).clearNextStartedActivities() }

    /**
     * A PackageInfo holding only a name is enough for package-presence checks, but it gives the
     * package no activities.
     */
    private fun installPackage(pkg: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
    }

    @Test
    fun openChatSendsWaMeLinkWithCodeAndMessageToWhatsAppAndRecordsIt() {
        val main = launch()
        // After the pick, the code view shows "+44".
        main.pickCountry("United Kingdom (+44)")
        assertEquals("+44", main.findViewById<TextView>(R.id.ccp).text.toString())
        main.fill("7700900123", "hi there & more?")
        main.click(R.id.open_chat)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.whatsapp", intent.`package`)
        // The code and number are joined without the plus, and the message is form-encoded: "hi
        // there & more?" becomes "hi+there+%26+more%3F", with spaces as + and & and ? escaped.
        assertEquals("https://wa.me/447700900123?text=hi+there+%26+more%3F", intent.dataString)
        // One successful open counts one chat and stores the number under its full "+44…" form,
        // both in memory and in the "history" prefs.
        assertEquals(1, AppPrefs.getChatTimes())
        assertEquals(1, HistoryStore.getInstance().findByNumber("+447700900123")!!.getCount())
        assertNotNull(app.getSharedPreferences("history", Context.MODE_PRIVATE).getString("+447700900123", null))
    }

    @Test
    fun openChatRejectsEmptyOrNonDigitNumberWithToastAndAdReload() {
        val main = launch()
        // Both an empty number and one containing a hyphen are rejected.
        for (number in listOf("", "555-1234")) {
            main.fill(number, "hi")
            // Events are counted before the click, so only events logged after it are searched.
            val before = events().size
            main.click(R.id.open_chat)
            // Three seconds give the ad reload that follows a rejection time to log its load
            // event.
            idle(3000)
            assertEquals(app.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(main).nextStartedActivity)
            assertTrue(events().drop(before).any { it.startsWith("slot_home_ad_event {event=load_") })
        }
        // After both rejections, no chat was counted and the history is still empty.
        assertEquals(0, AppPrefs.getChatTimes())
        assertTrue(HistoryStore.getInstance().getItemList().isEmpty())
    }

    @Test
    fun openChatWithoutWhatsAppOpensItsStorePageAndToasts() {
        // A fake store app that answers VIEW intents with the market scheme, so the store page has
        // somewhere to open.
        val store = ComponentName("com.android.vending", "com.android.vending.Details")
        installPackage(store.packageName)
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
        val main = launch()
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent; com.whatsapp is not installed, so its chat intent fails.
        shadowOf(main.application).checkActivities(true)
        main.fill("5551234")
        main.click(R.id.open_chat)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.whatsapp", intent.dataString)
        // Exactly one intent was started, the store page.
        assertNull(shadowOf(main).nextStartedActivity)
        // The toast text is a literal here, not a string resource.
        assertEquals("Please install WhatsApp at first!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun businessButtonShowsOnlyWithBusinessAppAndOpensItThere() {
        // Without the business package, the button is hidden.
        val without = launch()
        assertEquals(View.GONE, without.findViewById<View>(R.id.open_chat_biz).visibility)

        // The package is installed before a second launch, because the button's visibility is set
        // when the screen starts.
        installPackage("com.whatsapp.w4b")
        val main = launch()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.open_chat_biz).visibility)
        main.fill("5551234")
        main.click(R.id.open_chat_biz)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.whatsapp.w4b", intent.`package`)
        // With no country picked, code 1 is put in front of the number: "5551234" becomes
        // "15551234".
        assertEquals("https://wa.me/15551234", intent.dataString)
        assertEquals(1, AppPrefs.getChatTimes())
        // The history key keeps the plus sign, "+15551234".
        assertNotNull(HistoryStore.getInstance().findByNumber("+15551234"))
    }

    @Test
    fun shareLinkOffersWaMeLinkThroughChooserAndRejectsInvalidNumber() {
        val main = launch()
        // The space makes "55 1234" invalid, so sharing shows the invalid-number toast and starts
        // nothing.
        main.fill("55 1234", "hi there")
        main.click(R.id.share_link)
        assertEquals(app.getString(R.string.invalid_number), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)

        main.fill("5551234", "hi there")
        main.click(R.id.share_link)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The shared text is the same link that open-chat uses, with "hi there" encoded as
        // "hi+there".
        assertEquals("https://wa.me/15551234?text=hi+there", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(1, AppPrefs.getShareLinkTimes())
    }

    @Test
    fun pasteButtonsFillFieldsFromClipboardAndClearEmptiesMessage() {
        val main = launch()
        main.click(R.id.paste_number)
        assertEquals(app.getString(R.string.clipboard_empty), ShadowToast.getTextOfLatestToast())
        // Clears the recorded toast, so the next check cannot pass on the toast left by the number
        // button.
        ShadowToast.reset()
        main.click(R.id.paste_msg)
        assertEquals(app.getString(R.string.clipboard_empty), ShadowToast.getTextOfLatestToast())

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label plays no part; only the clip's text is pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText("n", "5551234"))
        main.click(R.id.paste_number)
        assertEquals("5551234", main.findViewById<EditText>(R.id.number_input).text.toString())
        clipboard.setPrimaryClip(ClipData.newPlainText("m", "see you at 5"))
        main.click(R.id.paste_msg)
        assertEquals("see you at 5", main.findViewById<EditText>(R.id.msg_txt).text.toString())
        main.click(R.id.clear_msg)
        assertEquals("", main.findViewById<EditText>(R.id.msg_txt).text.toString())
    }

    @Test
    fun textSharedIntoTheAppFillsTheMessage() {
        // A plain-text ACTION_SEND intent used as the launch intent, as when another app shares
        // text.
        val shared = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "meet at noon")
        val main = launch(shared)
        assertEquals("meet at noon", main.findViewById<EditText>(R.id.msg_txt).text.toString())
    }
}
