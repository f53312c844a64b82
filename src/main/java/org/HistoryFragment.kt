/*
 * Shows saved phone numbers in a list, lets the user copy, delete or chat with each, and shows a
 * native ad below. Data comes from HistoryStore: each load callback replaces historyItems and
 * notifies the inner adapter, which reads that field directly. onCreateView must run before
 * onShown, since it sets the lateinit views and adapter that onShown's callback uses. onShown
 * reloads the list, switches between the list and an empty guide, then requests an ad, which
 * showNativeAd places in ad_container once it arrives.
 */
package org

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import winter.whatsapp.openchat.OpenChatApp
import winter.whatsapp.openchat.R
import winter.whatsapp.openchat.ui.MainActivity

class HistoryFragment : ChatFragment() {

    /**
     * This is replaced whole by the store's getItemList() after every load, never edited in place. The
     * adapter reads this field directly, so each replacement needs notifyDataSetChanged.
     */
    private var historyItems = ArrayList<HistoryItem>()

    private lateinit var contentView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: HistoryAdapter

    companion object {
        /**
         * Shared by loadAd and loadNativeAd, so both ask AdLoader.getInstance for the same slot.
         */
        private var adSlot = "slot_history_ad"

        fun loadAd() {
            // Skips all ad work when the app reports ads suppressed; it uses the application
            // context because this companion has no fragment to draw on.
            if (OpenChatApp.isAdSuppressed()) {
                return
            }
            AdLoader.getInstance(adSlot, OpenChatApp.appContext)
                    .setAdSize(buildAdSize())
                    .preload(OpenChatApp.appContext)
        }

        // Banner width is the screen width in dp minus 16, height keeps a 320:100 ratio.
        private fun buildAdSize(): AdSize {
            // For a 1080 px wide screen at density 3, pxToDp gives 360, so the width is 344 and
            // the height 344 * 100 / 320 = 107 after integer division.
            val adWidth = AppUtils.pxToDp(OpenChatApp.appContext, AppUtils.getScreenWidth(OpenChatApp.appContext).toFloat()) - 16
            return AdSize(adWidth, adWidth * 100 / 320)
        }
    }

    private fun showNativeAd(ad: Ad?) {
        // An ad that arrives while the fragment is not visible is not shown; the container is
        // cleared before adding so repeated loads do not stack ad views.
        if (ad != null && isVisible) {
            val viewParams = AdViewParams.Builder(R.layout.bottom_ad_native_banner)
                    .titleId(R.id.ad_title)
                    .subtitleId(R.id.ad_subtitle_text)
                    .iconImageId(R.id.ad_icon_image)
                    .callToActionId(R.id.ad_cta_text)
                    .adChoicesContainerId(R.id.ad_choices_container)
                    .flagId(R.id.ad_flag)
                    .build()
            val activity = activity
            if (activity != null) {
                requireView().findViewById<LinearLayout>(R.id.ad_container).removeAllViews()
                val view = ad.createView(activity, viewParams)
                requireView().findViewById<LinearLayout>(R.id.ad_container).addView(view)
                requireView().findViewById<LinearLayout>(R.id.ad_container).visibility = View.VISIBLE
            }
        }
    }

    private fun loadNativeAd() {
        if (OpenChatApp.isAdSuppressed()) {
            return
        }
        // Two attempts, 800 between retries and a 1500 load timeout, in whatever units
        // AdLoadConfig uses.
        val config = AdLoadConfig().apply {
            maxTryCount = 2
            retryInterval = 800
            adTypes = AdLoader.defaultAdTypes
            loadTimeOut = 1500
        }
        val activity = activity
        if (activity != null) {
            AdLoader.getInstance(adSlot, activity)
                    .setAdSize(buildAdSize())
                    .loadAdAsync(activity, config, object : AdCallback {
                        // Only onAdLoaded acts; errors, ad lists, clicks, impressions and closes
                        // are ignored.
                        override fun onError(message: String) {}

                        override fun onAdListLoaded(list: List<Ad>) {}

                        override fun onAdLoaded(ad: Ad) {
                            showNativeAd(ad)
                        }

                        override fun onAdClicked(ad: Ad) {}

                        override fun onAdImpression(ad: Ad) {}

                        override fun onAdClosed(ad: Ad) {}
                    })
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        // Inflated without a parent, so no container applies layout params from the XML root.
        contentView = inflater.inflate(R.layout.history_frag_layout, null)
        recyclerView = contentView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = HistoryAdapter()
        recyclerView.adapter = adapter
        // Initial fill of the list; onShown repeats this load and also toggles the empty guide,
        // which this callback leaves alone.
        HistoryStore.getInstance().load(object : HistoryStore.Callback {
            override fun onLoaded() {
                historyItems = HistoryStore.getInstance().getItemList()
                adapter.notifyDataSetChanged()
                Logger.debug("loaded " + historyItems.size)
            }
        })
        // The cast to MainActivity throws ClassCastException if the host is any other activity.
        contentView.findViewById<View>(R.id.start_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = activity
                if (activity != null) {
                    (activity as MainActivity).openChat()
                }
            }
        })
        return contentView
    }

    /**
     * Always reports not ready, the same as CachedFragment.
     */
    override fun isContentReady(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner so it can read the enclosing fragment's historyItems and layoutInflater; item count
     * and binding both follow whatever list that field holds at the moment.
     */
    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            Logger.debug("getItemCount HistoryItems: " + historyItems.size)
            return historyItems.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            val contentView = layoutInflater.inflate(R.layout.history_item, parent, false)
            return HistoryViewHolder(contentView)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            Logger.debug("onBindViewHolder position: " + position)
            // The cast holds because onCreateViewHolder only creates HistoryViewHolder.
            val itemView = viewHolder as HistoryViewHolder
            val item = historyItems[position]
            itemView.bindItem(item)
        }
    }

    /**
     * One listener serves the row and its three buttons; onClick dispatches on the clicked view's
     * id and acts on boundItem.
     */
    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var boundItem: HistoryItem? = null
        override fun onClick(v: View?) {
            // Copied to a local so the null check and every use below see the same item.
            val item = boundItem
            if (item != null && v != null) {
                when (v.id) {
                    R.id.copy -> {
                        // context!! throws if the fragment has been detached by the time the click
                        // arrives.
                        AppUtils.copyToClipboard(context!!, "OpenChat", item.getNumber())
                        Toast.makeText(context!!, getString(R.string.number_copied, item.getNumber()), Toast.LENGTH_SHORT).show()
                        AnalyticsLogger.logEvent("history_copy")
                    }
                    R.id.delete -> {
                        // Removal in the store is by phone number.
                        HistoryStore.getInstance().delete(item.getNumber())
                        adapter.notifyDataSetChanged()
                        AnalyticsLogger.logEvent("history_delete")
                    }
                    // The chat button and the row itself both open the chat.
                    else -> {
                        AnalyticsLogger.logEvent("history_chat")
                        // The number goes into a Bundle under OpenChatFragment's number key and is
                        // handed to MainActivity with setChatArguments before openChat is called.
                        with(activity as MainActivity) {
                            val bundle = Bundle()
                            bundle.putString(OpenChatFragment.getNumberKeyValue(), item.getNumber())
                            setChatArguments(bundle)
                            openChat()
                        }
                    }
                }
            }
        }

        fun bindItem(item: HistoryItem) {
            Logger.debug("bindItem $item")
            // Holders are recycled, so boundItem and all four listeners are set again on every
            // bind to point clicks at the current row's item.
            boundItem = item
            val numberView = itemView.findViewById<TextView>(R.id.phone_number)
            numberView.text = item.getNumber()
            itemView.setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.delete).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.copy).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.chat).setOnClickListener(this)
        }
    }

    override fun onShown() {
        Logger.debug("History onShow")
        HistoryStore.getInstance().load(object : HistoryStore.Callback{
            override fun onLoaded() {
                historyItems = HistoryStore.getInstance().getItemList()
                adapter.notifyDataSetChanged()
                Logger.debug("loaded " + historyItems.size)
                // With an empty store, history_layout is hidden and empty_guide_layout shown; with
                // one or more items it is the other way round.
                if (historyItems.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.history_layout).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.empty_guide_layout).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.history_layout).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.empty_guide_layout).visibility = View.GONE
                }
            }
        })
        // Each showing also requests a fresh ad, so every onShown can replace the one in
        // ad_container.
        loadNativeAd()
    }

    override fun onResume() {
        super.onResume()
        // Only logs; reloading the list happens in onShown.
        Logger.debug("History onResume")

    }
}
