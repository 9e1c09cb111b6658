/*
 * Shows a strip of Bitmap frames, loading each into mIv with Glide and forcing every image to a
 * fixed width. The width starts at 35dp converted to pixels and can be replaced with setItemWidth.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.DisplayUtils;

public class VideoCutAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    /**
     * Width in pixels applied to each image on bind; it is set in the constructor from 35dp using
     * the application context.
     */
    private int mWidth;

    public VideoCutAdapter(int layoutResId) {
        super(layoutResId);
        mWidth = DisplayUtils.dp2px(App.getAppContext(),35f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Bitmap item) {
        ImageView view = helper.getView(R.id.mIv);
        Glide.with(helper.itemView)
                .load(item)
                .into(view);
        // Only the width is overwritten; the height stays as the layout defines it.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = mWidth;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 设置item宽度
     */
    public void setItemWidth(int width) {
        // Affects only rows bound after the call; rows already on screen keep the old width until
        // they are rebound.
        mWidth = width;
    }
}
