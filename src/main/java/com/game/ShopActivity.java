/*
 * An Android shop screen that sells in-game balls through the ZarinPal payment library and shows a
 * leaderboard and a settings dialog. onCreate first checks connectivity: when offline it shows
 * only a blocking dialog whose retry button moves to MainActivity once a network is back. When
 * online it builds two three-column item grids, wires the home, leaderboard and settings buttons,
 * and binds the purchase tiles in ShopItem. Each tile calls Purchaseone and then TransferBank,
 * which shows a wait dialog. Purchaseone loads the payment page in an in-layout WebView, verifies
 * the payment on the callback redirect, and raises the ball count kept as a string in
 * MainGameActivity.CountBall.
 */
package com.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.ModelBestGamer;
import com.game.clashofballs.R;
import com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ShopActivity extends AppCompatActivity{
    /**
     * Used by the offline dialog to hide its retry message two seconds after it is shown.
     */
    Handler handler;

    private MediaPlayer mediaPlayer;
    private ProgressDialog progressDialog;
    private ApiService apiService;
    /**
     * Ball amount of the server offer, stored by the GetWooClashi callback and added to CountBall
     * when a verified payment carries the offer description.
     */
    String  cball;

    /**
     * Static view showing this screen's ball count; it is assigned only on the online path of
     * onCreate, and ShopItem and the verification callback write into it.
     */
    public static TextView tvBall;
    /**
     * Offer price as a string from GetWooClashi; the offer tile parses it with Long.valueOf at tap
     * time.
     */
    String pricewoo;
     /**
      * Single dialog reused by every Dialog(text) call for purchase results; created in onCreate
      * before any of those calls.
      */
     Dialog dialogae;
    /**
     * Payment page view, looked up from the layout when a payment request succeeds.
     */
    private WebView webView;
    /**
     * 1 while the payment page is visible and 0 otherwise; onBackPressed reads it to decide
     * whether back closes the page or leaves the screen.
     */
    private int  webviewN = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the fullscreen
        // flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_shop);
        handler = new Handler();

        // On the offline path nothing else is built: apiService, mediaPlayer, progressDialog and
        // dialogae stay null, and the retry button is the only way out.
        if (!isNetworkConnected()) {
            final Dialog dialogNoNet = new Dialog(ShopActivity.this);

            dialogNoNet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogNoNet.setContentView(R.layout.layout_dilog_no_internet);
            // Neither back nor a touch outside closes it, so the user must retry.
            dialogNoNet.setCancelable(false);
            dialogNoNet.setCanceledOnTouchOutside(false);
            dialogNoNet.show();

            final Button btnReCheckNet = dialogNoNet.findViewById(R.id.btn_ReCheckNet);
            btnReCheckNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Connectivity is checked again on every tap rather than once.
                    if (!isNetworkConnected()) {

                        final TextView tvRe = dialogNoNet.findViewById(R.id.tv_Rech);
                        tvRe.setVisibility(View.VISIBLE);

                        // The warning text stays visible for 2000 ms and is then hidden again, so
                        // repeated taps flash it each time.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvRe.setVisibility(View.GONE);

                            }
                        }, 2000);

                    } else {
                        // Once connected, this screen is not rebuilt; the dialog closes,
                        // MainActivity starts and this activity finishes.
                        dialogNoNet.dismiss();
                        startActivity(new Intent(ShopActivity.this, MainActivity.class));
                        finish();
                    }

                }
            });

        } else {
            dialogae = new Dialog(this);

            // apiService must exist before ShopItem and the leaderboard button use it.
            apiService = new ApiService(this);
            progressDialog = new ProgressDialog(this);

            // tvBall is assigned before ShopItem, which writes the current count into it.
            tvBall = findViewById(R.id.tvBallS);
            // Click sound played by the buttons below; onDestroy releases it.
            mediaPlayer = MediaPlayer.create(this, R.raw.sclick);


            //bashgah
            RecyclerView rv = findViewById(R.id.rv_shop);
            // Three columns, scrolling vertically; the gamer grid below uses the same layout.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3, GridLayoutManager.VERTICAL,false);
            AdapterShop adapterShop=new AdapterShop(this,ModelItemBashghahTools.getItemShop(this));
            rv.setAdapter(adapterShop);
            rv.setLayoutManager(gridLayoutManager);


            // Called after apiService and tvBall are set, because ShopItem uses both immediately.
            ShopItem();

            //shope gamer
            RecyclerView rvGamer = findViewById(R.id.rv_shop_buy_gamer);
            GridLayoutManager gridLayoutManagerG=new GridLayoutManager(this,3, GridLayoutManager.VERTICAL,false);
            AdapterShopGamer adapterShopG=new AdapterShopGamer(this,ModelItemBashghahTools.getItemShopGamer(this));
            rvGamer.setAdapter(adapterShopG);
            rvGamer.setLayoutManager(gridLayoutManagerG);


            //home buuton
            LinearLayout llHome = findViewById(R.id.ll_bn_home);
            llHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mediaPlayer.start();
                    // Leaves the shop for MainGameActivity and finishes this activity, so back
                    // does not return here.
                    startActivity(new Intent(ShopActivity.this, MainGameActivity.class));

                    finish();
                }
            });

            //btn top
            LinearLayout llTopGame = findViewById(R.id.ll_top_gamer);
            llTopGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mediaPlayer.start();

                    // A new dialog is built on every tap, so each opening fetches the list again.
                    final Dialog dialogtop = new Dialog(ShopActivity.this);

                    dialogtop.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialogtop.setContentView(R.layout.layout_dilog_best_gamer);

                    // The list adapter is built only inside this callback, from the ModelBestGamer
                    // list it receives, using a vertical linear layout in the dialog's
                    // RecyclerView.
                    apiService.GetBestUser(new ApiService.RecivedBestUser() {
                        @Override
                        public void OnRecivedBestUser(List<ModelBestGamer> modelBestGamers) {

                            final RecyclerView rv = dialogtop.findViewById(R.id.rv_top_gamer);
                            LinearLayoutManager layoutManager=new LinearLayoutManager(ShopActivity.this,GridLayoutManager.VERTICAL,false);

                            final AdapterBestGamer adapterBestGamer=new AdapterBestGamer(ShopActivity.this,modelBestGamers);
                            rv.setAdapter(adapterBestGamer);
                            rv.setLayoutManager(layoutManager);

                        }
                    });
                    // The dialog can be closed only with its close icon, wired below.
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

            //setting buuton
            LinearLayout llSetting = findViewById(R.id.ll_bn_setting);
            llSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mediaPlayer.start();
                    // Preferences are read again each time the dialog opens.
                    final SharedPrefrence sharedPrefrence = new SharedPrefrence(ShopActivity.this);


                    final Dialog dialogSetting = new Dialog(ShopActivity.this);
                    dialogSetting.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogSetting.setContentView(R.layout.layout_dilog_setting);
                    dialogSetting.setCanceledOnTouchOutside(false);
                    dialogSetting.setCancelable(false);
                    dialogSetting.show();


                    // Both values are captured when the dialog opens; the click handlers compare
                    // against these captured values, not the icons' current state, and every
                    // toggle closes the dialog so the next opening reads the saved value again.
                    final int music = sharedPrefrence.GetBackMusic();
                    final int noti = sharedPrefrence.Getnoti();
                    //music on/off
                    final ImageView ivOneon = dialogSetting.findViewById(R.id.iv_ch_pmusicon);
                    final ImageView ivOneoff = dialogSetting.findViewById(R.id.iv_ch_pmusicoff);
                    //noti
                    final ImageView notiOneon = dialogSetting.findViewById(R.id.iv_ch_vipvotion);
                    final ImageView notiOneoff = dialogSetting.findViewById(R.id.iv_ch_vipvotioff);

                    // 1 shows the "on" icon; any other stored value shows the "off" icon.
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

                    // Both music icons flip the captured value: 1 saves 0 and 0 saves 1, then the
                    // dialog closes. For example, with music stored as 1, tapping either icon
                    // saves 0. Values other than 0 or 1 save nothing.
                    ivOneoff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (music == 1) {
                                ivOneon.setVisibility(View.VISIBLE);
                                ivOneoff.setVisibility(View.GONE);

                                sharedPrefrence.SaveBackMusic(0);
                                dialogSetting.dismiss();

                            } else if (music == 0) {
                                ivOneon.setVisibility(View.VISIBLE);
                                ivOneoff.setVisibility(View.GONE);
                                dialogSetting.dismiss();

                                sharedPrefrence.SaveBackMusic(1);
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

                            } else if (music == 0) {

                                ivOneon.setVisibility(View.VISIBLE);
                                ivOneoff.setVisibility(View.GONE);
                                sharedPrefrence.SaveBackMusic(1);
                                dialogSetting.dismiss();
                            }
                        }
                    });


                    // The notification icons follow the same rule as the music ones: the captured
                    // 1 is saved as 0, and 0 is saved as 1.
                    notiOneoff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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

                    // Closing without toggling leaves both preferences unchanged.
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
        }
    }

    //item shop
    private void ShopItem() {

        // Shows the count held in MainGameActivity before the offer is fetched.
        tvBall.setText(MainGameActivity.CountBall);
        final TextView tvTimeWoo =findViewById(R.id.tv_time_woo);
        final TextView tvballWoo = findViewById(R.id.tv_ball_woo);

        // The callback puts its second value in tvTimeWoo and the price in tvballWoo, and keeps
        // the price and ball amount for the offer tile and for crediting after verification.
        apiService.GetWooClashi(new ApiService.WooClashi() {
            @Override
            public void OnWoo(String time, String ball, String Cball, String ballPrice) {
                tvTimeWoo.setText(ball);
                tvballWoo.setText(ballPrice);
                pricewoo= ballPrice;
                cball= Cball;

            }
        });
        RelativeLayout rlWoo =findViewById(R.id.rl_buy_woo);
        rlWoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offer description given here must match the branch in the verification
                // callback that adds cball.
                Long woop = Long.valueOf(pricewoo);
                Purchaseone(woop,"پیشنهاد کلشی");
                // Every tile follows its Purchaseone call with TransferBank, whose wait dialog is
                // dismissed each time the payment page finishes loading.
                TransferBank();

            }
        });


        LinearLayout lShopOne = findViewById(R.id.shop_one);
        lShopOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each fixed tile pairs an amount with a description naming a ball count; that
                // description comes back after verification and picks the matching credit, so an
                // amount and its text must be changed together with the branch below.
                Purchaseone(2000,"خرید 520 بال");
                TransferBank();

            }
        });



        LinearLayout lShopTwo = findViewById(R.id.shop_two);
        lShopTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Purchaseone(5000,"خرید 1340 بال");
                TransferBank();

            }
        });

        LinearLayout lShopThree = findViewById(R.id.shop_three);
        lShopThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Purchaseone(10000,"خرید 2850 بال");
                TransferBank();

            }
        });

        LinearLayout lShopFour = findViewById(R.id.shop_four);
        lShopFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Purchaseone(20000,"خرید 6020 بال");
                TransferBank();

            }
        });

        LinearLayout lShopFive = findViewById(R.id.shop_five);
        lShopFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Purchaseone(50000,"خرید 15800 بال");
                TransferBank();

            }
        });

        LinearLayout lShopSix = findViewById(R.id.shop_six);
        lShopSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Purchaseone(100000,"خرید 34000 بال");
                TransferBank();

            }
        });



    }

    /**
     * Builds a payment request from the amount and description, starts it, and on status 100 shows
     * the payment page in wv_shop; the outcome is read from the redirect URL in onPageFinished.
     */
    private void Purchaseone(long amount,  final String Description) {

        String az = "";
        // The merchant ID is produced by performXorOperation with key 39, which XORs each
        // character.
        String merchent = performXorOperation(az,39);

        final ZarinPal purchaseone = ZarinPal.getPurchase(this);
        final PaymentRequest payment = ZarinPal.getPaymentRequest();

        payment.setMerchantID(merchent);
        payment.setAmount(amount);
        payment.setDescription(Description);

        // This callback URL is the prefix that onPageFinished looks for to detect the result.
        payment.setCallbackURL("return://zarinpalpayment");

        purchaseone.startPayment(payment, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, final Uri paymentGatewayUri, Intent intent) {
                // Only status 100 opens the payment page.
                if (status == 100) {

                    // Set before the page shows, so a back press from here closes the page instead
                    // of leaving the activity.
                    webviewN = 1;
                    webView = (WebView)findViewById(R.id.wv_shop);
                    webView.setVisibility(View.VISIBLE);
                    String url  = paymentGatewayUri.toString();

                    // This client is replaced below by the one that watches for the callback
                    // redirect.
                    webView.setWebViewClient(new WebViewClient());
                    WebSettings webSettings = webView.getSettings();

                     // JavaScript is enabled for the payment page.
                     webSettings.setJavaScriptEnabled(true);
                     webView.setScrollbarFadingEnabled(false);
                     webView.setHorizontalScrollBarEnabled(false);
                     webView.loadUrl(url);
                     webView.getSettings().setBuiltInZoomControls(true);

                    //Allow the WebView to access files.
                    webView.getSettings().setAllowFileAccess(true);
                    // Every navigation is loaded back into this same WebView, so the callback
                    // redirect also passes through onPageFinished.
                    webView.setWebViewClient(new WebViewClient(){

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String request)
                        {
                            view.loadUrl(request);
                            return true;
                        }
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);

                        }
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // The wait dialog from TransferBank is dismissed on every finished
                            // page, the first one included.
                            progressDialog.dismiss();

                            // The match needs the exact authority of this request followed by
                            // Status=NOK. On a match the page is hidden and blanked, the flag
                            // reset, a failure dialog shown, and a purchase with status "0" and id
                            // "CanCell" recorded.
                            if (url.contains("return://zarinpalpayment?Authority=" + authority + "&Status=NOK")) {
                                webView.setVisibility(View.GONE);
                                webView.loadUrl("about:blank");
                                webviewN = 0;
                                webView.clearHistory();
                                Dialog("خرید انجام نشد");
                                String id;
                                SharedPrefrence sharedPrefrence = new SharedPrefrence(ShopActivity.this);
                                id= sharedPrefrence.GetUsername();
                                apiService.SavePurchase(id, "CanCell", "Null", "0", "", new ApiService.PurchaseSumbit() {
                                    @Override
                                    public void OnPurchaseSubmit(boolean b) {
                                    }
                                });

                            }else if (url.contains("return://zarinpalpayment?Authority=" + authority + "&Status=OK")) {

                                // The full redirect URL is handed to verificationPayment, which
                                // reads the result from it.
                                final Uri data = Uri.parse(url.toString());
                                webView.setVisibility(View.GONE);
                                webView.loadUrl("about:blank");
                                webviewN = 0;
                                webView.clearHistory();
                                // The ball count changes only after this verification reports
                                // success, not on the Status=OK redirect alone.
                                ZarinPal.getPurchase(ShopActivity.this).verificationPayment(data, new OnCallbackVerificationPaymentListener() {

                                    @Override
                                    public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest) {
                                        SharedPrefrence sharedPrefrence = new SharedPrefrence(ShopActivity.this);
                                        String PrefrenceId = sharedPrefrence.GetUsername();
                                        final String id = PrefrenceId;
                                        // The description returned with the request selects which
                                        // amount is credited below.
                                        final String aa = paymentRequest.getDescription();
                                        if (isPaymentSuccess) {
                                            Dialog("از خرید شما متشکریم با موفقیت خرید شما انجام شد");
                                            // The purchase is recorded with status "1" before the
                                            // credit is applied.
                                            apiService.SavePurchase(id,refID,aa,"1","",new ApiService.PurchaseSumbit() {
                                                @Override
                                                public void OnPurchaseSubmit(boolean b) {
                                                }
                                            });


                                            // Example: with CountBall "100" and the 520-ball
                                            // description, coinNew is 620, the server is told
                                            // "520", and both this screen's and MainGameActivity's
                                            // views show 620. Integer.parseInt throws if CountBall
                                            // is not a decimal integer.
                                            if ( aa.equals("خرید 520 بال")){
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + 520);
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("520",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }

                                            else if ( aa.equals("خرید 1340 بال")){
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + 1340);
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("1340",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }

                                            else if ( aa.equals("خرید 2850 بال")){
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + 2850);
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("2850",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }


                                            else if ( aa.equals("خرید 6020 بال")){
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + 6020);
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("6020",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }

                                            else if ( aa.equals("خرید 15800 بال")){
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + 15800);
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("15800",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }

                                            else if ( aa.equals("خرید 34000 بال")){
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + 34000);
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("34000",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }

                                            else if ( aa.equals("پیشنهاد کلشی")){
                                                // The offer credits cball, the amount kept from
                                                // GetWooClashi, and reports "wooclashi" instead of a
                                                // number.
                                                int coinNew=(int) (Integer.parseInt(MainGameActivity.CountBall) + Integer.valueOf(cball));
                                                String CoinFinal=String.valueOf(coinNew);
                                                apiService.Buy("wooclashi",id);
                                                MainGameActivity.CountBall=String.valueOf(coinNew);
                                                tvBall.setText(CoinFinal);
                                                MainGameActivity.tvBall.setText(CoinFinal);
                                            }


                                        } else {
                                            // A failed verification is recorded with status "0"
                                            // together with the refID and description.
                                            Dialog("خرید انجام نشد");
                                            apiService.SavePurchase(id,refID,aa,"0","",new ApiService.PurchaseSumbit() {
                                                @Override
                                                public void OnPurchaseSubmit(boolean b) {
                                                }
                                            });
                                        }

                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
                // While the payment page is showing, back hides and blanks it, resets the flag and
                // reports a failed purchase instead of leaving the activity.
                if (webviewN == 0){
            super.onBackPressed();
        }else {
            webView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webviewN = 0;
            Dialog("خرید انجام نشد");
        }
    }

    /**
     * XORs each character with the key cast to char, so applying it twice with the same key
     * returns the input.
     */
    private static String performXorOperation(String input, int key) {
        char keyChar = (char) key;
        char[] inputChars = input.toCharArray();
        for (int i = 0; i < inputChars.length; i++) {
            inputChars[i] = (char) (inputChars[i] ^ keyChar);
        }
        return new String(inputChars);
    }

    /**
     * Shows text in the shared dialogae with a fixed title and a single button; both the button
     * and the close icon only dismiss it.
     */
    private void Dialog(String text){

        // requestWindowFeature throws once the dialog already has content, as on a second call, so
        // the exception is ignored and the content set on the first call stays.
        try {
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
        }catch (Exception e){

        }

        // The listeners are set again on each call, replacing those from earlier calls.
        ImageView ivClose = dialogae.findViewById(R.id.tl_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogae.dismiss();
            }
        });

        TextView title  = dialogae.findViewById(R.id.title_toolbar);
        title.setText("خرید از دکه");

        Button btnPay = dialogae.findViewById(R.id.btn_PayBist);
        btnPay.setText("باشه مرسی");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogae.dismiss();
            }
        });

        TextView tvD = dialogae.findViewById(R.id.tv_dialog_text);

        // The text is set after show, on the same dialog instance.
        dialogae.show();
        tvD.setText(text);
    }

    /**
     * Shows a non-cancelable progress dialog whose message uses the IRANSans font from assets.
     */
    private void TransferBank(){
        String a = "صبر کنید...";
        Spannable spannable = new SpannableString(a);
        CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(ShopActivity.this.getAssets(),
                "fonts/IRANSans.ttf"));
        // The span covers the whole message, from index 0 to its length.
        spannable.setSpan(typefaceSpan, 0, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setMessage(spannable);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mediaPlayer is null when onCreate took the offline path, hence the check.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Returns false when there is no active network; otherwise returns whether that network
     * reports itself connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

}
