/*
 * Lists the customization records for one skill and opens the detail page for a tapped record.
 * initViews reads the skill id from the extras and sets up the RecyclerView, its adapter and item
 * spacing. initDatas calls getNetData, which shows the loading state and fetches the list with the
 * id as skillId. It then either fills the adapter or shows the empty state. initListeners
 * registers the item click that sends the chosen CampCustomDetailBean to CampCustomActivityTemp.
 * getNetData needs the id and initListeners needs the adapter, and both are set in initViews, so
 * initViews has to run first.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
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
import com.selvinix.witowitproject.bean.CampCustomDetailBean;
import com.selvinix.witowitproject.ui.adapter.CampCustomHistoryAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class CampCustomHistoryActivity extends BaseActivity {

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
    @BindView(R.id.rv_camp_custom_history)
    RecyclerView rvCampCustomHistory;
    @BindView(R.id.ll_list)
    LoadingLayout llList;

    private CampCustomHistoryAdapter campCustomHistoryAdapter;
    private Integer id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camp_custom_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields, including the LoadingLayout and RecyclerView that initViews
        // and getNetData use.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("定制历史")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt yields 0 when "id" is absent, so a missing id is still sent as skillId 0
        // rather than failing.
        id = bundle.getInt("id");

        rvCampCustomHistory.setLayoutManager(new LinearLayoutManager(mContext));
        campCustomHistoryAdapter = new CampCustomHistoryAdapter(R.layout.item_camp_custom_history);
        rvCampCustomHistory.setAdapter(campCustomHistoryAdapter);
        // Every position gets the same transparent decoration with a 10dp top offset, so there is
        // a gap above each item, including the first.
        rvCampCustomHistory.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                decoration.top = DisplayUtils.dp2px(mContext, 10f);
                return decoration;
            }
        });

    }

    @Override
    protected void initDatas() {

        getNetData();

    }

    private void getNetData() {
        // The LoadingLayout stays in its loading state until a callback below shows the empty
        // state or hides it.
        llList.showLoading();
        OkGo.<String>get("https://api.camp.example/hrjy-api/own/skills/getPayOwnCustomizationList")
                .params("skillId", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any failed request ends in the empty state, and no retry is made here.
                        llList.showEmpty(null);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is parsed untyped first because data can be a boolean. With
                        // Object as the type, Gson would turn a list into generic maps, which is
                        // why a second, typed parse follows.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        //如果没有数据，返回false
                        if (baseBean.getData() instanceof Boolean) {
                            // Going through onError also runs super.onError with this response
                            // before the empty state is shown.
                            onError(response);
                            return;
                        }

                        type = new TypeToken<BaseBean<List<CampCustomDetailBean>>>() {
                        }.getType();
                        BaseBean<List<CampCustomDetailBean>> baseBean1 = new Gson().fromJson(response.body(), type);
                        // A null or empty list also gives the empty state. Otherwise hide() is
                        // called and setNewInstance replaces the adapter's items with this list.
                        if (baseBean1.getData() != null && baseBean1.getData().size() != 0) {
                            llList.hide();
                            campCustomHistoryAdapter.setNewInstance(baseBean1.getData());
                        } else {
                            llList.showEmpty(null);
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {

        //item绑定点击事件  详情
        campCustomHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // putSerializable works because CampCustomDetailBean is Serializable. "data" is the
            // key CampCustomActivityTemp reads back in initViews.
            CampCustomDetailBean item = campCustomHistoryAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            toActivity(CampCustomActivityTemp.class, bundle);
        });
    }
}
