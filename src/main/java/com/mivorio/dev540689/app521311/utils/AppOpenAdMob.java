/*
 * Loads and shows one app-open ad at a time, tracking its state in two flags. The ad object stays
 * in its field from onAdLoaded until it is dismissed or fails to show. Either of those ends starts
 * the next load with the same unit id. buildRequest is the one hook a subclass changes.
 */
package com.mivorio.dev540689.app521311.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * AdMob app-open ad: shows the loaded ad, else asks for one for the next time. The listener hears
 * when the ad closes, or at once when there is none to show.
 */
public class AppOpenAdMob {
    private AppOpenAd appOpenAd = null;
    /**
     * Set before a load starts and cleared in both callbacks, so repeated calls during a load send
     * only one request.
     */
    private boolean isLoadingAd = false;
    /**
     * True from just before show() until a content callback runs. While it is true,
     * showAdIfAvailable returns without calling the listener.
     */
    public boolean isShowingAd = false;

    AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    private void loadAd(Activity activity, String unitId) {
        if (isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(activity, unitId, buildRequest(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
            }
        });
    }

    public void showAdIfAvailable(@NonNull Activity activity, String unitId) {
        // The short form passes a listener that does nothing.
        showAdIfAvailable(activity, unitId, () -> {
        });
    }

    public void showAdIfAvailable(@NonNull Activity activity, String unitId, @NonNull OnShowAdCompleteListener listener) {
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd(activity, unitId);
            return;
        }
        // The callback is attached before show(), so dismissal or failure reaches this listener.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(activity, unitId);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd(activity, unitId);
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
