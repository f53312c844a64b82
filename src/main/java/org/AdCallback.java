/*
 * Reports an ad load's outcome and a shown ad's clicks, impressions and closes; overriding
 * onReward is optional.
 */
package org;

import java.util.List;

public interface AdCallback {
    void onAdLoaded(Ad ad);

    void onError(String error);

    void onAdListLoaded(List<Ad> ads);

    void onAdClicked(Ad ad);

    void onAdImpression(Ad ad);

    void onAdClosed(Ad ad);

    default void onReward(Ad ad) {
    }
}
