/*
 * Binds category entries into text rows and highlights the one whose adapter position equals
 * selectIndex by selecting it and drawing fake-bold text.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CircleBean;

/**
 * 分类
 */

public class CircleTypeAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {
    /**
     * Position of the highlighted row; a change shows only after rows are rebound, and null would
     * throw when unboxed for the comparison.
     */
    public Integer selectIndex = 0;

    public CircleTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setSelected(selectIndex == helper.getAdapterPosition());
        tv.setText(item.getName());
        tv.getPaint().setFakeBoldText(selectIndex == helper.getAdapterPosition());
    }
}
