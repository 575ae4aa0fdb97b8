/*
 * Runs a playback screen for one track. onCreate reads five display strings, a path and an index
 * from the launching intent, shows them, and tells PlayerService what to play through
 * PlayerService.startAction commands. The service reports back through local broadcasts that
 * mBroadcastReceiver turns into button, seek bar, time and track changes. Playback state is shared
 * through static PlayerService fields (isPlaying, isPaused, isRandom, isRepeat and the
 * setNamesServices/setPathsServices values), which this class both reads and toggles. Favorites
 * live in a DB_HelperFv table, a sleep timer is scheduled with AlarmManager, and a delayed rating
 * prompt runs from a CountDownTimer. The order in onCreate matters: the rotation animation and
 * views must exist before setPlayerLocal updates the play button and registers the receiver.
 */
package com.mivorio.dev540689.app521311.activities;

import android.annotation.SuppressLint;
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
import com.mivorio.dev540689.app521311.database.AlmusshafMolim;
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

/**
 * Implements View.OnClickListener so that one onClick serves every control wired in
 * setOnclickViews, which routes by view id in setViewClick.
 */
public class PlayerActivity1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Name of the private preferences file that holds the "hi" flag, which rate() and onCreate use
     * to stop showing the rating prompt.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    CountDownTimer countDownTimer;
    boolean is_timer_run;
    Tools tools;

    AdsPref adsPref;
    SharedPref sharedPref;
    AdNetwork adNetwork;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Intent extra keys for the five display values, the path and the index; a launching activity
     * must use these same constants.
     */
    public static final String mItemsNames = "1";
    public static final String mItemsNames1 = "2";
    public static final String mItemsNames2 = "3";
    public static final String mItemsNames3 = "4";
    public static final String mItemsNames4 = "5";
    public static final String mItemsPaths = "6";
    public static final String mPosition = "7";
    RelativeLayout rl_music_loading;
    Animation bottom, top;
    PausableRotateAnimation rotateAnimation;

    /**
     * Current track values, first taken from the intent and then replaced in updateInfo with the
     * values PlayerService holds after a next or previous.
     */
    private String getNames;
    private String getNames1;
    private String getNames2;
    private String getNames3;
    private String getNames4;

    /**
     * Track path compared with PlayerService.setPathsServices in setPlayerLocal, so it must not be
     * null there.
     */
    private String getPaths;
    /**
     * Index into the AlmusshafMolim and Database.NameImage arrays; it defaults to 0 when the extra
     * is missing and is part of the favorites key.
     */
    private int getPosition ;
    List<String> ItemsNames;
    List<String> ItemsNames1;
    List<String> ItemsNames2;
    List<String> ItemsNames3;
    List<String> ItemsNames4;
    List<String> ItemsPaths;

    private ImageView repeat, previous, play, next, random;
    private ImageView Title4;

    private TextView Title;
    private TextView Title1;
    private TextView Title2;
    private TextView Title3;
    private ImageView imageView_heart1;

    private RelativeLayout relative_pause, img1;
    private SeekBar mSeekBar;

    private IntentFilter mIntentFilter;
    private TextView FullTime, CountTime;
    private AlertDialog dialog;
    private SharedSettings sharedSettings;
    private ImageView sleep;
    /**
     * Request code shared by TrackTimerSleep and CountDownDialog, so the cancel path rebuilds a
     * PendingIntent that matches the scheduled one.
     */
    private final int PENDING_INDEX = 98;
    private androidx.appcompat.app.AlertDialog dialog_wait;

    /**
     * Scratch fields that each getTimeFromSec call overwrites.
     */
    private int minutes, hours, seconds;
    private ImageView fav;

    /**
     * Stays null until onCreate and is needed by setPlayer, broadcastAction and the unregister
     * calls.
     */
    private LocalBroadcastManager mLocal = null;
    /**
     * Cached favorites rows, reloaded from db_helper1 on every isAdded call, after each add or
     * delete, and in onResume.
     */
    ArrayList<DataListFav> PlayListArray1 = new ArrayList<DataListFav>();
    DB_HelperFv db_helper1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);

        // The StartApp SDK is set up only when ads are on and the stored ad type is "star".
        if (adsPref.getAdStatus().equals("on") && adsPref.getAdType().equals("star")) {
            StartAppSDK.init(this, adsPref.getStartappAppID(), false);
            StartAppSDK.setTestAdsEnabled(false);
        }

        setContentView(R.layout.player);
        // Built before initializeViews, because initializeViews starts this animation on the heart
        // image.
        newRotateAnim();
        adNetwork = new AdNetwork(this);
        Constant.is_app_open=true;
        tools = new Tools(this);
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            TextView toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.text5_Player);
        }

        Config.status_app = "on";
        // Retrieve the data passed from the previous activity
        getNames = getIntent().getStringExtra(mItemsNames);
        // Missing extras come back as null; getNames and getPaths are later compared with equals
        // and getNames4 is parsed as an int, so the caller has to supply them.
        getNames1 = getIntent().getStringExtra(mItemsNames1);
        getNames2 = getIntent().getStringExtra(mItemsNames2);
        getNames3 = getIntent().getStringExtra(mItemsNames3);
        getNames4 = getIntent().getStringExtra(mItemsNames4);
        getPaths = getIntent().getStringExtra(mItemsPaths);
        getPosition = getIntent().getIntExtra(mPosition,0);
        Log.d("motya","Position comming is : "+getPosition);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The editor is kept as a field so rate()'s listener can save the "hi" flag.
        editor = sharedpreferences.edit();
        // Must be set before setPlayer registers the receiver with it.
        mLocal = LocalBroadcastManager.getInstance(this);

        //****Favorite
        db_helper1 = new DB_HelperFv(PlayerActivity1.this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

        // The views must exist before setPlayerLocal, whose isPlaying call changes the play button
        // and relative_pause.
        initializeViews();
        setPlayerLocal();

        // Ask for a rating until the user has been sent to the store
        if (!sharedpreferences.getString("hi", "no").equals("go")) {
            rate();
        }
    }

    /**
     * Waits sharedPref.getrate() seconds and then shows a rating dialog; a stored value of 0 turns
     * the prompt off. For example, 30 gives a 30,000 ms timer. is_timer_run lets onBackPressed and
     * onDestroy cancel it before it fires.
     */
    public void rate() {
        int rateTime = sharedPref.getrate();

        if (rateTime != 0) {
            int milisec_time = rateTime * 1000;
            is_timer_run = true;
            countDownTimer = new CountDownTimer(milisec_time, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {

                    // An exception while building or showing the dialog is swallowed, so the
                    // prompt is simply skipped for this visit.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity1.this);
                        View v = getLayoutInflater().inflate(R.layout.dialog_saved, null);
                        RatingBar ratingBar = v.findViewById(R.id.ratingbar);
                        builder.setView(v);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        // "never" only closes the dialog and saves nothing, so the prompt comes
                        // back on a later visit.
                        v.findViewById(R.id.never).setOnClickListener(v1 -> {
                            alertDialog.cancel();
                        });
                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                // A rating of 3 or more opens the store page for this package and
                                // records "hi" = "go"; a lower rating just closes the dialog.
                                if (rating >= 3) {
                                    String appPackageName = getApplicationContext().getPackageName();

                                    try {

                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getApplicationContext().startActivity(intent);
                                        // The flag is saved only after startActivity succeeds; if
                                        // no activity can handle the store link, the flag stays
                                        // unset and the prompt returns on a later visit.
                                        editor.putString("hi", "go");
                                        editor.commit();

                                    } catch (ActivityNotFoundException anfe) {

                                    }
                                    alertDialog.dismiss();
                                } else {
                                    alertDialog.dismiss();
                                }
                            }
                        });

                    } catch (Exception e) {
                    }

                }
            }.start();

        }
    }

    /**
     * Registers the receiver before any command is sent, so the service's answers reach this
     * screen, and shows the service's current play state straight away.
     */
    private void setPlayerLocal() {
        setPlayer();
        isPlaying(PlayerService.isPlaying);
        // A new session starts when the name or the path differs from what the service
        // holds. Reopening the track already playing leaves it running. Play is sent 500 ms after
        // stop so the two requests are not issued together.
        if (!getNames.equals(PlayerService.setNamesServices)
                || !getPaths.equals(PlayerService.setPathsServices)){
            PlayerService.startAction(this, "stop", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
            // Runs on the main looper of the thread calling onCreate and uses the application
            // context, so the delayed play still goes out if the activity closes within the 500
            // ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayerService.startAction(getApplicationContext(), "play", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                }
            }, 500);
        }
    }

    private void initializeViews() {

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
        Resources resources = getResources();
        // Tints the play and sleep icons, drawing the colour over the image with SRC_ATOP.
        play.setColorFilter(resources.getColor(R.color.ghali2), PorterDuff.Mode.SRC_ATOP);
        sleep.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        imageView_heart1 = findViewById(R.id.imageView_heart);
        // Starts the endless rotation; the "play" and "pause" broadcasts then resume and pause it.
        imageView_heart1.startAnimation(rotateAnimation);
        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.top);

        mSeekBar = findViewById(R.id.player_seekbar);
        sharedSettings = new SharedSettings(getApplicationContext());
        sharedSettings.setCheckSleepTime();

        // The sleep icon reflects the stored timer state when the screen opens.
        if (sharedSettings.getIsSleepTimeOn()) {
            sleep.setImageResource(R.drawable.ic_alarm_on);
        } else {
            sleep.setImageResource(R.drawable.ic_alarm_off);
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are sent as "seek_to". The setProgress calls made for
                // "current_pos" are filtered out here, so they are not echoed back to the service.
                if (fromUser) {
                    PlayerActivity1.this.broadcastAction("seek_to", "" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Icons are set here only for flags that are on; setViewClick keeps them in step after
        // each toggle.
        if (PlayerService.isRepeat)repeat.setImageResource(R.drawable.repeat);
        if (PlayerService.isRandom) random.setImageResource(R.drawable.shuffle);

        // The addfavourite_surat drawable marks a track that is already a favorite;
        // removefavourite_surat marks one that is not.
        if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths,getPosition)) {
            fav.setImageResource(R.drawable.addfavourite_surat);
        } else {
            fav.setImageResource(R.drawable.removefavourite_surat);
        }

        if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths,getPosition)) {
            fav.setImageResource(R.drawable.addfavourite_surat);
        } else {
            fav.setImageResource(R.drawable.removefavourite_surat);
        }

        //  Bind the data with Widget
        Title4.setImageResource(Integer.parseInt(getNames4));
        Title3.setText(getNames3);
        Title2.setText(getNames2);
        Title.setText(getNames);
        Title1.setText(getNames1);

//****Bind the data with list
        ItemsNames = Arrays.asList(AlmusshafMolim.surah);
        ItemsNames1 = Arrays.asList(AlmusshafMolim.AayatNumber);
        ItemsNames2 = Arrays.asList(AlmusshafMolim.surahEng);
        ItemsNames3 = Arrays.asList(AlmusshafMolim.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(AlmusshafMolim.AlmusshafMo3lim);
        setOnclickViews();
    }

    private void setOnclickViews() {
        play.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        random.setOnClickListener(this);
        repeat.setOnClickListener(this);
        fav.setOnClickListener(this);
        sleep.setOnClickListener(this);
        // Attaches the "top" animation to img1 so it runs when img1 is next drawn.
        img1.setAnimation(top);
    }

    /**
     * Reloads every favorites row and reports whether any row's getNamePosition1 equals the seven
     * values joined with no separator. For example, ("A","7","B","C","123","p",3) gives
     * "A7BC123p3". A null list yields false. The scan continues after a match, but the result is
     * the same.
     */
    private boolean isAdded(String Album, String Album1, String Album2, String Album3, String Album4, String path, int position) {
        boolean arrivee = false;
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

        if (PlayListArray1 != null) {
            for (int i = 0; i < PlayListArray1.size(); i++) {
                if (PlayListArray1.get(i).getNamePosition1().equals(Album + Album1 + Album2 + Album3 + Album4 + path + position)) {
                    arrivee = true;
                }
            }
        }
        return arrivee;
    }

    @Override
    public void onClick(View view) {
        setViewClick(view);
    }

    private void setPlayer() {

        // These action strings must match both what PlayerService broadcasts and the branches in
        // mBroadcastReceiver; "seek_to" is not included, so this screen does not receive its own
        // seek requests.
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

        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        mLocal.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }


    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            String payload = intent.getStringExtra("payload");

            // "loaded" switches the button to pause, provided PlayerService.isPaused is false (see
            // isPlaying).
            if (action.equalsIgnoreCase("loaded")) {
                isPlaying(true);

            } else if (action.equalsIgnoreCase("error")) {
                isPlaying(false);

                // The error dialog cannot be cancelled. Refresh shows a spinner, then either
                // closes the dialog and asks the service to play the current track again, or hides
                // the spinner when checkConnection reports no network.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(PlayerActivity1.this);
                @SuppressLint("InflateParams")
                View view = PlayerActivity1.this.getLayoutInflater().inflate(R.layout.include_failed2, null);
                builder.setView(view);
                builder.setCancelable(false);
                dialog_wait = builder.create();
                final RelativeLayout cliche1 = view.findViewById(R.id.colos_btn);
                Button refresh = view.findViewById(R.id.refresh);
                ProgressBar bar = view.findViewById(R.id.progress_bar);

                refresh.setOnClickListener(v -> {
                    bar.setVisibility(View.VISIBLE);
                    if (checkConnection()) {
                        dialog_wait.dismiss();
                        PlayerService.startAction(PlayerActivity1.this, "play", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                    } else {
                        bar.setVisibility(View.GONE);
                    }
                });
                dialog_wait.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Closing the error dialog also finishes the activity.
                cliche1.setOnClickListener(v -> {
                    dialog_wait.dismiss();
                    finish();
                });

                // Skips showing the dialog while the activity is finishing, since its window is on
                // the way out.
                if (!isFinishing()) {
                    dialog_wait.show();
                }

            } else if (action.equalsIgnoreCase("play")) {
                // After "play", the loader overlay ends up INVISIBLE; after "pause", the two calls
                // below leave it VISIBLE.
                if (PlayerService.isPlaying) isPlaying(true);
               rotateAnimation.resume();
             rl_music_loading.setVisibility(View.VISIBLE);
                PlayerActivity1.this.rl_music_loading.setVisibility(RelativeLayout.INVISIBLE);

            } else if (action.equalsIgnoreCase("pause")) {
                isPlaying(false);
                rotateAnimation.pause();
                PlayerActivity1.this.rl_music_loading.setVisibility(RelativeLayout.INVISIBLE);
                PlayerActivity1.this.rl_music_loading.setVisibility(RelativeLayout.VISIBLE);

            } else if (action.equalsIgnoreCase("stop")) {
                isPlaying(false);
                resetSeekbarAndTime();

            } else if (action.equalsIgnoreCase("current_pos")) {
                try {
                    if (payload != null) {
                        // The payload is the current position and "total" is the duration, both
                        // read in seconds by getTimeFromSec. Payload "75" with total "3725" sets
                        // max 3725 and progress 75, and shows "01:02:05" and "01:15".
                        int currentPos = Integer.parseInt(payload);
                        int duration = Integer.valueOf(intent.getStringExtra("total"));
                        // A total of -100 leaves the bar and the times unchanged; a missing
                        // "total" throws inside the try and is only printed.
                        if (duration != -100) {
                            PlayerActivity1.this.mSeekBar.setMax(duration);
                            PlayerActivity1.this.mSeekBar.setProgress(currentPos);
                            PlayerActivity1.this.mSeekBar.setVisibility(View.VISIBLE);
                            String full_time = PlayerActivity1.this.getTimeFromSec(duration);
                            String reduce_time = PlayerActivity1.this.getTimeFromSec(currentPos);
                            PlayerActivity1.this.FullTime.setText(full_time);
                            PlayerActivity1.this.CountTime.setText(reduce_time);


                        }

                    } else {
                        // A null payload hides the seek bar.
                        PlayerActivity1.this.mSeekBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("next")) {
                // A "next" or "previous" broadcast makes this screen pick the new index and send
                // the play command itself.
                getNextTrack();
            } else if (action.equalsIgnoreCase("previous")) {
                getPreviousTrack();
            }
        }
    };

    /**
     * Moves forward only while getPosition is below the last index. At the last index no command
     * is sent, and random mode is not consulted either. updateInfo runs in every case.
     */
    private void getNextTrack() {

        try {
            if (getPosition < AlmusshafMolim.surah.length - 1) {
                // Each assignment replaces the one before, so in random mode the index is drawn
                // from 0 to sora_name.length - 1. An index past the end of any array used below
                // throws; the catch prints it and nothing is played.
                if (PlayerService.isRandom) {
                    getPosition = getRandom(AlmusshafMolim.surah.length);
                    getPosition = getRandom(AlmusshafMolim.AayatNumber.length);
                    getPosition = getRandom(AlmusshafMolim.surahEng.length);
                    getPosition = getRandom(AlmusshafMolim.madaniyamakiya.length);
                    getPosition = getRandom(AlmusshafMolim.sora_name.length);
                } else {
                    // Sequential step: position 4 becomes 5, and element 5 of each array is sent
                    // to the service.
                    getPosition = getPosition + 1;
                }
                Log.d("motya", "counter next : " + this.getPosition);
                PlayerService.startAction(this, "play", AlmusshafMolim.surah[getPosition], AlmusshafMolim.AayatNumber[getPosition], AlmusshafMolim.surahEng[getPosition],
                        AlmusshafMolim.madaniyamakiya[getPosition], Database.NameImage[getPosition], AlmusshafMolim.AlmusshafMo3lim[getPosition]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInfo();
    }


    /**
     * Mirror of getNextTrack: it moves back only while getPosition is above 0, with the same
     * random draw and error handling.
     */
    private void getPreviousTrack() {
        try {
            if (getPosition > 0) {
                if (PlayerService.isRandom) {
                    getPosition = getRandom(AlmusshafMolim.surah.length);
                    getPosition = getRandom(AlmusshafMolim.AayatNumber.length);
                    getPosition = getRandom(AlmusshafMolim.surahEng.length);
                    getPosition = getRandom(AlmusshafMolim.madaniyamakiya.length);
                    getPosition = getRandom(AlmusshafMolim.sora_name.length);
                } else {
                    --getPosition;
                }
                Log.d("motya", "counter previous : " + this.getPosition);
                PlayerService.startAction(this, "play", AlmusshafMolim.surah[getPosition], AlmusshafMolim.AayatNumber[getPosition], AlmusshafMolim.surahEng[getPosition],
                        AlmusshafMolim.madaniyamakiya[getPosition], Database.NameImage[getPosition], AlmusshafMolim.AlmusshafMo3lim[getPosition]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInfo();
    }

    /**
     * Waits 500 ms so PlayerService can store the new track in its static fields, then copies them
     * into this screen's titles and refreshes the favorite icon. getPosition is not read from the
     * service; it is the index this class computed.
     */
    private void updateInfo() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getNames = PlayerService.setNamesServices;
                getNames1 = PlayerService.setNamesServices1;
                getNames2 = PlayerService.setNamesServices2;
                getNames3 = PlayerService.setNamesServices3;
                getNames4 = PlayerService.setNamesServices4;
                getPaths = PlayerService.setPathsServices;
                Title4.setImageResource(Integer.parseInt(getNames4));
                Title3.setText(getNames3);
                Title2.setText(getNames2);
                Title.setText(getNames);
                Title1.setText(getNames1);
                if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths,getPosition)) {
                    fav.setImageResource(R.drawable.addfavourite_surat);
                } else {
                    fav.setImageResource(R.drawable.removefavourite_surat);
                }

            }
        }, 500);

    }

    /**
     * Returns a value from 0 to max - 1; a max of 0 or less makes nextInt throw
     * IllegalArgumentException.
     */
    private int getRandom(int max) {
        return new Random().nextInt(max);
    }

    @SuppressLint("SetTextI18n")
    private void TrackTimerSleep() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity1.this);
        View v = getLayoutInflater().inflate(R.layout.dialogue_time, null);
        builder.setView(v);
        builder.setCancelable(false);
        final TextView tv_min = v.findViewById(R.id.txt_minutes);
        tv_min.setText("1 min");

        FrameLayout layout = v.findViewById(R.id.frameLayout);

        final IndicatorSeekBar seekbar = IndicatorSeekBar.with(getApplicationContext())
                .min(1).max(120).progress(1)
                .thumbColor(getResources().getColor(R.color.dialogue_time_seek3))
                .indicatorColor(getResources().getColor(R.color.dialogue_time_seek1))
                .trackProgressColor(getResources().getColor(R.color.dialogue_time_seek2)).build();

        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layout.addView(seekbar);
        dialog.show();
        v.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selected minutes as a zero-padded "hh:mm" string
                String string = String.valueOf(seekbar.getProgress() / 60);
                String string2 = String.valueOf(seekbar.getProgress() % 60);
                String minTimer = (string.length() == 1 ? "0" + string : string) + ":" + (string2.length() == 1 ? "0" + string2 : string2);
                // The seek bar runs from 1 to 120 minutes. A choice of 90 becomes "01:30", which
                // timeToMillis turns into 5,400,000 ms.
                long time_milisecond = PlayerActivity1.this.timeToMillis(minTimer);
                // The alarm is set as an absolute wall-clock time: now plus the chosen duration.
                long sleepTime = time_milisecond + System.currentTimeMillis();
                int delayCounter = new Random().nextInt(100);
                // Saves the on flag, the end time and a random 0–99 counter; CountDownDialog later
                // reads the end time back through getSleepTime.
                sharedSettings.setSleepTime(true, sleepTime, delayCounter);
                Intent intent;
                intent = new Intent(PlayerActivity1.this.getApplicationContext(), SleepTimeReceiver.class);
                PendingIntent pendingIntent;
                // From API 31, a PendingIntent must declare whether it is mutable, so
                // FLAG_IMMUTABLE is added there.
                if (Build.VERSION.SDK_INT >= 31) {
                    pendingIntent = PendingIntent.getBroadcast(PlayerActivity1.this.getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(PlayerActivity1.this.getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_ONE_SHOT);
                }
                AlarmManager alarmManager = (AlarmManager) PlayerActivity1.this.getSystemService(ALARM_SERVICE);

                // RTC_WAKEUP fires the SleepTimeReceiver broadcast at sleepTime and wakes the
                // device if needed; FLAG_ONE_SHOT lets the PendingIntent be used once.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, sleepTime, pendingIntent);
                // The icon is set from the stored flag just written, not from a local value.
                if (PlayerActivity1.this.sharedSettings.getIsSleepTimeOn()) {
                    PlayerActivity1.this.sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    PlayerActivity1.this.sleep.setImageResource(R.drawable.ic_alarm_off);
                }
                PlayerActivity1.this.adNetwork.showInterstitialAdNetwork(1, PlayerActivity1.this.adsPref.getInterstitialAdInterval());
                PlayerActivity1.this.dialog.dismiss();

            }
        });
        v.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerActivity1.this.dialog.dismiss();
            }
        });

        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Keeps the label in step with the picker while it is dragged.
                tv_min.setText(seekParams.progress + " min");

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void CountDownDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = this.getLayoutInflater().inflate(R.layout.dialogue_time_counter, null);
        builder.setView(v);
        builder.setCancelable(false);
        this.dialog = builder.create();
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.show();
        TextView countdown = v.findViewById(R.id.countdown);
        Button btn_yes = v.findViewById(R.id.btn_yes);
        PlayerActivity1.this.setCountDownTime(countdown, PlayerActivity1.this.sharedSettings.getSleepTime());
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the PendingIntent with the same component, request code and flags as
                // TrackTimerSleep, so it matches the alarm that was scheduled.
                Intent intent = new Intent(PlayerActivity1.this.getApplicationContext(), SleepTimeReceiver.class);
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= 31) {
                    pendingIntent = PendingIntent.getBroadcast(PlayerActivity1.this.getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(PlayerActivity1.this.getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_ONE_SHOT);
                }
                AlarmManager alarmManager = (AlarmManager) PlayerActivity1.this.getSystemService(Context.ALARM_SERVICE);
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                // Clears the stored timer, which also ends the setCountDownTime loop at its next
                // tick.
                PlayerActivity1.this.sharedSettings.setSleepTime(false, 0L, 0);
                if (PlayerActivity1.this.sharedSettings.getIsSleepTimeOn()) {
                    PlayerActivity1.this.sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    PlayerActivity1.this.sleep.setImageResource(R.drawable.ic_alarm_off);
                }
                PlayerActivity1.this.dialog.dismiss();
            }
        });
        v.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerActivity1.this.dialog.dismiss();
            }
        });
    }

    /**
     * Shows the time left until set_time as hh:mm:ss and re-posts itself every second. It stops
     * once the time has passed, the sleep timer is off or its dialog is closed. With 5,400,000 ms
     * left it shows "01:30:00".
     */
    private void setCountDownTime(final TextView countdown, long set_time) {
        long sleep_time = set_time;
        long temp_time = sleep_time - System.currentTimeMillis();
        // When no time is left, nothing is drawn and no further tick is posted.
        if (temp_time > 0L) {
            countdown.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(temp_time), TimeUnit.MILLISECONDS.toMinutes(temp_time) % TimeUnit.HOURS.toMinutes(1L), TimeUnit.MILLISECONDS.toSeconds(temp_time) % TimeUnit.MINUTES.toSeconds(1L)));
            (new Handler()).postDelayed(() -> {
                // Reads the end time from settings again on each tick, so a timer that was cleared
                // or changed is picked up.
                if (sharedSettings.getIsSleepTimeOn() && countdown.isAttachedToWindow()) {
                    setCountDownTime(countdown, sharedSettings.getSleepTime());
                }

            }, 1000L);
        }
    }

    /**
     * Converts an "hours<sep>minutes" string to milliseconds, and returns 0 when the string does
     * not fully match. The "\\:" literal is a backslash followed by a colon, so for "00:45" the
     * first pattern stays in use; its "." matches the colon, giving 45 × 60,000 = 2,700,000 ms.
     */
    public long timeToMillis(String time) {
        long millisec = 0;
        Pattern timePattern = Pattern.compile("(\\d+).(\\d+)");
        if (time.contains("\\:")) {
            timePattern = Pattern.compile("(\\d+):(\\d+)");
        }
        Matcher matcher = timePattern.matcher(time);
        if (matcher.matches()) {
            millisec = (long) Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L
                    + (long) Integer.parseInt(matcher.group(2)) * 60L * 1000L;
        }
        return millisec;
    }

    /**
     * Shows the pause icon and hides the relative_pause overlay only when status is true and
     * PlayerService.isPaused is false; otherwise it shows the play icon and the overlay.
     */
    private void isPlaying(boolean status) {

        if (status && !PlayerService.isPaused) {
            play.setImageResource(R.drawable.ic_pause_white);
            relative_pause.setVisibility(View.GONE);
        } else {
            play.setImageResource(R.drawable.ic_play_arrow_white);
            relative_pause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used on "stop": it zeroes the bar and both time labels and shows the play icon.
     */
    private void resetSeekbarAndTime() {
        mSeekBar.setProgress(0);
        FullTime.setText("00:00");
        CountTime.setText("00:00");
        isPlaying(false);
    }

    /**
     * Sends a local broadcast whose action is the command and whose "payload" extra carries its
     * argument; here it is used only for "seek_to".
     */
    private void broadcastAction(String action, String payload) {
        Intent intent = new Intent(action);
        intent.putExtra("payload", payload);
        mLocal.sendBroadcast(intent);
    }

    /**
     * Splits a count of seconds and shows hours only when there is at least one. For example, 59
     * gives "00:59" and 3725 gives "01:02:05".
     */
    public String getTimeFromSec(int totalSec) {
        hours = totalSec / 3600;
        minutes = (totalSec % 3600) / 60;
        seconds = totalSec % 60;

        if (hours == 0) {
            return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
    }

    /**
     * Cancels any earlier rotation and builds a new one: a full turn around the view's centre (1
     * is Animation.RELATIVE_TO_SELF, 0.5 is the midpoint), repeating without end (-1) at constant
     * speed over Config.rotateSpeed ms per turn.
     */
    public void newRotateAnim() {
        if (PlayerActivity1.this.rotateAnimation != null) {
            PlayerActivity1.this.rotateAnimation.cancel();
        }
        PlayerActivity1.this.rotateAnimation = new PausableRotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        PlayerActivity1.this.rotateAnimation.setDuration(Config.rotateSpeed);
        PlayerActivity1.this.rotateAnimation.setRepeatCount(-1);
        PlayerActivity1.this.rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Every control sends the current track's values along with its command, so the service knows
     * the track in play.
     */
    private void setViewClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.next_btn:

                Utils.setAnimationViews(this.next);
                PlayerService.startAction(this, "next", this.getNames, this.getNames1,
                        this.getNames2, this.getNames3, this.getNames4, this.getPaths);
                break;
            case R.id.playe_btn:

                Utils.setAnimationViews(this.play);
                // The play button chooses between pause and play from PlayerService.isPaused, not
                // from the icon.
                if (!PlayerService.isPaused) {

                    PlayerService.startAction(this, "pause", this.getNames,
                            this.getNames1, this.getNames2, this.getNames3, this.getNames4,
                            this.getPaths);
                } else {

                    PlayerService.startAction(this, "play", this.getNames,
                            this.getNames1, this.getNames2, this.getNames3, this.getNames4,
                            this.getPaths);
                }
                break;
            case R.id.previous_btn:

                Utils.setAnimationViews(this.previous);
                PlayerService.startAction(this, "previous", this.getNames, this.getNames1,
                        this.getNames2, this.getNames3, this.getNames4, this.getPaths);

                break;
            case R.id.random_btn:

                Utils.setAnimationViews(this.random);

                // The icon shows the state after the toggle on the next line; for example, turning
                // shuffle off shows shuffle_off.
                if (PlayerService.isRandom) {
                    this.random.setImageResource(R.drawable.shuffle_off);
                } else {
                    this.random.setImageResource(R.drawable.shuffle);
                }
                PlayerService.isRandom = !PlayerService.isRandom;
                break;
            case R.id.repeat_btn:

                Utils.setAnimationViews(this.repeat);

                if (PlayerService.isRepeat) {
                    this.repeat.setImageResource(R.drawable.repeat_off);
                } else {
                    this.repeat.setImageResource(R.drawable.repeat);
                }
                PlayerService.isRepeat = !PlayerService.isRepeat;
                break;

            case R.id.selping:

                Utils.setAnimationViews(sleep);
                // With a timer running, the button shows the countdown and cancel dialog;
                // otherwise it shows the picker.
                if (sharedSettings.getIsSleepTimeOn()) {
                    CountDownDialog();
                } else {
                    TrackTimerSleep();
                }
                break;
            case R.id.unfav:

                Utils.setAnimationViews(fav);
                // Removes the favorite when it is present and adds it when it is not, then reloads
                // the cache. The interstitial is shown only after an add.
                if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths,getPosition)) {
                    fav.setImageResource(R.drawable.removefavourite_surat);
                    db_helper1.deleteChanson1(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition);
                    PlayListArray1 = db_helper1.getAllPlaylistRows1();
                    Toast.makeText(getApplicationContext(), "تم حدف" + " : " + getNames + " " + "من المفضلة", Toast.LENGTH_SHORT).show();
                } else {
                    fav.setImageResource(R.drawable.addfavourite_surat);
                    db_helper1.addChansonToPlaylist1(getNames, getNames1, getNames2, getNames3, getNames4, getPaths,getPosition);
                    PlayListArray1 = db_helper1.getAllPlaylistRows1();
                    Toast.makeText(getApplicationContext(), "تمت إضافة" + " : " + getNames + " " + "إلى المفضلة", Toast.LENGTH_SHORT).show();
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());

                }
                break;
        }
    }

    /**
     * Returns true for an active Wi-Fi or mobile network without checking whether it is connected;
     * other network types count only if isConnectedOrConnecting is true. No active network returns
     * false.
     */
    private boolean checkConnection() {
        boolean mode=false;
        ConnectivityManager conMgr =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null){
            mode =false;
        }else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI){
            mode =true;
        }
        else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
            mode =true;
        }else {
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                mode =true;
            }
            else {
                mode =false;
            }
        }
        return mode;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up closes the screen; the "sher" item hands sharing to Utils.setShareApplication.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (item.getItemId() == R.id.sher) {
            Utils.setShareApplication(getApplicationContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, it stops the broadcast updates and cancels a rating
        // timer that has not fired.
        super.onBackPressed();
        if (this.mLocal != null) {
            this.mLocal.unregisterReceiver(this.mBroadcastReceiver);
        }
        if (is_timer_run) {
            countDownTimer.cancel();
        }
       }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is given the activity's pause and resume events.
        IronSource.onPause(PlayerActivity1.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Constant.is_app_open=false;
        IronSource.onResume(PlayerActivity1.this);
        // Reopens the favorites helper and reloads the rows, so favorites changed on other screens
        // are picked up.
        this.db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

    }

    @Override
    protected void onDestroy() {
        Constant.is_app_open=false;
        // Left by Up, the failed dialog's close button or the system: release what
        // onBackPressed releases.
        mLocal.unregisterReceiver(mBroadcastReceiver);
        // Cancels the rating timer so its onFinish does not build a dialog for an activity that
        // has been destroyed.
        if (is_timer_run) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
