/*
 * Abstract fragment that supplies a shared options menu, help, share, rate, update and feedback
 * dialogs, and a lookup cache for its own views. Visibility reaches subclasses through onShown and
 * onHidden. These fire from setUserVisibleHint once onCreate has run, from onResume when the hint
 * says visible, and from onStop. Menu selections route to helpers that open dialogs through
 * DialogUtils or launch other apps, and most of them log an analytics event. Subclasses supply
 * isContentReady and may override handleIntent and the visibility hooks.
 */
package org

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.Fragment
import winter.whatsapp.openchat.OpenChatApp
import winter.whatsapp.openchat.R
import winter.whatsapp.openchat.ui.AboutActivity
import winter.whatsapp.openchat.ui.BaseActivity

abstract class ChatFragment : Fragment() {
    private var hasPermissions = false
    private var whatsAppMenuItem: MenuItem? = null
    /**
     * Set in onCreate; until then setUserVisibleHint records the hint without firing onShown or
     * onHidden.
     */
    private var created = false

    /**
     * Created lazily by findCachedView; maps view ids to found views and is emptied in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only ever flips from false to true, in onResume once isAdSuppressed turns true.
     */
    private var hasPremium = OpenChatApp.isAdSuppressed()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so building the menu again does not append a second copy of the items.
        menu.clear()
        inflater.inflate(R.menu.chat_fragment_menu, menu)
        // Checked by type because setOptionalIconsVisible exists on the appcompat MenuBuilder,
        // which lets overflow items draw their icons.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }

        // The rate item stays hidden unless the remote flag conf_rate_in_menu is true.
        if (!RemoteConfig.getBoolean("conf_rate_in_menu")) {
            menu.findItem(R.id.action_rate_us)?.isVisible = false
        }

        // Kept in a field and hidden here, so it starts hidden each time the menu is built.
        whatsAppMenuItem = menu.findItem(R.id.action_goto_whatsapp)
        whatsAppMenuItem?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch falls through to the super call, so the return value comes from Fragment
        // even for ids handled here.
        when (item.itemId) {
            R.id.action_goto_whatsapp -> {
                openWhatsApp()
                AnalyticsLogger.logEvent("menu_whatsapp")
            }
            R.id.action_how_to_download -> {
                showHelpDialog()
                AnalyticsLogger.logEvent("menu_help")
            }
            R.id.action_share_app -> {
                showShareDialog("menu")
                AnalyticsLogger.logEvent("menu_share")
            }
            R.id.action_rate_us -> {
                rateApp("menu")
            }
            R.id.action_feedback -> {
                openFeedback()
                AnalyticsLogger.logEvent("menu_feedback")
            }
            R.id.action_about -> {
                // ACTION_MAIN plus setClass makes an explicit intent aimed straight at
                // AboutActivity.
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    setClass(activity, AboutActivity::class.java)
                }
                activity!!.startActivity(intent)
                AnalyticsLogger.logEvent("menu_about")
            }
            R.id.action_family_apps -> {
                val url = RemoteConfig.getString("menu_family_apps_url")
                AnalyticsLogger.logEvent("menu_go_family_apps")
                // The link comes from remote config, so its target can change without an app
                // update.
                AppUtils.openUrl(context!!, url)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints delivered before onCreate skip the hooks; onResume then fires onShown for the
        // first visible state.
        if (!created) return
        if (userVisibleHint) {
            onShown()
        } else {
            onHidden()
        }
    }

    override fun onResume() {
        if (OpenChatApp.isAdSuppressed() && !hasPremium) {
            hasPremium = true
        }
        if (hasRequiredPermissions()) {
            hasPermissions = true
        }

        // Only the page whose hint says visible gets onShown here, and only that page gets
        // onHidden in onStop, so the two calls stay paired.
        if (userVisibleHint) {
            onShown()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onHidden()
        }
    }

    private fun showHelpDialog() {
        activity?.let { activity ->
            val view =
                LayoutInflater.from(activity).inflate(R.layout.dialog_help, null, false)
            DialogUtils.showViewDialog(
                activity, R.string.help,
                view,
                DialogButton(textId = R.string.ok, onClick = {}), null,
                {})
        }
    }

    fun showShareDialog(from: String) {
        activity?.let { activity ->
            AppPrefs.setShareDialogCount(AppPrefs.getShareDialogCount() + 1)
            // The from tag becomes part of the event name, so "menu" logs share_dialog_go_menu.
            DialogUtils.showDialog(activity, R.string.action_share, R.string.invite_friend_content,
                null,
                DialogButton(
                    color = ContextColors.getColor(activity, R.color.colorAccent),
                    textId = R.string.share_now, onClick = {
                        ShareHelper.shareApp(activity)
                        AnalyticsLogger.logEvent("share_dialog_go_$from")
                    })
                , DialogButton(
                    color = ContextColors.getColor(
                        activity,
                        R.color.colorPrimaryDark
                    ), textId = R.string.later, onClick = {})
                , {}
            )
        }
    }

    private fun openFeedback() {
        AppUtils.openFeedback(activity)
    }


    /**
     * True when the installed versionCode is at or below push_update_version and the stored ignore
     * version is below current_version. For example, installed 40, push 42, latest 45 and ignore
     * 44 give true. Once showUpdateDialog stores 45, 45 < 45 is false until current_version rises.
     * Any exception, such as a missing context failing the cast, is logged and yields false.
     */
    protected fun isUpdateRequired(): Boolean {
        try {
            val context = context as Context
            val pi =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode = pi.versionCode

            val pushUpdateVersion = RemoteConfig.getLong("push_update_version")
            val latestVersion = RemoteConfig.getLong("current_version")
            val ignoreVersion = AppPrefs.getIgnoreVersion()
            Logger.log("local: $versionCode push: $pushUpdateVersion latest: $latestVersion ignore: $ignoreVersion")
            if (versionCode <= pushUpdateVersion && ignoreVersion < latestVersion) {
                Logger.log("need update")
                return true
            }
        } catch (ex: Exception) {
            Logger.log(ex)
        }
        return false
    }

    protected fun showUpdateDialog(from: String, latestVersion: Long) {
        val activity = activity as Activity
        AnalyticsLogger.logEvent("update_dialog")
        // Stored before the dialog shows, so Later, cancel and Update now all mark this version as
        // seen for isUpdateRequired.
        AppPrefs.setIgnoreVersion(latestVersion)
        DialogUtils.showDialog(activity, R.string.update_dialog_title,
            R.string.update_dialog_content, null,
            DialogButton(
                textId = R.string.update_now, onClick = {
                    val url = RemoteConfig.getString("force_update_to")
                    if (!TextUtils.isEmpty(url)) {
                        // A non-empty force_update_to URL takes precedence; otherwise the store
                        // listing for this app's own package opens.
                        AppUtils.openUrl(activity, url)
                    } else {
                        AppUtils.openPlayStore(activity, activity.packageName)
                    }
                    AnalyticsLogger.logEvent("update_dialog_go")
                }
            ),
            DialogButton(
                textId = R.string.later,
                onClick = {
                }
            ), {}
        )
    }

    /**
     * conf_direct_rate is read on each call and passed through, so the current remote value
     * decides how showRateDialog behaves.
     */
    protected fun rateApp(from: String) {
        AppUtils.showRateDialog(
            activity,
            from,
            RemoteConfig.getBoolean("conf_direct_rate")
        )
    }

    private fun openWhatsApp() {
        val activity = activity as Activity
        try {
            // getLaunchIntentForPackage finds no launch intent when the package is absent; any
            // exception from starting it falls back to the store page for the same package.
            startActivity(
                activity.packageManager
                    .getLaunchIntentForPackage("com.whatsapp")
            )
        } catch (ex: Exception) {
            AppUtils.openPlayStore(context!!, "com.whatsapp")
        }
    }

    open fun isActiveAndVisible(): Boolean {
        // All three must hold: the fragment is shown, it is the current page by hint, and the
        // subclass reports its content ready.
        return isVisible && userVisibleHint && isContentReady()
    }

    protected abstract fun isContentReady(): Boolean

    /**
     * Stops at the first permission not granted. With no context the check yields null, which
     * differs from PERMISSION_GRANTED, so a non-empty list returns false; an empty list returns
     * true.
     */
    protected fun hasRequiredPermissions(): Boolean {
        for (permission in BaseActivity.permissions) {
            if (context?.checkCallingOrSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        created = true
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun handleIntent(intent: Intent?) {}

    // Looks up views by id once and keeps them until the view is destroyed.
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null entry also stands for an id looked up earlier but not found, so such ids are
        // searched again on every call; with no root view nothing is cached.
        if (view == null) {
            view = getView() ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after teardown so lookups on a recreated view never return views from the old
        // hierarchy.
        clearViewCache()
    }

    open fun onShown() {
    }

    open fun onHidden() {
    }
}
