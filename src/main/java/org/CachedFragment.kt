/*
 * A ChatFragment whose isContentReady override always returns false.
 */
package org

class CachedFragment : ChatFragment() {
    override fun isContentReady(): Boolean {
        return false
    }
}
