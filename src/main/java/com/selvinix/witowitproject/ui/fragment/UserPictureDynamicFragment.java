/*
 * Shows one user's posted pictures in a two-column grid, loaded page by page from the server and
 * flattened so each cell holds a single image URL. initData binds the list, asks for page 1 with
 * 10 posts per page, and sets load-more to ask for lastPage + 1. getNetData cancels any request
 * still pending under this class's tag and records lastPage before it sends, so only the newest
 * page's reply is used. The first page replaces the list and later pages are appended. A null or
 * Boolean result, or an empty first page, shows an empty-state view and stops load-more. Tapping
 * an image opens a preview over the whole URL list.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.adapter.UserPicDynamicAdapter;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserPictureDynamicFragment extends BaseFragment {
    @BindView(R.id.rv_user_dynamic)
    RecyclerView rvUserDynamic;
    /**
     * Set both by newInstance and from the arguments bundle; the bundle is what a fragment
     * recreated by the system still carries.
     */
    private String userId;
    private UserPicDynamicAdapter userPicDynamicAdapter;

    public static UserPictureDynamicFragment newInstance(String userId) {
        UserPictureDynamicFragment userPictureDynamicFragment = new UserPictureDynamicFragment();
        // The id is also put in the arguments, because initData reads it back from there.
        userPictureDynamicFragment.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        userPictureDynamicFragment.setArguments(args);
        return userPictureDynamicFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_user_pic_dynamic;
    }

    @Override
    protected void initData() {
        // If the arguments are missing, the value set by newInstance is kept.
        if (getArguments() != null)
            userId = getArguments().getString("userId");
        rvUserDynamic.setLayoutManager(new GridLayoutManager(mActivity, 2));
        userPicDynamicAdapter = new UserPicDynamicAdapter(R.layout.item_user_pic_dynamic);
        rvUserDynamic.setAdapter(userPicDynamicAdapter);
        // Each item gets the same 10dp transparent bottom gap and no side gaps; position is
        // ignored.
        rvUserDynamic.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DisplayUtils.dp2px(mActivity, 10);
                decoration.decorationColor = 0;//transparent
                return decoration;
            }
        });
        // Page size counts posts, not images, so one page can add more than 10 grid cells.
        getNetData(1, 10);
        userPicDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // lastPage holds the page of the latest request, so after page 3 this asks for
                // page 4.
                getNetData(lastPage + 1, 10);
            }
        });
        // The child-click listener below only fires for view ids registered here.
        userPicDynamicAdapter.addChildClickViewIds(R.id.iv_img);
        // The adapter data is the flat URL list, so position i is also the tapped image's index in
        // the preview array. The exit listener finds the list view carrying the given tag for the
        // return transition.
        userPicDynamicAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.iv_img)
                ImagePreviewBuilder.from((AppCompatActivity) getContext())
                        .setInitPosition(i)
                        .setImageUrlArray(userPicDynamicAdapter.getData())
                        .setPairView(view)
                        .setImagePreviewExitListener(tag -> rvUserDynamic.findViewWithTag(tag))
                        .startActivity();
        });
    }


    /**
     * Page number of the most recent request; set when the request is sent, before any reply
     * arrives.
     */
    private int lastPage;

    private void getNetData(int pageNum, int pageSize) {
        // Both initial and load-more requests share this tag, so an older page still in flight
        // cannot deliver its reply after this one.
        OkGo.getInstance().cancelTag(getClass().getName());
        lastPage = pageNum;
        // type 1 is what this fragment sends; the video fragment sends 2 to the same endpoint.
        OkGo.<String>get("https://app-server.example/hrjy-api/trends/getCircleListByUserId")
                .tag(getClass().getName())
                .params("pageSize", pageSize)
                .params("pageNum", pageNum)
                .params("type", 1)
                .params("userId", userId)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        // Ending load-more stops further page requests; the inflated view is then
                        // set as the adapter's empty view.
                        userPicDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        View view = getLayoutInflater().inflate(R.layout.layout_empty_dynamic, null);
                        ((TextView) view.findViewById(R.id.msg)).setText("还没有发布图片哦，看看其他内容吧");
                        userPicDynamicAdapter.setEmptyView(view);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The first parse keeps data as Object, so a Boolean or null payload can
                        // be found before a list parse is tried.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getData() instanceof Boolean || baseBean.getData() == null) {
                            onError(response);
                            return;
                        }
                        // Completing load-more here lets the next scroll to the end trigger
                        // another page.
                        userPicDynamicAdapter.getLoadMoreModule().loadMoreComplete();
                        Type type2 = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                        }.getType();
                        BaseBean<List<HomeDynamicBean>> baseBean2 = new Gson().fromJson(response.body(), type2);
                        List<String> strings = new ArrayList<>();
                        if (baseBean2.getData().size() != 0) {
                            // Flattens the posts into image URLs, e.g. 10 posts with 3 images each
                            // give 30 cells.
                            baseBean2.getData().forEach(
                                    (HomeDynamicBean bean) ->
                                            strings.addAll(bean.getList().getImgsUrl())
                            );
                            Log.e("zp", strings.size() + "这是处理后的长度");
                            // Page 1 replaces the whole list, so a reload does not stack on old
                            // data.
                            if (pageNum == 1) {
                                userPicDynamicAdapter.setNewInstance(
                                        strings
                                );
                            } else {
                                userPicDynamicAdapter.addData(
                                        strings
                                );
                            }
                        } else {
                            // An empty later page only ends load-more and keeps the loaded items;
                            // an empty first page shows the empty view.
                            if (pageNum != 1)
                                userPicDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                            else
                                onError(response);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending replies so their callbacks do not run after the view is gone.
        OkGo.getInstance().cancelTag(getClass().getName());
    }
}
