package com.github.florent37.materialviewpager.header;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Working stand-in for MaterialViewPager's header decorator (not served): leaves room above the
 * first row of the list.
 */
public class MaterialViewPagerHeaderDecorator extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columns = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        if (parent.getChildAdapterPosition(view) < columns) {
            outRect.top = (int) (16 * view.getResources().getDisplayMetrics().density);
        }
    }
}
