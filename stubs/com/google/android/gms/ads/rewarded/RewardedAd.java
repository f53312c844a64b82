// Stand-in for the Google Mobile Ads SDK's RewardedAd: no ad service is reached. A load succeeds
// for any non-empty ad unit id and fails for an empty one, answering on the main looper; a show
// plays out like a test ad (opened, reward earned, closed) and uses the ad up.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    /** Load error: the request cannot be served, here because the ad unit id is empty. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    /** Show error: there is no loaded ad to show. */
    public static final int ERROR_CODE_AD_NOT_READY = 4;
    /** The type of the reward that every completed show gives. */
    public static final String REWARD_TYPE = "reward";

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    loaded = false;
                    if (callback != null) {
                        callback.onRewardedAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                    }
                } else {
                    loaded = true;
                    if (callback != null) {
                        callback.onRewardedAdLoaded();
                    }
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            if (callback != null) {
                callback.onRewardedAdFailedToShow(ERROR_CODE_AD_NOT_READY);
            }
            return;
        }
        // An ad can be shown once; it is used up before the callbacks run.
        loaded = false;
        if (callback != null) {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem(REWARD_TYPE));
            callback.onRewardedAdClosed();
        }
    }
}
