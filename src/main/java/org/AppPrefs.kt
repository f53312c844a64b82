/*
 * Persists the app's counters, timestamps and flags in one private SharedPreferences file and
 * reads them back with fallback defaults. Low-level get and save helpers take a Context, while the
 * keyed accessors below pass OpenChatApp.appContext to them. Those accessors, and the object's own
 * initialization, can therefore only run after OpenChatApp.onCreate has assigned that context.
 * Every write goes through commit(), so each save finishes before it returns. The rate-dialog
 * count is migrated lazily from an older boolean key on its first read.
 */
package org

import android.content.Context
import winter.whatsapp.openchat.OpenChatApp

object AppPrefs {
    /**
     * Every reader and writer here opens this same file name, so all keys share one namespace, and
     * changing the name would hide every saved value.
     */
    private var prefName = "pref_status_saver"

    fun getIntPref(context: Context, key: String, defaultValue: Int): Int {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, defaultValue)
    }

    @JvmStatic
    fun getStringPref(context: Context?, key: String, defaultValue: String?): String? {
        // A null context yields the caller's default without touching storage; getIntPref has no
        // such guard because its context is non-null.
        return if (context == null) {
            defaultValue
        } else context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            .getString(key, defaultValue)
    }

    private fun saveInt(context: Context, key: String?, value: Int): Boolean {
        val editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        editor.putInt(key, value)
        // commit() writes synchronously and returns false if the write failed; the set wrappers
        // below drop that result.
        return editor.commit()
    }

    fun saveLong(context: Context, key: String, value: Long): Boolean {
        val editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        editor.putLong(key, value)
        return editor.commit()
    }

    fun getLongPref(context: Context?, key: String, defaultValue: Long): Long {
        return if (context == null) {
            defaultValue
        } else context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(key, defaultValue)
    }

    fun getBooleanPref(context: Context?, key: String, defaultValue: Boolean): Boolean {
        return if (context == null) {
            defaultValue
        } else context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)
    }

    /**
     * Evaluated once, when AppPrefs is first touched, so it reads OpenChatApp.appContext at that
     * moment; touching AppPrefs before that context is set throws, because the property is
     * lateinit.
     */
    private val installChannel = getStringPref(OpenChatApp.appContext, "install_channel", null)

    fun setShareDialogCount(value: Int) {
        saveInt(OpenChatApp.appContext, "share_dialog_cnt", value)
    }

    fun getShareDialogCount(): Int {
        return getIntPref(OpenChatApp.appContext, "share_dialog_cnt", 0)
    }

    fun setChatTimes(value: Int) {
        saveInt(OpenChatApp.appContext, "chat_times", value)
    }

    fun getChatTimes(): Int {
        return getIntPref(OpenChatApp.appContext, "chat_times", 0)
    }

    fun setShareLinkTimes(value: Int) {
        saveInt(OpenChatApp.appContext, "share_link_times", value)
    }

    fun getShareLinkTimes(): Int {
        return getIntPref(OpenChatApp.appContext, "share_link_times", 0)
    }

    @JvmStatic
    val noAdExpireAt: Long
        get() {
            return getLongPref(OpenChatApp.appContext, "no_ad_expire_at", 0)
        }

    @JvmStatic
    val isRateDialogUsed: Boolean
        get() = getRateDialogTimes() > 0

    @JvmStatic
    val isAdFree: Boolean
        get() {
            return getBooleanPref(OpenChatApp.appContext, "ad_free", false)
        }

    fun getIgnoreVersion(): Long {
        return getLongPref(OpenChatApp.appContext, "ignore_version", 0)
    }

    fun setIgnoreVersion(version: Long) {
        saveLong(OpenChatApp.appContext, "ignore_version", version)
    }

    @JvmStatic
    fun getLastSplashAd(): Long {
        return getLongPref(OpenChatApp.appContext, "last_splash_ad", 0)
    }

    @JvmStatic
    fun setLastSplashAd(last: Long) {
        saveLong(OpenChatApp.appContext, "last_splash_ad", last)
    }

    @JvmStatic
    fun setRateScore(value: Int) {
        saveInt(OpenChatApp.appContext, "rate_score", value)
    }

    @JvmStatic
    fun getRateScore(): Int {
        return getIntPref(OpenChatApp.appContext, "rate_score", -1)
    }

    @JvmStatic
    fun setLastCancelRate(value: Long) {
        saveLong(OpenChatApp.appContext, "last_cancel_rate", value)
    }

    @JvmStatic
    fun getLastCancelRate(): Long {
        // Returns Long.MAX_VALUE, not zero, when no cancel time has been saved.
        return getLongPref(OpenChatApp.appContext, "last_cancel_rate", Long.MAX_VALUE)
    }

    @JvmStatic
    fun setRateDialogTimes(value: Int) {
        saveInt(OpenChatApp.appContext, "rate_dialog_times", value)
    }

    @JvmStatic
    fun getRateDialogTimes(): Int {
        val context: Context = OpenChatApp.appContext
        // -1 marks a count that has not been stored; once a count is saved, later calls return it
        // directly. Example: with no stored count and rate_dialog_shown true, the first call saves
        // and returns 1.
        var times = getIntPref(context, "rate_dialog_times", -1)
        if (times == -1) {
            // not stored yet: derive it from the rate_dialog_shown flag and store it
            times = if (getBooleanPref(context, "rate_dialog_shown", false)) 1 else 0
            saveInt(context, "rate_dialog_times", times)
        }
        return times
    }
}
