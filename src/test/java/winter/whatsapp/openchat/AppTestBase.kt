package winter.whatsapp.openchat

import android.content.Intent
import android.os.Looper
import org.AdLoader
import org.HistoryStore
import org.RemoteConfig
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import winter.whatsapp.openchat.ui.MainActivity
import winter.whatsapp.openchat.utils.RewardInfoFetcher
import java.time.Duration

/**
 * Robolectric creates OpenChatApp anew for each test but keeps the app's singletons between
 * tests of one run: they are cleared after each test, so the next starts as a new process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    @After
    fun endProcess() {
        field(HistoryStore::class.java, "singleton").set(null, null)
        (field(AdLoader::class.java, "loaders").get(null) as MutableMap<*, *>).clear()
        field(RewardInfoFetcher::class.java, "instance").set(null, null)
        configValues().clear()
        OpenChatApp.lastFullAdTime = 0
    }

    private fun field(owner: Class<*>, name: String) =
        owner.getDeclaredField(name).apply { isAccessible = true }

    @Suppress("UNCHECKED_CAST")
    private fun configValues() = field(RemoteConfig::class.java, "values").get(RemoteConfig) as HashMap<String, String>

    /** Stands for a value fetched from the config server. */
    fun setConfig(key: String, value: Any) {
        configValues()[key] = value.toString()
    }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun launchMain(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle(3000)
        return controller
    }

    /** The analytics events logged so far, e.g. "open_chat_go {}". */
    fun events(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
}
