// Stand-in for the AppLovin MAX SDK (an ad service): a banner view that never gets an ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    /**
     * Empty here; the SDK's loadAd requests a banner ad.
     */
    public void loadAd() {
    }
}
