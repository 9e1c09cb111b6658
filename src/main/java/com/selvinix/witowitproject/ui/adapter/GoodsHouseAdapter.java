/*
 * Binds each store-house goods entry to the fixed item_skill_store_house layout. It shows the
 * entry's creation time, formatted by DateUtils.getDateString and prefixed with "日期：", and its
 * name.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.FixStoreBean;
import com.selvinix.witowitproject.util.DateUtils;

public class GoodsHouseAdapter extends BaseQuickAdapter<FixStoreBean.GoodsStoreListBean, BaseViewHolder> {
    /**
     * The layout is fixed here, so unlike the other adapters this one takes no layout argument.
     */
    public GoodsHouseAdapter() {
        super(R.layout.item_skill_store_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixStoreBean.GoodsStoreListBean item) {
        String time = DateUtils.getDateString(item.getCreateTime());
        helper.setText(R.id.tv_item_skill_store_date, "日期：" + time)
                .setText(R.id.tv_item_skill_store_name, item.getName());
    }
}
