/*
 * Checks the app's entry points under Robolectric. The launcher intent must name the splash
 * screen, which within 1100 ms of looper time has started the home screen and is finishing. The
 * home and reciter menus must each open the screen their button leads to. Each test begins with
 * Host.reset, and next names the screen that each step expects to be started.
 */
package com.mivorio.dev540689.app521311;

import static com.mivorio.dev540689.app521311.Host.click;
import static com.mivorio.dev540689.app521311.Host.idleFor;
import static com.mivorio.dev540689.app521311.Host.launch;
import static com.mivorio.dev540689.app521311.Host.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivorio.dev540689.app521311.activities.ActivityHome;
import com.mivorio.dev540689.app521311.activities.ActivitySplash;
import com.mivorio.dev540689.app521311.activities.MenuFav;
import com.mivorio.dev540689.app521311.activities.MenuHome;
import com.mivorio.dev540689.app521311.activities.MenuList;
import com.mivorio.dev540689.app521311.activities.mList;
import com.mivorio.dev540689.app521311.activities.mList1;
import com.mivorio.dev540689.app521311.activities.mList2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void launcherOpensHomeAndFinishes() {
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        ActivitySplash splash = launch(ActivitySplash.class, launch);
        // Lets 1100 ms of main-looper time pass so that the splash's delayed start has run before
        // next looks for the home screen.
        idleFor(1100);
        next(splash, ActivityHome.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeAndReciterMenusOpenTheirScreens() {
        ActivityHome home = launch(ActivityHome.class);
        click(home, R.id.start);
        next(home, MenuList.class);
        click(home, R.id.start2);
        next(home, MenuFav.class);
        click(home, R.id.start1);
        // MenuHome is kept because its own buttons reuse the ids start, start1 and start2 to open
        // the three reciter lists mList, mList1 and mList2.
        MenuHome reciters = next(home, MenuHome.class);

        click(reciters, R.id.start);
        next(reciters, mList.class);
        click(reciters, R.id.start1);
        next(reciters, mList1.class);
        click(reciters, R.id.start2);
        next(reciters, mList2.class);
    }
}
