/*
 * Sets up the app process: it starts analytics, the ad SDKs and push messaging, fetches a remote
 * config, and shows an app-open ad when the app returns to the foreground. The class registers
 * itself for both per-activity callbacks and process-wide lifecycle events. onActivityStarted
 * records the current activity in context, and onMoveToForeground later shows the ad on that
 * activity. The config request runs asynchronously, so settings stays null until its callback
 * fills it. Every ad path reads AdsPref in the same way: the status must be "on", the ad type
 * picks the provider, and an ID of "0" turns that provider off.
 */
package com.mivorio.dev540689.app521311.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.mivorio.dev540689.app521311.callbacks.CallbackConfig;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.models.Settings;
import com.mivorio.dev540689.app521311.rests.RestAdapter;
import com.mivorio.dev540689.app521311.utils.AppOpenAdManager;
import com.mivorio.dev540689.app521311.utils.AppOpenAdMob;
import com.mivorio.dev540689.app521311.utils.AppOpenAppLovin;
import com.mivorio.dev540689.app521311.utils.OnShowAdCompleteListener;
import com.mivorio.dev540689.app521311.utils.Tools;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static final String TAG = "MyApplication";

    /**
     * Set both in the constructor and in onCreate, so getInstance returns this object once the
     * framework has built the application, and null before that.
     */
    private static MyApplication mInstance; /* The MyApplication instance in order to make preference accessible. */
    private AppOpenAdMob appOpenAdMob;
    private AppOpenAdManager appOpenAdManager;
    private AppOpenAppLovin appOpenAppLovin;
    /**
     * The most recently started activity as recorded by onActivityStarted. onMoveToForeground
     * dereferences it, so a started activity must have been recorded before that event runs.
     */
    Activity context;

    FirebaseAnalytics mFirebaseAnalytics;
    SharedPref sharedPref;
    /**
     * Keeps a reference to the config request started in onCreate. Each requestConfig call
     * replaces it.
     */
    Call<CallbackConfig> callbackCall = null;
    /**
     * Null until a config response with a body arrives. After that it holds the first entry of
     * that response's settings list.
     */
    Settings settings;


    AdsPref adsPref;
    MaxAppOpenAd appOpenAd;

    public MyApplication() {
        mInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Registering first lets onActivityStarted track every activity, starting with the first
        // one.
        registerActivityLifecycleCallbacks(this);

        // Init Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.this);

        // The completion listener is empty, so nothing here waits for the ad SDK to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Observing the process lifecycle makes onMoveToForeground run each time the app as a
        // whole comes to the foreground, not once per activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adsPref = new AdsPref(this);
        appOpenAdMob = new AppOpenAdMob();
        appOpenAdManager = new AppOpenAdManager();
        appOpenAppLovin = new AppOpenAppLovin(this);
        sharedPref = new SharedPref(this);
        AudienceNetworkAds.initialize(this);

        try {
            // requestConfig only enqueues the call and returns at once, so the OneSignal lines
            // below run before settings is filled.
            requestConfig();
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            // settings arrives asynchronously; the app id is set again once the config loads
            if (settings != null) {
                OneSignal.setAppId(settings.onesignal_app_id);
            }
            OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
            OneSignal.pauseInAppMessages(true);
            OneSignal.setLocationShared(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by the
        // time the application code starts.
        MultiDex.install(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        Log.d(TAG, "onMoveToForeground");

        // The gates work like this: the status must be "on", the type chooses a branch, and a "0"
        // ID skips that branch. For example, type "admob" with ID "0" shows no ad.
        if (adsPref.getAdStatus().equals("on")){
            switch (adsPref.getAdType()) {
                case "google":
                    if (!adsPref.adManagerOpenId().equals("0")) {
                        // When the started activity's intent carries a "unique_id" extra, no ad is
                        // shown over it.
                        if (!context.getIntent().hasExtra("unique_id")) {
                            appOpenAdManager.showAdIfAvailable(context, adsPref.adManagerOpenId());
                        }
                    }
                    break;
                case "max":
                    if (!adsPref.getAppLovinAppOpenId().equals("0")) {
                        if (!context.getIntent().hasExtra("unique_id")) {
                            appOpenAdManager.showAdIfAvailable(context, adsPref.getAppLovinAppOpenId());
                        }
                    }
                    break;
                case "admob":
                    if (!adsPref.getAdMobAppOpenId().equals("0")) {
                        if (!context.getIntent().hasExtra("unique_id")) {
                            appOpenAdMob.showAdIfAvailable(context, adsPref.getAdMobAppOpenId());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d(TAG, "onActivityStarted");

        if (adsPref.getAdStatus().equals("on")){
            switch (adsPref.getAdType()) {
                case "google":
                    if (!adsPref.adManagerOpenId().equals("0")) {
                        // While an ad is showing, the newly started activity is not recorded, so
                        // context keeps the activity the ad was shown over.
                        if (!appOpenAdManager.isShowingAd)
                            context = activity;
                    }
                    break;
                case "max":
                    if (!adsPref.getAppLovinAppOpenId().equals("0")) {
                        // This branch records the activity without checking whether an ad is
                        // currently showing.
                        context = activity;
                    }
                    break;
                case "admob":
                    if (!adsPref.getAdMobAppOpenId().equals("0")) {
                        if (!appOpenAdMob.isShowingAd)
                            context = activity;
                    }
                    break;
            }
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        Log.d(TAG, "onActivityResumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.d(TAG, "onActivityPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d(TAG, "onActivityStopped");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d(TAG, "onActivityDestroyed");
    }

    /**
     * Meant for explicit calls with a completion listener. It uses the same status, type and
     * "0"-ID gates as onMoveToForeground.
     */
    public void showAdIfAvailable(@NonNull final Activity context, @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
        if (adsPref.getAdStatus().equals("on")){
            switch (adsPref.getAdType()) {
                case "google":
                    if (!adsPref.adManagerOpenId().equals("0")) {
                        appOpenAdManager.showAdIfAvailable(context, adsPref.adManagerOpenId(), onShowAdCompleteListener);
                    }
                    break;
                case "max":
                    if (!adsPref.getAppLovinAppOpenId().equals("0")) {
                        // Returns without showing or loading anything when no MaxAppOpenAd is held
                        // or the AppLovin SDK has not finished initializing.
                        if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) {
                            return;
                        }

                        // A ready ad is shown with the ID passed as its placement. Otherwise a
                        // load starts, so a later call can find the ad ready.
                        if (appOpenAd.isReady()) {
                            appOpenAd.showAd(adsPref.getAppLovinAppOpenId());
                        } else {
                            appOpenAd.loadAd();
                        }
                    }
                    break;
                case "admob":
                    if (!adsPref.getAdMobAppOpenId().equals("0")) {
                        appOpenAdMob.showAdIfAvailable(context, adsPref.getAdMobAppOpenId(), onShowAdCompleteListener);
                    }
                    break;
            }
        }
    }

    private void requestConfig() {
        // Builds the config call on the REST client with the endpoint from Tools.decrypt. The
        // result is handled in the callback below.
        callbackCall = RestAdapter.createAPI().getConfig(Tools.decrypt("YUhSMGNITTZMeTl4ZFhKaGJpMXJZWEpwYlMxdGNETXVZMjl0TDBGd2NDOWhZbVIxYkdKaGMybDBZV0prZFhOaGJXRmtMbXB6YjI0PQ=="));
        callbackCall.enqueue(new Callback<CallbackConfig>() {
            @Override
            public void onResponse(Call<CallbackConfig> call, Response<CallbackConfig> response) {
                CallbackConfig resp = response.body();
                // Retrofit gives a null body for non-successful responses, and then settings and
                // the subscriptions stay unchanged.
                if (resp != null) {
                    // Only the first settings element is used, so an empty list throws here.
                    settings = resp.settings.get(0);
                    FirebaseMessaging.getInstance().subscribeToTopic(settings.fcm_notification_topic);
                    // Sets the OneSignal app ID again now that it is known, because onCreate
                    // finished before the response arrived.
                    OneSignal.setAppId(settings.onesignal_app_id);

                    Log.d(TAG, "FCM Subscribe topic : " + settings.fcm_notification_topic);
                    Log.d(TAG, "OneSignal App ID : " + settings.onesignal_app_id);
                }
            }

            @Override
            public void onFailure(Call<CallbackConfig> call, Throwable t) {
                // A failure is only logged: settings stays null and the request is not retried.
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }
}
