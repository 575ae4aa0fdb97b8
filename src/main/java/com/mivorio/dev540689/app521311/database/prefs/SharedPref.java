/*
 * Stores and reads app settings in a private preferences file named "setting". The constructor
 * creates one editor that every setter reuses. saveSettings writes six values in one batch, and
 * each URL setter writes a single value; every write is applied asynchronously with apply. Getters
 * return an empty string or 0 for any key that has never been written, so callers see those
 * defaults before the first save.
 */
package com.mivorio.dev540689.app521311.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private SharedPreferences sharedPreferences;
    /**
     * Shared by all setters; each setter commits its own puts with apply.
     */
    private SharedPreferences.Editor editor;
    private Context context;

    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * These keys must match the ones the getters read, for example quran_link1 is read back by
     * getQuranUrl1.
     */
    public void saveSettings(int ad_time, String quran_link, String link_siteweb, int ad_time_rate, String quran_link1, String quran_link2) {
        editor.putInt("ad_time", ad_time);
        editor.putString("quran_link", quran_link);
        editor.putString("link_siteweb", link_siteweb);
        editor.putInt("ad_time_rate", ad_time_rate);
        editor.putString("quran_link1", quran_link1);
        editor.putString("quran_link2", quran_link2);
        editor.apply();
    }

    public void setPrivacyPolicyUrl(String privacy_policy_url) {
        editor.putString("privacy_policy_url", privacy_policy_url);
        editor.apply();
    }

    public String getPrivacyPolicyUrl() {
        return sharedPreferences.getString("privacy_policy_url", "");
    }

    public String getQuranUrl() {
        return sharedPreferences.getString("quran_link", "");
    }

    public String getQuranUrl1() {
        return sharedPreferences.getString("quran_link1", "");
    }

    public String getQuranUrl2() {
        return sharedPreferences.getString("quran_link2", "");
    }

    public int getadtime() {
        return sharedPreferences.getInt("ad_time", 0);
    }

    public int getrate() {
        return sharedPreferences.getInt("ad_time_rate", 0);
    }

    public void setMoreAppsUrl(String more_apps_url) {
        editor.putString("more_apps_url", more_apps_url);
        editor.apply();
    }

    public String getMoreAppsUrl() {
        return sharedPreferences.getString("more_apps_url", "");
    }


}
