/*
 * Counts down 60 seconds while asking the server once a second whether the invited player,
 * MainGameActivity.UsernaeGamerTwo, has answered, and reports through broadcasts on str_receiver.
 * The task scheduled in onCreate calls StartCountdown, which schedules the repeating tick on the
 * same Timer. Each tick sends one request and updates the Status and time extras, and a reply with
 * status "1" ends polling and broadcasts the game details. At zero the service cancels its timer,
 * may call SendDAG with the last reply's id, stops itself and may post a notification.
 */
package com.game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Timer_Service extends Service {
    public static final long NOTIFY_INTERVAL = 10 * 1000;
    String strDate;
    CountDownTimer cdt;
    ApiService apiService;
    /**
     * Its action ends in "receiver" rather than "receiverA", and its extras are Status and time
     * rather than StatusA and timeA, so listeners can tell the two countdown services apart.
     */
    public static String str_receiver = "com.countdowntimerservice.receiver";
    Intent intent, bi;
    private Handler mHandler = new Handler();
    private final IBinder mBinder = new MyBinder();
    /**
     * Written by each poll reply: stat holds the latest status string and idg the latest id, and
     * both are read once the countdown reaches zero.
     */
    String stat, idg;
    private int TimeLeft = 60000;
    private Timer mTimer = null;
    private NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTimer = new Timer();   //recreate new timer
        mTimer.schedule(new TimeDisplayTimerTask(), 1000);
        intent = new Intent(str_receiver);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification InviteNotification(String Title, String Content) {
        Intent NotificationIntent = new Intent(this, MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                1001,
                NotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(Title)
                .setContentText(Content)
                .setSmallIcon(R.drawable.clashofball)
                .setContentIntent(resultPendingIntent)
                .setLights(Color.WHITE, 500, 500)
                .setAutoCancel(true);

        Notification notification = builder.build();
        notificationManager.notify(1001, notification);
        return notification;
    }

    class TimeDisplayTimerTask extends TimerTask {
        @Override
        public void run() {
            // run on the handler's thread
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    StartCountdown();
                }
            });
        }
    }

    public String StartCountdown() {
        apiService = new ApiService(this);
        // The username is read once, before scheduling, and the same value is sent by every poll.
        SharedPrefrence sp = new SharedPrefrence(this);
        final String username = sp.GetUsername();
        mTimer.schedule(new TimerTask() {
            public void run() {
                // A new request is made on every tick; the countdown goes on without waiting for
                // its reply.
                TimeLeft = TimeLeft - 1000;
                apiService.GetQuizGameFriendInvateOk(username,
                        MainGameActivity.UsernaeGamerTwo,
                        new ApiService.InvateGameFriensOk() {
                            @Override
                            public void OnInvateGameFriens(int Status, String id, String gat, String ls, String sta) {
                                // Each reply overwrites the values of earlier replies.
                                stat = sta;
                                idg = id;
                                // On status "1" the polling stops, so the game starts once: the
                                // game extras are broadcast first and then acgame.
                                if (sta.equals("1")) {
                                    mTimer.cancel();
                                    // The three game extras go out in one broadcast; acgame then
                                    // goes out in a second broadcast on the same intent, so that
                                    // one also carries nameO, level and idG.
                                    intentgame(gat, ls, id);
                                    acgame(true);
                                } else if (sta.equals("4")) {

                                }
                            }
                        });
                // The zero check uses TimeLeft after this tick's decrement and does not depend on
                // the reply handled above.
                if (TimeLeft <= 0) {
                    mTimer.cancel();    //For Cancel Timer
                    mTimer.purge();
                    // stat stays null until the first response arrives
                    if ("4".equals(stat)) {
                        // Example: if the last reply stored status "4" with id "x", SendDAG("x")
                        // is called once here.
                        apiService.SendDAG(idg);

                    }
                    StatusBr(true);
                    Intent intent = new Intent(getApplicationContext(), Timer_Service.class);
                    stopService(intent);
                    // gameAccepted is a static field of MainGameActivity, read here from the Timer
                    // thread.
                    if (MainGameActivity.gameAccepted == 0) {
                        startForeground(1001, InviteNotification("درخواست شما پذیرفته نشد", "بعدا دوباره تلاش کن"));
                    }

                } else {
                    StatusBr(false);
                }
                SendTime(formatTime(TimeLeft));
            }
        }, 0, 1000);
        return "";
    }

    public class MyBinder extends Binder {
        Timer_Service getService() {
            return Timer_Service.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        Log.e("Service finish", "Finish");
    }

    private void SendTime(String str_time) {
        intent.putExtra("time", str_time);  //countdowntime
        sendBroadcast(intent);
    }

    private void StatusBr(Boolean Status) {
        intent.putExtra("Status", Status);
        sendBroadcast(intent);
    }

    /**
     * Once put on the shared intent, acgame stays set on every later broadcast from this instance.
     */
    private void acgame(Boolean Status) {
        intent.putExtra("acgame", Status);
        sendBroadcast(intent);
    }

    /**
     * Fills nameO from the reply's gat, level from ls and idG from id.
     */
    private void intentgame(String nameO, String level, String idG) {
        intent.putExtra("nameO", nameO);
        intent.putExtra("level", level);
        intent.putExtra("idG", idG);
        sendBroadcast(intent);
    }

    /**
     * Same output as the other countdown's formatting: 30000 gives 00:00:30.
     */
    public String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        int Hourse = 0;
        seconds %= 60;
        return String.format(Locale.ENGLISH, "%02d", Hourse) + ":" + String.format(Locale.ENGLISH, "%02d", minutes) + ":" + String.format(Locale.ENGLISH, "%02d", seconds);
    }
}
