/*
 * Shows the user's favourite stores in a list wrapped by a LoadingLayout. initData sets up the
 * title bar, subscribes to RxBus messages, configures the RecyclerView and fires the first
 * request. getNetData fetches the list with OkGo and switches the LoadingLayout between loading,
 * content and empty. The list reloads on refresh or login messages and each time the fragment is
 * shown again. onCreateView binds the views, and onDestroyView undoes the binding, the bus
 * subscription and any pending request tagged with this class.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.MyCollectBean;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.HomeCollectAdapter;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

public class HomeCollectFragment extends BaseFragment {
    @BindView(R.id.ll_home_collect)
    LoadingLayout llHomeCollect;
    @BindView(R.id.rv_home_collect)
    RecyclerView rvHomeCollect;
    HomeCollectAdapter homeCollectAdapter;
    Unbinder unbinder;
    private RxBus rxBus;
    private boolean isCancelLogin = false;

    @Override
    public Integer initView() {
        return R.layout.fragment_home_collect;
    }

    @Override
    protected void initData() {
        // Gives the top_bar view top padding for the status bar so the title is not drawn beneath
        // it.
        StatusBarUtil.setViewTopPadding(mActivity, getView(), R.id.top_bar);
        TitleBuilder builder = new TitleBuilder(mActivity, getView());
        builder.setBack(2)
                .setTitleText("收藏");
        //收到刷新或登录消息时重新请求收藏列表
        Disposable disposable = (rxBus = RxBus.getIntanceBus())
                .doSubscribe(MsgBean.class, normalAction, e -> Log.e("collect", e.toString()));
        // The fragment itself is the key, so unSubscribe(this) in onDestroyView disposes this
        // subscription.
        rxBus.addSubscription(this, disposable);

        rvHomeCollect.setLayoutManager(new LinearLayoutManager(mActivity));
        homeCollectAdapter = new HomeCollectAdapter(R.layout.item_home_collect);
        // The position is ignored, so every row, the first included, gets a 10dp top gap painted
        // #F8F8F8.
        rvHomeCollect.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mActivity, 10);
                decoration.decorationColor = Color.parseColor("#F8F8F8");
                return decoration;
            }
        });
        rvHomeCollect.setAdapter(homeCollectAdapter);
        getNetData();
        initListener();
    }

    private void initListener() {
        homeCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // A click opens the store detail screen, passing the favourite's goodsStoreId under
            // key "id", not the favourite record's own id.
            bundle.putInt("id", ((MyCollectBean) homeCollectAdapter.getData().get(position)).getGoodsStoreId());
            toActivity(StoreDetailActivityNew.class, bundle);
        });
        homeCollectAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press opens a delete dialog built with the favourite record's own id;
            // returning true consumes the press so no click follows.
            new LongClickDeleDialog(mActivity, ((MyCollectBean) homeCollectAdapter.getData().get(position)).getId()) {
                @Override
                public void onClickDele() {
                    // position was captured when the long press happened and is only right if the
                    // list has not changed while the dialog was open; removing the last row
                    // switches to the empty state.
                    homeCollectAdapter.removeAt(position);
                    if (homeCollectAdapter.getData().size() == 0) {
                        llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                    }
                }
            }.show();
            return true;
        });
    }

    /**
     * 网络请求，获取收藏列表等
     */
    public void getNetData() {
        llHomeCollect.showLoading();
        // The class tag lets onDestroyView cancel this request, since the callback touches views
        // that are unbound after destruction.
        OkGo.<String>get("https://app.example/api" + "/favorite/getListByUserId")
                .tag(getClass())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The loading state is cleared first; the parsed result then decides
                        // between content and the empty view.
                        llHomeCollect.hide();
                        // The body is parsed twice: first with untyped data only to read code, and
                        // again as a List of MyCollectBean only when code is "200", so an error
                        // body with differently shaped data never reaches the typed parse.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> data = new Gson().fromJson(response.body(), type);
                        if (data.getCode().equals("200")) {
                            Type type1 = new TypeToken<BaseBean<List<MyCollectBean>>>() {
                            }.getType();
                            BaseBean<List<MyCollectBean>> myCollectBeanBaseBean =
                                    new Gson().fromJson(response.body(), type1);
                            // An empty list shows the empty state without calling setNewInstance,
                            // so the adapter keeps whatever rows it held before.
                            if (myCollectBeanBaseBean.getData().size() == 0) {
                                llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                            } else {
                                homeCollectAdapter.setNewInstance(myCollectBeanBaseBean.getData());
                            }
                        } else {
                            llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                        }
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                    }
                });
    }


    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        // Either a REFRESH_SHOP_CAR or a LOGIN_SUCCESS message refetches the list, so favourites
        // appear right after logging in elsewhere.
        if (bean.getCode() == Constants.REFRESH_SHOP_CAR || bean.getCode() == Constants.LOGIN_SUCCESS) {
            isCancelLogin = false;
            getNetData();
        } else if (bean.getCode() == Constants.CANCEL_LOGIN) {
            isCancelLogin = true;
        }
    };


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every reshow refetches and briefly shows the loading view again, so returning to this
        // fragment always gives a fresh list.
        if (!hidden) {
            //相当于Fragment的onResume
            getNetData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the view that BaseFragment inflated; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings, this fragment's bus subscriptions and requests tagged with this
        // class, so no later message or response reaches the unbound views.
        unbinder.unbind();
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag(getClass());
    }
}
