// Stand-in for the AppLovin MAX SDK (an ad service): never initialised, no ad is served.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public boolean isInitialized() {
        // Always false in this stub, unlike AppLovin, where it turns true once initialisation
        // ends.
        return false;
    }
}
