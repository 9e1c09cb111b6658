/*
 * Runs the form for publishing a new skill or course listing, or for editing a saved one, as
 * chosen by the "type" extra. initViews wires the three photo grids, the notice list, the
 * lesson-step list and the two pagers, and initDatas calls init. In edit mode, init loads the
 * saved record. A chain of requests then fetches the category list, then the detail list, and ends
 * in showOther, which fills the fields and calls buildPages to create the teach-mode and trial
 * fragments. commitData is shared by every step: picked photos are uploaded at once and their
 * server file names are written into it, and postSave validates the form, merges the fragment data
 * and field values into it and posts it as JSON.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kelin.photoselector.PhotoSelector;
import com.kelin.photoselector.model.Photo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.bean.GoodConfigBean;
import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.bean.SelectPhotoBean;
import com.selvinix.witowitproject.bean.UploadBean;
import com.selvinix.witowitproject.bean.XuzhiBean;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.adapter.PicSelectAdapter;
import com.selvinix.witowitproject.ui.adapter.TeachStempAdapter_v2;
import com.selvinix.witowitproject.ui.adapter.XuzhiAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.GoodsConfigPop;
import com.selvinix.witowitproject.ui.dialog.PublishSkillDetailPop;
import com.selvinix.witowitproject.ui.dialog.PublishSkillTypePop;
import com.selvinix.witowitproject.ui.fragment.SkillTeachModeFragment2;
import com.selvinix.witowitproject.ui.fragment.TrySkillFragment;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;
import com.selvinix.witowitproject.ui.view.pickerView.builder.OptionsPickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.builder.TimePickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.view.OptionsPickerView;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * 发布/编辑技能（新版）：extra type 1 新发布，2 编辑（extra id）
 */
public class PublishActivity2 extends BaseActivity implements PicSelectAdapter.onItemClickListener {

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
    @BindView(R.id.et_publish_type)
    TextView etPublishType;
    @BindView(R.id.tv_publish_type_detail_label)
    TextView tvPublishTypeDetailLabel;
    @BindView(R.id.et_publish_type_detail)
    TextView etPublishTypeDetail;
    @BindView(R.id.et_publish_class_year)
    TextView etPublishClassYear;
    @BindView(R.id.ll_choose_class_year)
    LinearLayout llChooseClassYear;
    @BindView(R.id.ll_publish_unfine)
    LinearLayout llPublishUnfine;
    @BindView(R.id.et_publish_teach_name)
    NoEmojiEditText etPublishTeachName;
    @BindView(R.id.tv_service_apply_intro_label)
    TextView tvServiceApplyIntroLabel;
    @BindView(R.id.et_publish_mine_intro)
    FilterEditText etPublishMineIntro;
    @BindView(R.id.et_publish_location)
    TextView etPublishLocation;
    @BindView(R.id.et_publish_city1)
    NoEmojiEditText etPublishCity1;
    @BindView(R.id.tv_label_skill_name)
    TextView tvLabelSkillName;
    @BindView(R.id.et_publish_skill_name)
    FilterEditText etPublishSkillName;
    @BindView(R.id.et_publish_teach_outline)
    FilterEditText etPublishTeachOutline;
    @BindView(R.id.et_publish_skill_for_people)
    NoEmojiEditText etPublishSkillForPeople;
    @BindView(R.id.tv_label_imgs)
    TextView tvLabelImgs;
    @BindView(R.id.rv_publish_imgs)
    RecyclerView rvPublishImgs;
    @BindView(R.id.tv_publish_imgs_countdown)
    TextView tvPublishImgsCountdown;
    @BindView(R.id.tv_label_zizhi)
    TextView tvLabelZizhi;
    @BindView(R.id.rv_publish_zizhi)
    RecyclerView rvPublishZizhi;
    @BindView(R.id.tv_publish_zizhi_countdown)
    TextView tvPublishZizhiCountdown;
    @BindView(R.id.rv_publish_zuopin)
    RecyclerView rvPublishZuopin;
    @BindView(R.id.tv_publish_zuopin_countdown)
    TextView tvPublishZuopinCountdown;
    @BindView(R.id.tv_label_teach_type)
    TextView tvLabelTeachType;
    @BindView(R.id.ir_teach_mode)
    MagicIndicator irTeachMode;
    @BindView(R.id.vp_teach_mode)
    MyViewPager vpTeachMode;
    @BindView(R.id.cb_publish_protocol)
    CheckBox cbPublishProtocol;
    @BindView(R.id.tv_publish_protocol)
    TextView tvPublishProtocol;
    @BindView(R.id.ll_publish_protocol)
    LinearLayout llPublishProtocol;
    @BindView(R.id.cb_publish_promise)
    CheckBox cbPublishPromise;
    @BindView(R.id.tv_publish_promise)
    TextView tvPublishPromise;
    @BindView(R.id.ll_publish_promise)
    LinearLayout llPublishPromise;
    @BindView(R.id.title_label)
    TextView titleLabel;
    @BindView(R.id.y_label)
    TextView yLabel;
    @BindView(R.id.n_label)
    TextView nLabel;
    @BindView(R.id.rv_xuzhi)
    RecyclerView rvXuzhi;
    @BindView(R.id.et_publish_skill_added)
    FilterEditText etPublishSkillAdded;
    @BindView(R.id.wenxintishi)
    TextView wenxintishi;
    @BindView(R.id.tv_publish_submit)
    TextView tvPublishSubmit;
    @BindView(R.id.tv_publish_submit_pause)
    TextView tvPublishSubmitPause;
    @BindView(R.id.tv_publish_submit_dele)
    TextView tvPublishSubmitDele;
    @BindView(R.id.sr_publish_skill)
    NestedScrollView srPublishSkill;
    @BindView(R.id.ll_service_apply)
    LoadingLayout llServiceApply;
    @BindView(R.id.cb_is_solo)
    CheckBox cbIsSolo;
    @BindView(R.id.et_solo_start)
    TextView etSoloStart;
    @BindView(R.id.et_solot_end)
    TextView etSolotEnd;
    @BindView(R.id.ll_solo_contain)
    LinearLayout llSoloContain;
    @BindView(R.id.et_solo_maxnum)
    EditText etSoloMaxnum;
    @BindView(R.id.ll_solo_maxnum)
    LinearLayout llSoloMaxnum;
    @BindView(R.id.tv_solo_length_label)
    TextView tvSoloLengthLabel;
    @BindView(R.id.et_solo_length)
    EditText etSoloLength;
    @BindView(R.id.tv_solo_price_label)
    TextView tvSoloPriceLabel;
    @BindView(R.id.et_solo_price)
    EditText etSoloPrice;
    @BindView(R.id.et_solo_address)
    EditText etSoloAddress;
    @BindView(R.id.ll_solo_address)
    LinearLayout llSoloAddress;
    @BindView(R.id.marker)
    ImageView marker;
    @BindView(R.id.marker1)
    ImageView marker1;
    @BindView(R.id.cb_is_try)
    CheckBox cbIsTry;
    @BindView(R.id.tv_try_intro)
    TextView tvTryIntro;
    @BindView(R.id.ir_try_skill)
    MagicIndicator irTrySkill;
    @BindView(R.id.vp_try_skill)
    MyViewPager vpTrySkill;
    @BindView(R.id.ll_try_contain)
    LinearLayout llTryContain;
    @BindView(R.id.tv_solo_intro)
    TextView tvSoloIntro;
    @BindView(R.id.top_notice)
    ConstraintLayout topNotice;
    @BindView(R.id.rv_teach_step)
    RecyclerView rvTeachStep;
    @BindView(R.id.et_lesson_num)
    EditText etLessonNum;
    @BindView(R.id.et_lesson_duration)
    EditText etLessonDuration;
    @BindView(R.id.et_teach_mode_area_solo)
    TextView etTeachModeArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.et_publish_teach_starpoint)
    FilterEditText etPublishTeachStarPoint;
    @BindView(R.id.iv_water_mark)
    ImageView ivWaterMark;

    /**
     * Category list from the server, indexed by skillTypeIndex. showEditData fills it in edit
     * mode, and the category field's click handler caches it for later clicks.
     */
    List<HomeCategoryBean> categoryBeans;
    /**
     * Detail list for the chosen category, indexed by skillTypeDetailIndex. init(2) sets it back
     * to null, so postSave rejects the form until a detail is picked again.
     */
    List<CategoryDetailBean> categoryDetailBeans;
    PublishSkillTypePop typePop;
    PublishSkillDetailPop detailPop;
    /**
     * -1 means no category is chosen yet. The detail field's click handler and postSave both check
     * for it before using it as an index.
     */
    Integer skillTypeIndex = -1;
    /**
     * -1 means no detail is chosen yet. The grade row, showOther and postSave only index
     * categoryDetailBeans when this is not -1.
     */
    Integer skillTypeDetailIndex = -1;
    /**
     * Selected grade config value, where 0 means none. postSave sends null for gradeNum when this
     * is 0, and showGradeName matches it against the config items.
     */
    Integer goodsConfigValue = 0;
    /**
     * Request body that is built up over the whole screen. Edit mode replaces it with the loaded
     * record, saveImageNames writes image names into it, and postSave fills the remaining fields
     * just before serializing it.
     */
    PublishSkillBean2 commitData;
    // 1 新发布，2 编辑
    int type;
    // 1 技能，2 课程
    int categoryType = 1;

    /**
     * The three photo grids share one click listener. saveImageNames tells them apart by reference
     * to decide which image-name field of commitData to set.
     */
    private PicSelectAdapter imgsAdapter;
    private PicSelectAdapter zizhiAdapter;
    private PicSelectAdapter zuopinAdapter;
    private XuzhiAdapter xuzhiAdapter;
    private TeachStempAdapter_v2 stepAdapter;
    /**
     * Holds the two SkillTeachModeFragment2 pages. When it is non-null, buildPages knows there is
     * an earlier set of fragments to remove first.
     */
    private ExplorePageAdapter teachModeAdapter;
    private ExplorePageAdapter trySkillAdapter;

    // 授业方式 1 线下 2 远程；试课 7 线下 8 远程
    private static final int[] TEACH_MODES = {1, 2};
    /**
     * Runs parallel to TEACH_MODES: page i of each pager uses mode TEACH_MODES[i] or TRY_MODES[i]
     * and shows the title MODE_TITLES[i].
     */
    private static final int[] TRY_MODES = {7, 8};
    /**
     * Both indicators take their tab count from this array's length, which matches the two entries
     * in each mode array.
     */
    private static final String[] MODE_TITLES = {"线下授业", "远程授业"};

    /**
     * Returns the current listing kind, 1 or 2 as described on the field. It is public so code
     * holding this activity can read it.
     */
    public int getCategoryType() {
        return categoryType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_2;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("发布新技能").setLeftIco(R.mipmap.ic_back).setBack(1)
                .setLeftIcoListening(view -> finish());
        // getExtras() must be non-null here. A missing "type" key falls back to 1, which is the
        // new-listing flow.
        type = getIntent().getExtras().getInt("type", 1);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("授业承诺：勾选并同意").append("--试授业，后收费；按时保质交付并 上报授业进度");
        // The span starts at 10, which is the length of the first appended part, so only the
        // second part gets the colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0093EE")), 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPublishPromise.setText(builder);

        rvPublishImgs.setLayoutManager(new GridLayoutManager(this, 4));
        imgsAdapter = new PicSelectAdapter(this, null, 4, tvPublishImgsCountdown);
        rvPublishImgs.setAdapter(imgsAdapter);
        // All three grids report to onItemClick. The call passes the adapter that was tapped,
        // which is how the handler knows which grid to change.
        imgsAdapter.setOnItemClickListener(this);
        rvPublishZizhi.setLayoutManager(new GridLayoutManager(this, 4));
        zizhiAdapter = new PicSelectAdapter(this, null, 4, tvPublishZizhiCountdown);
        rvPublishZizhi.setAdapter(zizhiAdapter);
        zizhiAdapter.setOnItemClickListener(this);
        rvPublishZuopin.setLayoutManager(new GridLayoutManager(this, 4));
        // The photo grid is created with 6 as its third constructor argument, where the other two
        // grids get 4. Each grid is also handed its own countdown TextView.
        zuopinAdapter = new PicSelectAdapter(this, null, 6, tvPublishZuopinCountdown);
        rvPublishZuopin.setAdapter(zuopinAdapter);
        zuopinAdapter.setOnItemClickListener(this);

        // Swiping is switched off on both pagers. Tapping a tab in bindIndicator is then the only
        // way to switch pages, and those taps are ignored in review mode.
        vpTeachMode.setScrollble(false);
        vpTrySkill.setScrollble(false);

        rvXuzhi.setLayoutManager(new LinearLayoutManager(mContext));
        xuzhiAdapter = new XuzhiAdapter(R.layout.item_xuzhi);
        rvXuzhi.setAdapter(xuzhiAdapter);

        rvTeachStep.setLayoutManager(new LinearLayoutManager(mContext));
        stepAdapter = new TeachStempAdapter_v2(R.layout.item_teach_stemp_text);
        rvTeachStep.setAdapter(stepAdapter);

        // Both optional sections start hidden. The checkbox listeners in initListeners show them,
        // including when showEditData restores the checked state.
        llSoloContain.setVisibility(View.GONE);
        llTryContain.setVisibility(View.GONE);
    }

    @Override
    protected void initDatas() {
        // 1 means the page was just opened. For a new listing this sets up commitData and editable
        // pages straight away.
        init(1);
    }

    /**
     * 1：打开页面；2：重新选择了类别
     */
    void init(int from) {
        // Labels depend on categoryType, so they are refreshed first on every call, including
        // after a category change.
        showCategoryLabels();
        // Edit mode on first open loads the record asynchronously and returns. commitData and the
        // pages are then built by showEditData, so the rest of init must not run yet.
        if (from == 1 && type == 2) {
            tvPublishSubmit.setText("修改后立即发布");
            tvPublishSubmitDele.setVisibility(View.VISIBLE);
            getEditData(getIntent().getExtras().getInt("id"));
            return;
        }
        if (from == 1) {
            tvPublishSubmitDele.setVisibility(View.GONE);
            // A new listing fetches the notice items from the server. Edit mode instead uses the
            // record's noticeList when it has one.
            getXuzhi();
        } else {
            // After a category change, the old detail list, grade value and their labels are
            // cleared, so a selection from the previous category cannot be submitted.
            categoryDetailBeans = null;
            goodsConfigValue = 0;
            etPublishTypeDetail.setText(categoryType == 1 ? "选择技能" : "选择课程");
            etPublishClassYear.setText("");
        }
        // commitData is created only once and kept across category changes. That way image names
        // already uploaded are kept when the user picks another category.
        if (commitData == null) {
            commitData = new PublishSkillBean2();
        }
        llChooseClassYear.setVisibility(categoryType == 2 ? View.VISIBLE : View.GONE);
        // Rebuilds both pagers in editable mode. On a category change this also tears down the
        // fragments created by the previous call.
        buildPages(false);
    }

    private void showCategoryLabels() {
        // Kind 1 shows the row that opens CategoryTypeApplyActivity and hides wenxintishi. Any
        // other kind hides that row, shows wenxintishi and swaps in the course wording and the
        // teacher-certificate label.
        if (categoryType == 1) {
            llPublishUnfine.setVisibility(View.VISIBLE);
            tvPublishTypeDetailLabel.setText("选择技能");
            tvLabelSkillName.setText("技能名称");
            tvLabelTeachType.setText("授业方式");
            tvLabelZizhi.setText("资质证书（像素336*336px，每张不超过1MB）");
            tvLabelImgs.setText("移动端技能展示图片(1-4张，像素750*750px，小于1MB ,图片清晰，主题突出，符合社会公德)");
            etPublishSkillName.setHint("请输入技能名称（不超过20个汉字）");
            wenxintishi.setVisibility(View.GONE);
        } else {
            llPublishUnfine.setVisibility(View.GONE);
            tvPublishTypeDetailLabel.setText("选择课程");
            tvLabelSkillName.setText("课程名称");
            tvLabelTeachType.setText("授业方式");
            tvLabelZizhi.setText("教师资格证（像素336*336px，每张不超过1MB）");
            tvLabelImgs.setText("教学展示图片（1-4张，像素750*750px，小于1MB，图片清晰，主图突出，符合社会公德）");
            etPublishSkillName.setHint("请输入课程名称（不超过20个汉字）");
            wenxintishi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 授业方式页（SkillTeachModeFragment2）与试课页（TrySkillFragment）
     */
    private void buildPages(boolean isVerify) {
        if (teachModeAdapter != null) {
            // 换类别后重建页面：先让 ViewPager 放下旧页，再移除旧 Fragment
            vpTeachMode.setAdapter(null);
            vpTrySkill.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : teachModeAdapter.getData()) {
                transaction.remove(fragment);
            }
            for (Fragment fragment : trySkillAdapter.getData()) {
                transaction.remove(fragment);
            }
            // commitNow runs the removal synchronously, so the old fragments are gone from the
            // manager before the new adapters add their own.
            transaction.commitNow();
        }
        // Saved contents are split by teachMode, with no entry shared between pages. For example,
        // entries with modes [1, 2, 1] give page 0 two entries and page 1 one entry; entries whose
        // mode is null or neither 1 nor 2 go to no page.
        List<PublishSkillBean2.SkillsContentNew> contents = commitData.getSkillsContents() == null
                ? new ArrayList<>() : commitData.getSkillsContents();
        List<Fragment> modeFragments = new ArrayList<>();
        for (int mode : TEACH_MODES) {
            List<PublishSkillBean2.SkillsContentNew> modeContents = new ArrayList<>();
            for (PublishSkillBean2.SkillsContentNew content : contents) {
                if (content.getTeachMode() != null && content.getTeachMode() == mode) {
                    modeContents.add(content);
                }
            }
            modeFragments.add(SkillTeachModeFragment2.newInstance(mode, vpTeachMode, modeContents, isVerify));
        }
        teachModeAdapter = new ExplorePageAdapter(getSupportFragmentManager(), modeFragments);
        // The limit equals the page count (2), so neither page is destroyed when switching tabs
        // and both keep their input for postSave to read.
        vpTeachMode.setOffscreenPageLimit(modeFragments.size());
        vpTeachMode.setAdapter(teachModeAdapter);
        bindIndicator(irTeachMode, vpTeachMode, isVerify);

        List<Fragment> tryFragments = new ArrayList<>();
        for (int mode : TRY_MODES) {
            // For each trial mode, the last matching entry in tryStudyList wins, because later
            // matches overwrite earlier ones. If none matches, a blank entry carrying that mode is
            // used, so each trial page gets a non-null content.
            PublishSkillBean2.SkillsContentNew tryContent = null;
            if (commitData.getTryStudyList() != null) {
                for (PublishSkillBean2.SkillsContentNew content : commitData.getTryStudyList()) {
                    if (content.getTeachMode() != null && content.getTeachMode() == mode) {
                        tryContent = content;
                    }
                }
            }
            if (tryContent == null) {
                tryContent = new PublishSkillBean2.SkillsContentNew();
                tryContent.setTeachMode(mode);
            }
            tryFragments.add(TrySkillFragment.newInstance(mode, vpTrySkill, tryContent, isVerify));
        }
        trySkillAdapter = new ExplorePageAdapter(getSupportFragmentManager(), tryFragments);
        vpTrySkill.setOffscreenPageLimit(tryFragments.size());
        vpTrySkill.setAdapter(trySkillAdapter);
        bindIndicator(irTrySkill, vpTrySkill, isVerify);
    }

    /**
     * Builds a two-tab navigator for one pager. isVerify is captured by each tab's click handler,
     * so tabs cannot switch pages while the listing is under review.
     */
    private void bindIndicator(MagicIndicator indicator, MyViewPager viewPager, boolean isVerify) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return MODE_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(getColor(R.color.accent_red_color));
                titleView.setText(MODE_TITLES[index]);
                titleView.setTextSize(13);
                titleView.setOnClickListener(v -> {
                    if (!isVerify) {
                        viewPager.setCurrentItem(index);
                        // After a tap-driven page change, resetHeight is called with the new
                        // index. The trial checkbox listener does the same when it reveals its
                        // pager.
                        viewPager.resetHeight(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(getColor(R.color.accent_red_color));
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineHeight(DisplayUtils.dp2px(context, 2));
                lineIndicator.setLineWidth(DisplayUtils.dp2px(context, 17));
                return lineIndicator;
            }
        });
        // Adjust mode makes the library spread the tabs evenly across the indicator's width
        // instead of sizing them to their text.
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        // Links indicator and pager, so page changes move the selected tab and the underline.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initListeners() {
        // The first click fetches the categories through the callback class, which is given the
        // clicked view. Later clicks reuse the cached list and open the popup with the current
        // index selected, 19dp below the field.
        etPublishType.setOnClickListener(view -> {
            if (categoryBeans == null || categoryBeans.size() == 0) {
                OkGo.<String>get("https://service.example/hrjy-api/index/getCategoryList")
                        .execute(new PublishActivity2SkillTypesCallback(this, view));
            } else {
                typePop = new PublishActivity2SkillTypePop(this, this, categoryBeans, skillTypeIndex);
                typePop.showAsDropDown(view, 0, DisplayUtils.dp2px(mContext, 19.0f));
            }
        });
        etPublishTypeDetail.setOnClickListener(view -> {
            // The detail list is fetched again on every click for the selected category's id. It
            // needs a category to be chosen and the category list to be loaded.
            if (skillTypeIndex != -1 && categoryBeans != null && categoryBeans.size() != 0) {
                OkGo.<String>get("https://service.example/hrjy-api/index/getGoodsTypeListByCategory")
                        .params("id", categoryBeans.get(skillTypeIndex).getId())
                        .execute(new PublishActivity2SkillDetailsCallback(this));
            } else {
                ToastHelper.getInstance().displayToastShort("请先选择类别");
            }
        });
        llChooseClassYear.setOnClickListener(view -> {
            // The grade picker needs a chosen detail, because the detail's id is what
            // getGoodsConfig requests configs for.
            if (categoryDetailBeans == null || skillTypeDetailIndex == -1) {
                ToastHelper.getInstance().displayToastShort("请先选择课程");
                return;
            }
            getGoodsConfig(categoryDetailBeans.get(skillTypeDetailIndex).getId());
        });
        llPublishUnfine.setOnClickListener(view -> toActivity(CategoryTypeApplyActivity.class));
        tvPublishProtocol.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://service.example/refundAgree.html");
            toActivity(WebActivity.class, bundle);
        });
        // Only the visibility changes here. postSave reads the checked state itself to decide
        // whether to send the solo data.
        cbIsSolo.setOnCheckedChangeListener((buttonView, isChecked) -> llSoloContain.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        cbIsTry.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llTryContain.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            if (isChecked) {
                // When the trial section is shown, the current trial page's height is reset, as is
                // done on a tab switch.
                vpTrySkill.resetHeight(vpTrySkill.getCurrentItem());
            }
        });
        etSoloStart.setOnClickListener(view -> pickDate(etSoloStart));
        etSolotEnd.setOnClickListener(view -> pickDate(etSolotEnd));
        etTeachModeArea.setOnClickListener(view -> {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new PublishActivity2AreaSelectListener(this))
                    .setTitleText("").setTitleBgColor(getColor(R.color.white))
                    .setDividerColor(0xfff0f0f0).setTextColorCenter(0xff333333)
                    .setContentTextSize(14).setLineSpacingMultiplier(2.5f).setSubCalSize(16)
                    .setSubmitColor(0xff666666).setCancelColor(0xff666666).build();
            // The picker is fed with the three area lists held statically on App.
            // PublishActivity2AreaSelectListener handles the chosen value.
            pvOptions.setPicker(App.options1Items, App.options2Items, App.options3Items);
            pvOptions.show();
        });
        etLessonNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0 lessons. For example, typing 3 gives three step rows, and
                // changing it to 1 drops the last two rows.
                int num = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
                resizeSteps(num);
            }
        });
        // Retry fetches the edit record again with the same "id" extra. Only getEditData puts the
        // layout into its error state.
        llServiceApply.setRetryListener(() -> getEditData(getIntent().getExtras().getInt("id")));
        // 1 submits the listing for review. The pause button passes 0, which saves a draft with
        // looser checks.
        tvPublishSubmit.setOnClickListener(view -> postSave(1));
        tvPublishSubmitPause.setOnClickListener(view -> postSave(0));
        // Asks for confirmation, then deletes by commitData's id. The delete button is shown only
        // in edit mode, where that id comes from the loaded record.
        tvPublishSubmitDele.setOnClickListener(view -> new AlertMsgDialog.Builder(mContext).setContent("确认要删除该技能吗？")
                .setOnYesClickListener(v -> postDelete(commitData.getId()), "确认").create().show());
    }

    private void pickDate(TextView target) {
        // The picked date is formatted by DateUtils.getFormatTime2 into the target field. postSave
        // later copies that text into the solo start or end time unchanged.
        new TimePickerBuilder(this, (date, v) -> target.setText(DateUtils.getFormatTime2(date)))
                .setTitleSize(16).build().show();
    }

    /**
     * 每节课一行授业步骤
     */
    private void resizeSteps(int num) {
        // Works on the adapter's own list in place. Rows past num are removed from the end, and
        // missing rows are appended with an empty "name", so text in the surviving rows is kept.
        List<JsonObject> steps = stepAdapter.getData();
        while (steps.size() > num) {
            steps.remove(steps.size() - 1);
        }
        while (steps.size() < num) {
            JsonObject step = new JsonObject();
            step.addProperty("name", "");
            steps.add(step);
        }
        stepAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the notice items. The adapter's list is replaced only when the code is "200"; any
     * other code leaves the list as it was.
     */
    private void getXuzhi() {
        OkGo.<String>get("https://service.example/hrjy-api/skillsNew/notice").execute(new MyCallBack() {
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
     * The loading state stays until showEditData hides it or onError switches to the error view
     * with its retry listener.
     */
    private void getEditData(int id) {
        llServiceApply.showLoading();
        OkGo.<String>get("https://service.example/hrjy-api/skillsNew/" + id).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // The body is first parsed with Object data as a check. Null or Boolean data means
                // there is no usable record and is handled as an error; only then is it parsed
                // again as PublishSkillBean2.
                if (baseBean.getData() == null || baseBean.getData() instanceof Boolean) {
                    onError(response);
                    return;
                }
                type = new TypeToken<BaseBean<PublishSkillBean2>>() {
                }.getType();
                BaseBean<PublishSkillBean2> skillBean = new Gson().fromJson(response.body(), type);
                // The loaded record replaces commitData as a whole, including the id used by
                // delete and the image-name strings used by postSave.
                commitData = skillBean.getData();
                showEditData();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                llServiceApply.showError(null);
            }
        });
    }

    /**
     * isActive 3 is shown as rejected, with the server message and a button that opens
     * HelpServiceActivity. 1 shows under review and 2 shows approved; any other value shows
     * nothing.
     */
    private void showEditData() {
        Integer isActive = commitData.getIsActive();
        if (isActive != null && isActive == 3) {
            new AlertMsgDialog.Builder(mContext).setTitle("审核未通过").setContent(commitData.getMsg())
                    .setOnYesClickListener(view -> toActivity(HelpServiceActivity.class), "联系客服").create().show();
        } else if (isActive != null && isActive == 1) {
            ToastHelper.getInstance().displayToastLong("审核中", false);
        } else if (isActive != null && isActive == 2) {
            ToastHelper.getInstance().displayToastLong("审核通过", true);
        }
        // Edit mode always fetches the category list again to turn the saved categoryId into an
        // index and label. It then fetches the detail list and finally calls showOther, which
        // depends on the indices and categoryType set along the way.
        OkGo.<String>get("https://service.example/hrjy-api/index/getCategoryList").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<List<HomeCategoryBean>>>() {
                }.getType();
                BaseBean<List<HomeCategoryBean>> baseBean = new Gson().fromJson(response.body(), type);
                if (!baseBean.getCode().equals("200")) {
                    onError(response);
                    return;
                }
                categoryBeans = baseBean.getData();
                for (int i = 0; i < categoryBeans.size(); i++) {
                    if (commitData.getCategoryId() != null && categoryBeans.get(i).getId() == commitData.getCategoryId()) {
                        skillTypeIndex = i;
                        etPublishType.setText(categoryBeans.get(i).getName());
                        // A server category type of 1 maps to local kind 2 (course), and any other
                        // type, including null, maps to kind 1. For example, a category with type
                        // 1 makes the form show the grade row and course labels.
                        categoryType = categoryBeans.get(i).getType() != null && categoryBeans.get(i).getType() == 1 ? 2 : 1;
                        break;
                    }
                }
                // With no saved categoryId, the detail fetch is skipped and the fields are filled
                // while both indices stay -1.
                if (commitData.getCategoryId() == null) {
                    showOther();
                    return;
                }
                OkGo.<String>get("https://service.example/hrjy-api/index/getGoodsTypeListByCategory")
                        .params("id", commitData.getCategoryId())
                        .execute(new MyCallBack() {
                            @Override
                            public void onMySuccess(Response<String> response) {
                                Type detailType = new TypeToken<BaseBean<List<CategoryDetailBean>>>() {
                                }.getType();
                                BaseBean<List<CategoryDetailBean>> detailBean = new Gson().fromJson(response.body(), detailType);
                                if (detailBean.getCode().equals("200")) {
                                    categoryDetailBeans = detailBean.getData();
                                    for (int i = 0; i < categoryDetailBeans.size(); i++) {
                                        // Searches for the saved typeId and stops at the first
                                        // match. If the code is not "200" or nothing matches,
                                        // skillTypeDetailIndex stays -1.
                                        if (commitData.getTypeId() != null && categoryDetailBeans.get(i).getId() == commitData.getTypeId()) {
                                            skillTypeDetailIndex = i;
                                            etPublishTypeDetail.setText(categoryDetailBeans.get(i).getName());
                                            break;
                                        }
                                    }
                                }
                                // Runs whatever the detail lookup found, so the form is always
                                // filled once this response arrives.
                                showOther();
                            }
                        });
            }
        });
    }

    private void showOther() {
        // Labels are refreshed again because showEditData may have changed categoryType since init
        // ran.
        showCategoryLabels();
        if (commitData.getNoticeList() != null) {
            xuzhiAdapter.setNewInstance(commitData.getNoticeList());
        } else {
            getXuzhi();
        }
        // The grade row is shown and resolved to text only for a course that has a saved grade and
        // a matched detail, because showGradeName needs that detail's id.
        if (categoryType == 2 && commitData.getGradeNum() != null && skillTypeDetailIndex != -1) {
            goodsConfigValue = commitData.getGradeNum();
            llChooseClassYear.setVisibility(View.VISIBLE);
            showGradeName(categoryDetailBeans.get(skillTypeDetailIndex).getId());
        } else {
            llChooseClassYear.setVisibility(View.GONE);
        }
        etPublishSkillName.setText(commitData.getSkillsName());
        etPublishTeachOutline.setText(commitData.getTeachingProgramme());
        etPublishSkillForPeople.setText(commitData.getFitPerson());
        etPublishSkillAdded.setText(commitData.getAdded() == null ? "" : commitData.getAdded());
        etPublishTeachStarPoint.setText(commitData.getStarPoint() == null ? "" : commitData.getStarPoint());
        // Each grid is rebuilt from a URL list and a comma-separated name string, combined by
        // toPhotos into SelectPhotoBean entries that count as already uploaded.
        imgsAdapter.setNewData(toPhotos(commitData.getAppSkillImgUrl(), commitData.getAppSkillImg()));
        zizhiAdapter.setNewData(toPhotos(commitData.getAppQualificationImgUrl(), commitData.getAppQualificationImg()));
        zuopinAdapter.setNewData(toPhotos(commitData.getAppOpusImgUrl(), commitData.getAppOpusImg()));

        // Setting this text fires the lesson-count TextWatcher, and resizeSteps adds blank rows.
        // The saved teachStepList just below then replaces those rows with the stored names, so
        // this order matters.
        etLessonNum.setText(commitData.getTotalPeriod() == null ? "" : String.valueOf(commitData.getTotalPeriod()));
        etLessonDuration.setText(commitData.getDuration() == null ? "" : String.valueOf(commitData.getDuration()));
        if (commitData.getTeachStepList() != null) {
            List<JsonObject> steps = new ArrayList<>();
            for (String name : commitData.getTeachStepList()) {
                JsonObject step = new JsonObject();
                step.addProperty("name", name);
                steps.add(step);
            }
            stepAdapter.setNewInstance(steps);
        }

        // setChecked fires the checkbox listeners, which show the trial and solo sections when the
        // saved status is 1.
        cbIsTry.setChecked(commitData.getTryStudyStatus() != null && commitData.getTryStudyStatus() == 1);
        cbIsSolo.setChecked(commitData.getPracticePartnerStatus() != null && commitData.getPracticePartnerStatus() == 1);
        PublishSkillBean2.SkillsContentNew solo = commitData.getPracticePartner();
        if (solo != null) {
            etSoloStart.setText(solo.getStartTime());
            etSolotEnd.setText(solo.getEndTime());
            etSoloMaxnum.setText(solo.getMaxLearningNum() == null ? "" : String.valueOf(solo.getMaxLearningNum()));
            etSoloLength.setText(solo.getDuration() == null ? "" : String.valueOf(solo.getDuration()));
            // Price is stored as whole cents. For example, 1250 is shown as "12.50", while null or
            // 0 leaves the field empty; postSave converts back by multiplying by 100 and rounding.
            etSoloPrice.setText(solo.getPrice() == null || solo.getPrice() == 0 ? "" : new DecimalFormat("#0.00").format(solo.getPrice() / 100f));
            etSoloAddress.setText(solo.getTeachAddr());
            etTeachModeArea.setText(solo.getTeachAddrPre());
        }

        // isActive 1 means the listing is under review. The pages are then built read-only, and
        // every view inside the scroll view is disabled.
        boolean isVerify = commitData.getIsActive() != null && commitData.getIsActive() == 1;
        buildPages(isVerify);
        if (isVerify) {
            for (View child : getAllChildViews(srPublishSkill)) {
                child.setEnabled(false);
            }
        }
        llServiceApply.hide();
    }

    /**
     * Pairs URLs with names by position and stops at the shorter of the two. For example, URLs [a,
     * b, c] with names "x,y" give two photos; a null list or an empty name string gives none.
     */
    private List<Photo> toPhotos(List<String> urls, String names) {
        List<Photo> photos = new ArrayList<>();
        if (urls == null || TextUtils.isEmpty(names)) {
            return photos;
        }
        String[] split = names.split(",");
        for (int i = 0; i < urls.size() && i < split.length; i++) {
            SelectPhotoBean photo = new SelectPhotoBean();
            photo.setPath(urls.get(i));
            photo.setName(split[i]);
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Searches each config group for the item whose value equals goodsConfigValue and shows the
     * group name followed by the item name. There is no break, so the last match wins.
     */
    private void showGradeName(int id) {
        OkGo.<String>get("https://service.example/hrjy-api/index/getGoodsTypeConfigById").params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<GoodConfigBean>>>() {
                        }.getType();
                        BaseBean<List<GoodConfigBean>> baseBean = new Gson().fromJson(response.body(), type);
                        for (GoodConfigBean config : baseBean.getData()) {
                            for (GoodConfigBean.ItemConfig item : config.getConfig()) {
                                if (goodsConfigValue.equals(item.getValue())) {
                                    etPublishClassYear.setText(config.getName() + item.getName());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Configs are fetched on every tap. The popup receives the current value, and a pick stores
     * the item's value and label and then closes the popup.
     */
    private void getGoodsConfig(int id) {
        OkGo.<String>get("https://service.example/hrjy-api/index/getGoodsTypeConfigById").params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<GoodConfigBean>>>() {
                        }.getType();
                        BaseBean<List<GoodConfigBean>> baseBean = new Gson().fromJson(response.body(), type);
                        new GoodsConfigPop(PublishActivity2.this, baseBean.getData(), goodsConfigValue) {
                            @Override
                            public void onItemSelect(GoodConfigBean.ItemConfig item, Integer parent, String config) {
                                etPublishClassYear.setText(config);
                                goodsConfigValue = item.getValue();
                                dismiss();
                            }
                        }.showAsDropDown(llChooseClassYear);
                    }
                });
    }

    @Override
    public void onItemClick(int action, int position, ImageView imageView, PicSelectAdapter picSelectAdapter) {
        // In edit mode, while the record is under review (isActive 1), taps on any grid are
        // ignored.
        if (type == 2 && commitData != null && commitData.getIsActive() != null && commitData.getIsActive() == 1) {
            return;
        }
        // action 2：添加图片；其余：删除
        if (action == 2) {
            // The selector is keyed by the adapter's hashCode, so each grid keeps its own
            // selection. A non-empty result is handed to the adapter and then to postFiles, which
            // uploads the entries that are not SelectPhotoBean.
            PhotoSelector.INSTANCE.openPhotoSelector(mContext, picSelectAdapter.maxSize, picSelectAdapter.hashCode(), photoList -> {
                if (!photoList.isEmpty()) {
                    picSelectAdapter.setNewData(photoList);
                    postFiles(picSelectAdapter, photoList);
                }
                return null;
            });
        } else {
            List<Photo> photos = picSelectAdapter.getData();
            // SelectPhotoBean entries are already uploaded and are held only by the adapter, while
            // other entries are also tracked by the selector. Counting uploaded entries before the
            // position turns the adapter index into the selector's index. For example, with data
            // [uploaded, uploaded, local, local], deleting position 3 removes selector index 1.
            int uploaded = 0;
            for (int i = 0; i < position; i++) {
                if (photos.get(i) instanceof SelectPhotoBean) {
                    uploaded++;
                }
            }
            if (!(photos.get(position) instanceof SelectPhotoBean)) {
                PhotoSelector.INSTANCE.removeSelected(picSelectAdapter.hashCode(), position - uploaded);
            }
            photos.remove(position);
            picSelectAdapter.notifyDataSetChanged();
            // The name string is rebuilt after the removal, so commitData no longer lists the
            // deleted image.
            saveImageNames(picSelectAdapter);
        }
    }

    /**
     * Only entries that are not SelectPhotoBean are local files that need uploading. When there
     * are none, the image names are simply refreshed.
     */
    private void postFiles(PicSelectAdapter picSelectAdapter, List<? extends Photo> photoList) {
        List<File> files = new ArrayList<>();
        List<Photo> waitForPost = new ArrayList<>();
        for (Photo photo : photoList) {
            if (!(photo instanceof SelectPhotoBean)) {
                files.add(new File(photo.getUri()));
                waitForPost.add(photo);
            }
        }
        if (files.size() == 0) {
            saveImageNames(picSelectAdapter);
            return;
        }
        showWaitProgressDialog();
        OkGo.<String>post("https://service.example/hrjy-api/file/uploadFiles")
                .isMultipart(true)
                .addFileParams("files", files)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissWaitProgressDialog();
                        // If the upload fails, the photos waiting to upload are taken out of the
                        // grid, so no local entry is left that has no server name.
                        picSelectAdapter.remove(waitForPost);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<UploadBean>>>() {
                        }.getType();
                        BaseBean<List<UploadBean>> baseBean = new Gson().fromJson(response.body(), type);
                        dismissWaitProgressDialog();
                        // A non-"200" code is handled like a failure: the photos waiting to upload
                        // are removed from the grid after a toast.
                        if (!baseBean.getCode().equals("200")) {
                            ToastHelper.getInstance().displayToastShort("上传失败，请重试");
                            picSelectAdapter.remove(waitForPost);
                            return;
                        }
                        // Each upload result becomes a SelectPhotoBean, with the review URL as its
                        // path and the server file name as its name, which marks it as uploaded.
                        List<SelectPhotoBean> uploadedPhotos = new ArrayList<>();
                        for (UploadBean uploadBean : baseBean.getData()) {
                            SelectPhotoBean photo = new SelectPhotoBean();
                            photo.setPath(uploadBean.getReviewUrl());
                            photo.setName(uploadBean.getFileName());
                            uploadedPhotos.add(photo);
                        }
                        // The uploaded local picks are removed from the selector by URI and taken
                        // out of the adapter list. The server-backed entries are then handed to
                        // the adapter, and the names are saved.
                        for (Photo photo : waitForPost) {
                            PhotoSelector.INSTANCE.removeSelected(picSelectAdapter.hashCode(), photo.getUri());
                        }
                        picSelectAdapter.getData().removeAll(waitForPost);
                        picSelectAdapter.setNewData(uploadedPhotos);
                        saveImageNames(picSelectAdapter);
                    }
                });
    }

    /**
     * 已上传图片的文件名（逗号分隔）写入提交数据
     */
    private void saveImageNames(PicSelectAdapter picSelectAdapter) {
        // Only uploaded entries contribute a name. For example, "a.jpg" and "b.jpg" give
        // "a.jpg,b.jpg", and a grid with none gives an empty string, which postSave treats as
        // having no showcase images.
        StringBuilder names = new StringBuilder();
        for (Photo photo : picSelectAdapter.getData()) {
            if (photo instanceof SelectPhotoBean) {
                if (names.length() != 0) {
                    names.append(",");
                }
                names.append(((SelectPhotoBean) photo).getName());
            }
        }
        if (picSelectAdapter == imgsAdapter) {
            commitData.setAppSkillImg(names.toString());
        } else if (picSelectAdapter == zizhiAdapter) {
            commitData.setAppQualificationImg(names.toString());
        } else if (picSelectAdapter == zuopinAdapter) {
            commitData.setAppOpusImg(names.toString());
        }
    }

    /**
     * isActive 1：提交审核；0：存草稿
     */
    private void postSave(int isActive) {
        // Checks run in a fixed order. The first one that fails shows a toast and returns, and
        // nothing is sent.
        if (skillTypeIndex == -1) {
            ToastHelper.getInstance().displayToastShort("请先选择类别");
            return;
        }
        if (skillTypeDetailIndex == -1 || categoryDetailBeans == null) {
            ToastHelper.getInstance().displayToastShort(categoryType == 1 ? "请先选择技能" : "请先选择课程");
            return;
        }
        String name = etPublishSkillName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().displayToastShort("请填写技能名称");
            return;
        }
        // length() counts UTF-16 chars after trimming, so 21 characters fail this check. The same
        // limit applies to the supplement field below.
        if (name.length() > 20) {
            ToastHelper.getInstance().displayToastShort("名称不能大于20个字");
            return;
        }
        // The outline needs at least 20 trimmed chars, whether the listing is saved as a draft or
        // submitted.
        if (etPublishTeachOutline.getText().toString().trim().length() < 20) {
            ToastHelper.getInstance().displayToastShort("教学大纲不得少于20字");
            return;
        }
        if (etPublishSkillAdded.getText().toString().trim().length() > 20) {
            ToastHelper.getInstance().displayToastShort("补充说明不能大于20个字");
            return;
        }
        // Showcase images are checked through the name string, so photos that are still uploading
        // or have failed do not count.
        if (TextUtils.isEmpty(commitData.getAppSkillImg())) {
            ToastHelper.getInstance().displayToastShort((categoryType == 1 ? "技能" : "教学") + "展示图片不能为空");
            return;
        }
        if (categoryType == 2 && TextUtils.isEmpty(commitData.getAppQualificationImg())) {
            ToastHelper.getInstance().displayToastShort("请上传教师资格证");
            return;
        }
        // A grade is required only for courses, and only while the grade row is visible.
        if (categoryType == 2 && goodsConfigValue == 0 && llChooseClassYear.getVisibility() == View.VISIBLE) {
            ToastHelper.getInstance().displayToastShort("请选择年级");
            return;
        }
        List<PublishSkillBean2.SkillsContentNew> contents = new ArrayList<>();
        // Gathers priced entries from both teach-mode fragments into one list. Null returns are
        // skipped.
        for (Fragment fragment : teachModeAdapter.getData()) {
            List<PublishSkillBean2.SkillsContentNew> modeContents = ((SkillTeachModeFragment2) fragment).getRebackData();
            if (modeContents != null) {
                contents.addAll(modeContents);
            }
        }
        // At least one priced entry is needed to submit for review. Drafts may have none.
        if (isActive == 1 && contents.size() == 0) {
            ToastHelper.getInstance().displayToastShort("请填写价格");
            return;
        }
        if (isActive == 1 && !(cbPublishProtocol.isChecked() && cbPublishPromise.isChecked())) {
            ToastHelper.getInstance().displayToastShort("请先阅读并同意协议和授业承诺");
            return;
        }

        // Trial entries are sent only while the trial checkbox is checked. Otherwise an empty list
        // is sent with status 0.
        List<PublishSkillBean2.SkillsContentNew> tryList = new ArrayList<>();
        if (cbIsTry.isChecked()) {
            for (Fragment fragment : trySkillAdapter.getData()) {
                PublishSkillBean2.SkillsContentNew content = ((TrySkillFragment) fragment).getContent();
                if (content != null) {
                    tryList.add(content);
                }
            }
        }
        // The existing practicePartner object is reused, so any of its fields that this form does
        // not edit are kept. When the box is unchecked, the old object stays in commitData and
        // only the status is set to 0.
        if (cbIsSolo.isChecked()) {
            PublishSkillBean2.SkillsContentNew solo = commitData.getPracticePartner() == null
                    ? new PublishSkillBean2.SkillsContentNew() : commitData.getPracticePartner();
            solo.setStartTime(etSoloStart.getText().toString());
            solo.setEndTime(etSolotEnd.getText().toString());
            solo.setMaxLearningNum(toInt(etSoloMaxnum));
            solo.setDuration(toInt(etSoloLength));
            String price = etSoloPrice.getText().toString().trim();
            try {
                // Converts the entered amount to cents: "12.5" becomes 1250. Empty text or text
                // that cannot be parsed gives null.
                solo.setPrice(price.isEmpty() ? null : (int) Math.round(Double.parseDouble(price) * 100));
            } catch (NumberFormatException e) {
                solo.setPrice(null);
            }
            solo.setTeachAddr(etSoloAddress.getText().toString().trim());
            solo.setTeachAddrPre(etTeachModeArea.getText().toString());
            commitData.setPracticePartner(solo);
        }
        // Notice answers are sent as an object keyed by item id. Items whose status is null are
        // left out.
        JsonObject notices = new JsonObject();
        for (XuzhiBean xuzhi : xuzhiAdapter.getData()) {
            if (xuzhi.getStatus() != null) {
                notices.addProperty(xuzhi.getId(), xuzhi.getStatus());
            }
        }
        // Step names are sent in row order. Each row has a "name" property, because both
        // resizeSteps and showOther create rows with one.
        List<String> steps = new ArrayList<>();
        for (JsonObject step : stepAdapter.getData()) {
            steps.add(step.get("name").getAsString());
        }

        // The selected indices are turned into server ids only here, at save time.
        commitData.setCategoryId(categoryBeans.get(skillTypeIndex).getId());
        commitData.setTypeId(categoryDetailBeans.get(skillTypeDetailIndex).getId());
        // gradeNum is null for skill listings and for courses where no grade is chosen.
        commitData.setGradeNum(categoryType == 2 && goodsConfigValue != 0 ? goodsConfigValue : null);
        commitData.setSkillsName(name);
        commitData.setTeachingProgramme(etPublishTeachOutline.getText().toString().trim());
        commitData.setFitPerson(etPublishSkillForPeople.getText().toString().trim());
        commitData.setAdded(etPublishSkillAdded.getText().toString().trim());
        commitData.setStarPoint(etPublishTeachStarPoint.getText().toString().trim());
        commitData.setSkillsContents(contents);
        commitData.setTeachStepList(steps);
        commitData.setTotalPeriod(toInt(etLessonNum));
        commitData.setDuration(toInt(etLessonDuration));
        commitData.setTryStudyStatus(cbIsTry.isChecked() ? 1 : 0);
        commitData.setTryStudyList(tryList);
        commitData.setPracticePartnerStatus(cbIsSolo.isChecked() ? 1 : 0);
        commitData.setNoticeJson(notices);
        commitData.setIsActive(isActive);

        // Both submit buttons are disabled and the loading state is shown until a callback
        // re-enables them, which blocks a second submission while one is pending.
        tvPublishSubmit.setEnabled(false);
        tvPublishSubmitPause.setEnabled(false);
        llServiceApply.showLoading();
        OkGo.<String>post("https://service.example/hrjy-api/skillsNew/publishSkills")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(commitData)))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        // The save counts as successful only when the code is "200" and the data
                        // is not Boolean false. Anything else goes through onError, which restores
                        // the buttons.
                        if (!baseBean.getCode().equals("200") || Boolean.FALSE.equals(baseBean.getData())) {
                            onError(response);
                            return;
                        }
                        llServiceApply.hide();
                        tvPublishSubmit.setEnabled(true);
                        tvPublishSubmitPause.setEnabled(true);
                        // RESULT_OK tells the caller that something changed. The activity stays
                        // open afterwards.
                        setResult(RESULT_OK);
                        if (isActive == 0) {
                            ToastHelper.getInstance().displayToastShort("保存成功", true);
                        } else {
                            // After a successful submit for review, the form is locked the same
                            // way as when a record under review is opened.
                            for (View child : getAllChildViews(srPublishSkill)) {
                                child.setEnabled(false);
                            }
                            ToastHelper.getInstance().displayToastShort("提交成功\n3-5个工作日查看结果", true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llServiceApply.hide();
                        tvPublishSubmit.setEnabled(true);
                        tvPublishSubmitPause.setEnabled(true);
                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // When the callback asks for login, the screen is closed without restoring
                        // the buttons.
                        finish();
                    }
                });
    }

    /**
     * Trimmed text is parsed as an int, and empty text becomes null so the field is sent as
     * absent.
     */
    private Integer toInt(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : Integer.parseInt(text);
    }

    /**
     * Deletion counts as successful only when the code is "200" and the data equals 1. The screen
     * then closes with RESULT_OK; otherwise onError runs.
     */
    private void postDelete(Integer id) {
        OkGo.<String>get("https://service.example/hrjy-api/skills/deleteSkill").params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200") && baseBean.getData() != null && baseBean.getData() == 1) {
                            ToastHelper.getInstance().displayToastShort("删除成功", true);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Returns every descendant in depth-first pre-order, without the root itself. A view that is
     * not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                children.add(child);
                children.addAll(getAllChildViews(child));
            }
        }
        return children;
    }
}
