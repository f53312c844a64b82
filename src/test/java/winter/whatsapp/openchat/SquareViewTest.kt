/*
 * Checks that the square widgets in both native ad layouts take the width as their side in
 * portrait and the height in landscape. squareViewsOfAdLayouts inflates each layout fresh and
 * picks two views from each. measured runs one measure pass with exact specs and reads back the
 * size. The test checks the portrait set first, then switches Robolectric to landscape and
 * inflates new views.
 */
package winter.whatsapp.openchat

import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import winter.whatsapp.openchat.ui.widget.SquareImageView
import winter.whatsapp.openchat.ui.widget.SquareRelativeLayout

class SquareViewTest : AppTestBase() {
    /** The square views of the app's native ad layouts, freshly inflated. */
    private fun squareViewsOfAdLayouts(): List<View> {
        val context = ContextThemeWrapper(OpenChatApp.appContext, R.style.AppTheme)
        return listOf(R.layout.home_native_ad_default, R.layout.native_ad_exit_dialog).flatMap { layout ->
            val root = LayoutInflater.from(context).inflate(layout, null)
            // The cast makes inflation checks fail with a ClassCastException if the cover image's
            // parent is not a SquareRelativeLayout.
            listOf<View>(
                root.findViewById<View>(R.id.ad_cover_image).parent as SquareRelativeLayout,
                root.findViewById<SquareImageView>(R.id.ad_icon_image))
        }
    }

    private fun measured(view: View, width: Int, height: Int): Pair<Int, Int> {
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        return view.measuredWidth to view.measuredHeight
    }

    @Test
    fun adLayoutSquaresTakeTheWidthInPortraitAndTheHeightInLandscape() {
        val portrait = squareViewsOfAdLayouts()
        // Two layouts with two views each give 4.
        assertEquals(4, portrait.size)
        for (view in portrait) {
            assertEquals(view.javaClass.simpleName, 300 to 300, measured(view, 300, 500))
            // The width wins even where it exceeds the given height: 200 by 100 measures 200 by
            // 200.
            assertEquals(view.javaClass.simpleName, 200 to 200, measured(view, 200, 100))
        }

        // This changes the configuration for views inflated afterwards, so new views are inflated;
        // now 300 by 500 gives 500 by 500.
        RuntimeEnvironment.setQualifiers("+land")
        for (view in squareViewsOfAdLayouts()) {
            assertEquals(view.javaClass.simpleName, 500 to 500, measured(view, 300, 500))
            assertEquals(view.javaClass.simpleName, 100 to 100, measured(view, 200, 100))
        }
    }
}
