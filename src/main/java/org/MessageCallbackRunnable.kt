/*
 * Runnable that notifies an optional message callback; null does nothing.
 */
package org

class MessageCallbackRunnable(private val callback: MessageStore.Callback?) : Runnable {

  override fun run() {
    callback?.onLoaded()
  }

}
