package org;

import android.content.Context;
import android.view.View;

/**
 * One ad of any network, as the loader and the screens see it.
 */
public interface Ad {
    void loadAd(Context context, int orientation, AdCallback listener);

    String getBidToken();

    String getExtras();

    /**
     * The network's own ad object.
     */
    Object getAd();

    void setPlacement(String placement);

    void setListener(AdCallback listener);

    long getLoadTime();

    boolean isShown();

    String getAdUnitId();

    View createView(Context context, AdViewParams adViewParams);

    void onShow();

    /**
     * The ad's format, reported as the impression's source.
     */
    String getFormat();
}
