/*
 * Fetches the user's coupons in one request, already split into three lists, and shows them as
 * three ViewPager pages under a MagicIndicator tab strip. Each tab reads "未使用", "已使用" or "已过期"
 * followed by the size of its list. initDatas opens a wait dialog and calls getCouponData. A
 * parsed reply goes to initFragments, which builds the pages and tabs and then closes the dialog,
 * while an error closes the dialog and finishes the screen. titleArray is set in initViews and
 * read when tabs are built, so initViews has to run first.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.fragment.MyCouponFragment;
import com.selvinix.witowitproject.ui.view.LazyFragmentPagerAdapter;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @description: 我的卡券
 */
public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_mycoupon)
    ViewPager vpMycoupon;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    private List<String> titleArray;
    /**
     * Tab labels in page order; the navigator's tab count comes from this array, and entry i must
     * match the fragment and count built from list c<i> in initFragments.
     */
    private String[] titles = {
            "未使用",
            "已使用",
            "已过期",
    };


    @Override
    protected void initViews() {
        // Arrays.asList gives a fixed-size list over titles, read by index when each tab view is
        // built.
        titleArray = Arrays.asList(titles);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("卡券")
                .setBack(1)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }


    @Override
    protected void initDatas() {
        // The dialog stays open for the whole request and is closed only in initFragments or
        // onError.
        showWaitProgressDialog();
        getCouponData();
    }

    @Override
    protected void initListeners() {
    }




    /**
     * Builds pages and tabs from the three lists; getC0, getC1 and getC2 must all be non-null,
     * since each is passed on and its size read directly.
     */
    private void initFragments(PriceUserCouponBean.ConListBean couponBeans) {
        List<Fragment> fragments = new ArrayList<>();
        // The first argument is the page index, 0 to 2, passed together with that page's list.
        fragments.add(MyCouponFragment.newInstance(0, couponBeans.getC0()));
        fragments.add(MyCouponFragment.newInstance(1, couponBeans.getC1()));
        fragments.add(MyCouponFragment.newInstance(2, couponBeans.getC2()));

        // Sizes are read once here, so the tab labels do not follow later changes to a page's
        // list.
        List<Integer> couponNum = new ArrayList<>();
        couponNum.add(couponBeans.getC0().size());
        couponNum.add(couponBeans.getC1().size());
        couponNum.add(couponBeans.getC2().size());

        // The pager gets a fixed list of three fragments, all created up front.
        CustomLazyFragmentPagerAdapter adapter = new CustomLazyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpMycoupon.setAdapter(adapter);

        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);

        CommonNavigatorAdapter mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFEA1F3E"));
                // The label is title, space, count, space: with 2 entries in c0 the first tab
                // reads "未使用 2 ".
                colorTransitionPagerTitleView.setText(titleArray.get(index) + " " + couponNum.get(index) + " ");
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setPadding(0,0,0,0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page; ViewPagerHelper.bind below
                        // makes the strip follow swipes in the other direction.
                        vpMycoupon.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getColor(R.color.accent_red_color));
                // MODE_EXACTLY draws the line at the 25dp width set below; the 15dp Y offset and
                // the 2dp height place it under the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DisplayUtils.dp2px(context, 15));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 25));
                return indicator;
            }
        };

        // Adjust mode spreads the three tabs across the strip's width instead of letting it
        // scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(mCommonNavigator);

        ViewPagerHelper.bind(magicIndicator, vpMycoupon);
        // Reached only on the success path, after the pages and tabs are in place.
        dismissWaitProgressDialog();
    }

    /**
     * Requests the coupon lists with type 1. A reply whose data is a Boolean is handled as an
     * error; any other reply is parsed as three lists and handed to initFragments.
     */
    private void getCouponData() {
        OkGo.<String>get("https://app.example/hrjy-api/coupons/couponsList").params("type", 1).
                execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The first parse uses Object as the data type, so any shape is accepted
                        // and a JSON true or false comes back as a Boolean.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean bo = new Gson().fromJson(response.body(), type);
                        if(bo.getData() instanceof Boolean){
                            // Goes through the overridden onError below, so the dialog closes and
                            // the screen finishes.
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<PriceUserCouponBean.ConListBean>>() {
                        }.getType();
                        BaseBean<PriceUserCouponBean.ConListBean> couponBean = new Gson().fromJson(response.body(), type1);
                        initFragments(couponBean.getData());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base handling, the dialog is closed and the activity finished,
                        // because without data there are no pages to show.
                        super.onError(response);
                        dismissWaitProgressDialog();
                        finish();
                    }
                });
    }

    /**
     * Static, so it holds no reference to the activity; it serves pages straight from the supplied
     * list, whose size is the page count.
     */
    private static class CustomLazyFragmentPagerAdapter extends LazyFragmentPagerAdapter {

        private List<Fragment> fragment;

        private CustomLazyFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragment) {
            super(fragmentManager);
            this.fragment = fragment;
        }

        @Override
        public Fragment getItem(ViewGroup container, int position) {
            return fragment.get(position);
        }

        @Override
        public int getCount() {
            return fragment.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycoupon;
    }
}
