/*
 * Shows a paged feed of user posts in a RecyclerView with pull-to-refresh and load-more, fetching
 * pages over HTTP with OkGo and parsing them with Gson. initData subscribes to RxBus, sets up the
 * list and asks for the first page; initListener wires row clicks, child-view clicks, publishing
 * and refresh. getNetData records the last page and size, so load-more asks for the next page:
 * page 1 replaces the list and later pages are appended. Follow, like and share actions post
 * messages on RxBus, and normalAction copies follow and like state into matching rows or reloads.
 * onDestroyView unbinds the views, drops the subscriptions and cancels the list request.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.CircleDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.PublishDynamic;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Feed fragment whose views are bound by ButterKnife in onCreateView, so the bound fields can be
 * used from initData on and until onDestroyView unbinds them.
 */
public class HomeDynamicFragment extends BaseFragment {
    @BindView(R.id.ll_home_dynamic)
    LoadingLayout llHomeDynamic;
    @BindView(R.id.can_content_view)
    RecyclerView rvHomeDynamic;
    @BindView(R.id.sl_home_dynamic)
    CanRefreshLayout slHomeDynamic;
    @BindView(R.id.iv_home_dynamic_publish)
    ImageView ivHomeDynamicPublish;

    Unbinder unbinder;
    private RxBus rxBus;
    /**
     * Overwritten by every getNetData call before its response arrives, so load-more always asks
     * for lastPage + 1 using the size of the most recent request, whichever path issued it.
     */
    private int lastPage = 1;
    /**
     * After a REFRESH_DYNAMIC reload with 20 rows loaded, this holds 21, so the next load-more
     * asks for page 2 with 21 rows per page.
     */
    private int lastPageSize = 20;

    private boolean isCancelLogin = false;

    /**
     * Request code passed when the comment button opens DynamicDetailActivity for a result;
     * onActivityResult matches on it to reload the feed.
     */
    private static int TO_DETAIL_CODE = 1;

    @Override
    public Integer initView() {
        return R.layout.fragment_home_dynamic;
    }


    @Override
    protected void initData() {
        // Both subscriptions are keyed by this fragment, so rxBus.unSubscribe(this) in
        // onDestroyView removes them together; errors in either stream are only logged.
        rxBus = RxBus.getIntanceBus();
        rxBus.addSubscription(this, rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("collect", e.toString())));
        rxBus.addSubscription(this, rxBus.doSubscribe(ConversationBean.class, action, e -> Log.e("conversation", e.toString())));

        rvHomeDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        homeDynamicAdapter = new HomeDynamicAdapter(R.layout.item_dynamic);
        // Every row, including the first, gets a 10dp top gap painted in the light grey colour,
        // because the offset does not depend on position.
        rvHomeDynamic.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mActivity, 10f);

                decoration.decorationColor = Color.parseColor("#F8F8F8");
                return decoration;
            }
        });
        rvHomeDynamic.setHasFixedSize(true);
        rvHomeDynamic.setAdapter(homeDynamicAdapter);
        // The loading view stays until the first response, and getNetData hides it on both the
        // success path and the error path.
        llHomeDynamic.showLoading();
        // The initial load and pull-to-refresh both request page 1 with 20 rows, which replaces
        // whatever the adapter holds.
        getNetData(1, 20);
        initListener();
    }

    HomeDynamicAdapter homeDynamicAdapter;

    private void initListener() {
        // Formats like counts of 10000 or more in units of ten thousand with one decimal, e.g.
        // 25000 becomes 2.5 and is shown as "2.5w".
        DecimalFormat df = new DecimalFormat("#0.0");
        // Only the child views listed here are delivered to the child-click listener below; a
        // child view not listed would do nothing when tapped.
        homeDynamicAdapter.addChildClickViewIds(R.id.iv_dynamic_more, R.id.ll_home_dynamic_like, R.id.iv_dynamic_avatar, R.id.ll_home_dynamic_share
                , R.id.ll_home_dynamic_comment, R.id.tv_dynamic_focus, R.id.cl_dynamic_circle, R.id.cl_dynamic_skills_trend);
        homeDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getNetData(lastPage + 1, lastPageSize);
        });

        homeDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is looked up once per click, and the cases below change this same object in
            // place, so the adapter sees the new values without a reload.
            HomeDynamicBean item = homeDynamicAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cl_dynamic_circle:
                    CircleBean.ItemsBean itemsBean = item.getCircle();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", itemsBean);
                    toActivity(CircleDetailActivity.class, bundle);
                    break;
                case R.id.cl_dynamic_skills_trend:
                    HomeDynamicBean.SkillsTrendsBean skillsTrendsBean = item.getList().getSkillsTrends();
                    Bundle bundle2 = new Bundle();
                    // The skills id is held as a string and parsed to an int because the detail
                    // screen reads it with the int key "id".
                    bundle2.putInt("id", Integer.parseInt(skillsTrendsBean.getSkillsId()));
                    toActivity(SkillDetailActivityNew.class, bundle2);
                    break;
                case R.id.iv_dynamic_avatar:
                    bundle = new Bundle();
                    bundle.putSerializable("user", item.getUserInfo());
                    toActivity(UserDynamicActivity.class, bundle);
                    break;
                case R.id.iv_dynamic_more:
                    // The dialog receives 1 when a user is logged in and their numeric id, as a
                    // string, equals the post author's userId, and 2 otherwise, including when
                    // nobody is logged in.
                    int type = SPUtils.getUserInfo() != null && homeDynamicAdapter.getItem(position).getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId())) ? 1 : 2;
                    new DynamicMoreDialog(mActivity, type) {
                        @Override
                        public void onChoose(int from) {
                            // Each choice needs a login, so a logged-out user is sent to the login
                            // screen and nothing else happens.
                            if (SPUtils.getUserInfo() == null) {
                                toActivity(LoginActivity.class);
                                return;
                            }
                            switch (from) {
                                // Choice 1 asks the server to delete the post, and postDelete
                                // removes the row only after a successful response. Choice 3
                                // removes the row locally without a request, and choice 2 only
                                // shows a toast.
                                case 1:
                                    postDelete(item.getList().getId(), position);
                                    break;
                                case 2:
                                    ToastHelper.getInstance().displayToastShort("举报成功");
                                    break;
                                case 3:
                                    homeDynamicAdapter.getData().remove(position);
                                    homeDynamicAdapter.notifyItemRemoved(position);
                                    break;
                            }
                        }
                    }.show();
                    break;
                case R.id.ll_home_dynamic_comment:
                    bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    bundle.putInt("type", 2);
                    // Posts with a non-empty video URL open the video screen. All other posts open
                    // the detail screen for a result, along with their list index, so returning
                    // with RESULT_OK reloads the feed.
                    if (item.getList().getVideoUrl() != null && !item.getList().getVideoUrl().isEmpty()) {
                        toActivity(DynamicVideoActivityNew.class, bundle);
                    } else {
                        bundle.putInt("index", position);
                        toActivityWithResult(DynamicDetailActivity.class, bundle, TO_DETAIL_CODE);
                    }
                    break;
                case R.id.ll_home_dynamic_like:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // The PraiseButton's state before the toggle decides the request: an unliked
                    // button sends a like, a liked one sends an unlike, and the button is flipped
                    // with animation straight after.
                    PraiseButton iv = view.findViewById(R.id.iv_home_dynamic_like);
                    TextView tv_like = view.findViewById(R.id.tv_like_count);
                    postDoLike(homeDynamicAdapter.getItem(position).getList().getId(), !iv.isLiked());
                    iv.setLiked(!iv.isLiked(), true);
                    // When the animation ends, the count is raised by one and likeShow is set to
                    // 1. Counts of 0 or less show empty text, counts of 10000 or more use the "w"
                    // format, and others are shown in full.
                    iv.setOnAnimationEndListener(new PraiseButton.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(PraiseButton button) {
                            item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() + 1);
                            item.getButtonInfo().setLikeShow(1);
                            if (item.getButtonInfo().getLikeCount() > 0) {
                                tv_like.setText(item.getButtonInfo().getLikeCount() >= 10000
                                        ? df.format(((float) item.getButtonInfo().getLikeCount() / 10000L)) + "w" : String.valueOf(item.getButtonInfo().getLikeCount()));
                            } else {
                                tv_like.setText("");
                            }
                            // Posting the changed item lets normalAction copy its like state onto
                            // every loaded row with the same post id.
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                        }
                    });
                    // Checked after the toggle: if the button is now unliked, the count drops by
                    // one and likeShow goes to 0 at once, without waiting for an animation, e.g. 5
                    // becomes "4" and 1 becomes empty text.
                    if (!iv.isLiked()) {
                        item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() - 1);
                        item.getButtonInfo().setLikeShow(0);
                        if (item.getButtonInfo().getLikeCount() > 0) {
                            tv_like.setText(item.getButtonInfo().getLikeCount() >= 10000 ? df.format(((float) item.getButtonInfo().getLikeCount() / 10000L)) + "w" : String.valueOf(item.getButtonInfo().getLikeCount()));
                        } else {
                            tv_like.setText("");
                        }
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                    }
                    break;
                case R.id.ll_home_dynamic_share:
                    shareDynamic(item);
                    break;
                case R.id.tv_dynamic_focus: {
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // A null favourite flag counts as 0, meaning the author is not followed; the
                    // request type sent is always 1.
                    int isFavorite = item.getList().getIsFavorite() == null ? 0 : item.getList().getIsFavorite();
                    if (isFavorite == 0) {
                        postFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
                    } else {
                        postUnFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
                    }
                    // The local flag flips without waiting for the server, and the REFRESH_DYNAMIC
                    // message then applies the new flag to every row by the same author.
                    item.getList().setIsFavorite(isFavorite == 0 ? 1 : 0);
                    RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                }
                break;
            }
        });

        // Tapping a whole row opens the same screens as the comment button, but the detail screen
        // is not opened for a result, so coming back from it does not reload the feed.
        homeDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDynamicBean item = homeDynamicAdapter.getItem(position);
            if (item.getList().getVideoUrl() != null && !item.getList().getVideoUrl().isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                toActivity(DynamicVideoActivityNew.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                bundle.putInt("index", position);
                toActivity(DynamicDetailActivity.class, bundle);
            }
        });

        ivHomeDynamicPublish.setOnClickListener(v -> toActivity(PublishDynamic.class, true));

        // Pull-to-refresh reloads page 1 with 20 rows, and getNetData replaces the list when that
        // page is non-empty.
        slHomeDynamic.setOnRefreshListener(() -> {
            getNetData(1, 20);
        });
    }

    /**
     * Shows the host's wait dialog, picks a preview image, downloads it on an IO thread and cuts
     * it to a square, then opens ShareDialog on the main thread. Any failure closes the wait
     * dialog and shows a toast instead.
     */
    private void shareDynamic(HomeDynamicBean bean) {
        BaseActivity activity = (BaseActivity) mActivity;
        activity.showWaitProgressDialog();

        // The post id travels in this path. It is the mini-program path for share type 1 and is
        // appended to the H5 page address for the web link used by other types.
        String pathUrl = "pages/trends/trendsdetail?id=" + bean.getList().getId();

        String defaultImg = "https://media.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
        // The image choice runs in order: the post's first picture, then the circle image if it is
        // non-empty, then the fixed default address.
        List<String> pics = bean.getList().getImgsUrl();
        if (pics == null || pics.size() == 0) {
            if (bean.getCircle() != null && !TextUtils.isEmpty(bean.getCircle().getImg())) {
                defaultImg = bean.getCircle().getImg();
            }
        } else {
            defaultImg = pics.get(0);
        }
        // Copied into an effectively final local because the lambda below cannot capture the
        // reassigned defaultImg.
        String finalDefaultImg = defaultImg;
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                URL myurl = new URL(finalDefaultImg);
                InputStream in = myurl.openStream();
                Bitmap urlBitmap = BitmapFactory.decodeStream(in);
                // 按较短边绘制正方形缩略图
                int wMax = Math.min(urlBitmap.getHeight(), urlBitmap.getWidth());
                // For an 800×600 download both target sides are 600.
                Bitmap scaledBitmap = DisplayUtils.drawWXMiniBitmap(urlBitmap, wMax, wMax);
                emitter.onNext(scaledBitmap);
            } catch (Exception e) {
                // Network, decode and scaling exceptions all end the stream here, which reaches
                // the error consumer that dismisses the wait dialog.
                emitter.onError(e);
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                new ShareDialog(mActivity) {
                    @Override
                    public void onShare(int type) {
                        String details;
                        // An empty post text is replaced by a caption built from the author's user
                        // name.
                        if (TextUtils.isEmpty(bean.getList().getDetails())) {
                            details = "用户" + bean.getUserInfo().getUserName() + "的动态";
                        } else {
                            details = bean.getList().getDetails();
                        }

                        if (type == 1) {
                            ShareUtil.shareProgram(mActivity, pathUrl, "https://app.example/indexH5.html#/" + pathUrl, details, bitmap, "");
                        } else {
                            ShareUtil.shareUrl(mActivity, "https://app.example/indexH5.html#/" + pathUrl, details, bitmap, "", 1);
                        }
                        // The share notice carries only the post id and is posted after either
                        // share type is started.
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.ON_DYNAMIC_SHARE).setData(bean.getList().getId()));

                    }
                }.show();
                // The wait dialog is dismissed only after the share dialog has been shown.
                activity.dismissWaitProgressDialog();
            }
        }, throwable -> {
            activity.dismissWaitProgressDialog();
            ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
        });
    }

    /**
     * Follows the given user id. A response whose data is 0, or a body that cannot be parsed into
     * an integer result, is sent to the callback's onError; this method does not change the local
     * isFavorite flag.
     */
    private void postFocus(int id, int type) {
        OkGo.<String>get("https://app.example/hrjy-api/trends/focus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            int code = new Gson().<BaseBean<Integer>>fromJson(response.body(), type).getData();
                            if (code == 0) {
                                onError(response);
                                return;
                            }
                        } catch (Exception e) {
                            onError(response);
                            return;
                        }
                    }
                });
    }

    /**
     * Mirrors postFocus against the unfollow endpoint, with the same rule that a data value of 0
     * or a parse failure goes to onError.
     */
    private void postUnFocus(int id, int type) {
        OkGo.<String>get("https://app.example/hrjy-api/trends/unFocus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            int code = new Gson().<BaseBean<Integer>>fromJson(response.body(), type).getData();
                            if (code == 0) {
                                onError(response);
                                return;
                            }
                        } catch (Exception e) {
                            onError(response);
                            return;
                        }
                    }
                });
    }

    /**
     * Deletes a post by id and removes the row at the position captured when the dialog opened,
     * only after a successful response.
     */
    final void postDelete(int id, int position) {
        OkGo.<String>get("https://app.example/hrjy-api/trends/delById")
                .params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        homeDynamicAdapter.getData().remove(position);
                        homeDynamicAdapter.notifyItemRemoved(position);
                    }
                });
    }

    /**
     * Handles three codes. LOGIN_SUCCESS reloads page 1 sized to the current row count or 20 when
     * empty, so 40 loaded rows ask for page 1 of 40. REFRESH_DYNAMIC syncs rows or reloads, and
     * SEND_DYNAMIC_SUCCESS reloads after a delay.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.LOGIN_SUCCESS) {
            getNetData(1, homeDynamicAdapter != null && homeDynamicAdapter.getData().size() != 0 ? homeDynamicAdapter.getData().size() : 20);
        } else if (bean.getCode() == Constants.REFRESH_DYNAMIC) {
            if (homeDynamicAdapter != null) {
                if (bean.getData() == null) {
                    // With no item attached, page 1 is reloaded with one more row than is loaded,
                    // e.g. 20 rows ask for 21.
                    getNetData(1, homeDynamicAdapter.getData().size() + 1);
                } else {
                    Log.e("zp", "testhome");
                    HomeDynamicBean homeDynamicBean = (HomeDynamicBean) bean.getData();
                    // For every loaded row, the follow flag is copied when the author id matches,
                    // and the like count, likeShow and comment count are copied when the post id
                    // matches. The whole list is then redrawn.
                    homeDynamicAdapter.getData().forEach(homeDynamicBean1 -> {
                        if (homeDynamicBean1.getUserInfo().getUserId().equals(homeDynamicBean.getUserInfo().getUserId())) {
                            homeDynamicBean1.getList().setIsFavorite(homeDynamicBean.getList().getIsFavorite());
                        }
                        // Only the incoming item's list is null-checked; the loaded row's list is
                        // read directly.
                        if (homeDynamicBean.getList() != null && homeDynamicBean.getList().getId() == homeDynamicBean1.getList().getId()) {
                            homeDynamicBean1.getButtonInfo().setLikeCount(homeDynamicBean.getButtonInfo().getLikeCount());
                            homeDynamicBean1.getButtonInfo().setLikeShow(homeDynamicBean.getButtonInfo().getLikeShow());
                            homeDynamicBean1.getButtonInfo().setEvaluateCount(homeDynamicBean.getButtonInfo().getEvaluateCount());
                        }

                    });
                    homeDynamicAdapter.notifyDataSetChanged();
                }
            }
        } else if (bean.getCode() == Constants.SEND_DYNAMIC_SUCCESS) {
            // The reload after a new post is delayed 500 ms and runs on the RecyclerView's message
            // queue.
            rvHomeDynamic.postDelayed(() -> {
                getNetData(1, 20);
            }, 500);
        }
    };

    /**
     * 动态点赞 或取消点赞
     */
    private void postDoLike(Integer id, Boolean bool) {
        // Cancelling the previous tagged like request leaves only the latest like or unlike in
        // flight during rapid taps; the response body is ignored.
        OkGo.getInstance().cancelTag("dynamic_like");
        OkGo.<String>get(bool ? "https://app.example/hrjy-api/trends/dolike" : "https://app.example/hrjy-api/trends/unDolike")
                .tag("dynamic_like")
                .params("id", id).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }


    /**
     * Cancels any earlier list request by its tag, so a slower older page cannot overwrite a newer
     * one. It then records page and size for load-more and requests that page.
     */
    public void getNetData(int page, int pageSize) {
        OkGo.getInstance().cancelTag("https://app.example/hrjy-api/trends/getCircleList");
        lastPage = page;
        lastPageSize = pageSize;
        OkGo.<String>get("https://app.example/hrjy-api/trends/getCircleList")
                .tag("https://app.example/hrjy-api/trends/getCircleList")
                .params("pageSize", pageSize)
                .params("pageNum", page)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        // The error path also runs when the success body carries null or Boolean
                        // data. It finishes the refresh, hides the loading view and ends
                        // load-more, even when the page was 1.
                        slHomeDynamic.refreshComplete();
                        llHomeDynamic.hide();
                        homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();

                    }

                    @Override
                    public void onMySuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // The body is parsed loosely first, so that a Boolean or null data field
                        // can be caught before it is parsed as a list of posts.
                        BaseBean base = new Gson().fromJson(response.body(), type);
                        if (base.getData() instanceof Boolean || base.getData() == null) {
                            onError(response);
                            return;
                        }
                        llHomeDynamic.hide();
                        slHomeDynamic.refreshComplete();
                        homeDynamicAdapter.getLoadMoreModule().loadMoreComplete();
                        Type type1 = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                        }.getType();
                        BaseBean<List<HomeDynamicBean>> homeDynamicBaseBean = new Gson().fromJson(response.body(), type1);
                        // A non-empty page 1 replaces the list and a non-empty later page is
                        // appended. An empty later page ends load-more, while an empty page 1
                        // leaves the current rows in place.
                        if (homeDynamicBaseBean.getData().size() != 0) {
                            if (page == 1) {
                                homeDynamicAdapter.setNewInstance(homeDynamicBaseBean.getData());
                            } else {
                                homeDynamicAdapter.addData(homeDynamicBaseBean.getData());
                            }
                        } else if (page != 1) {
                            homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                });
    }

    private Consumer action = new Consumer<ConversationBean>() {

        @Override
        public void accept(ConversationBean eventBusMessage) {


        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class, and the Unbinder kept here is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound and the RxBus subscriptions removed. The tagged list request is
        // cancelled so that a late response does not touch released views.
        unbinder.unbind();
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag(getClass());
        OkGo.getInstance().cancelTag("https://app.example/hrjy-api/trends/getCircleList");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen opened by the comment button reloads the
        // feed: page 1 with one more row than is loaded, e.g. 30 rows ask for 31.
        if (requestCode == TO_DETAIL_CODE && resultCode == Activity.RESULT_OK) {
            if (homeDynamicAdapter != null)
                getNetData(1, homeDynamicAdapter.getData().size() + 1);
        }
    }
}
