/*
 * Shows a vertical list of chat rows through AdapterChat. The four ModelChatteam items come from
 * DataFake, and only their username is set. The view is inflated once and kept in the view field,
 * so a later onCreateView returns the same view and list.
 */
package com.game;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.clashofballs.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentChat extends Fragment {
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflates through the activity's LayoutInflater instead of the one passed in; this
            // needs getActivity() to be non-null, which holds while the fragment is attached.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_team, container, false);
            SetupViews();
        }
        return view;
    }

    private void SetupViews() {
        RecyclerView recyclerView = view.findViewById(R.id.rv_chat_team);
        // The layout manager is set before the adapter; both are in place before the first layout
        // pass.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        AdapterChat adapterChat = new AdapterChat(getActivity(), DataFake());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterChat);
    }

    public List<ModelChatteam> DataFake() {
        List<ModelChatteam> modelChatteams = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ModelChatteam modelChatteam = new ModelChatteam();
            // Items 1 and 2 get "aa" and items 0 and 3 get "fsdg", so the list has two runs of
            // each name: fsdg, aa, aa, fsdg.
            if (i == 1 || i == 2) {
                modelChatteam.setUsername("aa");
            } else {
                modelChatteam.setUsername("fsdg");
            }

            modelChatteams.add(modelChatteam);
        }
        return modelChatteams;
    }
}
