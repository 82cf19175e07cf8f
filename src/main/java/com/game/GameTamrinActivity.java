/*
 * Runs a timed two-half practice quiz. A question list fetched from ApiService is shown one item
 * at a time, and each of four shoot buttons submits its option index, scoring a goal when that
 * index equals Answer. timer1 counts down the first 60 s. A handler post at 60 s starts timer3 for
 * the second 60 s, and its end adds balls to MainGameActivity's static counters and shows the end
 * dialog. onClick and GetQuiz work as a pair: each shot disables the buttons and advances
 * CountQuiz, and GetQuiz enables them again once the next question is on screen. The shared
 * dialogae dialog serves the wait messages at 6 and 12 shots, the not-enough-balls message and the
 * leave prompt.
 */
package com.game;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The four shoot buttons send their clicks to onClick, which reads each button's integer tag (0 to
 * 3). The auto-shoot panel has its own listener instead.
 */
public class GameTamrinActivity extends AppCompatActivity implements View.OnClickListener{
    LinearLayout ll1, ll2, ll3, ll4;
    TextView btnOne, btnTwo, btnTheree, btnFour;
    private TextView tvQuestion;
    Button ShootOne, ShootTwo, ShootThree, ShootFour;
    private MediaPlayer mediaPlayer, mediaPlayerBack;
    /**
     * Used only by the logarithmic volume formula in SetupViews to set the looping background
     * track's level.
     */
    int maxVolume = 34;
    private RelativeLayout AutoShoot;
    private TextView tvGol;
    /**
     * Index (0 to 3) of the correct option, parsed from the current ModelQuiz. It is compared with
     * the tag of the clicked shoot button and picks which panel is highlighted on a wrong answer.
     */
    int Answer;
    /**
     * Random value from 1 to 17, sent as a string to ApiService.GetQuiz together with the level.
     */
    private int Result;
    /**
     * One dialog shared by the six-shot and twelve-shot wait messages, CustomMessage and
     * onBackPressed. onBackPressed replaces it with a new instance, so later users and timer3's
     * dismiss act on whichever instance was assigned last.
     */
    Dialog dialogae;
    Dialog dialogaf;
    private Timer timer1;
    private Timer timer2;
    private Timer timer3;
    Handler handler;
    /**
     * Set to 1 while a shot's colour feedback is pending and back to 0 by the delayed reset (after
     * 1 s on a goal, 2 s on a miss). onClick scores only while it is 0.
     */
    int SendAnswer=0;
    private TextView tvTime;
    /**
     * First-half countdown in milliseconds. timer1 lowers it by 1000 per tick.
     */
    private int TimeTamrin1 = 60000;
    private int TimeTamrin2 = 200000;
    /**
     * Second-half countdown in milliseconds. timer3 lowers it by 1000 per tick.
     */
    private int TimeTamrin3 = 60000;
    private ApiService apiService;
    /**
     * Goals scored, mirrored into tvGol. The end dialog reads the goal count back from tvGol's
     * text, not from this field.
     */
    int CountGol = 0;
    /**
     * Index of the next question in modelQuizst. onClick increments it before each GetQuiz call.
     */
    int CountQuiz = 0;
    /**
     * Shots taken in the current half. GetQuiz raises wait dialogs at 6 and 12, and at 12 onClick
     * stops scoring. timer1's end resets it to 0, so the second half counts again from zero.
     */
    int userShow = 0;
    int randpage;
    int nimaAval = 0;
    int nimaDovom = 0;
    int nima;
    /**
     * 0 until the first question is shown. It makes GetQuiz show that first question immediately
     * and every later one after a delay.
     */
    private int questionShown = 0;
    /**
     * Set to 1 by the leave button. The 60 s post checks it and does not start timer3 once the
     * player has left.
     */
    private int leftgame = 0;
    private int waitDismissed = 0;
    private TextView tvads;
    /**
     * Becomes 1 at timer3's first tick. From then on GetQuiz's six-shot branch uses the
     * second-half text.
     */
    private int secondHalf = 0;
    /**
     * Ad link and text filled in asynchronously by GetAds and read only when the end dialog is
     * built. They stay null if that reply has not come in yet.
     */
    private String urlAd;
    private String tvadsAd;
    /**
     * Starts empty, so any GetQuiz call before the fetch returns fails the size check and shows
     * nothing.
     */
    List<ModelQuiz> modelQuizst = new ArrayList<>();
    /**
     * 2 when a mag unit was consumed at the end of the round, otherwise 1.
     */
    private int StatusReward = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or the window rejects the feature
        // request.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_tamrin);
        // Short whistle player, released in onDestroy.
        mediaPlayer = MediaPlayer.create(this, R.raw.fischio_rigore);
        SetupViews();
    }

    private void SetupViews() {
        mediaPlayerBack = MediaPlayer.create(this, R.raw.rungame);
        mediaPlayerBack.setLooping(true);
        // Logarithmic volume curve: with maxVolume 34, 1 - ln(66)/ln(100) ≈ 1 - 4.190/4.605 ≈
        // 0.09, so the music plays at roughly 9 % of full volume.
        final float volume = (float) (1 - (Math.log(100 - maxVolume) / Math.log(100)));
        mediaPlayerBack.setVolume(volume, volume);
        mediaPlayerBack.start();

        // Each round start takes one game from the shared counter, for example "3" becomes "2".
        // The counter is kept as a string, and Integer.valueOf throws if it is not numeric.
        int leftcGame = Integer.valueOf(MainGameActivity.CounterGame) - 1;
        MainGameActivity.CounterGame = String.valueOf(leftcGame);

        SharedPrefrence sharedPrefrence = new SharedPrefrence(this);
        final String username = sharedPrefrence.GetUsername();

        TextView tvName = findViewById(R.id.tv_name_two);
        tvName.setText(username);
        dialogae = new Dialog(this);

        apiService = new ApiService(this);

        handler = new Handler();

        randpage = new Random().nextInt(1) + 15;
        // Marks the first half. timer1's end clears nimaAval and sets nimaDovom.
        nimaAval = 1;

        Random r = new Random();
        int Low = 1;
        int High = 18;
        // nextInt(17) returns 0 to 16, so Result is 1 to 17, for example 0 gives 1 and 16 gives
        // 17.
        Result = r.nextInt(High-Low) + Low;

        apiService.GetQuiz(MainGameActivity.levelG, String.valueOf(Result), new ApiService.Quiz() {
            @Override
            public void OnRecivedQuiz(List<ModelQuiz> modelQuizs) {
                // The fetched list replaces the empty initial list. Until then the shoot buttons
                // stay disabled, because only GetQuiz enables them.
                modelQuizst = modelQuizs;
                // Shows question 0 2 s after the quiz arrives; the shoot buttons wait for it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetQuiz(CountQuiz);
                    }
                },2000);
            }
        });

        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);

        tvQuestion = findViewById(R.id.tv_question);
        tvGol = findViewById(R.id.tv_gol);

        btnOne = findViewById(R.id.btnOne);
        // The option text views get tags 4 to 7 but no click listener, so they never reach
        // onClick. Only the shoot buttons' tags 0 to 3 are compared with Answer.
        btnOne.setTag(4);
        btnTwo = findViewById(R.id.btnTwo);
        btnTwo.setTag(5);
        btnTheree = findViewById(R.id.btnThree);
        btnTheree.setTag(6);
        btnFour = findViewById(R.id.btnFour);
        btnFour.setTag(7);

        ShootOne = findViewById(R.id.shootOne);
        // Tags 0 to 3 match both the Answer indices and the ll1 to ll4 panels that onClick
        // colours.
        ShootOne.setTag(0);
        ShootOne.setOnClickListener(this);

        ShootTwo = findViewById(R.id.shootTwo);
        ShootTwo.setTag(1);
        ShootTwo.setOnClickListener(this);

        ShootThree = findViewById(R.id.shootThree);
        ShootThree.setTag(2);
        ShootThree.setOnClickListener(this);

        ShootFour = findViewById(R.id.shootFour);
        ShootFour.setTag(3);
        ShootFour.setOnClickListener(this);

        // The ad reply only stores text and URL. Nothing is drawn until the end-of-round dialog.
        apiService.GetAds(new ApiService.AdsInfo() {
            @Override
            public void OnAdsInfo(String text, String url) {
                tvadsAd = text;
                urlAd = url;
            }
        });

        AutoShoot = findViewById(R.id.autoShoot);
        AutoShoot.setEnabled(false); // waits for the first question, as the shoot buttons do (layout)
        AutoShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-shoot costs 50 balls. It clicks the shoot button whose tag equals Answer,
                // so the shot counts as a goal through onClick, then subtracts 50 from the shared
                // string counter and its label. With "120" balls the counter becomes "70". Below
                // 50 only CustomMessage is shown, and an Answer outside 0 to 3 matches no case and
                // does nothing.
                final String cBall = MainGameActivity.CountBall;
                switch (Answer){
                    case 0:
                        if (Integer.valueOf(cBall) >= 50){
                            // performClick runs onClick before the deduction, so onClick has
                            // already disabled the buttons and requested the next question when
                            // the balls are taken.
                            ShootOne.performClick();
                            apiService.AS(username);
                            int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        }else {
                            CustomMessage();
                        }
                        break;
                    case 1:
                        if (Integer.valueOf(cBall) >= 50){
                        ShootTwo.performClick();
                        apiService.AS(username);
                        int lefs = Integer.valueOf(cBall) - 50;
                        MainGameActivity.CountBall = String.valueOf(lefs);
                        MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        }else {
                            CustomMessage();
                        }
                            break;
                        case 2:
                            if (Integer.valueOf(cBall) >= 50){
                            ShootThree.performClick();
                            apiService.AS(username);
                            int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                            }else {
                                CustomMessage();
                            }
                        break;
                        case 3:
                            if (Integer.valueOf(cBall) >= 50){
                            ShootFour.performClick();
                            apiService.AS(username);
                            int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                            }else {
                                CustomMessage();
                            }
                        break;
                }
            }
        });

        LinearLayout llnemkat = findViewById(R.id.ll_nemkat);
        // Opens a small dialog whose chat item in turn opens a second dialog listing
        // ModelItemChat's items in a vertical RecyclerView.
        llnemkat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialoga = new Dialog(GameTamrinActivity.this);
                dialoga.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialoga.setContentView(R.layout.layout_dilog_nemkat);
                dialoga.show();

                LinearLayout KalChat = dialoga.findViewById(R.id.ll_Kal_chat);
                KalChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AdapterCustomChat's row tap closes GameByFriendActivity.dialogca.
                        final Dialog dialogk = GameByFriendActivity.dialogca = new Dialog(GameTamrinActivity.this);
                        dialogk.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogk.setContentView(R.layout.layout_dilog_custom_chat);
                        dialogk.show();

                        RecyclerView rv_chat = dialogk.findViewById(R.id.rv_custom_chat);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(GameTamrinActivity.this, LinearLayoutManager.VERTICAL, false);
                        AdapterCustomChat adapterCustomChat = new AdapterCustomChat(GameTamrinActivity.this, ModelItemChat.getItem(GameTamrinActivity.this));
                        rv_chat.setLayoutManager(layoutManager);
                        rv_chat.setAdapter(adapterCustomChat);
                    }
                });
            }
        });

        // start the timer

        tvTime = findViewById(R.id.time_tamrin);
        // All three timers are created before TimerStart, and onDestroy cancels all three, so none
        // may be left null.
        timer1 = new Timer();
        timer2 = new Timer();
        timer3 = new Timer();
        TimerStart();
    }

    public void TimerStart() {
        // Runs immediately and then every 1000 ms on the Timer's background thread, so each tick
        // moves to the UI thread before touching views. The first tick subtracts at time zero, so
        // the display starts at 00:00:59 and reaches 0 on the 60th tick, about 59 s in.
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TimeTamrin1 = TimeTamrin1 - 1000;
                        // Exactly at zero, a dialog is shown for 4 s and then dismissed by a
                        // handler post. The try/catch discards any failure to show it.
                        if (TimeTamrin1 == 0) {

                    try {
                        final Dialog dialogaa = new Dialog(GameTamrinActivity.this);
                        dialogaa.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogaa.setContentView(R.layout.layout_dilog_foot_one);
                        dialogaa.show();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogaa.dismiss();
                            }
                        }, 4000);
                    } catch (Exception e) {}
                        }

                        // The first half is over. The timer is cancelled, the half flags are
                        // switched, and userShow is reset so the six-shot and twelve-shot checks
                        // start again for the second half.
                        if (TimeTamrin1 <= 0) {
                            try {
                                timer1.cancel();
                                timer1.purge();
                                nimaAval = 0;
                                nimaDovom = 1;
                                userShow = 0;
                            }catch (Exception e){}
                        }
                        // The last tick writes 00:00:00 after cancelling, since the display line
                        // runs after the check.
                        tvTime.setText(formatTime(TimeTamrin1));
                    }
                });
            }
        }, 0, 1000);


        // After 60 s, close to timer1's end, the second-half timer starts unless the player has
        // left. onDestroy removes this pending post along with all other handler callbacks.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (leftgame == 0) {
                    timer3.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                        }
                                    }, 1000);

                                    // The second half's first tick closes any wait dialog from the
                                    // first half, once only. It also sets secondHalf, so the next
                                    // sixth-shot dialog uses the second-half text.
                                    if (waitDismissed == 0) {
                                        dialogae.dismiss();

                                        waitDismissed = 1;
                                    }
                                    secondHalf = 1;
                                    // The second half also ends after 60 one-second ticks, when
                                    // TimeTamrin3 goes from 1000 to 0.
                                    TimeTamrin3 = TimeTamrin3 - 1000;
                                    if (TimeTamrin3 <= 0) {
                                        timer3.cancel();
                                        timer3.purge();
                                        SharedPrefrence sharedPrefrence = new SharedPrefrence(GameTamrinActivity.this);
                                        final String cmag = MainGameActivity.mag;
                                        // mag is read once into cmag. If it is "0", the reward
                                        // status is 1. Otherwise one unit is taken from
                                        // MainGameActivity.mag and the status is 2. The later
                                        // reward check still uses cmag, so "3" leaves mag at "2"
                                        // and still grants 10 balls.
                                        if (Integer.valueOf(cmag) == 0){

                                            StatusReward = 1;
                                        }else {
                                            MainGameActivity.mag = String.valueOf(Integer.valueOf(cmag) - 1);
                                            StatusReward = 2;
                                        }
                                        String username = sharedPrefrence.GetUsername();
                                        // Reports the finished round to the server with the stored
                                        // username and "1".
                                        apiService.EndGame(username,"1");
                                        int rew = Integer.valueOf(MainGameActivity.CountBall) + 5;
                                        MainGameActivity.tvBall.setText(String.valueOf(rew));

                                        int cball = Integer.valueOf(MainGameActivity.CountBall) + 4;
                                        MainGameActivity.tvBall.setText(String.valueOf(cball));
                                        final Dialog dialoga = new Dialog(GameTamrinActivity.this);
                                        dialoga.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialoga.setContentView(R.layout.layout_dilog_tamrin_end);
                                        // The dialog can't be cancelled by back or outside taps,
                                        // so its close icon, which finishes the activity, is the
                                        // only way out.
                                        dialoga.setCancelable(false);
                                        dialoga.setCanceledOnTouchOutside(false);

                                        ImageView ivClose = dialoga.findViewById(R.id.tl_close);
                                        ivClose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                                dialoga.dismiss();
                                            }
                                        });
                                        tvads = dialoga.findViewById(R.id.tv_ads);
                                        tvads.setText(tvadsAd);
                                        LinearLayout llAds = dialoga.findViewById(R.id.llAds);
                                        llAds.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the ad URL in WebViewActivity under the
                                                // "url" extra. If GetAds has not answered yet, the
                                                // extra is null.
                                                Intent intent = new Intent(GameTamrinActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", urlAd);
                                                startActivity(intent);
                                            }
                                        });

                                        TextView tvBall = dialoga.findViewById(R.id.tv_ball_get);
                                        TextView tvStatus = dialoga.findViewById(R.id.tv_status_game);
                                        // Goals are parsed from tvGol's text. The thresholds (7 or
                                        // more, 4 or more, anything lower) choose only the status
                                        // text. Within each mag case every branch adds the same
                                        // reward: 10 balls when cmag was above 0, otherwise 5. For
                                        // example, 5 goals with cmag "1" shows the middle status
                                        // and adds 10 balls.
                                        String goll = tvGol.getText().toString();
                                        if (Integer.valueOf(cmag) > 0){
                                            if (Integer.valueOf(goll) >= 7) {
                                                tvStatus.setText("خیلی عالــی بود");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 10;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                tvBall.setText("10 بال گرفتی");
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            } else if (Integer.valueOf(goll) >= 4) {
                                                tvStatus.setText("خوب بود");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 10;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                tvBall.setText("10 بال گرفتی");
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            } else {
                                                tvStatus.setText("بیشتر تلاش کن");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 10;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                tvBall.setText("10 بال گرفتی");
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            }
                                        }else {
                                            if (Integer.valueOf(goll) >= 7) {
                                                tvStatus.setText("خیلی عالــی بود");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 5;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                                tvBall.setText("5 بال گرفتی");
                                            } else if (Integer.valueOf(goll) >= 4) {
                                                tvStatus.setText("خوب بود");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 5;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                                tvBall.setText("5 بال گرفتی");
                                            } else {
                                                tvStatus.setText("بیشتر تلاش کن");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 5;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                                tvBall.setText("5 بال گرفتی");
                                            }
                                        }
                                        // Shown only after every label in the dialog is filled, so
                                        // the reward text is already in place when it appears.
                                        dialoga.show();
                                        nima = 3;

                                    }

                                    tvTime.setText(formatTime(TimeTamrin3));
                                }
                            });
                        }
                    }, 0, 1000);
                }
            }
        }, 60000);
    }
    /**
     * Formats milliseconds as hh:mm:ss with the hour part fixed at 0. For example, 125000 gives
     * 125 s, which is 2 min 5 s, so "00:02:05". Locale.ENGLISH keeps the digits ASCII whatever the
     * device locale is.
     */
    public String formatTime(long duration) {
        int seconds = (int) (duration / 1000);
        int minutes = seconds / 60;
        int Hourse = 0;
        seconds = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d", Hourse) + ":" + String.format(Locale.ENGLISH, "%02d", minutes) + ":" + String.format(Locale.ENGLISH, "%02d", seconds);

    }
    @Override
    public void onClick(View v) {
        // Only the four shoot buttons register this listener, so the tag is always one of their
        // Integer tags 0 to 3.
        final int click = (int) v.getTag();
        userShow++;
        // Disabling every shoot control, auto-shoot included, blocks a second shot until GetQuiz
        // enables them again for the next question.
        ShootOne.setEnabled(false);
        ShootTwo.setEnabled(false);
        ShootThree.setEnabled(false);
        ShootFour.setEnabled(false);
        AutoShoot.setEnabled(false);
        CountQuiz++;
        // Loads the next question. Answer is replaced only 2 s later in GetQuiz's delayed branch,
        // so the comparison below still uses the current question's answer.
        GetQuiz(CountQuiz);
        // The twelfth shot only advances the question and raises GetQuiz's final wait dialog. It
        // gives no score and no colour feedback.
        if (userShow != 12) {
            if (SendAnswer == 0) {

                // A goal colours the chosen panel with shape_start, adds to the goal count and
                // restores shape_level after 1 s, when SendAnswer is cleared again.
                if (click == Answer) {
                    if (click == 0){
                        ll1.setBackgroundResource(R.drawable.shape_start);
                    }else if (click == 1){
                        ll2.setBackgroundResource(R.drawable.shape_start);
                    }else if (click == 2){
                        ll3.setBackgroundResource(R.drawable.shape_start);
                    }else if (click == 3){
                        ll4.setBackgroundResource(R.drawable.shape_start);
                    }
                    CountGol++;
                    tvGol.setText(String.valueOf(CountGol));
                    SendAnswer = 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SendAnswer = 0;

                            if (click == 0){
                                ll1.setBackgroundResource(R.drawable.shape_level);
                            }else if (click == 1){
                                ll2.setBackgroundResource(R.drawable.shape_level);
                            }else if (click == 2){
                                ll3.setBackgroundResource(R.drawable.shape_level);
                            }else if (click == 3){
                                ll4.setBackgroundResource(R.drawable.shape_level);
                            }
                        }
                    }, 1000);
                } else {
                    // A miss colours the chosen panel with shape_danger. After 1 s the correct
                    // panel is picked by Answer and highlighted for a further second. That read
                    // happens before GetQuiz's 2 s post replaces Answer, so it still points at
                    // this question's option.
                    if (click == 0){
                        ll1.setBackgroundResource(R.drawable.shape_danger);
                    }else if (click == 1){
                        ll2.setBackgroundResource(R.drawable.shape_danger);
                    }else if (click == 2){
                        ll3.setBackgroundResource(R.drawable.shape_danger);
                    }else if (click == 3){
                        ll4.setBackgroundResource(R.drawable.shape_danger);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Answer == 0){
                                ll1.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll1.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            }else if (Answer == 1){
                                ll2.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll2.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            }else if (Answer == 2){
                                ll3.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll3.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            }else if (Answer == 3){
                                ll4.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll4.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            }
                        }
                    }, 1000);

                    SendAnswer = 1;
                    // The chosen panel and SendAnswer are reset only after 2 s, the same moment
                    // the delayed next question appears.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SendAnswer = 0;
                            if (click == 0){
                                ll1.setBackgroundResource(R.drawable.shape_level);
                            }else if (click == 1){
                                ll2.setBackgroundResource(R.drawable.shape_level);
                            }else if (click == 2){
                                ll3.setBackgroundResource(R.drawable.shape_level);
                            }else if (click == 3){
                                ll4.setBackgroundResource(R.drawable.shape_level);
                            }
                        }
                    }, 2000);
                }
            }
        }
    }
    public void GetQuiz(final int i){
        // Six shots mark the end of a half's questions. secondHalf is 0 until timer3's first tick,
        // so it chooses the first-half or the second-half wait text.
        if (userShow == 6) {
            if (secondHalf == 0) {
                try {
                    // dialogae already had content from an earlier use, so requestWindowFeature
                    // throws and the catch skips the rest of this block, leaving the earlier
                    // layout and flags in place. Only a fresh Dialog, as in SetupViews or
                    // onBackPressed, runs all four calls.
                    dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogae.setContentView(R.layout.layout_dilog_bist_game);
                    dialogae.setCancelable(false);
                    dialogae.setCanceledOnTouchOutside(false);
                } catch (Exception e) {}

                ImageView ivClose = dialogae.findViewById(R.id.tl_close);
                // The close icon does nothing. This dialog is only dismissed by timer3's first
                // tick (waitDismissed), and that happens only once.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                TextView tvTitlte = dialogae.findViewById(R.id.title_toolbar);
                tvTitlte.setText("صبر کن...");

                Button btnPase = dialogae.findViewById(R.id.btn_PayBist);
                btnPase.setVisibility(View.GONE);

                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                // show comes before setText here. The text lands on the view already on screen, so
                // the order does not change what the player sees.
                dialogae.show();
                tvD.setText("خیلی خوب بود توی زمان کم تونستی به سوالات نیمه اول پاسخ بدی باید صبر کنی تا نیمه دوم شروع بشه");
            }else if (secondHalf == 1){
                try {
                    dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogae.setContentView(R.layout.layout_dilog_bist_game);
                    dialogae.setCancelable(false);
                    dialogae.setCanceledOnTouchOutside(false);
                } catch (Exception e) {}

                ImageView ivClose = dialogae.findViewById(R.id.tl_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                TextView tvTitlte = dialogae.findViewById(R.id.title_toolbar);
                tvTitlte.setText("صبر کن...");

                Button btnPase = dialogae.findViewById(R.id.btn_PayBist);
                btnPase.setVisibility(View.GONE);

                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                dialogae.show();
                tvD.setText("شما به تمام سوالات نیمه دوم پاسخ دادید صبر کنید تا این نیمه تمام شود");
            }
        }
        // Twelve shots means every question of the round has been answered. The same non-closing
        // wait dialog appears with the all-answered text until timer3's first tick dismisses it,
        // which it does only once.
        if (userShow==12) {

            try {
                dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogae.setContentView(R.layout.layout_dilog_bist_game);
                dialogae.setCancelable(false);
                dialogae.setCanceledOnTouchOutside(false);
            } catch (Exception e) {}

            ImageView ivClose = dialogae.findViewById(R.id.tl_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            TextView tvTitlte = dialogae.findViewById(R.id.title_toolbar);
            tvTitlte.setText("صبر کن...");

            Button btnPase = dialogae.findViewById(R.id.btn_PayBist);
            btnPase.setVisibility(View.GONE);

            TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
            dialogae.show();
            tvD.setText("شما به تمام سوالات پاسخ دادید صبر کنید تا این نیمه تمام شود");
        }
            // An index past the list end shows nothing and leaves the buttons disabled.
            if (modelQuizst.size() > i) {
                // Only the first call shows the question at once and enables the buttons. Later
                // calls wait 2 s so that the previous shot's result stays visible.
                if (questionShown == 0){
                    // The first question is filled in and the controls are enabled at once, since
                    // no earlier shot result needs to stay visible.
                    tvQuestion.setText(modelQuizst.get(i).getQuestion());
                    btnOne.setText(modelQuizst.get(i).getOpOne());
                    btnTwo.setText(modelQuizst.get(i).getOpTwo());
                    btnTheree.setText(modelQuizst.get(i).getOpThree());
                    btnFour.setText(modelQuizst.get(i).getOpFour());
                    String ans = modelQuizst.get(i).getAnswer();
                    // parseInt throws on non-numeric text. Only the values "0" to "3" match a
                    // shoot button's tag.
                    Answer = Integer.parseInt(ans);
                    questionShown = 1;
                    ShootOne.setEnabled(true);
                    ShootTwo.setEnabled(true);
                    ShootThree.setEnabled(true);
                    ShootFour.setEnabled(true);
                    AutoShoot.setEnabled(true);
                }else {
                    // The runnable captures i and reads modelQuizst when it runs, 2 s later. If
                    // the list reference has been replaced by then, the question comes from the
                    // new list.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvQuestion.setText(modelQuizst.get(i).getQuestion());
                            btnOne.setText(modelQuizst.get(i).getOpOne());
                            btnTwo.setText(modelQuizst.get(i).getOpTwo());
                            btnTheree.setText(modelQuizst.get(i).getOpThree());
                            btnFour.setText(modelQuizst.get(i).getOpFour());
                            String ans = modelQuizst.get(i).getAnswer();
                            Answer = Integer.parseInt(ans);
                            ShootOne.setEnabled(true);
                            ShootTwo.setEnabled(true);
                            ShootThree.setEnabled(true);
                            ShootFour.setEnabled(true);
                            AutoShoot.setEnabled(true);
                        }
                    }, 2000);

                }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the looping music when the activity stops, and nulls the reference so a
        // repeated onStop skips the release.
        if (mediaPlayerBack != null) {

            mediaPlayerBack.release();
            mediaPlayerBack = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all three timers so no tick posts UI work to a destroyed activity. A null token
        // removes every pending handler callback, including the 60 s second-half start and the
        // delayed question loads.
        timer1.cancel();
        timer1.purge();
        timer2.cancel();
        timer2.purge();
        timer3.cancel();
        timer3.purge();
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    @Override
    public void onBackPressed() {
        try {
            // A new Dialog is built each time, so requestWindowFeature succeeds here. The new
            // instance becomes dialogae, and timer3's first-tick dismiss then acts on it.
            dialogae = new Dialog(GameTamrinActivity.this);
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
        } catch (Exception e) {}

        ImageView ivClose = dialogae.findViewById(R.id.tl_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogae.dismiss();
            }
        });

        TextView tvTitlte = dialogae.findViewById(R.id.title_toolbar);
        tvTitlte.setText("ترک بازی");

        Button btnPase = dialogae.findViewById(R.id.btn_PayBist);
        btnPase.setText("ترک میکنم بازی رو");
        btnPase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leftgame keeps the pending 60 s post from starting timer3. The intent with
                // FLAG_ACTIVITY_CLEAR_TOP returns to MainGameActivity, and the timers are
                // cancelled as well as being cancelled again in onDestroy.
                leftgame = 1;
                Intent intent = new Intent(GameTamrinActivity.this, MainGameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                timer1.cancel();
                timer1.purge();
                timer2.cancel();
                timer2.purge();
                timer3.cancel();
                timer3.purge();
            }
        });

        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText("اگر بازی را ترک کنی هیچ امتیازی نمیگیری");
    }

    /**
     * Shown by auto-shoot when fewer than 50 balls remain. It reuses dialogae, hides the buy
     * button, and its close icon dismisses the dialog, leaving the round running.
     */
    private void CustomMessage() {
        try {
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
        } catch (Exception e) {}

        ImageView ivClose = dialogae.findViewById(R.id.tl_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogae.dismiss();
            }
        });

        final Button btnBay = dialogae.findViewById(R.id.btn_PayBist);
        btnBay.setVisibility(View.GONE);
        TextView tvTitlte = dialogae.findViewById(R.id.title_toolbar);
        tvTitlte.setText("بال کافی ندارید");
        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText("تعداد بال شما کافی نمیباشد بعد از پایان بازی میتوانید از فروشگاه بال بخرید");
    }
}
