/*
 * Lists sort options and marks the one at index as selected.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillSortTypeBean;

public class SortTypeAdapter extends BaseQuickAdapter<SkillSortTypeBean, BaseViewHolder> {
    /**
     * Position of the selected row. -1 matches no position, so no row is selected. A new value
     * affects rows only once they are rebound.
     */
    public int index = -1;

    public SortTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkillSortTypeBean item) {
        TextView tv = holder.getView(R.id.tv);
        tv.setSelected(index == holder.getAbsoluteAdapterPosition());
        tv.setText(item.getName());
    }
}
