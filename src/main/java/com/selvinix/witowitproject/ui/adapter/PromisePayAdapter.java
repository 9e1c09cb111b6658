/*
 * Fills a deposit-payment row from a PayMoreBean, showing each amount with a yuan sign.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PayMoreBean;

import java.text.DecimalFormat;

public class PromisePayAdapter extends BaseQuickAdapter<PayMoreBean, BaseViewHolder> {
    public PromisePayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper ,PayMoreBean item) {
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        // The price is in hundredths, so 12345 becomes "123.45" after the two-decimal format; the
        // same value fills both the deposit-to-pay and pay-now fields.
        float price = item.getPrice()/(float)100;
        // These three totals are shown as the bean returns them, without scaling.
        helper.setText(R.id.tv_all_order_price,"¥"+item.getOrderAllPrice())
                .setText(R.id.tv_all_promise_price,"¥"+item.getFinishEarnestMoney())
                .setText(R.id.tv_need_promise,"¥"+item.getAllEarnestMoney())
                .setText(R.id.tv_pay_promise,"¥"+decimalFormat.format(price))
                .setText(R.id.tv_need_now_pay_money,"¥"+decimalFormat.format(price))

        ;

    }
}
