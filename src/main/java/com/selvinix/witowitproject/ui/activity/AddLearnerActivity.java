/*
 * Screen for choosing or adding learners for a skill before an order. initViews reads the extras
 * (type, id, contentId) and gives the list adapter a shared selection map. initDatas calls
 * getNetData, which on a "200" reply fills the contact fields and shows either the
 * existing-learner list or the new-learner form, depending on whether the server list is empty.
 * The submit button validates input, posts contact plus learners as JSON, then either opens
 * CheckOrderActivity (type 1) or closes. Results from LearnerAdd2Activity (request 1) reload the
 * data; any return from CheckOrderActivity (request 2) closes this screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.LearnerAddBean;
import com.selvinix.witowitproject.ui.adapter.AddLearnerAdapter;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc   : 添加学习者
 */
public class AddLearnerActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.tv_item_learner_contact_label)
    TextView tvItemLearnerContactLabel;
    @BindView(R.id.cl_learner_contact)
    ConstraintLayout clLearnerContact;
    @BindView(R.id.tv_item_learner_study_label)
    TextView tvItemLearnerStudyLabel;
    @BindView(R.id.rv_item_learner_study_exit)
    RecyclerView rvItemLearnerStudyExit;
    @BindView(R.id.cl_learner_exit)
    ConstraintLayout clLearnerExit;
    @BindView(R.id.cl_learner_study)
    ConstraintLayout clLearnerStudy;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_item_learner_contact_name_label)
    TextView tvItemLearnerContactNameLabel;
    @BindView(R.id.et_item_learner_contact_name)
    EditText etItemLearnerContactName;
    @BindView(R.id.tv_item_learner_contact_phone_label)
    TextView tvItemLearnerContactPhoneLabel;
    @BindView(R.id.et_item_learner_contact_phone)
    EditText etItemLearnerContactPhone;
    @BindView(R.id.tv_item_learner_contact_email_label)
    TextView tvItemLearnerContactEmailLabel;
    @BindView(R.id.et_item_learner_contact_email)
    EditText etItemLearnerContactEmail;
    @BindView(R.id.tv_item_learner_study_name_label)
    TextView tvItemLearnerStudyNameLabel;
    @BindView(R.id.et_item_learner_study_name)
    EditText etItemLearnerStudyName;
    @BindView(R.id.tv_item_learner_study_id_type_label)
    TextView tvItemLearnerStudyIdTypeLabel;
    @BindView(R.id.tv_item_learner_study_id_type)
    TextView tvItemLearnerStudyIdType;
    @BindView(R.id.iv_item_learner_study_id_pull)
    ImageView ivItemLearnerStudyIdPull;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.tv_item_learner_study_id_code_label)
    TextView tvItemLearnerStudyIdCodeLabel;
    @BindView(R.id.et_item_learner_study_id_code)
    EditText etItemLearnerStudyIdCode;
    @BindView(R.id.tv_item_learner_study_contact_label)
    TextView tvItemLearnerStudyContactLabel;
    @BindView(R.id.et_item_learner_study_contact)
    EditText etItemLearnerStudyContact;
    @BindView(R.id.tv_item_learner_add)
    TextView tvItemLearnerAdd;
    @BindView(R.id.tv_item_learner_study_exit_label)
    TextView tvItemLearnerStudyExitLabel;
    /**
     * Skill id from the extras, 0 when the key is absent. It is sent as the skillId query
     * parameter and left out of the add request body when 0.
     */
    private int id;
    private TitleBuilder titleBuilder;
 /**
  * 0 means no document type has been picked yet; the action sheet sets 1 for ID card or 2 for
  * passport, and the new-learner form refuses to submit while it is 0.
  */
 private Integer idType = 0;
    private AddLearnerAdapter addLearnerAdapter;
    /**
     * Rebuilt on every submit tap; the success callback reads it by index, so its order must stay
     * the order that was posted.
     */
    ArrayList<LearnBean.LearnerListBean> learnerListBeans;
    /**
     * Defaults to 1, which goes on to the order check screen after saving; 2 relabels the button
     * to save and just finishes after a successful post.
     */
    int type;
    /**
     * Passed through unchanged to CheckOrderActivity.
     */
    ArrayList contentId;
    /**
     * Keyed by adapter position; SparseBooleanArray.get returns false for keys never set, so
     * untouched rows count as unselected.
     */
    private SparseBooleanArray selectedPositions;
    @BindView(R.id.tv_learner_submit)
    TextView tvLearnerSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_learner;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        // A missing "type" extra falls back to 1, the order flow.
        type = extras.getInt("type", 1);
        id = extras.getInt("id");
        contentId = extras.getIntegerArrayList("contentId");
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The back icon finishes the screen without posting anything.
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> {
                    finish();
                });
        if (type == 2) {
            tvLearnerSubmit.setText("保存");
        }
        rvItemLearnerStudyExit.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given this same instance, so toggles made in resoverExitData and the
        // reads in the submit handler use one shared map.
        selectedPositions = new SparseBooleanArray();
        addLearnerAdapter = new AddLearnerAdapter(R.layout.item_learner_exit, selectedPositions);
        rvItemLearnerStudyExit.setAdapter(addLearnerAdapter);
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    @Override
    protected void initListeners() {
        // Picking an entry updates both the shown label and idType, which the submit check reads.
        tvItemLearnerStudyIdType.setOnClickListener(v -> {
            new ActionSheetDialog(AddLearnerActivity.this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("身份证", ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                tvItemLearnerStudyIdType.setText("身份证");
                                idType = 1;
                            })
                    .addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue,
                            which -> {
                                tvItemLearnerStudyIdType.setText("护照");
                                idType = 2;
                            })
                    .show();
        });
        // Builds the request from whichever panel is visible and posts it; every validation
        // failure shows a toast and returns before any network call.
        tvLearnerSubmit.setOnClickListener(v -> {
            String contactName = etItemLearnerContactName.getText().toString().trim();
            String contactPhone = etItemLearnerContactPhone.getText().toString().trim();
            String contactEmail = etItemLearnerContactEmail.getText().toString().trim();
            // Only the contact name is required; phone and email may be empty strings.
            if (TextUtils.isEmpty(contactName)) {
                ToastHelper.getInstance().displayToastShort("请至少输入学生姓名");
                return;

            }
            // Reuses the contact loaded by getNetData, keeping its id, and only creates a new bean
            // when none was returned or loaded yet.
            if (learnerContact == null) {
                learnerContact = new LearnBean.LearnerContactBean();
            }
            learnerListBeans = new ArrayList<>();
            learnerContact.setUserName(contactName);
            learnerContact.setMobile(contactPhone);
            learnerContact.setEmail(contactEmail);
            // The visible panel decides the source of learners. With the list shown, data of size
            // 3 and positions 0 and 2 toggled on, two learners are collected in the order 0, 2.
            if (clLearnerExit.getVisibility() != View.GONE) {
                for (int i = 0; i < addLearnerAdapter.getData().size(); i++) {
                    if (selectedPositions.get(i)) {
                        //选中
                        learnerListBeans.add(addLearnerAdapter.getData().get(i));
                    }

                }
            } else {
                // Form path: name, document type and document number are required; the learner's
                // contact number is optional.
                String studyName = etItemLearnerStudyName.getText().toString().trim();
                String studyIdCode = etItemLearnerStudyIdCode.getText().toString().trim();
                String studyContact = etItemLearnerStudyContact.getText().toString().trim();
                if (TextUtils.isEmpty(studyName)) {
                    ToastHelper.getInstance().displayToastShort("请输入学生姓名");
                    return;
                }
                if (idType == 0) {
                    ToastHelper.getInstance().displayToastShort("请选择证件类型");
                    return;
                }
                if (TextUtils.isEmpty(studyIdCode)) {
                    ToastHelper.getInstance().displayToastShort("请输入证件号码");
                    return;
                }
                // The new bean has no id; one is assigned from the server reply after a successful
                // post.
                LearnBean.LearnerListBean bean = new LearnBean.LearnerListBean();

                bean.setName(studyName);
                bean.setIdCard(studyIdCode);
                bean.setIdCardType(idType);

                bean.setMobile(studyContact);
                learnerListBeans.add(bean);
            }
            // Can only be empty on the list path, when no checkbox is on.
            if (learnerListBeans.size() == 0) {
                ToastHelper.getInstance().displayToastShort("至少选择一个学习者");
                return;
            }
            // Body shape: learnerContact object, learnerList array, and skillId only when id is
            // non-zero.
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("learnerContact", new Gson().toJsonTree(learnerContact));
            jsonObject.add("learnerList", new Gson().toJsonTree(learnerListBeans));
            if (id != 0) {
                jsonObject.addProperty("skillId", id);
            }

            OkGo.<String>post("https://learning.example/hrjy-api/learner/addLearner")
                    .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (jsonObject.toString())))
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<LearnerAddBean>>() {
                            }.getType();
                            BaseBean<LearnerAddBean> addBaseBean = new Gson().fromJson(response.body(), type);
                            // The code is compared as the string "200"; any other code leaves the
                            // screen as it is with no message. On success the data is reloaded
                            // before navigating.
                            if (addBaseBean.getCode().equals("200")) {
                                getNetData();
                                if (AddLearnerActivity.this.type == 1) {
                                    Bundle bundle = new Bundle();
                                    // Learners without an id take the id at the same index i from
                                    // learnerIds. For a posted list [existing learner with id 7,
                                    // new learner], index 1 receives learnerIds.get(1). This
                                    // relies on the reply listing ids in posted order.
                                    for (int i = 0; i < learnerListBeans.size(); i++) {
                                        if (learnerListBeans.get(i).getId() == null) {
                                            learnerListBeans.get(i).setId(addBaseBean.getData().getLearnerIds().get(i));
                                        }
                                    }
                                    // Gives the contact the server's id so CheckOrderActivity
                                    // receives a complete contact.
                                    learnerContact.setId(addBaseBean.getData().getContactId());
                                    bundle.putIntegerArrayList("contentId",contentId);
                                    bundle.putSerializable("contact", learnerContact);
                                    bundle.putParcelableArrayList("learnerListBeans", learnerListBeans);
                                    // Request code 2 makes onActivityResult close this screen once
                                    // the order screen returns.
                                    toActivityWithResult(CheckOrderActivity.class, bundle, 2);
                                }else {
                                    finish();
                                }

                            }

                        }
                    });
        });

        // Opens the learner editor with null data, meaning a new learner; request code 1 triggers
        // a reload on RESULT_OK.
        tvItemLearnerAdd.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", null);
            bundle.putInt("skillId", id);
            toActivityWithResult(LearnerAdd2Activity.class, bundle, 1);
        });

    }

    /**
     * Shared between getNetData and the submit handler. Each successful load replaces it, possibly
     * with null, and submit then builds a fresh bean.
     */
    LearnBean.LearnerContactBean learnerContact;

    /**
     * Shows the wait dialog, then GETs learner info for the current skill id. Success and error
     * both dismiss the dialog. It is called on start, after a successful add, and after the editor
     * returns RESULT_OK.
     */
    final void getNetData() {
        showWaitProgressDialog();
        OkGo.<String>get("https://learning.example/hrjy-api/learner/getLearnerInfo")
                .params("skillId", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<LearnBean>>() {
                        }.getType();
                        BaseBean<LearnBean> addBaseBean = new Gson().fromJson(response.body(), type);
                        // Dismissed before the code check, so a non-"200" reply also clears the
                        // dialog.
                        dismissWaitProgressDialog();
                        if (addBaseBean.getCode().equals("200")) {
                            LearnBean learnBean = addBaseBean.getData();
                            learnerContact = learnBean.getLearnerContact();
                            if (learnerContact != null) {
                                etItemLearnerContactName.setText(learnerContact.getUserName());
                                etItemLearnerContactPhone.setText(learnerContact.getMobile());
                                etItemLearnerContactEmail.setText(learnerContact.getEmail());
                            }
                            List<LearnBean.LearnerListBean> learnerList = learnBean.getLearnerList();
                            // An empty list switches to the new-learner form with the add title;
                            // otherwise the existing list is shown and filled.
                            if (learnerList.size() == 0) {
                                titleBuilder.setTitleText("添加学习者");
                                clLearnerExit.setVisibility(View.GONE);//已有学生列表
                                clLearnerStudy.setVisibility(View.VISIBLE);//添加学生列表
                            } else {
                                titleBuilder.setTitleText("学习者管理");
                                clLearnerStudy.setVisibility(View.GONE);//添加学生列表
                                clLearnerExit.setVisibility(View.VISIBLE);//已有学生列表
                                resoverExitData(learnerList);
                            }
                        }

                    }

                    // When the callback routes to login, this screen closes as well.
                    @Override
                    public void onGoLogin(Response<String> response) {
                        super.onGoLogin(response);
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed load closes the screen rather than showing an empty form.
                        super.onError(response);
                        dismissWaitProgressDialog();
                        finish();
                    }
                });
    }

    /**
     * Replaces the adapter's rows with the server list and wires two actions: the checkbox toggles
     * selection, and a row tap opens that learner in the editor.
     */
    private void resoverExitData(List<LearnBean.LearnerListBean> list) {
        addLearnerAdapter.setNewInstance(list);
        addLearnerAdapter.addChildClickViewIds(R.id.cb_item_learner_exit);
        addLearnerAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            // Flips the stored flag; an unset position reads false, so the first tap stores true.
            // notifyDataSetChanged redraws all rows so checkboxes reflect the map.
            selectedPositions.put(position1, !selectedPositions.get(position1));
            adapter.notifyDataSetChanged();
        });
        addLearnerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the tapped learner so LearnerAdd2Activity edits it instead of creating one.
            bundle.putSerializable("data", (LearnBean.LearnerListBean) adapter.getData().get(position));
            bundle.putInt("skillId", id);
            toActivityWithResult(LearnerAdd2Activity.class, bundle, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor result reloads only on RESULT_OK; a cancelled edit keeps the current list and
        // selections.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                getNetData();
            }
        } else if (requestCode == 2) {
           finish();
        }
    }
}
