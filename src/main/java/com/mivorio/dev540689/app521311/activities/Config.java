package com.mivorio.dev540689.app521311.activities;

/**
 * App-wide settings. Fields declared without final can be reassigned at runtime.
 */
public class Config {

    // BASE URL >> JSON PATH >> assets/config.json
    public static final boolean ENABLE_REMOTE_JSON = true;
    /**
     * Stored encoded; ActivitySplash passes it through Tools.decrypt before requesting it.
     */
    public static final String JSON_URL = "YUhSMGNITTZMeTl4ZFhKaGJpMXJZWEpwYlMxdGNETXVZMjl0TDBGd2NDOWhZbVIxYkdKaGMybDBZV0prZFhOaGJXRmtMbXB6YjI0PQ==";
    // IMPORTANT SETTINGS - APPLICATION SETTINGS
    public static final int SPLASH_DURATION = 1000;

    // If you want open social link menu on external browser set to true
    public static final boolean OPEN_SOCIAL_MENU_IN_EXTERNAL_BROWSER = false;

    // APP OPEN AD
    public static final int APP_OPEN_AD_ON_RESUME = 1;
    // USE LEGACY GDPR
    public static final boolean USE_LEGACY_GDPR_EU_CONSENT = true;

    /**
     * Store listing prefix; a package id is appended after "id=".
     */
    public static String GG_APPS = "https://play.google.com/store/apps/details?id=";
    public static String contactMail = "support@mail.example";
    public static String privacy_policy_url = "https://privacy.example/PrivacyPolicy/";
    public static String status_app ="";
    public static int rotateSpeed = 25000;
    public static final String AUDIO = ".mp3";
    public static final String AUDIO_FORMAT = ".amr";
}
