/*
 * Robolectric tests of how the splash fetches its config. A MockWebServer serves the config at the
 * address given through the config.url property that Tools.decrypt reads. splashWith launches the
 * splash and waits until the settings are saved, and each test then checks whether the remote
 * values or the bundled ones ended up in SharedPref and AdsPref. A good answer saves the remote
 * config, while a 404, an answer with empty lists or a refused connection all lead to the bundled
 * one.
 */
package com.mivorio.dev540689.app521311;

import static com.mivorio.dev540689.app521311.Host.app;
import static com.mivorio.dev540689.app521311.Host.idle;
import static com.mivorio.dev540689.app521311.Host.idleFor;
import static com.mivorio.dev540689.app521311.Host.launch;
import static com.mivorio.dev540689.app521311.Host.next;
import static org.junit.Assert.assertEquals;

import com.mivorio.dev540689.app521311.activities.ActivityHome;
import com.mivorio.dev540689.app521311.activities.ActivitySplash;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    /**
     * Every value here differs from the bundled config checked in assertBundledConfigSaved, so
     * each assertion shows which source was saved.
     */
    private static final String REMOTE = "{\"settings\":[{\"onesignal_app_id\":\"r\",\"fcm_notification_topic\":\"r\","
            + "\"privacy_policy_url\":\"http://localhost/remote/privacy\",\"more_apps_url\":\"http://localhost/remote/apps\","
            + "\"ad_time\":7,\"quran_link\":\"http://localhost/remote/hafs/\",\"link_siteweb\":\"http://localhost/remote/\","
            + "\"ad_time_rate\":9,\"quran_link1\":\"http://localhost/remote/muallim/\","
            + "\"quran_link2\":\"http://localhost/remote/mujawwad/\"}],"
            + "\"ads\":[{\"ad_status\":\"off\",\"ad_type\":\"google\",\"admob_app_open_unit_id\":\"remote-open\","
            + "\"ad_manager_app_open_ad_unit_id\":\"remote-gam-open\",\"interstitial_ad_interval\":5}]}";

    private final MockWebServer server = new MockWebServer();
    private SharedPref sharedPref;

    @Before
    public void setUp() {
        Host.reset();
        sharedPref = new SharedPref(app());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property lets later tests fall back to the default address.
        System.clearProperty("config.url");
        server.shutdown();
    }

    /** Starts the splash against the given config address and waits until a config is saved. */
    private ActivitySplash splashWith(String url) throws InterruptedException {
        System.setProperty("config.url", url);
        ActivitySplash splash = launch(ActivitySplash.class);
        // Off Android, Retrofit answers on its own thread; the ad settings are saved last.
        for (int i = 0; i < 250 && new AdsPref(app()).getInterstitialAdInterval() == 0; i++) {
            // With at most 250 passes of 20 ms, the wait ends after 5 s; a non-zero interstitial
            // interval marks a finished save because preferences start empty in each test, and
            // idle runs main-looper work the answer posted.
            Thread.sleep(20);
            idle();
        }
        return splash;
    }

    private void assertBundledConfigSaved() {
        assertEquals("http://localhost:8080/audio/hafs/", sharedPref.getQuranUrl());
        assertEquals("http://localhost:8080/audio/muallim/", sharedPref.getQuranUrl1());
        assertEquals("http://localhost:8080/audio/mujawwad/", sharedPref.getQuranUrl2());
        assertEquals(30, sharedPref.getrate());
        AdsPref adsPref = new AdsPref(app());
        assertEquals("on", adsPref.getAdStatus());
        assertEquals("admob", adsPref.getAdType());
        assertEquals("local-admob-app-open", adsPref.getAdMobAppOpenId());
        assertEquals(3, adsPref.getInterstitialAdInterval());
    }

    @Test
    public void remoteConfigIsSavedAndHomeUsesItsLinks() throws Exception {
        server.enqueue(new MockResponse().setBody(REMOTE));
        server.start();
        ActivitySplash splash = splashWith(server.url("/app/config.json").toString());
        // The request path matches the one in config.url, so the address is used as given.
        assertEquals("/app/config.json", server.takeRequest().getPath());

        assertEquals("http://localhost/remote/hafs/", sharedPref.getQuranUrl());
        assertEquals("http://localhost/remote/privacy", sharedPref.getPrivacyPolicyUrl());
        assertEquals("http://localhost/remote/apps", sharedPref.getMoreAppsUrl());
        assertEquals(7, sharedPref.getadtime());
        assertEquals(9, sharedPref.getrate());
        AdsPref adsPref = new AdsPref(app());
        assertEquals("off", adsPref.getAdStatus());
        assertEquals("google", adsPref.getAdType());
        assertEquals("remote-open", adsPref.getAdMobAppOpenId());
        assertEquals("remote-gam-open", adsPref.adManagerOpenId());
        assertEquals(5, adsPref.getInterstitialAdInterval());

        // The remote config switches ads off, and home then starts at 1100 ms without waiting for
        // any ad.
        idleFor(1100);
        next(splash, ActivityHome.class);
        // ActivityHome's static links hold the saved remote values once it starts.
        assertEquals("http://localhost/remote/hafs/", ActivityHome.QuranLink);
        assertEquals("http://localhost/remote/muallim/", ActivityHome.QuranLink1);
        assertEquals("http://localhost/remote/mujawwad/", ActivityHome.QuranLink2);
    }

    @Test
    public void notFoundAnswerSavesTheBundledConfig() throws Exception {
        // The 404 carries the full remote body, yet the bundled config is saved, so the body of a
        // failed answer is not used.
        server.enqueue(new MockResponse().setResponseCode(404).setBody(REMOTE));
        server.start();
        splashWith(server.url("/config.json").toString());
        // Only one request is made; a failed answer is not retried.
        assertEquals(1, server.getRequestCount());
        assertBundledConfigSaved();
    }

    @Test
    public void answerWithoutEntriesSavesTheBundledConfig() throws Exception {
        // Empty settings and ads arrays count as no config, the same as a failed answer.
        server.enqueue(new MockResponse().setBody("{\"settings\":[],\"ads\":[]}"));
        server.start();
        splashWith(server.url("/config.json").toString());
        assertEquals(1, server.getRequestCount());
        assertBundledConfigSaved();
    }

    @Test
    public void refusedConnectionSavesTheBundledConfig() throws Exception {
        // Starting and then shutting the server gives an address whose port refuses the
        // connection.
        server.start();
        String url = server.url("/config.json").toString();
        server.shutdown();
        splashWith(url);
        assertBundledConfigSaved();
    }
}
