package org

import androidx.appcompat.app.AppCompatDelegate

/**
 * Support for old platforms (API 19 and below), which can't load vector drawables from resources
 * on their own.
 */
object LegacyCompat {
    fun setEnabled(enabled: Boolean) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(enabled)
    }
}
