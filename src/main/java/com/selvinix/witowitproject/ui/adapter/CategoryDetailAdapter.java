/*
 * Shows category entries with names and icons, where a few ids get special rendering and the
 * visible count can be capped. Ordinary ids load a remote image, id 0 adds a GIF overlay, id -1
 * swaps the image for a Lottie animation, and id -10086 shows a fixed local image chosen by
 * mIsShowOnlyCount. While the cap is on, getItemCount cuts the list to mCount; setShowOnlyCount
 * changes both values and redraws.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CategoryDetailAdapter extends BaseQuickAdapter<CategoryDetailBean, BaseViewHolder> {

    public boolean mIsShowOnlyCount = true;
    /**
     * The cap used by getItemCount; it stays 10 until setShowOnlyCount sets another value.
     */
    private int mCount = 10;

    public CategoryDetailAdapter(int layoutResId, List<CategoryDetailBean> data) {
        super(layoutResId, data);
    }

    public CategoryDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, CategoryDetailBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        if (item.getId() != -10086) {
            // The mobile image is preferred, then the general image, then the local default
            // resource when both are empty.
            String url = TextUtils.isEmpty(item.getImageMobile()) ? item.getImage() : item.getImageMobile();
            Glide.with(helper.itemView).load(TextUtils.isEmpty(url) ? R.mipmap.dark_default : url).placeholder(R.mipmap.dark_default).error(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.iv_category_icon));
            helper.setVisible(R.id.iv_gif, item.getId() == 0);
            if (item.getId() == 0) {
                Glide.with(helper.itemView).asGif().load(R.mipmap.gif_one_by_one_activity).into((ImageView) helper.getView(R.id.iv_gif));
            }
            LottieAnimationView animationView = helper.getView(R.id.iv_category_icon_lottie);
            // Views are recycled, so the non-Lottie branch cancels and clears any animation left
            // over from an earlier row.
            if (item.getId() == -1) {
                helper.setVisible(R.id.iv_category_icon_lottie, true)
                        .setVisible(R.id.iv_category_icon, false);
                animationView.setAnimation("camp.json");
                animationView.playAnimation();
            } else {
                helper.setVisible(R.id.iv_category_icon_lottie, false)
                        .setVisible(R.id.iv_category_icon, true);
                animationView.cancelAnimation();
                animationView.clearAnimation();
            }
        } else {
            LottieAnimationView animationView = helper.getView(R.id.iv_category_icon_lottie);
            animationView.cancelAnimation();
            helper.setVisible(R.id.iv_category_icon_lottie, false)
                    .setVisible(R.id.iv_category_icon, true)
                    .setVisible(R.id.iv_gif, false);
            // Clearing cancels any pending Glide load on this view; otherwise that load could
            // finish later and replace the local image.
            Glide.with(helper.itemView).clear((ImageView) helper.getView(R.id.iv_category_icon));
            helper.setImageResource(R.id.iv_category_icon, mIsShowOnlyCount ? R.mipmap.ic_category_pull_1 : R.mipmap.ic_category_push_1);
        }
    }

    private Integer getResourceId(String icon) {
        return App.getAppContext().getResources().getIdentifier(icon, "mipmap", App.getAppContext().getPackageName());
    }

    public void setShowOnlyThree(boolean showOnlyThree) {
        setShowOnlyCount(showOnlyThree, 14);
    }

    public void setShowOnlyCount(boolean showOnlyThree, int count) {
        this.mIsShowOnlyCount = showOnlyThree;
        this.mCount = count;
        notifyDataSetChanged();
    }

    /**
     * For example, with 20 items, the cap on and a count of 14, this returns 14. With the cap off,
     * or with only 9 items, it returns the full size.
     */
    @Override
    public int getItemCount() {
        if (mIsShowOnlyCount) {
            if (super.getItemCount() > mCount) {
                return mCount;
            }
        }
        return super.getItemCount();
    }
}
