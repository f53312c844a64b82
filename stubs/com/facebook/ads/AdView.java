// Stand-in for the Facebook Audience Network SDK's AdView: no ad service is reached. A load
// succeeds for any non-empty placement id and fails for an empty one, answering on the main
// looper; the loaded view shows a plain "Test ad" label at the size's height. It reports clicks,
// and one impression once it is loaded and attached to a window.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private static final int AD_BACKGROUND = Color.rgb(66, 103, 178);

    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean loaded;
    private boolean impressionLogged;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setClickable(true);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    loaded = false;
                    if (listener != null) {
                        listener.onError(AdView.this, "Invalid placement id: empty");
                    }
                    return;
                }
                loaded = true;
                showLabel();
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
                if (isAttachedToWindow()) {
                    logImpression();
                }
            }
        });
    }

    /** True while the view holds no usable ad, that is until a load has succeeded. */
    public boolean isAdInvalidated() {
        return !loaded;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (loaded && listener != null) {
            listener.onAdClicked(this);
        }
        return handled || loaded;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            logImpression();
        }
    }

    private void showLabel() {
        setText("Test ad " + placementId);
        setTextColor(Color.WHITE);
        setBackgroundColor(AD_BACKGROUND);
        setGravity(Gravity.CENTER);
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setHeight(Math.round(adSize.getHeight() * density));
        }
    }

    private void logImpression() {
        if (impressionLogged || listener == null) {
            return;
        }
        impressionLogged = true;
        listener.onLoggingImpression(this);
    }
}
