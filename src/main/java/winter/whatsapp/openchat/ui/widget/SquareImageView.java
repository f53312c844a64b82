/*
 * Makes an image view measure as a square. In portrait it passes the width spec for both sides,
 * and in landscape the height spec.
 */
package winter.whatsapp.openchat.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    // Configuration captured at construction, used to pick the side that sets the square size.
    private Configuration configuration;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configuration = getResources().getConfiguration();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We want to force the square dimensions depending on the orientation.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Example: in portrait, a width spec of exactly 400 px measures the view as 400 by
                // 400, whatever height was offered.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                break;
            // Any other orientation value throws during measurement, so the view cannot be laid
            // out.
            default:
                throw new AssertionError("This should not be the case.");
        }
    }
}
