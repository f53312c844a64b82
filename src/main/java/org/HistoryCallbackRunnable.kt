/*
 * Runnable that notifies an optional history callback; a null callback does nothing.
 */
package org

class HistoryCallbackRunnable(private val callback: HistoryStore.Callback?) : Runnable {

    override fun run() {
        callback?.onLoaded()
    }

}
