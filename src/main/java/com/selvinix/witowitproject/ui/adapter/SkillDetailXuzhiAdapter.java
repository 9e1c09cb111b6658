/*
 * Shows each notice item's name, prefixed with "不" when its status is 0.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.XuzhiBean;

public class SkillDetailXuzhiAdapter extends BaseQuickAdapter<XuzhiBean, BaseViewHolder> {

    public SkillDetailXuzhiAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, XuzhiBean xuzhiBean) {
        // Any status other than 0 shows the name unchanged; status 0 with name N gives "不N".
        baseViewHolder.setText(R.id.tv_xuzhi_detail_name, xuzhiBean.getStatus() == 0 ? "不" + xuzhiBean.getName() : xuzhiBean.getName());
    }
}
