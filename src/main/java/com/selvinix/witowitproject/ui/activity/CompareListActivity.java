/*
 * Shows skills side by side for comparison: the main skill passed in the intent is always row 0,
 * and the skills fetched by id from the server are appended after it. A choice of content for each
 * row is kept in a SparseArray keyed by row position and shared with the adapter. The per-row
 * dialog writes to that array, and the go button reads it to build the web page request. A bus
 * message that deletes an id rebuilds the list from the main skill plus the ids that remain in
 * App.skillCompareMap.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.selvinix.witowitproject.bean.SkillDetailBean2;
import com.selvinix.witowitproject.ui.adapter.CompareListAdapter;
import com.selvinix.witowitproject.ui.dialog.CompareChooseDialog;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.json.JSONObject;

public class CompareListActivity extends BaseActivity {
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
    @BindView(R.id.rv_compare_list)
    RecyclerView rvCompareList;
    @BindView(R.id.tv_compare_go)
    TextView tvCompareGo;


    /**
     * The main skill, added first to dataList on every rebuild so that it stays at position 0.
     */
    private SkillDetailBean2 main;
    /**
     * Shared by reference with the adapter, so every change here is followed by a notify call.
     */
    private ArrayList<SkillDetailBean2> dataList = new ArrayList<>();

    CompareListAdapter compareListAdapter;

    private RxBus rxBus;
    // chosen content per list position
    SparseArray<SkillDetailBean2.SkillsContentNew> arrays =new SparseArray<>();

    /**
     * Reacts only to DELETE_COMPARE_CHOOSE. The message data is a JSON string carrying "id", which
     * is removed from the main skill's compare list. The list is then reset to the main skill
     * alone, all choices are dropped, and the remaining ids are fetched again.
     */
    private Consumer normalAction = (Consumer<MsgBean>) msgBean -> {
        if (msgBean.getCode() == Constants.DELETE_COMPARE_CHOOSE.intValue()) {
            JSONObject jo = new JSONObject((String) msgBean.getData());
            if(main!=null){
                if (App.skillCompareMap.containsKey(main.getId())) {
                    ArrayList<Integer> ids  =App.skillCompareMap.get(main.getId());
                    // Boxing the value makes this call remove(Object) and not remove(int index):
                    // for an id of 5 the element equal to 5 goes, not the sixth element.
                    ids.remove(new Integer(jo.getInt("id")));
                    dataList.clear();
                    dataList.add(main);
                    arrays.clear();
                    App.skillCompareMap.put(main.getId(),ids);
                    // When no ids remain, no request is made and only the main row is shown.
                    if(ids.size()==0){
                        compareListAdapter.notifyDataSetChanged();
                    }else{
                        getSkillContents(ids);
                    }
                }
            }


        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compare_list;
    }

    @Override
    protected void initViews() {
        // 状态栏工具类
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // 自定义标题工具类
        new TitleBuilder(this)
                .setTitleText("比一比")// 标题文本
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());

                // The initial choice belongs to the main skill, so it is stored under key 0, the
                // main row's position.
                Bundle bundle = getIntent().getExtras();
                SkillDetailBean2.SkillsContentNew scn = bundle.getParcelable("choose");
                if(scn!=null){
                    arrays.put(0,scn);
                }

        rxBus = RxBus.getIntanceBus();
        // Errors from the bus are only logged, and the subscription is registered under this
        // activity so that onDestroy can remove it.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("web", e.toString()));
        rxBus.addSubscription(this, disposable);

    }

    @Override
    protected void initDatas() {
        Bundle bundle = getIntent().getExtras();
        ArrayList<Integer> ids = bundle.getIntegerArrayList("ids");

        // Added before the fetch so that fetched skills land after it. The request is
        // asynchronous, and its callback uses compareListAdapter, which is assigned a few lines
        // below.
        main = bundle.getParcelable("main");
        dataList.add(main);
        getSkillContents(ids);

        compareListAdapter = new CompareListAdapter(dataList,arrays);
        compareListAdapter.addChildClickViewIds(R.id.rl_item_compare_more);
        rvCompareList.setLayoutManager(new LinearLayoutManager(mContext));
        rvCompareList.setAdapter(compareListAdapter);
        // Gives only the first row a 20dp top gap; every row gets 10dp left and right, drawn
        // transparent.
        rvCompareList.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if(position == 0){
                    decoration.top = DisplayUtils.dp2px(mContext,20);
                }
                decoration.left = DisplayUtils.dp2px(mContext,10);
                decoration.right = DisplayUtils.dp2px(mContext,10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        // Opens a choose dialog for the tapped row's skill. A choice replaces any earlier one at
        // that position, and only that row is redrawn.
        compareListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if(id == R.id.rl_item_compare_more){
                SkillDetailBean2 bean = (SkillDetailBean2) adapter.getItem(position);
                CompareChooseDialog dialog = new CompareChooseDialog(mContext,bean) {
                    @Override
                    public void onChoose(SkillDetailBean2.SkillsContentNew scn) {
                        arrays.put(position,scn);
                        compareListAdapter.notifyItemChanged(position);
                    }
                };
                dialog.show();
            }
        });
    }

    /**
     * Joins the ids with commas, so [3, 7] becomes "3,7", and sends them as skillsIds.
     */
    private void getSkillContents(ArrayList<Integer> ids) {
        final StringJoiner ids1 = new StringJoiner(",");
        ids.forEach((value) -> ids1.add(String.valueOf(value)));
        OkGo.<String>get("https://app.example/hrjy-api/skillsNew/getSkillsByIds")
                .params("skillsIds", ids1.toString())
                .execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // The body is first read with untyped data to test whether the server returned a
                // Boolean in place of a list.
                Type objectType = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), objectType);
                // A Boolean data field leaves the list unchanged; anything else is parsed again as
                // a list of skills and appended.
                if (objectBaseBean.getData() instanceof Boolean) {
                } else {
                    Type skills2 = new TypeToken<BaseBean<List<SkillDetailBean2>>>() {
                    }.getType();
                    BaseBean<List<SkillDetailBean2>> skillDetailBean2 = new Gson().fromJson(response.body(), skills2);
                    dataList.addAll(skillDetailBean2.getData());
                    compareListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // SparseArray.valueAt walks keys in ascending order, so choices at rows 0 and 2 with ids
        // 11 and 40 give "11,40". Rows without a choice add nothing.
        tvCompareGo.setOnClickListener(v->{
            final StringJoiner ids1 = new StringJoiner(",");
            for (int i=0;i<arrays.size();i++){
                ids1.add(String.valueOf(arrays.valueAt(i).getId()));
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/indexH5.html#/pages/raceskillTwo/raceskillTwo?id=" + ids1.toString());
            // Request code 1 is matched in onActivityResult below.
            toActivityWithResult(WebActivity.class,bundle,1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page closes itself as well once the web page reports RESULT_OK.
        if(requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through CompareListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the bus subscriptions registered under this activity, so normalAction is no longer
        // called.
        rxBus.unSubscribe(this);
        super.onDestroy();
    }
}
