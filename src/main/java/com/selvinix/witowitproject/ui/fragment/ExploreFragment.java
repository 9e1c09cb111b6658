/*
 * Displays nearby skill listings in a two-column staggered grid, paged from a backend endpoint
 * using the location cached in App.locationCache. initData subscribes to LocationCache events on
 * the RxBus, so each location update refreshes the header address and reloads page 1;
 * onDestroyView removes the subscriptions registered under this fragment. getFindNearData sends a
 * JSON body with either coordinates or a city name, then fills or appends to the adapter from the
 * response and re-arms the load-more listener with the next page. Tapping an item, the search bar
 * or the location bar opens the skill detail, search or address screens.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LocationCache;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.activity.FindAddrActivity;
import com.selvinix.witowitproject.ui.activity.SearchActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.FindNearAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExploreFragment extends BaseFragment {

    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rv_explor)
    RecyclerView rvExplor;

    @BindView(R.id.ll_explor)
    LoadingLayout llExplor;
    @BindView(R.id.iv_explor_location)
    ImageView ivExplorLocation;
    @BindView(R.id.tv_explor_location)
    TextView tvExplorLocation;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.ll_explor_location)
    LinearLayout llExplorLocation;

    private FindNearAdapter findNearAdapter;

    private RxBus rxBus;

    private String[] titles = {"附近的技能", "名师导航"};

    @Override
    public Integer initView() {
        return R.layout.fragment_explor;
    }


    @Override
    protected void initData() {
        // Shows the full cached address until the first LocationCache event arrives; the event
        // handler then trims it to the part after the hyphen.
        tvExplorLocation.setText(App.locationCache != null ? App.locationCache.getAddress() : "获取中");
        rxBus = RxBus.getIntanceBus();
        // Both subscriptions are filed under this fragment so that unSubscribe(this) can remove
        // them together; their errors are only logged.
        Disposable disposable = rxBus.doSubscribe(LocationCache.class, action, e -> Log.e("NewsMainPresenter", e.toString()));
        rxBus.addSubscription(this, disposable);
        Disposable normalMsg = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("explore", e.toString()));
        rxBus.addSubscription(this, normalMsg);

        StatusBarUtil.setViewTopPadding(mActivity, getView(), R.id.cl);


        rvExplor.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        findNearAdapter = new FindNearAdapter(R.layout.item_find_near);
        rvExplor.addItemDecoration(new SpaceItemDecoration(9));
        rvExplor.setAdapter(findNearAdapter);

        // Requests page 1 with 20 items. While no location is cached it sends nothing, and the
        // list stays empty until a location event triggers a reload.
        getFindNearData(1, 20);

        findNearAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Each item is cast to NearSearchBean.ListBean, the type the adapter is filled with,
            // and its id goes to the detail screen under the key "id".
            bundle.putInt("id", ((NearSearchBean.ListBean) adapter.getData().get(position)).getId());
            toActivity(SkillDetailActivityNew.class,bundle);
        });

        llSearch.setOnClickListener(v -> toActivity(SearchActivity.class));

        llExplorLocation.setOnClickListener(v -> toActivity(FindAddrActivity.class));


    }

    /**
     * Runs for each LocationCache posted on the bus, but reads App.locationCache instead of the
     * event argument. For an address like "A-B" it shows "B"; an address without a hyphen is shown
     * whole.
     */
    private Consumer action = new Consumer<LocationCache>() {
        @Override
        public void accept(LocationCache locationCache) {
            if (App.locationCache != null) {
                String address = App.locationCache.getAddress();
                if (address.contains("-")) {
                    tvExplorLocation.setText(address.split("-")[1]);
                } else {
                    tvExplorLocation.setText(address);
                }
            } else {
                tvExplorLocation.setText("获取中");
            }
            // Each location update restarts paging at page 1, which replaces the adapter's data.
            getFindNearData(1, 20);

        }
    };

    private Consumer normalAction = new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean msgBean) {
        }
    };

    private void getFindNearData(int pageNum, int pageSize) {
        // Without a cached location there is no position to query, so nothing is sent and the
        // loading view is not shown.
        if (App.locationCache == null) return;
        // Cancels any request still in flight under this class's tag, so a late response for an
        // older location or page cannot overwrite the new one.
        OkGo.getInstance().cancelTag(getClass());
        llExplor.showLoading();
        JsonObject jsonObject = new JsonObject();
        // A latitude of 0 counts as having no coordinates, so the query falls back to the city
        // name with hyphens removed, e.g. "X-Y" becomes "XY".
        if (App.locationCache.getLatitude() != 0) {
            jsonObject.addProperty("lat", App.locationCache.getLatitude());
            jsonObject.addProperty("lon", App.locationCache.getLongitude());
        } else {
            String city = App.locationCache.getCity();
            city = city.contains("-") ? city.replace("-", "") : city;
            jsonObject.addProperty("cityName", city);
        }
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("pageNum", pageNum);


        // With REQUEST_FAILED_READ_CACHE, a failed request falls back to the response cached under
        // this cache key, so the last successful list can still be shown.
        OkGo.<String>post("https://app-backend.example/hrjy-api/skillsNew/skillsListOrderByDis")
                .cacheKey("https://app-backend.example/hrjy-api/skillsNew/skillsListOrderByDisFIND")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(getClass())
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {

                        llExplor.hide();

                        Type type = new TypeToken<BaseBean<NearSearchBean>>() {
                        }.getType();

                        BaseBean<NearSearchBean> bean =
                                new Gson().fromJson(response.body(), type);

                        // The response's code must equal the string "200". Any other code shows
                        // the error state and ends load-more.
                        if (bean.getCode().equals("200")) {
                            findNearAdapter.getLoadMoreModule().loadMoreComplete();
                            // Page 1 replaces the list; later pages are appended to it.
                            if (pageNum == 1) {
                                findNearAdapter.setNewInstance(bean.getData().getList());
                            } else {
                                findNearAdapter.addData(bean.getData().getList());
                            }

                            // The listener is replaced after every successful page so it captures
                            // the latest bean. That bean's hasNextPage and nextPage decide whether
                            // the next scroll to the end requests more items or ends the list with
                            // a toast.
                            findNearAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                if (bean.getData().isHasNextPage()) {
                                    getFindNearData(bean.getData().getNextPage(), 20);
                                } else {
                                    findNearAdapter.getLoadMoreModule().loadMoreEnd();
                                    Toast.makeText(mActivity, "我是有底线的", Toast.LENGTH_SHORT).show();

                                }
                            });

                        } else {
                            llExplor.showError(null);
                            findNearAdapter.getLoadMoreModule().loadMoreEnd();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A request error marks load-more as failed and shows the empty state, not
                        // the error state used for a non-200 code.
                        findNearAdapter.getLoadMoreModule().loadMoreFail();

                        llExplor.showEmpty(null);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both bus subscriptions added in initData, so location events stop reaching views
        // that have been destroyed.
        rxBus.unSubscribe(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
