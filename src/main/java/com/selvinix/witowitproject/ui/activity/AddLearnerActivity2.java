/*
 * Shows the learners stored for the skill id given in the extras, lets the user tick them, and
 * sends the ticked ones on according to the "type" extra. initViews reads the extras and builds
 * the list, and initDatas loads data through getNetData. On success, getNetData hands the rows to
 * resoverExitData, which installs the click handlers that flip entries in selectedPositions. The
 * submit handler gathers ticked rows by position and then finishes, opens an order screen, or
 * posts a trial order. onActivityResult reloads after a learner is added and closes once an order
 * screen reports success.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.TryoutBean;
import com.selvinix.witowitproject.ui.adapter.AddLearnerAdapter2;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleLearnerDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SimpleUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddLearnerActivity2 extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_add_learner_add)
    TextView tvAddLearnerAdd;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rv_add_learner)
    RecyclerView rvAddLearner;
    @BindView(R.id.tv_learner_submit)
    TextView tvLearnerSubmit;
    @BindView(R.id.ll_add_learner)
    LoadingLayout llAddLearner;

    @BindView(R.id.tv_jigou_notice)
    TextView jigouNotice;
    /**
     * Defaults to 2 when the extra is absent and is only forwarded, unchanged, to
     * CheckOrderActivity.
     */
    private int isType;

    /**
     * Skill id from the extras; it is sent as the skillId query parameter, passed to the add
     * screen, placed in the trial order body and passed to TryoutActivity.
     */
    int id;

    /**
     * Replaced by an empty SparseArray when the extra is missing, so the type 1 bundle never
     * carries null for "solos".
     */
    private SparseArray solos;
    private SparseArray camps; // 系列课和共学课的id
    private ArrayList contentId; //系列课或一对一陪练或者组队共学的id
    private int type;
    /**
     * When 1, both click handlers allow at most one ticked learner; defaults to 2 when the extra
     * is absent.
     */
    private int hasSolo;

    AddLearnerAdapter2 addLearnerAdapter; // 学习者Adapter
    /**
     * Keyed by adapter position, and the same instance is handed to the adapter so rows can draw
     * their tick; keys never set read as false.
     */
    private SparseBooleanArray selectedPositions; // 存储学习者Item是否被选中状态


    /**
     * Rebuilt from scratch on every submit tap.
     */
    private ArrayList<LearnBean.LearnerListBean> learnerListBeans; // 被选择的学习者列表

    private int isJigou;

    private ArrayList<CheckOrderBean> order; //开营时间段数据



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_learner_2;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Only the value 1 shows the notice; any other value, including the default 0, hides it.
        isJigou = bundle.getInt("isJigou",0);
        if (isJigou ==1){
            jigouNotice.setVisibility(View.VISIBLE);
        }else {
            jigouNotice.setVisibility(View.GONE);
        }
        // Values 3 and 4 are also handled by the submit button.
        type = bundle.getInt("type", 1); // 1：购买需要选择学习者。 2：管理学习者无需选择
        isType = bundle.getInt("isType", 2); // 1：一对一。2：系列课，组队共学
        id = bundle.getInt("id");
        solos = bundle.getSparseParcelableArray("solos"); //购买一对一的英文名
        hasSolo = bundle.getInt("hasSolo",2);
        contentId = bundle.getIntegerArrayList("contentId"); //系列课或一对一陪练或者组队共学的id
        if(solos==null){
            solos = new SparseArray();
        }
        camps = bundle.getSparseParcelableArray("camps");
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // Only type 2 hides the submit button; types 1, 3 and 4 keep it visible and use the
        // selection title.
        if (type == 2) {
            // 如果不是进入购买来的，隐藏提交按钮
            tvLearnerSubmit.setVisibility(View.GONE);
            titleText.setText("学习者管理");

        }else {
            titleText.setText("选择学习者");
        }


        // Must exist before the adapter is built, because the adapter is given this instance.
        selectedPositions = new SparseBooleanArray();
        rvAddLearner.setLayoutManager(new LinearLayoutManager(mContext));

        addLearnerAdapter = new AddLearnerAdapter2(R.layout.item_learner_exit_2, selectedPositions, type);
        rvAddLearner.setAdapter(addLearnerAdapter);

        // Every item, including the first, gets a transparent 10 dp gap above it.
        UniversalItemDecoration itemDecoration = new UniversalItemDecoration(0, 0) {
            @NonNull
            @Override
            public Decoration getItemOffsets(int position) {

                UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        };
        rvAddLearner.addItemDecoration(itemDecoration);
        titleLeftIco.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    @Override
    protected void initListeners() {
        // 添加学习者
        tvAddLearnerAdd.setOnClickListener(v -> {
            // A null "data" entry opens the add screen blank; request code 1 makes
            // onActivityResult reload the list on RESULT_OK.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", null);
            bundle.putInt("skillId", id);
            toActivityWithResult(LearnerAdd2Activity.class, bundle, 1);
        });
        // The empty-state button repeats the add action because getNetData hides the header add
        // button whenever the list is empty.
        View layout = llAddLearner.getView("empty", R.id.tv_empty_add);
        layout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", null);
            bundle.putInt("skillId", id);
            toActivityWithResult(LearnerAdd2Activity.class, bundle, 1);
        });

        // 提交
        tvLearnerSubmit.setOnClickListener(v -> {

            // Scans positions 0 to size-1 in order; for example, with three rows where 0 and 2 are
            // ticked, the result is rows 0 and 2. Map keys at or beyond the size are ignored.
            learnerListBeans = new ArrayList<>();
            for (int i = 0; i < addLearnerAdapter.getData().size(); i++) {
                if (selectedPositions.get(i)) {
                    learnerListBeans.add(addLearnerAdapter.getData().get(i));
                }
            }
            // The empty check runs before the type branch, so even type 2 needs at least one tick
            // before it can finish.
            if (learnerListBeans.size() == 0) {
                ToastHelper.getInstance().displayToastShort("至少选择一个学习者");
                return;
            }

            if (type == 2) {
                // 进入个人中心，直接返回。
                finish();
            } else if (type == 1) {
                // 进入购买
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("contentId", contentId); //系列课或一对一陪练的id
                bundle.putParcelableArrayList("learnerListBeans", learnerListBeans);
                bundle.putInt("isType", isType); // 1:一对一陪练，2：系列课和随到随学
                bundle.putSparseParcelableArray("solos", solos); //一对一陪练中英文名字
                toActivityWithResult(CheckOrderActivity.class, bundle, 2);
            } else if (type == 3) {
                Bundle bundle = new Bundle();
                bundle.putSparseParcelableArray("camps", camps);
                bundle.putParcelableArrayList("learnerListBeans", learnerListBeans);
                toActivityWithResult(CampCheckOrderActivity.class,bundle,3);

            }else if(type==4){
             // 提交试练订单，成功后进入试听页面
                List<String> list1 = new ArrayList<>();
                // list1 and list2 are parallel: the id and the name at the same index belong to
                // the same learner.
                List<String> list2 = new ArrayList<>();
                for (LearnBean.LearnerListBean i:
                     learnerListBeans) {
                    list1.add(String.valueOf(i.getId()));
                    list2.add(String.valueOf(i.getName()));
                }
                // Builds a body of the form
                // {"studentIdList":[...],"studentNameList":[...],"skillId":id}.
                JsonObject jsonObject = new JsonObject();
                Gson gson = new Gson();
                jsonObject.add("studentIdList",gson.toJsonTree(list1));
                jsonObject.add("studentNameList",gson.toJsonTree(list2));
                jsonObject.addProperty("skillId",id);


                OkGo.<String>post("https://service.example/hrjy-api/own/skills/submitOwnTryTrainOrder")
                        .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                        .execute(new MyCallBack() {

                            @Override
                            public void onMySuccess(Response<String> response) {
                                // The body is first parsed with an Object payload only to check
                                // its JSON kind. Gson turns a JSON boolean into Boolean, and that
                                // case is passed to onError instead of being shown as a trial.
                                Type member = new TypeToken<BaseBean<Object>>() {
                                }.getType();
                                BaseBean data1 = new Gson().fromJson(response.body(), member);

                                if (data1.getData() instanceof Boolean){
                                    onError(response);
                                    return;
                                }

                                // Otherwise the same body is parsed again as TryoutBean.
                                // TryoutActivity gets it with type 1 and the skill id, and this
                                // screen closes.
                                member = new TypeToken<BaseBean<TryoutBean>>() {}.getType();
                                data1 = new Gson().fromJson(response.body(), member);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putInt("id", id);
                                bundle.putSerializable("data", (Serializable) data1.getData());
                                toActivity(TryoutActivity.class, bundle);
                                finish();
                            }
                        });
            }
        });
    }


    // 拉取学习者列表
    private void getNetData() {
        // The loading view is hidden again in both onMySuccess and onError.
        llAddLearner.showLoading();
        OkGo.<String>get("https://service.example/hrjy-api/learner/getLearnerInfo")
                .params("skillId", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        llAddLearner.hide();
                        Type member = new TypeToken<BaseBean<LearnBean>>() {
                        }.getType();
                        BaseBean<LearnBean> data = new Gson().fromJson(response.body(), member);
                        // The code is compared as the string "200"; any other code hides the
                        // loading view and leaves the list as it was.
                        if (data.getCode().equals("200")) {
                            List<LearnBean.LearnerListBean> list = data.getData().getLearnerList();
                            // An empty list shows the empty state and hides the header add button;
                            // a non-empty list shows that button again.
                            if (list.size() == 0) {
                                llAddLearner.showEmpty("暂时还没有人学习哦");
                                tvAddLearnerAdd.setVisibility(View.GONE);
                            } else {
                                tvAddLearnerAdd.setVisibility(View.VISIBLE);
                                resoverExitData(list);
                            }
                        }
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        super.onGoLogin(response);
                        // A login redirect also closes this screen.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llAddLearner.hide();
                        // Any failure closes the screen rather than leaving it empty.
                        finish();
                    }
                });
    }

    // 已存在学习者跳转过来填入数据
    private void resoverExitData(List<LearnBean.LearnerListBean> list) {

        // selectedPositions is not cleared here, so after a reload the ticks stay tied to
        // positions.
        addLearnerAdapter.setNewInstance(list);
        // Registers the checkbox so its taps reach the child-click handler below.
        addLearnerAdapter.addChildClickViewIds(R.id.cb_item_learner_exit);
        // Both the checkbox and the row click use the same toggle rule.
        addLearnerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 一对一陪练课只能选择一个学习者
            if (hasSolo==1){
                // Counts the current ticks. For example, with row 0 ticked and a tap on row 1, i
                // is 1 and row 1 is unticked, so the tap is refused. A tap on row 0 itself still
                // unticks it.
                int i = 0;
                for (int j = 0; j < addLearnerAdapter.getData().size(); j++) {
                    if (selectedPositions.get(j)) {
                        i++;
                    }
                }
                if (i>=1 && !selectedPositions.get(position)){
                    ToastHelper.getInstance().displayToastShort("一对一陪练课不支持添加两个及以上学员");
                    // The refresh redraws the refused row from the map, so its checkbox goes back
                    // to unticked.
                    adapter.notifyDataSetChanged();
                }else {
                    selectedPositions.put(position, !selectedPositions.get(position));
                    adapter.notifyDataSetChanged();

                }

            }else {
                // Without the one-learner limit, any number of rows can be toggled.
                selectedPositions.put(position, !selectedPositions.get(position));
                adapter.notifyDataSetChanged();

            }

        });
        addLearnerAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (hasSolo==1){
                int i = 0;
                for (int j = 0; j < addLearnerAdapter.getData().size(); j++) {
                    if (selectedPositions.get(j)) {
                        i++;
                    }
                }
                // On refusal this handler only shows the toast and does not redraw.
                if (i>=1 && !selectedPositions.get(position)){
                    ToastHelper.getInstance().displayToastShort("一对一陪练课不支持添加两个及以上学员");

                }else {
                    selectedPositions.put(position, !selectedPositions.get(position));
                    adapter.notifyDataSetChanged();
                }

            }else {
                selectedPositions.put(position, !selectedPositions.get(position));
                adapter.notifyDataSetChanged();

            }

        });
        addLearnerAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The dialog receives the learner's id, and onClickDele runs once deletion is
            // confirmed.
            new LongClickDeleLearnerDialog(mContext, addLearnerAdapter.getItem(position).getId()) {
                @Override
                public void onClickDele() {
                    // The selection map is adjusted through SimpleUtils.removePosition before the
                    // row is removed from the adapter.
                    SimpleUtils.removePosition(selectedPositions, position);
                    addLearnerAdapter.removeAt(position);
                }
            }.show();

            // Returning true consumes the long press, so the row click does not also fire.
            return true;
        });

    }


    /**
     * 接收activity回传数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the add screen, code 2 is CheckOrderActivity (type 1) and code 3 is
        // CampCheckOrderActivity (type 3). Only RESULT_OK acts: it reloads for code 1 and closes
        // this screen for codes 2 and 3.
        if (requestCode == 1) {
            // 添加学习者
            if (resultCode == RESULT_OK) {
                getNetData();
            }
        }else if (requestCode == 2){
            // 提交订单
            if (resultCode == RESULT_OK){
                finish();}
        }else if (requestCode == 3){
            if (resultCode == RESULT_OK){
                finish();}
        }
    }

}
