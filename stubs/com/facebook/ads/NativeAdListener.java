// Stand-in for Facebook Audience Network (an ad service): no native ad is served.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);
}
