/*
 * Fetches a list of saved items from the server and shows it in a vertical RecyclerView backed by
 * HomeCollectAdapter, inside a LoadingLayout that switches between loading, the list and an empty
 * image with the text "暂无收藏". initViews sets up the status bar, title bar, list decoration and
 * adapter. initDatas requests the list once with OkGo and hands it to the adapter. initListeners
 * wires tap-to-open and long-press-to-delete on that adapter, so initViews must run before it.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MyCollectBean;
import com.selvinix.witowitproject.ui.adapter.HomeCollectAdapter;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @description: 我的收藏
 */
public class MyCollectActivity extends BaseActivity {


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
    @BindView(R.id.rv_my_collect)
    RecyclerView rvMyCollect;
    /**
     * Holds the screen's state: the loading spinner, the list, or the empty image; every empty
     * outcome in initDatas ends in showEmpty on this view.
     */
    @BindView(R.id.ll_my_collect)
    LoadingLayout llMyCollect;

    /**
     * 我的收藏
     */

    HomeCollectAdapter myCollectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields through MyCollectActivity_ViewBinding, searching the window's
        // decor view for each id.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The back icon's listener only calls finish(), so leaving the screen keeps no state.
        new TitleBuilder(this)
                //左边的图标
                .setLeftIco(R.mipmap.ic_back)
                //标题
                .setTitleText("我的收藏")
                .setBack(1)
                //左边图标的点击事件
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件
                        finish();
                    }
                });

        rvMyCollect.setLayoutManager(new LinearLayoutManager(mContext));
        // The offset does not depend on position: every item, the first included, gets a 10dp gap
        // above it, painted #F8F8F8.
        rvMyCollect.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                decoration.decorationColor = Color.parseColor("#F8F8F8");
                return decoration;
            }
        });
        // Starts with no data, so no rows appear until initDatas calls setNewInstance.
        myCollectAdapter = new HomeCollectAdapter(R.layout.item_home_collect);
        rvMyCollect.setAdapter(myCollectAdapter);
    }

    @Override
    protected void initDatas() {
        // The loading state stays up until the callback reaches onMySuccess or onGoLogin.
        llMyCollect.showLoading();
        OkGo.<String>get("https://app.example/hrjy-api/favorite/getListByUserId")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        llMyCollect.hide();
                        // The first parse uses Object as the data type, so any data shape is
                        // accepted and the code can be checked before committing to the list type.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean bo = new Gson().fromJson(response.body(), type);
                        // The code is a string compared to "200"; any other value shows the empty
                        // state without reading data.
                        if (bo.getCode().equals("200")) {
                            Type type1 = new TypeToken<BaseBean<List<MyCollectBean>>>() {
                            }.getType();
                            BaseBean<List<MyCollectBean>> userCollectBeanBaseBean = new Gson().fromJson(response.body(), type1);
                            // An empty list shows the empty image and leaves the adapter
                            // untouched, which on first load means no rows.
                            if (userCollectBeanBaseBean.getData().size() == 0) {
                                llMyCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                            } else {
                                // setNewInstance replaces the adapter's data with this list and
                                // redraws the rows.
                                myCollectAdapter.setNewInstance(userCollectBeanBaseBean.getData());
                            }
                        } else {
                            llMyCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                        }
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // Handled like an empty result: the list is never shown.
                        llMyCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                    }
                });
    }

    @Override
    protected void initListeners() {
        myCollectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The row's goods store id, not its favorite id, is passed under the key "id" to
                // StoreDetailActivityNew.
                bundle.putInt("id", myCollectAdapter.getData().get(position).getGoodsStoreId());
                toActivity(StoreDetailActivityNew.class, bundle);
            }
        });
        myCollectAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The dialog is given the favorite's own id; the row leaves the list only when the
                // dialog calls onClickDele.
                new LongClickDeleDialog(mContext ,myCollectAdapter.getData().get(position).getId()) {
                    @Override
                    public void onClickDele() {
                        // position is the one captured at long-press time; if removing it empties
                        // the adapter, the empty image replaces the blank list.
                        myCollectAdapter.removeAt(position);
                        if (myCollectAdapter.getData().size() == 0) {
                            llMyCollect.showEmpty(R.mipmap.ic_collected_null, "暂无收藏");
                        }
                    }
                }.show();
                // Returning true reports the long press as handled.
                return true;
            }
        });
    }
}
