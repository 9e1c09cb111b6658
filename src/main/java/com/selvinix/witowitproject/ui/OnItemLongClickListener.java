/*
 * Callback for a long press on a RecyclerView item, with its holder, position and view.
 */
package com.selvinix.witowitproject.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {

    void onItemLongClick(RecyclerView.ViewHolder viewHolder,
                         int pos,
                         View view);
}
