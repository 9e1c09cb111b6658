/*
 * Shows a paged, searchable, sortable two-column list of skills for the category id passed in the
 * intent extras. initDatas sets up the result list and the horizontal sort chips, then calls
 * getSortType, which fills the chips, selects the first sort type and only then requests page one.
 * getNetData is the single request path shared by load-more, retry, chip taps and the search box's
 * text watcher. It keeps the last good response in result, which load-more reads to pick the next
 * page. Tapping an item opens its detail screen, and its cart icon adds it via putInShopCar or
 * sends users who are not logged in to the login screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.bean.SkillSortTypeBean;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.adapter.SortTypeAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SkillListActivity extends BaseActivity {


    @BindView(R.id.rv_skill_list)
    RecyclerView rvSkillList;
    @BindView(R.id.ll_skill_list)
    LoadingLayout llSkillList;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.et_search)
    NoEmojiEditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.ll_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.rv_skill_sort_type)
    RecyclerView rvSKillSortType;

    private SkillListAdapter2 skillListAdapter;
    InputMethodManager manager;
    /**
     * Last list response whose code was "200". It stays null until one succeeds, and load-more
     * reads its hasNextPage and nextPage to decide what to fetch.
     */
    private BaseBean<SkillListBean2> result;
    /**
     * Read from the extras key "id" and sent with every list request as typeId.
     */
    private int categoryId;
    private SortTypeAdapter sortTypeAdapter;
    //当前排序类型
    private int nowSort = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.ll_skill_list);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras. A missing "id" key yields 0, which is then sent
        // as typeId.
        categoryId = bundle.getInt("id");
        StatusBarUtil.setAndroidNativeLightStatusBar(SkillListActivity.this, true);//顶部状态栏图标设置为暗色

    }


    @Override
    protected void initDatas() {
        // The loading view stays until the first list response hides it or replaces it with the
        // empty or error view.
        llSkillList.showLoading();
        // Orientation 1 is StaggeredGridLayoutManager.VERTICAL, so this gives two vertical
        // columns.
        rvSkillList.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        skillListAdapter = new SkillListAdapter2(R.layout.item_skill_list2);
        rvSkillList.setAdapter(skillListAdapter);

        rvSKillSortType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        sortTypeAdapter = new SortTypeAdapter(R.layout.item_sort_type);
        rvSKillSortType.setAdapter(sortTypeAdapter);
        // Each sort chip gets a transparent 5dp gap on its right side.
        rvSKillSortType.addItemDecoration(new UniversalItemDecoration(0, 0) {

            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.right = DisplayUtils.dp2px(mContext, 5);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        // The first list request is sent from this call's callback, so nowSort is already set when
        // page one loads.
        getSortType();
        skillListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //异常重试
        llSkillList.setRetryListener(() -> {
            // Reloads from page one, with a page size equal to the number of items already shown,
            // or 20 when none are shown. For example, three loaded pages of 20 come back as one
            // page of 60, so the list keeps its length.
            getNetData(1, skillListAdapter != null && skillListAdapter.getData().size() > 0 ? skillListAdapter.getData().size() : 20, etSearch.getText().toString().trim());
        });
        skillListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // No successful response yet, so start again at page one with no search text.
            if (result == null) {
                getNetData(1, 20, "");
            } else {
                if (result.getData().isHasNextPage()) {
                    String search = etSearch.getText().toString().trim();
                    getNetData(result.getData().getNextPage(), 20, search);
                } else {
                    // Tells the adapter there is nothing more to load, so it stops calling this
                    // listener.
                    skillListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        sortTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // index marks the highlighted chip. Every chip is redrawn so the old highlight clears,
            // and the list then reloads from page one with the chosen sort and the current search
            // text.
            sortTypeAdapter.index = position;
            nowSort = sortTypeAdapter.getItem(position).getType();
            sortTypeAdapter.notifyItemRangeChanged(0, sortTypeAdapter.getItemCount());
            getNetData(1, 20, etSearch.getText().toString().trim());
        });

    }

    /**
     * 获取所有排序方式
     */
    private void getSortType() {
        OkGo.<String>get("https://backend.example/api/skillsNew/getSortType")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // When there is nothing to return, the server sends false as data. Parsing
                        // first as Object detects that Boolean, and onError then shows the empty
                        // view.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> result = new Gson().fromJson(response.body(), type);
                        if (result.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<List<SkillSortTypeBean>>>() {
                        }.getType();
                        BaseBean<List<SkillSortTypeBean>> result1 = new Gson().fromJson(response.body(), type1);
                        // An empty list leaves the chips empty and nowSort at -1, but the skill
                        // list is still requested.
                        if (result1.getData().size() != 0) {
                            sortTypeAdapter.index = 0;
                            sortTypeAdapter.setNewInstance(result1.getData());
                            nowSort = result1.getData().get(0).getType();
                        }
                        //请求接口
                        getNetData(1, 20, "");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llSkillList.showEmpty(null);
                    }
                });

    }

    /**
     * 拉取网络数据
     */
    private void getNetData(int page, int size, String content) {
        HttpParams params = new HttpParams();
        params.put("skillName", content);
        params.put("pageNum", page);
        params.put("pageSize", size);
        params.put("sortType", 2);
        params.put("sortVal", 0);
        params.put("typeId", categoryId);
        // A latitude of exactly 0 is treated as no known location, so both lat and lon are left
        // out.
        if (App.locationCache.getLatitude() != 0) {
            params.put("lat", App.locationCache.getLatitude());
            params.put("lon", App.locationCache.getLongitude());
        }
        if (nowSort != -1) {
            //排序类型 -1 表示没有选择
            params.put("sortColumn", nowSort);
        }
        OkGo.<String>get("https://backend.example/api/skillsNew/skillsByExampleV2")
                .tag(hashCode())
                .params(params)
                .tag(getClass())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //如果接口没有数据 后台会响应false
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // Same check for a false data value as in getSortType. Here it leads to
                        // the error view and a failed load-more.
                        BaseBean<Object> result1 = new Gson().fromJson(response.body(), type);
                        if (result1.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        //正确数据
                        Type type1 = new TypeToken<BaseBean<SkillListBean2>>() {
                        }.getType();
                        BaseBean<SkillListBean2> newResult = new Gson().fromJson(response.body(), type1);
                        // The code is compared as the string "200". Any other code fails the
                        // load-more and shows the error view, and result keeps its previous value.
                        if (newResult.getCode().equals("200")) {
                            result = newResult;
                            //处理数据
                            //正常数据
                            if (llSkillList == null) {
                                return;
                            }
                            if (rvSkillList == null) {
                                return;
                            }
                            //隐藏加载页面
                            llSkillList.hide();
                            // Ends the load-more spinner before the result is applied, including
                            // the empty case below.
                            skillListAdapter.getLoadMoreModule().loadMoreComplete();
                            // Page one with no rows: without search text the whole empty view is
                            // shown. With search text the list is only emptied, so the search box
                            // stays in use.
                            if (page == 1 && result.getData().getList().size() == 0) {
                                if (TextUtils.isEmpty(content)) {
                                    llSkillList.showEmpty(null);
                                } else {
                                    skillListAdapter.setNewInstance(new ArrayList<>());

                                }
                                return;
                            }
                            // Page one replaces the adapter's data, and later pages are appended
                            // to it.
                            if (page == 1) {
                                skillListAdapter.setNewInstance(result.getData().getList());
                            } else {
                                skillListAdapter.addData(result.getData().getList());
                            }
                        } else {
                            if (skillListAdapter != null) {
                                skillListAdapter.getLoadMoreModule().loadMoreFail();
                            }
                            llSkillList.showError(null);
                        }
                        // These handlers are set again after every response, including non-200
                        // ones. An item tap opens the detail screen with that row's skillsId.
                        skillListAdapter.addChildClickViewIds(R.id.iv_item_skill_shop_car);
                        skillListAdapter.setOnItemClickListener((adapter, view, pos) -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", ((SkillListBean2.ListBean) adapter.getData().get(pos)).getSkillsId());
                            toActivity(SkillDetailActivityNew.class, bundle);
                        });
                        skillListAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
                            if (view.getId() == R.id.iv_item_skill_shop_car) {
                                // A null user from SPUtils means nobody is logged in, so the login
                                // screen opens instead of adding to the cart.
                                if (SPUtils.getUserInfo() != null) {
                                    SkillListBean2.ListBean data = (SkillListBean2.ListBean) adapter.getData().get(pos);
                                    putInShopCar(data);
                                } else {
                                    toActivity(LoginActivity.class);
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (skillListAdapter != null) {
                            skillListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        llSkillList.showError(null);
                    }
                });
    }

    /**
     * 添加到购物车
     */
    private void putInShopCar(SkillListBean2.ListBean data) {
        // JSON body for a quantity of one (pnum 1) of goodsType 1, using the row's minContentId as
        // skillCid and its skillsId as skillId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("pnum", 1);
        jsonObject.addProperty("skillCid", data.getMinContentId());
        jsonObject.addProperty("skillId", data.getSkillsId());
        OkGo.<String>post("https://backend.example/api/cart/addNewCart")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
                        // Success needs both code "200" and true as data. Only then is the success
                        // toast shown and a MsgBean with code Constants.LOGIN_SUCCESS posted on
                        // RxBus. Every other outcome shows the failure toast.
                        if (result.getCode().equals("200")) {
                            //添加成功
                            if (result.getData()) {
                                ToastHelper.getInstance().displayToastShort("添加成功", true);
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS));
                            } else {
                                ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                            }
                        } else {
                            ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 根据 Tag 取消请求
        OkGo.getInstance().cancelTag(hashCode());
    }

    @Override
    protected void initListeners() {
        // The empty view's back icon is moved down by the status bar height, because the status
        // bar is transparent over the layout. Tapping it closes the screen.
        ImageView noDataBackIco = (ImageView) llSkillList.getView("empty", R.id.title_leftIco);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) noDataBackIco.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(mContext);
        noDataBackIco.setOnClickListener(v -> finish());
        ivSearchClear.setOnClickListener(v -> {
            // Setting empty text fires the text watcher below, which hides this icon and reloads
            // the unfiltered list.
            etSearch.setText("");
        });
        ivSearchBack.setOnClickListener(v -> finish());
        //软键盘管理类
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new page-one request with the trimmed text. Whitespace-only
                // text counts as empty, so the clear icon hides and an unfiltered request with ""
                // is sent.
                String content = etSearch.getText().toString().trim();
                if (content.length() > 0) {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    getNetData(1, 20, content);
                } else {
                    ivSearchClear.setVisibility(View.INVISIBLE);
                    getNetData(1, 20, "");
                }
            }
        });

    }


}
