/*
 * Hands a stop request to PlayerService through its usual startAction entry, then writes the
 * cleared timer state so later reads see no timer.
 */
package com.mivorio.dev540689.app521311;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivorio.dev540689.app521311.services.PlayerService;

/**
 * Fired by the sleep-timer alarm the players set: stops playback and clears the timer.
 */
public class SleepTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The track fields are passed only because startAction takes them. The "stop" case ignores
        // them, releases the player and sets them to null.
        PlayerService.startAction(context, "stop", PlayerService.setNamesServices, PlayerService.setNamesServices1,
                PlayerService.setNamesServices2, PlayerService.setNamesServices3, PlayerService.setNamesServices4,
                PlayerService.setPathsServices);
        // false, 0, 0 is the same cleared state that setCheckSleepTime writes once the time has
        // passed.
        new SharedSettings(context).setSleepTime(false, 0, 0);
    }
}
