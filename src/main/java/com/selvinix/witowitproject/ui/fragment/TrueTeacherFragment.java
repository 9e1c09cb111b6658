/*
 * Shows a paged list of skill entries fetched from the skillsListOrderBySort endpoint, requested
 * with goodsType 1 and sort "honor desc". initData sets up the RecyclerView and TrueTeacherAdapter
 * and requests page 1 of 20 items, and pull-to-refresh requests page 1 again. Each successful
 * response either replaces or extends the adapter's data, then installs a load-more listener that
 * asks for the next page reported by the server. Tapping an item opens SkillDetailActivityNew with
 * that item's id.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.TrueTeacherAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TrueTeacherFragment extends BaseFragment {
    @BindView(R.id.rv_true_teacher)
    RecyclerView rvTrueTeacher;
    @BindView(R.id.sl_true_teacher)
    SwipeRefreshLayout slTrueTeacher;
    @BindView(R.id.ll_true_teacher)
    LoadingLayout llTrueTeacher;

    private TrueTeacherAdapter trueTeacherAdapter;


    @Override
    public Integer initView() {
        return R.layout.fragment_true_teacher;
    }

    @Override
    protected void initData() {
        rvTrueTeacher.setLayoutManager(new LinearLayoutManager(mActivity));
        trueTeacherAdapter = new TrueTeacherAdapter(R.layout.item_true_teacher);
        rvTrueTeacher.addItemDecoration(new SpaceItemDecoration(9));
        rvTrueTeacher.setAdapter(trueTeacherAdapter);
        getTrueTeacherData(1, 20);
        slTrueTeacher.setOnRefreshListener(() -> {
            getTrueTeacherData(1, 20);
        });
        trueTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Adapter items are NearSearchBean.ListBean, because getTrueTeacherData fills the
                // adapter from NearSearchBean.getList().
                NearSearchBean.ListBean data = (NearSearchBean.ListBean) adapter.getData().get(position);
                Bundle mBundle = new Bundle();
                mBundle.putInt("id", data.getId());
                toActivity(SkillDetailActivityNew.class, mBundle);
            }
        });
    }

    /**
     * Shows the loading state and posts a JSON page request. With REQUEST_FAILED_READ_CACHE, a
     * failed request falls back to the cached response. That cache key is the bare endpoint URL,
     * the same for every page, so the fallback is whichever page was stored last.
     */
    private void getTrueTeacherData(int pageNum, int pageSize) {
        llTrueTeacher.showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("sort", "honor desc");
        // Tagging with this class lets OkGo cancel the request by tag.
        OkGo.<String>post("https://api.lessons.example/hrjy-api/skillsNew/skillsListOrderBySort").tag(getClass())
                .cacheKey("https://api.lessons.example/hrjy-api/skillsNew/skillsListOrderBySort")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llTrueTeacher.showError(null);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The loading view and refresh spinner are cleared before parsing, so they
                        // also end on the Boolean and non-200 paths.
                        llTrueTeacher.hide();
                        slTrueTeacher.setRefreshing(false);
                        Type userType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean baseBean = new Gson().fromJson(response.body(), userType);
                        // A Boolean data field means there is no page object, and it is handled
                        // like a failed request.
                        if (baseBean.getData() instanceof java.lang.Boolean) {
                            onError(response);
                        } else {
                            Type userType2 = new TypeToken<BaseBean<NearSearchBean>>() {
                            }.getType();
                            BaseBean<NearSearchBean> bean = new Gson().fromJson(response.body(), userType2);
                            if (bean.getCode().equals("200")) {
                                // Resets the load-more state so that scrolling to the end can
                                // trigger the listener again.
                                trueTeacherAdapter.getLoadMoreModule().loadMoreComplete();
                                // the first page replaces the list so a refresh does not duplicate items
                                if (pageNum == 1) {
                                    trueTeacherAdapter.setNewInstance(bean.getData().getList());
                                } else {
                                    trueTeacherAdapter.addData(bean.getData().getList());
                                }
                                // Replaced after every page so it reads the newest bean. For
                                // example, after page 1 with hasNextPage true and nextPage 2,
                                // reaching the end requests page 2 of 20. Once hasNextPage is
                                // false, it shows a toast and calls loadMoreEnd instead.
                                trueTeacherAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                    if (bean.getData().isHasNextPage()) {
                                        getTrueTeacherData(bean.getData().getNextPage(), 20);
                                    } else {
                                        Toast.makeText(mActivity,"我是有底线的",Toast.LENGTH_SHORT).show();
                                        trueTeacherAdapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                });
                            } else {
                                llTrueTeacher.showError(null);
                            }
                        }
                    }
                });
    }


}
