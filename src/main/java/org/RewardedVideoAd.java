/*
 * Loads and shows a Google Mobile Ads rewarded ad as a BaseAd. loadAd creates a RewardedAd,
 * reports load success or failure to the AdCallback and arms a 20-second timeout. Showing happens
 * later through onShow or onActivityResumed, which act only on a loaded ad, count the show and
 * forward close and reward events to the same listener. onShow works only when the constructor's
 * Context is an Activity.
 */
package org;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedVideoAd extends BaseAd {
    private Context context;
    private RewardedAd rewardedAd;

    public RewardedVideoAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        // Twice the base default of 10000 ms.
        timeoutMillis = 20000;
        networkTag = "adm";
    }

    @Override
    public void loadAd(Context context, int orientation, AdCallback listener) {
        this.listener = listener;
        // With a null listener the method returns before any request or timeout starts, so no
        // result is produced.
        if (listener == null) {
            AdLog.warn("Not set listener!");
            return;
        }

        // Each call replaces the previous RewardedAd, so getAd and showing always use the latest
        // request.
        rewardedAd = new RewardedAd(context, adUnitId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                AdLog.debug("onRewardedVideoAdLoaded");
                cancelTimeout();
                loadTime = System.currentTimeMillis();
                if (RewardedVideoAd.this.listener != null) {
                    RewardedVideoAd.this.listener.onAdLoaded(RewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                if (RewardedVideoAd.this.listener != null) {
                    // The numeric code is passed as text, e.g. code 3 becomes "ErrorCode: 3".
                    RewardedVideoAd.this.listener.onError("ErrorCode: " + errorCode);
                }
                cancelTimeout();
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        scheduleTimeout();
    }

    @Override
    public Object getAd() {
        return rewardedAd;
    }

    @Override
    protected void onTimeout(){
        if(listener != null){
            listener.onError("TIME_OUT");
        }
    }

    @Override
    public void onActivityResumed(Activity activity){
        // Does nothing unless the latest request has finished loading; an ad still loading or one
        // that failed is skipped without a log.
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            // The show is counted before show() is called, so isShown is already true even if
            // onRewardedAdFailedToShow fires afterwards.
            recordShow(null);

            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    AdLog.debug("onRewardedVideoAdOpened");
                }

                @Override
                public void onRewardedAdClosed() {
                    AdLog.debug("onRewardedVideoAdClosed");

                    if (listener != null) {
                        listener.onAdClosed(RewardedVideoAd.this);
                    }
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    AdLog.debug(this + " onRewarded " + reward.getType() + " listener: " + listener);

                    if (listener != null) {
                        // onReward reaches the same listener that receives onAdClosed, so the
                        // caller handles both events of one showing.
                        listener.onReward(RewardedVideoAd.this);
                    }
                }

                @Override
                public void onRewardedAdFailedToShow(int codeError) {
                    AdLog.debug("onRewardedAdFailedToShow " + codeError);
                }
            };
            rewardedAd.show(activity, adCallback);
        }
    }

    @Override
    public void onShow() {
        // Only an Activity context can show the ad; an application context, for example, just logs
        // and returns.
        if(context instanceof Activity){
            onActivityResumed((Activity) context);
        }else{
            AdLog.debug("onRewardedAdFailedToShow as not activity context");
        }
    }

    @Override
    public String getFormat() {
        // This string is the format that trackShow and trackLoad send to Tracker.
        return "adm_reward";
    }
}
