/*
 * Shows image URLs in a load-more list, each center-cropped into iv_img over a dark placeholder.
 * Each image also gets a transition name and a tag derived from its adapter position, so every row
 * carries a distinct shared-element name and a way to recover its index.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;

public class UserPicDynamicAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public UserPicDynamicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(helper.itemView)
                .load(item)
                .placeholder(R.mipmap.dark_default)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_img));
        // The transition name comes from a format string filled with the position, so position 3
        // gets that text with 3 inserted; the tag on the next line stores the same number.
        helper.getView(R.id.iv_img).setTransitionName(getContext().getString(R.string.image_preview_transition_name,helper.getAbsoluteAdapterPosition()));
        helper.getView(R.id.iv_img).setTag(helper.getAbsoluteAdapterPosition());
    }
}
