// Stand-in for the Google Mobile Ads SDK (an ad service): nothing is initialised, no ad is served.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
