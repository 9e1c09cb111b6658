/*
 * Shows one tab of the user's orders, filtered by an order-status code, and handles the actions an
 * order row offers. newInstance stores the status in the arguments, initData restores it,
 * subscribes to the RxBus and calls getNetData. getNetData fills AllOrderContainAdapter or, when
 * no orders come back, fills the empty view with a skill grid through getEmptyData. Row buttons
 * route through onItemChildClick to cancel, delete, pay, report progress, comment or cancel a
 * refund. A successful cancel, delete or refund cancel, a 9000 Alipay status, a RESULT_OK activity
 * result and a WECHAT_PAY_SUCCESS bus message each reload the list through getNetData.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.ui.activity.CampDetailActivity;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.OrderDetailActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.TeachCommentActivity;
import com.selvinix.witowitproject.ui.adapter.AllOrderContainAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SkillProcessView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the adapter's row and row-button listener, so the same fragment instance receives every
 * click from the order list after getNetData registers it.
 */
public class AllOrderContainFragment extends BaseFragment implements OnItemClickListener,OnItemChildClickListener {

    /**
     * Wraps the order list and switches between loading, empty, error and content states; its
     * "empty" view also holds the recommended-skill grid used by getEmptyData.
     */
    @BindView(R.id.ll_allorder_cotain)
    LoadingLayout llAllOrderCotain;

    @BindView(R.id.rv_allorder_contain)
    RecyclerView rvAllOrderContain;

    @BindView(R.id.tv_fragment_all_order_title)
    TextView tvAllOrderTitle;

    private AllOrderContainAdapter allocationAdapter;
    /**
     * Order-status filter for this tab: 0 sends no status filter, 10 expands to statuses 9, 10 and
     * 11, and any other value is sent as-is. It is also appended to request tags so each tab's
     * loads can be cancelled on their own.
     */
    private int type = 0;
    private RxBus rxBus;

    /**
     * Kept as a field so the WeChat and Alipay info callbacks can dismiss the dialog once the
     * server has returned payment data.
     */
    private ChoosePayDialog choosePayDialog;
    /**
     * Created on the first successful skill load and reused afterwards through setNewInstance, so
     * later loads only swap data.
     */
    private SkillListAdapter2 skillListAdapter;

    /**
     * Set only inside getWeixinPayInfo and read by postWeixinPay, so postWeixinPay depends on
     * getWeixinPayInfo having run first.
     */
    private IWXAPI api;

    /**
     * Reloads the order list when a MsgBean with WECHAT_PAY_SUCCESS arrives on the bus; every
     * other message code is ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS) {
            getNetData();
        }
    };

    /**
     * Writes the status both to the field and to the arguments: the field is usable at once, while
     * the arguments survive the system recreating the fragment through its no-argument
     * constructor, when the field would start at 0 again.
     */
    public static AllOrderContainFragment newInstance(int statu) {
        AllOrderContainFragment fragment = new AllOrderContainFragment();
        fragment.type = statu;
        Bundle args = new Bundle();
        args.putInt("statu", statu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_allorder_contain;
    }

    @Override
    protected void initData() {
        // Restores the status from the arguments, falling back to the current field value when the
        // key is absent.
        if (getArguments() != null) {
            type = getArguments().getInt("statu", type);
        }
        rxBus = RxBus.getIntanceBus();
        // Registering the subscription under this fragment lets onDestroyView drop it with a
        // single unSubscribe(this) call.
        Disposable subscription = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("order", e.toString()));
        rxBus.addSubscription(this, subscription);
        tvAllOrderTitle.setVisibility(View.GONE);
        rvAllOrderContain.setLayoutManager(new LinearLayoutManager(mActivity));
        // Gives every row a 10dp #F8F8F8 gap above it, and the last row an extra 50dp below. With
        // three orders, positions 0 and 1 get only the top gap and position 2 gets both.
        rvAllOrderContain.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == allocationAdapter.getData().size() - 1) {
                    UniversalItemDecoration.ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = DisplayUtils.dp2px(mActivity, 50);
                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                    decoration.decorationColor = Color.parseColor("#F8F8F8");
                    return decoration;
                } else {
                    UniversalItemDecoration.ColorDecoration decoration = new ColorDecoration();
                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                    decoration.decorationColor = Color.parseColor("#F8F8F8");
                    return decoration;
                }
            }
        });
        getNetData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    /**
     * Reloads only once the adapter exists, that is after a first load has reached the point of
     * building it; before that, initData's own load is still the one in charge.
     */
    public void refresh() {
        if (allocationAdapter != null) {
            getNetData();
        }
    }

    /**
     * Returns at once when the list view is not bound, so bus, payment or activity-result
     * callbacks that arrive without a view make no request.
     */
    private void getNetData() {
        if(rvAllOrderContain==null){
            return;
        }
        HttpParams params = new HttpParams();
        // Builds a comma-separated status list: type 10 gives "9,10,11", type 3 gives "3". The
        // last character is the trailing comma, which the replace call removes; chars always holds
        // at least one code here, so the builder is never empty.
        if (type != 0) {
            ArrayList<Integer> chars = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            if (type == 10) {
                chars.add(9);
                chars.add(10);
                chars.add(11);
            } else {
                chars.add(type);
            }
            for (int code : chars) {
                builder.append(code)
                        .append(",");
            }
            builder.replace(builder.length() - 1, builder.length(), "");
            params.put("orderStatusList",builder.toString(), new boolean[0]);
        }
        // Always sent as 1, with or without a status filter.
        params.put("flag", 1, new boolean[0]);
        llAllOrderCotain.showLoading();
        // The tag ends with the type, matching the tag onDestroyView cancels, so leaving one tab
        // does not cancel another tab's load.
        OkGo.<String>get("https://api.shop.example/hrjy-api/order/getOrder/example")
                .tag("https://api.shop.example/hrjy-api/order/getOrder/example" + type)
                .params(params)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type2 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // First parse reads data as a plain Object so that failure can be detected
                        // before the typed parse: a code other than "200", or data that is a
                        // boolean instead of a list, shows the empty state and stops.
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type2);
                        if (!bean.getCode().equals("200") || bean.getData() instanceof Boolean) {
                            llAllOrderCotain.showEmpty(null);
                            return;
                        }
                        if (llAllOrderCotain != null) {
                            llAllOrderCotain.hide();
                        }
                        Type type1 = new TypeToken<BaseBean<List<CheckOrderBean2>>>() {
                        }.getType();
                        // Second parse of the same body, now typed as a list of CheckOrderBean2
                        // for the adapter.
                        BaseBean<List<CheckOrderBean2>> bean1 = new Gson().fromJson(response.body(), type1);
                        // An empty list shows the empty state and starts the skill recommendation
                        // load; execution then continues, so the adapter is still created or given
                        // the empty list.
                        if (bean1.getData().size() == 0) {
                            tvAllOrderTitle.setVisibility(View.GONE);
                            llAllOrderCotain.showEmpty(null);
                            getEmptyData();
                        }
                        // The first load creates the adapter and attaches it; later loads only
                        // replace its data with setNewInstance.
                        if (allocationAdapter == null) {
                            allocationAdapter = new AllOrderContainAdapter(bean1.getData());
                            Log.e("zp", "当前type" + AllOrderContainFragment.this.type);
                            // Checked again because the response arrives asynchronously and the
                            // view may have been destroyed since the request was sent.
                            if(rvAllOrderContain==null){
                                return;
                            }
                            rvAllOrderContain.setAdapter(allocationAdapter);
                        } else {
                            allocationAdapter.setNewInstance(bean1.getData());
                        }
                        // Registers which row buttons raise child-click events; onItemChildClick
                        // switches on these same ids, and a button not listed here never reaches
                        // it.
                        allocationAdapter.addChildClickViewIds(R.id.tv_item_order_cancel_rebuy, R.id.tv_item_order_unpay_cancel,
                                R.id.tv_item_order_unpay_pay, R.id.tv_item_order_cancel_delete, R.id.tv_item_order_refund_delete,
                                R.id.tv_item_order_end_delete, R.id.tv_item_order_refund_delete, R.id.tv_item_order_refund_rebuy,
                                R.id.tv_item_order_studing_post_progress, R.id.tv_item_order_backing_cancel_back,
                                R.id.tv_item_order_backing_kefu, R.id.tv_item_order_end_nuntalk,R.id.tv_item_order_studing_wrong);
                        allocationAdapter.setOnItemClickListener(AllOrderContainFragment.this);
                        allocationAdapter.setOnItemChildClickListener(AllOrderContainFragment.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any network or server error replaces the list with the error state.
                        llAllOrderCotain.showError(null);
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // When the server requires login, the host activity is closed instead of
                        // showing a state.
                        getActivity().finish();
                    }
                });
    }

    /**
     * Loads the first page of 10 skills into a two-column grid inside the empty view, shown when
     * the user has no orders in this tab.
     */
    private void getEmptyData() {
        RecyclerView rv_empty = (RecyclerView) llAllOrderCotain.getView("empty", R.id.rv_empty);
        rv_empty.setLayoutManager(new GridLayoutManager(mActivity, 2));

        OkGo.<String>get("https://api.shop.example/hrjy-api/skillsNew/skillsByExample")
                .tag("https://api.shop.example/hrjy-api/skillsNew/skillsByExample" + type)
                .params("pageSize", 10)
                .params("pageNum", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean1 = new Gson().fromJson(response.body(), type1);
                        // Boolean data is treated as a failure and routed to onError, which marks
                        // load-more as failed if the grid adapter already exists.
                        if (bean1.getData() instanceof Boolean) {
                            onError(response);
                        } else {
                            Type type = new TypeToken<BaseBean<SkillListBean2>>() {
                            }.getType();
                            BaseBean<SkillListBean2> bean = new Gson().fromJson(response.body(), type);
                            if (bean.getCode().equals("200")) {
                                if (skillListAdapter == null) {
                                    skillListAdapter = new SkillListAdapter2(R.layout.item_skill_list2, bean.getData().getList());
                                    rv_empty.setAdapter(skillListAdapter);
                                    // Only one page is ever shown: auto load-more is switched off
                                    // and loadMoreEnd marks the list as having no further pages.
                                    skillListAdapter.getLoadMoreModule().setAutoLoadMore(false);
                                    skillListAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    skillListAdapter.setNewInstance(bean.getData().getList());
                                }
                            } else {
                                // A non-200 code marks load-more as failed only when the adapter
                                // exists; with no adapter, the method returns just below without
                                // wiring listeners.
                                if(skillListAdapter!=null){
                                    skillListAdapter.getLoadMoreModule().loadMoreFail();
                                }
                            }
                            if (skillListAdapter == null) {
                                return;
                            }
                            skillListAdapter.addChildClickViewIds(R.id.iv_item_skill_shop_car);
                            // A negative skillsId opens the camp detail screen, any other id the
                            // skill detail screen. These listeners are set again on every
                            // successful load.
                            skillListAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle mBundle = new Bundle();
                                SkillListBean2.ListBean datum = (SkillListBean2.ListBean) adapter.getData().get(position);
                                mBundle.putInt("id", datum.getSkillsId());
                                if(datum.getSkillsId()<0){
                                    toActivity(CampDetailActivity.class, mBundle);
                                }else {
                                    toActivity(SkillDetailActivityNew.class, mBundle);
                                }
                            });
                            skillListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                if (view.getId() == R.id.iv_item_skill_shop_car) {
                                    // Adding to the cart requires saved user info; without it the
                                    // user is sent to LoginActivity instead.
                                    if (SPUtils.getUserInfo() != null) {
                                        SkillListBean2.ListBean datum = (SkillListBean2.ListBean) adapter.getData().get(position);
                                        putInShopCar(datum);
                                    } else {
                                        toActivity(LoginActivity.class);
                                    }
                                }
                            });
                        }
                    }
                    @Override
                    public void onError(Response<String> response){
                        super.onError(response);
                        if(skillListAdapter!=null) {
                            skillListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Posts a JSON cart entry of one unit, with goodsType 1, the skill id and its minimum content
     * id. When the server answers "200" with true, it shows a toast and posts a MsgBean with
     * LOGIN_SUCCESS on the bus for other subscribers.
     */
    private void putInShopCar(SkillListBean2.ListBean datum) {
        JsonObject paramsNew = new JsonObject();
        paramsNew.addProperty("goodsType",1);
        paramsNew.addProperty("pnum",1);
        paramsNew.addProperty("skillCid",datum.getMinContentId());
        paramsNew.addProperty("skillId",datum.getSkillsId());
        paramsNew.addProperty("skillNum",1);
        OkGo.<String>post("https://api.shop.example/hrjy-api/cart/addNewCart")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsNew.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200")) {
                            if (baseBean.getData()) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bus subscription and cancels the two type-suffixed loads; the tags must match
        // the ones set in getNetData and getEmptyData exactly.
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://api.shop.example/hrjy-api/order/getOrder/example" + type);
        OkGo.getInstance().cancelTag("https://api.shop.example/hrjy-api/skillsNew/skillsByExample" + type);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the order detail with request code 1; onActivityResult reloads the list when that
        // screen returns RESULT_OK.
        CheckOrderBean2 datum = ( CheckOrderBean2) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", datum.getOrderId());
        toActivityWithResult(OrderDetailActivity.class, bundle,1);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CheckOrderBean2 datum = ( CheckOrderBean2) adapter.getData().get(position);
        switch (view.getId()) {
            // Rebuy applies the same rule as the skill grid: a negative skuId opens camp detail,
            // any other value skill detail.
            case R.id.tv_item_order_cancel_rebuy:
            case R.id.tv_item_order_refund_rebuy:
                CheckOrderBean2 orderBean = ( CheckOrderBean2) adapter.getData().get(position);
                Bundle mBundle = new Bundle();
                mBundle.putInt("id", orderBean.getSkuId());
                if(orderBean.getSkuId()<0){
                    toActivity(CampDetailActivity.class, mBundle);
                }else {
                    toActivity(SkillDetailActivityNew.class, mBundle);
                }
                break;
            // Cancelling an unpaid order goes through a confirmation dialog; only its yes button
            // calls postOrderCancel.
            case R.id.tv_item_order_unpay_cancel:
                AlertMsgDialog build = new AlertMsgDialog.Builder(mActivity)
                        .setType(1)
                        .setTitle("提示")
                        .setContent("取消后，需要重新下单，请谨慎操作。")
                        .setOnYesClickListener(view1 -> {
                            postOrderCancel(datum.getOrderId(),datum.getSkuId());
                        }, "确认操作")
                        .setOnNoClickListener(null, "放弃")
                        .create();
                build.show();
                break;
            // The three delete buttons share one confirmation dialog, and only its yes button
            // calls postOrderDele.
            case R.id.tv_item_order_cancel_delete:
            case R.id.tv_item_order_refund_delete:
            case R.id.tv_item_order_end_delete:
                AlertMsgDialog builds = new AlertMsgDialog.Builder(mActivity)
                        .setType(1)
                        .setTitle("提示")
                        .setContent("删除后，无法恢复，请谨慎操作。")
                        .setOnYesClickListener(view1 -> {
                            postOrderDele(datum.getOrderId(), datum.getSkuId());
                        }, "确认删除")
                        .setOnNoClickListener(null, "放弃")
                        .create();
                builds.show();
                break;
            case R.id.tv_item_order_unpay_pay:
                // The order id is sent with "S" appended, so order "123" is passed to the payment
                // endpoints as "123S".
                showPayDialog(datum.getOrderId()+"S", datum.getPrice());
                break;
            case R.id.tv_item_order_studing_post_progress:
                // Confirming study progress submits a report with status 2.
                submitOrderReport(position, datum, 2);
                break;
            case R.id.tv_item_order_studing_wrong://上报
                // Sorts the reports by teachProcess in place and takes the index of the last
                // report with status 1, or index 0 when none has it. For statuses [1, 1, 0] after
                // sorting, the index is 1. A positive objectionNum there submits a status 3
                // report; otherwise only a toast is shown and no request is sent.
                List<CheckOrderBean2.OrderReportBean> orderReportListss = datum.getOrderReportList();
                Collections.sort(orderReportListss, (o1, o2) -> o1.getTeachProcess().compareTo(o2.getTeachProcess()));
                int itemss = 0;
                for (int i = 0; i < orderReportListss.size(); i++) {
                    if (orderReportListss.get(i).getStatus() == 1) {
                        itemss = i;
                    }
                }
                if (orderReportListss.get(itemss).getObjectionNum() > 0) {
                    submitOrderReport(position, datum, 3);
                } else {
                    ToastHelper.getInstance().displayToastShort("已上报平台客服，等待人工处理。");
                }
                break;
            case R.id.tv_item_order_end_nuntalk:
                Bundle bundle = new Bundle();
                bundle.putInt("skillId", datum.getSkuId());
                bundle.putString("orderId", datum.getOrderId());
                // Opens the comment screen with request code 2; a RESULT_OK return reloads the
                // list through onActivityResult.
                toActivityWithResult(TeachCommentActivity.class, bundle,2);
                break;
            case R.id.tv_item_order_backing_kefu://客服
                toActivity(HelpServiceActivity.class);
                break;
            case R.id.tv_item_order_backing_cancel_back:
                cancelReback(datum);
                break;
        }
    }
    /**
     * Posts the order id to cancel a refund request; Boolean.TRUE.equals treats missing data the
     * same as false, so both go to onError.
     */
    private void cancelReback(CheckOrderBean2 order) {
        JsonObject paramsNew = new JsonObject();
        paramsNew.addProperty("orderId", order.getOrderId());
        OkGo.<String>post("https://api.shop.example/hrjy-api/refund/cancelRefundApply")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsNew.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        if (Boolean.TRUE.equals(baseBean.getData())) {
                            ToastHelper.getInstance().displayToastShort("操作成功");
                            getNetData();
                        } else {
                            onError(response);
                        }
                    }
                });
    }
    /**
     * Reports progress for one order row. With no reports it sends teachProcess 1 and later moves
     * the progress view to index 0. Otherwise it sorts the order's own list in place and uses the
     * last report with status 1 for teachProcess and the objection count.
     */
    private void submitOrderReport(int position, CheckOrderBean2 order, int status) {
        SkillProcessView skill_progress = (SkillProcessView) allocationAdapter.getViewByPosition(position, R.id.skill_progress);
        List<CheckOrderBean2.OrderReportBean> orderReportList = order.getOrderReportList();
        int teachProcess = 1;
        int items = 0;
        int last = 2;
        if (order.getOrderReportList().size() != 0) {
            Collections.sort(order.getOrderReportList(), (o1, o2) -> o1.getTeachProcess().compareTo(o2.getTeachProcess()));
            for (int i = 0; i < orderReportList.size(); i++) {
                if (orderReportList.get(i).getStatus() == 1) {
                    items = i;
                }
            }
            teachProcess = orderReportList.get(items).getTeachProcess();
            last = orderReportList.get(items).getObjectionNum();
        }
        JsonObject paramsNew = new JsonObject();
        paramsNew.addProperty("orderId", order.getOrderId());
        paramsNew.addProperty("teachProcess", teachProcess);
        paramsNew.addProperty("status", status);
        paramsNew.addProperty("type", 2);
        // Effectively final copies are needed because the anonymous callback below captures them.
        int finalItems = items;
        int finalTeachProcess = teachProcess;
        int finalLast = last;
        OkGo.<String>post("https://api.shop.example/hrjy-api/orderReport/submit")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsNew.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<CheckOrderBean2.OrderReportBean>>>() {
                        }.getType();
                        BaseBean<List<CheckOrderBean2.OrderReportBean>> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getCode().equals("200")) {
                            // On success the row is updated in place without a reload: the
                            // progress view moves to the chosen index with the submitted status,
                            // the button row is hidden, and the returned reports and teachProcess
                            // are stored on the bean for later taps.
                            skill_progress.setTargetIndex(finalItems, status);
                            allocationAdapter.getViewByPosition(position, R.id.ll_item_order_studing_progress).setVisibility(View.GONE);
                            order.setOrderReportList(bean.getData());
                            order.setOrderReportStatus(finalTeachProcess);
                            // For an objection report the toast depends on the objection count
                            // read before the request: 2 selects the first message, any other
                            // value the second.
                            if (status == 3) {
                                //上报次数
                                if (finalLast == 2) {
                                    ToastHelper.getInstance().displayToastShort("每个进度最多可以上报两次，超过次数将由客服介入处理。");
                                } else {
                                    ToastHelper.getInstance().displayToastShort("已上报平台客服，等待人工处理。");
                                }
                            }
                        } else {
                            ToastHelper.getInstance().displayToastShort("已上报平台客服，等待人工处理。");
                        }
                    }
                });
    }

    /**
     * payType 2 starts the Alipay flow and 1 the WeChat flow; any other value does nothing, and
     * the dialog stays open until an info request succeeds.
     */
    private void showPayDialog(String orderId, double price) {
        choosePayDialog = new ChoosePayDialog(mActivity, new Double(price).floatValue()) {
            @Override
            public void onPay(int payType) {
                if (payType == 2) {
                    getAliPayInfo(price, orderId);
                } else if (payType == 1) {
                    getWeixinPayInfo(price, orderId);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        choosePayDialog.show();
    }

    /**
     * Deletes through an HTTP DELETE with the order id and sku id in the path; success needs both
     * a "200" code and true data, anything else goes to onError.
     */
    private void postOrderDele(String orderId, int skuId) {
        OkGo.<String>delete("https://api.shop.example/hrjy-api/order/" + orderId + "/" + skuId)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getCode().equals("200") && bean.getData()) {
                            ToastHelper.getInstance().displayToastShort("删除成功", true);
                            getNetData();
                        }else{
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Cancels through a GET with the order id and sku id in the path, using the same success rule
     * as deletion.
     */
    private void postOrderCancel(String orderId, int skuId) {
        OkGo.<String>get("https://api.shop.example/hrjy-api/order/cancel/" + orderId + "/" + skuId)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getCode().equals("200") && bean.getData()) {
                            ToastHelper.getInstance().displayToastShort("取消成功", true);
                            getNetData();
                        }else{
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Copies the server's lowercase-keyed payment fields into a PayReq and hands it to the WeChat
     * app. The list is not reloaded here; that happens only if a WECHAT_PAY_SUCCESS message later
     * reaches normalAction.
     */
    private void postWeixinPay(JsonObject data) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";  // 此处应设置为自己的的appId ；
        req.partnerId = data.get("partnerid").getAsString();
        req.prepayId = data.get("prepayid").getAsString();
        req.nonceStr = data.get("noncestr").getAsString();
        req.timeStamp = data.get("timestamp").getAsString();
        req.packageValue = data.get("package").getAsString();
        req.sign = data.get("sign").getAsString();
        api.sendReq(req);
    }

    /**
     * Creates and registers a fresh WeChat API object on each payment and stops with a toast when
     * WeChat is not installed, before any request is sent.
     */
    private void getWeixinPayInfo(double price, String orderId) {
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        JsonObject paramsNew = new JsonObject();
        paramsNew.addProperty("orderId", orderId);
        paramsNew.addProperty("totalPrice", price);
        OkGo.<String>post("https://api.shop.example/hrjy-api/weChatPay/appBeforePay")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsNew.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<JsonObject>>() {
                        }.getType();
                        BaseBean<JsonObject> bean = new Gson().fromJson(response.body(), type);
                        // On "200" the dialog is dismissed first, then the returned JSON goes to
                        // postWeixinPay; other codes go to onError and leave the dialog open.
                        if (bean.getCode().equals("200")) {
                            if (choosePayDialog != null && choosePayDialog.isShowing()) {
                                choosePayDialog.dismiss();
                            }
                            postWeixinPay(bean.getData());
                        }else{
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Asks the server for an Alipay order string, and on a "200" code dismisses the dialog and
     * passes that string to postAliPay.
     */
    private void getAliPayInfo(double price, String orderId) {
        JsonObject paramsNew = new JsonObject();
        paramsNew.addProperty("orderId", orderId);
        paramsNew.addProperty("totalPrice", price);
        OkGo.<String>post("https://api.shop.example/hrjy-api/aliPay/goAlipayForClient")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsNew.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<String>>() {
                        }.getType();
                        BaseBean<String> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getCode().equals("200")) {
                            if (choosePayDialog != null && choosePayDialog.isShowing()) {
                                choosePayDialog.dismiss();
                            }
                            postAliPay(bean.getData());
                        }else{
                            onError(response);
                        }
                    }
                });
    }

    /**
     * payV2 blocks until the Alipay screen returns, so it runs on Schedulers.io(), and the result
     * is handled on the main thread, where reloading the list touches views.
     */
    private void postAliPay(final String orderInfo) {
        Observable<Map<String, String>> observable = Observable.create(emitter -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            emitter.onNext(result);
        });

        Consumer<Map<String, String>> consumer = (Consumer<Map<String, String>>) data -> {
            PayResult r = new PayResult(data);
            r.getResult();
            String s = r.getResultStatus();
            Log.e("zp", r.toString());
            // Only a result status of "9000" reloads the order list; any other status is just
            // logged.
            if (TextUtils.equals(s, "9000")) {
                getNetData();
            }
        };

        observable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    /**
     * Does not check the request code, so a RESULT_OK from either the detail screen (1) or the
     * comment screen (2) reloads the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            getNetData();
        }
    }
}
