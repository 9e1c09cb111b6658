/*
 * Shows a read-only list of coupons, with no selection or submit step. initData gives the
 * RecyclerView a vertical layout and, when the list passed in is non-empty, attaches
 * Status2Adapter with the same spacing that CouponStatus1Fragment uses. An empty list shows the
 * LoadingLayout's empty state instead.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CouponStatus2Fragment extends BaseFragment {


    @BindView(R.id.tv_choose_coupon_status)
    TextView tvChooseCouponStatus;
    @BindView(R.id.rv_choose_coupon)
    RecyclerView rvChooseCoupon;
    @BindView(R.id.ll_status1)
    LoadingLayout llStatus1;

    /**
     * Coupons to display. The no-argument constructor leaves this empty, so an instance made that
     * way shows only the empty state.
     */
    private final List<PriceUserCouponBean.ConListBean.CBean> list2;

    public CouponStatus2Fragment() {
        this.list2 = new ArrayList<>();
    }

    public CouponStatus2Fragment(List<PriceUserCouponBean.ConListBean.CBean> list2) {
        this.list2 = list2;
    }


    @Override
    public Integer initView() {
        return R.layout.fragment_coupon_status2;
    }

    @Override
    protected void initData() {
        rvChooseCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is a local variable because nothing else in the fragment reads it after
        // setup.
        if (list2.size() != 0) {
            Status2Adapter status2Adapter = new Status2Adapter(R.layout.item_coupon_not_use, list2);
            rvChooseCoupon.setAdapter(status2Adapter);


            // A 10dp top inset and 15dp side insets with a transparent color space the cards apart
            // without a visible divider.
            rvChooseCoupon.addItemDecoration(new UniversalItemDecoration(Color.TRANSPARENT, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                    decoration.left = DisplayUtils.dp2px(mActivity, 15);
                    decoration.right = DisplayUtils.dp2px(mActivity, 15);
                    decoration.decorationColor = Color.TRANSPARENT;
                    return decoration;
                }
            });
        }else {
            llStatus1.showEmpty("暂无可用优惠券");
        }
    }

    class Status2Adapter extends BaseQuickAdapter<PriceUserCouponBean.ConListBean.CBean, BaseViewHolder> {


        public Status2Adapter(int layoutResId, List<PriceUserCouponBean.ConListBean.CBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceUserCouponBean.ConListBean.CBean item) {


            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // The price is stored in hundredths, and integer division keeps whole units only, e.g.
            // 999 becomes 9.
            int price1 = item.getPrice() / 100;
            TextView tvPrice = helper.getView(R.id.tv_coupon_price);
            tvPrice.setTypeface(App.getAppContext().getDingTypeFace());
            // The currency sign is 12dp and the amount 24dp; each span is exclusive, so neither
            // size bleeds into the next append.
            spannableString
                    .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 12)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(String.valueOf(price1), new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 24)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Makes the pull view invisible on every row, then fills in the title, the date range
            // and the styled price.
            helper.setVisible(R.id.pull,false)
                    .setText(R.id.tv_coupon_name, item.getTitle())
                    .setText(R.id.tv_coupon_date, item.getStartTime() + "-" + item.getEndTime())
                    .setText(R.id.tv_coupon_price, spannableString);
        }
    }


}
