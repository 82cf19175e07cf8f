/*
 * Lists ModelBuyTeam items as rows built from layout_buy_bashghah, hides the price area of each
 * row, and opens SingleBashghahActivity when any row is tapped. No field of the item is read, so
 * every row looks and behaves the same.
 */
package com.game;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTeamMe extends RecyclerView.Adapter<AdapterTeamMe.AdapterTeamMeViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor with the caller's list, which is then shared rather than copied.
     */
    List<ModelBuyTeam> modelBuyTeams = new ArrayList<>();


    public AdapterTeamMe(Context context, List<ModelBuyTeam> modelBuyTeams) {
        this.context = context;
        this.modelBuyTeams = modelBuyTeams;
    }

    @NonNull
    @Override
    public AdapterTeamMeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_buy_bashghah, parent, false);
        return new AdapterTeamMeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterTeamMeViewHolder holder, int position) {
        holder.BindItem(modelBuyTeams.get(position));
    }

    @Override
    public int getItemCount() {
        return modelBuyTeams.size();
    }

    public class AdapterTeamMeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llPrice;

        public AdapterTeamMeViewHolder(View itemView) {
            super(itemView);
            llPrice = itemView.findViewById(R.id.llPrice);
        }

        public void BindItem(ModelBuyTeam modelBuyTeam) {
            // Hidden on each bind, so a recycled holder is hidden again whatever it showed before.
            llPrice.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Intent carries no extras, so the opened activity is not told which row
                    // was tapped. FragmentTeamMe passes its activity as the context, which can
                    // start activities directly.
                    Intent intent = new Intent(context, SingleBashghahActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }
}
