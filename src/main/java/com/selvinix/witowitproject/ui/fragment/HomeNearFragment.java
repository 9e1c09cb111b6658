/*
 * Shows a list of skills ordered by distance from the user's cached location. initData subscribes
 * on the event bus to location and message events, sets up the list and adapter, and then requests
 * data. Each later location event repeats the request. The request is built from
 * App.locationCache, and its response replaces the adapter's contents. Tapping a row opens the
 * skill detail screen with that row's id.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.HomeNearAdapter;
import com.selvinix.witowitproject.ui.view.NoScrollViewPager;
import com.selvinix.witowitproject.util.RxBus;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeNearFragment extends BaseFragment {


    /**
     * Filled by the binding class when the view is bound; null before binding and after unbind.
     */
    @BindView(R.id.rv_home_near)
    RecyclerView rvHomeNear;
    @BindView(R.id.ll_home_near)
    RelativeLayout llHomeNear;
    private HomeNearAdapter homeNearAdapter;
    private NoScrollViewPager viewPager;
    private RxBus rxBus;


    /**
     * The pager is stored directly on the instance rather than passed through a Bundle.
     */
    public static HomeNearFragment newInstance(NoScrollViewPager viewPager) {
        HomeNearFragment homeNearFragment = new HomeNearFragment();
        homeNearFragment.viewPager = viewPager;
        return homeNearFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_home_near;
    }

    @Override
    protected void initData() {
        // Both subscriptions are registered with this fragment as their key, so the bus can
        // release them together. Errors in either stream are only logged.
        rxBus = RxBus.getIntanceBus();
        Disposable action = rxBus.doSubscribe(LocationCache.class, this.action, e -> Log.e("NewsMainPresenter", e.toString()));
        rxBus.addSubscription(this, action);
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("home", e.toString()));
        rxBus.addSubscription(this, disposable);
        // The adapter must exist before initListener and getNearCategory run, because both use
        // homeNearAdapter.
        rvHomeNear.setLayoutManager(new LinearLayoutManager(mActivity));
        homeNearAdapter = new HomeNearAdapter(R.layout.item_home_near);
        rvHomeNear.setAdapter(homeNearAdapter);
        initListener();
        getNearCategory();
    }

    private void initListener() {
        homeNearAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle b = new Bundle();
            // The id is read from the adapter's current data at the clicked position, so it comes
            // from the most recent list set by getNearCategory.
            b.putInt("id", homeNearAdapter.getData().get(position).getId());
            toActivity(SkillDetailActivityNew.class, b);
        });
    }

    /**
     * Each LocationCache event reloads the list. The event's own contents are not read; the
     * request uses App.locationCache.
     */
    private Consumer action = (Consumer<LocationCache>) connectivityAction -> {
        Log.e("zp", "刷新定位后的");
        getNearCategory();
    };
    private Consumer normalAction = (Consumer<MsgBean>) connectivityAction -> {
        if (connectivityAction.getCode() == Constants.LOGIN_SUCCESS) {

        }

    };

    private void getNearCategory() {
        // Without a cached location no request is made and the list keeps what it had. The cancel
        // below uses the same tag as the new request, so a burst of location events leaves only
        // the latest response to fill the list.
        if (App.locationCache == null) return;
        /**
         * 取消网络请求
         */
        OkGo.getInstance().cancelTag("https://api.example/hrjy-api/skillsNew/skillsListOrderByDis");
        JsonObject jsonObject = new JsonObject();
        // Coordinates are sent when latitude is non-zero. A latitude of exactly 0.0 is treated as
        // no fix, and the city name is sent instead.
        if (App.locationCache.getLatitude() != 0.0) {
            jsonObject.addProperty("lat", App.locationCache.getLatitude());
            jsonObject.addProperty("lon", App.locationCache.getLongitude());
        } else {
            String city = App.locationCache.getCity();
            // Hyphens are stripped, so a city of "New-Town" is sent as "NewTown".
            String city2 = city.contains("-") ? city.replace("-", "") : city;
            jsonObject.addProperty("cityName", city2);
        }
        // pageSize 9999 with pageNum 1 asks for the whole list in one page, so this screen has no
        // load-more paging.
        jsonObject.addProperty("category", 0);
        jsonObject.addProperty("pageSize", 9999);
        jsonObject.addProperty("pageNum", 1);
        // With REQUEST_FAILED_READ_CACHE, a failed request falls back to the response last cached
        // under the key ending in Home. That keeps this list's cache separate from other callers
        // of the same endpoint.
        OkGo.<String>post("https://api.example/hrjy-api/skillsNew/skillsListOrderByDis")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .tag("https://api.example/hrjy-api/skillsNew/skillsListOrderByDis")
                .cacheKey("https://api.example/hrjy-api/skillsNew/skillsListOrderByDisHome")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is parsed twice. The first pass uses an untyped data field to
                        // detect a Boolean data value, which is skipped; only otherwise is the
                        // body parsed as a NearSearchBean page.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean haha = new Gson().fromJson(response.body(), type);
                        if (haha.getData() instanceof Boolean) {
                        } else {
                            Type type2 = new TypeToken<BaseBean<NearSearchBean>>() {
                            }.getType();
                            BaseBean<NearSearchBean> baseBean = new Gson().fromJson(response.body(), type2);
                            if (baseBean.getCode().equals("200")) {
                                // setNewInstance replaces the whole list rather than appending,
                                // which matches the single full page requested.
                                homeNearAdapter.setNewInstance(baseBean.getData().getList());


                            }
                        }

                    }
                });
    }

}
