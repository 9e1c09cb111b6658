/*
 * Shows one skill course, chosen by the integer "id" intent extra, and lets the user pick a class,
 * add it to the cart, buy it, try it, compare it or share it. initViews sets up the lists, banners
 * and RxBus subscription, and initDatas starts the detail, coupon and recommendation requests. A
 * successful detail response is stored in nowSkillDetailBean and fed to resolverData, which fills
 * each section and then cascades through changeTeachType, changeClassType and
 * changeRecentClassPrice to pick the default teach mode, class type and recent class. The purchase
 * state shared by the click handlers is recentBannerAdapter.selectIndex (a recent class, -1 for
 * none) together with isOne2OneCheck (the practice-partner card). The cart, buy-now, trial and
 * compare actions read both to decide which content record to send. A scroll listener keeps the
 * floating tab bar's opacity and highlighted tab in step with the section positions.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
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
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.bean.SkillCommentBean;
import com.selvinix.witowitproject.bean.SkillCompareBean;
import com.selvinix.witowitproject.bean.SkillDetailBean2;
import com.selvinix.witowitproject.bean.XuzhiBean;
import com.selvinix.witowitproject.ui.adapter.ClassTypeAdapter2;
import com.selvinix.witowitproject.ui.adapter.QualityPicAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillCareFullyAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillCommentAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillCompareAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillDetailXuzhiAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillStepAdapter;
import com.selvinix.witowitproject.ui.adapter.TeachTypeAdapter2;
import com.selvinix.witowitproject.ui.adapter.WorksAdapter;
import com.selvinix.witowitproject.ui.dialog.OneByOneDetailDialog;
import com.selvinix.witowitproject.ui.dialog.TryStudyDialog;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.ui.view.AddAndSubView;
import com.selvinix.witowitproject.ui.view.FigureIndicatorView;
import com.selvinix.witowitproject.ui.view.FlowLayoutManager;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.ui.view.flowLayout.FlowLayout;
import com.selvinix.witowitproject.util.ClickUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SkillDetailActivityNew extends BaseActivity {

    /**
     * Prefix joined to teacher head-image paths that do not contain "http"; resolverData uses it
     * when building the avatar URL.
     */
    private String picUrlHead = "https://media.example/";
    /**
     * Read from the "isBuy" extra with a default of 1. A value of 2, which the recommendation
     * list's buy button passes, makes resolverData auto-scroll to the class picker once the detail
     * has loaded.
     */
    private int isBuy;
    /**
     * One-element placeholder list that the top banner receives as its data when the skill has no
     * image URLs. SkillDetailTopAdapter loads it as a drawable resource id.
     */
    private List<Integer> defaultImgs = Arrays.asList(R.mipmap.dark_default);
    @BindView(R.id.vf_skill)
    ViewFlipper vfSkill;                //优惠券vf

    /**
     * 顶部
     */
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.cl_top1)
    ConstraintLayout clTop1;
    @BindView(R.id.title_leftMidIco)
    ImageView titleLeftMidIco;          //搜索标志
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;             //左上角返回标志
    @BindView(R.id.bg_sill_detail)
    BannerViewPager bgSillDetail;       //背景banner
    @BindView(R.id.title_midIco)
    ImageView titleMidIco;              //购物车标志
    @BindView(R.id.num_shop)
    TextView numShop;                   //购物车数量
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;            //右上角分享标志

    /**
     * 基本信息
     */
    @BindView(R.id.cl_skill_detail_content)
    ConstraintLayout clSkillDetailContent;  //基本信息布局
    @BindView(R.id.tv_skill_detail_title)
    TextView tvSkillDetailTitle;            //技能名称
    @BindView(R.id.line_1)
    View line1;                              //基本信息下面的分割线
    @BindView(R.id.iv_skill_detail_teacher)
    ImageView ivSkillDetailTeacher;         //老师头像
    @BindView(R.id.tv_skill_detail_teacher_name)
    TextView tvSkillDetailTeacherName;      //老师姓名
    @BindView(R.id.tv_skill_detail_intro)
    TextView tvSkillDetailIntro;            //老师介绍
    @BindView(R.id.ll_skill_detail_honor)
    LinearLayout llSkillDetailHonor;
    @BindView(R.id.tv_skill_detail_honor_1)
    TextView tvSkillDetailHonor1;           //荣誉值
    @BindView(R.id.ll_skill_detail_city_detail)
    LinearLayout llSkillDetailCityDetail;   //地区信息
    @BindView(R.id.tv_skill_detail_cityDeital_1)
    TextView tvSkillDetailCityDeital1;
    @BindView(R.id.tv_detail_startpoint)
    TextView tvDetailStartpoint;             //老师见长：
    @BindView(R.id.tv_skill_detail_fit)
    TextView tvSkillDetailFit;               //适用人群
    @BindView(R.id.tv_skill_detail_added)
    TextView tvSkillDetailAdded;             //补充其它须知
    @BindView(R.id.rv_skill_detail_teachtype)
    RecyclerView rvSkillDetailTeachtype;    //列表授课模式
    @BindView(R.id.tv_skill_detail_teachlocation)
    TextView tvSkillDetailTeachlocation;    //授课地点
    @BindView(R.id.rv_skill_detail_class)
    RecyclerView rvSkillDetailClass;        //课堂类型列表
    @BindView(R.id.rv_skill_detail_recent)
    RecyclerView rvSkillDetailRecent;
    @BindView(R.id.fl_money)
    FlowLayout flMoney;                     //近期班级容器
    @BindView(R.id.banner_recent)
    BannerViewPager bannerRecent;           //近期班级banner
    @BindView(R.id.indicator_view)
    IndicatorView indicatorView;            //近期班级paper指示器
    @BindView(R.id.tv_skill_detail_money)
    TextView tvSkillDetailMoney;            //价钱
    @BindView(R.id.iv_skill_detail_money)
    ImageView ivSkillDetailMoney;           //动画
    @BindView(R.id.tv_skill_detail_contact_shop)
    LinearLayout tvSkillDetailContactShop;  //联系商家
    @BindView(R.id.tv_skill_detail_in_shop)
    LinearLayout tvSkillDetailInShop;       //进店逛逛
    @BindView(R.id.tv_skill_detail_put_car)
    TextView tvSkillDetailPutCar;           //加入购物车
    @BindView(R.id.rl_try_contain)
    RelativeLayout rlTryContain;
    @BindView(R.id.ll_skill_detail_try)
    LinearLayout llSkillDetailTry;          //免费试学容器，初始显示
    @BindView(R.id.tv_skill_detail_try_label)
    TextView tvSkillDetailTryLabel;
    @BindView(R.id.tv_skill_detail_try)
    TextView tvSkillDetailTry;              //免费试学价钱
    @BindView(R.id.tv_skill_detail_hour)
    LinearLayout tvSkillDetailHour;         //开课予我
    @BindView(R.id.tv_skill_detail_now_try)
    LinearLayout tvSkillDetailNowTry;       //立即试学
    @BindView(R.id.ll_skill_detail_try_enable)
    LinearLayout llSkillDetailTryEnable;    //免费试学容器，额满时显示
    @BindView(R.id.line_2)
    View line2;                              //基本信息下面第二个分割线

    /**
     * 小班一对一
     */
    @BindView(R.id.cl_skill_detail_solo)
    ConstraintLayout clSkillDetailSolo;         //小班一对一
    @BindView(R.id.tv_skill_detail_solo_label)
    TextView tvSkillDetailSoloLabel;
    @BindView(R.id.cl_recent_item)
    ConstraintLayout clRecentItem;              //课堂列表直线背景
    @BindView(R.id.ll_item_recent_title)
    LinearLayout llItemRecentTitle;             //课程背景
    @BindView(R.id.iv_item_recent_status)
    ImageView ivItemRecentStatus;
    @BindView(R.id.tv_item_recent_title_label)
    TextView tvItemRecentTitleLabel;
    @BindView(R.id.tv_item_recent_title_date)
    TextView tvItemRecentTitleDate;
    @BindView(R.id.cl_skill_detail_natural)
    ConstraintLayout clSkillDetailNatural;       //资质图片布局
    @BindView(R.id.tv_skill_detail_natural_title)
    TextView tvSkillDetailNaturalTitle;
    @BindView(R.id.bg_zizhi)
    BannerViewPager bgZizhi;                    //资质横着滑的
    @BindView(R.id.rv_skill_detail_natural)
    RecyclerView rvSkillDetailNatural;          //资质网格的
    @BindView(R.id.tv_item_rencent_solo_length_label)
    TextView tvItemRencentSoloLengthLabel;
    @BindView(R.id.tv_item_rencent_solo_time)
    TextView tvItemRencentSoloTime;            //每节时间
    @BindView(R.id.tv_item_rencent_solo_last)
    TextView tvItemRencentSoloLast;            //剩余可报人数
    @BindView(R.id.tv_item_recent_price_lb)
    TextView tvItemRecentPriceLb;
    @BindView(R.id.tv_item_recent_price)
    TextView tvItemRecentPrice;                 //总价格
    @BindView(R.id.tv_item_rencent_solo_address)
    TextView tvItemRencentSoloAddress;         //地址
    @BindView(R.id.tv_item_rencent_solo_price_label)
    TextView tvItemRencentSoloPriceLabel;

    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.cl_skill_detail_outline)
    ConstraintLayout clSkillDetailOutline;      //授课大纲布局
    @BindView(R.id.tv_skill_detail_outline_label)
    TextView tvSkillDetailOutlineLabel;
    @BindView(R.id.tv_skill_detail_outline)
    TextView tvSkillDetailOutline;              //授课大纲
    @BindView(R.id.line_3_2)
    View line32;
    @BindView(R.id.cl_skill_detail_teacher)
    ConstraintLayout clSkillDetailTeacher;      //名师班
    @BindView(R.id.tv_skill_detail_works_title)   //教师作品
            TextView tvSkillDetailWorksTitle;
    @BindView(R.id.rv_skill_detail_works)
    RecyclerView rvSkillDetailWorks;
    @BindView(R.id.ll_skill_step)
    LinearLayout llSkillStep;                    //上课时间
    @BindView(R.id.rl_skill_step)
    RelativeLayout rlSkillStep;                  //收起课时
    @BindView(R.id.tv_step_more)
    TextView tvStepMore;                            //查看全部课时
    @BindView(R.id.iv_stemp_more_status)
    ImageView ivStempMoreStatus;                  //课时箭头默认向下
    @BindView(R.id.rv_skill_step)
    RecyclerView rvSkillStep;                     //课时列表RecyclerView
    @BindView(R.id.tv_detail_step_detail)
    TextView tvDetailStepDetail;                 //一共多少课时
    @BindView(R.id.line_3_3)
    View line33;
    @BindView(R.id.cl_skill_detail_xuzhi)
    ConstraintLayout clSkillDetailXuzhi;         //报名须知
    @BindView(R.id.tv_skill_detail_xuzhi_label)
    TextView tvSkillDetailXuzhiLabel;
    @BindView(R.id.rv_skill_detail_xuzhi)
    RecyclerView rvSkillDetailXuzhi;             //报名须知列表


    @BindView(R.id.line_5)
    View line5;
    @BindView(R.id.cl_skill_detail_compare)
    ConstraintLayout clSkillDetailCompare;        //比较班型
    @BindView(R.id.tv_skill_detail_compare_more)
    TextView tvSkillDetailCompareMore;            //更多比较
    @BindView(R.id.rv_skill_detail_compare)
    RecyclerView rvSkillDetailCompare;           //比较RecyclerView

    @BindView(R.id.cl_skill_detail_comment)
    ConstraintLayout clSkillDetailComment;       //用户评论
    @BindView(R.id.ll_comment_more)
    LinearLayout llCommentMore;                  //查看更多评论
    @BindView(R.id.tv_comment_more_label)
    TextView tvCommentMoreLabel;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;                  //评论RecyclerView

    @BindView(R.id.cl_skill_detail_carefully)
    ConstraintLayout clSkillDetailCarefully;    //猜你喜欢
    @BindView(R.id.rv_skill_detail_carefully)
    RecyclerView rvSkillDetailCarefully;             //猜你喜欢列表

    @BindView(R.id.ll_skill_detail_tab)
    LinearLayout llSkillDetailTab;               //顶部Tab

    @BindView(R.id.ll_skill_tab_1)
    TextView llSkillTab1;                            //顶部tab,课程详情
    @BindView(R.id.ll_skill_tab_2)
    TextView llSkillTab2;                            //标签tab 授课大纲
    @BindView(R.id.ll_skill_tab_3)
    TextView llSkillTab3;                            //标签tab 用户评论
    @BindView(R.id.ll_skill_tab_4)
    TextView llSkillTab4;                            //标签tab 比较
    @BindView(R.id.tv_skill_detail_buy_now)
    TextView tvSkillDetailBuyNow;                      //立即购买
    @BindView(R.id.tv_teacher_type)
    TextView tvTeacherType;                        //个人/机构
    @BindView(R.id.iv_skill_detail_go_top)
    ImageView ivSkillDetailGoTop;                      //回到顶部
    @BindView(R.id.tv_skill_detail_coupon)
    TextView tvSkillDetailCoupon;                      //优惠券
    @BindView(R.id.sr_skill_detail)
    NestedScrollView srSkillDetail;

    @BindView(R.id.ll_skill_detail)
    LoadingLayout llSkillDetail;                     //ErroView
    @BindView(R.id.mark)
    ImageView mark;                                  //重点

    @BindView(R.id.add_sub)
    AddAndSubView addSub;

    @BindView(R.id.cl_skill_bottom)
    ConstraintLayout clSKillBottom;

    /**
     * Null until getNetData succeeds. initFilip's click handler, getCompareData, the cart, enrol
     * and share handlers and TryStudyDialog all read it, so they depend on the detail request
     * having completed.
     */
    public SkillDetailBean2 nowSkillDetailBean;                         //详情页面返回的对象

    private QualityPicAdapter qualityPicAdapter;                        //资质图片
    private WorksAdapter worksAdapter;                                  //作品集合

    private ClassTypeAdapter2 classTypeAdapter;                          //列表2 课程类型
    private SkillStepAdapter skillStepAdapter;                           //上课时间
    private TeachTypeAdapter2 teachTypeAdapter;                          //上课模式
    private SkillDetailXuzhiAdapter skillDetailXuzhiAdapter;
    private SkillRecentBannerAdapter recentBannerAdapter;                //近期班级
    private GridLayoutManager worksLayoutManager;

    private SkillCompareAdapter skillCompareAdapter;
    private SkillCommentAdapter skillCommentAdapter;
    private SkillCareFullyAdapter skillCareFullyAdapter;
    /**
     * Skill id from the intent; used in the detail URL, the comment request, the share path and as
     * the key into App.skillCompareMap when seeding the compare adapter.
     */
    private Integer id;

    private RxBus rxBus;
    private TitleBuilder titleBuilder;

    /**
     * A view of the first six entries of teachStepListAllList, built with subList and not copied,
     * or an empty list when there are six or fewer steps; rlSkillStep's toggle switches the step
     * adapter between this list and the full one.
     */
    private List<String> teachStepHideList;
    private List<String> teachStepListAllList;   //上课时间

    /**
     * Event-bus handler shared with other screens through RxBus. LOGIN_SUCCESS reloads the compare
     * list with page size 20. LOGIN_OUT rebuilds the flipper with only the conversation view, so
     * the coupon view added by getCouponData disappears. SHOP_MUN_GET updates the cart badge.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.LOGIN_SUCCESS) {
            getCompareData(1, 20);
        } else if (bean.getCode() == Constants.LOGIN_OUT) {
            initFilip();
        } else if (bean.getCode() == Constants.SHOP_MUN_GET) {
            // A non-zero integer payload is an absolute count and is capped at 99, so 150 shows as
            // "99". A null payload means one item was just added, so the current badge text is
            // incremented. A payload of 0 falls to the final branch and hides the badge.
            if (bean.getData() != null && (int) bean.getData() != 0) {
                numShop.setVisibility(View.VISIBLE);
                int data = (int) bean.getData();
                if (data <= 99) {
                    numShop.setText(String.valueOf(data));
                } else {
                    numShop.setText(String.valueOf(99));
                }
            } else if (bean.getData() == null) {
                numShop.setVisibility(View.VISIBLE);
                // The badge text only ever holds digits written by this handler. "98" becomes
                // "99", "99" would become 100 and is capped back to "99", and an empty badge
                // starts at "1".
                String data = numShop.getText().toString();
                if (!TextUtils.isEmpty(data)) {
                    int num = Integer.parseInt(data) + 1;
                    if (num <= 99) {
                        numShop.setText(String.valueOf(num));
                    } else {
                        numShop.setText(String.valueOf(99));
                    }
                } else {
                    numShop.setText("1");
                }
            } else {
                numShop.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void initViews() {
        // getExtras must be non-null here; getInt returns 0 when "id" is absent, which would
        // request a skill with id 0.
        id = getIntent().getExtras().getInt("id");
        isBuy = getIntent().getExtras().getInt("isBuy", 1);
        rxBus = RxBus.getIntanceBus();
        // The subscription is registered under this activity, and onDestroy removes it with
        // unSubscribe(this); errors on the bus are only logged.
        rxBus.addSubscription(this,
                rxBus.doSubscribe(MsgBean.class, normalAction, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("home", throwable.toString());
                    }
                }));
        // Makes the status bar transparent over the top banner, pads top_bar by the status-bar
        // height so the title icons sit below it, and switches the status-bar icons to the dark
        // style.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true); //文字变成深色

        // Logs only whether stored user info exists, never its contents.
        Log.e("zp", SPUtils.getUserInfo() != null ? "token present" : "token null");
        // BannerViewPager keeps a ViewPager2 with id vp_main, and ViewPager2's first child is its
        // internal RecyclerView; turning its overscroll off removes the edge glow when the user
        // drags past the first or last recent class.
        View view = ((ViewPager2) bannerRecent.findViewById(R.id.vp_main)).getChildAt(0);
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The digit-style typeface from App is applied to the partner price, the partner date
        // range and the main price.
        tvItemRecentPrice.setTypeface(App.getAppContext().getDingTypeFace());
        tvItemRecentTitleDate.setTypeface(App.getAppContext().getDingTypeFace());
        tvSkillDetailMoney.setTypeface(App.getAppContext().getDingTypeFace());

        // Teach-mode chips wrap like text. The decoration adds a 30 dp left gap before every chip
        // except the first, so a row of three chips has two gaps.
        rvSkillDetailTeachtype.setLayoutManager(new FlowLayoutManager());
        rvSkillDetailTeachtype.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                if (position != 0) {
                    decoration.left = DisplayUtils.dp2px(mContext, 30);
                }
                return decoration;
            }
        });

        // Class-type chips use the same flowing layout and 30 dp spacing as the teach-mode chips;
        // their adapter is created here, and its data comes from changeTeachType.
        rvSkillDetailClass.setLayoutManager(new FlowLayoutManager());
        rvSkillDetailClass.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                if (position != 0) {
                    decoration.left = DisplayUtils.dp2px(mContext, 30);
                }
                return decoration;
            }
        });
        classTypeAdapter = new ClassTypeAdapter2(R.layout.item_skill_detail_checkble_3);
        rvSkillDetailClass.setAdapter(classTypeAdapter);

        // Vertical list with a 10 dp gap above every row after the first.
        rvSkillDetailRecent.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillDetailRecent.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                if (position != 0) {
                    decoration.top = DisplayUtils.dp2px(mContext, 10);
                }
                return decoration;
            }
        });

        LinearLayoutManager managerCapily = new LinearLayoutManager(mContext); //资质管理器
        managerCapily.setOrientation(RecyclerView.HORIZONTAL);
        rvSkillDetailNatural.setLayoutManager(managerCapily);

        // Two columns by default; resolverData drops this to one column when the skill has exactly
        // one work image, so that image spans the full width.
        worksLayoutManager = new GridLayoutManager(mContext, 2);
        rvSkillDetailWorks.setLayoutManager(worksLayoutManager);     //作品管理器，行数可变

        rvSkillStep.setLayoutManager(new LinearLayoutManager(mContext));
        skillStepAdapter = new SkillStepAdapter(R.layout.item_skill_step);
        rvSkillStep.setAdapter(skillStepAdapter);
        // Every class-step row, including the last, gets 15 dp of bottom spacing.
        rvSkillStep.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                decoration.bottom = DisplayUtils.dp2px(mContext, 15);
                return decoration;
            }
        });


        qualityPicAdapter = new QualityPicAdapter(R.layout.item_quality_imgs); //资质适配器
        // Horizontal strip of qualification thumbnails with 8.5 dp spacing between items.
        rvSkillDetailNatural.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(mContext, 8.5f)));
        rvSkillDetailNatural.setAdapter(qualityPicAdapter);

        worksAdapter = new WorksAdapter(R.layout.item_works_imgs);    //作品适配器
        rvSkillDetailWorks.setAdapter(worksAdapter);
        rvSkillDetailWorks.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(mContext, 7)));

        // The top banner's pager gets the same overscroll treatment as the recent-class banner.
        view = ((ViewPager2) bgSillDetail.getRootView().findViewById(R.id.vp_main)).getChildAt(0);
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // The qualification banner's default page transformer is removed here and again after
        // create in resolverData.
        bgZizhi.removeDefaultPageTransformer();
        view = ((ViewPager2) bgZizhi.getRootView().findViewById(R.id.vp_main)).getChildAt(0);
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Notice list adapter; resolverData fills it after dropping entries whose status is null.
        skillDetailXuzhiAdapter = new SkillDetailXuzhiAdapter(R.layout.item_detail_xuzhi);
        rvSkillDetailXuzhi.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillDetailXuzhi.setAdapter(skillDetailXuzhiAdapter);

        // Seeds the compare adapter with the skill ids already chosen for comparison from this
        // skill, kept in the app-wide App.skillCompareMap; the adapter starts with an empty list
        // when this skill has no entry yet.
        ArrayList<Integer> list;
        if (App.skillCompareMap.containsKey(id)) {
            list = App.skillCompareMap.get(id);
        } else {
            list = new ArrayList<>();
        }
        skillCompareAdapter = new SkillCompareAdapter(R.layout.item_skill_compare, list);
        rvSkillDetailCompare.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillDetailCompare.setAdapter(skillCompareAdapter);
        // Registers the buy area of each compare row for child clicks; initListeners handles those
        // clicks and treats an already selected button as done.
        skillCompareAdapter.addChildClickViewIds(R.id.rl_item_compare_buy);
        rvSkillDetailCompare.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                decoration.top = DisplayUtils.dp2px(mContext, 15);
                return decoration;
            }
        });

        skillCareFullyAdapter = new SkillCareFullyAdapter(R.layout.item_skill_carefully);
        rvSkillDetailCarefully.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillDetailCarefully.setAdapter(skillCareFullyAdapter);
        // Registers each recommendation row's buy area for child clicks; initListeners opens the
        // detail page with isBuy 2 for those clicks.
        skillCareFullyAdapter.addChildClickViewIds(R.id.rl_item_carefully_buy);
        rvSkillDetailCarefully.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                decoration.top = DisplayUtils.dp2px(mContext, 15);
                return decoration;
            }
        });


        // Recent classes show in a non-looping, non-autoplaying banner whose dots are drawn by the
        // separate indicatorView, with a 5 dp gap between dots.
        recentBannerAdapter = new SkillRecentBannerAdapter();     //近期班级
        bannerRecent.setAutoPlay(false).setIndicatorVisibility(View.GONE).setIndicatorSlideMode(2).setPageMargin(10)
                .setIndicatorView(indicatorView).setIndicatorHeight(DisplayUtils.dp2px(mContext, 5)).setIndicatorMargin(DisplayUtils.dp2px(mContext, 5), 0, 0, 0)
                .setIndicatorSliderColor(Color.parseColor("#F0F0F0FF"), Color.parseColor("#C8C8C8")).setCanLoop(false)
                .setAdapter(recentBannerAdapter).setOnPageClickListener((view1, position) -> {
            // Tapping a recent class deselects the practice-partner card. The new selectIndex and
            // the redraw of that page are posted to the banner's queue, and checkOne2One then
            // clears the card's selected look.
            isOne2OneCheck = false;
            SkillRecentBannerAdapter adapter = (SkillRecentBannerAdapter) bannerRecent.getAdapter();
            bannerRecent.post(() -> {
                adapter.selectIndex = position;
                adapter.notifyItemChanged(position);
            });
            checkOne2One();
        }).create();


        // Builds the flipper's first view, the conversation prompt; getCouponData may append a
        // second view later.
        initFilip();

        rvCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        skillCommentAdapter = new SkillCommentAdapter(R.layout.item_skill_comment);
        // Load-more is switched off, so only the list returned by getSKillComment is shown;
        // llCommentMore opens the full comment screen instead.
        skillCommentAdapter.getLoadMoreModule().setEnableLoadMore(false);

        rvCommentList.setAdapter(skillCommentAdapter);

    }

    /**
     * Empties the flipper and inflates the conversation prompt as its only view. Tapping the
     * prompt opens ConversationActivity with the teacher's user id and name, which requires
     * nowSkillDetailBean to be loaded by then.
     */
    private void initFilip() {
        vfSkill.removeAllViews();
        View view = getLayoutInflater().inflate(R.layout.layout_skill_detail_conversation, null);
        vfSkill.addView(view);

        view.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(nowSkillDetailBean.getTeacherUserId()));
            bundle.putString("name", nowSkillDetailBean.getTeacherUserName());
            toActivity(ConversationActivity.class, bundle, true);
        });
    }

    /**
     * getNetData drives the main page. The coupon banner is requested only for a logged-in user,
     * and recommendations are requested regardless.
     */
    @Override
    protected void initDatas() {
        getNetData();
        if (SPUtils.getUserInfo() != null)
            getCouponData();

        getCarefullyData();
    }

    /**
     * 猜你喜欢
     */
    private void getCarefullyData() {
        // The request is tagged with the class name plus "1". Cancelling that tag first drops any
        // pending recommendation request, and onDestroy cancels the same tag.
        OkGo.getInstance().cancelTag(getClass().getName() + "1");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 50);
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("sort", "honor desc");//按honor排序(荣誉值排序)
        // Asks for page 1 of 50 skills of goods type 1, sorted by honor descending.
        // FIRST_CACHE_THEN_REQUEST delivers any cached body through onCacheSuccess first and then
        // the network body; both go through onMySuccess, so the list can be set twice.
        OkGo.<String>post("https://app.example/hrjy-api/skillsNew/skillsListOrderBySort").tag(getClass().getName() + "1")
                .cacheKey("https://app.example/hrjy-api/skillsNew/skillsListOrderBySort").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        onMySuccess(response);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Drops the response if the activity is already finishing, so adapters and
                        // views are not touched.
                        if (isFinishing()) {
                            return;
                        }
                        // Two-pass parse used by most callbacks here. The body is first read with
                        // data as Object; when the server puts a JSON boolean in data, Gson yields
                        // a Boolean and the response is treated as an error. Only otherwise is it
                        // parsed again with the concrete data type.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean5 = new Gson().fromJson(response.body(), type);
                        if ((bean5.getData() instanceof Boolean)) {
                            onError(response);
                            return;
                        }
                        Type type2 = new TypeToken<BaseBean<NearSearchBean>>() {
                        }.getType();
                        BaseBean<NearSearchBean> bean = new Gson().fromJson(response.body(), type2);
                        // The result code is compared as the string "200"; any other code leaves
                        // the recommendation list unchanged.
                        if (bean.getCode().equals("200")) {  //成功
                            skillCareFullyAdapter.setNewInstance(bean.getData().getList());
                        }

                    }
                });

    }

    /**
     * Last compare page received; the "more" button reads its hasNextPage and nextPage to request
     * the following page.
     */
    private SkillCompareBean skillCompareData;

    /**
     * Posts paging values plus the current skill's id, typeId and tagId, so nowSkillDetailBean
     * must be set. It is called with (1, 4) after the detail loads, (1, 20) on LOGIN_SUCCESS and
     * (nextPage, 4) from the more button.
     */
    private void getCompareData(int page, int pageSize) {
        JsonObject param = new JsonObject();
        param.addProperty("pageNum", page);
        param.addProperty("pageSize", pageSize);
        param.addProperty("skillsId", nowSkillDetailBean.getId());
        param.addProperty("typeId", nowSkillDetailBean.getTypeId());
        param.addProperty("tagId", nowSkillDetailBean.getTagId());
        OkGo.<String>post("https://app.example/hrjy-api/skillsNew/compareSkillsList")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The section is shown before parsing; onError hides it again for a
                        // boolean data payload, a network failure or an empty first page.
                        clSkillDetailCompare.setVisibility(View.VISIBLE);
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean5 = new Gson().fromJson(response.body(), type);
                        if ((bean5.getData() instanceof Boolean)) {
                            onError(response);
                            return;
                        }
                        Type type2 = new TypeToken<BaseBean<SkillCompareBean>>() {
                        }.getType();
                        BaseBean<SkillCompareBean> bean = new Gson().fromJson(response.body(), type2);
                        skillCompareData = bean.getData();
                        // An empty first page hides the whole section. An empty later page still
                        // goes through addData and simply appends nothing.
                        if (page == 1 && (skillCompareData.getList() == null || skillCompareData.getList().size() == 0)) {
                            onError(response);
                        } else {
                            // The more button is visible only while the server reports another
                            // page.
                            if (skillCompareData.isHasNextPage()) {
                                tvSkillDetailCompareMore.setVisibility(View.VISIBLE);
                            } else {
                                tvSkillDetailCompareMore.setVisibility(View.GONE);
                            }
                            // Page 1 replaces the adapter's rows, and later pages are appended
                            // below the existing ones.
                            if (page == 1) {
                                skillCompareAdapter.setNewInstance(bean.getData().getList());
                            } else {
                                skillCompareAdapter.addData(bean.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        clSkillDetailCompare.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the user's type-1 coupons and appends a summary view to the flipper. The request is
     * tagged with its own URL so onDestroy can cancel it.
     */
    private void getCouponData() {
        OkGo.<String>get("https://app.example/hrjy-api/coupons/couponsList").tag("https://app.example/hrjy-api/coupons/couponsList")
                .params("type", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean5 = new Gson().fromJson(response.body(), type);
                        if ((bean5.getData() instanceof Boolean)) {
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<PriceUserCouponBean.ConListBean>>() {
                        }.getType();
                        BaseBean<PriceUserCouponBean.ConListBean> bean = new Gson().fromJson(response.body(), type1
                        );
                        // Only the list returned by getC0 is counted and summed.
                        List<PriceUserCouponBean.ConListBean.CBean> data = bean.getData().getC0();

                        View view = getLayoutInflater().inflate(R.layout.layout_skill_detail_coupon, null);
                        TextView couponTv = view.findViewById(R.id.tv_coupon_content);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The coupon prices are summed as longs and integer-divided by 100 before
                        // the cast, so amounts of 1550 and 2000 sum to 3550 and display as 35.
                        int priceCount = (int) (data.stream().mapToLong(PriceUserCouponBean.ConListBean.CBean::getPrice).sum() / 100);
                        builder.append("你有")
                                .append(String.valueOf(data.size()), new ForegroundColorSpan(Color.parseColor("#FFF9510D")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                .append("张优惠券未使用，共计")
                                .append(String.valueOf(priceCount), new ForegroundColorSpan(Color.parseColor("#FFF9510D")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                .append("元");
                        couponTv.setText(builder);
                        // The coupon view is added after the conversation view, and startFlipping
                        // then alternates between the two.
                        vfSkill.addView(view);
                        vfSkill.startFlipping();
                        view.setOnClickListener(view1 -> toActivity(MyCouponActivity.class, true));
                    }


                });
    }

    /**
     * Shows the loading state, cancels any earlier detail request under the class-name tag, then
     * GETs the skill with path suffix 1. A network error shows the error state, and its retry
     * listener calls this method again.
     */
    private void getNetData() {
        llSkillDetail.showLoading();
        OkGo.getInstance().cancelTag(getClass().getName());
        OkGo.<String>get("https://app.example/hrjy-api/skillsNew/" + id + "/1").tag(getClass().getName()).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                llSkillDetail.showError(null);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }

                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> bean5 = new Gson().fromJson(response.body(), type);
                // A boolean data payload means the skill cannot be loaded, so the empty state with
                // the 404 image is shown instead of the error state.
                if ((bean5.getData() instanceof Boolean)) {
                    llSkillDetail.showEmpty(R.mipmap.ic_skill_404, "抱歉，找不到该技能了");
                    return;
                }
                Type type2 = new TypeToken<BaseBean<SkillDetailBean2>>() {
                }.getType();
                BaseBean<SkillDetailBean2> bean = new Gson().fromJson(response.body(), type2);
                if (bean.getCode().equals("200") && bean.getData() != null) {
                    llSkillDetail.hide();
                    // The bean is stored before the follow-up calls because getCompareData reads
                    // its id, typeId and tagId. The compare, comment and cart-count requests start
                    // only after resolverData has filled the page.
                    nowSkillDetailBean = bean.getData();
                    resolverData(bean.getData());
                    getCompareData(1, 4);
                    getSKillComment();
                    getShopNum();
                } else {
                    llSkillDetail.showEmpty(R.mipmap.ic_skill_404, "抱歉，找不到该技能了");
                }
            }
        });

    }

    /**
     * Logged in: the count is not written to the badge directly but posted as a SHOP_MUN_GET
     * event, which normalAction handles. A 0 count therefore hides the badge there, and a null
     * count makes the unboxing cast throw, which is caught here and hides the badge. Logged out,
     * the badge is hidden without a request.
     */
    private void getShopNum() {
        if (SPUtils.getUserInfo() != null) {
            OkGo.<String>get("https://app.example/hrjy-api/index/getNumberByType/1").execute(new MyCallBack() {
                @Override
                public void onMySuccess(Response<String> response) {
                    Type type = new TypeToken<BaseBean<Integer>>() {
                    }.getType();
                    BaseBean<Integer> bean = new Gson().fromJson(response.body(), type);
                    try {
                        int count = (int) bean.getData();
                        RxBus.getIntanceBus().post(new MsgBean()
                                .setCode(Constants.SHOP_MUN_GET).setData(count));
                    } catch (Exception e4) {
                        numShop.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } else {
            numShop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts flag 1 and the skill id. A non-empty list replaces the comment adapter's data; an
     * empty list, a boolean payload or a network error blanks the "more comments" label text.
     */
    private void getSKillComment() {
        JsonObject object = new JsonObject();
        object.addProperty("flag", 1);
        object.addProperty("skillsId", id);
        OkGo.<String>post("https://app.example/hrjy-api/comment/geList").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(object))).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response1) {
                tvCommentMoreLabel.setText("");
            }

            @Override
            public void onMySuccess(Response<String> response1) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                com.selvinix.witowitproject.bean.BaseBean<Object> b = (com.selvinix.witowitproject.bean.BaseBean<Object>) new Gson().fromJson(response1.body(), type);
                if (b.getData() instanceof Boolean) {
                    onError(response1);
                    return;
                }
                Type type2 = new TypeToken<BaseBean<List<SkillCommentBean>>>() {
                }.getType();
                BaseBean<List<SkillCommentBean>> bean = new Gson().fromJson(response1.body(), type2);
                if (!bean.getData().isEmpty()) {
                    skillCommentAdapter.setNewInstance(bean.getData());
                } else {
                    tvCommentMoreLabel.setText("");
                }
            }
        });

    }

    /**
     * Fills every section from one detail bean. It runs only on the main thread from the detail
     * callback and returns early if the activity is finishing.
     */
    private void resolverData(SkillDetailBean2 skillDetailBean) {
        if (skillDetailBean == null) {
            llSkillDetail.showError(null);
            return;
        }

        if (isFinishing()) {
            return;
        }
        tvSkillDetailNaturalTitle.setText("资质证书");
        // A suspended skill (suspended == 1) gets the disabled buy-button style; putInShopCar and
        // toAddLearner also refuse suspended skills with a toast.
        if (skillDetailBean.getSuspended() == 1) {
            tvSkillDetailBuyNow.setBackgroundResource(R.drawable.shape_now_buy_enable);
            tvSkillDetailBuyNow.setTextColor(Color.parseColor("#ff666666"));
        } else {
            tvSkillDetailBuyNow.setBackgroundResource(R.drawable.shape_now_buy_back_2);
            tvSkillDetailBuyNow.setTextColor(Color.WHITE);
        }


        // Each image set prefers the app URLs and falls back to the PC URLs when the app list is
        // null or empty; a null result then becomes an empty list, so the later size checks are
        // safe.
        List<String> skillImgs =
                skillDetailBean.getAppSkillImgUrl() == null || skillDetailBean.getAppSkillImgUrl().size() == 0 ?
                        skillDetailBean.getPcSkillImgUrl() : skillDetailBean.getAppSkillImgUrl();
        List<String> qualityList =
                skillDetailBean.getAppQualificationImgUrl() == null || skillDetailBean.getAppQualificationImgUrl().size() == 0 ?
                        skillDetailBean.getPcQualificationImgUrl() : skillDetailBean.getAppQualificationImgUrl();
        List<String> workList =
                skillDetailBean.getAppOpusImgUrl() == null || skillDetailBean.getAppOpusImgUrl().size() == 0 ?
                        skillDetailBean.getPcOpusImgUrl() : skillDetailBean.getAppOpusImgUrl();
        if (workList == null)
            workList = new ArrayList<>();
        if (skillImgs == null)
            skillImgs = new ArrayList<>();
        if (qualityList == null)
            qualityList = new ArrayList<>();
        if (workList == null) {
            qualityList = new ArrayList<>();
        }
        //顶部banner
        bgSillDetail.setAutoPlay(skillImgs.size() != 0).setIndicatorSlideMode(0).setIndicatorGravity(4)
                .setInterval(4000)
                .setCanLoop(skillImgs.size() != 0).setAdapter(new SkillDetailTopAdapter())
                .setIndicatorView(setupIndicatorView()).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        }).create(skillImgs.size() == 0 ? defaultImgs : skillImgs);

        tvSkillDetailTitle.setText(skillDetailBean.getSkillsName());   //名称

        // An empty head-image value gives null, which makes Glide load the default head drawable.
        // A value containing "http" is used as is, and any other value such as "a/b.png" becomes
        // picUrlHead + "a/b.png". The result is circle-cropped.
        String imgUrl = TextUtils.isEmpty(skillDetailBean.getTeacherHeadImg()) ? null : skillDetailBean.getTeacherHeadImg().contains("http") ?
                skillDetailBean.getTeacherHeadImg() : picUrlHead + skillDetailBean.getTeacherHeadImg();
        Glide.with(mContext).load(TextUtils.isEmpty(imgUrl) ?
                        R.mipmap.ic_skill_default_head : imgUrl).apply(
                RequestOptions.circleCropTransform()
        )
                .into(ivSkillDetailTeacher);  //头像
        if (skillDetailBean.getTeacherType() != null && skillDetailBean.getTeacherType().equals(1)) {
            tvSkillDetailTeacherName.setText(skillDetailBean.getTeacherName()); //个人判断
        } else if (skillDetailBean.getTeacherType() != null && skillDetailBean.getTeacherType().equals(2)) {
            tvSkillDetailTeacherName.setText(skillDetailBean.getTeacherName()); //机构判断
        } else {
            tvSkillDetailTeacherName.setText(skillDetailBean.getTeacherName());
        }

        // Teacher type 1 shows the individual label, and any other non-null type shows the
        // organisation label; null hides the tag.
        if (skillDetailBean.getTeacherType() != null) {
            tvTeacherType.setVisibility(View.VISIBLE);
            tvTeacherType.setText(skillDetailBean.getTeacherType() == 1 ? "个人" : "机构");
        } else {
            tvTeacherType.setVisibility(View.GONE);
        }

        tvSkillDetailIntro.setText(skillDetailBean.getTeacherIntro());  //老师介绍

        // cityDetails is split on commas, duplicates are dropped while keeping first-seen order,
        // and the parts are joined with no separator, so "A,B,A,C" displays as "ABC".
        StringBuilder builder = new StringBuilder();  //城市拼接
        if (!TextUtils.isEmpty(skillDetailBean.getCityDetails())) {
            String[] str = skillDetailBean.getCityDetails().split(",");
            ArrayList<String> list = new ArrayList<>();
            for (String s : Arrays.asList(str)) {
                if (!list.contains(s)) {
                    list.add(s);
                }
            }
            for (String s : list) {
                builder.append(s);
            }
        }
        tvSkillDetailCityDeital1.setText(builder);

        tvSkillDetailOutline.setText(skillDetailBean.getTeachingProgramme());  //详情

        // The teacher strengths line is hidden when empty rather than shown blank.
        if (TextUtils.isEmpty(skillDetailBean.getStarPoint())) { //老师特长
            tvDetailStartpoint.setVisibility(View.GONE);
        } else {
            tvDetailStartpoint.setVisibility(View.VISIBLE);
            tvDetailStartpoint.setText(skillDetailBean.getStarPoint());
        }

        // The suitable-audience line keeps its label and shows nothing after it when fitPerson is
        // empty.
        tvSkillDetailFit.setText("适用人群：" + (TextUtils.isEmpty(skillDetailBean.getFitPerson()) ? "" : skillDetailBean.getFitPerson()));

        // One chip per distinct teach mode, in order of first appearance. Tapping a chip stores
        // its index, re-runs the mode cascade with that chip's content record, and redraws every
        // chip so only the new one looks selected.
        List<SkillDetailBean2.SkillsContentNew> teachTypeData = getTeachTypeData(skillDetailBean);
        teachTypeAdapter = new TeachTypeAdapter2(R.layout.item_skill_detail_checkble_2, teachTypeData);
        rvSkillDetailTeachtype.setAdapter(teachTypeAdapter);          //课堂类型

        teachTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            teachTypeAdapter.selectIndex = position;
            changeTeachType(skillDetailBean, (SkillDetailBean2.SkillsContentNew) adapter.getData().get(position));
            adapter.notifyDataSetChanged();

        });
        // Loading the page selects the first teach mode, which in turn selects the first class
        // type and shows its recent classes and price.
        if (teachTypeData != null && teachTypeData.size() != 0) {
            changeTeachType(skillDetailBean, teachTypeData.get(0));                 //选择第一个返回数据
        }

        // No qualification images hides the banner and its title. Otherwise the banner shows pages
        // with a 10 dp margin and a 20 dp reveal width so neighbouring pages peek in, with no
        // indicator and no autoplay.
        if (qualityList.size() == 0) {            //资质图片
            bgZizhi.setVisibility(View.GONE);
            tvSkillDetailNaturalTitle.setVisibility(View.GONE);
        } else {
            BannerViewPager<String> bannerSkillNaturalBigPic = bgZizhi.setIndicatorSlideMode(4)
                    .setPageMargin(DisplayUtils.dp2px(mContext, 10))
                    .setRevealWidth(DisplayUtils.dp2px(mContext, 20));
            // A final copy of the list is needed because the page-click handler below captures it.
            List<String> finalQualityList = qualityList;
            bannerSkillNaturalBigPic.setCanLoop(qualityList.size() != 0).setIndicatorHeight(0)
                    .setIndicatorSliderWidth(0).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setAutoPlay(false).setAdapter(new SkillZizhiAdapter())
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(View view, int position) {
                            // Tapping a qualification page opens the image previewer at that page
                            // with all qualification URLs. The tapped view is passed as the
                            // shared-element pair, and on exit the returning view is looked up in
                            // bgZizhi by tag.
                            ImagePreviewBuilder.from(SkillDetailActivityNew.this)   //图片查看器
                                    .setInitPosition(position)
                                    .setImageUrlArray(finalQualityList)
                                    .setPairView(view)
                                    .setImagePreviewExitListener(transitionName -> {
                                        return bgZizhi.findViewWithTag(transitionName);
                                    })
                                    .startActivity();
                        }
                    }).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }
            }).create(qualityList);
            bgZizhi.removeDefaultPageTransformer();

        }

        // Notice entries whose status is null are removed in place from the bean's own list,
        // through the iterator, before the list reaches the adapter.
        if (skillDetailBean.getNoticeList() != null) {
            Iterator<XuzhiBean> iterator = skillDetailBean.getNoticeList().iterator();
            while (iterator.hasNext()) {
                XuzhiBean bean = iterator.next();
                if (bean.getStatus() == null) {
                    iterator.remove();
                }
            }
        }

        if (skillDetailBean.getNoticeList() != null) {
            skillDetailXuzhiAdapter.setNewInstance(skillDetailBean.getNoticeList());
        }

        // With supplementary notes, they are shown after a label. Without them the notes line is
        // hidden, and the whole notice section and its divider are hidden as well when the notice
        // list is null or empty.
        if (!TextUtils.isEmpty(skillDetailBean.getAdded())) {
            tvSkillDetailAdded.setText(String.format("补充其它须知：%s", skillDetailBean.getAdded()));
        } else {
            tvSkillDetailAdded.setVisibility(View.GONE);
            if (skillDetailBean.getNoticeList() == null ||
                    skillDetailBean.getNoticeList().size() == 0) {
                clSkillDetailXuzhi.setVisibility(View.GONE);
                line33.setVisibility(View.GONE);
            }
        }

        // The practice-partner card is shown only when practicePartnerStatus is 1. Remaining seats
        // are max minus current learners, so 10 and 7 show 3.
        if (skillDetailBean.getPracticePartnerStatus() != 1) {
            clSkillDetailSolo.setVisibility(View.GONE);
            line32.setVisibility(View.GONE);
        } else {
            clSkillDetailSolo.setVisibility(View.VISIBLE);
            line32.setVisibility(View.VISIBLE);
            SkillDetailBean2.SkillsContentNew practicePartner = skillDetailBean.getPracticePartner();
            tvItemRecentTitleDate.setText(practicePartner.getStartTime() + " ~ " + practicePartner.getEndTime());
            tvItemRencentSoloTime.setText(String.format("每节陪练课%s分钟", practicePartner.getDuration()));
            tvItemRencentSoloLast.setText(String.format("剩余可报%s人",
                    practicePartner.getMaxLearningNum() - practicePartner.getNowLearningNum()));

            // "#0.00" always prints two decimals and at least one integer digit, and prices are
            // stored in hundredths: 12345 displays as 123.45 and 5 as 0.05.
            DecimalFormat df = new DecimalFormat("#0.00");

            float money = practicePartner.getPrice() / 100.0f;
            tvItemRecentPrice.setText(df.format(money));

            // Without a prefix, only teachAddr follows the label. With a comma-separated prefix,
            // the parts are deduplicated and joined without separators before teachAddr, so
            // "P,C,C" plus "Road 1" gives "PCRoad 1".
            if (TextUtils.isEmpty(practicePartner.getTeachAddrPre())) {
                tvItemRencentSoloAddress.setText("陪练课地点：" + practicePartner.getTeachAddr());
            } else {
                String address = practicePartner.getTeachAddrPre();
                StringBuilder addBuilder = new StringBuilder("陪练课地点：");
                String[] str2 = address.split(",");
                ArrayList<String> list2 = new ArrayList<>();
                for (String s : Arrays.asList(str2)) {
                    if (!list2.contains(s)) {
                        list2.add(s);
                    }
                }
                for (String s : list2) {
                    addBuilder.append(s);
                }
                addBuilder.append(practicePartner.getTeachAddr());
                tvItemRencentSoloAddress.setText(addBuilder);
            }

        }

        // The free-trial box is shown only when trial status is 1, the skill is not suspended and
        // the trial list is non-empty; llSkillDetailTryEnable stays hidden in every branch.
        if (skillDetailBean.getTryStudyStatus() != 1) {
            llSkillDetailTry.setVisibility(View.GONE);
            llSkillDetailTryEnable.setVisibility(View.GONE);
        } else {
            if (skillDetailBean.getSuspended() == 1) {
                llSkillDetailTry.setVisibility(View.GONE);
                llSkillDetailTryEnable.setVisibility(View.GONE);
            } else {
                llSkillDetailTry.setVisibility(View.VISIBLE);
                llSkillDetailTryEnable.setVisibility(View.GONE);

                tvSkillDetailTry.setTypeface(App.getAppContext().getDingTypeFace());
                List<SkillDetailBean2.SkillsContentNew> tryStudyList = skillDetailBean.getTryStudyList();
                if (tryStudyList != null && tryStudyList.size() != 0) {
                    // Sorts the bean's trial list in place by price, ascending, so the first entry
                    // is the cheapest; prices 990 and 500 display as "¥5.00".
                    Collections.sort(tryStudyList, (o1, o2) -> o1.getPrice().compareTo(o2.getPrice()));
                    float price = tryStudyList.get(0).getPrice() / 100.0f;

                    DecimalFormat df = new DecimalFormat("#0.00");
                    tvSkillDetailTry.setText("¥" + df.format(price));
                } else {
                    llSkillDetailTry.setVisibility(View.GONE);
                    llSkillDetailTryEnable.setVisibility(View.GONE);
                }
            }
        }

        // A single work image gets a one-column grid; any other count uses two columns, and an
        // empty list hides the works title and grid.
        if (workList.size() == 1) {
            worksLayoutManager.setSpanCount(1);
        } else {
            worksLayoutManager.setSpanCount(2);
        }
        if (workList.size() == 0) {
            tvSkillDetailWorksTitle.setVisibility(View.GONE);
            rvSkillDetailWorks.setVisibility(View.GONE);
        } else {
            worksAdapter.setNewInstance(workList);
        }

        // A null teacher honor displays as 100.
        tvSkillDetailHonor1.setText("荣誉值：" + (skillDetailBean.getTeacherHonor() != null
                ? skillDetailBean.getTeacherHonor() : String.valueOf(100)));
        // Only the first coupon is shown. Its amounts are integer-divided by 100, so a condition
        // of 10000 and a price of 1500 read as spend 100, save 15. INVISIBLE keeps the label's
        // space in the layout.
        if (skillDetailBean.getCouponsList() == null || skillDetailBean.getCouponsList().size() == 0) {
            tvSkillDetailCoupon.setVisibility(View.INVISIBLE);
        } else {
            tvSkillDetailCoupon.setVisibility(View.VISIBLE);
            PriceUserCouponBean.ConListBean.CBean cBean = skillDetailBean.getCouponsList().get(0);
            int price = cBean.getPrice() / 100;
            int conditionPrice = cBean.getConditionsPrice() / 100;
            tvSkillDetailCoupon.setText("满" + conditionPrice + "减" + price);
        }

        // More than six steps shows the first six plus the expand row. Six or fewer shows them all
        // and hides the row, and no steps hides the whole step block.
        if (skillDetailBean.getTeachStepList() != null && skillDetailBean.getTeachStepList().size() != 0) {
            llSkillStep.setVisibility(View.VISIBLE);
            teachStepListAllList = skillDetailBean.getTeachStepList();
            teachStepHideList = new ArrayList<>();
            if (skillDetailBean.getTeachStepList().size() > 6) {
                rlSkillStep.setVisibility(View.VISIBLE);
                // subList returns a view, not a copy, so changes to the full list show through it.
                teachStepHideList = teachStepListAllList.subList(0, 6);
                skillStepAdapter.setNewInstance(teachStepHideList);
                tvStepMore.setText("查看全部课时");
                ivStempMoreStatus.setImageResource(R.mipmap.ic_coupon_pull_down);
            } else {
                rlSkillStep.setVisibility(View.GONE);
                skillStepAdapter.setNewInstance(teachStepListAllList);
            }
        } else {
            llSkillStep.setVisibility(View.GONE);
        }

        // The periods-and-duration line is set only when totalPeriod is non-null. Both numbers are
        // drawn in darker grey, and a null duration prints as "null".
        if (skillDetailBean.getTotalPeriod() != null) {
            SpannableStringBuilder builder1 = new SpannableStringBuilder();
            builder1.append("共 ")
                    .append("" + skillDetailBean.getTotalPeriod(), new ForegroundColorSpan(Color.parseColor("#FF333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" 课时    ")
                    .append("每节课 ")
                    .append("" + skillDetailBean.getDuration(), new ForegroundColorSpan(Color.parseColor("#FF333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" 分钟");
            tvDetailStepDetail.setText(builder1);
        }

        // Contacting the seller and opening the store both require a non-null storeId and
        // storeIsActive equal to 2; otherwise a toast is shown. Contact opens a conversation with
        // the teacher's user id and name.
        tvSkillDetailContactShop.setOnClickListener(view -> {
            if (skillDetailBean.getStoreId() != null && skillDetailBean.getStoreIsActive() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(skillDetailBean.getTeacherUserId()));
                bundle.putString("name", skillDetailBean.getTeacherUserName());
                toActivity(ConversationActivity.class, bundle, true);
            } else {
                ToastHelper.getInstance().displayToastShort("店铺升级中");
            }

        });
        tvSkillDetailInShop.setOnClickListener(view -> {
            if (skillDetailBean.getStoreId() != null && skillDetailBean.getStoreIsActive() == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", skillDetailBean.getStoreId());
                toActivity(StoreDetailActivityNew.class, bundle);
            } else {
                ToastHelper.getInstance().displayToastShort("店铺升级中");
            }
        });

        // isBuy 2 scrolls after 500 ms, once the views filled above have been laid out. The target
        // puts the content block's bottom near mid-screen below the top bar: a bottom of 1800, a
        // screen of 2000 and a top bar of 150 give 1800 - 1000 - 150 = 650.
        if (isBuy == 2) {
            srSkillDetail.postDelayed(() ->
                            srSkillDetail.scrollTo(0, clSkillDetailContent.
                                    getBottom() - DisplayUtils.getScreenHeight(mContext) / 2 - topBar.getHeight()),
                    500);
        }

        // When trainingActivity is non-zero and the preference keyed by the dialog name plus the
        // package name is false, the dialog is shown. Agreeing scrolls to the practice-partner
        // card and clicks it, which selects the partner through clRecentItem's listener.
        if (skillDetailBean.getTrainingActivity() != 0) {
            if (!SPUtils.getBoolean("one_by_one_detail_dialog" + DisplayUtils.getPackageName(mContext), false)) {
                new OneByOneDetailDialog(mContext) {
                    @Override
                    public void onAgree() {
                        srSkillDetail.scrollTo(0, clSkillDetailSolo.
                                getBottom() - DisplayUtils.getScreenHeight(mContext) / 2 - topBar.getHeight());
                        clRecentItem.callOnClick();
                    }
                }.show();
            }
        }
        // The current label text decides the direction: the expand label swaps in the full step
        // list and the collapse arrow, and the other label restores the first six. The listener is
        // re-set on every resolverData call.
        rlSkillStep.setOnClickListener(view -> {          //显示隐藏全部课时条
            if (tvStepMore.getText().toString().equals("查看全部课时")) {
                skillStepAdapter.setNewInstance(teachStepListAllList);
                tvStepMore.setText("收起课时");
                ivStempMoreStatus.setImageResource(R.mipmap.ic_coupon_push);
            } else {
                skillStepAdapter.setNewInstance(teachStepHideList);
                tvStepMore.setText("查看全部课时");
                ivStempMoreStatus.setImageResource(R.mipmap.ic_coupon_pull_down);
            }
        });
    }

    /**
     * The top banner uses a numeric figure indicator instead of the default dots.
     */
    private IIndicator setupIndicatorView() {
        return new FigureIndicatorView(mContext);
    }

    /**
     * Shows the chosen teach mode's address, using the same comma-deduplication as the partner
     * address, and rebuilds the class-type chips for that mode. The selection resets to 0 and the
     * click listener is re-bound with the current bean; the first class type is then applied,
     * continuing the cascade.
     */
    private void changeTeachType(SkillDetailBean2 skillDetailBean, SkillDetailBean2.SkillsContentNew skillsContentNew) {

        if (TextUtils.isEmpty(skillsContentNew.getTeachAddrPre())) {
            tvSkillDetailTeachlocation.setText("地址：" + skillsContentNew.getTeachAddr());
        } else {
            String address = skillsContentNew.getTeachAddrPre();
            StringBuilder addBuilder = new StringBuilder();
            String[] str = address.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (String s : Arrays.asList(str)) {
                if (!list.contains(s)) {
                    list.add(s);
                }
            }
            for (String s : list) {
                addBuilder.append(s);
            }
            addBuilder.append(skillsContentNew.getTeachAddr());
            // The address line is replaced only when the built text is non-empty; otherwise it
            // keeps the previous mode's address.
            if (addBuilder.length() != 0) {
                tvSkillDetailTeachlocation.setText("地点：" + addBuilder.toString());
            }
        }
        List<SkillDetailBean2.SkillsContentNew> classTypeData = getClassTypeData(skillDetailBean.getSkillsContents(), skillsContentNew.getTeachMode());
        classTypeAdapter.setNewInstance(classTypeData);
        classTypeAdapter.selectIndex = 0;
        classTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            classTypeAdapter.selectIndex = position;
            classTypeAdapter.notifyDataSetChanged();
            changeClassType(skillDetailBean, (SkillDetailBean2.SkillsContentNew) adapter.getData().get(position));
        });

        if (classTypeData.size() != 0) {
            changeClassType(skillDetailBean, classTypeData.get(0));               //选择第一个返回数据
        }

    }

    /**
     * Lists the recent classes matching both the teach mode and the class type, hides the dots
     * when there is exactly one, and sets selectIndex to -1 so that buy now and the cart need a
     * fresh pick. The price shows the first class, or is cleared when none match.
     */
    private void changeClassType(SkillDetailBean2 skillDetailBean, SkillDetailBean2.SkillsContentNew skillsContentNew) {
        List<SkillDetailBean2.SkillsContentNew> recentData =
                getRecentData(skillDetailBean.getSkillsContents(), skillsContentNew.getTeachMode(), skillsContentNew.getClassType());
        if (recentData.size() == 1) {
            indicatorView.setVisibility(View.GONE);
        } else {
            indicatorView.setVisibility(View.VISIBLE);
        }
        recentBannerAdapter.selectIndex = -1;
        bannerRecent.refreshData(recentData);                       //近期班级
        if (recentData.size() != 0) {
            changeRecentClassPrice(skillDetailBean, recentData.get(0));
        } else {
            tvSkillDetailMoney.setText("");
        }
    }

    /**
     * 改变近期班级price
     *
     * @param skillsContentNew
     */
    private void changeRecentClassPrice(SkillDetailBean2 skillDetailBean, SkillDetailBean2.SkillsContentNew skillsContentNew) {

        DecimalFormat df = new DecimalFormat("#0.00");
        float price = skillsContentNew.getPrice() / 100.0f;
        if (!skillDetailBean.getMinPrice().equals(skillDetailBean.getMaxPrice())) {
            float minPrice = skillDetailBean.getMinPrice() / 100f;
            float maxPrice = skillDetailBean.getMaxPrice() / 100f;
            String minPriceStr = df.format(minPrice);
            String maxPriceStr = df.format(maxPrice);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 12)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ").append(String.format("%s～%s", minPriceStr, maxPriceStr));
            tvSkillDetailMoney.setText(builder);
        } else {
            float p = skillsContentNew.getPrice() / 100f;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 12)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ").append(String.format("%s", df.format(p)));
            tvSkillDetailMoney.setText(builder);
        }
    }

    /**
     * Filters in two passes, first by teach mode and then by class type, keeping the original
     * order; the comparison uses equals on the Integer values.
     */
    private List<SkillDetailBean2.SkillsContentNew> getRecentData(List<SkillDetailBean2.SkillsContentNew> skillsContents, Integer teachMode, Integer classType) {
        List<SkillDetailBean2.SkillsContentNew> temp = new ArrayList<>();
        for (SkillDetailBean2.SkillsContentNew bean : skillsContents) {
            if (bean.getTeachMode().equals(teachMode)) {
                temp.add(bean);
            }
        }

        List<SkillDetailBean2.SkillsContentNew> result = new ArrayList<>();
        for (SkillDetailBean2.SkillsContentNew bean : temp) {
            if (bean.getClassType().equals(classType)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Keeps the first content record for each distinct class type within the given teach mode, in
     * original order; a HashSet of class types already seen skips the duplicates.
     */
    private List<SkillDetailBean2.SkillsContentNew> getClassTypeData(List<SkillDetailBean2.SkillsContentNew> skillsContents, Integer teachMode) {
        List<SkillDetailBean2.SkillsContentNew> temp = new ArrayList<>();
        for (SkillDetailBean2.SkillsContentNew bean : skillsContents) {
            if (bean.getTeachMode() == teachMode) {
                temp.add(bean);
            }
        }

        List<SkillDetailBean2.SkillsContentNew> result = new ArrayList<>();
        Set set = new HashSet();
        for (SkillDetailBean2.SkillsContentNew bean : temp) {
            if (set.contains(bean.getClassType())) {
                continue;
            }
            set.add(bean.getClassType());
            result.add(bean);
        }
        return result;
    }

    /**
     * Keeps the first content record for each distinct teach mode. Each chip therefore carries one
     * full record, whose address and mode drive changeTeachType.
     */
    private List<SkillDetailBean2.SkillsContentNew> getTeachTypeData(SkillDetailBean2 skillDetailBean) {
        List<SkillDetailBean2.SkillsContentNew> temp = new ArrayList<>();
        Set set = new HashSet();
        for (SkillDetailBean2.SkillsContentNew bean : skillDetailBean.getSkillsContents()) {
            if (set.contains(bean.getTeachMode())) {
                continue;
            }
            set.add(bean.getTeachMode());
            temp.add(bean);
        }

        return temp;
    }

    @Override
    protected void initListeners() {
        // Tapping a work image opens the previewer at that index with all the works adapter's
        // URLs, pairing the tapped view for the transition and finding the return view in the
        // works grid by tag.
        worksAdapter.addChildClickViewIds(R.id.iv_item_works);
        worksAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_item_works:
                    ImagePreviewBuilder.from(SkillDetailActivityNew.this)   //图片查看器
                            .setInitPosition(position)
                            .setImageUrlArray((List<?>) adapter.getData())
                            .setPairView(view)
                            .setImagePreviewExitListener(transitionName -> {
                                return rvSkillDetailWorks.findViewWithTag(transitionName);
                            })
                            .startActivity();
                    break;

            }
        });

        // Qualification thumbnails in the horizontal strip open the previewer the same way, with
        // the strip's data.
        qualityPicAdapter.addChildClickViewIds(R.id.iv_item_quality);
        qualityPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_item_quality:
                    ImagePreviewBuilder.from(SkillDetailActivityNew.this)   //图片查看器
                            .setInitPosition(position)
                            .setImageUrlArray((List<?>) qualityPicAdapter.getData())
                            .setPairView(view)
                            .setImagePreviewExitListener(transitionName -> {
                                return rvSkillDetailNatural.findViewWithTag(transitionName);
                            })
                            .startActivity();
                    break;

            }
        });

        // Adding to the cart needs a logged-in user; otherwise the login screen opens.
        tvSkillDetailPutCar.setOnClickListener(view -> {
            if (SPUtils.getUserInfo() != null) {
                putInShopCar();
            } else {
                toActivity(LoginActivity.class);
            }
        });


        // Type 1 is the trial path; toAddLearner rejects it for the practice-partner card or when
        // free seats are used up.
        tvSkillDetailNowTry.setOnClickListener(view -> {
            toAddLearner(1);
        });

        // Buying needs either a selected recent class or the partner card. With neither, the page
        // scrolls back to the class picker and a toast asks the user to choose.
        tvSkillDetailBuyNow.setOnClickListener(view -> {
            if (recentBannerAdapter != null) {
                if (recentBannerAdapter.selectIndex == -1 && !isOne2OneCheck) {
                    srSkillDetail.smoothScrollTo(0, clSkillDetailContent.
                            getBottom() - DisplayUtils.getScreenHeight(mContext) / 2 - topBar.getHeight());
                    ToastHelper.getInstance().displayToastShort("请先选择课程类型");
                } else {
                    toAddLearner(2);
                }
            }
        });

        llSkillDetail.setRetryListener(() -> {
            getNetData();
        });

        // Selecting the partner card sets the flag and redraws every recent-class page, because
        // bindData highlights a page only when isOne2OneCheck is false.
        clRecentItem.setOnClickListener(view -> {
            isOne2OneCheck = true;
            checkOne2One();
            bannerRecent.getAdapter().notifyDataSetChanged();
        });

        mark.setOnClickListener(v -> {
            ToastHelper.getInstance().displayToastLong("陪练侧重:复习巩固，陪练陪学。");
        });
        // Changing the partner lesson count also selects the partner card if it was not already
        // selected.
        addSub.setNumChangeListener((oldNum, newNum) -> {

            if (!isOne2OneCheck) {
                isOne2OneCheck = true;
                checkOne2One();
                bannerRecent.getAdapter().notifyDataSetChanged();
            }

        });

        mark.setOnClickListener(v -> {
            ToastHelper.getInstance().displayToastLong("陪练侧重:复习巩固，陪练陪学。");
        });

        llSkillDetailTry.setOnClickListener(view -> {
            new TryStudyDialog(mContext, nowSkillDetailBean).show();
        });

        // Scroll range over which the tab bar fades in. A width of 1080, a status bar of 72 and 50
        // dp = 150 give 858 px; at scrollY 429 alpha is 0.5 and the top bar turns white with alpha
        // 127.
        int scrollHeight = (DisplayUtils.getScreenWidth(mContext) - StatusBarUtil.getStatusBarHeight(mContext) - DisplayUtils.dp2px(mContext, 50));
        srSkillDetail.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
            float alpha = i1 / (float) scrollHeight;
            if (alpha >= 1) {
                alpha = 1;
            }

            // At alpha 0, when the page is at the very top, the tab bar is removed from view; any
            // scroll makes it visible, fading in up to full opacity.
            if (alpha == 0) {
                llSkillDetailTab.setVisibility(View.GONE);
            } else {
                llSkillDetailTab.setVisibility(View.VISIBLE);
            }
            int endColor = Color.argb((int) (255 * alpha), 255, 255, 255);

            llSkillDetailTab.setAlpha(alpha);
            topBar.setBackgroundColor(endColor);

            // The highlighted tab follows the scroll position plus the top-bar height compared
            // with the section tops: below the outline gives tab 0, then tab 1 up to the comments,
            // tab 2 up to the compare block, and tab 3 from the compare block on.
            int outline = (int) clSkillDetailOutline.getY();
            int compare = (int) clSkillDetailCompare.getY();
            int comment = (int) clSkillDetailComment.getY();
            int topBarHeight = topBar.getMeasuredHeight();
            int currentScroll = i1 + topBarHeight;
            if (currentScroll >= 0 && currentScroll < outline) {
                postTabInex(0);
            } else if (currentScroll >= outline && currentScroll < comment) {
                postTabInex(1);
            } else if (currentScroll >= comment && currentScroll < compare) {
                postTabInex(2);
            } else if (currentScroll >= compare) {
                postTabInex(3);
            }
            // scrollDistance is the screen height left between the top bar and the bottom bar. The
            // go-top button appears once scrollY / 3 reaches it: with 2000 - 150 - 150 = 1700, it
            // shows from scrollY 5100. The tab click handler reuses the value.
            scrollDistance = DisplayUtils.getScreenHeight(mContext) - topBarHeight - clSKillBottom.getHeight();
            if (i1 / 3 >= scrollDistance) {         //可以滚动的距离/3
                ivSkillDetailGoTop.setVisibility(View.VISIBLE);
            } else {
                ivSkillDetailGoTop.setVisibility(View.GONE);
            }
        });

        ivSkillDetailGoTop.setOnClickListener(view -> {
            srSkillDetail.smoothScrollTo(0, 0);
        });

        llSkillTab1.setOnClickListener(tabClickListener);
        llSkillTab2.setOnClickListener(tabClickListener);
        llSkillTab3.setOnClickListener(tabClickListener);
        llSkillTab4.setOnClickListener(tabClickListener);

        // The fast-click filter prevents double requests; the next page is fetched with size 4 and
        // appended by getCompareData.
        tvSkillDetailCompareMore.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                if (skillCompareData != null && skillCompareData.isHasNextPage()) {
                    getCompareData(skillCompareData.getNextPage(), 4);
                }
            }
        });

        // An already selected compare button is ignored. Otherwise the compared skill's id is put
        // first in this skill's shared list, and the list is cut to two ids: [7, 5] plus 9 gives
        // [9, 7]. The current choice, either the selected recent class or the partner, goes along
        // only if one exists.
        skillCompareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TextView viewById = view.findViewById(R.id.tv_item_compare_buy);
            if (viewById.isSelected()) {
                return;
            }
            Bundle bundle = new Bundle();
            ArrayList<Integer> list;
            if (App.skillCompareMap.containsKey(nowSkillDetailBean.getId())) {
                list = App.skillCompareMap.get(nowSkillDetailBean.getId());
            } else {
                list = new ArrayList<>();
                App.skillCompareMap.put(nowSkillDetailBean.getId(), list);
            }
            list.add(0, skillCompareAdapter.getItem(position).getSkillsId());
            if (list.size() > 2) {
                List<Integer> temp = list.subList(0, 2);
                list = new ArrayList<>(temp);
            }
            App.skillCompareMap.put(nowSkillDetailBean.getId(), list);
            if (recentBannerAdapter.selectIndex != -1 || isOne2OneCheck) {
                bundle.putParcelable("choose", !isOne2OneCheck ?
                        (SkillDetailBean2.SkillsContentNew) bannerRecent.getData().get(recentBannerAdapter.selectIndex) :
                        nowSkillDetailBean.getPracticePartner());
            }
            bundle.putIntegerArrayList("ids", list);
            // The current skill is flagged as main before being passed to CompareListActivity;
            // request code 1 makes onActivityResult refresh the chosen ids.
            nowSkillDetailBean.setMain(true);
            bundle.putParcelable("main", nowSkillDetailBean);
            toActivityWithResult(CompareListActivity.class, bundle, 1); //选择
        });

        // Tapping a compare row opens that skill's own detail page without isBuy, so no
        // auto-scroll.
        skillCompareAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", skillCompareAdapter.getItem(position).getSkillsId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });

        // The recommendation buy button opens the detail with isBuy 2 so the new page scrolls to
        // the class picker; tapping the row itself opens it normally.
        skillCareFullyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", skillCareFullyAdapter.getItem(position).getId());
            bundle.putInt("isBuy", 2);
            toActivity(SkillDetailActivityNew.class, bundle);
        });

        skillCareFullyAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearSearchBean.ListBean item = (NearSearchBean.ListBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getId());
            toActivity(SkillDetailActivityNew.class, bundle);
        });


        titleLeftIco.setOnClickListener(view -> finish());

        // Sharing needs the loaded bean. The first skill image, or a fixed fallback image, is
        // downloaded on an IO thread. drawWXMiniBitmap gets a square side equal to the shorter
        // edge, so 800x600 gives 600, and the share dialog opens on the main thread. Any failure
        // dismisses the wait dialog and shows a toast.
        titleRightIco.setOnClickListener(v -> {
            if (nowSkillDetailBean == null)
                return;
            showWaitProgressDialog();
            String path = "pages/schoolDetail/schoolDetail?id=" + id;
            List<String> skillImgs =
                    nowSkillDetailBean.getAppSkillImgUrl() == null || nowSkillDetailBean.getAppSkillImgUrl().size() == 0 ?
                            nowSkillDetailBean.getPcSkillImgUrl() : nowSkillDetailBean.getAppSkillImgUrl();
            String shareImgUrl = skillImgs == null || skillImgs.size() == 0 ? "https://media.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png" : skillImgs.get(0);

            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {

                        try {
                            URL url = new URL(shareImgUrl);
                            Bitmap bitmap = BitmapFactory.decodeStream(url.openStream());
                            int qr_width = Math.min(bitmap.getHeight(), bitmap.getWidth());
                            bitmap = DisplayUtils.drawWXMiniBitmap(bitmap, qr_width, qr_width);
                            emitter.onNext(bitmap);
                        } catch (Exception e4) {
                            emitter.onError(e4);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<Bitmap>) bitmap -> {
                        SkillDetailActivityNewShareDialog dialog = new SkillDetailActivityNewShareDialog(SkillDetailActivityNew.this,
                                mContext, 2, path, "https://app.example/indexH5.html#/", bitmap);
                        dialog.show();
                        dismissWaitProgressDialog();
                    }, e -> {
                        dismissWaitProgressDialog();
                        ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                    });
        });

        titleMidIco.setOnClickListener(v -> {
            toActivity(ShopActivity.class, true);
        });

        titleLeftMidIco.setOnClickListener(v -> {
            toActivity(SearchActivity.class);
        });

        llCommentMore.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("skillsId", id);
            toActivity(SkillCommentActivity.class, bundle);
        });
    }

    private int scrollDistance;


    /**
     * Builds the tab list on first use, returns when the index has not changed, and styles the
     * chosen tab dark bold and the others grey normal.
     */
    private void postTabInex(int index) {
        if (tabList == null) {
            tabList = new ArrayList<>();
            tabList.add(llSkillTab1);
            tabList.add(llSkillTab2);
            tabList.add(llSkillTab3);
            tabList.add(llSkillTab4);
        }
        if (lastTabIndex == index)
            return;
        lastTabIndex = index;
        for (int i = 0; i < tabList.size(); i++) {
            TextView textView = tabList.get(i);
            if (i == index) {
                textView.setTextColor(Color.parseColor("#FF333333"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    private ArrayList<TextView> tabList = null;
    /**
     * Starts at -1 so the first postTabInex call always applies styling, whichever index it
     * receives.
     */
    private int lastTabIndex = -1;
    /**
     * Maps the tapped tab to an index, where the first tab keeps index 0 and target 0, and does
     * nothing if it is already current. The target is the section top minus the top-bar height,
     * capped at the content bottom minus scrollDistance: a bottom of 5000 and 1700 cap at 3300, so
     * a target of 3450 scrolls to 3300. The scroll listener then updates the highlight.
     */
    private View.OnClickListener tabClickListener = view -> {

        int index = 0;
        int scrollY = 0;
        switch (view.getId()) {
            case R.id.ll_skill_tab_2:
                index = 1;
                break;
            case R.id.ll_skill_tab_3:
                index = 2;
                break;
            case R.id.ll_skill_tab_4:
                index = 3;
                break;

        }
        if (lastTabIndex == index)
            return;
        switch (index) {
            case 1:         //查看应该显示多少
                scrollY = (int) clSkillDetailOutline.getY() - topBar.getHeight();
                break;
            case 2:
                scrollY = (int) (clSkillDetailComment.getY() - topBar.getHeight());
                break;
            case 3:
                scrollY = (int) (clSkillDetailCompare.getY() - topBar.getHeight());
                break;
        }
        int maxHeight = srSkillDetail.getChildAt(0).getBottom() - scrollDistance;
        scrollY = scrollY > maxHeight ? maxHeight : scrollY;
        srSkillDetail.scrollTo(0, scrollY);

    };

    /**
     * 加入购物车
     */
    private void putInShopCar() {
        if (nowSkillDetailBean.getSuspended() == 1) {
            ToastHelper.getInstance().displayToastShort("暂停授课中");
            return;
        }
        SkillDetailBean2.SkillsContentNew data = null;
        Integer price = 0;
        if (!isOne2OneCheck) {
            if (recentBannerAdapter.selectIndex == -1) {
                srSkillDetail.smoothScrollTo(0, clSkillDetailContent.
                        getBottom() - DisplayUtils.getScreenHeight(mContext) / 2 - topBar.getHeight());
                ToastHelper.getInstance().displayToastShort("请先选择课程类型");
                return;
            }
            data = (SkillDetailBean2.SkillsContentNew) bannerRecent.getData().get(recentBannerAdapter.selectIndex);
            price = 1;
        } else {
            data = nowSkillDetailBean.getPracticePartner();
            price = addSub.getNum();
        }

        JsonObject json = new JsonObject();
        json.addProperty("goodsType", 1);
        json.addProperty("pnum", 1);
        json.addProperty("skillCid", data.getId());
        json.addProperty("skillId", data.getSkillsId());
        json.addProperty("lessonNum", price);   //陪练课数字
        OkGo.<String>post("https://app.example/hrjy-api/cart/addNewCart").
                upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {

                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> bean = new Gson().fromJson(response.body(), type);
                if (bean.getCode().equals("200")) {
                    // Only code "200" with data true counts as added; any other result shows the
                    // failure toast.
                    if (bean.getData()) {
                        ToastHelper.getInstance().displayToastShort("添加成功", true);
                        RxBus.getIntanceBus().post(new MsgBean()
                                .setCode(Constants.LOGIN_SUCCESS));
                        RxBus.getIntanceBus().post(new MsgBean()
                                .setCode(Constants.SHOP_MUN_GET));
                        //数量变化
                    } else {
                        ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                    }
                } else {
                    ToastHelper.getInstance().displayToastShort("添加失败，请稍后重试");
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
            }
        });
    }

    /**
     * 去报名
     */
    private void toAddLearner(int isType) {
        if (nowSkillDetailBean.getSuspended() == 1) {
            ToastHelper.getInstance().displayToastShort("暂停授课中");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("id", id);
        bundle.putInt("isType", isType);

        ArrayList<Integer> list = new ArrayList<>();
        SparseArray arrays = new SparseArray<>();
        SkillDetailBean2.SkillsContentNew data = null;
        int hasSolo = 2;
        if (!isOne2OneCheck) {
            int index = recentBannerAdapter.selectIndex != -1 ? recentBannerAdapter.selectIndex : bannerRecent.getCurrentItem();
            data = (SkillDetailBean2.SkillsContentNew) bannerRecent.getData().get(index);
            hasSolo = 2;
        } else {
            data = nowSkillDetailBean.getPracticePartner();
            hasSolo = 1;
            arrays.put(data.getId(), addSub.getNum());
        }
        list.add(data.getId());

        bundle.putIntegerArrayList("contentId", list);
        bundle.putSparseParcelableArray("solos", arrays);
        if (isType == 1) {
            if (isOne2OneCheck) {
                ToastHelper.getInstance().displayToastShort("陪练课不支持试学");
                return;
            }
            // With 5 maximum free places and 5 used, the difference is 0, so the trial is refused.
            if (data.getMaxFreeNum() - data.getNowFreeNum() <= 0) {
                ToastHelper.getInstance().displayToastShort("本店试学服务已结束");
                return;
            }
        }

        bundle.putInt("isJigou", nowSkillDetailBean.getTeacherType() == 2 ? 1 : 0);
        bundle.putInt("hasSolo", hasSolo);

        toActivity(AddLearnerActivity2.class, bundle, true);
    }

    /**
     * Applies isOne2OneCheck to the partner card's selected state and status icon; it does nothing
     * while the card is hidden.
     */
    private void checkOne2One() {
        int visibility = clSkillDetailSolo.getVisibility();
        if (visibility == View.VISIBLE) {
            clRecentItem.setSelected(isOne2OneCheck);
            llItemRecentTitle.setSelected(isOne2OneCheck);
            tvItemRecentTitleLabel.setSelected(isOne2OneCheck);
            tvItemRecentTitleDate.setSelected(isOne2OneCheck);
            ivItemRecentStatus.setBackgroundResource(isOne2OneCheck ? R.mipmap.ic_recent_choose : R.mipmap.ic_recent_unchoose);
        }
    }

    /**
     * True while the practice-partner card is the chosen item. It is mutually exclusive with a
     * recent-class highlight, because bindData highlights a page only when this is false.
     */
    private boolean isOne2OneCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields above to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After CompareListActivity returns, the compare adapter's chosen ids are reloaded from
        // the shared map, or an empty list when absent, and every row is redrawn.
        if (requestCode == 1) {
            if (skillCompareAdapter != null) {
                ArrayList<Integer> list;
                if (App.skillCompareMap.containsKey(id)) {
                    list = App.skillCompareMap.get(id);
                } else {
                    list = new ArrayList<>();
                }
                skillCompareAdapter.chooseList = list;
                Log.e("zpp", skillCompareAdapter.chooseList.toString());
                skillCompareAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes from RxBus and cancels the coupon, detail and recommendation requests by
        // their tags.
        super.onDestroy();
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://app.example/hrjy-api/coupons/couponsList");
        OkGo.getInstance().cancelTag(getClass().getName());
        OkGo.getInstance().cancelTag(getClass().getName() + "1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail_new;
    }

    /**
     * ----------------------------
     * banner
     */

    /**
     * 顶部滚动
     */
    public class SkillDetailTopAdapter extends BaseBannerAdapter<Object> {


        @Override
        protected void bindData(BaseViewHolder<Object> holder, Object data, int position, int pageSize) {
            Glide.with(mContext).load(data).error(R.mipmap.dark_default).centerCrop().into((ImageView) holder.itemView.findViewById(R.id.iv_item_banner));

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }
    }

    /**
     * 资质滚动
     */
    public class SkillZizhiAdapter extends BaseBannerAdapter<String> {

        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            ImageView imageView = holder.itemView.findViewById(R.id.iv_item_banner);
            Glide.with(mContext).load(data)
                    .placeholder(R.mipmap.dark_default)
                    .centerInside()
                    .error(R.mipmap.dark_default)
                    .into(imageView);
            holder.itemView.setTransitionName(getString(R.string.image_preview_transition_name, position));
            holder.itemView.setTag(position);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_radius;
        }
    }

    /**
     * 近期班级
     */
    public class SkillRecentBannerAdapter extends BaseBannerAdapter<SkillDetailBean2.SkillsContentNew> {
        public int selectIndex = -1;

        @Override
        protected void bindData(BaseViewHolder<SkillDetailBean2.SkillsContentNew> holder, SkillDetailBean2.SkillsContentNew data, int position, int pageSize) {
            TextView textView = holder.findViewById(R.id.tv_item_recent_title_date);
            textView.setTypeface(App.getAppContext().getDingTypeFace());

            TextView textView1 = holder.findViewById(R.id.tv_item_recent_price);
            textView1.setTypeface(App.getAppContext().getDingTypeFace());

            holder.findViewById(R.id.cl_recent_item).setSelected((!isOne2OneCheck && selectIndex == holder.getAdapterPosition()));
            holder.findViewById(R.id.ll_item_recent_title).setSelected((!isOne2OneCheck && selectIndex == holder.getAdapterPosition()));
            holder.findViewById(R.id.tv_item_recent_title_label).setSelected((!isOne2OneCheck && selectIndex == holder.getAdapterPosition()));
            holder.findViewById(R.id.tv_item_recent_title_date).setSelected((!isOne2OneCheck && selectIndex == holder.getAdapterPosition()));
            holder.setText(R.id.tv_item_recent_title_date, data.getStartTime() + " ~ " + data.getEndTime());
            // A null totalPeriod shows as 0 in the period count, but the price label below prints
            // it unchanged.
            holder.setText(R.id.tv_item_rencent_alltime, String.format("总课时%s节", data.getTotalPeriod() == null ? 0 : data.getTotalPeriod()));
            holder.setText(R.id.tv_item_recent_duration, String.format("每节%s分钟", data.getDuration() == null ? data.getDuration() : data.getDuration()));
            holder.setText(R.id.tv_item_recent_except_num, String.format("剩余可报%s人", data.getMaxLearningNum() - data.getNowLearningNum()));
            holder.setText(R.id.label1, String.format("%s节课价格:", data.getTotalPeriod()));

            DecimalFormat df = new DecimalFormat("#0.00");
            // Price in hundredths shown with two decimals, so 29900 displays as 299.00;
            // requestLayout remeasures the view after the text changes.
            float price = data.getPrice() / 100.0f;
            holder.setText(R.id.tv_item_recent_price, df.format(price));
            holder.findViewById(R.id.tv_item_recent_price).requestLayout();

            holder.setBackgroundResource(R.id.iv_item_recent_status, (!isOne2OneCheck && selectIndex == holder.getAdapterPosition() ?
                    R.mipmap.ic_recent_choose : R.mipmap.ic_recent_unchoose));

            holder.findViewById(R.id.mark).setOnClickListener(v -> {
                ToastHelper.getInstance().displayToastLong("教学侧重:水平提高，等级提升。");
            });

        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_recent_class_2;
        }
    }

}
