/*
 * Shows the entries of the parallel RewayatHafs arrays as a scrolling single-column list, with a
 * favourite toggle on each row. Each row reads its texts and images from those arrays. Tapping a
 * row starts PlayerActivity with that row's values as extras. Tapping the heart adds or deletes
 * the row in DB_HelperFv. Favourite state is read again from the database on every bind, and
 * onResume rebuilds the adapter, so favourites changed elsewhere show up on return. Banner and
 * interstitial ads are loaded in onCreate, and an interstitial is requested on row taps and on
 * favourite removals.
 */
package com.mivorio.dev540689.app521311.activities;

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

import com.mivorio.dev540689.app521311.DB_HelperFv;
import com.mivorio.dev540689.app521311.DataListFav;
import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.Holder.ViewHolderList;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.RewayatHafs;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.utils.AdNetwork;
import com.mivorio.dev540689.app521311.utils.Constant;
import com.mivorio.dev540689.app521311.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class mList extends AppCompatActivity {

    RecyclerView recyclerView;
    DB_HelperFv db_helper1;
    List<String> ItemsNames;
    List<String> ItemsNames1;
    List<String> ItemsNames2;
    List<String> ItemsNames3;
    List<String> ItemsNames4;
    List<String> ItemsPaths;
    AdapterList1 adapterList1;
    RecyclerView.LayoutManager layoutManager1;
    /**
     * Highest adapter position animated so far; starting at -1 lets position 0 animate. It lives
     * on the activity and onResume does not reset it, so rows already seen stay still after the
     * adapter is rebuilt.
     */
    int lastPosition = -1;
    /**
     * Favourite rows as loaded from DB_HelperFv; passed to each new adapter, which then reloads
     * its own copy inside isAdded.
     */
    ArrayList<DataListFav> PlayListArray1 = new ArrayList<DataListFav>();
    AdNetwork adNetwork;

    AdsPref adsPref;
    SharedPref sharedPref;

    Tools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_list);
        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);
        // Static flags shared with other classes; is_app_open is set back to false in onDestroy.
        Config.status_app = "on";
        adNetwork = new AdNetwork(mList.this);
        Constant.is_app_open = true;
        tools = new Tools(this);

        // Both ad types are loaded before any row exists, so an interstitial can be ready for the
        // first row tap.
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            TextView tvTitle = findViewById(R.id.toolbar_title);
            tvTitle.setText(R.string.text_Player);

        }
        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain vertical list.
        layoutManager1 = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setHasFixedSize(true);

        db_helper1 = new DB_HelperFv(mList.this);
        // Initial favourites. onResume repeats this and the adapter setup, so on first launch both
        // run once.
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

        ItemsNames = Arrays.asList(RewayatHafs.surah);
        ItemsNames1 = Arrays.asList(RewayatHafs.AayatNumber);
        ItemsNames2 = Arrays.asList(RewayatHafs.surahEng);
        ItemsNames3 = Arrays.asList(RewayatHafs.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(RewayatHafs.RewayatHafss);

        // The six string arrays are parallel, matched by index. The item count comes from
        // RewayatHafs.surah alone.
        adapterList1 = new mList.AdapterList1(
                getApplicationContext(),
                RewayatHafs.surah,
                RewayatHafs.AayatNumber,
                RewayatHafs.surahEng,
                RewayatHafs.madaniyamakiya,
                Database.NameImage,
                RewayatHafs.RewayatHafss,
                db_helper1,
                PlayListArray1

        );


        recyclerView.setAdapter(adapterList1);
        adapterList1.notifyDataSetChanged();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both checks fall through to super, so a home tap still reaches the base handling after
        // finish() is called.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (id == R.id.sher) {
            Utils.setShareApplication(getApplicationContext());
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Slides the given list item in from the left.
     */
    private void setAnimation(View viewToAnimate, int position) {

        // Only a position above every earlier one animates. Example: after binding 0 to 5,
        // scrolling back binds 4, which is not greater than 5, so it does not slide.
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
        // Cleared before super so the flag is already false while the base teardown runs.
        Constant.is_app_open = false;
        super.onDestroy();
    }

    @Override
    public AssetManager getAssets() {
        // Routes asset access through the Resources object instead of the default context lookup.
        return getResources().getAssets();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the database helper, favourites and adapter on every resume refreshes the
        // heart icons after favourites were changed away from this screen, for example in the
        // player.
        db_helper1 = new DB_HelperFv(mList.this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
        adapterList1 = new mList.AdapterList1(
                getApplicationContext(),
                RewayatHafs.surah,
                RewayatHafs.AayatNumber,
                RewayatHafs.surahEng,
                RewayatHafs.madaniyamakiya,
                Database.NameImage,
                RewayatHafs.RewayatHafss,
                db_helper1,
                PlayListArray1

        );
        recyclerView.setAdapter(adapterList1);
        adapterList1.notifyDataSetChanged();
    }

    /**
     * Inner, not static, so it can use the activity's getResources, setAnimation, startActivity,
     * adNetwork and adsPref directly.
     */
    public class AdapterList1 extends RecyclerView.Adapter<ViewHolderList> {

        private final String[] ItemsArray;
        private final String[] ItemsArray1;
        private final String[] ItemsArray2;
        private final String[] ItemsArray3;
        private final String[] ItemsArray4;
        private final String[] ItemsPaths;
        /**
         * Drawable resource ids taken from RewayatHafs and indexed by the raw position, without
         * the modulo used for the string arrays.
         */
        int[] meccamedina1;
        int[] sora_name1;
        private Context context;
        private DB_HelperFv mDataFavourite1;
        /**
         * Overwritten from the database by every isAdded call and after each toggle, so it always
         * holds the latest read.
         */
        private ArrayList<DataListFav> DataList1;


        AdapterList1(Context web, String[] SurahName, String[] AyahCount, String[] SurahEngName,
                     String[] madaniyamakiya, String[] imga, String[] Path,
                     DB_HelperFv mDataBase, ArrayList<DataListFav> playList) {

            this.context = web;
            this.ItemsArray = SurahName;
            this.ItemsArray1 = AyahCount;
            this.ItemsArray2 = SurahEngName;
            this.ItemsArray3 = madaniyamakiya;
            this.ItemsArray4 = imga;
            this.ItemsPaths = Path;
            meccamedina1 = RewayatHafs.mecca_medina;
            sora_name1 = RewayatHafs.sora_name;

            this.mDataFavourite1 = mDataBase;
            this.DataList1 = playList;


        }


        @NonNull
        @Override
        public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderList(LayoutInflater.from(parent.getContext()), parent);
        }


        @Override
        public void onBindViewHolder(final ViewHolderList holder, final int position1) {

            // Since getItemCount is ItemsArray.length, the modulo never changes the index for
            // ItemsArray. For a shorter array it wraps. Example: position 3 on a two-entry array
            // reads index 1.
            final String itemsNames = ItemsArray[position1 % ItemsArray.length];
            final String itemsNames1 = ItemsArray1[position1 % ItemsArray1.length];
            final String itemsNames2 = ItemsArray2[position1 % ItemsArray2.length];
            final String itemsNames3 = ItemsArray3[position1 % ItemsArray3.length];
            final String itemsNames4 = ItemsArray4[position1 % ItemsArray4.length];
            final String itemsPaths = ItemsPaths[position1 % ItemsPaths.length];
           int colorFilter = getResources().getColor(R.color.ghali2);
            holder.soraname.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
            // No wrap here: sora_name1 and meccamedina1 need at least as many entries as
            // ItemsArray, or binding throws ArrayIndexOutOfBoundsException.
            holder.soraname.setImageResource(sora_name1[position1]);

            // Only rows below the last one shown slide in, not rows bound again after a
            // notifyDataSetChanged or a scroll back.
            setAnimation(holder.itemView, position1);
            holder.meccamedina.setImageResource(meccamedina1[position1]);
            holder.surahTitle1.setText(itemsNames1);
            holder.surahTitle2.setText(itemsNames2);
            holder.surahTitle.setText(itemsNames);
            holder.number.setText(String.valueOf(position1 + 1));
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View view) {
                                                             Utils.setAnimationViews(holder.relativeLayout);
                                                             // Extras are keyed "1" to "6" with this row's
                                                             // strings and "7" with the int position. The values
                                                             // are final locals captured at bind time, so the tap
                                                             // sends the row as it was bound.
                                                             Intent playerFour = new Intent(context, PlayerActivity.class);
                                                             playerFour.putExtra("5", itemsNames4);
                                                             playerFour.putExtra("4", itemsNames3);
                                                             playerFour.putExtra("3", itemsNames2);
                                                             playerFour.putExtra("2", itemsNames1);
                                                             playerFour.putExtra("1", itemsNames);
                                                             playerFour.putExtra("6", itemsPaths);
                                                             playerFour.putExtra("7", position1);
                                                             startActivity(playerFour);
                                                             // The interstitial is requested after startActivity;
                                                             // AdNetwork decides with the stored interval whether
                                                             // it actually shows.
                                                             adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());


                                                         }
                                                     }
            );

            // A match in the database gives the addfavourite_surat drawable and no match gives
            // removefavourite_surat. The click handler below sets the same pairing after each
            // toggle.
            if (isAdded(
                    itemsNames,
                    itemsNames1,
                    itemsNames2,
                    itemsNames3,
                    itemsNames4,
                    itemsPaths,
                    position1
            )) {
                holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
            } else {
                holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
            }
            holder.mFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is checked again at tap time, not taken from the icon, so the
                    // branch follows the database even if the row was bound before a change.
                    if (isAdded(
                            itemsNames,
                            itemsNames1,
                            itemsNames2,
                            itemsNames3,
                            itemsNames4,
                            itemsPaths,
                            position1
                    )) {
                        holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
                        mDataFavourite1.deleteChanson1
                                (
                                        itemsNames,
                                        itemsNames1,
                                        itemsNames2,
                                        itemsNames3,
                                        itemsNames4,
                                        itemsPaths,
                                        position1
                                );
                        // The list is reloaded and every row is rebound, so the icons of other
                        // rows that share the same key are updated too.
                        DataList1 = mDataFavourite1.getAllPlaylistRows1();
                        notifyDataSetChanged();
                        // Only the removal branch requests an interstitial; adding a favourite
                        // does not.
                        adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                        Toast.makeText(
                                getApplicationContext(),
                                "تم حدف : " + itemsNames + " من المفضلة",
                                Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
                        mDataFavourite1.addChansonToPlaylist1(
                                itemsNames,
                                itemsNames1,
                                itemsNames2,
                                itemsNames3,
                                itemsNames4,
                                itemsPaths,
                                position1
                        );
                        DataList1 = mDataFavourite1.getAllPlaylistRows1();
                        notifyDataSetChanged();

                        Toast.makeText(
                                getApplicationContext(),
                                "تمت إضافة : " + itemsNames + " إلى المفضلة",
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                    Utils.setAnimationViews(holder.mFavourite);
                    // A second full rebind after the animation starts; onBindViewHolder then
                    // reruns isAdded for each visible row.
                    notifyDataSetChanged();

                }
            });


        }

        public int getItemCount() {
            // Only ItemsArray sets the length, so the other arrays depend on the modulo above, or
            // on their own length for the int arrays.
            return ItemsArray.length;
        }

        /**
         * Reads every favourite row from the database on each call, so a bind costs one query. The
         * whole list is scanned without an early exit, and it returns true if any row matches. A
         * null list gives false.
         */
        private boolean isAdded(String name, String name1, String name2, String name3, String name4, String name5, int position) {
            boolean isAdded = false;
            DataList1 = mDataFavourite1.getAllPlaylistRows1();
            if (DataList1 != null) {
                for (int i = 0; i < DataList1.size(); i++) {
                    // The key is the six strings and the position joined with no separator.
                    // Example: "A", "7", "B", "C", "D", "p" at position 0 give "A7BCDp0".
                    // Different splits that join to the same text also match.
                    if (DataList1.get(i).getNamePosition1().equals(
                            name +
                                    name1 +
                                    name2 +
                                    name3 +
                                    name4 +
                                    name5 +
                                    position)) {
                        isAdded = true;
                    }
                }
            }
            return isAdded;
        }
    }

}
