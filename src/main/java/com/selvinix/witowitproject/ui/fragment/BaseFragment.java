/*
 * Base for the app's fragments: a subclass supplies a layout id through initView and fills in its
 * views in initData. onCreateView inflates that layout and binds annotated fields with ButterKnife
 * only once per instance, then hands back the same root view on later calls, while onViewCreated
 * runs initData every time the view is attached. The toActivity helpers start activities from the
 * cached host activity. When asked to, they first send the user to the login screen if no user
 * info is stored, and leave the requested class in App.next.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.util.SPUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Cached root view, kept after onDestroyView so a recreated view reuses it instead of
     * inflating again.
     */
    protected View mRootView;
    public boolean isVisible = false;
    private boolean isPrepared = false;

    public BaseFragment() {
        // Required empty public constructor
    }
    public boolean isFirst = true;
    public void reload2(){

    }

    public AppCompatActivity mActivity;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached host used as the Context for every intent below; the cast throws
        // ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity)getActivity();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only on the first call means initView and ButterKnife.bind run once per
        // fragment instance, even across view recreation.
        if (mRootView == null) {
            Integer layout = initView();
            // 初始化布局
            mRootView = inflater.inflate(layout, container, false);
            // 初始化控件
            ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    // 初始化布局
    public abstract Integer initView();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, so with the cached root view initData can run more than
        // once against the same views.
        initData();
    }

    // 初始化控件
    protected abstract void initData();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void toActivity(Class<?> clazz, boolean login) {
        toActivity(clazz, null, login);
    }

    // 跳转Activity
    protected void toActivity(Class<?> clazz, Bundle bundle, boolean login) {
        // The bundle goes into App.nextBundle on every path, including the login detour, so it is
        // still there for the screen opened later.
        App.nextBundle=bundle;
        if (login) {
            // Stored user info that is null counts as logged out. The login screen opens with the
            // same bundle, and the wanted class is left in App.next.
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class, bundle);
                App.next = clazz;
            } else {
                toActivity(clazz, bundle);
            }
        } else {
            toActivity(clazz, bundle);
        }
    }

    // 跳转Activity
    protected void toActivity(Class<?> clazz) {
        toActivity(clazz, null);
    }

    // 跳转Activity
    protected void toActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        // A null bundle just starts the activity with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }


    // 跳转Activity
    protected void toActivityWithResult(Class<?> clazz, int requestCode) {
        toActivityWithResult(clazz, null, requestCode);
    }

    // 跳转Activity
    protected void toActivityWithResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        // Fragment.startActivityForResult delivers the reply to this fragment's onActivityResult
        // with the same requestCode.
        startActivityForResult(intent, requestCode);
    }


}
