/*
 * Shows one image-and-text dynamic passed in through the intent extras, fills the header, picture
 * grid, circle card, linked skill and counters from that bean, and loads its comments page by page
 * from the server. Like, follow and join actions update the shared data bean and the UI at once
 * and send their request without waiting for the result, while posting and deleting comments
 * update the list only after the server answers. changed() marks the result OK and broadcasts the
 * mutated bean over RxBus so other screens can refresh. The nested dialog subclasses keep a
 * reference back to this activity and route their callbacks into postReplay, postDelete and the
 * share helpers. initDatas and initListeners rely on the adapter and bean set up in initViews.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.bean.DynamicReplayBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.DynamicPicAdapter;
import com.selvinix.witowitproject.ui.adapter.DynamicReplyAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.ui.view.MyToolBar;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.content.Context;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.ShareUtil;

/**
 * 图文动态详情：内容、图片、圈子、关联技能和评论
 */
public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_dynamic_avatar)
    NiceImageView ivDynamicAvatar;
    @BindView(R.id.tv_dynamic_nike)
    TextView tvDynamicNike;
    @BindView(R.id.tv_dynamic_time)
    TextView tvDynamicTime;
    @BindView(R.id.tv_dynamic_content)
    TextView tvDynamicContent;
    @BindView(R.id.rv_dynamic_pic)
    RecyclerView rvDynamicPic;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.iv_circle_img)
    NiceImageView ivCircleImg;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_circle_join)
    TextView tvCircleJoin;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    MyToolBar topBar;
    @BindView(R.id.tv_dynamic_detail_comment_count)
    TextView tvDynamicDetailCommentCount;
    @BindView(R.id.fl_scroll)
    FrameLayout flScroll;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_detail_top_avatar)
    NiceImageView ivDetailTopAvatar;
    @BindView(R.id.tv_detail_top_nick)
    TextView tvDetailTopNick;
    @BindView(R.id.ll_top_user)
    LinearLayout llTopUser;
    @BindView(R.id.rv_dynamic_comment)
    RecyclerView rvDynamicComment;
    @BindView(R.id.tv_dynamic_detail_go_comment)
    TextView tvDynamicDetailGoComment;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.ll_comment_num)
    LinearLayout llCommentNum;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.ll_like_num)
    LinearLayout llLikeNum;
    @BindView(R.id.tv_dynamic_focus)
    TextView tvDynamicFocus;
    @BindView(R.id.test_like)
    PraiseButton testLike;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.cl_two_head)
    ConstraintLayout clTwoHead;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_skill_img)
    NiceImageView ivSkillImg;
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;
    @BindView(R.id.cl_dynamic_skills_trend)
    ConstraintLayout clDynamicSkillsTrend;
    @BindView(R.id.iv_join_circle)
    ImageView ivJoinCircle;

    /**
     * The input dialog most recently opened by goComment, a comment row's reply button or the
     * reply option of ReplyMoreDialog; postReplay dismisses whichever one is stored here once the
     * server accepts the post.
     */
    InputDialogUtils inputDialogUtils;
    /**
     * The dynamic being shown, read from the "data" extra; like, follow, join and comment counts
     * are written back into this same object, which changed() then broadcasts.
     */
    private HomeDynamicBean data;
    private DynamicReplyAdapter dynamicReplyAdapter;
    /**
     * Page number of the last comment request; load-more asks for lastPage + 1 with page size 10,
     * and postReplay overrides it after a full reload.
     */
    private int lastPage;
    // 2：打开后直接评论
    private int type;
    // 2：从圈子详情进入，不再显示圈子
    private int fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Requires extras holding a HomeDynamicBean under "data"; without it the reads in
        // showDynamic fail. type and fromType default to 1 when absent.
        Bundle extras = getIntent().getExtras();
        data = (HomeDynamicBean) extras.getSerializable("data");
        type = extras.getInt("type", 1);
        fromType = extras.getInt("fromType", 1);

        titleLeftIco.setImageResource(R.mipmap.ic_back);
        // The compact avatar and name in the top bar start hidden; the app bar offset listener
        // shows them once the header has scrolled half away.
        llTopUser.setVisibility(View.GONE);
        testLike.setAnimationScaleFactor(4);

        rvDynamicComment.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicReplyAdapter = new DynamicReplyAdapter(R.layout.item_dynamic_replay, data);
        rvDynamicComment.setAdapter(dynamicReplyAdapter);
        // These ids are the only child views whose clicks reach the switch in the item-child
        // listener set in initListeners.
        dynamicReplyAdapter.addChildClickViewIds(R.id.ll_comment_num, R.id.cl_bottom, R.id.iv_dynamic_avatar, R.id.ll_like_num);
    }

    @Override
    protected void initDatas() {
        showDynamic();
        // Loads the first 10 comments; later pages are requested by the load-more listener.
        getReplyData(1, 10);
        if (type == 2) {
            // Posted to the view's message queue so the comment dialog opens after the current
            // setup pass finishes rather than in the middle of initDatas.
            tvDynamicDetailGoComment.post(this::goComment);
        }
    }

    /**
     * Renders everything that comes from the passed bean without any network call; the comments
     * list is filled separately by getReplyData.
     */
    private void showDynamic() {
        HomeDynamicBean.UserInfoBean userInfo = data.getUserInfo();
        HomeDynamicBean.ListBean list = data.getList();
        Glide.with(mContext).load(userInfo.getUserImg()).error(R.mipmap.ic_skill_default_head).centerCrop().into(ivDynamicAvatar);
        Glide.with(mContext).load(userInfo.getUserImg()).error(R.mipmap.ic_skill_default_head).centerCrop().into(ivDetailTopAvatar);
        tvDynamicNike.setText(userInfo.getUserName());
        tvDetailTopNick.setText(userInfo.getUserName());
        tvDynamicTime.setText(DateUtils.getTimeStringAutoShort2(new Date(list.getCreateTime()), true));
        if (TextUtils.isEmpty(list.getDetails())) {
            tvDynamicContent.setVisibility(View.GONE);
        } else {
            tvDynamicContent.setVisibility(View.VISIBLE);
            tvDynamicContent.setText(list.getDetails());
        }

        List<String> urls = list.getImgsUrl();
        if (urls == null || urls.size() == 0) {
            rvDynamicPic.setVisibility(View.GONE);
        } else {
            rvDynamicPic.setVisibility(View.VISIBLE);
            // Column count follows the image count: 1 image gives 1 column, 2 or 4 give 2 (a 2x2
            // grid for 4), and 3 or 5 and up give 3.
            int span = urls.size() == 1 ? 1 : (urls.size() == 2 || urls.size() == 4) ? 2 : 3;
            rvDynamicPic.setLayoutManager(new GridLayoutManager(mContext, span));
            boolean hasVideo = list.getVideoUrl() != null && list.getVideoUrl().size() != 0;
            // A single image uses its own item layout and any other count uses the grid item
            // layout; the adapter also receives hasVideo.
            DynamicPicAdapter picAdapter = new DynamicPicAdapter(urls.size() == 1 ? R.layout.item_dynamic_img : R.layout.item_dynamic_img_1, hasVideo);
            rvDynamicPic.setAdapter(picAdapter);
            picAdapter.setNewInstance(urls);
            picAdapter.addChildClickViewIds(R.id.iv);
            // Tapping a picture opens the video screen with the whole bean when the dynamic has
            // any video URL, otherwise it opens the image preview starting at the tapped position.
            picAdapter.setOnItemChildClickListener((adapter, v, position) -> {
                if (hasVideo) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    toActivity(DynamicVideoActivityNew.class, bundle);
                } else {
                    ImagePreviewBuilder.from(this)
                            .setInitPosition(position)
                            .setImageUrlArray(urls)
                            .setPairView(v)
                            .setImagePreviewExitListener(tag -> rvDynamicPic.findViewWithTag(tag))
                            .startActivity();
                }
            });
        }

        CircleBean.ItemsBean circle = data.getCircle();
        // The circle card and its divider are hidden when the dynamic has no circle or when the
        // screen was opened from a circle's own detail page (fromType 2).
        if (circle == null || fromType == 2) {
            clCircle.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            clCircle.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(circle.getImg()).error(R.mipmap.dark_default).centerCrop().into(ivCircleImg);
            tvCircleName.setText(circle.getName());
            // Member count is the number followed by "个成员", e.g. 35 becomes "35个成员".
            tvCircleJoin.setText(circle.getJoinNum() + "个成员");
            changeJoinUi();
        }

        HomeDynamicBean.SkillsTrendsBean skillsTrends = list.getSkillsTrends();
        if (skillsTrends == null) {
            clDynamicSkillsTrend.setVisibility(View.GONE);
        } else {
            clDynamicSkillsTrend.setVisibility(View.VISIBLE);
            tvSkillName.setText(skillsTrends.getSkillsName());
            Glide.with(mContext).load(skillsTrends.getAppSkillImg()).error(R.mipmap.dark_default).centerCrop().into(ivSkillImg);
        }

        changeFocusUi();
        // The like button starts on only when likeShow is exactly 1; any other value shows it off.
        testLike.setLiked(data.getButtonInfo().getLikeShow() == 1, false);
        showCounts();
    }

    /**
     * Zero or negative counts leave the small counters blank instead of showing 0, while the list
     * header always shows the number, e.g. evaluateCount 0 gives "全部评论(0)".
     */
    private void showCounts() {
        HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
        tvMsgCount.setText(buttonInfo.getEvaluateCount() > 0 ? String.valueOf(buttonInfo.getEvaluateCount()) : "");
        tvLikeCount.setText(buttonInfo.getLikeCount() > 0 ? String.valueOf(buttonInfo.getLikeCount()) : "");
        tvDynamicDetailCommentCount.setText("全部评论(" + buttonInfo.getEvaluateCount() + ")");
    }

    /**
     * Hides the follow button when the server gave no follow state (null) or when the logged-in
     * user wrote the dynamic; the author id is a string, so the logged-in numeric id is converted
     * before comparing. Otherwise 0 shows "关注" unselected and any other value shows "已关注"
     * selected.
     */
    private void changeFocusUi() {
        Integer isFavorite = data.getList().getIsFavorite();
        boolean self = SPUtils.getUserInfo() != null && data.getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId()));
        if (isFavorite == null || self) {
            tvDynamicFocus.setVisibility(View.GONE);
        } else {
            tvDynamicFocus.setVisibility(View.VISIBLE);
            tvDynamicFocus.setSelected(isFavorite != 0);
            tvDynamicFocus.setText(isFavorite == 0 ? "关注" : "已关注");
        }
    }

    private void changeJoinUi() {
        // showJoin 0 selects the false icon; null or any other value selects the true icon,
        // matching changeJoin, which treats 0 as the state from which leaving is offered.
        Integer showJoin = data.getCircle().getShowJoin();
        ivJoinCircle.setImageResource(showJoin != null && showJoin == 0 ? R.mipmap.ic_circle_detail_false : R.mipmap.ic_circle_detail_true);
    }

    @Override
    protected void initListeners() {
        titleLeftIco.setOnClickListener(v -> finish());
        titleRightIco.setOnClickListener(v -> shareDynamic());
        // verticalOffset is 0 when fully expanded and negative as the bar collapses, so with a 400
        // px clTop the top user row appears once the offset reaches -200.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                llTopUser.setVisibility(-verticalOffset >= clTop.getHeight() / 2 ? View.VISIBLE : View.GONE));

        // The large avatar and the collapsed top user row open the same author page with the
        // author info.
        View.OnClickListener toUser = v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", data.getUserInfo());
            toActivity(UserDynamicActivity.class, bundle);
        };
        ivDynamicAvatar.setOnClickListener(toUser);
        llTopUser.setOnClickListener(toUser);

        clCircle.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", data.getCircle());
            toActivity(CircleDetailActivity.class, bundle);
        });
        ivJoinCircle.setOnClickListener(v -> changeJoin());
        clDynamicSkillsTrend.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // skillsId is a string and is parsed here, so it must hold a decimal integer or the
            // click throws NumberFormatException.
            bundle.putInt("id", Integer.parseInt(data.getList().getSkillsTrends().getSkillsId()));
            toActivity(SkillDetailActivityNew.class, bundle);
        });

        tvDynamicFocus.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            // A null follow state counts as not followed; the request is sent for user type 1,
            // then the bean flips between 0 and 1 locally and the button is redrawn without
            // waiting for the response.
            int isFavorite = data.getList().getIsFavorite() == null ? 0 : data.getList().getIsFavorite();
            postFocus(Integer.parseInt(data.getUserInfo().getUserId()), 1, isFavorite == 0);
            data.getList().setIsFavorite(isFavorite == 0 ? 1 : 0);
            changeFocusUi();
            changed();
        });

        llLikeNum.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            // The new like state is the opposite of what the button shows; the like count moves by
            // one and likeShow is set to match, so the UI and the broadcast bean change before the
            // request completes.
            boolean like = !testLike.isLiked();
            postDoLike(data.getList().getId(), like);
            testLike.setLiked(like, true);
            HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
            buttonInfo.setLikeCount(buttonInfo.getLikeCount() + (like ? 1 : -1));
            buttonInfo.setLikeShow(like ? 1 : 0);
            showCounts();
            changed();
        });

        tvDynamicDetailGoComment.setOnClickListener(v -> goComment());
        llCommentNum.setOnClickListener(v -> goComment());

        // Each load-more requests the page after lastPage with 10 items per page.
        dynamicReplyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getReplyData(lastPage + 1, 10));

        dynamicReplyAdapter.setOnItemClickListener((adapter, v, position) -> {
            HomeDynamicBean item = dynamicReplyAdapter.getItem(position);
            // Dialog type 3 is offered for the logged-in user's own comment and 4 for anyone
            // else's, including when nobody is logged in; ReplyMoreDialog.onChoose acts on the
            // chosen option.
            int dialogType = SPUtils.getUserInfo() != null && item.getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId())) ? 3 : 4;
            new ReplyMoreDialog(this, mContext, dialogType, item, position).show();
        });

        dynamicReplyAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The item is looked up by position at click time; cl_bottom opens that comment's
            // reply thread and the avatar opens that commenter's page.
            HomeDynamicBean item = dynamicReplyAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.cl_bottom: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    toActivity(DynamicReplyDetailActivity.class, bundle);
                    break;
                }
                case R.id.iv_dynamic_avatar: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user", item.getUserInfo());
                    toActivity(UserDynamicActivity.class, bundle);
                    break;
                }
                case R.id.ll_comment_num:
                    // A reply takes the tapped comment as parent; when that comment has originalId
                    // 0 its own id becomes the original, so replies to a top-level comment point
                    // at it while replies to a reply keep the thread's existing original.
                    inputDialogUtils = new ReplyInputDialog(this, mContext, R.style.BottomDialog,
                            "回复 " + item.getUserInfo().getUserName(), item.getList().getId(),
                            item.getList().getOriginalId() == 0 ? item.getList().getId() : item.getList().getOriginalId(),
                            item.getList().getRootId(), item.getUserInfo().getUserId());
                    inputDialogUtils.show();
                    break;
                case R.id.ll_like_num: {
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // Same optimistic toggle as the main like button, but on the PraiseButton
                    // inside the clicked row, with notifyItemChanged redrawing only that row; a
                    // login is required first.
                    PraiseButton like = v.findViewById(R.id.test_like);
                    boolean liked = !like.isLiked();
                    postDoLike(item.getList().getId(), liked);
                    like.setLiked(liked, true);
                    item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() + (liked ? 1 : -1));
                    item.getButtonInfo().setLikeShow(liked ? 1 : 0);
                    dynamicReplyAdapter.notifyItemChanged(position);
                    break;
                }
            }
        });
    }

    /**
     * Opens the dialog for a new top-level comment, or the login screen when nobody is logged in.
     * The dialog gets the dynamic's id, its parentId and its id again as root, with target user
     * "0"; InputDialogUtils hands the values back through onPost to postReplay.
     */
    private void goComment() {
        if (SPUtils.getUserInfo() == null) {
            toActivity(LoginActivity.class);
            return;
        }
        inputDialogUtils = new CommentInputDialog(this, mContext, R.style.BottomDialog, null,
                data.getList().getId(), data.getList().getParentId(), data.getList().getId(), "0");
        inputDialogUtils.show();
    }

    /**
     * Called after each change the user makes here; RESULT_OK tells the opening screen to refresh,
     * and the REFRESH_DYNAMIC message carries the mutated bean to RxBus subscribers.
     */
    private void changed() {
        setResult(RESULT_OK);
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(data));
    }

    private void changeJoin() {
        if (SPUtils.getUserInfo() == null) {
            toActivity(LoginActivity.class);
            return;
        }
        CircleBean.ItemsBean circle = data.getCircle();
        // showJoin 0 means the user can leave: a confirmation must be accepted before the leave
        // request (type 2, circle) is sent and showJoin becomes 1. Any other value joins at once
        // and sets showJoin to 0. Only setResult is used here, so join changes send no RxBus
        // message.
        if (circle.getShowJoin() != null && circle.getShowJoin() == 0) {
            new AlertMsgDialog.Builder(mContext).setContent("确定要退出圈子吗？").setOnYesClickListener(v -> {
                postFocus(circle.getId(), 2, false);
                circle.setShowJoin(1);
                changeJoinUi();
                setResult(RESULT_OK);
            }, "确认").create().show();
        } else {
            postFocus(circle.getId(), 2, true);
            circle.setShowJoin(0);
            changeJoinUi();
            setResult(RESULT_OK);
        }
    }

    /**
     * Fetches one page of this dynamic's comments and stores pageNum in lastPage before the
     * request, so load-more continues from it even if the request fails.
     */
    private void getReplyData(int pageNum, int pageSize) {
        lastPage = pageNum;
        OkGo.<String>get("https://service.example/hrjy-api/trends/getReplyList")
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("parentId", data.getList().getId())
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request ends load-more so the list stops asking for further
                        // pages.
                        dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // The body is parsed loosely first: a Boolean in data is treated as an
                        // error response and routed to onError.
                        if (bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        dynamicReplyAdapter.getLoadMoreModule().loadMoreComplete();
                        // No data at all means there are no comments: the first page shows the
                        // empty layout, later pages end load-more.
                        if (bean.getData() == null) {
                            if (pageNum == 1) {
                                dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                            } else {
                                dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        Type replyType = new TypeToken<BaseBean<DynamicReplayBean>>() {
                        }.getType();
                        BaseBean<DynamicReplayBean> replyBean = new Gson().fromJson(response.body(), replyType);
                        // The total from the server replaces the local comment count, so counts
                        // changed locally by posting or deleting are corrected on each load.
                        data.getButtonInfo().setEvaluateCount(replyBean.getData().getCount());
                        showCounts();
                        List<HomeDynamicBean> replyList = replyBean.getData().getReplyList();
                        // Page 1 replaces the list, including postReplay's enlarged reload; a
                        // later page with items is appended, and an empty later page ends
                        // load-more.
                        if (pageNum == 1) {
                            dynamicReplyAdapter.setNewInstance(replyList);
                            if (replyList.size() == 0) {
                                dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                            }
                        } else if (replyList.size() != 0) {
                            dynamicReplyAdapter.addData(replyList);
                        } else {
                            dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * 发表评论或回复
     */
    final void postReplay(String details, Integer parentId, Integer originalId, String toUserId, int rootId) {
        // The JSON body is built from the ids the input dialog passed back; top-level comments and
        // replies both go through here and differ only in these ids.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", details);
        jsonObject.addProperty("originalId", originalId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("rootId", rootId);
        OkGo.<String>post("https://service.example/hrjy-api/trends/postTrends")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Closes the stored input dialog if it is still showing.
                        if (inputDialogUtils != null && inputDialogUtils.isShowing()) {
                            inputDialogUtils.dismiss();
                        }
                        ToastHelper.getInstance().displayToastShort("评论成功");
                        // Reloads every loaded comment plus room for one more page in a single
                        // page-1 request; e.g. with 23 comments loaded, pages = 23 / 10 + 1 = 3,
                        // the reload asks for 30 items, and lastPage is then set to 3 so the next
                        // load-more asks for page 4 of size 10 instead of page 2.
                        int pages = dynamicReplyAdapter.getData().size() / 10 + 1;
                        getReplyData(1, pages * 10);
                        lastPage = pages;
                        changed();
                    }
                });
    }

    /**
     * 删除自己的评论
     */
    final void postDelete(int id, int position) {
        OkGo.<String>get("https://service.example/hrjy-api/trends/delById")
                .params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // position is the one captured when ReplyMoreDialog opened; the row is
                        // removed and animated out, and the comment count drops by one but never
                        // below 0.
                        dynamicReplyAdapter.getData().remove(position);
                        dynamicReplyAdapter.notifyItemRemoved(position);
                        HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
                        buttonInfo.setEvaluateCount(Math.max(0, buttonInfo.getEvaluateCount() - 1));
                        showCounts();
                        changed();
                    }
                });
    }

    private void postDoLike(int id, boolean like) {
        // Cancels any like or unlike request still pending under the shared tag before sending the
        // new one, so quick repeated taps leave only the latest request running. The response is
        // ignored because the caller already updated the UI.
        OkGo.getInstance().cancelTag("dynamic_like");
        OkGo.<String>get(like ? "https://service.example/hrjy-api/trends/dolike" : "https://service.example/hrjy-api/trends/unDolike")
                .tag("dynamic_like")
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * 关注/取消关注：type 1 用户，2 圈子
     */
    private void postFocus(int id, int type, boolean focus) {
        // Follow or unfollow is chosen by focus; the empty success handler means callers update
        // the bean and UI themselves beforehand.
        OkGo.<String>get(focus ? "https://service.example/hrjy-api/trends/focus" : "https://service.example/hrjy-api/trends/unFocus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                    }
                });
    }

    /**
     * Shows a waiting dialog, downloads a cover image off the main thread and opens the share
     * dialog with it; the waiting dialog is dismissed on both success and failure.
     */
    private void shareDynamic() {
        showWaitProgressDialog();
        String path = "pages/trends/trendsdetail?id=" + data.getList().getId();
        String imageUrl = "https://service.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
        // Cover choice: the dynamic's first picture, else the circle image when it is non-empty,
        // else the fixed default image set above.
        List<String> images = data.getList().getImgsUrl();
        if (images != null && images.size() != 0) {
            imageUrl = images.get(0);
        } else if (data.getCircle() != null && !TextUtils.isEmpty(data.getCircle().getImg())) {
            imageUrl = data.getCircle().getImg();
        }
        String finalImageUrl = imageUrl;
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                InputStream input = new URL(finalImageUrl).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                // The shorter side is used for both dimensions, e.g. an 800x600 image gives size
                // 600, so drawWXMiniBitmap is called with 600x600. If decodeStream cannot decode
                // the data it returns null and getWidth throws, which the catch turns into onError
                // and the failure toast.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                emitter.onNext(DisplayUtils.drawWXMiniBitmap(bitmap, size, size));
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    dismissWaitProgressDialog();
                    // The share dialog receives the page path and the base URL separately; onShare
                    // joins them.
                    new DynamicShareDialog(this, mContext, data, path, "https://service.example/indexH5.html#/", bitmap).show();
                }, throwable -> {
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                });
    }

    /**
     * Forwards the reply text and ids from the generic input dialog to postReplay of the activity
     * that created it.
     */
    static class ReplyInputDialog extends InputDialogUtils {
        final DynamicDetailActivity detailActivity;

        ReplyInputDialog(DynamicDetailActivity detailActivity, Context context, int themeResId, String remindStr, int id, int originalId, int rootId, String userId) {
            super(context, themeResId, remindStr, id, originalId, rootId, userId);
            this.detailActivity = detailActivity;
        }

        @Override
        public void onPost(String content, int parentId, int originalId, String toUserId, int rootId) {
            detailActivity.postReplay(content, parentId, originalId, toUserId, rootId);
        }
    }

    /**
     * Same forwarding as ReplyInputDialog, used for the top-level comment dialog opened by
     * goComment.
     */
    static class CommentInputDialog extends InputDialogUtils {
        final DynamicDetailActivity detailActivity;

        CommentInputDialog(DynamicDetailActivity detailActivity, Context context, int themeResId, String remindStr, int id, int primevalId, int rootId, String userId) {
            super(context, themeResId, remindStr, id, primevalId, rootId, userId);
            this.detailActivity = detailActivity;
        }

        @Override
        public void onPost(String content, int parentId, int originalId, String toUserId, int rootId) {
            detailActivity.postReplay(content, parentId, originalId, toUserId, rootId);
        }
    }

    /**
     * Options menu for one comment; keeps the comment and its list position so a delete removes
     * the right row.
     */
    static class ReplyMoreDialog extends DynamicMoreDialog {
        final DynamicDetailActivity detailActivity;
        final HomeDynamicBean item;
        final int position;

        ReplyMoreDialog(DynamicDetailActivity detailActivity, Context context, int dialogType, HomeDynamicBean item, int position) {
            super(context, dialogType);
            this.detailActivity = detailActivity;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onChoose(int type) {
            // Every option requires a login; without one the login screen opens and the choice is
            // dropped.
            if (SPUtils.getUserInfo() == null) {
                detailActivity.toActivity(LoginActivity.class);
                return;
            }
            switch (type) {
                case 1:
                    //删除
                    detailActivity.postDelete(item.getList().getId(), position);
                    break;
                case 2:
                    //举报
                    ToastHelper.getInstance().displayToastShort("举报成功");
                    break;
                // Builds the reply dialog the same way as the comment row's reply button, with
                // originalId 0 falling back to the comment's own id, and stores it in the activity
                // so postReplay can close it.
                case 4:
                    //回复
                    String remindStr = "回复 " + item.getUserInfo().getUserName();
                    detailActivity.inputDialogUtils = new InputDialogUtils(detailActivity.mContext,
                            R.style.BottomDialog, remindStr, item.getList().getId(), item.getList().getOriginalId() == 0 ? item.getList().getId() : item.getList().getOriginalId(), item.getList().getRootId(), item.getUserInfo().getUserId()) {
                        @Override
                        public void onPost(String content, int parentId, int originalId, String toUserId, int rootId) {
                            detailActivity.postReplay(content, parentId, originalId, toUserId, rootId);
                        }
                    };
                    detailActivity.inputDialogUtils.show();
                    break;
            }
        }
    }

    /**
     * Share sheet for this dynamic, holding the prepared cover bitmap and the path and base URL
     * from shareDynamic.
     */
    static class DynamicShareDialog extends ShareDialog{
        final DynamicDetailActivity detailActivity;
        final HomeDynamicBean item;
        final String path;
        final String url;
        final Bitmap result;

        DynamicShareDialog(DynamicDetailActivity detailActivity, Context context, HomeDynamicBean item, String path, String url, Bitmap result) {
            super(context);
            this.detailActivity = detailActivity;
            this.item = item;
            this.path = path;
            this.url = url;
            this.result = result;
        }

        @Override
        public void onShare(int type) {
            String title;

            // The title is the dynamic's text, or "用户" + user name + "的动态" when the text is empty.
            if (TextUtils.isEmpty(item.getList().getDetails())) {
                title = "用户" + item.getUserInfo().getUserName() + "的动态";
            } else {
                title = item.getList().getDetails();
            }
            // Any type other than 1 shares url + path as a plain link.
            if (type == 1) {
                //type 1小程序
                ShareUtil.shareProgram(detailActivity.mContext, path, url + path, title, result, "");
            } else {
                ShareUtil.shareUrl(detailActivity.mContext, url + path, title, result, "", 1);
            }
            // ON_DYNAMIC_SHARE is broadcast with the dynamic id right after the share helper
            // returns, without checking its outcome.
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.ON_DYNAMIC_SHARE).setData(item.getList().getId()));
        }
    }
}
