/*
 * Binds one recommended person per row: name, intro, a round-cropped avatar and an optional follow
 * button.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.FocusPeopleBean;

public class HomeFocusPeopleAdapter extends BaseQuickAdapter<FocusPeopleBean, BaseViewHolder> {

    public HomeFocusPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FocusPeopleBean item) {
        helper.setText(R.id.tv_recommend_focus_name, item.getTitle())
                .setText(R.id.tv_recommend_focus_intro, item.getSubTitle());
        // The default head image is shown while the avatar loads and also when the load fails, so
        // the slot is never left empty.
        Glide.with(helper.itemView)
                .load(item.getPicImg())
                .error(R.mipmap.ic_skill_default_head)
                .placeholder(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_recommend_focus_head));
        TextView tv_dynamic_focus = helper.getView(R.id.tv_dynamic_focus);
        // Both branches set visibility explicitly because recycled rows keep their previous state;
        // a shown button is also reset to unselected with its default label.
        if (item.getShowFollow() == 0) {
            tv_dynamic_focus.setVisibility(View.GONE);
        } else {
            tv_dynamic_focus.setVisibility(View.VISIBLE);
            tv_dynamic_focus.setSelected(false);
            tv_dynamic_focus.setText("关注");
        }

    }
}
