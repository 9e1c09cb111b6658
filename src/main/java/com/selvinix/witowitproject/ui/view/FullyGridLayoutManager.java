/*
 * Exposes GridLayoutManager's four-argument constructor and adds nothing else; sizing and layout
 * come entirely from the base class.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动容器里的网格：GridLayoutManager 的自动测量已按全部子项给出高度，这里只保留调用方用的构造
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
