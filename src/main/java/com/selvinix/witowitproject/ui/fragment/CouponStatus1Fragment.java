/*
 * Shows a list of coupons the user can apply, lets them pick at most one, and posts the choice on
 * the RxBus. The list comes in through the constructor. When it is non-empty, initData builds a
 * vertical RecyclerView with Status1Adapter; when it is empty, it shows the LoadingLayout's empty
 * state. The adapter's index field is the shared selection state: the item click listener changes
 * it, convert draws from it, checkSelectStatus turns it into the header text, and the submit
 * button reads it. The first coupon starts out selected because index begins at 0.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CouponStatus1Fragment extends BaseFragment
{

    @BindView(R.id.tv_choose_coupon_status)
    TextView tvChooseCouponStatus;
    @BindView(R.id.rv_choose_coupon)
    RecyclerView rvChooseCoupon;
    @BindView(R.id.tv_choose_coupon_submit)
    TextView tvChooseCouponSubmit;
    @BindView(R.id.ll_status1)
    LoadingLayout llStatus1;

    /**
     * Coupons to display. The no-argument constructor leaves this empty, so an instance made that
     * way shows only the empty state.
     */
    private final List<PriceUserCouponBean.ConListBean.CBean> list1;
    private Status1Adapter status1Adapter;

    public CouponStatus1Fragment() {
        this.list1 = new ArrayList<>();
    }

    /**
     * Stores the caller's list as is; initData later hands it to the adapter as its data.
     */
    public CouponStatus1Fragment(List<PriceUserCouponBean.ConListBean.CBean> list1) {
        this.list1 = list1;
    }


    @Override
    public Integer initView


            ()
    {
        return R.layout.fragment_coupon_status1;
    }

    @Override
    protected void initData() {

        rvChooseCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter, decoration and listeners are set up only for a non-empty list. Otherwise
        // status1Adapter stays null, and checkSelectStatus and the listeners are never reached.
        if (list1.size() != 0) {
            status1Adapter = new Status1Adapter(R.layout.item_coupon_staus_1, list1);
            rvChooseCoupon.setAdapter(status1Adapter);




            // Gives each item 10dp above and 15dp on each side with a transparent fill, so cards
            // are spaced apart without a drawn divider.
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

            // Sets the header text for the initial selection, which is position 0.
            checkSelectStatus();

            // Tapping the selected coupon deselects it; tapping another one moves the selection
            status1Adapter.setOnItemClickListener((adapter, view, position) -> {
                // Worked example: with index 2, tapping row 5 sets index to 5 and redraws row 2 to
                // clear it; tapping row 2 again sets index to -1. The old position is kept in
                // tempIndex because index is overwritten before the old row is refreshed.
                Integer tempIndex = status1Adapter.index;
                if (position != status1Adapter.index) {
                    status1Adapter.index = position;
                } else {
                    status1Adapter.index = -1;
                }
                if (tempIndex != -1) {
                    status1Adapter.notifyItemChanged(tempIndex);
                }
                // The tapped row is updated directly through its views rather than by
                // notifyItemChanged. Its background's selected state and its check icon both come
                // from the new index.
                status1Adapter.getViewByPosition(position, R.id.iv_coupon_back).setSelected(status1Adapter.index == position);
                ((ImageView) status1Adapter.getViewByPosition(position, R.id.iv_check_status))
                        .setImageResource(status1Adapter.index == position ?
                                R.mipmap.ic_coupon_status1_check : R.mipmap.ic_coupon_status1_nomal);

                checkSelectStatus();

            });

            // Posts under Constants.USER_CHOOSE_COUPON either the selected coupon's cId or -1,
            // which tells the receiver that no coupon was chosen.
            tvChooseCouponSubmit.setOnClickListener(v -> {
                MsgBean msgBean = new MsgBean().setCode(Constants.USER_CHOOSE_COUPON);
                if (!(status1Adapter.index == -1)) {
                    msgBean.setData(status1Adapter.getItem(status1Adapter.index).getcId());
                } else {
                    msgBean.setData(-1);
                }
                RxBus.getIntanceBus().post(msgBean);
            });

        } else {
            llStatus1.showEmpty("暂无可用优惠券");
        }
    }

    /**
     * Reads the adapter's index, so it can run only after status1Adapter has been created.
     */
    private void checkSelectStatus() {
        if (status1Adapter.index == -1) {
            tvChooseCouponStatus.setText("请选择优惠券");
        } else {
            // The price is held in hundredths, and integer division drops the remainder, e.g. 1550
            // shows as 15.
            int price = status1Adapter.getItem(status1Adapter.index).getPrice() / 100;
            tvChooseCouponStatus.setText(String.format("已选中优惠券一张，使用可抵扣%s元", price));
        }
    }

    /**
     * Renders each coupon card and holds the single-selection index that the fragment reads and
     * writes.
     */
    class Status1Adapter extends BaseQuickAdapter<PriceUserCouponBean.ConListBean.CBean, BaseViewHolder> {

        // Selected position, -1 when no coupon is selected
        public Integer index = 0;

        public Status1Adapter(int layoutResId, List<PriceUserCouponBean.ConListBean.CBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceUserCouponBean.ConListBean.CBean item) {
            // Selection visuals are recomputed from index on every bind, which keeps recycled rows
            // in step after notifyItemChanged.
            View coupon = helper.getView(R.id.iv_coupon_back);
            TextView price = helper.getView(R.id.price);
            price.setTypeface(App.getAppContext().getDingTypeFace());
            coupon.setSelected(helper.getAdapterPosition() == index);
            helper.setImageResource(R.id.iv_check_status,
                    helper.getAdapterPosition() == index ? R.mipmap.ic_coupon_status1_check : R.mipmap.ic_coupon_status1_nomal);

            // Builds the price as a 12dp currency sign followed by the whole-unit amount at 24dp.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each size from spreading to the text appended after
            // it.
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            int price1 = item.getPrice() / 100;
            spannableString
                    .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 12)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(String.valueOf(price1), new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 24)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



            // The date range is the start and end time as the bean returns them, joined with a
            // hyphen.
            helper.setText(R.id.tv_coupon_name, item.getTitle())
                    .setText(R.id.tv_coupon_date, item.getStartTime() + "-" + item.getEndTime())
                    .setText(R.id.price, spannableString);
        }
    }
}
