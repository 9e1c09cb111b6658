/*
 * Shows a two-column grid of nearby skill listings, fetched from the server by the current
 * location and paged 20 at a time. initData subscribes to LocationCache events, sets up the grid,
 * loads page 1 and wires pull-to-refresh and item clicks, and each of these loads through
 * getFindNearData. getFindNearData posts a JSON body built from App.locationCache, then replaces
 * or appends the adapter's list and re-arms load-more for the next page. onDestroyView undoes the
 * subscription, pending requests and view binding.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.FindNearAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.RxBus;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindNearFragment extends BaseFragment {

    @BindView(R.id.ll_find_near)
    LoadingLayout llFineNear;

    @BindView(R.id.rv_find_near)
    RecyclerView rvFindNear;

    @BindView(R.id.sl_find_near)
    SwipeRefreshLayout slFindNear;

    /**
     * Holds the listings gathered across pages, since later pages are appended to it.
     */
    private FindNearAdapter findNearAdapter;
    private Unbinder unbinder;
    private RxBus rxBus;

    /**
     * Any LocationCache on the bus reloads page 1; the event's payload is not read, because the
     * request takes its position from App.locationCache.
     */
    private Consumer action = (Consumer<LocationCache>) cache -> {
        Log.e("zp", "刷新定位后的,FInd");
        getFindNearData(1, 20);
    };

    @Override
    public Integer initView() {
        return R.layout.fragment_find_near;
    }

    @Override
    protected void initData() {
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(LocationCache.class,action,
                e -> Log.e("NewsMainPresenter",e.toString()));
        // The subscription is registered under this fragment so that unSubscribe(this) in
        // onDestroyView can remove it.
        rxBus.addSubscription(this,disposable);

        rvFindNear.setLayoutManager(new GridLayoutManager(mActivity, 2));
        findNearAdapter = new FindNearAdapter(R.layout.item_find_near);

        rvFindNear.addItemDecoration(new SpaceItemDecoration(9));
        rvFindNear.setAdapter(findNearAdapter);
        getFindNearData(1, 20);

        // A pull-to-refresh always asks for page 1, which replaces the whole list.
        slFindNear.setOnRefreshListener(() -> getFindNearData(1, 20));

        findNearAdapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle = new Bundle();
            // Passes the tapped listing's id to SkillDetailActivityNew under the key "id".
            bundle.putInt("id", ((NearSearchBean.ListBean) adapter.getData().get(i)).getId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
    }

    private void getFindNearData(int pageNum, int pageSize) {

        // With no location cached there is no request and no loading view; a later location event
        // calls this method again.
        if (App.locationCache==null){
            return;
        }
        // Cancels any earlier request with this class tag, so only the newest load is left to fill
        // the list.
        OkGo.getInstance().cancelTag(this.getClass());
        llFineNear.showLoading();
        JsonObject jsonObject = new JsonObject();

        // A latitude of exactly 0 counts as unknown coordinates.
        if (App.locationCache.getLatitude() != 0){
            jsonObject.addProperty("lat", App.locationCache.getLatitude());
            jsonObject.addProperty("lon", App.locationCache.getLongitude());
        }else {
            // No coordinates known: search by city name instead
            String cityName = App.locationCache.getCity();
            // Hyphens are removed from the city name, so "A-B" is sent as "AB".
            if (cityName.contains("-")){
                cityName = cityName.replace("-","");
            }
            jsonObject.addProperty("cityName" , cityName);
        }

        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("pageNum", pageNum);

        String url = "https://app-server.example/hrjy-api/skillsNew/skillsListOrderByDis";
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the response cached
        // under this key when the request fails.
        OkGo.<String>post(url)
           .cacheKey("https://app-server.example/hrjy-api/skillsNew/skillsListOrderByDisFIND")
          .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(this.getClass())
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()))
                .tag(this.getClass())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        llFineNear.hide();
                        slFindNear.setRefreshing(false);

                        // The TypeToken keeps the generic type so that Gson can parse the nested
                        // NearSearchBean inside BaseBean.
                        Type type = new TypeToken<BaseBean<NearSearchBean>>() {
                        }.getType();
                        BaseBean<NearSearchBean> data = new Gson().fromJson(response.body(), type);

                        // The status code is a string, so it is compared with "200" by equals.
                        if (data.getCode().equals("200")) {
                            findNearAdapter.getLoadMoreModule().loadMoreComplete();
                            // Page 1 replaces the list, so a refresh or location change starts
                            // over; any other page is appended.
                            if (pageNum == 1) {
                                findNearAdapter.setList(data.getData().getList());
                            } else {
                                findNearAdapter.addData(data.getData().getList());
                            }

                            // The listener is set again after each success and captures this
                            // response. For example, after page 1 reports nextPage 2, reaching the
                            // end of the list requests page 2 with size 20.
                            findNearAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                if (data.getData().isHasNextPage()) {
                                    getFindNearData(data.getData().getNextPage(), 20);
                                } else {
                                    // With no next page, load-more ends and a short toast is
                                    // shown.
                                    findNearAdapter.getLoadMoreModule().loadMoreEnd();
                                    Toast.makeText(mActivity, "我是有底线的", Toast.LENGTH_SHORT).show();
                                }
                            });

                        } else {
                            // A non-200 code shows the error state and stops further load-more
                            // attempts.
                            llFineNear.showError(null);
                            findNearAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Marking load-more as failed lets the adapter offer a retry, and both
                        // progress indicators are cleared.
                        findNearAdapter.getLoadMoreModule().loadMoreFail();
                        llFineNear.hide();
                        slFindNear.setRefreshing(false);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribing and cancelling happen before unbind, so a later location event or response
        // does not reach views that unbind sets to null.
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag(FindNearFragment.this.getClass());
        unbinder.unbind();
    }
}
