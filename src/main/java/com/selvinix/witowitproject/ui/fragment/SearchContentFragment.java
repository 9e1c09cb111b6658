/*
 * Runs a paged skill search for one query string and lists the results. initData sets up the list
 * and asks for page 1 with 20 items. Each successful response creates or updates the adapter and
 * re-registers the load-more, item-click and child-click listeners. Load-more asks for the next
 * page the server reported, a row tap opens the skill detail screen, and the toshop button posts
 * the item to the cart. Search requests are tagged with the fragment and cancelled in
 * onDestroyView, after the ButterKnife bindings made in onCreateView are released.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.SearchContentAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchContentFragment extends BaseFragment {

    @BindView(R.id.rv_search_content)
    RecyclerView rvSearchContent;
    @BindView(R.id.ll_search_content)
    LoadingLayout llSearchContent;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Kept in the arguments as well as the field, so initData can reload it after the fragment is
     * recreated.
     */
    private String content;
    /**
     * Stays null until the first non-empty result page arrives; every callback checks for null
     * before touching it.
     */
    private SearchContentAdapter searchContentAdapter;

    public SearchContentFragment() {
    }

    public static SearchContentFragment newInstance(String content) {
        SearchContentFragment searchContentFragment = new SearchContentFragment();
        searchContentFragment.content = content;
        Bundle args = new Bundle();
        args.putString("content", content);
        searchContentFragment.setArguments(args);
        return searchContentFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_search_content;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        rvSearchContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvSearchContent.addItemDecoration(new SpaceItemDecoration(10));
        // Pages start at 1; load-more also asks for 20 items per page.
        getNetData(1, 20);
    }

    /**
     * page is sent to the server and captured by the callback, where page 1 means replace the list
     * and any higher page means append.
     */
    private void getNetData(int page, int pageSize) {
        llSearchContent.showLoading();
        HttpParams params = new HttpParams();
        params.put("skillName", content);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        OkGo.<String>get("https://api.example/hrjy-api/skillsNew/skillsByExample")
                .tag(this)
                .params(params)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), type);
                        // A response whose data field parses as a Boolean is not a result list, so
                        // it is handled as a failure: load-more is marked failed and the error
                        // page is shown.
                        if (objectBaseBean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // Parsed a second time with the concrete bean type, now that data is known
                        // to be an object.
                        Type type1 = new TypeToken<BaseBean<SkillListBean2>>() {
                        }.getType();
                        BaseBean<SkillListBean2> baseBean = new Gson().fromJson(response.body(), type1);
                        Log.e("SearchContent", response.body());
                        if (baseBean.getCode().equals("200")) {
                            if (llSearchContent != null) {
                                llSearchContent.hide();
                            }
                            // An empty first page shows the search-empty page and stops before any
                            // adapter work. An empty later page falls through and appends nothing.
                            if (page == 1 && baseBean.getData().getList().size() == 0) {
                                llSearchContent.showEmpty(R.mipmap.ic_empty_search, "暂无相关搜索内容哦");
                                return;
                            }
                            // The first usable response builds the adapter. After that, a new page
                            // 1 swaps the whole list with setNewInstance and later pages are
                            // appended with addData.
                            if (searchContentAdapter == null) {
                                searchContentAdapter = new SearchContentAdapter(R.layout.item_search_content, baseBean.getData().getList());
                                rvSearchContent.setAdapter(searchContentAdapter);
                            } else {
                                if (page == 1) {
                                    searchContentAdapter.setNewInstance(baseBean.getData().getList());
                                } else {
                                    searchContentAdapter.addData(baseBean.getData().getList());
                                }
                            }
                            searchContentAdapter.addChildClickViewIds(R.id.toshop);
                            // loadMoreComplete ends the current loading round so the module can
                            // trigger again when the list end is reached.
                            searchContentAdapter.getLoadMoreModule().setAutoLoadMore(true);
                            searchContentAdapter.getLoadMoreModule().loadMoreComplete();
                            // Registered again on each success, so the lambda sees the latest
                            // response. For example, after page 2 returns hasNextPage true and
                            // nextPage 3, reaching the end requests page 3 with 20 items. When
                            // hasNextPage is false, loadMoreEnd stops further loading.
                            searchContentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                if (baseBean.getData().isHasNextPage()) {
                                    getNetData(baseBean.getData().getNextPage(), 20);
                                } else {
                                    searchContentAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            });
                        } else {
                            // A non-200 code marks a pending load-more as failed and shows the
                            // error page over the list.
                            if (searchContentAdapter != null) {
                                searchContentAdapter.getLoadMoreModule().loadMoreFail();
                            }
                            llSearchContent.showError(null);
                        }
                        // the first request may fail before any adapter exists
                        if (searchContentAdapter == null) {
                            return;
                        }
                        // Set after every success, each time replacing the previous listener. The
                        // row's skillsId is sent to the detail screen under the key "id".
                        searchContentAdapter.setOnItemClickListener((adapter, view, position) -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", ((SkillListBean2.ListBean) adapter.getData().get(position)).getSkillsId());
                            toActivity(SkillDetailActivityNew.class, bundle);
                        });
                        // Only the toshop view was registered as a clickable child, so the id
                        // check routes just that button to the cart request.
                        searchContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            if (view.getId() == R.id.toshop) {
                                putInShopCar(searchContentAdapter.getItem(position));
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Without loadMoreFail a failed page would leave the load-more footer
                        // stuck in its loading state.
                        if (searchContentAdapter != null) {
                            searchContentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        // The error page is shown only while the fragment is still attached.
                        if (!isDetached())
                            llSearchContent.showError(null);
                    }
                });
    }

    /**
     * Sends one unit of the item to the cart as a JSON body: goods type 1, quantity 1, the item's
     * minimum content id as skillCid and its skills id as skillId.
     */
    private void putInShopCar(SkillListBean2.ListBean item) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("pnum", 1);
        jsonObject.addProperty("skillCid", item.getMinContentId());
        jsonObject.addProperty("skillId", item.getSkillsId());
        OkGo.<String>post("https://api.example/hrjy-api/cart/addNewCart")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
                        // It counts as added only when the code is "200" and the data flag is
                        // true. Any other code or a false flag shows the same failure toast.
                        if (result.getCode().equals("200")) {
                            if (result.getData()) {
                                ToastHelper.getInstance().displayToastShort("添加成功", true);
                                // Posts a MsgBean with code Constants.LOGIN_SUCCESS on RxBus, so
                                // subscribers elsewhere receive it after a successful add.
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS));
                            } else {
                                ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                            }
                        } else {
                            ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
                    }
                });
    }

    /**
     * The base class inflates the view; binding it here fills rvSearchContent and llSearchContent
     * before initData uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and cancelTag then drops the search requests tagged
        // with this fragment.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }
}
