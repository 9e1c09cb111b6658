/*
 * Shows a bottom sheet with two swipeable tabs, usable and unusable coupons, each page a fragment
 * built from lists that newInstance stores straight into fields. onCreateView builds the pages and
 * the tab strip, then links them both ways: title clicks move the ViewPager2, and page callbacks
 * move the MagicIndicator. While the view exists the dialog listens on the shared RxBus and closes
 * itself when a coupon-chosen event arrives. onDestroyView removes that subscription. If the
 * system recreates the dialog, the lists are gone and it closes at once.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.fragment.CouponStatus1Fragment;
import com.selvinix.witowitproject.ui.fragment.CouponStatus2Fragment;
import com.selvinix.witowitproject.util.RxBus;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 优惠券选择 可用优惠券和不可用优惠券
 */
public class ChooseCouponDialog extends DialogFragment {

    private ViewPager vp;
    private MagicIndicator tab;
    private List<PriceUserCouponBean.ConListBean.CBean> usableCoupons;
    private List<PriceUserCouponBean.ConListBean.CBean> unusableCoupons;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so the window exists here; it is widened to the full
        // display width with the height wrapping the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            //背景设置透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // The translucent status flag only exists from KitKat on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 状态栏透明
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity there is no context for the BottomSheetDialog, so a plain framework
        // dialog is returned instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
    }


    View mRootView;

    private RxBus rxBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // unusableCoupons is used below without a check, so both lists come from the same
        // newInstance call.
        if (usableCoupons == null) {
            // restored by the system without its coupon lists
            dismissAllowingStateLoss();
            return null;
        }
        rxBus = RxBus.getIntanceBus();
        // Every MsgBean on the bus reaches normalAction, and errors from the stream are only
        // logged under the tag "home".
        Disposable disposable = rxBus.doSubscribe(MsgBean.class,
                normalAction,
                throwable -> Log.e("home", throwable.toString())
        );
        // The disposable is stored under this dialog as the key, which is what lets onDestroyView
        // drop it with unSubscribe(this).
        rxBus.addSubscription(this, disposable);
        mRootView = inflater.inflate(R.layout.dialog_choose_coupon, container);
        mInflater = inflater;
        MagicIndicator tab = mRootView.findViewById(R.id.tab);
        ViewPager2 vp = mRootView.findViewById(R.id.vp_coupon);
        View close = mRootView.findViewById(R.id.close);
        // The tab labels carry the list sizes; for example, 3 usable and 0 unusable coupons give
        // "可用优惠券（3）" and "不可用优惠券（0）".
        String[] titles = new String[]{"可用优惠券（" + usableCoupons.size() + "）", "不可用优惠券（" + unusableCoupons.size() + "）"};
        List<Fragment> fragmentList = new ArrayList<>();
        // Both page fragments are created up front; the adapter hands back these same instances
        // instead of building new ones per position.
        fragmentList.add(new CouponStatus1Fragment(usableCoupons));
        fragmentList.add(new CouponStatus2Fragment(unusableCoupons));
        // Built from the activity, the FragmentStateAdapter uses the activity's fragment manager
        // and lifecycle rather than this dialog's.
        MyCouponAdapter myCouponAdapter = new MyCouponAdapter(getActivity(), fragmentList);
        // With only two pages, a limit of 2 keeps the other page alive so switching tabs does not
        // rebuild it.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(myCouponAdapter);//设置适配器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        //设置适配器
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is always the two-element array above, so the count is 2.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(16f);
                // A title click jumps without smooth scrolling and pushes the index straight to
                // the indicator with zero offset, so the highlight lands on the tapped title.
                simplePagerTitleView.setOnClickListener(v -> {
                    vp.setCurrentItem(index, false);
                    tab.onPageScrolled(index, 0f, 0);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //不要指示器
                return null;
            }
        };
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        //设置导航器
        tab.setNavigator(commonNavigator);
        // Called after setNavigator so the page callbacks drive a navigator that already has its
        // titles.
        bindViewPager2(tab, vp);
        close.setOnClickListener(v -> {
            dismiss();
        });
        return mRootView;
    }


    /**
     * Events with any other code are ignored; only Constants.USER_CHOOSE_COUPON closes the dialog.
     */
    private Consumer normalAction = (Object o) -> {
        MsgBean bean = (MsgBean) o;
        if (bean.getCode() == Constants.USER_CHOOSE_COUPON) {
            dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        // Removes every subscription registered under this dialog, so a later bus event cannot
        // call dismiss on a destroyed view.
        super.onDestroyView();
        //移除事件订阅者
        rxBus.unSubscribe(this);
    }

    LayoutInflater mInflater;


    public ChooseCouponDialog() {
    }

    /**
     * The lists are kept in fields, not in an arguments Bundle, so they do not survive recreation;
     * that is why onCreateView checks for null.
     */
    public static ChooseCouponDialog newInstance(List<PriceUserCouponBean.ConListBean.CBean> usableCoupons, List<PriceUserCouponBean.ConListBean.CBean> unusableCoupons) {
        ChooseCouponDialog f = new ChooseCouponDialog();
        f.usableCoupons = usableCoupons;
        f.unusableCoupons = unusableCoupons;
        return f;
    }

    /**
     * Returns the prebuilt fragments by position, so the item count is simply the list size.
     */
    class MyCouponAdapter extends FragmentStateAdapter {
        private List<Fragment> datas;

        public MyCouponAdapter(FragmentActivity fa, List<Fragment> datas) {
            super(fa);
            this.datas = datas;
        }

        @Override
        public Fragment createFragment(int position) {
            return datas.get(position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }


    /**
     * All three ViewPager2 callbacks are passed on unchanged, so the indicator follows swipes,
     * settles and selections as it would with a classic ViewPager.
     */
    private static void bindViewPager2(MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            /**
             * 页面滚动时回调该方法
             * @param position：当前页面，及你点击滑动的页面
             * @param positionOffset：当前页面偏移的百分比
             * @param positionOffsetPixels：当前页面偏移的像素位置
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            /**
             * 页面选中的时候回调该方法
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            /**
             * 页面滚动状态发生变化的时候回调该方法
             * @param state：state改变之后的状态，state有三个值：
             *             （1）SCROLL_STATE_IDLE:空闲或是滑动后的停滞状态；
             *             （2）SCROLL_STATE_DRAGGING：pager正在被拖拽的状态；
             *             （3）SCROLL_STATE_SETTLING：松开手指后，页面滑向最终位置的滑动状态；
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
