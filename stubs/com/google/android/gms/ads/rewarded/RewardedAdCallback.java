// Stand-in for the Google Mobile Ads SDK's RewardedAdCallback: told what happens while a
// rewarded ad is shown. Only onUserEarnedReward must be overridden.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
