/*
 * Home menu screen. Before the layout is inflated, it starts the StartApp SDK if the ad
 * preferences ask for it. It then has AdNetwork load a banner and an interstitial, sets up the
 * toolbar with a back arrow, and wires three tappable layouts. Each layout opens its own list
 * activity and then asks AdNetwork to show an interstitial using the stored interval. The shared
 * Constant.is_app_open flag is set here in onCreate and cleared in onDestroy, and IronSource
 * receives this activity's resume and pause calls.
 */
package com.mivorio.dev540689.app521311.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.utils.AdNetwork;
import com.mivorio.dev540689.app521311.utils.Constant;
import com.mivorio.dev540689.app521311.utils.NativeAd;
import com.mivorio.dev540689.app521311.utils.Tools;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MenuHome extends AppCompatActivity {
    SharedPref sharedPref;
    RelativeLayout start, start1, start2;
    Animation top;
    Tools tools;

    AdsPref adsPref;
    NativeAd.Builder nativeAd;
    AdNetwork adNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);
        // Both values are compared with equals, so the SDK is only initialized when the status is
        // exactly "on" and the type exactly "star". Any other value skips it. This runs before
        // setContentView and before AdNetwork is created.
        if (adsPref.getAdStatus().equals("on")) {
            if (adsPref.getAdType().equals("star")) {
                StartAppSDK.init(this, adsPref.getStartappAppID(), false);
                StartAppSDK.setTestAdsEnabled(false);
            }
        }
        setContentView(R.layout.main_nit);

        adNetwork = new AdNetwork(this);
        // This flag lives in Constant and is shared across screens. onDestroy here resets it to
        // false, and MenuList's onDestroy does the same.
        Constant.is_app_open = true;
        tools = new Tools(this);
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);
        // The built-in title is hidden and the text goes into the custom toolbar_title view. The
        // up arrow is handled as android.R.id.home in onOptionsItemSelected.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            TextView title = findViewById(R.id.toolbar_title);
            title.setText(R.string.button_start1);
        }

        start = findViewById(R.id.start);
        // The target activity is started first, and only then is the interstitial requested, with
        // the interval read from AdsPref at click time. The other two layouts follow the same
        // pattern with a different list class.
        start.setOnClickListener(v -> {
            Utils.setAnimationViews(start);
            startActivity(new Intent(getApplicationContext(), mList.class));
            adNetwork.showInterstitialAdNetwork(1,adsPref.getInterstitialAdInterval());
        });

        start1 = findViewById(R.id.start1);
        start1.setOnClickListener(v -> {
            Utils.setAnimationViews(start1);
            startActivity(new Intent(getApplicationContext(), mList1.class));
            adNetwork.showInterstitialAdNetwork(1,adsPref.getInterstitialAdInterval());
        });

        start2 = findViewById(R.id.start2);
        start2.setOnClickListener(v -> {
            Utils.setAnimationViews(start2);
            startActivity(new Intent(getApplicationContext(), mList2.class));
            adNetwork.showInterstitialAdNetwork(1,adsPref.getInterstitialAdInterval());
        });


        // A single Animation instance is attached to all three layouts, so they slide in from the
        // left together.
        top = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
        start.setAnimation(top);
        start1.setAnimation(top);
        start2.setAnimation(top);


        //----------------- Native Ads ------------------------

        nativeAd = new NativeAd.Builder(this).build();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks fall through to super, so the returned value always comes from the
        // superclass, even when the item was handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.sher) {
            Utils.setShareApplication(getApplicationContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IronSource is told about resume here and about pause in onPause, keeping its state in
        // step with this activity.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The shared flag is cleared before the superclass tears the activity down.
        Constant.is_app_open = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
}
