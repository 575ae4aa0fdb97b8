/*
 * Keeps a set of favourite strings under one key of a named private SharedPreferences file. Every
 * write is committed synchronously. The in-memory copy favourites is reloaded from storage before
 * each removal and membership check. That copy is needed because Android forbids modifying the set
 * returned by getStringSet.
 */
package com.mivorio.dev540689.app521311.Preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArraySet;

import java.util.Set;

public class PreferencesManager {

    private final String FAVOURITES_LIST = "favourites_list";

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    Set<String> favourites;

    /**
     * One editor is created here and reused for every later write; each write ends with its own
     * commit call.
     */
    @SuppressLint("CommitPrefEdits")
    public PreferencesManager(Context context, String preferences) {
        this.preferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        favourites = new ArraySet<String>(this.preferences.getStringSet(FAVOURITES_LIST, new ArraySet<String>()));
    }

    /**
     * Adds to the cached set without reloading it first, then writes the whole set back. Adding a
     * value already present leaves the stored set unchanged.
     */
    public void addToFavourite(String favourite, int pos) {
        try {
            favourites.add(favourite);
            editor.putStringSet(FAVOURITES_LIST, favourites);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads the stored set, removes the first equal entry and commits. A value that is absent
     * changes nothing and writes nothing.
     */
    public void removeFromFav(String favourite, int pos) {
        synchronized (favourites) {
            getFavourites();
            for (String str : favourites) {
                if (str.equals(favourite)) {
                    favourites.remove(favourite);
                    editor.putStringSet(FAVOURITES_LIST, favourites);
                    editor.commit();
                    // the set was modified, so iteration must stop here
                    break;
                }
            }
        }
    }

    /**
     * Reloading first means writes made by another instance on the same file are seen. The scan
     * returns true on the first equal string.
     */
    public boolean isFavourite(String favourite, int pos) {
        getFavourites();
        for (String str : favourites) {
            if (str.equals(favourite)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the cached set with a fresh copy of the stored one and returns nothing.
     */
    public void getFavourites() {
        favourites = new ArraySet<String>(this.preferences.getStringSet(FAVOURITES_LIST, new ArraySet<String>()));
    }

    /**
     * The array length comes from the stored set's size. The array is filled from the cached set
     * in that set's iteration order.
     */
    public String[] getFavouritesArray() {
        String[] mFavourites = new String[preferences.getStringSet(FAVOURITES_LIST, new ArraySet<String>()).size()];
        int i = 0;
        for (String str : favourites) {
            mFavourites[i] = str;
            i++;
        }
        return mFavourites;
    }

}
