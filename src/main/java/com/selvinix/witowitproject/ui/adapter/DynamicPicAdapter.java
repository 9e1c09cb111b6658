/*
 * Binds image URLs into cells, with a placeholder while loading and, when showPlay is set, a play
 * label on every cell. Each image view gets a transition name from a string resource and a tag of
 * the context's class name plus its position.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;

public class DynamicPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private boolean showPlay;

    public DynamicPicAdapter(int layoutResId,boolean showPlay) {
        super(layoutResId);
        this.showPlay = showPlay;
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        Glide.with(getContext())
                .load(s)
                .centerCrop()
                .placeholder(R.mipmap.ic_dynamic_holder)
                .into((ImageView) helper.getView(R.id.iv));
        // Both the transition name and the tag use the holder's position at bind time.
        helper.getView(R.id.iv).setTransitionName(getContext().getString(R.string.image_preview_transition_name, helper.getAbsoluteAdapterPosition()));
        helper.getView(R.id.iv).setTag(getContext().getClass().getName() + helper.getAbsoluteAdapterPosition());
        helper.setVisible(R.id.label_play,showPlay);
    }

}
