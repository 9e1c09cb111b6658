package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.activity.MyConversationActivity;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.view.LazyViewPager;
import com.selvinix.witowitproject.ui.view.ScaleTransitionPagerTitleView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class HomeCircleFragment extends BaseFragment {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.cl_my_conversation)
    ConstraintLayout clMyConversation;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.vp_home_circle)
    LazyViewPager vpHomeCircle;
    @BindView(R.id.tv_dynamic_msg_num)
    TextView tvDynamicMsgNum;
    private String[] titles = {"最新", "关注", "圈子"};
    private List<String> titleArray;
    private CommonNavigatorAdapter commonNavigatorAdapter;


    @Override
    public Integer initView() {
        return R.layout.fragment_home_circle;
    }

    private RxBus rxBus;

    @Override
    protected void initData() {
        titleArray = Arrays.asList(titles);
        Disposable disposable = (rxBus = RxBus.getIntanceBus())
                .doSubscribe(MsgBean.class, normalAction, e -> Log.e("collect", e.toString()));
        rxBus.addSubscription(this, disposable);

        Disposable disposable2 = rxBus.doSubscribe(ConversationBean.class, action, e ->
                Log.e("conversation", e.toString()));
        rxBus.addSubscription(this, disposable2);

        getChatCount();

        initFragment();
        clMyConversation.setOnClickListener((view1) -> toActivity(MyConversationActivity.class,true));
        top.setPadding(top.getPaddingLeft(),StatusBarUtil.getStatusBarHeight(mActivity),
        top.getPaddingRight(),top.getPaddingBottom());
    }

    private void initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeDynamicFragment());
        fragmentList.add(new FocusDynamicFragment());
        fragmentList.add(new CircleDynamicFragment());
        ExplorePageAdapter pagerAdapter = new ExplorePageAdapter(getChildFragmentManager(), fragmentList);
        vpHomeCircle.setAdapter(pagerAdapter);
        vpHomeCircle.setOffscreenPageLimit(3);
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setLeftPadding(DisplayUtils.dp2px(mActivity, 25));
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setText(titleArray.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(view -> vpHomeCircle.setCurrentItem(index));

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(mActivity.getColor(R.color.black));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DisplayUtils.dp2px(context, 4));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 2));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 12));
                return indicator;
            }
        };
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpHomeCircle);
    }

    /**
     * 点击其它地方收起键盘
     */
    public boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        boolean hideInput = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = new int[]{0, 0};
            v.getLocationInWindow(location);
            int top = location[1];
            int left = location[0];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                //点击EditText点的事件，不能隐藏
                hideInput = false;
            } else {
                hideInput = true;
            }
        }
        return hideInput;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rxBus.unSubscribe(this);
    }

    /**
     * 登录成功后刷新会话数
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.LOGIN_SUCCESS) {
            getChatCount();
        }
    };

    private Consumer action = new Consumer<ConversationBean>() {
        @Override
        public void accept(ConversationBean conversationBean) throws Exception {
            tvDynamicMsgNum.setVisibility(View.GONE);
            getChatCount();
        }
    };

    private void getChatCount() {
        if (SPUtils.getUserInfo() != null) {
            OkGo.<String>get("https://app.example/api" + "/conversation/getConversationNum")
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<Integer>>() {
                            }.getType();
                            try {
                                BaseBean<Integer> data = new Gson().fromJson(response.body(), type);
                                if (data.getData() != 0) {
                                    int integer = data.getData();
                                    if (tvDynamicMsgNum.getVisibility() == View.GONE) {
                                        tvDynamicMsgNum.setVisibility(View.VISIBLE);
                                    }
                                    int showNum = Math.min(integer, 99);
                                    tvDynamicMsgNum.setText(String.valueOf(showNum));
                                    BadgePagerTitleView badgePtv = (BadgePagerTitleView)
                                            commonNavigatorAdapter.getTitleView(mActivity, 1);
                                    View badgeView = LayoutInflater.from(mActivity).inflate(R.layout.simple_point, null);
                                    badgePtv.setBadgeView(badgeView);
                                    badgePtv.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(mActivity, 6)));
                                    badgePtv.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }
}
