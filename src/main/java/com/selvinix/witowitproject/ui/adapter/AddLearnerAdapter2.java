/*
 * Lists learners with their name and a partly masked mobile number, and shows a position-keyed
 * selection checkbox unless the list was built with type 2.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.LearnBean;

public class AddLearnerAdapter2 extends BaseQuickAdapter<LearnBean.LearnerListBean, BaseViewHolder> {

    private SparseBooleanArray selectedPositions;
    private final int type;

    public AddLearnerAdapter2(int layout, SparseBooleanArray selectedPositions, int type) {
        super(layout);
        this.selectedPositions = selectedPositions;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnBean.LearnerListBean item) {
        helper.setText(R.id.tv_item_learner_exit_name, item.getName());
        // Masks characters 3 to 6, so a number such as 12345678901 becomes 123****8901; numbers
        // shorter than 7 characters are shown whole.
        if (item.getMobile().length() >= 7) {
            String replace = item.getMobile().substring(0, 3) + "****" + item.getMobile().substring(7);
            helper.setText(R.id.tv_item_learner_exit_phone, "手机号   " + replace);
        } else {
            helper.setText(R.id.tv_item_learner_exit_phone, "手机号   " + item.getMobile());
        }
        // Type 2 hides the checkbox with INVISIBLE, keeping its space; other types read the
        // checked state from selectedPositions, where unset positions are false.
        if (type != 2) {
            CheckBox viewById = helper.getView(R.id.cb_item_learner_exit);
            viewById.setChecked(selectedPositions.get(helper.getAbsoluteAdapterPosition()));
            viewById.setVisibility(View.VISIBLE);
        } else {
            CheckBox viewById = helper.getView(R.id.cb_item_learner_exit);
            viewById.setVisibility(View.INVISIBLE);
        }
    }
}
