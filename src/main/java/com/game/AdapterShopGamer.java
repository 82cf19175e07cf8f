/*
 * Shows a list of ModelGamer items as RecyclerView rows and handles buying one through ApiService.
 * Each row shows the item's coin and title and an image that Glide loads from the integer resource
 * id in getImage. Tapping a row plays the shared click sound and opens a purchase dialog; its buy
 * button sends the username stored by SharedPrefrence and the item id to ApiService.BuyMagnet. On
 * reply code 1 the adapter lowers the static MainGameActivity.CountBall by an amount fixed for the
 * item id and writes the result into the static tvBall views of MainGameActivity and ShopActivity,
 * so both of those must already be set. Result text is shown through CustomMessage.
 */
package com.game;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopGamer extends RecyclerView.Adapter<AdapterShopGamer.AdapterShopViewHolder> {

    private Context context;
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list and keeps
     * that same reference, so later changes to that list only show after a RecyclerView notify
     * call.
     */
    List<ModelGamer> modelShops = new ArrayList<>();
    /**
     * One player for the whole adapter, made at the first bind.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the dialog built by the latest CustomMessage call; each call replaces it, and the
     * close icon dismisses whatever dialog this field holds at the moment of the tap.
     */
    Dialog dialogae;

    public AdapterShopGamer(Context context, List<ModelGamer> modelShops) {
        this.context = context;
        this.modelShops = modelShops;
    }

    @NonNull
    @Override
    public AdapterShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's root layout params be resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_shop_gamer, parent, false);
        return new AdapterShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterShopViewHolder holder, int position) {
        // RecyclerView passes a position between 0 and getItemCount() - 1, so get is in range
        // while the list is unchanged between notify calls.
        holder.BindItem(modelShops.get(position));
    }

    @Override
    public int getItemCount() {
        return modelShops.size();
    }

    /**
     * Inner rather than static so each holder can reach the adapter's context, mediaPlayer and
     * CustomMessage.
     */
    public class AdapterShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private TextView price;

        public AdapterShopViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused each time the holder is
            // rebound to another item.
            imageView = itemView.findViewById(R.id.iv_shopg);
            title = itemView.findViewById(R.id.tv_title_shopg);
            price = itemView.findViewById(R.id.tv_price_shopg);
        }

        /**
         * Runs on every bind, including when a recycled holder gets a new item; the click listener
         * is replaced each time, so a tap always acts on the item bound last.
         */
        public void BindItem(final ModelGamer modelShop) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, R.raw.sclick);
            }
            // A new ApiService is made on every bind and captured by the buy listener below.
            final ApiService apiService = new ApiService(context);
            price.setText(modelShop.getCoin());
            title.setText(modelShop.getTitle());
            // Glide treats an Integer model as an Android resource id, so getImage must hold a
            // number that Integer.valueOf can read.
            Glide.with(context).load(Integer.valueOf(modelShop.getImage())).into(imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mediaPlayer.start();
                    // A fresh dialog is built on each tap and is held only by the final local that
                    // the listeners below capture.
                    final Dialog dialoga = new Dialog(context);
                    dialoga.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialoga.setContentView(R.layout.layout_dilog_buy_gamer);
                    dialoga.show();
                    ImageView ivCLose = dialoga.findViewById(R.id.iv_close);
                    ivCLose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mediaPlayer.start();
                            dialoga.dismiss();

                        }
                    });
                    TextView tvPrice = dialoga.findViewById(R.id.tv_price_magnet);
                    tvPrice.setText(modelShop.getTitle());
                    TextView tvMagnet = dialoga.findViewById(R.id.tv_name_magnet);
                    tvMagnet.setText(modelShop.getCoin());
                    Button btnMagnet = dialoga.findViewById(R.id.btn_Buy_Magnet);
                    // The username is read when the dialog opens, not when the row was bound.
                    SharedPrefrence sharedPrefrence=new SharedPrefrence(context);
                    final String username=sharedPrefrence.GetUsername();
                    btnMagnet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                         // The dialog is closed before the request is sent, so it is gone whatever
                         // the reply turns out to be.
                         dialoga.dismiss();
                         // The id goes to the server as text; for example, id 2 is sent as "2".
                         apiService.BuyMagnet(username, String.valueOf(modelShop.getId()), new ApiService.BuyMagnet() {
                             @Override
                             public void OnBuyMagnet(int code) {
                                 // Code 1 shows one message and lowers the count, code 0 shows
                                 // another message, and any other code does nothing.
                                 if (code==1){
                                     CustomMessage("خرید مگنت با موفقیت انجام شد");
                                     // CountBall must parse as an int. For example, with CountBall
                                     // "500" and id 2, ball is 500 - 190 = 310, which is stored
                                     // back as "310" and shown in both tvBall views. Ids other
                                     // than 1, 2 and 3 leave the count as it was.
                                     if (modelShop.getId()==1){
                                         int ball =Integer.parseInt(MainGameActivity.CountBall) -100;
                                         MainGameActivity.CountBall=String.valueOf(ball);
                                         MainGameActivity.tvBall.setText(String.valueOf(ball));
                                         ShopActivity.tvBall.setText(String.valueOf(ball));
                                         MainGameActivity.CountBall=String.valueOf(ball);
                                     }else if (modelShop.getId()==2){
                                         int ball =Integer.parseInt(MainGameActivity.CountBall) -190;
                                         MainGameActivity.CountBall=String.valueOf(ball);
                                         MainGameActivity.tvBall.setText(String.valueOf(ball));
                                         ShopActivity.tvBall.setText(String.valueOf(ball));
                                         MainGameActivity.CountBall=String.valueOf(ball);
                                     }else if (modelShop.getId()==3){
                                         int ball =Integer.parseInt(MainGameActivity.CountBall) -280;
                                         MainGameActivity.CountBall=String.valueOf(ball);
                                         MainGameActivity.tvBall.setText(String.valueOf(ball));
                                         ShopActivity.tvBall.setText(String.valueOf(ball));
                                         MainGameActivity.CountBall=String.valueOf(ball);
                                     }

                                 }else if (code==0){
                                     CustomMessage("خرید مگنت انجام نشد بعدا تلاش کنید");
                                 }
                             }
                         });

                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a dialog that ignores the back key and taps outside it, so its close icon is the only
     * way out. It hides the pay button, sets a fixed title and shows s. The text is set after
     * show(); the views already exist because setContentView has run.
     */
    private void CustomMessage(String s) {
        try {
            dialogae = new Dialog(context);
            dialogae.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogae.setContentView(R.layout.layout_dilog_bist_game);
            dialogae.setCancelable(false);
            dialogae.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
        ImageView iv_close = dialogae.findViewById(R.id.tl_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogae.dismiss();
                // The click sound plays after the dialog is dismissed, using the same player as
                // the rows.
                mediaPlayer.start();
            }
        });
        TextView tv_title_toolbar = dialogae.findViewById(R.id.title_toolbar);
        tv_title_toolbar.setText("خرید مگنت");
        Button btn_PayBist = dialogae.findViewById(R.id.btn_PayBist);
        btn_PayBist.setVisibility(View.GONE);
        TextView tv_dialog_text = dialogae.findViewById(R.id.tv_dialog_text);
        dialogae.show();
        tv_dialog_text.setText(s);
    }


}
