/*
 * Receives ad chances, load events, clicks and impressions, each keyed by the ad slot.
 */
package org

interface AdEventListener {
    fun logAdChance(slot: String)

    fun logAdEvent(slot: String, event: String)

    fun logAdClick(slot: String, source: String, id: String)

    fun logAdImpression(slot: String, source: String, id: String)
}
