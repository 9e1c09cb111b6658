/*
 * Drives the app's home screen: a banner carousel, a paged category strip with a tab indicator, a
 * feed list, and a paged list of nearby skills sorted by distance, plus an unread-message badge
 * and a coupon popup. initData wires the views and subscribes three RxBus consumers for location,
 * MsgBean and conversation events. It then fires the first requests and starts location updates
 * when permission is held. Each OkGo request is tagged, mostly by its URL, so a repeated call
 * cancels the one still in flight, and onDestroyView cancels four of these tags and ends the
 * subscriptions. Location fixes are written into the shared App.locationCache and posted on the
 * bus, which updates the address text and reloads the nearby list; lastPage and result carry
 * paging state between load-more calls.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BannerBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.bean.HomeCouponBean;
import com.selvinix.witowitproject.bean.HomeFeedBean;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.activity.AllCateTypeActivityNew;
import com.selvinix.witowitproject.ui.activity.CampListActivity;
import com.selvinix.witowitproject.ui.activity.EliteActivity;
import com.selvinix.witowitproject.ui.activity.FindAddrActivity;
import com.selvinix.witowitproject.ui.activity.JiangXinActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.MyCouponActivity;
import com.selvinix.witowitproject.ui.activity.MyMsgCenterActivityNew;
import com.selvinix.witowitproject.ui.activity.SearchActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.adapter.CategoryDetailAdapter;
import com.selvinix.witowitproject.ui.adapter.HomeCategoryVpAdapter;
import com.selvinix.witowitproject.ui.adapter.HomeFeedAdapter;
import com.selvinix.witowitproject.ui.adapter.HomeNearAdapter;
import com.selvinix.witowitproject.ui.dialog.HomeCouponPop;
import com.selvinix.witowitproject.ui.dialog.MsgPop;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * app 首页的fragment
 * */
public class HomeFragment extends BaseFragment {
    /**
     * ButterKnife fills these view fields in onCreateView and clears them again in onDestroyView,
     * so they are only usable between those two calls.
     */
    @BindView(R.id.iv_home_qrcode)
    ImageView ivHomeQrcode;
    @BindView(R.id.tv_home_search)
    ConstraintLayout tvHomeSearch;
    @BindView(R.id.iv_home_notice)
    ImageView ivHomeNotice;
    @BindView(R.id.cl_home_search)
    ConstraintLayout clHomeSearch;
    @BindView(R.id.vp_banner)
    BannerViewPager vpBanner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_category)
    MyViewPager vpCategory;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind before anything
     * else, after which the bound view fields are null.
     */
    Unbinder unbinder;
    private CommonNavigator commonNavigator;//分类导航
    /**
     * Built in initData as a five-column grid.
     */
    private GridLayoutManager homeCategoryLayout;//首页的分类布局
    private BannerViewPager<BannerBean> bannerViewPager;
    /**
     * Rebuilt on every category list response; normalAction only redraws it, and checks for null
     * because it does not exist until the first response has been handled.
     */
    private HomeCategoryVpAdapter vpAdapter;
    /**
     * mActivity cast in initData, so this fragment must be hosted by MainActivity or the cast
     * throws ClassCastException.
     */
    private MainActivity mainActivity;
    @BindView(R.id.rv_home_near)
    RecyclerView rvHomeNear;
    @BindView(R.id.cl_home_near)
    ConstraintLayout clHomeNear;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.sl_home_fragment)
    CanRefreshLayout slHomeFragment;
    /**
     * Content view of the refresh layout; its scroll listener shows or hides the go-to-top button,
     * and that button scrolls it back to the top.
     */
    @BindView(R.id.can_content_view)
    NestedScrollView scHome;//滚动布局
    @BindView(R.id.location_right)
    ImageView locationRight;
    @BindView(R.id.l)
    LinearLayout l;
    @BindView(R.id.head_left)
    ConstraintLayout headLeft;
    @BindView(R.id.cl_home_head)
    ConstraintLayout clHomeHead;
    @BindView(R.id.rv_elite)
    RecyclerView rvElite;
    @BindView(R.id.rl_home_coupon)
    ConstraintLayout rlHomeCoupon;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.iv_home_coupon_icon_close)
    ImageView ivHomeCouponIconClose;
    @BindView(R.id.cl_top_location_notice)
    ConstraintLayout clTopLocationNotice;
    @BindView(R.id.tv_near_title)
    TextView tvNearTitle;
    @BindView(R.id.tv_near_subtitle)
    TextView tvNearSubtitle;
    @BindView(R.id.iv_home_go_top)
    ImageView ivHomeGoTop;
    @BindView(R.id.iv_home_next)
    ImageView ivHomeNext;
    @BindView(R.id.ll_home_title)
    LinearLayout llHomeTitle;
    @BindView(R.id.tt)
    ImageView tt;
    @BindView(R.id.ll_home)
    LoadingLayout llHome;
    @BindView(R.id.home_open_location)
    TextView homeOpenLocation;
    @BindView(R.id.home_open_location_close)
    ImageView homeOpenLocationClose;
    /**
     * Unread badge shared by getNum and getChatCount: a callback that finds it hidden replaces its
     * text, one that finds it visible adds to the number shown, and the total is capped at 99.
     * Hiding it before a refresh makes the counts start again from zero.
     */
    @BindView(R.id.num_msg)
    TextView numMsg;
    private HomeFeedAdapter homeFeedAdapter;
    private HomeCouponPop homeCouponPop;
    /**
     * Set only after a response with code "200", so load-more asks for lastPage + 1; after a
     * failure it keeps the old value and the next load-more repeats the same page.
     */
    private int lastPage;//当前页码
    /**
     * Last parsed nearby-list response; onLoadMore does nothing while this is still null, that is,
     * until one response has been parsed.
     */
    private BaseBean<NearSearchBean> result;//搜索结果
    private HomeNearAdapter homeNearAdapter;
    /**
     * Created on the first tap of the open-location prompt and reused afterwards; dismissed when
     * the permission result arrives, and again in onDestroyView if still showing.
     */
    private MsgPop msgdialog = null;
    private RxBus rxBus;
    private int index = 0;

    /**
     * Pixel threshold for the go-to-top button, computed in initData and compared against a third
     * of the scroll offset.
     */
    private Integer scrollDistance = 0;

    @Override
    public Integer initView() {
        return R.layout.fragment_home;
    }

    /**
     * Runs for each LocationCache posted on the bus. The address it shows is read from
     * App.locationCache rather than from the posted object. On a fix it hides the location prompt
     * bar and reloads the first page of nearby skills, 20 items per page; with no cache it shows a
     * waiting label.
     */
    private Consumer action = new Consumer<LocationCache>() {
        @Override
        public void accept(LocationCache collectedBean) {
            if (App.locationCache != null) {
                String address = App.locationCache.getAddress();
                // Only the second "-"-separated segment is shown: an address "A-B-C" displays as
                // "B", and an address with no dash is shown whole.
                if (address.contains("-")) {
                    tvLocation.setText(address.split("-")[1]);
                } else {
                    tvLocation.setText(address);
                }
                Log.e("zp", collectedBean.getLongitude() + "lot");
                Log.e("zp", collectedBean.getLatitude() + "lat");
                clTopLocationNotice.setVisibility(View.GONE);
                getNearCategory(1, 20);
            } else {
                tvLocation.setText("获取中");
            }


        }
    };
    /**
     * Reacts to MsgBean codes. LOGIN_SUCCESS reloads categories, nearby skills and message counts,
     * then asks for a coupon; REFRESH_HOME_HOT only redraws the existing category pager;
     * LOCATION_UN_GET asks for the coupon straight away. Other codes are ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.LOGIN_SUCCESS) {
            llHome.showLoading();
            getCategoryList();
            getNearCategory(1, 20);
            getMsgCount();
            // The coupon request starts 500 ms after login, and getCoupon waits a further 1000 ms
            // before showing the popup, so it appears about 1.5 s after the login event.
            vpBanner.postDelayed(() -> getCoupon(), 500);
            // Hides the loading overlay after 6 seconds whether or not the requests above have
            // finished, so a slow network cannot leave it on screen.
            llHome.postDelayed(() -> {
                llHome.hide();
            }, 6000);
        } else if (bean.getCode() == Constants.REFRESH_HOME_HOT) {
            Log.e("zp", "test我在找人");
            if (vpAdapter != null) {
                vpAdapter.notifyDataSetChanged();
            }
        } else if (bean.getCode() == Constants.LOCATION_UN_GET) {
            getCoupon();
        }
    };


    /**
     * On each conversation event the badge is hidden first, so the chat count fetched next
     * replaces the old badge number instead of being added to it.
     */
    private Consumer chatAction = (Consumer<ConversationBean>) bean -> {
        numMsg.setVisibility(View.GONE);
        getChatCount();
    };

    @Override
    protected void initData() {
        // Loading overlay with a 6-second fallback hide; the nearby-list callbacks also hide it as
        // soon as a response or error arrives.
        llHome.showLoading();
        llHome.postDelayed(() -> {
            llHome.hide();
        }, 6000);
        vpCategory.setScrollble(true);
        mainActivity = (MainActivity) mActivity;
        homeCategoryLayout = new GridLayoutManager(mActivity, 5);
        // Screen height minus 150dp minus the status bar, in pixels. Example: a 2000 px screen at
        // density 3 (150dp = 450 px) with a 75 px status bar gives 1475, so the go-to-top button
        // appears once scrollY reaches 4425, since 4425 / 3 = 1475.
        scrollDistance = DisplayUtils.getScreenHeight(mainActivity) - DisplayUtils.dp2px(mainActivity, 150) - StatusBarUtil.getStatusBarHeight(mainActivity);
        rvHomeNear.setLayoutManager(new LinearLayoutManager(mainActivity));
        homeNearAdapter = new HomeNearAdapter(R.layout.item_home_near);
        rvHomeNear.setAdapter(homeNearAdapter);
        StatusBarUtil.setViewTopPadding(mActivity, getView(), R.id.cl_home_head);
        StatusBarUtil.setViewTopPadding(mActivity, getView(), R.id.cl_top_location_notice);
        // The prompt bar stays visible unless both coarse and fine location are granted, while
        // location is started further down when either one is granted. With only one granted, the
        // bar shows until the first fix arrives and action hides it.
        if (ActivityCompat.checkSelfPermission(App.getAppContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(App.getAppContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            clTopLocationNotice.setVisibility(View.GONE);
        } else {
            clTopLocationNotice.setVisibility(View.VISIBLE);
        }

        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_banner_temp_1);
        list.add(R.mipmap.ic_banner_temp_1);
        getCategoryList();
        // Shows the full cached address at first; later fixes go through action, which shows only
        // the segment after the first dash.
        if (App.locationCache != null) {
            tvLocation.setText(App.locationCache.getAddress());
        }
        rxBus = RxBus.getIntanceBus();
        // Each subscription is stored under this fragment as key, the same key onDestroyView
        // passes to unSubscribe, so all three end together. They are made before initLocation runs
        // so the first fix posted on the bus reaches action.
        Disposable subscription = rxBus.doSubscribe(LocationCache.class, action, e -> Log.e("NewsMainPresenter", e.toString()));
        rxBus.addSubscription(this, subscription);

        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("home", e.toString()));
        rxBus.addSubscription(this, disposable);

        Disposable disposable2 = rxBus.doSubscribe(ConversationBean.class, chatAction, e -> Log.e("conversation", e.toString()));
        rxBus.addSubscription(this, disposable2);
        // Pull-to-refresh is off; only load-more is on, and it pages the nearby-skills list.
        slHomeFragment.setRefreshEnabled(false);
        slHomeFragment.setLoadMoreEnabled(true);
        getBanner();
        getHomeFeed();
        getMsgCount();
        // Returns at once if App.locationCache is null; the first location fix triggers the load
        // later through action.
        getNearCategory(1, 20);
//--------------------------------------------------------------------------------监听
        ivHomeNext.setOnClickListener(v -> {
            toActivity(AllCateTypeActivityNew.class);
        });
        // Retry on the error page runs the whole of initData again, repeating every request,
        // subscription and listener set up here.
        llHome.setRetryListener(() -> {
            initData();
        });
        ivHomeQrcode.setOnClickListener(v -> {
            // Shows a tip popup anchored to the tapped QR icon, offset by a few dp, with no dimmed
            // background, closed by touching outside it.
            new HomeFragmentQrCodeMenuTip(this, v, R.layout.home_code_trans_tip)
                    .setTipGravity(272)
                    .setTipOffsetXDp(4)
                    .setTipOffsetYDp(6)
                    .setArrowOffsetXDp(-10)
                    .setBackgroundDimEnabled(false)
                    .setDismissOnTouchOutside(true)
                    .show();

        });
        tvHomeSearch.setOnClickListener(v -> {
            toActivity(SearchActivity.class);
        });
//        切换地址
        tvLocation.setOnClickListener(v -> {
            toActivity(FindAddrActivity.class);
        });
//        点击切换页面，切换滚动
        vpCategory.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vpCategory.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpCategory.resetHeight(0);
        ivHomeNotice.setOnClickListener(v -> {
            // Hides the badge before opening the message center, so the next count refresh starts
            // from zero.
            numMsg.setVisibility(View.GONE);
            toActivity(MyMsgCenterActivityNew.class,true);
        });
//        数据加载
        slHomeFragment.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (result == null) {
                    return;
                }
                getNearCategory(lastPage + 1, 20);
            }
        });
        // Opens the skill detail screen, passing the tapped item's id under "id".
        homeNearAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearSearchBean.ListBean item = homeNearAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
//        滚动超过一定距离时，出现回到顶部的按钮
        scHome.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer division: the button appears once a third of the scroll offset reaches
                // scrollDistance, and hides again when the page is scrolled back above that point.
                if (scrollY / 3 >= scrollDistance) {
                    ivHomeGoTop.setVisibility(View.VISIBLE);
                } else {
                    ivHomeGoTop.setVisibility(View.GONE);
                }
            }
        });
        ivHomeGoTop.setOnClickListener(v -> {
            scHome.smoothScrollTo(0,0);
        });
        homeOpenLocationClose.setOnClickListener(v -> {
            clTopLocationNotice.setVisibility(View.GONE);
        });
        homeOpenLocation.setOnClickListener(v -> {
            // The explanation dialog is shown while the system permission request runs, and
            // dismissed once the answer arrives.
            if (msgdialog == null) {
                msgdialog = new MsgPop(mActivity, "根据您的位置信息为您推荐附近的技能场所", "位置权限使用说明");

            }
            msgdialog.show();
            RxPermissions rxPermissions = new RxPermissions(this);//请求权限
            // requestEachCombined emits a single result for all three permissions: granted only if
            // every one is granted, and the rationale flag set if any denied one can still be
            // asked again. Full grant starts location. A plain denial shows a toast and stores the
            // "location_no_allowed" flag. A denial with never-ask-again sends the user to the app
            // settings.
            rxPermissions.requestEachCombined(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
                msgdialog.dismiss();
                if (permission.granted) {
                    initLocation();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    Toast.makeText(mActivity, "我们需要获取您的定位权限才能继续提供服务", Toast.LENGTH_SHORT).show();
                    SPUtils.saveBoolean("location_no_allowed", true);
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    Toast.makeText(mActivity, "缺少定位权限，将影响后续的使用，如想继续使用，请手动打开权限", Toast.LENGTH_SHORT).show();
                    DisplayUtils.gotoSetting(mActivity);
                }
            });

        });
        // Location starts when either coarse or fine permission is held, so a coarse-only grant is
        // enough.
        if (ActivityCompat.checkSelfPermission(App.getAppContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(App.getAppContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        }

    }

    /**
     * Registers a listener for location updates at admin-area precision, without GPS, with indoor
     * mode on and an interval of 60 * 60 * 1000 = 3,600,000 ms (one hour). A successful fix is
     * written into App.locationCache in place and posted on the RxBus, which is how action and
     * getNearCategory get it. Fixes with any error code are dropped, and exceptions while setting
     * up the request are only printed.
     */
    private void initLocation() {

        TencentLocationListener listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (i == TencentLocation.ERROR_OK) {
                    // The address is city, district and place name concatenated with no separator;
                    // the same shared cache object is changed in place and then posted.
                    App.locationCache.setAddress(tencentLocation.getCity() + tencentLocation.getDistrict() + tencentLocation.getName());//定位描述
                    App.locationCache.setCity(tencentLocation.getCity());
                    App.locationCache.setLongitude(tencentLocation.getLongitude());//经度
                    App.locationCache.setLatitude(tencentLocation.getLatitude());//纬度
                    RxBus.getIntanceBus().post(App.locationCache);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        try {
            TencentLocationManager lm = TencentLocationManager.getInstance(mActivity);
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
            request.setAllowGPS(false);
            request.setIndoorLocationMode(true);
            request.setInterval(60 * 60 * 1000);
            if (lm != null)
                lm.requestLocationUpdates(request, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads one page of skills near the cached location. The previous request with the same tag is
     * cancelled first, so a quick second call replaces the first. REQUEST_FAILED_READ_CACHE falls
     * back to the last stored response under the key url + "Home" when the network call fails.
     * Page 1 replaces the list and later pages append to it. An empty first page hides the whole
     * nearby section.
     */
    private void getNearCategory(int page, int pageSize) {

        // Nothing can be sent until a location exists; action calls this again once a fix is
        // posted.
        if (App.locationCache == null) return;
        String url = "https://api.server.example/hrjy-api/skillsNew/skillsListOrderByDis";
        OkGo.getInstance().cancelTag(url);
        JsonObject jsonObject = new JsonObject();
        // A latitude of exactly 0 is taken to mean no coordinates, and the city name is sent
        // instead with every dash removed, so "X-Y" becomes "XY".
        if (App.locationCache.getLatitude() != 0) {
            jsonObject.addProperty("lat", App.locationCache.getLatitude());
            jsonObject.addProperty("lon", App.locationCache.getLongitude());
        } else {
            String location = App.locationCache.getCity();
            if (location.contains("-")) {
                jsonObject.addProperty("cityName", location.replace("-", ""));
            } else {
                jsonObject.addProperty("cityName", location);
            }
        }
        jsonObject.addProperty("category", 0);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("pageNum", page);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        OkGo.<String>post(url).upRequestBody(requestBody).tag(url).cacheKey(url + "Home").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(
                new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> result1 = new Gson().fromJson(response.body(), type1);
                        // The body is first read with an untyped data field; a Boolean there means
                        // no usable list, and it is handled like an error, which hides the
                        // section.
                        if (result1.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // ButterKnife unbind sets view fields to null, so a response arriving
                        // after onDestroyView stops here.
                        if (slHomeFragment == null) {
                            return;
                        }
                        if (!isDetached()) {
                            llHome.hide();
                        }
                        // Ends the load-more spinner for every parsed response, success or not.
                        slHomeFragment.loadMoreComplete();
                        Type type = new TypeToken<BaseBean<NearSearchBean>>() {
                        }.getType();
                        result = new Gson().fromJson(response.body(), type);
                        if (result.getCode().equals("200")) {
                            // Recorded before the list is checked, so an empty later page still
                            // advances the page counter.
                            lastPage = page;
//                        初始化列表
                            if (result.getData().getList().size() == 0) {
                                if (page == 1) {
                                    clHomeNear.setVisibility(View.GONE);
                                } else {
                                    slHomeFragment.refreshComplete();
                                }
                            } else {
                                clHomeNear.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    homeNearAdapter.setNewInstance(result.getData().getList());
                                } else {
                                    homeNearAdapter.addData(result.getData().getList());
                                }
                            }
                        } else {
                            onError(response);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isDetached()) {
                            llHome.hide();
                            slHomeFragment.loadMoreComplete();
                            clHomeNear.setVisibility(View.GONE);
                        }

                    }
                }
        );
    }

    /*
     * 请求消息的通知数量
     * */
    private void getMsgCount() {


        // Runs only for a logged-in user. The type 0 count is always requested, type 1 only when
        // the user type contains "2", and the chat count after both. All three add into the same
        // badge, so it ends at their sum capped at 99, provided it was hidden beforehand.
        UserBean userInfo = SPUtils.getUserInfo();
        if (userInfo != null) {
//            请求消息的数量
            String userType = userInfo.getUserType();
            if (userType.contains("2")) {


                getNum(1);

            }
            getNum(0);
//            聊天信息
            getChatCount();


        }
    }

    /**
     * Each type has its own tag, so type 0 and type 1 can run side by side while a repeat of the
     * same type cancels the earlier one. A zero count leaves the badge untouched. Example: badge
     * hidden and the server returns 120, so it shows 99. Badge showing 5 and the server returns 3,
     * so it shows 8. Badge showing 40 and the server returns 70, so it shows 99.
     */
    private void getNum(int type) {
        String url = "https://api.server.example/hrjy-api/message/messageCount/" + type;
        OkGo.getInstance().cancelTag(url);
        OkGo.<String>get(url).tag(url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type1 = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                try {

                    BaseBean<Integer> result1 = new Gson().fromJson(response.body(), type1);
                    if (type == 0) {

                        // The Integer is unboxed here, so a missing data field throws, lands in
                        // the empty catch and leaves the badge unchanged; a badge text that is not
                        // a number does the same.
                        if (result1.getData() != 0) {
                            int num = 0;
                            if (numMsg.getVisibility() == View.GONE) {
                                numMsg.setVisibility(View.VISIBLE);
                                num = result1.getData() > 99 ? 99 : result1.getData();
                            } else {
                                int result2 = 0;
                                if (!TextUtils.isEmpty(numMsg.getText().toString())) {
                                    result2 = Integer.parseInt(numMsg.getText().toString());
                                }
                                num = Math.min(result2 + result1.getData(), 99);
                            }

                            numMsg.setText(String.valueOf(num));
                        }
                    } else if (type == 1) {
                        if (result1.getData() != 0) {
                            int num = 0;
                            if (numMsg.getVisibility() == View.GONE) {
                                numMsg.setVisibility(View.VISIBLE);
                                num = result1.getData() > 99 ? 99 : result1.getData();
                            } else {
                                int result2 = 0;
                                if (!TextUtils.isEmpty(numMsg.getText().toString())) {
                                    result2 = Integer.parseInt(numMsg.getText().toString());
                                }
                                num = Math.min(result2 + result1.getData(), 99);
                            }
                            numMsg.setText(String.valueOf(num));


                        }
                    }
                } catch (Exception e) {
                }


            }
        });
    }

    /**
     * Same badge merge as getNum. The tag is prefixed with the class name, and onDestroyView
     * cancels that exact string.
     */
    private void getChatCount() {
        String url = "https://api.server.example/hrjy-api/conversation/getConversationNum";
        OkGo.getInstance().cancelTag(getClass().toString() + url);
        OkGo.<String>get(url).tag(getClass().toString() + url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type1 = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                try {

                    BaseBean<Integer> result1 = new Gson().fromJson(response.body(), type1);
                    if (result1.getData() != 0) {
                        int num = 0;
                        if (numMsg.getVisibility() == View.GONE) {
                            numMsg.setVisibility(View.VISIBLE);
                            num = result1.getData() > 99 ? 99 : result1.getData();
                        } else {
                            int result2 = 0;
                            if (!TextUtils.isEmpty(numMsg.getText().toString())) {
                                result2 = Integer.parseInt(numMsg.getText().toString());
                            }
                            num = Math.min(result2 + result1.getData(), 99);
                        }

                        numMsg.setText(String.valueOf(num));
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Builds the banner carousel. No earlier banner request is cancelled before this one. Boolean
     * data leaves the banner as it was, and an empty list hides it. Otherwise it auto-plays and
     * loops every 4000 ms with 8dp rounded corners and a 6dp slider indicator, and create() builds
     * one page per BannerBean through HomeAdapter.
     */
    private void getBanner() {
        String url = "https://api.server.example/hrjy-api/index/getScrollBanner/2";
        OkGo.<String>get(url).tag(url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type2 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> result2 = new Gson().fromJson(response.body(), type2);
                if (result2.getData() instanceof Boolean) {
                    return;
                }
                Type type1 = new TypeToken<BaseBean<List<BannerBean>>>() {
                }.getType();
                BaseBean<List<BannerBean>> result1 = new Gson().fromJson(response.body(), type1);
                // Stops if the fragment has been detached while the request was running.
                if (isDetached()) {
                    return;
                }
                if (result1.getData().size() == 0) {
                    vpBanner.setVisibility(View.GONE);
                } else {
                    vpBanner.setVisibility(View.VISIBLE);

                    //                    初始化banner

                    vpBanner.setAutoPlay(true)
                            .setRoundCorner(DisplayUtils.dp2px(mActivity, 8))
                            .setIndicatorStyle(4)
                            .setIndicatorSlideMode(2)
                            .setIndicatorSliderColor(Color.parseColor("#FFFFFFFF"), mActivity.getColor(R.color.accent_red_color))
                            .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                            .setInterval(4000)
                            .setIndicatorSliderWidth(DisplayUtils.dp2px(mActivity, 6))
                            .setIndicatorHeight(DisplayUtils.dp2px(mActivity, 6))
                            .setIndicatorMargin(0, 0, DisplayUtils.dp2px(mActivity, 8), DisplayUtils.dp2px(mActivity, 5)).setCanLoop(true).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                @Override
                                public void onPageClick(View clickedView, int position) {
                                    // isInner 0 opens web pages. With inner data of type 4 the
                                    // page needs a logged-in user and gets the token appended;
                                    // with JSON-null inner data any URL containing "http" opens as
                                    // is. isInner 1 routes inside the app by inner type: 2 opens a
                                    // store, 1 opens a skill, 3 opens coupons. Other combinations
                                    // do nothing.
                                    BannerBean bean = result1.getData().get(position);
                                    if (bean.getIsInner() == 0) {
                                        JsonElement innerData = bean.getInnerDataJson();
                                        if (!innerData.isJsonNull()) {
                                            JsonObject jsonObject = (JsonObject) innerData;
                                            if(jsonObject.has("type") && jsonObject.get("type").getAsInt() == 4){
                                                // Type-4 banners need a login because the user's
                                                // token is put into the URL; without a saved user
                                                // the login screen opens instead.
                                                if (SPUtils.getUserInfo() == null) {
                                                    toActivity(LoginActivity.class);
                                                    return;
                                                }
                                                BannerBean bean1 = result1.getData().get(position);
                                                Bundle bundle = new Bundle();
                                                // The token is added before any "#" fragment, using
                                                // "&" when the URL already has a query. Example:
                                                // "page?a=1#/x" becomes "page?a=1&token=T#/x", and
                                                // "page" becomes "page?token=T".
                                                String separator = "?";
                                                int indexOf = bean1.getUrl().indexOf("#");
                                                if (bean1.getUrl().contains("?")) {
                                                    separator = "&";
                                                }
                                                if (indexOf != -1) {
                                                    bundle.putString("url", bean1.getUrl().substring(0, indexOf) + separator + "token=" + SPUtils.getUserInfo().getToken() + bean1.getUrl().substring(indexOf));
                                                } else {
                                                    bundle.putString("url", bean1.getUrl() + separator + "token=" + SPUtils.getUserInfo().getToken());
                                                }
                                                bundle.putString("name", result1.getData().get(position).getName());
                                                bundle.putString("subTitle", result1.getData().get(position).getSubTitle());
                                                bundle.putInt("isShare", result1.getData().get(position).getIsShare());
                                                bundle.putString("shareId", result1.getData().get(position).getShareId());
                                                bundle.putInt("type", 2);
                                                toActivity(WebActivity.class, bundle);
                                            }
                                        } else {
                                            if (result1.getData().get(position).getUrl().contains("http")) {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", 2);
                                                bundle.putString("url", result1.getData().get(position).getUrl());
                                                bundle.putString("name", result1.getData().get(position).getName());
                                                bundle.putString("subTitle", result1.getData().get(position).getSubTitle());
                                                bundle.putInt("isShare", result1.getData().get(position).getIsShare());
                                                bundle.putString("shareId", result1.getData().get(position).getShareId());
                                                toActivity(WebActivity.class, bundle);
                                            }
                                        }

                                    } else if (bean.getIsInner() == 1) {
                                        JsonElement innerData = bean.getInnerDataJson();
                                        // In-app banners need inner data to know where to go; JSON
                                        // null means the tap is ignored.
                                        if (innerData.isJsonNull()) return;
                                        JsonObject jsonObject = (JsonObject) innerData;
                                        if (jsonObject.has("type") && jsonObject.get("type").getAsInt() == 2) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("id", jsonObject.get("id").getAsInt());
                                            toActivity(StoreDetailActivityNew.class, bundle);
                                        } else if (jsonObject.has("type") && jsonObject.get("type").getAsInt() == 1) {
                                            int skillId = jsonObject.get("id").getAsInt();
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("id", skillId);
                                            // A negative id opens the camp list instead of a
                                            // single skill detail; the same id is passed either
                                            // way.
                                            if (skillId<0){
                                                toActivity(CampListActivity.class,bundle);
                                            }else {
                                                toActivity(SkillDetailActivityNew.class, bundle);
                                            }

                                        } else if (jsonObject.has("type") && jsonObject.get("type").getAsInt() == 3) {
                                            toActivity(MyCouponActivity.class,true);

                                        }

                                    }
                                }
                            }

                            ).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageSelected(int position) {

                                }
                            })

                            .setAdapter(new HomeAdapter())
                            .create(result1.getData());

                }
            }
        });
    }

    /**
     * Builds the feed list. FIRST_CACHE_THEN_REQUEST can deliver a cached body and then the
     * network body, so this callback may run twice, each time building a fresh adapter. A non-200
     * code or an empty list goes to the callback's onError, which is not overridden here.
     */
    private void getHomeFeed() {
        String url = "https://api.server.example/hrjy-api/index/getFeed";
        OkGo.getInstance().cancelTag(url);
        OkGo.<String>get(url).cacheKey(url).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).tag(url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // mRootView being null means there is no view to fill, so the response is dropped.
                if (mRootView == null) {
                    return;
                }
                Type type2 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> result2 = new Gson().fromJson(response.body(), type2);
                if (result2.getData() instanceof Boolean) {
                    return;
                }
                Type type1 = new TypeToken<BaseBean<List<HomeFeedBean>>>() {
                }.getType();
                BaseBean<List<HomeFeedBean>> result1 = new Gson().fromJson(response.body(), type1);
                if (result1.getCode().equals("200") && result1.getData().size() != 0) {
                    // Groups whose list is JSON null are removed before the adapter sees them.
                    Iterator<HomeFeedBean> iterator = result1.getData().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getList().isJsonNull()) {
                            iterator.remove();
                        }
                    }
                    homeFeedAdapter = new HomeFeedAdapter(result1.getData());
                    rvElite.setLayoutManager(new LinearLayoutManager(mActivity));
                    rvElite.setAdapter(homeFeedAdapter);


                    // Adds the spacing only once, even though this callback can run several times.
                    if (rvElite.getItemDecorationCount() == 0) {
                        rvElite.addItemDecoration(new UniversalItemDecoration(0, 0) {
                            @Override
                            public Decoration getItemOffsets(int position) {
                                // A 10dp transparent gap above every item except the first.
                                if (position != 0) {
                                    ColorDecoration decoration = new ColorDecoration();
                                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                                    decoration.decorationColor = Color.TRANSPARENT;
                                    return decoration;
                                } else
                                    return null;
                            }
                        });
                    }
                    homeFeedAdapter.addChildClickViewIds(R.id.rl_item_more);
                    homeFeedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        if (view.getId() == R.id.rl_item_more) {
                            HomeFeedBean item = homeFeedAdapter.getItem(position);
                            // The "more" button opens one of two list screens depending on the
                            // group's type, passing its title; other types do nothing.
                            if (item.getType() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", item.getTitle());
                                toActivity(EliteActivity.class, bundle);
                            } else if (item.getType() == 2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("title", item.getTitle());
                                toActivity(JiangXinActivity.class, bundle);
                            }
                        }
                    });

                } else {
                    onError(response);
                }
            }
        });
    }

    private CategoryDetailAdapter categoryDetailAdapter;

    /**
     * Builds the category pager and its tab strip. The list always starts with a fixed entry of id
     * 0 and type 2. When the code is "200" and data is non-null, addBean is the same list object
     * as result.getData(), so the inserted entry also appears in the navigator's count and titles.
     * FIRST_CACHE_THEN_REQUEST can run this twice, rebuilding everything each time.
     */
    private void getCategoryList() {
        String url = "https://api.server.example/hrjy-api/index/getCategoryList";
        OkGo.getInstance().cancelTag(url);
        OkGo.<String>get(url).cacheKey(url).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).tag(url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                if (mRootView == null) {
                    return;
                }
                if (isDetached()) {
                    return;
                }
                Type type2 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> result2 = new Gson().fromJson(response.body(), type2);
                if (result2.getData() instanceof Boolean) {
                    return;
                }
                Type type = new TypeToken<BaseBean<List<HomeCategoryBean>>>() {
                }.getType();
                BaseBean<List<HomeCategoryBean>> result = new Gson().fromJson(response.body(), type);
                HomeCategoryBean bean = new HomeCategoryBean();
                bean.setId(0);
                bean.setName("精选");
                bean.setType(2);
                List<HomeCategoryBean> addBean = null;
                if (result.getCode().equals("200")) {
                    if (result.getData() != null) {
                        addBean = result.getData();
                    } else {
                        addBean = new ArrayList<>();
                    }
                    addBean.add(0, bean);
                } else {
                    addBean = new ArrayList<>();
                    addBean.add(bean);

                }
                // The size includes the fixed first entry. Example: 3 server categories give 4
                // entries, so the arrow is hidden; 4 give 5, so it shows.
                if (addBean.size() <= 4) {
                    ivHomeNext.setVisibility(View.GONE);
                } else {
                    ivHomeNext.setVisibility(View.VISIBLE);
                }
                vpAdapter = new HomeCategoryVpAdapter(mActivity, addBean, vpCategory);
                // Keeps every category page in memory, so switching tabs never rebuilds a page.
                vpCategory.setOffscreenPageLimit(vpAdapter.getCount());
                vpCategory.setAdapter(vpAdapter);
                commonNavigator = new CommonNavigator(mActivity);
                commonNavigator.setOverScrollMode(View.OVER_SCROLL_NEVER);
                // Adjust mode spreads the tabs across the full width; it is used for up to four
                // entries, the same limit that hides the arrow.
                commonNavigator.setAdjustMode(result.getData() == null || result.getData().size() <= 4);

                //                取消越界回弹效果
                commonNavigator.getRootView().setOverScrollMode(View.OVER_SCROLL_NEVER);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {

                        // Zero tabs when the server sent no data, even though the pager still
                        // holds the fixed entry.
                        return result.getData() == null ? 0 : result.getData().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int i) {
                        SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF333333"));
                        colorTransitionPagerTitleView.setSelectedColor(mActivity.getColor(R.color.accent_red_color));
                        colorTransitionPagerTitleView.setText(result.getData().get(i).getName());
                        colorTransitionPagerTitleView.setTextSize(16);
                        // A tab tap jumps straight to its page with no slide animation.
                        colorTransitionPagerTitleView.setOnClickListener(v -> vpCategory.setCurrentItem(i, false));
                        return colorTransitionPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setColors(mActivity.getColor(R.color.accent_red_color));
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//指示线使用固定宽度
                        indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
                        indicator.setLineHeight(DisplayUtils.dp2px(context, 3));
                        return indicator;
                    }
                });

                magicIndicator.setNavigator(commonNavigator);
                LinearLayout titleContainer = commonNavigator.getTitleContainer();
                // Links the indicator to the pager so the tab line follows swipes and page
                // changes.
                ViewPagerHelper.bind(magicIndicator, vpCategory);
            }

            //                请求失败时显示错误页
            @Override
            public void onError(Response<String> response) {
                // A failed category request shows the error page, whose retry listener reruns
                // initData.
                super.onError(response);
                if (!isDetached()) {
                    llHome.showError(null);
                }

            }
        });
    }

    /**
     * Fetches the general coupon; Boolean data means nothing to show. On code "200" the popup is
     * shown 1000 ms later, posted on a view so it runs on the main thread.
     */
    private void getCoupon() {
        String url = "https://api.server.example/hrjy-api/index/getCurrencyCoupon";
        OkGo.getInstance().cancelTag(url);
        OkGo.<String>get(url).tag(url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type2 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> result2 = new Gson().fromJson(response.body(), type2);
                if (result2.getData() instanceof Boolean) {
                    return;
                }
                Type type1 = new TypeToken<BaseBean<HomeCouponBean>>() {
                }.getType();
                BaseBean<HomeCouponBean> result1 = new Gson().fromJson(response.body(), type1);
                if (result1.getCode().equals("200")) {
                    rvHomeNear.postDelayed(() -> {
                        showHomeCouponIcon(result1);
                    }, 1000);
                }
            }
        });

    }

    /**
     * Shows nothing unless there is at least one coupon and the host activity is not finishing.
     * Each call makes a new popup at the top of this fragment's view and keeps only the newest in
     * homeCouponPop, which is the one onDestroyView dismisses.
     */
    private void showHomeCouponIcon(BaseBean<HomeCouponBean> result1) {
        if (result1 == null) return;
        if (result1.getData() == null) return;
        if (result1.getData().getCouponList() == null) return;
        if (result1.getData().getCouponList().size() == 0) return;
        if (mainActivity.isFinishing()) return;
        homeCouponPop = new HomeCouponPop(mainActivity, result1.getData());
        homeCouponPop.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the view the base class created; they stay bound until
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onDestroyView() {
        // Unbinds the views, ends the bus subscriptions, closes the coupon popup and the
        // permission dialog, and cancels four request tags. The feed and category requests are not
        // cancelled here; their callbacks check mRootView on arrival instead.
        unbinder.unbind();
        rxBus.unSubscribe(this);
        if (homeCouponPop != null && homeCouponPop.isShowing()) {
            homeCouponPop.dismiss();
        }
        OkGo.getInstance().cancelTag("https://api.server.example/hrjy-api/skillsNew/skillsListOrderByDis");
        OkGo.getInstance().cancelTag("https://api.server.example/hrjy-api/index/getScrollBanner/2");
        OkGo.getInstance().cancelTag("https://api.server.example/hrjy-api/index/getCurrencyCoupon");
        OkGo.getInstance().cancelTag(getClass().toString() + "https://api.server.example/hrjy-api/conversation/getConversationNum");
        if (msgdialog != null && msgdialog.isShowing()) {
            msgdialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Logs the new screen width and height in dp.
        Log.e("zp", newConfig.screenWidthDp + "宽度");
        Log.e("zp", newConfig.screenHeightDp + "高度");

    }

    /**
     * Banner page adapter: each page uses item_banner, and Glide loads the bean's image
     * center-cropped into it, showing the same dark placeholder while loading and on error.
     */
    public class HomeAdapter extends BaseBannerAdapter<BannerBean> {

        @Override
        protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {

//            在这里将ViewHolder进行绑定
            Glide.with(holder.itemView)
                    .load(data.getImage())
                    .placeholder(R.mipmap.dark_default)
                    .error(R.mipmap.dark_default)
                    .centerCrop()
                    .into((ImageView) holder.itemView.findViewById(R.id.iv_item_banner));

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the badge is hidden and all counts are
        // fetched anew, so the shown number is rebuilt from zero rather than added to.
        if(!hidden){
            numMsg.setVisibility(View.GONE);
            getMsgCount();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the badge when the fragment stops, so the next count request replaces the number
        // instead of adding to it.
        numMsg.setVisibility(View.GONE);
    }
}
