/*
 * Renders followed-user rows, each with a title, an avatar and a follow button. The avatar uses
 * the default head image both while loading and when loading fails. The follow button's state and
 * text come from getShowFollow, and the row's divider is hidden on the last row.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.FocusPeopleBean;

public class UserFocusListAdapter extends BaseQuickAdapter<FocusPeopleBean, BaseViewHolder> {

    public UserFocusListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FocusPeopleBean item) {
        helper.setText(R.id.tv_recommend_focus_name, item.getTitle());
        Glide.with(helper.itemView)
                .load(item.getPicImg())
                .error(R.mipmap.ic_skill_default_head)
                .placeholder(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_recommend_focus_head));
        TextView tvFollow = helper.getView(R.id.tv_dynamic_focus);
        // A showFollow of 0 marks the user as already followed, so the button is selected and
        // reads "已关注"; any other value leaves it unselected with "关注".
        tvFollow.setSelected(item.getShowFollow() == 0);
        tvFollow.setText(item.getShowFollow() == 0? "已关注": "关注");
        // The divider is hidden only where the position equals the last index; with 5 items,
        // position 4 hides it and positions 0 to 3 show it.
        helper.setVisible(R.id.line, helper.getAbsoluteAdapterPosition() != getData().size() - 1);
    }
}
