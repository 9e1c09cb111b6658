/*
 * Shows nearby skill listings and stores as markers around the user's position, with a swipeable
 * card banner and a pull-up list that show the same markers. onCreateView builds the view once.
 * initData then sets up the map, asks for location permission or honours an earlier refusal, and
 * starts periodic location updates. Each successful fix is written into the app-wide location
 * cache and posted on RxBus, and the bus subscriber redraws the user marker, moves the camera and
 * calls getNearData. getNearData posts the coordinates, replaces the result markers and hands the
 * shared markers list to both the banner and the list, so positions in all three line up. Each
 * result marker's snippet holds JSON with a type (1 for skills, anything else for other stores)
 * and the raw item, which cards, clicks and highlighting parse back.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.bean.NearSearchBean2;
import com.selvinix.witowitproject.bean.OtherSkillBean;
import com.selvinix.witowitproject.ui.activity.ConversationActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.OtherSkillDetailActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.NearSearchListAdapter;
import com.selvinix.witowitproject.ui.dialog.MsgPop;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fragment whose view, bus subscription and location updates live from onCreateView to
 * onDestroyView, which tears all of them down again.
 */
public class HomeMapFragment extends Fragment {

    /**
     * Host activity, cast in onCreate and used as context for adapters, dialogs, the location
     * manager and intents; a host that is not an AppCompatActivity makes the cast throw
     * ClassCastException.
     */
    public AppCompatActivity mActivity;

    View line;
    private View mRootView;

    /**
     * Map handle read from the child SupportMapFragment; marker-adding code checks it for null,
     * and onDestroyView sets it back to null.
     */
    TencentMap aMap = null;
    /**
     * Marker for the user's own position; every redraw removes the old one first, so at most one
     * is on the map.
     */
    Marker locationMaker;
    /**
     * Result marker currently drawn enlarged by floatMaker; it gets its small icon back when
     * another marker takes its place.
     */
    private Marker accentMaker;
    /**
     * Permission explanation dialog, created lazily once and reused; it is dismissed when the
     * permission answer arrives or the view is destroyed.
     */
    private MsgPop msgdialog = null;

    private BannerViewPager bannerFind;
    private ConstraintLayout chou_ti_id;
    private RxBus rxBus;
    private NearSearchListAdapter nearSearchListAdapter;
    private ImageView ivGetMoreLocation;
    private LocationSource.OnLocationChangedListener locationChangedListener;

    private View bottomSheet;
    private BottomSheetBehavior<View> behavior;
    /**
     * Result markers in drawing order: skill markers first, then other stores. The same list is
     * given to the banner and the list adapter, so a banner page, a list row and an index here all
     * name the same marker.
     */
    private List<Marker> markers = new ArrayList<>();
    private SupportMapFragment supportMapFragment;
    ImageView iv;
    SupportMapFragment map;
    /**
     * Kept so it can be unregistered before re-requesting a fix and when the view is destroyed.
     */
    private TencentLocationListener mapListener;

    /**
     * Button that asks for a fresh location fix on demand.
     */
    NiceImageView ivGetNowLocation;

    /**
     * Assigned only in initLocation, after mapListener, so a non-null value means the listener
     * exists as well.
     */
    TencentLocationManager mLocationClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only when no root view is cached; onDestroyView clears it, so everything
        // below runs again for each new view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_map, container, false);
            ivGetNowLocation = mRootView.findViewById(R.id.iv_get_now_location);
            // Privacy consent is passed to the map SDK before the map instance is read from the
            // child fragment.
            TencentMapInitializer.setAgreePrivacy(true);
            FragmentManager fragment = getChildFragmentManager();
            // The map lives in a SupportMapFragment declared in the layout, so it is found through
            // the child fragment manager rather than created here.
            map = (SupportMapFragment) fragment.findFragmentById(R.id.map);
            aMap = map.getMap();
            line = mRootView.findViewById(R.id.line);
            iv = mRootView.findViewById(R.id.iv);
            ivGetMoreLocation = mRootView.findViewById(R.id.iv_get_more_location);
            bannerFind = mRootView.findViewById(R.id.banner_find);
            map.onStart();

            aMap = map.getMap();

            //抽屉
            chou_ti_id = mRootView.findViewById(R.id.chou_ti_id);
            ViewGroup.LayoutParams layoutParams = chou_ti_id.getLayoutParams();
            // Fixes the drawer content at 80 percent of the screen height; a 2400 px tall screen
            // gives 1920 px.
            layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
            chou_ti_id.setLayoutParams(layoutParams);


            // bottomSheet 布局和控制
            bottomSheet = mRootView.findViewById(R.id.bottom_sheet);
            // The drawer starts hidden, is fully opened by the more-locations button, and is
            // collapsed by map touches outside it.
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.d("BottomSheetDemo", "slideOffset:" + slideOffset);
                }
            });

            // 初始状态为隐藏状态
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            //抽屉列表
            RecyclerView recyclerView = mRootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            nearSearchListAdapter = new NearSearchListAdapter(R.layout.item_map_list);
            recyclerView.setAdapter(nearSearchListAdapter);
            // Gives every row a 1 dp translucent black divider below it.
            recyclerView.addItemDecoration(new UniversalItemDecoration(0,0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = DisplayUtils.dp2px(getContext(), 1);
                    decoration.decorationColor = Color.parseColor("#0F000000");
                    return decoration;
                }
            });
            // Adds 100 dp of blank space after the last row.
            View footView = new View(mActivity);
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(mActivity,100));
            footView.setLayoutParams(layoutParams1);
            nearSearchListAdapter.addFooterView(footView);
            // Rows are markers, so the snippet JSON picks the target: type 1 opens skill detail
            // with the data's integer id, any other type passes the whole data as a serializable
            // OtherSkillBean.
            nearSearchListAdapter.setOnItemClickListener((adapter, view, position) -> {
                String id = nearSearchListAdapter.getItem(position).getSnippet();
                JsonObject jsonObject = new Gson().fromJson(id,JsonObject.class);
                int type = jsonObject.get("type").getAsInt();
                if (type == 1){
                    int skillId = jsonObject.get("data").getAsJsonObject().get("id").getAsInt();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", skillId);
                    toActivity(SkillDetailActivityNew.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",new Gson().fromJson(jsonObject.get("data"), OtherSkillBean.class));
                    toActivity(OtherSkillDetailActivity.class, bundle);
                }

            });

            ivGetMoreLocation.setOnClickListener(v -> {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            });

            //地图触摸监听
            map.getView().setOnTouchListener((v, event) -> {
                //触摸点在抽屉之外且抽屉已展开时，将抽屉折叠
                if (isShouldHideKeyBord(bottomSheet, event) && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                return false;
            });

            //订阅定位更新
            rxBus = RxBus.getIntanceBus();
            Disposable disposable = rxBus.doSubscribe(LocationCache.class, action,
                    throwable -> Log.e("NewsMainPresenter", throwable.toString()));
            rxBus.addSubscription(this, disposable);

            // ViewPager2 holds its pages in an inner RecyclerView as first child; turning off its
            // overscroll removes the edge glow on the banner.
            ViewPager2 viewPager2 = bannerFind.getRootView().findViewById(R.id.vp_main);
            if (viewPager2.getChildAt(0) instanceof RecyclerView) {
                ((RecyclerView) viewPager2.getChildAt(0)).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            }
        }

        return mRootView;
    }

    /**
     * Returns true when the touch point lies outside v's rectangle in window coordinates, and
     * false when inside or when v is null. The checks are strict, so a point exactly on an edge
     * counts as outside. Example: v at left 0, top 1200, 1080 by 800 px; a touch at y 900 is above
     * top, so the result is true.
     */
    public boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        //触摸点的水平x最小位置要大于左侧position
        //触摸点的水平x最大位置要小于右侧position
        //触摸点的垂直y最小位置要大于顶部position
        //触摸点的垂直y最大位置要小于底部position
        boolean insideStatus = true; // 点击区域的标志位
        if (v != null) {
            // 获取当前控件在窗口中的位置
            int[] position = {0, 0};
            v.getLocationInWindow(position);
            int left = position[0];
            int top = position[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                insideStatus = true;
            } else {
                insideStatus = false;
            }
        }
        return !insideStatus;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Must run after onCreateView, which sets aMap and ivGetNowLocation. The saved
     * location_no_allowed flag, written after a refusal, decides whether the permission prompt is
     * shown again.
     */
    protected void initData() {
        initMap();

        ivGetNowLocation.setOnClickListener(v -> {
            // Only acts once initLocation has run, since that sets mLocationClient and
            // mapListener; the request repeats initLocation's settings except the one-hour
            // interval.
            if(mLocationClient != null){
                mLocationClient.removeUpdates(mapListener); // 先移除旧的监听器, 以避免重复注册

                // 创建定位请求对象
                TencentLocationRequest mRequest = TencentLocationRequest.create();
                mRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA); // REQUEST_LEVEL_ADMIN_AREA-级别，得到结果包含地址描述
                mRequest.setAllowGPS(false); // 不使用GPS
                mRequest.setIndoorLocationMode(true); // 开启室内定位

                mLocationClient
                        .requestLocationUpdates( // 注册位置监听器
                                mRequest, // 调用参数
                                mapListener); // 位置监听器实例
            }

        });

        // After an earlier refusal the prompt is skipped. With neither location permission
        // granted, results load around the cached position without tracking; with either one
        // granted, tracking starts as normal.
        if (SPUtils.getBoolean("location_no_allowed", false)) {
            if (ActivityCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mActivity, "我们需要获取您的定位权限才能继续提供服务", Toast.LENGTH_SHORT).show();
                getNearData(App.locationCache.getLatitude(), App.locationCache.getLongitude());
            } else {
                initLocation();
                // A latitude of 0 is treated as no cached position: nothing is drawn now, and the
                // search waits for the first fix posted through RxBus.
                if (App.locationCache.getLatitude() != 0) {
                    LatLng place = new LatLng(App.locationCache.getLatitude(), App.locationCache.getLongitude());
                    if (aMap == null) {
                        return;
                    }
                    // 地图移动
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place, 14);//地图跳转到指定位置
                    aMap.animateCamera(cameraUpdate);

                    //标记移动
                    if (locationMaker!=null){
                        locationMaker.remove();
                        locationMaker = null;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(place.latitude, place.longitude));
                    markerOptions.draggable(false);//设置Marker不可拖动
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_mid));
                    if (aMap!=null){
                        locationMaker = aMap.addMarker(markerOptions);
                    }
                    //获取附近技能列表
                    getNearData(place.getLatitude(), place.getLongitude());
                }

            }
        } else {
            // The explanation stays on screen while the system prompt is shown.
            if (msgdialog == null){
                msgdialog = new MsgPop(mActivity,"根据您的位置信息为您展示附近的技能场所","位置权限使用说明");
            }
            msgdialog.show();
            // requestEachCombined emits one combined result for all three permissions: granted
            // only when all of them are granted, and the rationale flag set when a denied one may
            // still be asked for again.
            new RxPermissions(this).requestEachCombined(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
            ).subscribe(permission -> {
                        // Dismissed before the answer is handled, whichever branch follows.
                        msgdialog.dismiss();
                        if (permission.granted) {
                            // Same drawing steps as the granted branch above: camera, user marker,
                            // then search.
                            initLocation();
                            if (App.locationCache.getLatitude() != 0) {
                                LatLng place = new LatLng(App.locationCache.getLatitude(), App.locationCache.getLongitude());
                                if (aMap == null) {
                                    return;
                                }

                                // 地图移动
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place, 14);//地图跳转到指定位置
                                aMap.animateCamera(cameraUpdate);

                                //标记移动
                                if (locationMaker!=null){
                                    locationMaker.remove();
                                    locationMaker = null;
                                }
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(place.latitude, place.longitude));
                                markerOptions.draggable(false);//设置Marker不可拖动
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_mid));
                                if (aMap!=null){
                                    locationMaker = aMap.addMarker(markerOptions);
                                }
                                //获取附近技能列表
                                getNearData(place.getLatitude(), place.getLongitude());
                            }

                        } else if (permission.shouldShowRequestPermissionRationale){
                            Toast.makeText(mActivity, "缺少定位权限，将影响后续的使用，如想继续使用，请手动打开权限", Toast.LENGTH_SHORT).show();
                            SPUtils.saveBoolean("location_no_allowed", true);
                            getNearData(App.locationCache.getLatitude(),App.locationCache.getLongitude());
                        } else {
                            Toast.makeText(mActivity, "缺少定位权限，将影响后续的使用，如想继续使用，请手动打开权限", Toast.LENGTH_SHORT).show();
                            SPUtils.saveBoolean("location_no_allowed", true);
                            getNearData(App.locationCache.getLatitude(),App.locationCache.getLongitude());
                        }
                    }
            );
        }
    }


    /**
     * Runs on every LocationCache post, including those sent by mapListener. It searches first,
     * then replaces the user marker and animates the camera to zoom 14 on the cached point; the
     * cache object passed in is not read, only App.locationCache.
     */
    private Consumer action = (Consumer<LocationCache>) cache -> {
        //刷新地图
        if (App.locationCache != null){
            getNearData(App.locationCache.getLatitude(),App.locationCache.getLongitude());

            LatLng place = new LatLng(App.locationCache.getLatitude(), App.locationCache.getLongitude());
            if (locationMaker != null){
                locationMaker.remove();
                locationMaker = null;
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(place.latitude, place.longitude));
            markerOptions.draggable(false);//设置Marker不可拖动
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_mid));
            if (aMap != null){
                locationMaker = aMap.addMarker(markerOptions);
            }
            // 地图移动
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place, 14);//地图跳转到指定位置
            aMap.animateCamera(cameraUpdate);
        }
    };

    /**
     * The listener is built before the manager is fetched, so mLocationClient is never set without
     * a listener to remove. Exceptions while starting updates are only printed, leaving
     * mLocationClient possibly set but no updates running.
     */
    private void initLocation() {
        //定位监听
        mapListener = new TencentLocationListener() {

            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // Only successful fixes are used; any other error code leaves the cache and the
                // map unchanged.
                if (i == TencentLocation.ERROR_OK) {
                    // The address is city, district and place name joined with no separator.
                    App.locationCache.setAddress(tencentLocation.getCity() + tencentLocation.getDistrict() + tencentLocation.getName());
                    App.locationCache.setCity(tencentLocation.getCity());
                    App.locationCache.setLongitude(tencentLocation.getLongitude());
                    App.locationCache.setLatitude(tencentLocation.getLatitude());
                    // This post triggers action, which searches and moves the camera; the user
                    // marker is also redrawn here, right after.
                    RxBus.getIntanceBus().post(App.locationCache);

                    LatLng place = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                    if (locationMaker!=null){
                        locationMaker.remove();
                        locationMaker = null;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(place.latitude, place.longitude));
                    markerOptions.draggable(false);//设置Marker不可拖动
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_mid));
                    if (aMap!=null){
                        locationMaker = aMap.addMarker(markerOptions);
                    }
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }

        };
        try {
            mLocationClient = TencentLocationManager.getInstance(mActivity);
            // 创建定位请求对象
            TencentLocationRequest mRequest = TencentLocationRequest.create();
            mRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA); // REQUEST_LEVEL_ADMIN_AREA-级别，得到结果包含地址描述
            mRequest.setAllowGPS(false); // 不使用GPS
            mRequest.setIndoorLocationMode(true); // 开启室内定位
            mRequest.setInterval(3600000);//一个小时
            mLocationClient.requestLocationUpdates(mRequest, mapListener); // 注册位置监听器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any earlier request with this class name tag is cancelled first, so a new position
     * supersedes a pending search. The body is a JSON object with lat and lon.
     */
    private void getNearData(Double latitude, double longitude) {
        OkGo.getInstance().cancelTag(getClass().getName());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", latitude);
        jsonObject.addProperty("lon", longitude);

        OkGo
                .<String>post("https://app.example/hrjy-api/skillsNew/skillsListOrderByDis2")
                .tag(getClass().getName())
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .tag(getClass())
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the banner and the more-locations button are hidden; markers
                        // already on the map stay.
                        bannerFind.setVisibility(View.GONE);
                        ivGetMoreLocation.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Gson gson = new Gson();

                        // The body is first read with untyped data: a Boolean there means no
                        // result set, which is handled like an error.
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean1 = gson.fromJson(response.body(), type1);
                        if (baseBean1.getData() instanceof Boolean){
                            onError(response);
                            return;
                        }

                        Type type = new TypeToken<BaseBean<NearSearchBean2>>() {
                        }.getType();
                        BaseBean<NearSearchBean2> baseBean = gson.fromJson(response.body(), type);

                        List<NearSearchBean2.ListBean> beanList = baseBean.getData().getSkills();
                        List<OtherSkillBean> otherSkills = baseBean.getData().getOtherSkills();

                        // Old result markers are removed from the map and the list is emptied in
                        // place, because the banner and the list adapter were handed this same
                        // list.
                        for (Marker marker : markers) {
                            marker.remove();
                        }
                        markers.clear();
                        // Visibility follows the combined count: 0 skills and 0 stores hides both;
                        // one or more of either shows them.
                        if (beanList.size() + otherSkills.size() == 0){
                            bannerFind.setVisibility(View.GONE);
                            ivGetMoreLocation.setVisibility(View.GONE);
                        } else {
                            bannerFind.setVisibility(View.VISIBLE);
                            ivGetMoreLocation.setVisibility(View.VISIBLE);
                        }
                        // Each skill becomes a marker titled with its name, snippet
                        // {type:1,data:bean} and the small skill icon. Markers are listed only
                        // when added to the map, so list indexes always match drawn markers.
                        for (NearSearchBean2.ListBean bean : beanList) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(bean.getLat(), bean.getLon()));
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("type", 1);
                            jsonObject.add("data",new Gson().toJsonTree(bean));
                            markerOptions.title(bean.getSkillsName()).snippet(jsonObject.toString());
                            markerOptions.draggable(false);//设置Marker不可拖动
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_position_small));
                            if (aMap!=null){
                                Marker addMarker = aMap.addMarker(markerOptions);
                                markers.add(addMarker);
                            }
                        }
                        // Other stores follow with type 2, the store name as title and the small
                        // blue icon, so their indexes come after all skills.
                        for (OtherSkillBean bean : otherSkills) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(bean.getLat(), bean.getLon()));
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("type", 2);
                            jsonObject.add("data",new Gson().toJsonTree(bean));
                            markerOptions.title(bean.getStoreName()).snippet(jsonObject.toString());
                            markerOptions.draggable(false);//设置Marker不可拖动
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.blue_small));
                            if (aMap!=null){
                                Marker addMarker = aMap.addMarker(markerOptions);
                                markers.add(addMarker);
                            }
                        }

                        // The banner is reconfigured and rebuilt from markers after each response:
                        // no looping, no autoplay, zero-size indicator and 15 dp of the
                        // neighbouring pages revealed on each side.
                        bannerFind.setRevealWidth(DisplayUtils.dp2px(mActivity, 15f), DisplayUtils.dp2px(mActivity, 15f))
                                .setIndicatorSlideMode(4) // 设置指示器滑动模式
                                .setPageMargin(DisplayUtils.dp2px(mActivity, 10))//  设置Item之间的距离
                                .setCanLoop(false)
                                .setIndicatorHeight(0)
                                .setIndicatorSliderWidth(0)
                                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                .setAutoPlay(false)
                                .setAdapter(new HomeMapBannerAdapter())
                                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                    @Override
                                    public void onPageSelected(int position) {
                                        super.onPageSelected(position);
                                        // The page index doubles as the markers index, so the
                                        // card's marker is highlighted on the map.
                                        floatMaker(markers.get(position));
                                    }
                                })
                                .create(markers);
                        // The list shows the same markers, in the same order as the banner.
                        nearSearchListAdapter.setNewInstance(markers);

                        if (aMap != null){
                            // A tapped marker is matched by id to find its index, and the banner
                            // moves there; its page callback then enlarges it. Taps on markers
                            // outside the list, such as the user marker, leave index at -1 and
                            // change nothing. Returning true consumes the tap.
                            aMap.setOnMarkerClickListener(arg0 -> {
                                int index = -1;
                                for (int i = 0; i < markers.size(); i++) {
                                    if (markers.get(i)
                                            .getId()
                                            .equals(arg0.getId())) {
                                        index = i;
                                        break;

                                    }
                                }
                                if(index!=-1) {
                                    bannerFind.setCurrentItem(index);
                                }
                                return true;
                            });
                        }
                    }
                });
    }

    /**
     * Binds one card per marker by parsing the snippet JSON back into a skill or store bean.
     */
    class HomeMapBannerAdapter extends BaseBannerAdapter<Marker> {

        @Override
        protected void bindData(BaseViewHolder<Marker> holder, Marker data, int position, int pageSize) {
            //关联门店或课程
            ImageView ivNearImg = holder.findViewById(R.id.iv_near_img);
            TextView tvNearName = holder.findViewById(R.id.tv_near_name);
            TextView tvItemType1 = holder.findViewById(R.id.tv_item_type_1);
            TextView tvItemType2 = holder.findViewById(R.id.tv_item_type_2);
            TextView tvNearDistance = holder.findViewById(R.id.tv_near_distance);
            //按钮
            RelativeLayout rlNearPhone = holder.findViewById(R.id.rl_near_phone);
            TextView tvNearGo = holder.findViewById(R.id.tv_near_go);
            ConstraintLayout clLocationBottom = holder.findViewById(R.id.cl_location_bottom);
            TextView tvNearAddress = holder.findViewById(R.id.tv_near_address);
            ImageView iv_chat = holder.findViewById(R.id.iv_chat);
            RelativeLayout rl_near_chat = holder.findViewById(R.id.rl_near_chat);
            // Pages are reused, so any pending image load is cancelled and the default image set
            // before new data is bound.
            Glide.with(holder.itemView).clear(ivNearImg);
            ivNearImg.setImageResource(R.mipmap.ic_store_default);
            //设置数据
            String snippet = data.getSnippet();
            JsonObject jsonObject = new Gson().fromJson(snippet,JsonObject.class);
            int type = jsonObject.get("type").getAsInt();

            if (type == 1){
                NearSearchBean2.ListBean bean = new Gson().fromJson(jsonObject.get("data"), NearSearchBean2.ListBean.class);
                rl_near_chat.setVisibility(View.VISIBLE);
                tvItemType1.setVisibility(View.VISIBLE);
                // The first skill image is loaded only when the list is non-empty; otherwise the
                // default image stays.
                if (bean.getAppSkillImgUrl().size() != 0) {
                    //异步加载图片
                    Glide.with(holder.itemView).asBitmap().load(bean.getAppSkillImgUrl().get(0))
                            .placeholder(R.mipmap.dark_default) //占位符
                            .error(R.mipmap.ic_store_default) //异常
                            .centerCrop()
                            .into(ivNearImg);
                }
                tvNearName.setText(bean.getSkillsName());
                tvItemType2.setText(bean.getTypeName());
                tvItemType2.postInvalidate();
                //设置距离
                DecimalFormat df = new DecimalFormat("#0.00");
                // getDistance is scaled by 1000, then shown in the larger unit with two decimals
                // above 1000, else in the smaller unit: 1.5 gives 1500, shown as 1.50; 0.35 gives
                // 350, shown as 350.00.
                Double distance = bean.getDistance() * 1000;
                tvNearDistance.setText("距你"+(distance > 1000 ? df.format(distance / 1000) + "千米": df.format(distance) + "米"));
                //设置地址
                StringBuilder address = new StringBuilder();
                // cityDetails is split on commas, repeated parts are dropped keeping first-seen
                // order, and the rest joined with no separator: "A,B,A" gives "AB". An empty or
                // null value leaves the address blank.
                if (!TextUtils.isEmpty(bean.getCityDetails())) {
                    String[] split = bean.getCityDetails().split(",");

                    ArrayList<String> newShiBieList = new ArrayList<>();
                    List<String> shibieList = Arrays.asList(split);
                    for (String name : shibieList) {
                        if (!newShiBieList.contains(name))//去掉重复元素
                        {
                            newShiBieList.add(name);
                        }
                    }
                    for (String shiBieItem : newShiBieList) {
                        address.append(shiBieItem);
                    }
                }
                tvNearAddress.setText(address);
            }else{
                // Store cards hide the first type label and the chat button, and take the address
                // as given.
                OtherSkillBean bean = new Gson().fromJson(jsonObject.get("data"), OtherSkillBean.class);
                tvItemType1.setVisibility(View.GONE);
                rl_near_chat.setVisibility(View.GONE);
                tvNearName.setText(bean.getStoreName());
                if (bean.getHeadImg() != null) {
                    //异步加载图片
                    Glide.with(holder.itemView).asBitmap().load(bean.getHeadImg())
                            .placeholder(R.mipmap.dark_default) //占位符
                            .error(R.mipmap.ic_store_default) //异常
                            .centerCrop()
                            .into(ivNearImg);
                }
                tvItemType2.setText(bean.getType());
                tvItemType2.requestLayout();
                //设置距离
                DecimalFormat df = new DecimalFormat("#0.00");
                Double distance = bean.getDistance() * 1000;
                tvNearDistance.setText("距你"+(distance > 1000 ? df.format(distance / 1000) + "千米": df.format(distance) + "米"));
                //设置地址
                tvNearAddress.setText(bean.getAddress());
            }


            //绑定点击事件
            int finalType = type;
            // The whole card opens the same detail screens as a list row click, chosen by type.
            clLocationBottom.setOnClickListener(v -> {
                if (finalType == 1){
                    int skillId = jsonObject.get("data").getAsJsonObject().get("id").getAsInt();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", skillId);
                    toActivity(SkillDetailActivityNew.class, bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",new Gson().fromJson(jsonObject.get("data"), OtherSkillBean.class));
                    toActivity(OtherSkillDetailActivity.class, bundle);
                }
            });
            // Skill data keeps the number under mobile, store data under phone; a missing or
            // JSON-null value leaves the button inert, otherwise the dialer opens with the number
            // filled in.
            rlNearPhone.setOnClickListener(v -> {
                JsonObject phoneData = jsonObject.get("data").getAsJsonObject();
                String phoneKey = finalType == 1 ? "mobile" : "phone";
                String phone = phoneData.has(phoneKey) && !phoneData.get(phoneKey).isJsonNull() ? phoneData.get(phoneKey).getAsString() : null;
                //如果有手机号再跳转拨号界面
                if (phone != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri uri = Uri.parse("tel:" + phone);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });

            // Only visible on skill cards. Chat goes through the login check: with no saved user
            // info the login screen opens first. teacherUserId and teacherName are read as strings
            // from the data.
            rl_near_chat.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("userId", jsonObject.get("data").getAsJsonObject().get("teacherUserId").getAsString());
                bundle.putString("name", jsonObject.get("data").getAsJsonObject().get("teacherName").getAsString());

                toActivity(ConversationActivity.class, bundle, true);
            });

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_map_banner;
        }
    }

    /**
     * Swaps the highlight: the previous accent marker gets back its small icon by type and a
     * centred 0.5, 0.5 anchor. The new marker gets an icon rendered from the location info layout,
     * showing its title over a big icon for its type, anchored at 0.5, 0.3.
     */
    private void floatMaker(Marker marker) {
        if (accentMaker != null){

            accentMaker.getOptions().getIcon();
            accentMaker.setAnchor(0.5f,0.5f);
            //判断类型
            String snippet = accentMaker.getSnippet();
            JsonObject jsonObject = new Gson().fromJson(snippet,JsonObject.class);
            int type = jsonObject.get("type").getAsInt();
            if (type == 1){
                accentMaker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_location_position_small));
            }else{
                accentMaker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.blue_small));
            }
        }
        // Remembered so the next call can shrink it again.
        accentMaker = marker;
        JsonObject jsonObject = new Gson().fromJson(marker.getSnippet(),JsonObject.class);
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_location_info,null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView iv_top = view.findViewById(R.id.iv_top);
        tv_name.setText(marker.getTitle());
        marker.setAnchor(0.5f,0.3f);
        if (jsonObject.get("type").getAsInt() == 1){
            iv_top.setImageResource(R.mipmap.ic_location_position_big);
        }else{
            iv_top.setImageResource(R.mipmap.blue_big);
        }
        marker.setIcon(BitmapDescriptorFactory
                .fromView(view));
    }

    /**
     * 初始化地图组件
     */
    private void initMap() {
        // Without a map a toast asks the user to clear the cache, and UI settings, zoom and style
        // are all skipped.
        if (aMap == null) {
            ToastHelper.getInstance().displayToastShort("地图组件加载失败，请清除缓存后重试");
            return;
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled (false); //设置缩放按钮是否显示
        uiSettings.setScaleViewFadeEnable (true); //设置比例尺是否支持渐隐
        uiSettings.setCompassEnabled (false); //设置罗盘是否显示
        uiSettings.setLogoScale(0.7f); //设置Logo缩放系数
        uiSettings.setScaleViewEnabled(true); //设置比例尺是否显示

        aMap.setMyLocationEnabled(false); //关闭定位图层

        //设置缩放值
        CameraUpdate cameraUpdate1 = CameraUpdateFactory.zoomTo(14);
        aMap.animateCamera(cameraUpdate1);

        //设置地图风格
        new TencentMapOptions().setCustomAssetsPath("tencentmapsdk_style");
        aMap.setMapStyle(1);
    }

    /**
     * Undoes the view setup: cancels pending searches by tag, drops the RxBus subscription, stops
     * location updates, and nulls aMap and mRootView so the next onCreateView rebuilds everything.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(getClass().getName());
        rxBus.unSubscribe(this);
        if (mLocationClient != null && mapListener != null) {
            mLocationClient.removeUpdates(mapListener);
        }
        aMap = null;
        mRootView = null;
        if (msgdialog != null && msgdialog.isShowing()) {
            msgdialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void toActivity(Class<?> cls, boolean check) {
        toActivity(cls, null, check);
    }

    /**
     * Extras are stored in App.nextBundle in every case. With check set and no saved user info,
     * login opens with the extras and App.next records the intended target; otherwise the target
     * opens directly.
     */
    protected void toActivity(Class<?> cls, Bundle extras, boolean check) {
        App.nextBundle = extras;
        if (check) {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class, extras);
                App.next = cls;
            } else {
                toActivity(cls, extras);
            }
        } else {
            toActivity(cls, extras);
        }
    }

    protected void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    /**
     * Every toActivity overload ends here; extras, when given, are copied into the intent.
     */
    protected void toActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mActivity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void toActivityWithResult(Class<?> cls, int requestCode) {
        toActivityWithResult(cls, null, requestCode);
    }

    /**
     * Like toActivity, but the result comes back to this fragment's onActivityResult with
     * requestCode.
     */
    protected void toActivityWithResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

}
