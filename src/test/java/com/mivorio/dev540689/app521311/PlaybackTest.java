/*
 * Drives the audio players end to end under Robolectric. A row is tapped in a surah list, the
 * player screen opens, and PlayerService plays through a shadow MediaPlayer. The tests then read
 * the service's static fields (setPathsServices, setNamesServices, isPlaying, isPaused) alongside
 * the screen's views. The offline MenuList plays audio/NNN.amr assets, while the three online
 * lists stream the strings held in RewayatHafs, AlmusshafMolim and AlMojawwad. Errors, the failed
 * dialog, the sleep timer, the rating prompt and the rotation animation are checked on top. Each
 * test begins with Host.reset, because the service keeps its state in static fields that later
 * assertions read directly.
 */
package com.mivorio.dev540689.app521311;

import static com.mivorio.dev540689.app521311.Host.app;
import static com.mivorio.dev540689.app521311.Host.click;
import static com.mivorio.dev540689.app521311.Host.idle;
import static com.mivorio.dev540689.app521311.Host.idleFor;
import static com.mivorio.dev540689.app521311.Host.launch;
import static com.mivorio.dev540689.app521311.Host.mediaPlayer;
import static com.mivorio.dev540689.app521311.Host.next;
import static com.mivorio.dev540689.app521311.Host.pumpService;
import static com.mivorio.dev540689.app521311.Host.row;
import static com.mivorio.dev540689.app521311.Host.shown;
import static com.mivorio.dev540689.app521311.Host.startPlayback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivorio.dev540689.app521311.activities.MenuList;
import com.mivorio.dev540689.app521311.activities.Player;
import com.mivorio.dev540689.app521311.activities.PlayerActivity;
import com.mivorio.dev540689.app521311.activities.PlayerActivity1;
import com.mivorio.dev540689.app521311.activities.PlayerActivity2;
import com.mivorio.dev540689.app521311.activities.mList;
import com.mivorio.dev540689.app521311.activities.mList1;
import com.mivorio.dev540689.app521311.activities.mList2;
import com.mivorio.dev540689.app521311.database.AlMojawwad;
import com.mivorio.dev540689.app521311.database.AlmusshafMolim;
import com.mivorio.dev540689.app521311.database.RewayatHafs;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.services.PlayerService;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * ONLINE pairs each online list with its player. Two tests loop over it, and the skip test adds
 * the offline pair in front, so the same checks run against every player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** Each online list with the player it opens. */
    private static final Class<?>[][] ONLINE = {
            {mList.class, PlayerActivity.class}, {mList1.class, PlayerActivity1.class}, {mList2.class, PlayerActivity2.class}};

    @Before
    public void setUp() {
        Host.reset();
    }

    /**
     * The position is zero-based, so row 4 plays the fifth surah (audio/005.amr) and row 113 is
     * the last of the 114. The row must exist in the list's adapter. The player that the list
     * started is returned after Host has started playback.
     */
    private static <T extends Activity> T playFromList(Class<? extends Activity> list, Class<T> player, int position) {
        Activity screen = launch(list);
        row(screen, R.id.recyclerView, position).itemView.performClick();
        T activity = next(screen, player);
        startPlayback();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a control and lets the service and the screen answer it. */
    private static void press(Activity activity, int id) {
        click(activity, id);
        // Service work runs on both sides of the 600 ms wait. This handles the command queued by
        // the tap and also anything queued while the screen's delayed callbacks ran, before the
        // caller asserts.
        pumpService();
        idleFor(600);
        pumpService();
    }

    /**
     * Callers use this only while playback is live: once the sleep timer has fired, mediaPlayer()
     * is expected to be null.
     */
    private static ShadowMediaPlayer.State state() throws ReflectiveOperationException {
        return shadowOf(mediaPlayer()).getState();
    }

    @Test
    public void menuListRowPlaysItsAssetWithControlsShowingTheTrack() throws Exception {
        Player player = playFromList(MenuList.class, Player.class, 4);
        // List position and array index match one to one: row 4 gives path audio/005.amr and title
        // RewayatHafs.surah[4].
        assertEquals("audio/005.amr", PlayerService.setPathsServices);
        assertEquals(RewayatHafs.surah[4], PlayerService.setNamesServices);
        assertEquals(ShadowMediaPlayer.State.STARTED, state());
        assertEquals(R.drawable.ic_pause_white, shown(player.findViewById(R.id.playe_btn)));

        idleFor(2000);
        SeekBar seekBar = player.findViewById(R.id.player_seekbar);
        // The seek bar's max is the track length in whole seconds (TRACK_MS / 1000), so its
        // progress counts seconds. That is why a progress of 60 below becomes a seek to 60 000 ms.
        assertEquals(Host.TRACK_MS / 1000, seekBar.getMax());
        assertEquals("01:30", text(player, R.id.full_time));
        assertEquals("00:02", text(player, R.id.reduce_time));

        // Calls the listener directly with fromUser true, as a drag would, so only a user-made
        // change is expected to seek.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60, true);
        idle();
        assertEquals(60_000, mediaPlayer().getCurrentPosition());

        // The single play button toggles. The first press pauses and shows the play icon; the
        // second resumes and shows the pause icon again.
        press(player, R.id.playe_btn);
        assertEquals(ShadowMediaPlayer.State.PAUSED, state());
        assertTrue(PlayerService.isPaused);
        assertEquals(R.drawable.ic_play_arrow_white, shown(player.findViewById(R.id.playe_btn)));
        press(player, R.id.playe_btn);
        assertEquals(ShadowMediaPlayer.State.STARTED, state());
        assertEquals(R.drawable.ic_pause_white, shown(player.findViewById(R.id.playe_btn)));
    }

    @Test
    public void nextAndPreviousMoveToTheNeighbourAndStopAtTheEnds() throws Exception {
        Player player = playFromList(MenuList.class, Player.class, 0);
        // Previous on the first surah leaves the path at audio/001.amr, so there is no step below
        // index 0.
        press(player, R.id.previous_btn);
        assertEquals("audio/001.amr", PlayerService.setPathsServices);

        press(player, R.id.next_btn);
        assertEquals("audio/002.amr", PlayerService.setPathsServices);
        assertEquals(ShadowMediaPlayer.State.STARTED, state());
        assertEquals(RewayatHafs.surah[1], text(player, R.id.title_playing));
        // title_playing4 is expected to show the raw image for the surah that is playing,
        // R.raw.s002 for index 1.
        assertEquals(R.raw.s002, shown(player.findViewById(R.id.title_playing4)));
        press(player, R.id.previous_btn);
        assertEquals("audio/001.amr", PlayerService.setPathsServices);
        assertEquals(RewayatHafs.surahEng[0], text(player, R.id.title_playing2));

        // Back leaves the first player before a fresh one opens on row 113, the last surah. There,
        // Next must keep audio/114.amr instead of moving past the end.
        player.onBackPressed();
        Player last = playFromList(MenuList.class, Player.class, 113);
        assertEquals("audio/114.amr", PlayerService.setPathsServices);
        press(last, R.id.next_btn);
        assertEquals("audio/114.amr", PlayerService.setPathsServices);
    }

    @Test
    public void finishedTrackRepeatsOrMovesOn() throws Exception {
        Player player = playFromList(MenuList.class, Player.class, 9);
        // With repeat on, running 500 ms past TRACK_MS must restart the same MediaPlayer object
        // near the start (under 5 s). With repeat off, row 9's audio/010.amr is expected to move
        // on to audio/011.amr.
        press(player, R.id.repeat_btn);
        assertEquals(R.drawable.repeat, shown(player.findViewById(R.id.repeat_btn)));
        MediaPlayer first = mediaPlayer();
        idleFor(Host.TRACK_MS + 500);
        assertEquals(first, mediaPlayer());
        assertEquals(ShadowMediaPlayer.State.STARTED, state());
        assertTrue(mediaPlayer().getCurrentPosition() < 5_000);

        press(player, R.id.repeat_btn);
        assertEquals(R.drawable.repeat_off, shown(player.findViewById(R.id.repeat_btn)));
        idleFor(Host.TRACK_MS);
        // The service is pumped after the completion so that it has handled the move to the next
        // track before the path is read.
        pumpService();
        assertEquals("audio/011.amr", PlayerService.setPathsServices);
        assertEquals(ShadowMediaPlayer.State.STARTED, state());
    }

    @Test
    public void sleepTimerSetsCancelsAndStopsPlayback() throws Exception {
        Player player = playFromList(MenuList.class, Player.class, 2);
        // The sleep flag is read through a separate SharedSettings instance, so the checks see
        // what the app stored rather than any state of the player.
        SharedSettings settings = new SharedSettings(app());
        AlarmManager alarms = app().getSystemService(AlarmManager.class);

        click(player, R.id.selping);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The minutes picker is the first child of frameLayout in the dialog, and setting it to 30
        // must show "30 min".
        IndicatorSeekBar minutes = (IndicatorSeekBar) ((ViewGroup) dialog.findViewById(R.id.frameLayout)).getChildAt(0);
        minutes.setProgress(30);
        assertEquals("30 min", ((TextView) dialog.findViewById(R.id.txt_minutes)).getText().toString());
        // before is taken just ahead of confirming. The trigger time is then checked as before +
        // 30 × 60 000 = before + 1 800 000 ms, within 5 s.
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.btn_yes).performClick();
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 30 * 60_000L) < 5_000);
        assertEquals(SleepTimeReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(settings.getIsSleepTimeOn());
        assertEquals(R.drawable.ic_alarm_on, shown(player.findViewById(R.id.selping)));

        // The yes button acts as a toggle. Pressed while the timer is on, it cancels the timer
        // instead of scheduling it, so no alarm remains.
        click(player, R.id.selping);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertFalse(settings.getIsSleepTimeOn());
        assertEquals(R.drawable.ic_alarm_off, shown(player.findViewById(R.id.selping)));

        click(player, R.id.selping);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        // The alarm is fired directly rather than waited for. After looper and service work,
        // playback must be stopped, the player released, the flag cleared and full_time reset to
        // 00:00.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
        pumpService();
        assertFalse(PlayerService.isPlaying);
        assertNull(mediaPlayer());
        assertFalse(settings.getIsSleepTimeOn());
        assertEquals("00:00", text(player, R.id.full_time));
    }

    @Test
    public void onlinePlayerStreamsTheRowAndShowsTheFailedDialogOnError() throws Exception {
        PlayerActivity player = playFromList(mList.class, PlayerActivity.class, 6);
        // For online players the service path is the stream string itself,
        // RewayatHafs.RewayatHafss[6] for row 6, and that same string is the MediaPlayer's data
        // source.
        assertEquals(RewayatHafs.RewayatHafss[6], PlayerService.setPathsServices);
        assertEquals(DataSource.toDataSource(RewayatHafs.RewayatHafss[6]), shadowOf(mediaPlayer()).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, state());

        // A playback error must raise the failed dialog and put the play icon back, and the
        // dialog's close button finishes the player.
        shadowOf(mediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals(R.drawable.ic_play_arrow_white, shown(player.findViewById(R.id.playe_btn)));
        failed.findViewById(R.id.colos_btn).performClick();
        assertTrue(player.isFinishing());

        // ShadowMediaPlayer throws the registered IOException when setDataSource gets row 7's
        // string. This covers the other failure path: a new failed dialog opens while the player
        // stays open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RewayatHafs.RewayatHafss[7]), new IOException("unreachable"));
        PlayerActivity unreachable = playFromList(mList.class, PlayerActivity.class, 7);
        assertNotEquals(failed, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(unreachable.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedDialogRetriesWhenOnlineAndClosesWithItsPlayer() throws Exception {
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        // The starting network info is kept so it can be restored after being cleared.
        NetworkInfo online = network.getActiveNetworkInfo();
        for (Class<?>[] screens : ONLINE) {
            Activity player = playFromList((Class<Activity>) screens[0], (Class<Activity>) screens[1], 5);
            String path = PlayerService.setPathsServices;
            shadowOf(mediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            idle();
            Dialog failed = ShadowDialog.getLatestDialog();

            // With no active network, refresh leaves the dialog up and the progress bar hidden.
            // Once online again, refresh dismisses the dialog and the service must restart the
            // same path.
            shadowOf(network).setActiveNetworkInfo(null);
            failed.findViewById(R.id.refresh).performClick();
            assertTrue(failed.isShowing());
            assertEquals(View.GONE, failed.findViewById(R.id.progress_bar).getVisibility());
            shadowOf(network).setActiveNetworkInfo(online);
            failed.findViewById(R.id.refresh).performClick();
            assertFalse(failed.isShowing());
            pumpService();
            assertEquals(path, PlayerService.setPathsServices);
            assertEquals(ShadowMediaPlayer.State.STARTED, state());

            shadowOf(mediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            idle();
            Dialog again = ShadowDialog.getLatestDialog();
            again.findViewById(R.id.colos_btn).performClick();
            assertFalse(again.isShowing());
            assertTrue(player.isFinishing());
            Host.destroy(player);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playersSkipAPositionWithoutPayloadAndLetGoWhenLeftByUp() throws Exception {
        // Settings are saved with 30 as the fourth argument, where the rating test uses 2. This
        // test then asserts that no rating dialog ever shows.
        new SharedPref(app()).saveSettings(0, "", "", 30, "", "");
        Class<?>[][] all = {{MenuList.class, Player.class}, ONLINE[0], ONLINE[1], ONLINE[2]};
        for (Class<?>[] screens : all) {
            Activity player = playFromList((Class<Activity>) screens[0], (Class<Activity>) screens[1], 3);
            assertTrue(PlayerService.isPlaying);
            // A current_pos broadcast without extras is the position with no payload. The player
            // must survive it and hide its seek bar.
            LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("current_pos"));
            idle();
            assertEquals(View.GONE, player.findViewById(R.id.player_seekbar).getVisibility());

            String path = PlayerService.setPathsServices;
            // Leaving by the toolbar's up item must finish the player. After it is destroyed and a
            // full TRACK_MS plus service work has run, the path is unchanged, so a track that ends
            // with no screen does not advance.
            shadowOf(player).clickMenuItem(android.R.id.home);
            assertTrue(player.isFinishing());
            Host.destroy(player);
            idleFor(Host.TRACK_MS);
            pumpService();
            assertEquals(path, PlayerService.setPathsServices);
            assertNull("no rating prompt on a closed player", ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void otherReciterPlayersPlayAndMoveToTheNextSurah() throws Exception {
        PlayerActivity1 muallim = playFromList(mList1.class, PlayerActivity1.class, 3);
        // Muallim rows stream AlmusshafMolim.AlmusshafMo3lim[i] and Mujawwad rows stream
        // AlMojawwad.Mojawwad[i]. Next steps from index 3 to 4 in the array of whichever player is
        // open.
        assertEquals(DataSource.toDataSource(AlmusshafMolim.AlmusshafMo3lim[3]), shadowOf(mediaPlayer()).getDataSource());
        press(muallim, R.id.next_btn);
        assertEquals(AlmusshafMolim.AlmusshafMo3lim[4], PlayerService.setPathsServices);
        assertEquals(AlmusshafMolim.surah[4], text(muallim, R.id.title_playing));

        muallim.onBackPressed();
        PlayerActivity2 mujawwad = playFromList(mList2.class, PlayerActivity2.class, 3);
        assertEquals(DataSource.toDataSource(AlMojawwad.Mojawwad[3]), shadowOf(mediaPlayer()).getDataSource());
        press(mujawwad, R.id.next_btn);
        assertEquals(AlMojawwad.Mojawwad[4], PlayerService.setPathsServices);
        assertEquals(ShadowMediaPlayer.State.STARTED, state());

        mujawwad.onBackPressed();
        // The same step from index 3 to 4 is checked on the Hafs online player, using
        // RewayatHafs.RewayatHafss.
        press(playFromList(mList.class, PlayerActivity.class, 3), R.id.next_btn);
        assertEquals(RewayatHafs.RewayatHafss[4], PlayerService.setPathsServices);
    }

    @Test
    public void ratingPromptOpensTheStoreOnceForHighRatings() {
        // With 2 as the fourth setting, the prompt is open after 2100 ms of playback. A rating of
        // 2 closes it and starts nothing. A later prompt rated 4 starts a view intent for this
        // package's store page, and after that no newer prompt appears: the third player still
        // finds the second prompt as the latest dialog.
        new SharedPref(app()).saveSettings(0, "", "", 2, "", "");
        Player player = playFromList(MenuList.class, Player.class, 0);
        idleFor(2100);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((RatingBar) prompt.findViewById(R.id.ratingbar)).setRating(2);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        player.onBackPressed();
        Player again = playFromList(MenuList.class, Player.class, 1);
        idleFor(2100);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotEquals(prompt, second);
        ((RatingBar) second.findViewById(R.id.ratingbar)).setRating(4);
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app().getPackageName(), store.getDataString());

        again.onBackPressed();
        playFromList(MenuList.class, Player.class, 2);
        idleFor(2100);
        assertEquals(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rotationHoldsItsAngleWhilePaused() throws Exception {
        // The disc image's rotation must freeze while paused. The angle 1 s and 5 s after the
        // animation's start time must be equal to within 1e-4, and after resuming, the angle at 9
        // s must differ.
        Player player = playFromList(MenuList.class, Player.class, 0);
        Animation rotation = player.findViewById(R.id.imageView_heart).getAnimation();
        press(player, R.id.playe_btn);
        float[] held = angleAt(rotation, 1_000);
        assertEquals(held[0], angleAt(rotation, 5_000)[0], 1e-4);
        press(player, R.id.playe_btn);
        assertNotEquals(held[0], angleAt(rotation, 9_000)[0], 1e-4);
    }

    /**
     * Samples the animation at getStartTime() + afterMs into a fresh Transformation and returns
     * the nine matrix values. For a rotation, values[0] is the cosine of the angle, so equal
     * angles give equal values[0].
     */
    private static float[] angleAt(Animation rotation, long afterMs) {
        Transformation t = new Transformation();
        rotation.getTransformation(rotation.getStartTime() + afterMs, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values;
    }

    @Test
    public void timeRules() {
        Player player = playFromList(MenuList.class, Player.class, 0);
        // 5 400 000 ms is 1 × 3 600 000 + 30 × 60 000, so the two fields of "01:30" are read as
        // hours and minutes. getTimeFromSec pads each part to two digits and shows hours only from
        // one hour up: 3725 s gives 01:02:05, 125 s gives 02:05.
        assertEquals(5_400_000L, player.timeToMillis("01:30"));
        assertEquals("01:02:05", player.getTimeFromSec(3725));
        assertEquals("02:05", player.getTimeFromSec(125));
    }
}
