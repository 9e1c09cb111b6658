package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.fragment.MyConversationFragment;
import com.selvinix.witowitproject.ui.fragment.MyMsgFragment;
import com.selvinix.witowitproject.ui.view.NoScrollViewPager;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;

import java.lang.reflect.Type;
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
 * Two tabs: private messages and system notifications. A tab index selects its title, its pager
 * page and its fragment, so these three must stay in the same order.
 */
public class MyMsgCenterActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_my_msg_center)
    NoScrollViewPager vpMyMsgCenter;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    /**
     * titles[0] is rewritten at runtime to carry the conversation count. getCount and the tab
     * click both change it, and each change needs notifyDataSetChanged to show.
     */
    private String[] titles = new String[]{"我的私信", "系统通知"};

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter commonNavigatorAdapter;

    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_center;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        fragments = new ArrayList<>();

        // Order matters: index 0 is cast to MyConversationFragment and index 1 to MyMsgFragment in
        // the click handler and in onRestart.
        fragments.add(new MyConversationFragment());
        fragments.add(new MyMsgFragment());
        ExplorePageAdapter adapter = new ExplorePageAdapter(getSupportFragmentManager(), fragments);
        vpMyMsgCenter.setAdapter(adapter);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFEA1F3E"));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    //切换fragment
                    vpMyMsgCenter.setCurrentItem(index);
                    Fragment fragment = fragments.get(index);
                    // Clicking a tab also reloads that tab's fragment. Clicking tab 0 resets its
                    // title to the plain text, which drops any "(n)" count.
                    if (index == 1) {
                        ((MyMsgFragment) fragment).refresh();
                    } else if (index == 0) {
                        //重新查看会话列表
                        ((MyConversationFragment) fragment).refresh();
                        //改变默认的布局
                        titles[0] = "我的私信";
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getColor(R.color.accent_red_color));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 3));
                indicator.setYOffset(10);
                return indicator;
            }
        };
        // Adjust mode lets the two titles share the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Links the indicator to the pager so that the indicator follows page changes.
        ViewPagerHelper.bind(magicIndicator, vpMyMsgCenter);
    }

    @Override
    protected void initDatas() {
        //获取会话信息
        getCount();

    }

    /**
     * 获取会话数目
     */
    private void getCount() {
        OkGo.get("https://app.example/hrjy-api/conversation/getConversationNum").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                // Any exception while parsing or updating leaves the title as it was.
                try {
                    BaseBean<Integer> responseBean = new Gson().fromJson(response.body(), type);
                    // A count of 0 leaves the title unchanged. Counts above 99 are capped, e.g.
                    // 150 gives "我的私信(99)" and 7 gives "我的私信(7)".
                    if (responseBean.getData() == 0) {
                    } else {
                        int count;
                        if (responseBean.getData() > 99) {
                            count = 99;
                        } else {
                            count = responseBean.getData();
                        }
                        titles[0] = "我的私信" + "(" + count + ")";
                        // Skips the redraw if the adapter has not been created yet. The new title
                        // text is still kept in titles[0].
                        if (commonNavigatorAdapter != null) {
                            commonNavigatorAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    protected void initListeners() {
        titleLeftIco.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onRestart() {
        // Reloads the conversation list on return. fragments must already have been filled by
        // initViews.
        super.onRestart();
        ((MyConversationFragment) fragments.get(0)).refresh();
    }
}
