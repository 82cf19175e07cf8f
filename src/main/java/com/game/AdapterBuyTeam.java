/*
 * Lists ModelBuyTeam entries as layout_buy_bashghah rows with a name, an image and a price, and
 * turns a row tap into a contract dialog for that entry. onCreateViewHolder inflates the row and
 * the holder looks up its views once. BindItem fills the views and installs a click listener that
 * captures the bound model, so the dialog always describes the entry shown in the row at tap time.
 */
package com.game;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterBuyTeam extends RecyclerView.Adapter<AdapterBuyTeam.AdapterBuyTeamViewHolder>{

    /**
     * The constructor overwrites this with the caller's list, which the adapter shares rather than
     * copies.
     */
    List<ModelBuyTeam>modelBuyTeams=new ArrayList<>();
    private Context context;

    public AdapterBuyTeam(Context context, List<ModelBuyTeam>modelBuyTeams) {
        this.context=context;
      this.modelBuyTeams=modelBuyTeams;
    }
    @NonNull
    @Override
    public AdapterBuyTeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_buy_bashghah,parent,false);
        return new AdapterBuyTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBuyTeamViewHolder holder, int position) {
     holder.BindItem(modelBuyTeams.get(position));
    }

    @Override
    public int getItemCount() {
        return modelBuyTeams.size();
    }

    public class AdapterBuyTeamViewHolder extends RecyclerView.ViewHolder{
       TextView tv_name;
       ImageView iv_team;
       RoundCornerProgressBar proo;
       TextView price;

        public AdapterBuyTeamViewHolder(View itemView) {
            super(itemView);

            tv_name=itemView.findViewById(R.id.tv_name_team);
            iv_team=itemView.findViewById(R.id.iv_team);
            proo=itemView.findViewById(R.id.proo);
            price=itemView.findViewById(R.id.price_bashghah);
        }

        public void BindItem(final ModelBuyTeam modelBuyTeam) {

                tv_name.setText(modelBuyTeam.getNameBashghah());
                // Glide loads the image asynchronously, tied to the context's lifecycle. Loading
                // into the same ImageView on every bind replaces any request still pending for the
                // row's previous item.
                Glide.with(context).load(modelBuyTeam.getImg()).into(iv_team);
                price.setText(modelBuyTeam.getPriceBashghah());

                // Each bind sets a new listener, replacing the one left from the row's previous
                // item. modelBuyTeam is final so the anonymous class can capture it.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh Dialog is built on each tap. The no-title feature must be
                        // requested before setContentView, and setContentView must come before the
                        // findViewById calls below, which search the dialog's content.
                        final Dialog dialogBuy=new Dialog(context);
                        dialogBuy.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogBuy.setContentView(R.layout.layout_dilog_contract);
                        dialogBuy.show();


                        TextView tvNameBashgha=dialogBuy.findViewById(R.id.tv_name_bashghah_di);
                        // The heading is a fixed prefix followed by the entry's name. The
                        // description below joins its fixed text straight onto the price, with no
                        // spaces added around it.
                        tvNameBashgha.setText("اجاره باشگاه "+modelBuyTeam.getNameBashghah());

                        TextView tvDescriptionBashgha=dialogBuy.findViewById(R.id.tv_description_di);
                        tvDescriptionBashgha.setText("شما با زدن دکمه بستن قرار داد ماهانه این باشگاه را به مدت یکماه با پرداخت"+modelBuyTeam.getPriceBashghah()+"مالک خواهید شد");
                        Button btnContract=dialogBuy.findViewById(R.id.btn_contract);
                        // Attaching the listener after show() works because the dialog's views
                        // already exist once setContentView has run.
                        btnContract.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new ApiService(context);


                            }
                        });
                    }
                });


        }
    }
}
