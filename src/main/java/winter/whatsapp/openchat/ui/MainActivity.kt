/*
 * Main screen: a tabbed ViewPager of chat fragments, a storage permission request at start, and an
 * exit confirmation ad on back press. A page-change listener keeps currentFragment in step with
 * the selected tab, and onBackPressed checks it before leaving. Other code passes chat parameters
 * through setChatArguments, and getChatArgs hands them out once and clears them. A denied
 * permission opens an explanatory dialog whose action asks again.
 */
package winter.whatsapp.openchat.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.activity_main.*
import org.AnalyticsLogger
import org.AppPrefs
import org.CachedFragment
import org.ChatFragment
import org.DialogButton
import org.DialogUtils
import org.AdLoader
import org.HistoryFragment
import org.Logger
import org.OpenChatFragment
import org.Tracker
import winter.whatsapp.openchat.R
import winter.whatsapp.openchat.ui.widget.ExitConfirmDialog

class MainActivity : BaseActivity() {

    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Set only in onPageSelected, so it stays null until the user first changes tab.
     */
    var currentFragment: ChatFragment? = null
    var pendingChatArgs: Bundle? = null

    override fun onResume() {
        super.onResume()
        // Prepared on every resume, so an exit ad can be ready by the time back is pressed.
        ExitConfirmDialog.loadExitAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar.title = getString(R.string.app_name)
        toolbar.setTitleTextColor(resources.getColor(R.color.title_text_color))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)

        tab_layout.setupWithViewPager(view_pager)
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        view_pager.adapter = pagerAdapter
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // For a position it already holds, FragmentPagerAdapter's instantiateItem returns
                // the existing fragment rather than a new one. The cast requires every tab
                // fragment to be a ChatFragment.
                currentFragment = pagerAdapter?.instantiateItem(view_pager, position) as ChatFragment
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // The splash ad is shown only for a launch tagged as coming from the splash screen, and
        // only when SplashActivity reports it due. The show time is saved only if an ad was
        // actually available.
        if ("from_splash" == intent?.getStringExtra("open.chat.whatsapp.directchat.message.extra_from")) {
            if (SplashActivity.shouldShowSplashAd()) {
                Tracker.track(SplashActivity.SLOT_SPLASH_AD)
                val adLoader = AdLoader.getInstance(SplashActivity.SLOT_SPLASH_AD, this)
                adLoader.getAd()?.let {
                    it.onShow()
                    AppPrefs.setLastSplashAd(System.currentTimeMillis())
                }
            }
        }

        HistoryFragment.loadAd()
        // Requested on every creation; the answer comes back through the BaseActivity callbacks.
        requestRequiredPermissions(BaseActivity.permissions)
    }

    private fun handleIntent(intent: Intent?) {
        Logger.debug("initializeFrag " + intent?.getStringExtra("open.chat.whatsapp.directchat.message.extra_frag"))
        // Any new intent sends the pager back to the first tab; the fragment extra is only logged.
        resetToFirstTab()
    }

    override fun onNewIntent(intent: Intent?) {
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    fun resetToFirstTab() {
        view_pager.currentItem = 0
    }

    fun openChat() {
        resetToFirstTab()
    }

    fun setChatArguments(args: Bundle) {
        pendingChatArgs = args
    }

    /**
     * Hands the chat arguments over once.
     */
    fun getChatArgs(): Bundle? {
        // Example: after setChatArguments(b), the first call returns b and the next returns null.
        val args = pendingChatArgs
        pendingChatArgs = null
        return args
    }

    private fun showPermissionDialog() {
        val permissionView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_permission, null, false)
        // The last argument asks for the permissions again, so a further refusal leads back into
        // this dialog through onPermissionsDenied.
        DialogUtils.showViewDialog(this, R.string.grant_permission, permissionView,
            DialogButton(null, 0,
                R.string.ok, false, {}),
            null,
            { requestRequiredPermissions(BaseActivity.permissions) }
        )
    }

    override fun onPermissionsDenied() {
        // Show dialog
        showPermissionDialog()
    }

    override fun onBackPressed() {
        // Back is consumed with no other effect while the current fragment reports itself active
        // and visible.
        if (currentFragment != null && currentFragment?.isActiveAndVisible() == true) {
            return
        }
        // Order matters: fragment check, then the return to the first tab, then the exit-ad logic.
        // Leaving from a later tab therefore takes two presses.
        if (view_pager.currentItem != 0) {
            resetToFirstTab()
            return
        }

        // Logged on every exit attempt from the first tab, before checking whether an ad is due.
        AnalyticsLogger.logEvent("slot_exit_dialog_ad_all_chance")
        if (!ExitConfirmDialog.isExitAdDue()) {
            super.onBackPressed()
            return
        }
        Tracker.track("slot_exit_dialog_ad")
        val adLoader = AdLoader.getInstance("slot_exit_dialog_ad", this)
        // When the ad is not ready, the activity's normal back handling runs at once and no dialog
        // is shown.
        if (adLoader.isAdReady()) {
            val exitDialog = ExitConfirmDialog(this)
            exitDialog.setListener(object : ExitConfirmDialog.ExitListener {
                override fun onExit() {
                    try {
                        // super@MainActivity reaches the activity's own back handling from inside
                        // the listener object; if it throws, finish() closes the screen instead.
                        super@MainActivity.onBackPressed()
                    } catch (e: Throwable) {
                        finish()
                    }

                }
            })
            exitDialog.show()
        } else {
            super.onBackPressed()
        }

    }

    inner class TabPagerAdapter(fm: androidx.fragment.app.FragmentManager) :
            FragmentPagerAdapter(fm) {
        /**
         * Each position maps to a fixed fragment type, and getCount limits which positions the
         * pager asks for.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> OpenChatFragment()
                1 -> HistoryFragment()
                2 -> CachedFragment()
                else -> throw RuntimeException("Wrong tab position")
            }
        }

        override fun getCount(): Int {
            // The pager asks for only as many pages as there are titles in tabTitles.
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getString(tabTitles[position])
        }
    }

    companion object {
        val tabTitles = arrayOf(R.string.chat, R.string.history)
    }
}
