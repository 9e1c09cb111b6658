/*
 * Shows one training camp fetched by id: a banner of images, the intro text, the course items the
 * user can buy with chosen session counts, coupon tags and the first page of comments. initViews
 * builds the three adapters and subscribes to the RxBus. initDatas starts the detail and comment
 * requests, and the detail response fills the page through showCamp. The selected map is shared
 * with the content adapter; each CourseListBean bus event recomputes the total from it, and the
 * submit button turns it into a course-id-to-count map for AddLearnerActivity2. The tryout button
 * either opens a registration dialog or, for a logged-in user, first asks the server whether a
 * tryout already exists.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CampBean;
import com.selvinix.witowitproject.bean.CourseListBean;
import com.selvinix.witowitproject.bean.SkillCommentBean;
import com.selvinix.witowitproject.ui.adapter.CampContentAdapter;
import com.selvinix.witowitproject.ui.adapter.CouponTagAdapter;
import com.selvinix.witowitproject.ui.adapter.SkillCommentAdapter;
import com.selvinix.witowitproject.ui.dialog.TryoutDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 活动营地详情：选择项目和节数后购买，或报名试训
 */
public class CampDetailActivity extends BaseActivity {

    @BindView(R.id.bg_camp_detail)
    BannerViewPager<String> bgCampDetail;
    @BindView(R.id.tv_camp_detail_title)
    TextView tvCampDetailTitle;
    @BindView(R.id.cl_top1)
    ConstraintLayout clTop1;
    @BindView(R.id.sr_camp_detail)
    NestedScrollView srCampDetail;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_midIco)
    ImageView titleMidIco;
    @BindView(R.id.title_leftMidIco)
    ImageView titleLeftMidIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ll_camp_detail)
    LoadingLayout llCampDetail;
    @BindView(R.id.tv_camp_detail_intro)
    TextView tvCampDetailIntro;
    @BindView(R.id.tv_tese_label)
    TextView tvTeseLabel;
    @BindView(R.id.tv_tese_content)
    TextView tvTeseContent;
    @BindView(R.id.cl_top_2)
    ConstraintLayout clTop2;
    @BindView(R.id.rv_camp_detail_content)
    RecyclerView rvCampDetailContent;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.all_money_label)
    TextView allMoneyLabel;
    @BindView(R.id.tv_camp_detail_all_price)
    TextView tvCampDetailAllPrice;
    @BindView(R.id.tv_check_order_submit)
    TextView tvCheckOrderSubmit;
    @BindView(R.id.rv_camp_detail_coupon)
    RecyclerView rvCampDetailCoupon;
    @BindView(R.id.tv_comment_more_label)
    TextView tvCommentMoreLabel;
    @BindView(R.id.ll_comment_more)
    LinearLayout llCommentMore;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.tv_check_order_tryout)
    TextView tvCheckOrderTryout;
    @BindView(R.id.iv_go_kefu_new)
    ImageView ivGoKefuNew;

    /**
     * Camp id read from the launching intent's "id" extra; it is used in every request and passed
     * on to the comment, tryout and order screens.
     */
    private int id;
    /**
     * Set only by a successful detail response and null until then, which is why the tryout click
     * checks it before use.
     */
    private CampBean campBean;
    // 内容列表位置 -> 选择的节数
    private final SparseIntArray selected = new SparseIntArray();
    private CampContentAdapter campContentAdapter;
    private CouponTagAdapter couponTagAdapter;
    private SkillCommentAdapter skillCommentAdapter;
    /**
     * Kept so onDestroy can remove the subscription registered under this activity.
     */
    private RxBus rxBus;

    /**
     * The event's contents are ignored; any CourseListBean posted on the bus only triggers a full
     * recount from selected.
     */
    private final Consumer courseAction = (Consumer<CourseListBean>) bean -> showTotalPrice();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camp_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // getExtras() must not be null here, so every caller has to start this screen with an int
        // "id" extra.
        id = getIntent().getExtras().getInt("id");
        titleLeftIco.setImageResource(R.mipmap.ic_back);
        tvCampDetailAllPrice.setTypeface(App.getAppContext().getDingTypeFace());

        rxBus = RxBus.getIntanceBus();
        // The subscription is stored against this activity so that unSubscribe(this) in onDestroy
        // can release it; errors are only logged.
        rxBus.addSubscription(this, rxBus.doSubscribe(CourseListBean.class, courseAction, e -> Log.e("camp", e.toString())));

        rvCampDetailContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Handing over the shared selection map lets the adapter and the price calculation read
        // the same counts.
        campContentAdapter = new CampContentAdapter(selected);
        rvCampDetailContent.setAdapter(campContentAdapter);

        rvCampDetailCoupon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        couponTagAdapter = new CouponTagAdapter(R.layout.item_camp_tag);
        rvCampDetailCoupon.setAdapter(couponTagAdapter);

        rvCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        skillCommentAdapter = new SkillCommentAdapter(R.layout.item_skill_comment);
        // Only the list that getComment returns is shown here; the more link opens
        // SkillCommentActivity for the rest.
        skillCommentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        rvCommentList.setAdapter(skillCommentAdapter);
    }

    @Override
    protected void initDatas() {
        getNetData();
        getComment();
    }

    @Override
    protected void initListeners() {
        titleLeftIco.setOnClickListener(v -> finish());
        titleMidIco.setOnClickListener(v -> toActivity(ShopActivity.class, true));
        ivGoKefuNew.setOnClickListener(v -> toActivity(HelpServiceActivity.class));
        // Retry reloads only the camp detail, not the comments.
        llCampDetail.setRetryListener(this::getNetData);
        llCommentMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("skillsId", id);
            toActivity(SkillCommentActivity.class, bundle);
        });
        // Collects the chosen counts as course id to count, skipping zero counts and nodes that
        // are not CourseListBean. Example: selected {0→2, 1→0}, where item 0 has id 17, yields
        // camps {17→2}. If nothing is left, a toast asks the user to pick an item and no screen
        // opens.
        tvCheckOrderSubmit.setOnClickListener(v -> {
            SparseArray<Integer> camps = new SparseArray<>();
            for (int i = 0; i < selected.size(); i++) {
                int num = selected.valueAt(i);
                BaseNode node = campContentAdapter.getData().get(selected.keyAt(i));
                if (num > 0 && node instanceof CourseListBean) {
                    camps.put(((CourseListBean) node).getId(), num);
                }
            }
            if (camps.size() == 0) {
                ToastHelper.getInstance().displayToastShort("请选择特训项目");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putInt("id", id);
            bundle.putSparseParcelableArray("camps", (SparseArray) camps);
            toActivity(AddLearnerActivity2.class, bundle, true);
        });
        tvCheckOrderTryout.setOnClickListener(v -> {
            // Nothing happens until the detail has loaded and the camp offers a tryout. With no
            // stored user info the dialog opens at once; otherwise the server is asked first.
            if (campBean != null && campBean.getOwnTryTrainDetail() != null) {
                if (SPUtils.getUserInfo() == null) {
                    new TryoutDialog(mContext, campBean.getOwnTryTrainDetail(), id).show();
                } else {
                    getOwnTryout();
                }
            }
        });
    }

    /** 已报名本营地试训的打开试训页（报名、结束后提交订单、支付），否则报名 */
    private void getOwnTryout() {
        // Parses the body once as BaseBean<Object> only to check the shape of data. Null or a
        // Boolean means no tryout is on record, so the registration dialog opens; any other value
        // opens TryoutActivity with type 2 and the camp id.
        OkGo.<String>get("https://service.example/hrjy-api/own/skills/getOwnTryTrain").params("skillId", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getData() == null || bean.getData() instanceof Boolean) {
                            new TryoutDialog(mContext, campBean.getOwnTryTrainDetail(), id).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putInt("id", id);
                        toActivity(TryoutActivity.class, bundle);
                    }
                });
    }

    private void getNetData() {
        // The loading state is shown on every call, including retries from the error view.
        llCampDetail.showLoading();
        OkGo.<String>get("https://service.example/hrjy-api/own/skills/" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llCampDetail.showError(null);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // A null or Boolean data field counts as failure. Checking the loosely
                        // typed parse first keeps such a body away from the CampBean parse.
                        if (bean.getData() == null || bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type campType = new TypeToken<BaseBean<CampBean>>() {
                        }.getType();
                        // This second, typed parse of the same body runs only after the shape
                        // check passed.
                        BaseBean<CampBean> campBaseBean = new Gson().fromJson(response.body(), campType);
                        campBean = campBaseBean.getData();
                        showCamp();
                        llCampDetail.hide();
                    }
                });
    }

    private void showCamp() {
        // Prefers the app image list and falls back to the PC list only when the app list is null
        // or empty. A null result becomes an empty list, so create() always receives a list.
        List<String> imgs = campBean.getAppSkillImgUrl() == null || campBean.getAppSkillImgUrl().size() == 0
                ? campBean.getPcSkillImgUrl() : campBean.getAppSkillImgUrl();
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        // With zero or one image, autoplay and looping are off; with two or more, the banner loops
        // and turns every 4000 ms.
        bgCampDetail.setAutoPlay(imgs.size() > 1)
                .setCanLoop(imgs.size() > 1)
                .setInterval(4000)
                .setAdapter(new CampBannerAdapter())
                .create(imgs);
        tvCampDetailTitle.setText(campBean.getSkillsName());
        tvCampDetailIntro.setText(campBean.getTeachingProgramme());
        // A null or empty star point hides both its label and its text.
        if (TextUtils.isEmpty(campBean.getStarPoint())) {
            tvTeseLabel.setVisibility(View.GONE);
            tvTeseContent.setVisibility(View.GONE);
        } else {
            tvTeseLabel.setVisibility(View.VISIBLE);
            tvTeseContent.setVisibility(View.VISIBLE);
            tvTeseContent.setText(campBean.getStarPoint());
        }

        // Cleared before the new list goes in, because the keys are positions in the old list. A
        // reload therefore resets every chosen count, and the total shows ¥0.
        selected.clear();
        List<BaseNode> nodes = new ArrayList<>();
        if (campBean.getTypeList() != null) {
            // Only the type list becomes content nodes; if it is null, the list stays empty.
            nodes.addAll(campBean.getTypeList());
        }
        campContentAdapter.setList(nodes);
        showTotalPrice();

        if (campBean.getCouponsList() == null || campBean.getCouponsList().size() == 0) {
            rvCampDetailCoupon.setVisibility(View.GONE);
        } else {
            rvCampDetailCoupon.setVisibility(View.VISIBLE);
            couponTagAdapter.setNewInstance(campBean.getCouponsList());
        }
        // The tryout button shows only when the camp has tryout details, matching the guard in its
        // click listener.
        tvCheckOrderTryout.setVisibility(campBean.getOwnTryTrainDetail() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds price × count for each selected position that is within the current list and holds a
     * CourseListBean, then shows the sum divided by 100 with integer division. Example: prices
     * 12900 and 5000 with counts 2 and 1 give 30800, shown as "¥308"; a sum of 30850 would also
     * show "¥308".
     */
    private void showTotalPrice() {
        int total = 0;
        for (int i = 0; i < selected.size(); i++) {
            int position = selected.keyAt(i);
            if (position < campContentAdapter.getData().size() && campContentAdapter.getData().get(position) instanceof CourseListBean) {
                total += ((CourseListBean) campContentAdapter.getData().get(position)).getPrice() * selected.valueAt(i);
            }
        }
        tvCampDetailAllPrice.setText("¥" + total / 100);
    }

    /**
     * Requests comments for this camp with a JSON body holding flag 1 and the camp id. Errors and
     * non-list data clear the more label instead of filling the list.
     */
    private void getComment() {
        JsonObject object = new JsonObject();
        object.addProperty("flag", 1);
        object.addProperty("skillsId", id);
        OkGo.<String>post("https://service.example/hrjy-api/comment/geList")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        tvCommentMoreLabel.setText("");
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // Any data value that is not a JSON array, including null, is handled as
                        // an error.
                        if (!(bean.getData() instanceof List)) {
                            onError(response);
                            return;
                        }
                        Type listType = new TypeToken<BaseBean<List<SkillCommentBean>>>() {
                        }.getType();
                        BaseBean<List<SkillCommentBean>> comments = new Gson().fromJson(response.body(), listType);
                        // An empty list clears the label and leaves the adapter untouched.
                        if (comments.getData().isEmpty()) {
                            tvCommentMoreLabel.setText("");
                        } else {
                            skillCommentAdapter.setNewInstance(comments.getData());
                        }
                    }
                });
    }

    /**
     * Banner pages are image URLs. Each page loads its URL into iv_item_banner, cropped to fill,
     * and shows dark_default when loading fails.
     */
    private class CampBannerAdapter extends BaseBannerAdapter<String> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            Glide.with(mContext).load(data).error(R.mipmap.dark_default).centerCrop()
                    .into((ImageView) holder.itemView.findViewById(R.id.iv_item_banner));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription added in initViews, so events no longer reach this
        // finished activity.
        rxBus.unSubscribe(this);
    }
}
