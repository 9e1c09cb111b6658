/*
 * Exposes one shared ToLongFunction that maps a coupon entry to its price as a long.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.bean.PriceUserCouponBean;

import java.util.function.ToLongFunction;

public final class CouponPriceFunction implements ToLongFunction {
    public final static CouponPriceFunction INSTANCE = new CouponPriceFunction();

    private CouponPriceFunction() {
    }

    @Override
    public long applyAsLong(Object p0) {
        // The argument must be a CBean; any other object makes the cast throw ClassCastException.
        return ((PriceUserCouponBean.ConListBean.CBean) p0).getPrice();
    }
}
