/*
 * Shows a vertical three-column grid of AdapterBuyTeam rows built from the six items that DataFake
 * returns. The view is inflated and set up only once and kept in the view field, so later
 * onCreateView calls return that same view with its adapter already attached.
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

public class FragmentBuyteam extends Fragment {
    private View view;
    private RecyclerView recyclerView;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public FragmentBuyteam() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is asked for again, the cached view is returned as it is and
        // SetupViews does not run again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_buy_bashghah, container, false);
            SetupViews();
        }
        return view;
    }

    private void SetupViews() {
        recyclerView = view.findViewById(R.id.rv_buy_team);
        // With three columns, the six items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        AdapterBuyTeam adapterBuyTeam = new AdapterBuyTeam(getActivity(), DataFake());
        recyclerView.setAdapter(adapterBuyTeam);
        recyclerView.setLayoutManager(gridLayoutManager);


    }

    public List<ModelBuyTeam> DataFake() {
        List<ModelBuyTeam> modelBuyTeams = new ArrayList<>();
        // Each item is a default-constructed ModelBuyTeam with no fields set.
        for (int i = 0; i < 6; i++) {
            ModelBuyTeam modelBuyTeam = new ModelBuyTeam();
            modelBuyTeams.add(modelBuyTeam);
        }
        return modelBuyTeams;
    }
}
