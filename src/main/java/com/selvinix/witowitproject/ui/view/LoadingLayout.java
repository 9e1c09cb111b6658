/*
 * Wraps one content view and swaps it with error, empty or loading views while a request runs.
 * After inflation the first child is kept as the main page, and the three state views are added
 * after it and hidden. Each show method makes one state view visible and hides the main page and
 * the other state views; hide() goes back to the main page. The state getters read only the
 * visibility of the state views, so they agree with whichever show or hide call ran last. The show
 * and query methods need inflation to have finished, because the views they use are created there.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.TestTransFormation;

/**
 * 包裹在目标 View 外侧，为目标 View 在请求状态时，添加额外的 loading, error, empty 视图，以替换目标 View 的显示
 */
public class LoadingLayout extends FrameLayout {

    //主页面
    private View mMainPage;
    //尝试刷新 接口
    private onRetryListener retryListener;
    //加载动画
    private AVLoadingIndicatorView wait_pro;
    //加载中间的图片
    private ImageView iv_loading;
    //错误的提示
    private TextView tv_error_contentT;
    //重试
    private TextView retryTv;
    //空数据的提示
    private TextView tv_empty_content;
    //空数据的logo图
    private ImageView iv_empty_logo;
    //用于初始化的属性
    private AttributeSet attrs;
    //加载时提示的内容
    private View toast;

    /**
     * Error, empty and loading views, in that order; they stay null until onFinishInflate runs
     * init().
     */
    private View inflate1;
    private View inflate2;
    private View inflate3;

    //空数据时占位的布局，默认为 layout_default_empty
    private int emptyView;
    //空页面内容类型，默认为 0
    private int emptyType;
    //加载时的图片文件
    private int loadingImgs;

    /**
     * No attributes are read here, so emptyView, emptyType and loadingImgs keep their default of
     * 0.
     */
    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        if (attrs != null) {
            // Values are read by index into the LoadingLayout styleable: 0 is the empty type, 1
            // the empty layout, 2 the loading image, each with its own default; the finally block
            // recycles the array even if a read throws.
            TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
            try {
                //空数据时占位的布局
                emptyView = type.getResourceId(1, R.layout.layout_default_empty);
                //空页面类型
                emptyType = type.getInt(0, 0);
                //自定义加载图片
                loadingImgs = type.getResourceId(2, R.mipmap.dark_default);
            } finally {
                type.recycle();
            }
        }
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        if (attrs != null) {
            // Reads the same three attributes with the same defaults as the two-argument
            // constructor.
            TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingLayout);
            try {
                //空数据时占位的布局
                emptyView = type.getResourceId(1, R.layout.layout_default_empty);
                //空页面类型
                emptyType = type.getInt(0, 0);
                //自定义加载图片
                loadingImgs = type.getResourceId(2, R.mipmap.dark_default);
            } finally {
                type.recycle();
            }
        }
    }

    //设置 状态布局 错误空加载页面
    private void init() {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        //错误提示页面
        inflate1 = inflater.inflate(R.layout.layout_error_view, this, false);
        //空页面
        inflate2 = inflater.inflate(emptyView, this, false);
        //加载页面
        inflate3 = inflater.inflate(R.layout.layout_loading_view, this, false);

        //错误提示文件
        tv_error_contentT = inflate1.findViewById(R.id.tv_error_content);
        retryTv = inflate1.findViewById(R.id.tv_error_retry);

        iv_empty_logo = inflate2.findViewById(R.id.iv_empty_logo);
        tv_empty_content = inflate2.findViewById(R.id.tv_empty_content);
        iv_loading = inflate3.findViewById(R.id.iv_loading);
        toast = inflate3.findViewById(R.id.toast);
        wait_pro = inflate3.findViewById(R.id.wait_pro);
        // The indicator is started here, but nothing shows until showLoading makes its parent
        // visible.
        wait_pro.setVisibility(View.VISIBLE);
        wait_pro.show();

        // These are added after the main page, so getChildAt(0) still points to the wrapped
        // content and the state views draw above it.
        addView(inflate1);
        addView(inflate2);
        addView(inflate3);

        inflate1.setVisibility(GONE);
        inflate2.setVisibility(GONE);
        inflate3.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The wrapped content must be the first child declared in XML, and it must be captured
        // before init() adds the state views.
        mMainPage = getChildAt(0);
        init();
    }

    /**
     * 请求失败的时候展示的视图
     *
     * @param content 请求失败的原因提示
     */
    public void showError(String content) {
        inflate1.setVisibility(VISIBLE);
        inflate2.setVisibility(GONE);
        inflate3.setVisibility(GONE);
        mMainPage.setVisibility(GONE);
        inflate1.setVisibility(VISIBLE);

        // A new click handler replaces the previous one on each call; a tap notifies the current
        // retryListener, if any, then hide() shows the main page again.
        retryTv.setOnClickListener(v -> {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                    hide();
                }
        );
    }

    /**
     * 实际请求中的时候展示的视图
     */
    public void showLoading() {
        // A loading image other than the default selects the image path: the toast is hidden and
        // the image is drawn by Glide with TestTransFormation. Otherwise the toast and the
        // animated indicator are shown.
        if (loadingImgs != R.mipmap.dark_default) {
            inflate3.setVisibility(View.VISIBLE);
            toast.setVisibility(View.GONE);
            inflate2.setVisibility(View.GONE);
            inflate1.setVisibility(View.GONE);
            mMainPage.setVisibility(GONE);
            Glide.with(getContext()).load(loadingImgs).transform(new TestTransFormation(getContext())).into(iv_loading);
        } else {
            toast.setVisibility(View.VISIBLE);
            wait_pro.setVisibility(VISIBLE);
            wait_pro.show();
            inflate3.setVisibility(VISIBLE);
            inflate2.setVisibility(GONE);
            inflate1.setVisibility(GONE);
            mMainPage.setVisibility(GONE);
        }
    }

    /**
     * 请求成功且结果队列为空时展示的视图
     *
     * @param content 空页面提示
     */
    public void showEmpty(int image, String content) {
        inflate3.setVisibility(GONE);
        inflate2.setVisibility(VISIBLE);
        inflate1.setVisibility(GONE);
        mMainPage.setVisibility(GONE);
        tv_empty_content.setText(content);

        // The image is loaded with the application context rather than this view's context.
        Glide.with(App.getAppContext()).load(image).into(iv_empty_logo);
    }

    /**
     * 请求成功且结果队列为空时展示的视图
     *
     * @param content 空页面提示
     */
    public View showEmpty(String content) {
        inflate3.setVisibility(GONE);
        inflate2.setVisibility(VISIBLE);
        inflate1.setVisibility(GONE);
        mMainPage.setVisibility(GONE);
        // A null content keeps the text the empty layout already has.
        if (content != null) {
            tv_empty_content.setText(content);
        }
        // Returned so the caller can change the empty view further.
        return inflate2;
    }

    /**
     * 加载成功之后，显示成功视图
     */
    public void hide() {
        mMainPage.setVisibility(View.VISIBLE);
        inflate1.setVisibility(View.GONE);
        inflate2.setVisibility(View.GONE);
        inflate3.setVisibility(View.GONE);
        // wait_pro is null only before init(), so the null check lets hide() run that early
        // without stopping an indicator that does not exist.
        if (wait_pro != null)
            wait_pro.hide();
    }

    public interface onRetryListener {

        void onRetry();
    }

    /**
     * 获取control 控件
     *
     * @param type control 类型
     */
    public View getView(String type, int id) {
        // type must be exactly "loading", "error" or "empty"; any other value returns null, and so
        // does an id that is not in the chosen view.
        View find = null;
        switch (type) {
            case "loading":
                find = inflate3.findViewById(id);
                break;
            case "error":
                find = inflate1.findViewById(id);
                break;
            case "empty":
                find = inflate2.findViewById(id);
                break;
            default:
                break;
        }
        return find;
    }

    public void setRetryListener(onRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * 当前的状态 true 为显示其他状态 false 为主页面
     */
    public boolean getStatus() {
        boolean is = false;
        // True when any state view is visible, false only when all three are hidden and the main
        // page is showing.
        if (inflate2.getVisibility() == VISIBLE || inflate1.getVisibility() == VISIBLE || inflate3.getVisibility() == VISIBLE) {
            is = true;
        }
        return is;
    }

    /**
     * 是否处于错误状态
     */
    public boolean isError() {
        boolean is = false;
        if (inflate1.getVisibility() == VISIBLE) {
            is = true;
        }
        return is;
    }

    /**
     * 是处于空页面
     */
    public boolean isEmpty() {
        boolean is = false;
        if (inflate2.getVisibility() == VISIBLE) {
            is = true;
        }
        return is;
    }


    /**
     * 是处于加载页面
     */
    public boolean isLoading() {
        boolean is = false;
        if (inflate3.getVisibility() == VISIBLE) {
            is = true;
        }
        return is;
    }

    public View getmMainPage(){
    return mMainPage;
    }
}
