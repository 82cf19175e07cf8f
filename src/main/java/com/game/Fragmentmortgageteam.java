/*
 * Shows a three-column grid in the shared fragment_buy_bashghah layout and fills it with
 * AdaptermortgageTeam rows for the six items that DataFake returns. The view is inflated and set
 * up once, then cached in the view field and returned by later onCreateView calls.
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

public class Fragmentmortgageteam extends Fragment {
    private View view;
    private RecyclerView recyclerView;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public Fragmentmortgageteam() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // The same layout as FragmentBuyteam and FragmentTeamMe, so rv_buy_team is looked up
            // by the same id.
            view = inflater.inflate(R.layout.fragment_buy_bashghah, container, false);
            SetupViews();
        }
        return view;
    }

    private void SetupViews() {
        recyclerView = view.findViewById(R.id.rv_buy_team);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // Each row is built from layout_mortgage_bashghah, whatever the grid's own layout holds.
        AdaptermortgageTeam adapterBuyTeam = new AdaptermortgageTeam(getActivity(), DataFake());
        recyclerView.setAdapter(adapterBuyTeam);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public List<ModelBuyTeam> DataFake() {
        List<ModelBuyTeam> modelBuyTeams = new ArrayList<>();
        // Six items in three columns make two full rows.
        for (int i = 0; i < 6; i++) {
            ModelBuyTeam modelBuyTeam = new ModelBuyTeam();
            modelBuyTeams.add(modelBuyTeam);
        }
        return modelBuyTeams;
    }
}
