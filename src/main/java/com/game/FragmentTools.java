/*
 * Shows two three-column grids in one fragmenttools layout. rv_tools gets AdapterItemTools with
 * the items from ModelItemBashghahTools.getItem, and rv_tools_bank gets AdapterItemToolsBank with
 * the items from getItemBank. Both lists come from the host activity passed as the context. The
 * inflated view is cached, so both grids are set up only once.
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

public class FragmentTools extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewBank;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached view with both adapters
        // already attached.
        if (view==null){
            view=inflater.inflate(R.layout.fragmenttools,container,false);
            SetupViews();
        }
        return view;
    }

    private void SetupViews() {
        recyclerView=view.findViewById(R.id.rv_tools);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
        AdapterItemTools adapterItemTools=new AdapterItemTools(getActivity(),ModelItemBashghahTools.getItem(getActivity()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapterItemTools);

        recyclerViewBank=view.findViewById(R.id.rv_tools_bank);
        // Each RecyclerView needs its own layout manager, because one LayoutManager cannot be
        // attached to two RecyclerViews; this is why a second grid manager is made here.
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false);
        AdapterItemToolsBank adapterItemTools1=new AdapterItemToolsBank(getActivity(),ModelItemBashghahTools.getItemBank(getActivity()));
        recyclerViewBank.setLayoutManager(gridLayoutManager1);
        recyclerViewBank.setAdapter(adapterItemTools1);
    }
}
