/*
 * Lists SkillDetailBean.TeachTypesBean items as selectable labels, taking each label's text from
 * the item's teach mode and highlighting the row at selectIndex.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean;

import java.util.List;

public class TeachTypeAdapter extends BaseQuickAdapter<SkillDetailBean.TeachTypesBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. Setting it does not refresh the list, so the caller
     * must notify the adapter before the change shows.
     */
    public int selectIndex = 0;

    public TeachTypeAdapter(int layoutResId, List<SkillDetailBean.TeachTypesBean> skills) {
        super(layoutResId, skills);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkillDetailBean.TeachTypesBean item) {

        TextView textView = holder.getView(R.id.tv_item_skill_detail_check);
        // The selected state lets the item layout's state-list styling mark the chosen row.
        textView.setSelected(selectIndex == holder.getAdapterPosition());
        String content = "";
        // Modes 1 through 4 each have their own label; any other value shows 其他.
        switch (item.getTeachMode()) {
            case 1:
                content = "线下授业";
                break;
            case 2:
                content = "远程授业";
                break;
            case 3:
                content = "电话/音频授业";
                break;
            case 4:
                content = "文字授业";
                break;
            default:
                content = "其他";
                break;
        }
        textView.setText(content);
    }
}
