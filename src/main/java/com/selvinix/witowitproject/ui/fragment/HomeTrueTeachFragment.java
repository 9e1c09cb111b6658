/*
 * Shows a paged list of skills sorted by honor in descending order; tapping a row opens the skill
 * detail screen with that row's id. initData builds the list, adds spacing, registers the click
 * handler and requests the first page of 20. Each successful response appends its rows and re-arms
 * the load-more listener with that page's paging data. Scrolling to the end then requests the next
 * page, or ends loading with a toast once the server reports no further page.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.selvinix.witowitproject.ui.view.NoScrollViewPager;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeTrueTeachFragment extends BaseFragment {


    @BindView(R.id.rv_home_true_teach)
    RecyclerView rvHomeTrueTeach;
    @BindView(R.id.ll_home_true_teach)
    RelativeLayout llHomeTrueTeach;
    private TrueTeacherAdapter trueTeacherAdapter;
    private NoScrollViewPager viewPager;

    public static HomeTrueTeachFragment newInstance(NoScrollViewPager viewPager) {
        HomeTrueTeachFragment homeNearFragment = new HomeTrueTeachFragment();
        homeNearFragment.viewPager = viewPager;
        return homeNearFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_home_true_teacher;
    }

    @Override
    protected void initData() {
        rvHomeTrueTeach.setLayoutManager(new LinearLayoutManager(mActivity));
        trueTeacherAdapter = new TrueTeacherAdapter(R.layout.item_true_teacher);
        rvHomeTrueTeach.addItemDecoration(new SpaceItemDecoration(9));
        rvHomeTrueTeach.setAdapter(trueTeacherAdapter);
        trueTeacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearSearchBean.ListBean listBean = trueTeacherAdapter.getData().get(position);
            Bundle b = new Bundle();
            b.putInt("id", listBean.getId());
            toActivity(SkillDetailActivityNew.class, b);
        });
        // Starts at page 1. Later pages come only from the load-more listener set in the response
        // handler.
        getTrueTeacherData(1, 20);
    }

    private void getTrueTeacherData(int pageNum, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("sort", "honor " + "desc");
        // Tagged with the class, so requests from this screen can be cancelled together by that
        // tag.
        OkGo.<String>post("https://api.example/hrjy-api/skillsNew/skillsListOrderBySort")
                .tag(this.getClass())
                .cacheKey("https://api.example/hrjy-api/skillsNew/skillsListOrderBySort")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean haha = new Gson().fromJson(response.body(), type);
                        // A Boolean data value is passed to onError instead of being parsed as a
                        // page.
                        if (haha.getData() instanceof Boolean) {
                            onError(response);
                        } else {

                            Type type2 = new TypeToken<BaseBean<NearSearchBean>>() {
                            }.getType();
                            BaseBean<NearSearchBean> baseBean = new Gson().fromJson(response.body(), type2);
                            if (baseBean.getCode().equals("200")) {
                                // addData appends, so page 2 rows follow page 1 rows; this method
                                // never clears the list.
                                trueTeacherAdapter.addData(baseBean.getData().getList());
                                trueTeacherAdapter.getLoadMoreModule().setAutoLoadMore(true);
                                trueTeacherAdapter.getLoadMoreModule().loadMoreComplete();
                                // The listener is replaced on every successful response, and its
                                // lambda captures that response's baseBean. hasNextPage and
                                // nextPage therefore come from the latest page loaded. For
                                // example, after page 1 reports nextPage 2, reaching the end
                                // requests page 2 with size 20.
                                trueTeacherAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                    if (baseBean.getData().isHasNextPage()) {
                                        getTrueTeacherData(baseBean.getData().getNextPage(), 20);
                                    } else {
                                        Toast.makeText(mActivity, "我是有底线的", Toast.LENGTH_SHORT).show();
                                        // loadMoreEnd stops further load-more calls after the
                                        // toast.
                                        trueTeacherAdapter.getLoadMoreModule().loadMoreEnd();

                                    }
                                });
                            }
                        }

                    }
                });
    }

}
