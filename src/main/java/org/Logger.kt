package org

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The app's log, written to the Android log under one tag. Debug lines are dropped in release
 * builds.
 */
object Logger {
    private const val TAG = "OpenChat"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(e: Throwable) {
        Log.i(TAG, stackTraceOf(e))
    }

    @JvmStatic
    fun debug(message: String) {
        if (!AppConfig.isRelease) Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun stackTraceOf(e: Throwable): String {
        val writer = StringWriter()
        e.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
