/*
 * Runs a two-half quiz match against a friend. Each correct multiple-choice answer scores a goal
 * that is saved to the server, while a background poll reads the opponent's goals, a leave flag
 * and chat stickers for the game id passed in the intent. onCreate loads the question list, wires
 * the four shoot buttons and the paid auto-shoot, starts the poll and then calls TimerStart.
 * TimerStart counts the first minute down on timer1 and schedules a second minute on timer3, whose
 * last tick compares the two goal labels and pays balls into the shared MainGameActivity counters.
 * The flags gameEnd, leftgame, secondHalf and SendAnswer coordinate the timers, the poll, GetQuiz
 * and onClick.
 */
package com.game;

import android.annotation.SuppressLint;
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

public class GameByFriendActivity extends AppCompatActivity implements View.OnClickListener {
    private Dialog dialogaf;
    private Handler handler;
    private RelativeLayout AutoShoot;
    /**
     * Timer for the server poll; java.util.Timer runs its tasks on its own background thread, and
     * onDestroy cancels it.
     */
    private Timer timerCheckResult;
    /**
     * Game id from the "idG" intent extra, sent with every goal save, poll and leave call.
     */
    private String idG;
    /**
     * Random quiz-set number in 1..17, sent with the shared level when the questions are fetched.
     */
    int Result;
    int nima;
    private String[] TextChat;
    private String[] NameHarif;
    private Random random;
    private int randpage;
    private int gols;
    /**
     * Set when the match ends, either because the opponent left or because the second half ran
     * out; once true, the poll task makes no more server calls, though the timer keeps firing
     * until cancelled.
     */
    private boolean gameEnd;
    private int[] Emoji;
    private ApiService apiService;
    private String idChat;
    private String username;
    private String golone;
    private String goltwo;
    private TextView tvTime;
    private Timer timer1;
    private Timer timer3;
    /**
     * First-half time left in milliseconds, lowered by 1000 on each timer1 tick, so 60000 lasts 60
     * ticks.
     */
    private int TimeTamrin1 = 60000;
    private int TimeTamrin2 = 200000;
    /**
     * Second-half time left in milliseconds, lowered by 1000 on each timer3 tick.
     */
    private int TimeTamrin3 = 60000;
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayerBack;
    /**
     * Volume on a 0..100 scale, turned into a logarithmic MediaPlayer gain in onCreate.
     */
    int maxVolume = 34;
    /**
     * Holds 1 while a shot's colour feedback is on screen, and onClick scores nothing while it is
     * 1. Delayed tasks set it back to 0 after 1 s on a hit or 2 s on a miss.
     */
    int SendAnswer = 0;
    private TextView tvGolOne, tvGolTwo;
    private Button ShootOne, ShootTwo, ShootThree, ShootFour;
    private TextView btnOne, btnTwo, btnTheree, btnFour;
    private LinearLayout ll1, ll2, ll3, ll4;
    int golHarif = 0;
    /**
     * Answer is the 0-based index of the correct option for the question on screen, compared with
     * the shoot buttons' tags 0..3.
     */
    int Answer, levelShoot = 13;
    /**
     * CountGol is this player's goal count, mirrored in tvGolTwo; CountQuiz is the index of the
     * next question to load.
     */
    int CountGol = 0, CountQuiz = 0;
    /**
     * Shots taken in the current half. GetQuiz shows a wait box when it reaches 6 or 12, and the
     * first-half timer resets it to 0 when it ends.
     */
    private int userShow = 0;
    private TextView tvQuestion;
    /**
     * Questions from the server, empty until the GetQuiz callback fills it; GetQuiz ignores any
     * index at or past its size.
     */
    List<ModelQuiz> modelQuizst = new ArrayList<>();
    String LevelMe, LevelHarif;
    /**
     * leftgame becomes 1 when either player leaves, which stops the second half from being
     * scheduled. waitDismissed and secondHalf are 0/1 flags set by the second-half ticks; GetQuiz
     * reads secondHalf.
     */
    private int nimaAval = 0, nimaDovom = 0, leftgame = 0, waitDismissed = 0, secondHalf = 0;
    /**
     * Stays 0 until the first question is shown, and decides whether GetQuiz updates the question
     * at once or after 2 s.
     */
    int questionShown = 0;
    Dialog dialogae;
    private TextView tvads;
    /**
     * Ad link and label from GetAds, shown in the end-of-match dialog; both stay null until that
     * callback runs.
     */
    private String urlAd;
    private String tvadsAd;
    /**
     * Chat-picker dialog, public and static so it can be reached from outside this class; each tap
     * of the chat button builds a new one.
     */
    public static Dialog dialogca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_by_friend);
        // Spends one of the player's remaining games as soon as the match screen opens;
        // Integer.valueOf throws if CounterGame is not numeric.
        int leftcGame = Integer.valueOf(MainGameActivity.CounterGame) - 1;
        MainGameActivity.CounterGame = String.valueOf(leftcGame);
        apiService = new ApiService(this);
        // One Dialog instance is reused for the wait, not-enough-balls and opponent-left boxes;
        // the leave box starts on a new one.
        dialogae = new Dialog(this);
        // Handler bound to the main thread. The field is assigned again further down in onCreate,
        // and every later post goes through whichever instance it holds at that moment.
        handler = new Handler();
        // Chat lines picked by the index the opponent sends. The array has the same length as
        // Emoji, so one index selects both the text and the sticker.
        TextChat = new String[]
                {
                        "چطوری جوجه",
                        "چیکار میکنی؟",
                        "رحم کن",
                        "چطوری 6 تایی",
                        "اناناسه"
                };
        // Player name from shared preferences; it is shown as this side's name and sent with the
        // leave, end and chat calls.
        username = new SharedPrefrence(GameByFriendActivity.this).GetUsername();
        Emoji = new int[]
                {
                        R.drawable.emoji_one,
                        R.drawable.emojitwo,
                        R.drawable.emojithree,
                        R.drawable.emojifour,
                        R.drawable.emojifive,
                };
        random = new Random();
        // Background music loops from here until onStop releases it.
        mediaPlayerBack = MediaPlayer.create(this, R.raw.rungame);
        mediaPlayerBack.setLooping(true);
        // Maps the 0..100 setting onto a log curve. With 34, log(66)/log(100) ≈ 0.910, so the gain
        // is 1 − 0.910 ≈ 0.090 on both channels.
        float log1 = (float) (Math.log(100 - maxVolume) / Math.log(100));
        final float volume1 = 1 - log1;
        mediaPlayerBack.setVolume(volume1, volume1);
        mediaPlayerBack.start();
        //////////get Quiz//////////
        Random r = new Random();
        int Low = 1;
        int High = 18;
        // nextInt(17) returns 0..16, so Result is 1..17 and High itself is never picked.
        Result = r.nextInt(High - Low) + Low;
        // The callback stores the list and shows question 0 two seconds later. Until then the
        // shoot controls stay disabled, so onClick cannot run on an empty list.
        apiService.GetQuiz(MainGameActivity.levelG, String.valueOf(Result), new ApiService.Quiz() {
            @Override
            public void OnRecivedQuiz(List<ModelQuiz> getModelForQuiz) {
                modelQuizst = getModelForQuiz;
                // Shows the first question 2 s after the quiz arrives; the shoot buttons wait for it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetQuiz(CountQuiz);
                    }
                }, 2000);
            }
        });
        /////////get intent////////
        Intent intent = getIntent();
        String nameHarif = intent.getStringExtra("nameO");
        String llHarif = intent.getStringExtra("level");
        idG = intent.getStringExtra("idG");
        // Both labels come from the opponent's level in the intent, and Integer.parseInt throws if
        // that extra is missing or not numeric. The bands are up to 60, 61..120, 121..240 and
        // 241..480; above 480 neither label is assigned and both stay null.
        if (Integer.parseInt(llHarif) <= 60) {
            LevelHarif = "سانتــر";
            LevelMe = "سانتــر";
        } else if (Integer.parseInt(llHarif) <= 120) {
            LevelHarif = "مدافــع";
            LevelMe = "مدافــع";
        } else if (Integer.parseInt(llHarif) <= 240) {
            LevelHarif = "حمــله";
            LevelMe = "حمــله";
        } else if (Integer.parseInt(llHarif) <= 480) {
            LevelHarif = "گــلر";
            LevelMe = "گــلر";
        } else if (Integer.parseInt(llHarif) >= 480) {
        }

        TextView tv_la = findViewById(R.id.la);
        tv_la.setText(LevelMe);
        TextView tv_lo = findViewById(R.id.laO);
        tv_lo.setText(LevelHarif);
        final LinearLayout KalChat = findViewById(R.id.kalChat);
        // Each tap builds a fresh chat picker with a vertical list from ModelItemChat.getItem and
        // stores it in the static dialogca.
        KalChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogca = new Dialog(GameByFriendActivity.this);
                dialogca.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogca.setContentView(R.layout.layout_dilog_custom_chat);
                dialogca.show();
                RecyclerView rvCustomChat = dialogca.findViewById(R.id.rv_custom_chat);
                LinearLayoutManager layoutManager = new LinearLayoutManager(GameByFriendActivity.this, LinearLayoutManager.VERTICAL, false);
                AdapterCustomChat customChat = new AdapterCustomChat(GameByFriendActivity.this, ModelItemChat.getItem(GameByFriendActivity.this));
                rvCustomChat.setLayoutManager(layoutManager);
                rvCustomChat.setAdapter(customChat);
            }
        });
        tvQuestion = findViewById(R.id.tv_question);
        final int randomTen = random.nextInt(10) + 1;
        final int randomFiveSix = random.nextInt(2) + 5;
        final View view = findViewById(R.id.view_box_chat);
        TextView tvNametwo = findViewById(R.id.tv_name_two);
        tvNametwo.setText(username);
        TextView tvNameOne = findViewById(R.id.tv_name_one);
        tvNameOne.setText(nameHarif);
        // levelShoot starts at 13, so the second branch runs and gols is 8..11.
        if (levelShoot <= 10) {
            gols = random.nextInt(1) + 6;
        } else if (levelShoot <= 20) {
            gols = random.nextInt(4) + 8;

        }
        handler = new Handler();
        timerCheckResult = new Timer();
        tvGolOne = findViewById(R.id.gol_one);
        tvGolTwo = findViewById(R.id.gol_two);
        int randomBit = random.nextInt(1001) / 1000;
        final int randomSpan1 = random.nextInt(20000) + 14000;
        final int randomSpan2 = random.nextInt(10000) + 40000;
        // polls the opponent's goals, leave status and chat messages
        timerCheckResult.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!gameEnd) {
                    apiService.GetGolRealTime(idG, new ApiService.RealGol() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void OnRealGol(String golO, String golT, String Status) {
                            // GameByFri says which side of the game row this player is on. As "1"
                            // the opponent's count is golT, as "2" it is golO; the player's own
                            // count is kept locally in tvGolTwo.
                            if (MainGameActivity.GameByFri.equals("1")) {
                                tvGolOne.setText(golT);
                            } else if (MainGameActivity.GameByFri.equals("2")) {
                                tvGolOne.setText(golO);
                            }
                            // Status "5" means the opponent left. The match ends, the player gets
                            // 10 balls in the shared counter, and LeftHarif is sent; because
                            // gameEnd is set first, later poll ticks make no calls.
                            if (Status.equals("5")) {
                                gameEnd = true;
                                // Requesting a window feature after content is set throws, so the
                                // try lets a repeat setup on the shared dialog fall through. Every
                                // box uses the same layout, so the existing views are then reused.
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
                                        finish();
                                        dialogae.dismiss();
                                    }
                                });
                                TextView toolbar = dialogae.findViewById(R.id.title_toolbar);
                                toolbar.setText("حریف بازی را ترک کرد");
                                Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                                btnPay.setText("باشه ممنون");
                                btnPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        // Stops both half timers so no tick runs after finishing;
                                        // Timer.cancel has no effect on a timer that is already
                                        // cancelled, such as timer1 after the first minute.
                                        timer1.cancel();
                                        timer1.purge();
                                        timer3.cancel();
                                        timer3.purge();
                                    }
                                });
                                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                                dialogae.show();
                                // leftgame = 1 keeps the second-half timer from starting when the
                                // opponent leaves during the first minute.
                                leftgame = 1;
                                tvD.setText("حریف شما بازی را ترک کرد و شما برنده شدید و بال گرفتید");
                                apiService.LeftHarif(username);
                                // Integer.valueOf throws if CountBall is not numeric. For example,
                                // 35 balls become 45.
                                int getball = Integer.valueOf(MainGameActivity.CountBall);
                                int rew = getball + 10;
                                MainGameActivity.CountBall = String.valueOf(rew);
                                MainGameActivity.tvBall.setText(String.valueOf(rew));
                            }
                        }
                    });
                    // The id the server returns indexes TextChat and Emoji, so it must be in 0..4,
                    // or the lookup throws.
                    apiService.GetChatRealTime(idG, username, new ApiService.RealChat() {
                        @Override
                        public void OnRealChat(String id) {
                            // The bubble becomes visible, drops in over 1 s with the line and
                            // sticker, and a runnable hides it 10 s later.
                            view.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.DropOut)
                                    .duration(1000)
                                    .repeat(0)
                                    .playOn(findViewById(R.id.view_box_chat));
                            TextView tvDialogCustom = findViewById(R.id.tv_harif_chat);
                            tvDialogCustom.setText(TextChat[Integer.parseInt(id)]);
                            ImageView ivDialogCuston = findViewById(R.id.iv_harif_chat);
                            Glide.with(GameByFriendActivity.this)
                                    .load(Emoji[Integer.parseInt(id)])
                                    .into(ivDialogCuston);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    view.setVisibility(View.GONE);
                                }
                            }, 10000);
                        }
                    });
                }
            }
        }, 15000, 6000);


        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        handler = new Handler();

        btnOne = findViewById(R.id.btnOne);
        btnOne.setTag(4);
        btnTwo = findViewById(R.id.btnTwo);
        btnTwo.setTag(5);
        btnTheree = findViewById(R.id.btnThree);
        btnTheree.setTag(6);
        btnFour = findViewById(R.id.btnFour);
        btnFour.setTag(7);
        // The shoot buttons carry tags 0..3, which onClick compares with Answer. The option labels
        // carry 4..7 and get no listener here.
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
        // The ad name and link are kept for the end-of-match dialog; if the match ends before this
        // returns, that dialog receives null values.
        apiService.GetAds(new ApiService.AdsInfo() {
            @Override
            public void OnAdsInfo(String name, String link) {
                tvadsAd = name;
                urlAd = link;
            }
        });
        AutoShoot = findViewById(R.id.autoShoot);
        AutoShoot.setEnabled(false); // waits for the first question, as the shoot buttons do (layout)
        // Auto-shoot costs 50 balls. It clicks the shoot button whose tag equals Answer, so the
        // shot goes through the same checks in onClick as a correct tap, then sends AS and lowers
        // the shared count. For example, 120 balls become 70; with under 50, the not-enough-balls
        // box appears and nothing is shot.
        AutoShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is read before the click, and the charge is applied after it.
                String cBall = MainGameActivity.CountBall;
                // An Answer outside 0..3 matches no case, so nothing happens.
                switch (Answer) {
                    case 0:
                        if (Integer.valueOf(cBall) >= 50) {
                            // performClick runs onClick synchronously, which disables the buttons
                            // and loads the next question before the balls are charged.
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
                            int lefs = Integer.valueOf(cBall) - 50;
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
                            int lefs = Integer.valueOf(cBall) - 50;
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
                            int lefs = Integer.valueOf(cBall) - 50;
                            MainGameActivity.CountBall = String.valueOf(lefs);
                            MainGameActivity.tvBall.setText(String.valueOf(lefs));
                        } else {
                            CustomMessage();
                        }
                        break;

                }
            }
        });
        // 400 s after launch the chat-bubble area plays a flip-in animation; its visibility is not
        // changed here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FlipInX)
                        .duration(1000)
                        .repeat(0)
                        .playOn(findViewById(R.id.view_box_chat));

            }
        }, 400000);

        tvTime = findViewById(R.id.timer);
        // timer1 runs the first half and timer3 the second. Both must exist before TimerStart
        // schedules on them.
        timer1 = new Timer();
        timer3 = new Timer();
        TimerStart();

    }

    /**
     * Schedules the first-half countdown at once and posts the second half for 60 s later. It is
     * meant to run once, because scheduling on a cancelled Timer throws IllegalStateException.
     */
    public void TimerStart() {
        // The first tick fires immediately, so 60000 drops to 59000 before the label is first set,
        // and the 60th tick reaches 0.
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                // The ticks run on the timer thread, so the work moves to the main thread because
                // it changes views and shows dialogs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TimeTamrin1 = TimeTamrin1 - 1000;

                        // At exactly 0 the first-half end dialog shows for 4 s; the try keeps a
                        // failed show from breaking the tick.
                        if (TimeTamrin1 == 0) {
                            try {
                                final Dialog dialogaa = new Dialog(GameByFriendActivity.this);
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
                        // Stops timer1 and resets the shot count, so the second half allows its
                        // own 6 shots before the wait box appears.
                        if (TimeTamrin1 <= 0) {
                            try {
                                timer1.purge();
                                timer1.cancel();
                                userShow = 0;
                            } catch (Exception e) {
                            }

                        }
                        // For example, 59000 shows "00:00:59"; the label ends at "00:00:00".
                        tvTime.setText(formatTime(TimeTamrin1));
                    }
                });
            }
        }, 0, 1000);

        // second half starts after the first minute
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
                                    TextView tvh = findViewById(R.id.tv_h);
                                    tvh.setText("نیمه دوم");
                                    // waitDismissed makes the dismiss of the first-half wait dialog
                                    // happen only on the first second-half tick.
                                    if (waitDismissed == 0) {
                                        dialogae.dismiss();
                                        waitDismissed = 1;
                                    }
                                    // From here on, GetQuiz shows the second-half wait text
                                    // instead of the first-half one.
                                    secondHalf = 1;
                                    TimeTamrin3 = TimeTamrin3 - 1000;
                                    // Last tick: after 60 ticks the timer stops, gameEnd halts the
                                    // poll, and the result dialog is built.
                                    if (TimeTamrin3 <= 0) {
                                        timer3.cancel();
                                        timer3.purge();
                                        gameEnd = true;
                                        String username = new SharedPrefrence(GameByFriendActivity.this).GetUsername();
                                        // These two steps only set the label text, so CountBall
                                        // itself is unchanged until the result branch below adds
                                        // the match reward.
                                        int getball = Integer.valueOf(MainGameActivity.CountBall);
                                        int rew = getball + 5;
                                        MainGameActivity.tvBall.setText(String.valueOf(rew));
                                        int getball2 = Integer.valueOf(MainGameActivity.CountBall);
                                        int rew2 = getball2 + 4;
                                        MainGameActivity.tvBall.setText(String.valueOf(rew2));
                                        final Dialog dialoga = new Dialog(GameByFriendActivity.this);
                                        dialoga.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialoga.setContentView(R.layout.layout_dilog_tamrin_end);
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
                                        // The ad row opens WebViewActivity with the link from
                                        // GetAds.
                                        tvads = dialoga.findViewById(R.id.tv_ads);
                                        tvads.setText(tvadsAd);
                                        LinearLayout llAds = dialoga.findViewById(R.id.llAds);
                                        llAds.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(GameByFriendActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", urlAd);
                                                startActivity(intent);
                                            }
                                        });
                                        TextView tvBallGet = dialoga.findViewById(R.id.tv_ball_get);
                                        TextView tvStatus = dialoga.findViewById(R.id.tv_status_game);
                                        // Own goals come from tvGolTwo and the opponent's from
                                        // tvGolOne, the last value the poll wrote; Integer.valueOf
                                        // throws if either label is not numeric.
                                        String goll = tvGolTwo.getText().toString();
                                        String golo = tvGolOne.getText().toString();
                                        // mag is a shared counter. While it is above 0, rewards
                                        // are doubled and it drops by 1 per finished match; at 0
                                        // it stays 0, and the branch below uses the value read
                                        // before the drop.
                                        String cmag = MainGameActivity.mag;
                                        if (Integer.valueOf(cmag) != 0) {
                                            MainGameActivity.mag = String.valueOf(Integer.valueOf(cmag) - 1);
                                        }
                                        // With mag above 0, a win pays 20 and a draw 10; otherwise
                                        // a win pays 10 and a draw 5. A loss pays nothing and
                                        // sends no EndGame. For example, 3 goals to 2 with mag at
                                        // 1 and 40 balls gives 60 balls and leaves mag at 0.
                                        if (Integer.valueOf(cmag) > 0) {
                                            if (Integer.valueOf(goll) > Integer.valueOf(golo)) {
                                                // EndGame is sent with "2" for a win and "1" for a
                                                // draw.
                                                apiService.EndGame(username, "2");
                                                tvStatus.setText("خیلی عالــی بود");
                                                tvBallGet.setText("20 بال گرفتی");
                                                int getball3 = Integer.valueOf(MainGameActivity.CountBall);
                                                int rew3 = getball3 + 20;
                                                MainGameActivity.CountBall = String.valueOf(rew3);
                                                MainGameActivity.tvBall.setText(String.valueOf(rew3));
                                            } else if (Integer.valueOf(goll) == Integer.valueOf(golo)) {
                                                apiService.EndGame(username, "1");
                                                tvStatus.setText("خوب بود");
                                                tvBallGet.setText("10 بال گرفتی");
                                                int getball3 = Integer.valueOf(MainGameActivity.CountBall);
                                                int rew3 = getball3 + 10;
                                                MainGameActivity.CountBall = String.valueOf(rew3);
                                                MainGameActivity.tvBall.setText(String.valueOf(rew3));
                                            } else {
                                                tvStatus.setText("بیشتر تلاش کن");
                                                tvBallGet.setText("توی این دست بالی نگرفتی");
                                            }
                                        } else {
                                            if (Integer.valueOf(goll) > Integer.valueOf(golo)) {
                                                apiService.EndGame(username, "2");
                                                tvStatus.setText("خیلی عالــی بود");
                                                tvBallGet.setText("10 بال گرفتی");
                                                int getball3 = Integer.valueOf(MainGameActivity.CountBall);
                                                int rew3 = getball3 + 10;
                                                MainGameActivity.CountBall = String.valueOf(rew3);
                                                MainGameActivity.tvBall.setText(String.valueOf(rew3));
                                            } else if (Integer.valueOf(goll) == Integer.valueOf(golo)) {
                                                apiService.EndGame(username, "1");
                                                tvStatus.setText("خوب بود");
                                                tvBallGet.setText("5 بال گرفتی");
                                                int getball3 = Integer.valueOf(MainGameActivity.CountBall);
                                                int rew3 = getball3 + 5;
                                                MainGameActivity.CountBall = String.valueOf(rew3);
                                                MainGameActivity.tvBall.setText(String.valueOf(rew3));
                                            } else {
                                                tvStatus.setText("بیشتر تلاش کن");
                                                tvBallGet.setText("توی این دست بالی نگرفتی");
                                            }
                                        }

                                        dialoga.show();

                                        nima = 3;
                                    }
                                    // On the last tick this shows "00:00:00", under the result
                                    // dialog.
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
     * Splits milliseconds into whole minutes and leftover seconds, each padded to two digits with
     * Locale.ENGLISH so the label uses ASCII digits whatever the device locale; hours are always
     * "00". For example, 60000 gives "00:01:00", and 59500 gives "00:00:59" because integer
     * division drops the fraction.
     */
    public String formatTime(long millis) {
        String output = "00:00:00";
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = 0;
        seconds = seconds % 60;
        String secondsD = String.format(Locale.ENGLISH, "%02d", seconds);
        String minutesD = String.format(Locale.ENGLISH, "%02d", minutes);
        String hoursD = String.format(Locale.ENGLISH, "%02d", hours);
        output = hoursD + ":" + minutesD + ":" + secondsD;
        return output;
    }

    /**
     * Handles a tap on one of the four shoot buttons, identified by tag 0..3. It counts the shot,
     * disables every shoot control, asks GetQuiz for the next question, then scores the shot or
     * marks the miss.
     */
    @Override
    public void onClick(View view) {
        final int click = (int) view.getTag();
        userShow++;
        // Disabling all five controls prevents a second shot before GetQuiz re-enables them with
        // the next question.
        ShootOne.setEnabled(false);
        ShootTwo.setEnabled(false);
        ShootThree.setEnabled(false);
        ShootFour.setEnabled(false);
        AutoShoot.setEnabled(false);
        // CountQuiz moves first so GetQuiz receives the next question's index; CountQuiz + 1 - 1
        // equals CountQuiz.
        CountQuiz++;
        GetQuiz(CountQuiz + 1 - 1);

        // On the 10th shot of a half nothing is scored or coloured, though the next question still
        // loads.
        if (userShow != 10) {
            // Scoring runs after GetQuiz, yet Answer still holds this question's answer, because
            // every question after the first is applied 2 s later.
            if (SendAnswer == 0) {
                // A hit turns the chosen option green, adds a goal, saves it on the server under
                // this player's side, and restores the normal background after 1 s.
                if (click == Answer) {
                    if (click == 0)
                        ll1.setBackgroundResource(R.drawable.shape_start);
                    else if (click == 1)
                        ll2.setBackgroundResource(R.drawable.shape_start);
                    else if (click == 2)
                        ll3.setBackgroundResource(R.drawable.shape_start);
                    else if (click == 3)
                        ll4.setBackgroundResource(R.drawable.shape_start);
                    CountGol = CountGol + 1;
                    apiService.SaveGolGameFriends(idG, MainGameActivity.GameByFri);
                    tvGolTwo.setText(String.valueOf(CountGol));
                    SendAnswer = 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SendAnswer = 0;
                            if (click == 0)
                                ll1.setBackgroundResource(R.drawable.shape_level);
                            else if (click == 1)
                                ll2.setBackgroundResource(R.drawable.shape_level);
                            else if (click == 2)
                                ll3.setBackgroundResource(R.drawable.shape_level);
                            else if (click == 3)
                                ll4.setBackgroundResource(R.drawable.shape_level);
                        }
                    }, 1000);
                } else {
                    // A miss turns the chosen option red. At 1 s the right option turns green for
                    // 1 s, and at 2 s the chosen option is reset.
                    if (click == 0)
                        ll1.setBackgroundResource(R.drawable.shape_danger);
                    else if (click == 1)
                        ll2.setBackgroundResource(R.drawable.shape_danger);
                    else if (click == 2)
                        ll3.setBackgroundResource(R.drawable.shape_danger);
                    else if (click == 3)
                        ll4.setBackgroundResource(R.drawable.shape_danger);
                    // after a miss, briefly highlight the correct option
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Answer is read 1 s after the tap, before GetQuiz's 2 s update, so it
                            // still names this question's correct option.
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
                    // After a miss, scoring stays blocked for 2 s, until the moment the next
                    // question appears.
                    SendAnswer = 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            SendAnswer = 0;
                            if (click == 0)
                                ll1.setBackgroundResource(R.drawable.shape_level);
                            else if (click == 1)
                                ll2.setBackgroundResource(R.drawable.shape_level);
                            else if (click == 2)
                                ll3.setBackgroundResource(R.drawable.shape_level);
                            else if (click == 3)
                                ll4.setBackgroundResource(R.drawable.shape_level);
                        }
                    }, 2000);


                }

            }
        }
    }

    /**
     * Shows question x from modelQuizst and re-enables the shoot controls; at set shot counts it
     * also raises a wait box that stops play. It is called from the quiz callback with 0 and from
     * onClick with each next index.
     */
    public void GetQuiz(int x) {
        // After 6 shots in a half, a non-cancelable wait box covers the screen and its close icon
        // does nothing. In the first half, the first second-half tick dismisses it through
        // waitDismissed.
        if (userShow == 6) {
            if (secondHalf == 0) {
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
                TextView toolbar = dialogae.findViewById(R.id.title_toolbar);
                toolbar.setText("صبر کن...");
                Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                btnPay.setVisibility(View.GONE);
                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                dialogae.show();
                tvD.setText("خیلی خوب بود توی زمان کم تونستی به سوالات نیمه اول پاسخ بدی باید صبر کنی تا نیمه دوم شروع بشه");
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
                TextView toolbar = dialogae.findViewById(R.id.title_toolbar);
                toolbar.setText("صبر کن...");
                Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                btnPay.setVisibility(View.GONE);
                TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                dialogae.show();
                tvD.setText("شما به تمام سوالات نیمه دوم پاسخ دادید صبر کنید تا این نیمه تمام شود");
            }

        }
        // At 12 shots the same box is shown with a third text.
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
            TextView toolbar = dialogae.findViewById(R.id.title_toolbar);
            toolbar.setText("صبر کن...");
            Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
            btnPay.setVisibility(View.GONE);
            TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
            dialogae.show();
            tvD.setText("شما به تمام سوالات پاسخ دادید صبر کنید تا این نیمه تمام شود");
        }
        // A question index past the loaded list is ignored.
        if (modelQuizst.size() > x) {
            // Only the very first question is shown at once, and the buttons enabled. Every later
            // one waits 2 s, so the hit or miss colours stay visible first, and then the buttons
            // are re-enabled.
            if (questionShown == 0) {
                // Answer is parsed from the server string; Integer.parseInt throws if it is not
                // numeric.
                tvQuestion.setText(modelQuizst.get(x).getQuestion());
                btnOne.setText(modelQuizst.get(x).getOpOne());
                btnTwo.setText(modelQuizst.get(x).getOpTwo());
                btnTheree.setText(modelQuizst.get(x).getOpThree());
                btnFour.setText(modelQuizst.get(x).getOpFour());
                String ans = modelQuizst.get(x).getAnswer();
                Answer = Integer.parseInt(ans);
                questionShown = 1;
                ShootOne.setEnabled(true);
                ShootTwo.setEnabled(true);
                ShootThree.setEnabled(true);
                ShootFour.setEnabled(true);
                AutoShoot.setEnabled(true);
            } else {
                // The 2 s delay keeps the hit or miss colours of the previous shot on screen
                // before the next question replaces the texts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvQuestion.setText(modelQuizst.get(x).getQuestion());
                        btnOne.setText(modelQuizst.get(x).getOpOne());
                        btnTwo.setText(modelQuizst.get(x).getOpTwo());
                        btnTheree.setText(modelQuizst.get(x).getOpThree());
                        btnFour.setText(modelQuizst.get(x).getOpFour());
                        String ans = modelQuizst.get(x).getAnswer();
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

    /**
     * Releases the background music when the screen is hidden. Nothing in this class creates the
     * player again, so returning to the match is silent.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The null check and reset let onStop run more than once without releasing the player
        // twice.
        if (mediaPlayerBack != null) {
            mediaPlayerBack.release();
            mediaPlayerBack = null;
        }
    }

    /**
     * Cancels both half timers, the poll and the delayed tasks. Tasks already queued with
     * runOnUiThread may still run once.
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
     * Back does not leave at once; it opens a confirmation box on a new Dialog stored in dialogae,
     * so later shared-box calls use this new instance.
     */
    @Override
    public void onBackPressed() {
        try {
            // On a fresh dialog, requestWindowFeature runs before any content is set.
            dialogae = new Dialog(GameByFriendActivity.this);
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
                // Closing only dismisses the box, and the match continues.
                dialogae.dismiss();
            }
        });
        TextView toolbar = dialogae.findViewById(R.id.title_toolbar);
        toolbar.setText("ترک بازی");
        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
        btnPay.setText("ترک میکنم بازی رو");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving sets leftgame, returns to MainGameActivity with FLAG_ACTIVITY_CLEAR_TOP
                // so activities above it close, stops both halves, reports LeftGame and charges 10
                // balls. For example, 25 becomes 15, and the count can go below 0.
                leftgame = 1;
                Intent intent = new Intent(GameByFriendActivity.this, MainGameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                timer1.cancel();
                timer1.purge();
                timer3.cancel();
                timer3.purge();
                apiService.LeftGame(username, idG);
                int getball = Integer.valueOf(MainGameActivity.CountBall);
                int rew = getball - 10;
                MainGameActivity.CountBall = String.valueOf(rew);
                MainGameActivity.tvBall.setText(String.valueOf(rew));
            }
        });
        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText("اگر بازی را ترک کنی هیچ امتیازی نمیگیری و 10 بال ازت کسر میشه");
    }

    /**
     * Shows the not-enough-balls box on the shared dialog; its close icon dismisses it, and the
     * pay button is hidden.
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
        TextView toolbar = dialogae.findViewById(R.id.title_toolbar);
        toolbar.setText("بال کافی ندارید");
        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
        btnPay.setVisibility(View.GONE);
        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText("تعداد بال شما کافی نمیباشد بعد از پایان بازی میتوانید از فروشگاه بال بخرید");
    }
}
