/*
 * Labels each coupon tag with its spending threshold and discount, converting both amounts from
 * hundredths to whole units.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;

public class CouponTagAdapter extends BaseQuickAdapter<PriceUserCouponBean.ConListBean.CBean, BaseViewHolder> {
    public CouponTagAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceUserCouponBean.ConListBean.CBean item) {
        // Integer division drops fractions: a price of 1050 with a threshold of 5000 yields
        // 满50减10.
        int  search = item.getPrice() / 100;
        helper.setText(R.id.label, "满"+item.getConditionsPrice() / 100+"减"+search);
    }
}
