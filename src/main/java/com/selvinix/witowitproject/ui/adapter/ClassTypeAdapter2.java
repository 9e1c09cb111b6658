/*
 * Binds a list of class-type options: each row's check text is marked selected when its adapter
 * position equals selectIndex. Its label comes from the item's class type, with 1 to 4 giving
 * one-person, two-person, three-or-more and four-or-more classes.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean2;

public class ClassTypeAdapter2 extends BaseQuickAdapter<SkillDetailBean2.SkillsContentNew, BaseViewHolder> {

    public int selectIndex = 0;

    public ClassTypeAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillDetailBean2.SkillsContentNew item) {
        TextView tvCheck = helper.getView(R.id.tv_item_skill_detail_check);
        // selectIndex starts at 0, so the first row is selected until a caller changes it and the
        // rows are bound again.
        tvCheck.setSelected(selectIndex == helper.getAdapterPosition());

        int index = item.getClassType();
        String type;
        switch (index) {
            case 1:
                type = "一人班";
                break;
            case 2:
                type = "二人班";
                break;
            case 3:
                type = "三人及以上班";
                break;
            case 4:
                type = "四人及以上";
                break;
            // Any class type outside 1 to 4 gets an empty label.
            default:
                type = "";
                break;
        }
        tvCheck.setText(type);
    }
}
