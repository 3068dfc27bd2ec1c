/*
 * Gives each list row spacing on every side but the trailing one in the scroll direction, so
 * neighbouring rows share a single gap.
 */
package com.ralvalin.vjnews.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap around every row of a list: rows stacked downwards for VERTICAL, side by side for
 * HORIZONTAL.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private int spacing;
    private int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean isLast = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.left = spacing;
        outRect.top = spacing;
        // Only the last row keeps its trailing gap: vertical, spacing 8 and three rows give
        // bottoms 0, 0 and 8, while each row's top of 8 forms the gap.
        outRect.right = displayMode == HORIZONTAL && !isLast ? 0 : spacing;
        outRect.bottom = displayMode == VERTICAL && !isLast ? 0 : spacing;
    }
}
