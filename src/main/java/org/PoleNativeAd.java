package org;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The app's own native ad ("pl"), promoting the app whose package is the unit id. It needs no
 * network, so it loads at once.
 */
public class PoleNativeAd extends BaseAd {
    private static final String PREFS = "pole_native_ad";

    public PoleNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
        networkTag = "pl";
    }

    @Override
    public void loadAd(Context context, int orientation, AdCallback listener) {
        this.listener = listener;
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onError("No app to promote");
            return;
        }
        loadTime = System.currentTimeMillis();
        listener.onAdLoaded(this);
    }

    @Override
    public Object getAd() {
        return this;
    }

    @Override
    public View createView(final Context context, AdViewParams adViewParams) {
        View view = LayoutInflater.from(context).inflate(adViewParams.layoutId, null, false);
        ((TextView) view.findViewById(adViewParams.titleId)).setText(adUnitId);
        view.findViewById(adViewParams.callToActionId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(PoleNativeAd.this);
                }
                AppUtils.INSTANCE.openPlayStore(context, adUnitId);
            }
        });
        // Handing out the view is the ad's show.
        recordShow(view);
        return view;
    }

    /**
     * Keeps this ad out of the slot's loads for the given time.
     */
    public void ignoreFor(Context context, String slot, long millis) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(slot + ":" + adUnitId, System.currentTimeMillis() + millis).apply();
    }

    public static boolean isIgnored(Context context, String slot, String adUnitId) {
        long until = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(slot + ":" + adUnitId, 0);
        return until > System.currentTimeMillis();
    }

    @Override
    public String getFormat() {
        return "pl";
    }
}
