/*
 * Wraps a WebView in a RelativeLayout, configures it once at construction, and decides where each
 * clicked link goes. Each go() call records the host of the URL it loads; the WebViewClient then
 * keeps links to that host inside the view, hands mailto and tel links to mail and dialer intents,
 * and opens links to other hosts in an outside app. Page start and finish are reported to one
 * optional listener and mirrored in isLoad. destroy() releases the WebView and nulls it, so no
 * other method may be called afterwards.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.js.BaseJsInterface;
import com.selvinix.witowitproject.util.DisplayUtils;

/**
 * 封装 的一个 自定义webview
 * 支持 页面加载状态回调
 */
public class MWebView extends RelativeLayout {
    private WebView wv;
    private Context context;
    private RelativeLayout wait_dialog;
    private TextView wait_text;
    private onFinshListener listener;
    /**
     * Set to false when a page starts; set back to true on finish only if a listener is
     * registered.
     */
    public boolean isLoad = true;
    private String host;

    public MWebView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public void setChromeClient(WebChromeClient client) {
        wv.setWebChromeClient(client);
    }


    public void go(String url) {
        // Becomes the reference for the external-link check; if the URL has no host, such as a
        // file URL, host is null and every clicked link then loads in place.
        host = Uri.parse(url).getHost();
        wv.loadUrl(url);
    }

    public WebView getWebView(){
        return  wv;
    }

    private void initView(Context context, AttributeSet attrs) {
        View v = View.inflate(context, R.layout.mywebview_layout, this);
        wv = (WebView) v.findViewById(R.id.wv);
        initWebViewSettings();
    }

    /**
     * The checks run in order: mail, phone, foreign host, then load in place. Every branch returns
     * true, so the WebView never handles navigation itself.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matches "mailto:" anywhere in the URL, not only as the scheme; the same holds for
            // "tel:" below.
            if (url.contains("mailto:")) {//跳转邮件
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse(url));
                context.startActivity(i);
                return true;
            }
            if (url.contains("tel:")) {//拨打电话
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse(url));
                context.startActivity(i);
                return true;
            }
            if (host != null && !host.equals(Uri.parse(url).getHost())) {//站外链接用浏览器打开
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppCompatActivity activity = (AppCompatActivity) getContext();
            if (listener != null){
                // Reports false at page start, so the listener sees false then true for each page
                // load.
                listener.onPageFinsh(false);
            }
            isLoad = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null){
                listener.onPageFinsh(true);
                isLoad = true;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


    };

    /*设置webview*/
    private void initWebViewSettings() {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        // Cached copies are used even when stale; the network is used only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        // Appends " selvinix/" and the package name to the default agent, so pages can tell they
        // run inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " selvinix/" + DisplayUtils.getPackageName(App.getAppContext()));
        //允许从 file URL 访问任意域
        settings.setAllowUniversalAccessFromFileURLs(true);
        int sdkInt = Build.VERSION.SDK_INT;
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        String cacheDirPath = App.getAppContext().getDir("cache",
                Context.MODE_PRIVATE).getPath();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Wires in the routing client above; the chrome client is set separately through
        // setChromeClient.
        wv.setWebViewClient(client);
        // Exposes the bridge to page scripts as the global "witow"; it depends on JavaScript being
        // enabled above.
        wv.addJavascriptInterface(new BaseJsInterface(wv), "witow");

    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    public void setPageFinshListener(onFinshListener onFinshListener){
        this.listener = onFinshListener;
    }

    public interface onFinshListener{
        //true 为页面加载完成
        void onPageFinsh(boolean isLoad);
    }

    /**
     * Loading is stopped and both clients are cleared first, so no callback reaches this object
     * during teardown, and the view is detached from its parent before destroy. Any exception is
     * only printed.
     */
    public void destroy() {
        try {
            wv.stopLoading();
            wv.setWebChromeClient(null);
            wv.setWebViewClient(null);

            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }

            wv.removeAllViews();
            wv.freeMemory();
            wv.clearHistory();
            wv.clearView();
            wv.destroy();
            wv = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        wv.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one.
        wv.pauseTimers();
    }
}
