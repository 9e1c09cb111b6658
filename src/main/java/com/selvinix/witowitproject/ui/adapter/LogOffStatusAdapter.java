/*
 * Binds account log-off status rows: a name plus an icon chosen by status.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.LogOffStatusBean;

public class LogOffStatusAdapter extends BaseQuickAdapter<LogOffStatusBean, BaseViewHolder> {

    public LogOffStatusAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogOffStatusBean item) {
        // Status 0 selects ic_log_off_on; any other value selects ic_log_off_un.
        helper.setText(R.id.tv, item.getName())
                .setImageResource(R.id.iv, item.getStatus() == 0 ? R.mipmap.ic_log_off_on : R.mipmap.ic_log_off_un);
    }
}
