/*
 * Shows a one-column list of surahs built from parallel static arrays, with a heart icon on each
 * row that adds or removes that surah in a favourites table through DB_HelperFv. onCreate sets up
 * the ads, the toolbar and the list. onResume then rebuilds the adapter from a fresh database
 * read, so favourites changed while this screen was hidden show up on return. Tapping a row starts
 * PlayerActivity1 with that row's values. The inner adapter reads each array at the row's position
 * and decides favourite state by matching a joined key against every stored row.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev540689.app521311.DB_HelperFv;
import com.mivorio.dev540689.app521311.DataListFav;
import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.Holder.ViewHolderList;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.AlmusshafMolim;
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.utils.AdNetwork;
import com.mivorio.dev540689.app521311.utils.Constant;
import com.mivorio.dev540689.app521311.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class mList1 extends AppCompatActivity {
	List<String> ItemsNames;
	List<String> ItemsNames1;
	List<String> ItemsNames2;
	List<String> ItemsNames3;
	List<String> ItemsNames4;
	List<String> ItemsPaths;
	RecyclerView recyclerView;
	RecyclerView.LayoutManager layoutManager1;
	AdapterList1 adapterList1;
	DB_HelperFv db_helper1;
	ArrayList<DataListFav> PlayListArray1 = new ArrayList<>();
	AdNetwork adNetwork;
	AdsPref adsPref;
	SharedPref sharedPref;
	/**
	 * Highest adapter position that has already slid in. It starts at -1 so that position 0
	 * animates on the first bind.
	 */
	int lastPosition = -1;
	Tools tools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_list);

		adsPref = new AdsPref(this);
		sharedPref = new SharedPref(this);
		// Sets static flags that other classes can read. onDestroy clears is_app_open again.
		Config.status_app = "on";
		adNetwork = new AdNetwork(this);
		Constant.is_app_open = true;
		this.tools = new Tools(this);
		adNetwork.loadBannerAdNetwork(1);
		adNetwork.loadInterstitialAdNetwork(1);


		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			((TextView) findViewById(R.id.toolbar_title)).setText(R.string.text5_Player);
		}
		recyclerView = findViewById(R.id.recyclerView);
		// A grid with a span of 1 lays the list out as a single column, one surah per row.
		layoutManager1 = new GridLayoutManager(this,1);
		recyclerView.setLayoutManager(layoutManager1);
		recyclerView.setHasFixedSize(true);
		this.db_helper1 = new DB_HelperFv(this);
		// This favourites snapshot is passed to the adapter, but isAdded replaces it with a new
		// query on every bind.
		this.PlayListArray1 = this.db_helper1.getAllPlaylistRows1();
		this.ItemsNames = Arrays.asList(AlmusshafMolim.surah);
		this.ItemsNames1 = Arrays.asList(AlmusshafMolim.AayatNumber);
		this.ItemsNames2 = Arrays.asList(AlmusshafMolim.surahEng);
		this.ItemsNames3 = Arrays.asList(AlmusshafMolim.madaniyamakiya);
		this.ItemsNames4 = Arrays.asList(Database.NameImage);
		this.ItemsPaths = Arrays.asList(AlmusshafMolim.AlmusshafMo3lim);
		// The adapter receives the raw arrays rather than the lists built above. sora_name1 and
		// mecca_medina are indexed by position directly, so they need at least as many entries as
		// surah.
		this.adapterList1 = new AdapterList1(getApplicationContext(),AlmusshafMolim.surah,AlmusshafMolim.AayatNumber,AlmusshafMolim.surahEng,AlmusshafMolim.madaniyamakiya,Database.NameImage,AlmusshafMolim.AlmusshafMo3lim,this.db_helper1,PlayListArray1);

		recyclerView.setAdapter(adapterList1);
		adapterList1.notifyDataSetChanged();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_palyer, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes this screen. The item is still passed to super below.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		if (item.getItemId() == R.id.sher) {
			Utils.setShareApplication(getApplicationContext());
		}

		return super.onOptionsItemSelected(item);
	}
	private void setAnimation(View viewToAnimate, int position) {
		// Worked case: binding positions 0 to 9 leaves lastPosition at 9. Scrolling back to row 3
		// binds it with no animation, while row 10 slides in and sets lastPosition to 10.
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
		// Clears the flag that onCreate set to true.
		Constant.is_app_open = false;
		super.onDestroy();
	}


	@Override
	public AssetManager getAssets() {
		// Serves assets from the resources' AssetManager instead of the default lookup.
		return getResources().getAssets();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first launch the helper and adapter are
		// built twice. lastPosition is not reset, so rows that already animated do not slide in
		// again after returning.
		this.db_helper1 = new DB_HelperFv(this);
		this.PlayListArray1 = this.db_helper1.getAllPlaylistRows1();
		this.adapterList1 = new AdapterList1(getApplicationContext(),AlmusshafMolim.surah,AlmusshafMolim.AayatNumber,AlmusshafMolim.surahEng,AlmusshafMolim.madaniyamakiya,Database.NameImage,AlmusshafMolim.AlmusshafMo3lim,this.db_helper1,PlayListArray1);
		recyclerView.setAdapter(adapterList1);
		adapterList1.notifyDataSetChanged();
	}


	public class AdapterList1 extends RecyclerView.Adapter<ViewHolderList> {
		private final String[] ItemsArray;
		private final String[] ItemsArray1;
		private final String[] ItemsArray2;
		private final String[] ItemsArray3;
		private final String[] ItemsArray4;
		private final String[] ItemsPaths;
		/**
		 * These hold drawable resource ids for the badge and the name image. Unlike the string
		 * arrays, they are read at the exact position with no wrap-around.
		 */
		int[] meccamedina1;
		int[] sora_name1;
		private ArrayList<DataListFav> DataList1;
		private DB_HelperFv mDataFavourite1;
		private Context context;
		AdapterList1(Context context, String[] surah, String[] AayatNumber, String[] surahEng, String[] madaniyamakiya,String[] NameImage, String[] ItemsPaths,DB_HelperFv mDataBase,ArrayList<DataListFav> PlayListArray1 ) {
			this.context = context;
			this.ItemsArray =  surah;
			this.ItemsArray1 =  AayatNumber;
			this.ItemsArray2 =  surahEng;
			this.ItemsArray3 =  madaniyamakiya;
			this.ItemsArray4 =  NameImage;
			this.ItemsPaths =  ItemsPaths;
			meccamedina1 = AlmusshafMolim.mecca_medina;
			sora_name1 = AlmusshafMolim.sora_name1;
			mDataFavourite1 = mDataBase;
			DataList1 = PlayListArray1;
		}
		@Override
		public ViewHolderList onCreateViewHolder(ViewGroup viewGroup, int type) {
			LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
			return new ViewHolderList(layoutInflater, viewGroup);
		}

		@Override
		public void onBindViewHolder(final ViewHolderList holder, final int position1) {
			// The modulo wraps the index, so a shorter string array repeats its entries instead of
			// throwing. For example, an array of length 5 read at position 7 gives index 2.
			final String itemsNames = this.ItemsArray[position1 % this.ItemsArray.length];
			final String itemsNames1 = this.ItemsArray1[position1 % this.ItemsArray1.length];
			final String itemsNames2 = this.ItemsArray2[position1 % this.ItemsArray2.length];
			final String itemsNames3 = this.ItemsArray3[position1 % this.ItemsArray3.length];
			final String itemsNames4 = this.ItemsArray4[position1 % this.ItemsArray4.length];
			final String itemsPaths = this.ItemsPaths[position1 % this.ItemsPaths.length];
			// The surah-name image is tinted with the ghali2 colour, drawn over its own pixels.
			final int color = getResources().getColor(R.color.ghali2);
			holder.soraname.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			holder.soraname.setImageResource(sora_name1[position1]);
			// The slide-in plays only for rows below the last one shown, not on rebinds.
			setAnimation(holder.itemView, position1);
			holder.meccamedina.setImageResource(meccamedina1[position1]);
			holder.surahTitle1.setText(itemsNames1);
			holder.surahTitle2.setText(itemsNames2);
			holder.surahTitle.setText(itemsNames);
			// Row numbers shown to the user start at 1, while positions start at 0.
			holder.number.setText(String.valueOf(position1 + 1));






			// The listener captures this row's final values. PlayerActivity1 receives the six
			// strings under the keys "1" to "6" and the int position under "7".
			holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Utils.setAnimationViews(holder.relativeLayout);
					Intent intent = new Intent(context, PlayerActivity1.class);
					intent.putExtra("5", itemsNames4);
					intent.putExtra("4", itemsNames3);
					intent.putExtra("3", itemsNames2);
					intent.putExtra("2", itemsNames1);
					intent.putExtra("1", itemsNames);
					intent.putExtra("6", itemsPaths );
					intent.putExtra("7", position1);
					startActivity(intent);
					// The ad request comes after startActivity and passes the interval read from
					// AdsPref.
					adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
				}
			});



			// addfavourite_surat marks a stored favourite. The click handler below switches to
			// removefavourite_surat when it deletes the entry.
			if (isAdded(itemsNames,itemsNames1,itemsNames2,itemsNames3,itemsNames4,itemsPaths,position1)){
				holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
			}
			else {
				holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
			}


			holder.mFavourite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// State is read again from the database at click time instead of being taken
					// from the current icon.
					if (isAdded(itemsNames,itemsNames1,itemsNames2,itemsNames3,itemsNames4,itemsPaths,position1)){
						holder.mFavourite.setImageResource(R.drawable.removefavourite_surat);
						mDataFavourite1.deleteChanson1(itemsNames,itemsNames1,itemsNames2,itemsNames3,itemsNames4,itemsPaths,position1);
						// The list is reloaded and every visible row is rebound, which runs one
						// isAdded query per row.
						DataList1 = mDataFavourite1.getAllPlaylistRows1();
						notifyDataSetChanged();
						// The interstitial request is made only on removal, not on addition.
						adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
						Toast.makeText(getApplicationContext(), "تم حدف : " +  itemsNames +  " من المفضلة", Toast.LENGTH_SHORT).show();
					}else{
						holder.mFavourite.setImageResource(R.drawable.addfavourite_surat);
						mDataFavourite1.addChansonToPlaylist1(itemsNames,itemsNames1,itemsNames2,itemsNames3,itemsNames4,itemsPaths,position1);
						DataList1 = mDataFavourite1.getAllPlaylistRows1();
						notifyDataSetChanged();
						Toast.makeText(getApplicationContext(), "تمت إضافة : " + itemsNames + " إلى المفضلة", Toast.LENGTH_SHORT).show();
					}
					Utils.setAnimationViews(holder.mFavourite);
					// Both branches have already called notifyDataSetChanged. This call after the
					// icon animation rebinds the rows once more.
					notifyDataSetChanged();
				}
			});






		}

		@Override
		public int getItemCount() {
			// The row count follows the surah array. The other string arrays are read modulo their
			// own length.
			return this.ItemsArray.length;
		}

		/**
		 * A surah counts as a favourite only when a stored row's getNamePosition1 equals the six
		 * strings and the position joined in this exact order with no separator. For position 4
		 * that is name through path followed by "4". Every call re-reads all rows from the
		 * database, so each bind runs a query.
		 */
		private boolean isAdded(String name,String name1,String name2,String name3,String name4,String path, int position){
			// The loop does not stop at the first match, so it always scans every stored row. A
			// null list or an empty list returns false.
			boolean flag = false;
			DataList1 = mDataFavourite1.getAllPlaylistRows1();
			if (DataList1 != null){
				for (int i =0; i <DataList1.size();i++){
					if (DataList1.get(i).getNamePosition1().equals(name + name1 + name2+ name3+ name4+ path+ position)) {
						flag = true;
					}
				}
			}
			return flag;
		}
}
}
