/*
 * Hosts two CircleSquareContentFragment pages, built with arguments 0 and 1, in a ViewPager with a
 * MagicIndicator tab strip above it. The strip's CommonNavigator draws one colour-fading title per
 * entry in titles and a short red line under the current tab. ViewPagerHelper keeps the strip and
 * the pager in step. Selecting a page calls refresh on that page's fragment once its view exists;
 * all setup happens in initViews, and the listener and data hooks stay empty.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.fragment.CircleSquareContentFragment;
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
 * 圈子广场：发现圈子 / 我的圈子；加入或退出时由 CircleSquareContentFragment 设置 RESULT_OK
 */
public class CircleSquareActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager vpCircleSquare;
    /**
     * The order must match the fragments list: index 0 is the discover page, index 1 the user's
     * own circles, and getCount uses this array's length.
     */
    private final String[] titles = {"发现圈子", "我的圈子"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_square;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("圈子广场")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        magicIndicator = findViewById(R.id.magicIndicator);
        vpCircleSquare = findViewById(R.id.vp_circle_square);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CircleSquareContentFragment.newInstance(0));
        fragments.add(CircleSquareContentFragment.newInstance(1));
        vpCircleSquare.setAdapter(new ExplorePageAdapter(getSupportFragmentManager(), fragments));
        // The listener captures the fragment list, so the position indexes it directly. A fragment
        // whose view hasn't been created yet is skipped rather than refreshed.
        vpCircleSquare.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CircleSquareContentFragment fragment = (CircleSquareContentFragment) fragments.get(position);
                if (fragment.getView() != null) {
                    fragment.refresh();
                }
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The title colour blends from grey to red as the pager scrolls toward its page.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#FF666666"));
                titleView.setSelectedColor(Color.parseColor("#FFEA1F3E"));
                titleView.setText(titles[index]);
                titleView.setTextSize(15f);
                titleView.setGravity(Gravity.CENTER);
                // Tapping a title moves the pager; if the page changes, the page-change listener
                // then refreshes that fragment.
                titleView.setOnClickListener(v -> vpCircleSquare.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getColor(R.color.accent_red_color));
                // MODE_EXACTLY draws the line at the fixed width set below, 15 dp wide and 3 dp
                // tall, converted to pixels for this context.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, so the title colours and
        // the line follow swipes.
        ViewPagerHelper.bind(magicIndicator, vpCircleSquare);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
