// Stand-in for Facebook Audience Network (an ad service): every load ends in onError.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Fails at once inside loadAd, unlike the SDK's later callback; with no listener set,
            // nothing happens.
            listener.onError(this, new AdError());
        }
    }
}
