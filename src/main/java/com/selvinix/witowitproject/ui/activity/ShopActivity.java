/*
 * Shows the signed-in user's shopping cart: it fetches the items over HTTP, lists them in a
 * RecyclerView, and tracks which rows are selected in a SparseBooleanArray keyed by adapter
 * position and shared with the adapter. countPrice is the single place that sums the selected rows
 * into the total label and syncs the select-all checkbox. It runs after each load, row toggle and
 * local deletion, on any message from the adapter through subHandler, and on onRestart. An RxBus
 * subscription made in initViews reloads the cart on refresh or login events and stops onResume
 * from reloading after a cancelled login. initListeners relies on shopCarAdapter, which initViews
 * creates. Checkout packs the selected rows into a Bundle for AddLearnerActivity2.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.ShopCarBean;
import com.selvinix.witowitproject.ui.adapter.ShopCarAdapter;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleShopDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.SimpleUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Activity
 */
public class ShopActivity extends BaseActivity {
    /**
     * Base prefix for both cart endpoints: the list query in getNetData and the per-item delete in
     * deleteShopCar.
     */
    private static final String API_HOST = "https://api.example/hrjy-api/";

    /**
     * Selection state keyed by adapter position, where a missing key reads as false. The adapter
     * holds the same instance, so whenever rows are added or removed this map must be cleared or
     * shifted to match.
     */
    private SparseBooleanArray mSelectedPositions;
    private ShopCarAdapter shopCarAdapter;
    private RxBus rxBus;
    /**
     * Set when a CANCEL_LOGIN bus event arrives so that onResume skips its reload; a refresh or
     * login-success event clears it.
     */
    private boolean isCancelLogin = false;

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ll_shop_car)
    LoadingLayout llShopCar;
    @BindView(R.id.cb_shop_car)
    CheckBox cbShopCar;
    @BindView(R.id.rl_shop_title)
    RelativeLayout rlShopTitle;
    @BindView(R.id.rv_shop_car)
    RecyclerView rvShopCar;
    @BindView(R.id.tv_shop_all_commit)
    TextView tvShopAllCommit;
    @BindView(R.id.money_label)
    TextView moneyLabel;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.tv_shop_all_money)
    TextView tvShopAllMoney;
    @BindView(R.id.cl_shop_car_bottom)
    ConstraintLayout clShopCarBottom;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onResume() {
        // Reloads the cart each time the screen comes back to the foreground, unless the last
        // login-related bus event was a cancellation.
        if (!isCancelLogin){
            getNetData();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bus handler: REFRESH_SHOP_CAR or LOGIN_SUCCESS clears the cancel flag and reloads,
     * CANCEL_LOGIN sets the flag, and any other code is ignored.
     */
    private Consumer normalAction =new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean bean) {
            if (bean.getCode() == Constants.REFRESH_SHOP_CAR||bean.getCode()==Constants.LOGIN_SUCCESS){
                isCancelLogin = false;
                getNetData();
            }else if (bean.getCode()==Constants.CANCEL_LOGIN){
                isCancelLogin = true;
            }
        }
    };

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitleText("我的购物车");
        Typeface dingTypeFace = App.getAppContext().getDingTypeFace();
        tvShopAllMoney.setTypeface(dingTypeFace);

        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e("shop",throwable.toString());
            }
        });
        // The subscription is registered under this activity so that onDestroy's unSubscribe(this)
        // disposes of it; errors from the stream are only logged.
        rxBus.addSubscription(this,disposable);
        rvShopCar.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) rvShopCar.getItemAnimator()).setSupportsChangeAnimations(false);
        // Every row gets a 10dp top gap painted light gray, and the last row also gets a 10dp
        // bottom gap. For example, with 3 items position 2 gets both. shopCarAdapter is read only
        // when offsets are computed, so it can be assigned a few lines later.
        rvShopCar.addItemDecoration( new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                decoration.decorationColor = Color.parseColor("#fff8f8f8");
                if (position == shopCarAdapter.getData().size()-1){
                    decoration.bottom = DisplayUtils.dp2px(mContext, 10);
                }
                return decoration;
            }
        });
        mSelectedPositions = new SparseBooleanArray();
        // The adapter shares mSelectedPositions for drawing the check state, and it gets
        // subHandler so it can ask this screen for a recount.
        shopCarAdapter = new ShopCarAdapter(R.layout.item_shop_car, mSelectedPositions, subHandler);
        // Registers row-area clicks for the child-click listener in initListeners, which toggles
        // that row's selection.
        shopCarAdapter.addChildClickViewIds(R.id.rl_item_shop);
        // Item animations are switched off entirely, so selection toggles redraw rows in place.
        rvShopCar.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = rvShopCar.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rvShopCar.setAdapter(shopCarAdapter);
    }

    /**
     * Any message from the adapter triggers a full recount, whatever its what value. The handler
     * is bound to the thread that constructs the activity.
     */
    private Handler subHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            countPrice();
        }
    };

    /**
     * Deletes one cart entry on the server by id. It treats only code "200" with data true as
     * success, and in that case refetches the whole list rather than editing it locally. A
     * login-required response switches to the empty state.
     */
    private void deleteShopCar(ShopCarBean shopCarBean) {
        String url = API_HOST + "cart/deleteNewCart/" + shopCarBean.getId();
        OkGo.delete(url).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    if (baseBean.getData()) {
                        ToastHelper.getInstance().displayToastShort("删除成功");
                        getNetData();
                    } else {
                        ToastHelper.getInstance().displayToastShort("删除失败，请刷新后重试");
                    }
                }else {
                    ToastHelper.getInstance().displayToastShort("删除失败，请刷新后重试");
                }
            }

            @Override
            public void onGoLogin(Response<String> response) {
                llShopCar.showEmpty(null);
            }
        });
    }

    private void getNetData() {
        // Without stored user info the empty state is shown and no request is made.
        if (SPUtils.getUserInfo() == null) {
            llShopCar.showEmpty(null);
            return;
        }
        String url = API_HOST + "cart/getNewCart";
        // Cancels any request still running under the same URL tag, so only the latest response
        // fills the list.
        OkGo.getInstance().cancelTag(url);
        llShopCar.showLoading();
        OkGo.<String>get(url)
                .params("goodsType", 1)
                .tag(url)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        llShopCar.hide();
                        // The body is parsed first with untyped data. A Boolean in data means
                        // there is no item list, and it is sent to the error state instead of
                        // being parsed as List<ShopCarBean>.
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean1 = new Gson().fromJson(response.body(), type1);
                        if (bean1.getData() instanceof Boolean) {
                            onError(response);
                        } else {
                            Type type = new TypeToken<BaseBean<List<ShopCarBean>>>() {
                            }.getType();
                            BaseBean<List<ShopCarBean>> baseBean = new Gson().fromJson(response.body(), type);
                            if (baseBean.getCode().equals("200")) {
                                // Selection is cleared because the old positions do not refer to
                                // the new list.
                                mSelectedPositions.clear();
                                if (baseBean.getData().size() == 0) {
                                    llShopCar.showEmpty(null);
                                } else {
                                    shopCarAdapter.setNewInstance(baseBean.getData());
                                }
                                // Recounts so that the total and the select-all box reflect the
                                // cleared selection, e.g. the total becomes ¥0.00.
                                countPrice();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llShopCar.showError(null);
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        llShopCar.showEmpty(null);
                    }
                });
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        shopCarAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The dialog receives the item's id. When it reports a deletion, the row is
                // removed locally instead of refetching.
                LongClickDeleShopDialog longClickDeleShopDialog = new LongClickDeleShopDialog(mContext, shopCarAdapter.getItem(position).getId()) {
                    @Override
                    public void onClickDele() {
                        shopCarAdapter.getData().remove(position);
                        // Updates the selection map for the removed position alongside the list.
                        SimpleUtils.removePosition(mSelectedPositions, position);
                        shopCarAdapter.notifyItemRemoved(position);
                        countPrice();
                        if (shopCarAdapter.getData().size() == 0) {
                            llShopCar.showEmpty(null);
                        }
                        // Tells other listeners that the cart changed, then publishes the
                        // remaining item count under SHOP_MUN_GET.
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.DELETE_REFRESH_SHOP));
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.SHOP_MUN_GET).setData(shopCarAdapter.getData().size()));
                    }
                };
                longClickDeleShopDialog.show();
                return true;
            }
        });
        /*
         * @param adapter The BaseQuickAdapter which hosts the click view.
         * @param view    The view that is clicked.
         * @param position The position of the view in the adapter.
         */
        shopCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_item_shop) {
                // Flips the tapped row's selection; an unset position reads false, so the first
                // tap selects it.
                mSelectedPositions.put(position, !mSelectedPositions.get(position));
                countPrice();
                adapter.notifyItemChanged(position);
            }
        });
        cbShopCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        // Tapping the header flips the select-all box and copies its new state to every row. When
        // the box is unchecked, the total is written as ¥0.00 directly instead of being recounted.
        rlShopTitle.setOnClickListener(view -> {
            cbShopCar.setChecked(!cbShopCar.isChecked());
            for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
                mSelectedPositions.put(i, cbShopCar.isChecked());
                shopCarAdapter.notifyItemRangeChanged(0, shopCarAdapter.getData().size());
            }
            if (cbShopCar.isChecked()) {
                countPrice();
            } else {
                tvShopAllMoney.setText("\u00a50.00");
            }
        });
        // A row tap opens the detail screen for that row's sku id.
        shopCarAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShopCarBean item = (ShopCarBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getSkuId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
        // The empty-state back button posts SHOW_MAIN_INDEX with 0 and closes this screen.
        llShopCar.getView("empty", R.id.tv_empty_back)
                .setOnClickListener(view -> {
                    RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.SHOW_MAIN_INDEX).setData(0));
                    finish();
                });
        // Checkout collects the selected rows in list order; with none selected it shows a toast
        // and goes no further.
        tvShopAllCommit.setOnClickListener(view -> {
            List<ShopCarBean> data = shopCarAdapter.getData();
            List<ShopCarBean> selectedBeans = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (mSelectedPositions.get(i)) {
                    selectedBeans.add(data.get(i));
                }
            }
            if (selectedBeans.size() == 0) {
                ToastHelper.getInstance().displayToastShort("请至少选择一项技能");
                return;
            }
            // contentId lists each selected row's sku cid. Rows with teachMode 6 set hasSolo and
            // store their lessonNum in solos, keyed by sku cid. Any row with teacherType 2 sets
            // isJigou to 1. For example, one selected row with cid 7, teachMode 6 and lessonNum 3
            // gives solos {7: 3} and hasSolo 1.
            int isJigou = 0;
            int hasSolo = 0;
            SparseArray array = new SparseArray<>();
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < selectedBeans.size(); i++) {
                list.add(selectedBeans.get(i).getSkuCid());
                if (selectedBeans.get(i).getTeachMode() == 6){
                    hasSolo = 1;
                    Log.e("zp",selectedBeans.get(i).getLessonNum()+"shisha ");
                    array.put(selectedBeans.get(i).getSkuCid(),selectedBeans.get(i).getLessonNum());
                }
                if (selectedBeans.get(i).getTeacherType() == 2){
                    isJigou = 1;
                }
            }
            Log.e("zp",array.toString());
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("contentId",list);
            bundle.putSparseParcelableArray("solos", array);
            bundle.putInt("isJigou", isJigou);
            // Passed as 1 when any teachMode 6 row was selected and as 2 otherwise, never 0.
            bundle.putInt("hasSolo", hasSolo == 1 ? 1 : 2);
            toActivity(AddLearnerActivity2.class, bundle);
        });
        // Retry from the error view simply reloads.
        llShopCar.setRetryListener(() -> getNetData());
    }


    /**
     * Sums each selected row's price divided by 100, times lessonNum when that is non-null. The
     * checked flag turns false at the first unselected row, so the select-all box ends up checked
     * only if every row is selected. For example, selected prices 1999 and 500 with lessonNum 2
     * give 19.99 + 10.00 = ¥29.99. For an empty list the box is left untouched and the total shows
     * ¥0.00. Every recount posts DELETE_REFRESH_SHOP.
     */
    private void countPrice() {
        float allPrice = 0;
        DecimalFormat df = new DecimalFormat("#0.00");
        boolean checked = true;
        List<ShopCarBean> data = shopCarAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (mSelectedPositions.get(i)) {
                // longValue drops any fraction of the price before the division, and the math is
                // done in float.
                float v = data.get(i).getPrice().longValue() / 100f;
                if (data.get(i).getLessonNum() != null){
                    v = v * data.get(i).getLessonNum();
                }
                allPrice = allPrice + v;
            } else {
                checked = false;
            }
            cbShopCar.setChecked(checked);
        }
        tvShopAllMoney.setText("\u00a5" + df.format(allPrice));
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.DELETE_REFRESH_SHOP));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes of the bus subscription registered in initViews and cancels OkGo requests
        // tagged with this class.
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag(getClass());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recomputes the total when the activity restarts after being stopped.
        countPrice();
    }
}
