/*
 * Shows a single-column list of surahs from the AlMojawwad arrays, where tapping a row opens
 * PlayerActivity2 and a heart icon toggles a favourite row in DB_HelperFv. Each row's text comes
 * from parallel string arrays, and its images come from RewayatHafs arrays indexed by the same
 * position. Favourite state is not cached per row: each bind and each tap asks the database again
 * by matching a key built from the row's strings plus its position. The adapter is built in
 * onCreate and rebuilt in onResume, so stored favourites are reread whenever the screen returns to
 * the foreground.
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
import android.view.MenuInflater;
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
import com.mivorio.dev540689.app521311.database.AlMojawwad;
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

/**
 * Activity hosting the list; it also sets the shared app-open flags and drives banner and
 * interstitial ads through AdNetwork.
 */
@SuppressWarnings({"FieldCanBeLocal", "ConstantConditions"})
public class mList2 extends AppCompatActivity {
    AdNetwork adNetwork;
    SharedPref sharedPref;
    AdsPref adsPref;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager1;
    List<String> ItemsNames;
    List<String> ItemsNames1;
    List<String> ItemsNames2;
    List<String> ItemsNames3;
    List<String> ItemsNames4;
    List<String> ItemsPaths;
    AdapterList1 adapterList1;
    DB_HelperFv db_helper1;
    // Highest row position animated so far; it starts at -1 so row 0 animates on first bind. As an
    // activity field, it keeps its value when onResume swaps in a new adapter.
    int lastPosition = -1;
    // Favourite rows loaded from DB_HelperFv and handed to the adapter, which replaces its own
    // copy on every isAdded call.
    ArrayList<DataListFav> PlayListArray1 = new ArrayList<>();
    Tools tools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_list);
        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);
        // Global status flags in Config and Constant are set here; is_app_open is cleared again in
        // onDestroy.
        Config.status_app= "on";

        adNetwork = new AdNetwork(this);

        Constant.is_app_open=true;
        tools = new Tools(this);

        // Both ad loads use slot 1, which is the same slot the interstitial calls in the adapter
        // show from.
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.text2_Player);
        }
        recyclerView = findViewById(R.id.recyclerView);
        // A grid with span 1 lays rows out as a plain vertical list.
        layoutManager1 = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setHasFixedSize(true);
        db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
        ItemsNames = Arrays.asList(AlMojawwad.surah);
        ItemsNames1 = Arrays.asList(AlMojawwad.AayatNumber);
        ItemsNames2 = Arrays.asList(AlMojawwad.surahEng);
        ItemsNames3 = Arrays.asList(AlMojawwad.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(AlMojawwad.Mojawwad);
        // The adapter takes the raw arrays rather than the ItemsNames lists; getItemCount follows
        // AlMojawwad.surah.
        adapterList1 = new AdapterList1(getApplicationContext(), AlMojawwad.surah
                , AlMojawwad.AayatNumber
                , AlMojawwad.surahEng
                , AlMojawwad.madaniyamakiya
                , Database.NameImage
                ,AlMojawwad.Mojawwad
                , db_helper1, PlayListArray1);
        recyclerView.setAdapter(adapterList1);
        adapterList1.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        //noinspection ConstantConditions
        if (item.getItemId() == R.id.sher)Utils.setShareApplication(getApplicationContext());
        return super.onOptionsItemSelected(item);
    }
    // Animates a row only when its position is beyond every position animated before, then raises
    // the mark. Scrolling back up, or rebinding rows after notifyDataSetChanged, does not replay
    // the slide-in.
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    // Binds one surah per position; all arrays are read in parallel, so entry i of each belongs to
    // the same surah.
    public class AdapterList1 extends RecyclerView.Adapter<ViewHolderList> {
        private final String[] ItemsArray;
        private final String[] ItemsArray1;
        private final String[] ItemsArray2;
        private final String[] ItemsArray3;
        private final String[] ItemsArray4;
        private final String[] ItemsPaths;
        private ArrayList<DataListFav> DataList1;// get Data From Database
        private DB_HelperFv mDataFavourite1;// get Data From Database
        private Context context;
        int[] sora_name1;
        int[] meccamedina1;

        /**
         * Keeps the caller's arrays and the shared DB_HelperFv; RewayatHafs.mecca_medina and
         * sora_name are read from static fields rather than passed in.
         */
        AdapterList1(Context context, String[] surah, String[] AayatNumber, String[] surahEng, String[] madaniyamakiya, String[] NameImage, String[] mojawwad, DB_HelperFv mDataBase, ArrayList<DataListFav> PlayListArray1) {
            this.context = context;
            ItemsArray = surah;
            ItemsArray1 = AayatNumber;
            ItemsArray2 = surahEng;
            ItemsArray3 = madaniyamakiya;
            ItemsArray4 = NameImage;
            ItemsPaths=mojawwad;
            meccamedina1=RewayatHafs.mecca_medina;
            sora_name1=RewayatHafs.sora_name;
            mDataFavourite1 = mDataBase;
            DataList1 = PlayListArray1;
        }

        @NonNull
        @Override
        public ViewHolderList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderList(LayoutInflater.from(parent.getContext()), parent);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final ViewHolderList holder, final int position1) {
            // Each index is taken modulo its own array's length, so an array shorter than surah
            // wraps. For example, with 100 entries, position 113 reads entry 13. For surah itself
            // the modulo never changes the index, because positions stay below its length.
            final String itemsNames = ItemsArray[position1 % ItemsArray.length];
            final String itemsNames1 = ItemsArray1[position1 % ItemsArray1.length];
            final String itemsNames2 = ItemsArray2[position1 % ItemsArray2.length];
            final String itemsNames3 = ItemsArray3[position1 % ItemsArray3.length];
            final String itemsNames4 = ItemsArray4[position1 % ItemsArray4.length];
            final String itemsNames5 = ItemsPaths[position1 % ItemsPaths.length];
            // The colour is tinted over the surah-name image with SRC_ATOP, so only the image's
            // drawn pixels take the colour.
            @SuppressWarnings("deprecation") final int color = getResources().getColor(R.color.ghali2);
            holder.soraname.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            // sora_name1 and meccamedina1 are indexed without modulo, so each must hold at least
            // as many entries as the surah array.
            holder.soraname.setImageResource(sora_name1[position1]);
            // The slide-in runs only for rows below lastPosition, not on rebinds after
            // notifyDataSetChanged.
            setAnimation(holder.itemView, position1);
            holder.meccamedina.setImageResource(meccamedina1[position1]);
            holder.surahTitle1.setText(itemsNames1);
            holder.surahTitle2.setText(itemsNames2);
            holder.surahTitle.setText(itemsNames);
            // The shown number is 1-based: position 0 displays "1".
            holder.number.setText(String.valueOf(position1+1));
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setAnimationViews(holder.relativeLayout);
                    // Extras use the keys "1" to "7" for surah, verse count, English name, Meccan
                    // or Medinan text, image name, audio path and position; the receiving screen
                    // must read the same keys.
                    final Intent intent = new Intent(context, PlayerActivity2.class);
                    intent.putExtra("5", itemsNames4);
                    intent.putExtra("4", itemsNames3);
                    intent.putExtra("3", itemsNames2);
                    intent.putExtra("2", itemsNames1);
                    intent.putExtra("1", itemsNames);
                    intent.putExtra("6", itemsNames5);
                    intent.putExtra("7", position1);
                    startActivity(intent);

                    // The interstitial is requested after the player is started, throttled by the
                    // interval stored in AdsPref.
                    adNetwork.showInterstitialAdNetwork(1,adsPref.getInterstitialAdInterval());
                }
            });
            ///////////////////////checked add favorit /////////////////////////////
            if (isAdded(itemsNames, itemsNames1, itemsNames2, itemsNames3,itemsNames4,itemsNames5,position1)) {
                holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
            } else {
                holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
            }
            holder.mFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is checked again at tap time rather than captured at bind time, so
                    // the toggle follows what is stored now. Removal also triggers an
                    // interstitial, but adding does not.
                    if (isAdded(itemsNames, itemsNames1, itemsNames2, itemsNames3,itemsNames4,itemsNames5,position1)) {
                        holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
                        mDataFavourite1.deleteChanson1(itemsNames, itemsNames1, itemsNames2, itemsNames3,itemsNames4,itemsNames5,position1);
                        DataList1 = mDataFavourite1.getAllPlaylistRows1();
                        // Rebinding every row makes each visible heart recheck the database, which
                        // corrects any icon the direct setImageResource calls above got out of
                        // step.
                        notifyDataSetChanged();
                        adNetwork.showInterstitialAdNetwork(1,adsPref.getInterstitialAdInterval());
                        Toast.makeText(getApplicationContext(), "تم حدف : " + itemsNames + " من المفضلة", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
                        mDataFavourite1.addChansonToPlaylist1(itemsNames, itemsNames1, itemsNames2, itemsNames3,itemsNames4,itemsNames5,position1);
                        DataList1 = mDataFavourite1.getAllPlaylistRows1();
                        notifyDataSetChanged();
                        Toast.makeText(getApplicationContext(), "تمت إضافة : " + itemsNames +" إلى المفضلة", Toast.LENGTH_SHORT).show();
                    }
                    Utils.setAnimationViews(holder.mFavourite);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the surah array alone; every other array is read by modulo or
            // must be at least this long.
            return ItemsArray.length;
        }

        /**
         * Reloads all favourite rows on each call and scans them linearly, so the cost of a bind
         * grows with the number of stored favourites.
         */
        private boolean isAdded(String name, String name1, String name2, String name3, String name4,String path, int position) {
            @SuppressWarnings("UnusedAssignment")
            boolean isAdded = false;
            DataList1 = mDataFavourite1.getAllPlaylistRows1();
            if (DataList1 != null) {

                for (int i = 0; i < DataList1.size(); i++) {
                    // Rows match on the seven values concatenated with no separator. For example,
                    // fields "a", "b", "c", "d", "e", path "p" and position 3 give the key
                    // "abcdep3". The same surah at another position therefore has a different key.
                    if (DataList1.get(i).getNamePosition1().equals(name + name1 + name2 + name3 + name4 + path + position)) {
                        isAdded = true;
                        break;
                    }
                }
            }
            return isAdded;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the flag set in onCreate before the superclass tears the activity down.
        Constant.is_app_open=false;
        super.onDestroy();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
    @Override
    public void onResume() {
        super.onResume();
        
        // A fresh helper and adapter are created on every resume, including the first one right
        // after onCreate, so favourites changed while the screen was hidden show correctly.
        db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
        adapterList1 = new AdapterList1(getApplicationContext(), AlMojawwad.surah
                , AlMojawwad.AayatNumber
                , AlMojawwad.surahEng
                , AlMojawwad.madaniyamakiya
                , Database.NameImage, AlMojawwad.Mojawwad, db_helper1, PlayListArray1);
        recyclerView.setAdapter(adapterList1);
        adapterList1.notifyDataSetChanged();
    }
}
