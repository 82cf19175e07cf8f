/*
 * Lists ModelShop entries as layout_item_shop rows showing a title, a price and a drawable.
 * onCreateViewHolder inflates a row, and the holder looks up its three views once.
 * onBindViewHolder hands the item at the position to BindItem, which overwrites all three views,
 * so a recycled row shows no data from its previous item.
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
import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterShop extends RecyclerView.Adapter<AdapterShop.AdapterShopViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list, which the adapter keeps by
     * reference.
     */
    List<ModelShop>modelShops=new ArrayList<>();
    private Context context;

    public AdapterShop(Context context, List<ModelShop>modelShops) {
        this.context=context;
      this.modelShops=modelShops;
    }
    @NonNull
    @Override
    public AdapterShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_item_shop,parent,false);
        return new AdapterShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterShopViewHolder holder, int position) {
     holder.BindItem(modelShops.get(position));
    }

    @Override
    public int getItemCount() {
        return modelShops.size();
    }

    public class AdapterShopViewHolder extends RecyclerView.ViewHolder{
       private ImageView imageView;
       private TextView title;
       private TextView price;

        public AdapterShopViewHolder(View itemView) {
            super(itemView);

            imageView=itemView.findViewById(R.id.iv_shop);
            title=itemView.findViewById(R.id.tv_title_shop);
            price=itemView.findViewById(R.id.tv_price_shop);
        }

        public void BindItem(ModelShop modelShop) {

                title.setText(modelShop.getTitle());
                price.setText(modelShop.getPrice());
                // Integer.valueOf makes Glide use its resource-id overload, so the image value
                // must be a drawable id. Glide also cancels any earlier load still running into
                // this ImageView.
                Glide.with(context).load(Integer.valueOf(modelShop.getImage())).into(imageView);

        }
    }
}
