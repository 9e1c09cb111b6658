/*
 * Shows a "my orders" screen: five order-status rows and an all-orders link open other screens,
 * and a two-column grid below is filled from a "guess you like" request. initDatas starts
 * getGuessLike, which shows the loading state, parses the reply and builds or refills
 * skillListAdapter, then attaches item and cart-icon click handlers. A cart-icon tap from a
 * logged-in user goes to putInShopCar, which posts one unit of the skill's first content entry and
 * reports the result in a toast. The adapter field is the state shared between the loader and the
 * click handlers.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.SkillListBean;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_my_order_learner)
    TextView tvMyOrderLearner;
    @BindView(R.id.tv_my_order_allorder)
    TextView tvMyOrderAllorder;
    @BindView(R.id.iv_my_order_right)
    ImageView ivMyOrderRight;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_my_order_try)
    LinearLayout llMyOrderTry;
    @BindView(R.id.ll_my_order_unpay)
    LinearLayout llMyOrderUnpay;
    @BindView(R.id.ll_my_order_unstudy)
    LinearLayout llMyOrderUnstudy;
    @BindView(R.id.ll_my_order_studing)
    LinearLayout llMyOrderStuding;
    @BindView(R.id.ll_my_order_shouhou)
    LinearLayout llMyOrderShouhou;
    @BindView(R.id.rv_my_order_your_like)
    RecyclerView rvMyOrderYourLike;
    @BindView(R.id.ll_my_order)
    LoadingLayout llMyOrder;
    /**
     * Stays null until the first successful load, which creates it and attaches it to the grid;
     * later successes swap its data with setNewInstance, so the same adapter is reused.
     */
    private SkillListAdapter skillListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViews() {
        //  设置透明
        StatusBarUtil.setTransparentForImageView(this, null);
        //  为顶栏留出状态栏空间
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        //  设置白底黑字
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_white_back)
                .setTitleText("我的订单")
                .setBack(2)
                .setLeftIcoListening(view -> finish());
        // Two columns, so the recommended items appear as a grid of cards.
        rvMyOrderYourLike.setLayoutManager(new GridLayoutManager(mContext,2));
    }

    @Override
    protected void initDatas() {
        getGuessLike();
    }

    /**
     * 访问网络获取猜你喜欢列表
     */
    private void getGuessLike() {
        // The loading layout leaves this state only through hide() on a "200" reply or showError
        // on any other outcome.
        llMyOrder.showLoading();
        OkGo.<String>get("https://shop.example/hrjy-api/skills/guessLike")
                .params("goodsType", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // An anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a SkillListBean for data instead of a plain map.
                        Type type = new TypeToken<BaseBean<SkillListBean>>() {
                        }.getType();
                        BaseBean<SkillListBean> baseBean = new Gson().fromJson(response.body(), type);
                        // The code is compared as a string, so only the exact text "200" counts as
                        // success.
                        if (baseBean.getCode().equals("200")) { // 成功
                            llMyOrder.hide(); // 隐藏错误页
                            if (skillListAdapter == null) {
                                skillListAdapter = new SkillListAdapter(R.layout.item_skill_list, baseBean.getData().getList());
                                rvMyOrderYourLike.setAdapter(skillListAdapter);
                            } else {
                                skillListAdapter.setNewInstance(baseBean.getData().getList());
                            }
                            // The whole list arrives in one response, so auto load-more is turned
                            // off and the list is marked as ended at once.
                            skillListAdapter.getLoadMoreModule().setAutoLoadMore(false); // 关闭上拉加载更多
                            skillListAdapter.getLoadMoreModule().loadMoreEnd();
                        } else { // 失败
                            if (skillListAdapter != null) {
                                skillListAdapter.getLoadMoreModule().loadMoreFail();
                            }
                            llMyOrder.showError(null); //展示错误页
                        }

                        // Reached after both branches; the adapter is null only if no load has
                        // ever succeeded, and then there is no list to attach click handlers to.
                        if (skillListAdapter == null) {
                            return;
                        }

                        //  添加item的子view点击
                        skillListAdapter.addChildClickViewIds(R.id.iv_item_skill_shop_car);
                        //  设置监听
                        skillListAdapter.setOnItemClickListener((adapter, view, position) -> {
                            Bundle bundle = new Bundle();
                            // The position indexes the adapter's current data, so after a refill
                            // the id still matches the tapped card.
                            bundle.putInt("id", skillListAdapter.getData().get(position).getId());
                            toActivity(SkillDetailActivity.class, bundle);
                        });
                        skillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            if (view.getId() == R.id.iv_item_skill_shop_car) {
                                // Stored user info stands in for the login check; without it the
                                // user goes to the login screen and nothing is added.
                                if (SPUtils.getUserInfo() != null) {
                                    putInShopCar(skillListAdapter.getData().get(position));
                                } else {
                                    toActivity(LoginActivity.class);
                                }
                            }
                        });

                    }

                    // Transport failures end the same way as a non-"200" reply: load-more marked
                    // failed if a list exists, then the error page.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (skillListAdapter != null) {
                            skillListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        llMyOrder.showError(null); //展示错误页
                    }
                });
    }

    /**
     * Takes price and ids from the first entry of skillContentList. When that list is null or
     * empty, price is sent as 0.0 and skillCid and skillId as 0, while goodsType still comes from
     * the item.
     */
    private void putInShopCar(SkillListBean.ListBean listBean) {
        SkillListBean.ListBean.SkillContentListBean skillContentListBean =
                listBean.getSkillContentList() != null && listBean.getSkillContentList().size() != 0 ?
                        listBean.getSkillContentList().get(0) : null;
        JsonObject body = new JsonObject();
        body.addProperty("goodsType", listBean.getGoodsType());
        body.addProperty("pnum", 1);
        body.addProperty("price", skillContentListBean != null ? skillContentListBean.getNowPriceOne() : 0d);
        body.addProperty("skillCid", skillContentListBean != null ? skillContentListBean.getId() : 0);
        body.addProperty("skillId", skillContentListBean != null ? skillContentListBean.getSkillId() : 0);
        // pnum and skillNum are both fixed at 1, so each tap adds exactly one unit.
        body.addProperty("skillNum", 1);

        // The body is sent as raw JSON with an explicit UTF-8 content type rather than as form
        // parameters.
        OkGo.<String>post("https://shop.example/hrjy-api/cart/addNewCart")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean1 = new Gson().fromJson(response.body(), type);
                        // Success needs both code "200" and a true data flag; any other
                        // combination shows the same retry toast.
                        if (baseBean1.getCode().equals("200")) { // 成功
                            if (baseBean1.getData()) {
                                ToastHelper.getInstance().displayToastShort("添加成功", true);
                                // Only after a confirmed add, a MsgBean carrying
                                // Constants.LOGIN_SUCCESS is posted on RxBus for whatever screens
                                // subscribe to it.
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS));
                            } else {
                                ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                            }
                        } else { // 失败
                            ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {
        // Opens AddLearnerActivity2 with type set to 2.
        tvMyOrderLearner.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            toActivity(AddLearnerActivity2.class, bundle);
        });
        tvMyOrderAllorder.setOnClickListener(view -> {
            toActivity(AllOrderActivity.class, true);
        });

        // All five status rows share onClick, which tells them apart by view id.
        llMyOrderTry.setOnClickListener(this);
        llMyOrderUnpay.setOnClickListener(this);
        llMyOrderUnstudy.setOnClickListener(this);
        llMyOrderStuding.setOnClickListener(this);
        llMyOrderShouhou.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the annotated fields stay null until it does.
        ButterKnife.bind(this);
    }

    /**
     * Maps the tapped row to the index AllOrderActivity receives under "index": try 1, unpay 2,
     * unstudy 3, studying 4, shouhou 5, and 0 for any other view. For example, tapping
     * ll_my_order_unpay opens AllOrderActivity with index 2.
     */
    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.ll_my_order_try:
                index = 1;
                break;
            case R.id.ll_my_order_unpay:
                index = 2;
                break;
            case R.id.ll_my_order_unstudy:
                index = 3;
                break;
            case R.id.ll_my_order_studing:
                index = 4;
                break;
            case R.id.ll_my_order_shouhou:
                index = 5;
                break;
            default:
                index = 0;
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        toActivity(AllOrderActivity.class, bundle);
    }
}
