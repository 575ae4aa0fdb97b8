/*
 * Runs the app once as a user would see it, with no assertions. It starts the launcher activity,
 * polls until that activity starts its successor, and brings the successor up the same way. Native
 * graphics mode lets drawing the decor view produce real pixels for the PNG.
 */
package com.mivorio.dev540689.app521311;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host (README): Robolectric creates MyApplication; this does the rest of
 * Android's part, then prints the screen shown and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process").close();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(screen(intent), intent).setup().get();
        Intent next = null;
        // Polls at most 200 times, each with a 20 ms real sleep and 100 ms of looper time, so the
        // splash gets up to 20 s of looper time to start its successor. If it never does, next
        // stays null and the following line fails.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity shown = Robolectric.buildActivity(screen(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("SHOWN " + shown.getClass().getName());

        View root = shown.getWindow().getDecorView().getRootView();
        // The bitmap takes the root view's laid-out size, which setup() must already have
        // measured; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
        // Resolves the class an intent names; asSubclass throws ClassCastException if that class
        // is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
