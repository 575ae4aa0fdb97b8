/*
 * Runs a player screen for one audio track and drives the PlayerService in the background through
 * its static startAction calls. Local broadcasts from the service, such as play, pause, position
 * and errors, update the screen. onCreate reads the track's six strings and its array index from
 * the intent extras, builds the views and registers mBroadcastReceiver. It then restarts the
 * service if the service holds a different track. On "next" and "previous" broadcasts, a new index
 * into the parallel RewayatHafs and Database arrays is chosen and played, and after half a second
 * the titles are read back from the service's static fields. Favourites are kept in DB_HelperFv. A
 * sleep timer sets an exact alarm for SleepTimeReceiver and stores its end time in SharedSettings,
 * and a rating dialog can appear after a delay read from SharedPref.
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
import android.view.LayoutInflater;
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
import com.mivorio.dev540689.app521311.database.Database;
import com.mivorio.dev540689.app521311.database.RewayatHafs;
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

public class PlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The six strings describe the current track and are passed together, always in this order, to
     * each PlayerService.startAction call. getPosition is that track's index into the RewayatHafs
     * and Database arrays.
     */
    private String getNames, getNames1, getNames2, getNames3, getNames4, getPaths;
    private int getPosition;
    private IntentFilter mIntentFilter;
    private LocalBroadcastManager mLocal = null;

    private SharedSettings sharedSettings;
    private ImageView fav, repeat, previous, play, next, random, Title4, sleep, imageView_heart1;
    private TextView Title, Title3, Title2, Title1, FullTime, CountTime;
    private RelativeLayout relative_pause, img1;
    RelativeLayout rl_music_loading;
    List<String> ItemsNames, ItemsNames1, ItemsNames2, ItemsNames3, ItemsPaths, ItemsNames4;
    PausableRotateAnimation rotateAnimation;
    DB_HelperFv db_helper1;
    /**
     * Cached favourite rows. They are reloaded in onCreate, in onResume, on every isAdded call and
     * after each add or delete.
     */
    ArrayList<DataListFav> PlayListArray1 = new ArrayList<>();
    private SeekBar mSeekBar;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Preferences file holding the "hi" flag. Once that flag is "go", onCreate no longer schedules
     * the rating prompt.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Intent extra keys under which the caller passes the track fields and index, read once in
     * onCreate.
     */
    public static final String mItemsNames = "1";
    public static final String mItemsNames1 = "2";
    public static final String mItemsNames2 = "3";
    public static final String mItemsNames3 = "4";
    public static final String mItemsNames4 = "5";
    public static final String mItemsPaths = "6";
    public static final String mPosition = "7";

    Animation top, bottom;
    /**
     * Set only when rate() creates countDownTimer, so onBackPressed and onDestroy cancel the timer
     * only when it exists.
     */
    boolean is_timer_run;
    CountDownTimer countDownTimer;

    AdNetwork adNetwork;
    Tools tools;
    AdsPref adsPref;
    SharedPref sharedPref;

    /**
     * The playback-failed dialog, rebuilt on every "error" broadcast.
     */
    private androidx.appcompat.app.AlertDialog dialog_wait;
    /**
     * Shared by the sleep-timer setup dialog and the countdown dialog; each reassigns it before
     * showing.
     */
    private AlertDialog dialog;

    /**
     * Filled as a side effect by getTimeFromSec on each call.
     */
    private int seconds, hours, minutes;

    /**
     * Request code for the sleep alarm's PendingIntent. TrackTimerSleep and CountDownDialog must
     * build it with the same code, intent and flags, so that the cancel in CountDownDialog matches
     * the alarm that was set.
     */
    private final int PENDING_INDEX = 98;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both preference wrappers are created first, because the ad setup below and rate() read
        // from them.
        adsPref = new AdsPref(this);
        sharedPref = new SharedPref(this);

        // The StartApp SDK is initialised only when ads are on and the stored ad type is "star".
        if (adsPref.getAdStatus().equals("on") && adsPref.getAdType().equals("star")) {
            StartAppSDK.init(this, adsPref.getStartappAppID(), false);
            StartAppSDK.setTestAdsEnabled(false);
        }

        setContentView(R.layout.player);

        // Must come before initializeViews, which starts rotateAnimation on the heart image.
        newRotateAnim();
        adNetwork = new AdNetwork(this);
        Constant.is_app_open = true;
        tools = new Tools(this);
        adNetwork.loadBannerAdNetwork(1);
        adNetwork.loadInterstitialAdNetwork(1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            TextView textViewTitle = findViewById(R.id.toolbar_title);
            textViewTitle.setText(R.string.text_Player);
        }

        Config.status_app = "on";

        // These extras must be present: getNames4 is parsed as an int resource id, and getNames
        // and getPaths are compared with equals in setPlayerLocal. A missing one throws during
        // onCreate.
        getNames = getIntent().getStringExtra(mItemsNames);
        getNames1 = getIntent().getStringExtra(mItemsNames1);
        getNames2 = getIntent().getStringExtra(mItemsNames2);
        getNames3 = getIntent().getStringExtra(mItemsNames3);
        getNames4 = getIntent().getStringExtra(mItemsNames4);
        getPaths = getIntent().getStringExtra(mItemsPaths);
        getPosition = getIntent().getIntExtra(mPosition, 0);

        Log.d("motya", "Position comming is : " + getPosition);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // mLocal must be set before setPlayerLocal registers the receiver, and before any seek
        // broadcast is sent.
        mLocal = LocalBroadcastManager.getInstance(this);
        db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();

        // Views come first, because setPlayerLocal calls isPlaying, which touches play and
        // relative_pause.
        initializeViews();
        setPlayerLocal();

        // The prompt is scheduled on every launch until a rating of 3 or more has opened the store
        // page.
        if (!sharedpreferences.getString("hi", "no").equals("go")) {
            rate();
        }
    }

    /**
     * After sharedPref.getrate() seconds, shows the rating dialog once. A stored 0 disables it,
     * and 30 gives a 30 000 ms timer that never ticks visibly. Any exception while building the
     * dialog, for example once the activity is gone, is swallowed.
     */
    public void rate() {
        if (sharedPref.getrate() != 0) {
            int millisinfuture = sharedPref.getrate();
            // Converts seconds to ms in int arithmetic, so the stored value must stay below about
            // 2 147 483 seconds to avoid wrapping before it is widened to long.
            millisinfuture = millisinfuture * 1000;
            is_timer_run = true;
            countDownTimer = new CountDownTimer(millisinfuture, 1000) {
                @Override
                public void onTick(long millisUntiFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        AlertDialog.Builder builder1;
                        builder1 = new AlertDialog.Builder(PlayerActivity.this);
                        LayoutInflater inflater1 = getLayoutInflater();
                        View alertLayout1 = inflater1.inflate(R.layout.dialog_saved, null);
                        RatingBar ratingBar = alertLayout1.findViewById(R.id.ratingbar);
                        builder1.setView(alertLayout1);

                        AlertDialog alertDialog = builder1.create();
                        // The title is removed and the window made transparent, so only the
                        // inflated layout's own background shows.
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();

                        View never = alertLayout1.findViewById(R.id.never);
                        // The "never" view only closes this dialog and leaves the "hi" flag unset,
                        // so the prompt returns on the next launch.
                        never.setOnClickListener(v -> alertDialog.cancel());

                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            // A rating of 3 or more opens this package's store listing; anything
                            // lower just closes the dialog.
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                if (rating >= 3) {
                                    String appId = getApplicationContext().getPackageName();
                                    try {
                                        // Started from the application context, which is why
                                        // FLAG_ACTIVITY_NEW_TASK is set.
                                        getApplicationContext().startActivity(
                                                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId))
                                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        // The flag is written only after startActivity returns, so
                                        // no installed handler means the prompt keeps returning.
                                        // commit writes synchronously.
                                        editor.putString("hi", "go");
                                        editor.commit();
                                    } catch (ActivityNotFoundException ignored) {
                                    }
                                    alertDialog.dismiss();
                                } else {
                                    alertDialog.dismiss();
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }

                }
            }.start();
        }
    }

    /**
     * Registers the receiver before any service request, so broadcasts from a restarted track
     * reach this screen.
     */
    private void setPlayerLocal() {
        setPlayer();
        isPlaying(PlayerService.isPlaying);
        // The service restarts when the name or the path differs from what it holds. If both
        // match, the current playback continues.
        if (!getNames.equals(PlayerService.setNamesServices) || !getPaths.equals(PlayerService.setPathsServices)) {
            // "stop" is sent first and "play" 500 ms later, which keeps the two requests apart.
            PlayerService.startAction(this, "stop", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The application context is used because the activity may already be
                    // finishing when the delayed request runs.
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

        // The play button gets the ghali2 tint and the sleep icon is tinted white, both drawn over
        // the source image.
        int colorInt = getResources().getColor(R.color.ghali2);
        play.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);

        int colorInt1 = getResources().getColor(R.color.white);
        sleep.setColorFilter(colorInt1, PorterDuff.Mode.SRC_ATOP);

        imageView_heart1 = findViewById(R.id.imageView_heart);
        // The heart spins continuously; the "play" and "pause" broadcasts resume and pause it.
        imageView_heart1.startAnimation(rotateAnimation);

        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.top);

        mSeekBar = findViewById(R.id.player_seekbar);

        sharedSettings = new SharedSettings(getApplicationContext());
        sharedSettings.setCheckSleepTime();
        // The alarm icon shows whether a sleep timer is stored as on; TrackTimerSleep and
        // CountDownDialog refresh it after each change.
        if (sharedSettings.getIsSleepTimeOn()) {
            sleep.setImageResource(R.drawable.ic_alarm_on);
        } else {
            sleep.setImageResource(R.drawable.ic_alarm_off);
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touches by the user are forwarded. Progress set by the "current_pos"
                // handler would otherwise echo back to the service as a seek.
                if (fromUser) {
                    // The progress is in the same units as the "total" the service sends. It goes
                    // out as a string "payload" on a local "seek_to" broadcast, which setPlayer
                    // does not subscribe to.
                    broadcastAction("seek_to", progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Shuffle and repeat are static flags on PlayerService, so they outlive this activity.
        // Only their "on" icons are set here.
        if (PlayerService.isRepeat) {
            repeat.setImageResource(R.drawable.repeat);
        }
        if (PlayerService.isRandom) {
            random.setImageResource(R.drawable.shuffle);
        }
        // The favourite icon shows whether the seven-part key of the current track is stored.
        if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition)) {
            fav.setImageResource(R.drawable.addfavourite_surat);
        } else {
            fav.setImageResource(R.drawable.removefavourite_surat);
        }
        if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition)) {
            fav.setImageResource(R.drawable.addfavourite_surat);
        } else {
            fav.setImageResource(R.drawable.removefavourite_surat);
        }

        // getNames4 holds a drawable resource id as a decimal string; a non-number throws
        // NumberFormatException.
        Title4.setImageResource(Integer.parseInt(getNames4));
        Title3.setText(getNames3);
        Title2.setText(getNames2);
        Title.setText(getNames);
        Title1.setText(getNames1);


        ItemsNames = Arrays.asList(RewayatHafs.surah);
        ItemsNames1 = Arrays.asList(RewayatHafs.AayatNumber);
        ItemsNames2 = Arrays.asList(RewayatHafs.surahEng);
        ItemsNames3 = Arrays.asList(RewayatHafs.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(RewayatHafs.RewayatHafss);

        setOnclickViews();
    }

    /**
     * Every button routes through onClick to setViewClick, which switches on the view id.
     */
    private void setOnclickViews() {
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
     * Reloads all favourite rows and scans them for one whose key equals the plain concatenation
     * of the six strings and the index. For example, "A", "7", "B", "C", "12", "p" and 3 give
     * "A7BC12p3". A null list returns false, and a match is not undone by later rows.
     */
    private boolean isAdded(String Album, String Album1, String Album2, String Album3, String Album4, String path, int position) {
        boolean found = false;
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
        if (PlayListArray1 != null) {
            for (int i = 0; i < PlayListArray1.size(); i++) {
                if (PlayListArray1.get(i).getNamePosition1().equals(Album + Album1 + Album2 + Album3 + Album4 + path + position)) {
                    found = true;
                }
            }
        }
        return found;
    }

    @Override
    public void onClick(View v) {
        setViewClick(v);
    }

    /**
     * The receiver hears only these nine actions. The "seek_to" broadcasts this screen sends are
     * not among them, so they are never handled here.
     */
    private void setPlayer() {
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
        // The action decides the update, and the optional "payload" extra carries its value, used
        // only for "current_pos".
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String value = intent.getStringExtra("payload");

            // "loaded" shows the pause icon unless the service reports being paused.
            if (action.equalsIgnoreCase("loaded")) {
                isPlaying(true);
            } else if (action.equalsIgnoreCase("error")) {
                // "error" shows a non-cancelable retry dialog over the player with the play icon
                // restored.
                isPlaying(false);

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(PlayerActivity.this);
                LayoutInflater inflater2 = getLayoutInflater();
                View alertLayout2 = inflater2.inflate(R.layout.include_failed2, null);
                alertDialogBuilder.setView(alertLayout2);
                // Not cancelable: the dialog closes only through refresh, or by finishing the
                // activity through colos_btn.
                alertDialogBuilder.setCancelable(false);
                dialog_wait = alertDialogBuilder.create();
                RelativeLayout btn_retry = alertLayout2.findViewById(R.id.colos_btn);
                final ProgressBar bar = alertLayout2.findViewById(R.id.progress_bar);
                Button btn = alertLayout2.findViewById(R.id.refresh);
                // Refresh retries the same track only when checkConnection passes. Otherwise the
                // spinner hides and the dialog stays open.
                btn.setOnClickListener(v -> {
                    bar.setVisibility(View.VISIBLE);
                    if (checkConnection()) {
                        dialog_wait.dismiss();
                        PlayerService.startAction(PlayerActivity.this, "play", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                    } else {
                        bar.setVisibility(View.GONE);
                    }
                });
                dialog_wait.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                btn_retry.setOnClickListener(v -> {
                    dialog_wait.dismiss();
                    finish();
                });
                // The dialog is not shown on a finishing activity, whose window can no longer host
                // it.
                if (!PlayerActivity.this.isFinishing()) {
                    dialog_wait.show();
                }
            } else if (action.equalsIgnoreCase("play")) {
                // The pause icon appears only if the service's static isPlaying flag confirms
                // playback; isPlaying also checks isPaused.
                if (PlayerService.isPlaying) {
                    isPlaying(true);
                }
                // The heart rotation resumes from the angle where it was paused.
                rotateAnimation.resume();
                rl_music_loading.setVisibility(View.VISIBLE);
                rl_music_loading.setVisibility(View.INVISIBLE);
            } else if (action.equalsIgnoreCase("pause")) {
                isPlaying(false);
                // The heart rotation freezes at its current angle until the next "play".
                rotateAnimation.pause();
                rl_music_loading.setVisibility(View.INVISIBLE);
                rl_music_loading.setVisibility(View.VISIBLE);
            } else if (action.equalsIgnoreCase("stop")) {
                // "stop" returns the bar and both labels to zero.
                isPlaying(false);
                resetSeekbarAndTime();
            } else if (action.equalsIgnoreCase("current_pos")) {
                // The payload is the current position and the "total" extra is the length. Both
                // are parsed as ints, and a bad number is caught and printed below.
                try {
                    if (value != null) {
                        int curent_pos = Integer.parseInt(value);
                        int total = Integer.valueOf(intent.getStringExtra("total"));
                        // A total of -100 leaves the bar and labels unchanged.
                        if (total != -100) {
                            mSeekBar.setMax(total);
                            mSeekBar.setProgress(curent_pos);
                            mSeekBar.setVisibility(View.VISIBLE);
                            // Both labels are formatted as seconds: a total of 3725 gives
                            // "01:02:05", and a position of 125 gives "02:05".
                            String ttime = getTimeFromSec(total);
                            String ptime = getTimeFromSec(curent_pos);

                            FullTime.setText(ttime);
                            CountTime.setText(ptime);
                        }
                    } else {
                        // A broadcast without a payload hides the seek bar.
                        mSeekBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("next")) {
                // Moves this screen's index to the next track. The button in setViewClick only
                // sends "next" to the service, and this handler is where the index changes.
                getNextTrack();
            } else if (action.equalsIgnoreCase("previous")) {
                getPreviousTrack();
            }
        }
    };

    /**
     * At the last index, length - 1, neither an advance nor a shuffle happens, and only updateInfo
     * runs. Otherwise the index moves up by one, or is drawn at random when shuffle is on, and
     * that entry of every array is sent to the service as "play".
     */
    private void getNextTrack() {
        try {
            if (getPosition < RewayatHafs.surah.length - 1) {
                if (PlayerService.isRandom) {
                    // Only the last assignment is kept, an index below Database.NameImage.length,
                    // so the other arrays must be at least that long for the lookups below.
                    getPosition = getRandom(RewayatHafs.surah.length);
                    getPosition = getRandom(RewayatHafs.AayatNumber.length);
                    getPosition = getRandom(RewayatHafs.surahEng.length);
                    getPosition = getRandom(RewayatHafs.madaniyamakiya.length);
                    getPosition = getRandom(Database.NameImage.length);
                } else {
                    getPosition++;
                }
                Log.d("motya", "counter next : " + getPosition);
                PlayerService.startAction(PlayerActivity.this, "play", RewayatHafs.surah[getPosition], RewayatHafs.AayatNumber[getPosition], RewayatHafs.surahEng[getPosition], RewayatHafs.madaniyamakiya[getPosition], Database.NameImage[getPosition], RewayatHafs.RewayatHafss[getPosition]);

            }
        } catch (Exception e) {
            // Out-of-range lookups and other failures are printed, and the titles are still
            // refreshed below.
            e.printStackTrace();
        }
        updateInfo();
    }

    /**
     * Mirror of getNextTrack. At index 0 nothing changes; otherwise the index moves down by one
     * or, with shuffle on, is drawn at random.
     */
    private void getPreviousTrack() {
        try {
            if (getPosition > 0) {
                if (PlayerService.isRandom) {
                    getPosition = getRandom(RewayatHafs.surah.length);
                    getPosition = getRandom(RewayatHafs.AayatNumber.length);
                    getPosition = getRandom(RewayatHafs.surahEng.length);
                    getPosition = getRandom(RewayatHafs.madaniyamakiya.length);
                    getPosition = getRandom(Database.NameImage.length);
                } else {
                    getPosition--;
                }
                Log.d("motya", "counter previous : " + getPosition);
                PlayerService.startAction(PlayerActivity.this, "play", RewayatHafs.surah[getPosition], RewayatHafs.AayatNumber[getPosition], RewayatHafs.surahEng[getPosition], RewayatHafs.madaniyamakiya[getPosition], Database.NameImage[getPosition], RewayatHafs.RewayatHafss[getPosition]);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInfo();
    }

    /**
     * After 500 ms, reads the track the service now holds from its static fields, so titles, image
     * and favourite icon follow the service rather than the arrays. getPosition is not read back
     * and keeps this screen's value for the favourite key.
     */
    private void updateInfo() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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

                if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition)) {
                    fav.setImageResource(R.drawable.addfavourite_surat);
                } else {
                    fav.setImageResource(R.drawable.removefavourite_surat);
                }
            }
        }, 500);
    }

    /**
     * Returns a value from 0 to n - 1; n must be positive.
     */
    private int getRandom(int n) {
        Random random = new Random();
        return random.nextInt(n);
    }

    /**
     * Opens a dialog with a seek bar from 1 to 120 minutes. Confirming stores the end time, sets
     * an exact alarm and updates the icon. The dialog can only be closed by its two buttons.
     */
    private void TrackTimerSleep() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(PlayerActivity.this);
        LayoutInflater inflater2 = getLayoutInflater();
        View alertLayout2 = inflater2.inflate(R.layout.dialogue_time, null);
        builder2.setView(alertLayout2);
        builder2.setCancelable(false);
        final TextView tv_min = alertLayout2.findViewById(R.id.txt_minutes);
        // Matches the seek bar's starting progress of 1; onSeeking keeps the label in step
        // afterwards.
        tv_min.setText("1 min");
        final FrameLayout frameLayout = alertLayout2.findViewById(R.id.frameLayout);

        final IndicatorSeekBar seekbar = IndicatorSeekBar.with(getApplicationContext())
                .min(1)
                .max(120)
                .progress(1)
                .thumbColor(getResources().getColor(R.color.dialogue_time_seek3))
                .indicatorColor(getResources().getColor(R.color.dialogue_time_seek1))
                .trackProgressColor(getResources().getColor(R.color.dialogue_time_seek2))
                .build();

        dialog = builder2.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The seek bar is built in code and added to the layout's frame before the dialog is
        // shown.
        frameLayout.addView(seekbar);
        dialog.show();
        final Button btmyes = alertLayout2.findViewById(R.id.btn_yes);
        btmyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen minutes are turned into an "hours:minutes" string for timeToMillis
                int pr = seekbar.getProgress();
                // For 75 minutes, pr / 60 gives "1" and pr % 60 gives "15", padded to "01:15",
                // which timeToMillis turns into 4 500 000 ms.
                String minutes = String.valueOf(pr / 60);
                String seconds = String.valueOf(pr % 60);

                String minutesdate = "";
                String secondsdate = "";
                if (minutes.length() == 1) {
                    minutesdate = "0" + minutes;
                } else {
                    minutesdate = minutes;
                }
                if (seconds.length() == 1) {
                    secondsdate = "0" + seconds;
                } else {
                    secondsdate = seconds;
                }
                String time = minutesdate + ":" + secondsdate;
                long after = timeToMillis(time);
                // The relative delay becomes an absolute wall-clock time, the form both the alarm
                // and SharedSettings expect.
                long after3 = after + System.currentTimeMillis();
                Random random = new Random();
                // A value from 0 to 99 stored with the end time.
                int min = random.nextInt(100);
                sharedSettings.setSleepTime(true, after3, min);
                Intent intent = new Intent(getApplicationContext(), SleepTimeReceiver.class);
                PendingIntent pendingIntent = null;
                // From Android 12 a PendingIntent must declare its mutability. FLAG_ONE_SHOT lets
                // it be sent only once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_ONE_SHOT);
                }
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP fires at that wall-clock time and wakes the device if it is asleep.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, after3, pendingIntent);

                if (sharedSettings.getIsSleepTimeOn()) {
                    sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    sleep.setImageResource(R.drawable.ic_alarm_off);
                }
                // An interstitial may follow, subject to the stored ad interval.
                adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());

                dialog.dismiss();
            }
        });

        final Button btmno = alertLayout2.findViewById(R.id.btn_no);
        btmno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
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

    /**
     * Shown when a sleep timer is already on: a live countdown to the stored end time, with yes to
     * cancel the timer and no to keep it.
     */
    private void CountDownDialog() {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(PlayerActivity.this);
        LayoutInflater inflater2 = getLayoutInflater();
        View alertLayout2 = inflater2.inflate(R.layout.dialogue_time_counter, null);
        builder2.setView(alertLayout2);
        builder2.setCancelable(false);
        dialog = builder2.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final TextView textView = alertLayout2.findViewById(R.id.countdown);
        final Button btn_yes = alertLayout2.findViewById(R.id.btn_yes);
        // Starts the once-a-second loop of setCountDownTime from the stored end time.
        setCountDownTime(textView, sharedSettings.getSleepTime());
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the PendingIntent with the same component, request code and flags as
                // TrackTimerSleep, so it refers to the scheduled alarm.
                Intent intent = new Intent(getApplicationContext(), SleepTimeReceiver.class);
                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
                } else{
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), PENDING_INDEX, intent, PendingIntent.FLAG_ONE_SHOT);
                }
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // Both the PendingIntent and the alarm are cancelled, and the stored state is
                // reset to off, so the icon below switches to the off image.
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);
                sharedSettings.setSleepTime(false, 0, 0);
                if (sharedSettings.getIsSleepTimeOn()) {
                    sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    sleep.setImageResource(R.drawable.ic_alarm_off);
                }
                dialog.dismiss();
            }
        });

        final Button btn_no = alertLayout2.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Renders the time left until time as hh:mm:ss and schedules itself again every second while
     * the sleep timer is on and its dialog is showing. For example, 3 725 000 ms shows "01:02:05".
     * Once the time has passed, the loop stops and the last text stays.
     */
    private void setCountDownTime(final TextView textView, long time) {
        // Milliseconds left; zero or less ends the loop without changing the text.
        long calculate = time - System.currentTimeMillis();
        if (calculate > 0) {
            long hr = TimeUnit.MILLISECONDS.toHours(calculate);
            // Minutes are what remains after whole hours. For 3 725 000 ms, 62 minutes minus 60
            // gives 2, and 3725 seconds minus 3720 gives 5 seconds.
            long min = TimeUnit.MILLISECONDS.toMinutes(calculate) - (TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(calculate)));
            long sec = TimeUnit.MILLISECONDS.toSeconds(calculate) - (TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(calculate)));
            String format = String.format("%02d:%02d:%02d", hr, min, sec);
            textView.setText(format);
            new Handler().postDelayed(() -> {
                // The loop stops once the timer is cancelled or the dialog's view leaves the
                // window.
                if (sharedSettings.getIsSleepTimeOn() && textView.isAttachedToWindow()) {
                    setCountDownTime(textView, sharedSettings.getSleepTime());
                }
            }, 1000);
        }
    }

    /**
     * Reads two numbers as hours and minutes and returns their total in ms. A string that matches
     * neither pattern returns 0.
     */
    public long timeToMillis(String str) {
        long millis = 0;
        Matcher matcher;
        Pattern pattern = null;
        // For a string such as "01:15" the second pattern is used, and its '.' matches the colon.
        if (str.contains("\\:")) {
            pattern = Pattern.compile("(\\d+):(\\d+)");
        } else {
            pattern = Pattern.compile("(\\d+).(\\d+)");
        }
        matcher = pattern.matcher(str);
        if (matcher.matches()) {
            // For "01:15": 1 × 3 600 000 + 15 × 60 000 = 4 500 000 ms.
            millis = Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L + Integer.parseInt(matcher.group(2)) * 60 * 1000;
        }
        return millis;
    }

    /**
     * Shows the pause icon and hides relative_pause only while playing and not paused in the
     * service. Every other case shows the play icon with relative_pause visible.
     */
    private void isPlaying(boolean playing) {
        if (playing && !PlayerService.isPaused) {
            play.setImageResource(R.drawable.ic_pause_white);
            relative_pause.setVisibility(View.GONE);
        } else {
            play.setImageResource(R.drawable.ic_play_arrow_white);
            relative_pause.setVisibility(View.VISIBLE);
        }
    }

    private void resetSeekbarAndTime() {
        mSeekBar.setProgress(0);
        FullTime.setText("00:00");
        CountTime.setText("00:00");
        isPlaying(false);
    }

    /**
     * Sent through LocalBroadcastManager, so it stays inside this app and carries the same
     * "payload" extra the receiver reads.
     */
    private void broadcastAction(String action, String payload) {
        Intent intent = new Intent(action);
        intent.putExtra("payload", payload);
        mLocal.sendBroadcast(intent);
    }

    /**
     * Formats whole seconds as mm:ss, or hh:mm:ss from one hour up. For example, 125 gives "02:05"
     * and 3725 gives "01:02:05". The three fields are overwritten on each call.
     */
    public String getTimeFromSec(int s) {
        hours = s / (60 * 60);
        minutes = (s % (60 * 60)) / 60;
        seconds = s % 60;
        String tmp;
        if (hours == 0) {
            tmp = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            tmp = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
        return tmp;
    }

    /**
     * Replaces any previous animation with a linear, endlessly repeating full turn about the
     * view's centre. Each turn lasts Config.rotateSpeed ms.
     */
    public void newRotateAnim() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        rotateAnimation = new PausableRotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(Config.rotateSpeed);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Next and previous only send a request to the service with the current fields; this screen's
     * index changes when the matching broadcast arrives.
     */
    private void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                Utils.setAnimationViews(next);
                PlayerService.startAction(this, "next", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                break;
            case R.id.playe_btn:
                Utils.setAnimationViews(play);
                // Toggles on the service's isPaused flag, not on the icon shown.
                if (!PlayerService.isPaused) {
                    PlayerService.startAction(PlayerActivity.this, "pause", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                } else {
                    PlayerService.startAction(this, "play", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                }
                break;
            case R.id.previous_btn:
                Utils.setAnimationViews(previous);
                PlayerService.startAction(PlayerActivity.this, "previous", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                break;
            case R.id.random_btn:
                Utils.setAnimationViews(random);
                // The icon shows the new state, and the static flag is flipped after it. Because
                // the flag is shared, the service sees the change at once.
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
                // With a timer on, the countdown dialog opens; otherwise the setup dialog opens.
                if (sharedSettings.getIsSleepTimeOn()) {
                    CountDownDialog();
                } else {
                    TrackTimerSleep();
                }
                break;
            case R.id.unfav:
                Utils.setAnimationViews(fav);
                // Toggles the stored favourite for the current seven-part key and reloads the
                // cached rows. An interstitial may follow only on an add.
                if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition)) {
                    fav.setImageResource(R.drawable.removefavourite_surat);
                    db_helper1.deleteChanson1(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition);
                    PlayListArray1 = db_helper1.getAllPlaylistRows1();
                    Toast.makeText(getApplicationContext(), "تم حدف : " + getNames + " من المفضلة", Toast.LENGTH_SHORT).show();
                } else {
                    fav.setImageResource(R.drawable.addfavourite_surat);
                    db_helper1.addChansonToPlaylist1(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition);
                    PlayListArray1 = db_helper1.getAllPlaylistRows1();
                    Toast.makeText(getApplicationContext(), "تمت إضافة : " + getNames + " إلى المفضلة", Toast.LENGTH_SHORT).show();
                    adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                }
                break;
        }
    }

    /**
     * Any active network of type Wi-Fi or mobile counts without a connected check. Other types
     * must be connected or connecting. No active network returns false.
     */
    private boolean checkConnection() {
        ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = conn.getActiveNetworkInfo();
        if (netinfo != null) {
            if (netinfo.getType() == ConnectivityManager.TYPE_WIFI)
                return true;
            if (netinfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
            if (netinfo != null && netinfo.isConnectedOrConnecting())
                return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the player menu, whose share item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, which leads to onDestroy's release of the receiver and timer.
        // The share item passes the application context to Utils.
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
        // The receiver is released and any rating timer stopped when leaving by Back.
        super.onBackPressed();
        if (mLocal != null) {
            mLocal.unregisterReceiver(mBroadcastReceiver);
        }
        if (is_timer_run) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is told of each pause and resume so its ads follow the activity lifecycle.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the favourites helper and reloads its rows, so changes made on other screens are
        // seen.
        Constant.is_app_open = false;
        IronSource.onResume(this);
        db_helper1 = new DB_HelperFv(this);
        PlayListArray1 = db_helper1.getAllPlaylistRows1();
    }

    @Override
    protected void onDestroy() {
        Constant.is_app_open = false;
        // Left by Up, the failed dialog's close button or the system: release what
        // onBackPressed releases.
        mLocal.unregisterReceiver(mBroadcastReceiver);
        if (is_timer_run) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
