/*
 * Shows the same grid layout and RecyclerView as FragmentBuyteam, fragment_buy_bashghah with
 * rv_buy_team, but fills it with AdapterTeamMe, whose rows open SingleBashghahActivity. DataFake
 * supplies six empty ModelBuyTeam items, and the inflated view is cached so setup runs only once.
 */
package com.game;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentTeamMe extends Fragment {
    View view;
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view==null){
            // Reuses the buy layout, so the ids looked up in SetupViews must match that layout.
            view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_buy_bashghah,container,false);
            SetupViews();
        }
        return view;
    }

    private void SetupViews() {
        recyclerView=view.findViewById(R.id.rv_buy_team);
        // Three columns, so the six items make two rows.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
        AdapterTeamMe adapterBuyTeam=new AdapterTeamMe(getActivity(),DataFake());
        recyclerView.setAdapter(adapterBuyTeam);
        recyclerView.setLayoutManager(gridLayoutManager);
    }
    public List<ModelBuyTeam> DataFake(){
        List<ModelBuyTeam> modelBuyTeams=new ArrayList<>();
        // Creates six default ModelBuyTeam objects; AdapterTeamMe reads none of their fields.
        for (int i=0;i<6;i++){
            ModelBuyTeam modelBuyTeam=new ModelBuyTeam();
            modelBuyTeams.add(modelBuyTeam);
        }
        return modelBuyTeams;
    }
}
