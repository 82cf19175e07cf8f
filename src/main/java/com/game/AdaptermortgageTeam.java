/*
 * Shows one row built from layout_mortgage_bashghah for each ModelBuyTeam, for the grid that
 * Fragmentmortgageteam sets up. Binding looks up the btn_team_Get_si TextView and reads no field
 * of the item, so every row shows only what the layout itself contains.
 */
package com.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptermortgageTeam extends RecyclerView.Adapter<AdaptermortgageTeam.AdapterBuyTeamViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor with the caller's list; the row count follows that list's size.
     */
    List<ModelBuyTeam> modelBuyTeams = new ArrayList<>();

    public AdaptermortgageTeam(Context context, List<ModelBuyTeam> modelBuyTeams) {
        this.context = context;
        this.modelBuyTeams = modelBuyTeams;
    }

    @NonNull
    @Override
    public AdapterBuyTeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to parent here because RecyclerView adds the row itself.
        View view=LayoutInflater.from(context).inflate(R.layout.layout_mortgage_bashghah,parent,false);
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

    public class AdapterBuyTeamViewHolder extends RecyclerView.ViewHolder {
        public AdapterBuyTeamViewHolder(View itemView) {
            super(itemView);
        }

        public void BindItem(ModelBuyTeam modelBuyTeam) {
            TextView mortgage = itemView.findViewById(R.id.btn_team_Get_si);
        }
    }
}
