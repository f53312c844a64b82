/*
 * Builds the screen where the user enters a phone number and an optional message, turns them into
 * a wa.me link, and then opens that link in one of two WhatsApp packages or shares it through a
 * chooser. onCreateView inflates the layout, binds the fields and wires every button. It also
 * stores the hosting MainActivity, which loadAd and showAd need before they can request or attach
 * an ad. Ads move from preloadAd or loadAd through AdLoader to the callback's onAdLoaded, then to
 * showAd, which picks a layout from remote config and the ad format and puts it in the ad
 * container. onCreate may show an update or rating prompt, and onShown fills the fields from chat
 * arguments held by MainActivity.
 */
package org

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.ads.AdSize
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import java.net.URLEncoder

import winter.whatsapp.openchat.OpenChatApp
import winter.whatsapp.openchat.R
import winter.whatsapp.openchat.ui.MainActivity

class OpenChatFragment : ChatFragment() {

    private lateinit var contentView: View
    private lateinit var openChatBtn: TextView
    private lateinit var openBizBtn: TextView
    private lateinit var shareLinkBtn: TextView

    private lateinit var msgText: EditText
    private lateinit var countryCodePicker: CountryCodePicker
    private lateinit var numberInput: EditText

    /**
     * Null until onCreateView assigns it. While it is null, loadAd and showAd return without doing
     * anything.
     */
    private var mainActivity: MainActivity? = null

    companion object {
        /**
         * preloadAd and loadAd both pass this same slot id to AdLoader.getInstance.
         */
        private val adSlotId = "slot_home_ad"

        /**
         * Returns the bundle key under which onShown reads the phone number from MainActivity's
         * chat arguments.
         */
        fun getNumberKeyValue(): String {
            return numberKey
        }

        private val numberKey = "chat_number"
        private val messageKey = "chat_message"

        /**
         * Converts the screen width from pixels to dp and uses it as the ad width. The flag
         * chooses only the height ratio.
         */
        private fun computeAdSize(): AdSize {
            val ctx = OpenChatApp.appContext
            val screenPx = AppUtils.getScreenWidth(ctx)
            val width = AppUtils.pxToDp(ctx, screenPx.toFloat())

            return if (RemoteConfig.isEnabled("conf_home_big_native")) {
                // Both branches keep the full screen width and derive the height from a fixed
                // aspect ratio, using integer division. At 1080 dp wide, the big native ratio of
                // 300:250 gives 1080 * 250 / 300 = 900 dp.
                AdSize(width, width * 250 / 300)
            } else {
                // The banner ratio of 320:100 gives 1080 * 100 / 320 = 337 dp, with the fraction
                // truncated.
                AdSize(width, width * 100 / 320)
            }
        }

        /**
         * Static, so it works before any fragment exists, and it uses the application context. It
         * returns early when ads are suppressed.
         */
        @JvmStatic
        fun preloadAd() {
            if (OpenChatApp.isAdSuppressed()) {
                return
            }

            AdLoader.getInstance(adSlotId, OpenChatApp.appContext)
                .setAdSize(computeAdSize())
                .preload(OpenChatApp.appContext)
        }
    }

    /**
     * A null ad, or an ad that arrives after the fragment stops being visible, is dropped without
     * being shown.
     */
    private fun showAd(ad: Ad?) {
        ad ?: return
        if (!isVisible) {
            return
        }

        // The large native layout with cover and media views is used only when the flag is on and
        // the format is neither "fbnative_banner" nor "pl". Those two formats always get the
        // compact banner layout.
        val viewParams =
            if (RemoteConfig.isEnabled("conf_home_big_native") && ad.format != "fbnative_banner" && ad.format != "pl") {
                AdViewParams.Builder(R.layout.home_native_ad_default)
                    .titleId(R.id.ad_title)
                    .subtitleId(R.id.ad_subtitle_text)
                    .coverImageId(R.id.ad_cover_image)
                    .mediaViewId(R.id.ad_adm_mediaview)
                    .iconImageId(R.id.ad_icon_image)
                    .callToActionId(R.id.ad_cta_text)
                    .adChoicesContainerId(R.id.ad_choices_container)
                    .flagId(R.id.ad_flag)
                    .build()
            } else {
                AdViewParams.Builder(R.layout.bottom_ad_native_banner)
                    .titleId(R.id.ad_title)
                    .subtitleId(R.id.ad_subtitle_text)
                    .iconImageId(R.id.ad_icon_image)
                    .callToActionId(R.id.ad_cta_text)
                    .adChoicesContainerId(R.id.ad_choices_container)
                    .flagId(R.id.ad_flag)
                    .build()
            }

        // The container id comes from a different R class than the layout ids above.
        mainActivity?.let { activity ->
            // Replace whatever the ad container holds with the new ad view
            val adContainer = contentView.findViewById<LinearLayout>(open.chat.whatsapp.directchat.message.R.id.ad_container)
            adContainer.removeAllViews()
            adContainer.addView(ad.createView(activity, viewParams))
            adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Called when the screen is shown and after each invalid button press. Each attempt is bounded
     * by loadTimeOut, with at most two tries spaced by retryInterval. Only onAdLoaded acts on the
     * result.
     */
    private fun loadAd() {
        if (OpenChatApp.isAdSuppressed()) {
            return
        }

        val config = AdLoadConfig().apply {
            loadTimeOut = 800
            maxTryCount = 2
            retryInterval = 1500
            testDeviceIds = AdLoader.defaultTestIds
        }

        mainActivity?.let { activity ->
            AdLoader.getInstance(adSlotId, activity)
                .setAdSize(computeAdSize())
                .loadAdAsync(activity, config, object : AdCallback {
                override fun onAdLoaded(ad: Ad) {
                    showAd(ad)
                }
                override fun onError(error: String) {
                }
                override fun onAdListLoaded(ads: List<Ad>) {}
                override fun onAdClicked(ad: Ad) {}
                override fun onAdClosed(ad: Ad) {}
                override fun onAdImpression(ad: Ad) {}
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Always reports false.
     */
    override fun isContentReady(): Boolean {
        return false
    }

    /**
     * The else-if chain shows at most one prompt per creation, and the update dialog takes
     * priority. "pop" appears once the chat count reaches conf_rate_chat_times and the rate dialog
     * has not been used. "2pop" needs four things: fewer rate dialogs than conf_max_rate_cnt, no
     * stored score (-1), a last cancel older than the interval (seconds times 1000, so 3600
     * becomes 3,600,000 ms), and a chat count strictly above conf_later_rate_chat_cnt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isUpdateRequired()) {
            showUpdateDialog("chat_home", RemoteConfig.getLong("current_version"))
        } else if (AppPrefs.getChatTimes() >= RemoteConfig.getLong("conf_rate_chat_times") && !AppPrefs.isRateDialogUsed) {
            rateApp("pop")
        } else if (AppPrefs.getRateDialogTimes() < RemoteConfig.getLong("conf_max_rate_cnt") && AppPrefs.getRateScore() == -1
            && System.currentTimeMillis() - AppPrefs.getLastCancelRate() > 1000 * RemoteConfig.getLong("conf_later_rate_interval_s")
            && AppPrefs.getChatTimes() > RemoteConfig.getLong("conf_later_rate_chat_cnt")) {

            rateApp("2pop")
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log("onCreateView")

        setHasOptionsMenu(true)
        // Inflated with a null parent, so layout_* attributes on the root element have no parent
        // to apply to.
        contentView = inflater.inflate(R.layout.open_chat_fragment_layout, null)

        msgText = contentView.findViewById<EditText>(R.id.msg_txt)
        countryCodePicker = contentView.findViewById(R.id.ccp)

        numberInput = contentView.findViewById(R.id.number_input)
        countryCodePicker.b(false)
        // Links numberInput to the picker, so getFullNumber and getFullNumberWithPlus read the
        // digits typed there.
        countryCodePicker.registerPhoneNumberTextView(numberInput)

        openChatBtn = contentView.findViewById<TextView>(R.id.open_chat)
        openBizBtn = contentView.findViewById<TextView>(R.id.open_chat_biz)
        shareLinkBtn = contentView.findViewById<TextView>(R.id.share_link)

        // getPackageInfo throws when the package is absent, so the catch is the usual path for
        // hiding the business button. The null check hides it too.
        try {
            if (OpenChatApp.appContext.packageManager.getPackageInfo("com.whatsapp.w4b", 0) == null) {
                openBizBtn.visibility = View.GONE
            }
        } catch (e: Exception) {
            openBizBtn.visibility = View.GONE
        }

        // Above KITKAT means LOLLIPOP or later, which matches the @TargetApi for this drawable
        // lookup.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val linkIcon = context?.resources?.getDrawable(R.drawable.ic_link_black_24dp)
            shareLinkBtn.setCompoundDrawablesWithIntrinsicBounds(linkIcon, null, null, null)
        }

        openBizBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Logger.log("onClick open chat")
                // Rejects empty input and any non-digit character, so "+1 555" fails because of
                // the plus sign and the space. A rejected press still starts an ad load.
                if (TextUtils.isEmpty(numberInput.text) || !TextUtils.isDigitsOnly(numberInput.text)) {
                    Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                    AnalyticsLogger.logEvent("open_biz_chat_invalid")
                    loadAd()
                    return
                }

                var msg = "https://wa.me/" + countryCodePicker.getFullNumber()
                // If message text exists, add text param
                if (!TextUtils.isEmpty(msgText.text)) {
                    msg = msg + "?text=" + URLEncoder.encode(msgText.text.toString())
                }
                Logger.log("msg is $msg")
                val intent = Intent(Intent.ACTION_VIEW)
                // Restricting the intent to the business package makes startActivity throw when
                // that package is missing. The catch then opens its Play Store page.
                intent.setPackage("com.whatsapp.w4b")
                intent.setData(Uri.parse(msg))
                AnalyticsLogger.logEvent("open_biz_chat_go")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.openPlayStore(context!!, "com.whatsapp.w4b")
                    Toast.makeText(context, "Please install WhatsApp at first!", Toast.LENGTH_SHORT).show()
                }

                // These lines run after the try/catch, so the history entry and chat counter
                // update even when the app could not be opened.
                HistoryStore.getInstance().recordCall(countryCodePicker.getFullNumberWithPlus())
                AppPrefs.setChatTimes(AppPrefs.getChatTimes() + 1)
            }
        })
        openChatBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Logger.log("onClick open chat")
                // Same validation and link building as the business button, but aimed at the
                // standard package and logged under different event names.
                if (TextUtils.isEmpty(numberInput.text) || !TextUtils.isDigitsOnly(numberInput.text)) {
                    Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                    AnalyticsLogger.logEvent("open_chat_invalid")
                    loadAd()
                    return
                }

                var msg = "https://wa.me/" + countryCodePicker.getFullNumber()
                // If message text exists, add text param
                if (!TextUtils.isEmpty(msgText.text)) {
                    msg = msg + "?text=" + URLEncoder.encode(msgText.text.toString())
                }
                Logger.log("msg is $msg")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.whatsapp")
                intent.setData(Uri.parse(msg))
                AnalyticsLogger.logEvent("open_chat_go")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.openPlayStore(context!!, "com.whatsapp")
                    Toast.makeText(context, "Please install WhatsApp at first!", Toast.LENGTH_SHORT).show()
                }

                // The chat counter incremented here is the count that onCreate compares with the
                // rating thresholds.
                AppPrefs.setChatTimes(AppPrefs.getChatTimes() + 1)
                HistoryStore.getInstance().recordCall(countryCodePicker.getFullNumberWithPlus())
            }
        })

        shareLinkBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Logger.log("onClick share link")
                // Sharing uses the same number check as the two open buttons.
                if (TextUtils.isEmpty(numberInput.text) || !TextUtils.isDigitsOnly(numberInput.text)) {
                    Toast.makeText(context, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                    AnalyticsLogger.logEvent("share_link_invalid")
                    loadAd()
                    return
                }

                var msg = "https://wa.me/" + countryCodePicker.getFullNumber()
                // If message text exists, add text param
                if (!TextUtils.isEmpty(msgText.text)) {
                    msg = msg + "?text=" + URLEncoder.encode(msgText.text.toString())
                    // This extra event is logged only when a message was appended.
                    AnalyticsLogger.logEvent("share_link_with_msg")
                }
                Logger.log("msg is $msg")
                // A plain-text send through a chooser has no package restriction, so no fallback
                // catch surrounds it.
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, msg)
                startActivity(Intent.createChooser(intent, "Open Chat for WhatsApp"))
                AnalyticsLogger.logEvent("share_link")

                // Sharing increments its own counter and leaves the chat count and history alone.
                AppPrefs.setShareLinkTimes(AppPrefs.getShareLinkTimes() + 1)
            }
        })

        contentView.findViewById<ImageView>(R.id.clear_msg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                msgText.setText("")
            }
        })

        // The clipboard text is pasted as is. It is checked only later, when a button runs the
        // digit test.
        contentView.findViewById<ImageView>(R.id.paste_number).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val text = AppUtils.getClipboardText(OpenChatApp.appContext)
                if (!TextUtils.isEmpty(text)) {
                    numberInput.setText(text)
                } else {
                    Toast.makeText(OpenChatApp.appContext, R.string.clipboard_empty, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Replaces the whole message, not just the current selection. An empty clipboard shows a
        // toast instead.
        contentView.findViewById<ImageView>(R.id.paste_msg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val text = AppUtils.getClipboardText(OpenChatApp.appContext)
                if (!TextUtils.isEmpty(text)) {
                    msgText.setText(text)
                } else {
                    Toast.makeText(OpenChatApp.appContext, R.string.clipboard_empty, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Assigned after all bindings. handleIntent writes to msgText, so it must run after
        // msgText is bound.
        mainActivity = activity as MainActivity
        handleIntent(getActivity()?.intent)
        return contentView
    }

    /**
     * Only an ACTION_SEND intent with non-empty EXTRA_TEXT changes the screen, and it fills just
     * the message. The number is untouched.
     */
    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        if (intent != null && Intent.ACTION_SEND == intent.action) {
            val text = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (!TextUtils.isEmpty(text)) {
                msgText.setText(text)
                AnalyticsLogger.logEvent("open_action_send")
            }
        }
    }

    /**
     * Runs each time the fragment is shown, requesting a fresh ad before it applies any arguments.
     */
    override fun onShown() {
        loadAd()
        // Update number/message based on args
        val args = mainActivity?.getChatArgs()
        if (args != null) {
            val number = args.getString(numberKey)
            val text = args.getString(messageKey)
            Logger.log("ChatFrag on show with args $number")
            if (!TextUtils.isEmpty(number)) {
                var fullNumber = number
                // The leading plus is removed before setFullNumber, so "+15551234" becomes
                // "15551234". An empty number or message leaves its field unchanged.
                if (fullNumber.startsWith("+")) {
                    fullNumber = fullNumber.substring(1)
                }
                countryCodePicker.setFullNumber(fullNumber)
            }
            if (!TextUtils.isEmpty(text)) {
                msgText.setText(text)
            }
        }
    }
}
