/*
 * Tests HistoryStore and MessageStore persistence and the history tab built on top of them. The
 * stores load on background threads, so await alternates main-looper idles with short sleeps until
 * a condition holds. restartStore clears the HistoryStore singleton by reflection, so the next
 * getInstance reads the "history" prefs again, like a new process in the middle of a test. History
 * entries are written straight to prefs as semicolon-separated strings: a time, a count, a third
 * field and an optional status.
 */
package winter.whatsapp.openchat

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.HistoryComparator
import org.HistoryItem
import org.HistoryStore
import org.MessageStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import winter.whatsapp.openchat.ui.MainActivity

class HistoryTest : AppTestBase() {
    private val app get() = OpenChatApp.appContext
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Waits, bounded, for the stores' background threads and the main looper. */
    private fun await(condition: () -> Boolean) {
        // At most 250 rounds of 20 ms sleep, about five seconds in all, before the test fails.
        for (i in 0 until 250) {
            // Each round runs callbacks posted to the main looper, then sleeps so the background
            // thread can make progress.
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /** A new process: the next HistoryStore.getInstance() reads the "history" prefs again. */
    private fun restartStore() {
        // The field is static, so the receiver passed to set is null.
        HistoryStore::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    private fun loadStore(): HistoryStore {
        var loaded = false
        // loaded is set by the callback and polled by await; the instance is fetched again
        // afterwards.
        HistoryStore.getInstance().load(object : HistoryStore.Callback {
            override fun onLoaded() { loaded = true }
        })
        await { loaded }
        return HistoryStore.getInstance()
    }

    private fun HistoryStore.numbers() = getItemList().map { it.getNumber() }

    private fun showHistoryTab(): Pair<MainActivity, RecyclerView> {
        val main = launchMain().get()
        // Tab 1 is the history tab.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        idle()
        return main to main.findViewById(R.id.recycler_view)
    }

    /**
     * RecyclerView's childCount covers only the rows that are laid out, which here is every row of
     * these short lists.
     */
    private fun RecyclerView.rowNumbers() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.phone_number).text.toString()
    }

    @Test
    fun historyTabListsNumbersNewestFirstAndRowsCopyDeleteAndOpenChat() {
        // Times 1000, 3000 and 2000; newest first gives +447700900123 (3000), then +15550002
        // (2000), then +15550001 (1000).
        prefs("history").edit().putString("+15550001", "1000;1;;0")
            .putString("+447700900123", "3000;2;;0").putString("+15550002", "2000;1;;0").commit()
        restartStore()
        val (main, list) = showHistoryTab()
        // The list fills only after the asynchronous load, so it is awaited instead of checked
        // straight away.
        await { list.childCount == 3 }
        assertEquals(listOf("+447700900123", "+15550002", "+15550001"), list.rowNumbers())
        assertEquals(View.GONE, main.findViewById<View>(R.id.empty_guide_layout).visibility)

        // Row 1 is +15550002.
        list.getChildAt(1).findViewById<View>(R.id.copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("+15550002", clip.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.number_copied, "+15550002"), ShadowToast.getTextOfLatestToast())

        // Deleting removes both the row and the prefs key.
        list.getChildAt(1).findViewById<View>(R.id.delete).performClick()
        await { list.childCount == 2 }
        assertEquals(listOf("+447700900123", "+15550001"), list.rowNumbers())
        assertFalse(prefs("history").contains("+15550002"))

        // Chat on the +44 row switches to tab 0 and fills the form, with the code in the picker
        // and the rest in the number field.
        list.getChildAt(0).findViewById<View>(R.id.chat).performClick()
        idle()
        assertEquals(0, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals("+44", main.findViewById<TextView>(R.id.ccp).text.toString())
        assertEquals("7700900123", main.findViewById<EditText>(R.id.number_input).text.toString())
    }

    @Test
    fun emptyHistoryShowsGuideWhoseButtonGoesToChatTab() {
        // No history is written beforehand, so the tab is empty.
        val (main, _) = showHistoryTab()
        val guide = main.findViewById<View>(R.id.empty_guide_layout)
        // The guide appears only once the asynchronous load has finished.
        await { guide.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.history_layout).visibility)
        main.findViewById<View>(R.id.start_btn).performClick()
        idle()
        assertEquals(0, main.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun storeReloadsAfterRestartSkippingBadEntriesAndKeepsCallsAndDeletes() {
        // Of these seven entries, +1, +2 and +3 are well formed.
        prefs("history").edit()
            .putString("+1", "1000;1;a")          // 3 fields: status 0
            .putString("+2", "5000;4;b;2")        // 4 fields: status read
            .putString("+3", "3000;1;c;0")
            .putString("+4", "1000;1")            // too few fields
            .putString("+5", "x;1;e")             // bad timestamp
            .putString("+6", "1000;y;f")          // bad count
            .putString("+7", "1000;1;g;z")        // bad status
            .commit()
        restartStore()
        val store = loadStore()
        // Only +1, +2 and +3 load, newest first: +2 (5000), +3 (3000), +1 (1000).
        assertEquals(listOf("+2", "+3", "+1"), store.numbers())
        // With four fields, the status comes from the fourth; with three, it is 0.
        assertEquals(2, store.findByNumber("+2")!!.status)
        assertEquals(0, store.findByNumber("+1")!!.status)

        // +1 goes from count 1 to 2, the new +9 starts at 1, and +3 is removed; the reload below
        // shows all three changes were persisted.
        store.recordCall("+1")
        store.recordCall("+9")
        store.delete("+3")
        restartStore()
        val reloaded = loadStore()
        assertEquals(2, reloaded.findByNumber("+1")!!.getCount())
        assertEquals(1, reloaded.findByNumber("+9")!!.getCount())
        assertNull(reloaded.findByNumber("+3"))
        // The malformed entries are skipped when loading but are left in prefs.
        assertTrue(prefs("history").contains("+4"))
    }

    @Test
    fun saveKeepsPositiveStatusAheadAndNewNumbersFirstWithinTheirGroup() {
        restartStore()
        val store = loadStore()
        // Every item has time 1000, so only the status and the save order decide the positions.
        fun item(number: String, status: Int) = HistoryItem(number, 1000, 1, "").also { it.status = status }
        // Saves, in order: +10 (0), +11 (1), +12 (0), +13 (2), then +10 again. Positive statuses
        // come first, +13 ahead of +11 as it was saved later; then +12 ahead of +10, because
        // saving an existing number keeps its place.
        store.save(item("+10", 0))
        store.save(item("+11", 1))
        store.save(item("+12", 0))
        store.save(item("+13", 2))
        store.save(item("+10", 0))
        assertEquals(listOf("+13", "+11", "+12", "+10"), store.numbers())

        val old = HistoryItem("+1", 1000, 1, "")
        val new = HistoryItem("+2", 2000, 1, "")
        // A later time sorts first.
        assertTrue(HistoryComparator.compare(new, old) < 0)
        // The times differ only above bit 31, so a comparison that cut the difference down to an
        // Int would get 0 instead of a negative result.
        assertTrue(HistoryComparator.compare(HistoryItem("+4", 1000 + (1L shl 32), 1, ""), old) < 0)
        // Equal times compare as 0 even though the numbers and counts differ.
        assertEquals(0, HistoryComparator.compare(old, HistoryItem("+3", 1000, 5, "")))
    }

    @Test
    fun messageStoreLoadsWellFormedEntriesOnly() {
        // Values are text, then "@_@", then an integer; a lone "@" inside the text is fine, while
        // a missing marker, a non-integer or a second marker makes the entry invalid.
        prefs("message_pref").edit()
            .putString("a", "hello@_@3")
            .putString("b", "see @ you@_@0")
            .putString("c", "no marker")
            .putString("d", "hi@_@x")
            .putString("e", "two@_@1@_@2")
            .commit()
        val store = MessageStore.create()
        var loaded = false
        store.loadWithCallback(object : MessageStore.Callback {
            override fun onLoaded() { loaded = true }
        })
        await { loaded }
        // The private map is read by reflection, since only the loaded entries are checked.
        val messages = MessageStore::class.java.getDeclaredField("messages")
            .apply { isAccessible = true }.get(store) as Map<*, *>
        assertEquals(setOf("a", "b"), messages.keys)
        // Entry "a" loads with key a, the integer 3 and the text hello.
        assertEquals("Message a {a;3;hello}", messages["a"].toString())
    }
}
