/*
 * Stateless helpers over Android system services and the package manager, each taking a Context
 * and returning a plain value or starting an activity. Several lookups fall back instead of
 * throwing: a missing package gives null meta-data, a failed install-time query gives the current
 * time, and a failed market link gives the Play Store web address. The rating dialog flow ties the
 * rest together: it logs each outcome through AnalyticsLogger and stores counts and times in
 * AppPrefs. It then sends a top rating to the rate page and lower ones to a thanks toast or to
 * FeedbackActivity.
 */
package org

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import winter.whatsapp.openchat.R
import winter.whatsapp.openchat.ui.FeedbackActivity

object AppUtils {

    @JvmStatic
    fun isNetworkAvailable(ctx: Context): Boolean {
        val connectivityManager = ctx.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // True only when there is an active network and it is marked available; with no active
        // network activeNetworkInfo is null and the result is false.
        return if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest integer. For example, px 720 at
        // density 2.0 gives 720 / 2 + 0.5 = 360.5, which becomes 360.
        return (px / density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val outMetrics = DisplayMetrics()
        // The metrics come from the default display of the context's window manager, so
        // widthPixels is in physical pixels, not dp.
        getWindowManager(context).defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    private fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    @JvmStatic
    fun getMetaData(context: Context, key: String): String? {
        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName,
                    PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            return if (bundle != null) {
                val value = bundle.getString(key)
                // A string value wins; otherwise the key is read as an int, and Bundle.getInt
                // gives 0 for a missing or non-int key, so an absent key returns "0" rather than
                // null. Null comes only when the app has no meta-data bundle or the package is not
                // found.
                value ?: bundle.getInt(key).toString()
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun getInstallTime(context: Context, pkg: String): Long {
        return try {
            // firstInstallTime is milliseconds since the epoch; on any exception, such as an
            // unknown package, the current time is returned instead, so a timestamp comes back
            // either way.
            context.packageManager.getPackageInfo(pkg, 0).firstInstallTime
        } catch (e: Exception) {
            Logger.error(Logger.stackTraceOf(e))
            System.currentTimeMillis()
        }
    }

    @JvmStatic
    fun copyToClipboard(context: Context,
                        label: String, text: String): Boolean {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        // Returns false without touching the clipboard when either the clip or the manager is
        // null.
        return if (clip != null && cm != null) {
            cm.primaryClip = clip
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun getClipboardText(context: Context): String {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = cm.primaryClip
        // Only the first item of the primary clip is read; no clip, no text, or empty text all
        // give an empty string.
        val clipItem = clipData?.getItemAt(0)
        val text = clipItem?.text
        return if (text == null || text.isEmpty()) "" else text.toString()
    }

    fun openPlayStore(context: Context, packageName: String) {
        try {
            // Tries the market: scheme first; if starting it throws, for example when no app
            // handles that scheme, the same id is opened as a Play Store web address. NEW_TASK
            // lets a non-Activity context start either intent.
            with(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            with(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }

        }
    }

    fun openUrl(context: Context, url: String) {
        // A null or empty url does nothing.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }
    }
     /**
      * Does nothing when activity is null. The from string is folded into each event name, so from
      * "history" with rating 4 logs "rate_4_from_history".
      */
     fun showRateDialog(activity: Activity?, from: String, hideRateNow: Boolean) {
        activity?.let { act ->
            with(RatingDialog(act)) {
                setHideRateNow(hideRateNow)
                show(R.string.beg_slogon, object : RatingDialog.Listener {
                    override fun onShown() {}
                    override fun onRated(rating: Int) {
                        AnalyticsLogger.logEvent("rate_" + rating + "_from_" + from)
                        // Any rating other than 5 either just thanks the user when hideRateNow is
                        // set or opens the feedback screen; a 5 opens the rate page. The score is
                        // stored in every case.
                        if (rating != 5) {
                            if (hideRateNow) {
                                Toast.makeText(act, R.string.thanks_for_rating, Toast.LENGTH_SHORT).show()
                            } else {
                                openFeedback(act)
                            }
                        } else {
                            ShareHelper.openRatePage(act)
                        }
                        AppPrefs.setRateScore(rating)
                    }

                    override fun onLater() {
                        // Later and cancel both record when the dialog was turned down; only Later
                        // is logged.
                        AppPrefs.setLastCancelRate(System.currentTimeMillis())
                        AnalyticsLogger.logEvent("rate_later_from_$from")
                    }

                    override fun onCancel() {
                        AppPrefs.setLastCancelRate(System.currentTimeMillis())
                    }
                })
                // These run once per call whatever the user later picks, so the stored count
                // tracks how often the dialog was shown, not answers.
                AnalyticsLogger.logEvent("rate_shown_from_$from")
                AppPrefs.setRateDialogTimes(AppPrefs.getRateDialogTimes() + 1)
            }
        }
    }

    fun openFeedback(activity: Activity?) {
        activity?.let {
            // The explicit class picks FeedbackActivity as the target; ACTION_MAIN does not choose
            // it.
            with(Intent(Intent.ACTION_MAIN)) {
                setClass(it, FeedbackActivity::class.java)
                it.startActivity(this)
            }
        }
    }
}
