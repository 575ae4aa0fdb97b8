/*
 * Reads and writes app settings in the private "SettingsPref" preferences: guide steps, language,
 * privacy acceptance and a sleep timer. One editor is made in the constructor and reused by every
 * setter. Each setter calls apply, so a value is visible in memory at once and is written to disk
 * in the background. Every boolean reads false, and the sleep time reads 0, until it is first
 * written.
 */
package com.mivorio.dev540689.app521311;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedSettings {
    private final SharedPreferences.Editor editor;
    private final SharedPreferences sharedPreferences ;
    private final String GuidSteps = "GuidSteps";
    private final String LanguagePref = "LanguagePref";
    private final String editLanguage = "editLanguage";
    private final String AcceptPrivacy = "AcceptPrivacy";
    private final String SleepTimer = "sleepTime";
    private final String SleepChecker = "isTimerOn";
    private final String SleepCode = "sleepCode";

    public SharedSettings(Context sharedPreferences) {
        this.sharedPreferences = sharedPreferences.getSharedPreferences("SettingsPref", Context.MODE_PRIVATE);
        this.editor = this.sharedPreferences.edit();
    }




    public void setGuidSteps(boolean isStarted) {
        this.editor.putBoolean(GuidSteps, isStarted);
        this.editor.apply();
    }


    public boolean isGuidSteps() {
        return this.sharedPreferences.getBoolean(GuidSteps, false);
    }




    public void setLanguage(int language) {
        this.editor.putInt(LanguagePref, language);
        this.editor.apply();
    }


    public void setAcceptPrivacy(boolean isAccepted) {
        this.editor.putBoolean(AcceptPrivacy, isAccepted);
        this.editor.apply();
    }

    public boolean isAcceptPrivacy() {
        return this.sharedPreferences.getBoolean(AcceptPrivacy, false);
    }

    public void setEditLanguage(boolean isEdited) {
        this.editor.putBoolean(editLanguage, isEdited);
        this.editor.apply();
    }

    public boolean isLanguageEdited() {
        return this.sharedPreferences.getBoolean(editLanguage, false);
    }

    // SleepTimer Settings

    public void setCheckSleepTime() {
        // check time
        if (getSleepTime() <= System.currentTimeMillis())
            setSleepTime(false, 0, 0);
    }

    /**
     * The three sleep-timer keys go into one apply, so they are saved together. Callers pass
     * false, 0, 0 to clear the timer, as SleepTimeReceiver does.
     */
    public void setSleepTime(Boolean isTimerOn, long sleepTime, int sleepCode) {
        this.editor.putBoolean(SleepChecker, isTimerOn);
        this.editor.putLong(SleepTimer, sleepTime);
        this.editor.putInt(SleepCode, sleepCode);
        this.editor.apply();
    }

    public Boolean getIsSleepTimeOn() {
        return this.sharedPreferences.getBoolean(SleepChecker, false);
    }
    /**
     * Holds a System.currentTimeMillis time when set, since setCheckSleepTime compares the two.
     * The default 0 counts as already past, so that check clears it.
     */
    public long getSleepTime() {
        return this.sharedPreferences.getLong(SleepTimer, 0);
    }




}
