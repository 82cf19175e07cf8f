/*
 * Supplies a RecyclerView with one layout_last_game row per ModelLastGame in the list it receives,
 * with the row count taken from the list's size and each position passed to its holder's BindItem.
 */
package com.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterLastGame extends RecyclerView.Adapter<AdapterLastGame.AdapterLastGameViewHolder>{

    /**
     * The constructor overwrites this with the caller's list itself, so adding to that list and
     * then notifying the adapter changes the rows shown.
     */
    List<ModelLastGame>modelLastGames=new ArrayList<>();
    private Context context;

    public AdapterLastGame(Context context, List<ModelLastGame>modelLastGames) {
        this.context=context;
      this.modelLastGames=modelLastGames;
    }
    @NonNull
    @Override
    public AdapterLastGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_last_game,parent,false);
        return new AdapterLastGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterLastGameViewHolder holder, int position) {
     holder.BindItem(modelLastGames.get(position));
    }

    @Override
    public int getItemCount() {
        return modelLastGames.size();
    }

    public class AdapterLastGameViewHolder extends RecyclerView.ViewHolder{
       public AdapterLastGameViewHolder(View itemView) {
            super(itemView);


        }

        public void BindItem(ModelLastGame modelLastGame) {


        }
    }
}
