/*
 * Category screen with two lists: a five-column grid of hot categories and a vertical list of
 * categories each holding sub-items. initViews creates both adapters, initListeners wires clicks
 * on them, and initDatas starts two independent OkGo GET requests that fill the adapters when they
 * return. Both requests share the class-name tag, so onDestroy cancels whatever is still in
 * flight. Every click ends in openCategory, which picks the target activity from a category type
 * and an id.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.AllCategoryBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.ui.adapter.AllCateTypeTitleAdapter;
import com.selvinix.witowitproject.ui.adapter.HotCateTypeTitleAdapter;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 全部分类：热门分类 + 各大类下的全部分类；点击与首页分类宫格相同的去处
 */
public class AllCateTypeActivityNew extends BaseActivity {

    private TextView tvHotCateTitle;
    private RecyclerView rvHotCate;
    private RecyclerView rvAllCate;
    private HotCateTypeTitleAdapter hotAdapter;
    private AllCateTypeTitleAdapter allAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_cate_type_new;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("全部分类")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        tvHotCateTitle = findViewById(R.id.tv_hot_cate_title);
        rvHotCate = findViewById(R.id.rv_hot_cate);
        rvAllCate = findViewById(R.id.rv_all_cate);

        // Five items per row.
        rvHotCate.setLayoutManager(new GridLayoutManager(mContext, 5));
        hotAdapter = new HotCateTypeTitleAdapter(R.layout.layout_item_home_category);
        rvHotCate.setAdapter(hotAdapter);

        rvAllCate.setLayoutManager(new LinearLayoutManager(mContext));
        allAdapter = new AllCateTypeTitleAdapter(R.layout.item_all_cate_type_title);
        rvAllCate.setAdapter(allAdapter);
    }

    @Override
    protected void initListeners() {
        // A hot item always opens with category type 2, so only its id picks the target.
        hotAdapter.setOnItemClickListener((adapter, view, position) ->
                openCategory(2, hotAdapter.getItem(position).getId()));
        // The sub-item has no type of its own, so its parent is found by scanning categories for
        // the one whose goodsType list contains it, by the list's equality check; the first match
        // wins and no match does nothing.
        allAdapter.setSubItemClickListener((view, position, itemData) -> {
            for (AllCategoryBean category : allAdapter.getData()) {
                if (category.getGoodsType() != null && category.getGoodsType().contains(itemData)) {
                    openCategory(category.getType(), itemData.getId());
                    return;
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getHotCategory();
        getAllCategory();
    }

    /**
     * 与首页分类宫格（HomeCategoryVpAdapter）相同的跳转
     */
    private void openCategory(int categoryType, int id) {
        // Type 1 always opens LessonListActivity with the id. Other types go by id: 0 opens
        // ActivityListActivity with the bundle, -1 CampListActivity, -2 FindNearListActivity and
        // -3 VideoLessonListActivity, those three without the bundle, and any other id opens
        // SkillListActivity with it. Example: type 2, id 15 opens SkillListActivity with id 15.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        if (categoryType == 1) {
            toActivity(LessonListActivity.class, bundle);
        } else if (id == 0) {
            toActivity(ActivityListActivity.class, bundle);
        } else if (id == -1) {
            toActivity(CampListActivity.class);
        } else if (id == -2) {
            toActivity(FindNearListActivity.class);
        } else if (id == -3) {
            toActivity(VideoLessonListActivity.class);
        } else {
            toActivity(SkillListActivity.class, bundle);
        }
    }

    private void getHotCategory() {
        // The tag lets onDestroy cancel this call.
        OkGo.<String>get("https://service.example/hrjy-api/index/getHotGoodType")
                .tag(this.getClass().getName())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // First parse with data as Object only to test whether data is a boolean;
                        // such a body is sent to onError before the typed parse.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<List<CategoryDetailBean>>>() {
                        }.getType();
                        BaseBean<List<CategoryDetailBean>> result = new Gson().fromJson(response.body(), type1);
                        // The hot title is hidden when code is not "200" or the list is missing or
                        // empty; the grid then stays empty.
                        if (result.getCode().equals("200") && result.getData() != null && result.getData().size() != 0) {
                            hotAdapter.setNewInstance(result.getData());
                        } else {
                            tvHotCateTitle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Keeps MyCallBack's own error handling, then hides the hot title just as
                        // an empty result does.
                        super.onError(response);
                        tvHotCateTitle.setVisibility(View.GONE);
                    }
                });
    }

    private void getAllCategory() {
        OkGo.<String>get("https://service.example/hrjy-api/index/getCategoryListAll")
                .tag(this.getClass().getName())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<List<AllCategoryBean>>>() {
                        }.getType();
                        BaseBean<List<AllCategoryBean>> result = new Gson().fromJson(response.body(), type1);
                        // An empty list is accepted here, unlike the hot request, and just shows
                        // an empty list.
                        if (result.getCode().equals("200") && result.getData() != null) {
                            allAdapter.setNewInstance(result.getData());
                        } else {
                            // This callback does not override onError, so MyCallBack's handling
                            // runs and the list keeps its current data.
                            onError(response);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests by the shared tag so no callback reaches the views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this.getClass().getName());
    }
}
