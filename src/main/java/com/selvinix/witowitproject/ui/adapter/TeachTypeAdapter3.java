/*
 * Labels SkillDetailBean2.SkillsContentNew items by teach mode and marks the row at selectIndex
 * only through the TextView's selected state, with no separate indicator view.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean2;

import java.util.List;

public class TeachTypeAdapter3 extends BaseQuickAdapter<SkillDetailBean2.SkillsContentNew, BaseViewHolder> {

    /**
     * Adapter position of the chosen row, starting at the first; a change takes effect only once
     * the rows are rebound.
     */
    public int selectIndex = 0;

    public TeachTypeAdapter3(int layoutResId, List<SkillDetailBean2.SkillsContentNew> skills) {
        super(layoutResId, skills);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkillDetailBean2.SkillsContentNew item) {

        TextView textView = holder.getView(R.id.tv_item_skill_detail_check);
        // The selected flag drives whatever state-list styling the item layout defines.
        textView.setSelected(selectIndex == holder.getAdapterPosition());
        String content = "";
        // 7 and 8 map to the same labels as 1 and 2, while 5 and every unlisted mode show 其他.
        switch (item.getTeachMode()) {
            case 1:
                content = "线下授业";
                break;
            case 2:
                content = "远程授业";
                break;
            case 5:
                content = "其他";
                break;
            case 7:
                content = "线下授业";
                break;
            case 8:
                content = "远程授业";
                break;
            default:
                content = "其他";
                break;
        }
        textView.setText(content);
    }
}
