/*
 * Plays one recitation track chosen by the caller and keeps the screen in step with PlayerService,
 * which does the playback. onCreate reads six text extras and a position, registers a local
 * broadcast receiver, and restarts the service only when the track differs from what the service
 * already holds. The service's broadcasts drive the play and pause icons, the seek bar, the time
 * labels, the failure dialog and the next or previous position, after which updateInfo copies the
 * service's static track fields back into the views. Favorites live in DB_HelperFv under a key
 * built from all seven track values. A sleep timer is set and cancelled through AlarmManager and
 * SharedSettings, and a rating prompt runs on a CountDownTimer until the "hi" preference holds
 * "go".
 */
package com.mivorio.dev540689.app521311.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivorio.dev540689.app521311.DB_HelperFv;
import com.mivorio.dev540689.app521311.DataListFav;
import com.mivorio.dev540689.app521311.Helper.Utils;
import com.mivorio.dev540689.app521311.PausableRotateAnimation;
import com.mivorio.dev540689.app521311.R;
import com.mivorio.dev540689.app521311.SharedSettings;
import com.mivorio.dev540689.app521311.SleepTimeReceiver;
import com.mivorio.dev540689.app521311.database.AlMojawwad;
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.prefs.AdsPref;
import com.mivorio.dev540689.app521311.database.prefs.SharedPref;
import com.mivorio.dev540689.app521311.services.PlayerService;
import com.mivorio.dev540689.app521311.utils.AdNetwork;
import com.mivorio.dev540689.app521311.utils.Constant;
import com.mivorio.dev540689.app521311.utils.Tools;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayerActivity2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Container that gets the top animation in setOnclickViews.
     */
    private RelativeLayout img1;
    /**
     * Player controls; each click goes through onClick to setViewClick, which switches on the view
     * id.
     */
    private ImageView fav, repeat, previous, play, next, random, sleep;
    /**
     * Title to Title3 show getNames to getNames3; FullTime shows the total duration and CountTime
     * the elapsed time, both formatted by getTimeFromSec.
     */
    private TextView Title, Title1, Title2, Title3, FullTime, CountTime;
    /**
     * Receives getNames4 parsed as a drawable resource id.
     */
    private ImageView Title4;
    /**
     * Overlay shown whenever isPlaying decides playback is stopped or paused, and hidden while
     * playing.
     */
    private RelativeLayout relative_pause;
    /**
     * Holds the sleep timer's on flag and its deadline in milliseconds; read by the sleep icon
     * logic and the countdown dialog.
     */
    private SharedSettings sharedSettings;

    /**
     * Intent extra keys for the five text fields, in the same order startAction takes them; a
     * caller must use these exact keys.
     */
    public static final String mItemsNames = "1";
    public static final String mItemsNames1 = "2";
    public static final String mItemsNames2 = "3";
    public static final String mItemsNames3 = "4";
    public static final String mItemsNames4 = "5";
    public static final String mItemsPaths = "6";
    /**
     * Position extra; getIntExtra falls back to 0 when it is absent.
     */
    public static final String mPosition = "7";
    /**
     * Built from the AlMojawwad and Database arrays in initializeViews; next and previous index
     * those arrays directly by getPosition.
     */
    List<String> ItemsNames, ItemsNames1, ItemsNames2, ItemsNames3, ItemsNames4, ItemsPaths;
    /**
     * Preferences file that keeps the "hi" flag that silences the rating prompt.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    private SeekBar mSeekBar;
    SharedPreferences sharedpreferences;

    SharedPreferences.Editor editor;


    /**
     * Loaded from the same anim resource; top is the one applied to img1.
     */
    Animation top, bottom;
    /**
     * Created by newRotateAnim before the views exist, started on the heart image, then paused and
     * resumed by the "pause" and "play" broadcasts.
     */
    PausableRotateAnimation rotateAnimation;
    /**
     * Fields of the current track: first taken from the intent extras, later replaced by the
     * service's static fields in updateInfo.
     */
    private String getNames, getNames1, getNames2, getNames3, getNames4, getPaths;
    //counter
    private int getPosition;
    /**
     * Request code shared by the schedule and cancel paths; both must build the same PendingIntent
     * for AlarmManager.cancel to match the alarm.
     */
    private final int PENDING_INDEX = 98;
    /**
     * Failure dialog, rebuilt on each "error" broadcast.
     */
    private androidx.appcompat.app.AlertDialog dialog_wait;
    /**
     * Written by getTimeFromSec as scratch values on each call.
     */
    private int seconds, minutes, hours;
    RelativeLayout rl_music_loading;

    /**
     * Shared by both sleep dialogs; the button handlers dismiss whichever dialog was created last.
     */
    private AlertDialog dialog;
    private ImageView imageView_heart1;
    /**
     * Assigned in onCreate before setPlayer registers the receiver; also sends the seek_to
     * broadcast.
     */
    private LocalBroadcastManager mLocal = null;
    private IntentFilter mIntentFilter;
    /**
     * Cached favorites, reloaded by every isAdded call, after each add or remove, and in onResume.
     */
    ArrayList<DataListFav> PlayListArray1 = new ArrayList<>();
    DB_HelperFv db_helper1;

    SharedPref sharedPref;
    AdsPref adsPref;
    AdNetwork adNetwork;
    /**
     * Exists only once rate() has started it, so is_timer_run guards the cancel calls in
     * onBackPressed and onDestroy.
     */
    CountDownTimer countDownTimer;
    boolean is_timer_run;
    Tools tools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);

        // The StartApp SDK is initialized only when ads are on and the ad type is "star"; other ad
        // types are handled inside AdNetwork.
        if (adsPref.getAdStatus().equals("on") && adsPref.getAdType().equals("star")) {
            StartAppSDK.init(this, adsPref.getStartappAppID(), false);
            StartAppSDK.setTestAdsEnabled(false);
        }
        setContentView(R.layout.player);
        // Must run before initializeViews, which starts rotateAnimation on the heart image.
        newRotateAnim();
        adNetwork = new AdNetwork(this);
        // Set true here; onResume and onDestroy set it back to false.
        Constant.is_app_open = true;
        tools = new Tools(this);
        // Banner and interstitial are preloaded with argument 1, the same value later passed to
        // showInterstitialAdNetwork.
        adNetwork.loadBannerAdNetwork( 1);
        adNetwork.loadInterstitialAdNetwork( 1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            TextView toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.text2_Player);
        }

        Config.status_app = "on";
        // A caller must supply at least the name, the path and a numeric image extra:
        // setPlayerLocal calls equals on getNames and getPaths, and initializeViews parses
        // getNames4.
        getNames = getIntent().getStringExtra(mItemsNames);
        getNames1 = getIntent().getStringExtra(mItemsNames1);
        getNames2 = getIntent().getStringExtra(mItemsNames2);
        getNames3 = getIntent().getStringExtra(mItemsNames3);
        getNames4 = getIntent().getStringExtra(mItemsNames4);
        getPaths = getIntent().getStringExtra(mItemsPaths);
        getPosition = getIntent().getIntExtra(mPosition, 0);
        Log.d("motya", "Position comming is : " + getPosition);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Has to be assigned before setPlayerLocal, because setPlayer registers the receiver
        // through it.
        mLocal = LocalBroadcastManager.getInstance(this);
        db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
        // Views are bound first, because setPlayerLocal calls isPlaying, which writes to play and
        // relative_pause.
        initializeViews();
        setPlayerLocal(); // setup player
        // The prompt is scheduled on every open until "hi" equals "go", which is written only
        // after a rating of 3 or more opens the store page.
        if (!sharedpreferences.getString("hi", "no").equals("go")) {
            rate();

        }
    }

    /**
     * Waits getrate() seconds and then shows the rating dialog; a value of 0 skips the prompt
     * entirely. For example, getrate() of 30 gives 30,000 ms, with one empty tick per second
     * before onFinish.
     */
    public void rate() {
        if (sharedPref.getrate() != 0) {
            int rateTime = sharedPref.getrate() * 1000;
            // Set before start so that the lifecycle methods know a timer exists to cancel.
            is_timer_run = true;
            countDownTimer = new CountDownTimer(rateTime, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // Any exception while building or showing the dialog is swallowed, so a
                    // failure here only means the prompt does not appear.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity2.this);
                        View dialogView = getLayoutInflater().inflate(R.layout.dialog_saved, null);
                        RatingBar rateing = dialogView.findViewById(R.id.ratingbar);
                        builder.setView(dialogView);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();

                        // "Never" only cancels the dialog; the preference is not written, so the
                        // prompt comes back the next time the screen opens.
                        dialogView.findViewById(R.id.never).setOnClickListener(view -> alertDialog.cancel());

                        rateing.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                float raing=rating;
                                // A rating of 3.0 or more opens the app's store page;
                                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through
                                // the application context. Lower ratings only dismiss the dialog.
                                if (raing>=3.0){
                                    String appPackageName = getApplicationContext().getPackageName();  //go to the app in playstore
                                    try {
                                        getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        // "go" is stored only after startActivity returns; if no
                                        // app handles the view intent, the
                                        // ActivityNotFoundException skips these lines and the
                                        // prompt stays enabled.
                                        editor.putString("hi", "go");
                                        editor.commit();
                                    } catch (ActivityNotFoundException e) {

                                    }
                                    alertDialog.dismiss();
                                }else {
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    }catch (Exception e){

                    }
                }
            }.start();
        }
    }


    private void setPlayerLocal() {
        // The receiver is registered first, so broadcasts caused by the stop and play commands
        // below are not missed.
        setPlayer();

        // init player state
        isPlaying(PlayerService.isPlaying);

        // The service is restarted when the name or the path differs from what it
        // currently holds. Reopening the screen for the loaded track keeps playback going.
        if (!(getNames.equals(PlayerService.setNamesServices))
                || !(getPaths.equals(PlayerService.setPathsServices))) {

            // Stop is sent at once and play is posted on the main looper 500 ms later, so the
            // service handles the stop before the new path is loaded.
            PlayerService.startAction(this, "stop", getNames, getNames1,
                    getNames2, getNames3, getNames4, getPaths);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayerService.startAction(getApplicationContext(), "play", getNames,
                            getNames1, getNames2, getNames3, getNames4, getPaths);
                }
            }, 500);

        }

    }

    private void initializeViews() {

        // Views
        fav = findViewById(R.id.unfav);
        repeat = findViewById(R.id.repeat_btn);
        previous = findViewById(R.id.previous_btn);
        play = findViewById(R.id.playe_btn);
        next = findViewById(R.id.next_btn);
        random = findViewById(R.id.random_btn);
        Title = findViewById(R.id.title_playing);
        Title1 = findViewById(R.id.title_playing1);
        Title2 = findViewById(R.id.title_playing2);
        Title3 = findViewById(R.id.title_playing3);
        Title4 = findViewById(R.id.title_playing4);
        relative_pause = findViewById(R.id.icon_player_pause);
        rl_music_loading = findViewById(R.id.rl_music_loading);
        sleep = findViewById(R.id.selping);
        FullTime = findViewById(R.id.full_time);
        CountTime = findViewById(R.id.reduce_time);
        img1 = findViewById(R.id.img1);

        Resources res = getResources();
        // ghali2 tints the play button and white tints the sleep button; SRC_ATOP keeps the icon
        // shapes but replaces their color.
        int fillColor = res.getColor(R.color.ghali2);
        int fillColorr = res.getColor(R.color.white);
        play.setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP);
        sleep.setColorFilter(fillColorr, PorterDuff.Mode.SRC_ATOP);

        imageView_heart1 = findViewById(R.id.imageView_heart);
        // The heart image spins from the start; the receiver later pauses or resumes the same
        // animation object.
        imageView_heart1.startAnimation(rotateAnimation);

        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.top);
        // Seekbar
        mSeekBar = findViewById(R.id.player_seekbar);
        sharedSettings = new SharedSettings(getApplicationContext());

        // setCheckSleepTime runs before getIsSleepTimeOn is read, so the icon reflects the setting
        // as it stands after that check.
        sharedSettings.setCheckSleepTime();
        if (sharedSettings.getIsSleepTimeOn()) {
            sleep.setImageResource(R.drawable.ic_alarm_on);
        } else {
            sleep.setImageResource(R.drawable.ic_alarm_off);
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only drags by the user (fromUser true) send "seek_to" with the progress as text;
                // the setProgress calls made by the "current_pos" branch are not echoed back.
                if (b) broadcastAction("seek_to", progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The icons are changed only when a flag is true; otherwise the layout's default images
        // remain.
        if (PlayerService.isRepeat) repeat.setImageResource(R.drawable.repeat);
        if (PlayerService.isRandom) random.setImageResource(R.drawable.shuffle);


        // The heart icon reflects whether the current track's full key is already stored in
        // favorites.
        if (isAdded(getNames, getNames1, getNames2,
                getNames3, getNames4, getPaths, getPosition)) {
            fav.setImageResource(R.drawable.addfavourite_surat);
        } else {
            fav.setImageResource(R.drawable.removefavourite_surat);
        }
        if (isAdded(getNames, getNames1, getNames2,
                getNames3, getNames4, getPaths, getPosition)) {
            fav.setImageResource(R.drawable.addfavourite_surat);
        } else {
            fav.setImageResource(R.drawable.removefavourite_surat);
        }

        // getNames4 carries a drawable resource id as a decimal string; a non-numeric value throws
        // NumberFormatException here and onCreate fails.
        Title4.setImageResource(Integer.parseInt(getNames4));
        Title3.setText(getNames3);
        Title2.setText(getNames2);
        Title.setText(getNames);
        Title1.setText(getNames1);


        // initialize lists
        ItemsNames = Arrays.asList(AlMojawwad.surah);
        ItemsNames1 = Arrays.asList(AlMojawwad.AayatNumber);
        ItemsNames2 = Arrays.asList(AlMojawwad.surahEng);
        ItemsNames3 = Arrays.asList(AlMojawwad.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(AlMojawwad.Mojawwad);

        // Listeners are attached only after every view above has been found.
        setOnclickViews();
    }

    private void setOnclickViews(){

        play.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        random.setOnClickListener(this);
        repeat.setOnClickListener(this);
        fav.setOnClickListener(this);
        sleep.setOnClickListener(this);
        img1.setAnimation(top);
    }

    /**
     * Reloads all favorite rows and reports whether any row's getNamePosition1 equals the seven
     * values joined with no separator. For example, "A","1","B","C","5","p" and position 3 give
     * the key "A1BC5p3". A null list gives false.
     */
    private boolean isAdded(String arabic_name, String arabic_name1, String engName,
                            String catgory1, String image, String path, int position) {
        boolean isFound = false;
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

        if (PlayListArray1 != null) {
            for (int i = 0; i < PlayListArray1.size(); i++) {
                if (PlayListArray1.get(i).getNamePosition1()
                        .equals(arabic_name + arabic_name1 + engName + catgory1
                                + image + path + position))
                    isFound = true;
            }
        }
        return isFound;
    }

    @Override
    public void onClick(View view) {
        // Every control registered in setOnclickViews is handled in setViewClick.
        setViewClick(view);
    }


    private void setPlayer() {
        // The service's actions that this screen listens for; onReceive compares the action names
        // case-insensitively.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("loaded");
        mIntentFilter.addAction("error");
        mIntentFilter.addAction("buffering");
        mIntentFilter.addAction("current_pos");
        mIntentFilter.addAction("play");
        mIntentFilter.addAction("pause");
        mIntentFilter.addAction("previous");
        mIntentFilter.addAction("next");
        mIntentFilter.addAction("stop");
        mLocal.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The payload is read for every action, but only the "current_pos" branch uses it.
            String action = intent.getAction();
            String payload = intent.getStringExtra("payload");

            if (action.equalsIgnoreCase("loaded")) {
                // If the service reports paused, isPlaying still shows the play icon.
                isPlaying(true);
            } else if (action.equalsIgnoreCase("error")) {
                isPlaying(false); // reset views

                // A non-cancelable failure dialog is built on each "error", so Back cannot close
                // it; only its two buttons can.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PlayerActivity2.this);
                View dialogView = getLayoutInflater().inflate(R.layout.include_failed2, null);
                builder.setView(dialogView);
                builder.setCancelable(false);
                dialog_wait = builder.create();
                RelativeLayout btn_refresh = dialogView.findViewById(R.id.colos_btn);
                ProgressBar progressBar = dialogView.findViewById(R.id.progress_bar);

                Button button = dialogView.findViewById(R.id.refresh);
                // Refresh shows the progress bar and checks the network; when connected, it
                // dismisses the dialog and sends play again with the current fields, otherwise it
                // hides the progress bar and the dialog stays open.
                button.setOnClickListener(v -> {
                    progressBar.setVisibility(View.VISIBLE);
                    if (checkConnection()) {
                        dialog_wait.dismiss();
                        PlayerService.startAction(PlayerActivity2.this, "play", getNames, getNames1,
                                getNames2, getNames3, getNames4, getPaths);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                });

                dialog_wait.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                // Closing the dialog also finishes the activity; onDestroy then unregisters the
                // receiver.
                btn_refresh.setOnClickListener(v -> {
                    dialog_wait.dismiss();
                    finish();
                });

                // Showing a dialog on a finishing activity can throw, so it is shown only while
                // the activity is alive.
                if (!isFinishing())
                    dialog_wait.show();

            } else if (action.equalsIgnoreCase("play")) {
                // The icon changes only when the service's static isPlaying is true, but the
                // rotation resumes in any case; the loading layout ends up invisible.
                if (PlayerService.isPlaying) isPlaying(true);
                rotateAnimation.resume();

                rl_music_loading.setVisibility(View.VISIBLE);
                rl_music_loading.setVisibility(View.INVISIBLE);
            } else if (action.equalsIgnoreCase("pause")) {
                isPlaying(false);
                // The rotation stops where it is, and the loading layout ends up visible.
                rotateAnimation.pause();

                rl_music_loading.setVisibility(View.INVISIBLE);
                rl_music_loading.setVisibility(View.VISIBLE);
            } else if (action.equalsIgnoreCase("stop")) {
                isPlaying(false);
                // Zeroes the seek bar and both labels and shows the play icon.
                resetSeekbarAndTime();
            } else if (action.equalsIgnoreCase("current_pos")) {
                try {
                    if (payload != null) {
                        // The payload is the current position and the "total" extra is the
                        // duration, both in the units getTimeFromSec treats as seconds. For
                        // example, payload "75" with total "3725" gives max 3725, progress 75,
                        // "01:02:05" and "01:15". A total of -100 leaves the views unchanged, and
                        // a missing or non-numeric total is caught below.
                        int currentTime = Integer.parseInt(payload);
                        String time = intent.getStringExtra("total");
                        int totalDuration = Integer.valueOf(time);
                        if (totalDuration != -100) {
                            mSeekBar.setMax(totalDuration);
                            mSeekBar.setProgress(currentTime);
                            mSeekBar.setVisibility(View.VISIBLE);
                            String FullTime1 = getTimeFromSec(totalDuration);
                            String CountTime2 = getTimeFromSec(currentTime);

                            FullTime.setText(FullTime1);
                            CountTime.setText(CountTime2);
                        }
                    } else {
                        // A null payload hides the seek bar until positions arrive again.
                        mSeekBar.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("next")) {
                // The screen's position moves only when the service broadcasts "next" or
                // "previous", not when the button is pressed.
                getNextTrack();
            } else if (action.equalsIgnoreCase("previous")) {
                getPreviousTrack();

            }
        }
    };

    private void getNextTrack() {

        try {

            // Moves forward only when the position is below the last index; at the last track no
            // play command is sent, but updateInfo still runs. With ten entries, position 8
            // becomes 9, and 9 stays 9.
            if (getPosition < (AlMojawwad.surah.length - 1)) {
                // In random mode the value kept is the last draw, between 0 and
                // Database.NameImage.length - 1, and it indexes every array below.
                if (PlayerService.isRandom) {
                    getPosition = getRandom(AlMojawwad.surah.length);
                    getPosition = getRandom(AlMojawwad.AayatNumber.length);
                    getPosition = getRandom(AlMojawwad.surahEng.length);
                    getPosition = getRandom(AlMojawwad.madaniyamakiya.length);
                    getPosition = getRandom(Database.NameImage.length);
                } else {
                    getPosition++; // next track
                }
                Log.d("motya", "counter next : " + getPosition);

                // Sends play with the entries at the new position from the six parallel arrays; an
                // out-of-range index is caught below.
                PlayerService.startAction(this, "play", AlMojawwad.surah[getPosition], AlMojawwad.AayatNumber[getPosition],
                        AlMojawwad.surahEng[getPosition], AlMojawwad.madaniyamakiya[getPosition], Database.NameImage[getPosition],
                        AlMojawwad.Mojawwad[getPosition]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when nothing was sent, so the views always re-sync with the service after 500
        // ms.
        updateInfo();
    }

    private void getPreviousTrack() {

        try {
            // Moves back only above position 0; at the first track nothing is sent. The random
            // branch draws exactly as in getNextTrack.
            if (getPosition > 0) {
                if (PlayerService.isRandom) {
                    getPosition = getRandom(AlMojawwad.surah.length);
                    getPosition = getRandom(AlMojawwad.AayatNumber.length);
                    getPosition = getRandom(AlMojawwad.surahEng.length);
                    getPosition = getRandom(AlMojawwad.madaniyamakiya.length);
                    getPosition = getRandom(Database.NameImage.length);
                } else
                    getPosition--;

                Log.d("motya", "counter previous : " + getPosition);
                PlayerService.startAction(this, "play", AlMojawwad.surah[getPosition], AlMojawwad.AayatNumber[getPosition],
                        AlMojawwad.surahEng[getPosition], AlMojawwad.madaniyamakiya[getPosition], Database.NameImage[getPosition],
                        AlMojawwad.Mojawwad[getPosition]);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Refreshes from the service whether or not the position changed.
        updateInfo();
    }

    private void updateInfo() {
        // After 500 ms it copies the service's static track fields, so the views show what the
        // service holds rather than the local arrays; getPosition itself is not read back and is
        // used as is in the favorite key.
        new Handler().postDelayed(() -> {
            getNames = PlayerService.setNamesServices;
            getNames1 = PlayerService.setNamesServices1;
            getNames2 = PlayerService.setNamesServices2;
            getNames3 = PlayerService.setNamesServices3;
            getNames4 = PlayerService.setNamesServices4;
            getPaths = PlayerService.setPathsServices;


            // Parsed again as a resource id; a non-numeric value from the service throws inside
            // this posted task.
            Title4.setImageResource(Integer.parseInt(getNames4));
            Title3.setText(getNames3);
            Title2.setText(getNames2);
            Title.setText(getNames);
            Title1.setText(getNames1);


            if (isAdded(getNames, getNames1, getNames2, getNames3,
                    getNames4, getPaths, getPosition)) {
                fav.setImageResource(R.drawable.addfavourite_surat);
            } else {
                fav.setImageResource(R.drawable.removefavourite_surat);
            }
        }, 500);
    }

    private int getRandom(int max) {
        // imp 	: about random selection is that it may pick same value twice so
        //		and may miss some values as well, for random list after all
        //		selection changes
        Random random = new Random();
        // nextInt returns 0 to max - 1 and throws IllegalArgumentException when max is not
        // positive; the callers' catch blocks absorb it.
        return random.nextInt(max);
    }

    private void TrackTimerSleep() {
        // Builds a non-cancelable picker whose IndicatorSeekBar covers 1 to 120 minutes and is
        // added to the frame layout in code; the label starts at "1 min" to match the initial
        // progress.
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity2.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogue_time, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        TextView tv_min = dialogView.findViewById(R.id.txt_minutes);
        tv_min.setText("1 min");
        FrameLayout layout = dialogView.findViewById(R.id.frameLayout);
        IndicatorSeekBar seekbar = IndicatorSeekBar.with(getApplicationContext())
                .min(1f)
                .max(120f)
                .progress(1f)
                .thumbColor(getResources().getColor(R.color.dialogue_time_seek3))
                .indicatorColor(getResources().getColor(R.color.dialogue_time_seek1))
                .trackProgressColor(getResources().getColor(R.color.dialogue_time_seek2))
                .build();

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // The seek bar is placed in the layout before the dialog is shown.
        layout.addView(seekbar);

        dialog.show();


        Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(v -> {
            // The seek bar gives a value from 1 to 120 minutes, which is split into zero-padded
            // hours and minutes. For example, 75 becomes "01:15" and 5 becomes "00:05".
            // timeToMillis relies on this "HH:MM" shape.
            String hours = String.valueOf(seekbar.getProgress() / 60);
            String minutes = String.valueOf(seekbar.getProgress() % 60);
            if (hours.length() == 1) {
                hours = "0" + hours;
            }
            if (minutes.length() == 1) {
                minutes = "0" + minutes;
            }
            String time = hours + ":" + minutes;
            // The deadline is wall-clock time plus the chosen span; 75 minutes gives "01:15",
            // which is 4,500,000 ms after now.
            long time1 = timeToMillis(time) + System.currentTimeMillis();
            int rnd = new Random().nextInt(100);
            // The on flag and the deadline are stored before the alarm is set, so the countdown
            // dialog can read them later.
            sharedSettings.setSleepTime(true, time1, rnd);
            Intent intent = new Intent(getApplicationContext(), SleepTimeReceiver.class);
            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added
            // there; FLAG_ONE_SHOT lets it fire once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent,
                        PendingIntent.FLAG_ONE_SHOT);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP fires at the wall-clock deadline even while the device sleeps; setExact
            // asks that it not be batched with other alarms.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time1, pendingIntent);
            // The icon follows the setting that was just written.
            if (sharedSettings.getIsSleepTimeOn()) {
                sleep.setImageResource(R.drawable.ic_alarm_on);
            } else {
                sleep.setImageResource(R.drawable.ic_alarm_off);
            }

            // An interstitial may show once the timer is set, at the interval from AdsPref.
            adNetwork.showInterstitialAdNetwork( 1, adsPref.getInterstitialAdInterval());
            dialog.dismiss();
        });
        Button btn_no = dialogView.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(v -> {
            // Closes without touching the setting or any alarm.
            dialog.dismiss();

        });

        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Keeps the label in step with the thumb while dragging.
                tv_min.setText(seekParams.progress + " min");
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    private void CountDownDialog() {
        // Shown instead of the picker when a sleep timer is already on; it shows the live time
        // left and lets the user cancel the timer.
        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity2.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialogue_time_counter, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.show();


        TextView countDown = dialogView.findViewById(R.id.countdown);
        Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        // Starts the once-a-second loop, which stops by itself when the dialog's view leaves the
        // window or the setting turns off.
        setCountDownTime(countDown, sharedSettings.getSleepTime());
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PendingIntent is rebuilt with the same receiver class and PENDING_INDEX so
                // that AlarmManager.cancel matches the scheduled alarm.
                Intent intent = new Intent(getApplicationContext(), SleepTimeReceiver.class);
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent,
                            PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent,
                            PendingIntent.FLAG_ONE_SHOT);
                }
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Cancelling the PendingIntent itself also keeps a stale copy from firing
                // SleepTimeReceiver.
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                // Clearing the flag also ends any countdown loop still running at its next tick.
                sharedSettings.setSleepTime(false, 0, 0);
                if (sharedSettings.getIsSleepTimeOn()) {
                    sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    sleep.setImageResource(R.drawable.ic_alarm_off);
                }
                dialog.dismiss();
            }
        });
        Button btn_no = dialogView.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves the timer running; only the dialog closes.
                dialog.dismiss();

            }
        });
    }

    /**
     * This shows the time left until alarmTime and reschedules itself every second. The loop ends
     * once the difference is zero or negative, once the sleep setting is off or once its dialog is
     * closed. Each pass reads the time again from sharedSettings. For example, 3,725,000 ms left
     * shows "01:02:05".
     */
    private void setCountDownTime(final TextView textView, long alarmTime) {
        long currentTime = System.currentTimeMillis();
        long differenceTime = alarmTime - currentTime;
        if (differenceTime > 0) {
            // Hours are not wrapped, while minutes and seconds are taken modulo 60.
            String time = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(differenceTime),
                    TimeUnit.MILLISECONDS.toMinutes(differenceTime) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(differenceTime) % TimeUnit.MINUTES.toSeconds(1));
            textView.setText(time);
            new Handler().postDelayed(() -> {
                if (sharedSettings.getIsSleepTimeOn() && textView.isAttachedToWindow()) {
                    setCountDownTime(textView, sharedSettings.getSleepTime());
                }
            }, 1000);
        }
    }

    public long timeToMillis(String time) {
        Pattern pat;
        // The "HH:MM" text from TrackTimerSleep has no backslash, so the second pattern is used;
        // its unescaped dot matches any single character, colon included.
        if (time.contains("\\:")) {
            pat = Pattern.compile("(\\d+):(\\d+)");
        } else {
            pat = Pattern.compile("(\\d+).(\\d+)");
        }
        Matcher matcher = pat.matcher(time);

        // The first group is hours and the second is minutes; "01:15" gives 1 × 3,600,000 + 15 ×
        // 60,000 = 4,500,000 ms. Text that does not match returns 0, which makes the deadline now.
        if (matcher.matches()) {
            return Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L
                    + Integer.parseInt(matcher.group(2)) * 60 * 1000;
        } else {
            return 0L;
        }
    }

    private void isPlaying(boolean state) {

        // The pause icon appears only when playback is reported and the service is not paused;
        // every other case shows the play icon and the pause overlay.
        if (state && !PlayerService.isPaused) {
            play.setImageResource(R.drawable.ic_pause_white);
            relative_pause.setVisibility(View.GONE);
        } else {
            play.setImageResource(R.drawable.ic_play_arrow_white);
            relative_pause.setVisibility(View.VISIBLE);
        }
    }

    private void resetSeekbarAndTime() {
        // Zeroes progress and both labels, then shows the stopped state.
        mSeekBar.setProgress(0);
        FullTime.setText("00:00");
        CountTime.setText("00:00");
        isPlaying(false);
    }

    private void broadcastAction(String action, String payload) {
        // Sent through LocalBroadcastManager, so only receivers in this app process see it; the
        // one caller sends "seek_to" with the seek bar's progress.
        Intent intent = new Intent(action);
        intent.putExtra("payload", payload);

        mLocal.sendBroadcast(intent);
    }

    public String getTimeFromSec(int secs) {
        // Splits seconds into parts: 3725 gives 1 h, 2 min, 5 s and "01:02:05", while 75 gives
        // "01:15" because the hours part is dropped when it is zero.
        hours = secs / (3600);
        minutes = (secs % 3600) / 60;
        seconds = secs % 60;
        if (hours == 0) {
            return String.format("%02d", minutes) + ":"
                    + String.format("%02d", seconds);
        } else {
            return String.format("%02d", hours) + ":"
                    + String.format("%02d", minutes) + ":"
                    + String.format("%02d", seconds);
        }
    }

    public void newRotateAnim() {

        // Any earlier animation is cancelled before it is replaced, so the two are never both
        // running.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        // Rotates a full turn around the view's centre, repeats forever, and runs at
        // Config.rotateSpeed per turn; the linear interpolator keeps the speed even across
        // repeats.
        rotateAnimation = new PausableRotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(Config.rotateSpeed);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }


    private void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                Utils.setAnimationViews(next);
                // The command carries the current fields; the position moves only when the
                // matching broadcast reaches the receiver.
                PlayerService.startAction(this, "next", getNames, getNames1,
                        getNames2, getNames3, getNames4, getPaths);
                break;
            case R.id.playe_btn:
                Utils.setAnimationViews(play);
                // Play and pause are chosen from the service's isPaused flag, not from isPlaying.
                if (!PlayerService.isPaused) {
                    PlayerService.startAction(this, "pause", getNames, getNames1,
                            getNames2, getNames3, getNames4, getPaths);

                } else {
                    PlayerService.startAction(this, "play", getNames, getNames1,
                            getNames2, getNames3, getNames4, getPaths);
                }
                break;
            case R.id.previous_btn:
                Utils.setAnimationViews(previous);
                PlayerService.startAction(this, "previous", getNames, getNames1, getNames2, getNames3,
                        getNames4, getPaths);
                break;
            case R.id.random_btn:
                Utils.setAnimationViews(random);
                // The icon shows the state after the toggle; the static flag lives on
                // PlayerService, so it stays set across screens for as long as the process lives.
                if (PlayerService.isRandom) {
                    random.setImageResource(R.drawable.shuffle_off);
                } else {
                    random.setImageResource(R.drawable.shuffle);
                }
                PlayerService.isRandom = !PlayerService.isRandom;

                break;
            case R.id.repeat_btn:
                Utils.setAnimationViews(repeat);
                if (PlayerService.isRepeat) {
                    repeat.setImageResource(R.drawable.repeat_off);
                } else {
                    repeat.setImageResource(R.drawable.repeat);
                }
                PlayerService.isRepeat = !PlayerService.isRepeat;
                break;


            case R.id.selping:
                Utils.setAnimationViews(sleep);
                // An active timer opens the countdown and cancel dialog; otherwise the picker
                // opens to set one.
                if (sharedSettings.getIsSleepTimeOn()) {
                    CountDownDialog();
                } else {
                    TrackTimerSleep();
                }
                break;
            case R.id.unfav:
                Utils.setAnimationViews(fav);
                // Adds or removes using the same seven values that isAdded joins into its key,
                // then reloads the cache; the toast names the track, and an interstitial may
                // follow an add only.
                if (isAdded(getNames, getNames1, getNames2, getNames3,
                        getNames4, getPaths, getPosition)) {
                    fav.setImageResource(R.drawable.removefavourite_surat);
                    db_helper1.deleteChanson1(getNames, getNames1, getNames2,
                            getNames3, getNames4, getPaths, getPosition);
                    PlayListArray1 = db_helper1.getAllPlaylistRows1();
                    Toast.makeText(getApplicationContext(), "تم حدف : " + getNames + " من المفضلة", Toast.LENGTH_SHORT).show();
                } else {
                    fav.setImageResource(R.drawable.addfavourite_surat);

                    db_helper1.addChansonToPlaylist1(getNames, getNames1, getNames2, getNames3,
                            getNames4, getPaths, getPosition);
                    PlayListArray1 = db_helper1.getAllPlaylistRows1();
                    Toast.makeText(getApplicationContext(), "تمت إضافة : " + getNames + " إلى المفضلة", Toast.LENGTH_SHORT).show();

                    adNetwork.showInterstitialAdNetwork( 1, adsPref.getInterstitialAdInterval());
                }

                break;
        }

    }


    private boolean checkConnection() {
        // Returns true for a Wi-Fi or mobile network, or for any active network that is connected
        // or connecting; with no active network it returns false.
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                isConnected = true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                isConnected = true;
            }
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                isConnected = true; // Internet Available
            }
        }
        return isConnected;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes the screen; the share item hands off to Utils.
        if (item.getItemId() == android.R.id.home) finish();
        if (item.getItemId() == R.id.sher) Utils.setShareApplication(getApplicationContext());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Releases the receiver and the rating timer when leaving by Back.
        if (mLocal != null) mLocal.unregisterReceiver(mBroadcastReceiver);
        if (is_timer_run){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The IronSource SDK is told about each pause and resume.
        IronSource.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set in onCreate and reloads favorites, which may have changed on another
        // screen.
        Constant.is_app_open = false;
        IronSource.onResume(PlayerActivity2.this);
        db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

    }

    @Override
    protected void onDestroy() {
        Constant.is_app_open = false;
        // Left by Up, the failed dialog's close button or the system: release what
        // onBackPressed releases.
        mLocal.unregisterReceiver(mBroadcastReceiver);
        // The timer exists only if rate() started it, so the flag guards the cancel.
        if (is_timer_run) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
