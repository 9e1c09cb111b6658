/*
 * RecyclerView decoration that applies the same inset on all four sides of every item.
 */
package com.selvinix.witowitproject.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个子项四周留出 space 像素的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets add up between neighbours. With space 10, two adjacent items end up 20 px apart,
        // while the outer edges of the list get 10 px.
        outRect.set(space, space, space, space);
    }
}
