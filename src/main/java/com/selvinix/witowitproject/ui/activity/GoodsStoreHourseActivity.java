/*
 * Lists the user's goods stores and lets each one be edited in another screen or deleted on the
 * server. getData fetches the list with applyType 1, drops inactive entries, and then shows either
 * the empty state or the rows. Child clicks send the edit button to AddGoodsStoreActivity for a
 * result and the delete button to postDelete, which removes a row locally only after the server
 * answers with code "200" and data true. A RESULT_OK reaching onActivityResult runs getData again,
 * so the list reloads after an edit.
 */
package com.selvinix.witowitproject.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.FixStoreBean;
import com.selvinix.witowitproject.ui.adapter.GoodsHouseAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品仓库
 */
public class GoodsStoreHourseActivity extends BaseActivity {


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
    @BindView(R.id.rv_goods_store)
    RecyclerView rvGoodsStore;
    @BindView(R.id.ll_goods_store)
    LoadingLayout llGoodsStore;
    /**
     * Holds the rows on screen; postDelete reads from and removes from its data list by adapter
     * position.
     */
    private GoodsHouseAdapter goodsHouseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_store_house;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("店铺仓库")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> {
                    finish();
                });

        rvGoodsStore.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoodsStore.addItemDecoration(new SpaceItemDecoration(10));
        goodsHouseAdapter = new GoodsHouseAdapter();
        // Registers the edit and delete views as child-click targets, which the child click
        // listener set in initListeners depends on to receive their clicks.
        goodsHouseAdapter.addChildClickViewIds(R.id.ll_item_skill_store_edit, R.id.ll_item_skill_store_delte);
        rvGoodsStore.setAdapter(goodsHouseAdapter);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    private void getData(){

        // The loading state stays up until a response arrives; both the success and the error
        // paths hide it.
        llGoodsStore.showLoading();
        OkGo.<String>get("https://api.example/hrjy-api/teacherProviders/getGoodsStoreInfo")
                .params("applyType", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<FixStoreBean>>() {
                        }.getType();
                        BaseBean base = new Gson().fromJson(response.body(), type);
                        if (base.getCode().equals("200")) {
                            llGoodsStore.hide();
                            List<FixStoreBean.GoodsStoreListBean> goodsStoreList =((FixStoreBean)base.getData() ).getGoodsStoreList();
                            // A null list is replaced by an empty one, so the filter and the size
                            // check below still run and end in the empty state.
                            if (goodsStoreList == null) {
                                goodsStoreList = new ArrayList<>();
                            }
                            // drop stores whose isActive is "2"
                            for (Iterator<FixStoreBean.GoodsStoreListBean> iterator = goodsStoreList.iterator(); iterator.hasNext(); ) {
                                FixStoreBean.GoodsStoreListBean value = iterator.next();
                                if (value.getIsActive().equals("2")) {
                                    iterator.remove();
                                }
                            }
                            if (goodsStoreList.size() == 0) {
                                llGoodsStore.showEmpty("暂无店铺");
                            } else {
                                // Replaces the adapter contents instead of appending, so a reload
                                // after an edit does not duplicate rows.
                                goodsHouseAdapter.setNewInstance(goodsStoreList);
                            }
                        } else {
                            // For a code other than "200" the loader is hidden and the server
                            // message is shown in a toast, and the list keeps its previous rows.
                            llGoodsStore.hide();
                            ToastHelper.getInstance().displayToastShort(base.getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llGoodsStore.hide();
                    }
                });

        
    }


    @Override
    protected void initListeners() {
        goodsHouseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int i = view.getId();
            if (i == R.id.ll_item_skill_store_edit) {
                // Uses request code 2; onActivityResult does not check the code, so any RESULT_OK
                // reloads the list.
                toActivityWithResult(AddGoodsStoreActivity.class, 2);
            } else if (i == R.id.ll_item_skill_store_delte) {
                postDelete(position);
            }
        });
    }

    private void postDelete(int position) {
        String url = "https://api.example/hrjy-api/teacherProviders/deleteGoodStore";
        OkGo.<String>get(url)
                .params("id", ( goodsHouseAdapter.getData().get(position)).getId())
                .params("type", 2)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean base = new Gson().fromJson(response.body(), type);
                        // A delete counts only when the code is "200" and the Boolean data is
                        // true; any other answer goes to onError.
                        if (base.getCode().equals("200") && (boolean) base.getData()) {
                            ToastHelper.getInstance().displayToastShort("删除成功", true);
                            // Removes the entry at the position captured at click time and
                            // animates just that row; once the last row is gone the empty state is
                            // shown.
                            goodsHouseAdapter.getData().remove(goodsHouseAdapter.getData().get(position));
                            goodsHouseAdapter.notifyItemRemoved(position);
                            if (goodsHouseAdapter.getData().size() == 0) {
                                llGoodsStore.showEmpty("暂无店铺");
                            }
                        } else {
                            onError(response);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result reloads the whole list from the server.
        if (resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity through Butter Knife after super.onCreate
        // returns.
        ButterKnife.bind(this);
    }

}
