/*
 * Shows each circle as a name and a bitmap cover image loaded with Glide; one constructor takes
 * initial data and the other starts empty.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CircleBean;

import java.util.List;

public class MyCircleAdapter extends BaseQuickAdapter<CircleBean.ItemsBean, BaseViewHolder> {

    public MyCircleAdapter(int layoutResId, @Nullable List<CircleBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    public MyCircleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean.ItemsBean item) {
        helper.setText(R.id.name, item.getName());
        // asBitmap decodes the source as a still bitmap, so an animated image shows a single
        // frame; the default image covers both loading and failure.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(helper.itemView)
                .asBitmap()
                .load(item.getImg())
                .placeholder(R.mipmap.dark_default)
                .error(R.mipmap.dark_default)
                .centerCrop()
                ;
        bitmapRequestBuilder.into((ImageView) helper.getView(R.id.iv));
    }
}
