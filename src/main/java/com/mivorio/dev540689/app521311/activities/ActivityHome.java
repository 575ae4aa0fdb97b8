/*
 * Shows the home layout and wires three entries to the offline list, the reciters menu and the
 * favourites screen. The three Quran links are copied from SharedPref in onCreate, before any
 * entry can be tapped.
 */
package com.mivorio.dev540689.app521311.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;

/**
 * The root screen: offline surahs, reciters and favourites. The Quran links are set from the
 * saved config before any list reads them.
 */
public class ActivityHome extends AppCompatActivity {

    /**
     * Static, so any class can read the values this screen last loaded.
     */
    public static String QuranLink, QuranLink1, QuranLink2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPref sharedPref = new SharedPref(this);
        QuranLink = sharedPref.getQuranUrl();
        QuranLink1 = sharedPref.getQuranUrl1();
        QuranLink2 = sharedPref.getQuranUrl2();
        setContentView(R.layout.home);

        open(R.id.start, MenuList.class);
        open(R.id.start1, MenuHome.class);
        open(R.id.start2, MenuFav.class);
    }

    /**
     * The id must exist in R.layout.home, because findViewById runs after setContentView and a
     * missing id would return null here.
     */
    private void open(int entryId, Class<?> screen) {
        findViewById(entryId).setOnClickListener(v -> {
            Utils.setAnimationViews(v);
            startActivity(new Intent(getApplicationContext(), screen));
        });
    }
}
