/*
 * Lists goods configuration options as text chips. The row whose adapter position equals the
 * public index field gets a checked background and accent red text, and every other row gets the
 * normal background and grey text.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.GoodConfigBean;

public class GoodsConfigAdapter extends BaseQuickAdapter<GoodConfigBean.ItemConfig, BaseViewHolder> {
    /**
     * -1 highlights no row; convert reads this only when a row is bound, so after changing it the
     * caller must refresh the adapter before the new highlight appears.
     */
    public int index = -1;

    public GoodsConfigAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodConfigBean.ItemConfig item) {
        helper.setText(R.id.tv_item_all_cate_name, item.getName());

        if (helper.getAdapterPosition() == index) {
            helper
                    .setBackgroundResource(R.id.tv_item_all_cate_name, R.drawable.shape_class_type_checked)
                    .setTextColor(R.id.tv_item_all_cate_name, getContext().getColor(R.color.accent_red_color));
        } else {
            helper.setBackgroundResource(R.id.tv_item_all_cate_name, R.drawable.shape_order_normal)
                    .setTextColor(R.id.tv_item_all_cate_name, Color.parseColor("#999999"));
        }
    }
}
