// Stand-in for the AppLovin MAX SDK (an ad service): never ready, no ad is served.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    /**
     * Always false; the SDK reports true once an ad loads.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
