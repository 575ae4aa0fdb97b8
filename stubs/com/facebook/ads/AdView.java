// Stand-in for Facebook Audience Network (an ad service): a banner view that never gets an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here; the real banner fetches an ad.
     */
    public void loadAd() {
    }
}
