/*
 * Shows a screen that takes its title from the starting intent, loads a list of elite entries from
 * a server, and opens a skill detail page when an entry is tapped. initViews styles the status and
 * title bars, installs the adapter and shows the loading state. initListeners relies on that
 * adapter already existing, and initDatas starts the request. The response either switches the
 * loading layout to its empty state or hides it and fills the adapter.
 */
package com.selvinix.witowitproject.ui.activity;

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
import com.selvinix.witowitproject.bean.EliteBean;
import com.selvinix.witowitproject.ui.adapter.EliteMoreAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class EliteActivity extends BaseActivity {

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
    @BindView(R.id.rv_elite)
    RecyclerView rvElite;
    @BindView(R.id.ll_elite)
    LoadingLayout llElite;

    private EliteMoreAdapter eliteMoreAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elite;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The title comes from the "title" extra and is empty if that key is missing.
        String title = getIntent().getExtras().getString("title", "");
        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back)
                .setTitleText(title)
                .setBack(1).setLeftIcoListening(view -> finish());

        rvElite.setLayoutManager(new LinearLayoutManager(mContext));
        eliteMoreAdapter = new EliteMoreAdapter(R.layout.item_elite_more);
        rvElite.setAdapter(eliteMoreAdapter);

        // The loading view stays until the request callback either hides it or shows the empty
        // state.
        llElite.showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind assigns the @BindView fields above through EliteActivity_ViewBinding,
        // which looks them up in the window's views.
        ButterKnife.bind(this);//绑定初始化注解
    }

    @Override
    protected void initListeners() {

        eliteMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes the adapter's current data, so the clicked entry's skills id is
            // passed on under the "id" key.
            bundle.putInt("id", eliteMoreAdapter.getData().get(position).getSkillsId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    private void getNetData() {
        // The request always sends type=2, and its outcome arrives in the MyCallBack overrides
        // below.
        OkGo.<String>get("https://app.example/hrjy-api/index/getElite")
                .params("type", 2)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is first parsed with an untyped payload only to test its shape,
                        // because the server may send a boolean instead of a list; Gson turns a
                        // JSON true or false into a Boolean here.
                        Type type = new TypeToken<BaseBean<Object>>() {}.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        // A Boolean payload means there is no list to show
                        if (baseBean.getData() instanceof Boolean){
                            // This calls the override below, so super.onError runs and then the
                            // empty view is shown.
                            onError(response);
                        } else {
                            // The loading view is hidden before the code check, so a code other
                            // than "200" leaves an empty list on screen without the empty-state
                            // view.
                            llElite.hide();
                            Type listType = new TypeToken<BaseBean<List<EliteBean>>>() {}.getType();
                            BaseBean<List<EliteBean>> listBaseBean = new Gson().fromJson(response.body(), listType);
                            if (listBaseBean.getCode().equals("200")){
                                eliteMoreAdapter.setNewInstance(listBaseBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llElite.showEmpty("");
                    }
                });
    }
}
