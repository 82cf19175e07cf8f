/*
 * Runs the game's main menu. When a network is up, it starts the push and ad SDKs, plays looping
 * background music, fills the header from two ApiService calls, polls the server for friend
 * challenges, and binds each menu item to a dialog or another activity. The ball balance and the
 * paid game count are strings in public static fields (CountBall, CounterGame); payments, coupons,
 * reviews and ad rewards change them locally next to their server calls. Friend matches depend on
 * two countdown services, whose broadcasts reach receivers registered in onResume and removed in
 * onPause. SetupViews must run after both media players exist.
 */
package com.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.ModelBestGamer;
import com.game.clashofballs.R;
import com.github.ybq.android.spinkit.SpinKitView;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellConfiguration;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * One instance owns the dialogs, players, handler and ApiService built in SetupViews. The public
 * static fields keep their last values across instances until setup or a handler writes them
 * again.
 */
public class MainGameActivity extends AppCompatActivity {
    /**
     * All three timers are created anew on each connected setup. In this screen only timer gets a
     * task, the invite poll. Accepting a challenge cancels it, and a cancelled Timer rejects any
     * later schedule call.
     */
    public static Timer timer;
    public static Timer timers;
    public static Timer timereFriend;
    /**
     * Read from preferences during setup. It is the account key passed to the user-specific calls:
     * info, invite poll, invites, payments, coupons, reviews and ad rewards.
     */
    public static String username;
    private MediaPlayer mediaPlayer;//صدا در کلیک کردن دکمه ها
    private MediaPlayer mediaPlayerBack;//موزیک پس زمینه
    int maxVolume = 34; //حد اکثر ولوم
    /**
     * Set to "1" when this user sends a challenge from the search dialog and to "2" when the poll
     * delivers one from another player.
     */
    public static String GameByFri = "";//بازی دونفره
    /**
     * Holds the id of the current friend game. It is written for an incoming invite and again when
     * the search countdown broadcast reports an accepted game. broadcastReceiverA sends it back
     * with SendDAG.
     */
    public static String idGame = "";//ای دی بازی دونفره
    /**
     * Shared dialog reused by the placeholder menu items and every coupon result. onBackPressed
     * and CustomMessage replace it with a fresh instance, so later reuses act on whichever
     * instance was assigned last.
     */
    Dialog dialogae;
    /**
     * Level string from the user info callback, kept next to LevelLo, which holds the same value.
     */
    public static String levelUser;
    private ProgressDialog progressDialog;
    public static String mag = "0";//داشتن ایتم مگنت
    /**
     * Built anew for each challenge the poll reports. broadcastReceiverA dismisses whichever
     * instance is current when the acceptance countdown ends.
     */
    Dialog dialogInvite;
    /**
     * Countdown label inside the latest invite dialog. broadcastReceiverA writes each Timer_AC
     * tick into it, so it must be assigned before those broadcasts arrive.
     */
    public static TextView ttAc;
    public static int timeFri = 10000;
    /**
     * Set to 1 when the search countdown broadcast reports that the invited friend accepted.
     */
    public static int gameAccepted = 0;
    Button btnGameFrien;
    SpinKitView spin;
    /**
     * Holds 1 while a sent challenge waits for an answer, which makes the search dialog's close
     * icon ignore taps. broadcastReceiver puts it back to 0 when the countdown ends.
     */
    int closeLocked = 0;
    Dialog dialogSearchFriend;
    Handler handler;
    /**
     * Set to 1 for 80 seconds after this user accepts an incoming challenge. That keeps
     * broadcastReceiverA from declining the game with SendDAG when the acceptance countdown runs
     * out.
     */
    int inviteAccepted = 0;
    /**
     * Starts at 5 and is set to 0 by broadcastReceiver when the search countdown reports its end.
     */
    public static int da = 5;
    /**
     * Games left, as a string. Each start path parses it, and a value above zero skips payment.
     * Each payment of 100 balls sets it to "20"; this screen never lowers it.
     */
    public static String CounterGame = "0";
    /**
     * Ball balance as a string, seeded from the info callback. Every local change parses it, adds
     * or subtracts, writes it back and mirrors it into tvBall.
     */
    public static String CountBall = "0";
    /**
     * Tier code chosen from the level in the info callback: "1", "2" or "3".
     */
    public static String levelG = "";
    /**
     * LoadAd sends a request only while this is null. onExpiring clears it before requesting
     * again.
     */
    TapsellAd ad;
    private static final String ZoneId = "YOUR_TAPSELL_ZONE_ID";
    /**
     * Matched by the single case in onActivityResult.
     */
    private static final int TAPSELL_REQUEST_CODE = 12;
    /**
     * The user's level as sent by the server. It is passed along with every sent or accepted
     * challenge.
     */
    public static String LevelLo = "";
    public static String UsernaeGamerTwo = "";
    ApiService apiService;
    /**
     * Header ball counter. It is static and rewritten after every local balance change, including
     * the ad reward listener.
     */
    public static TextView tvBall;

    /**
     * Both players are created before SetupViews. The connected branch may start the background
     * player at once, and nearly every click handler plays the click sound through mediaPlayer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView. The window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_game);
        mediaPlayer = MediaPlayer.create(MainGameActivity.this,
                R.raw.sclick);
        mediaPlayerBack = MediaPlayer.create(MainGameActivity.this,
                R.raw.war);
        SetupViews();
    }

    /**
     * Only the connected branch assigns apiService, the shared dialogs, the timers and the views
     * that the click handlers close over. The offline branch builds just the retry dialog and the
     * handler it needs.
     */
    private void SetupViews() {
        /** Without a network connection show the no-internet dialog, otherwise set up the game screen */
        if (!isNetworkConnected()) {
            // The retry hint below hides itself through this handler, so it is created on the
            // offline branch too.
            handler = new Handler();
            final Dialog dialogNoNet = new Dialog(MainGameActivity.this);
            dialogNoNet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNoNet.setContentView(R.layout.layout_dilog_no_internet);
            dialogNoNet.setCancelable(false);
            dialogNoNet.setCanceledOnTouchOutside(false);
            dialogNoNet.show();
            Button btnReCheck = dialogNoNet.findViewById(R.id.btn_ReCheckNet);
            btnReCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap checks again. If still offline, the hint shows for 2 seconds. Once
                    // online, the app restarts through MainActivity and this instance finishes
                    // instead of building the menu in place.
                    if (!isNetworkConnected()) {
                        final TextView tvRe = dialogNoNet.findViewById(R.id.tv_Rech);
                        tvRe.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRe.setVisibility(View.GONE);
                            }
                        }, 2000);
                    } else {
                        dialogNoNet.dismiss();
                        startActivity(new Intent(MainGameActivity.this, MainActivity.class));
                        finish();
                    }
                }
            });
        } else {
            final SharedPrefrence sharedPrefrence = new SharedPrefrence(MainGameActivity.this);
            handler = new Handler();
            // Push and ad SDKs are started here, so they are only started on the connected branch.
            Pushe.initialize(this, true);
            dialogae = new Dialog(MainGameActivity.this);
            TapsellConfiguration tapsellConfiguration =
                    new TapsellConfiguration(MainGameActivity.this);
            // Tapsell is initialised before onPermissionsGranted registers its reward listener on
            // the next line.
            Tapsell.initialize(this, tapsellConfiguration, "YOUR_TAPSELL_APP_KEY");
            onPermissionsGranted();
            // Created once and reused by the free friend-game path through the try/catch pattern.
            // The paid path replaces it with a new dialog.
            dialogSearchFriend = new Dialog(MainGameActivity.this);
            // The fields are static, so a new instance's setup replaces the references. The accept
            // handler cancels whatever timer holds at click time.
            timer = new Timer();
            timers = new Timer();
            timereFriend = new Timer();
            // Logarithmic volume curve: with maxVolume 34, 1 - ln(66)/ln(100) = 1 - 4.190/4.605 ≈
            // 0.09, so music plays at about 9% on both channels. maxVolume must stay below 100,
            // because Math.log(0) is negative infinity.
            float volume = (float) (1 - (Math.log(100 - maxVolume) / Math.log(100)));
            // A stored value of 1 means music on. Any other value leaves the player created in
            // onCreate idle until onStop releases it.
            int backMusic = sharedPrefrence.GetBackMusic();
            if (backMusic == 1) {
                mediaPlayerBack.start();
                mediaPlayerBack.setLooping(true);
                mediaPlayerBack.setVolume(volume, volume);
            }
            Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/IRANSans.ttf");
            final TextView tvTimeWoo = findViewById(R.id.tv_time_woo);
            final TextView tvBallWoo = findViewById(R.id.tv_ball_woo);
            final TextView tvName = findViewById(R.id.tv_name);
            apiService = new ApiService(this);
            // Fills the shop teaser. Only the time and ball values are shown; the other two
            // callback values go unused here.
            apiService.GetWooClashi(new ApiService.WooClashi() {
                @Override
                public void OnWoo(String time, String ball, String Cball, String ballPrice) {
                    tvTimeWoo.setText(time);
                    tvBallWoo.setText(ball);
                }
            });
            tvBall = findViewById(R.id.tv_ball);
            final TextView tvGem = findViewById(R.id.tv_gem);
            final TextView tvLaghab = findViewById(R.id.tv_laghab);
            final TextView tvLevelNumber = findViewById(R.id.tv_level_number);
            final ImageView m1 = findViewById(R.id.m1);
            final ImageView m2 = findViewById(R.id.m2);
            final ImageView m3 = findViewById(R.id.m3);
            final ImageView m4 = findViewById(R.id.m4);
            final ImageView imagnet = findViewById(R.id.iv_magnet);
            final RoundCornerProgressBar pr = findViewById(R.id.proo);
            // The bar stays empty until the info callback sets it, and stays empty for good when
            // the stored flag read there is still 0.
            pr.setProgress(0);
            // Ten seconds after setup the flag is saved as 1. The info callback reads this flag
            // (Getone) to decide whether progress and the magnet are shown, so if the flag is
            // still 0 when the callback runs, it leaves both off.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sharedPrefrence.Saveone(1);
                }
            }, 10000);
            //گرفتن اطلاعات کاربر
            username = sharedPrefrence.GetUsername();
            // Every value comes back as a string. level, prog and magnet are parsed to int below,
            // and any non-numeric value throws NumberFormatException inside the callback.
            apiService.GetInfoUser(username, new ApiService.GetInfoUser() {
                @Override
                public void OnGetInfo(String level, String ball, String gem, String block, String game, String magnet, String prog, String CountGame) {
                    tvBall.setText(ball);
                    tvGem.setText(gem);
                    levelUser = level;
                    // A blocked account gets CustomMessage, a dialog with no close icon and no
                    // button that is set not to cancel. The rest of this callback still fills the
                    // header beneath it.
                    if (block.equals("1")) {
                        CustomMessage("حساب کاربری شما بدلیل تخلف مسدود شده است با ایمیل پشتیبانی ارتباط برقرار کنید");
                    }
                    tvLevelNumber.setText(level);
                    tvName.setText(username);
                    int onel = sharedPrefrence.Getone();
                    if (onel == 0) {
                        pr.setProgress(0);
                    } else {
                        // Progress is only applied when the flag is set. The magnet check runs one
                        // second later on a local handler that shadows the field.
                        pr.setProgress(Integer.parseInt(prog));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A magnet count above zero is copied into mag and reveals the
                                // magnet icon. A count of zero leaves mag at its previous value.
                                if (Integer.valueOf(magnet) > 0) {
                                    mag = magnet;
                                    imagnet.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 1000);
                    }
                    LevelLo = level;
                    // Tiers by level: up to 60 gives one icon and levelG "1"; 61–120 gives two
                    // icons and "2"; 121–240 gives three and "2"; 241–480 gives four and "3". For
                    // example, level "150" fails the first two tests and lands in the third.
                    // Exactly 480 matches the fourth test first. Above 480, nothing here changes.
                    if (Integer.parseInt(level) <= 60) {
                        tvLaghab.setText("سانتــر");
                        m1.setVisibility(View.VISIBLE);
                        levelG = "1";
                    } else if (Integer.parseInt(level) <= 120) {
                        tvLaghab.setText("مدافــع");
                        m1.setVisibility(View.VISIBLE);
                        m2.setVisibility(View.VISIBLE);
                        levelG = "2";
                    } else if (Integer.parseInt(level) <= 240) {
                        tvLaghab.setText("حمــله");
                        m1.setVisibility(View.VISIBLE);
                        m2.setVisibility(View.VISIBLE);
                        m3.setVisibility(View.VISIBLE);
                        levelG = "2";
                    } else if (Integer.parseInt(level) <= 480) {
                        tvLaghab.setText("گــلر");
                        m1.setVisibility(View.VISIBLE);
                        m2.setVisibility(View.VISIBLE);
                        m3.setVisibility(View.VISIBLE);
                        m4.setVisibility(View.VISIBLE);
                        levelG = "3";
                    } else if (Integer.parseInt(level) >= 480) {

                    }
                    // Seeds the session counters that every later payment, coupon, review and ad
                    // reward starts from.
                    CounterGame = CountGame;
                    CountBall = ball;
                }
            });
            // The first poll runs 18 seconds after setup and then every 34 seconds, on the Timer's
            // own background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The poll ends with its screen; by then the shared timer may be a newer one's.
                    if (isDestroyed()) {
                        // TimerTask.cancel stops only this task, so no further poll requests are
                        // sent for a destroyed screen.
                        cancel();
                        return;
                    }
                    apiService.GetQuizGameFriendInvate(username, new ApiService.InvateGameFriens() {
                        @Override
                        public void OnInvateGameFriens(int Status, final String id, final String gao, final String ls, String sta) {
                            // Only Status 1 with state "4" counts as a pending challenge. Every
                            // other answer is ignored until the next poll.
                            if (Status == 1) {
                                if (sta.equals("4")) {
                                    dialogInvite = new Dialog(MainGameActivity.this);
                                    dialogInvite.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogInvite.setContentView(R.layout.layout_dilog_friend_invate_chalenge);
                                    dialogInvite.setCanceledOnTouchOutside(false);
                                    dialogInvite.setCancelable(false);
                                    // Starts the acceptance countdown service. Its broadcasts go
                                    // to broadcastReceiverA, which uses the ttAc label and the
                                    // dialogInvite instance assigned in this block.
                                    Intent intent = new Intent(MainGameActivity.this, Timer_AC.class);
                                    startService(intent);
                                    ttAc = dialogInvite.findViewById(R.id.ttAc);
                                    // Records the incoming game: mode "2", the game id for a later
                                    // decline, and the challenger's name.
                                    GameByFri = "2";
                                    idGame = id;
                                    UsernaeGamerTwo = gao;
                                    // Closing the invite declines it on the server with this
                                    // invite's id.
                                    ImageView tlClose = dialogInvite.findViewById(R.id.tl_close);
                                    tlClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mediaPlayer.start();
                                            dialogInvite.dismiss();
                                            apiService.SendDAG(id);
                                        }
                                    });
                                    TextView tv_nameInvater = dialogInvite.findViewById(R.id.nameInvater);
                                    tv_nameInvater.setText(gao);
                                    // Reports the invite as seen as soon as the dialog is built,
                                    // before the user answers.
                                    apiService.ViewInvate(id);
                                    Button btnAccpetGame = dialogInvite.findViewById(R.id.btn_accpetGame);
                                    btnAccpetGame.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Accepting stops polling for the rest of this
                                            // instance's life. Because a cancelled Timer cannot be
                                            // rescheduled, polling only comes back when SetupViews
                                            // runs again.
                                            timer.cancel();
                                            timer.purge();
                                            // Opens the 80-second window that stops
                                            // broadcastReceiverA from sending a decline when the
                                            // countdown later ends.
                                            inviteAccepted = 1;
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    inviteAccepted = 0;
                                                }
                                            }, 80000);
                                            mediaPlayer.start();
                                            // Sends the accept with this user's level, then opens
                                            // the match with the extras nameO, level and idG.
                                            // These are the same keys broadcastReceiver uses for
                                            // matches started from the other side.
                                            apiService.AccpetInvate(id, LevelLo);
                                            Intent intent = new Intent(MainGameActivity.this, GameByFriendActivity.class);
                                            intent.putExtra("nameO", gao);
                                            intent.putExtra("level", ls);
                                            intent.putExtra("idG", id);
                                            startActivity(intent);
                                            dialogInvite.dismiss();
                                        }
                                    });
                                    dialogInvite.show();
                                }
                            }
                        }
                    });
                }
            }, 18000, 34000);
            // The shop teaser and the shop menu item both just open ShopActivity.
            final RelativeLayout rvWoo = findViewById(R.id.rv_woo);
            rvWoo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
                    startActivity(new Intent(MainGameActivity.this, ShopActivity.class));
                }
            });
            // This item and the next show a fixed notice in the shared dialog. Both buttons in it
            // only dismiss.
            final LinearLayout lig = findViewById(R.id.llLig);
            lig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
                    // The first use succeeds. On reuse, requestWindowFeature throws because
                    // content is already set, so the rest of this block is skipped and the dialog
                    // keeps the layout and flags from its first setup.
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
                            mediaPlayer.start();
                            dialogae.dismiss();

                        }
                    });
                    TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
                    title_toolbar.setText("به زودی");
                    Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                    btnPay.setText("منتظرم");
                    btnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            dialogae.dismiss();
                        }
                    });
                    TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                    // The text is set after show. The views already exist once content is set, and
                    // the label displays the new text either way.
                    dialogae.show();
                    tvD.setText("به زودی این بخش فعال میشود");
                }
            });
            final LinearLayout llBashghah = findViewById(R.id.ll_bashghah);
            llBashghah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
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
                            mediaPlayer.start();
                            dialogae.dismiss();

                        }
                    });
                    TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
                    title_toolbar.setText("به زودی");
                    Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                    btnPay.setText("منتظرم");
                    btnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            dialogae.dismiss();
                        }
                    });
                    TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                    dialogae.show();
                    tvD.setText("به زودی این بخش فعال میشود");
                }
            });
            final LinearLayout llSeeting = findViewById(R.id.ll_bn_setting);
            llSeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
                    final Dialog dialogSetting = new Dialog(MainGameActivity.this);
                    dialogSetting.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogSetting.setContentView(R.layout.layout_dilog_setting);
                    dialogSetting.setCanceledOnTouchOutside(false);
                    dialogSetting.setCancelable(false);
                    dialogSetting.show();
                    // Both preferences are read once when the dialog opens. The icon handlers
                    // below act on these captured values, not on which icon was tapped, and each
                    // dismisses the dialog, so the next opening reads the stored values fresh.
                    final int music = sharedPrefrence.GetBackMusic();
                    final int noti = sharedPrefrence.Getnoti();
                    final ImageView ivOneon = dialogSetting.findViewById(R.id.iv_ch_pmusicon);
                    final ImageView ivOneoff = dialogSetting.findViewById(R.id.iv_ch_pmusicoff);
                    final ImageView notiOneon = dialogSetting.findViewById(R.id.iv_ch_vipvotion);
                    final ImageView notiOneoff = dialogSetting.findViewById(R.id.iv_ch_vipvotioff);
                    if (music == 1) {
                        ivOneon.setVisibility(View.VISIBLE);
                        ivOneoff.setVisibility(View.GONE);
                    } else {
                        ivOneon.setVisibility(View.GONE);
                        ivOneoff.setVisibility(View.VISIBLE);
                    }
                    if (noti == 1) {
                        notiOneon.setVisibility(View.VISIBLE);
                        notiOneoff.setVisibility(View.GONE);
                    } else {
                        notiOneon.setVisibility(View.GONE);
                        notiOneoff.setVisibility(View.VISIBLE);
                    }
                    // With music on (1), either music icon saves 0 and stops and releases the
                    // player. With it off (0), either icon saves 1 and builds a new looping player
                    // at the same 9% volume.
                    ivOneoff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (music == 1) {
                                ivOneon.setVisibility(View.VISIBLE);
                                ivOneoff.setVisibility(View.GONE);
                                sharedPrefrence.SaveBackMusic(0);
                                dialogSetting.dismiss();
                                // The field still refers to the released player afterwards.
                                // onStop's non-null check then releases it again and clears the
                                // field.
                                mediaPlayerBack.stop();
                                mediaPlayerBack.release();
                            } else if (music == 0) {
                                ivOneon.setVisibility(View.VISIBLE);
                                ivOneoff.setVisibility(View.GONE);
                                dialogSetting.dismiss();
                                sharedPrefrence.SaveBackMusic(1);
                                mediaPlayerBack = MediaPlayer.create(MainGameActivity.this,
                                        R.raw.war);
                                mediaPlayerBack.setLooping(true);
                                float volume = (float) (1 - (Math.log(100 - maxVolume) / Math.log(100)));
                                mediaPlayerBack.setVolume(volume, volume);
                                mediaPlayerBack.start();
                            }

                        }
                    });
                    ivOneon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (music == 1) {
                                ivOneon.setVisibility(View.GONE);
                                ivOneoff.setVisibility(View.VISIBLE);
                                sharedPrefrence.SaveBackMusic(0);
                                dialogSetting.dismiss();
                                mediaPlayerBack.stop();
                                mediaPlayerBack.release();
                            } else if (music == 0) {
                                ivOneon.setVisibility(View.VISIBLE);
                                ivOneoff.setVisibility(View.GONE);
                                sharedPrefrence.SaveBackMusic(1);
                                dialogSetting.dismiss();
                                mediaPlayerBack = MediaPlayer.create(MainGameActivity.this,
                                        R.raw.war);
                                mediaPlayerBack.setLooping(true);
                                float volume = (float) (1 - (Math.log(100 - maxVolume) / Math.log(100)));
                                mediaPlayerBack.setVolume(volume, volume);
                                mediaPlayerBack.start();
                            }
                        }
                    });
                    notiOneoff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The notification icons follow the same captured-value pattern. They
                            // only store 0 or 1 and have no other effect in this screen.
                            if (noti == 1) {
                                notiOneon.setVisibility(View.VISIBLE);
                                notiOneoff.setVisibility(View.GONE);
                                sharedPrefrence.Savenoti(0);
                                dialogSetting.dismiss();
                            } else if (noti == 0) {
                                notiOneon.setVisibility(View.VISIBLE);
                                notiOneoff.setVisibility(View.GONE);
                                sharedPrefrence.Savenoti(1);
                                dialogSetting.dismiss();
                            }
                        }
                    });
                    notiOneon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (noti == 1) {
                                notiOneon.setVisibility(View.GONE);
                                notiOneoff.setVisibility(View.VISIBLE);
                                sharedPrefrence.Savenoti(0);
                                dialogSetting.dismiss();
                            } else if (noti == 0) {
                                notiOneon.setVisibility(View.VISIBLE);
                                notiOneoff.setVisibility(View.GONE);
                                sharedPrefrence.Savenoti(1);
                                dialogSetting.dismiss();
                            }
                        }
                    });
                    ImageView ivClose = dialogSetting.findViewById(R.id.tl_close);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            dialogSetting.dismiss();
                        }
                    });
                }
            });
            LinearLayout llTopGamer = findViewById(R.id.ll_top_gamer);
            llTopGamer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
                    final Dialog dialogtop = new Dialog(MainGameActivity.this);
                    dialogtop.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogtop.setContentView(R.layout.layout_dilog_best_gamer);
                    // The list is fetched asynchronously while the dialog opens at once. The
                    // RecyclerView gets its adapter and vertical layout manager only when the
                    // callback arrives.
                    apiService.GetBestUser(new ApiService.RecivedBestUser() {
                        @Override
                        public void OnRecivedBestUser(List<ModelBestGamer> modelBestGamers) {
                            RecyclerView recyclerView = dialogtop.findViewById(R.id.rv_top_gamer);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(MainGameActivity.this, LinearLayoutManager.VERTICAL, false);
                            AdapterBestGamer adapterBestGamer = new AdapterBestGamer(MainGameActivity.this, modelBestGamers);
                            recyclerView.setAdapter(adapterBestGamer);
                            recyclerView.setLayoutManager(layoutManager);
                        }
                    });
                    dialogtop.setCancelable(false);
                    dialogtop.setCanceledOnTouchOutside(false);
                    dialogtop.show();
                    ImageView ivclose = dialogtop.findViewById(R.id.closedi);
                    ivclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            dialogtop.dismiss();
                        }
                    });

                }
            });
            LinearLayout llBnShop = findViewById(R.id.ll_bn_shop);
            llBnShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
                    startActivity(new Intent(MainGameActivity.this, ShopActivity.class));

                }
            });
            // The run dialog offers friend, random and practice games. Each checks the network
            // first, then starts for free while CounterGame is above zero; otherwise it offers a
            // 100-ball payment.
            RelativeLayout rlStart = findViewById(R.id.rl_start);
            rlStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialogRun = new Dialog(MainGameActivity.this);
                    mediaPlayer.start();
                    dialogRun.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogRun.setContentView(R.layout.layout_dilog_run);
                    dialogRun.show();
                    dialogRun.setCanceledOnTouchOutside(false);
                    dialogRun.setCancelable(false);
                    ImageView ivCLose = dialogRun.findViewById(R.id.closetool);
                    ivCLose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            dialogRun.dismiss();
                        }
                    });
                    LinearLayout GameFriend = dialogRun.findViewById(R.id.gameByFriend);
                    GameFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mediaPlayer.start();
                            // Offline, a nested retry dialog appears. Once the network is back, a
                            // retry restarts through MainActivity exactly like the setup branch.
                            if (!isNetworkConnected()) {
                                final Dialog dialogNoNet = new Dialog(MainGameActivity.this);
                                dialogNoNet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogNoNet.setContentView(R.layout.layout_dilog_no_internet);
                                dialogNoNet.setCancelable(false);
                                dialogNoNet.setCanceledOnTouchOutside(false);
                                dialogNoNet.show();
                                Button btnReCheck = dialogNoNet.findViewById(R.id.btn_ReCheckNet);
                                btnReCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!isNetworkConnected()) {
                                            final TextView tvRe = dialogNoNet.findViewById(R.id.tv_Rech);
                                            tvRe.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvRe.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                        } else {
                                            dialogNoNet.dismiss();
                                            startActivity(new Intent(MainGameActivity.this,
                                                    MainActivity.class));
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                dialogRun.dismiss();
                                // The free path reuses the shared search dialog. The try/catch
                                // keeps its first layout, as with dialogae.
                                if (Integer.valueOf(CounterGame) > 0) {
                                    dialogRun.dismiss();

                                    try {
                                        dialogSearchFriend.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogSearchFriend.setContentView(R.layout.layout_dilog_search_friedn);
                                        dialogSearchFriend.setCanceledOnTouchOutside(false);
                                        dialogSearchFriend.setCancelable(false);
                                    } catch (Exception e) {

                                    }
                                    dialogSearchFriend.show();
                                    btnGameFrien = dialogSearchFriend.findViewById(R.id.btnSearchFriend);
                                    final EditText et_userInvate =
                                            dialogSearchFriend.findViewById(R.id.et_user_fri_invate);
                                    ImageView ivc = dialogSearchFriend.findViewById(R.id.iv_close);
                                    ivc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Taps on close are ignored while a sent challenge is
                                            // pending (closeLocked 1).
                                            if (closeLocked == 0) {
                                                mediaPlayer.start();
                                                dialogSearchFriend.dismiss();
                                            }
                                        }
                                    });
                                    btnGameFrien.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mediaPlayer.start();
                                            String uinvate = et_userInvate.getText().toString();
                                            // An empty name only flashes a prompt on the button
                                            // for 2 seconds. Otherwise the dialog locks, the
                                            // invite goes out, and Timer_Service starts the
                                            // countdown that broadcastReceiver turns into button
                                            // text and the final reset.
                                            if (uinvate.length() > 0) {
                                                spin = dialogSearchFriend.findViewById(R.id.spin_kit);
                                                spin.setVisibility(View.VISIBLE);
                                                closeLocked = 1;
                                                btnGameFrien.setEnabled(false);
                                                apiService.StartInvate(username, LevelLo, uinvate);
                                                GameByFri = "1";
                                                UsernaeGamerTwo = uinvate;
                                                Intent intent = new Intent(MainGameActivity.this, Timer_Service.class);
                                                startService(intent);
                                            } else {
                                                btnGameFrien.setText("نام کاربری را وارد کنید");
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        btnGameFrien.setText("جستجوی دوست");
                                                    }
                                                }, 2000);
                                            }
                                        }
                                    });
                                } else {
                                    // The payment dialog itself is cancellable. Only its button
                                    // acts, dismissing both this dialog and the run dialog first.
                                    final Dialog dialogPayBist = new Dialog(MainGameActivity.this);
                                    dialogPayBist.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogPayBist.setContentView(R.layout.layout_dilog_bist_game);
                                    dialogPayBist.show();
                                    Button btnPay = dialogPayBist.findViewById(R.id.btn_PayBist);
                                    btnPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mediaPlayer.start();
                                            dialogPayBist.dismiss();
                                            dialogRun.dismiss();


                                            // A balance of at least 100 pays for a batch of games.
                                            // For example, "250" becomes "150", CounterGame
                                            // becomes "20", and the header is updated before
                                            // CoinPayBist reports the payment.
                                            if (Integer.valueOf(CountBall) >= 100) {
                                                CounterGame = "20";
                                                int OnlyBall = Integer.valueOf(CountBall) - 100;
                                                CountBall = String.valueOf(OnlyBall);
                                                tvBall.setText(String.valueOf(OnlyBall));
                                                apiService.CoinPayBist(username);
                                                // After paying, a new search dialog replaces the
                                                // shared one. Its button runs the same invite steps:
                                                // spinner, lock, StartInvate, mode "1" and
                                                // Timer_Service.
                                                dialogSearchFriend = new Dialog(MainGameActivity.this);
                                                dialogSearchFriend.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialogSearchFriend.setContentView(R.layout.layout_dilog_search_friedn);
                                                dialogSearchFriend.show();
                                                final EditText et_userInvate =
                                                        dialogSearchFriend.findViewById(R.id.et_user_fri_invate);
                                                btnGameFrien = dialogSearchFriend.findViewById(R.id.btnSearchFriend);
                                                btnGameFrien.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        mediaPlayer.start();
                                                        String uinvate = et_userInvate.getText().toString();
                                                        spin = dialogSearchFriend.findViewById(R.id.spin_kit);
                                                        spin.setVisibility(View.VISIBLE);
                                                        closeLocked = 1;
                                                        btnGameFrien.setEnabled(false);
                                                        apiService.StartInvate(username, LevelLo, uinvate);
                                                        GameByFri = "1";
                                                        UsernaeGamerTwo = uinvate;
                                                        Intent intent =
                                                                new Intent(MainGameActivity.this, Timer_Service.class);
                                                        startService(intent);
                                                    }
                                                });
                                            } else {
                                                // With fewer than 100 balls, nothing is charged. A
                                                // dialog offers the shop instead.
                                                final Dialog dialogNoBall = new Dialog(MainGameActivity.this);
                                                dialogNoBall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialogNoBall.setContentView(R.layout.layout_dilog_no_ball);
                                                dialogNoBall.show();
                                                Button btnGoToShop = dialogNoBall.findViewById(R.id.btn_GoToShop);
                                                btnGoToShop.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        mediaPlayer.start();
                                                        startActivity(new Intent(MainGameActivity.this, ShopActivity.class));
                                                        dialogNoBall.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    LinearLayout RandomUser = dialogRun.findViewById(R.id.ll_Random_user);
                    RandomUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            if (!isNetworkConnected()) {
                                final Dialog dialogNoNet = new Dialog(MainGameActivity.this);
                                dialogNoNet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogNoNet.setContentView(R.layout.layout_dilog_no_internet);
                                dialogNoNet.setCancelable(false);
                                dialogNoNet.setCanceledOnTouchOutside(false);
                                dialogNoNet.show();
                                Button btnReCheck = dialogNoNet.findViewById(R.id.btn_ReCheckNet);
                                btnReCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!isNetworkConnected()) {
                                            final TextView tvRe = dialogNoNet.findViewById(R.id.tv_Rech);
                                            tvRe.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvRe.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                        } else {
                                            dialogNoNet.dismiss();
                                            startActivity(new Intent(MainGameActivity.this,
                                                    MainActivity.class));
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                dialogRun.dismiss();
                                // A free random game shows the search dialog for 4 seconds and
                                // then opens GameRunActivity. The locally declared handler shadows
                                // the field.
                                if (Integer.valueOf(CounterGame) > 0) {

                                    dialogRun.dismiss();
                                        final Dialog dialogSearchUser = new Dialog(MainGameActivity.this);
                                        dialogSearchUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogSearchUser.setContentView(R.layout.layout_dilog_search_user);
                                        dialogSearchUser.show();
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialogSearchUser.dismiss();
                                                startActivity(new Intent(MainGameActivity.this, GameRunActivity.class));
                                            }
                                        }, 4000);
                                } else {
                                    final Dialog dialogPayBist = new Dialog(MainGameActivity.this);
                                    dialogPayBist.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogPayBist.setContentView(R.layout.layout_dilog_bist_game);
                                    dialogPayBist.show();
                                    Button btnPay = dialogPayBist.findViewById(R.id.btn_PayBist);
                                    btnPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mediaPlayer.start();
                                            dialogPayBist.dismiss();

                                            // Here CoinPayBist is sent before the local deduction
                                            // of 100 balls. The 4-second search dialog and
                                            // GameRunActivity then follow as on the free path.
                                            if (Integer.valueOf(CountBall) >= 100) {
                                                apiService.CoinPayBist(username);
                                                CounterGame = "20";
                                                int OnlyBall = Integer.valueOf(CountBall) - 100;
                                                CountBall = String.valueOf(OnlyBall);
                                                tvBall.setText(String.valueOf(OnlyBall));
                                                dialogRun.dismiss();
                                                final Dialog dialogSearchUser = new Dialog(MainGameActivity.this);
                                                dialogSearchUser.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialogSearchUser.setContentView(R.layout.layout_dilog_search_user);
                                                dialogSearchUser.show();
                                                Handler handler = new Handler();
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dialogSearchUser.dismiss();
                                                        startActivity(new Intent(MainGameActivity.this, GameRunActivity.class));
                                                    }
                                                }, 4000);

                                            } else {
                                                final Dialog dialogNoBall = new Dialog(MainGameActivity.this);
                                                dialogNoBall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialogNoBall.setContentView(R.layout.layout_dilog_no_ball);
                                                dialogNoBall.show();
                                                Button btnGoToShop = dialogNoBall.findViewById(R.id.btn_GoToShop);
                                                btnGoToShop.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        mediaPlayer.start();
                                                        startActivity(new Intent(MainGameActivity.this, ShopActivity.class));
                                                        dialogNoBall.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    TextView startTamrin = dialogRun.findViewById(R.id.tv_start_tamrin);
                    startTamrin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            if (!isNetworkConnected()) {
                                final Dialog dialogNoNet = new Dialog(MainGameActivity.this);
                                dialogNoNet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogNoNet.setContentView(R.layout.layout_dilog_no_internet);
                                dialogNoNet.setCancelable(false);
                                dialogNoNet.setCanceledOnTouchOutside(false);
                                dialogNoNet.show();
                                Button btnReCheck = dialogNoNet.findViewById(R.id.btn_ReCheckNet);
                                btnReCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (!isNetworkConnected()) {
                                            final TextView tvRe = dialogNoNet.findViewById(R.id.tv_Rech);
                                            tvRe.setVisibility(View.VISIBLE);
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvRe.setVisibility(View.GONE);
                                                }
                                            }, 2000);
                                        } else {
                                            dialogNoNet.dismiss();
                                            startActivity(new Intent(MainGameActivity.this,
                                                    MainActivity.class));
                                            finish();
                                        }
                                    }
                                });
                            } else {
                                dialogRun.dismiss();
                                // Practice opens GameTamrinActivity directly when games remain,
                                // with no search dialog.
                                if (Integer.valueOf(CounterGame) > 0) {
                                    startActivity(new Intent(MainGameActivity.this, GameTamrinActivity.class));
                                } else {
                                    final Dialog dialogPayBist = new Dialog(MainGameActivity.this);
                                    dialogPayBist.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogPayBist.setContentView(R.layout.layout_dilog_bist_game);
                                    dialogPayBist.show();
                                    Button btnPay = dialogPayBist.findViewById(R.id.btn_PayBist);
                                    btnPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogPayBist.dismiss();
                                            // The practice payment rules match the other modes: at
                                            // least 100 balls deducts 100, sets 20 games and opens
                                            // practice. Fewer opens the shop prompt.
                                            if (Integer.valueOf(CountBall) >= 100) {
                                                apiService.CoinPayBist(username);
                                                CounterGame = "20";
                                                int OnlyBall = Integer.valueOf(CountBall) - 100;
                                                CountBall = String.valueOf(OnlyBall);
                                                tvBall.setText(String.valueOf(OnlyBall));
                                                startActivity(new Intent(MainGameActivity.this, GameTamrinActivity.class));
                                            } else {
                                                final Dialog dialogNoBall = new Dialog(MainGameActivity.this);
                                                dialogNoBall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialogNoBall.setContentView(R.layout.layout_dilog_no_ball);
                                                dialogNoBall.show();
                                                Button btnGoToShop = dialogNoBall.findViewById(R.id.btn_GoToShop);
                                                btnGoToShop.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        startActivity(new Intent(MainGameActivity.this, ShopActivity.class));
                                                        dialogNoBall.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            });
            final LinearLayout llCoupen = findViewById(R.id.ll_coupen);
            llCoupen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaPlayer.start();
                    final Dialog dialogCoupen = new Dialog(MainGameActivity.this);
                    dialogCoupen.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogCoupen.setContentView(R.layout.layout_dilog_coupen);
                    dialogCoupen.show();
                    dialogCoupen.setCancelable(false);
                    dialogCoupen.setCanceledOnTouchOutside(false);
                    ImageView close = dialogCoupen.findViewById(R.id.iv_close);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            dialogCoupen.dismiss();
                        }
                    });
                    RelativeLayout rlComment = dialogCoupen.findViewById(R.id.rl_comment);
                    // A stored value of 1 means the review reward was already taken, so its row is
                    // hidden.
                    int comment = sharedPrefrence.GetComment();
                    if (comment == 1) {
                        rlComment.setVisibility(View.GONE);
                    }
                    final EditText BoxCoupen = dialogCoupen.findViewById(R.id.et_bax_coupen);
                    Button btnCoupen = dialogCoupen.findViewById(R.id.btn_get_coupen);
                    btnCoupen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String EnterCoupen = BoxCoupen.getText().toString();
                            // Codes "2", "0" and "3" each map to a fixed message in the shared
                            // dialog. Any other answer is parsed as a number of balls to add, so
                            // any other non-numeric answer throws NumberFormatException.
                            apiService.GetCoupen(username, EnterCoupen, new ApiService.ResponseCoupen() {
                                @Override
                                public void OnResponseCoupen(String responseCoupen) {

                                    if (responseCoupen.equals("2")) {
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
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
                                        title_toolbar.setText("کوپن هدیه");
                                        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                                        btnPay.setText("باشه مرسی");
                                        btnPay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogae.dismiss();
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                                        dialogae.show();
                                        tvD.setText("از این کوپن هدیه قبلا استفاده کرده ای");
                                    } else if (responseCoupen.equals("0")) {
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
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
                                        title_toolbar.setText("کوپن هدیه");
                                        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                                        btnPay.setText("باشه مرسی");
                                        btnPay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogae.dismiss();
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                                        dialogae.show();
                                        tvD.setText("کوپنی که وارد کرده اید معتبر نمیباشد");
                                    } else if (responseCoupen.equals("3")) {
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
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
                                        title_toolbar.setText("کوپن هدیه");
                                        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                                        btnPay.setText("باشه مرسی");
                                        btnPay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogae.dismiss();
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                                        dialogae.show();
                                        tvD.setText("مشکلی پیش امده بعدا تلاش کنید");
                                    } else {
                                        // A reward adds to the local balance. For example, answer
                                        // "25" with CountBall "40" gives 65, shown in the header
                                        // and in the message.
                                        int sc = Integer.valueOf(responseCoupen) + Integer.valueOf(CountBall);
                                        CountBall = String.valueOf(sc);
                                        tvBall.setText(String.valueOf(sc));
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
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
                                        title_toolbar.setText("کوپن هدیه");
                                        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
                                        btnPay.setText("باشه مرسی");
                                        btnPay.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogae.dismiss();
                                                mediaPlayer.start();
                                            }
                                        });
                                        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
                                        dialogae.show();
                                        tvD.setText("تعداد" + responseCoupen + "بال به حساب شما اضافه شد");
                                    }
                                }
                            });
                        }
                    });
                    TextView tvVidoShow =
                            dialogCoupen.findViewById(R.id.tv_video_show);
                    tvVidoShow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();

                            // The waiting message is styled with the IRANSans asset through a
                            // Calligraphy span covering the whole text. Each LoadAd listener
                            // callback dismisses the dialog.
                            progressDialog = new ProgressDialog(MainGameActivity.this);
                            String message = "در حال دریافت ویدیو...";
                            Spannable spannableString = new SpannableString(message);
                            Typeface custom_font = TypefaceUtils.load(getAssets(),
                                    "fonts/IRANSans.ttf");
                            CalligraphyTypefaceSpan typefaceSpan = new
                                    CalligraphyTypefaceSpan(custom_font);
                            spannableString.setSpan(typefaceSpan, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            progressDialog.setMessage(spannableString);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            // Requests an ad for the class zone with request option 1. The reward
                            // is paid by the listener registered in onPermissionsGranted, not
                            // here.
                            LoadAd(MainGameActivity.ZoneId, 1);
                        }
                    });
                    TextView tvSendComment =
                            dialogCoupen.findViewById(R.id.send_comment);
                    tvSendComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mediaPlayer.start();
                            // Opens the app's store page through an ACTION_VIEW market URI limited
                            // to one store package. The reward is then granted without waiting for
                            // a review.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + "com.clashofballs"));
                            intent.setPackage("com.android.vending");
                            MainGameActivity.this.startActivity(intent);
                            /** add 8 ball */
                            apiService.SendComment(username);
                            // Adds 8 balls locally, for example "40" to 48, and saves the flag
                            // that hides the review row next time.
                            int ball = Integer.valueOf(CountBall) + 8;
                            CountBall = String.valueOf(ball);
                            tvBall.setText(String.valueOf(ball));
                            sharedPrefrence.SaveComment(1);
                        }
                    });
                }
            });
            //انیمیشن توپ
            RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            // The ball turns half a turn around its centre in 5 seconds at constant speed.
            // repeatCount 200 means 201 plays, about 1005 seconds in all. fillAfter keeps the
            // final angle.
            rotate.setDuration(5000);
            rotate.setFillAfter(true);
            rotate.setRepeatCount(200);
            rotate.setInterpolator(new LinearInterpolator());
            final ImageView ball = findViewById(R.id.ball);
            ball.startAnimation(rotate);
            Handler handler = new Handler();
            // Shakes the coin bag once, two seconds after setup, for one second.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    YoYo.with(Techniques.Shake).duration(1000).repeat(0).playOn(findViewById(R.id.bagCoin));

                }
            }, 2000);
        }
    }

    /**
     * Only calls super. The invite poll stops itself on its next run through its isDestroyed
     * check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause. The pair must stay balanced, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        // Countdown broadcasts sent while the screen is paused are missed.
        registerReceiver(broadcastReceiver, new IntentFilter(Timer_Service.str_receiver));
        registerReceiver(broadcastReceiverA, new IntentFilter(Timer_AC.str_receiver));
        // onStop releases and clears the player, so returning to this screen rebuilds the music if
        // the preference is on. On the first resume after onCreate the player is still set, so
        // nothing is rebuilt.
        if (mediaPlayerBack == null) {
            SharedPrefrence sharedPrefrence = new SharedPrefrence(MainGameActivity.this);
            int backMusic = sharedPrefrence.GetBackMusic();
            if (backMusic == 1) {
                mediaPlayerBack = MediaPlayer.create(MainGameActivity.this,
                        R.raw.war);
                mediaPlayerBack.setLooping(true);
                float volume = (float) (1 - (Math.log(100 - maxVolume) / Math.log(100)));
                mediaPlayerBack.setVolume(volume, volume);
                mediaPlayerBack.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Receivers go away here, but the music keeps playing until onStop.
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcastReceiverA);

        if (mediaPlayerBack != null) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing and nulling here is what lets onResume recreate the player later.
        if (mediaPlayerBack != null) {
            mediaPlayerBack.release();
            mediaPlayerBack = null;
        }
    }

    /**
     * A request is sent only while ad is null. An available ad is shown at once with default
     * options. Error, no-ad and no-network outcomes just close the progress dialog, the last two
     * with a toast.
     */
    private void LoadAd(final String zoneId, int catchType) {
        if (ad == null) {
            TapsellAdRequestOptions options = new TapsellAdRequestOptions(catchType);
            Tapsell.requestAd(this, zoneId, options, new TapsellAdRequestListener() {
                @Override
                public void onError(String s) {
                    progressDialog.dismiss();
                }

                @Override
                public void onAdAvailable(TapsellAd tapsellAd) {
                    TapsellShowOptions tapsellShowOptions = new TapsellShowOptions();
                    progressDialog.dismiss();
                    tapsellAd.show(MainGameActivity.this, tapsellShowOptions, new TapsellAdShowListener() {
                        @Override
                        public void onOpened(TapsellAd tapsellAd) {
                        }

                        @Override
                        public void onClosed(TapsellAd tapsellAd) {
                        }
                    });
                }

                @Override
                public void onNoAdAvailable() {
                    progressDialog.dismiss();
                    Toast.makeText(MainGameActivity.this, "در حال حاضر تبلیغی وجود ندارد بعدا امتحان کنید", Toast.LENGTH_LONG).show();

                }

                @Override
                public void onNoNetwork() {
                    progressDialog.dismiss();
                    Toast.makeText(MainGameActivity.this, "اختلال در شبکه دسترسی خود را به اینترنت بررسی کنید", Toast.LENGTH_LONG).show();

                }

                @Override
                public void onExpiring(TapsellAd tapsellAd) {
                    // An expiring ad clears the field and requests again with the same zone and
                    // option, which re-enters this method.
                    progressDialog.dismiss();
                    ad = null;
                    LoadAd(zoneId, catchType);
                }
            });
        }
    }

    /**
     * Back never finishes directly. It replaces the shared dialog with a confirmation whose button
     * calls finish() and whose close icon only dismisses.
     */
    @Override
    public void onBackPressed() {
        try {
            dialogae = new Dialog(MainGameActivity.this);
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
                mediaPlayer.start();
                dialogae.dismiss();

            }
        });
        TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
        title_toolbar.setText("خروج از بازی");
        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
        btnPay.setText("خارج میشم");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.start();
                finish();
            }
        });
        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText("آیا میخواهید از بازی خارج شوید؟");
    }

    /**
     * Registers one global reward listener during setup. A completed view with a non-null ad adds
     * 14 balls, for example "40" to 54, and reports the view. A completed view with a null ad does
     * nothing, and an incomplete view only shows a toast.
     */
    private void onPermissionsGranted() {
        Tapsell.setRewardListener(new TapsellRewardListener() {
            @Override
            public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {
                if (completed && tapsellAd != null) {
                    Toast.makeText(MainGameActivity.this, "سکه ویدیو گرفتی ایول", Toast.LENGTH_LONG).show();
                    int ball = Integer.valueOf(CountBall) + 14;
                    CountBall = String.valueOf(ball);
                    tvBall.setText(String.valueOf(ball));
                    ApiService apiService = new ApiService(MainGameActivity.this);
                    apiService.ViewAd(username);
                }
                if (completed == false) {
                    Toast.makeText(MainGameActivity.this, "تبلیغ را ناتمام مشاهده کردید شما باید تبلیغ را تا انتها مشاهده کنید تا سکه هدیه بگیرید", Toast.LENGTH_LONG).show();

                }
            }
        });
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK is handled, and it only logs the extras. Missing
        // boolean extras read as false.
        switch (requestCode) {
            case (TAPSELL_REQUEST_CODE): {
                if (resultCode == RESULT_OK) {
                    String adId = data.getStringExtra("adId");
                    String zoneId = data.getStringExtra("zoneId");
                    boolean isCompleted = data.getBooleanExtra("completed", false);
                    boolean isSatisfied = data.getBooleanExtra("rewarded", false);

                    Log.e("MainActivity", "Activity Result isCompleted? " + isCompleted +
                            ", adId: " + adId +
                            ", zoneId: " + zoneId);
                }
            }


        }
    }

    /**
     * Handles Timer_AC ticks: each one writes its text into the invite label. When StatusA is
     * true, the invite dialog closes, and the game is declined unless it was accepted within the
     * last 80 seconds.
     */
    private BroadcastReceiver broadcastReceiverA = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String timeA = intent.getStringExtra("timeA");
            ttAc.setText(timeA);
            boolean timestaA = intent.getBooleanExtra("StatusA", false);
            if (timestaA) {
                dialogInvite.dismiss();
            }
            if (timestaA && inviteAccepted == 0) {
                apiService.SendDAG(idGame);
            }
        }
    };
    /**
     * Handles Timer_Service ticks for a sent challenge. The time text goes on the search button.
     * When Status is true the search dialog closes and the button, spinner and close lock are
     * reset. When acgame is true the match opens with the broadcast's name, level and game id.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String timeBlocked = intent.getStringExtra("time");
            boolean timesta = intent.getBooleanExtra("Status", false);
            btnGameFrien.setText(timeBlocked);
            if (timesta) {
                dialogSearchFriend.dismiss();
                da = 0;
                btnGameFrien.setText("جستجوی دوست");
                btnGameFrien.setEnabled(true);
                spin.setVisibility(View.GONE);
                closeLocked = 0;
            }
            final String nameg = intent.getStringExtra("nameO");
            final String level = intent.getStringExtra("level");
            final String idg = intent.getStringExtra("idG");
            boolean acgame = intent.getBooleanExtra("acgame", false);
            if (acgame) {
                gameAccepted = 1;
                idGame = idg;
                dialogSearchFriend.dismiss();
                Intent intentg =
                        new Intent(MainGameActivity.this, GameByFriendActivity.class);
                intentg.putExtra("nameO", nameg);
                intentg.putExtra("level", level);
                intentg.putExtra("idG", idg);
                startActivity(intentg);

            }
        }
    };

    /**
     * Hours are fixed at 0 and minutes are not wrapped: 3,725,000 ms gives 3725 seconds, 62
     * minutes and 5 seconds, so the result is "00:62:05". Locale.ENGLISH keeps ASCII digits
     * whatever the device locale.
     */
    public String formatTime(long duration) {
        int seconds, minutes, hourse;
        seconds = (int) (duration / 1000);
        minutes = seconds / 60;
        seconds = seconds % 60;
        hourse = 0;
        return String.format(Locale.ENGLISH, "%02d", hourse) + ":" + String.format(Locale.ENGLISH,
                "%02d", minutes) + ":" + String.format(Locale.ENGLISH, "%02d", seconds);
    }

    /**
     * Builds four default-constructed ModelBestGamer entries, with nothing set on them.
     */
    public List<ModelBestGamer> DataFakeT() {
        List<ModelBestGamer> modelLastGames = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ModelBestGamer modelLastGame = new ModelBestGamer();
            modelLastGames.add(modelLastGame);
        }
        return modelLastGames;
    }

    /**
     * Replaces the shared dialog with one that hides both its close icon and its button and cannot
     * be cancelled, so the user has no way to close it.
     */
    private void CustomMessage(String Message) {
        try {
            dialogae = new Dialog(MainGameActivity.this);
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
        ImageView ivClose = dialogae.findViewById(R.id.tl_close);
        ivClose.setVisibility(View.GONE);
        TextView title_toolbar = dialogae.findViewById(R.id.title_toolbar);
        title_toolbar.setText("حساب مسدود شده");
        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
        btnPay.setVisibility(View.GONE);
        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tvD.setText(Message);
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which this reports as
     * false. A network that exists but is not yet connected also gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
