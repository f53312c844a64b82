/*
 * Parses a stored message value, text then integer priority separated by "@_@", into a Message
 * with the given id.
 */
package org

class Message (private var id: String, private var text: String, private var priority: Int) {

    override fun toString(): String {
        return "Message $id {$id;$priority;$text}"
    }

    companion object {

        fun parse(id: String, s: String): Message? {
            // With limit 2 only the first separator splits: "hi@_@3" gives text "hi" and priority
            // 3, while "a@_@b@_@1" yields priority "b@_@1", which fails to parse.
            val list = Regex("@_@").split(s, 2)
            if (list.size != 2) {
                Logger.warn("Wrong message item: $s")
                return null
            }
            try {
                val text = list[0]
                val priority = Integer.parseInt(list[1])
                return Message(id, text, priority)
            } catch (e: Exception) {
                Logger.warn("Wrong message item: $s")
                e.printStackTrace()
                return null
            }
        }
    }

}
