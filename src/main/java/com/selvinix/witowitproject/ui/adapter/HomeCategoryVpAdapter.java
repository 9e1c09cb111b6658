/*
 * Supplies the pages of the home category pager, each a five-column grid of sub-categories loaded
 * over the network for that page's category entry. instantiateItem picks an endpoint from the
 * entry's id and sends a GET that falls back to cache on failure. When data arrives from either
 * source it fills the grid. Past ten items, a toggle cell expands or collapses the grid and asks
 * the pager to resize. Other cells open list screens through MainActivity.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.ui.activity.ActivityListActivity;
import com.selvinix.witowitproject.ui.activity.CampListActivity;
import com.selvinix.witowitproject.ui.activity.FindNearListActivity;
import com.selvinix.witowitproject.ui.activity.LessonListActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillListActivity;
import com.selvinix.witowitproject.ui.activity.VideoLessonListActivity;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class HomeCategoryVpAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference; getCount and each new page read it live, so changes
     * to it need notifyDataSetChanged.
     */
    private List<HomeCategoryBean> mViewList;
    private final MyViewPager vp;
    private final MainActivity activity;

    public HomeCategoryVpAdapter(Context context, List<HomeCategoryBean> viewList, MyViewPager vp) {
        this.context = context;
        mViewList = viewList;
        this.vp = vp;
        // Precondition: the context must be a MainActivity, otherwise construction throws
        // ClassCastException; it is used later to open screens.
        activity = (MainActivity) context;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, int position) {
        // Inflated without a parent; the view is attached to the pager only at the end of this
        // method.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv, null);
        // Registers the page view with the custom pager under this position; the toggle later
        // calls resetHeight on the pager's current item.
        vp.setObjectForPosition(view, position);
        RecyclerView rv_item = view.findViewById(R.id.rv_item);
        GridLayoutManager mManager;
        mManager = new GridLayoutManager(context, 5);
        rv_item.setLayoutManager(mManager);
        rv_item.addItemDecoration(new SpaceItemDecoration(10));
        HttpParams params = new HttpParams();
        int id = mViewList.get(position).getId();
        String url;
        // Ids -1 and 0 hit fixed endpoints with no query parameters; any other id is sent as "id"
        // together with type=1.
        if (id == -1) {
            //推荐
            url = "https://api.example/hrjy-api/index/getRecommendGoodType";
        } else if (id == 0) {
            url = "https://api.example/hrjy-api/index/getHotGoodType";
        } else {
            params.put("id", id);
            params.put("type", 1);
            url = "https://api.example/hrjy-api/index/getGoodsTypeListByCategory";
        }

        // The tag and cache key are both the URL plus the parameter string. Re-creating the same
        // page cancels its pending request first and reuses the same cached response.
        OkGo.<String>getInstance().cancelTag(url + params.toString());
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(url + params.toString())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheKey(url + params.toString())
                .params(params);
        request.execute(new MyCallBack() {
            @Override
            public void onCacheSuccess(Response<String> response) {
                onMySuccess(response);
            }


            @Override
            public void onMySuccess(Response<String> response) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                // A first, loose parse checks the shape of the data. A Boolean instead of a list
                // is treated as an error, and nothing is shown.
                BaseBean<Object> bean = gson.fromJson(response.body(), type);
                if (bean.getData() instanceof Boolean) {
                    onError(response);
                    return;
                }
                Type type2 = new TypeToken<BaseBean<List<CategoryDetailBean>>>() {
                }.getType();
                BaseBean<List<CategoryDetailBean>> beans;
                beans = gson.fromJson(response.body(), type2);
                // Only code "200" fills the grid; any other code leaves the page empty.
                if (beans.getCode().equals("200")) {
                    // Example: 14 items become 15, with the toggle at index 9, so it is the last
                    // cell of the second five-column row.
                    if (beans.getData().size() > 10) {
                        CategoryDetailBean detailBean = new CategoryDetailBean();
                        detailBean.setName("全部技能");
                        detailBean.setId(-10086);
                        beans.getData().add(9, detailBean);
                    }
                    CategoryDetailAdapter adapter = new CategoryDetailAdapter(R.layout.layout_item_home_category,
                            beans.getData());
                    rv_item.setAdapter(adapter);
                    // The handler reads the same list that the toggle mutates, so index i always
                    // refers to the current order.
                    adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                        CategoryDetailBean detailBean;
                        detailBean = beans.getData().get(i);
                        // -10086 marks the toggle cell, which is never a real category.
                        if (detailBean.getId() == -10086) {
                            //“全部技能”/“收起”
                            Iterator<CategoryDetailBean> iterator = beans.getData().iterator();
                            while (iterator.hasNext()) {
                                CategoryDetailBean bean1 = iterator.next();
                                if (bean1.getId() == -10086) {
                                    iterator.remove();
                                }
                            }
                            // While the adapter flag is set, the toggle is appended at the end as
                            // "收起". Otherwise the clicked item is renamed "全部技能" and put back at
                            // index 9. The flag is then flipped.
                            if (adapter.mIsShowOnlyCount) {
                                CategoryDetailBean detailBean1 = new CategoryDetailBean();
                                detailBean1.setName("收起");
                                detailBean1.setId(-10086);
                                beans.getData().add(detailBean1);
                            } else {
                                new CategoryDetailBean();
                                detailBean.setName("全部技能");
                                detailBean.setId(-10086);
                                beans.getData().add(9, detailBean);
                            }
                            adapter.mIsShowOnlyCount = !adapter.mIsShowOnlyCount;
                            // Cells from index 9 onward are rebound, and the pager re-measures so
                            // its height follows the grid.
                            adapter.notifyItemRangeChanged(9, beans.getData().size());
                            vp.resetHeight(vp.getCurrentItem());
                        } else {

                            // Entries of type 1 send every cell to the lesson list, keyed by the
                            // cell id.
                            if (mViewList.get(position).getType() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", detailBean.getId());
                                activity.toActivity(LessonListActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", detailBean.getId());
                                // Id 0 opens the activity list and hides the animated badge in
                                // that cell.
                                if (detailBean.getId() == 0) {
                                    activity.toActivity(ActivityListActivity.class, bundle);
                                    ImageView iv_gif = (ImageView) adapter.getViewByPosition(i, R.id.iv_gif);
                                    iv_gif.setVisibility(View.GONE);
                                } else if (detailBean.getId() == -1) {
                                    //活动营地
                                    activity.toActivity(CampListActivity.class);
                                } else if (detailBean.getId() == -2) {
                                    //找附近
                                    activity.toActivity(FindNearListActivity.class);
                                } else if (detailBean.getId() == -3) {
                                    //视频课程
                                    activity.toActivity(VideoLessonListActivity.class);
                                } else {
                                    // Any remaining id opens the skill list with that id.
                                    activity.toActivity(SkillListActivity.class, bundle);
                                }

                            }
                        }

                    });
                }
            }
        });
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void getCategoryDetail(int id) {
        Log.e("home", "技能详情" + id);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which re-runs
        // each request.
        return POSITION_NONE;
    }
}
