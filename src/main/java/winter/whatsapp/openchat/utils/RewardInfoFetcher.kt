package winter.whatsapp.openchat.utils

import android.annotation.SuppressLint
import android.content.Context
import org.AdLoader

/**
 * Keeps a rewarded ad ready in the reward slot.
 */
class RewardInfoFetcher private constructor(private val context: Context) {

    fun fetch() {
        AdLoader.getInstance(SLOT_REWARD_AD, context).preload(context)
    }

    companion object {
        // The name holds "reward", so the slot still loads in the timed no-ad window.
        const val SLOT_REWARD_AD = "slot_reward_ad"

        @SuppressLint("StaticFieldLeak")
        private var instance: RewardInfoFetcher? = null

        fun getInstance(context: Context): RewardInfoFetcher {
            return instance ?: RewardInfoFetcher(context.applicationContext).also { instance = it }
        }
    }
}
