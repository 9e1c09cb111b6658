/*
 * Shows the courses of one category, given by the "id" extra, in a two-column staggered list,
 * above which a horizontal row of filter tabs is loaded from the category's tag configuration.
 * Choosing a tab with options opens a dropdown whose choice becomes the gradeNum filter, while a
 * tab without options clears the filter. Every filter change reloads from page 1, load-more
 * follows the paging info of the last successful response, and both kinds of request carry tags so
 * onDestroy can cancel them.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.GoodConfigBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.ui.adapter.LessonListTabAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.dialog.GoodsConfigTabPop;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表（分类 type 1）：按分类的标签配置（getGoodsTypeConfigById）筛选该分类下的课程
 */
public class LessonListActivity extends BaseActivity {

    private RecyclerView rvLessonTab;
    private RecyclerView rvLessonList;
    private LessonListTabAdapter tabAdapter;
    private SkillListAdapter2 lessonAdapter;

    /**
     * Category id from the "id" extra, sent as id for the tag configuration and as typeId for the
     * course list.
     */
    private int typeId;
    //当前选中的标签值及其在弹窗中的位置，null 表示不筛选
    private Integer configValue;
    private int configIndex = -1;
    /**
     * Last successfully parsed course page; load-more reads hasNextPage and nextPage from it and
     * ends at once while it is still null.
     */
    private BaseBean<SkillListBean2> result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_list;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("课程列表")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        // Requires extras to be present; a missing "id" leaves typeId at 0.
        typeId = getIntent().getExtras().getInt("id");
        rvLessonTab = findViewById(R.id.rv_lesson_tab);
        rvLessonList = findViewById(R.id.rv_lesson_list);

        rvLessonTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new LessonListTabAdapter(R.layout.item_lesson_list_tab);
        rvLessonTab.setAdapter(tabAdapter);

        rvLessonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lessonAdapter = new SkillListAdapter2(R.layout.item_skill_list2);
        rvLessonList.setAdapter(lessonAdapter);
    }

    @Override
    protected void initListeners() {
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodConfigBean item = tabAdapter.getItem(position);
            // Switching to a different tab forgets the previously chosen option index, so the
            // dropdown opens with nothing preselected; tapping the same tab again keeps it.
            if (tabAdapter.selectIndex != position) {
                configIndex = -1;
            }
            tabAdapter.selectIndex = position;
            tabAdapter.notifyDataSetChanged();
            // A tab without options clears the filter and reloads page 1 at once.
            if (item.getConfig() == null || item.getConfig().size() == 0) {
                configValue = null;
                configIndex = -1;
                getNetData(1);
                return;
            }
            // Otherwise the options open as a dropdown under the tab row; nothing changes until an
            // option is picked, which sets the gradeNum value and its index and reloads page 1.
            new GoodsConfigTabPop(mContext, item.getConfig(), configIndex) {
                @Override
                public void onItemSelect(GoodConfigBean.ItemConfig itemConfig, Integer index, String config) {
                    configValue = itemConfig.getValue();
                    configIndex = index;
                    getNetData(1);
                }
            }.showAsDropDown(rvLessonTab);
        });
        lessonAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", lessonAdapter.getItem(position).getSkillsId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
        lessonAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // result only changes on a "200" response, so after a failed page the next load-more
            // asks for the same page again.
            if (result != null && result.getData().isHasNextPage()) {
                getNetData(result.getData().getNextPage());
            } else {
                lessonAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Tabs and the unfiltered first page are requested together; neither waits for the other.
        getGoodsConfig();
        getNetData(1);
    }

    private void getGoodsConfig() {
        OkGo.<String>get("https://service.example/hrjy-api/index/getGoodsTypeConfigById")
                .tag(this.getClass().getName())
                .params("id", typeId)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // A Boolean in data is treated as failure, which hides the tab row.
                        if (bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<List<GoodConfigBean>>>() {
                        }.getType();
                        BaseBean<List<GoodConfigBean>> baseBean = new Gson().fromJson(response.body(), type1);
                        // An empty or missing tag list also hides the row, leaving only the course
                        // list.
                        if (baseBean.getData() == null || baseBean.getData().size() == 0) {
                            rvLessonTab.setVisibility(View.GONE);
                        } else {
                            tabAdapter.setNewInstance(baseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        rvLessonTab.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Builds the query for one page of 20 courses in this category, adding gradeNum only when an
     * option is chosen; sortType and sortVal are always sent as the fixed values below.
     */
    private void getNetData(int page) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("pageSize", 20);
        params.put("sortType", 2);
        params.put("sortVal", 0);
        params.put("typeId", typeId);
        if (configValue != null) {
            params.put("gradeNum", configValue);
        }
        // Any course request still pending is cancelled first, so switching filters quickly cannot
        // let an older response overwrite a newer page.
        OkGo.getInstance().cancelTag(this.getClass().getName() + "list");
        OkGo.<String>get("https://service.example/hrjy-api/skillsNew/skillsByExampleV2")
                .tag(this.getClass().getName() + "list")
                .params(params)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // Boolean data means no courses: on page 1 the list is emptied, and
                        // load-more ends in both cases.
                        if (bean.getData() instanceof Boolean) {
                            if (page == 1) {
                                lessonAdapter.setNewInstance(new ArrayList<>());
                            }
                            lessonAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<SkillListBean2>>() {
                        }.getType();
                        BaseBean<SkillListBean2> pageResult = new Gson().fromJson(response.body(), type1);
                        // Any code other than "200" goes to onError, which marks the load-more as
                        // failed.
                        if (!pageResult.getCode().equals("200")) {
                            onError(response);
                            return;
                        }
                        result = pageResult;
                        // Page 1 replaces the list, other pages append to it.
                        if (page == 1) {
                            lessonAdapter.setNewInstance(result.getData().getList());
                        } else {
                            lessonAdapter.addData(result.getData().getList());
                        }
                        lessonAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        lessonAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tag configuration request and any pending course list request when the
        // screen closes.
        OkGo.getInstance().cancelTag(this.getClass().getName());
        OkGo.getInstance().cancelTag(this.getClass().getName() + "list");
    }
}
