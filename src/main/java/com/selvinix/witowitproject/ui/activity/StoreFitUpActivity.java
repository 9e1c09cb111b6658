/*
 * Shows the store decoration and management screen with two entries, one that opens the store
 * housing screen and one that opens store creation for a result. On data loading it asks the
 * server for goods store info; a success code unlocks both entries and keeps the first returned
 * store. Until that reply arrives, or if it reports failure, clicks on either entry do nothing. A
 * store returned from the creation screen replaces the kept store.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

public class StoreFitUpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rl_store_fit_publish)
    RelativeLayout rlStoreFitPublish;
    @BindView(R.id.rl_store_fit_hourse)
    RelativeLayout rlStoreFitHourse;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.line_3)
    View line3;
    /**
     * Gate for the two entries: false until the info request succeeds, so taps made before the
     * reply, or after a failed reply, are ignored.
     */
    private boolean isClick=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_fit_up;
    }


    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        new TitleBuilder(StoreFitUpActivity.this)
                .setTitleText("店铺装修和管理")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());

    }

    @Override
    protected void initDatas() {
        // Starts the info request when data loading begins; the result only arrives later in the
        // callback, so the screen is usable but inert until then.
        getPermission();
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        // Requests goods store info with applyType 1 and parses the body as a BaseBean wrapping
        // FixStoreBean; only the code string "200" counts as success.
        OkGo.<String>get("https://store-api.example/hrjy-api/teacherProviders/getGoodsStoreInfo")
                .params("applyType", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a FixStoreBean inside BaseBean instead of a raw map.
                        Type type = new TypeToken<BaseBean<FixStoreBean>>() {
                        }.getType();
                        BaseBean<FixStoreBean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200")) {
                            isClick=true;
                            // Keeps only the first store of a non-empty list; a null or empty list
                            // leaves the field unchanged while still enabling clicks.
                            if(baseBean.getData().getGoodsStoreList()!=null && baseBean.getData().getGoodsStoreList().size()!=0){
                                goodsStoreListBean = baseBean.getData().getGoodsStoreList().get(0);
                            }
                        } else {
                            // Any code other than "200" shows the server message and leaves the
                            // entries disabled.
                            ToastHelper.getInstance().displayToastShort(baseBean.getMessage());

                        }

                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // Closes this screen when the callback reports that login is required.
                        finish();

                    }
                });
    }

    @Override
    protected void initListeners() {
        rlStoreFitPublish.setOnClickListener(this);
        rlStoreFitHourse.setOnClickListener(this);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base onCreate has run.
        ButterKnife.bind(this);


    }


    @Override
    public void onClick(View v) {
        // Returns early until the info request has succeeded.
        if(isClick==false){
            return;
        }
        switch (v.getId()) {
            case R.id.rl_store_fit_hourse:
                toActivity(GoodsStoreHourseActivity.class);
                break;

            case R.id.rl_store_fit_publish:
                // 新建店铺
                toActivityWithResult(AddGoodsStoreActivity.class, 1);
                break;

        }
    }



    /**
     * The store this screen currently works with, filled from the first entry of the server reply
     * or from the creation screen's result.
     */
    private FixStoreBean.GoodsStoreListBean goodsStoreListBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1 and RESULT_OK is read; the new store arrives as the
        // Serializable extra under "data".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            goodsStoreListBean = (FixStoreBean.GoodsStoreListBean) data.getExtras().getSerializable("data");

        }
    }


}
