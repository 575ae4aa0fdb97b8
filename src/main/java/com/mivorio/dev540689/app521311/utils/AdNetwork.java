/*
 * Shows banners and interstitials through whichever ad network AdsPref names. Each call first
 * checks the placement and the saved status, then switches on the saved ad type; a type that
 * matches no case does nothing. Banners go straight into the activity's banner_ad_view container.
 * Interstitials take two steps: loadInterstitialAdNetwork stores the network's ad object in a
 * field, and a later showInterstitialAdNetwork on the same instance shows it if it is ready.
 */
package com.mivorio.dev540689.app521311.utils;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Banner and interstitial ads of the network the saved ad type names. Nothing happens when ads
 * are off or the placement is 0.
 */
public class AdNetwork {
    /**
     * Used by every SDK call and by findViewById, so an instance belongs to one screen.
     */
    private final Activity activity;
    private final AdsPref adsPref;
    /**
     * Counts showInterstitialAdNetwork calls since the last show, across all placements of this
     * instance.
     */
    private int counter = 0;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd fanInterstitialAd;
    private MaxInterstitialAd maxInterstitialAd;
    private StartAppAd startAppAd;

    public AdNetwork(Activity activity) {
        this.activity = activity;
        this.adsPref = new AdsPref(activity);
    }

    /**
     * The status is read on every call, so a newly saved configuration applies to the next
     * request.
     */
    private boolean isOff(int placement) {
        return placement == 0 || !adsPref.getAdStatus().equals(Constant.AD_STATUS_ON);
    }

    public void loadBannerAdNetwork(int placement) {
        if (isOff(placement)) {
            return;
        }
        // The activity's layout must contain R.id.banner_ad_view; each call adds another view to
        // it.
        FrameLayout container = activity.findViewById(R.id.banner_ad_view);
        switch (adsPref.getAdType()) {
            case Constant.ADMOB:
                AdView adView = new AdView(activity);
                adView.setAdUnitId(adsPref.getAdMobBannerId());
                adView.setAdSize(AdSize.BANNER);
                container.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case Constant.GOOGLE_AD_MANAGER:
                AdManagerAdView adManagerAdView = new AdManagerAdView(activity);
                adManagerAdView.setAdUnitId(adsPref.adManagerBannerId());
                adManagerAdView.setAdSize(AdSize.BANNER);
                container.addView(adManagerAdView);
                adManagerAdView.loadAd(new AdManagerAdRequest.Builder().build());
                break;
            case Constant.FAN:
                com.facebook.ads.AdView fanAdView = new com.facebook.ads.AdView(activity, adsPref.getFanBannerId(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                container.addView(fanAdView);
                fanAdView.loadAd();
                break;
            case Constant.APPLOVIN:
                MaxAdView maxAdView = new MaxAdView(adsPref.getAppLovinBannerId(), activity);
                container.addView(maxAdView);
                maxAdView.loadAd();
                break;
            case Constant.STARTAPP:
                // The StartApp banner is built without a unit id from AdsPref.
                container.addView(new Banner(activity));
                break;
            case Constant.IRONSOURCE:
                // The IronSource SDK is started here with the saved key before its banner is
                // created.
                IronSource.init(activity, adsPref.getIronSourceAppKey());
                IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                container.addView(banner);
                IronSource.loadBanner(banner);
                break;
        }
    }

    public void loadInterstitialAdNetwork(int placement) {
        if (isOff(placement)) {
            return;
        }
        switch (adsPref.getAdType()) {
            case Constant.ADMOB:
                loadGoogleInterstitial(adsPref.getAdMobInterstitialId(), new AdRequest.Builder().build());
                break;
            case Constant.GOOGLE_AD_MANAGER:
                // AdManagerAdRequest is a subclass of AdRequest, so both Google networks share one
                // loader and one field.
                loadGoogleInterstitial(adsPref.adManagerInterstitialId(), new AdManagerAdRequest.Builder().build());
                break;
            case Constant.FAN:
                fanInterstitialAd = new com.facebook.ads.InterstitialAd(activity, adsPref.getFanInterstitialId());
                fanInterstitialAd.loadAd();
                break;
            case Constant.APPLOVIN:
                maxInterstitialAd = new MaxInterstitialAd(adsPref.getAppLovinInterstitialId(), activity);
                maxInterstitialAd.loadAd();
                break;
            case Constant.STARTAPP:
                startAppAd = new StartAppAd(activity);
                startAppAd.loadAd();
                break;
            case Constant.IRONSOURCE:
                IronSource.loadInterstitial();
                break;
        }
    }

    /**
     * The load is asynchronous, so interstitialAd keeps its old value until a callback runs. A
     * failed load sets it to null, so a later show skips it.
     */
    private void loadGoogleInterstitial(String unitId, AdRequest request) {
        InterstitialAd.load(activity, unitId, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Counts the calls and shows the loaded interstitial on every interval-th one.
     */
    public void showInterstitialAdNetwork(int placement, int interval) {
        // Counting happens only while ads are on. With interval 3, the first and second calls
        // return and the third shows the ad and resets the count; an interval of 0 or 1 shows on
        // every call.
        if (isOff(placement) || ++counter < interval) {
            return;
        }
        // The counter resets even when no ad turns out to be ready, so the next chance comes
        // interval calls later.
        counter = 0;
        switch (adsPref.getAdType()) {
            case Constant.ADMOB:
            case Constant.GOOGLE_AD_MANAGER:
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    // A Google interstitial is shown only once, so the field is cleared and
                    // another load is needed before the next show.
                    interstitialAd = null;
                }
                break;
            case Constant.FAN:
                // These ad objects stay in their fields after showing; only their ready checks
                // decide whether they are shown.
                if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()) {
                    fanInterstitialAd.show();
                }
                break;
            case Constant.APPLOVIN:
                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    maxInterstitialAd.showAd();
                }
                break;
            case Constant.STARTAPP:
                if (startAppAd != null) {
                    startAppAd.showAd();
                }
                break;
            case Constant.IRONSOURCE:
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                }
                break;
        }
    }
}
