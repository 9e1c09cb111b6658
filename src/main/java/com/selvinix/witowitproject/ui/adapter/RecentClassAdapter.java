/*
 * Lists upcoming class sessions for the skill detail screen, with a date range, remaining trial
 * places and a maximum-trial text per row. Whether the trial fields show depends on the host
 * activity's isLesson value.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.RecentClassBean;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivity;
import com.selvinix.witowitproject.util.DateUtils;

public class RecentClassAdapter extends BaseQuickAdapter<RecentClassBean, BaseViewHolder> {
    /**
     * Position of the highlighted row; callers change it and must refresh the adapter themselves.
     */
    public int selectIndex = 0;

    public RecentClassAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentClassBean item) {
        TextView view = ((TextView) helper.getView(R.id.tv_recent_class_date));
        // The selected state lets the date view's drawables and colours mark the chosen session.
        view.setSelected(selectIndex == helper.getAdapterPosition());
        view.setText(DateUtils.dealDateFormat(item.getStart()) + " ~ " + DateUtils.dealDateFormat(item.getEnd()));
        // The adapter must be attached inside SkillDetailActivity, otherwise this cast throws
        // ClassCastException.
        SkillDetailActivity activity = (SkillDetailActivity) getContext();
        helper
                .setText(R.id.tv_recent_class_last_try, String.valueOf(item.getRemainingNumber()));
        // A value of 1 hides the five trial-related views. The else branch makes three of them
        // visible again and leaves tv_recent_class_last_label and tv_recent_class_last unchanged.
        if (activity.getIsLesson() == 1) {
            helper.getView(R.id.tv_recent_class_last_try_label).setVisibility(View.GONE);
            helper.getView(R.id.tv_recent_class_last_try).setVisibility(View.GONE);
            helper.getView(R.id.tv_recent_class_last_label).setVisibility(View.GONE);
            helper.getView(R.id.tv_recent_class_last).setVisibility(View.GONE);
            helper.getView(R.id.tv_recent_class_max_try).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_recent_class_last_try_label).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_recent_class_last_try).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_recent_class_max_try).setVisibility(View.VISIBLE);
        }
        helper
                .setText(R.id.tv_recent_class_max_try, String.format(getContext().getString(R.string.class_try_max_num), String.valueOf(item.getMaxPNum() == null ? 0 : item.getMaxPNum())));
    }
}
