/*
 * Lists learners by name with a checkbox whose state is read from a SparseBooleanArray keyed by
 * adapter position.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.LearnBean;

public class AddLearnerAdapter extends BaseQuickAdapter<LearnBean.LearnerListBean, BaseViewHolder> {

    /**
     * Shared with the caller, not copied; positions that were never set read as false, so the
     * caller changes the selection here and then refreshes the list.
     */
    private SparseBooleanArray selectedPositions;

    public AddLearnerAdapter(int layout, SparseBooleanArray selectedPositions) {
        super(layout);
        this.selectedPositions = selectedPositions;
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnBean.LearnerListBean item) {
        helper.setText(R.id.tv_item_learner_exit_name, item.getName());
        CheckBox viewById = helper.getView(R.id.cb_item_learner_exit);
        viewById.setChecked(selectedPositions.get(helper.getAdapterPosition()));
    }
}
