/*
 * Loads each image URL centre-cropped into a grid cell and tags the view for a shared-element
 * preview.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;

public class QualityPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QualityPicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).centerCrop().into(((ImageView) helper.getView(R.id.iv_item_quality)));
        // The transition name includes the adapter position, so each cell gets a distinct name
        // that the preview screen can match; the tag stores the same position.
        helper.getView(R.id.iv_item_quality).setTransitionName(getContext().getString(R.string.image_preview_transition_name, helper.getAdapterPosition()));
        helper.getView(R.id.iv_item_quality).setTag(helper.getAdapterPosition());
    }
}
