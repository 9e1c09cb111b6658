/*
 * Shows work images from URL strings, scaled with centerInside over a dark placeholder. Each image
 * is tagged with its adapter position and given a transition name built from that position.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;

public class WorksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WorksAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // The request is tied to the adapter's context rather than the item view, so it follows
        // that context's lifecycle.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.dark_default).centerInside().into((ImageView) helper.getView(R.id.iv_item_works));
        // The format string is filled with the position, which gives each row a distinct
        // transition name; the tag stores the same position.
        helper.getView(R.id.iv_item_works).setTransitionName(getContext().getString(R.string.image_preview_transition_name,helper.getAdapterPosition()));
        helper.getView(R.id.iv_item_works).setTag(helper.getAdapterPosition());
    }
}
