/*
 * Shows the splash layout, decides from stored ad preferences whether to request an app-open ad,
 * and fetches a remote configuration that it writes into SharedPref and AdsPref. onCreate builds
 * both preference wrappers, runs the ad decision synchronously, then enqueues the network request.
 * Because the request is asynchronous, the ad decision reads values saved by an earlier launch,
 * not this launch's response. A failed or incomplete response falls back to the bundled
 * config.json. Paths that skip the ad call launchMainScreen directly, while the ad path hands
 * createTimer over as a callback.
 */
package com.mivorio.dev540689.app521311.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.callbacks.CallbackConfig;
import com.mivorio.dev540689.app521311.database.dao.DAO;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.models.Ads;
import com.mivorio.dev540689.app521311.models.Settings;
import com.mivorio.dev540689.app521311.rests.RestAdapter;
import com.mivorio.dev540689.app521311.utils.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplash extends AppCompatActivity {

    public static final String TAG = "ActivitySplash";

    DAO db;
    Settings settings;
    Ads ads;
    SharedPref sharedPref;
    AdsPref adsPref;
    /**
     * Holds the enqueued Retrofit call so the request object stays reachable from the activity
     * after requestConfig returns.
     */
    Call<CallbackConfig> callbackCall = null;
    /**
     * Written only by the timer's onTick and onFinish; nothing else in this class reads it.
     */
    long secondsRemaining;
    // Duration of wait
    private static final long COUNTER_TIME = 2000L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        sharedPref = new SharedPref(this);
        adsPref = new AdsPref(this);
        // Runs before requestConfig, so the ad check uses whatever AdsPref already held when the
        // activity started.
        onSplashFinished();
        requestConfig();
    }


    private void requestConfigFromAssets() {
        try {

            // Objects.requireNonNull turns a null asset result into a NullPointerException, which
            // propagates past the JSONException handler below.
            String now = Tools.loadJSONFromAsset(this, "config.json");
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(now));

            JSONArray jsonArray = jsonObject.getJSONArray("settings");
            JSONArray jsonArray1 = jsonObject.getJSONArray("ads");

            // Only the first element of each array is used; an empty array makes getJSONObject
            // throw JSONException, which lands in the catch.
            JSONObject obj = jsonArray.getJSONObject(0);
            JSONObject objAds = jsonArray1.getJSONObject(0);



            String onesignal_app_id = obj.getString("onesignal_app_id");
            String fcm_notification_topic = obj.getString("fcm_notification_topic");


            String privacy_policy_url = obj.getString("privacy_policy_url");
            String more_apps_url = obj.getString("more_apps_url");

            // getString and getInt throw on a missing key, and every value is read before any
            // save, so one absent key leaves both preference stores unchanged.
            String ad_status = objAds.getString("ad_status");
            String ad_type = objAds.getString("ad_type");
            String admob_publisher_id = objAds.getString("admob_publisher_id");
            String admob_banner_unit_id = objAds.getString("admob_banner_unit_id");
            String admob_interstitial_unit_id = objAds.getString("admob_interstitial_unit_id");
            String admob_native_unit_id = objAds.getString("admob_native_unit_id");
            String admob_app_open_unit_id = objAds.getString("admob_app_open_unit_id");
            String startapp_app_id = objAds.getString("startapp_app_id");
            String applovin_banner_unit_id = objAds.getString("applovin_banner_unit_id");
            String applovin_interstitial_unit_id = objAds.getString("applovin_interstitial_unit_id");
            int interstitial_ad_interval = objAds.getInt("interstitial_ad_interval");
            int ad_time = obj.getInt("ad_time");

            String quran_link = obj.getString("quran_link");
            String link_siteweb = obj.getString("link_siteweb");
            int ad_time_rate = obj.getInt("ad_time_rate");
            String quran_link1 = obj.getString("quran_link1");
            String quran_link2 = obj.getString("quran_link2");

            String applovin_native_unit_id = objAds.getString("applovin_native_unit_id");
            String fan_banner_unit_id = objAds.getString("fan_banner_unit_id");
            String fan_interstitial_unit_id = objAds.getString("fan_interstitial_unit_id");
            String fan_native_unit_id = objAds.getString("fan_native_unit_id");
            String ironSource_unit_id = objAds.getString("ironSource_unit_id");
            String applovin_open_unit_id = objAds.getString("applovin_open_unit_id");
            String ad_manager_banner_unit_id = objAds.getString("ad_manager_banner_unit_id");
            String ad_manager_interstitial_unit_id = objAds.getString("ad_manager_interstitial_unit_id");
            String ad_manager_native_unit_id = objAds.getString("ad_manager_native_unit_id");
            String ad_manager_app_open_ad_unit_id = objAds.getString("ad_manager_app_open_ad_unit_id");

            // Writes the same preference fields as the remote path in onResponse, so either source
            // leaves the stores in the same shape.
            sharedPref.setPrivacyPolicyUrl(privacy_policy_url);
            sharedPref.setMoreAppsUrl(more_apps_url);
            sharedPref.saveSettings(ad_time, quran_link, link_siteweb, ad_time_rate, quran_link1, quran_link2);

            adsPref.saveAds(ad_status, ad_type, admob_publisher_id, admob_banner_unit_id, admob_interstitial_unit_id, admob_native_unit_id, admob_app_open_unit_id, startapp_app_id, applovin_banner_unit_id, applovin_interstitial_unit_id,
                    applovin_native_unit_id, fan_banner_unit_id, fan_interstitial_unit_id, fan_native_unit_id, ironSource_unit_id, interstitial_ad_interval, applovin_open_unit_id, ad_manager_banner_unit_id, ad_manager_interstitial_unit_id, ad_manager_native_unit_id, ad_manager_app_open_ad_unit_id);
            Log.d(TAG, "success");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "failed");
        }
    }


    private void requestConfig() {

        // The stored constant is not a usable address; Tools.decrypt turns it into the URL passed
        // to getConfig.
        String decryptedJsonUrl = Tools.decrypt(Config.JSON_URL);


        this.callbackCall = RestAdapter.createAPI().getConfig(decryptedJsonUrl);

        this.callbackCall.enqueue(new Callback<CallbackConfig>() {
            @Override
            public void onResponse(Call<CallbackConfig> call, Response<CallbackConfig> response) {

                // Retrofit gives a null body for non-2xx responses, so those, and a body without
                // a settings or ads entry, also fall back to the bundled config.json.
                CallbackConfig resp = response.body();
                if (resp != null && resp.settings != null && !resp.settings.isEmpty() && resp.ads != null && !resp.ads.isEmpty()) {
                    // Only the first settings and ads entries are used; any further list elements
                    // are ignored.
                    settings = resp.settings.get(0);
                    sharedPref.setPrivacyPolicyUrl(settings.privacy_policy_url);
                    sharedPref.setMoreAppsUrl(settings.more_apps_url);
                    sharedPref.saveSettings(settings.ad_time, settings.quran_link, settings.link_siteweb, settings.ad_time_rate, settings.quran_link1, settings.quran_link2);

                    ads = resp.ads.get(0);
                    adsPref.saveAds(ads.ad_status, ads.ad_type, ads.admob_publisher_id, ads.admob_banner_unit_id, ads.admob_interstitial_unit_id, ads.admob_native_unit_id, ads.admob_app_open_unit_id, ads.startapp_app_id, ads.applovin_banner_unit_id, ads.applovin_interstitial_unit_id,
                            ads.applovin_native_unit_id, ads.fan_banner_unit_id, ads.fan_interstitial_unit_id, ads.fan_native_unit_id, ads.ironSource_unit_id, ads.interstitial_ad_interval, ads.applovin_open_unit_id, ads.ad_manager_banner_unit_id, ads.ad_manager_interstitial_unit_id, ads.ad_manager_native_unit_id, ads.ad_manager_app_open_ad_unit_id);
                    Log.d(TAG, "success load config");

                } else {

                    requestConfigFromAssets();

                }
            }

            @Override
            public void onFailure(Call<CallbackConfig> call, Throwable t) {
                // Network errors and conversion failures both end here and use the bundled file
                // instead.
                requestConfigFromAssets();
            }

        });
    }



    /**
     * Shows the app-open ad only when status is "on", type is "admob" or "google", and the
     * matching open-ad id is not "0"; every other combination goes straight to launchMainScreen.
     */
    private void onSplashFinished() {
        // Rebuilds the wrapper that onCreate already created, so this method also works when
        // called on its own.
        adsPref = new AdsPref(this);
        if (adsPref.getAdStatus().equals("on")) {
            Application application = getApplication();
            if (adsPref.getAdType().equals("admob")) {
                // An id of "0" acts as the switch-off value, so an AdMob type with id "0" skips
                // the ad and launches home after the normal delay.
                if (!adsPref.getAdMobAppOpenId().equals("0")) {
                    ((MyApplication) application).showAdIfAvailable(
                            this, this::createTimer);
                } else {
                    launchMainScreen();
                }
            } else if (adsPref.getAdType().equals("google")) {
                // Same check as the admob branch, but against the ad manager open-ad id.
                if (!adsPref.adManagerOpenId().equals("0")) {
                    ((MyApplication) application).showAdIfAvailable(
                            this, this::createTimer);
                } else {
                    launchMainScreen();
                }
            } else {
                launchMainScreen();
            }
        } else {
            launchMainScreen();
        }

    }



    /**
     * Counts down COUNTER_TIME in one-second ticks, then launches home; with launchMainScreen's
     * own delay, the home screen opens about three seconds after this starts.
     */
    private void createTimer() {
        CountDownTimer countDownTimer = new CountDownTimer(COUNTER_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: at 1999 ms left, 1999 / 1000 = 1, plus 1 gives 2; at
                // 999 ms left it gives 1.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;
                // Adds Config.SPLASH_DURATION on top of the countdown, since launchMainScreen
                // posts its own delay.
                launchMainScreen();
            }
        };
        countDownTimer.start();
    }


    /**
     * Handler() binds to the calling thread's looper; the callers here run on the main thread.
     * finish() removes the splash so Back from home does not return to it. The delay is
     * Config.SPLASH_DURATION.
     */
    private void launchMainScreen() {
        new Handler().postDelayed(() -> {
            startActivity(new Intent(getApplicationContext(), ActivityHome.class));
            finish();
        }, Config.SPLASH_DURATION);
    }


    // JSON Read
    private void readSocial() {
        // Expects readJSON to return a document with a "socials" array whose entries each carry
        // social_name, social_icon and social_url; a missing key aborts the remaining entries.
        try {
            JSONObject obj = new JSONObject(readJSON());
            JSONArray jsonArray = obj.getJSONArray("socials");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String social_name = jsonObject.getString("social_name");
                String social_icon = jsonObject.getString("social_icon");
                String social_url = jsonObject.getString("social_url");

                // Deletes run at once inside the loop while inserts are posted 100 ms later, so
                // with three entries all three deletes finish before any insert and all three rows
                // remain.
                db.deleteAllSocial();
                new Handler().postDelayed(() -> db.insertSocial(social_name, social_icon, social_url), 100);

                Log.d(TAG, social_name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole of assets/config.json as UTF-8 text, returning null when the asset cannot be
     * opened or read.
     */
    public String readJSON() {
        String json = null;
        try {
            InputStream input = this.getAssets().open("config.json");
            // Sizes the buffer from available() and fills it with a single read call, so the
            // result holds at most that many bytes.
            byte[] buffer = new byte[input.available()];
            int read = input.read(buffer);
            input.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


}
