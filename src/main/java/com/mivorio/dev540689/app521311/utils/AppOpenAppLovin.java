/*
 * Shows an AppLovin app-open ad each time the whole app comes to the foreground, but only when the
 * saved ad settings are on and name AppLovin. The constructor checks the settings, registers this
 * object with the process lifecycle and starts the first load. Each ON_START then shows a ready ad
 * or asks for another load. The ad's own callbacks reload after the ad is hidden or fails to
 * display, so one ad object serves every later start.
 */
package com.mivorio.dev540689.app521311.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppOpenAppLovin implements LifecycleObserver, MaxAdListener {
    private final Context context;
    AdsPref adsPref;
    MaxAppOpenAd appOpenAd;

    public AppOpenAppLovin(Context context) {
        this.adsPref = new AdsPref(context);
        this.context = context;
        // Both stored values must be non-null, since equals is called on them. When either check
        // fails, no observer is registered and appOpenAd stays null.
        if (!(adsPref.getAdStatus().equals(Constant.AD_STATUS_ON))
                || !(adsPref.getAdType().equals(Constant.APPLOVIN))) {
            return;
        }

        // addObserver can deliver ON_START at once while appOpenAd is still null, so
        // showAdIfAvailable must keep its null check.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAd = new MaxAppOpenAd(adsPref.getAppLovinAppOpenId(), context);
        appOpenAd.setListener(this);
        appOpenAd.loadAd();

    }

    private void showAdIfAvailable() {
        // appOpenAd is null whenever the constructor returned early, and nothing is shown before
        // the AppLovin SDK has finished initialising.
        if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) {
            return;
        }

        // Only a ready ad is shown. Otherwise a load is requested, and the ad can show on a later
        // start, not this one.
        if (appOpenAd.isReady()) {
            appOpenAd.showAd(adsPref.getAppLovinAppOpenId());
        } else {
            appOpenAd.loadAd();
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, not for every
     * activity, so moving between screens inside the app shows nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError maxError) {

    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(@NonNull MaxAd maxAd) {

    }

    /**
     * Each shown ad is reloaded so the next foreground start has one ready.
     */
    @Override
    public void onAdHidden(@NonNull MaxAd ad) {
        appOpenAd.loadAd();
    }

    /**
     * A failed display also reloads, so the next start can try again.
     */
    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        appOpenAd.loadAd();
    }
}
