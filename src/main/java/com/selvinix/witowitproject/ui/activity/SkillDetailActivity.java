/*
 * Shows the detail page of one skill or course, loaded by the numeric id passed in the intent
 * extras, and lets the user share it, add it to the cart or start a trial or purchase order.
 * getNetData fetches the detail, stores it in nowSkillDetailBean and hands it to resolverData,
 * which fills the banner, teacher, location, notice and image sections, then requests the comment
 * and complaint statistics. Selection runs in three linked levels: teaching type, then class
 * content, then recent class session, with each choice repopulating the next level and defaulting
 * it to position 0. Each adapter keeps its current choice in selectIndex, and toAddLearner and
 * putInShopCar read these back to build the order bundle or the cart request.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.RecentClassBean;
import com.selvinix.witowitproject.bean.SkillDetailBean;
import com.selvinix.witowitproject.bean.StatisticBean;
import com.selvinix.witowitproject.bean.XuzhiBean;
import com.selvinix.witowitproject.ui.adapter.ClassTypeAdapter;
import com.selvinix.witowitproject.ui.adapter.QualityPicAdapter;
import com.selvinix.witowitproject.ui.adapter.RecentClassAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillDetailXuzhiAdapter;
import com.selvinix.witowitproject.ui.adapter.TeachTypeAdapter;
import com.selvinix.witowitproject.ui.adapter.WorksAdapter;
import com.selvinix.witowitproject.ui.dialog.HonorPop;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.ui.view.FlowLayoutManager;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.content.Context;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.ShareUtil;

public class SkillDetailActivity extends BaseActivity {
    @BindView(R.id.bg_sill_detail)
    BannerViewPager bgSillDetail;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_skill_detail_title)
    TextView tvSkillDetailTitle;
    @BindView(R.id.cl_skill_detail_teacher)
    ConstraintLayout clSkillDetailTeacher;

    @BindView(R.id.iv_skill_detail_teacher)
    ImageView ivSkillDetailTeacher;
    @BindView(R.id.tv_skill_detail_teacher_title)
    TextView tvSkillDetailTeacherTitle;
    @BindView(R.id.tv_skill_detail_teacher_name)
    TextView tvSkillDetailTeacherName;
    @BindView(R.id.tv_skill_detail_intro)
    TextView tvSkillDetailIntro;
    @BindView(R.id.tv_skill_detail_location)
    TextView tvSkillDetailLocation;
    @BindView(R.id.line_1)
    View line1;

    @BindView(R.id.cl_skill_detail_content)
    ConstraintLayout clSkillDetailContent;
    @BindView(R.id.cl_skill_detail_xuzhi)
    ConstraintLayout clSkillDetailXuzhi;
    @BindView(R.id.tv_skill_detail_xuzhi_label)
    TextView tvSkillDetailXuzhiLabel;
    @BindView(R.id.rv_skill_detail_xuzhi)
    RecyclerView rvSkillDetailXuzhi;
    @BindView(R.id.tv_skill_detail_added)
    TextView tvSkillDetailAdded;
    @BindView(R.id.tv_skill_detail_outline_label)
    TextView tvSkillDetailOutlineLabel;
    @BindView(R.id.tv_skill_detail_outline)
    TextView tvSkillDetailOutline;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.tv_skill_detail_people_label)
    TextView tvSkillDetailPeopleLabel;
    @BindView(R.id.tv_skill_detail_people)
    TextView tvSkillDetailPeople;
    @BindView(R.id.cl_skill_detail_lesson)
    ConstraintLayout clSkillDetailLesson;                  // 课程
    @BindView(R.id.tv_skill_detail_teachtype_label)
    TextView tvSkillDetailTeachtypeLabel;
    @BindView(R.id.rv_skill_detail_teachtype)
    RecyclerView rvSkillDetailTeachtype;
    @BindView(R.id.tv_skill_detail_class_label)
    TextView tvSkillDetailClassLabel;
    @BindView(R.id.rv_skill_detail_class)
    RecyclerView rvSkillDetailClass;
    @BindView(R.id.tv_skill_detail_hour_label)
    TextView tvSkillDetailHourLabel;
    @BindView(R.id.tv_skill_detail_hour)
    TextView tvSkillDetailHour;
    @BindView(R.id.tv_skill_detail_tryhour)
    TextView tvSkillDetailTryhour;
    @BindView(R.id.tv_skill_detail_tryhour_label)
    TextView tvSkillDetailTryhourLabel;
    @BindView(R.id.line_3)
    View line3;

    @BindView(R.id.tv_skill_detail_teachlocation_label)
    TextView tvSkillDetailTeachlocationLabel;
    @BindView(R.id.tv_skill_detail_teachlocation)
    TextView tvSkillDetailTeachlocation;
    @BindView(R.id.tv_skill_detail_allhour)
    TextView tvSkillDetailAllhour;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.line_4_1)
    View line4_1;
    @BindView(R.id.tv_skill_detail_recent_label)
    TextView tvSkillDetailRecentLabel;
    @BindView(R.id.rv_skill_detail_recent)
    RecyclerView rvSkillDetailRecent;
    @BindView(R.id.tv_skill_detail_class_price_label)
    TextView tvSkillDetailClassPriceLabel;
    @BindView(R.id.tv_skill_detail_class_price)
    TextView tvSkillDetailClassPrice;
    @BindView(R.id.tv_skill_detail_class_sale_label)
    TextView tvSkillDetailClassSaleLabel;
    @BindView(R.id.tv_skill_detail_class_sale)
    TextView tvSkillDetailClassSale;

    @BindView(R.id.tv_skill_detail_put_car)
    TextView tvSkillDetailPutCar;
    @BindView(R.id.line_5)
    View line5;
    @BindView(R.id.tv_skill_detail_now_try)
    LinearLayout tvSkillDetailNowTry;
    @BindView(R.id.tv_skill_detail_buy_now)
    TextView tvSkillDetailBuyNow;
    @BindView(R.id.cl_skill_detail_comment)
    ConstraintLayout clSkillDetailComment;
    @BindView(R.id.tv_skill_detail_contact_shop)
    LinearLayout tvSkillDetailContactShop;
    @BindView(R.id.tv_skill_detail_in_shop)
    LinearLayout tvSkillDetailInShop;
    @BindView(R.id.cl_skill_detail_natural)
    ConstraintLayout clSkillDetailNatural;
    @BindView(R.id.iv_skill_detail_money)
    ImageView ivSkillDetailMoney;
    @BindView(R.id.tv_skill_detail_money)
    TextView tvSkillDetailMoney;
    @BindView(R.id.label_condition)
    TextView labelCondition;
    @BindView(R.id.tv_skill_detail_hour_1)
    TextView tvSkillDetailHour1;
    @BindView(R.id.tv_skill_detail_one_hour_label)
    TextView tvSkillDetailOneHourLabel;
    @BindView(R.id.tv_skill_detail_one_hour)
    TextView tvSkillDetailOneHour;
    @BindView(R.id.tv_skill_detail_talk_label)
    TextView tvSkillDetailTalkLabel;
    @BindView(R.id.tv_skill_detail_talk)
    TextView tvSkillDetailTalk;
    @BindView(R.id.comment_line_1)
    View commentLine1;
    @BindView(R.id.tv_skill_detail_request_label)
    TextView tvSkillDetailRequestLabel;
    @BindView(R.id.tv_skill_detail_request)
    TextView tvSkillDetailRequest;
    @BindView(R.id.comment_line_2)
    View commentLine2;
    @BindView(R.id.tv_skill_detail_report_label)
    TextView tvSkillDetailReportLabel;
    @BindView(R.id.tv_skill_detail_report)
    TextView tvSkillDetailReport;
    @BindView(R.id.comment_line_3)
    View commentLine3;
    @BindView(R.id.tv_skill_detail_honor_label)
    TextView tvSkillDetailHonorLabel;
    @BindView(R.id.iv_kill_detail_honor_icon)
    ImageView ivKillDetailHonorIcon;
    @BindView(R.id.tv_skill_detail_honor)
    TextView tvSkillDetailHonor;
    @BindView(R.id.comment_line_4)
    View commentLine4;
    @BindView(R.id.tv_skill_detail_natural_title)
    TextView tvSkillDetailNaturalTitle;
    @BindView(R.id.rv_skill_detail_natural)
    RecyclerView rvSkillDetailNatural;
    @BindView(R.id.tv_skill_detail_works_title)
    TextView tvSkillDetailWorksTitle;
    @BindView(R.id.rv_skill_detail_works)
    RecyclerView rvSkillDetailWorks;
    @BindView(R.id.ll_skill_detail)
    LoadingLayout llSkillDetail;
    @BindView(R.id.tv_skill_detail_location_label)
    TextView tvSkillDetailLocationLabel;

    /**
     * teachTypeAdapter is assigned only in resolverData, once detail data has arrived; the other
     * adapters are created once in initViews and only have their data replaced later.
     */
    private TeachTypeAdapter teachTypeAdapter;
    private WorksAdapter worksAdapter;
    private ClassTypeAdapter classTypeAdapter;
    private RecentClassAdapter recentClassAdapter;
    private QualityPicAdapter qualityPicAdapter;
    private GridLayoutManager workLayoutManager;
    /**
     * Read from the extras in initViews and used in the detail URL, the statistics query, the
     * share path and the order bundle.
     */
    private Integer id;
    /**
     * Starts as the "isLesson" extra, defaulting to 0, and is overwritten by the server's
     * categoryType in resolverData; 1 selects the course wording, any other value the skill
     * wording.
     */
    private int isLesson;
    private  SkillDetailXuzhiAdapter skillDetailXuzhiAdapter;
    /**
     * Prefix for teacher image paths that do not contain "http".
     */
    private String picUrlHead = "https://assets.example/";
    /**
     * Single placeholder drawable shown in the banner when the detail has no images.
     */
    private List<Integer> defaultImgs = Arrays.asList(R.mipmap.dark_default);
    /**
     * Kept as a field so resolverData can set the title text once the category is known.
     */
    private TitleBuilder titleBuilder;

    @Override
    protected void initViews() {
        // Bundle.getInt returns 0 when the "id" key is missing, so a missing id requests detail 0.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        isLesson = bundle.getInt("isLesson", 0);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The share icon does nothing until a detail has loaded. The thumbnail is the first mobile
        // image, or the first computer image when the mobile list is null or empty, or a fixed
        // fallback image when both are empty.
        titleBuilder = new TitleBuilder(this).setLeftIco(R.mipmap.ic_back).setRightIco(R.mipmap.ic_qr_share).setRightIcoListening(v -> {
            if (nowSkillDetailBean == null) return;
            String path = "pages/schoolDetail/schoolDetail?id=" + id;
            List<String> strings;
            if (nowSkillDetailBean.getImageMobile() == null || nowSkillDetailBean.getImageMobile().size() == 0) {
                strings = nowSkillDetailBean.getImageComputer();
            } else {
                strings = nowSkillDetailBean.getImageMobile();
            }
            String img = "";
            if (strings == null || strings.size() == 0) {
                img = "https://assets.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
            } else {
                img = strings.get(0);
            }
            // The activity itself is passed so the dialog can read nowSkillDetailBean at the
            // moment the user picks a share target.
            new SkillShareDialog(SkillDetailActivity.this, mContext, path, "https://shop.example/indexH5.html#/", img).show();

        }).setBack(1).setLeftIcoListening(v -> finish());
        // Teaching types and class contents are shown as wrapping chips with 10 px spacing, using
        // the same item layout for both.
        rvSkillDetailTeachtype.setLayoutManager(new FlowLayoutManager());
        rvSkillDetailTeachtype.addItemDecoration(new SpaceItemDecoration(10));
        rvSkillDetailClass.setLayoutManager(new FlowLayoutManager());
        rvSkillDetailClass.addItemDecoration(new SpaceItemDecoration(10));
        classTypeAdapter = new ClassTypeAdapter(R.layout.item_skill_detail_checkble);
        rvSkillDetailClass.setAdapter(classTypeAdapter);
        rvSkillDetailRecent.setLayoutManager(new LinearLayoutManager(mContext));
        recentClassAdapter = new RecentClassAdapter(R.layout.item_recent_class);
        rvSkillDetailRecent.setAdapter(recentClassAdapter);
        // Qualification images scroll in one horizontal row, and works images use a two-column
        // grid.
        LinearLayoutManager qualityManager = new LinearLayoutManager(mContext);
        qualityManager.setOrientation(RecyclerView.HORIZONTAL);
        rvSkillDetailNatural.setLayoutManager(qualityManager);
        workLayoutManager = new GridLayoutManager(mContext, 2);
        rvSkillDetailWorks.setLayoutManager(workLayoutManager);
        rvSkillDetailWorks.setLayoutManager(new GridLayoutManager(mContext, 2));
        qualityPicAdapter = new QualityPicAdapter(R.layout.item_quality_imgs);
        // 8.5 dp is converted to pixels for the current screen density before it is used as the
        // item spacing.
        rvSkillDetailNatural.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(mContext, 8.5f)));
        rvSkillDetailNatural.setAdapter(qualityPicAdapter);
        worksAdapter = new WorksAdapter(R.layout.item_works_imgs);
        rvSkillDetailWorks.setAdapter(worksAdapter);
        rvSkillDetailWorks.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(mContext, 7)));
        // Looks up the banner's inner ViewPager2 (id vp_main) from the root view and turns off
        // over-scroll on its first child, but only when that child is a RecyclerView.
        View childAt = ((ViewPager2) bgSillDetail.getRootView().findViewById(R.id.vp_main)).getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        skillDetailXuzhiAdapter = new SkillDetailXuzhiAdapter(R.layout.item_detail_xuzhi);
        rvSkillDetailXuzhi.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillDetailXuzhi.setAdapter(skillDetailXuzhiAdapter);
    }

    /**
     * The first load happens here; the loading layout's retry listener calls the same getNetData
     * again.
     */
    @Override
    protected void initDatas() {
        getNetData();
    }

    /**
     * Puts the loading layout into its loading state before the request, then leaves it in
     * loading, hidden or error state depending on the outcome.
     */
    private void getNetData() {
        llSkillDetail.showLoading();
        OkGo.<String>get("https://shop.example/hrjy-api/skills/" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures only switch the loading layout to its error
                        // view; the rest of the page is left as it was.
                        super.onError(response);
                        llSkillDetail.showError(null);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // a Boolean in data means there is no detail to show
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getData() instanceof Boolean) {
                            llSkillDetail.showError(null);
                        } else {

                            // The body is parsed a second time, now into the typed bean, because
                            // the first parse only checked what kind of value data holds.
                            Type type1 = new TypeToken<BaseBean<SkillDetailBean>>() {
                            }.getType();
                            BaseBean<SkillDetailBean> skillDetailBeanBaseBean = new Gson().fromJson(response.body(), type1);

                            // Success is the string code "200". The bean is stored before
                            // resolverData runs so that the share and order code can read it, and
                            // statistics are fetched only after a successful detail load.
                            if (skillDetailBeanBaseBean.getCode().equals("200")) {
                                llSkillDetail.hide();
                                nowSkillDetailBean = skillDetailBeanBaseBean.getData();
                                resolverData(skillDetailBeanBaseBean.getData());
                                getNetStatistic();
                            } else {
                                llSkillDetail.showError(null);
                            }
                        }

                    }
                });
    }

    /**
     * Fetches statistics for the same skill id. On any code other than "200", or on failure, the
     * comment, complaint and report texts keep their layout defaults and no error is shown.
     */
    private void getNetStatistic() {
        OkGo.<String>get("https://shop.example/hrjy-api/skills/getStatistic")
                .params("skillId", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<StatisticBean>>() {
                        }.getType();
                        BaseBean<StatisticBean> statisticBeanBaseBean = new Gson().fromJson(response.body(), type1);
                        if (statisticBeanBaseBean.getCode().equals("200")) {
                            StatisticBean data = statisticBeanBaseBean.getData();
                            // Good, middle and bad comment counts fill one formatted string
                            // resource, and complaint and report counts fill their own resources.
                            tvSkillDetailTalk.setText(String.format(getString(R.string.label_skill_detail_comment, data.getComment().getGood(), data.getComment().getMiddle(), data.getComment().getBad())));
                            tvSkillDetailRequest.setText(String.format(getString(R.string.skill_detail_request_num, data.getComplaint())));
                            tvSkillDetailReport.setText(String.format(getString(R.string.skill_detail_report_num, data.getReport())));

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Null until the first successful load. It is package-visible so SkillShareDialog can read the
     * name and introduction, and toAddLearner and putInShopCar use it to build requests.
     */
    SkillDetailBean nowSkillDetailBean;
    /**
     * Fills every detail section from the bean and seeds the teaching-type selection chain; a null
     * bean shows the error view instead.
     */
    private void resolverData(SkillDetailBean skillDetailBean) {
        if (skillDetailBean == null) {
            llSkillDetail.showError(null);
            return;
        }

        // The response can arrive after the activity has started finishing, and binding views and
        // Glide requests at that point is skipped.
        if (isFinishing()) return;
        isLesson = skillDetailBean.getCategoryType();
        // Category 1 gets course wording for the title and certificate heading and hides the
        // condition label; any other value gets skill wording and shows it.
        if (isLesson == 1) {
            titleBuilder.setTitleText("课程详情");
            tvSkillDetailNaturalTitle.setText("教师资格证");
            labelCondition.setVisibility(View.GONE);
        } else {
            titleBuilder.setTitleText("技能详情");
            tvSkillDetailNaturalTitle.setText("资质证书");
            labelCondition.setVisibility(View.VISIBLE);
        }

        // The same fallback rule is used for the banner, qualification and works images: the
        // mobile list when it is non-null and non-empty, otherwise the computer list.
        List<String> imageMobile;
        if (skillDetailBean.getImageMobile() == null || skillDetailBean.getImageMobile().size() == 0) {
            imageMobile = skillDetailBean.getImageComputer();
        } else {
            imageMobile = skillDetailBean.getImageMobile();
        }
        List<SkillDetailBean.TeachTypesBean> teachTypes = skillDetailBean.getTeachTypes();
        List<String> imageMobileQualificate;
        if (skillDetailBean.getImageMobileQualificate() == null || skillDetailBean.getImageMobileQualificate().size() == 0) {
            imageMobileQualificate = skillDetailBean.getImageComputerQualificate();
        } else {
            imageMobileQualificate = skillDetailBean.getImageMobileQualificate();
        }

        List<String> imageMobileOpus;
        if (skillDetailBean.getImageMobileOpus() == null || skillDetailBean.getImageMobileOpus().size() == 0) {
            imageMobileOpus = skillDetailBean.getImageComputerOpus();
        } else {
            imageMobileOpus = skillDetailBean.getImageMobileOpus();
        }
        // Null lists become empty lists so the size checks below and the adapters' setNewInstance
        // calls never receive null.
        if (imageMobile == null) {
            imageMobile = new ArrayList<>();
        }
        if (imageMobileQualificate == null) {
            imageMobileQualificate = new ArrayList<>();
        }
        if (imageMobileOpus == null) {
            imageMobileOpus = new ArrayList<>();
        }

        // Auto-play and looping are on only when there are real images, and with no images the
        // indicator width and height are 0 so no dot shows. Pages change every 4000 ms.
        bgSillDetail.setAutoPlay(imageMobile.size() != 0)
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderColor(Color.parseColor("#F5F7FA"), getColor(R.color.accent_red_color))
                .setOrientation(RecyclerView.HORIZONTAL)
                .setInterval(4000)
                .setIndicatorSliderWidth(imageMobile.size() == 0 ? 0 : DisplayUtils.dp2px(mContext, 8))
                .setIndicatorHeight(imageMobile.size() == 0 ? 0 : DisplayUtils.dp2px(mContext, 8))
                .setIndicatorMargin(0, 0, DisplayUtils.dp2px(mContext, 6), DisplayUtils.dp2px(mContext, 14))
                .setCanLoop(imageMobile.size() != 0)
                .setAdapter(new SkillDetailTopAdapter())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);

                    }
                })
                .create(imageMobile.size() == 0
                        ? Arrays.asList("android.resource://" + getPackageName() + "/" + defaultImgs.get(0))
                        : imageMobile);


        tvSkillDetailTitle.setText(skillDetailBean.getName());

        // A teacher image containing "http" is used as is; otherwise picUrlHead is prefixed, so
        // "t/a.png" becomes picUrlHead + "t/a.png". An empty value loads the placeholder drawable,
        // and every result is cropped to a circle.
        String url = "";
        Object load = "";
        if (!TextUtils.isEmpty(skillDetailBean.getTeacherImg())) {
            if (skillDetailBean.getTeacherImg().contains("http")) {
                url = skillDetailBean.getTeacherImg();
                load = url;
            } else {
                url = picUrlHead + skillDetailBean.getTeacherImg();
                load = url;
            }
        }
        Glide.with(mContext).load(TextUtils.isEmpty(url) ? R.mipmap.dark_default : load).apply(RequestOptions.circleCropTransform()).into(ivSkillDetailTeacher);
        // Teacher type "1" shows the teacher's name and "2" shows the institution's name, each
        // with its own heading. Any other type keeps the layout heading and shows the teacher
        // name, or the institution name when the teacher name is empty.
        if (skillDetailBean.getTeacherType() != null && skillDetailBean.getTeacherType().equals("1")) {
            tvSkillDetailTeacherTitle.setText("授业者介绍");
            tvSkillDetailTeacherName.setText(skillDetailBean.getTeacherName());
        } else if (skillDetailBean.getTeacherType() != null && skillDetailBean.getTeacherType().equals("2")) {
            tvSkillDetailTeacherTitle.setText("机构介绍");
            tvSkillDetailTeacherName.setText(skillDetailBean.getMechanismName());
        } else {
            tvSkillDetailTeacherName.setText(TextUtils.isEmpty(skillDetailBean.getTeacherName()) ? skillDetailBean.getMechanismName() : skillDetailBean.getTeacherName());
        }


        tvSkillDetailIntro.setText(skillDetailBean.getTeacherIntro());
        // City details are split on commas, duplicates are dropped while keeping first-seen order,
        // and the rest are joined with no separator, so "A,B,A" is shown as "AB".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(skillDetailBean.getCityDetails())) {
            String[] split = skillDetailBean.getCityDetails().split(",");
            ArrayList<String> cityList = new ArrayList<>();
            List<String> strings = Arrays.asList(split);
            for (String s : strings) {
                if (!cityList.contains(s)) {
                    cityList.add(s);
                }
            }
            for (String s : cityList) {
                builder.append(s);
            }
        }

        tvSkillDetailLocation.setText(builder);

        // Notices whose status is null are removed from the bean's own list in place, through the
        // iterator so the list can be changed while looping; the filtered list is then handed to
        // the adapter.
        if (skillDetailBean.getNoticeList() != null) {
            Iterator<XuzhiBean> iterator = skillDetailBean.getNoticeList().iterator();
            while (iterator.hasNext()) {
                XuzhiBean next = iterator.next();
                if (next.getStatus() == null) {
                    iterator.remove();
                }
            }
        }

        if (skillDetailBean.getNoticeList() != null)
            skillDetailXuzhiAdapter.setNewInstance(skillDetailBean.getNoticeList());
        // Added text is shown with its prefix. The whole notice block and its divider are hidden
        // only when there is no added text and the notice list is null or empty.
        if (!TextUtils.isEmpty(skillDetailBean.getAdded())) {
            tvSkillDetailAdded.setText(String.format("补充说明：%s", skillDetailBean.getAdded()));
        } else {
            tvSkillDetailAdded.setVisibility(View.GONE);
            if (skillDetailBean.getNoticeList() == null || skillDetailBean.getNoticeList().size() == 0) {
                clSkillDetailXuzhi.setVisibility(View.GONE);
                line4_1.setVisibility(View.GONE);
            }
        }

        tvSkillDetailOutline.setText(skillDetailBean.getShortDes());
        tvSkillDetailPeople.setText(skillDetailBean.getFitWho());
        // A new adapter is built on each load. A chip tap records the position in selectIndex,
        // cascades through changeTeachType, and then redraws so the selected chip's look updates.
        teachTypeAdapter = new TeachTypeAdapter(R.layout.item_skill_detail_checkble, teachTypes);
        rvSkillDetailTeachtype.setAdapter(teachTypeAdapter);
        teachTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            teachTypeAdapter.selectIndex = position;
            changeTeachType(skillDetailBean, (SkillDetailBean.TeachTypesBean) adapter.getData().get(position));
            adapter.notifyDataSetChanged();
        });

        // The first teaching type's prices and classes are shown by default; with no teaching
        // types, the class and session lists keep whatever they held before.
        if (teachTypes != null && teachTypes.size() != 0) {
            changeTeachType(skillDetailBean, teachTypes.get(0));
        }
        qualityPicAdapter.setNewInstance(imageMobileQualificate);
        worksAdapter.setNewInstance(imageMobileOpus);

        // A missing honor value is shown as 100.
        tvSkillDetailHonor.setText(skillDetailBean.getTeacherHonor() != null ? skillDetailBean.getTeacherHonor() : String.valueOf(100));
        // Both store buttons need a non-null store id and storeIsActive equal to 2; otherwise they
        // only show a toast. The store id is passed under "id" to the next screen.
        tvSkillDetailContactShop.setOnClickListener(v -> {
            if (skillDetailBean.getStoreId() == null || skillDetailBean.getStoreIsActive() != 2) {
                ToastHelper.getInstance().displayToastShort("店铺升级中");
                return;
            }
            Bundle args = new Bundle();
            args.putInt("id", skillDetailBean.getStoreId());
            toActivity(ContactStoreActivity.class, args);
        });
        tvSkillDetailInShop.setOnClickListener(v -> {
            if (skillDetailBean.getStoreId() == null || skillDetailBean.getStoreIsActive() != 2) {
                ToastHelper.getInstance().displayToastShort("店铺升级中");
                return;
            }
            Bundle args = new Bundle();
            args.putInt("id", skillDetailBean.getStoreId());
            toActivity(StoreDetailActivityNew.class, args);
        });

    }

    /**
     * Shows the chosen teaching type's total and trial periods, place and minutes per lesson, then
     * keeps only the class contents whose teachMode matches it and selects the first of them.
     */
    private void changeTeachType(SkillDetailBean skillDetailBean, SkillDetailBean.TeachTypesBean teachTypesBean) {

        tvSkillDetailAllhour.setText("总课时：" + teachTypesBean.getTotalPeriod());
        tvSkillDetailHour.setText("试学课时：" + teachTypesBean.getFreePeriod());
        tvSkillDetailHour1.setText(teachTypesBean.getTotalPeriod() + "课时");
        tvSkillDetailTryhour.setText(teachTypesBean.getFreePeriod() + "课时");
        tvSkillDetailTeachlocation.setText(teachTypesBean.getTeachPlace());
        // An empty classHours still shows the unit suffix, with no number in front.
        tvSkillDetailOneHour.setText((TextUtils.isEmpty(teachTypesBean.getClassHours()) ? "" : teachTypesBean.getClassHours()) + "分钟/节");

        ArrayList<SkillDetailBean.SkillContentListBean> skillContentList1 = new ArrayList<>();
        List<SkillDetailBean.SkillContentListBean> skillContentList = skillDetailBean.getSkillContentList();
        if (skillContentList != null)
            for (SkillDetailBean.SkillContentListBean skillContentListBean : skillContentList) {
                if (skillContentListBean.getTeachMode() == teachTypesBean.getTeachMode()) {
                    skillContentList1.add(skillContentListBean);
                }
            }


        // The selection is reset before the list is swapped, so selectIndex never points past the
        // end of a shorter new list.
        classTypeAdapter.selectIndex = 0;
        classTypeAdapter.setNewInstance(skillContentList1);
        // The listener is set again on each call so it captures the bean passed in this time.
        classTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            classTypeAdapter.selectIndex = position;
            classTypeAdapter.notifyDataSetChanged();
            changeClassType(skillDetailBean, (SkillDetailBean.SkillContentListBean) adapter.getData().get(position));
        });

        if (skillContentList1.size() != 0) {
            changeClassType(skillDetailBean, skillContentList1.get(0));
        }
    }

    /**
     * Turns the three fixed session slots of a class content (One, Two, Three) into a list, adding
     * a slot only when its start string is non-empty. Each entry records its slot number in index,
     * so with only slots Two and Three filled, list position 0 carries index 2.
     */
    private void changeClassType(SkillDetailBean skillDetailBean, SkillDetailBean.SkillContentListBean skillContentListBean) {
        ArrayList<RecentClassBean> recentClassBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(skillContentListBean.getOneStart())) {
            RecentClassBean recentClassBean = new RecentClassBean();
            recentClassBean.setStart(skillContentListBean.getOneStart());
            recentClassBean.setEnd(skillContentListBean.getOneEnd());
            recentClassBean.setNowPrice(skillContentListBean.getNowPriceOne());
            recentClassBean.setOriginPrice(skillContentListBean.getOriginPriceOne());
            recentClassBean.setMaxLNum(skillContentListBean.getMaxLNumOne());
            recentClassBean.setMaxPNum(skillContentListBean.getMaxPNumOne());
            recentClassBean.setRemainingNumber(skillContentListBean.getRemainingNumberOne());
            recentClassBean.setOtherCondition(skillContentListBean.getOtherConditionOne());
            recentClassBean.setIndex(1);
            recentClassBean.setPreferential(skillContentListBean.getPreferentialOne());
            recentClassBean.setMaxLNum(skillContentListBean.getMaxLNumOne());
            recentClassBeans.add(recentClassBean);
        }

        if (!TextUtils.isEmpty(skillContentListBean.getTwoStart())) {
            RecentClassBean recentClassBean = new RecentClassBean();
            recentClassBean.setStart(skillContentListBean.getTwoStart());
            recentClassBean.setEnd(skillContentListBean.getTwoEnd());
            recentClassBean.setNowPrice(skillContentListBean.getNowPriceTwo());
            recentClassBean.setOriginPrice(skillContentListBean.getOriginPriceTwo());
            recentClassBean.setMaxLNum(skillContentListBean.getMaxLNumTwo());
            recentClassBean.setMaxPNum(skillContentListBean.getMaxPNumTwo());
            recentClassBean.setRemainingNumber(skillContentListBean.getRemainingNumberTwo());
            recentClassBean.setOtherCondition(skillContentListBean.getOtherConditionTwo());
            recentClassBean.setIndex(2);
            recentClassBean.setPreferential(skillContentListBean.getPreferentialTwo());
            recentClassBean.setMaxLNum(skillContentListBean.getMaxLNumTwo());
            recentClassBeans.add(recentClassBean);
        }

        if (!TextUtils.isEmpty(skillContentListBean.getThreeStart())) {
            RecentClassBean recentClassBean = new RecentClassBean();
            recentClassBean.setStart(skillContentListBean.getThreeStart());
            recentClassBean.setEnd(skillContentListBean.getThreeEnd());
            recentClassBean.setNowPrice(skillContentListBean.getNowPriceThree());
            recentClassBean.setOriginPrice(skillContentListBean.getOriginPriceThree());
            recentClassBean.setMaxLNum(skillContentListBean.getMaxLNumThree());
            recentClassBean.setMaxPNum(skillContentListBean.getMaxPNumThree());
            recentClassBean.setRemainingNumber(skillContentListBean.getRemainingNumberThree());
            recentClassBean.setOtherCondition(skillContentListBean.getOtherConditionThree());
            recentClassBean.setIndex(3);
            recentClassBean.setPreferential(skillContentListBean.getPreferentialThree());
            recentClassBean.setMaxLNum(skillContentListBean.getMaxLNumThree());
            recentClassBeans.add(recentClassBean);
        }

        // The session selection is reset to 0 whenever the class content changes, and the first
        // session's price is shown.
        recentClassAdapter.selectIndex = 0;
        recentClassAdapter.setNewInstance(recentClassBeans);


        recentClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            recentClassAdapter.selectIndex = position;
            recentClassAdapter.notifyDataSetChanged();

            // The position is checked against the adapter's current data size before the item is
            // read.
            if (position < recentClassAdapter.getData().size()) {
                changeRecentClassPrice(skillDetailBean, (RecentClassBean) recentClassAdapter.getData().get(position));
            }
        });

        // With no sessions the price shows only the unit, the range text is cleared and the
        // discount shows the "none" text.
        if (recentClassBeans.size() != 0) {
            changeRecentClassPrice(skillDetailBean, recentClassBeans.get(0));
        } else {
            tvSkillDetailClassPrice.setText("元");
            tvSkillDetailMoney.setText("");
            tvSkillDetailClassSale.setText("无");
        }
    }

    /**
     * The bottom price is the chosen session's current price. The top figure shows the bean's
     * min-max range when min and max differ, for example "100-300", and otherwise the session
     * price.
     */
    private void changeRecentClassPrice(SkillDetailBean skillDetailBean, RecentClassBean recentClassBean) {
        tvSkillDetailClassPrice.setText(String.format("%s元", recentClassBean.getNowPrice()));
        if (!skillDetailBean.getMin().equals(skillDetailBean.getMax())) {
            tvSkillDetailMoney.setText(String.format("%s-%s", skillDetailBean.getMin(), skillDetailBean.getMax()));
        } else {
            tvSkillDetailMoney.setText(String.valueOf(recentClassBean.getNowPrice()));
        }
        // An empty preferential string is shown as the "none" text.
        tvSkillDetailClassSale.setText(TextUtils.isEmpty(recentClassBean.getPreferential()) ? "无" : recentClassBean.getPreferential());
    }

    /**
     * Sets up the image previews, honor popup, cart and order buttons, and the retry reload.
     */
    @Override
    protected void initListeners() {
        // Tapping a works image opens a full-screen preview of the whole works list, starting at
        // the tapped position.
        worksAdapter.addChildClickViewIds(R.id.iv_item_works);
        worksAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_works) {
                ImagePreviewBuilder.from(this).setInitPosition(position)
                        .setImageUrlArray(worksAdapter.getData())
                        .setPairView(view)
                        .setImagePreviewExitListener(position1 -> {
                            // Returns the item view whose tag equals the preview's current
                            // position, so the exit transition can go back to it. findViewWithTag
                            // returns null when no such view is laid out.
                            return rvSkillDetailWorks.findViewWithTag(position1);
                        })
                        .startActivity();
            }
        });
        // Qualification images open the same kind of preview, built from their own adapter data
        // and list.
        qualityPicAdapter.addChildClickViewIds(R.id.iv_item_quality);
        qualityPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_quality) {
                ImagePreviewBuilder.from(this).setInitPosition(position)
                        .setImageUrlArray(qualityPicAdapter.getData())
                        .setPairView(view)
                        .setImagePreviewExitListener(position1 -> {
                            return rvSkillDetailNatural.findViewWithTag(position1);
                        })
                        .startActivity();
            }
        });
        // The honor popup is anchored to the honor label and icon and refreshed right after it is
        // shown.
        ivKillDetailHonorIcon.setOnClickListener(v -> {
            HonorPop honorPop = new HonorPop(SkillDetailActivity.this);
            honorPop.showUp(tvSkillDetailHonorLabel, ivKillDetailHonorIcon);
            honorPop.update();
        });

        // Adding to the cart needs saved user info; without it the login screen opens instead.
        tvSkillDetailPutCar.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() != null) {
                putInShopCar();
            } else {
                toActivity(LoginActivity.class);
            }
        });
        // Type 1 starts a trial order and type 2 a purchase; both go through toAddLearner.
        tvSkillDetailNowTry.setOnClickListener(v -> {
            toAddLearner(1);
        });
        tvSkillDetailBuyNow.setOnClickListener(v -> {
            toAddLearner(2);
        });
        llSkillDetail.setRetryListener(() -> getNetData());
    }

    /**
     * Builds a single-item order from the current teaching type, class content and session
     * selections, then opens the learner screen with it under "order". It stops with a toast when
     * no session exists.
     */
    private void toAddLearner(final int type) {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putInt("id", id);

        SkillDetailBean.TeachTypesBean teachTypesBean = null;
        if (teachTypeAdapter.getData().size() != 0) {
            teachTypesBean = teachTypeAdapter.getData().get(teachTypeAdapter.selectIndex);
        }
        SkillDetailBean.SkillContentListBean scl = null;
        if (classTypeAdapter.getData().size() != 0) {
            scl = (SkillDetailBean.SkillContentListBean) classTypeAdapter.getData().get(classTypeAdapter.selectIndex);
        }

        RecentClassBean rcb = null;
        if (recentClassAdapter.getData().size() != 0) {
            rcb = (RecentClassBean) recentClassAdapter.getData().get(recentClassAdapter.selectIndex);
        }
        if (rcb == null) {
            ToastHelper.getInstance().displayToastShort(type == 1 ? "该技能不支持试学" : "暂无可购买的课程");
            return;
        }
        String url = "";
        if (type == 1) {
            // A trial needs free periods above 0, where an empty string counts as "0", and a
            // maxPNum above 0. For example, freePeriod "2", maxPNum 5 and remaining 0 passes this
            // check but fails the remaining-places check below.
            if (Integer.parseInt(teachTypesBean.getFreePeriod().equals("") ? "0" : teachTypesBean.getFreePeriod()) <= 0 || rcb.getMaxPNum() <= 0) {
                ToastHelper.getInstance().displayToastShort("该技能不支持试学");
                return;
            }
            if (rcb.getRemainingNumber() <= 0) {
                ToastHelper.getInstance().displayToastShort("该技能试学名额已满");
                return;
            }
        }

        // The order image follows the same mobile-then-computer rule as the banner and stays an
        // empty string when both lists are empty.
        List<String> imageMobile = null;
        if (nowSkillDetailBean.getImageMobile() == null || nowSkillDetailBean.getImageMobile().size() == 0) {
            imageMobile = nowSkillDetailBean.getImageComputer();
        } else {
            imageMobile = nowSkillDetailBean.getImageMobile();
        }
        if (imageMobile != null && imageMobile.size() != 0) {
            url = imageMobile.get(0);
        }
        ArrayList<CheckOrderBean> checkOrderBeanArrayList = new ArrayList<>();
        CheckOrderBean checkOrderBean = new CheckOrderBean();
        checkOrderBean.setSkuId(nowSkillDetailBean.getId());
        checkOrderBean.setSkuCid(scl.getId());
        checkOrderBean.setTeachMode(teachTypesBean.getTeachMode());
        checkOrderBean.setSkuName(nowSkillDetailBean.getName());
        checkOrderBean.setStoreName(nowSkillDetailBean.getStoreName());
        checkOrderBean.setSkuPrice(rcb.getNowPrice() );

        checkOrderBean.setSkuClassType(scl.getClassType());
        checkOrderBean.setSkuAllStart(rcb.getStart());
        checkOrderBean.setSkuAllEnd(rcb.getEnd());

        // learningDuration receives the session's slot number (1 to 3) set in changeClassType, not
        // its position in the list.
        checkOrderBean.setLearningDuration(rcb.getIndex());
        // Only teacher type "1" sends the teacher's name; every other type sends the institution
        // name.
        checkOrderBean.setTeacherName("1".equals(nowSkillDetailBean.getTeacherType()) ? nowSkillDetailBean.getTeacherName() : nowSkillDetailBean.getMechanismName());
        checkOrderBean.setOtherCondition(rcb.getOtherCondition());
        checkOrderBean.setPreferential(rcb.getPreferential());
        checkOrderBean.setSkuImageUrl(url);
        checkOrderBean.setStoreId(nowSkillDetailBean.getStoreId());
        checkOrderBean.setFreePeriod(teachTypesBean.getFreePeriod());
        checkOrderBean.setMaxPNum(rcb.getMaxPNum());
        checkOrderBeanArrayList.add(checkOrderBean);

        args.putParcelableArrayList("order", checkOrderBeanArrayList);
        toActivity(AddLearnerActivity2.class, args, true);
    }

    /**
     * Posts one unit of the selected class content to the cart. Price, class id and skill id fall
     * back to 0 when no class content is selected.
     */
    private void putInShopCar() {

        SkillDetailBean.TeachTypesBean teachTypesBean = null;
        if (teachTypeAdapter.getData().size() != 0) {
            teachTypesBean = teachTypeAdapter.getData().get(teachTypeAdapter.selectIndex);
        }
        SkillDetailBean.SkillContentListBean scl = null;
        if (classTypeAdapter.getData().size() != 0) {
            scl = (SkillDetailBean.SkillContentListBean) classTypeAdapter.getData().get(classTypeAdapter.selectIndex);
        }

        RecentClassBean rcb = null;
        if (recentClassAdapter.getData().size() != 0) {
            rcb = (RecentClassBean) recentClassAdapter.getData().get(recentClassAdapter.selectIndex);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", nowSkillDetailBean.getGoodsType());
        jsonObject.addProperty("pnum", 1);
        jsonObject.addProperty("price", scl != null ? scl.getNowPrice() : 0);
        jsonObject.addProperty("skillCid", scl != null ? scl.getId() : 0);
        jsonObject.addProperty("skillId", scl != null ? scl.getSkillId() : 0);
        // skillNum is the selected session's list position plus one, or 1 when there are no
        // sessions; with only slots Two and Three filled, choosing the first session sends 1.
        jsonObject.addProperty("skillNum", recentClassAdapter.getData().size() != 0 ? recentClassAdapter.selectIndex + 1 : 1);

        // The JSON object is sent as a raw UTF-8 JSON request body.
        OkGo.<String>post("https://shop.example/hrjy-api/cart/addNewCart").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> booleanBaseBean = new Gson().fromJson(response.body(), type);
                        // Counts as success only when the code is "200" and data is true. It then
                        // broadcasts a MsgBean with LOGIN_SUCCESS on RxBus for other subscribers.
                        if (booleanBaseBean.getCode().equals("200")) {
                            if (booleanBaseBean.getData()) {
                                ToastHelper.getInstance().displayToastShort("添加成功", true);
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS));
                            } else {
                                ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                            }
                        } else {
                            ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                        }

                    }

                    // Network failures get a separate toast from server-side rejections.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields to the views in this activity's layout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail;
    }

    /**
     * Returns the server category after a load, or the extra's value (default 0) before one.
     */
    public int getIsLesson() {
        return isLesson;
    }


    /**
     * Loads each banner string, whether a URL or an android.resource URI, into the banner image,
     * showing the placeholder when loading fails.
     */
    public class SkillDetailTopAdapter extends BaseBannerAdapter<String> {

        @Override
        protected void bindData(BaseViewHolder<String> holder, String s, int position, int pageSize) {
            Glide.with(mContext)
                    .load(s)
                    .error(R.mipmap.dark_default)
                    .into(((ImageView) holder.itemView.findViewById(R.id.iv_item_banner)));
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }
    }

    /**
     * Holds a reference to the banner image view and loads any object Glide accepts into it, with
     * the placeholder on error.
     */
    public class NetViewHolder extends BaseViewHolder<Object> {
        private final ImageView iv_item_banner;

        public NetViewHolder(View itemView) {
            super(itemView);
            iv_item_banner = (ImageView) itemView.findViewById(R.id.iv_item_banner);

        }

        @Override
        public void bindData(Object data, int position, int pageSize) {

            Glide.with(mContext)
                    .load(data)
                    .error(R.mipmap.dark_default)
                    .into(iv_item_banner);

        }
    }

    /**
     * Share dialog that keeps an explicit reference to the activity, because it is static and has
     * no implicit outer instance. It stores the mini-program path, the base web URL and the
     * thumbnail.
     */
    static class SkillShareDialog extends ShareDialog {

        final SkillDetailActivity activity;
        final String path;
        final String url;
        final String thumb;

        /**
         * url is a base address; the shared web link is url + path.
         */
        SkillShareDialog(SkillDetailActivity activity, Context context, String path, String url, String thumb) {
            super(context);
            this.activity = activity;

            this.path = path;
            this.url = url;
            this.thumb = thumb;
        }

        /**
         * Type 1 shares a mini-program page with path and the full link; every other type shares
         * the full link as a web page, passing 1 as the last argument. Both read the name and
         * introduction from the activity's current bean.
         */
        @Override
        public void onShare(int type) {
            if (type == 1) {
                //分享到微信
                ShareUtil.shareProgram(activity.mContext, path, url + path, activity.nowSkillDetailBean.getName(), thumb, activity.nowSkillDetailBean.getTeacherIntro());
            } else {
                //分享到微信朋友圈
                ShareUtil.shareUrl(activity.mContext, url + path, activity.nowSkillDetailBean.getName(), thumb, activity.nowSkillDetailBean.getTeacherIntro(), 1);
            }
        }
    }
}
