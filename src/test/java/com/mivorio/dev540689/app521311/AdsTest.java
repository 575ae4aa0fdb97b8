/*
 * Robolectric tests of how the saved ad settings steer the splash, the banner and native
 * containers on MenuHome, and the flow from list to player. Each test first resets Host, then
 * writes settings through saveAds and launches screens with Host's helpers. It then checks which
 * screen opens next and what the containers hold. Timing comes from idling the main looper for set
 * milliseconds, not from real waiting.
 */
package com.mivorio.dev540689.app521311;

import static com.mivorio.dev540689.app521311.Host.app;
import static com.mivorio.dev540689.app521311.Host.idleFor;
import static com.mivorio.dev540689.app521311.Host.launch;
import static com.mivorio.dev540689.app521311.Host.next;
import static com.mivorio.dev540689.app521311.Host.pumpService;
import static com.mivorio.dev540689.app521311.Host.row;
import static com.mivorio.dev540689.app521311.Host.startPlayback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.mivorio.dev540689.app521311.activities.ActivityHome;
import com.mivorio.dev540689.app521311.activities.ActivitySplash;
import com.mivorio.dev540689.app521311.activities.MenuHome;
import com.mivorio.dev540689.app521311.activities.mList;
import com.mivorio.dev540689.app521311.activities.PlayerActivity;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.services.PlayerService;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * Only the status, the type and the two app-open unit ids vary; every other unit id is a fixed
     * name, and a test passes "0" for an app-open id it wants treated as absent.
     */
    private static void saveAds(String status, String type, String adMobOpenId, String adManagerOpenId) {
        new AdsPref(app()).saveAds(status, type, "pub", "banner", "interstitial", "native", adMobOpenId, "star",
                "max-banner", "max-interstitial", "max-native", "fan-banner", "fan-interstitial", "fan-native",
                "iron", 1, "max-open", "gam-banner", "gam-interstitial", "gam-native", adManagerOpenId);
    }

    /** The splash waits for the app-open step's listener, then its 2 s timer, then opens home. */
    private static void splashReachesHomeThroughTheListener() {
        ActivitySplash splash = launch(ActivitySplash.class);
        idleFor(1100);
        // At 1100 ms the splash must not have started anything yet; after another 2100 ms, 3200 ms
        // in all, home must have been requested.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(2100);
        next(splash, ActivityHome.class);
    }

    @Test
    public void appOpenStepOfAdMobAndAdManagerLeadsHome() {
        saveAds("on", "admob", "open", "0");
        splashReachesHomeThroughTheListener();
        // Saving again switches the same run to the second type with only the Ad Manager app-open
        // id set.
        saveAds("on", "google", "0", "gam-open");
        splashReachesHomeThroughTheListener();
    }

    @Test
    public void withoutAnAppOpenAdTheSplashGoesStraightHome() {
        saveAds("on", "admob", "0", "gam-open");
        ActivitySplash splash = launch(ActivitySplash.class);
        // Here home is already requested at 1100 ms, which separates this path from the listener
        // path above.
        idleFor(1100);
        next(splash, ActivityHome.class);
    }

    @Test
    public void bannerOfTheSavedNetworkGoesIntoTheContainerAndNativeStaysHidden() {
        // The two arrays are matched by index, so each type must sit at the same position as the
        // banner class it should produce.
        String[] types = {"admob", "google", "fan", "max", "star", "iron"};
        Class<?>[] banners = {AdView.class, AdManagerAdView.class, com.facebook.ads.AdView.class, MaxAdView.class,
                Banner.class, IronSourceBannerLayout.class};
        for (int i = 0; i < types.length; i++) {
            saveAds("on", types[i], "0", "0");
            MenuHome menu = launch(MenuHome.class);
            ViewGroup container = menu.findViewById(R.id.banner_ad_view);
            // Each type string is the assertion message, so a failure names the network.
            assertEquals(types[i], 1, container.getChildCount());
            assertEquals(types[i], banners[i], container.getChildAt(0).getClass());
            assertEquals(types[i], View.GONE, menu.findViewById(R.id.native_ad_view).getVisibility());
        }
        saveAds("off", "admob", "0", "0");
        assertEquals(0, ((ViewGroup) launch(MenuHome.class).findViewById(R.id.banner_ad_view)).getChildCount());
    }

    @Test
    public void adsNeverBlockAListOrItsPlayer() {
        saveAds("on", "admob", "open", "gam-open");
        mList list = launch(mList.class);
        // Three rounds check that every tap, not only the first, reaches a player that plays and
        // pauses; the back press returns to the list for the next row.
        for (int tap = 0; tap < 3; tap++) {
            row(list, R.id.recyclerView, tap).itemView.performClick();
            PlayerActivity player = next(list, PlayerActivity.class);
            startPlayback();
            assertTrue(PlayerService.isPlaying);
            player.findViewById(R.id.playe_btn).performClick();
            pumpService();
            assertTrue(PlayerService.isPaused);
            player.onBackPressed();
        }
    }
}
