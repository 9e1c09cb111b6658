/*
 * Binds circle items into rows showing a cover image, the circle name and a line with its join and
 * discussion counts.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CircleBean;

/**
 * 圈子adapter
 */

public class CircleContentAdapter extends BaseQuickAdapter<CircleBean.ItemsBean, BaseViewHolder> {

    public CircleContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean.ItemsBean item) {
        // Shows the dark_default image when the cover fails to load; there is no placeholder while
        // loading.
        Glide.with(getContext()).load(item.getImg()).error(R.mipmap.dark_default).centerCrop().into((ImageView)helper.getView(R.id.iv_circle_img));
        helper.setText(R.id.tv_circle_name, item.getName());
        // Both counts go through %s, so they print as their string form, e.g. 12 and 5 give "12人加入
        // · 5人讨论".
        helper.setText(R.id.tv_circle_join, String.format("%s人加入 · %s人讨论", item.getJoinNum(), item.getDiscussNum()));
    }
}
