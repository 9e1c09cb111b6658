/*
 * Runs a form screen for creating a new skill or course listing, or for editing an existing one,
 * and sends it to the backend as one JSON body. The "type" extra picks the mode: 1 builds an empty
 * PublishSkillBean in initDatas, while 2 runs a chain of requests (getEditData, floatEditMap,
 * getSKillDetail, floatOther) that loads the saved listing, resolves its category and sub-type,
 * and fills the views. commitData is the shared request body, and categoryBeans,
 * categoryDetailBeans and their two index fields hold the current selection. Picked images are
 * uploaded at once by postFiles, which writes comma-joined file names back into commitData.
 * postSave checks the form, gathers per-teach-mode pricing from the pager fragments and posts
 * either the publish or the update request.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kelin.photoselector.PhotoSelector;
import com.kelin.photoselector.model.Photo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.GoodConfigBean;
import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.bean.PublishSkillBean;
import com.selvinix.witowitproject.bean.SelectPhotoBean;
import com.selvinix.witowitproject.bean.TeachModeTempBean;
import com.selvinix.witowitproject.bean.UploadBean;
import com.selvinix.witowitproject.bean.XuzhiBean;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.adapter.GoodsConfigAdapter;
import com.selvinix.witowitproject.ui.adapter.PicSelectAdapter;
import com.selvinix.witowitproject.ui.adapter.XuzhiAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.GoodsConfigPop;
import com.selvinix.witowitproject.ui.fragment.SkillTeachModeFragment;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;
import com.selvinix.witowitproject.ui.view.pickerView.builder.OptionsPickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.view.OptionsPickerView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own listener for image-grid clicks (onItemClick) and for the two submit buttons
 * (onClick). categoryType switches the labels, the grade row and the offline tab between the skill
 * variant (1) and the course variant (2).
 */
public class PublishSkillActivity extends BaseActivity implements PicSelectAdapter.onItemClickListener, View.OnClickListener, TextWatcher {



    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.sr_publish_skill)
    NestedScrollView srPublishSkill;
    @BindView(R.id.et_publish_teach_outline)
    FilterEditText etPublishTeachOutline;
    @BindView(R.id.cb_publish_protocol)
    CheckBox cbPublishProtocol;
    @BindView(R.id.tv_publish_protocol)
    TextView tvPublishProtocol;
    @BindView(R.id.cb_publish_promise)
    CheckBox cbPublishPromise;
    @BindView(R.id.tv_publish_promise)
    TextView tvPublishPromise;
    /**
     * Top-level categories from the category-list request, null until the first load;
     * skillTypeIndex is a position in this list.
     */
    List<HomeCategoryBean> categoryBeans;

    private GoodsConfigAdapter goodsConfigAdapter;

    /**
     * Sub-types of the chosen category, loaded by getSKillDetail or by the sub-type picker;
     * skillTypeDetailIndex is a position in this list.
     */
    List<CategoryDetailBean> categoryDetailBeans;
    @BindView(R.id.ll_choose_class_year)
    LinearLayout llChooseClassYear;
    @BindView(R.id.tv_publish_type_detail_label)
    TextView tvPublishTypeDetailLabel;
    @BindView(R.id.et_publish_teach_name)
    NoEmojiEditText etPublishTeachName;
    /**
     * A TextView, not an editor: a click opens the three-level region picker, and the result is
     * written both here and into commitData.
     */
    @BindView(R.id.et_publish_location)
    TextView etPublishLocation;
    @BindView(R.id.et_publish_mine_intro)
    FilterEditText etPublishMineIntro;
    @BindView(R.id.et_publish_skill_name)
    NoEmojiEditText etPublishSkillName;
    @BindView(R.id.tv_label_skill_name)
    TextView tvLabelSkillName;
    @BindView(R.id.et_publish_skill_for_people)
    NoEmojiEditText etPublishSkillForPeople;
    @BindView(R.id.et_publish_skill_added)
    NoEmojiEditText etPublishSkillAdded;
    @BindView(R.id.et_publish_city1)
    NoEmojiEditText etPublishCity1;
    @BindView(R.id.rv_publish_imgs)
    RecyclerView rvPublishImgs;
    /**
     * Main display images, created with a limit of 4; uploaded names go into
     * SkillsImageBean.imageMobile, the only image group postSave requires.
     */
    private PicSelectAdapter imgsAdapter;
    @BindView(R.id.rv_publish_zizhi)
    RecyclerView rvPublishZizhi;
    /**
     * Qualification or teacher-certificate images, limit 4, stored as imageMobileQualificate; the
     * course variant requires at least one.
     */
    private PicSelectAdapter zizhiAdapter;
    @BindView(R.id.rv_publish_zuopin)
    RecyclerView rvPublishZuopin;
    /**
     * Portfolio images, limit 6, stored as imageMobileOpus.
     */
    private PicSelectAdapter zuopinAdapter;
    @BindView(R.id.tv_publish_submit)
    TextView tvPublishSubmit;
    @BindView(R.id.tv_publish_submit_pause)
    TextView tvPublishSubmitPause;
    @BindView(R.id.tv_publish_submit_dele)
    TextView tvPublishSubmitDele;
    /**
     * Category selector shown as text; a click opens the category popup and loads the list first
     * if needed.
     */
    @BindView(R.id.et_publish_type_22)
            TextView etPublishType;
    @BindView(R.id.et_publish_type_detail)
    TextView etPublishTypeDetail;
    @BindView(R.id.ll_publish_unfine)
    LinearLayout llPublishUnfine;
    @BindView(R.id.et_publish_class_year)
            TextView etPublishClassYear;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    /**
     * Covers the form with loading and error states; its retry action reloads the listing being
     * edited.
     */
    @BindView(R.id.ll_service_apply)
    LoadingLayout llServiceApply;
    @BindView(R.id.tv_service_apply_intro_label)
            TextView tvServiceApplyIntroLabel;
    @BindView(R.id.ll_publish_protocol)
    LinearLayout llPublishProtocol;
    @BindView(R.id.ll_publish_promise)
    LinearLayout llPublishPromise;
    @BindView(R.id.tv_label_imgs)
    TextView tvLabelImgs;
    @BindView(R.id.tv_label_zizhi)
    TextView tvLabelZizhi;

    @BindView(R.id.tv_publish_zuopin_countdown)
    TextView tvPublishZuopinCountdown;
    @BindView(R.id.tv_publish_zizhi_countdown)
    TextView tvPublishZizhiCountdown;
    @BindView(R.id.tv_publish_imgs_countdown)
    TextView tvPublishImgsCountdown;
    @BindView(R.id.tv_label_teach_type)
    TextView tvLabelTeachType;
    @BindView(R.id.wenxintishi)
            TextView wenxintishi;
    @BindView(R.id.ir_teach_mode)
    MagicIndicator irTeachMode;
    /**
     * One SkillTeachModeFragment page per teach mode, with swiping turned off in initViews so only
     * the indicator tabs change pages.
     */
    @BindView(R.id.vp_teach_mode)
    MyViewPager vpTeachMode;


    /**
     * -1 means no category is chosen; postSave and the sub-type picker refuse to go on while it is
     * -1.
     */
    Integer skillTypeIndex = -1;
    /**
     * -1 means no sub-type is chosen; postSave and the grade picker check for it.
     */
    Integer skillTypeDetailIndex = -1;
    /**
     * Selected grade value, where 0 means none; postSave copies it into gradeNum unless the course
     * variant is still waiting for a grade.
     */
    Integer goodsConfigValue = 0;
    private ExplorePageAdapter teachModeAdapter;
    private List<Fragment> fragments;
    /**
     * Request body built up across the screen: images from postFiles, region from the picker,
     * teach types and contents, and the form fields set just before posting.
     */
    private PublishSkillBean commitData;
    /**
     * Teach mode used by bindData: 1 for the skill variant, 2 for the course variant.
     */
    private Integer currentTeachMode = 1;
    /**
     * 1 is the skill variant and 2 the course variant. In edit mode floatEditMap sets it to 2 when
     * the loaded category has type 1, otherwise to 1.
     */
    int categoryType = 1;
    /**
     * Read from the "type" extra with a default of 1. Value 1 creates and posts to the publish
     * endpoint; value 2 loads the "id" extra and posts to the update endpoint.
     */
    int type;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.n_label)
    TextView nLabel;
    @BindView(R.id.y_label)
    TextView yLabel;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.rv_xuzhi)
            RecyclerView rvXuzhi;
    /**
     * Notice items, each with an id and an optional status; postSave turns them into the
     * noticeJson map.
     */
    private XuzhiAdapter xuzhiAdapter;

    /**
     * Exposes the current variant (1 skill, 2 course) to code outside this class.
     */
    public int getCategoryType() {
        return categoryType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_skill;
    }


    /**
     * Sets up the status bar, the title bar (back arrow calls finish), the promise text, the three
     * image grids and the notice list. getIntent().getExtras() must not be null, or reading "type"
     * throws.
     */
    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("发布新技能").setLeftIco(R.mipmap.ic_back).setBack(1)
                .setLeftIcoListening(view -> {
                    finish();
                });
        type = getIntent().getExtras().getInt("type",1);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The first appended part has exactly 10 characters, so the span from index 10 to the end
        // colours only the second part.
        builder.append("授业承诺：勾选并同意").append("--试授业，后收费；按时保质交付并 上报授业进度");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0093EE"));
        builder.setSpan(foregroundColorSpan, 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPublishPromise.setText(builder);
        // Each image grid has 4 columns. The number passed to PicSelectAdapter is that group's
        // maximum, later given to the photo selector as picSelectAdapter.maxSize.
        rvPublishImgs.setLayoutManager(new GridLayoutManager(this, 4));
        imgsAdapter = new PicSelectAdapter(this, null, 4,tvPublishImgsCountdown);
        rvPublishImgs.setAdapter(imgsAdapter);
        imgsAdapter.setOnItemClickListener(this);
        rvPublishZizhi.setLayoutManager(new GridLayoutManager(this, 4));
        zizhiAdapter = new PicSelectAdapter(this, null, 4,tvPublishZizhiCountdown);
        rvPublishZizhi.setAdapter(zizhiAdapter);
        zizhiAdapter.setOnItemClickListener(this);
        rvPublishZuopin.setLayoutManager(new GridLayoutManager(this, 4));
        zuopinAdapter = new PicSelectAdapter(this, null, 6,tvPublishZuopinCountdown);
        rvPublishZuopin.setAdapter(zuopinAdapter);
        zuopinAdapter.setOnItemClickListener(this);
        // With swiping off, pages change only through indicator tab clicks, so the click rules in
        // MyCommonNavigatorAdapter always apply.
        vpTeachMode.setScrollble(false);

        rvXuzhi.setLayoutManager(new LinearLayoutManager(mContext));
        xuzhiAdapter = new XuzhiAdapter(R.layout.item_xuzhi);

        rvXuzhi.setAdapter(xuzhiAdapter);



    }

    /**
     * First step of edit mode. Shows the loading state and requests the saved listing for this id;
     * a good response is passed to floatEditMap, and any failure shows the error state with a
     * retry option.
     */
    private void getEditData(int id) {
        llServiceApply.showLoading();
        OkGo.<String>get("https://service-host.example/hrjy-api/skills/echo/" + id).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // First parse with an untyped payload: the server can send a Boolean in data
                // instead of a listing, and that case goes to onError before the typed parse is
                // tried.
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();

                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);

                if (baseBean.getData() instanceof Boolean) {
                    onError(response);
                    return;
                }
                // Second parse of the same body, this time typed as PublishSkillBean.
                type = new TypeToken<BaseBean<PublishSkillBean>>() {
                }.getType();


                BaseBean<PublishSkillBean> baseBean2 = new Gson().fromJson(response.body(), type);
                if (baseBean2.getCode().equals("200")) {
                    commitData = baseBean2.getData();
                    // From here on commitData is the loaded bean, so the edit flow changes the
                    // server's own object and posts it back.
                    floatEditMap(commitData);
                } else {
                    onError(response);
                }
            }

            // Calls the shared error handling first, then replaces the loading state with the
            // error view; the retry listener in initListeners calls getEditData again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                llServiceApply.showError(null);
            }
        });
    }

    /**
     * Reacts to review status, then finds the saved category. isActive 3 (rejected) shows the
     * server message with a contact-service button, 1 (under review) locks the form, and 2
     * (approved) shows a toast. After that it loads the category list, picks the entry whose id
     * equals the numeric categoryId, and calls getSKillDetail. Example: categoryId "7" matching an
     * entry with type 1 gives skillTypeIndex at that position and categoryType 2.
     */
    private void floatEditMap(PublishSkillBean data) {


        if (data.getIsActive() == 3) {
            new AlertMsgDialog.Builder(mContext).setTitle("审核未通过").setContent(data.getMsg()).setOnYesClickListener(view -> toActivity(HelpServiceActivity.class), "联系客服").create().show();
        } else if (data.getIsActive() == 1) {

            ToastHelper.getInstance().displayToastLong("审核中", false);
            // Disables every view below the window's decor view except the back icon, so a listing
            // under review can be viewed and left but not changed.
            for (View childView : getAllChildViews(getWindow().getDecorView())) {
                if (childView == titleLeftIco) {
                    continue;
                }
                childView.setEnabled(false);

            }

        } else if (data.getIsActive() == 2) {
            ToastHelper.getInstance().displayToastLong("审核通过", true);
        }

        // The request is tagged with its own URL, which lets OkGo find or cancel it by that tag.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://service-host.example/hrjy-api/index/getCategoryList")
                .tag("https://service-host.example/hrjy-api/index/getCategoryList");

        stringGetRequest.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {

                Type type = new TypeToken<BaseBean<List<HomeCategoryBean>>>() {
                }.getType();

                BaseBean<List<HomeCategoryBean>> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    categoryBeans = baseBean.getData();
                    for (int i = 0; i < categoryBeans.size(); i++) {
                        // Integer.parseInt throws NumberFormatException if the saved categoryId is
                        // not a plain integer string. If no id matches, skillTypeIndex stays -1
                        // and the label keeps its old text.
                        if (categoryBeans.get(i).getId() == Integer.parseInt(data.getCategoryId())) {
                            skillTypeIndex = i;
                            etPublishType.setText(categoryBeans.get(i).getName());
                            // The mapping is inverted on purpose here: a category with type 1
                            // selects the course variant (2), and any other type selects the skill
                            // variant (1).
                            if (categoryBeans.get(i).getType() == 1) {
                                categoryType = 2;
                            } else {
                                categoryType = 1;

                            }
                            break;
                        }

                    }
                    // Reached only on code "200", so a failed category load stops the chain at
                    // this point.
                    getSKillDetail(data);
                }
            }
        });
    }

    /**
     * Loads the sub-types of the saved category, selects the one matching typeId and shows its
     * name. For the course variant with a saved grade, it also loads the grade options before
     * filling the rest of the form. Otherwise it hides the grade row and calls floatOther at once.
     */
    private void getSKillDetail(PublishSkillBean data) {

        OkGo.<String>get("https://service-host.example/hrjy-api/index/getGoodsTypeListByCategory")
                .params("id", data.getCategoryId())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {


                        Type type = new TypeToken<BaseBean<List<CategoryDetailBean>>>() {
                        }.getType();

                        BaseBean<List<CategoryDetailBean>> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200")) {
                            categoryDetailBeans = baseBean.getData();
                            for (int i = 0; i < categoryDetailBeans.size(); i++) {
                                if (categoryDetailBeans.get(i).getId() == data.getTypeId()) {
                                    skillTypeDetailIndex = i;
                                    etPublishTypeDetail.setText(categoryDetailBeans.get(i).getName());
                                    break;
                                }
                            }
                            // Only the course variant uses grades, and only when the saved listing
                            // has a gradeNum.
                            if (categoryType == 2 && data.getGradeNum() != null) {

                                // In the course case floatOther runs only inside the callback
                                // below, so filling the form waits on the grade-config request and
                                // needs a matched sub-type.
                                if (skillTypeDetailIndex != -1 && categoryBeans != null) {
                                    OkGo.<String>get("https://service-host.example/hrjy-api/index/getGoodsTypeConfigById")
                                            .params("id", categoryDetailBeans.get(skillTypeDetailIndex).getId())
                                            .execute(new MyCallBack() {
                                                @Override
                                                public void onMySuccess(Response<String> response) {

                                                    Type type = new TypeToken<BaseBean<List<GoodConfigBean>>>() {
                                                    }.getType();

                                                    BaseBean<List<GoodConfigBean>> baseBean = new Gson().fromJson(response.body(), type);
                                                    List<GoodConfigBean> goodConfigList = baseBean.getData();

                                                    // Each GoodConfigBean is a named group of grade
                                                    // items. The label is the group name followed by the
                                                    // item name whose value equals gradeNum, and
                                                    // goodsConfigValue takes that value, so the picker
                                                    // opens on it.
                                                    for (int i = 0; i < goodConfigList.size(); i++) {
                                                        GoodConfigBean goodConfigBean = goodConfigList.get(i);

                                                        for (int j = 0; j < goodConfigBean.getConfig().size(); j++) {
                                                            if (data.getGradeNum().equals(goodConfigBean.getConfig().get(j).getValue())) {
                                                                llChooseClassYear.setVisibility(View.VISIBLE);

                                                                goodsConfigValue = data.getGradeNum();
                                                                etPublishClassYear.setText(goodConfigBean.getName() + goodConfigBean.getConfig().get(j).getName());
                                                                // The break leaves only the inner loop; the outer
                                                                // loop keeps scanning the remaining groups.
                                                                break;
                                                            }

                                                        }
                                                    }
                                                    floatOther(data);
                                                }
                                            });

                                }
                            } else {
                                llChooseClassYear.setVisibility(View.GONE);
                                floatOther(data);
                            }


                        } else {
                            onError(response);
                        }


                    }
                });

    }

    /**
     * Fills every view from a PublishSkillBean and builds the teach-mode pager. It sets the
     * notices, the variant labels, the text fields and the three image grids, makes sure all four
     * teach modes 1 to 4 exist in ascending order, creates one fragment per mode, binds the tab
     * indicator and opens the first allowed page. It ends by hiding the loading layer.
     */
    public void floatOther(PublishSkillBean data) {


        // Notices saved with the listing come first; only when there are none is the default
        // notice list fetched.
        if (data.getNoticeList() != null) {
            xuzhiAdapter.setNewInstance(data.getNoticeList());
        } else {
            getXuzhi();
        }


        if (categoryType == 1) {
            llPublishUnfine.setVisibility(View.VISIBLE);
            tvPublishTypeDetailLabel.setText("选择技能");
            tvLabelSkillName.setText("技能名称");
            tvLabelTeachType.setText("授业方式");
            tvLabelZizhi.setText("资质证书（像素336*336px，每张不超过1MB）");
            tvLabelImgs.setText("移动端技能展示图片(1-4张，像素750*750px，小于1MB ,图片清晰，主题突出，符合社会公德)");
            wenxintishi.setVisibility(View.GONE);
        } else {
            llPublishUnfine.setVisibility(View.GONE);
            tvPublishTypeDetailLabel.setText("选择课程");
            tvLabelSkillName.setText("课程名称");
            tvLabelTeachType.setText("授业方式（疫情原因线下授业暂不开放）");
            tvLabelZizhi.setText("教师资格证（像素336*336px，每张不超过1MB）");
            tvLabelImgs.setText("教学展示图片（1-4张，像素750*750px，小于1MB，图片清晰，主图突出，符合社会公德）");
            wenxintishi.setVisibility(View.VISIBLE);

        }

        etPublishSkillName.setText(data.getName());
        etPublishTeachOutline.setText(data.getShortDes());
        etPublishSkillForPeople.setText(data.getFitWho());
        etPublishSkillAdded.setText(data.getAdded() == null ? "" : data.getAdded());

        // Each image group arrives as a list of display URLs plus a comma-joined name string in
        // SkillsImageBean. The i-th URL is paired with the i-th name, so both must have the same
        // order, and the string needs at least as many names as the list has URLs.
        List<String> imageMobile = data.getImageMobile();
        List<Photo> photos = new ArrayList<>();
        if (imageMobile != null) {
            String[] split = data.getSkillsImage().getImageMobile().split(",");
            for (int i = 0; i < imageMobile.size(); i++) {
                SelectPhotoBean mPhoto = new SelectPhotoBean();
                mPhoto.setPath(imageMobile.get(i));
                // The name, not the URL, is what postFiles joins back into the SkillsImageBean
                // field, so loaded images are resubmitted under their stored names.
                mPhoto.setName(split[i]);
                photos.add(mPhoto);
            }
        } else {
            if (imgsAdapter.getData() == null || imgsAdapter.getData().size() == 0) {
                imgsAdapter.setNewData(photos);
            } else {
                imgsAdapter.getData().clear();
                imgsAdapter.notifyDataSetChanged();
            }

        }

        // Runs in both branches; when the listing has no such images, the grid ends up with an
        // empty list.
        imgsAdapter.setNewData(photos);
        List<String> imageMobileOpus = data.getImageMobileOpus();
        photos = new ArrayList<>();
        if (imageMobileOpus != null) {
            String[] split = data.getSkillsImage().getImageMobileOpus().split(",");
            for (int i = 0; i < imageMobileOpus.size(); i++) {
                SelectPhotoBean mPhoto = new SelectPhotoBean();
                mPhoto.setPath(imageMobileOpus.get(i));
                mPhoto.setName(split[i]);
                photos.add(mPhoto);
            }
        } else {
            if (zuopinAdapter.getData() == null || zuopinAdapter.getData().size() == 0) {
                zuopinAdapter.setNewData(photos);
            } else {
                zuopinAdapter.getData().clear();
                zuopinAdapter.notifyDataSetChanged();
            }
        }
        zuopinAdapter.setNewData(photos);
        List<String> imageMobileQualificate = data.getImageMobileQualificate();
        photos = new ArrayList<>();
        if (imageMobileQualificate != null) {
            String[] split = data.getSkillsImage().getImageMobileQualificate().split(",");
            for (int i = 0; i < imageMobileQualificate.size(); i++) {
                SelectPhotoBean mPhoto = new SelectPhotoBean();
                mPhoto.setPath(imageMobileQualificate.get(i));
                mPhoto.setName(split[i]);
                photos.add(mPhoto);
            }
        } else {
            if (zizhiAdapter.getData() == null || zizhiAdapter.getData().size() == 0) {
                zizhiAdapter.setNewData(photos);
            } else {
                zizhiAdapter.getData().clear();
                zizhiAdapter.notifyDataSetChanged();
            }


        }
        zizhiAdapter.setNewData(photos);


        // A missing list becomes empty, and an empty list then gets all four modes 1 to 4 with no
        // saved data.
        if (data.getTeachTypes() == null) {
            data.setTeachTypes(new ArrayList<PublishSkillBean.TeachTypesBean>());
        }
        if (data.getTeachTypes().size() == 0) {
            for (int i = 1; i < 5; i++) {
                PublishSkillBean.TeachTypesBean teachTypesBean = new PublishSkillBean.TeachTypesBean();
                teachTypesBean.setTeachMode(i);
                data.getTeachTypes().add(teachTypesBean);
            }

        }else{
            // Finds the modes the server did not return by removing the saved modes from the full
            // set 1 to 4. Example: saved modes [3, 1] leave [2, 4], which are appended as blank
            // entries.
            List<Integer> localTeachMode = new ArrayList<>();
            List<Integer> netTeachMode = new ArrayList<>();
            netTeachMode.add(1);
            netTeachMode.add(2);
            netTeachMode.add(3);
            netTeachMode.add(4);
            for (PublishSkillBean.TeachTypesBean teachType : data.getTeachTypes()) {
                localTeachMode.add(teachType.getTeachMode());
            }
            netTeachMode.removeAll(DisplayUtils.getIntersection(localTeachMode, netTeachMode));
            for (Integer integer : netTeachMode) {
                PublishSkillBean.TeachTypesBean teachTypesBean = new PublishSkillBean.TeachTypesBean();
                teachTypesBean.setTeachMode(integer);
                data.getTeachTypes().add(teachTypesBean);
            }

            // Sorting by mode makes pager position i hold mode i + 1. Example: [3, 1, 2, 4]
            // becomes [1, 2, 3, 4], and the tab titles follow the same order.
            Collections.sort(data.getTeachTypes(), (o1, o2) ->o1.getTeachMode().compareTo(o2.getTeachMode()));
        }

        List<Fragment> fragments = new ArrayList<>();
        for (PublishSkillBean.TeachTypesBean teachType : data.getTeachTypes()) {
            // Each fragment gets its teach type, the pager, the saved contents for its mode and a
            // read-only flag that is true while the listing is under review.
            fragments.add(SkillTeachModeFragment.newInstance(teachType,vpTeachMode, getAllRecentForTeachMode(teachType.getTeachMode()),data.getIsActive() == 1));
        }
        // All pages are kept alive, so every fragment still exists when postSave reads its data.
        this.vpTeachMode.setOffscreenPageLimit(fragments.size());
        teachModeAdapter = new ExplorePageAdapter(getSupportFragmentManager(),fragments);
        this.vpTeachMode.setAdapter(teachModeAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new MyCommonNavigatorAdapter());

        commonNavigator.setAdjustMode(true);
        irTeachMode.setNavigator(commonNavigator);

        ViewPagerHelper.bind(irTeachMode, this.vpTeachMode);
        // The course variant starts on position 1 (remote teaching) because its offline tab at
        // position 0 is disabled.
        if (categoryType == 1) {
            currentTeachMode = 1;
        } else {
            currentTeachMode = 2;
            this.vpTeachMode.setCurrentItem(1);

        }
        bindData(currentTeachMode);

        llServiceApply.hide();
    }

    /**
     * Linear search of commitData's teach types for the given mode; returns null when there is no
     * such entry. commitData and its teach-type list must both be non-null.
     */
    private  PublishSkillBean.TeachTypesBean getItemForTeachMode(int teachMode){
        for (PublishSkillBean.TeachTypesBean teachType : commitData.getTeachTypes()) {
            if (teachType.getTeachMode() == teachMode) {
                return teachType;
            }
        }
        return null;
    }

    /**
     * Returns a new list holding only the contents whose teachMode matches, or an empty list when
     * commitData has no contents. The elements are the same objects as in commitData, which
     * onActivityResult needs for its removeAll.
     */
    private  List<PublishSkillBean.SkillContentListBean> getAllRecentForTeachMode(int teachMode) {
        if (commitData.getSkillContentList() != null) {
           List<PublishSkillBean.SkillContentListBean>  beans = new ArrayList<>();
            for (PublishSkillBean.SkillContentListBean teachRecent : commitData.getSkillContentList()) {
                if (teachRecent.getTeachMode() == teachMode) {
                    beans.add(teachRecent);
                }
            }
            return beans;
        }

        return new  ArrayList<>();
    }

    /**
     * In edit mode (type 2) it reads the "id" extra, changes the submit text, hides the delete
     * button and starts the load chain. In create mode (type 1) it sets the variant labels,
     * prepares an empty commitData with notices, adds the four teach modes and builds the pager
     * the same way floatOther does, with no fragment read-only.
     */
    @Override
    protected void initDatas() {

        if (type == 2) {
            int amt = getIntent().getExtras().getInt("id");
            tvPublishSubmit.setText("修改后立即发布");
            // INVISIBLE keeps the button's space in the layout, so the layout does not shift.
            tvPublishSubmitDele.setVisibility(View.INVISIBLE);
            getEditData(amt);
        } else if (type == 1) {

            if (categoryType == 1) {
                llPublishUnfine.setVisibility(View.VISIBLE);
                llChooseClassYear.setVisibility(View.GONE);
                tvPublishTypeDetailLabel.setText("选择技能");
                etPublishTypeDetail.setText("选择技能");
                tvLabelSkillName.setText("技能名称");
                tvLabelTeachType.setText("授业方式");
                tvLabelZizhi.setText("资质证书（像素336*336px，每张不超过1MB）");
                tvLabelImgs.setText("移动端技能展示图片(1-4张，像素750*750px，小于1MB ,图片清晰，主题突出，符合社会公德)");
                etPublishSkillName.setHint("请输入技能名称（不超过20个汉字）");
                wenxintishi.setVisibility(View.GONE);
            } else {
                llPublishUnfine.setVisibility(View.GONE);
                llChooseClassYear.setVisibility(View.VISIBLE);
                tvPublishTypeDetailLabel.setText("选择课程");
                etPublishTypeDetail.setText("选择课程");
                tvLabelSkillName.setText("课程名称");
                tvLabelTeachType.setText("授业方式（疫情原因线下授业暂不开放）");
                tvLabelZizhi.setText("教师资格证（像素336*336px，每张不超过1MB）");
                tvLabelImgs.setText("教学展示图片（1-4张，像素750*750px，小于1MB，图片清晰，主图突出，符合社会公德）");
                etPublishSkillName.setHint("请输入课程名称（不超过20个汉字）");
                wenxintishi.setVisibility(View.VISIBLE);

            }

            // On a normal first start commitData is still null here, so a fresh bean is made and
            // the default notices are fetched.
            if (commitData == null) {
                commitData = new PublishSkillBean();
                getXuzhi();
            } else {
                // The assignment runs first: the new empty bean becomes commitData and is also
                // what floatOther fills the form with.
                floatOther(commitData = new PublishSkillBean());
            }

            // Mode i goes into position i - 1, so the pager order matches the order floatOther
            // produces.
            ArrayList<PublishSkillBean.TeachTypesBean> teachTypes = new ArrayList<>();
            for (int i = 1; i < 5; i++) {
                PublishSkillBean.TeachTypesBean teachTypesBean = new PublishSkillBean.TeachTypesBean();
                teachTypesBean.setTeachMode(i);
                teachTypes.add(teachTypesBean);
            }
            commitData.setTeachTypes(teachTypes);
            fragments = new ArrayList<>();
            for (PublishSkillBean.TeachTypesBean teachType : commitData.getTeachTypes()) {
                // Contents come from the new, empty bean, so each mode's fragment starts blank.
                fragments.add(SkillTeachModeFragment.newInstance(teachType,vpTeachMode, getAllRecentForTeachMode(teachType.getTeachMode()),false));
            }
            teachModeAdapter = new ExplorePageAdapter(getSupportFragmentManager(),fragments);

            this.vpTeachMode.setOffscreenPageLimit(commitData.getTeachTypes().size());
            this.vpTeachMode.setAdapter(teachModeAdapter);


            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new MyCommonNavigatorAdapter());

            commonNavigator.setAdjustMode(true);
            irTeachMode.setNavigator(commonNavigator);

            ViewPagerHelper.bind(irTeachMode, this.vpTeachMode);


            if (categoryType == 1) {
                currentTeachMode = 1;
            } else {
                currentTeachMode = 2;
                this.vpTeachMode.setCurrentItem(1);

            }

        }

    }

    /**
     * Fetches the default notice list and shows it only on code "200"; other codes leave the list
     * as it is.
     */
    private void getXuzhi() {

        OkGo.<String>get("https://service-host.example/hrjy-api/skillsNew/notice").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {

                Type type = new TypeToken<BaseBean<List<XuzhiBean>>>() {
                }.getType();

                BaseBean<List<XuzhiBean>> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    xuzhiAdapter.setNewInstance(baseBean.getData());
                }

            }
        });
    }

    /**
     * Builds the tab strip from commitData's teach types. It reads commitData each time the
     * navigator asks, so the teach-type list must be set before the navigator is attached.
     */
    class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            // A null teach-type list gives zero tabs instead of an exception.
            return commitData.getTeachTypes() == null?0:commitData.getTeachTypes().size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.BLACK);
            simplePagerTitleView.setSelectedColor(getColor( R.color.accent_red_color));
            simplePagerTitleView.setPadding(2, 0, 2, 0);
            // After the sort, tab index 0 is mode 1, index 1 is mode 2, and so on.
            int teachMode = commitData.getTeachTypes().get(index).getTeachMode();
            String content = "";
            switch (teachMode) {
                case 1:
                    content = "线下授业";
                    if (categoryType == 2) {
                        simplePagerTitleView.setEnabled(false);
                        // setFlags replaces all paint flags, leaving only strike-through and
                        // anti-aliasing on the disabled offline title.
                        simplePagerTitleView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                        simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                    }
                    break;
                case 2:
                    content = "远程授业";
                    break;
                case 3:
                    content = "电话/音频授业";
                    break;
                case 4:
                    content = "文字授业";
                    break;
            }

            simplePagerTitleView.setText(content);
            simplePagerTitleView.setTextSize(13);
            // While the listing is under review (isActive 1) a click disables the title and does
            // not change the page; otherwise it moves to this tab's page.
            simplePagerTitleView.setOnClickListener(v -> {
                if (commitData.getIsActive() != null && commitData.getIsActive() == 1) {
                    simplePagerTitleView.setEnabled(false);
                } else {

                    vpTeachMode.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(getColor(R.color.accent_red_color));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(DisplayUtils.dp2px(context, 2));
            indicator.setLineWidth(DisplayUtils.dp2px(context, 17));
            // The Y offset is a plain pixel value, while line height and width go through dp2px.
            indicator.setYOffset(20);
            return indicator;
        }
    }

    /**
     * Keeps the soft-keyboard scroll listener so onDestroy can remove the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    @Override
    protected void initListeners() {
        // Opens the category popup, first fetching the list through the callback class when
        // categoryBeans is empty or not loaded yet; the popup gets the current index as its
        // selection.
        etPublishType.setOnClickListener(view -> {
            if (categoryBeans == null || categoryBeans.size() == 0) {
                GetRequest<String> stringGetRequest = OkGo.<String>get("https://service-host.example/hrjy-api/index/getCategoryList")
                        .tag("https://service-host.example/hrjy-api/index/getCategoryList");

                stringGetRequest.execute(new PublishSkillActivitySkillTypesCallback(this, view));
            } else {
                new PublishSkillActivitySkillTypePop(this, this, categoryBeans, skillTypeIndex).showAsDropDown(view);
            }

        });
        // Treats a visible window height more than a quarter below the screen height as an open
        // keyboard, then scrolls the focused view above it. Example: screen 2000 px and visible
        // frame 0 to 1200 give keyHeight 800, which is over 500; a focused view at y 1500 makes
        // the scroll move 700 px further than its current position.
        mLayoutChangeListener = () -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = DisplayUtils.getScreenHeight(this);//屏幕高度
            int keyHeight = screenHeight - (r.bottom - r.top);//输入法的高度
            boolean b = keyHeight > screenHeight / 4;
            if (b) {
                int[] location = new int[2];
                View viewById = getCurrentFocus();
                if (viewById != null) {
                    viewById.getLocationOnScreen(location);//获取当前焦点所在控件位置
                    int i = location[1];
                    srPublishSkill.smoothScrollTo(0, srPublishSkill.getScrollY() + i - keyHeight);
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

        // Sub-types depend on the chosen category, so the request needs skillTypeIndex and a
        // loaded category list.
        etPublishTypeDetail.setOnClickListener(view -> {
            if (skillTypeIndex != -1 && categoryBeans != null && categoryBeans.size() != 0) {
                GetRequest<String> stringGetRequest = OkGo.<String>get("https://service-host.example/hrjy-api/index/getGoodsTypeListByCategory")
                        .params("id", categoryBeans.get(skillTypeIndex).getId());
                stringGetRequest.execute(new PublishSkillActivitySkillDetailsCallback(this));
            } else {
                ToastHelper.getInstance().displayToastShort("请先选择类别");
            }

        });
        // Hides the keyboard, then shows a province, city and area picker built from the App
        // option lists. The chosen names are joined with commas, skipping empty levels (for
        // example "P,C,A"), and the three ids go into commitData.
        etPublishLocation.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (option1, option2, option3, v) -> {

                String opt1tx = App.options1Items.size() > 0 ?
                        App.options1Items.get(option1).getPickerViewText() : "";

                String opt2tx = App.options2Items.size() > 0
                        && App.options2Items.get(option1).size() > 0 ?
                        App.options2Items.get(option1).get(option2).getName() : "";

                String opt3tx = App.options2Items.size() > 0
                        && App.options3Items.get(option1).size() > 0
                        && App.options3Items.get(option1).get(option2).size() > 0 ?
                        App.options3Items.get(option1).get(option2).get(option3).getName() : "";

                StringBuilder builder = new StringBuilder(opt1tx);
                if (!TextUtils.isEmpty(opt2tx)) {
                    builder.append(",").append(opt2tx);
                }
                if (!TextUtils.isEmpty(opt3tx)) {
                    builder.append(",").append(opt3tx);
                }

                etPublishLocation.setText(builder.toString());
                commitData.setCityDetails(builder.toString());
                commitData.setProvince(App.options1Items.get(option1).getId());
                commitData.setCity(App.options2Items.get(option1).get(option2).getId());
                commitData.setArea(App.options3Items.get(option1).get(option2).get(option3).getId());
            }).setTitleText("").setTitleBgColor(getColor(R.color.white))
                    .setDividerColor(0xfff0f0f0).setTextColorCenter(0xff333333)
                    .setContentTextSize(14).setLineSpacingMultiplier(2.5f).setSubCalSize(16)
                    .setSubmitColor(0xff666666).setCancelColor(0xff666666).build();
            pvOptions.setPicker(App.options1Items, App.options2Items, App.options3Items);

            pvOptions.show();
        });


        tvPublishSubmitPause.setOnClickListener(this);
        tvPublishSubmit.setOnClickListener(this);
        // Retry after a failed edit load reads the same "id" extra and restarts the chain.
        llServiceApply.setRetryListener(() -> {
            int amt = getIntent().getExtras().getInt("id");
            getEditData(amt);
        });

        // Deletes the listing by commitData's id; the button is hidden in edit mode.
        tvPublishSubmitDele.setOnClickListener(view -> {

            postDelete(commitData.getId());
        });
        tvPublishProtocol.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://service-host.example/refundAgree.html ");
            toActivity(WebActivity.class, bundle);
        });
        llPublishUnfine.setOnClickListener(view -> {
            toActivity(CategoryTypeApplyActivity.class);
        });
        // The grade picker needs a chosen sub-type, because grade options are loaded per sub-type
        // id.
        llChooseClassYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryDetailBeans == null || skillTypeDetailIndex == -1) {
                    ToastHelper.getInstance().displayToastShort("请先选择课程");
                    return;
                }
                CategoryDetailBean data = categoryDetailBeans.get(skillTypeDetailIndex);
                getGoodsConfig(data.getId());
            }
        });
    }

    /**
     * Loads the grade groups for a sub-type and shows them in a popup under the grade row, with
     * goodsConfigValue marked as current. A selection sets the label, stores the item's value and
     * closes the popup. The response code is not checked before its data is used.
     */
    private void getGoodsConfig(int id) {
        GetRequest<String> stringGetRequest = OkGo
                .<String>get("https://service-host.example/hrjy-api/index/getGoodsTypeConfigById")
                .params("id", id);
        stringGetRequest.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<List<GoodConfigBean>>>() {
                }.getType();

                BaseBean<List<GoodConfigBean>> baseBean = new Gson().fromJson(response.body(), type);
                List<GoodConfigBean> goodConfigList = baseBean.getData();
                GoodsConfigPop goodsConfigPop = new GoodsConfigPop(PublishSkillActivity.this, goodConfigList, goodsConfigValue) {
                    @Override
                    public void onItemSelect(GoodConfigBean.ItemConfig itemConfig, Integer parent, String firstAndChildConfig) {
                        etPublishClassYear.setText(firstAndChildConfig);
                        goodsConfigValue = itemConfig.getValue();
                        dismiss();
                    }
                };
                goodsConfigPop.showAsDropDown(llChooseClassYear);

            }
        });
    }

    /**
     * Sends a delete request for the id. Only code "200" with data 1 counts as success: it shows a
     * toast, returns RESULT_OK to the caller and closes the screen; anything else goes to the
     * shared error handling.
     */
    private void postDelete(int id) {
        OkGo.<String>get("https://service-host.example/hrjy-api/skills/deleteSkill").params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();

                        BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200")) {
                            Integer data = baseBean.getData();
                            if (data == 1) {
                                ToastHelper.getInstance().displayToastShort("删除成功", true);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                onError(response);
                            }
                        } else {
                            onError(response);
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Handles taps on the three image grids. action 2 opens the photo selector, keyed by the
     * adapter's hashCode so each grid keeps its own selection; any other action deletes the tapped
     * item and uploads again so the stored name string is rebuilt. In edit mode nothing happens
     * while the listing is under review.
     */
    @Override
    public void onItemClick(int action, int position, ImageView imageView, PicSelectAdapter picSelectAdapter) {
        if (type == 2 && commitData.getIsActive() == 1) {
            return;
        }


        // action 2: add photos
        if (action == 2) {
            // A non-empty pick replaces the grid's data and starts the upload at once; an empty
            // result changes nothing.
            PhotoSelector.INSTANCE.openPhotoSelector(mContext, picSelectAdapter.maxSize, picSelectAdapter.hashCode(), photoList -> {
                if (!photoList.isEmpty()) {
                    picSelectAdapter.setNewData(photoList);
                    postFiles(picSelectAdapter, photoList);
                }
                return null;
            });
        } else {
            // 删除照片
            List<Photo> photos = picSelectAdapter.getData();
            // The selector only knows local picks, not uploaded SelectPhotoBean items, so its
            // index is the position minus the uploaded items before it. Example: data [S, S, P, P]
            // with position 3 gives count 2, so selector index 1 is removed.
            int count = 0;
            for (int i = 0; i < position; i++) {
                if (photos.get(i) instanceof SelectPhotoBean) {
                    count++;
                }
            }
            if (!(photos.get(position) instanceof SelectPhotoBean)) {
                PhotoSelector.INSTANCE.removeSelected(picSelectAdapter.hashCode(), position - count);
            }
            photos.remove(position);
            picSelectAdapter.notifyDataSetChanged();
            // After a delete the remaining list usually holds only uploaded items, so postFiles
            // takes its no-upload branch and just rewrites the name string.
            postFiles(picSelectAdapter, picSelectAdapter.getData());
        }
    }

    /**
     * The submit button publishes (postSave(1)) and the pause button saves a draft (postSave(0)).
     * The four teach-mode checkbox ids read a numeric String tag as the new mode and make sure it
     * has an entry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_submit:
                postSave(1);
                break;
            case R.id.cb_publish_mode_text:
            case R.id.cb_publish_mode_offline:
            case R.id.cb_publish_mode_audio:
            case R.id.cb_publish_mode_video:
                currentTeachMode = Integer.parseInt((String)((CheckBox)view).getTag());
                bindData(currentTeachMode);
                break;
            case R.id.tv_publish_submit_pause:
                postSave(0);
                break;

        }
    }

    /**
     * amt 1 publishes and amt 0 saves a draft, and amt is also sent as isActive. Checks run in
     * this order, and the first failure shows a toast and stops: category, sub-type, outline of at
     * least 20 trimmed characters, name of at most 20, supplement of at most 20 untrimmed, main
     * images, non-empty name, grade, teacher certificate. Then it gathers fragment data, checks
     * prices when publishing, fills commitData and posts it with both buttons disabled until the
     * reply.
     */
    private void postSave(int amt) {
        if (skillTypeIndex == -1) {
            ToastHelper.getInstance().displayToastShort("请先选择类别");
            return;
        }
        if (skillTypeDetailIndex == -1) {
            ToastHelper.getInstance().displayToastShort("请先选择技能");
            return;
        }
        if (etPublishTeachOutline.getText().toString().trim().length() < 20) {
            ToastHelper.getInstance().displayToastShort("教学大纲不得少于20字");
            return;
        }
        etPublishSkillName.getText().toString().trim().length();
        if (etPublishSkillName.getText().toString().trim().length() > 20) {
            ToastHelper.getInstance().displayToastShort("名称不能大于20个字");
            return;
        }
         if (etPublishSkillAdded.getText().toString().length() > 20) {
            ToastHelper.getInstance().displayToastShort("补充说明不能大于20个字");
            return;
        }
        // Main images count as present only when postFiles has written a non-empty name string,
        // not when the grid just shows local picks.
        if (commitData.getSkillsImage() == null || TextUtils.isEmpty(commitData.getSkillsImage().getImageMobile())) {
            ToastHelper.getInstance().displayToastShort((categoryType == 1 ? "技能" : "教学") + "展示图片不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPublishSkillName.getText().toString().trim())) {
            ToastHelper.getInstance().displayToastShort("请填写技能名称");
            return;
        }
        // With the course variant and no grade, a visible grade row stops the save. If the row is
        // hidden, gradeNum is left as it was. Every other case copies goodsConfigValue, so the
        // skill variant sends 0 by default.
        if (categoryType == 2 && goodsConfigValue == 0) {
            if (llChooseClassYear.getVisibility() == View.VISIBLE) {
                ToastHelper.getInstance().displayToastShort("请选择年级");
                return;
            }
        }else{
            commitData.setGradeNum(goodsConfigValue);
        }

         if (categoryType == 2 && (zizhiAdapter.getData().size() == 0)) {
            ToastHelper.getInstance().displayToastShort("请上传教师资格证");
            return;
        }
         //判断总课时和单价
        List<PublishSkillBean.TeachTypesBean> teachTypes  = new ArrayList<>();
        List<PublishSkillBean.SkillContentListBean> skillContectList = new ArrayList<>();
        // Each page fragment reports its teach type and price contents; a fragment that returns
        // null is left out, so only filled modes are sent.
        for (Fragment fragment : teachModeAdapter.getData()) {
            TeachModeTempBean rebackData = ((SkillTeachModeFragment) fragment).getRebackData();
            if (rebackData != null) {
                teachTypes.add(rebackData.teachTypes);
                skillContectList.addAll(rebackData.skillContectList);
            }
        }


        if(teachTypes.size()==0){
            ToastHelper.getInstance().displayToastShort("请填写总课时");
            return;
        }

        if (skillContectList.size() == 0) {
            ToastHelper.getInstance().displayToastShort("请填写价格");
            return;
        }
        // Publishing adds a stricter price check that drafts skip. Each content needs at least one
        // non-zero price among its three tiers, and a tier whose price is 0 must have all its
        // other fields empty. Example: priceOne 100 and priceTwo 0 with a preferentialTwo text
        // fails; priceOne 100 with tier two fully empty passes.
        if (amt == 1) {
            boolean flag = true;

            for (PublishSkillBean.SkillContentListBean skillContentListBean : skillContectList) {
                if (skillContentListBean.getNowPriceOne() != 0 || skillContentListBean.getNowPriceTwo() != 0 || skillContentListBean.getNowPriceThree() != 0) {
                    if (skillContentListBean.getNowPriceOne() == 0 && !(TextUtils.isEmpty(skillContentListBean.getPreferentialOne()) && TextUtils.isEmpty(skillContentListBean.getOtherConditionOne()) && skillContentListBean.getMaxLNumOne() == null && skillContentListBean.getOneStart() == null && skillContentListBean.getOneEnd() == null)) {
                        flag = false;
                        break;

                    }

                    if (skillContentListBean.getNowPriceTwo() == 0 && !(TextUtils.isEmpty(skillContentListBean.getPreferentialTwo()) && TextUtils.isEmpty(skillContentListBean.getOtherConditionTwo()) && skillContentListBean.getMaxLNumTwo() == null && skillContentListBean.getTwoStart() == null && skillContentListBean.getTwoEnd() == null)) {
                        flag = false;
                        break;

                    }

                    if (skillContentListBean.getNowPriceThree() == 0 && !(TextUtils.isEmpty(skillContentListBean.getPreferentialThree()) && TextUtils.isEmpty(skillContentListBean.getOtherConditionThree()) && skillContentListBean.getMaxLNumThree() == null && skillContentListBean.getThreeStart() == null && skillContentListBean.getThreeEnd() == null)) {
                        flag = false;
                        break;
                    }

                } else {


                    flag = false;
                    break;


                }


            }
            if (!flag) {
                ToastHelper.getInstance().displayToastShort("请填写价格");
                return;
            }

        }
        // Builds a JSON object mapping each notice id to its status; notices without a status are
        // left out.
        if (xuzhiAdapter.getData().size() != 0) {
            JsonObject jsonObject = new JsonObject();
            for (XuzhiBean datum : xuzhiAdapter.getData()) {
                if (datum.getStatus() != null) {
                    jsonObject.addProperty(datum.getId(), datum.getStatus());
                }
            }
            commitData.setNoticeJson(jsonObject);
        }
        // After validation, zero prices become null. Gson leaves null fields out by default, so
        // unused tiers are absent from the body.
        for (PublishSkillBean.SkillContentListBean skillContentListBean : skillContectList) {
            if (skillContentListBean.getNowPriceOne() == 0) {
                skillContentListBean.setNowPriceOne(null);
            }
            if (skillContentListBean.getNowPriceTwo() == 0) {
                skillContentListBean.setNowPriceTwo(null);
            }
            if (skillContentListBean.getNowPriceThree() == 0) {
                skillContentListBean.setNowPriceThree(null);
            }
        }
        commitData.setSkillContentList(skillContectList);
        commitData.setTeachTypes(teachTypes);
        // Category and sub-type ids come from the cached lists at the chosen indexes, which the
        // checks at the top guarantee are set.
        commitData.setCategoryId(categoryBeans.get(skillTypeIndex).getId() + "");
        commitData.setTypeId(categoryDetailBeans.get(skillTypeDetailIndex).getId());
        commitData.setGoodsType(1);
        commitData.setName(etPublishSkillName.getText().toString().trim());
        commitData.setShortDes(etPublishTeachOutline.getText().trim());
        commitData.setFitWho(etPublishSkillForPeople.getText().toString().trim());
        commitData.setAdded(etPublishSkillAdded.getText().toString().trim());
        if (commitData.getSkillContentList() == null) {
            commitData.setSkillContentList(new ArrayList<>());
        }
        commitData.setAddress(etPublishCity1.getText().toString().trim());

        commitData.setIsActive(amt);
        tvPublishSubmitPause.setEnabled(false);
        tvPublishSubmit.setEnabled(false);
        llServiceApply.showLoading();

        // Create mode posts to the publish endpoint and edit mode to the update endpoint, with
        // commitData serialised by Gson as a UTF-8 JSON body.
        PostRequest<String> stringPostRequest = OkGo
                .<String>post(type == 1 ? "https://service-host.example/hrjy-api/teacherProviders/publishGoods" : "https://service-host.example/hrjy-api/teacherProviders/updateGoods")

                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(commitData)));
        stringPostRequest.execute(new MyCallBack() {
            // Re-enables both buttons, then accepts only code "200" with data true. A draft shows
            // a saved toast. A publish locks every view except the back icon, shows the submitted
            // and under-review toasts and sets isActive to 1, so tab clicks, and in edit mode
            // image taps, are blocked from then on.
            @Override
            public void onMySuccess(Response<String> response) {
                tvPublishSubmitPause.setEnabled(true);
                tvPublishSubmit.setEnabled(true);
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();

                BaseBean<Boolean> booleanBaseBean = new Gson().fromJson(response.body(), type);
                llServiceApply.hide();
                if (booleanBaseBean.getCode().equals("200")) {
                    if (booleanBaseBean.getData()) {
                        setResult(RESULT_OK);
                        if (amt == 0) {
                            ToastHelper.getInstance().displayToastShort("保存成功", true);

                        } else {
                            for (View childView : getAllChildViews(getWindow().getDecorView())) {
                                if (childView == titleLeftIco) {
                                    continue;
                                }
                                childView.setEnabled(false);

                            }
                            // The back icon was skipped in the loop, and this explicit enable
                            // makes sure it stays usable.
                            titleLeftIco.setEnabled(true);
                            ToastHelper.getInstance().displayToastShort("提交成功\n3-5个工作日查看结果", true);
                            ToastHelper.getInstance().displayToastShort("审核中", false);
                            commitData.setIsActive(1);


                        }
                        llServiceApply.hide();

                    } else {
                        onError(response);

                    }
                } else {
                    onError(response);
                }
            }

            // Hides the loading layer and re-enables both buttons so the user can try again after
            // a failed save.
            @Override
            public void onError(Response<String> response) {
                llServiceApply.hide();
                super.onError(response);
                tvPublishSubmitPause.setEnabled(true);
                tvPublishSubmit.setEnabled(true);
            }

            // When the shared callback reports that a new login is needed, the screen is simply
            // closed.
            @Override
            public void onGoLogin(Response<String> response) {
                finish();

            }
        });

    }

    /**
     * For request code 1 with RESULT_OK, up to four contents come back as "recent1" to "recent4"
     * together with a "teachMode". The non-null ones replace all existing contents of that mode in
     * commitData. removeAll compares with equals, which matches here because
     * getAllRecentForTeachMode returns the same objects. data must not be null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                PublishSkillBean.SkillContentListBean recent1 = (PublishSkillBean.SkillContentListBean) extras.getSerializable("recent1");
                PublishSkillBean.SkillContentListBean recent2 = (PublishSkillBean.SkillContentListBean) extras.getSerializable("recent2");
                PublishSkillBean.SkillContentListBean recent3 = (PublishSkillBean.SkillContentListBean) extras.getSerializable("recent3");
                PublishSkillBean.SkillContentListBean recent4 = (PublishSkillBean.SkillContentListBean) extras.getSerializable("recent4");

                List<PublishSkillBean.SkillContentListBean> skillContentListBeanList = new ArrayList<>();


                if (recent1 != null) {
                    skillContentListBeanList.add(recent1);

                }
                if (recent2 != null) {
                    skillContentListBeanList.add(recent2);

                }
                if (recent3 != null) {
                    skillContentListBeanList.add(recent3);

                }
                if (recent4 != null) {
                    skillContentListBeanList.add(recent4);

                }
                List<PublishSkillBean.SkillContentListBean> allRecentForTeachMode = getAllRecentForTeachMode(extras.getInt("teachMode"));
                if (commitData.getSkillContentList() != null) {
                    commitData.getSkillContentList().removeAll(allRecentForTeachMode);
                    commitData.getSkillContentList().addAll(skillContentListBeanList);
                } else {
                    commitData.setSkillContentList(skillContentListBeanList);
                }


            }
        }
    }

    /**
     * Makes sure commitData has a teach-type entry for the mode, appending a blank one when
     * missing; commitData's teach-type list must already exist.
     */
    private void bindData(Integer currentTeachMode) {
        PublishSkillBean.TeachTypesBean teachTypesBean = getItemForTeachMode(currentTeachMode);

       if (teachTypesBean == null) {
            teachTypesBean = new PublishSkillBean.TeachTypesBean();
            teachTypesBean.setTeachMode(currentTeachMode);
            commitData.getTeachTypes().add(teachTypesBean);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        if (getItemForTeachMode(currentTeachMode) == null) {
            return;
        }

    }


    /**
     * Removes the keyboard listener added in initListeners so the decor view's observer stops
     * calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
    }


    /**
     * Uploads every local pick in the list, meaning each entry that is not a SelectPhotoBean, read
     * as a file at its URI, and then stores the grid's comma-joined names in the matching
     * SkillsImageBean field. When nothing is local, it only rebuilds the name string from the
     * grid. The progress dialog is dismissed on every path.
     */
    private void postFiles(PicSelectAdapter picSelectAdapter, List<? extends Photo> photoList) {
        showWaitProgressDialog();
        List<File> files = new ArrayList<>();
        List<Photo> waitForPostFiles = new ArrayList<>();
        for (Photo photo : photoList) {
            if (!(photo instanceof SelectPhotoBean)) {
                files.add(new File(photo.getUri()));
                waitForPostFiles.add(photo);
            }
        }
        if (files.size() != 0) {

            OkGo.<String>post("https://service-host.example/hrjy-api/file/uploadFiles")
                    .isMultipart(true)
                    .addFileParams("files", files).execute(new MyCallBack() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissWaitProgressDialog();
                }

                @Override
                public void onMySuccess(Response<String> response) {
                    Type type = new TypeToken<BaseBean<List<UploadBean>>>() {
                    }.getType();

                    BaseBean<List<UploadBean>> booleanBaseBean = new Gson().fromJson(response.body(), type);
                    dismissWaitProgressDialog();
                    if (booleanBaseBean.getCode().equals("200")) {
                        List<UploadBean> uploadBeanList = booleanBaseBean.getData();
                        // Already uploaded names come first, each followed by a comma, then the
                        // new names with commas only between them. Example: existing "a.jpg" and
                        // uploads "b.jpg", "c.jpg" give "a.jpg,b.jpg,c.jpg".
                        StringBuilder images = new StringBuilder();
                        List<SelectPhotoBean> selectPhotoBeanList = new ArrayList<>();
                        for (Photo photo : picSelectAdapter.getData()) {
                            if (photo instanceof SelectPhotoBean) {
                                images.append(((SelectPhotoBean) photo).getName()).append(",");

                            }
                        }
                        for (int i = 0; i < uploadBeanList.size(); i++) {
                            images.append(uploadBeanList.get(i).getFileName());
                            if (i != uploadBeanList.size() - 1) {
                                images.append(",");
                            }
                            SelectPhotoBean selectPhotoBean = new SelectPhotoBean();
                            selectPhotoBean.setPath(uploadBeanList.get(i).getReviewUrl());
                            selectPhotoBean.setName(uploadBeanList.get(i).getFileName());
                            selectPhotoBeanList.add(selectPhotoBean);

                        }

                        // Once uploaded, the local picks are cleared from the selector state and
                        // from the grid, and the grid gets SelectPhotoBean items with server
                        // preview paths and names.
                        for (Photo waitForPostFile : waitForPostFiles) {
                            PhotoSelector.INSTANCE.removeSelected(picSelectAdapter.hashCode(), waitForPostFile.getUri());

                        }
                        picSelectAdapter.getData().removeAll(waitForPostFiles);
                        picSelectAdapter.setNewData(selectPhotoBeanList);
                        PublishSkillBean.SkillsImageBean skillsImageBean = commitData.getSkillsImage();
                        if (skillsImageBean == null) {
                            skillsImageBean = new PublishSkillBean.SkillsImageBean();
                            commitData.setSkillsImage(skillsImageBean);
                        }
                        // The adapter instance decides which image field receives the string, so
                        // each of the three grids writes only its own group.
                        if (picSelectAdapter == imgsAdapter) {
                            skillsImageBean.setImageMobile(images.toString());

                        } else if (picSelectAdapter == zuopinAdapter) {
                            skillsImageBean.setImageMobileOpus(images.toString());
                        } else if (picSelectAdapter == zizhiAdapter) {
                            skillsImageBean.setImageMobileQualificate(images.toString());
                        }


                    } else {
                        ToastHelper.getInstance().displayToastShort("上传失败，请重试");
                        dismissWaitProgressDialog();

                        // A rejected upload shows a retry toast and takes the just-picked photos
                        // back out of the grid.
                        picSelectAdapter.remove(photoList);
                    }
                }
            });
        } else {
            dismissWaitProgressDialog();
            StringBuilder images = new StringBuilder();
            for (Photo photo : picSelectAdapter.getData()) {
                if (photo instanceof SelectPhotoBean) {
                    images.append(((SelectPhotoBean) photo).getName()).append(",");

                }
            }
            // Strips the trailing comma, so "a,b," becomes "a,b". An empty grid gives an empty
            // string, which makes postSave reject missing main images.
            if (images.length() != 0) {
                images.replace(images.length() - 1, images.length(), "");
            }

            PublishSkillBean.SkillsImageBean skillsImageBean = commitData.getSkillsImage();
            if (skillsImageBean == null) {
                skillsImageBean = new PublishSkillBean.SkillsImageBean();
                commitData.setSkillsImage(skillsImageBean);
            }
            if (picSelectAdapter == imgsAdapter) {
                skillsImageBean.setImageMobile(images.toString());

            } else if (picSelectAdapter == zuopinAdapter) {
                skillsImageBean.setImageMobileOpus(images.toString());
            } else if (picSelectAdapter == zizhiAdapter) {
                skillsImageBean.setImageMobileQualificate(images.toString());
            }


        }
    }

    /**
     * Depth-first collection of every descendant of the view: each child is added before its own
     * children. The view passed in is not included, and a view that is not a ViewGroup gives an
     * empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }
}
