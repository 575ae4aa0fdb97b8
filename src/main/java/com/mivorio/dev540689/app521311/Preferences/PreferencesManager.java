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

    Set<String> favouites;

    @SuppressLint("CommitPrefEdits")
    public PreferencesManager(Context context, String preferences) {
        this.preferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        favouites = new ArraySet<String>(this.preferences.getStringSet(FAVOURITES_LIST, new ArraySet<String>()));
    }

    public void addToFavourite(String favourite, int pos) {
        try {
            favouites.add(favourite);
            editor.putStringSet(FAVOURITES_LIST, favouites);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeFromFav(String favourite, int pos) {
        synchronized (favouites) {
            getFavourites();
            for (String str : favouites) {
                if (str.equals(favourite)) {
                    favouites.remove(favourite);
                    editor.putStringSet(FAVOURITES_LIST, favouites);
                    editor.commit();
                    // the set was modified, so iteration must stop here
                    break;
                }
            }
        }
    }

    public boolean isFavourite(String favourite, int pos) {
        getFavourites();
        for (String str : favouites) {
            if (str.equals(favourite)) {
                return true;
            }
        }
        return false;
    }

    public void getFavourites() {
        favouites = new ArraySet<String>(this.preferences.getStringSet(FAVOURITES_LIST, new ArraySet<String>()));
    }

    public String[] getFavouritesArray() {
        String[] mFavouites = new String[preferences.getStringSet(FAVOURITES_LIST, new ArraySet<String>()).size()];
        int i = 0;
        for (String str : favouites) {
            mFavouites[i] = str;
            i++;
        }
        return mFavouites;
    }

}
