/*
 * Holds one FirebaseAnalytics instance and forwards named events to it; initialize must run before
 * either logging method, or the !! throws NullPointerException.
 */
package org

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {
    private var analytics: FirebaseAnalytics? = null

    fun initialize(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun logEvent(name: String) {
        analytics!!.logEvent(name, null)
    }

    @JvmStatic
    fun logEventWithParams(name: String, bundle: Bundle?) {
        analytics!!.logEvent(name, bundle)
    }
}
