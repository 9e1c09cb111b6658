/*
 * Renders one order-confirmation row per course. Each row uses the course bean plus two
 * caller-supplied collections: the learner list and a SparseArray of per-course quantities. Each
 * bind writes a title, a per-lesson price line, a row total and the minimum head count for the
 * class to open.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CourseListBean;
import com.selvinix.witowitproject.bean.LearnBean;

import java.util.ArrayList;

public class CampCheckOrderAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {
    /**
     * Keyed by course id. convert casts each value to Integer, so every bound course id needs an
     * Integer entry here.
     */
    private SparseArray camps;
    private ArrayList<LearnBean.LearnerListBean> learnerListBeans;

    public CampCheckOrderAdapter(int layoutResId, SparseArray camps, ArrayList<LearnBean.LearnerListBean> learnerListBeans) {
        super(layoutResId);
        this.camps = camps;
        this.learnerListBeans = learnerListBeans;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseListBean item) {
        holder.setText(R.id.tv_item_check_title, "特训项目：" + item.getCourseName());
        TextView textView = holder.getView(R.id.tv_item_check_price);
        textView.setTypeface(App.getAppContext().getDingTypeFace());
        // Price is stored in hundredths, and integer division drops the remainder, so 15050
        // becomes 150.
        int pi = item.getPrice() / 100;
        StringBuilder sb = new StringBuilder();
        holder.setText(R.id.tv_item_check_ext, sb.append("¥" + pi + "/节").append("   ")
                .append("共" + item.getTotalPeriod() + "节").append("   ")
                .append("每节" + item.getDuration() + "分钟"));
        // The row total is per-lesson price times learner count times this course's quantity, for
        // example 150 × 2 learners × 4 = ¥1200.
        String totalNum = "¥" + pi * learnerListBeans.size() * (Integer) camps.get(item.getId());
        textView.setText(totalNum);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("满").append(String.valueOf(item.getExpectNum())).append("人开班");
        holder.setText(R.id.tv_item_check_info, builder);


    }
}
