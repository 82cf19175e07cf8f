/*
 * Shows the same ModelCustomChat rows as the match chat list, using layout_item_custom_chat, but a
 * tap only closes the dialog held in GameRunActivity.dialogca and sends nothing. The holder looks
 * up its views once in its constructor. BindItem sets the text, loads the image and installs the
 * tap listener. GameRunActivity.dialogca must be set before any row is tapped.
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

public class AdapterCustomChatByoff extends RecyclerView.Adapter<AdapterCustomChatByoff.AdapterCustomChatViewHolder>{

    List<ModelCustomChat>modelCustomChats=new ArrayList<>();
    private Context context;

    public AdapterCustomChatByoff(Context context, List<ModelCustomChat>modelCustomChats) {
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
        ApiService apiService=new ApiService(context);

        public AdapterCustomChatViewHolder(View itemView) {
            super(itemView);

            Text=itemView.findViewById(R.id.tv_text_item_chat);
            image=itemView.findViewById(R.id.iv_image_item_chat);
        }

        public void BindItem(final ModelCustomChat modelCustomChat) {
            Text.setText(modelCustomChat.getText());
            // Passing the image value as an Integer makes Glide treat it as a drawable resource
            // id.
            Glide.with(context).load(Integer.valueOf(modelCustomChat.getImage())).into(image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static field is read at tap time, so this closes whichever dialog
                    // GameRunActivity holds at that moment.
                    GameRunActivity.dialogca.dismiss();
                }
            });

        }
    }
}
