/*
 * Base screen for the app: it shows or hides the family-apps menu entry based on a remote-config
 * URL, and turns the storage permission request into granted or denied callbacks. Subclasses call
 * requestRequiredPermissions. The system answers through onRequestPermissionsResult, which calls
 * onPermissionsGranted or onPermissionsDenied; subclasses override these.
 */
package winter.whatsapp.openchat.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import org.AnalyticsLogger
import org.AppUtils
import org.Logger
import org.RemoteConfig
import winter.whatsapp.openchat.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read once, when the activity object is built, so a config change while the screen is open is
     * not picked up here.
     */
    private val familyAppsUrl = RemoteConfig.getString("menu_family_apps_url")

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (TextUtils.isEmpty(familyAppsUrl)) {
            // The safe call covers a subclass menu that does not contain this item; an empty URL
            // hides it rather than opening nothing.
            menu.findItem(R.id.action_family_apps)?.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_family_apps -> {
                AnalyticsLogger.logEvent("menu_go_multi")
                AppUtils.openUrl(this, familyAppsUrl)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
            grantResults: IntArray) {
        Logger.debug("request callback : " + requestCode)

        // One non-granted entry sends control to the denied callback and returns early, so super
        // is reached only after a full grant. An empty grantResults array has no denied entry, so
        // it counts as granted.
        if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
            onPermissionsDenied()
            return
        }

        // No denied permissions
        onPermissionsGranted()

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Request permissions
     */
    protected fun requestRequiredPermissions(permission: Array<String>) {
        // Every request uses the same shared code, and the result handler routes by grant outcome
        // alone, so all subclass requests end up in the same two callbacks.
        ActivityCompat.requestPermissions(this, permission, permissionRequestCode)
    }

    protected fun rateApp(from: String) {
        AppUtils.showRateDialog(this, from, RemoteConfig.getBoolean("conf_direct_rate"))
    }

    /**
     * Callback when required permissions are all granted
     */
    open fun onPermissionsGranted() { }

    /**
     * Callback when any required permission is denied
     */
    open fun onPermissionsDenied() { }

    companion object {
        /**
         * The storage read/write pair that MainActivity requests at start-up and again from its
         * permission dialog.
         */
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        private var permissionRequestCode = 9999
    }

}
