/*
 * Uses AppOpenAdMob's load-and-show logic unchanged and only replaces the request built for each
 * load.
 */
package com.mivorio.dev540689.app521311.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Google Ad Manager app-open ad: AppOpenAdMob's flow with an Ad Manager request.
 */
public class AppOpenAdManager extends AppOpenAdMob {

    /**
     * loadAd calls this on every load, so each load here sends an AdManagerAdRequest.
     */
    @Override
    AdRequest buildRequest() {
        return new AdManagerAdRequest.Builder().build();
    }
}
