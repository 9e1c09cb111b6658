/*
 * Shows a paged list of nearby entries, fetched by POSTing the cached location to a
 * distance-ordered endpoint, with pull-to-refresh and load-more on a CanRefreshLayout. initViews
 * sets up the status bar, the title bar, the RecyclerView and its adapter. initDatas loads page 1
 * and wires refresh to reload page 1 and load-more to request lastPage + 1. getNearCategory builds
 * the JSON body from App.locationCache, and its callback replaces the adapter data on page 1 or
 * appends it on later pages. The fields result and lastPage are shared by the callback and the
 * load-more listener, so load-more does nothing until a response has been parsed.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;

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
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.adapter.HomeNearAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FindNearListActivity extends BaseActivity {

    @BindView(R.id.can_content_view)
    RecyclerView rvFindNearList;
    @BindView(R.id.ll_find_near_list)
    LoadingLayout llFindNearList;
    @BindView(R.id.sl_find_near_list)
    CanRefreshLayout slFindNearList;
    private HomeNearAdapter homeNearAdapter;
    /**
     * Last parsed list response; it stays null until the first success callback parses one, and
     * the load-more listener uses that null as its gate.
     */
    private BaseBean<NearSearchBean> result;
    /**
     * Page number of the last response with code "200", set even when that page was empty;
     * load-more asks for lastPage + 1, e.g. after page 2 succeeds the next pull requests page 3.
     */
    private int lastPage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_near_list;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("发现附近")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> {
                    finish();
                });
        rvFindNearList.setLayoutManager(new LinearLayoutManager(mContext));
        homeNearAdapter = new HomeNearAdapter(R.layout.item_list_near);
        rvFindNearList.setAdapter(homeNearAdapter);
        slFindNearList.setLoadMoreEnabled(true);
        // Every item gets a 10dp inset on the left, right and top in a color with zero alpha, so
        // the decoration only spaces the cards and draws no visible divider.
        rvFindNearList.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.left = DisplayUtils.dp2px(mContext, 10);
                decoration.right = DisplayUtils.dp2px(mContext, 10);
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                decoration.decorationColor = 0x00000000;
                return decoration;
            }
        });
    }

    @Override
    protected void initDatas() {
        // First load uses page size 20, and refresh and load-more use the same size so that page
        // numbers stay consistent.
        getNearCategory(1, 20);

        slFindNearList.setOnLoadMoreListener(() -> {
            // Without a parsed response there is no known page to continue from, so the gesture is
            // ignored.
            if (result == null) {
                return;
            }
            getNearCategory(lastPage + 1, 20);
        });
        slFindNearList.setOnRefreshListener(() -> {
            getNearCategory(1, 20);
        });

        // Opens the detail screen and passes the tapped entry's id under the key "id".
        homeNearAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearSearchBean.ListBean listBean = homeNearAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", listBean.getId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
    }

    @Override
    protected void initListeners() {

    }

    private void getNearCategory(int page, int page_size) {
        // With no cached location no request can be built, so the empty state is shown and no call
        // is made.
        if (App.locationCache == null) {
            llFindNearList.showEmpty(null);
            return;
        }
        String url = "https://api.example/hrjy-api/skillsNew/skillsListOrderByDis";
        // Cancels any pending request carrying this URL as its tag, which the request below also
        // uses, so a refresh started during a pending load-more drops the older call.
        OkGo.getInstance().cancelTag(url);
        JsonObject params = new JsonObject();
        // A latitude of exactly 0 counts as having no coordinates; the city name is sent instead,
        // with every "-" removed, e.g. "A-B" becomes "AB".
        if (App.locationCache.getLatitude() != 0) {
            params.addProperty("lat", App.locationCache.getLatitude());
            params.addProperty("lon", App.locationCache.getLongitude());
        } else {
            String city = App.locationCache.getCity();
            if (city.contains("-")) {
                city = city.replace("-", "");
            }
            params.addProperty("cityName", city);
        }
        params.addProperty("category", 0);
        params.addProperty("pageSize", page_size);
        params.addProperty("pageNum", page);
        // Sends the params as a JSON body under the cache key URL + "Home";
        // REQUEST_FAILED_READ_CACHE falls back to the cached response when the network request
        // fails.
        OkGo.<String>post(url)
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString()))
                .tag(url)
                .cacheKey(url + "Home")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new MyCallBack() {

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // A first parse with Object as the data type only checks whether data is a
                        // Boolean, and that case is routed to onError instead of the list
                        // handling.
                        BaseBean base = new Gson().fromJson(response.body(), type1);
                        if (base.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        if (!isFinishing()) {
                            llFindNearList.hide();
                        }
                        // Both the refresh and the load-more indicators are stopped, whichever
                        // gesture started the request.
                        slFindNearList.refreshComplete();
                        slFindNearList.loadMoreComplete();

                        Type type = new TypeToken<BaseBean<NearSearchBean>>() {
                        }.getType();
                        // A second parse of the same body, now typed to the list bean, is stored
                        // in the shared field that load-more checks.
                        result = new Gson().fromJson(response.body(), type);
                        if (result.getCode().equals("200")) {
                            lastPage = page;
                            // An empty first page shows the empty state; an empty later page
                            // leaves the list already shown unchanged.
                            if (result.getData().getList().size() == 0) {
                                if (page == 1) {
                                    llFindNearList.showEmpty(null);
                                } else {
                                    slFindNearList.refreshComplete();
                                    slFindNearList.loadMoreComplete();
                                }
                            } else {

                                llFindNearList.hide();
                                // the first page replaces the list, later pages append
                                if (page == 1) {
                                    homeNearAdapter.setNewInstance(result.getData().getList());
                                } else {
                                    homeNearAdapter.addData(result.getData().getList());
                                }
                            }
                        } else {
                            // Any code other than "200" takes the same path as a network failure.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only a failed first page switches to the empty state, so a failed
                        // load-more keeps the items already shown; the isFinishing check skips
                        // view updates while the activity is closing.
                        super.onError(response);
                        if (!isFinishing()) {
                            if (page == 1) {
                                llFindNearList.showEmpty(null);
                            }
                            slFindNearList.refreshComplete();
                            slFindNearList.loadMoreComplete();
                        }
                    }

                });

    }
}
