/*
 * Binds dynamic entries in a load-more list, showing the entry's details text and the first image
 * URL as a center-cropped cover. When there are no image URLs, or the image fails to load, the
 * dark default image is shown instead.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;

public class UserVideoAdapter extends BaseQuickAdapter<HomeDynamicBean, BaseViewHolder> implements LoadMoreModule {

    public UserVideoAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeDynamicBean item) {
        helper.setText(R.id.tv_name,item.getList().getDetails());
        // With no image URLs, the default drawable is set directly, so a recycled row does not
        // keep the previous row's cover.
        if (item.getList().getImgsUrl().size() != 0) {
            Glide.with(helper.itemView)
                    .load((String) item.getList().getImgsUrl().get(0))
                    .error(R.mipmap.dark_default)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            helper.setImageResource(R.id.iv_img,R.mipmap.dark_default);
        }
    }
}
