package org

/**
 * Build-wide switches. isRelease is set from the CHANNEL_NAME meta-data when the app starts.
 */
object AppConfig {
    var isRelease = true
}
