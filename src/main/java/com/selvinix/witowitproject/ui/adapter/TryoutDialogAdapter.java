/*
 * Binds each TryoutCampDetailBean into a row showing its title, its maximum lesson count wrapped
 * in a fixed prefix and unit, and its detail text.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.TryoutCampDetailBean;

import java.util.List;

public class TryoutDialogAdapter extends BaseQuickAdapter<TryoutCampDetailBean, BaseViewHolder> {

    public TryoutDialogAdapter(int layoutResId, List<TryoutCampDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TryoutCampDetailBean item) {
        // The lesson count is concatenated directly into the text, so a null maximum would appear
        // as "null".
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.subsize, "最多" + item.getMaxLesson() + "节")

                .setText(R.id.name, item.getDetail());
    }
}
