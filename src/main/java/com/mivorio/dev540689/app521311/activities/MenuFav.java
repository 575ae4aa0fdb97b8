/*
 * Shows two favourites lists of surah entries in two RecyclerViews, one read from DB_Helper as
 * DataList rows and one from DB_HelperFv as DataListFav rows, with only one list visible at a
 * time. Two buttons switch between the lists and swap the tints of four icons and two labels. Each
 * list has its own inner adapter. It re-reads all rows from its helper on every bind, opens a
 * player screen with the row's fields as extras when a row is tapped, and asks through a
 * non-cancelable dialog before deleting a row. onResume rebuilds both adapters from fresh queries,
 * and the empty-state layout stays visible only while both queries return no rows.
 */
package com.mivorio.dev540689.app521311.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.DB_Helper;
import com.mivorio.dev540689.app521311.DB_HelperFv;
import com.mivorio.dev540689.app521311.DataList;
import com.mivorio.dev540689.app521311.DataListFav;
import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.Holder.ViewHolderDB;
import com.mivorio.dev540689.app521311.Holder.ViewHolderDB1;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.RewayatHafs;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.utils.AdNetwork;
import com.mivorio.dev540689.app521311.utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the views, helpers and row lists shared by onCreate, onResume and the two inner adapters,
 * which reach these fields and the activity's methods through the enclosing instance.
 */
public class MenuFav extends AppCompatActivity {

    /**
     * Tab icons: while the first list is shown, mg1 and mg4 are tinted ghali2 and mg2 and mg3
     * white, and the second tab reverses this.
     */
    ImageView mg1, mg2, mg3, mg4;

    String[] ItemsNames3, ItemsNames4;

    RelativeLayout relative_empty;

    /**
     * layoutManager and mRecyclerView serve the DB_Helper list; layoutManager1 and mRecyclerView1
     * serve the DB_HelperFv list.
     */
    RecyclerView.LayoutManager layoutManager ,layoutManager1;
    RecyclerView mRecyclerView ,mRecyclerView1;
    AdapterDB adapterDB;
    AdapterDB1 adapterDB1;
    DB_Helper db_helper;
    DB_HelperFv db_helper1;

    /**
     * Set by setAnimation to the adapter position of the row bound most recently.
     */
    int lastPosition = -1;
    List<String> ItemsNames;   List<String> ItemsNames1;   List<String> ItemsNames2; List<String> ItemsPaths;

    /**
     * Both lists start empty and are replaced by query results in onCreate and again in onResume.
     */
    ArrayList<DataList> PlayListArray = new ArrayList<DataList>();
    ArrayList<DataListFav> PlayListArray1 = new ArrayList<DataListFav>();
    /**
     * One dialog field is shared by both adapters; the yes and no buttons dismiss whatever dialog
     * this field holds when they are clicked.
     */
    AlertDialog dialog;
    AdNetwork adNetwork;
    AdsPref adsPref;

    ImageView buttonList, buttonQuraa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fav);

        adNetwork = new AdNetwork(this);
        // Set to true for the life of this screen and reset to false in onDestroy.
        Constant.is_app_open = true;

        adsPref = new AdsPref(this);
        // Loads ads through the AdNetwork helper before any rows are bound; interstitials are
        // requested later after row taps and deletions.
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);
        relative_empty = findViewById(R.id.relative_empty);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar's own title is turned off so the custom toolbar_title text shows instead,
        // and the home arrow enabled here is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            TextView textView = findViewById(R.id.toolbar_title);
            textView.setText(R.string.title_fav);
        }

        mg2 = findViewById(R.id.mg2);
        mg1 = findViewById(R.id.mg1);
         mg3 = findViewById(R.id.mg3);
        mg4 = findViewById(R.id.mg4);
        // These starting tints match the state that the buttonList handler sets, because the first
        // list is the tab visible by default.
        int colorFg1 = getResources().getColor(R.color.ghali2);
        mg1.setColorFilter(colorFg1, PorterDuff.Mode.SRC_ATOP);
        mg4.setColorFilter(colorFg1, PorterDuff.Mode.SRC_ATOP);
        int colorFg2 = getResources().getColor(R.color.white);
        mg3.setColorFilter(colorFg2, PorterDuff.Mode.SRC_ATOP);
        mg2.setColorFilter(colorFg2, PorterDuff.Mode.SRC_ATOP);

       buttonList = findViewById(R.id.button_list);
        buttonQuraa = findViewById(R.id.button_qorae);

        // Selects the first list: swaps the two button backgrounds, shows mRecyclerView, hides
        // mRecyclerView1, and moves the ghali2 highlight to tt2, mg1 and mg4. The recycler views
        // are read only on click, after onCreate has assigned them further down.
        buttonList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.setAnimationViews(buttonList);
                buttonList.setBackgroundResource(R.drawable.btn_homef);
                buttonQuraa.setBackgroundResource(R.drawable.btn_home);

                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView1.setVisibility(View.GONE);
                TextView t2 = findViewById(R.id.tt2);
                TextView t1 = findViewById(R.id.tt1);
                t2.setTextColor(getResources().getColor(R.color.ghali2));
                t1.setTextColor(getResources().getColor(R.color.white));
                Resources res =getResources();

                int colorFg1 = res.getColor(R.color.ghali2);
                mg1.setColorFilter(colorFg1, PorterDuff.Mode.SRC_ATOP);
                int colorFg2 = res.getColor(R.color.white);
                mg2.setColorFilter(colorFg2, PorterDuff.Mode.SRC_ATOP);
                int colorFg3 = res.getColor(R.color.white);
                mg3.setColorFilter(colorFg3, PorterDuff.Mode.SRC_ATOP);
                int colorFg = res.getColor(R.color.ghali2);
                mg4.setColorFilter(colorFg, PorterDuff.Mode.SRC_ATOP);
            }
        });
        // Selects the second list, mirroring the buttonList handler. It also sets mg1's background
        // to logo2, and the other handler does not undo this.
        buttonQuraa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                   mg1.setBackgroundResource(R.drawable.logo2);
                Utils.setAnimationViews(buttonQuraa);
                buttonQuraa.setBackgroundResource(R.drawable.btn_homef);
                buttonList.setBackgroundResource(R.drawable.btn_home);

                mRecyclerView.setVisibility(View.GONE);
                mRecyclerView1.setVisibility(View.VISIBLE);
                TextView t2 = findViewById(R.id.tt2);
                TextView t1 = findViewById(R.id.tt1);
                t2.setTextColor(getResources().getColor(R.color.white));
                t1.setTextColor(getResources().getColor(R.color.ghali2));
                Resources res =getResources();

                int colorFg1 = res.getColor(R.color.white);
                mg1.setColorFilter(colorFg1, PorterDuff.Mode.SRC_ATOP);
                int colorFg2 = res.getColor(R.color.ghali2);
                mg2.setColorFilter(colorFg2, PorterDuff.Mode.SRC_ATOP);
                int colorFg3 = res.getColor(R.color.ghali2);
                mg3.setColorFilter(colorFg3, PorterDuff.Mode.SRC_ATOP);
                int colorFg = res.getColor(R.color.white);
                mg4.setColorFilter(colorFg, PorterDuff.Mode.SRC_ATOP);

            }
        });

        mRecyclerView1 = findViewById(R.id.recyclerview_fav1);
        // A GridLayoutManager with a span count of 1 lays the rows out in a single column.
        layoutManager1 = new GridLayoutManager(this, 1);
        mRecyclerView1.setHasFixedSize(true);
       // The second list starts hidden so that the first list is the default tab.
       mRecyclerView1.setVisibility(View.GONE);
        mRecyclerView1.setLayoutManager(layoutManager1);
        mRecyclerView = findViewById(R.id.recyclerview_fav);
        layoutManager = new GridLayoutManager(this, 1);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);


        ItemsNames = Arrays.asList(RewayatHafs.surah);
        ItemsNames1 = Arrays.asList(RewayatHafs.AayatNumber);
        ItemsNames2 = Arrays.asList(RewayatHafs.surahEng);
        ItemsNames2 = Arrays.asList(RewayatHafs.madaniyamakiya);
        ItemsNames2 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(RewayatHafs.AUDIOAMR);


        db_helper = new DB_Helper(this);

        // Queries every row stored by DB_Helper; the size of the result decides below whether the
        // first adapter and the empty view are set up.
        PlayListArray = db_helper.getAllPlaylistRows();

        // When the first list has rows, the method returns at this block's end, so in that case
        // db_helper1 and adapterDB1 are first created in onResume, which follows onCreate.
        if(PlayListArray.size() > 0) {

            adapterDB = new AdapterDB(getApplicationContext(), RewayatHafs.surah, RewayatHafs.AayatNumber, RewayatHafs.surahEng,
                    ItemsNames3, ItemsNames4, RewayatHafs.AUDIOAMR, db_helper, PlayListArray);
            mRecyclerView.setAdapter(adapterDB);

            // post queues the refresh on the view's message queue, so it runs after the current
            // layout work rather than inside onCreate.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapterDB.notifyDataSetChanged();
                }
            });
            relative_empty.setVisibility(View.GONE);
            return;

        } else {
            // With no rows in the first list, the empty view is shown for now; the second list's
            // query below can hide it again.
            relative_empty.setVisibility(View.VISIBLE);
        }

        ItemsNames = Arrays.asList(RewayatHafs.surah);
        ItemsNames1 = Arrays.asList(RewayatHafs.AayatNumber);
        ItemsNames2 = Arrays.asList(RewayatHafs.surahEng);
        ItemsNames2 = Arrays.asList(RewayatHafs.madaniyamakiya);
        ItemsNames2 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(RewayatHafs.AUDIOAMR);


        db_helper1 = new DB_HelperFv(this);

        // Same steps for the DB_HelperFv list, which is reached only when the first query returned
        // no rows.
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

        if(PlayListArray1.size() > 0) {

            adapterDB1= new AdapterDB1(getApplicationContext(), RewayatHafs.surah, RewayatHafs.AayatNumber, RewayatHafs.surahEng,
                    ItemsNames3, ItemsNames4, RewayatHafs.AUDIOAMR, db_helper1, PlayListArray1);
            mRecyclerView1.setAdapter(adapterDB1);

           mRecyclerView1.post(new Runnable() {
                @Override
                public void run() {
                    adapterDB1.notifyDataSetChanged();
                }
            });
            relative_empty.setVisibility(View.GONE);

        } else {
            relative_empty.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Adapter for the DB_Helper list. It binds each stored DataList row to a ViewHolderDB, opens
     * Player on a tap, and deletes a row through a confirmation dialog.
     */
    public class AdapterDB extends RecyclerView.Adapter<ViewHolderDB> {

        private final String[] ItemsArray;
        private final String[] ItemsArray1;
        private final String[] ItemsArray2;

        private final String[] ItemsArray3;
        private final String[] ItemsArray4;
        private final String[] ItemsPaths;
        int[] meccamedina1;
        int[] sora_name1;
        private Context context;
        private DB_Helper mDataFavourite;
        private ArrayList<DataList> DataList;

        /**
         * sora_name1 and meccamedina1 are RewayatHafs arrays of drawable ids, indexed by the
         * position number stored in each row instead of by the adapter position.
         */
        AdapterDB(Context context, String[] ItemsArray, String[] ItemsArray1, String[] ItemsArray2, String[] ItemsArray3,
                    String[] ItemsArray4, String[] ItemsPaths, DB_Helper mDataBase, ArrayList<DataList> OurDataList) {

            this.context = context;
            this.ItemsArray = ItemsArray;
            this.ItemsArray1 = ItemsArray1;
            this.ItemsArray2 = ItemsArray2;
            this.ItemsArray3 = ItemsArray3;
            this.ItemsArray4 = ItemsArray4;
            this.ItemsPaths=ItemsPaths;
            meccamedina1 = RewayatHafs.mecca_medina;
            sora_name1=RewayatHafs.sora_name;
            mDataFavourite = mDataBase;
            DataList = OurDataList;
        }

        @Override
        public ViewHolderDB onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderDB(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(final ViewHolderDB holder, final int position) {
            // Each bind re-queries all rows and replaces DataList, so getItemCount and later binds
            // follow the database. The list must still have more than position entries, or get
            // throws IndexOutOfBoundsException.
            String Name41 =(DataList = mDataFavourite.getAllPlaylistRows()).get(position).getName4();
             String Name31 = DataList.get(position).getName3();
             String Name21 = DataList.get(position).getName2();
             String Name11 = DataList.get(position).getName1();
             String name =DataList.get(position).getName();
             // The stored position string is parsed to an index, so a stored value of "0" selects
             // the first drawables and shows number 1. Non-numeric text throws
             // NumberFormatException, and a value outside the drawable arrays throws
             // ArrayIndexOutOfBoundsException.
             int position1 = Integer.parseInt(DataList.get(position).getPosition());
             String path =DataList.get(position).getPath();
            setAnimation(holder.itemView, position);
            holder.soraname.setImageResource(sora_name1[position1]);
            holder.meccamedina.setImageResource(meccamedina1[position1]);
            // The surah-name image is tinted ghali2 and the trash icon white on every bind,
            // because recycled holders keep their earlier state.
            Resources res =getResources();
            int colorFg1 = res.getColor(R.color.ghali2);
             int colorFg2 = res.getColor(R.color.white);
            holder.soraname.setColorFilter(colorFg1, PorterDuff.Mode.SRC_ATOP);
            holder.trash.setColorFilter(colorFg2, PorterDuff.Mode.SRC_ATOP);
            holder.surahTitle2.setText(Name21);
            holder.surahTitle1.setText(Name11);
            holder.surahTitle.setText(name);
            holder.number.setText(String.valueOf(position1 + 1));

             // Passes the row's values to Player under the keys names41, names31, names21,
             // names11, names1, paths1 and position1. Player must read these same keys, with
             // position1 as an int extra.
             holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  Utils.setAnimationViews(holder.relativeLayout);
                    Intent intent = new Intent(context, Player.class);
                    intent.putExtra("names41", Name41);
                    intent.putExtra("names31",Name31);
                    intent.putExtra("names21", Name21);
                    intent.putExtra("names11",Name11);
                    intent.putExtra("names1", name);
                    intent.putExtra("paths1", path);
                    intent.putExtra("position1",position1);
                    startActivity(intent);
                    // The interstitial is requested after startActivity, using the interval stored
                    // in AdsPref.
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                }
            });
            // Passes every value of the tapped row to buildDialog, because the deletion in the
            // helper is given all seven values.
            holder.trash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setAnimationViews(holder.trash);
                    buildDialog(name,Name11,Name21,Name31,Name41,path,position1);
                    // buildDialog only shows the dialog. show() returns at once, so this refresh
                    // runs before the user has answered; the yes button refreshes the list again.
                    AdapterDB.this.notifyDataSetChanged();
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports the size of the most recent query result, which binds and deletions keep
            // replacing.
            return DataList.size();
        }

        /**
         * Builds and shows the delete confirmation for one row, using the delete_fav layout inside
         * a non-cancelable dialog, so only its buttons can close it.
         */
        void buildDialog(final String name, final String name11, final String name21, final String name31,
                            final String name41, final String path, final int position1) {

              AlertDialog.Builder builder = new AlertDialog.Builder(MenuFav.this);
            final View lay = getLayoutInflater().inflate(R.layout.delete_fav, null);
            builder.setView(lay);
            builder.setCancelable(false);

            dialog = builder.create();
            // A transparent window background lets the delete_fav layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
            // The buttons are found in the inflated delete_fav view, so the listeners attach to
            // the views the dialog displays.
            Button yes = lay.findViewById(R.id.btn_yes);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletes only while the list still holds rows, and both branches then fall
                    // through to dismiss.
                    if((DataList.size() ) > 0) {

                        mDataFavourite.deleteChanson(name, name11, name21,name31,name41, path, position1);
                        // Re-reads the rows after the delete so that the count and the rebinds no
                        // longer include the removed entry; the toast then names the removed item.
                        DataList = mDataFavourite.getAllPlaylistRows();
                        notifyDataSetChanged();
                        adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                        Toast.makeText(getApplicationContext(), "تم حدف : " + name+" من المفضلة", Toast.LENGTH_SHORT).show();

                    }

                    dialog.dismiss();

                }
            });

            Button no = lay.findViewById(R.id.btn_no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }
    /**
     * Loads the platform slide_in_left animation on each call. Because it runs on every bind, rows
     * slide in again whenever the adapter is refreshed, for example after a deletion.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
        viewToAnimate.startAnimation(animation);
        lastPosition = position;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Clears the flag that onCreate set before the activity is torn down.
        Constant.is_app_open = false;
        super.onDestroy();  }
    @Override
    public void onResume() {
        // Runs after onCreate and on every return to this screen. It creates new helpers, queries
        // both tables, and replaces both adapters, so edits made in the player screens appear and
        // the second list gets an adapter even when onCreate returned early.
        super.onResume();
        db_helper1 = new DB_HelperFv(this);
        db_helper = new DB_Helper(this);
        PlayListArray = db_helper.getAllPlaylistRows();
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
         // This adapter receives RewayatHafs.RewayatHafss as its paths array, while the one
         // created in onCreate received AUDIOAMR.
         adapterDB1= new AdapterDB1(getApplicationContext(), RewayatHafs.surah, RewayatHafs.AayatNumber, RewayatHafs.surahEng,
                ItemsNames3, ItemsNames4, RewayatHafs.RewayatHafss, db_helper1, PlayListArray1);
        adapterDB = new AdapterDB(getApplicationContext(), RewayatHafs.surah, RewayatHafs.AayatNumber, RewayatHafs.surahEng,
                ItemsNames3, ItemsNames4,RewayatHafs.AUDIOAMR,db_helper,PlayListArray);
        mRecyclerView1.setAdapter(adapterDB1);
        mRecyclerView.setAdapter(adapterDB);
        adapterDB1.notifyDataSetChanged();
        adapterDB.notifyDataSetChanged();
        // The empty view stays visible only while both lists are empty. For example, with 0 rows
        // in the first list and 3 in the second, it is first shown and then hidden by the second
        // check.
        if ((PlayListArray.size()) > 0) {
            relative_empty.setVisibility(View.GONE);
            return;
        } else {
            relative_empty.setVisibility(View.VISIBLE);

        }
        if ((PlayListArray1.size()) > 0) {
            relative_empty.setVisibility(View.GONE);
        } else {
            relative_empty.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Adapter for the DB_HelperFv list. It works like AdapterDB, but on DataListFav rows and
     * ViewHolderDB1, and it opens PlayerActivity with different extra keys.
     */
    public class AdapterDB1 extends RecyclerView.Adapter<ViewHolderDB1> {

        private final String[] ItemsArray;
        private final String[] ItemsArray1;
        private final String[] ItemsArray2;

        private final String[] ItemsArray3;
        private final String[] ItemsArray4;
        private final String[] ItemsPaths;
        int[] sora_name1;
        int[] meccamedina1;
        private Context context;
        private DB_HelperFv mDataFavourite1;

        private ArrayList<DataListFav> DataList1;

        AdapterDB1(Context context, String[] ItemsArray, String[] ItemsArray1, String[] ItemsArray2, String[] ItemsArray3,
                    String[] ItemsArray4,String[] ItemsPaths, DB_HelperFv mDataBase1, ArrayList<DataListFav> OurDataList1) {

            this.context = context;
            this.ItemsArray = ItemsArray;
            this.ItemsArray1 = ItemsArray1;
            this.ItemsArray2 = ItemsArray2;
            this.ItemsArray3 = ItemsArray3;
            this.ItemsArray4 = ItemsArray4;
            this.ItemsPaths=ItemsPaths;
            sora_name1 = RewayatHafs.sora_name;
            meccamedina1=RewayatHafs.mecca_medina;
            mDataFavourite1 = mDataBase1;
            DataList1 = OurDataList1;
        }

        @Override
        public ViewHolderDB1 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolderDB1(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(final ViewHolderDB1 holder, final int position) {
            // Re-queries DB_HelperFv on every bind and replaces DataList1; the same bounds rule on
            // position applies as in AdapterDB.
            String Name41 =(DataList1 = mDataFavourite1.getAllPlaylistRows1()).get(position).getName4();
            String Name31 = DataList1.get(position).getName3();
            String Name21  = DataList1.get(position).getName2();
            String Name11  = DataList1.get(position).getName1();
            String name = DataList1.get(position).getName();
            // Parsed the same way as in AdapterDB. It indexes sora_name1 and meccamedina1, and it
            // is shown one-based in the number field.
            int position1 =Integer.parseInt( DataList1.get(position).getPosition());
              String path =  DataList1.get(position).getPath();

            setAnimation(holder.itemView, position);
            holder.soraname.setImageResource(sora_name1[position1]);
            holder.meccamedina.setImageResource(meccamedina1[position1]);
            Resources res =getResources();
            int colorFg1 = res.getColor(R.color.ghali2);
            int colorFg2 = res.getColor(R.color.white);
            holder.soraname.setColorFilter(colorFg1, PorterDuff.Mode.SRC_ATOP);
            holder.trash.setColorFilter(colorFg2, PorterDuff.Mode.SRC_ATOP);
            holder.surahTitle2.setText(Name21);
            holder.surahTitle1.setText(Name11);
            holder.surahTitle.setText(name);
            holder.number.setText(String.valueOf(position1 + 1));
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setAnimationViews(holder.relativeLayout);

                    // PlayerActivity receives the row's values under the keys "1" to "7": name
                    // under "1", then Name11, Name21, Name31 and Name41 under "2" to "5", the path
                    // under "6" and the int position under "7".
                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.putExtra("5", Name41);
                    intent.putExtra("4",Name31);
                    intent.putExtra("3", Name21);
                    intent.putExtra("2",Name11);
                    intent.putExtra("1", name);
                    intent.putExtra("6", path);
                    intent.putExtra("7",position1);
                    startActivity(intent);
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                }
            });
            holder.trash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.setAnimationViews(holder.trash);
                      buildDialog(name,Name11,Name21,Name31,Name41,path,position1);
                    // Runs before the user answers the dialog, because show() does not wait for a
                    // choice; the yes button refreshes the list again.
                    AdapterDB1.this.notifyDataSetChanged();
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports the size of the latest DB_HelperFv query result.
            return DataList1.size();
        }

        /**
         * Shows the same confirmation dialog as AdapterDB.buildDialog, but it deletes through
         * deleteChanson1 and stores the dialog in the same shared field.
         */
        void buildDialog(final String name, final String name11, final String name21, final String name31,
                            final String name41,final String path,final int position1) {

           AlertDialog.Builder builder = new AlertDialog.Builder(MenuFav.this);
            final View lay = getLayoutInflater().inflate(R.layout.delete_fav, null);
            builder.setView(lay);
            builder.setCancelable(false);

            dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
            final Button yes = lay.findViewById(R.id.btn_yes);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The delete runs only while rows remain. It is then followed by a re-query
                    // and a refresh, so the removed row disappears from the list.
                    if((DataList1.size() ) > 0) {

                        mDataFavourite1.deleteChanson1(name,name11,name21,name31,name41,path,position1);
                        DataList1= mDataFavourite1.getAllPlaylistRows1();
                        notifyDataSetChanged();
                        adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                        Toast.makeText(getApplicationContext(), "تم حدف : " + name+" من المفضلة", Toast.LENGTH_SHORT).show();

                    }

                    // Closes the dialog whether or not a row was deleted.
                    dialog.dismiss();

                }
            });

            Button no = lay.findViewById(R.id.btn_no);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }
    }
    }
