/*
 * Hosts five SkillStoreFragment pages in a ViewPager, one per skill status, with a MagicIndicator
 * tab strip kept in sync with the pager. Tab texts come from titles and pages from the fragment
 * list built in initViews, and the two are matched by index. The publish button first asks the
 * server for the user's publish permission and opens PublishActivity2 only when the reply's data
 * is 2. That request is tagged with its URL so onDestroy can cancel it.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.fragment.SkillStoreFragment;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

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
 * 技能仓库2
 */
public class SkillStoreHourseActivity2 extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.wv_skill_store)
    ViewPager wvSkillStore;
    @BindView(R.id.iv_skill_store_publish)
    ImageView ivSkillPublish;

    private TitleBuilder titleBuilder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_store_2;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("我的技能")
                .setBack(1)
                .setLeftIcoListening(v -> finish());

        // Each status argument must stay at the same index as its tab text in titles, since both
        // the pager and the tab strip are addressed by position.
        List fragments = new ArrayList<>();
        fragments.add(SkillStoreFragment.newInstance(2));
        fragments.add(SkillStoreFragment.newInstance(4));
        fragments.add(SkillStoreFragment.newInstance(1));
        fragments.add(SkillStoreFragment.newInstance(3));
        fragments.add(SkillStoreFragment.newInstance(0));
        ExplorePageAdapter pageAdapter = new ExplorePageAdapter(getSupportFragmentManager(), fragments);

        wvSkillStore.setAdapter(pageAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titles is set by its field initializer during construction, before initViews
                // runs, so it is already filled here.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFEA1F3E"));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(14f);
                // A tap moves to that page and calls refresh on its fragment, so tapping the
                // current tab again also reloads it.
                simplePagerTitleView.setOnClickListener(v -> {
                    wvSkillStore.setCurrentItem(index);
                    SkillStoreFragment skillStoreFragment = (SkillStoreFragment) fragments.get(index);
                    if(skillStoreFragment!=null){
                        skillStoreFragment.refresh();
                    }
                });
                simplePagerTitleView.setGravity(Gravity.CENTER);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getColor(R.color.accent_red_color));
                // MODE_EXACTLY draws the line at the fixed 15dp width set below instead of the tab
                // or text width, 3dp high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 3));
                return indicator;
            }
        };
        // Adjust mode spreads the five tabs evenly across the strip instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        // Links pager swipes to the indicator's selection and scroll position.
        ViewPagerHelper.bind(magicIndicator, wvSkillStore);
    }

    private String[] titles = {"在售技能", "下架技能", "审核中", "未通过", "草稿箱"};


    @Override
    protected void initDatas() {
        // The publish button listener is set here; initListeners stays empty.
        ivSkillPublish.setOnClickListener((v) -> checkUserPublishPermission());
    }

    @Override
    protected void initListeners() {

    }


    private void checkUserPublishPermission() {
        // The wait dialog covers the permission request and is dismissed in the success and error
        // callbacks.
        showWaitProgressDialog();
        OkGo.<String>get("https://api.example/hrjy-api/teacherProviders/getPermissions/1")
                .tag("https://api.example/hrjy-api/teacherProviders/getPermissions/1")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // A reply arriving while the activity is finishing is ignored.
                        if (isFinishing()) {
                            return;
                        }
                        dismissWaitProgressDialog();
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                        // Only data 2 allows publishing and opens the editor in type 1; any other
                        // value shows a toast saying the teaching application must be approved
                        // before skills can be published.
                        if (baseBean.getData().equals(2)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            toActivity(PublishActivity2.class, bundle);
                        } else {
                            ToastHelper.getInstance().displayToastShort("申请教学审核通过后才能发布技能");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissWaitProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-pending permission request by the tag set in checkUserPublishPermission.
        OkGo.getInstance().cancelTag("https://api.example/hrjy-api/teacherProviders/getPermissions/1");
    }

}
