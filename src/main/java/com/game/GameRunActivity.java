/*
 * Runs a two-half quiz match in which the player scores a goal for each correct answer and a
 * computer-driven opponent scores on random timers. onCreate starts the music, fetches the
 * question list and ad text through ApiService, picks the opponent's name and random score and
 * chat targets, and starts a 10-second task that raises the opponent's score and pops up chat
 * bubbles. TimerStart then runs a 60-second first half and, 60 seconds later, a 60-second second
 * half whose end settles the ball reward. Each shoot button goes through onClick, which judges the
 * shot against Answer and calls GetQuiz to load the next question and re-enable shooting. Counters
 * such as userShow, secondHalf and CountQuiz tie these paths together, and MainGameActivity's
 * static CountBall, mag and CounterGame are read and rewritten here.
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

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener only for the four shoot buttons, which register this activity in
 * onCreate; the chat row, the auto-shoot row and the dialogs use their own listeners.
 */
public class GameRunActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Looping background track created in onCreate and released in onStop, then set to null so the
     * release happens once.
     */
    private MediaPlayer mediaPlayerBack;
    private MediaPlayer mediaPlayer;
    /**
     * Drawable ids parallel to TextChat: a bubble shows TextChat[k] with Emoji[k] for the same k.
     */
    private int[] Emoji;
    /**
     * Level fed to the logarithmic volume curve in onCreate; 34 gives a player volume of about
     * 0.09.
     */
    int maxVolume = 34;
    private Timer timer1;
    private TextView tvTime;
    private Timer timer3;
    /**
     * Remaining first-half time in milliseconds, lowered by 1000 each second by timer1 until it
     * reaches 0.
     */
    private int TimeTamrin1 = 60000;
    private int TimeTamrin2 = 200000;
    /**
     * Remaining second-half time in milliseconds, counted down by timer3 the same way.
     */
    private int TimeTamrin3 = 60000;
    private TextView tvQuestion;
    Random random;
    private int randpage;
    private String TextChat[];
    /**
     * Option labels; their tags 4 to 7 never reach the Answer comparison, because only the shoot
     * buttons are wired to onClick.
     */
    TextView btnOne, btnTwo, btnTheree, btnFour;
    /**
     * Random quiz set number from 1 to 17, sent with the level to ApiService.GetQuiz.
     */
    int Result;
    /**
     * Index, 0 to 3, of the correct option for the question on screen, parsed from the quiz answer
     * text and compared with a shoot button's tag.
     */
    int Answer;
    private ApiService apiService;
    Handler handler;
    private Timer timerCheckResult;
    /**
     * Opponent's score label, driven by golHarif; tvGolTwo shows the player's CountGol. The
     * 10-second task and the end-of-game check read both labels back as numbers.
     */
    private TextView tvGolOne;
    private TextView tvGolTwo;
    private int gols;
    /**
     * Copies of the score labels taken on each 10-second tick; the delayed chat checks read GolTwo
     * when they run, so they may see a later tick's value.
     */
    String GolTwo;
    String GolOne;
    String LevelMe;
    String LevelHarif;
    String username;
    /**
     * 0 when a shot may be scored, 1 while the previous shot's colours are still shown; onClick
     * skips scoring while it is 1.
     */
    int SendAnswer = 0;
    private String[] NameHarif;
    /**
     * Opponent goals, raised only on the main thread by runnables the 10-second task posts.
     */
    int golHarif = 0;
    Button ShootOne, ShootTwo, ShootThree, ShootFour;
    int levelShoot = 13;
    /**
     * Player goals, one per correct shot.
     */
    int CountGol = 0;
    /**
     * Index of the question to load next; 0 for the first question, then one more per shot.
     */
    int CountQuiz = 0;
    LinearLayout ll1, ll2, ll3, ll4;
    /**
     * CountShowChat counts shown opponent bubbles; it rises only together with one of the four
     * flags below, so it never exceeds 4.
     */
    private int showChat = 0, CountShowChat = 0;
    /**
     * Each flag marks one bubble as already shown, so each bubble appears at most once per match.
     */
    boolean chananas, chsix, chZiyad, chKam;
    /**
     * Set to 1 when the player confirms leaving; the delayed second-half start checks it and skips
     * scheduling timer3.
     */
    private int leftgame = 0;
    private String tvadsAd, urlAd;
    private TextView tvads;
    /**
     * Public and static, so the latest chat dialog is reachable through the class itself; rebuilt
     * on every tap of the chat row.
     */
    public static Dialog dialogca;
    /**
     * Shared dialog used by GetQuiz's wait messages and CustomMessage, and replaced by a new
     * instance in onBackPressed; the second-half timer dismisses whichever instance it holds,
     * once.
     */
    Dialog dialogae;
    /**
     * Set to 1 after the first second-half tick dismisses dialogae, so later ticks leave it alone.
     */
    private int waitDismissed = 0;
    /**
     * 0 during the first half, 1 from the first second-half tick on; GetQuiz picks its wait
     * message by it.
     */
    private int secondHalf = 0;
    /**
     * 0 until the first question is displayed; GetQuiz shows that one at once and delays each
     * later one by 4 seconds.
     */
    int questionShown = 0;
    RelativeLayout AutoShoot;
    Dialog dialogaf;
    int nima;
    /**
     * Shots taken in the current half; reset to 0 when the first half ends, it drives the wait
     * dialogs at 6 and 12 and the unscored tenth shot.
     */
    int userShow = 0;
    /**
     * Question list from ApiService.GetQuiz; empty until the callback arrives, so GetQuiz loads
     * nothing before then.
     */
    List<ModelQuiz> modelQuizst = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen settings come before setContentView, as Android requires for
        // requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_run);
        apiService = new ApiService(this);
        mediaPlayerBack = MediaPlayer.create(this, R.raw.rungame);
        mediaPlayerBack.setLooping(true);
        // 1 - ln(100 - 34) / ln(100) = 1 - ln 66 / ln 100, about 1 - 0.910 = 0.090, applied to
        // both channels.
        final float volume = (float) (1 - (Math.log(100 - maxVolume) / Math.log(100)));
        mediaPlayerBack.setVolume(volume, volume);
        mediaPlayerBack.start();
        // Each opened match uses up one from the shared game counter, stored back as text; a
        // non-numeric value makes Integer.valueOf throw.
        int leftcGame = Integer.valueOf(MainGameActivity.CounterGame) - 1;
        MainGameActivity.CounterGame = String.valueOf(leftcGame);
        LinearLayout llChat = findViewById(R.id.llChat);
        llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, and its list is filled from
                // ModelItemChat.getItem through AdapterCustomChatByoff.
                dialogca = new Dialog(GameRunActivity.this);
                dialogca.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogca.setContentView(R.layout.layout_dilog_custom_chat);
                dialogca.show();
                RecyclerView rvCustomChat = dialogca.findViewById(R.id.rv_custom_chat);
                LinearLayoutManager layoutManager = new LinearLayoutManager(GameRunActivity.this, LinearLayoutManager.VERTICAL, false);
                AdapterCustomChatByoff adapter = new AdapterCustomChatByoff(GameRunActivity.this, ModelItemChat.getItem(GameRunActivity.this));
                rvCustomChat.setLayoutManager(layoutManager);
                rvCustomChat.setAdapter(adapter);
            }
        });
        // Maps levelUser to a rank label in bands up to 60, 61 to 120, 121 to 240 and 241 to 480;
        // a value above 480 matches no assigning branch, so LevelMe stays unset.
        if (Integer.parseInt(MainGameActivity.levelUser) <= 60) {
            LevelMe = "\u0633\u0627\u0646\u062a\u0640\u0640\u0631";
        } else if (Integer.parseInt(MainGameActivity.levelUser) <= 120) {
            LevelMe = "\u0645\u062f\u0627\u0641\u0640\u0640\u0639";
        } else if (Integer.parseInt(MainGameActivity.levelUser) <= 240) {
            LevelMe = "\u062d\u0645\u0640\u0640\u0644\u0647";
        } else if (Integer.parseInt(MainGameActivity.levelUser) <= 480) {
            LevelMe = "\u06af\u0640\u0640\u0644\u0631";
        } else if (Integer.parseInt(MainGameActivity.levelUser) >= 480) {
        }
        // Both rank labels show the player's own LevelMe.
        TextView tv_la = findViewById(R.id.la);
        tv_la.setText(LevelMe);
        TextView tv_laO = findViewById(R.id.laO);
        tv_laO.setText(LevelMe);
        random = new Random();
        // nextInt(1) always returns 0, so randpage is always 15.
        randpage = random.nextInt(2 - 1) + 15;
        // Created empty here; GetQuiz and CustomMessage give it content on first use.
        dialogae = new Dialog(GameRunActivity.this);
        handler = new Handler();
        Random r = new Random();
        int Low = 1;
        int High = 18;
        // nextInt(17) + 1 gives a set number from 1 to 17.
        Result = r.nextInt(High - Low) + Low;
        // The callback stores the list and, 2 seconds later, calls GetQuiz with the current
        // CountQuiz; handler is read when the callback runs, so it uses whichever Handler the
        // field holds then.
        apiService.GetQuiz(MainGameActivity.levelG, String.valueOf(Result), new ApiService.Quiz() {
            @Override
            public void OnRecivedQuiz(List<ModelQuiz> data) {
                modelQuizst = data;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetQuiz(CountQuiz);
                    }
                }, 2000);
            }
        });
        // 23 opponent names; the index drawn below covers exactly 0 to 22.
        NameHarif = new String[]{"rival01", "rival02", "rival03", "rival04", "rival05", "rival06", "rival07", "rival08", "rival09", "rival10", "rival11", "rival12", "rival13", "rival14" ,"rival15","rival16","rival17","rival18","rival19","rival20","rival21","rival22" ,"rival23"};
        // Five opponent chat lines indexed in step with Emoji; the bubbles below use entries 1 to
        // 4.
        TextChat = new String[]{"\u0686\u0637\u0648\u0631\u06cc \u062c\u0648\u062c\u0647",
                "چیکار میکنی؟",
                "رحم کن",
                "\u0686\u0637\u0648\u0631\u06cc 6 \u062a\u0627\u06cc\u06cc",
                "اناناسه"
        };
        Emoji = new int[]{R.drawable.emoji_one, R.drawable.emojitwo,
                R.drawable.emojithree, R.drawable.emojifour,
                R.drawable.emojifive};
        int Lowna = 0;
        int Highna = 23;
        // nextInt(23) gives 0 to 22, every index of NameHarif.
        int rand = r.nextInt(Highna - Lowna) + Lowna;
        String nameHarif = NameHarif[rand];
        int i = random.nextInt(7 - 5) + 5;
        final View view = findViewById(R.id.view_box_chat);
        tvQuestion = findViewById(R.id.tv_question);
        // Player name from SharedPrefrence, shown in the second name slot and sent with the
        // ApiService calls.
        username = new SharedPrefrence(this).GetUsername();
        TextView tvNameOne = findViewById(R.id.tv_name_one);
        TextView tvNameTwo = findViewById(R.id.tv_name_two);
        tvNameOne.setText(nameHarif);
        tvNameTwo.setText(username);
        int Lowg = 3;
        int Highg = 12;
        // nextInt(9) + 3 gives 3 to 11.
        gols = r.nextInt(Highg - Lowg) + Lowg;
        handler = new Handler();
        timerCheckResult = new Timer();
        tvGolOne = findViewById(R.id.gol_one);
        tvGolTwo = findViewById(R.id.gol_two);
        tvGolOne.setText("0");
        int n = random.nextInt(1001);
        int timegol = n / 1000;
        // nextInt(1) is always 0, so showChat is always 5, above the most CountShowChat can reach.
        showChat = random.nextInt(1) + 5;
        int Lowsct = 14000;
        int Highsc = 23000;
        // Delay, 14000 to 22999 ms, between a tick's score snapshot and the opponent goal it may
        // add.
        int timeone = r.nextInt(Highsc - Lowsct) + Lowsct;
        int Lowsc = 9000;
        int Highsct = 17000;
        // Delay, 9000 to 16999 ms, before a tick's chat checks are scheduled.
        int timeShowChat = r.nextInt(Highsct - Lowsc) + Lowsc;
        int Lowsna = 1;
        int Highsn = 8;
        // Opponent score ceiling, 1 to 7: a tick adds a goal only while its snapshot is at or
        // below it.
        int GolNimeaAval = r.nextInt(Highsn - Lowsna) + Lowsna;
        int Lowsnan = 3;
        int Highsnan = 8;
        // Opponent score, 3 to 7, that triggers the bubble with TextChat[4].
        int GolAnanas = r.nextInt(Highsnan - Lowsnan) + Lowsnan;
        // Every 10 seconds: let the opponent score and show opponent chat messages
        timerCheckResult.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, first at once and then every 10 seconds; label
                // changes go to the main thread through handler, created there, or through
                // runOnUiThread.
                GolTwo = tvGolTwo.getText().toString();
                GolOne = tvGolOne.getText().toString();
                // SumGol is the opponent's score as of this tick, captured for every runnable
                // below.
                final int SumGol = Integer.parseInt(GolOne);
                // Example with ceiling 3 and timeone 15 s: ticks at 0, 10, 20, 30 and 40 s see 0,
                // 0, 1, 2 and 3 and add goals at 15, 25, 35, 45 and 55 s, so the score ends at 5,
                // above ceiling + 1, because each goal lands after later snapshots.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SumGol <= GolNimeaAval) {
                            golHarif++;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvGolOne.setText(String.valueOf(golHarif));
                                }
                            });
                        }
                    }
                }, timeone);
                // Checked on the timer thread; the flag is set before the bubble is posted, so a
                // later tick with the same score does not queue it again.
                if (GolAnanas == SumGol && !chananas) {
                    CountShowChat = CountShowChat + 1;
                    chananas = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Bubble sequence shared by every chat check: show the box, drop
                                // it in over 1 second, fill text and emoji, hide the box 8 seconds
                                // later. Exceptions are swallowed, and since the flag is already
                                // set, a failed bubble still counts as shown.
                                view.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.DropOut)
                                        .duration(1000)
                                        .repeat(0)
                                        .playOn(findViewById(R.id.view_box_chat));
                                TextView tvDialogCustom = findViewById(R.id.tv_harif_chat);
                                tvDialogCustom.setText(TextChat[4]);
                                ImageView ivDialogCuston = findViewById(R.id.iv_harif_chat);
                                Glide.with(GameRunActivity.this).load(Emoji[4]).into(ivDialogCuston);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.setVisibility(View.GONE);
                                    }
                                }, 8000);
                            } catch (Exception e) {

                            }
                        }
                    });
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Always true, since CountShowChat stays at or below 4; each tick queues
                        // the three checks again, and their flags keep each bubble to one showing.
                        if (showChat > CountShowChat) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // timeShowChat + 20 s after the tick: bubble 3 if the opponent
                                    // had exactly 6 at that tick's snapshot.
                                    if (!chsix && SumGol == 6) {
                                        CountShowChat = CountShowChat + 1;
                                        chsix = true;
                                        try {
                                            view.setVisibility(View.VISIBLE);
                                            YoYo.with(Techniques.DropOut)
                                                    .duration(1000)
                                                    .repeat(0)
                                                    .playOn(findViewById(R.id.view_box_chat));
                                            TextView tvDialogCustom = findViewById(R.id.tv_harif_chat);
                                            tvDialogCustom.setText(TextChat[3]);
                                            ImageView ivDialogCuston = findViewById(R.id.iv_harif_chat);
                                            Glide.with(GameRunActivity.this).load(Emoji[3]).into(ivDialogCuston);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.setVisibility(View.GONE);
                                                }
                                            }, 8000);
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            }, 20000);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // timeShowChat + 10 s after the tick: bubble 2 once the
                                    // opponent's snapshot trails the latest GolTwo.
                                    if (!chZiyad && SumGol < Integer.parseInt(GolTwo)) {
                                        CountShowChat = CountShowChat + 1;
                                        chZiyad = true;
                                        try {
                                            view.setVisibility(View.VISIBLE);
                                            YoYo.with(Techniques.DropOut)
                                                    .duration(1000)
                                                    .repeat(0)
                                                    .playOn(findViewById(R.id.view_box_chat));
                                            TextView tvDialogCustom = findViewById(R.id.tv_harif_chat);
                                            tvDialogCustom.setText(TextChat[2]);
                                            ImageView ivDialogCuston = findViewById(R.id.iv_harif_chat);
                                            Glide.with(GameRunActivity.this).load(Emoji[2]).into(ivDialogCuston);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.setVisibility(View.GONE);
                                                }
                                            }, 8000);
                                        } catch (Exception e) {                                        }
                                    }
                                }
                            }, 10000);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // timeShowChat + 20 s after the tick: bubble 1 once the
                                    // opponent's snapshot leads the latest GolTwo.
                                    if (!chKam && SumGol > Integer.parseInt(GolTwo)) {
                                        try {
                                            CountShowChat = CountShowChat + 1;
                                            chKam = true;
                                            view.setVisibility(View.VISIBLE);
                                            YoYo.with(Techniques.DropOut)
                                                    .duration(1000)
                                                    .repeat(0)
                                                    .playOn(findViewById(R.id.view_box_chat));
                                            TextView tvDialogCustom = findViewById(R.id.tv_harif_chat);
                                            tvDialogCustom.setText(TextChat[1]);
                                            ImageView ivDialogCuston = findViewById(R.id.iv_harif_chat);
                                            Glide.with(GameRunActivity.this).load(Emoji[1]).into(ivDialogCuston);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    view.setVisibility(View.GONE);
                                                }
                                            }, 8000);
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            }, 20000);

                        }
                    }
                }, timeShowChat);
            }
        }, 0, 10000);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        // Third assignment of handler in onCreate; code that reads the field afterwards, including
        // onDestroy's cleanup, uses this instance.
        handler = new Handler();
        btnOne = findViewById(R.id.btnOne);
        // The shoot buttons' tags 0 to 3 are the option indices onClick compares with Answer;
        // ShootOne pairs with ll1 and btnOne, and so on for the others.
        btnOne.setTag(4);
        btnTwo = findViewById(R.id.btnTwo);
        btnTwo.setTag(5);
        btnTheree = findViewById(R.id.btnThree);
        btnTheree.setTag(6);
        btnFour = findViewById(R.id.btnFour);
        btnFour.setTag(7);
        ShootOne = findViewById(R.id.shootOne);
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
        // Ad text and link arrive asynchronously; the end-of-game dialog uses whatever values have
        // been stored by then.
        apiService.GetAds(new ApiService.AdsInfo() {
            @Override
            public void OnAdsInfo(String txtads, String url) {
                tvadsAd = txtads;
                urlAd = url;
            }
        });
        AutoShoot = findViewById(R.id.autoShoot);
        AutoShoot.setEnabled(false); // waits for the first question, as the shoot buttons do (layout)
        // Auto shot answers the current question correctly for 50 balls
        AutoShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Costs 50 of MainGameActivity.CountBall. With 120 balls the correct button is
                // clicked, ApiService.AS is called and 70 remain; with 49, CustomMessage explains
                // the shortage and nothing is shot. An Answer outside 0 to 3 matches no case and
                // does nothing.
                String cBall = MainGameActivity.CountBall;
                switch (Answer) {
                    case 0:
                        if (Integer.valueOf(cBall) >= 50) {
                            // performClick runs onClick synchronously; that requests the next
                            // question, but GetQuiz writes the new Answer only 4 seconds later, so
                            // this shot is judged against the question on screen.
                            ShootOne.performClick();
                            apiService.AS(username);
                            int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        } else {
                            CustomMessage();
                        }
                        break;
                    case 1:
                        if (Integer.valueOf(cBall) >= 50) {
                            ShootTwo.performClick();
                            apiService.AS(username);
                            final int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        } else {
                            CustomMessage();
                        }
                        break;

                    case 2:
                        if (Integer.valueOf(cBall) >= 50) {
                            ShootThree.performClick();
                            apiService.AS(username);
                            final int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        } else {
                            CustomMessage();
                        }
                        break;

                    case 3:
                        if (Integer.valueOf(cBall) >= 50) {
                            ShootFour.performClick();
                            apiService.AS(username);
                            final int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        } else {
                            CustomMessage();
                        }
                        break;

                }
            }
        });
        // Plays a flip animation on the chat box 400 seconds after start.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FlipInX)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.view_box_chat));
            }
        }, 400000);
        // Timers are created just before TimerStart, which schedules on both.
        tvTime = findViewById(R.id.timer);
        timer1 = new Timer();
        timer3 = new Timer();
        TimerStart();
    }

    /**
     * Schedules the match clock: timer1 counts the first half each second from now, and a handler
     * post 60 seconds later starts timer3 for the second half unless the player has left. Call it
     * once, after timer1, timer3, handler and tvTime exist; a cancelled Timer throws
     * IllegalStateException if scheduled again.
     */
    public void TimerStart() {
        // First half countdown
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick runs at once, so the display reads 00:00:59, 00:00:58 and
                        // so on, and hits 0 on the 60th tick, about 59 seconds in.
                        TimeTamrin1 = TimeTamrin1 - 1000;
                        // Shows the half-time dialog for 4 seconds; the second half starts at 60
                        // s, about a second after this.
                        if (TimeTamrin1 == 0) {
                            try {
                                final Dialog dialogaa = new Dialog(GameRunActivity.this);
                                dialogaa.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogaa.setContentView(R.layout.layout_dilog_foot_one);
                                dialogaa.show();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogaa.dismiss();

                                    }
                                }, 4000);

                            } catch (Exception e) {

                            }
                        }
                        // Stops the clock and resets userShow, so the shot-count limits in onClick
                        // and GetQuiz start over for the second half.
                        if (TimeTamrin1 <= 0) {
                            try {
                                timer1.cancel();
                                timer1.purge();
                                userShow = 0;
                            } catch (Exception e) {

                            }
                        }
                        tvTime.setText(formatTime(TimeTamrin1));
                    }
                });

            }

        }, 0, 1000);
        // Second half countdown, started after the first half
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // leftgame is 1 only after the leave button in onBackPressed.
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

                                    TextView tvh = findViewById(R.id.tv_h);
                                    tvh.setText("نیمه دوم");
                                    // Closes the wait dialog opened if the player used up the
                                    // first-half questions early; dismissing a dialog that isn't
                                    // showing has no effect.
                                    if (waitDismissed == 0) {
                                        dialogae.dismiss();
                                        waitDismissed = 1;
                                    }
                                    // From here on GetQuiz shows the second-half wait text.
                                    secondHalf = 1;

                                    TimeTamrin3 = TimeTamrin3 - 1000;
                                    // After 60 ticks the match ends: timer3 stops and the result
                                    // dialog settles the rewards.
                                    if (TimeTamrin3 <= 0) {
                                        timer3.cancel();
                                        timer3.purge();
                                        final String username = new SharedPrefrence(GameRunActivity.this).GetUsername();
                                        // These two lines change only the ball label, not
                                        // CountBall; in the win and draw branches below the label
                                        // is rewritten from CountBall plus the reward, while a
                                        // loss leaves it at CountBall + 4.
                                        int rew = Integer.valueOf(MainGameActivity.CountBall) + 5;
                                        MainGameActivity.tvBall.setText(String.valueOf(rew));
                                        int cball = Integer.valueOf(MainGameActivity.CountBall) + 4;
                                        MainGameActivity.tvBall.setText(String.valueOf(cball));
                                        final Dialog dialoga = new Dialog(GameRunActivity.this);
                                        dialoga.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialoga.setContentView(R.layout.layout_dilog_tamrin_end);
                                        // Not cancelable, so the close icon, which finishes the
                                        // activity, is the only way out.
                                        dialoga.setCancelable(false);
                                        dialoga.setCanceledOnTouchOutside(false);
                                        ImageView ivClose = dialoga.findViewById(R.id.tl_close);
                                        ivClose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                                dialoga.dismiss();
                                            }
                                        });
                                        tvads = dialoga.findViewById(R.id.tv_ads);
                                        tvads.setText(tvadsAd);
                                        LinearLayout llAds = dialoga.findViewById(R.id.llAds);
                                        llAds.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens WebViewActivity with the stored ad link in
                                                // the url extra.
                                                Intent intent = new Intent(GameRunActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", urlAd);
                                                startActivity(intent);
                                            }
                                        });
                                        TextView tvBallGet = dialoga.findViewById(R.id.tv_ball_get);
                                        TextView tvStatus = dialoga.findViewById(R.id.tv_status_game);
                                        // goll is the player's score and golo the opponent's.
                                        String goll = tvGolTwo.getText().toString();
                                        String golo = tvGolOne.getText().toString();
                                        // Any non-zero mag is lowered by one, and the larger
                                        // rewards go by whether the value before lowering was
                                        // positive. Example: mag 2 and a 5 to 3 win make mag 1,
                                        // send EndGame 2 and add 20 balls; with mag 0 the same win
                                        // adds 10.
                                        String cmag = MainGameActivity.mag;
                                        if (Integer.valueOf(cmag) != 0) {
                                            MainGameActivity.mag = String.valueOf(Integer.valueOf(cmag) - 1);
                                        }
                                        if (Integer.valueOf(cmag) > 0) {
                                            if (Integer.valueOf(goll) > Integer.valueOf(golo)) {
                                                // EndGame receives 2 for a win and 1 for a draw; a
                                                // loss reports nothing and adds no balls.
                                                apiService.EndGame(username, "2");
                                                tvStatus.setText("\u062e\u06cc\u0644\u06cc \u0639\u0627\u0644\u0640\u0640\u06cc \u0628\u0648\u062f");
                                                tvBallGet.setText("20 بال گرفتی");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 20;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            } else if (Integer.valueOf(goll) == Integer.valueOf(golo)) {
                                                apiService.EndGame(username, "1");
                                                tvStatus.setText("خوب بود");
                                                tvBallGet.setText("10 بال گرفتی");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 10;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            } else {
                                                tvStatus.setText("بیشتر تلاش کن");
                                                tvBallGet.setText("\u062a\u0648\u06cc \u0627\u06cc\u0646 \u062f\u0633\u062a \u0628\u0627\u0644\u06cc \u0646\u06af\u0631\u0641\u062a\u06cc");
                                            }
                                        } else {
                                            // Without mag the rewards halve: 10 for a win, 5 for a
                                            // draw.
                                            if (Integer.valueOf(goll) > Integer.valueOf(golo)) {
                                                apiService.EndGame(username, "2");
                                                tvStatus.setText("\u062e\u06cc\u0644\u06cc \u0639\u0627\u0644\u0640\u0640\u06cc \u0628\u0648\u062f");
                                                tvBallGet.setText("10 بال گرفتی");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 10;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            } else if (Integer.valueOf(goll) == Integer.valueOf(golo)) {
                                                apiService.EndGame(username, "1");
                                                tvStatus.setText("خوب بود");
                                                tvBallGet.setText("5 بال گرفتی");
                                                int ball = Integer.valueOf(MainGameActivity.CountBall) + 5;
                                                MainGameActivity.CountBall = String.valueOf(ball);
                                                MainGameActivity.tvBall.setText(String.valueOf(ball));
                                            } else {
                                                tvStatus.setText("بیشتر تلاش کن");
                                                tvBallGet.setText("\u062a\u0648\u06cc \u0627\u06cc\u0646 \u062f\u0633\u062a \u0628\u0627\u0644\u06cc \u0646\u06af\u0631\u0641\u062a\u06cc");
                                            }
                                        }
                                        dialoga.show();
                                        nima = 3;
                                    }
                                    // Runs on every tick, so after the end the display shows
                                    // 00:00:00.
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
     * Turns milliseconds into HH:MM:SS with the hour part fixed at 00 and minutes not wrapped:
     * 59000 gives 00:00:59 and 200000 gives 00:03:20. Locale.ENGLISH keeps ASCII digits whatever
     * the device locale.
     */
    public String formatTime(long duration) {

        int seconds = (int) (duration / 1000);
        int Minute = seconds / 60;
        int Hourse = 0;
        seconds = seconds % 60;
        return String.format(Locale.ENGLISH, "%02d", Hourse) + ":" + String.format(Locale.ENGLISH, "%02d", Minute)
                + ":" + String.format(Locale.ENGLISH, "%02d", seconds);

    }

    /**
     * Releases the background player whenever the activity leaves the screen; no method here
     * creates it again, so the music stays off if the activity returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayerBack != null) {
            mediaPlayerBack.release();
            mediaPlayerBack = null;
        }
    }

    /**
     * Handles a shoot-button tap or AutoShoot's performClick: it disables all shooting, asks
     * GetQuiz for the next question, then judges the tap against Answer and colours the rows.
     */
    @Override
    public void onClick(View view) {
        final int click = (int) view.getTag();
        userShow++;
        ShootOne.setEnabled(false);
        ShootTwo.setEnabled(false);
        ShootThree.setEnabled(false);
        ShootFour.setEnabled(false);
        AutoShoot.setEnabled(false);
        // GetQuiz is called before judging, yet after the first question it defers the new Answer
        // by 4 seconds, so the comparison below still uses the question just answered.
        CountQuiz = CountQuiz + 1;
        GetQuiz(CountQuiz);
        // The tenth shot of a half is never scored or coloured, though the next question still
        // loads.
        if (userShow != 10) {
            // SendAnswer stays 1 for 1 s after a correct shot and for 2 s after a wrong one.
            if (SendAnswer == 0) {
                if (click == Answer) {
                    if (click == 0) {
                        // shape_start marks the chosen row as correct; it goes back to shape_level
                        // after 1 s.
                        ll1.setBackgroundResource(R.drawable.shape_start);
                    } else if (click == 1) {
                        ll2.setBackgroundResource(R.drawable.shape_start);
                    } else if (click == 2) {
                        ll3.setBackgroundResource(R.drawable.shape_start);
                    } else if (click == 3) {
                        ll4.setBackgroundResource(R.drawable.shape_start);
                    }
                    CountGol++;
                    tvGolTwo.setText(String.valueOf(CountGol));
                    SendAnswer = 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SendAnswer = 0;
                            if (click == 0) {
                                ll1.setBackgroundResource(R.drawable.shape_level);
                            } else if (click == 1) {
                                ll2.setBackgroundResource(R.drawable.shape_level);
                            } else if (click == 2) {
                                ll3.setBackgroundResource(R.drawable.shape_level);
                            } else if (click == 3) {
                                ll4.setBackgroundResource(R.drawable.shape_level);
                            }
                        }
                    }, 1000);
                } else {
                    // Timeline of a wrong shot at 0 s: the chosen row is shape_danger from 0 to 2
                    // s, the correct row is shape_start from 1 to 2 s, and the next question
                    // appears at 4 s.
                    if (click == 0) {
                        ll1.setBackgroundResource(R.drawable.shape_danger);
                    } else if (click == 1) {
                        ll2.setBackgroundResource(R.drawable.shape_danger);
                    } else if (click == 2) {
                        ll3.setBackgroundResource(R.drawable.shape_danger);
                    } else if (click == 3) {
                        ll4.setBackgroundResource(R.drawable.shape_danger);
                    }
                    // Highlight the correct answer after a wrong shot
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // At 1 s Answer still holds the old question's index, because the next
                            // one is written at 4 s.
                            if (Answer == 0) {
                                ll1.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll1.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            } else if (Answer == 1) {
                                ll2.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll2.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            } else if (Answer == 2) {
                                ll3.setBackgroundResource(R.drawable.shape_start);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ll3.setBackgroundResource(R.drawable.shape_level);
                                    }
                                }, 1000);
                            } else if (Answer == 3) {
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
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SendAnswer = 0;
                            if (click == 0) {
                                ll1.setBackgroundResource(R.drawable.shape_level);
                            } else if (click == 1) {
                                ll2.setBackgroundResource(R.drawable.shape_level);
                            } else if (click == 2) {
                                ll3.setBackgroundResource(R.drawable.shape_level);
                            } else if (click == 3) {
                                ll4.setBackgroundResource(R.drawable.shape_level);
                            }
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Loads question i into the text views and re-enables shooting, at once for the first question
     * and 4 seconds later otherwise; before that it opens the shared wait dialog when userShow
     * reaches 6 or 12. If the list has no index i, nothing is loaded and the buttons stay as
     * onClick left them.
     */
    public void GetQuiz(final int i) {
        // Six shots in a half open a wait dialog whose close icon does nothing; in the first half,
        // the second-half timer's first tick dismisses it.
        if (userShow == 6) {
            if (secondHalf == 0) {
                try {
                    // requestWindowFeature must precede setContentView; once dialogae already has
                    // content it throws, and the catch skips the rest of this block, keeping the
                    // content and settings already set.
                    dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogae.setContentView(R.layout.layout_dilog_bist_game);
                    dialogae.setCancelable(false);
                    dialogae.setCanceledOnTouchOutside(false);
                } catch (Exception e) {
                }
                ImageView ivClose = dialogae.findViewById(R.id.tl_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                TextView tvToolbarTitke = dialogae.findViewById(R.id.title_toolbar);
                tvToolbarTitke.setText("صبر کن...");
                Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                btnPay.setVisibility(View.GONE);
                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                dialogae.show();
                tvD.setText("\u062e\u06cc\u0644\u06cc \u062e\u0648\u0628 \u0628\u0648\u062f \u062a\u0648\u06cc \u0632\u0645\u0627\u0646 \u06a9\u0645 \u062a\u0648\u0646\u0633\u062a\u06cc \u0628\u0647 \u0633\u0648\u0627\u0644\u0627\u062a \u0646\u06cc\u0645\u0647 \u0627\u0648\u0644 \u067e\u0627\u0633\u062e \u0628\u062f\u06cc \u0628\u0627\u06cc\u062f \u0635\u0628\u0631 \u06a9\u0646\u06cc \u062a\u0627 \u0646\u06cc\u0645\u0647 \u062f\u0648\u0645 \u0634\u0631\u0648\u0639 \u0628\u0634\u0647");
            } else if (secondHalf == 1) {
                try {
                    dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogae.setContentView(R.layout.layout_dilog_bist_game);
                    dialogae.setCancelable(false);
                    dialogae.setCanceledOnTouchOutside(false);
                } catch (Exception e) {
                }
                ImageView ivClose = dialogae.findViewById(R.id.tl_close);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                TextView tvToolbarTitke = dialogae.findViewById(R.id.title_toolbar);
                tvToolbarTitke.setText("صبر کن...");
                Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                btnPay.setVisibility(View.GONE);
                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                dialogae.show();
                tvD.setText("شما به تمام سوالات نیمه دوم پاسخ دادید صبر کنید تا این نیمه تمام شود");
            }

        }
        // Twelve shots in a half show a third wait message on the same dialog.
        if (userShow == 12) {
            try {
                dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogae.setContentView(R.layout.layout_dilog_bist_game);
                dialogae.setCancelable(false);
                dialogae.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
            }
            ImageView ivClose = dialogae.findViewById(R.id.tl_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            TextView tvToolbarTitke = dialogae.findViewById(R.id.title_toolbar);
            tvToolbarTitke.setText("صبر کن...");
            Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
            btnPay.setVisibility(View.GONE);
            TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
            dialogae.show();
            tvD.setText("شما به تمام سوالات پاسخ دادید صبر کنید تا این نیمه تمام شود");
        }

        // Bounds check on the fetched list; an index past its end leaves the previous question on
        // screen.
        if (modelQuizst.size() > i) {
            // questionShown makes only the first question immediate; every later one arrives after
            // 4 seconds, once the shot's colour changes, which end by 2 s, are done.
            if (questionShown == 0) {
                tvQuestion.setText(modelQuizst.get(i).getQuestion());
                btnOne.setText(modelQuizst.get(i).getOpOne());
                btnTwo.setText(modelQuizst.get(i).getOpTwo());
                btnTheree.setText(modelQuizst.get(i).getOpThree());
                btnFour.setText(modelQuizst.get(i).getOpFour());
                String ans = modelQuizst.get(i).getAnswer();
                // A non-numeric answer text makes parseInt throw here.
                Answer = Integer.parseInt(ans);
                questionShown = 1;
                ShootOne.setEnabled(true);
                ShootTwo.setEnabled(true);
                ShootThree.setEnabled(true);
                ShootFour.setEnabled(true);
                AutoShoot.setEnabled(true);
            } else {
                // The delayed runnable reads modelQuizst and i when it runs, 4 seconds after the
                // shot.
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
                }, 4000);
            }
        }

    }

    /**
     * Cancels the three timers and removes pending posts from the Handler now held in the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer1.cancel();
        timer1.purge();
        timer3.cancel();
        timer3.purge();
        timerCheckResult.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces the back action with a leave dialog, so the activity finishes only through its
     * button. dialogae is swapped for this new dialog, so later wait messages and the second-half
     * dismiss act on it.
     */
    @Override
    public void onBackPressed() {
        try {
            dialogae = new Dialog(GameRunActivity.this);
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
            ImageView ivClose = dialogae.findViewById(R.id.tl_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogae.dismiss();
                }
            });
            TextView tvToolbarTitke = dialogae.findViewById(R.id.title_toolbar);
            tvToolbarTitke.setText("ترک بازی");
            Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
            btnPay.setText("ترک میکنم بازی رو");
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving returns to MainGameActivity while clearing activities above it,
                    // stops both clocks, reports ApiService.LeftGameOn and takes 10 balls;
                    // leftgame = 1 stops the second half if its delayed start has not run yet.
                    dialogae.dismiss();
                    Intent intent = new Intent(GameRunActivity.this, MainGameActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    leftgame = 1;
                    timer1.cancel();
                    timer1.purge();
                    SharedPrefrence sharedPrefrence = new SharedPrefrence(GameRunActivity.this);
                    final String username = sharedPrefrence.GetUsername();
                    timer3.cancel();
                    timer3.purge();
                    apiService.LeftGameOn(username);
                    int ball = Integer.valueOf(MainGameActivity.CountBall) - 10;
                    MainGameActivity.CountBall = String.valueOf(ball);
                    MainGameActivity.tvBall.setText(String.valueOf(ball));
                }
            });
            TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
            dialogae.show();
            tvD.setText("اگر بازی را ترک کنی هیچ امتیازی نمیگیری");
        } catch (Exception e) {
        }
    }

    /**
     * Reuses dialogae for the not-enough-balls notice shown by AutoShoot; its close icon dismisses
     * it and the pay button is hidden. The try around requestWindowFeature lets it reuse a dialog
     * that already has content.
     */
    private void CustomMessage() {
        try {
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }
        ImageView ivClose = dialogae.findViewById(R.id.tl_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogae.dismiss();
            }
        });
        TextView tvToolbarTitke = dialogae.findViewById(R.id.title_toolbar);
        tvToolbarTitke.setText("بال کافی ندارید");
        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
        btnPay.setVisibility(View.GONE);
        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText("تعداد بال شما کافی نمیباشد بعد از پایان بازی میتوانید از فروشگاه بال بخرید");
    }
}
