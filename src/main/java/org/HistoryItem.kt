/*
 * Holds one call-history entry and converts it to and from the semicolon-separated string stored
 * under its number. The number is the storage key, so serialize leaves it out and parse takes it
 * as a separate argument.
 */
package org

class HistoryItem (
        private var number: String,
        private var timestamp: Long,
        private var count: Int,
        private var name: String
) {

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun getNumber(): String {
        return number
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    fun getCount(): Int {
        return count
    }

    /**
     * Status is not a constructor argument; it starts at 0 and is set by parse or by callers.
     */
    var status = 0

    override fun toString(): String {
        return "$number {$timestamp;$count;$name;$status}"
    }

    fun serialize(): String {
        return "$timestamp;$count;$name;$status"
    }

    companion object {

        fun parse(number: String, s: String): HistoryItem? {
            val list = s.split(";")
            // At least timestamp, count and name are required.
            if (list.size < 3) {
                Logger.warn("Wrong history item: $s")
                return null
            }
            // Any number format error is logged and turns into null instead of propagating.
            try {
                val timestamp = java.lang.Long.parseLong(list[0])
                val count = Integer.parseInt(list[1])
                val name = list[2]
                val item = HistoryItem(number, timestamp, count, name)
                // Status is read only when exactly four fields are present, so "100;2;x" keeps
                // status 0.
                if (list.size == 4) {
                    item.status = Integer.parseInt(list[3])
                }
                return item
            } catch (e: Exception) {
                Logger.warn("Wrong history item: $s")
                e.printStackTrace()
                return null
            }
        }
    }

}
