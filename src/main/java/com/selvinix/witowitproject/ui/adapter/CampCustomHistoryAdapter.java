/*
 * Lists past customisation requests, showing each one's creation time, requested product, and a
 * status text with a matching icon.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CampCustomDetailBean;

import org.jetbrains.annotations.NotNull;

public class CampCustomHistoryAdapter extends BaseQuickAdapter<CampCustomDetailBean, BaseViewHolder> {
    public CampCustomHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CampCustomDetailBean item) {
        String status = "";
        int resId = R.mipmap.dark_default;
        // Status 1 gets the in-progress text and waiting icon, and 2 the finished text and done
        // icon. Any other value leaves the text empty and keeps the default dark image.
        switch (item.getStatus()) {
            case 1:
                status = "定制中";
                resId = R.mipmap.ic_order_status_wait;
                break;
            case 2:
                status = "已完成";
                resId = R.mipmap.ic_order_status_ok;
                break;
        }

        helper.setText(R.id.tv_camp_custom_time, "定制时间：" + item.getCreateTime())
                .setText(R.id.tv_camp_custom_content, item.getProduct())
                .setText(R.id.tv_camp_custom_status, status)
                .setImageResource(R.id.iv_camp_custom_status, resId);


    }
}
