/*
 * Shows a user's coupons, picking for each item the layout registered for its type (0, 1, 2 or
 * -1). Every bind writes the price in two text sizes with a custom typeface and fills the title,
 * rule and date range. Only type 0 rows get the spend-threshold line.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.List;

public class MyCouponAdapter extends BaseMultiItemQuickAdapter<PriceUserCouponBean.ConListBean.CBean, BaseViewHolder> {
    private final SparseBooleanArray array;

    public MyCouponAdapter(List<PriceUserCouponBean.ConListBean.CBean> data, SparseBooleanArray array) {
        // BaseMultiItemQuickAdapter maps the type each item reports to the layout registered here.
        super(data);
        addItemType(0, R.layout.item_coupon_not_use1);
        addItemType(1, R.layout.item_coupon_used);
        addItemType(2, R.layout.item_coupon_expire);
        addItemType(-1, R.layout.item_non);
        this.array = array;
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceUserCouponBean.ConListBean.CBean item) {
        TextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
        tvCouponPrice.setTypeface(App.getAppContext().getDingTypeFace());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The currency sign is sized 12dp and the amount 24dp; SPAN_EXCLUSIVE_EXCLUSIVE keeps each
        // size from spreading to text appended next to it.
        spannableString.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 12)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The price is stored in hundredths, so a price of 1500 shows as 15.
        spannableString.append(String.valueOf(item.getPrice() / 100), new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 24)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCouponPrice.setText(spannableString);
        // Only type 0 rows read tv_coupon_condition; other types skip this block.
        if (helper.getItemViewType() == 0) {
            TextView tvCondition = helper.getView(R.id.tv_coupon_condition);

            if (item.getConditionsPrice() != null) {
                tvCondition.setVisibility(View.VISIBLE);
                // Both amounts are divided by 100, so a condition of 10000 and a price of 1500
                // read 满100减15 (spend 100, get 15 off).
                tvCondition.setText(String.format("满%s减%s",item.getConditionsPrice().intValue()/100,item.getPrice()/100));
            } else {
                // GONE rather than INVISIBLE, so the line takes no space; both branches set
                // visibility because recycled views keep their last state.
                tvCondition.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_coupon_name, item.getTitle())
                .setText(R.id.tv_coupon_sub, item.getRule())
                .setText(R.id.tv_coupon_date, item.getStartTime() + "-" + item.getEndTime())
        ;
    }
}
