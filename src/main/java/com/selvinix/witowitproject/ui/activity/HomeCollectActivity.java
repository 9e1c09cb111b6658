/*
 * Lists the items the user has collected; tapping a row opens a store detail screen and a long
 * press offers deletion. initViews subscribes to MsgBean events on the shared RxBus and sets up
 * the list, initDatas loads it, and certain later bus events reload it. getNetData drives the
 * LoadingLayout: it shows loading while the request runs, then either the rows or an empty state
 * with the no-collection image. A deletion removes the row from the adapter locally and switches
 * to the empty state once nothing is left.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.MyCollectBean;
import com.selvinix.witowitproject.ui.adapter.HomeCollectAdapter;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

public class HomeCollectActivity extends BaseActivity {


    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rv_home_collect)
    RecyclerView rvHomeCollect;
    @BindView(R.id.ll_home_collect)
    LoadingLayout llHomeCollect;
    /**
     * Shared bus instance; the subscription made in initViews is registered on it under this
     * activity.
     */
    private RxBus rxBus;
    /**
     * Set to true by a CANCEL_LOGIN event and reset to false by a refresh or login-success event.
     */
    private boolean isCancelLogin = false;

    /**
     * Bus handler: a REFRESH_SHOP_CAR or LOGIN_SUCCESS event reloads the list through getNetData,
     * and any other code except CANCEL_LOGIN is ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.REFRESH_SHOP_CAR || bean.getCode() == Constants.LOGIN_SUCCESS) {
            isCancelLogin = false;

            getNetData();
        } else if (bean.getCode() == Constants.CANCEL_LOGIN) {
            isCancelLogin = true;
        }


    };
    HomeCollectAdapter homeCollectAdapter;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder builder = new TitleBuilder(this);
        builder.setLeftIco(R.mipmap.ic_back).setTitleText("收藏").
                setBack(1).setLeftIcoListening(v -> finish());

        // The subscription is made here, before any event can reach normalAction; errors on the
        // stream are only logged under the tag collect.
        rxBus = RxBus.getIntanceBus();
        //订阅正常时间
        Disposable rxSubscription = rxBus.doSubscribe(MsgBean.class,
                normalAction, throwable -> {
                    Log.e("collect", throwable.toString());
                });
        // Registers the subscription with the bus using this activity as the key.
        rxBus.addSubscription(this, rxSubscription);
        rvHomeCollect.setLayoutManager(new LinearLayoutManager(mContext));

        homeCollectAdapter = new HomeCollectAdapter(R.layout.item_home_collect);
        // Every row, the first one included, gets a 10dp gap above it coloured #F8F8F8.
        rvHomeCollect.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                decoration.decorationColor = Color.parseColor("#F8F8F8");
                return decoration;
            }
        });
        rvHomeCollect.setAdapter(homeCollectAdapter);
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    @Override
    protected void initListeners() {
        // A tap opens the store detail screen with the row's goodsStoreId passed as id.
        homeCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", homeCollectAdapter.getData().get(position).getGoodsStoreId());
            toActivity(StoreDetailActivityNew.class, bundle);
        });
        homeCollectAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The dialog gets the collected entry's own id, not the store id; once it reports a
            // delete, the row at this position is removed locally without reloading from the
            // server.
            LongClickDeleDialog dialog = new LongClickDeleDialog(mContext, homeCollectAdapter.getData().get(position).getId()) {
                @Override
                public void onClickDele() {
                    homeCollectAdapter.removeAt(position);
                    if (homeCollectAdapter.getData().size() == 0) {
                        llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                    }
                }
            };
            dialog.show();
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        });
    }

    public void getNetData() {
        // Every call, bus-triggered reloads included, first shows the loading state, and each
        // outcome below replaces it.
        llHomeCollect.showLoading();
        OkGo.<String>get("https://api.example/hrjy-api/favorite/getListByUserId")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        llHomeCollect.hide();
                        // The first pass reads only the code; data is parsed as a list only when
                        // the code equals 200.
                        Type isListType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> isListBean = new Gson().fromJson(response.body(), isListType);
                        if (isListBean.getCode().equals("200")) {
                            Type listB = new TypeToken<BaseBean<List<MyCollectBean>>>() {
                            }.getType();
                            BaseBean<List<MyCollectBean>> beanBaseBean = new Gson().fromJson(response.body(), listB);
                            List<MyCollectBean> data = beanBaseBean.getData();
                            // A zero-length list shows the empty state; otherwise setNewInstance
                            // replaces all rows with the new ones.
                            if (data.size() == 0) {
                                llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                            } else {
                                homeCollectAdapter.setNewInstance(data);
                            }
                        } else {
                            llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                        }
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // When the callback routes the reply to onGoLogin, the same empty state
                        // takes the place of the loading view.
                        llHomeCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, so code that reads them must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every id named by the @BindView fields, including the
        // LoadingLayout.
        return R.layout.fragment_home_collect;
    }
}
