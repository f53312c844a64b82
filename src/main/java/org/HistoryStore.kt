/*
 * Keeps call history in memory as a map by number plus a display-ordered list, mirrored into the
 * "history" shared preferences. load parses every stored entry on a background HandlerThread,
 * sorts the list with HistoryComparator and reports completion on the main thread. Until that
 * finishes, lookups see empty collections. save, delete and recordCall change both collections
 * under the map's lock and write through to preferences. getInstance lazily creates the single
 * shared store.
 */
package org

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.Collections
import winter.whatsapp.openchat.OpenChatApp

class HistoryStore private constructor(private val context: Context) {

    /**
     * This map is also the lock that guards the items list.
     */
    private var itemsByNumber = HashMap<String, HistoryItem>()
    private var items = ArrayList<HistoryItem>()
    private val prefs: SharedPreferences
    private var handler: Handler

    /**
     * Once true, later load calls skip reading preferences.
     */
    private var loaded = false

    init {
        this.prefs = context.getSharedPreferences("history", Context.MODE_PRIVATE)
        // A dedicated thread keeps preference parsing off the caller's thread.
        val thread = HandlerThread("history")
        thread.start()
        this.handler = Handler(thread.looper)
    }


    fun findByNumber(number: String): HistoryItem? {
        return synchronized(itemsByNumber) { itemsByNumber[number] }
    }

    fun save(item: HistoryItem) {
        synchronized(itemsByNumber) {
            // Only a new number is inserted into the list; an existing item keeps its position
            // even after recordCall changes its timestamp, since save does not re-sort.
            if (itemsByNumber[item.getNumber()] == null) {
                // Items with a positive status stay ahead of the others.
                if (item.status > 0) {
                    items.add(0, item)
                } else {
                    // pos counts the leading run of positive-status items, so statuses [2, 1, 0,
                    // 0] give pos 2 and the new item goes before the first non-positive one.
                    var pos = 0
                    for (sub in items) {
                        if (sub.status > 0) {
                            pos++
                        } else {
                            break
                        }
                    }
                    items.add(pos, item)
                }
            }
            itemsByNumber[item.getNumber()] = item
        }

        Logger.debug("Save history $item")

        // Written outside the lock; apply persists asynchronously.
        prefs.edit().putString(item.getNumber(), item.serialize()).apply()
    }

    fun delete(number: String?) {
        if (number == null) {
            return
        }
        synchronized(itemsByNumber) {
            val item = itemsByNumber[number]
            if (item != null) {
                items.remove(item)
            }
            itemsByNumber.remove(number)
        }
        // The preference is removed even when the number was not in memory.
        prefs.edit().remove(number).apply()
    }

    /**
     * A new number starts with count 1 and an empty name; a known one gets the current time and
     * its count raised by one.
     */
    fun recordCall(number: String): HistoryItem? {
        var item: HistoryItem? = findByNumber(number)
        if (item == null) {
            item = HistoryItem(number, System.currentTimeMillis(), 1, "")
        } else {
            item.setTimestamp(System.currentTimeMillis())
            item.setCount(item.getCount() + 1)
        }
        save(item)
        return item
    }

    /**
     * Returns the same list the store mutates, not a copy.
     */
    fun getItemList(): ArrayList<HistoryItem> {
        return items
    }

    fun loadQuietly() {
        load(null)
    }

    fun load(callback: Callback?) {

        val uiHandler = Handler(Looper.getMainLooper())

        // Even when already loaded, the callback is posted rather than called directly, so it
        // always runs later on the main thread.
        if (loaded) {
            uiHandler.post(HistoryCallbackRunnable(callback))
        } else {
            handler.post(Runnable {
                synchronized(itemsByNumber) {
                    itemsByNumber.clear()
                    items.clear()

                    // Every preference key is treated as a number; entries that fail to parse are
                    // skipped but stay stored.
                    val all = prefs.all
                    for ((key, value) in all) {
                        val item = HistoryItem.parse(key, value.toString())
                        if (item != null) {
                            itemsByNumber[key] = item
                            items.add(item)
                        }
                    }
                    // Positive status first, newest first within a status.
                    Collections.sort(items, HistoryComparator)
                    loaded = true

                    Logger.debug("History loaded " + items.size)
                }
                // Posted after the lock is released.
                uiHandler.post(Runnable { callback?.onLoaded() })
            })
        }
    }

    interface Callback {

        fun onLoaded()
    }

    companion object {

        private var singleton: HistoryStore? = null

        /**
         * Creation happens under a lock so concurrent first callers share one instance.
         */
        fun getInstance(): HistoryStore = synchronized(javaClass) {
                if (singleton == null) singleton = HistoryStore(OpenChatApp.appContext)

                singleton!!
            }
    }

}
