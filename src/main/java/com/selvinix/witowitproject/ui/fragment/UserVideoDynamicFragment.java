/*
 * Shows one user's video posts in a two-column staggered grid, loaded page by page from the same
 * endpoint as the picture tab but with type 2. Here each cell is a whole post, not a single image
 * URL. Paging works the same way: page 1 with size 10, load-more asks for lastPage + 1, and each
 * request first cancels the one pending under this class's tag. The first page replaces the list
 * and later pages append. A null or Boolean result shows an empty-state view. Tapping a post opens
 * DynamicVideoActivityNew with the post and the user id.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.adapter.UserVideoAdapter;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserVideoDynamicFragment extends BaseFragment {
    @BindView(R.id.rv_user_dynamic)
    RecyclerView rvUserDynamic;
    private String userId;
    private UserVideoAdapter userVideoAdapter;

    public static UserVideoDynamicFragment newInstance(String userId) {
        UserVideoDynamicFragment fragment = new UserVideoDynamicFragment();
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_user_video_fragment;
    }

    @Override
    protected void initData() {
        // Reads the id from the arguments set by newInstance, which is also what a recreated
        // fragment carries.
        userId = getArguments().getString("userId");
        // A staggered grid lets cells in the two columns have different heights.
        rvUserDynamic.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        userVideoAdapter = new UserVideoAdapter(R.layout.item_user_video_dynamic);
        rvUserDynamic.setAdapter(userVideoAdapter);
        rvUserDynamic.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // A fixed 10dp transparent bottom gap for every item, whatever its position.
                decoration.bottom = DisplayUtils.dp2px(mActivity, 10);
                decoration.decorationColor = 0;//transparent
                return decoration;
            }
        });
        // The page size counts posts, and each post is one cell here.
        getNetData(1, 10);
        userVideoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from the last requested page, e.g. page 2 after the first load.
                getNetData(lastPage + 1, 10);
            }
        });
        // The tapped post is passed as a Serializable. The user id is parsed to an int, so it must
        // be a numeric string or parseInt throws NumberFormatException.
        userVideoAdapter.setOnItemClickListener((baseQuickAdapter, view, i) ->{
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",userVideoAdapter.getItem(i));
            bundle.putInt("userId",Integer.parseInt(userId));
            toActivity(DynamicVideoActivityNew    .class,bundle);
        });
    }


    private int lastPage;

    private void getNetData(int pageNum, int pageSize) {
        // Cancels the previous request under the same tag before recording the new page number.
        OkGo.getInstance().cancelTag(getClass().getName());
        lastPage = pageNum;
        // type 2 is what this fragment sends, where the picture fragment sends 1.
        OkGo.<String>get("https://app-server.example/hrjy-api/trends/getCircleListByUserId")
                .tag(getClass().getName())
                .params("pageSize", pageSize)
                .params("pageNum", pageNum)
                .params("type", 2)
                .params("userId", userId)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        // Stops load-more first, then sets the inflated view as the adapter's
                        // empty view.
                        userVideoAdapter.getLoadMoreModule().loadMoreEnd();
                        View view = getLayoutInflater().inflate(R.layout.layout_empty_dynamic, null);
                        ((TextView) view.findViewById(R.id.msg)).setText("还没有发布视频哦，看看其他内容吧");
                        userVideoAdapter.setEmptyView(view);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // Parsed as Object first so a Boolean or null payload sends the reply to
                        // onError before the list parse.
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getData() instanceof Boolean || baseBean.getData() == null) {
                            onError(response);
                            return;
                        }
                        // Marks the current load finished so load-more can trigger again.
                        userVideoAdapter.getLoadMoreModule().loadMoreComplete();
                        Type type2 = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                        }.getType();
                        // Second parse of the same body, this time as a list of posts that become
                        // the adapter items directly.
                        BaseBean<List<HomeDynamicBean>> baseBean2 = new Gson().fromJson(response.body(), type2);
                        List<HomeDynamicBean> strings = new ArrayList<>();
                        if (baseBean2.getData().size() != 0) {
                            // Page 1 replaces the list and later pages append.
                            if (pageNum == 1) {
                                userVideoAdapter.setNewInstance(
                                        baseBean2.getData());
                            } else {
                                userVideoAdapter.addData(
                                        baseBean2.getData());
                            }
                        } else {
                            // An empty later page ends load-more; an empty first page leaves the
                            // adapter as it is.
                            if (pageNum != 1)
                                userVideoAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so no callback touches the adapter after the view is destroyed.
        OkGo.getInstance().cancelTag(getClass().getName());
    }
}
