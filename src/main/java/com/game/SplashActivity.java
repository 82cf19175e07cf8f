/*
 * Shows a full-screen splash with a fading logo and a fixed progress value, then decides where to
 * go based on the network and a server version check. With no active network it shows a dialog
 * that cannot be dismissed by back or touch, whose button re-checks the network and, once
 * connected, opens MainActivity. With a network it asks ApiService for the server version, which
 * the callback stores in serverVersion. Two seconds later it compares that value with the
 * installed versionCode and either shows the blocking update dialog or waits three more seconds
 * and opens MainGameActivity.
 */
package com.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

public class SplashActivity extends AppCompatActivity {
    Handler handler;
    Dialog dialogae;
    int serverVersion = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, or the framework throws, so
        // this call and the fullscreen flag come before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//full screen
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Shared by the timed hide of the re-check message and by both splash delays, so clearing
        // it in onDestroy cancels all of them together.
        handler = new Handler();

        if (!isNetworkConnected()) {
            //            دیالوگ بی اینترنت
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dilog_no_internet);
            // Back and outside touches do nothing, so the re-check button is the only way past
            // this dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            Button btnReCheck = dialog.findViewById(R.id.btn_ReCheckNet);
            btnReCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNetworkConnected()) {
                        {

                            final TextView tvRe = dialog.findViewById(R.id.tv_Rech);
                            tvRe.setVisibility(View.VISIBLE);
                            // Each tap while offline posts its own hide after 2000 ms, so with
                            // repeated taps the earliest pending hide removes the message.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    tvRe.setVisibility(View.GONE);

                                }
                            }, 2000);

                        }
                    } else {
                        dialog.dismiss();
                        // This path skips the version check and goes to MainActivity, while the
                        // path that starts connected goes to MainGameActivity.
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }

            });
        } else {
            // انجام عملیات آپدیت  چک آپدیت

            ApiService apiService = new ApiService(this);
            apiService.GetUpdateApp(new ApiService.UpdateApp() {
                @Override
                public void OnUpdateApp(int version) {
                    // serverVersion is only read when the 2-second task below fires. A value that
                    // arrives later is never checked, and the splash goes on as if there were no
                    // update.
                    serverVersion = version;


                }

            });

            // Both delays below are posted on the field's handler, and end with the screen.
            try {
                PackageInfo pinfo = getApplication().getPackageManager().getPackageInfo(this.getPackageName(), 0);
                // Copied into a final local so the delayed runnable can capture it.
                final int versionCode = pinfo.versionCode;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a server value of 5 against an installed 4 shows the update
                        // dialog, while 0 (the field's default when no reply has come yet) or 4
                        // falls through to the game.
                        if (serverVersion > versionCode) {
                            CustomUpdate();

                        } else {
                            // From the outer post, the game opens after 2 s + 3 s = 5 s.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    startActivity(new Intent(SplashActivity.this, MainGameActivity.class));
                                    finish();


                                }
                            }, 3 * 1000);
                        }

                    }
                }, 2 * 1000);


            } catch (PackageManager.NameNotFoundException e1) {

                // On this path no delayed step is posted, so the screen does not move on by
                // itself.
                e1.printStackTrace();
            }


        }


        // CustomUpdate creates a new Dialog into this field again before showing it.
        dialogae = new Dialog(this);
        YoYo.with(Techniques.FadeIn).duration(3000).repeat(0).playOn(findViewById(R.id.ivLogo));


        RoundCornerProgressBar Progress = findViewById(R.id.prooSplash);
        // The bar is set once to 40 and none of the delayed steps change it.
        Progress.setProgress(40);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the 2
        // s hide of the re-check text.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds and shows an update dialog that back and outside touches cannot close, with its close
     * icon hidden, so leaving it means pressing a store button. Each button opens this app's own
     * details page in one store app, pinned with setPackage so no chooser is shown.
     */
    private void CustomUpdate() {
        try {
            dialogae = new Dialog(this);
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_update_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);


        } catch (Exception e) {

        }
        ImageView close = dialogae.findViewById(R.id.tl_close);
        close.setVisibility(View.GONE);
        Button btnplayStore = dialogae.findViewById(R.id.btn_playstore);
        btnplayStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String packageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });
        Button btnCafebazaar = dialogae.findViewById(R.id.btn_cafebazaar);
        btnCafebazaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String packageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Same details URI shape as the other button, but with the bazaar scheme and a
                // different target package.
                intent.setData(Uri.parse("bazaar://details?id=" + packageName));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            }
        });
        dialogae.show();


    }

    /**
     * This returns true when the active network is connected. It does not test whether the internet
     * is reachable.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Gives false when there is no active network at all, since getActiveNetworkInfo then
        // returns null.
        return ni != null && ni.isConnected();
    }
}
