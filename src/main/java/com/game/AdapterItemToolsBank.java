/*
 * Lists ModelItemToolsBank entries as layout_tools_item_bank rows with a title and a drawable, and
 * maps a row tap to a dialog by the entry's id. Id 2 opens a no-title dialog with
 * layout_dilog_out_ball and id 3 opens one with layout_dilog_in_ball. Views are found once per
 * holder, and BindItem refills them and replaces the click listener on every bind.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterItemToolsBank extends RecyclerView.Adapter<AdapterItemToolsBank.AdapterItemToolsViewHolder>{

    List<ModelItemToolsBank>modelItemToolsBanks=new ArrayList<>();
    private Context context;

    public AdapterItemToolsBank(Context context, List<ModelItemToolsBank>modelItemToolsBanks) {
        this.context=context;
      this.modelItemToolsBanks=modelItemToolsBanks;
    }
    @NonNull
    @Override
    public AdapterItemToolsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_tools_item_bank,parent,false);
        return new AdapterItemToolsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItemToolsViewHolder holder, int position) {
     holder.BindItem(modelItemToolsBanks.get(position));
    }

    @Override
    public int getItemCount() {
        return modelItemToolsBanks.size();
    }

    public class AdapterItemToolsViewHolder extends RecyclerView.ViewHolder{
       private TextView title;
       private ImageView image;

        public AdapterItemToolsViewHolder(View itemView) {
            super(itemView);

            title=itemView.findViewById(R.id.tv_title_tools);
            image=itemView.findViewById(R.id.iv_tools);
        }

        public void BindItem(ModelItemToolsBank modelItemToolsBanks) {

                title.setText(modelItemToolsBanks.getTitle());
                // Passing the image value as an Integer selects Glide's resource-id loading, so
                // the value must name a drawable.
                Glide.with(context).load(Integer.valueOf(modelItemToolsBanks.getImage())).into(image);

                // The id is captured as a final local so the listener acts on the item bound now,
                // even after the holder is rebound elsewhere, since every rebind sets a fresh
                // listener.
                final int id=modelItemToolsBanks.getId();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (id==1){

                        }

                        else if (id==2){
                            // A new Dialog is made on each tap, and its no-title feature is
                            // requested before setContentView, as Dialog requires.
                            final Dialog dialogh=new Dialog(context);
                            dialogh.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogh.setContentView(R.layout.layout_dilog_out_ball);
                            dialogh.show();


                        }

                        else if (id==3){
                            final Dialog dialogaa=new Dialog(context);
                            dialogaa.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogaa.setContentView(R.layout.layout_dilog_in_ball);
                            dialogaa.show();



                        }


                    }
                });


        }
    }
}
