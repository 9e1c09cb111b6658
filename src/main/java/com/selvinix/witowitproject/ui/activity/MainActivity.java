/*
 * Hosts the app's main screen: a bottom navigation bar swaps four tab fragments in one frame, and
 * a middle button opens a popup menu. initDatas subscribes three RxBus consumers under this
 * activity as the key, starts the push, patch and storage SDKs (behind a privacy dialog on first
 * run), optionally starts location updates, and then refreshes the stored user. A successful
 * refresh posts LOGIN_SUCCESS, which comes back through normalAction to fetch the notice, connect
 * the chat socket and register the push id. Location fixes are written into the shared
 * App.locationCache and posted on the bus, and saveDataAction then persists them as JSON.
 * onDestroy releases every subscription and closes the chat socket.
 */
package com.selvinix.witowitproject.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.taobao.sophix.SophixManager;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckVersionBean;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.socket.ChatSocketClient;
import com.selvinix.witowitproject.ui.NotificationUtil;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.MsgPop;
import com.selvinix.witowitproject.ui.dialog.NoticeDialog;
import com.selvinix.witowitproject.ui.dialog.PrivacyDialog;
import com.selvinix.witowitproject.ui.dialog.UpdateVersionDialog;
import com.selvinix.witowitproject.ui.fragment.HomeCircleFragment;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.fragment.HomeMapFragment;
import com.selvinix.witowitproject.ui.fragment.MineFragment;
import com.selvinix.witowitproject.ui.view.SectorPop;
import com.selvinix.witowitproject.util.AppManager;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.DownLoadutil;
import com.selvinix.witowitproject.util.LogUtil;
import com.selvinix.witowitproject.util.OssUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.SystemUtil;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import com.selvinix.witowitproject.ui.dialog.CheckVersionDialog;
import android.content.Context;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import android.content.DialogInterface;

/**
 * Also receives accelerometer callbacks through SensorEventListener.
 */
public class MainActivity extends BaseActivity implements SensorEventListener {

    /**
     * Each tab fragment stays null until its tab is first selected, or until onAttachFragment
     * picks up an instance the fragment manager restored; hideAllFragment and the tab listener
     * rely on null meaning "not added yet".
     */
    private HomeFragment homeFragment;
    private HomeCircleFragment circleFragment;
    private HomeMapFragment mapFragment;
    @BindView(R.id.frame_main)
    FrameLayout frameMain;
    private MineFragment mineFragment;
    @BindView(R.id.navigation_main)
    BottomNavigationView navigationMain;
    @BindView(R.id.midle_add)
    ImageView midleAdd;

    private Sensor sensor;
    /**
     * A new popup is created on each tap of the middle button; onKeyDown checks it so that Back
     * collapses an open popup before doing anything else.
     */
    private SectorPop sectorPop;
    private TencentMap mMap;
    private RxBus rxBus;
    private MsgPop msgdialog = null;

    /**
     * Dispatches app-wide MsgBean events by their code. SHOW_MAIN_INDEX, LOG_SHOW and any code
     * without a branch pass through with no effect.
     */
    private Consumer<MsgBean> normalAction = msgBean -> {

        if (msgBean.getCode() == Constants.LOGIN_TIME_OUT) {
            toActivity(LoginActivity.class);
        } else if (msgBean.getCode() == Constants.SHOW_MAIN_INDEX) {

        } else if (msgBean.getCode() == Constants.LOGIN_SUCCESS) {
            // LOGIN_SUCCESS is posted by refreshToken after the user is saved, so the notice
            // request here already has a user to check. The socket is connected only when it is
            // not already open, so a repeated LOGIN_SUCCESS does not reconnect an open socket.
            getNotice();
            if (!ChatSocketClient.getInstance().socketIsOpen()) {
                ChatSocketClient.getInstance().connectsocket();
            }
            // The stored push id comes first and the push SDK's id is the fallback; if both are
            // empty, the server registration below is skipped.
            String mRegistrationId = SPUtils.getString("jg_push_id", "");
            if (TextUtils.isEmpty(mRegistrationId)) {
                mRegistrationId = JPushInterface.getRegistrationID(mContext);
            }
            Log.e("zp", "去注册pushId了");
            if (!TextUtils.isEmpty(mRegistrationId)) {
                // The response body is ignored; only the registration call itself matters here.
                OkGo.<String>get("https://service.example/hrjy-api/account/savePushClient")
                        .params("clientId", mRegistrationId)
                        .execute(new MyCallBack() {
                            @Override
                            public void onMySuccess(Response<String> response) {

                            }
                        });
            }

        } else if (msgBean.getCode() == Constants.REFRESH_SHENHE_FLAG) {
            refreshToken();
        } else if (msgBean.getCode() == Constants.LOG_SHOW) {

        } else if (msgBean.getCode() == Constants.ON_DYNAMIC_SHARE) {

            // The event data must be a boxed Integer: the cast unboxes it, so a null throws
            // NullPointerException and any other type throws ClassCastException. The share counter
            // request is sent with no callback.
            int dynamicId = (int) msgBean.getData();
            OkGo.<String>get("https://service.example/hrjy-api/trends/addShare")
                    .params("id", dynamicId)
                    .execute();
        }
    };
    /**
     * Runs for every LocationCache posted on the bus, including each one initLocation posts after
     * a fix. It ignores the event object and persists the shared App.locationCache instead.
     */
    private Consumer<LocationCache> saveDataAction = new Consumer<LocationCache>() {
        @Override
        public void accept(LocationCache locationCache) {
            saveData();

        }
    };




    /**
     * For each incoming chat message, first suggests enabling notifications when they are off at
     * the app level. It then posts a system notification unless the logged-in user sent the
     * message or a chat with the sender is already in the foreground.
     */
    private Consumer<ConversationBean> conversationAction = new  Consumer<ConversationBean>() {
        @Override
        public void accept(ConversationBean event) {
            if (!SystemUtil.isOpenNotify(mContext)) {
                LogUtil.e("zp", "没有开启");
                new AlertMsgDialog.Builder(mContext)
                        .setTitle("提示")
                        .setContent("为了给您更好的使用体验，建议打开消息通知权限")
                        .setOnNoClickListener(null, "取消")
                        .setOnYesClickListener(view -> SystemUtil.goToSetNotify(mContext), "去开启")
                        .create()
                        .show();
            }
            // The sender id is a string, so the user's id is turned into a string with + "" before
            // comparing; a stored user must exist at this point.
            if (!event.getSendUserId().equals(SPUtils.getUserInfo().getId() + "")) {
                boolean flag = false;
                // flag suppresses the notification when the foreground activity is a
                // ConversationActivity whose recipient is this sender. Example: in a chat with
                // user "42", a message from "42" is not notified, but a message from "7" is.
                Activity currentActivity = AppManager.getAppManager().currentActivity();
                if (currentActivity.getClass().equals(ConversationActivity.class)) {
                    String userId = ((ConversationActivity) currentActivity).getToUserId();
                    if (userId.equals(event.getSendUserId())) {
                        flag = true;
                    }
                }

                if (!flag) {

                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // On Android 8 and later the chat channel must already exist, because a null
                    // channel would throw on getImportance. An importance other than 4, the
                    // platform's high level, shows a toast and opens that channel's settings page
                    // one second later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel chileChannel = manager.getNotificationChannel(NotificationUtil.CHAT_CHANNEL_ID);
                        Log.e("zp", chileChannel.getImportance() + "这是状态");
                        if (chileChannel.getImportance() != 4) {

                            Toast.makeText(mContext, "为了给您更好的使用体验，建议打开消息通知权限", Toast.LENGTH_SHORT).show();
                            new Handler().postDelayed(() -> {


                                Intent intent_sound = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                                intent_sound.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                                intent_sound.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationUtil.CHAT_CHANNEL_ID);
                                startActivity(intent_sound);

                            }, 1000);

                        }


                    }
                    // The notification is posted whether or not the channel check above ran or
                    // changed anything.
                    NotificationUtil.postChatNotification(mContext, event);
                }
            }

        }
    };

    /**
     * Time of the last first Back press in milliseconds. The starting value of 0 means the first
     * press always shows the exit toast.
     */
    private long mExitTime = 0;

    /**
     * Synchronized so that location events arriving together write the preference one at a time.
     * The whole shared cache is stored under "locationData" each time.
     */
    private synchronized void saveData() {
        SPUtils.saveString("locationData", new Gson().toJson(App.locationCache));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initDatas() {
        // All three subscriptions are registered with this activity as the key, so the single
        // unSubscribe(this) in onDestroy releases them together.
        rxBus = RxBus.getIntanceBus();
        Disposable event = rxBus.doSubscribe(LocationCache.class, saveDataAction,
                error -> Log.e("NewsMainPresenter", error.toString()));
        rxBus.addSubscription(this, event);
        Disposable event1 = rxBus.doSubscribe(MsgBean.class, normalAction,
                error -> Log.e("home", error.toString()));
        rxBus.addSubscription(this, event1);
        Disposable event2 = rxBus.doSubscribe(ConversationBean.class, conversationAction,
                error -> Log.e("conversation", error.toString()));
        rxBus.addSubscription(this, event2);
        // The flag key includes the package name. A missing or false value means the privacy
        // dialog is shown and SDK startup waits for agreement.
        if (!SPUtils.getBoolean("privacal_show" + DisplayUtils.getPackageName(mContext), false)) {
            new PrivacyDialog(mContext) {
                @Override
                public void onAgree() {

                    // After agreement, LOCATION_UN_GET is posted one second later and the SDKs
                    // start right away; map privacy is agreed here too. initLocation is not called
                    // in this branch, so no version check runs from it.
                    new Handler().postDelayed(() -> RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOCATION_UN_GET)), 1000);
                    JPushInterface.setDebugMode(false);
                    JPushInterface.init(MainActivity.this);
                    SophixManager.getInstance().queryAndLoadNewPatch();
                    TencentMapInitializer.setAgreePrivacy(true);
                    OssUtils.initOSS();
                }
            }.show();

        } else {

            // On later launches the SDKs start directly, without waiting for the privacy dialog.
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
            SophixManager.getInstance().queryAndLoadNewPatch();
            OssUtils.initOSS();
            // When "location_no_allowed" is true, location updates start only if coarse or fine
            // permission is already granted. LOCATION_UN_GET is posted after one second in both
            // cases. When the flag is false, only map privacy is agreed and the message is posted.
            if (SPUtils.getBoolean("location_no_allowed", false)) {
                if (ActivityCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(App.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOCATION_UN_GET));
                        }
                    }, 1000);

                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOCATION_UN_GET));
                        }
                    }, 1000);
                }
            } else {
                TencentMapInitializer.setAgreePrivacy(true);
                new Handler().postDelayed(() -> RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOCATION_UN_GET)), 1000);
            }




        }
        // Runs on every creation, whatever the privacy branch; refreshToken does nothing when no
        // user is stored.
        refreshToken();
        initPostMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Parses the body twice. The first pass as BaseBean<Object> lets Gson map a JSON boolean in
     * data to Boolean, which is treated as logged out. The second pass reads a UserBean: code
     * "200" saves it and posts LOGIN_SUCCESS, and any other code posts LOGIN_OUT. Example:
     * {"code":"200","data":false} posts LOGIN_OUT on the first pass.
     */
    private void refreshToken() {
        if (SPUtils.getUserInfo() != null) {
            OkGo.<String>get("https://service.example/hrjy-api/account/refreshUser")
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {

                            java.lang.reflect.Type type = new TypeToken<BaseBean<Object>>() {
                            }.getType();
                            BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                            if (baseBean.getData() instanceof Boolean) {
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_OUT));
                                return;
                            }

                            type = new TypeToken<BaseBean<UserBean>>() {
                            }.getType();
                            BaseBean<UserBean> baseBean1 = new Gson().fromJson(response.body(), type);


                            if (baseBean1.getCode().equals("200")) {
                                SPUtils.saveUserInfo(baseBean1.getData());
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS));

                            } else {
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_OUT));

                            }


                        }
                    });
        }
    }


    /**
     * Builds a listener that copies each successful fix (city, district and place name joined as
     * the address, plus coordinates) into the shared App.locationCache and posts it on the bus.
     * Failed fixes are ignored.
     */
    private void initLocation() {

        TencentLocationListener tencentLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (i == TencentLocation.ERROR_OK) { //定位成功
                    App.locationCache.setAddress(tencentLocation.getCity() + tencentLocation.getDistrict()+tencentLocation.getName());
                    App.locationCache.setCity(tencentLocation.getCity());
                    App.locationCache.setLongitude(tencentLocation.getLongitude());
                    App.locationCache.setLatitude(tencentLocation.getLatitude());

                    RxBus.getIntanceBus().post(App.locationCache);

                }

            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        };

        try {
            TencentLocationManager locationManager = TencentLocationManager.getInstance(mContext);
            TencentLocationRequest locationRequest = TencentLocationRequest.create();
            // GPS is off and indoor mode is on; the interval 3600 * 1000 = 3,600,000 ms asks for
            // one update per hour.
            locationRequest.setRequestLevel(3);
            locationRequest.setAllowGPS(false);
            locationRequest.setIndoorLocationMode(true);
            locationRequest.setInterval(3600 * 1000);
            // Setup exceptions are only printed. checkVersion sits outside the try, so it still
            // runs after a failure.
            if (locationManager != null) {
                locationManager.requestLocationUpdates(locationRequest, tencentLocationListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The update check runs only from here, which means only on launches that reach
        // initLocation: privacy already accepted, location flag set, and a location permission
        // granted.
        checkVersion();


    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float xValue = event.values[0];
            float yValue = event.values[1];
            float zValue = event.values[2];
            if (Math.abs(xValue) > 15 && Math.abs(yValue) > 15) {
                Math.abs(zValue);
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Uses the same two-pass parse as refreshToken; a Boolean data value means there is nothing to
     * offer. The dialog appears only when the code is "200", data is present and the installed
     * version name compares lower than the server's. Confirming starts the APK download on a new
     * thread.
     */
    private void checkVersion() {
        OkGo.<String>get("https://service.example/hrjy-api/index/androidVersion")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> objectBean = new Gson().fromJson(response.body(), type);
                        if (objectBean.getData() instanceof Boolean) {
                            return;
                        }

                        type = new TypeToken<BaseBean<CheckVersionBean>>() {
                        }.getType();
                        BaseBean<CheckVersionBean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200") && baseBean.getData() != null
                                && compareVersion(DisplayUtils.getVersionName(mContext), baseBean.getData().getANDROID_VERSION()) < 0) {
                            // Captured as a local so the download thread can read it after this
                            // callback returns.
                            String path = baseBean.getData().getANDROID_VERSION_PATH();
                            new UpdateVersionDialog(mContext, baseBean.getData().getANDROID_VERSION_CONTENT()) {
                                @Override
                                protected void sure() {
                                    // download the new apk off the main thread
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DownLoadutil.startApkDownLoad(mContext, path);
                                        }
                                    }).start();
                                }

                                @Override
                                protected void cancel() {

                                }
                            }.show();
                        }

                    }


                });


    }

    /**
     * Compares dotted versions numerically, part by part, and returns the sign of the first
     * difference; missing parts count as 0. Example: "1.2" vs "1.10" gives 2 < 10, so negative;
     * "1.0" vs "1" gives 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int c = Integer.compare(versionPart(pa, i), versionPart(pb, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Keeps only the leading digits of a trimmed part: the regex removes the first non-digit
        // and everything after it. "3-beta" becomes 3, "rc1" becomes "" and so 0. A digit run too
        // large for int fails to parse and also counts as 0.
        String digits = parts[i].trim().replaceAll("\\D.*", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Does nothing when logged out. Otherwise the dialog appears only when the code is "200", data
     * is not a Boolean and the notice id is not JSON null. Both buttons mark the notice read, and
     * agreeing also opens a web page.
     */
    final void getNotice() {
        if (SPUtils.getUserInfo() == null) {
            return;
        }
        OkGo.<String>get("https://service.example/hrjy-api/message/notice")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        java.lang.reflect.Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);


                        if (baseBean.getCode().equals("200")) {

                            if (baseBean.getData() instanceof Boolean) {
                                return;
                            }
                            type = new TypeToken<BaseBean<JsonObject>>() {
                            }.getType();
                            BaseBean<JsonObject> noticeNetBaseBean = new Gson().fromJson(response.body(), type);
                            // A notice object whose id is JSON null means there is no notice to
                            // show.
                            if (noticeNetBaseBean.getData().get("id").isJsonNull()) {
                                return;
                            }

                            new NoticeDialog(mContext, noticeNetBaseBean.getData()) {

                                @Override
                                public void onAgree() {
                                    noticeRead();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", "https://service.example/fwf.html");
                                    toActivity(WebActivity.class, bundle);
                                }

                                @Override
                                public void onDissAgree() {
                                    noticeRead();
                                }
                            }.show();
                        }
                    }
                });
    }

    /**
     * Sends a request with no parameters to mark the notice read; the response is ignored.
     */
    private void noticeRead() {

        OkGo.<String>get("https://service.example/hrjy-api/message/notice/check")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @Override
    protected void initListeners() {

        // The middle button does nothing until App.buttonData is loaded. A fresh popup is shown
        // over the whole decor view at 0,0 and then stretched over the status bar.
        midleAdd.setOnClickListener(v -> {
            if (App.buttonData == null)
                return;
            sectorPop = new SectorPop(this);
            sectorPop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            SystemUtil.fitPopupWindowOverStatusBar(sectorPop, true);
        });
    }

    /**
     * Back first collapses an open sector popup and consumes the key. Otherwise the key gets
     * default handling, which leads to onBackPressed and its press-twice check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (sectorPop != null && sectorPop.isShowing()) {
                    sectorPop.coll();
                    return true;
                } else {
                    //调用super即不捕获返回键，就去执行Activity自身的回调方法
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setTransparentForImageView(this, null);
        navigationMain.setItemIconTintList(null);
        midleAdd.bringToFront();
        // Each selection resets all four icons to their default mipmaps, sets the selected
        // drawable on the chosen item and maps it to index 0–3; an unknown id keeps index 0, the
        // home tab. The setSelectedItemId call after this listener runs it once at startup, so the
        // home fragment is created then.
        navigationMain.setOnNavigationItemSelectedListener(item -> {
            int fragmentIndex = 0;
            resetToDefaultIcon();
            StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    item.setIcon(R.drawable.home_sel);
                    fragmentIndex = 0;
                    break;
                case R.id.navigation_explore:
                    item.setIcon(R.drawable.explore_sel);
                    fragmentIndex = 1;
                    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
                    break;
                case R.id.navigation_shop:
                    item.setIcon(R.drawable.dynamic_sel);
                    fragmentIndex = 2;
                    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
                    break;
                case R.id.navigation_mine:
                    item.setIcon(R.drawable.mine_sel);
                    fragmentIndex = 3;
                    break;
            }

            // 创建一个Fragment事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Every existing fragment is hidden first, and then the chosen one is added (on first
            // use) or shown, so only one is visible. All of them stay attached to the same
            // container. The commit allows state loss, so a switch after state saving is not
            // rejected.
            hideAllFragment(transaction);
            // 根据选中项显示相应的Fragment
            switch (fragmentIndex) {
                case 0:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.frame_main, homeFragment);
                    } else {
                        transaction.show(homeFragment);
                    }
                    break;
                case 1:
                    if (mapFragment == null) {
                        mapFragment = new HomeMapFragment();
                        transaction.add(R.id.frame_main, mapFragment);
                    } else {
                        transaction.show(mapFragment);
                    }
                    break;
                case 2:
                    if (circleFragment == null) {
                        circleFragment = new HomeCircleFragment();
                        transaction.add(R.id.frame_main, circleFragment);
                    } else {
                        transaction.show(circleFragment);
                    }
                    break;
                case 3:
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.frame_main, mineFragment);
                    } else {
                        transaction.show(mineFragment);
                    }
                    break;
            }

            // 提交事务
            transaction.commitAllowingStateLoss();
            return true;
        });



        // 控制底部导航栏初始状态
        navigationMain.setSelectedItemId(R.id.navigation_home);
        // When SystemUtil.isEmui() is true, the launcher badge for the splash activity is set to 0
        // through the launcher's content provider, and the count is also saved in preferences. Any
        // failure is only logged.
        if (SystemUtil.isEmui()) {
            Log.e("zp", "这个是华为");
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);

                Bundle extra = new Bundle();
                extra.putString("package", info.packageName);
                extra.putString("class", "com.selvinix.witowitproject.ui.activity.SplashActivity");
                int num = 0;
                extra.putInt("badgenumber", num);
                getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
                SPUtils.saveInt(this, "huawei", num);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("zp", "失败了");
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }



    /**
     * After the activity is recreated, the fragment manager reattaches restored tab fragments.
     * Taking them into the fields here stops the tab listener from seeing null and adding a second
     * copy over the restored one. Only null fields are filled, so existing references are kept.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {

        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        }
        if (mapFragment == null && fragment instanceof HomeMapFragment) {
            mapFragment = (HomeMapFragment) fragment;
        }
        if (circleFragment == null && fragment instanceof HomeCircleFragment) {
            circleFragment = (HomeCircleFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }


    }

    /**
     * Only fragments that were already created are hidden; null ones are skipped.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        getSupportFragmentManager();

        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (circleFragment != null) {
            transaction.hide(circleFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }


    /**
     * All four menu ids must exist in the navigation menu, because findItem returns null otherwise
     * and setIcon would throw.
     */
    private void resetToDefaultIcon() {
        MenuItem item = navigationMain.getMenu().findItem(R.id.navigation_home);
        MenuItem item1 = navigationMain.getMenu().findItem(R.id.navigation_explore);
        MenuItem item2 = navigationMain.getMenu().findItem(R.id.navigation_shop);
        MenuItem item3 = navigationMain.getMenu().findItem(R.id.navigation_mine);
        item.setIcon(com.selvinix.witowitproject.R.mipmap.home);
        item1.setIcon(com.selvinix.witowitproject.R.mipmap.explore);
        item2.setIcon(com.selvinix.witowitproject.R.mipmap.dynamic);
        item3.setIcon(com.selvinix.witowitproject.R.mipmap.mine);


    }



    /**
     * Releases all three bus subscriptions registered under this activity, and shuts down the chat
     * socket when the main screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxBus.unSubscribe(this);
        ChatSocketClient.getInstance().finish();
    }

    private void initPostMessage() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    /**
     * Two presses within 2000 ms exit. Example: a press at 10,000 ms shows the toast and records
     * 10,000; a press at 11,500 gives 1,500 ≤ 2000 and finishes; a press at 12,500 instead would
     * show the toast again.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastHelper.getInstance().displayToastShort("再次返回退出技趣多");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * A response handler for the version endpoint. On code "200" it lowercases the server version
     * and removes every "v", pads the shorter version with zero parts and compares them. A newer
     * server version shows CheckVersionDialog and defers getNotice until it closes; otherwise
     * getNotice runs at once. Other codes do nothing.
     */
    static class VersionCheckCallback extends StringCallback {
        final MainActivity activity;

        VersionCheckCallback(final MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final Response<String> response) {
            // The TypeToken subclasses fix the generic arguments, so Gson gets BaseBean<Object>
            // for the code check and BaseBean<CheckVersionBean> for the data.
            final Type codeType = new VersionCheckCodeType(this).getType();
            if (((BaseBean) new Gson().fromJson(response.body(), codeType)).getCode().equals("200")) {
                final Type dataType = new VersionCheckDataType(this).getType();
                final BaseBean baseBean = new Gson().fromJson(response.body(), dataType);
                // TextUtils.isEmpty also returns true for null, so a missing or empty server
                // version ends here without showing the notice.
                if (TextUtils.isEmpty(((CheckVersionBean) baseBean.getData()).getANDROID_VERSION())) {
                    return;
                }
                if (((CheckVersionBean) baseBean.getData()).getANDROID_VERSION() == null) {
                    return;
                }
                String serverVersion = ((CheckVersionBean) baseBean.getData()).getANDROID_VERSION().toLowerCase();
                if (serverVersion.contains("v")) {
                    serverVersion = serverVersion.replace("v", "");
                }
                String localVersion = DisplayUtils.getPackageName(App.getAppContext());
                String[] serverParts = serverVersion.split("\\.");
                String[] localParts = localVersion.split("\\.");
                // Pad the shorter version with ".0" parts so both have the same number of parts
                if (serverParts.length > localParts.length) {
                    // Example: server "2.1.3" and local "2.1" give n = 1, so local becomes
                    // "2.1.0". When the lengths are equal, the else branch adds nothing and only
                    // splits again.
                    final int n = serverParts.length - localParts.length;
                    for (int j = 0; j < n; ++j) {
                        localVersion += ".0";
                    }
                    localParts = localVersion.split("\\.");
                } else {
                    final int n = localParts.length - serverParts.length;
                    for (int j = 0; j < n; ++j) {
                        serverVersion += ".0";
                    }
                    serverParts = serverVersion.split("\\.");
                }
                // Stops at the first part that differs: a larger server part marks it newer, and a
                // smaller one stops with newer false. Example: "2.1.3" vs "2.1.0" is newer at
                // index 2, while "2.0.9" vs "2.1.0" stops at index 1. Every part must be a plain
                // integer, because parseInt throws NumberFormatException otherwise.
                boolean newer = false;
                for (int i = 0; i < serverParts.length; ++i) {
                    if (Integer.parseInt(serverParts[i]) > Integer.parseInt(localParts[i])) {
                        newer = true;
                        break;
                    }
                    if (Integer.parseInt(serverParts[i]) != Integer.parseInt(localParts[i])) {
                        break;
                    }
                }
                // The dismiss listener calls getNotice, so the notice dialog appears only after
                // the update dialog has closed.
                if (newer) {
                    final CheckVersionDialog dialog = new VersionCheckDialog(this, this.activity.mContext, (CheckVersionBean) baseBean.getData());
                    dialog.show();
                    dialog.setOnDismissListener(new VersionCheckDismissListener(this));
                    return;
                }
                this.activity.getNotice();
            }
        }
    }

    /**
     * Exists only to carry the BaseBean<Object> type argument; the stored callback is not read.
     */
    static class VersionCheckCodeType extends TypeToken<BaseBean<Object>> {
        final VersionCheckCallback callback;

        VersionCheckCodeType(final VersionCheckCallback callback) {
            this.callback = callback;
        }
    }

    static class VersionCheckDataType extends TypeToken<BaseBean<CheckVersionBean>> {
        final VersionCheckCallback callback;

        VersionCheckDataType(final VersionCheckCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * postDownload asks for storage read and write as one combined result. If granted, the
     * download task runs after 500 ms. If denied with a rationale available, a short toast appears
     * (duration 0 is Toast.LENGTH_SHORT). If denied permanently, nothing happens.
     */
    static class VersionCheckDialog extends CheckVersionDialog {
        final VersionCheckCallback callback;

        VersionCheckDialog(final VersionCheckCallback callback, final Context context, final CheckVersionBean checkVersionBean) {
            super(context, checkVersionBean);
            this.callback = callback;
        }

        @Override
        public void postDownload(String string) {
            new RxPermissions(this.callback.activity).requestEachCombined(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}).subscribe((Permission permission) -> {
                if (permission.granted) {
                    new Handler().postDelayed(new ApkDownloadTask(this, string), 500L);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(this.callback.activity.mContext, "\u62d2\u7edd\u6743\u9650\u5c06\u5f71\u54cd\u540e\u7eed\u7684\u6b63\u5e38\u4f7f\u7528", 0).show();
                }
            });
        }
    }

    /**
     * Posted to the main thread's handler, and then starts its own thread so that the APK download
     * runs off the main thread.
     */
    static class ApkDownloadTask implements Runnable {
        final VersionCheckDialog dialog;
        final String path;

        ApkDownloadTask(final VersionCheckDialog dialog, final String path) {
            this.dialog = dialog;
            this.path = path;
        }

        @Override
        public void run() {
            new Thread(() -> DownLoadutil.startApkDownLoad(this.dialog.callback.activity.mContext, this.path)).start();
        }
    }

    /**
     * Runs getNotice once the update dialog is dismissed, whether it was confirmed or cancelled.
     */
    static class VersionCheckDismissListener implements DialogInterface.OnDismissListener {
        final VersionCheckCallback callback;

        VersionCheckDismissListener(final VersionCheckCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDismiss(final DialogInterface dialogInterface) {
            this.callback.activity.getNotice();
        }
    }
}
