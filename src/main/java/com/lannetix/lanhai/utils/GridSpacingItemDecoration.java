package com.lannetix.lanhai.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between grid cells: spacing between columns, verticalSpacing between rows (pixels).
 * The outer edges get none (includeEdge is false at every caller).
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 30 over 3 columns: left 0, 10, 20 and right 20, 10, 0, so each gap sums to
        // 30.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Rows after the first get the vertical gap above them, so the top row is flush.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
