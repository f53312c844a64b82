package winter.whatsapp.openchat.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    // Configuration captured at construction, used to pick the side that sets the square size.
    private Configuration configuration;

    public SquareRelativeLayout(Context context) {
        this(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configuration = getResources().getConfiguration();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // We want to force the square dimensions depending on the orientation.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait makes the height follow the width spec.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape makes the width follow the height spec.
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                break;
            default:
                // Any orientation other than portrait or landscape throws, so the layout cannot be
                // measured.
                throw new AssertionError("This should not be the case.");
        }
    }
}
