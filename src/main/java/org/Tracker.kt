/*
 * Forwards each call to the listener set last through setListener; before any listener is set,
 * every call is silently dropped.
 */
package org

/**
 * Hands ad chances, loads, impressions and clicks to the app's event listener.
 */
object Tracker {
    private var listener: AdEventListener? = null

    fun setListener(listener: AdEventListener) {
        this.listener = listener
    }

    @JvmStatic
    fun track(slot: String) {
        listener?.logAdChance(slot)
    }

    @JvmStatic
    fun trackShow(slot: String, format: String, adUnitId: String) {
        listener?.logAdImpression(slot, format, adUnitId)
    }

    @JvmStatic
    fun trackClick(slot: String, format: String, adUnitId: String) {
        listener?.logAdClick(slot, format, adUnitId)
    }

    /**
     * The event name joins network tag and format; for example, tag fb and format fbiab_banner
     * give load_fb_fbiab_banner.
     */
    @JvmStatic
    fun trackLoad(networkTag: String, slot: String, format: String, adUnitId: String) {
        listener?.logAdEvent(slot, "load_${networkTag}_$format")
    }
}
