/*
 * Loads messages from the "message_pref" shared preferences into an in-memory map keyed by id,
 * parsing on a background HandlerThread and reporting completion on the main thread. create builds
 * a new store with its own thread and empty map on every call, so loaded state is not shared
 * between instances.
 */
package org

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import winter.whatsapp.openchat.OpenChatApp

class MessageStore private constructor(private val context: Context) {

    private var messages = HashMap<String, Message>()
    private val prefs: SharedPreferences
    private var handler: Handler
    private var loaded = false

    init {
        this.prefs = context.getSharedPreferences("message_pref", Context.MODE_PRIVATE)
        val thread = HandlerThread("message")
        thread.start()
        this.handler = Handler(thread.looper)
    }

    fun load() {
        loadWithCallback(null)
    }

    fun loadWithCallback(callback: MessageStore.Callback?) {

        val uiHandler = Handler(Looper.getMainLooper())

        // Already loaded: the callback is still posted, so it always runs later on the main
        // thread.
        if (loaded) {
            uiHandler.post(MessageCallbackRunnable(callback))
        } else {
            handler.post(Runnable {
                // The map serves as its own lock while it is rebuilt.
                synchronized(messages) {
                    messages.clear()

                    // Values that fail Message.parse are skipped.
                    val all = prefs.all
                    for ((key, value) in all) {
                        val message = Message.parse(key, value.toString())
                        if (message != null) {
                            messages[key] = message
                        }
                    }
                    loaded = true
                }
                uiHandler.post(Runnable { callback?.onLoaded() })
            })
        }
    }

    interface Callback {

        fun onLoaded()
    }

    companion object {

        fun create(): MessageStore {
            return MessageStore(OpenChatApp.appContext)
        }
    }

}
