/*
 * Loads the rules-and-notices list once from the server and shows it in a vertical RecyclerView.
 * The request is tagged with the class name so onDestroy can cancel it. The response body is
 * parsed twice: first loosely to check for success, then with the concrete list type for the
 * adapter.
 */
package com.selvinix.witowitproject.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.RoleAndNoticeBean;
import com.selvinix.witowitproject.ui.adapter.RoleAndNoticeAdapter;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 规则与公告：政策声明列表（index/getPolicyStatement）
 */
public class RoleAndNoticeActivity extends BaseActivity {

    private RoleAndNoticeAdapter roleAndNoticeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_and_notice;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("规则与公告")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        RecyclerView rvRoleAndNotice = findViewById(R.id.rv_role_and_notice);
        rvRoleAndNotice.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty until the request returns.
        roleAndNoticeAdapter = new RoleAndNoticeAdapter(R.layout.item_role_and_notice);
        rvRoleAndNotice.setAdapter(roleAndNoticeAdapter);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {
        OkGo.<String>get("https://service.example/hrjy-api/index/getPolicyStatement")
                .tag(this.getClass().getName())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // Any code other than "200", or a data value that parsed as a Boolean, is
                        // handed to onError and nothing is shown. Parsing data as Object first
                        // lets this check run whatever shape data has.
                        if (!bean.getCode().equals("200") || bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // The second parse only happens after the check, so Gson never has to bind
                        // a Boolean data value to a List.
                        Type type1 = new TypeToken<BaseBean<List<RoleAndNoticeBean>>>() {
                        }.getType();
                        BaseBean<List<RoleAndNoticeBean>> result = new Gson().fromJson(response.body(), type1);
                        roleAndNoticeAdapter.setNewInstance(result.getData());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the same tag stops a pending request, so its callback does not touch the
        // adapter after the screen is gone.
        OkGo.getInstance().cancelTag(this.getClass().getName());
    }
}
