/*
 * Shares and rates the running app itself. Both build on the activity's own package name: one as a
 * store link in a chooser, the other as the store page opened through AppUtils.
 */
package org

import android.app.Activity
import android.content.Intent

object ShareHelper {
    /**
     * Shares the app's store link as plain text through a chooser.
     */
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${activity.packageName}")
        activity.startActivity(Intent.createChooser(intent, activity.getString(winter.whatsapp.openchat.R.string.action_share)))
    }

    fun openRatePage(activity: Activity) {
        AppUtils.openPlayStore(activity, activity.packageName)
    }
}
