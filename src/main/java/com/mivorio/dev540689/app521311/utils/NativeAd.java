/*
 * Loads one native ad for the network named in the saved settings and shows or hides the
 * activity's native_ad_view container by the result. The caller creates a Builder on an activity
 * whose layout is already set, then calls build. The container is found once in the constructor,
 * and every load callback changes only it. Nothing is loaded when ads are off or the type has no
 * case.
 */
package com.mivorio.dev540689.app521311.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;

/**
 * The native ad on main_nit. Its container stays hidden until an ad is served. The config names
 * native units for AdMob, Ad Manager, Audience Network and AppLovin only.
 */
public class NativeAd {

    /**
     * Holds the activity, a settings reader and the container; each build call starts a new load.
     */
    public static class Builder {
        private final Activity activity;
        private final AdsPref adsPref;
        private final FrameLayout container;

        public Builder(Activity activity) {
            this.activity = activity;
            this.adsPref = new AdsPref(activity);
            this.container = activity.findViewById(R.id.native_ad_view);
        }

        /**
         * Returns this in every case so calls can chain; with ads off the container keeps whatever
         * visibility the layout gives it.
         */
        public Builder build() {
            if (!adsPref.getAdStatus().equals(Constant.AD_STATUS_ON)) {
                return this;
            }
            // A type that matches none of the four cases loads nothing and leaves the container
            // untouched.
            switch (adsPref.getAdType()) {
                case Constant.ADMOB:
                    loadGoogle(adsPref.getAdMobNativeId(), new AdRequest.Builder().build());
                    break;
                case Constant.GOOGLE_AD_MANAGER:
                    loadGoogle(adsPref.adManagerNativeId(), new AdManagerAdRequest.Builder().build());
                    break;
                case Constant.FAN:
                    com.facebook.ads.NativeAd fanNativeAd = new com.facebook.ads.NativeAd(activity, adsPref.getFanNativeId());
                    fanNativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A FAN error hides the container even if an earlier load had shown
                            // it.
                            container.setVisibility(View.GONE);
                        }
                    });
                    fanNativeAd.loadAd();
                    break;
                case Constant.APPLOVIN:
                    MaxNativeAdLoader loader = new MaxNativeAdLoader(adsPref.getAppLovinNativeId(), activity);
                    loader.setNativeAdListener(new MaxNativeAdListener() {
                        @Override
                        public void onNativeAdLoaded(MaxNativeAdView view, @NonNull MaxAd ad) {
                            // Clearing first keeps at most one ad view in the container when a
                            // load succeeds again.
                            container.removeAllViews();
                            container.addView(view);
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                            container.setVisibility(View.GONE);
                        }
                    });
                    loader.loadAd();
                    break;
            }
            return this;
        }

        /**
         * AdManagerAdRequest is a subclass of AdRequest, so both Google paths share this method;
         * only the arrival of a native ad changes the container, which then becomes visible.
         */
        private void loadGoogle(String unitId, AdRequest request) {
            new AdLoader.Builder(activity, unitId)
                    .forNativeAd(ad -> container.setVisibility(View.VISIBLE))
                    .build()
                    .loadAd(request);
        }
    }
}
