/*
 * Shows the list of camp categories fetched from the server and opens a detail or web page on tap.
 * initViews sets up the transparent status bar, the title bar with a back button and a vertical
 * list with spaced rows. initDatas starts getNetData, which shows the loading state, requests all
 * skills, and then either fills the adapter or shows an error with retry. initListeners wires the
 * retry action back to getNetData, item taps to CampDetailActivity with the item's id, and
 * rlPhysical to WebActivity with a fixed page URL.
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
import com.selvinix.witowitproject.bean.CampTypeListBean;
import com.selvinix.witowitproject.ui.adapter.CampTypeListAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class CampListActivity extends BaseActivity {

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
    @BindView(R.id.rv_camp_list)
    RecyclerView rvCampList;
    @BindView(R.id.ll_camp_list)
    LoadingLayout llCampList;
    @BindView(R.id.rl_physical)
    RelativeLayout rlPhysical;
    /**
     * Created in initViews and used by both getNetData and the item click listener, so initViews
     * must run before either of them.
     */
    private CampTypeListAdapter campTypeListAdapter;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("特训营")
                .setBack(1)
                .setLeftIcoListening(v -> {
                    finish();
                });
        getIntent().getExtras();

        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        rvCampList.setLayoutManager(new LinearLayoutManager(mContext));
        campTypeListAdapter = new CampTypeListAdapter(R.layout.item_camp_list);
        rvCampList.setAdapter(campTypeListAdapter);
        // Gives every row a transparent gap (color int 0) of 10 dp above and 15 dp on the left and
        // right, each converted to pixels with the activity context.
        rvCampList.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int itemPosition) {
                //如果想要decoration 是color
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = 0;
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                decoration.left = DisplayUtils.dp2px(mContext, 15);
                decoration.right = DisplayUtils.dp2px(mContext, 15);
                return decoration;
            }
        });
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    private void getNetData() {
        // The loading state goes up before the request, so the list stays covered until the
        // callback calls either hide() or showError().
        llCampList.showLoading();
        OkGo.<String>get("https://app.example/hrjy-api/own/skills/getAllSkills")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The response can arrive after the user has left the screen. Returning
                        // here avoids touching the views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        // The first parse keeps data untyped so its JSON shape can be checked.
                        // When the server puts a boolean in data instead of a list, the response
                        // is treated as a failure and routed to onError, which shows the error
                        // state.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> base = new Gson().fromJson(response.body(), type);

                        if (base.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }

                        llCampList.hide();
                        // The same body is parsed a second time with the concrete list type.
                        // setNewInstance replaces whatever the adapter held, so a retry does not
                        // append duplicate rows.
                        Type type2 = new TypeToken<BaseBean<List<CampTypeListBean>>>() {
                        }.getType();
                        BaseBean<List<CampTypeListBean>> base2 = new Gson().fromJson(response.body(), type2);
                        campTypeListAdapter.setNewInstance(base2.getData());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError runs MyCallBack's own handling first, then the error view
                        // is shown with a null argument.
                        super.onError(response);
                        llCampList.showError(null);
                    }
                });
    }

    @Override
    protected void initListeners() {
        llCampList.setRetryListener(() -> {
            getNetData();
        });
        // getItem returns the CampTypeListBean at the tapped row, and its id goes to
        // CampDetailActivity under the key "id".
        campTypeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CampTypeListBean campTypeListBean = campTypeListAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", campTypeListBean.getId());
            toActivity(CampDetailActivity.class, bundle);
        });
        rlPhysical.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/indexH5.html#/pagesG/physical/index");
            toActivity(WebActivity.class, bundle);
        });
    }

    /**
     * ButterKnife.bind(this) looks views up in the activity window, so the content view must
     * already be set. Here it follows super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camp_list;
    }
}
