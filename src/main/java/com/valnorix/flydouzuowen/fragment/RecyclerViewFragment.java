/*
 * Shows a list of MainModel items in a three-column grid on a MaterialViewPager page. newInstance
 * packs the items and a position into the arguments bundle. onViewCreated reads them back, sets up
 * the grid and passes both to the adapter through initAdapter.
 */
package com.valnorix.flydouzuowen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.adapter.RecyclerViewPagerAdapter;
import com.valnorix.flydouzuowen.model.MainModel;
import com.github.florent37.materialviewpager.header.MaterialViewPagerHeaderDecorator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecyclerViewFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private List<MainModel> items = new ArrayList<>();
    private int pos;
    private RecyclerViewPagerAdapter recyclerViewPagerAdapter;

    public static Fragment newInstance(List<MainModel> item, int pos) {
        RecyclerViewFragment recyclerViewFragment = new RecyclerViewFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the given List implementation is not Serializable;
        // an ArrayList passes.
        bundle.putSerializable("item", (Serializable) item);
        // pos is boxed to an Integer here and read back with getInt, which returns 0 if the key is
        // absent.
        bundle.putSerializable("pos", pos);
        recyclerViewFragment.setArguments(bundle);
        return recyclerViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Three columns, vertical; the layout is not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3 , GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Lets the RecyclerView skip relaying out itself when the adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new MaterialViewPagerHeaderDecorator());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the empty default list; without arguments, items stays empty and pos stays
            // 0.
            items = (List<MainModel>) bundle.get("item");
            pos = bundle.getInt("pos");
        }
        initAdapter();
    }

    private void initAdapter() {
        // Only the first call creates and attaches the adapter; later calls just tell the existing
        // adapter that its data changed.
        if (recyclerViewPagerAdapter == null) {
            recyclerViewPagerAdapter = new RecyclerViewPagerAdapter(getContext(), items, pos);
            mRecyclerView.setAdapter(recyclerViewPagerAdapter);
        } else {
            recyclerViewPagerAdapter.notifyDataSetChanged();
        }
    }

}
