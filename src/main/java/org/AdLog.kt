/*
 * Writes ad messages to the app log with an "[ad]" prefix, throwables as stack traces.
 */
package org

object AdLog {
    @JvmStatic
    fun debug(message: String) {
        Logger.debug("[ad] $message")
    }

    @JvmStatic
    fun warn(message: String) {
        Logger.warn("[ad] $message")
    }

    @JvmStatic
    fun warn(e: Throwable) {
        Logger.warn("[ad] " + Logger.stackTraceOf(e))
    }
}
