/*
 * Owns a single MediaPlayer and drives it from intents sent by startAction. "play" either resumes
 * the paused player for the same path or releases it and prepares a new one from a URL or an app
 * asset. The prepared, completion and error callbacks then report back. While playing, a
 * main-thread Runnable broadcasts the position once a second, and a local "seek_to" receiver moves
 * playback. The static flags and track fields are shared with the screens and SleepTimeReceiver,
 * and release() resets the flags on every load, stop and destroy.
 */
package com.mivorio.dev540689.app521311.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Plays one surah at a time for the player screens. Requests come through startAction; state goes
 * back to the screens as local broadcasts (loaded, error, buffering, play, pause, stop, next,
 * previous, current_pos) and through the static fields below.
 */
public class PlayerService extends Service {

    /**
     * The service writes isPlaying and isPaused; isRepeat is read here only when a track
     * completes.
     */
    public static boolean isPlaying, isPaused, isRepeat, isRandom;
    /**
     * Holds the track as last loaded, or null after "stop"; SleepTimeReceiver sends these fields
     * back with its stop request.
     */
    public static String setNamesServices, setNamesServices1, setNamesServices2, setNamesServices3,
            setNamesServices4, setPathsServices;

    private MediaPlayer player;
    private LocalBroadcastManager local;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself every 1000 ms only while a player exists and isPlaying is true, so pause,
     * stop and completion end the loop without removing it. Positions are sent as whole seconds:
     * 95,300 ms is sent as "95".
     */
    private final Runnable positionUpdate = new Runnable() {
        @Override
        public void run() {
            if (player != null && isPlaying) {
                Intent intent = new Intent("current_pos");
                intent.putExtra("payload", String.valueOf(player.getCurrentPosition() / 1000));
                intent.putExtra("total", String.valueOf(player.getDuration() / 1000));
                local.sendBroadcast(intent);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final BroadcastReceiver seekReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (player != null) {
                // The payload is in seconds, so "42" seeks to 42,000 ms.
                player.seekTo(Integer.parseInt(intent.getStringExtra("payload")) * 1000);
            }
        }
    };

    public static void startAction(Context context, String action, String name, String name1, String name2,
                                   String name3, String name4, String path) {
        // Every action carries the track fields, but only "play" reads them.
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction(action);
        intent.putExtra("name", name);
        intent.putExtra("name1", name1);
        intent.putExtra("name2", name2);
        intent.putExtra("name3", name3);
        intent.putExtra("name4", name4);
        intent.putExtra("path", path);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        local = LocalBroadcastManager.getInstance(this);
        local.registerReceiver(seekReceiver, new IntentFilter("seek_to"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or action becomes "", which matches no case and does nothing.
        String action = intent == null || intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case "play":
                String path = intent.getStringExtra("path");
                // Resuming needs the same path as the paused track; any other path, or no paused
                // player, loads the track from scratch.
                if (isPaused && player != null && path != null && path.equals(setPathsServices)) {
                    player.start();
                    setPlaying();
                } else {
                    load(intent, path);
                }
                break;
            case "pause":
                if (player != null && isPlaying) {
                    player.pause();
                    isPlaying = false;
                    isPaused = true;
                    report("pause");
                }
                break;
            case "stop":
                release();
                setNamesServices = setNamesServices1 = setNamesServices2 = null;
                setNamesServices3 = setNamesServices4 = setPathsServices = null;
                report("stop");
                break;
            case "next":
            // The service only echoes these actions; the screens that hear the broadcast choose
            // the track.
            case "previous":
                report(action);
                break;
        }
        // START_NOT_STICKY means the system does not restart the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    private void load(Intent intent, String path) {
        // Releasing first means no second MediaPlayer is left running.
        release();
        // The fields change before preparing starts, so during buffering they already name the new
        // track.
        setNamesServices = intent.getStringExtra("name");
        setNamesServices1 = intent.getStringExtra("name1");
        setNamesServices2 = intent.getStringExtra("name2");
        setNamesServices3 = intent.getStringExtra("name3");
        setNamesServices4 = intent.getStringExtra("name4");
        setPathsServices = path;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            report("loaded");
            setPlaying();
        });
        // With repeat on, the same track restarts and no broadcast goes out. Otherwise the screens
        // receive "next", as if the user had asked for it.
        player.setOnCompletionListener(mp -> {
            if (isRepeat) {
                mp.seekTo(0);
                mp.start();
            } else {
                isPlaying = false;
                report("next");
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            report("error");
            // Returning true marks the error as handled, so the completion listener does not also
            // fire.
            return true;
        });
        try {
            // A path containing "://" is streamed; any other path is opened as a file in the app's
            // assets.
            if (path.contains("://")) {
                player.setDataSource(path);
            } else {
                try (AssetFileDescriptor afd = getAssets().openFd(path)) {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            }
            report("buffering");
            player.prepareAsync();
        } catch (Exception e) {
            release();
            report("error");
        }
    }

    private void setPlaying() {
        isPlaying = true;
        isPaused = false;
        report("play");
        // Removing the Runnable before posting it keeps a single update loop, even when setPlaying
        // runs twice.
        handler.removeCallbacks(positionUpdate);
        handler.post(positionUpdate);
    }

    private void release() {
        handler.removeCallbacks(positionUpdate);
        if (player != null) {
            player.release();
            player = null;
        }
        isPlaying = false;
        isPaused = false;
    }

    private void report(String action) {
        local.sendBroadcast(new Intent(action));
    }

    @Override
    public void onDestroy() {
        release();
        // Unregistered from the same LocalBroadcastManager that onCreate registered it on.
        local.unregisterReceiver(seekReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
