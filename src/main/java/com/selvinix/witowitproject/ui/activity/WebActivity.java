/*
 * Shows a web page in an MWebView, loading the URL and a page type from the intent extras, and
 * puts a share icon in the title bar only when the type is 2. Share details come either from a
 * server request keyed by shareId (when isShare is 1) or from the desc and img values the page
 * returns through window.getShareWeixinInfo() once it finishes loading. A MsgBean subscription on
 * the shared RxBus lets other code open another screen, start a share, or close this one. The
 * inner ChromeClient sets the title, moves fullscreen video into videoContainer, and takes
 * file-input requests; those go through a permission check, an image picker and onActivityResult
 * before the page's callback gets an answer. The back icon and the back key both step back through
 * web history before finishing.
 */
package com.selvinix.witowitproject.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BannerShareBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.WebShareBean;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.MWebView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName WebActivity
 * @Description Webview显示详情
 */

public class WebActivity extends BaseActivity {


    @BindView(R.id.wv_web)
    MWebView wvWeb;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    /**
     * Holds the fullscreen video view while a custom view is shown; it also takes focus when the
     * soft keyboard hides.
     */
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    /**
     * Main content, made invisible during fullscreen video and shown again when the custom view is
     * hidden.
     */
    @BindView(R.id.ll_source_main)
    RelativeLayout llSourceMain;

    /**
     * Built in initViews; the share paths later add its right icon, and ChromeClient writes page
     * titles into it.
     */
    TitleBuilder titleBuilder;


    private ChromeClient chromeClient;
    /**
     * Non-null only while a fullscreen custom view is attached, so it is the flag both
     * onShowCustomView and onHideCustomView test.
     */
    private View xCustomView;
    /**
     * Saved so onHideCustomView can tell the WebView that the custom view was dismissed.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    private RxBus rxBus;
    /**
     * Read from the extras with a default of 1; only 2 turns on a share icon.
     */
    private int type;
    /**
     * Loaded into the web view, and in the page-based share it is the link and the fallback
     * description.
     */
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // Subscribes normalAction to MsgBean events; registering the disposable under this
        // activity lets rxBus.unSubscribe(this) in onDestroy release it.
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, throwable -> Log.e("web", throwable.toString()));
        rxBus.addSubscription(this, disposable);

        // The back icon uses the same jsBack path as the hardware back key.
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> jsBack());

        // The extras must be present; a launch without them throws a NullPointerException on the
        // next line.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        type = bundle.getInt("type", 1);

        // For type 2, isShare 1 takes the share data from the server, and any other isShare value
        // builds the share from the loaded page.
        if(type== 2){
            int isShare =  bundle.getInt("isShare", 0);
            if(isShare==1){//分享微信小程序
                showWaitProgressDialog();
                // The wait dialog shown just before is dismissed on every outcome: a Boolean
                // payload, a banner payload, or an error.
                OkGo.<String>get("https://selvinix.com/hrjy-api/index/getScrollBanner/share/"+bundle.getString("shareId"))
                        .execute(new MyCallBack() {
                            @Override
                            public void onMySuccess(Response<String> response) {
                                // The body is first parsed with an untyped payload only to check
                                // its shape; when data is a Boolean there is no banner, so no
                                // share icon is added.
                                Type type2 = new TypeToken<BaseBean<Object>>() {
                                }.getType();
                                BaseBean baseBean = new Gson().fromJson(response.body(), type2);

                                if(baseBean.getData() instanceof Boolean){
                                    dismissWaitProgressDialog();
                                    return;
                                }


                                // Same body parsed a second time into a typed BannerShareBean now
                                // that its shape is known.
                                Type type = new TypeToken<BaseBean<BannerShareBean>>() {
                                }.getType();
                                BaseBean<BannerShareBean> baseBean0 = new Gson().fromJson(response.body(), type);
                                BannerShareBean data = baseBean0.getData();




                                dismissWaitProgressDialog();
                                // The icon is only added after a banner arrives, so until then the
                                // title bar has no share action.
                                titleBuilder.setRightIco(R.mipmap.ic_qr_share)
                                        .setRightIcoListening(view -> {
                                            showWaitProgressDialog();
                                            // Removes either of two fixed page prefixes, keeping
                                            // what follows "#/"; a URL made of one prefix plus
                                            // detail?id=5 gives detail?id=5, and any other URL
                                            // passes through unchanged.
                                            String path = new String(data.getUrl()).replace("https://selvinix.com/indexH5.html#/", "").replace("https://selvinix.com/indexForapp.html#/", "");
                                            String url;
                                            // An empty image falls back to a fixed default image
                                            // address.
                                            if(TextUtils.isEmpty(data.getImage())){
                                                url = "https://selvinix.oss-cn-beijing.aliyuncs.com/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
                                            }else {
                                                url = data.getImage();
                                            }
                                            // On subscription this downloads and decodes the
                                            // image, converts it with drawWXMiniBitmap and emits
                                            // the result; if decoding yields null, the getWidth
                                            // call throws and the catch sends it to onError like
                                            // any other failure.
                                            Observable<Bitmap> observable = Observable.create(emitter -> {
                                                try {
                                                    URL mUrl = new URL(url);
                                                    Bitmap bitmap = BitmapFactory.decodeStream(mUrl.openStream());

                                                    Bitmap mBitmap = DisplayUtils.drawWXMiniBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());

                                                    // The source bitmap is recycled right after
                                                    // conversion, so only mBitmap is used from here on.
                                                    bitmap.recycle();

                                                    emitter.onNext(mBitmap);
                                                } catch (Exception e) {
                                                    emitter.onError(e);
                                                }
                                            });


                                            // Runs on the main thread with the converted bitmap;
                                            // choice 1 sends a URL containing the checked keyword
                                            // as a mini-program share with the stripped path, or
                                            // other URLs as a link with scene 0, and any other
                                            // choice shares the link with scene 1.
                                            Consumer<Bitmap> successAction = bitmap -> {
                                                new ShareDialog(mContext, 2) {
                                                    @Override
                                                    public void onShare(int t) {
                                                        if(t==1){//微信
                                                            if(data.getUrl().contains("selvinix") ){//方法分享
                                                                ShareUtil.shareProgram(WebActivity.this.mContext, path, data.getUrl(), data.getName(), bitmap, data.getSubTitle());
                                                            }else {//url分享
                                                                ShareUtil.shareUrl(WebActivity.this.mContext, data.getUrl(), data.getName(),
                                                                        bitmap, data.getSubTitle(), 0);
                                                            }
                                                        }else {
                                                            ShareUtil.shareUrl(WebActivity.this.mContext, data.getUrl(), data.getName(),
                                                                    bitmap, data.getSubTitle(), 1);
                                                        }

                                                        dismiss();
                                                    }
                                                }.show();

                                                dismissWaitProgressDialog();
                                            };

                                            // A download still running from an earlier tap is
                                            // disposed first, so repeated taps end in at most one
                                            // dialog.
                                            if (shareDisposable != null) {
                                                shareDisposable.dispose();
                                            }
                                            // Download and conversion run on the io scheduler and
                                            // results come back on the main thread; a failure
                                            // hides the wait dialog and shows a toast.
                                            shareDisposable = observable.subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(successAction,
                                                            throwable -> {
                                                                dismissWaitProgressDialog();
                                                                ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                                                            });
                                        });
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On failure the wait dialog is closed and no share icon is added.
                                super.onError(response);
                                dismissWaitProgressDialog();
                            }
                        });


            }else {
                // Page-based share: when clicked before the page callback has filled des and img,
                // both are still empty, so the description falls back to the URL and the image to
                // the launcher icon.
                titleBuilder.setRightIco(R.mipmap.ic_qr_share)
                        .setRightIcoListening(view -> new ShareDialog(mContext) {
                            @Override
                            public void onShare(int i) {
                                String desc = TextUtils.isEmpty(des) ?
                                        url : des;
                                // The title shared is whatever ChromeClient last wrote into the
                                // title bar.
                                String title = titleText.getText().toString();
                                String url0;
                                // Only the exact text "?token=" followed by the stored user token
                                // is removed, so a page?token=abc link becomes page when abc is
                                // the stored token.
                                if (url.contains("token")) {
                                    url0 = url.replace("?token=" + SPUtils.getUserInfo().getToken(), "");
                                } else {
                                    url0 = url;
                                }

                                if (TextUtils.isEmpty(img)) {
                                    // Choice 1 maps to scene 0 and every other choice to scene 1,
                                    // the same mapping as the server path.
                                    ShareUtil.shareUrl(WebActivity.this.mContext, url0, title,
                                            R.mipmap.ic_launcher, desc, i == 1 ? 0 : 1);
                                } else {
                                    ShareUtil.shareUrl(WebActivity.this.mContext, url0, title,
                                            img, desc, i == 1 ? 0 : 1);
                                }
                            }
                        }.show());
            }
        }

        // The chrome client is installed before go(url), so the first page's title and video
        // events already reach it.
        chromeClient = new ChromeClient();
        wvWeb.setChromeClient(chromeClient);

        wvWeb.go(url);
    }

    @Override
    protected void initListeners() {

        // Treats the keyboard as open when the visible frame is shorter than the screen by more
        // than a quarter; with a 2000-pixel screen and a 1200-pixel frame the gap of 800 exceeds
        // 500.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                WebActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //如果屏幕高度和Window可见区域高度差值大于整个屏幕高度的1/4，则表示软键盘显示中，否则软键盘为隐藏状态。
                int heightDifference = DisplayUtils
                        .getScreenHeight(mContext) - (r.bottom - r.top);
                boolean isKeyboardShowing = heightDifference > DisplayUtils
                        .getScreenHeight(mContext) / 4;

                if (isKeyboardShowing) {
                    //滚动到网页所在位置
                    int[] location = new int[2];
                    // When the keyboard is open, the decor view scrolls by the web view's y
                    // position in the window.
                    wvWeb.getLocationInWindow(location);
                    float offset = location[1];
                    WebActivity.this.getWindow().getDecorView().scrollTo(0, (int) offset);
                } else {
                    // When it closes, scrolling resets and focus moves to videoContainer, which
                    // pulls it away from any input in the page.
                    WebActivity.this.getWindow().getDecorView().scrollTo(0, 0);
                    videoContainer.setFocusable(true);
                    videoContainer.setFocusableInTouchMode(true);
                    videoContainer.requestFocus();
                }
            }
        };
        // Registered on the decor view's tree; onDestroy removes the same listener reference.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

        wvWeb.setPageFinshListener(isFinsh -> {
            if(isFinsh){


                // evaluateJavascript hands back the result as JSON text, and a missing function
                // yields the text null, which makes the JSONObject constructor throw; that is
                // caught, so des and img keep their earlier values.
                wvWeb.getWebView().evaluateJavascript("window.getShareWeixinInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if(!TextUtils.isEmpty(value)){
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(value);
                                // desc is stored before img is read, so a result with desc but no
                                // img changes only des.
                                des = jsonObject.getString("desc");
                                img = jsonObject.getString("img");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up and consumed, so it walks web history instead of
        // closing the screen at once.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                jsBack();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: drop the layout listener, empty the containers, destroy the web view,
        // clear pending file callbacks, dispose any running share download, leave the bus, then
        // call super.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        videoContainer.removeAllViews();
        llSourceMain.removeAllViews();
        llSourceMain = null;
        videoContainer = null;
        // A null check on wvWeb leaves the destroy call out when the view was never bound.
        if (wvWeb != null) {
            wvWeb.destroy();
        }

        if (uploadMessage != null) {
            uploadMessage = null;
        }

        if (uploadMessageAboveL != null) {
            uploadMessageAboveL = null;
        }
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        rxBus.unSubscribe(this);
        super.onDestroy();
    }

    class ChromeClient extends WebChromeClient{


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page title received replaces the title bar text.
            titleBuilder.setTitleText(title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The orientation change and hiding the main layout run before the check, so they also
            // happen when a second custom view is refused.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            llSourceMain.setVisibility(View.INVISIBLE);
            if (xCustomView != null) {
                // A custom view is already showing, so the new one is declined at once through its
                // callback.
                callback.onCustomViewHidden();
            } else {
                topBar.setVisibility(View.GONE);
                // Black background behind the video, which is then tracked in xCustomView and the
                // window goes fullscreen.
                view.setBackgroundColor(0xff000000);
                videoContainer.addView(view);
                xCustomView = view;
                xCustomViewCallback = callback;
                videoContainer.setVisibility(View.VISIBLE);
                setFullScreen(true);
            }
        }

        @Override
        public void onHideCustomView() {
            // Nothing to restore when no custom view is attached.
            if (xCustomView == null)//不是全屏播放状态
                return;

            // Undoes onShowCustomView: bars, window flag and portrait orientation come back before
            // the video view is detached.
            topBar.setVisibility(View.VISIBLE);
            setFullScreen(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            xCustomView.setVisibility(View.GONE);
            videoContainer.removeView(xCustomView);
            xCustomView = null;
            videoContainer.setVisibility(View.GONE);
            // The WebView is told the view was hidden only after it has been removed and
            // xCustomView cleared.
            xCustomViewCallback.onCustomViewHidden();
            llSourceMain.setVisibility(View.VISIBLE);
        }

        //扩展browser支持的input.file方法

        /**
         * 扩展浏览器上传文件
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // These overloads carry no @Override; each stores the single-Uri callback and opens
            // the same image picker.
            uploadMessage = uploadMsg;
            openImageChooserActivity(REQUEST_GALLARY);
        }

        //扩展浏览器上传文件

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity(REQUEST_GALLARY);
        }

        //扩展浏览器上传文件

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity(REQUEST_GALLARY);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true means the WebView waits for this callback to be called, with results
            // or with null.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity(REQUEST_GALLARY);
            return true;
        }
    }

    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int REQUEST_GALLARY = 3;

    /**
     * From Android 13 on, only READ_MEDIA_IMAGES is requested; older versions ask for both storage
     * permissions.
     */
    private static String[] PERMISSIONS_STORAGE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private String mCameraFilePath;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    private Disposable shareDisposable;

    /**
     * Sends null to any pending file callback and clears it, so the page's file input can be used
     * again after a refusal.
     */
    private void cancelFileChooser() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    private void jsBack() {
        // Goes back in web history while there is any, and finishes the activity only on the first
        // page.
        if (wvWeb.getWebView().canGoBack()) {
            wvWeb.getWebView().goBack();
        } else {
            finish();
        }
    }

    //创建要选择的文件intent
    private Intent createFileItent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        return intent;
    }


    private void openImageChooserActivity(int requestCode) {
        if (requestCode == REQUEST_GALLARY) {
            // requestEachCombined emits one result for all permissions: granted only when every
            // one is granted, rationale when one was refused but can still be asked, otherwise
            // refused for good.
            new RxPermissions(this).requestEachCombined(PERMISSIONS_STORAGE).subscribe(permission -> {
                if (permission.granted) {
                    Intent chooser = Intent.createChooser(createFileItent(), "选择文件");
                    startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Both refusal branches release the pending file callback first, so the page
                    // does not wait on it.
                    cancelFileChooser();
                    ToastHelper.getInstance().displayToastShort("缺少权限，将影响后续的使用");
                } else {
                    cancelFileChooser();
                    // 权限被永久拒绝，跳转到设置页
                    DisplayUtils.gotoSetting(this);
                }
            });
        }

    }

    //显示图片

    private Bitmap getimage(String srcPath) {
        // Decodes the file at full size; the result is null when the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        return bitmap;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only picker results are handled here, and only while a file callback is still waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;

            if (null != data && resultCode == RESULT_OK) {
                Uri uri = data.getData();
            }
            // Only the multi-Uri callback gets an answer from this method.
            if (null != uploadMessageAboveL) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Repeats the request code and callback checks, so it has no effect when called for
        // anything else.
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;

        Uri[] results = null;

        if (resultCode == RESULT_OK) {
            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // A multi-select ClipData fills the array first; a non-null data string then
                // replaces it with that single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            } else {


                File cameraFile = new File(mCameraFilePath);


                if (!cameraFile.exists()) {
                    return;
                }

                Uri mUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority built here, package name plus ".FileProvider", must match the
                    // provider declared in the manifest.
                    mUri = FileProvider.getUriForFile(App.getAppContext(), App.getAppContext().getPackageName() + ".FileProvider", cameraFile);
                } else {
                    mUri = Uri.fromFile(cameraFile);
                }
                results = new Uri[]{mUri};
            }
        }
        // A non-empty array goes to the page; a cancelled or empty pick is reported as null.
        if (results != null && results.length > 0) {
            uploadMessageAboveL.onReceiveValue(results);
        } else {
            uploadMessageAboveL.onReceiveValue(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape set for fullscreen video is kept across a resume; otherwise the screen is
        // forced back to portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        }
        // Resumes the page and its JavaScript timers.
        wvWeb.getWebView().onResume();
        wvWeb.getWebView().resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvWeb.onPause();
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window's layout attributes and applies them again.
     */
    private void setFullScreen(boolean on) {
        if (on) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * Empty until the page callback fills them; the page-based share checks for emptiness before
     * using them.
     */
    String des = "";
    String img = "";


    /**
     * Handles bus codes: SETTLE_IN opens ServiceApplyActivity with type 1, SHARE runs the
     * download-and-share flow with WebShareBean fields, BACK_TO_SELECT_SKILL finishes with
     * RESULT_OK, REFRESH_VIP_POST_LIST just finishes, and any other code is ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) msgBean -> {
        if(msgBean.getCode()==Constants.SETTLE_IN){
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            toActivity(ServiceApplyActivity.class,bundle,true);
        }else if(msgBean.getCode()==Constants.SHARE){
            // A SHARE message is expected to carry a WebShareBean as its data.
            WebShareBean data = (WebShareBean) msgBean.getData();

            showWaitProgressDialog();

            // Same prefix stripping as the server path.
            String path = new String(data.getUrl()).replace("https://selvinix.com/indexH5.html#/", "").replace("https://selvinix.com/indexForapp.html#/", "");

            String url;
            if(TextUtils.isEmpty(data.getImg())){
                url = "https://selvinix.oss-cn-beijing.aliyuncs.com/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
            }else {
                url = data.getImg();
            }


            Observable<Bitmap> observable = Observable.create(emitter -> {
                try {
                    URL mUrl = new URL(url);
                    Bitmap bitmap = BitmapFactory.decodeStream(mUrl.openStream());
                    Bitmap mbitmap = DisplayUtils.drawWXMiniBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());

                    bitmap.recycle();

                    emitter.onNext(mbitmap);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });

            // Choice 1 follows the same keyword test as the server path; other choices share the
            // link with the image address string from the message and scene 1.
            Consumer<Bitmap> successAction = bitmap ->{
                new ShareDialog(mContext,2) {
                    @Override
                    public void onShare(int i) {
                        if(i==1){
                            if(data.getUrl().contains("selvinix") ){//方法分享
                                ShareUtil.shareProgram(WebActivity.this.mContext, path, data.getUrl(), data.getTitle(), bitmap,data.getDesc());
                            }else {//url分享
                                ShareUtil.shareUrl(WebActivity.this.mContext, data.getUrl(), data.getTitle(),
                                        bitmap, data.getDesc(), 0);
                            }

                        }else {
                            ShareUtil.shareUrl(WebActivity.this.mContext, data.getUrl(), data.getTitle(),
                                    data.getImg(), data.getDesc(), 1);
                        }

                        dismiss();
                    }
                }.show();
                dismissWaitProgressDialog();
            };


            // Download on the io scheduler, dialog on the main thread; a failure hides the wait
            // dialog and shows a toast.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successAction,
                            throwable -> {
                                dismissWaitProgressDialog();
                                ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                            });

        }
        else if(msgBean.getCode()== Constants.BACK_TO_SELECT_SKILL){
            setResult(RESULT_OK);
            finish();
        }else if(msgBean.getCode()== Constants.REFRESH_VIP_POST_LIST){
            finish();
        }
    };

}
