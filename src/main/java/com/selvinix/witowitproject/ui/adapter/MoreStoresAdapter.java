/*
 * Fills a store card with its name, type name and honour value, and loads its picture from a URL
 * with Glide.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MoreStoresBean;

public class MoreStoresAdapter extends BaseQuickAdapter<MoreStoresBean, BaseViewHolder> {

    public MoreStoresAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoreStoresBean item) {
        // The honour value is prefixed with the label 荣誉值 ("honour value").
        holder.setText(R.id.tv_store_detail_title, item.getName())
                .setText(R.id.tv_store_detail_label, item.getTypeName())
                .setText(R.id.tv_skill_detail_honor_1, "荣誉值：" + item.getHonor())
        ;
        // Binding Glide to the item view ties the request to that view's lifecycle; the same
        // default image shows while loading and on failure, and centerCrop fills the view.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(holder.itemView)
                .load(item.getImgUrl())
                .placeholder(R.mipmap.dark_default)
                .error(R.mipmap.dark_default)
                .centerCrop();
        drawableRequestBuilder.into((ImageView) holder.getView(R.id.iv_store_detail_img));
    }
}
