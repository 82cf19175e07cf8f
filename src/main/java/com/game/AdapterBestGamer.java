/*
 * Fills a RecyclerView with one layout_best_gamer row per ModelBestGamer, showing the gamer's id,
 * username and level plus a label picked from the level. RecyclerView calls onCreateViewHolder to
 * inflate a row and look up its four text views once. It then calls onBindViewHolder for each
 * position, which hands that item to BindItem to refill a recycled row.
 */
package com.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.clashofballs.ModelBestGamer;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterBestGamer extends RecyclerView.Adapter<AdapterBestGamer.AdapterBestGamerViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list show up once the adapter is notified.
     */
    List<ModelBestGamer>modelBestGamers=new ArrayList<>();
    private Context context;

    public AdapterBestGamer(Context context, List<ModelBestGamer>modelBestGamers) {
        this.context=context;
      this.modelBestGamers=modelBestGamers;
    }
    @NonNull
    @Override
    public AdapterBestGamerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout's parameters are resolved against it.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_best_gamer,parent,false);
        return new AdapterBestGamerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterBestGamerViewHolder holder, int position) {
     holder.BindItem(modelBestGamers.get(position));
    }

    @Override
    public int getItemCount() {
        return modelBestGamers.size();
    }

    public class AdapterBestGamerViewHolder extends RecyclerView.ViewHolder{
       TextView tv_num;
       TextView tv_username;
       TextView tv_levelShoot;
       TextView tv_la;


        public AdapterBestGamerViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder here, so rebinding a recycled row does no
            // further view searches.
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_username=itemView.findViewById(R.id.tv_username);
            tv_levelShoot=itemView.findViewById(R.id.tv_level_shoot);
            tv_la=itemView.findViewById(R.id.tv_la);
        }

        public void BindItem(ModelBestGamer modelBestGamer) {

                tv_num.setText(modelBestGamer.getId());
                tv_username.setText(modelBestGamer.getUsername());
                tv_levelShoot.setText(modelBestGamer.getLevel());
                // The level text is parsed again in each branch, and a non-numeric level throws
                // NumberFormatException. The upper bounds rise in order and the first that fits
                // wins: level 45 gets the first label, 100 the second, 200 the third and 480 the
                // fourth.
                if (Integer.parseInt(modelBestGamer.getLevel())<=60) {
                    tv_la.setText("\u0633\u0627\u0646\u062a\u0640\u0640\u0631");
                }
                else if (Integer.parseInt(modelBestGamer.getLevel())<=120) {
                    tv_la.setText("\u0645\u062f\u0627\u0641\u0640\u0640\u0639");
                }
                else if (Integer.parseInt(modelBestGamer.getLevel())<=240) {
                    tv_la.setText("\u062d\u0645\u0640\u0640\u0644\u0647");
                }
                else if (Integer.parseInt(modelBestGamer.getLevel())<=480) {
                    tv_la.setText("\u06af\u0640\u0640\u0644\u0631");
                }
                else if (Integer.parseInt(modelBestGamer.getLevel())>=480) {
                    tv_la.setText("");
                }




        }
    }
}
