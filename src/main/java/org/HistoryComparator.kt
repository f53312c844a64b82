/*
 * Orders history items for display; HistoryStore sorts its list with this comparator after
 * loading.
 */
package org

import java.util.Comparator

object HistoryComparator : Comparator<HistoryItem> {

    override fun compare(item1: HistoryItem, item2: HistoryItem): Int {
        return compareItems(item1, item2)
    }

    // Higher status first, then the most recent first.
    fun compareItems(item1: HistoryItem, item2: HistoryItem): Int {
        if (item1.status != item2.status) {
            return item2.status - item1.status
        }
        // Only the sign of the timestamp difference is returned, so a long difference is never
        // narrowed to Int.
        val diff = item1.getTimestamp() - item2.getTimestamp()
        if (diff > 0) {
            return -1
        }
        return if (diff < 0) {
            1
        } else 0
    }

}
