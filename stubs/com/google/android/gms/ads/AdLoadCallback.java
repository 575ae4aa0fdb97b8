// Stand-in for the Google Mobile Ads SDK (an ad service): no ad is served.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** What the stand-in SDK answers to every load. */
    public static void noFill(AdLoadCallback<?> callback) {
        // The failure reaches the callback before load returns, unlike the SDK, which reports
        // later.
        callback.onAdFailedToLoad(new LoadAdError());
    }
}
