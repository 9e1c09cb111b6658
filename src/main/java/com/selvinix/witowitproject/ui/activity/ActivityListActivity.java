/*
 * Shows a two-column staggered grid of skill items for the category id passed in the launching
 * intent, loading them in pages of 20 and appending more pages as the user scrolls. initViews
 * reads the id, then initDatas sets up the adapter, requests page 1 and asks for notification
 * data. Each successful list response is kept in result, and the load-more listener reads it to
 * choose the next page. The notification response decides whether the activity icon is shown and
 * whether the popup opens on its own, which happens once per stored key. onDestroy cancels the
 * tagged requests and closes the popup.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.OneByOneNitoficationBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.dialog.OneByOneActivityPop;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;

/**
 * 活动列表
 */
public class ActivityListActivity extends BaseActivity {

    /**
     * Assigned by ActivityListActivity_ViewBinding from the layout ids named here.
     */
    @BindView(R.id.rv_skill_list)
    RecyclerView rvSkillList;
    @BindView(R.id.ll_skill_list)
    LoadingLayout llSkillList;
    @BindView(R.id.tv_go_vip)
    TextView tvGoVIp;
    @BindView(R.id.iv_activity_show)
    ImageView ivActivityShow;

    private SkillListAdapter2 skillListAdapter;
    /**
     * Last response with code "200"; it stays null until one arrives, and while null the load-more
     * listener restarts from page 1.
     */
    private BaseBean<SkillListBean2> result;
    /**
     * Read from the intent extra "id" and sent as typeId with every list request.
     */
    private int categoryId;
    InputMethodManager manager;
    /**
     * Kept in a field so onDestroy can dismiss a popup that is still showing.
     */
    private OneByOneActivityPop oneByOneActivityPop;
    /**
     * Notification payload kept for the icon's click handler; it stays null until a response with
     * a non-empty list arrives.
     */
    private OneByOneNitoficationBean dialogData;


    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_activitylist;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("Learn-to-earn")
                .setBack(1)
                .setLeftIcoListening(v -> finish());

        // The launching code must supply an int extra "id"; Bundle.getInt returns 0 when the key
        // is absent.
        categoryId = getIntent().getExtras().getInt("id");


        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    protected void initDatas() {
        // The loading state stays until the first list response hides it or switches to the empty
        // or error state.
        llSkillList.showLoading();
        rvSkillList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        skillListAdapter = new SkillListAdapter2(R.layout.item_skill_list2);
        rvSkillList.setAdapter(skillListAdapter);

        getNetData(1, 20);
        skillListAdapter.getLoadMoreModule().setAutoLoadMore(true);

        llSkillList.setRetryListener(() -> {
            // Retry reloads page 1 using the number of items already shown as the page size, so
            // the refreshed first page covers them; for example, with 40 items loaded it asks for
            // page 1 of size 40, and with none loaded it uses 20.
            getNetData(1, skillListAdapter != null && skillListAdapter.getData().size() > 0 ? skillListAdapter.getData().size() : 20);
        });

        //LoadMore
        skillListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Before any successful response it starts again at page 1; otherwise it follows
                // the server's hasNextPage and nextPage and ends load-more when no page is left.
                if (result == null) {
                    getNetData(1, 20);
                } else {
                    if (result.getData().isHasNextPage()) {
                        getNetData(result.getData().getNextPage(), 20);
                    } else {
                        skillListAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }

            }
        });
        getActivityDialog();
    }

    private void getActivityDialog() {
        // The key joins a fixed prefix, the user id (empty when there is no user info) and the
        // package name, so the automatic popup is tracked per user and per app package.
        String key = "one_by_one_activity" + (SPUtils.getUserInfo() == null ? "" : SPUtils.getUserInfo().getId()) + DisplayUtils.getPackageName(mContext);
        // Read before the request is sent; the callback uses this captured value.
        boolean isOpen = SPUtils.getBoolean(key, false);
        OkGo.<String>get("https://app.example/api/index/notification").tag("https://app.example/api/index/notification").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                // Parsed first with Object data so that a Boolean data field can be detected; in
                // that case nothing is shown and the flag is not saved.
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getData() instanceof Boolean) {
                    return;
                } else {
                    Type type1 = new TypeToken<BaseBean<OneByOneNitoficationBean>>() {
                    }.getType();
                    BaseBean<OneByOneNitoficationBean> oneByOneNitoficationBeanBaseBean = new Gson().fromJson(response.body(), type1);
                    OneByOneNitoficationBean data = oneByOneNitoficationBeanBaseBean.getData();
                    // A null or empty list hides the icon, so there is nothing to reopen.
                    if (data.getList() == null || data.getList().size() == 0) {
                        ivActivityShow.setVisibility(View.GONE);
                    } else {
                        ivActivityShow.setVisibility(View.VISIBLE);
                        dialogData = oneByOneNitoficationBeanBaseBean.getData();
                        // The popup opens automatically only if the flag for this key was not set
                        // earlier.
                        if (!isOpen) {
                            oneByOneActivityPop = new OneByOneActivityPop(mContext, dialogData);
                            oneByOneActivityPop.showAtLocation(getWindow().getDecorView(),
                                    Gravity.TOP, 0, 0);
                        }
                    }
                }
                // Reached for any non-Boolean data, including an empty list, so a list that
                // arrives later is not shown automatically under this key.
                SPUtils.saveBoolean(key, true);

            }
        });
    }


    /**
     * 网络请求
     *
     * @param page     页码
     * @param pageSize 每页条数
     */
    private void getNetData(int page, int pageSize) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNum", page);
        httpParams.put("pageSize", pageSize);
        // Fixed sort parameters sent with every page request.
        httpParams.put("sortType", 2);
        httpParams.put("sortVal", 0);

        httpParams.put("typeId", categoryId);
        OkGo.<String>get("https://app.example/api/skillsNew/skillsByExample").tag(hashCode())
                .params(httpParams)
                .tag(this.getClass())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        // A Boolean data field is sent to onError, which gives the same error
                        // state as a failed request.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getData() instanceof Boolean) {
                            onError(response);
                        } else {

                            Type type1 = new TypeToken<BaseBean<SkillListBean2>>() {
                            }.getType();
                            BaseBean<SkillListBean2> newResult = new Gson().fromJson(response.body(), type1);
                            // The code is compared as the string "200"; any other code marks
                            // load-more as failed and shows the error layout.
                            if (newResult.getCode().equals("200")) {
                                result = newResult;
                                // Returns early if the bound views are null.
                                if (llSkillList == null) {
                                    return;
                                }
                                if (rvSkillList == null) {
                                    return;
                                }
                                llSkillList.hide();
                                // Completes the current load-more before the list changes, so
                                // scrolling can start the next page.
                                skillListAdapter.getLoadMoreModule().loadMoreComplete();
                                // Only an empty first page shows the empty state; an empty later
                                // page is appended and adds nothing.
                                if (page == 1 && result.getData().getList().size() == 0) {//没有数据
                                    llSkillList.showEmpty(null);
                                    return;
                                }
                                // Page 1, including a retry, replaces the list, and later pages
                                // are appended.
                                if (page == 1) {//第一页
                                    skillListAdapter.setNewInstance(result.getData().getList());
                                } else {//加载更多
                                    skillListAdapter.addData(result.getData().getList());
                                }
                            } else {
                                if (skillListAdapter != null) {
                                    skillListAdapter.getLoadMoreModule().loadMoreFail();
                                }
                                llSkillList.showError(null);
                            }


                            // Runs after every data response; an item click opens the skill detail
                            // screen, passing skillsId under "id", the same key this activity
                            // reads.
                            skillListAdapter.addChildClickViewIds(R.id.iv_item_skill_shop_car);
                            skillListAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", ((SkillListBean2.ListBean) adapter.getData().get(position)).getSkillsId());
                                toActivity(SkillDetailActivityNew.class, bundle);
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Marking load-more as failed lets the user retry at the list footer, and
                        // the error layout's retry listener reloads page 1.
                        super.onError(response);
                        if (skillListAdapter != null) {
                            skillListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        llSkillList.showError(null);
                    }

                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity's hash code and the notification request
        // by its tag.
        OkGo.getInstance().cancelTag(hashCode());
        OkGo.getInstance().cancelTag("https://app.example/api/index/notification");
        // Dismisses a popup that is still showing so it does not outlive the activity's window.
        if (oneByOneActivityPop != null && oneByOneActivityPop.isShowing()) {
            oneByOneActivityPop.dismiss();
        }
    }


    @Override
    protected void initListeners() {
        tvGoVIp.setOnClickListener(v -> {
            toActivity(DefineVipActivity.class);
        });
        ivActivityShow.setOnClickListener(v -> {
            // A tap reopens the popup with the stored data whatever the once-only flag says;
            // nothing happens while no non-empty list has arrived.
            if (dialogData != null) {
                oneByOneActivityPop = new OneByOneActivityPop(mContext, dialogData);
                oneByOneActivityPop.showAtLocation(getWindow().getDecorView(),
                        Gravity.TOP, 0, 0);
            }
        });

    }


}
