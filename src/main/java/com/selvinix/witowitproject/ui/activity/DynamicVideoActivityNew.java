/*
 * Plays a vertical, one-page-at-a-time feed of dynamic videos, starting from the dynamic passed in
 * the launching intent and appending more pages from the trends list endpoint when the user
 * reaches the bottom. When the feed stops scrolling, the scroll listener tracks the snapped item
 * in currentPosition, releases the other players and starts the snapped one. Sharing, commenting
 * and like changes all work on the item at currentPosition. Changes are posted as MsgBean events
 * on the same RxBus this activity subscribes to, so normalAction syncs follow and like state
 * across all loaded items and redraws the visible page.
 */
package com.selvinix.witowitproject.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.TikTokRecyclerViewAdapter;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.CustomVideo;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 视频播放页面
 */

public class DynamicVideoActivityNew extends BaseActivity {

    /**
     * Dynamic passed in by the caller; it is the first feed item and the anchor id for the first
     * page request.
     */
    private HomeDynamicBean data;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private TikTokRecyclerViewAdapter videoAdapter;
    /**
     * Adapter position of the snapped page, updated only when scrolling goes idle; comment, like
     * and count updates read the item at this index.
     */
    private int currentPosition = 0;
    private RxBus rxBus;
    private InputDialogUtils inputDialogUtils;
    /**
     * Records the page number of the last response whose items were appended.
     */
    private int lastPage = 1;
    /**
     * Author filter sent as fromId; -1, the default when the extra is absent, means no filter is
     * sent.
     */
    private int userId;
    /**
     * Taken from the "type" extra; 2 makes the activity open the comment view of the first page
     * automatically.
     */
    private int commentType;

    @Override
    protected void initViews() {
        // Keeps the status bar black to match the full-screen video background.
        StatusBarUtil.setColor(this, Color.BLACK);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftIco(R.mipmap.ic_white_back).setBack(0).setLeftIcoListening(v -> finish());
        // The extras must contain a serializable "data" entry, because data is dereferenced later
        // in getNetData.
        Bundle bundle = getIntent().getExtras();
        data = (HomeDynamicBean) bundle.getSerializable("data");
        userId = bundle.getInt("userId", -1);
        commentType = bundle.getInt("type", 1);
        rxBus = RxBus.getIntanceBus();
        // Subscribes normalAction to MsgBean events; errors are only logged, so a failing event
        // does not crash the page.
        Disposable subscribe = rxBus.doSubscribe(MsgBean.class, normalAction, throwable -> {
            Log.e("videoPlay", throwable.toString());
        });
        // Registers the subscription under this activity so onDestroy can remove it with
        // unSubscribe(this).
        rxBus.addSubscription(this, subscribe);

        rvTiktok = findViewById(R.id.rv_tiktok);

        rl_video_comment = findViewById(R.id.rl_video_comment);
        // The feed starts with exactly one item, the passed dynamic; later pages are appended
        // after it.
        List<HomeDynamicBean> list = new ArrayList<>();
        list.add(data);

        // PagerSnapHelper makes each fling settle on a single full-height page, so findSnapView
        // identifies the one visible video.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvTiktok);
        videoAdapter = new TikTokRecyclerViewAdapter(R.layout.item_video, list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvTiktok.setLayoutManager(layoutManager);
        rvTiktok.setAdapter(videoAdapter);
        // Child clicks must be registered by view id before the adapter reports them to the
        // listener below.
        videoAdapter.addChildClickViewIds(R.id.ll_share);
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_share) {
                shareContent(videoAdapter.getItem(position));
            }
        });
        // The 500 ms delay lets the RecyclerView lay out its first child; before that,
        // findSnapView would return null and nothing would be clicked.
        rvTiktok.postDelayed(() -> {
            if (commentType == 2) {
                //评论
                View view = snapHelper.findSnapView(layoutManager);
                if (view != null) {
                    int index = rvTiktok.getChildAdapterPosition(view);
                    RecyclerView.ViewHolder viewHolder = rvTiktok.getChildViewHolder(view);
                    HomeDynamicBean bean = (HomeDynamicBean) videoAdapter.getData().get(index);
                    // Opens comments by calling the item's own comment layout click handler
                    // instead of duplicating that logic here.
                    if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                        ((LinearLayout) ((BaseViewHolder) viewHolder).getView(R.id.ll_comment)).callOnClick();
                    }
                }
            }
        }, 500);


    }

    /**
     * Shows a wait dialog and downloads a cover image off the main thread, then opens ShareDialog
     * on the main thread; the wait dialog is dismissed on both success and failure.
     */
    private void shareContent(HomeDynamicBean bean) {
        showWaitProgressDialog();
        // The path with the dynamic id is used both as a mini-program path and as the fragment of
        // the web share link.
        String path = "pages/trends/trendsdetail?id=" + bean.getList().getId();
        List<String> imgsUrl = bean.getList().getImgsUrl();
        String imgUrl;
        // Picks the image in order: the first image of the dynamic, then the circle image, then a
        // fixed default URL. For example, no images and an empty circle image select the default.
        if (imgsUrl == null || imgsUrl.size() == 0) {
            if (!TextUtils.isEmpty(bean.getCircle().getImg())) {
                imgUrl = bean.getCircle().getImg();
            } else {
                imgUrl = "https://cdn.example/default-share.png";
            }
        } else {
            imgUrl = imgsUrl.get(0);
        }
        // Decoding and the network read run on the io scheduler; results are observed on the main
        // thread because ShareDialog and the toasts touch the UI.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                URL url = new URL(imgUrl);
                InputStream inputStream = url.openStream();
                //把流转成Bitmap
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // Redraws the decoded bitmap at its own width and height through DisplayUtils
                // before it is handed to the share call.
                Bitmap bitmapShare = DisplayUtils.drawWXMiniBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                // Only onNext is emitted, never onComplete; any exception, including a null bitmap
                // from a failed decode, goes to onError and shows the failure toast.
                emitter.onNext(bitmapShare);
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    new ShareDialog(mContext) {
                        @Override
                        public void onShare(int type) {
                            String desc;
                            // The description falls back to a "dynamic of user X" text when the
                            // dynamic has no details.
                            if (TextUtils.isEmpty(bean.getList().getDetails())) {
                                desc = "用户" + bean.getUserInfo().getUserName() + "的动态";
                            } else {
                                desc = bean.getList().getDetails();
                            }
                            // Share type 1 sends the mini-program path plus the web link; any
                            // other type shares the web link alone.
                            if (type == 1) {
                                ShareUtil.shareProgram(DynamicVideoActivityNew.this.mContext, path, "https://app.example/indexH5.html#/" + path,
                                        desc, bitmap, "");
                            } else {
                                ShareUtil.shareUrl(DynamicVideoActivityNew.this.mContext, "https://app.example/indexH5.html#/" + path,
                                        desc, bitmap, "", 1);

                            }
                            // Posts ON_DYNAMIC_SHARE with the dynamic id so other subscribers can
                            // react to the share.
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.ON_DYNAMIC_SHARE).setData(bean.getList().getId()));
                        }
                    }.show();
                    dismissWaitProgressDialog();
                }, throwable -> {
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                });

    }


    /**
     * Loads the first page of related videos, 5 per page, anchored on the passed dynamic.
     */
    @Override
    protected void initDatas() {
        getNetData(1, 5, data);
    }

    /**
     * Returns the current item as "returnData" with RESULT_OK and broadcasts REFRESH_DYNAMIC with
     * it, which normalAction also receives to sync like and follow state.
     */
    public void changeLike() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("returnData", videoAdapter.getItem(currentPosition));
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(videoAdapter.getItem(currentPosition)));
    }

    /**
     * Writes the new comment count into the snapped page's count view, then marks the result OK
     * and broadcasts the current item for other screens to refresh.
     */
    public void changeMsgNum(int num) {
        // Assumes a page is snapped; it reads the snapped view directly without a null check.
        View view = snapHelper.findSnapView(layoutManager);
        RecyclerView.ViewHolder viewHolder = rvTiktok.getChildViewHolder(view);
        if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
            ((TextView) ((BaseViewHolder) viewHolder).getView(R.id.tv_msg_count)).setText(String.valueOf(num));

        }
        setResult(Activity.RESULT_OK);
        HomeDynamicBean currentData = videoAdapter.getItem(currentPosition);
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(currentData));
    }


    /**
     * Set once a request fails or a later page comes back empty; the scroll listener stops
     * triggering loads while it is true.
     */
    private boolean loadEnd = false;

    /**
     * Requests a page of dynamics related to the given item; the response is appended to the
     * adapter.
     */
    public void getNetData(int page, int pageSize, HomeDynamicBean data) {
        // Cancels any request still in flight under the same tag, so a new load replaces an older
        // one instead of appending twice.
        OkGo.getInstance().cancelTag("https://app.example/api/trends/getCircleListTEST");
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize, new boolean[0]);
        params.put("pageNum", page, new boolean[0]);
        params.put("id", data.getList().getId(), new boolean[0]);
        params.put("type", 2, new boolean[0]);
        // fromId is sent only when the caller supplied a user id.
        if (userId != -1) {
            params.put("fromId", userId, new boolean[0]);
        }
        ((GetRequest<String>) ((GetRequest<String>) OkGo.<String>get("https://app.example/api/trends/getCircleList")
                .tag("https://app.example/api/trends/getCircleListTEST"))
                .params(params))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Parses the body first with an untyped data field, so that a Boolean or
                        // missing data payload can be rejected before list parsing.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        // A Boolean or null data payload is handled like a failure: the "no more
                        // videos" toast is shown and loadEnd is set.
                        if (baseBean.getData() instanceof Boolean || baseBean.getData() == null) {
                            onError(response);
                            return;
                        }
                        // Parses the same body a second time, now as a list of dynamics.
                        type = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                        }.getType();
                        BaseBean<List<HomeDynamicBean>> videoBean = new Gson().fromJson(response.body(), type);
                        // Page 1 is always appended, even if empty; for other pages an empty list
                        // shows "no more videos" and sets loadEnd.
                        if (page == 1 || videoBean.getData().size() != 0 || page == 1) {
                            videoAdapter.addData(videoBean.getData());
                            lastPage = page;
                        } else {
                            ToastHelper.getInstance().displayToastLong("没有更多视频了");
                            loadEnd = true;
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Both real request errors and rejected payloads end loading for this
                        // screen.
                        ToastHelper.getInstance().displayToastLong("没有更多视频了");
                        loadEnd = true;
                    }
                });

    }

    /**
     * Handles REFRESH_DYNAMIC: without data it loads another page anchored on the last item; with
     * a dynamic it copies that dynamic's state into the matching loaded items and redraws the
     * snapped page.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.REFRESH_DYNAMIC) {
            if (videoAdapter != null) {
                if (bean.getData() == null) {
                    getNetData(1, 5, videoAdapter.getItem(videoAdapter.getItemCount() - 1));
                } else {
                    Log.e("zp", "videoDynamic");
                    HomeDynamicBean videoDynamic = (HomeDynamicBean) bean.getData();
                    // Follow state is copied to every item by the same author, matched on user id,
                    // while like count and like display are copied only to the item with the same
                    // dynamic id.
                    videoAdapter.getData().forEach(dynamic -> {
                        if (dynamic.getUserInfo().getUserId().equals(videoDynamic.getUserInfo().getUserId())) {
                            dynamic.getList().setIsFavorite(videoDynamic.getList().getIsFavorite());
                        }
                        if (videoDynamic.getList() != null && videoDynamic.getList().getId() == dynamic.getList().getId()) {
                            dynamic.getButtonInfo().setLikeCount(videoDynamic.getButtonInfo().getLikeCount());
                            dynamic.getButtonInfo().setLikeShow(videoDynamic.getButtonInfo().getLikeShow());
                        }
                    });
                    //当前的Item显示，我们获取对应动态的关注状态和点赞状态
                    Log.e("zp", currentPosition + "这里");
                    //更新下当前滑动的Item
                    View view = snapHelper.findSnapView(layoutManager);
                    // Only the snapped page is redrawn here; other pages pick up the updated beans
                    // when they are bound again.
                    int index = this.rvTiktok.getChildAdapterPosition(view);
                    RecyclerView.ViewHolder viewHolder = this.rvTiktok.getChildViewHolder(view);
                    HomeDynamicBean data = (HomeDynamicBean) videoAdapter.getData().get(index);
                    if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                        Log.e("zp", "下标" + index);
                        RelativeLayout rlFocus = (RelativeLayout) ((BaseViewHolder) viewHolder).getView(R.id.rl_focus);
                        TextView tvLikeNum = ((BaseViewHolder) viewHolder).getView(R.id.tv_like_num);
                        Integer isFavorite = data.getList().getIsFavorite();

                        Log.e("zp", "关注状态" + isFavorite);
                        Log.e("zp", data.getUserInfo().getUserName());
                        // The follow button is shown only when the follow state is known, equals
                        // 0, and the author is not the logged-in user (or no user is logged in).
                        // For example, isFavorite 0 with no logged-in user shows it; isFavorite 1
                        // or null hides it.
                        if (isFavorite != null && (SPUtils.getUserInfo() == null || Integer.parseInt(data.getUserInfo().getUserId()) != SPUtils.getUserInfo().getId())) {
                            if (isFavorite == 0) {
                                //我们没有关注,我们把关注按钮显示
                                rlFocus.setVisibility(View.VISIBLE);
                            } else {
                                //我们已关注，我们把关注按钮消失
                                rlFocus.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            rlFocus.setVisibility(View.INVISIBLE);
                        }
                        // A like count of 12 shows "12"; zero or less leaves the label empty.
                        if (data.getButtonInfo().getLikeCount() > 0) {
                            tvLikeNum.setText(String.valueOf(data.getButtonInfo().getLikeCount()));
                        } else {
                            tvLikeNum.setText("");
                        }

                    }
                }


            }
        }
    };

    @Override
    protected void initListeners() {

        // Drives paging and playback: loads more at the bottom, hides overlays while dragging, and
        // switches playback when a new page settles.
        rvTiktok.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll so the idle check below knows whether the last adapter item
            // is on screen.
            private int lastVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //这个是主要用来获取最后的view位置的
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            // True when the visible extent plus the offset reaches the full range. For example,
            // extent 2000, offset 8000 and range 10000 gives 10000 >= 10000, so the list is at its
            // end.
            public boolean isSlideToBottom(RecyclerView recyclerView) {
                if (recyclerView == null) return false;
                int scrollExtent = recyclerView.computeVerticalScrollExtent();
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                int scrollRange = recyclerView.computeVerticalScrollRange();
                return scrollExtent + scrollOffset >= scrollRange;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when the last item is visible and the list cannot scroll
                    // further. For example, with 5 items, lastVisibleItem 4 gives 4 + 1 == 5.
                    if (lastVisibleItem + 1 == videoAdapter.getItemCount() && isSlideToBottom(recyclerView)) {
                        if (!loadEnd) {
                            // Always requests page 1, anchored on the last loaded item, rather
                            // than advancing a page counter.
                            getNetData(1, 5, videoAdapter.getItem(videoAdapter.getData().size() - 1));
                        }
                    }
                }
                // The snapped page's player is looked up so its custom overlay can be shown or
                // hidden together with the comment bar.
                View snapView = snapHelper.findSnapView(layoutManager);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(snapView);
                CustomVideo jzVideo = null;
                if (viewHolder != null && viewHolder instanceof BaseViewHolder) {
                    jzVideo = ((BaseViewHolder) viewHolder).getView(R.id.videoplayer);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rl_video_comment.setVisibility(View.VISIBLE);
                    if (jzVideo != null) {
                        jzVideo.custom.setVisibility(View.VISIBLE);
                    }
                    //当界面停止的时候，我们判断当前的currentPosition
                    View currentPositionView = snapHelper.findSnapView(layoutManager);
                    // Compares the settled page with the last known one; playback is switched only
                    // if the page actually changed.
                    int currentPositionTemp = recyclerView.getChildAdapterPosition(currentPositionView);
                    if (currentPosition != currentPositionTemp) {
                        Log.e("zp", "test");
                        //则说明滑动了 需要停止掉其他视频
                        CustomVideo.releaseAllVideos();
                        //需要开始播放视频
                        RecyclerView.ViewHolder viewHolderTemp = recyclerView.getChildViewHolder(currentPositionView);
                        // Releases all players before starting the new page's player, so only one
                        // video plays at a time.
                        if (viewHolderTemp != null && viewHolderTemp instanceof BaseViewHolder) {
                            CustomVideo jzvdStd = ((BaseViewHolder) viewHolderTemp).getView(R.id.videoplayer);
                            jzvdStd.startVideo();
                        }
                    }

                    // Updated after the switch, so every later comment, like and count update
                    // targets the newly settled page.
                    currentPosition = currentPositionTemp;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // While a finger drags the list, the comment bar and the player overlay are
                    // hidden.
                    rl_video_comment.setVisibility(View.INVISIBLE);
                    if (jzVideo != null) {
                        jzVideo.custom.setVisibility(View.INVISIBLE);
                    } else {
                        Log.e("zp", "空了呀");
                    }

                }
            }
        });

        rl_video_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment dialog targets the item at currentPosition when the bar is tapped.
                HomeDynamicBean bean = videoAdapter.getItem(currentPosition);
                Log.e("zp", bean.getUserInfo().getUserName());
                // The hint text asks for a comment; the dialog receives the dynamic id twice plus
                // its parent id and "0".
                inputDialogUtils = new InputDialogUtils(mContext, R.style.BottomDialog, "期待你的评论～", bean.getList().getId(), bean.getList().getParentId(), bean.getList().getId(), "0") {
                    @Override
                    public void onPost(String reply, int type, int numId, String whoId, int replyId) {
                        // Forwards the dialog's values by position: onPost's type becomes
                        // postReplay's id, numId becomes type, and replyId becomes targetId.
                        postReplay(reply, type, numId, whoId, replyId);
                    }
                };
                inputDialogUtils.show();
            }
        });
    }

    /**
     * Posts a comment as JSON: reply is sent as details, id as parentId, type as originalId, whoId
     * as toUserId and targetId as rootId.
     */
    private void postReplay(String reply, Integer id, Integer type, String whoId, int targetId) {
        // Captures the item at call time, so the later count increment applies to this item even
        // if the user scrolls away before the response.
        HomeDynamicBean bean = videoAdapter.getItem(currentPosition);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", reply);
        jsonObject.addProperty("originalId", type);
        jsonObject.addProperty("toUserId", whoId);
        jsonObject.addProperty("parentId", id);
        jsonObject.addProperty("rootId", targetId);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        ((PostRequest<String>) OkGo.<String>post("https://app.example/api/trends/postTrends").upRequestBody(RequestBody.create(mediaType, new Gson().toJson(jsonObject)))).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // Closes the input dialog only if it is still open, since the user may have
                // dismissed it while the request ran.
                if (inputDialogUtils != null && inputDialogUtils.isShowing()) {
                    inputDialogUtils.dismiss();
                }
                ToastHelper.getInstance().displayToastShort("评论成功");
                HomeDynamicBean.ButtonInfoBean buttonInfo = bean.getButtonInfo();
                // The count is incremented locally, not reloaded, then pushed to the snapped
                // page's label and broadcast through changeMsgNum.
                buttonInfo.setEvaluateCount(buttonInfo.getEvaluateCount() + 1);
                //发送更新
                changeMsgNum(buttonInfo.getEvaluateCount());

            }
        });
    }


    private RecyclerView rvTiktok;
    private TikTokRecyclerViewAdapter mAdapter;
    private RelativeLayout rl_video_comment;

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("zp", "pause");
        // Pauses the current player when the activity leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription registered in initViews, so normalAction no longer runs
        // after destruction.
        rxBus.unSubscribe(this);
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that BaseActivity inflates; it must contain rv_tiktok and
        // rl_video_comment.
        return R.layout.activity_dynamic_video_new;
    }
}
