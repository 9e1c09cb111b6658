/*
 * Base for the app's screens. It fixes the startup order, offers navigation helpers with an
 * optional login check, and shows a delayed waiting dialog. onCreate inflates the layout from
 * getLayoutId, binds views, then runs initViews, initListeners and initDatas in that order before
 * registering the screen with the app-wide activity manager; onDestroy tells that manager to
 * finish it. Font size is held at the default through getResources, while attachBaseContext
 * applies a font scale that all screens share through a static field.
 */
package com.selvinix.witowitproject.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected String TAG = this.getClass().getSimpleName();
    private Dialog waitDialog;//等待加载的窗
    private AVLoadingIndicatorView net_wait_progress;
    /**
     * Any message shows the prepared dialog with a transparent background, no dimming and centred,
     * unless the screen is finishing. Only showWaitProgressDialog posts messages, and it does so
     * after waitDialog has been built.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                Window window = waitDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(getColor(
                        android.R.color.transparent)));
                window.setDimAmount(0f);
                window.setGravity(Gravity.CENTER);
                waitDialog.show();
                net_wait_progress.show();
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initDatas();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the init hooks after it can then use the bound fields.
        ButterKnife.bind(this);

        initViews();
        initListeners();
        initDatas();
        //最后添加进入我们的容器中
        App.appManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
        App.appManager.finishActivity(this);
    }

    public void toActivity(Class<?> cls, boolean needLoggedIn) {
        toActivity(cls, null, needLoggedIn);
    }

    /**
     * The bundle is stored in App.nextBundle first. When login is required and no user info is
     * saved, LoginActivity is opened with that bundle instead, and both App.next and
     * App.nextBundle are cleared.
     */
    public void toActivity(Class<?> cls, Bundle bundle, boolean needLoggedIn) {
        App.nextBundle = bundle;
        if (needLoggedIn) {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class, bundle);
                App.next = null;
                App.nextBundle = null;
            } else {
                toActivity(cls, bundle);
            }
        } else {
            toActivity(cls, bundle);
        }
    }


    public void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toActivityWithResult(Class<?> cls, int requestCode) {
        toActivityWithResult(cls, null, requestCode);
    }

    public void toActivityWithResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);

    }

    public void showWaitProgressDialog() {
        // The dialog is built once and reused. It cannot be cancelled by back or by touching
        // outside, so only dismissWaitProgressDialog closes it.
        if (waitDialog == null) {
            waitDialog = new Dialog(this);
            View view = getLayoutInflater().inflate(
                    R.layout.dialog_wait_progress, null);
            waitDialog.setContentView(view);
            net_wait_progress = (AVLoadingIndicatorView) view
                    .findViewById(R.id.net_wait_progress);
            net_wait_progress.setVisibility(View.VISIBLE);
            net_wait_progress.show();
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.setCancelable(false);
        }
        //如果在这个时间内已经调用了,dismissWaitProgressDialog方法，那么就不会显示此对话框。
        progressHandler.sendEmptyMessageDelayed(1, 800);
    }

    public void dismissWaitProgressDialog() {
        // Removing every pending message stops a queued show. For example, if a request finishes
        // 500 ms after showWaitProgressDialog, the dialog is never displayed.
        progressHandler.removeCallbacksAndMessages(null);
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * 获取资源
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        //重置为默认配置，使字体大小不随系统设置变化
        configuration.setToDefaults();
        // This runs on every call and overwrites the configuration of the returned resources with
        // defaults.
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }
    //------------------------字体适配-------------------------------------

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.i(TAG, "getResources");
        super.attachBaseContext(DisplayUtils.attachBaseContext(newBase, fontScale));
    }

    /**
     * Static, so one value applies to every screen; it starts at 1 and is read when each screen
     * attaches its base context.
     */
    static float fontScale = 1;

    //设置字体大小
    public void setFontScale(float _fontScale) {
        Log.i(TAG, "setFontSize " + _fontScale);
        fontScale = _fontScale;
        DisplayUtils.recreate(this);
    }
}
