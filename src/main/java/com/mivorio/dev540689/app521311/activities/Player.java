/*
 * Runs the playback screen for a list of tracks whose title fields, image resource id and audio
 * path arrive as Intent extras. Playback itself lives in PlayerService, which this activity drives
 * through PlayerService.startAction and whose static fields (isPlaying, isPaused, isRandom,
 * isRepeat and the current names and path) it reads directly. The service reports back through
 * LocalBroadcastManager actions that mBroadcastReceiver turns into button icons, seek bar
 * progress, elapsed and total times and track changes. The screen also keeps a favourites playlist
 * in DB_Helper, schedules or cancels a sleep alarm through AlarmManager and SharedSettings, and
 * can show a delayed rating prompt.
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
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mivorio.dev540689.app521311.DB_Helper;
import com.mivorio.dev540689.app521311.DataList;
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

public class Player extends AppCompatActivity implements View.OnClickListener {
    /**
     * Local broadcast channel shared both ways: it receives the service's status actions and
     * carries seek_to requests out, so it must be set before setPlayerLocal registers the
     * receiver.
     */
    private LocalBroadcastManager mLocal = null;

    private IntentFilter mIntentFilter;
    private ImageView fav, play, repeat, next, previous, random, AnimationTrack, Title4, imageView_heart1;
    private TextView Title, Title1, Title2, Title3, CountTime, FullTime;
    private RelativeLayout img1, rl_music_loading;
    private SeekBar mSeekBar;
    private ImageView sleep;
    /**
     * Scratch fields written by getTimeFromSec on every call; they hold only the last value
     * formatted.
     */
    private int seconds;
    private int minutes;
    private int hours;

    PausableRotateAnimation rotateAnimation;
    private RelativeLayout relative_pause;

    Animation top, bottom;
    /**
     * Views over the static track arrays, filled in initializeViews; index i in each one describes
     * the same track.
     */
    List<String> ItemsNames, ItemsNames1, ItemsNames2, ItemsNames3, ItemsNames4, ItemsPaths;
    DB_Helper db_helper;

    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * Intent extra keys the launching screen must fill. names1 and paths1 must be present because
     * setPlayerLocal calls equals on them, and names41 must be a decimal drawable resource id
     * because initializeViews parses it with Integer.parseInt.
     */
    public static final String mItemsNames = "names1";
    public static final String mItemsNames1 = "names11";
    public static final String mItemsNames2 = "names21";
    public static final String mItemsNames3 = "names31";
    public static final String mItemsNames4 = "names41";
    public static final String mItemsPaths = "paths1";
    public final static String mPosition = "position1";
    private String getNames, getNames1, getNames2, getNames3, getNames4, getPaths;
    private int getPosition;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    /**
     * Fixed request code shared by the alarm set in TrackTimerSleep and the one rebuilt in
     * CountDownDialog. With the same target class and the same code, the two PendingIntents match,
     * so the cancel reaches the scheduled alarm.
     */
    private final int PENDING_INDEX = 99;
    ArrayList<DataList> PlayListArray;
    AdsPref adsPref;
    AdNetwork adNetwork;
    private SharedSettings sharedSettings;
    private AlertDialog dialog;
    Tools tools;
    CountDownTimer countDownTimer;
    /**
     * True only once rate has created countDownTimer, which stays null when the rating delay is 0,
     * so onBackPressed and onDestroy check this before cancelling.
     */
    boolean is_timer_run;
    SharedPref sharedPref;

    /**
     * The order of steps matters. newRotateAnim must run before initializeViews because
     * initializeViews starts the animation on the heart view. mLocal must exist before
     * setPlayerLocal registers the receiver. db_helper must exist before initializeViews runs
     * isAdded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adsPref = new AdsPref(Player.this);
        sharedPref = new SharedPref(Player.this);

        // The StartApp SDK is initialised only when ads are on and the configured type is "star";
        // other ad types go through AdNetwork below.
        if (adsPref.getAdStatus().equals("on") && adsPref.getAdType().equals("star")) {
            StartAppSDK.init(this, adsPref.getStartappAppID(), false);
            StartAppSDK.setTestAdsEnabled(false);
        }

        setContentView(R.layout.player);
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
            TextView textView = findViewById(R.id.toolbar_title);
            textView.setText(R.string.button_start);
        }
        Config.status_app = "off";

        getNames = getIntent().getStringExtra(mItemsNames);
        getNames1 = getIntent().getStringExtra(mItemsNames1);
        getNames2 = getIntent().getStringExtra(mItemsNames2);
        getNames3 = getIntent().getStringExtra(mItemsNames3);
        getNames4 = getIntent().getStringExtra(mItemsNames4);
        getPaths = getIntent().getStringExtra(mItemsPaths);
        // Falls back to 0 when no position extra is given, which getNextTrack and getPreviousTrack
        // then use as the current index.
        getPosition = getIntent().getIntExtra(mPosition, 0);
        Log.d("motya", "Position comming is : " + getPosition);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        mLocal = LocalBroadcastManager.getInstance(this);

        db_helper = new DB_Helper(this);
        PlayListArray = db_helper.getAllPlaylistRows();

        initializeViews();
        setPlayerLocal();

        // The "hi" flag becomes "go" only after a rating of 3 or more opens the store page. Until
        // then, every creation of this screen schedules the prompt again.
        if (!sharedpreferences.getString("hi", "no").equals("go")) {
            rate();
        }
    }

    /**
     * Waits sharedPref.getrate() seconds and then shows the rating dialog. For example, a value of
     * 30 gives a 30000 ms timer with one-second ticks that do nothing. A value of 0 skips the
     * timer entirely and leaves is_timer_run false.
     */
    public void rate() {
        if (sharedPref.getrate() != 0) {
            int time = sharedPref.getrate() * 1000;
            is_timer_run = true;
            countDownTimer = new CountDownTimer(time, 1000) {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // Any exception while inflating or showing the dialog is caught and dropped,
                    // so the timer ends without a prompt.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Player.this);
                        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_saved, null);
                        RatingBar ratingBar = viewDialog.findViewById(R.id.ratingbar);
                        builder.setView(viewDialog);
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        viewDialog.findViewById(R.id.never).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.cancel();
                            }
                        });

                        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                                // A rating of 3 or more opens the Play Store page for this package
                                // and then closes the dialog. FLAG_ACTIVITY_NEW_TASK is needed
                                // because the start goes through the application context, not the
                                // activity.
                                if (rating >= 3) {
                                    String link = getApplicationContext().getPackageName();
                                    try {
                                        getApplicationContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                                + link)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        // The flag is written only when startActivity did not
                                        // throw. If no activity handles the link, the prompt is
                                        // scheduled again next time.
                                        editor.putString("hi", "go");
                                        editor.commit();
                                    } catch (ActivityNotFoundException e) {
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
     * Registers the receiver first so that no status broadcast is missed, then syncs the play
     * button with the service's static isPlaying.
     */
    private void setPlayerLocal() {
        setPlayer();
        isPlaying(PlayerService.isPlaying);
        // The service is restarted when the names or the path differ from what it is playing.
        // Reopening the current track leaves playback running.
        if (!getNames.equals(PlayerService.setNamesServices) || !getPaths.equals(PlayerService.setPathsServices)) {
            // Sends stop now and play 500 ms later through a main-thread Handler, both carrying
            // this screen's track fields so the service switches to the requested track.
            PlayerService.startAction(Player.this, "stop", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayerService.startAction(getApplicationContext(), "play", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                }
            }, 500);
        }
    }

    /**
     * Binds every view, colours the buttons, attaches listeners and fills the title area from the
     * Intent extras. It reads rotateAnimation, db_helper and the get* fields, so it must run after
     * newRotateAnim and after those are set in onCreate.
     */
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

        int accentColor = getResources().getColor(R.color.ghali2);
        play.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

        int whiteColor = getResources().getColor(R.color.white);
        sleep.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);

        imageView_heart1 = findViewById(R.id.imageView_heart);
        imageView_heart1.startAnimation(rotateAnimation);

        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.top);
        mSeekBar = findViewById(R.id.player_seekbar);
        sharedSettings = new SharedSettings(getApplicationContext());
        // Refreshes the stored sleep state before it is read, so the alarm icon shows on or off
        // according to getIsSleepTimeOn.
        sharedSettings.setCheckSleepTime();
        if (sharedSettings.getIsSleepTimeOn()) {
            sleep.setImageResource(R.drawable.ic_alarm_on);
        } else {
            sleep.setImageResource(R.drawable.ic_alarm_off);
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user send seek_to. Progress set from current_pos broadcasts
                // arrives with fromUser false, so service updates never echo back as seeks.
                if (fromUser) {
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

        // The icons are changed here only when the shared flag is on; setViewClick flips both the
        // icon and the flag afterwards.
        if (PlayerService.isRepeat) {
            repeat.setImageResource(R.drawable.repeat);
        }

        if (PlayerService.isRandom) {
            random.setImageResource(R.drawable.shuffle);
        }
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
        // Throws NumberFormatException when the extra is not an integer string, or when it is
        // missing.
        Title4.setImageResource(Integer.parseInt(getNames4));
        Title3.setText(getNames3);
        Title2.setText(getNames2);
        Title.setText(getNames);
        Title1.setText(getNames1);
        // These lists mirror the static arrays; getNextTrack and getPreviousTrack index the arrays
        // themselves with the same position.
        ItemsNames = Arrays.asList(RewayatHafs.surah);
        ItemsNames1 = Arrays.asList(RewayatHafs.AayatNumber);
        ItemsNames2 = Arrays.asList(RewayatHafs.surahEng);
        ItemsNames3 = Arrays.asList(RewayatHafs.madaniyamakiya);
        ItemsNames4 = Arrays.asList(Database.NameImage);
        ItemsPaths = Arrays.asList(RewayatHafs.AUDIOAMR);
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
        img1.setAnimation(top);
    }

    // A track is a favourite when a playlist row's key equals all its fields concatenated.
    private boolean isAdded(String Album, String Album1, String Album2, String Album3, String Album4, String path, int position) {
        // Reloads the rows on each call so the result reflects adds and deletes made in
        // setViewClick. The loop scans all rows without stopping early. For example, fields "A",
        // "1", "B", "C", "7", path "p" and position 2 are compared against the key "A1BC7p2".
        PlayListArray = db_helper.getAllPlaylistRows();

        boolean isAdded = false;
        if (PlayListArray != null) {
            for (int i = 0; i < PlayListArray.size(); i++) {
                if (PlayListArray.get(i).getNamePosition().equals(Album + Album1 + Album2 + Album3 + Album4 + path + position)) {
                    isAdded = true;
                }
            }
        }

        return isAdded;
    }

    @Override
    public void onClick(View v) {
        // All seven clickable views share this listener and are routed by id in setViewClick.
        setViewClick(v);
    }

    private void setPlayer() {
        // The receiver hears only the actions added here. Anything else the service broadcasts is
        // filtered out before onReceive.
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
            String action = "";
            String payload = "";
            action = intent.getAction();
            // Payload may be null; only the current_pos branch reads it, and it treats null as
            // "hide the seek bar".
            payload = intent.getStringExtra("payload");

            if (action.equalsIgnoreCase("loaded")) {
                isPlaying(true);
            } else if (action.equalsIgnoreCase("error")) {
                isPlaying(false);
            } else if (action.equalsIgnoreCase("play")) {
                // Shows the pause icon only when the service also reports isPlaying; the disc
                // rotation resumes either way.
                if (PlayerService.isPlaying) {
                    isPlaying(true);
                }
                rotateAnimation.resume();
                rl_music_loading.setVisibility(View.VISIBLE);
                rl_music_loading.setVisibility(View.INVISIBLE);
            } else if (action.equalsIgnoreCase("pause")) {
                // Pause freezes the rotation in place through PausableRotateAnimation instead of
                // cancelling it, so resume continues from the same angle.
                isPlaying(false);
                rotateAnimation.pause();
                rl_music_loading.setVisibility(View.INVISIBLE);
                rl_music_loading.setVisibility(View.VISIBLE);
            } else if (action.equalsIgnoreCase("stop")) {
                // Stop zeroes the seek bar and both time labels through resetSeekbarAndTime.
                isPlaying(false);
                resetSeekbarAndTime();
            } else if (action.equalsIgnoreCase("current_pos")) {
                try {
                    if (payload != null) {
                        // Payload is the current position and the "total" extra the length, both
                        // in the seconds unit that getTimeFromSec formats. For example, total 3725
                        // and position 65 show "01:02:05" and "01:05". A total of -100 skips the
                        // update, and a missing or non-numeric value throws, which is caught
                        // below.
                        int current_pos = Integer.parseInt(payload);
                        int max = Integer.valueOf(intent.getStringExtra("total"));
                        if (max != -100) {
                            mSeekBar.setMax(max);
                            mSeekBar.setProgress(current_pos);
                            mSeekBar.setVisibility(View.VISIBLE);
                            String Time = getTimeFromSec(max);
                            String currentTime = getTimeFromSec(current_pos);
                            FullTime.setText(Time);
                            CountTime.setText(currentTime);
                        }
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase("next")) {
                // A next or previous broadcast from the service makes this screen pick the
                // neighbouring track itself and send an explicit play for it.
                getNextTrack();
            } else if (action.equalsIgnoreCase("previous")) {
                getPreviousTrack();
            }
        }
    };

    /**
     * Moves the position forward by one, or picks a random one in shuffle mode, then sends play
     * with that index into every track array. At the last index nothing is sent, but updateInfo
     * still refreshes the labels from the service.
     */
    private void getNextTrack() {
        try {
            if (getPosition < (RewayatHafs.surah.length - 1)) {
                if (PlayerService.isRandom) {
                    // In shuffle mode the kept position is the last draw, which lies below
                    // Database.NameImage.length; the earlier assignments are overwritten.
                    getPosition = getRandom(RewayatHafs.surah.length);
                    getPosition = getRandom(RewayatHafs.AayatNumber.length);
                    getPosition = getRandom(RewayatHafs.surahEng.length);
                    getPosition = getRandom(RewayatHafs.madaniyamakiya.length);
                    getPosition = getRandom(Database.NameImage.length);
                } else {
                    // For example, position 5 becomes 6, and the service gets surah[6],
                    // AayatNumber[6] and the other fields at index 6.
                    getPosition++;
                }
                Log.d("motya", "counter next : " + getPosition);
                PlayerService.startAction(Player.this, "play", RewayatHafs.surah[getPosition], RewayatHafs.AayatNumber[getPosition], RewayatHafs.surahEng[getPosition], RewayatHafs.madaniyamakiya[getPosition], Database.NameImage[getPosition], RewayatHafs.AUDIOAMR[getPosition]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInfo();
    }

    /**
     * Mirror of getNextTrack. It steps back by one, or picks a random position in shuffle mode,
     * and does nothing at position 0 apart from the delayed updateInfo.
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
                PlayerService.startAction(Player.this, "play", RewayatHafs.surah[getPosition], RewayatHafs.AayatNumber[getPosition], RewayatHafs.surahEng[getPosition], RewayatHafs.madaniyamakiya[getPosition], Database.NameImage[getPosition], RewayatHafs.AUDIOAMR[getPosition]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateInfo();
    }

    /**
     * After 500 ms, copies the service's current track fields back into this screen and redraws
     * the titles, image and favourite icon. getPosition itself is not read from the service; it
     * keeps the value this screen computed.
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

                // The image field must parse as an integer resource id here as well, or this
                // posted task throws on the main thread.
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
     * Returns a value from 0 to length minus 1. Random.nextInt rejects a length of 0 or less with
     * IllegalArgumentException.
     */
    private int getRandom(int length) {
        Random rand = new Random();
        return rand.nextInt(length);
    }

    /**
     * Shows a picker for the sleep timer from 1 to 120 minutes and, on confirm, stores the
     * deadline and schedules SleepTimeReceiver at that wall-clock time. The seek bar is built in
     * code and added to the dialog's FrameLayout.
     */
    private void TrackTimerSleep() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Player.this);
        View viewDialog = getLayoutInflater().inflate(R.layout.dialogue_time, null);
        builder.setView(viewDialog);
        builder.setCancelable(false);

        TextView tv_min = viewDialog.findViewById(R.id.txt_minutes);
        tv_min.setText("1 min");
        FrameLayout frameLayout = viewDialog.findViewById(R.id.frameLayout);

        IndicatorSeekBar seekbar = IndicatorSeekBar.with(getApplicationContext())
                .min(1)
                .max(120)
                .progress(1)
                .thumbColor(getResources().getColor(R.color.dialogue_time_seek3))
                .indicatorColor(getResources().getColor(R.color.dialogue_time_seek1))
                .trackProgressColor(getResources().getColor(R.color.dialogue_time_seek2))
                .build();
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        frameLayout.addView(seekbar);
        dialog.show();
        Button btn_yes = viewDialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is 1 to 120 minutes, split into whole hours and leftover minutes for
                // timeToMillis. Example: 90 gives "01" and "30", which becomes 5400000 ms.
                String selectedMin = String.valueOf(seekbar.getProgress() / 60);
                String selectedSec = String.valueOf(seekbar.getProgress() % 60);
                if (selectedMin.length() == 1) {
                    selectedMin = "0" + selectedMin;
                }
                if (selectedSec.length() == 1) {
                    selectedSec = "0" + selectedSec;
                }
                String time = selectedMin + ":" + selectedSec;

                // Converts the relative delay into an absolute wall-clock deadline in
                // milliseconds. That deadline is what setCountDownTime later counts down to.
                long l = timeToMillis(time) + System.currentTimeMillis();
                // A random code from 0 to 99 is stored with the deadline in sharedSettings; the
                // PendingIntent itself always uses PENDING_INDEX.
                int requestCode = new Random().nextInt(100);

                sharedSettings.setSleepTime(true, l, requestCode);

                Intent intent = new Intent(getApplicationContext(), SleepTimeReceiver.class);

                PendingIntent pendingIntent = null;
                // From Android 12 (API level 31) a PendingIntent must state its mutability
                // explicitly, so FLAG_MUTABLE is added only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(
                            getApplicationContext(), PENDING_INDEX, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
                    );
                } else {
                    pendingIntent = PendingIntent.getBroadcast(
                            getApplicationContext(), PENDING_INDEX, intent,
                            PendingIntent.FLAG_ONE_SHOT
                    );
                }

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // The RTC_WAKEUP alarm fires at the absolute time l and may wake the device to
                // deliver the broadcast.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, l, pendingIntent);

                // The icon is read back from the settings just written, so it turns on once
                // setSleepTime(true, …) has taken effect.
                if (sharedSettings.getIsSleepTimeOn()) {
                    sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    sleep.setImageResource(R.drawable.ic_alarm_off);
                }

                // The interstitial request goes through AdNetwork with the configured interval
                // before the dialog closes.
                adNetwork.showInterstitialAdNetwork(1, adsPref.getInterstitialAdInterval());
                dialog.dismiss();
            }
        });
        Button btn_no = viewDialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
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
     * Shown instead of the picker when a sleep timer is already on. It displays the time left and,
     * on confirm, cancels the alarm and clears the stored state.
     */
    private void CountDownDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Player.this);
        View viewDialog = getLayoutInflater().inflate(R.layout.dialogue_time_counter, null);
        builder.setView(viewDialog);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tv_countdown = viewDialog.findViewById(R.id.countdown);
        Button btn_yes = viewDialog.findViewById(R.id.btn_yes);

        setCountDownTime(tv_countdown, sharedSettings.getSleepTime());
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds a PendingIntent equal to the one scheduled: same receiver class, same
                // PENDING_INDEX and the same flags for this OS version. Without that match the
                // alarm would not be found.
                Intent intent = new Intent(getApplicationContext(), SleepTimeReceiver.class);
                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(
                            getApplicationContext(), PENDING_INDEX, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE
                    );
                } else {
                    pendingIntent = PendingIntent.getBroadcast(
                            getApplicationContext(), PENDING_INDEX, intent,
                            PendingIntent.FLAG_ONE_SHOT
                    );
                }
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                // Cancels the PendingIntent itself and removes the matching alarm from
                // AlarmManager.
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);

                // Clearing the stored state also ends the one-second loop in setCountDownTime,
                // which checks getIsSleepTimeOn before rescheduling.
                sharedSettings.setSleepTime(false, 0, 0);
                if (sharedSettings.getIsSleepTimeOn()) {
                    sleep.setImageResource(R.drawable.ic_alarm_on);
                } else {
                    sleep.setImageResource(R.drawable.ic_alarm_off);
                }
                dialog.dismiss();
            }
        });

        Button btn_no = viewDialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Formats the time left as hours, minutes and seconds. For example, 3725000 ms left gives
     * "01:02:05". When the deadline has passed (l is 0 or less), the label is left as is and no
     * further update is posted.
     */
    private void setCountDownTime(TextView tv_countdown, long sleepTime) {
        long l = sleepTime - System.currentTimeMillis();

        if (l > 0) {
            String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(l),
                    TimeUnit.MILLISECONDS.toMinutes(l) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(l) % TimeUnit.MINUTES.toSeconds(1));

            tv_countdown.setText(time);

            // The method reschedules itself every second, but only while the sleep timer is still
            // on and its dialog is showing. Cancelling the timer or closing the dialog ends the
            // loop.
            new Handler().postDelayed(() -> {
                if (sharedSettings.getIsSleepTimeOn() && tv_countdown.isAttachedToWindow()) {
                    setCountDownTime(tv_countdown, sharedSettings.getSleepTime());
                }
            }, 1000);
        }
    }

    // Converts an "hours:minutes" string into milliseconds.
    public long timeToMillis(String timeStr) {
        long millis = 0;
        Pattern pattern = null;
        String timeRegex = "";

        // This branch tests for a backslash followed by a colon. The strings built in
        // TrackTimerSleep hold no backslash, so they go to the second pattern, where the dot
        // accepts any single character between the two digit groups.
        if (timeStr.contains("\\:")) {
            timeRegex = "(\\d+):(\\d+)";
            pattern = Pattern.compile(timeRegex);
        } else {
            timeRegex = "(\\d+).(\\d+)";
            pattern = Pattern.compile(timeRegex);
        }

        Matcher matcher = pattern.matcher(timeStr);
        if (matcher.matches()) {
            millis = Integer.parseInt(matcher.group(1)) * 60L * 60L * 1000L;
            millis += Integer.parseInt(matcher.group(2)) * 60 * 1000;
        }

        return millis;
    }

    /**
     * Shows the pause icon only when the caller reports playing and the service is not paused. In
     * every other case it shows the play icon and makes the relative_pause overlay visible.
     */
    private void isPlaying(boolean play1) {
        if (play1 && !PlayerService.isPaused) {
            play.setImageResource(R.drawable.ic_pause_white);
            relative_pause.setVisibility(View.GONE);
        } else {
            play.setImageResource(R.drawable.ic_play_arrow_white);
            relative_pause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the bar and both labels to zero, then forces the play icon through isPlaying(false).
     */
    private void resetSeekbarAndTime() {
        mSeekBar.setProgress(0);
        FullTime.setText("00:00");
        CountTime.setText("00:00");
        isPlaying(false);
    }

    /**
     * Sends the action with a string payload over the in-process LocalBroadcastManager, which
     * delivers it only to receivers registered in this app process.
     */
    private void broadcastAction(String action, String payload) {
        Intent intent = new Intent(action);
        intent.putExtra("payload", payload);
        mLocal.sendBroadcast(intent);
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and drops the hour field when it
     * is zero. For example, 3725 gives "01:02:05" and 65 gives "01:05".
     */
    public String getTimeFromSec(int max) {
        hours = max / 3600;
        minutes = (max % 3600) / 60;
        seconds = max % 60;

        if (hours == 0) {
            return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        } else {
            return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }
    }

    /**
     * Cancels any previous animation and builds a new one: a full 360° turn around the view's
     * centre every Config.rotateSpeed ms, linear and repeating without end.
     */
    public void newRotateAnim() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        rotateAnimation = new PausableRotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(Config.rotateSpeed);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * Dispatches each button by id. Play and pause ask the service to act on the current fields;
     * the icon follows later, when the service broadcasts play or pause back.
     */
    private void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.playe_btn:
                Utils.setAnimationViews(play);
                int accentColor = getResources().getColor(R.color.ghali2);
                play.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

                // The choice depends on the service's isPaused, not on the icon shown, so the two
                // stay consistent even when the screen opens on a track that is already playing.
                if (!PlayerService.isPaused) {
                    PlayerService.startAction(Player.this, "pause", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                } else {
                    PlayerService.startAction(Player.this, "play", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                }
                break;

            case R.id.next_btn:
                Utils.setAnimationViews(next);
                PlayerService.startAction(Player.this, "next", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                break;
            case R.id.previous_btn:
                Utils.setAnimationViews(previous);
                PlayerService.startAction(Player.this, "previous", getNames, getNames1, getNames2, getNames3, getNames4, getPaths);
                break;
            case R.id.random_btn:
                Utils.setAnimationViews(random);
                // The icon is set from the old flag value before the flip, so it shows the new
                // state. For example, shuffle going from on to off shows shuffle_off.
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
            // Toggles the current track in the favourites table, using the same field and position
            // key that isAdded compares, then reloads the row list.
            case R.id.unfav:
                Utils.setAnimationViews(fav);
                if (isAdded(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition)) {
                    fav.setImageResource(R.drawable.removefavourite_surat);
                    db_helper.deleteChanson(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition);
                    PlayListArray = db_helper.getAllPlaylistRows();
                    Toast.makeText(getApplicationContext(), "تم حدف : " + getNames + " من المفضلة", Toast.LENGTH_SHORT).show();
                } else {
                    fav.setImageResource(R.drawable.addfavourite_surat);
                    db_helper.addChansonToPlaylist(getNames, getNames1, getNames2, getNames3, getNames4, getPaths, getPosition);
                    PlayListArray = db_helper.getAllPlaylistRows();
                    Toast.makeText(getApplicationContext(), "تمت إضافة : " + getNames + " إلى المفضلة", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.selping:
                Utils.setAnimationViews(sleep);
                // With a timer already running, this opens the countdown and cancel dialog;
                // otherwise it opens the picker that creates a new timer.
                if (sharedSettings.getIsSleepTimeOn()) {
                    CountDownDialog();
                } else {
                    TrackTimerSleep();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_palyer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; the receiver and the rating timer are then released in
        // onDestroy.
        switch (item.getItemId()) {
            case (android.R.id.home):
                finish();

                break;
        }

        // The share item hands off to Utils.setShareApplication with the application context.
        if (item.getItemId() == R.id.sher) {
            Utils.setShareApplication(getApplicationContext());
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the receiver and stops any pending rating prompt when the user backs out.
     */
    @Override
    public void onBackPressed() {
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
        IronSource.onPause(this);
    }

    /**
     * Marks the app as no longer in its opening phase, the reverse of the flag set in onCreate. It
     * also rebuilds the helper and reloads the playlist rows, so favourites changed on other
     * screens are picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        Constant.is_app_open = false;
        db_helper = new DB_Helper(this);
        PlayListArray = db_helper.getAllPlaylistRows();
    }

    @Override
    protected void onDestroy() {
        // Left by Up or by the system: release what onBackPressed releases.
        mLocal.unregisterReceiver(mBroadcastReceiver);
        // The same is_timer_run guard as onBackPressed, since countDownTimer is null when no
        // rating delay was configured.
        if (is_timer_run) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
