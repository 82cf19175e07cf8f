/*
 * Shows ModelChatteam messages in two row styles chosen per position. getItemViewType returns 1
 * when the message's username equals the fixed string "aa" and 2 otherwise. onCreateViewHolder
 * inflates layout_chat_me for type 1 and layout_chat_you for type 2, and AddMessage appends one
 * message and tells the RecyclerView about that single new row.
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

public class AdapterChat extends RecyclerView.Adapter<AdapterChat.adapterChatViewHolder>{

    List<ModelChatteam>modelChatteams=new ArrayList<>();
    private Context context;

    public AdapterChat(Context context, List<ModelChatteam>modelChatteams) {
        this.context=context;
      this.modelChatteams=modelChatteams;
    }
    @NonNull
    @Override
    public adapterChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        adapterChatViewHolder holder = null;
        View view;
        // Only types 1 and 2 arrive here, because getItemViewType returns nothing else; any other
        // value would leave holder null.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_chat_me, parent, false);
                holder = new adapterChatViewHolder(view);

                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.layout_chat_you, parent, false);
                holder = new adapterChatViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull adapterChatViewHolder holder, int position) {

        holder.BindItem(modelChatteams.get(position));
    }

    @Override
    public int getItemCount() {
        return modelChatteams.size();
    }

    public class adapterChatViewHolder extends RecyclerView.ViewHolder {



        public adapterChatViewHolder(View itemView) {
            super(itemView);


        }

        public void BindItem(ModelChatteam chatModel) {

        }
    }

    /**
     * Appends to the list the adapter was given, so the caller's list grows too.
     * notifyItemInserted gets the new last index, for example 3 when the list held 3 items, so
     * only that row is added instead of a full refresh.
     */
    public void AddMessage(ModelChatteam chatModel) {
        modelChatteams.add(chatModel);
        notifyItemInserted(modelChatteams.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {

        String aa="aa";







        // Calling equals on the literal means a null username gives false, so such a message is
        // shown as type 2.
        if (aa.equals(modelChatteams.get(position).getUsername())) {
            return 1;
        } else
            return 2;

    }
}
