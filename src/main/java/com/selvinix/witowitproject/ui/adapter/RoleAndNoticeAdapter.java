/*
 * Shows each RoleAndNoticeBean as one row holding only its name.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.RoleAndNoticeBean;

public class RoleAndNoticeAdapter extends BaseQuickAdapter<RoleAndNoticeBean, BaseViewHolder> {
    public RoleAndNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleAndNoticeBean item) {
        helper.setText(R.id.role_name,item.getName());

    }
}
