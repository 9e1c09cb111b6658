/*
 * Binds one session card per SkillsContentNew: a numbered title, date range, total periods, lesson
 * length, remaining places, discounts, other conditions and price. The row at selectIndex is drawn
 * selected, with the chosen status icon.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean2;

import java.text.DecimalFormat;

public class RecentClassAdapter2 extends BaseQuickAdapter<SkillDetailBean2.SkillsContentNew, BaseViewHolder> {
    /**
     * Index of the chosen session; callers set it and refresh so the highlight and icon move.
     */
    public int selectIndex = 0;

    public RecentClassAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillDetailBean2.SkillsContentNew item) {
        ((TextView) helper.getView(R.id.tv_item_recent_title_date)).setTypeface(App.getAppContext().getDingTypeFace());
        ((TextView) helper.getView(R.id.tv_item_recent_price)).setTypeface(App.getAppContext().getDingTypeFace());
        // The same selected flag goes to four views so the container, title bar, label and date
        // all switch state together.
        helper.getView(R.id.cl_recent_item).setSelected(selectIndex == helper.getAdapterPosition());
        helper.getView(R.id.ll_item_recent_title).setSelected(selectIndex == helper.getAdapterPosition());
        helper.getView(R.id.tv_item_recent_title_label).setSelected(selectIndex == helper.getAdapterPosition());
        helper.getView(R.id.tv_item_recent_title_date).setSelected(selectIndex == helper.getAdapterPosition());
        helper
                .setText(R.id.tv_item_recent_title_label, "第" + (helper.getAdapterPosition()+1) +"期：")
                .setText(R.id.tv_item_recent_title_date, item.getStartTime() + " ~ " + item.getEndTime())
                .setText(R.id.tv_item_rencent_alltime,String.format("总课时：%s课时",item.getTotalPeriod()))
                .setText(R.id.tv_item_recent_duration,String.format("每节课时长：%s分钟/节",item.getDuration()))
                .setText(R.id.tv_item_recent_except_num,String.format("剩余可报人数：%s人",item.getMaxLearningNum()-item.getNowLearningNum()))
                .setText(R.id.tv_item_recent_preferential,"优惠方式："+(!TextUtils.isEmpty(item.getDiscounts())?item.getDiscounts():"无"))
                .setText(R.id.tv_item_recent_other_condition,"其他条件："+(!TextUtils.isEmpty(item.getOtherCondition())?item.getOtherCondition():"无"))
                ;
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        // Price is stored in hundredths: 15000 becomes "150.00".
        helper.setText(R.id.tv_item_recent_price,decimalFormat.format(item.getPrice()/(float)100));
        helper.setBackgroundResource(R.id.iv_item_recent_status,selectIndex == helper.getAdapterPosition()? R.mipmap.ic_recent_choose:R.mipmap.ic_recent_unchoose);

    }

}
