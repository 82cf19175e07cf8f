/*
 * Lists ModelCustomChat entries as rows of text plus a drawable, and a row tap sends that entry
 * during a match. Each holder builds its own ApiService from the adapter's context. BindItem fills
 * the row, reads the local username from SharedPrefrence, and sets a listener that calls
 * SendKalChat with the game id and opponent name held in MainGameActivity's static fields. Those
 * fields and GameByFriendActivity.dialogca must be set before any row is tapped.
 */
package com.game;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.clashofballs.ApiService.ApiService;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterCustomChat extends RecyclerView.Adapter<AdapterCustomChat.AdapterCustomChatViewHolder>{

    List<ModelCustomChat>modelCustomChats=new ArrayList<>();
    private Context context;

    public AdapterCustomChat(Context context, List<ModelCustomChat>modelCustomChats) {
        this.context=context;
      this.modelCustomChats=modelCustomChats;
    }
    @NonNull
    @Override
    public AdapterCustomChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_item_custom_chat,parent,false);
        return new AdapterCustomChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCustomChatViewHolder holder, int position) {
     holder.BindItem(modelCustomChats.get(position));
    }

    @Override
    public int getItemCount() {
        return modelCustomChats.size();
    }

    public class AdapterCustomChatViewHolder extends RecyclerView.ViewHolder{
       TextView Text;
       ImageView image;
        /**
         * This runs when the holder is constructed, so a recycled holder reuses one ApiService for
         * every item it binds. It reads the outer adapter's context, which the constructor set
         * before any holder exists.
         */
        ApiService apiService=new ApiService(context);

        public AdapterCustomChatViewHolder(View itemView) {
            super(itemView);

            Text=itemView.findViewById(R.id.tv_text_item_chat);
            image=itemView.findViewById(R.id.iv_image_item_chat);
        }

        public void BindItem(final ModelCustomChat modelCustomChat) {

                Text.setText(modelCustomChat.getText());
                // The image value is passed as an Integer, which Glide loads as an Android
                // resource id rather than as a URL or a path.
                Glide.with(context).load(Integer.valueOf(modelCustomChat.getImage())).into(image);
            // The username is read when the row is bound and then captured, so a tap sends the
            // value stored at bind time, not at tap time.
            final SharedPrefrence sharedPrefrence=new SharedPrefrence(context);
            final String username=sharedPrefrence.GetUsername();


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the chat dialog that the match screen keeps in
                    // GameByFriendActivity.dialogca, then the message id goes out as a string.
                    GameByFriendActivity.dialogca.dismiss();

                    // The game id and opponent name are read from the static fields at the moment
                    // of the tap, so they reflect whatever match is set then.
                    apiService.SendKalChat(MainGameActivity.idGame,String.valueOf(modelCustomChat.getId()),username,MainGameActivity.UsernaeGamerTwo);
                }
            });



        }
    }
}
