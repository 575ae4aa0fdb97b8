// Stand-in for the StartApp SDK (an ad service): nothing loads, nothing is shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public boolean showAd() {
        // Always false here; nothing is shown.
        return false;
    }
}
