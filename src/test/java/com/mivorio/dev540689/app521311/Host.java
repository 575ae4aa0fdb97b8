/*
 * Test-side helpers shared by the Robolectric tests: they drive the main looper by hand, start
 * activities and services where Android would, and give MediaPlayer a fixed track length. launch
 * and next build activities through controllers kept in screens, so destroy can finish them later.
 * pumpService turns every service start the app asked for into a startCommand on one
 * PlayerService. Each test must call reset first, because static state and singletons outlive a
 * single test in the same run.
 */
package com.mivorio.dev540689.app521311;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.activities.ActivityHome;
import com.mivorio.dev540689.app521311.database.AlMojawwad;
import com.mivorio.dev540689.app521311.database.AlmusshafMolim;
import com.mivorio.dev540689.app521311.database.RewayatHafs;
import com.mivorio.dev540689.app521311.services.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part in the tests: runs the main looper, starts the screens and services the app
 * asks for, and gives Robolectric's MediaPlayer its media info.
 */
public final class Host {
    /**
     * Every data source reports a 90-second track, 90000 ms.
     */
    public static final int TRACK_MS = 90_000;
    private static ServiceController<PlayerService> service;
    /**
     * Counts every startCommand handed to the service; reset doesn't clear it, so ids keep rising
     * across tests.
     */
    private static int startId;
    /**
     * Maps each launched activity to its controller so destroy can drive its lifecycle.
     */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    static {
        // RewayatHafs, AlmusshafMolim and AlMojawwad read these once, when they first load, and
        // keep them for the whole run: set them as ActivityHome does from a saved config, and
        // load the lists now, before a test starts ActivityHome with another config.
        ActivityHome.QuranLink = "http://localhost/hafs/";
        ActivityHome.QuranLink1 = "http://localhost/muallim/";
        ActivityHome.QuranLink2 = "http://localhost/mujawwad/";
        // Reading the three lengths loads the classes now, with the links above; 3 × 114 = 342
        // entries are expected in all.
        if (RewayatHafs.RewayatHafss.length + AlmusshafMolim.AlmusshafMo3lim.length + AlMojawwad.Mojawwad.length != 3 * 114) {
            throw new AssertionError("each list has 114 surahs");
        }
    }

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Media info for every source, and a fresh process's LocalBroadcastManager and PlayerService
     * state, which Robolectric keeps from earlier tests.
     */
    public static void reset() {
        try {
            // Clearing the static instance makes the next getInstance build a fresh manager, so
            // receivers registered by earlier tests no longer get broadcasts.
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Any data source gets a 90000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        service = null;
        screens.clear();
        PlayerService.isPlaying = PlayerService.isPaused = PlayerService.isRepeat = PlayerService.isRandom = false;
        PlayerService.setNamesServices = PlayerService.setPathsServices = null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible; idling
        // afterwards runs work the activity posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Ends a screen that has finished, as Android does once it is left. */
    public static void destroy(Activity activity) {
        // Only activities started through launch or next have a controller here.
        screens.remove(activity).pause().stop().destroy();
        idle();
    }

    /** Starts the screen that the activity asked for last, checking that it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent is checked first, so when nothing was started the AssertionError names the
        // expected screen.
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return launch(screen, intent);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** Lays the list out around the given row and gives its view holder. */
    @SuppressWarnings("unchecked")
    public static <T extends RecyclerView.ViewHolder> T row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The short idle lets posted adapter updates land; measuring and laying out to the
        // parent's size then binds the scrolled-to row, so its holder can be found.
        idleFor(50);
        list.scrollToPosition(position);
        View parent = (View) list.getParent();
        list.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, parent.getWidth(), parent.getHeight());
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    /** The drawable resource an image view shows. */
    public static int shown(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Hands every service start the app asked for to one PlayerService, as Android would. */
    public static PlayerService pumpService() {
        Intent intent;
        // The queue is drained in order; the service is built and created only for the first
        // intent, and each intent becomes a startCommand with the next startId.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(PlayerService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            idle();
        }
        // Null when the app asked for no service start.
        return service == null ? null : service.get();
    }

    /** The MediaPlayer the service holds, or null. */
    public static MediaPlayer mediaPlayer() throws ReflectiveOperationException {
        // Reads the service's private player field by reflection.
        Field field = PlayerService.class.getDeclaredField("player");
        field.setAccessible(true);
        return service == null ? null : (MediaPlayer) field.get(service.get());
    }

    /** Lets the player screen's delayed play request reach the service and the track start. */
    public static void startPlayback() {
        // Idling 600 ms lets the player's delayed request be queued, then pumping hands it to the
        // service and idling starts the track.
        idleFor(600);
        pumpService();
        idle();
    }
}
