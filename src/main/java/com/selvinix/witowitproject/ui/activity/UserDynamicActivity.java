/*
 * Builds a user's profile page from the serialized user passed in the start intent. It shows
 * header details, a follow button, and post, follower and like counts fetched from the server.
 * Three swipeable pages of that user's posts, pictures and videos are linked to a tab strip.
 * Following flips the local user flag and button at once, sends the matching follow or unfollow
 * request, and broadcasts the new state over RxBus. The counts request is tagged with the class
 * name and cancelled in onDestroy.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.DynamicNumBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.fragment.UserDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.UserPictureDynamicFragment;
import com.selvinix.witowitproject.ui.fragment.UserVideoDynamicFragment;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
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
 * 用户主页：头部信息、关注，以及动态/图片/视频三页
 */
public class UserDynamicActivity extends BaseActivity {

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvDes;
    private TextView tvFocus;
    private TextView tvNumDynamic;
    private TextView tvNumFocus;
    private TextView tvNumFans;
    private TextView tvNumLiked;
    private MagicIndicator magicIndicator;
    private ViewPager vpUserDynamic;

    /**
     * Profile shown here, taken from the "user" extra. Its isFavorite flag is the local follow
     * state that the button reads and flips.
     */
    private HomeDynamicBean.UserInfoBean user;
    /**
     * Tab labels, in the same order as the three fragments added to the pager.
     */
    private final String[] titles = {"动态", "图片", "视频"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        ivHead = findViewById(R.id.iv_user_dynamic_head);
        tvName = findViewById(R.id.tv_user_dynamic_name);
        tvDes = findViewById(R.id.tv_user_dynamic_des);
        tvFocus = findViewById(R.id.tv_user_dynamic_focus);
        tvNumDynamic = findViewById(R.id.tv_user_dynamic_num_dynamic);
        tvNumFocus = findViewById(R.id.tv_user_dynamic_num_focus);
        tvNumFans = findViewById(R.id.tv_user_dynamic_num_fans);
        tvNumLiked = findViewById(R.id.tv_user_dynamic_num_liked);
        magicIndicator = findViewById(R.id.magicIndicator);
        vpUserDynamic = findViewById(R.id.vp_user_dynamic);

        // The "user" extra must be present, since the title and header read it straight away.
        user = (HomeDynamicBean.UserInfoBean) getIntent().getSerializableExtra("user");
        new TitleBuilder(this)
                .setTitleText(user.getUserName())
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());

        Glide.with(this)
                .load(user.getUserImg())
                .placeholder(R.mipmap.ic_skill_default_head)
                .error(R.mipmap.ic_skill_default_head)
                .circleCrop()
                .into(ivHead);
        tvName.setText(user.getUserName());
        tvDes.setText(user.getDescription());
        // Hides the follow button when the signed-in user opens their own page. Appending "" to
        // the stored id lets it be compared as a string with userId.
        if (SPUtils.getUserInfo() != null && user.getUserId().equals(SPUtils.getUserInfo().getId() + "")) {
            tvFocus.setVisibility(View.GONE);
        } else {
            showFocus();
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UserDynamicFragment.newInstance(user.getUserId()));
        fragments.add(UserPictureDynamicFragment.newInstance(user.getUserId()));
        fragments.add(UserVideoDynamicFragment.newInstance(user.getUserId()));
        // A limit equal to the page count keeps all three fragments alive instead of rebuilding
        // them while swiping.
        vpUserDynamic.setOffscreenPageLimit(fragments.size());
        vpUserDynamic.setAdapter(new ExplorePageAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#FF666666"));
                titleView.setSelectedColor(Color.parseColor("#FFEA1F3E"));
                titleView.setText(titles[index]);
                titleView.setTextSize(15f);
                titleView.setGravity(Gravity.CENTER);
                // Tapping a title jumps the pager to the matching page, since index is the title's
                // position in titles.
                titleView.setOnClickListener(v -> vpUserDynamic.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getColor(R.color.accent_red_color));
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below, rather than
                // at the title or tab width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow pager swipes, while title clicks drive the pager the
        // other way.
        ViewPagerHelper.bind(magicIndicator, vpUserDynamic);
    }

    @Override
    protected void initListeners() {
        tvFocus.setOnClickListener(v -> {
            // Visitors who are not signed in are sent to login, and nothing is toggled.
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            // A null flag counts as not followed.
            int isFavorite = user.getIsFavorite() == null ? 0 : user.getIsFavorite();
            if (isFavorite == 0) {
                postFocus("https://service.example/hrjy-api/trends/focus");
            } else {
                postFocus("https://service.example/hrjy-api/trends/unFocus");
            }
            // The flag and button flip right after the request is sent, without waiting for its
            // response.
            user.setIsFavorite(isFavorite == 0 ? 1 : 0);
            showFocus();
            // The broadcast carries a minimal HomeDynamicBean holding only this user's id and new
            // follow flag, tagged REFRESH_DYNAMIC for subscribers.
            HomeDynamicBean homeDynamicBean = new HomeDynamicBean();
            HomeDynamicBean.ListBean listBean = new HomeDynamicBean.ListBean();
            HomeDynamicBean.UserInfoBean userInfo = new HomeDynamicBean.UserInfoBean();
            listBean.setIsFavorite(user.getIsFavorite());
            userInfo.setUserId(user.getUserId());
            homeDynamicBean.setList(listBean);
            homeDynamicBean.setUserInfo(userInfo);
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(homeDynamicBean));
        });
    }

    @Override
    protected void initDatas() {
        // Only the counts are fetched here; the page fragments receive the user id when they are
        // created.
        getDynamicNum();
    }

    private void showFocus() {
        // Only a flag equal to 1 counts as followed; null or any other value shows the plain 关注
        // label.
        boolean focused = user.getIsFavorite() != null && user.getIsFavorite() == 1;
        tvFocus.setSelected(focused);
        tvFocus.setText(focused ? "已关注" : "关注");
    }

    private void getDynamicNum() {
        // One-decimal format used for like counts shown in units of ten thousand.
        DecimalFormat format = new DecimalFormat("#0.0");
        OkGo.<String>get("https://service.example/hrjy-api/trends/getDataByUserId")
                .tag(this.getClass().getName())
                .params("userId", user.getUserId())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<DynamicNumBean>>() {
                        }.getType();
                        // A body that fails to parse, or a null data object, throws inside the try
                        // and is sent to onError, leaving the counts unchanged.
                        try {
                            BaseBean<DynamicNumBean> numBean = new Gson().fromJson(response.body(), type);
                            DynamicNumBean bean = numBean.getData();
                            tvNumDynamic.setText(String.valueOf(bean.getTrendsNum()));
                            tvNumFocus.setText(String.valueOf(bean.getFocusNum()));
                            tvNumFans.setText(String.valueOf(bean.getFansNum()));
                            // From 10000 likes up, the count is divided by 10000 and suffixed with
                            // w: 15000 gives "1.5w" and 123456 gives "12.3w". Smaller counts show
                            // as plain integers.
                            if (bean.getPraiseNum() >= 10000) {
                                tvNumLiked.setText(format.format(bean.getPraiseNum() / 10000f) + "w");
                            } else {
                                tvNumLiked.setText(String.valueOf(bean.getPraiseNum()));
                            }
                        } catch (Exception e) {
                            this.onError(response);
                        }
                    }
                });
    }

    private void postFocus(String url) {
        // Follow and unfollow share this call and differ only in URL. The user id goes as id with
        // type fixed at 1, and the response's Integer data is read as the result.
        OkGo.<String>get(url)
                .params("id", user.getUserId())
                .params("type", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                            // Data of 0 is treated as a failure and passed to onError; an
                            // unparseable body, or missing data that fails unboxing, ends there
                            // too.
                            if (baseBean.getData() == 0) {
                                onError(response);
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged counts request so its callback does not write to views after the
        // activity is destroyed.
        OkGo.getInstance().cancelTag(this.getClass().getName());
    }
}
