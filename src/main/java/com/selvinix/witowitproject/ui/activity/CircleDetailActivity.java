/*
 * Shows one circle's header (name, member count, intro, cover image, join icon) above a paged feed
 * of that circle's dynamics, with follow, like, share, report, delete and comment actions on each
 * item. The "item" extra read in initViews supplies the id that both getCircleDetail and
 * getCircleData send. detailData, filled by getCircleDetail, is read by the join toggle and the
 * circle share button. lastPage, set by getCircleData, drives load-more. Item changes are posted
 * on RxBus as REFRESH_DYNAMIC messages, which normalAction also receives to keep follow and like
 * fields in step. initListeners needs homeDynamicAdapter, which initViews creates, so initViews
 * must run first.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.bean.CircleDetailBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.view.MyToolBar;
import com.selvinix.witowitproject.ui.view.ShareView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

public class CircleDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.top_bar)
    MyToolBar topBar;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.iv_circle_status)
    ImageView ivCircleStatus;
    @BindView(R.id.tv_circle_join)
    TextView tvCircleJoin;
    @BindView(R.id.tv_circle_intro)
    TextView tvCircleIntro;
    @BindView(R.id.cl_two_head)
    ConstraintLayout clTwoHead;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.fl_scroll)
    FrameLayout flScroll;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.rv_dynamic_comment)
    RecyclerView rvDynamicComment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set in initViews and used again in onDestroy to drop every subscription registered under
     * this activity.
     */
    private RxBus rxBus;
    /**
     * Bus handler that acts only on REFRESH_DYNAMIC messages. With no data it reloads page 1,
     * which replaces the whole list. With a HomeDynamicBean it copies isFavorite, like count and
     * likeShow onto each loaded item whose list id matches.
     */
    private Consumer normalAction = new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean o) throws Throwable {
            MsgBean bean = (MsgBean) o;
            if (bean.getCode() == Constants.REFRESH_DYNAMIC) {
                // The bus subscription is made in initViews before the adapter is created, so a
                // message arriving in that gap is ignored here.
                if (homeDynamicAdapter == null)
                    return;
                if (bean.getData() == null) {
                    getCircleData(1, 20);
                } else {
                    // When the message was posted by this screen's own handlers, data is the same
                    // object as the list item, so the copy leaves the values unchanged, but the
                    // full rebind below still runs.
                    HomeDynamicBean data = (HomeDynamicBean) bean.getData();
                    homeDynamicAdapter.getData().forEach(bean1 -> {
                        if (bean1.getList().getId() == data.getList().getId())
                            bean1.getList().setIsFavorite(data.getList().getIsFavorite());
                        if (data.getList() != null && data.getList().getId() == bean1.getList().getId()) {
                            bean1.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount());
                            bean1.getButtonInfo().setLikeShow(data.getButtonInfo().getLikeShow());
                        }
                    });
                    // No position is tracked for the matched items, so every loaded row is
                    // rebound.
                    homeDynamicAdapter.notifyItemRangeChanged(0, homeDynamicAdapter.getData().size());
                }


            }

        }
    };

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, toolbar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // Pads both bars by the status bar height so their content is not drawn under the
        // transparent status bar set just above.
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setViewTopPadding(this, R.id.cl_top);
        // The caller must pass a parcelable CircleBean.ItemsBean under "item". Its id is the key
        // for both the detail request and the feed request.
        item = getIntent().getExtras().getParcelable("item");
        rxBus = RxBus.getIntanceBus();
        // Errors from the subscription are only logged, so a failing handler does not stop the
        // activity.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, throwable -> Log.e("collect", throwable.toString()));
        // Registered under this activity so onDestroy can unsubscribe it by owner.
        rxBus.addSubscription(this, disposable);
        rvDynamicComment.setLayoutManager(new LinearLayoutManager(mContext));
        // Every row gets the same decoration: a 10 dp top gap filled with the light grey #F8F8F8,
        // which separates the feed cards.
        rvDynamicComment.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration calendarSpaceItemDecoration = new ColorDecoration();
                calendarSpaceItemDecoration.top = DisplayUtils.dp2px(mContext, 10);
                calendarSpaceItemDecoration.decorationColor = Color.parseColor("#F8F8F8");
                return calendarSpaceItemDecoration;
            }
        });
        homeDynamicAdapter = new HomeDynamicAdapter(R.layout.item_dynamic, 2);
        rvDynamicComment.setAdapter(homeDynamicAdapter);
    }

    /**
     * Null until getCircleDetail succeeds. changeFocus and the share button return early while it
     * is null.
     */
    CircleDetailBean detailData;

    @Override
    protected void initDatas() {
        // The two requests run independently. The header and the first page of 20 items can arrive
        // in either order.
        getCircleDetail();
        getCircleData(1, 20);
    }

    HomeDynamicAdapter homeDynamicAdapter;
    /**
     * Passed in through the intent. Only its id is used, as the circle id for both requests.
     */
    private CircleBean.ItemsBean item;

    @Override
    protected void initListeners() {
        titleLeftIco.setOnClickListener(v -> finish());
        ivCircleStatus.setOnClickListener(v -> {
            changeFocus();
        });
        // Only views registered here trigger the child-click listener below. A new clickable view
        // in item_dynamic must be added to this list.
        homeDynamicAdapter.addChildClickViewIds(R.id.iv_dynamic_more, R.id.ll_home_dynamic_like, R.id.iv_dynamic_avatar, R.id.ll_home_dynamic_share, R.id.ll_home_dynamic_comment, R.id.tv_dynamic_focus, R.id.cl_dynamic_skills_trend);
        // Requests the page after the last one asked for. For example, after pages 1 to 3 have
        // been requested, lastPage is 3 and this asks for page 4. lastPage is updated when a
        // request is sent, not when it succeeds.
        homeDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getCircleData(lastPage + 1, 20);
        });
        homeDynamicAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            HomeDynamicBean homeDynamicBean = homeDynamicAdapter.getItem(position);
            Bundle bundle = null;
            switch (view.getId()) {
                // Follows or unfollows the item's author, sending type 1 with the author's user
                // id. A null isFavorite counts as 0. The flag is flipped locally and broadcast
                // straight away, without waiting for the server reply. The user id is a String, so
                // a non-numeric value would throw NumberFormatException in parseInt.
                case R.id.tv_dynamic_focus:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    Integer isFavorite = homeDynamicBean.getList().getIsFavorite() == null ? 0 : homeDynamicBean.getList().getIsFavorite();
                    if (isFavorite == 0) {
                        postFocus(Integer.parseInt(homeDynamicBean.getUserInfo().getUserId()), 1);
                    } else {
                        postUnFocus(Integer.parseInt(homeDynamicBean.getUserInfo().getUserId()), 1);
                    }
                    isFavorite = isFavorite == 0 ? 1 : 0;
                    homeDynamicBean.getList().setIsFavorite(isFavorite);
                    // subData carries the new favorite value, 1 after a follow and 0 after an
                    // unfollow, alongside the updated item.
                    RxBus.getIntanceBus().post(new MsgBean<HomeDynamicBean>().setCode(Constants.REFRESH_DYNAMIC).setData(homeDynamicBean).setSubData(isFavorite));
                    return;
                case R.id.cl_dynamic_skills_trend:
                    // The skills id is a String parsed to int before it is passed to the skill
                    // screen under "id".
                    HomeDynamicBean.SkillsTrendsBean skillsTrendsBean = homeDynamicBean.getList().getSkillsTrends();
                    bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(skillsTrendsBean.getSkillsId()));
                    toActivity(SkillDetailActivityNew.class, bundle);
                    break;
                case R.id.iv_dynamic_avatar:
                    bundle = new Bundle();
                    bundle.putSerializable("user", homeDynamicBean.getUserInfo());
                    toActivity(UserDynamicActivity.class, bundle);
                    break;
                // Opens the more menu, which always offers share (tv_1) and report (tv_2). Delete
                // (tv_3) appears only when the signed-in user's id equals the author's user id.
                case R.id.iv_dynamic_more: {
                    // 1 for the current user's own dynamic, 2 otherwise
                    int dialogType = SPUtils.getUserInfo() != null && homeDynamicAdapter.getItem(position).getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId())) ? 1 : 2;
                    new AlertMsgDialog.Builder(mContext, dialogType) {
                        @Override
                        protected int getItemId(int idx) {
                            return R.layout.dialog_more;
                        }

                        @Override
                        protected void initDialogView(View currentView) {
                            currentView.findViewById(R.id.tv_1).setOnClickListener(v -> {
                                dismiss();
                                shareDynamic(homeDynamicBean);
                            });
                            currentView.findViewById(R.id.tv_2).setOnClickListener(v -> {
                                dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("dynamicId", String.valueOf(homeDynamicBean.getList().getId()));
                                toActivity(ReportActivity.class, bundle);
                            });
                            /**
                             * 查询动态是否为自己的动态,若是,则显示删除按钮
                             */
                            if (SPUtils.getUserInfo() != null && homeDynamicAdapter.getItem(position).getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId()))) {
                                // Delete goes through a second confirmation dialog. Confirming
                                // calls postDelete with the adapter position captured when the
                                // more menu was opened.
                                currentView.findViewById(R.id.line1).setVisibility(View.VISIBLE);
                                currentView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
                                currentView.findViewById(R.id.tv_3).setVisibility(View.VISIBLE);
                                currentView.findViewById(R.id.tv_3).setOnClickListener(v -> {
                                    AlertMsgDialog alertMsgDialog1 = new AlertMsgDialog.Builder(mContext) {
                                        @Override
                                        protected int getItemId(int idx) {
                                            return R.layout.dialog_exit;
                                        }

                                        @Override
                                        protected void initDialogView(View currentView) {
                                            currentView.findViewById(R.id.tv_yes).setOnClickListener(v -> {
                                                dismiss();
                                                postDelete(homeDynamicBean.getList().getId(), position);
                                            });
                                        }
                                    }.create();
                                    alertMsgDialog1.show();
                                });
                            }


                        }
                    }.show();
                    return;
                }
                // Like toggling requires a signed-in user. The current state is read from the
                // PraiseButton inside the tapped row. The request sends the opposite state, and
                // the button is then flipped with animation.
                case R.id.ll_home_dynamic_like:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    PraiseButton praiseBtn = view.findViewById(R.id.iv_home_dynamic_like);
                    TextView tv_like = view.findViewById(R.id.tv_like_count);
                    postDoLike(homeDynamicAdapter.getItem(position).getList().getId(), !praiseBtn.isLiked());
                    praiseBtn.setLiked(!praiseBtn.isLiked(), true);
                    // The like increment is deferred until the animation ends. For example, a
                    // count of 5 shows 6 after the animation. A count of 0 or less is shown as
                    // empty text.
                    praiseBtn.setOnAnimationEndListener(likeButton -> {
                        homeDynamicBean.getButtonInfo().setLikeCount(homeDynamicBean.getButtonInfo().getLikeCount() + 1);
                        homeDynamicBean.getButtonInfo().setLikeShow(1);
                        if (homeDynamicBean.getButtonInfo().getLikeCount() > 0)
                            tv_like.setText(String.valueOf(homeDynamicBean.getButtonInfo().getLikeCount()));
                        else tv_like.setText("");
                        RxBus.getIntanceBus().post(new MsgBean<HomeDynamicBean>().setCode(Constants.REFRESH_DYNAMIC).setData(homeDynamicBean));
                    });

                    // After the toggle, a false isLiked means the user just unliked, so the count
                    // drops at once, for example from 6 to 5. likeShow is then cleared and the
                    // change is broadcast.
                    if (!praiseBtn.isLiked()) {
                        homeDynamicBean.getButtonInfo().setLikeCount(homeDynamicBean.getButtonInfo().getLikeCount() - 1);
                        homeDynamicBean.getButtonInfo().setLikeShow(0);
                        if (homeDynamicBean.getButtonInfo().getLikeCount() > 0)
                            tv_like.setText(String.valueOf(homeDynamicBean.getButtonInfo().getLikeCount()));
                        else tv_like.setText("");
                        RxBus.getIntanceBus().post(new MsgBean<HomeDynamicBean>().setCode(Constants.REFRESH_DYNAMIC).setData(homeDynamicBean));

                    }

                    break;

                // Opened for a result with request code 1. onActivityResult reloads page 1 when
                // that screen returns RESULT_OK. position is passed under "index".
                case R.id.ll_home_dynamic_comment:
                    bundle = new Bundle();
                    bundle.putSerializable("data", homeDynamicBean);
                    bundle.putInt("fromType", 2);
                    bundle.putInt("index", position);
                    toActivityWithResult(DynamicDetailActivity.class, bundle, 1);
                    break;
                case R.id.ll_home_dynamic_share:
                    shareDynamic(homeDynamicBean);
                    break;
            }
        });
        // Row taps open the video screen when the item has a non-empty video URL, and the detail
        // screen with fromType 2 otherwise. Neither screen is opened for a result.
        homeDynamicAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            HomeDynamicBean homeDynamicBean = homeDynamicAdapter.getItem(position);
            if (homeDynamicBean.getList().getVideoUrl() != null && !homeDynamicBean.getList().getVideoUrl().isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", homeDynamicAdapter.getItem(position));
                toActivity(DynamicVideoActivityNew.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", homeDynamicAdapter.getItem(position));
                bundle.putInt("fromType", 2);
                toActivity(DynamicDetailActivity.class, bundle);
            }
        });
        //分享
        titleRightIco.setOnClickListener(v -> {
            if (detailData == null) return;
            showWaitProgressDialog();
            String path = "pages/trends/circleDetailList?id=" + detailData.getId();
            String url = TextUtils.isEmpty(detailData.getTopImg()) ? "https://media-bucket.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png" : detailData.getTopImg();
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws
                                Throwable {
                            try {
                                InputStream input = new URL(url).openStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(input);
                                Bitmap miniBitmap = DisplayUtils.drawWXMiniBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                                // Once the derived bitmap exists, the original is recycled. Only
                                // the derived bitmap reaches the dialog.
                                bitmap.recycle();
                                emitter.onNext(miniBitmap);
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Throwable {
                            new AlertMsgDialog.Builder(mContext, 2) {
                                @Override
                                protected int getItemId(int idx) {
                                    return R.layout.dialog_share;
                                }

                                @Override
                                protected void initDialogView(View currentView) {
                                    ((ShareView) currentView.findViewById(R.id.share_view)).setData(path, 2, bitmap, "https://app-backend.example/indexH5.html#/");
                                }
                            }.show();
                            dismissWaitProgressDialog();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Throwable {
                            dismissWaitProgressDialog();
                            ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                        }
                    });
        });
    }

    /**
     * In detailData, showJoin 0 is the state in which the exit option is offered. Leaving asks for
     * confirmation and then unfollows with type 2 and the circle id. Joining follows with no
     * confirmation. In both cases showJoin is flipped locally before any server reply.
     */
    private void changeFocus() {
        //关注
        if (detailData == null) return;
        if (SPUtils.getUserInfo() == null) {
            toActivity(LoginActivity.class);
            return;
        }
        if (detailData.getShowJoin() == 0) {
            AlertMsgDialog alertMsgDialog = new AlertMsgDialog.Builder(mContext).setContent("确定要退出圈子吗？").setOnYesClickListener(v -> {
                postUnFocus(detailData.getId(), 2);
                detailData.setShowJoin(1);
                changeFocusUi();
            }, "确认").create();
            alertMsgDialog.show();
        } else {
            postFocus(detailData.getId(), 2);
            detailData.setShowJoin(0);
            changeFocusUi();
        }
    }

    /**
     * A null showJoin shows the same icon as any non-zero value. Every toggle sets RESULT_OK so
     * the opening screen can tell that membership may have changed.
     */
    private void changeFocusUi() {
        if (detailData.getShowJoin() != null && detailData.getShowJoin() == 0) {
            ivCircleStatus.setImageResource(R.mipmap.ic_circle_detail_false);
        } else {
            ivCircleStatus.setImageResource(R.mipmap.ic_circle_detail_true);
        }

        setResult(RESULT_OK);
    }

    /**
     * Shares a single dynamic. The image is chosen in order: the first image of the dynamic, then
     * the circle image, then a fixed default. The local mContext cast to BaseActivity shadows the
     * field, so that it can show and dismiss the wait dialog.
     */
    private void shareDynamic(HomeDynamicBean homeDynamicBean) {
        BaseActivity mContext = (BaseActivity) this.mContext;
        mContext.showWaitProgressDialog();
        String path = "pages/trends/trendsdetail?id=" + homeDynamicBean.getList().getId();
        List<String> urlList = homeDynamicBean.getList().getImgsUrl();
        String url = "https://media-bucket.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
        if (urlList != null && urlList.size() != 0) {
            url = urlList.get(0);
        } else if (homeDynamicBean.getCircle() != null && !TextUtils.isEmpty(homeDynamicBean.getCircle().getImg())) {
            url = homeDynamicBean.getCircle().getImg();
        }
        String finalUrl = url;
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws
                            Throwable {
                        try {
                            InputStream input = new URL(finalUrl).openStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(input);
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            // Scales the longer side to 300 px and keeps the aspect ratio, with
                            // integer division. For example, 1200x800 becomes 800*300/1200 = 200,
                            // giving 300x200. 600x900 gives 600*300/900 = 200, so 200x300.
                            int defaultWidth = 300;
                            if (bitmapWidth >= bitmapHeight) {
                                bitmapHeight = bitmapHeight * defaultWidth / bitmapWidth;
                                bitmapWidth = defaultWidth;
                            } else {
                                bitmapWidth = bitmapWidth * defaultWidth / bitmapHeight;
                                bitmapHeight = defaultWidth;
                            }
                            Bitmap bitmapfinal = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
                            bitmap.recycle();
                            emitter.onNext(bitmapfinal);
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Throwable {
                        new AlertMsgDialog.Builder(CircleDetailActivity.this.mContext) {
                            @Override
                            protected int getItemId(int idx) {
                                return R.layout.dialog_share;
                            }

                            @Override
                            protected void initDialogView(View currentView) {
                                ((ShareView) currentView.findViewById(R.id.share_view)).setData(path, 2, bitmap, "https://app-backend.example/indexH5.html#/");
                            }
                        }.show();
                        mContext.dismissWaitProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Throwable {
                        mContext.dismissWaitProgressDialog();
                        ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                    }
                });
    }

    /**
     * Deletes a dynamic by id. On success it removes the row at index, the adapter position
     * captured when the menu was opened, and animates the removal.
     */
    final void postDelete(int data, final int index) {
        OkGo.<String>get("https://app-backend.example/hrjy-api/trends/delById")
                .params("id", data)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        homeDynamicAdapter.getData().remove(index);
                        homeDynamicAdapter.notifyItemRemoved(index);
                    }
                });

    }

    private void postDoLike(Integer id, Boolean isLike) {
        String url = "";
        // Any like request still in flight under this tag is cancelled first, so quick repeated
        // taps leave only the latest toggle pending.
        OkGo.getInstance().cancelTag("dynamic_like");
        // A false isLike calls the undo endpoint, and true calls the like endpoint. The response
        // body is not read.
        if (!isLike) {
            url = "https://app-backend.example/hrjy-api/trends/unDolike";
        } else
            url = "https://app-backend.example/hrjy-api/trends/dolike";
        OkGo.<String>get(url).tag("dynamic_like").params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {

                    }
                });
    }

    /**
     * Sends a follow, where type 1 means a user id and type 2 means a circle id, as the callers in
     * this class use it. A response whose data is 0 goes to onError. So does a body that fails to
     * parse or a null data value, since unboxing null throws and the catch handles it. The local
     * flag already flipped by the caller is left as is.
     */
    private void postFocus(int id, int type) {
        OkGo.<String>get("https://app-backend.example/hrjy-api/trends/focus").params("id", id).params("type", type).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type jsonType = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                try {
                    BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), jsonType);
                    if (baseBean.getData() == 0) {
                        onError(response);
                    }
                } catch (Exception e) {
                    onError(response);
                }
            }
        });
    }

    /**
     * Sends an unfollow with the same id and type convention as postFocus. A data value of 0, a
     * body that fails to parse, or a null value all go to onError.
     */
    private void postUnFocus(int id, int type) {
        OkGo.<String>get("https://app-backend.example/hrjy-api/trends/unFocus").params("id", id).params("type", type).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type jsonType = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                try {
                    BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), jsonType);
                    if (baseBean.getData() == 0) {
                        onError(response);
                    }
                } catch (Exception e) {
                    onError(response);
                }

            }
        });
    }

    /**
     * Any earlier detail request is cancelled by its tag, the endpoint string, so only the newest
     * reply fills the header.
     */
    private void getCircleDetail() {
        OkGo.getInstance().cancelTag("https://app-backend.example/hrjy-api/trends/getCircleById");
        OkGo.<String>get("https://app-backend.example/hrjy-api/trends/getCircleById")
                .tag("https://app-backend.example/hrjy-api/trends/getCircleById")
                .params("id", item.getId())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        // The body is parsed twice. The first loose pass rejects a Boolean or null
                        // data field through onError. The second pass reads it as
                        // CircleDetailBean.
                        Type jsonType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), jsonType);
                        if (baseBean.getData() instanceof Boolean || baseBean.getData() == null) {
                            onError(response);
                            return;
                        }
                        jsonType = new TypeToken<BaseBean<CircleDetailBean>>() {
                        }.getType();
                        BaseBean<CircleDetailBean> circleDetailBaseBean = new Gson().fromJson(response.body(), jsonType);
                        detailData = circleDetailBaseBean.getData();
                        // MessageFormat wraps the name in #…#, so "Cats" becomes "#Cats#". It
                        // formats the member count with locale grouping, so 1234 shows as 1,234 in
                        // an English locale.
                        tvCircleName.setText(MessageFormat.format("#{0}#", detailData.getName()));
                        tvCircleJoin.setText(MessageFormat.format("{0}个成员", detailData.getJoinNum()));
                        tvCircleIntro.setText(detailData.getContent());
                        Glide.with(ivBack).load(detailData.getTopImg()).into(ivBack);
                        // Same icon rule as changeFocusUi, but without setting a result, since
                        // loading the header is not a change.
                        if (detailData.getShowJoin() != null && detailData.getShowJoin() == 0) {
                            ivCircleStatus.setImageResource(R.mipmap.ic_circle_detail_false);
                        } else {
                            ivCircleStatus.setImageResource(R.mipmap.ic_circle_detail_true);
                        }
                    }
                });

    }

    /**
     * Page number of the most recent feed request. Load-more asks for the page after this one.
     */
    private int lastPage;

    /**
     * Loads one page of the circle's feed. lastPage is set before the request goes out. Any
     * pending feed request from this activity is cancelled first, so a refresh replaces an
     * in-flight load-more rather than racing it.
     */
    private void getCircleData(int currentPage, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNum", currentPage);
        params.put("cIds", item.getId());
        lastPage = currentPage;
        OkGo.getInstance().cancelTag("https://app-backend.example/hrjy-api/trends/getCircleList" + this.getClass().getName());
        OkGo.<String>get("https://app-backend.example/hrjy-api/trends/getCircleList")
                .tag("https://app-backend.example/hrjy-api/trends/getCircleList" + this.getClass().getName())
                .params(params)
                .execute(new MyCallBack() {
                             // Overridden so that any failure, including one routed here from
                             // onMySuccess, stops load-more instead of leaving it spinning.
                             @Override
                             public void onError(com.lzy.okgo.model.Response<String> response) {
                                 homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                             }

                             @Override
                             public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                                 Type jsonType = new TypeToken<BaseBean<Object>>() {
                                 }.getType();
                                 BaseBean<Object> baseBean = new Gson().fromJson(response.body(), jsonType);
                                 // A Boolean or null data field is treated as a failure, which
                                 // ends load-more through the onError override above.
                                 if (baseBean.getData() instanceof Boolean || baseBean.getData() == null) {
                                     onError(response);
                                     return;
                                 }
                                 homeDynamicAdapter.getLoadMoreModule().loadMoreComplete();
                                 jsonType = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                                 }.getType();
                                 BaseBean<List<HomeDynamicBean>> homeDynamicBeanBaseBean = new Gson().fromJson(response.body(), jsonType);
                                 // A non-empty page 1 replaces the list, and a non-empty later
                                 // page is appended. An empty later page ends load-more. An empty
                                 // page 1 leaves the current list as it was. A short but non-empty
                                 // page does not end paging, so only an empty page stops
                                 // load-more.
                                 if (homeDynamicBeanBaseBean.getData().size() != 0) {
                                     if (currentPage == 1)
                                         homeDynamicAdapter.setNewInstance(homeDynamicBeanBaseBean.getData());
                                     else
                                         homeDynamicAdapter.addData(homeDynamicBeanBaseBean.getData());
                                 } else if (currentPage != 1) {
                                     homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                                 }
                             }
                         }
                );
    }


    /**
     * Request code 1 comes from the comment action. When that screen returns RESULT_OK, the feed
     * is reloaded from page 1 so counts and comments are fresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (homeDynamicAdapter != null)
                getCircleData(1, 20);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circie_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Removes every bus subscription registered under this activity, including normalAction, so
     * the bus no longer calls into a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxBus.unSubscribe(this);
    }

}
