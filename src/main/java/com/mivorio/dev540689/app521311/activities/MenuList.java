/*
 * Shows a single-column list of surahs built from parallel static arrays in RewayatHafs and
 * Database, with a favourite toggle on each row backed by DB_Helper. Each row reads its texts and
 * audio path from the same index in every array, shows image resources from two int arrays, and on
 * tap opens Player with all of these as extras before asking AdNetwork for an interstitial.
 * Whether a row is a favourite is decided by reloading all playlist rows and comparing a
 * concatenated key. onResume builds a fresh DB_Helper and adapter, so the favourite icons reflect
 * the database whenever the screen returns.
 */
package com.mivorio.dev540689.app521311.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.DB_Helper;
import com.mivorio.dev540689.app521311.DataList;
import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.Holder.ViewHolderList;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.RewayatHafs;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.utils.AdNetwork;
import com.mivorio.dev540689.app521311.utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuList extends AppCompatActivity {

    RecyclerView recyclerView;
    AdapterList adapterList;
    /**
     * Starts at -1 so row 0 is animated on its first bind. It only ever increases and is not reset
     * when onResume installs a new adapter, so rows already shown do not slide in again.
     */
    int lastPosition = -1;
    /**
     * These lists are filled in onCreate, but the adapter is handed the raw arrays directly.
     */
    List<String> ItemsNames, ItemsNames1, ItemsNames2, ItemsNames3, ItemsPaths, ItemsNames4;
    RecyclerView.LayoutManager layoutManager;
    DB_Helper db_helper;
    ArrayList<DataList> PlayListArray = new ArrayList<DataList>();

    AdNetwork adNetwork;
    AdsPref adsPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_list);
        adsPref = new AdsPref(this);
        adNetwork = new AdNetwork(this);
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            TextView title = findViewById(R.id.toolbar_title);
            title.setText(R.string.button_start);
        }

        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        db_helper = new DB_Helper(this);
        // Initial snapshot of favourite rows passed to the adapter. isAdded replaces it with a
        // fresh query on every call.
        PlayListArray = db_helper.getAllPlaylistRows();

        layoutManager = new GridLayoutManager(this, 1);

        ItemsNames = Arrays.asList(RewayatHafs.surah);
        ItemsNames1 = Arrays.asList(RewayatHafs.AayatNumber);
        ItemsNames2 = Arrays.asList(RewayatHafs.surahEng);

        ItemsNames3 = Arrays.asList(RewayatHafs.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(RewayatHafs.AUDIOAMR);


        // The arrays are passed in a fixed order that the adapter's parameters mirror. The row
        // count comes from the first array, RewayatHafs.surah.
        adapterList = new AdapterList(getApplicationContext(), RewayatHafs.surah, RewayatHafs.AayatNumber,
                RewayatHafs.surahEng, RewayatHafs.madaniyamakiya, Database.NameImage, RewayatHafs.AUDIOAMR, db_helper, PlayListArray);
        recyclerView.setAdapter(adapterList);
        adapterList.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        if (item.getItemId() == R.id.sher) {
            Utils.setShareApplication(getApplicationContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    public class AdapterList extends RecyclerView.Adapter<ViewHolderList> {
        /**
         * Parallel arrays where the same index describes the same row: name, ayah count, English
         * name, the value from madaniyamakiya, the entry from NameImage, and the audio path.
         */
        private final String[] ItemsArray, ItemsArray1, ItemsArray2, ItemsArray3, ItemsArray4,
                ItemsPaths;
        private Context context;
        /**
         * Drawable resource ids, indexed by position without wrapping. They must therefore be at
         * least as long as the first array.
         */
        int[] meccamedina1;
        int[] sora_name1;

        private DB_Helper mDataFavourite;
        /**
         * This field is replaced by each isAdded call and after each favourite toggle.
         */
        private ArrayList<DataList> DataList;

        AdapterList(Context context,
                    String[] ItemsArray,
                    String[] ItemsArray1,
                    String[] ItemsArray2,
                    String[] ItemsArray3,
                    String[] ItemsArray4,
                    String[] ItemsPaths,
                    DB_Helper mDataBase,
                    ArrayList<DataList> arrayList
        ) {
            this.context = context;

            this.ItemsArray = ItemsArray;
            this.ItemsArray1 = ItemsArray1;
            this.ItemsArray2 = ItemsArray2;
            this.ItemsArray3 = ItemsArray3;
            this.ItemsArray4 = ItemsArray4;
            this.ItemsPaths = ItemsPaths;


            meccamedina1 = RewayatHafs.mecca_medina;
            sora_name1 = RewayatHafs.sora_name;

            mDataFavourite = mDataBase;
            DataList = arrayList;
        }

        @Override
        public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderList(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolderList holder, @SuppressLint("RecyclerView") final int position) {
            // The modulo wraps the index, so a shorter array repeats from its start. For example,
            // with an array of length 10, position 12 reads index 2.
            final String names = ItemsArray[position % ItemsArray.length];
            final String names1 = ItemsArray1[position % ItemsArray1.length];
            final String names2 = ItemsArray2[position % ItemsArray2.length];
            final String names3 = ItemsArray3[position % ItemsArray3.length];
            final String names4 = ItemsArray4[position % ItemsArray4.length];
            final String paths = ItemsPaths[position % ItemsPaths.length];

            // Unlike the strings above, the image arrays are indexed directly by position.
            holder.soraname.setImageResource(sora_name1[position]);

            setAnimation(holder.itemView, position);
            holder.meccamedina.setImageResource(meccamedina1[position]);
            holder.surahTitle1.setText(names1);
            // The colour is resolved on every bind and applied with SRC_ATOP, which tints the
            // image's visible pixels.
            int color = getResources().getColor(R.color.ghali2);
            holder.soraname.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.surahTitle2.setText(names2);
            holder.surahTitle.setText(names);
            // The displayed number is 1-based: position 0 shows "1".
            holder.number.setText(String.valueOf(position + 1));

            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setAnimationViews(holder.relativeLayout);
                    Intent intent = new Intent(context, Player.class);
                    intent.putExtra("names41", names4);
                    intent.putExtra("names31", names3);
                    intent.putExtra("names21", names2);
                    intent.putExtra("names11", names1);
                    intent.putExtra("names1", names);
                    intent.putExtra("paths1", paths);
                    // Position is sent as an int extra. The string extras use the keys Player
                    // reads them by.
                    intent.putExtra("position1", position);
                    startActivity(intent);
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                }
            });

            // The addfavourite_surat drawable marks a row already stored as a favourite, and
            // removefavourite_surat marks one that is not.
            if (isAdded(names, names1, names2, names3, names4, paths, position)) {
                holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
            } else {
                holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
            }
            holder.mFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // State is re-read from the database at click time rather than taken from the
                    // icon. Delete and add receive the same seven values that isAdded concatenates
                    // into its key.
                    if (isAdded(names, names1, names2, names3, names4, paths, position)) {
                        holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
                        mDataFavourite.deleteChanson(names,
                                names1, names2, names3, names4, paths, position);
                        DataList = mDataFavourite.getAllPlaylistRows();
                        notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(),
                                "تم حدف : " + names + " من المفضلة", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
                        mDataFavourite.addChansonToPlaylist(names,
                                names1, names2, names3, names4, paths, position);
                        DataList = mDataFavourite.getAllPlaylistRows();
                        notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(),
                                "تمت إضافة : " + names + " إلى المفضلة", Toast.LENGTH_SHORT).show();
                    }
                    Utils.setAnimationViews(holder.mFavourite);
                    // Rebinding re-runs isAdded for every visible row, so each icon is reset from
                    // the database regardless of what was set just above.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the first array only. The other string arrays wrap by modulo,
            // while the image arrays do not.
            return ItemsArray.length;
        }

        /**
         * Builds the key by joining the six strings and the position with no separator. For
         * example, "A","1","B","C","D","p" at position 3 gives "A1BCDp3". A row matches only if
         * its getNamePosition equals that key exactly. Because the database is queried on every
         * call, this runs once per bind and once per click. The loop keeps scanning after a match,
         * and a null result counts as not added.
         */
        private boolean isAdded(String Album, String Album1, String Album2,
                                String Album3, String Album4, String path, int position) {
            boolean added = false;
            DataList = mDataFavourite.getAllPlaylistRows();
            if (DataList != null) {
                for (int i = 0; i < DataList.size(); i++) {
                    if (DataList.get(i).getNamePosition().equals(Album + Album1 + Album2 + Album3 + Album4 + path + position)) {
                        added = true;
                    }
                }
            }
            return added;
        }
    }


    /**
     * Only rows below the last one shown slide in; re-binds caused by notifyDataSetChanged do not.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This list screen also clears the shared flag when destroyed.
        Constant.is_app_open = false;
        super.onDestroy();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the adapter is built twice on first display.
        // Afterwards, returning from Player or elsewhere rebuilds it with a fresh helper, so
        // favourite changes show up.
        db_helper = new DB_Helper(this);
        PlayListArray = db_helper.getAllPlaylistRows();
        adapterList = new AdapterList(getApplicationContext(), RewayatHafs.surah, RewayatHafs.AayatNumber,
                RewayatHafs.surahEng, RewayatHafs.madaniyamakiya, Database.NameImage, RewayatHafs.AUDIOAMR, db_helper, PlayListArray);
        recyclerView.setAdapter(adapterList);
        adapterList.notifyDataSetChanged();
    }
}
