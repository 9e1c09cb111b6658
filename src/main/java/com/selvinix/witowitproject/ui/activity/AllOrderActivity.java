/*
 * Orders screen: a ViewPager with one AllOrderContainFragment per entry of statuses, and a
 * MagicIndicator tab strip built from titles and bound to the pager. statuses and titles are
 * parallel arrays, so tab i shows the fragment for statuses[i] and both arrays must keep the same
 * length. Every page is kept alive through the offscreen limit. The caller may choose the starting
 * tab with an int extra named index.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.fragment.AllOrderContainFragment;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.util.ArrayList;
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
 * 全部订单：按订单状态分页
 */
public class AllOrderActivity extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.wv_all_order)
    ViewPager wvAllOrder;

    // 0 全部，其余为 AllOrderContainFragment 查询的订单状态（10 含 9、10、11 退款售后）
    private final int[] statuses = {0, 1, 3, 5, 8, 10};
    /**
     * Tab labels, one per statuses entry in the same order; the tab count comes from this array,
     * the page count from the fragment list.
     */
    private final String[] titles = {"全部", "待付款", "待开课", "已开课", "已结课", "退款/售后"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_order;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("我的订单")
                .setBack(1)
                .setLeftIcoListening(v -> finish());

        List<Fragment> fragments = new ArrayList<>();
        for (int status : statuses) {
            fragments.add(AllOrderContainFragment.newInstance(status));
        }
        // A limit equal to the page count keeps every fragment once created, so switching tabs
        // does not rebuild them.
        wvAllOrder.setOffscreenPageLimit(fragments.size());
        wvAllOrder.setAdapter(new ExplorePageAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title fades between the normal and the selected colour as the pager scrolls;
                // index is final so the click lambda can use it.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#FF666666"));
                titleView.setSelectedColor(Color.parseColor("#FF333333"));
                titleView.setText(titles[index]);
                titleView.setTextSize(14);
                // A tap moves the pager, and ViewPagerHelper.bind carries pager moves back to the
                // indicator.
                titleView.setOnClickListener(v -> wvAllOrder.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getColor(R.color.accent_red_color));
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DisplayUtils.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 20));
                return indicator;
            }
        });
        // Adjust mode spreads the six titles over the full width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, wvAllOrder);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initDatas() {
        // No extras, or no index key, means the first tab.
        int index = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("index", 0);
        // Out-of-range values are ignored and 0 is already the current page, so only 1 to 5 move
        // the pager; index 3, for example, opens the tab for status 5.
        if (index > 0 && index < statuses.length) {
            wvAllOrder.setCurrentItem(index);
        }
    }
}
