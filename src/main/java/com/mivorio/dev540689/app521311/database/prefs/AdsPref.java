/*
 * Saves the ad configuration to the private "ads_setting" preferences in one call and reads it
 * back key by key. saveAds writes all twenty-one values through a single editor and one apply, so
 * the in-memory set changes all at once. The getters read the preferences on every call, so a new
 * save takes effect the next time an ad is requested.
 */
package com.mivorio.dev540689.app521311.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings from the config. Before the first save the status reads "off" and every unit
 * id "0", which the callers take as "no ad".
 */
public class AdsPref {

    /**
     * Each AdsPref opens the same "ads_setting" file, so a save through one instance is seen by
     * every other instance.
     */
    private final SharedPreferences sharedPreferences;

    public AdsPref(Context context) {
        sharedPreferences = context.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
    }

    /**
     * Callers must keep this parameter order: almost all are Strings, so a swap still compiles.
     * Each key here must match its getter exactly, and the interval is stored with putInt.
     */
    public void saveAds(String ad_status, String ad_type, String admob_publisher_id, String admob_banner_unit_id,
                        String admob_interstitial_unit_id, String admob_native_unit_id, String admob_app_open_unit_id,
                        String startapp_app_id, String applovin_banner_unit_id, String applovin_interstitial_unit_id,
                        String applovin_native_unit_id, String fan_banner_unit_id, String fan_interstitial_unit_id,
                        String fan_native_unit_id, String ironSource_unit_id, int interstitial_ad_interval,
                        String applovin_open_unit_id, String ad_manager_banner_unit_id,
                        String ad_manager_interstitial_unit_id, String ad_manager_native_unit_id,
                        String ad_manager_app_open_ad_unit_id) {
        sharedPreferences.edit()
                .putString("ad_status", ad_status)
                .putString("ad_type", ad_type)
                .putString("admob_publisher_id", admob_publisher_id)
                .putString("admob_banner_unit_id", admob_banner_unit_id)
                .putString("admob_interstitial_unit_id", admob_interstitial_unit_id)
                .putString("admob_native_unit_id", admob_native_unit_id)
                .putString("admob_app_open_unit_id", admob_app_open_unit_id)
                .putString("startapp_app_id", startapp_app_id)
                .putString("applovin_banner_unit_id", applovin_banner_unit_id)
                .putString("applovin_interstitial_unit_id", applovin_interstitial_unit_id)
                .putString("applovin_native_unit_id", applovin_native_unit_id)
                .putString("fan_banner_unit_id", fan_banner_unit_id)
                .putString("fan_interstitial_unit_id", fan_interstitial_unit_id)
                .putString("fan_native_unit_id", fan_native_unit_id)
                .putString("ironSource_unit_id", ironSource_unit_id)
                .putInt("interstitial_ad_interval", interstitial_ad_interval)
                .putString("applovin_open_unit_id", applovin_open_unit_id)
                .putString("ad_manager_banner_unit_id", ad_manager_banner_unit_id)
                .putString("ad_manager_interstitial_unit_id", ad_manager_interstitial_unit_id)
                .putString("ad_manager_native_unit_id", ad_manager_native_unit_id)
                .putString("ad_manager_app_open_ad_unit_id", ad_manager_app_open_ad_unit_id)
                .apply();
    }

    /**
     * Shared default for every unit id, so a network with no saved id reads "0" rather than null.
     */
    private String id(String key) {
        return sharedPreferences.getString(key, "0");
    }

    /**
     * AdNetwork compares this value with Constant.AD_STATUS_ON before every load or show.
     */
    public String getAdStatus() {
        return sharedPreferences.getString("ad_status", "off");
    }

    /**
     * Defaults to an empty string, unlike the unit ids. AdNetwork switches on this value, and a
     * value that matches no network case loads nothing.
     */
    public String getAdType() {
        return sharedPreferences.getString("ad_type", "");
    }

    /**
     * Reads 0 when never saved; the key was written with putInt, so it must be read with getInt.
     */
    public int getInterstitialAdInterval() {
        return sharedPreferences.getInt("interstitial_ad_interval", 0);
    }

    public String getAdMobBannerId() {
        return id("admob_banner_unit_id");
    }

    public String getAdMobInterstitialId() {
        return id("admob_interstitial_unit_id");
    }

    public String getAdMobNativeId() {
        return id("admob_native_unit_id");
    }

    public String getAdMobAppOpenId() {
        return id("admob_app_open_unit_id");
    }

    public String adManagerBannerId() {
        return id("ad_manager_banner_unit_id");
    }

    public String adManagerInterstitialId() {
        return id("ad_manager_interstitial_unit_id");
    }

    public String adManagerNativeId() {
        return id("ad_manager_native_unit_id");
    }

    public String adManagerOpenId() {
        return id("ad_manager_app_open_ad_unit_id");
    }

    public String getFanBannerId() {
        return id("fan_banner_unit_id");
    }

    public String getFanInterstitialId() {
        return id("fan_interstitial_unit_id");
    }

    public String getFanNativeId() {
        return id("fan_native_unit_id");
    }

    public String getAppLovinBannerId() {
        return id("applovin_banner_unit_id");
    }

    public String getAppLovinInterstitialId() {
        return id("applovin_interstitial_unit_id");
    }

    public String getAppLovinNativeId() {
        return id("applovin_native_unit_id");
    }

    public String getAppLovinAppOpenId() {
        return id("applovin_open_unit_id");
    }

    /**
     * The StartApp id and the IronSource key also go through id(), so they also read "0" when
     * absent.
     */
    public String getStartappAppID() {
        return id("startapp_app_id");
    }

    /**
     * Reads the value saved from the ironSource_unit_id parameter; AdNetwork passes it to
     * IronSource.init as the app key.
     */
    public String getIronSourceAppKey() {
        return id("ironSource_unit_id");
    }
}
