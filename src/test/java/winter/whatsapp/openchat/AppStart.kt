/*
 * Drives the app's cold start under Robolectric on a fixed 360x640dp xhdpi screen with native
 * graphics, so views draw real pixels. start() builds the splash, captures it, and advances the
 * main looper past both remote-config splash delays. It then builds MainActivity from the intent
 * the splash started, lets it settle for two seconds and captures it. shot renders the decor view
 * to a PNG and hands the view tree to printTexts, and the analytics lines logged along the way are
 * printed last. Nothing is asserted: the output is for a person to inspect.
 */
package winter.whatsapp.openchat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.RemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import winter.whatsapp.openchat.ui.MainActivity
import winter.whatsapp.openchat.ui.SplashActivity
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start in its host: Robolectric creates OpenChatApp, SplashActivity is launched, the
 * splash delay passes and the MainActivity it opens is shown. Each screen is written to
 * target/screens/ and its visible texts are printed, then the analytics events. Run:
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        // setup() takes the activity through create, start, resume and visible, so its decor view
        // is laid out and has a size before shot draws it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shot(splash, "1-splash")
        // Moves the main looper's clock forward by the base delay plus the ad extra delay, so
        // runnables the splash posted within that span run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
            RemoteConfig.getLong("conf_splash_delay") + RemoteConfig.getLong("conf_splash_ad_extra_delay")))
        // Robolectric only records the intent passed to startActivity and does not launch it, so
        // the next activity is built here from that same intent, keeping its extras.
        val intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Two seconds let work that MainActivity posts after resuming run before the screen is
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shot(main, "2-main")
        println("== analytics events")
        // ShadowLog keeps the app's log calls, and the analytics events are read back by their
        // tag.
        ShadowLog.getLogsForTag("FirebaseAnalytics").forEach { println("  ${it.msg}") }
    }

    /**
     * Needs an activity that has been set up and made visible: a zero width or height makes
     * createBitmap throw.
     */
    private fun shot(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // The path is relative to the working directory, and mkdirs creates target/screens on the
        // first call.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} -> $file")
        printTexts(root)
    }

    /**
     * Depth-first, parent before children; isShown is false if this view or any ancestor is not
     * VISIBLE, so a whole hidden subtree is skipped.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
