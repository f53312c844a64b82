// Stand-in for the Facebook Audience Network SDK's AdListener: what a banner AdView reports.
package com.facebook.ads;

public interface AdListener {
    void onError(AdView ad, String error);

    void onAdLoaded(AdView ad);

    void onAdClicked(AdView ad);

    void onLoggingImpression(AdView ad);
}
