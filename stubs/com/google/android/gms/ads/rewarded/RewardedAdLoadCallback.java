// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback: told whether a rewarded ad
// loaded. Both methods do nothing unless overridden.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
