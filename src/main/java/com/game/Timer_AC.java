/*
 * Runs a 60-second countdown as a bound, sticky service and reports each second through broadcasts
 * on the str_receiver action. The task scheduled in onCreate calls StartCountdown, whose repeating
 * task lowers TimeLeft by 1000 ms per run and sends a StatusA flag and a formatted timeA string on
 * one shared intent. At zero it cancels the timer, stops the service and, depending on
 * MainGameActivity.gameAccepted, posts a notification that opens MainActivity.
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

public class Timer_AC extends Service {
    public static final long NOTIFY_INTERVAL = 10 * 1000;
    String strDate;
    CountDownTimer cdt;
    ApiService apiService;
    /**
     * Action string of every broadcast this service sends.
     */
    public static String str_receiver = "com.countdowntimerservice.receiverA";
    /**
     * intent is built once in onCreate and reused, so extras put on earlier ticks stay on later
     * broadcasts: after the last tick, StatusA true is still set when timeA is sent.
     */
    Intent intent, bi;
    private Handler mHandler = new Handler();
    private final IBinder mBinder = new MyBinder();

    /**
     * Milliseconds left, starting at 60000, that is 60 runs of 1000 ms each.
     */
    private int TimeLeft = 60000;
    private Timer mTimer = null;
    private NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and a new
        // instance runs onCreate and counts down again from 60000.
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
        // This is a one-shot task after 1 s. The repeating tick is scheduled later, on the main
        // thread, by StartCountdown.
        mTimer.schedule(new TimeDisplayTimerTask(), 1000);
        intent = new Intent(str_receiver);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


    }

    /**
     * Posts the notification under id 1001 and also returns it, so startForeground uses the same
     * object with the same id. With FLAG_UPDATE_CURRENT, a matching pending intent with request
     * code 1001 is updated rather than a second one being made.
     */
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


    /**
     * Fires once and only hands StartCountdown over to the handler that was created with the
     * service.
     */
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

    /**
     * The returned string is empty; results leave only through broadcasts. The repeating task runs
     * on the Timer's own background thread, so TimeLeft changes there, not on the handler thread.
     */
    public String StartCountdown() {
        apiService = new ApiService(this);

        mTimer.schedule(new TimerTask() {
            public void run() {

                // Example: the first run fires at once (delay 0), so the first broadcast shows
                // 00:00:59, and the 60th run reaches 0.
                TimeLeft = TimeLeft - 1000;

                if (TimeLeft <= 0) {
                    // Cancelling from inside the task lets this run finish but stops further runs;
                    // onDestroy cancels again after stopService, which has no further effect.
                    mTimer.cancel();    //For Cancel Timer
                    mTimer.purge();
                    StatusBr(true);
                    Intent intent = new Intent(getApplicationContext(), Timer_AC.class);
                    stopService(intent);
                    // The notification is posted only when the game activity's gameAccepted is 0.
                    if (MainGameActivity.gameAccepted == 0) {
                        startForeground(1001, InviteNotification("درخواست بازی را رد کردی", "چالش ها رو از دست نده"));
                    }

                } else {
                    StatusBr(false);
                }
                // Sent after the status, so the final pair is StatusA true followed by timeA
                // 00:00:00.
                SendTime(formatTime(TimeLeft));

            }
        }, 0, 1000);
        return "";
    }


    /**
     * Returned by onBind; getService is package-private and hands this service instance to a
     * binding client in the same package.
     */
    public class MyBinder extends Binder {
        Timer_AC getService() {
            return Timer_AC.this;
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
        intent.putExtra("timeA", str_time);  //countdowntime
        sendBroadcast(intent);
    }

    private void StatusBr(Boolean Status) {
        intent.putExtra("StatusA", Status);
        sendBroadcast(intent);
    }

    /**
     * The hour part is set to 0 and minutes are not reduced mod 60, which matches the 60000 ms
     * start: 59000 gives 00:00:59. Locale.ENGLISH keeps the digits ASCII.
     */
    public String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        int Hourse = 0;
        seconds %= 60;
        return String.format(Locale.ENGLISH, "%02d", Hourse) + ":" + String.format(Locale.ENGLISH, "%02d", minutes) + ":" + String.format(Locale.ENGLISH, "%02d", seconds);
    }


}
