/*
 * Wraps a Facebook Audience Network banner as a BaseAd. loadAd creates the AdView, connects its
 * callbacks to the AdCallback and starts the base timeout, which ends with either a load result or
 * onTimeout. Impressions logged by the SDK are counted as shows through recordShow. createView
 * detaches the same AdView from any earlier parent so the caller can attach it again.
 */
package org;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerAd extends BaseAd {
    private AdView adView;
    private com.facebook.ads.AdSize adSize;

    public BannerAd(Context context, String adUnitId, com.facebook.ads.AdSize adSize) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        // "fb" is one of the tags AdConfig2.isFacebookEnabled accepts.
        networkTag = "fb";
    }

    @Override
    public void loadAd(Context context, int orientation, AdCallback listener) {
        if (AdFlags.debugMode) {
            // In debug mode the stored device hash registers this device as a test device, falling
            // back to the default when the preference is absent.
            String hashedId = context.getSharedPreferences("FBAdPrefs", Context.MODE_PRIVATE).getString("deviceIdHash", "");
            AdSettings.addTestDevice(hashedId);
            AdLog.debug("is FB Test Device ? " + hashedId + " " + AdSettings.isTestMode(context));
        }
        adView = new AdView(context, adUnitId, adSize);
        // The listener is stored before the callbacks are set, since every callback reads
        // BannerAd.this.listener.
        this.listener = listener;
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(AdView ad, String error) {
                // Cancelling first stops the pending timeout from reporting a second error after
                // this result.
                cancelTimeout();
                if (BannerAd.this.listener != null) {
                    BannerAd.this.listener.onError(error);
                }
            }

            @Override
            public void onAdLoaded(AdView ad) {
                cancelTimeout();
                // Stamped only on success, so getLoadTime stays -1 until a banner actually loads.
                loadTime = System.currentTimeMillis();
                if (BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdLoaded(BannerAd.this);
                }
            }

            @Override
            public void onAdClicked(AdView ad) {
                if (BannerAd.this.listener != null) {
                    BannerAd.this.listener.onAdClicked(BannerAd.this);
                }
            }

            @Override
            public void onLoggingImpression(AdView ad) {
                // The network's impression is the banner's show.
                recordShow(ad);
            }
        });


        // Request an ad
        adView.loadAd();
        // Armed after the request; if neither onError nor onAdLoaded arrives within timeoutMillis
        // (10000 ms by default), onTimeout reports "TIME_OUT".
        scheduleTimeout();
    }

    @Override
    public Object getAd() {
        return adView;
    }

    @Override
    public void recordShow(View view) {
        super.recordShow(view);
    }

    @Override
    public View createView(Context context, AdViewParams adViewParams) {
        // A View can have only one parent, so removing it from the old container lets the caller
        // add the same banner elsewhere; adViewParams is not used.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        return adView;
    }

    @Override
    protected void onTimeout() {
        if (listener != null) {
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public boolean isShown() {
        // Also counts as shown once the SDK reports the ad invalidated, so a stale banner is
        // treated like a used one.
        return super.isShown() || (adView != null && adView.isAdInvalidated());
    }

    @Override
    public String getFormat() {
        return "fbiab_banner";
    }

    @Override
    public String getPlacementKey() {
        return null;
    }

    @Override
    public String getPlatformId() {
        return null;
    }

    @Override
    public String getBidToken() {
        return null;
    }

    @Override
    public double getPriceFloor() {
        // Overrides the base floor of 5.0 with zero.
        return 0.0d;
    }

    @Override
    public String getExtras() {
        return null;
    }

    @Override
    public String getTargetingKey() {
        return null;
    }

}
