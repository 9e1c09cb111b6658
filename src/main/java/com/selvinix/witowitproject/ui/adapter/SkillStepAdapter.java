/*
 * Lists lesson step texts, numbering each from its adapter position.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;

public class SkillStepAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SkillStepAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // Position is zero-based, so the first row reads "第1课：" followed by its text. The number
        // follows the row's position at bind time.
        baseViewHolder.setText(R.id.tv_content, "第" + (baseViewHolder.getAdapterPosition() + 1) + "课：" + s);
    }
}
