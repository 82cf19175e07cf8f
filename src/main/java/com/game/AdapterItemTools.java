/*
 * Lists ModelItemTools entries as layout_tools_item_bashgah rows with a title and a drawable, and
 * opens a dialog picked by the entry's id when a row is tapped. BindItem fills the row and
 * installs a click listener that branches on the id. Ids 1, 2 and 3 each open a no-title dialog
 * with its own layout, any other id does nothing, and each tap builds a new Dialog.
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

public class AdapterItemTools extends RecyclerView.Adapter<AdapterItemTools.AdapterItemToolsViewHolder>{

    List<ModelItemTools>modelItemTools=new ArrayList<>();
    private Context context;

    public AdapterItemTools(Context context, List<ModelItemTools>modelItemTools) {
        this.context=context;
      this.modelItemTools=modelItemTools;
    }
    @NonNull
    @Override
    public AdapterItemToolsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_tools_item_bashgah,parent,false);
        return new AdapterItemToolsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItemToolsViewHolder holder, int position) {
     holder.BindItem(modelItemTools.get(position));
    }

    @Override
    public int getItemCount() {
        return modelItemTools.size();
    }

    public class AdapterItemToolsViewHolder extends RecyclerView.ViewHolder{
       private TextView title;
       private ImageView image;

        public AdapterItemToolsViewHolder(View itemView) {
            super(itemView);

            title=itemView.findViewById(R.id.tv_title_tools);
            image=itemView.findViewById(R.id.iv_tools);
        }

        public void BindItem(ModelItemTools modelItemTools) {

                title.setText(modelItemTools.getTitle());
                // The image value goes to Glide as an Integer, so it is loaded as a drawable
                // resource id.
                Glide.with(context).load(Integer.valueOf(modelItemTools.getImage())).into(image);

                // The id is copied into a final local so the listener keeps the id of the item
                // bound now. The holder is reused for other positions, and each rebind installs a
                // new listener carrying that item's id.
                final int id=modelItemTools.getId();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (id==1){
                            // requestWindowFeature has to come before setContentView, or the
                            // Dialog throws; the other two branches keep the same order.
                            final Dialog dialogin=new Dialog(context);
                          dialogin.requestWindowFeature(Window.FEATURE_NO_TITLE);
                           dialogin.setContentView(R.layout.layout_dilog_in_user_gamer);
                           dialogin.show();
                        }

                        else if (id==2){
                            final Dialog dialogou=new Dialog(context);
                            dialogou.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogou.setContentView(R.layout.layout_dilog_out_user_gamer);
                            dialogou.show();


                        }

                        else if (id==3){
                            final Dialog dialogaa=new Dialog(context);
                            dialogaa.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogaa.setContentView(R.layout.layout_dilog_ref_user_gamer);
                            dialogaa.show();


                        }


                    }
                });


        }
    }
}
