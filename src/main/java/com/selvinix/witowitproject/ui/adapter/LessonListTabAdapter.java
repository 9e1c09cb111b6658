/*
 * Binds tab labels with a dropdown arrow and highlights the tab at selectIndex.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.GoodConfigBean;

public class LessonListTabAdapter extends BaseQuickAdapter<GoodConfigBean, BaseViewHolder> {

    /**
     * Read only during binding, so after changing it the old and new selected rows must be rebound
     * for the highlight to move.
     */
    public int selectIndex = 0;

    public LessonListTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodConfigBean item) {
        // The arrow is hidden when the tab has no config entries; getConfig() must not be null.
        if (item.getConfig().size() == 0) {
            helper.getView(R.id.iv_pull_status).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_pull_status).setVisibility(View.VISIBLE);
        }
        // The selected tab gets the accent red text and the tab_pull icon; every other tab gets
        // #FF666666 text and the tab_nomal icon.
        if (helper.getAdapterPosition() == selectIndex) {
            helper
                    .setTextColor(R.id.tv_item_name, getContext().getColor(R.color.accent_red_color))
                    .setImageResource(R.id.iv_pull_status, R.mipmap.tab_pull);
        } else {
            helper
                    .setTextColor(R.id.tv_item_name, Color.parseColor("#FF666666"))
                    .setImageResource(R.id.iv_pull_status, R.mipmap.tab_nomal);
        }
        helper.setText(R.id.tv_item_name, item.getName());
    }
}
