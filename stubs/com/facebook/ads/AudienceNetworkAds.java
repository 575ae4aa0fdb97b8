// Stand-in for Facebook Audience Network (an ad service): nothing is initialised, no ad is served.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the real SDK, which initialises.
     */
    public static void initialize(Context context) {
    }
}
