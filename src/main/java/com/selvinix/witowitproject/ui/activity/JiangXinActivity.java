/*
 * Shows a titled list of items fetched from the server, each opening a skill detail screen with
 * its skillsId. The title comes from the title extra of the launching intent. initViews shows the
 * loading state before initDatas starts the request. A reply whose data is a Boolean goes to
 * onError and ends in an empty state; any other reply is parsed as a list of EliteBean and loaded
 * into the adapter when its code is 200.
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
import com.selvinix.witowitproject.ui.adapter.JiangXinMoreAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class JiangXinActivity extends BaseActivity {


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
    @BindView(R.id.rv_jiangxin)
    RecyclerView rvJiangxin;
    @BindView(R.id.ll_jiangxin)
    LoadingLayout llJiangxin;
    /**
     * Created in initViews; the click listener reads its current rows by position.
     */
    private JiangXinMoreAdapter jiangXinMoreAdapter;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, and a missing title key falls back to an empty
        // string.
        String title = extras.getString("title", "");
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftIco(R.mipmap.ic_back).setTitleText(title).
                setBack(1).setLeftIcoListening(v -> finish());

        rvJiangxin.setLayoutManager(new LinearLayoutManager(mContext));
        jiangXinMoreAdapter = new JiangXinMoreAdapter(R.layout.item_jiangxin_more);
        rvJiangxin.setAdapter(jiangXinMoreAdapter);
        // Loading is shown before the request starts, so the list area is not blank while the user
        // waits.
        llJiangxin.showLoading();
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    @Override
    protected void initListeners() {
        jiangXinMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // A tap opens the skill detail screen with the row's skillsId passed as id.
            bundle.putInt("id", jiangXinMoreAdapter.getData().get(position).getSkillsId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });
    }

    private void getNetData() {
        OkGo.<String>get("https://api.example/hrjy-api/index/getIngenuity")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type isListType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> isListBean = new Gson().fromJson(response.body(), isListType);
                        // Parsing data as Object first catches a Boolean payload, which would make
                        // Gson throw if it were parsed straight into a list.
                        if (isListBean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // Loading is hidden before the code check, so a reply whose code is not
                        // 200 leaves an empty list with no empty-state view.
                        llJiangxin.hide();
                        Type listType = new TypeToken<BaseBean<List<EliteBean>>>() {
                        }.getType();
                        BaseBean<List<EliteBean>> detailBeanBaseBean = new Gson().fromJson(response.body(), listType);
                        if (detailBeanBaseBean.getCode().equals("200")) {
                            // setNewInstance replaces the adapter's rows with the list from the
                            // reply.
                            jiangXinMoreAdapter.setNewInstance(detailBeanBaseBean.getData());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llJiangxin.showEmpty("");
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
        // This layout must hold every id named by the @BindView fields above.
        return R.layout.activity_jiangxin;
    }
}
