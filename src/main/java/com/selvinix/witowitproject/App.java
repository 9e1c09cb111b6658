/*
 * Sets up process-wide state when the application starts. onCreate stores the instance, restores
 * or defaults the cached location, loads two fonts, configures the shared OkGo HTTP client,
 * registers an image-preview loader, builds the three-level region lists from a bundled JSON
 * asset, requests the menu configuration, and opens the chat socket when a user is stored. Most
 * results land in public static fields that other code reads after startup, so their contents
 * depend on onCreate having run. buttonData stays null until the menu request succeeds. A proxy
 * cache server is created lazily through getProxy, and LoggingInterceptor logs every request and
 * response passing through the client.
 */
package com.selvinix.witowitproject;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kelin.photoselector.PhotoSelector;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.crashreport.CrashReport;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CityChooseBean;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.bean.TitleMenuBean;
import com.selvinix.witowitproject.dao.DaoManager;
import com.selvinix.witowitproject.socket.ChatSocketClient;
import com.selvinix.witowitproject.ui.NotificationUtil;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewLoad;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewLoadListener;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewLoadTarget;
import com.selvinix.witowitproject.ui.view.MyFileNameGenerator;
import com.selvinix.witowitproject.ui.view.sectorMenu.ButtonData;
import com.selvinix.witowitproject.util.AppManager;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.SoundPlayUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    /**
     * Set at the start of onCreate and returned by getAppContext, so it is null before the
     * application object has been created.
     */
    private static App mApp;
    public static Class<?> next;
    public static Bundle nextBundle;

    /**
     * Replaced as a whole by initCity. options2Items and options3Items are parallel lists on the
     * same indexes: options2Items.get(i) holds the children of options1Items.get(i), and
     * options3Items.get(i).get(c) holds the children of options2Items.get(i).get(c).
     */
    public static List<CityChooseBean> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<CityChooseBean>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<CityChooseBean>>> options3Items = new ArrayList<>();
    public static AppManager appManager;
    public static LinkedHashMap<Integer, ArrayList<Integer>> skillCompareMap = new LinkedHashMap<>();
    /**
     * Stays null until getMenuConfig's request returns a data payload that is not a Boolean, so
     * readers must handle null.
     */
    public static List<ButtonData> buttonData = null;
    /**
     * After onCreate this holds either the location restored from the saved JSON or a fixed
     * Beijing default.
     */
    public static LocationCache locationCache;

    /**
     * Not built in onCreate; getProxy creates it on first use and reuses it afterwards.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Loaded from assets in onCreate; the getter returns null before that.
     */
    private Typeface dingTypeFace;

    public Typeface getDingTypeFace() {
        return dingTypeFace;
    }

    private Typeface dingBlackType;

    public Typeface getDingBlack() {
        return dingBlackType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getAppContext already works for the initialisers below, such as the
        // PhotoSelector authority and the version header in initOkGO.
        mApp = this;
        ToastHelper.getInstance().init(this);
        appManager = AppManager.getAppManager();
        // The restored cache falls back to the default when its address or its city is empty or
        // contains the text "null". For example, a cache whose city is "null" is discarded even if
        // its address is filled.
        if (!TextUtils.isEmpty(SPUtils.getString("locationData", ""))) {
            locationCache = new Gson().fromJson(SPUtils.getString("locationData", ""), LocationCache.class);
            if (TextUtils.isEmpty(locationCache.getAddress()) || locationCache.getAddress().contains("null")) {
                locationCache = new LocationCache("北京市", "北京", 116.405285, 39.904989);
            }
            if (TextUtils.isEmpty(locationCache.getCity()) || locationCache.getCity().contains("null")) {
                locationCache = new LocationCache("北京市", "北京", 116.405285, 39.904989);
            }
        } else {
            locationCache = new LocationCache("北京市", "北京", 116.405285, 39.904989);
        }
        dingTypeFace = Typeface.createFromAsset(getAssets(), "font/DINPro-Medium.otf");
        dingBlackType = Typeface.createFromAsset(getAssets(), "font/DIN-BlackItalic.otf");
        //关闭9.0上的隐藏API警告弹窗
        closeAndroidPDialog();
        // Must run before getMenuConfig so that the menu request uses the configured client,
        // interceptors and common headers.
        initOkGO();
        SoundPlayUtils.init(mApp);
        initImage();
        // The provider authority is the package name with ".FileProvider" appended.
        PhotoSelector.INSTANCE.init(this, getAppContext().getPackageName() + ".FileProvider", true, 9);
        initCity();
        CrashReport.initCrashReport(this,"YOUR_BUGLY_APP_ID", false);
        // Asynchronous, so onCreate returns before buttonData is filled.
        getMenuConfig();
        initEmoji();
        //已登录时打开socket连接
        if (SPUtils.getUserInfo() != null) {
            ChatSocketClient.getInstance().connectsocket();
        }
        DaoManager.getInstance().init(this);
        NotificationUtil.init(this);
    }

    private void getMenuConfig() {
        OkGo.<String>get("https://app-host.example/hrjy-api/index/littleMenu").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                Gson gson = new Gson();
                BaseBean<Object> baseBean = gson.fromJson(response.body(), type);
                // If the data field is a Boolean, buttonData is left as it was. Any other payload
                // was parsed as Object into generic maps, so it is serialised back to JSON and
                // parsed again as a list of TitleMenuBean.
                if (!(baseBean.getData() instanceof Boolean)) {
                    Type listType = new TypeToken<List<TitleMenuBean>>() {
                    }.getType();
                    List<TitleMenuBean> configBeans = gson.fromJson(gson.toJson(baseBean.getData()), listType);
                    // A fresh list replaces the old one before items are added, so a repeated
                    // success does not append duplicates.
                    buttonData = new ArrayList<>();
                    for (TitleMenuBean titleMenuBean : configBeans) {
                        // Relative image paths get the media host prefix, so "icons/a.png" becomes
                        // that host followed by "icons/a.png". Paths already starting with http
                        // are kept as they are.
                        if (!titleMenuBean.getImg().startsWith("http")) {
                            titleMenuBean.setImg("https://media-host.example/" + titleMenuBean.getImg());
                        }
                        // This local buttonData shadows the static field, which is why the add
                        // below names App.buttonData explicitly.
                        ButtonData buttonData = ButtonData.buildIconButton(mApp, titleMenuBean.getImg(), 0);
                        buttonData.setBackgroundColorId(mApp, android.R.color.transparent);
                        buttonData.setText(titleMenuBean.getName());
                        buttonData.extData = titleMenuBean;
                        App.buttonData.add(buttonData);
                    }
                }
            }
        });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it. String.trim strips every character
     * up to U+0020, which includes trailing NUL characters. Returns null when the file cannot be
     * read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Runs on the successful return as well as after an error, so the reader is closed in
            // both cases.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Parses nationSelect.json from assets into options1Items, then derives options2Items and
     * options3Items from the nested children.
     */
    private void initCity() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("nationSelect.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                // Each line is trimmed and joined without a separator, and the whole text is then
                // parsed once by Gson.
                stringBuilder.append(line.trim());
            }
            Type listType = new TypeToken<List<CityChooseBean>>() {
            }.getType();
            options1Items = new Gson().fromJson(stringBuilder.toString(), listType);
            for (int i = 0; i < options1Items.size(); i++) {
                ArrayList<CityChooseBean> item2 = new ArrayList<>();
                ArrayList<ArrayList<CityChooseBean>> item3 = new ArrayList<>();
                // A top-level entry with no children gets one child with empty id and name. This
                // keeps every top-level index paired with at least one second-level entry.
                if (options1Items.get(i).getChildren().size() == 0) {
                    CityChooseBean fakeGuoZhou = new CityChooseBean();
                    fakeGuoZhou.setId("");
                    fakeGuoZhou.setName("");
                    ArrayList<CityChooseBean> fakeList = new ArrayList<>();
                    fakeList.add(fakeGuoZhou);
                    options1Items.get(i).setChildren(fakeList);
                }

                for (int c = 0; c < options1Items.get(i).getChildren().size(); c++) {
                    item2.add(options1Items.get(i).getChildren().get(c));
                    ArrayList<CityChooseBean> area = new ArrayList<>();
                    // At the second level, a null or an empty child list both yield a single area
                    // with empty id and name. For example, a city with no districts gets a
                    // one-element list.
                    if (options1Items.get(i).getChildren().get(c).getChildren() == null || options1Items.get(i).getChildren().get(c).getChildren().size() == 0) {
                        CityChooseBean fakeArea = new CityChooseBean();
                        fakeArea.setId("");
                        fakeArea.setName("");
                        area.add(fakeArea);
                    } else {
                        area.addAll(options1Items.get(i).getChildren().get(c).getChildren());
                    }
                    item3.add(area);
                }
                // Appended, not reset, so these lists line up with options1Items only if initCity
                // runs once.
                options2Items.add(item2);
                options3Items.add(item3);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initImage() {
        // Glide.with(fragment) ties the load to the fragment's lifecycle. When the drawable
        // arrives, it is set on the target's ImageView first and only then is onLoadSuccess
        // signalled.
        ImagePreviewLoad.setImagePreviewLoadListener(new ImagePreviewLoadListener() {
            @Override
            public void load(Fragment fragment, String path, ImagePreviewLoadTarget imagePreviewLoadTarget) {
                Glide.with(fragment)
                        .load(path)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imagePreviewLoadTarget.getImageView().setImageDrawable(resource.getCurrent());
                                imagePreviewLoadTarget.onLoadSuccess();
                            }
                        });
            }
        });
    }

    private void initOkGO() {
        OkGo.getInstance().init(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads time out after 6 s and connects after 5 s. Because retryOnConnectionFailure is
        // false, a failed connection is reported instead of being retried.
        builder.readTimeout(6, TimeUnit.SECONDS);
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(false);
        String server = System.getProperty("witowit.server");
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build()));
            // java.net.URL fetches (share pictures, Glide) go there too, through the JDK's own handler; one factory per JVM
            try {
                URL jdk = new URL(server);
                // Only http and https get the redirecting handler. Returning null for any other
                // protocol leaves it on the default handler. u.getFile() is the path plus the
                // query, which is appended to the server string.
                URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        // jdk was created before the factory was installed, so it carries the
                        // default handler. Resolving a same-protocol spec against it reuses that
                        // handler, so openConnection does not re-enter this factory.
                        return new URL(jdk, server + u.getFile()).openConnection();
                    }
                });
            } catch (Error | MalformedURLException alreadySet) {
            }
        }
        // Added after the rewrite interceptor, so the URL that gets logged is the rewritten one.
        builder.addInterceptor(new LoggingInterceptor());
        HttpHeaders headers = new HttpHeaders();
        // The token is read once here at startup; the header is absent when no user is stored.
        if (SPUtils.getUserInfo() != null) {
            headers.put("token", SPUtils.getUserInfo().getToken());
        }
        headers.put("client", "android");
        headers.put("version", DisplayUtils.getPackageName(getAppContext()));
        OkGo.getInstance().setOkHttpClient(builder.build());
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /**
     * Returns early below API 28. Otherwise it reflectively sets mHiddenApiWarningShown to true on
     * the current ActivityThread. A failure in either block is only printed and does not stop
     * startup.
     */
    private void closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field was = cls.getDeclaredField("mHiddenApiWarningShown");
            was.setAccessible(true);
            was.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static App getAppContext() {
        return mApp;
    }

    /**
     * Logs each request before chain.proceed and its response afterwards, timing the call with
     * System.nanoTime around proceed.
     */
    public class LoggingInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            String method = request.method();
            JSONObject jb = new JSONObject();
            // Request bodies are logged only for POST and PUT. Form bodies are logged as a JSON
            // object of names mapped to their still-encoded values. Other bodies are copied into a
            // Buffer and read as UTF-8.
            if ("POST".equals(method) || "PUT".equals(method)) {
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        try {
                            jb.put(body.name(i), body.encodedValue(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.d("request", String.format("发送请求 %s on %s  %nRequestParams:%s%nMethod:%s", request.url(), chain.connection(), jb.toString(), request.method()));
                } else {
                    Buffer requestBuffer = new Buffer();
                    if (request.body() != null) {
                        request.body().writeTo(requestBuffer);
                        String body = requestBuffer.readUtf8();
                        Log.d("request", String.format("发送请求 %s on %s  %nRequestParams:%s%nMethod:%s", request.url(), chain.connection(), body, request.method()));
                    }
                }
            } else {
                // For all other methods, only the URL, the request's toString and the method are
                // logged.
                Log.d("request", String.format("发送请求 %s on %s%nMethod:%s",
                        request.url(), request.toString(), request.method()));
            }
            okhttp3.Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            //这个大小自己设置吧
            okhttp3.ResponseBody responseBody = response.peekBody(1024 * 1024);
            Log.d("request", String.format("接收响应: %s %n返回json:%s %n耗时：%.1fms",
                    response.request().url(), responseBody.string(), (t2 - t1) / 1e6d));
            return response;
        }
    }

    /**
     * The application context must be this App, otherwise the cast fails. The proxy is built on
     * the first call and returned from the field afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // The cache is capped at 1024 * 1024 * 1024 bytes, and cached file names come from
        // MyFileNameGenerator.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }
    private void initEmoji() {
    }
}
