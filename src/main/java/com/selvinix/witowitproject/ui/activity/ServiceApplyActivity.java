/*
 * Drives a single form screen for submitting an application of kind 1 or 2, which comes from the
 * launching intent, and keeps one ServiceApplyBean, nowData, as the shared state between the
 * server, the form and a local draft. getData fetches any existing application. When the server
 * record has no id, getData prefers a draft cached in SPUtils under "service_cache" + type + user
 * id, and resoverData then copies nowData into the text fields and five image grids. Picking
 * images runs openPicture, then postFiles, which uploads new local files through OssUtils and
 * writes the joined file names and URLs back into nowData. Submit runs postApply(1), which
 * validates and posts nowData as JSON. onDestroy runs postApply(2), which only writes nowData back
 * to the draft cache.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.ServiceApplyBean;
import com.selvinix.witowitproject.bean.UploadExt;
import com.selvinix.witowitproject.ui.adapter.GridImageAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.FullyGridLayoutManager;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.pickerView.builder.OptionsPickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.view.OptionsPickerView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideEngine;
import com.selvinix.witowitproject.util.ImageFileCropEngine;
import com.selvinix.witowitproject.util.OssUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;

public class ServiceApplyActivity extends BaseActivity implements GridImageAdapter.OnItemClickListener {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rb_service_apply_geren)
    RadioButton rbServiceApplyGeren;
    @BindView(R.id.rb_service_apply_jigou)
    RadioButton rbServiceApplyJigou;
    @BindView(R.id.rg_service_apply)
    RadioGroup rgServiceApply;
    @BindView(R.id.et_service_apply_name)
    EditText etServiceApplyName;
    @BindView(R.id.et_service_apply_idcard)
    EditText etServiceApplyIdcard;
    @BindView(R.id.ll_service_apply_idcard)
    LinearLayout llServiceApplyIdcard;
    @BindView(R.id.ll_service_apply_credit)
    LinearLayout llServiceApplyCredit;
    @BindView(R.id.et_service_apply_credit)
    EditText etServiceApplyCredit;
    @BindView(R.id.et_service_apply_location)
    TextView etServiceApplyLocation;
    @BindView(R.id.ll_service_apply_service_detail)
    LinearLayout llServiceApplyServiceDetail;
    @BindView(R.id.et_service_apply_service_detail)
    FilterEditText etServiceApplyServiceDetail;
    @BindView(R.id.rv_service_apply_certificate)
    RecyclerView rvServiceApplyCertificate;
    @BindView(R.id.tv_service_apply_certificate_coutdown)
    TextView tvServiceApplyCertificateCoutdown;
    @BindView(R.id.rv_service_apply_worker)
    RecyclerView rvServiceApplyWorker;
    @BindView(R.id.tv_service_apply_worker_coutdown)
    TextView tvServiceApplyWorkerCoutdown;
    @BindView(R.id.rv_service_apply_maker)
    RecyclerView rvServiceApplyMaker;
    @BindView(R.id.tv_service_apply_maker_coutdown)
    TextView tvServiceApplyMakerCoutdown;
    @BindView(R.id.et_service_apply_get_name)
    EditText etServiceApplyGetName;
    @BindView(R.id.et_service_apply_get_bank)
    EditText etServiceApplyGetBank;
    @BindView(R.id.et_service_apply_get_bank_code)
    EditText etServiceApplyGetBankCode;
    @BindView(R.id.et_service_apply_get_email)
    EditText etServiceApplyGetEmail;
    @BindView(R.id.cb_service_apply_protocol)
    CheckBox cbServiceApplyProtocol;
    @BindView(R.id.tv_service_apply_protocol)
    TextView tvServiceApplyProtocol;
    @BindView(R.id.tv_service_apply_submit)
    TextView tvServiceApplySubmit;
    @BindView(R.id.ll_service_apply_protocol)
    LinearLayout llServiceApplyProtocol;
    /**
     * Mirrors the radio group and nowData's teacherType. 1 means the ID-card branch and 2 means
     * the credit-code and licence branch, and postApply uses it to decide which fields are
     * required and whether the name goes into name or mechanismName.
     */
    private int choose = 1;

    @BindView(R.id.tv_service_apply_detail_label)
    TextView tvServiceApplyDetailLabel;
    @BindView(R.id.tv_service_apply_name_label)
    TextView tvServiceApplyNameLabel;
    @BindView(R.id.tv_service_apply_intro_label)
    TextView tvServiceApplyIntroLabel;


    @BindView(R.id.rv_service_apply_idcard_photo)
    RecyclerView rvServiceApplyIdcardPhoto;
    @BindView(R.id.tv_service_apply_idcar_coutdown)
    TextView tvServiceApplyIdcarCoutdown;
    @BindView(R.id.rv_service_apply_licence)
    RecyclerView rvServiceApplyLicence;
    @BindView(R.id.tv_service_apply_license_coutdown)
    TextView tvServiceApplyLicenseCoutdown;
    @BindView(R.id.ll_service_apply_upload_licence)
    LinearLayout ll_service_apply_upload_licence;

    @BindView(R.id.et_service_apply_service_get_intro)
    FilterEditText etServiceApplyServiceGetIntro;
    private GridImageAdapter zizhiAdapter;
    private GridImageAdapter zuopinAdapter;
    private GridImageAdapter yingyeAdapter;
    private AlertMsgDialog alertMsgDialog;
    /**
     * Application kind from the intent extra "type", 1 unless the extra is absent. It selects
     * titles, labels and waiting messages, is sent as applyType, and forms part of the draft cache
     * key. The postApply parameter of the same name shadows it, which is why that method writes
     * this.type.
     */
    private int type;
    /**
     * Becomes true only after a submit succeeds. onDestroy then clears the cached draft instead of
     * writing a new one.
     */
    private Boolean isSave = false;
    @BindView(R.id.tv_service_apply_top)
    TextView tv_service_apply_top;

    @BindView(R.id.et_service_apply_tuijianren)
    EditText etServiceApplyTuijianren;
    @BindView(R.id.et_service_apply_tuijian_account)
    EditText etServiceApplyTuijianAccount;
    @BindView(R.id.et_teach_social_city1)
    EditText etTeachSocialCity1;

    @BindView(R.id.iv_water_mark)
    ImageView ivWaterMark;

    /**
     * Initial backing lists for the five grids. After setup the code reads and replaces images
     * only through each adapter's getData().
     */
    private final List<LocalMedia> mZizhiData = new ArrayList<>();
    private final List<LocalMedia> mzuopinData = new ArrayList<>();
    private final List<LocalMedia> mshangbiaoData = new ArrayList<>();
    private final List<LocalMedia> mshenfenData = new ArrayList<>();
    private final List<LocalMedia> myYingyeData = new ArrayList<>();
    private GridImageAdapter shangbiaoAdapter;
    private GridImageAdapter shenfenAdapter;

    @BindView(R.id.ll_service_apply_upload_idcard)
    LinearLayout ll_service_apply_upload_idcard;

    @BindView(R.id.ll_service_apply)
    LoadingLayout llServiceApply;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_apply;
    }

    @Override
    protected void initViews() {
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle even when "type" itself is left out.
        type = getIntent().getExtras().getInt("type", 1);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText(type == 1 ? "申请教学" : "服务申请")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish())
                .setRightText("客服帮助")
                .setRightTextListener(v -> toActivity(HelpServiceActivity.class));
        rbServiceApplyGeren.setChecked(true);
        // Kind 2 gets the service wording and shows the top notice. Any other value gets the
        // teaching wording and hides it.
        if (type == 2) {
            tvServiceApplyDetailLabel.setText("服务介绍");
            etServiceApplyServiceDetail.setHint("请输入服务介绍");
            tvServiceApplyNameLabel.setText("服务商姓名");
            etServiceApplyName.setHint("请输入服务商姓名");
            tv_service_apply_top.setVisibility(View.VISIBLE);
        } else {
            tvServiceApplyDetailLabel.setText("技能介绍");
            etServiceApplyServiceDetail.setHint("请输入技能介绍");
            tvServiceApplyNameLabel.setText("授业者姓名");
            etServiceApplyName.setHint("请输入您的姓名");
            tv_service_apply_top.setVisibility(View.GONE);
        }


        // Each of the five grids uses the same setup: a 4-column FullyGridLayoutManager, 8dp
        // spacing, and this activity as the click listener so openPicture is routed here. Only the
        // per-grid select maximum differs: 4, 4, 4, 2 and 1 in order.
        rvServiceApplyCertificate.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        zizhiAdapter = new GridImageAdapter(mContext, mZizhiData, tvServiceApplyCertificateCoutdown);
        zizhiAdapter.setSelectMax(4);
        rvServiceApplyCertificate.setAdapter(zizhiAdapter);
        rvServiceApplyCertificate.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        zizhiAdapter.setOnItemClickListener(this);

        rvServiceApplyWorker.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        zuopinAdapter = new GridImageAdapter(mContext, mzuopinData, tvServiceApplyWorkerCoutdown);
        zuopinAdapter.setSelectMax(4);
        rvServiceApplyWorker.setAdapter(zuopinAdapter);
        rvServiceApplyWorker.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        zuopinAdapter.setOnItemClickListener(this);
        rvServiceApplyMaker.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        shangbiaoAdapter = new GridImageAdapter(this, mshangbiaoData, tvServiceApplyMakerCoutdown);
        shangbiaoAdapter.setSelectMax(4);
        rvServiceApplyMaker.setAdapter(shangbiaoAdapter);
        rvServiceApplyMaker.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        shangbiaoAdapter.setOnItemClickListener(this);

        rvServiceApplyIdcardPhoto.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        shenfenAdapter = new GridImageAdapter(this, mshenfenData, tvServiceApplyIdcarCoutdown);
        // The ID-card grid is capped at two images. postApply's submit path requires exactly that
        // many, two, when choose is 1.
        shenfenAdapter.setSelectMax(2);
        rvServiceApplyIdcardPhoto.setAdapter(shenfenAdapter);
        rvServiceApplyIdcardPhoto.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        shenfenAdapter.setOnItemClickListener(this);

        rvServiceApplyLicence.setLayoutManager(new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false));
        yingyeAdapter = new GridImageAdapter(this, myYingyeData, tvServiceApplyLicenseCoutdown);
        // The licence grid holds a single image.
        yingyeAdapter.setSelectMax(1);
        rvServiceApplyLicence.setAdapter(yingyeAdapter);
        rvServiceApplyLicence.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        yingyeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * Stays null until getData succeeds. The radio listener, the area picker and postApply all
     * read or write it without a null check, so they depend on the load having finished.
     */
    ServiceApplyBean nowData;

    /**
     * Shows the loading layout, then requests the current application for this kind. The request
     * is tagged with the class so that onDestroy can cancel it.
     */
    private void getData() {
        llServiceApply.showLoading();
        OkGo.<String>get("https://portal.example/hrjy-api/teacherProviders/getApplyInfo")
                .tag(this.getClass())
                .params("applyType", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The response can arrive after the user has left the screen, so it is
                        // dropped once the activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        // This local `type` shadows the field, so the cache key below reaches the
                        // field through ServiceApplyActivity.this.
                        Type type = new TypeToken<BaseBean<ServiceApplyBean>>() {
                        }.getType();
                        BaseBean<ServiceApplyBean> result = new Gson().fromJson(response.body(), type);
                        if (result.getCode().equals("200")) {
                            nowData = result.getData();
                            // A null id means nothing has been saved on the server yet. In that
                            // case a locally cached draft, if any, replaces the server data. If
                            // the cached JSON fails to parse, nowData keeps the server response.
                            if (nowData.getId() == null) {
                                String cache = SPUtils.getString("service_cache" + ServiceApplyActivity.this.type + SPUtils.getUserInfo().getId(), "");
                                if (!TextUtils.isEmpty(cache)) {
                                    try {
                                        nowData = new Gson().fromJson(cache, ServiceApplyBean.class);
                                    } catch (Exception e) {
                                        // an unreadable cache is ignored
                                    }
                                }
                            }
                            resoverData();
                        } else {
                            // A reply whose code is not "200" shows the error state. The form is
                            // never filled in that case.
                            llServiceApply.showError(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            llServiceApply.showError(null);
                        }
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // When login is required the screen simply closes.
                        finish();
                    }
                });
    }

    /**
     * Copies nowData into the views. The guards make it a no-op when the activity is finishing or
     * no data is present.
     */
    private void resoverData() {
        if (isFinishing()) {
            return;
        }
        if (nowData == null) {
            return;
        }
        // isActive is the review state. Null leaves the watermark as the layout set it. Any other
        // value first hides the watermark; then 1 (pending) shows the waiting message and returns
        // before any field is filled, 3 shows a dialog with the server's msg and still fills the
        // form, and 2 turns the watermark back on.
        if (nowData.getIsActive() != null) {
            ivWaterMark.setVisibility(View.GONE);
            if (nowData.getIsActive() == 1) {
                if (type == 1) {
                    llServiceApply.showEmpty("请耐心等待3-5个工作日，通过后15天内在移动端完成发布技能和店铺装修，如需在电脑端展示，需在15天内到电脑端同时完成发布和装修。");
                } else {
                    llServiceApply.showEmpty("请耐心等待3-5个工作日，通过后15天内在电脑端完成发布服务和店铺装修。");
                }
                return;
            } else if (nowData.getIsActive() == 3) {
                alertMsgDialog = new AlertMsgDialog.Builder(this)
                        .setTitle("审核未通过")
                        .setContent(nowData.getMsg())
                        .setOnYesClickListener(v -> toActivity(HelpServiceActivity.class), "联系客服")
                        .create();
                alertMsgDialog.show();
            } else if (nowData.getIsActive() == 2) {
                ivWaterMark.setVisibility(View.VISIBLE);
            }
        }
        // Any teacherType other than 1, including 2, selects the second radio option. Checking a
        // button fires the group listener, which also writes teacherType back to nowData.
        if (nowData.getTeacherType() == 1) {
            // 个人
            rbServiceApplyGeren.setChecked(true);
            choose = 1;
        } else {
            rbServiceApplyJigou.setChecked(true);
            choose = 2;
        }
        etServiceApplyName.setText(nowData.getName());
        etServiceApplyIdcard.setText(nowData.getIdnumber());
        etServiceApplyCredit.setText(nowData.getSocialCreditCode());
        etTeachSocialCity1.setText(nowData.getAddress());
        etServiceApplyServiceDetail.setText(nowData.getSkillsIntro());
        etServiceApplyServiceGetIntro.setText(nowData.getIntro());
        etServiceApplyGetName.setText(nowData.getPayeeName());
        etServiceApplyGetBank.setText(nowData.getDepositBank());
        etServiceApplyGetBankCode.setText(nowData.getBankNumber());
        etServiceApplyGetEmail.setText(nowData.getEmail());
        etServiceApplyTuijianren.setText(nowData.getReferrerName());
        etServiceApplyTuijianAccount.setText(nowData.getReferrerAccount());


        // The region text shows placeholder wording until cityDetails is set. postApply checks
        // cityDetails itself, not this text.
        etServiceApplyLocation.setText(
                TextUtils.isEmpty(nowData.getCityDetails()) ? "省市区县、乡镇等" : nowData.getCityDetails()
        );

        // When getTeacherRole is true, the referrer account becomes read-only.
        if (nowData.getTeacherRole()) {
            etServiceApplyTuijianAccount.setEnabled(false);
        }
        // Each grid is rebuilt from a URL list paired by index with a comma-separated name string.
        // The name string must be non-null and hold at least as many entries as there are URLs,
        // because names[i] is read for every URL. The same pairing is used for the four sections
        // below.
        List<String> records = nowData.getCredentialUrl();
        String[] names = nowData.getCredential().split(",");
        List<LocalMedia> temp1 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            String img = records.get(i);
            if (!img.contains("http")) {
                img = "https://media.example/" + img;
            }
            localMedia.setPath(img);
            localMedia.setFileName(names[i]);
            temp1.add(localMedia);
        }
        zizhiAdapter.setNewData(temp1);

        records = nowData.getProductionUrl();
        names = nowData.getProduction().split(",");
        List<LocalMedia> temp2 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            String img = records.get(i);
            if (!img.contains("http")) {
                img = "https://media.example/" + img;
            }
            // Only the production URLs have embedded CR-LF pairs stripped before use.
            localMedia.setPath(img.replace("\r\n", ""));
            localMedia.setFileName(names[i]);
            temp2.add(localMedia);
        }
        zuopinAdapter.setNewData(temp2);


        records = nowData.getTrademarkUrl();
        names = nowData.getTrademark().split(",");
        List<LocalMedia> temp3 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            String img = records.get(i);
            if (!img.contains("http")) {
                img = "https://media.example/" + img;
            }
            localMedia.setPath(img);
            localMedia.setFileName(names[i]);
            temp3.add(localMedia);
        }
        shangbiaoAdapter.setNewData(temp3);


        records = nowData.getIdentifyUrl();
        names = nowData.getIdentify().split(",");
        List<LocalMedia> temp4 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            String img = records.get(i);
            if (!img.contains("http")) {
                img = "https://media.example/" + img;
            }
            localMedia.setPath(img);
            localMedia.setFileName(names[i]);
            temp4.add(localMedia);
        }
        shenfenAdapter.setNewData(temp4);


        records = nowData.getLicenseUrl();
        names = nowData.getLicense().split(",");
        List<LocalMedia> temp5 = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            String img = records.get(i);
            if (!img.contains("http")) {
                img = "https://media.example/" + img;
            }
            localMedia.setPath(img);
            localMedia.setFileName(names[i]);
            temp5.add(localMedia);
        }
        yingyeAdapter.setNewData(temp5);
        // Reached only when the state is not pending. It removes the loading overlay to reveal the
        // filled form.
        llServiceApply.hide();
    }

    @Override
    protected void initListeners() {

        // The two options swap which ID field and which upload section are visible. The single
        // name field is refilled from name or mechanismName to match, so each branch keeps its own
        // stored value. Switching back and forth does not lose typed text that was already saved
        // into nowData, but text typed since the last save is replaced.
        rgServiceApply.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_service_apply_geren) {
                // 个人
                llServiceApplyIdcard.setVisibility(View.VISIBLE);
                llServiceApplyCredit.setVisibility(View.GONE);
                ll_service_apply_upload_licence.setVisibility(View.GONE);//营业执照
                rvServiceApplyLicence.setVisibility(View.GONE);//营业执照
                ll_service_apply_upload_idcard.setVisibility(View.VISIBLE);//身份证
                rvServiceApplyIdcardPhoto.setVisibility(View.VISIBLE); //身份证
                tvServiceApplyIntroLabel.setText("自我介绍");
                etServiceApplyServiceGetIntro.setHint("请输入自我介绍");
                if (type == 2) {
                    tvServiceApplyNameLabel.setText("服务商姓名");
                    etServiceApplyName.setHint("请输入服务商姓名");
                } else {
                    tvServiceApplyNameLabel.setText("授业者姓名");
                    etServiceApplyName.setHint("请输入您的姓名");
                }
                etServiceApplyName.setText(nowData.getName());
                choose = 1;
                nowData.setTeacherType(1);
            } else {
                llServiceApplyIdcard.setVisibility(View.GONE);
                llServiceApplyCredit.setVisibility(View.VISIBLE);
                ll_service_apply_upload_licence.setVisibility(View.VISIBLE);
                ll_service_apply_upload_idcard.setVisibility(View.GONE);
                rvServiceApplyLicence.setVisibility(View.VISIBLE);
                rvServiceApplyIdcardPhoto.setVisibility(View.GONE);
                tvServiceApplyIntroLabel.setText("机构介绍");
                etServiceApplyServiceGetIntro.setHint("请输入机构介绍");
                tvServiceApplyNameLabel.setText("机构名称");
                etServiceApplyName.setHint("请输入机构名称");
                etServiceApplyName.setText(nowData.getMechanismName());
                choose = 2;
                nowData.setTeacherType(2);
            }
        });
        // Hides the soft keyboard first so the region picker is not covered, then opens a
        // three-level picker over App's shared province, city and area lists. AreaSelectListener
        // receives the result.
        etServiceApplyLocation.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new AreaSelectListener(this))
                    .setTitleText("")
                    .setTitleBgColor(getColor(R.color.white))
                    .setDividerColor(0xfff0f0f0)
                    .setTextColorCenter(0xff333333)
                    .setContentTextSize(14)
                    .setLineSpacingMultiplier(2.5f)
                    .setSubCalSize(16)
                    .setSubmitColor(0xff666666)
                    .setCancelColor(0xff666666)
                    .build();

            pvOptions.setPicker(App.options1Items, App.options2Items, App.options3Items);
            pvOptions.show();
        });

        tvServiceApplySubmit.setOnClickListener(view -> {
            postApply(1);
        });

        tvServiceApplyProtocol.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://portal.example/pingtairuzhu.html");
            toActivity(WebActivity.class, bundle);
        });
    }

    /**
     * A type of 1 means a real submit: it runs every check in order, stops at the first failure
     * with a toast, and posts to the server. A type of 2 saves a draft: it skips the checks inside
     * the type == 1 blocks and only caches nowData locally. Both paths first copy the form into
     * nowData.
     */
    private void postApply(int type) {
        String name = etServiceApplyName.getText().toString().trim();
        String idcard = etServiceApplyIdcard.getText().toString().trim();
        String credit = etServiceApplyCredit.getText().toString().trim();
        String detailLocation = etTeachSocialCity1.getText().toString().trim();
        String skill = etServiceApplyServiceDetail.getText().toString().trim();
        String payName = etServiceApplyGetName.getText().toString().trim();
        String lose = etServiceApplyGetBank.getText().toString().trim();
        String loseCode = etServiceApplyGetBankCode.getText().toString().trim();
        String email = etServiceApplyGetEmail.getText().toString().trim();
        String intro = etServiceApplyServiceGetIntro.getText().toString().trim();

        String peopleAccount = etServiceApplyTuijianAccount.getText().toString().trim();
        String people = etServiceApplyTuijianren.getText().toString().trim();
        // The name is required only for a submit. Its hint is reused as the message, so the
        // wording follows the current radio choice and kind.
        if (TextUtils.isEmpty(name) && type == 1) {
            ToastHelper.getInstance().displayToastShort(etServiceApplyName.getHint().toString());
            return;
        }

        if (type == 1) {
            // At least one of the three optional image grids must be non-empty. For example, one
            // image in the trademark grid with the other two empty is enough to pass.
            boolean hasImages = zizhiAdapter.getData() != null && zizhiAdapter.getData().size() != 0;
            hasImages = zuopinAdapter.getData() != null && zuopinAdapter.getData().size() != 0 || hasImages;
            hasImages = shangbiaoAdapter.getData() != null && shangbiaoAdapter.getData().size() != 0 || hasImages;
            if (!hasImages) {
                ToastHelper.getInstance().displayToastShort("资质/证书、业绩/作品、商标注册证书，这三项至少填写一项即可");
                return;
            }
            if (TextUtils.isEmpty(idcard) && choose == 1) {
                ToastHelper.getInstance().displayToastShort("请输入您的身份证号码");
                return;
            }
            // Any non-empty ID number must be exactly 18 characters, whichever option is chosen.
            // The credit code below is length-checked only when choose is 2.
            if (!TextUtils.isEmpty(idcard) && idcard.length() != 18) {
                ToastHelper.getInstance().displayToastShort("请输入正确的身份证号码");
                return;
            }
            if (TextUtils.isEmpty(credit) && choose == 2) {
                ToastHelper.getInstance().displayToastShort("请输入统一社会信用代码");
                return;
            }
            if (!TextUtils.isEmpty(credit) && choose == 2 && credit.length() != 18) {
                ToastHelper.getInstance().displayToastShort("统一社会信用代码为18位数字");
                return;
            }
            // The region can only be set through AreaSelectListener, which writes cityDetails, so
            // this check requires a picker selection to have been made.
            if (TextUtils.isEmpty(nowData.getCityDetails())) {
                ToastHelper.getInstance().displayToastShort("请先选择常住地");
                return;
            }
            if (TextUtils.isEmpty(detailLocation)) {
                ToastHelper.getInstance().displayToastShort("请输入详细地址");
                return;
            }
            // Lengths are counted after trimming. A two-character skill text passes, and the intro
            // below needs at least 20 characters.
            if (skill.length() < 2) {
                ToastHelper.getInstance().displayToastShort((this.type == 2 ? "服务" : "技能") + "介绍不能少于2个字");
                return;
            }
            if (choose == 1 && shangbiaoAdapter.getData() != null && shenfenAdapter.getData().size() == 0) {
                ToastHelper.getInstance().displayToastShort("请上传身份证正反面");
                return;
            }

            if (choose == 2 && yingyeAdapter.getData() != null && yingyeAdapter.getData().size() == 0) {
                ToastHelper.getInstance().displayToastShort("请上传营业执照");
                return;
            }
            if (TextUtils.isEmpty(payName)) {
                ToastHelper.getInstance().displayToastShort("请输入收款人名称");
                return;
            }
            if (TextUtils.isEmpty(lose)) {
                ToastHelper.getInstance().displayToastShort("请输入开户银行");
                return;
            }
            if (TextUtils.isEmpty(loseCode)) {
                ToastHelper.getInstance().displayToastShort("请输入开户银行");
                return;
            }
            // The account number must be 12 to 20 characters long. A 16-digit number passes and an
            // 11-digit one fails.
            if (loseCode.length() < 12 || loseCode.length() > 20) {
                ToastHelper.getInstance().displayToastShort("请输入正确的银行账户");
                return;
            }
            if (!TextUtils.isEmpty(email) && (!email.contains("@") || !email.contains(".") || email.endsWith("@"))) {
                ToastHelper.getInstance().displayToastShort("请输入正确邮箱");
                return;
            }
            if (intro.length() < 20) {
                ToastHelper.getInstance().displayToastShort(tvServiceApplyIntroLabel.getText() + "不能少于20个字");
                return;
            }
            if (!cbServiceApplyProtocol.isChecked()) {
                ToastHelper.getInstance().displayToastShort("请先勾选协议");
                return;
            }
        }
        // This block runs for drafts too, so it always decides whether name or mechanismName
        // receives the name text. The extra ID-length and two-photo checks inside it apply only to
        // a submit.
        if (choose == 1) {
            if (idcard.length() < 18 && type == 1) {
                ToastHelper.getInstance().displayToastShort("请输入正确的身份证号码");
                return;
            }
            if (type == 1 && shenfenAdapter.getData().size() < 2) {
                ToastHelper.getInstance().displayToastShort("请上传身份证正反面");
                return;
            }
            nowData.setName(name);
        } else {
            nowData.setMechanismName(name);
        }
        nowData.setIdnumber(idcard);
        nowData.setSocialCreditCode(credit);
        nowData.setAddress(detailLocation);
        nowData.setSkillsIntro(skill);
        nowData.setPayeeName(payName);
        nowData.setDepositBank(lose);
        nowData.setBankNumber(loseCode);
        nowData.setEmail(email);
        nowData.setIntro(intro);
        nowData.setReferrerName(people);
        nowData.setReferrerAccount(peopleAccount);
        // A submit marks the application as pending (1). A draft leaves isActive null, so
        // reloading the cache does not trigger the pending or rejected handling in resoverData.
        if (type == 1) {
            nowData.setIsActive(1);
        } else {
            nowData.setIsActive(null);
        }
        // Coordinates come from App.locationCache, so it must be non-null here, including when a
        // draft is saved from onDestroy.
        nowData.setLon(App.locationCache.getLongitude() + "");
        nowData.setLat(App.locationCache.getLatitude() + "");
        // The field type is sent here, not the postApply parameter.
        nowData.setApplyType(this.type);
        if (type == 1) {
            llServiceApply.showLoading();
            // The button stays disabled while the request is in flight so a second tap cannot post
            // twice. Every response path re-enables it.
            tvServiceApplySubmit.setEnabled(false);
            OkGo.<String>post("https://portal.example/hrjy-api/teacherProviders/saveOrUpdateApply")
                    .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(nowData)))
                    .execute(new MyCallBack() {

                        @Override
                        public void onError(Response<String> response) {
                            llServiceApply.hide();
                            super.onError(response);
                            tvServiceApplySubmit.setEnabled(true);
                        }

                        @Override
                        public void onMySuccess(Response<String> response) {
                            tvServiceApplySubmit.setEnabled(true);
                            Type type = new TypeToken<BaseBean<Boolean>>() {
                            }.getType();
                            BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
                            llServiceApply.hide();
                            // Success needs both code "200" and a true data flag. Any other reply
                            // goes through onError to hide loading and re-enable the button.
                            // Setting isSave keeps onDestroy from caching the submitted form as a
                            // draft.
                            if (result.getCode().equals("200") && result.getData()) {
                                isSave = true;
                                llServiceApply.showEmpty(null);
                            } else {
                                onError(response);
                            }
                        }

                        @Override
                        public void onGoLogin(Response<String> response) {
                            onError(response);
                        }
                    });
        } else {
            // Writes the draft under the same key that getData reads, so reopening the screen
            // restores the form when the server has no saved application.
            SPUtils.saveString("service_cache" + this.type + SPUtils.getUserInfo().getId(), new Gson().toJson(nowData));
        }
    }

    /**
     * Called with the picker's whole selection. Only items with a non-empty real path are new
     * local files to upload. Items without one are remote images already held by the adapter. The
     * result is always written into the nowData name/URL pair that belongs to the given adapter.
     */
    private void postFiles(GridImageAdapter adapter, List<LocalMedia> list) {
        showWaitProgressDialog();
        List<LocalMedia> upload = new ArrayList<>();
        List<File> temp = new ArrayList<>();
        for (LocalMedia medi : list) {
            if (!TextUtils.isEmpty(medi.getRealPath())) {
                temp.add(new File(medi.getRealPath()));
                upload.add(medi);
            }
        }
        // When at least one file is new, the adapter's current remote items start the name and URL
        // lists. Every current adapter item is kept in datas, and each finished upload then
        // appends its name, full URL and a new LocalMedia.
        if (temp.size() != 0) {
            List<LocalMedia> datas = new ArrayList<>();
            StringJoiner sb = new StringJoiner(",");
            List<String> urls = new ArrayList<>();
            // 包括网络图片和新上传的图片
            for (LocalMedia localMedia : adapter.getData()) {
                if (TextUtils.isEmpty(localMedia.getRealPath())) {
                    urls.add(localMedia.getPath());
                    sb.add(localMedia.getFileName());
                }
                datas.add(localMedia);
            }
            // OssUtils emits one UploadExt per uploaded file. The adapter and nowData are updated
            // only in onComplete, so a failed upload leaves both unchanged.
            Observable<UploadExt> ob = OssUtils.upImages(upload);
            ob.subscribe(new Observer<UploadExt>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(UploadExt uploadExt) {
                    Log.e("zp", "success____" + uploadExt.getMainBean().getMimeType() + "----" + uploadExt.getUploadName());
                    sb.add(uploadExt.getUploadName());
                    urls.add("https://media.example/" + uploadExt.getUploadName());
                    LocalMedia tempMedia = new LocalMedia();
                    tempMedia.setPath("https://media.example/" + uploadExt.getUploadName());
                    tempMedia.setFileName(uploadExt.getUploadName());
                    datas.add(tempMedia);
                }

                @Override
                public void onError(Throwable e) {
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastLong("上传失败，请稍后重试");
                }

                @Override
                public void onComplete() {
                    dismissWaitProgressDialog();
                    Log.e("zp", sb.toString());
                    // The adapter is told that its old rows were removed before its list is
                    // swapped for datas. When datas reaches the select maximum, one more position
                    // is reported removed. For example, with a max of 4, 3 old items and 4 in
                    // datas, positions 0 to 3 are removed and 4 are inserted.
                    boolean full = (datas.size() == adapter.getSelectMax());
                    int len = adapter.getData().size();
                    adapter.notifyItemRangeRemoved(0, full ? len + 1 : len);
                    adapter.getData().clear();
                    adapter.getData().addAll(datas);
                    adapter.notifyItemRangeInserted(0, datas.size());
                    // The target fields are chosen by adapter identity, so each of the five
                    // adapters maps to exactly one name/URL pair in nowData.
                    if (adapter == zizhiAdapter) {
                        nowData.setCredential(sb.toString());
                        nowData.setCredentialUrl(urls);
                    } else if (adapter == zuopinAdapter) {
                        nowData.setProduction(sb.toString());
                        nowData.setProductionUrl(urls);
                    } else if (adapter == shangbiaoAdapter) {
                        nowData.setTrademark(sb.toString());
                        nowData.setTrademarkUrl(urls);
                    } else if (adapter == shenfenAdapter) {
                        nowData.setIdentify(sb.toString());
                        nowData.setIdentifyUrl(urls);
                    } else if (adapter == yingyeAdapter) {
                        nowData.setLicense(sb.toString());
                        nowData.setLicenseUrl(urls);
                    }
                }
            });
        } else {
            // With nothing new to upload, the pair is rebuilt from the adapter's current items,
            // not from the picker result.
            dismissWaitProgressDialog();
            StringBuilder sb = new StringBuilder();
            List<String> urls = new ArrayList<>();
            for (LocalMedia localMedia : adapter.getData()) {
                urls.add(localMedia.getPath());
                sb.append(localMedia.getFileName());
                sb.append(",");
            }
            // Drops the trailing comma. For example, "a.jpg,b.jpg," becomes "a.jpg,b.jpg", and an
            // empty adapter yields "" with an empty URL list.
            if (sb.length() != 0) {
                sb.replace(sb.length() - 1, sb.length(), "");
            }
            if (adapter == zizhiAdapter) {
                nowData.setCredential(sb.toString());
                nowData.setCredentialUrl(urls);
            } else if (adapter == zuopinAdapter) {
                nowData.setProduction(sb.toString());
                nowData.setProductionUrl(urls);
            } else if (adapter == shangbiaoAdapter) {
                nowData.setTrademark(sb.toString());
                nowData.setTrademarkUrl(urls);
            } else if (adapter == shenfenAdapter) {
                nowData.setIdentify(sb.toString());
                nowData.setIdentifyUrl(urls);
            } else if (adapter == yingyeAdapter) {
                nowData.setLicense(sb.toString());
                nowData.setLicenseUrl(urls);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before the window goes away.
        if (alertMsgDialog != null && alertMsgDialog.isShowing()) {
            alertMsgDialog.dismiss();
        }
        Log.e("zp", (nowData == null) + "");
        // Only applications with no server id are cached. An unsubmitted form is saved as a draft
        // through postApply(2), which still reads the bound views, while a successful submit
        // clears the cache by storing an empty string.
        if (nowData != null && nowData.getId() == null) {
            if (!isSave) {
                postApply(2);
            } else {
                SPUtils.saveString("service_cache" + this.type + SPUtils.getUserInfo().getId(), "");
            }
        }
        // Cancels requests tagged with this class, such as the getData load, so their callbacks do
        // not run after the screen is gone.
        OkGo.getInstance().cancelTag(this.getClass());
        super.onDestroy();
    }

    @Override
    public void openPicture(GridImageAdapter gridImageAdapter) {
        // Opens a multi-select image gallery capped at the grid's maximum, with the grid's current
        // images preselected. The returned selection goes to postFiles for that same grid, and a
        // cancelled pick changes nothing.
        PictureSelector.create(ServiceApplyActivity.this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setSelectorUIStyle(GlideEngine.getUIStyle())
                .isDisplayTimeAxis(false)
                .setMaxSelectNum(gridImageAdapter.getSelectMax())
                .setSelectedData(gridImageAdapter.getData())
                .setEditMediaInterceptListener(new ImageFileCropEngine.MyOnMediaEditInterceptListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        postFiles(gridImageAdapter, result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onItemClick(GridImageAdapter gridImageAdapter, View v, int position) {

    }

    /**
     * Receives the region picker's three indices and writes both the display text and the matching
     * ids into the activity's nowData. It holds the activity directly and is created anew each
     * time the picker opens.
     */
    static class AreaSelectListener implements OnOptionsSelectListener {
        final ServiceApplyActivity activity;
        AreaSelectListener(ServiceApplyActivity activity){
            this.activity = activity;
        }
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // Each level's name is used only if its list has entries for the chosen parent,
            // otherwise it becomes "". Empty levels are left out of the text, which is joined with
            // commas, so indices naming a province, a city and an area produce
            // "province,city,area".
            String opt1tx = App.options1Items.size() > 0 ?
                    App.options1Items.get(options1).getPickerViewText()
                    : "";

            String opt2tx = App.options2Items.size() > 0
                    && App.options2Items.get(options1).size() > 0 ?
                    App.options2Items.get(options1).get(option2).getName() : "";

            String opt3tx = App.options2Items.size() > 0
                    && App.options3Items.get(options1).size() > 0
                    && App.options3Items.get(options1).get(option2).size() > 0 ?
                    App.options3Items.get(options1).get(option2).get(options3).getName()
                    : "";

            StringBuilder content = new StringBuilder();
            content.append(opt1tx);
            if (!TextUtils.isEmpty(opt2tx)){
                content.append(",");
                content.append(opt2tx);
            }
            if (!TextUtils.isEmpty(opt3tx)){
                content.append(",");
                content.append(opt3tx);
            }
            activity.etServiceApplyLocation.setText(content.toString());

            // cityDetails is what postApply checks to decide whether a region was chosen.
            activity.nowData.setCityDetails(content.toString());

            // Unlike the text above, the id lookups index all three shared lists directly, so each
            // list must hold entries at the selected indices.
            activity.nowData.setProvince(App.options1Items.get(options1).getId());
            activity.nowData.setCity(App.options2Items.get(options1).get(option2).getId());
            activity.nowData.setArea(App.options3Items.get(options1).get(option2).get(options3).getId());
        }
    }
}
