// Stand-in for the Google Mobile Ads SDK's RewardItem: the reward a rewarded ad hands out,
// holding its type.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final String type;

    public RewardItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
