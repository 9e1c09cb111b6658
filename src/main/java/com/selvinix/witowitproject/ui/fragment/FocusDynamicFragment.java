/*
 * Shows a pull-to-refresh list of posts from users the signed-in person follows, and falls back to
 * recommended users plus the full feed when there are none. On setup and on each refresh,
 * getFocusPeople checks login and the follow list. A non-empty list removes the recommendation
 * header and loads page 1 of the followed feed with focusType 1. Otherwise showFocusPeopleEmpty
 * inflates that header once, fetches recommendations and loads the full feed with no focusType.
 * The field home_focus_empty records the mode: null means followed feed, non-null means
 * recommendations. Click handlers and RxBus events update the adapter's beans in place, and
 * onDestroy drops the subscription and any pending feed request.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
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
import com.selvinix.witowitproject.bean.FocusPeopleBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.CircleDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.adapter.HomeFocusPeopleAdapter;
import com.selvinix.witowitproject.ui.popup.MoreDynamicPopup;
import com.selvinix.witowitproject.ui.popup.ShareAssemblingPopup;
import com.selvinix.witowitproject.ui.view.MyRefreshHeader;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

public class FocusDynamicFragment extends BaseFragment {

    /**
     * Shared bus instance, assigned in initData; onDestroy uses it to remove the subscription
     * registered under this fragment.
     */
    private RxBus rxBus;
    @BindView(R.id.sl_home_dynamic)
    CanRefreshLayout slHomeDynamic;
    @BindView(R.id.can_content_view)
    RecyclerView rvFocusDynamic;
    @BindView(R.id.can_refresh_header)
    MyRefreshHeader canRefreshHeader;
    /**
     * Page number of the most recent feed request, set before the request goes out so load-more
     * asks for lastPage + 1; for example, after page 3 is requested the next load-more requests
     * page 4.
     */
    private int lastPage;

    HomeDynamicAdapter homeDynamicAdapter;

    @Override
    public Integer initView() {
        return R.layout.fragment_focus_dynamic;
    }

    @Override
    protected void initData() {
        // Routes every MsgBean on the bus to normalAction and only logs subscriber errors; the
        // disposable is keyed by this fragment so unSubscribe(this) in onDestroy can find it.
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> {
            Log.e("collect", e.toString());
        });
        rxBus.addSubscription(this, disposable);

        rvFocusDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        homeDynamicAdapter = new HomeDynamicAdapter(R.layout.item_dynamic);
        rvFocusDynamic.setHasFixedSize(true);
        rvFocusDynamic.setAdapter(homeDynamicAdapter);
        // The count check keeps a reused RecyclerView from stacking a second decoration; each row
        // gets a 10dp light-grey gap above it.
        if (rvFocusDynamic.getItemDecorationCount() == 0) {
            rvFocusDynamic.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.decorationColor = Color.parseColor("#F8F8F8");
                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                    return decoration;
                }
            });

        }
        // Starts the first load; the response arrives asynchronously on the main thread, after
        // initListener below has registered the click and refresh handlers.
        getFocusPeople();
        initListener();
    }

    private void initListener() {

        // Used for counts of 10000 and above, which are shown in units of ten thousand with one
        // decimal: 12345 becomes 12345 / 10000f = 1.2345, printed as "1.2w".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // Only views registered here have their clicks passed to the child click listener below.
        homeDynamicAdapter.addChildClickViewIds(R.id.iv_dynamic_more, R.id.ll_home_dynamic_like, R.id.iv_dynamic_avatar,
                R.id.ll_home_dynamic_share, R.id.ll_home_dynamic_comment, R.id.tv_dynamic_focus, R.id.cl_dynamic_circle
                , R.id.cl_dynamic_skills_trend);
        homeDynamicAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            HomeDynamicBean item = homeDynamicAdapter.getItem(position);
            Bundle bundle;
            switch (view.getId()) {
                case R.id.iv_dynamic_more:
                    // Author check: 1 when the post's author id, compared as a string, equals the
                    // signed-in user's id, otherwise 2; the popup receives this value.
                    int myself = 2;
                    if (SPUtils.getUserInfo() != null && homeDynamicAdapter.getItem(position).getUserInfo().getUserId()
                            .equals(String.valueOf(SPUtils.getUserInfo().getId()))) {
                        myself = 1;
                    }
                    MoreDynamicPopup moreDynamicPopup = new MoreDynamicPopup(mActivity, myself, item) {
                        @Override
                        protected void OnDeleteClick() {
                            // Passes the position captured when the popup opened, so postDelete
                            // removes that row when the server confirms.
                            postDelete(item.getList().getId(), position);
                        }
                    };
                    moreDynamicPopup.show();
                    break;
                case R.id.cl_dynamic_circle:
                    CircleBean.ItemsBean circle = item.getCircle();
                    bundle = new Bundle();
                    bundle.putParcelable("item", circle);
                    toActivity(CircleDetailActivity.class, bundle);
                    break;
                case R.id.cl_dynamic_skills_trend:
                    HomeDynamicBean.SkillsTrendsBean skillsTrends = item.getList().getSkillsTrends();
                    bundle = new Bundle();
                    // The skill id arrives as a string; a non-numeric value makes parseInt throw
                    // NumberFormatException before the screen opens.
                    bundle.putInt("id", Integer.parseInt(skillsTrends.getSkillsId()));
                    toActivity(SkillDetailActivityNew.class, bundle);

                    break;
                case R.id.iv_dynamic_avatar:
                    bundle = new Bundle();
                    bundle.putSerializable("user", item.getUserInfo());
                    toActivity(UserDynamicActivity.class, bundle);
                    break;
                case R.id.ll_home_dynamic_comment:
                    bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    // Comment taps pass type 2 together with the row index, unlike a plain row
                    // tap, which passes only data and index.
                    bundle.putInt("type", 2);
                    bundle.putInt("index", position);
                    toActivity(DynamicDetailActivity.class, bundle);
                    break;
                case R.id.ll_home_dynamic_share:
                    shareDynamic(item);
                    break;
                case R.id.ll_home_dynamic_like:
                    //未登录 toActivity
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    } else {
                        // Both views are looked up inside the tapped container, so the update is
                        // limited to this row's button and count label.
                        PraiseButton plsBtn = view.findViewById(R.id.iv_home_dynamic_like);
                        TextView tvLikeCount = view.findViewById(R.id.tv_like_count);
                        // The request uses the opposite of the current liked state and is sent
                        // before the button toggles; postDoLike cancels any earlier like request
                        // still in flight.
                        postDoLike(homeDynamicAdapter.getItem(position).getList().getId(), !plsBtn.isLiked());
                        plsBtn.setLiked(!plsBtn.isLiked(), true);
                        // When the like animation ends, the count goes up by one and likeShow is
                        // set to 1. The label is reformatted, with 0 giving empty text and 9999
                        // giving "9999". REFRESH_DYNAMIC is then broadcast so other subscribers
                        // can copy the new counts.
                        plsBtn.setOnAnimationEndListener(praiseButton -> {
                            item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() + 1);
                            item.getButtonInfo().setLikeShow(1);
                            if (item.getButtonInfo().getLikeCount() > 0) {
                                tvLikeCount.setText(item.getButtonInfo().getLikeCount() >= 10000 ? decimalFormat.format
                                        (item.getButtonInfo().getLikeCount() / 10000f) + "w" : String.valueOf
                                        (item.getButtonInfo().getLikeCount()));
                            } else {
                                tvLikeCount.setText("");
                            }
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData
                                    (item));
                        });
                        // After the toggle, a now-unliked button decrements the count right away
                        // without waiting for an animation, then refreshes the label and
                        // broadcasts the same way.
                        if (!plsBtn.isLiked()) {
                            item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() - 1);
                            item.getButtonInfo().setLikeShow(0);
                            if (item.getButtonInfo().getLikeCount() > 0) {
                                tvLikeCount.setText(item.getButtonInfo().getLikeCount() >= 10000 ? decimalFormat.format
                                        (item.getButtonInfo().getLikeCount() / 10000f) + "w" : String.valueOf
                                        (item.getButtonInfo().getLikeCount()));
                            } else {
                                tvLikeCount.setText("");
                            }
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData
                                    (item));
                        }
                    }
                    break;
                case R.id.tv_dynamic_focus:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    Integer isFavorite = item.getList().getIsFavorite();
                    // A missing follow flag counts as not followed.
                    isFavorite = isFavorite == null ? 0 : isFavorite;
                    // A follow request (type 1) is sent only when not yet following, but the local
                    // flag flips in both cases.
                    if (isFavorite == 0) {
                        postFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
                    }
                    item.getList().setIsFavorite(isFavorite == 0 ? 1 : 0);
                    // The broadcast is sent only in followed-feed mode; in recommendation mode, a
                    // successful postFocus reloads through getFocusPeople instead.
                    if (home_focus_empty == null) {
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData
                                (item));
                    }
                    break;
            }
        });
        homeDynamicAdapter.setOnItemClickListener((adapter12, view1, position1) -> {
            HomeDynamicBean item = homeDynamicAdapter.getItem(position1);
            Bundle bundle;
            // Posts with a null or empty video URL open the detail screen with their index; any
            // other post opens the video screen with only the data.
            if (item.getList().getVideoUrl() == null || item.getList().getVideoUrl().isEmpty()) {
                bundle = new Bundle();
                bundle.putSerializable("data", item);
                bundle.putInt("index", position1);
                toActivity(DynamicDetailActivity.class, bundle);
            } else {
                bundle = new Bundle();
                bundle.putSerializable("data", item);
                toActivity(DynamicVideoActivityNew.class, bundle);
            }
        });


        slHomeDynamic.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the whole load, and getFocusPeople ends the refresh animation as its
                // first step.
                getFocusPeople();
            }
        });
    }

    /**
     * Shows a progress dialog and picks a share image in order: the post's first image, then the
     * circle image, then a fixed default. It downloads and crops the image on an io thread, then
     * builds the share popup on the main thread.
     */
    private void shareDynamic(HomeDynamicBean item) {
        BaseActivity baseActivity = (BaseActivity) mActivity;
        baseActivity.showWaitProgressDialog();
        String path = "pages/trends/trendsdetail?id=" + item.getList().getId();
        List<String> imgsUrl = item.getList().getImgsUrl();
        String imgUrl = null;
        if (imgsUrl == null || imgsUrl.size() == 0) {
            if (item.getCircle() != null && !TextUtils.isEmpty(item.getCircle().getImg())) {
                imgUrl = item.getCircle().getImg();
            } else {
                imgUrl = "https://cdn.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
            }
        } else {
            imgUrl = imgsUrl.get(0);
        }

        // The lambda needs an effectively final copy of the chosen URL.
        String finalImgUrl = imgUrl;
        Observable<Bitmap> mObservable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                URL url = new URL(finalImgUrl);
                InputStream inputStream = url.openStream(); // 获得字节流
                Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream); // 原始Bitmap

                // Crops to a square whose side is the shorter edge, e.g. an 800x600 image gives
                // edge 600. If decodeStream returns null, the getHeight call throws and the catch
                // sends the error on.
                int edge = Math.min(originalBitmap.getHeight(), originalBitmap.getWidth());
                Bitmap bitmap = DisplayUtils.drawWXMiniBitmap(originalBitmap, edge, edge);
                emitter.onNext(bitmap);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });

        // Runs on the main thread: it shows the share popup with the post, its path and the
        // cropped bitmap, then closes the progress dialog.
        Consumer<Bitmap> nextAction = (Consumer<Bitmap>) bitmap -> {
            ShareAssemblingPopup otherShareAssemblingPopup = new ShareAssemblingPopup(mActivity, item,
                    path, "https://app.example/indexH5.html#/", bitmap);
            otherShareAssemblingPopup.show();
            baseActivity.dismissWaitProgressDialog();
        };
        // Both outcomes close the progress dialog; a download or decode failure also shows a short
        // failure toast.
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(nextAction,
                throwable -> {
                    baseActivity.dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                });
    }

    /**
     * On success, removes the row from the adapter's data. The notify position is shifted by the
     * header count because the recommendation header comes before the data: with one header, data
     * index 2 is adapter position 3.
     */
    final void postDelete(int trendId, int index) {
        OkGo.<String>get("https://app.example/hrjy-api/trends/delById")
                .params("id", trendId)
                .execute(new MyCallBack() {

                    @Override
                    public void onMySuccess(Response<String> response) {
                        homeDynamicAdapter.getData().remove(index);
                        homeDynamicAdapter.notifyItemRemoved(index + homeDynamicAdapter.getHeaderLayoutCount());
                    }

                });
    }


    /**
     * Canceling the shared tag first means only the latest like or unlike request is pending.
     * isLike chooses between the two endpoints, and the response is ignored.
     */
    private void postDoLike(Integer trendId, Boolean isLike) {
        OkGo.getInstance().cancelTag("dynamic_like");
        String url = isLike ? "https://app.example/hrjy-api/trends/dolike"
                : "https://app.example/hrjy-api/trends/unDolike";
        OkGo.<String>get(url).tag("dynamic_like")
                .params("id", trendId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });

    }

    /**
     * On success, the body is parsed only to check that it is a valid BaseBean<Integer>; a parse
     * failure goes to onError. In recommendation mode, the list reloads so that following someone
     * can switch the fragment to the followed feed.
     */
    private void postFocus(int targetUserId, int type) {
        OkGo.<String>get("https://app.example/hrjy-api/trends/focus")
                .params("id", targetUserId)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                            if (home_focus_empty != null) {
                                getFocusPeople();
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }

    private void getFocusPeople() {
        // The refresh indicator stops right away, before any request, so a slow or failed request
        // leaves no spinner.
        slHomeDynamic.refreshComplete();
        // 用户没登录 别去请求
        if (SPUtils.getUserInfo() == null) {
            showFocusPeopleEmpty();
            return;
        }
        OkGo.<String>get("https://app.example/hrjy-api/trends/getFocusPeople")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<FocusPeopleBean>>>() {
                        }.getType();
                        try {
                            BaseBean<List<FocusPeopleBean>> baseBean = new Gson().fromJson(response.body(), type);
                            if (baseBean.getData() != null && baseBean.getData().size() != 0) {// 有关注，取关注列表
                                // Removing the header and setting the field to null switches the
                                // fragment to followed-feed mode; the request then asks for page
                                // 1, 20 items, with focusType 1.
                                if (home_focus_empty != null) {
                                    homeDynamicAdapter.removeHeaderView(home_focus_empty);
                                }
                                home_focus_empty = null;
                                getFocusCircleList(1, 20, 1);// 获取动态
                            } else {//没关注，取推荐，推荐没有取全部
                                showFocusPeopleEmpty();
                            }
                        } catch (Exception e) {
                            // An unreadable follow-list response is treated like an empty one.
                            showFocusPeopleEmpty();
                        }
                    }
                });
    }

    /**
     * Loads one page of posts. focusType is sent only when the user is signed in and it is
     * non-null. Any earlier request under the same tag (endpoint plus class name) is canceled
     * first so a stale page cannot arrive late, and onDestroy cancels the same tag.
     */
    private void getFocusCircleList(int pageNum, int pageSize, Integer focusType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageSize", pageSize);
        httpParams.put("pageNum", pageNum);
        if (SPUtils.getUserInfo() != null && focusType != null) {
            httpParams.put("focusType", focusType);
        }
        OkGo.getInstance().cancelTag("https://app.example/hrjy-api/trends/getCircleList" + getClass().getName());
        lastPage = pageNum;
        OkGo.<String>get("https://app.example/hrjy-api/trends/getCircleList")
                .tag("https://app.example/hrjy-api/trends/getCircleList" + getClass().getName())
                .params(httpParams)
                .execute(new MyCallBack() {

                    // On error, refresh and load-more are closed and an empty view is installed
                    // with a message saying the followed people have not posted yet.
                    @Override
                    public void onError(Response<String> response) {
                        slHomeDynamic.refreshComplete();
                        homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_dynamic, null);
                        TextView msg = emptyView.findViewById(R.id.msg);
                        msg.setText("关注的人还没有发过动态哦");
                        homeDynamicAdapter.setEmptyView(emptyView);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The first parse with Object as the data type detects a Boolean or null
                        // payload; both are sent to onError instead of being parsed as a post
                        // list.
                        Type typeUserInfo = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBeanNull = new Gson().fromJson(response.body(), typeUserInfo);
                        if (baseBeanNull.getData() instanceof Boolean || baseBeanNull.getData() == null) {
                            onError(response);
                            return;
                        }
                        slHomeDynamic.refreshComplete();
                        homeDynamicAdapter.getLoadMoreModule().loadMoreComplete();
                        Type type = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                        }.getType();
                        BaseBean<List<HomeDynamicBean>> baseBean = new Gson().fromJson(response.body(), type);
                        // Load-more is enabled only when focusType is non-null, which means the
                        // followed feed. The listener is set again on each success and requests
                        // lastPage + 1 with the same focusType.
                        homeDynamicAdapter.getLoadMoreModule().setEnableLoadMore(focusType != null);
                        homeDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                getFocusCircleList(lastPage + 1, 20, focusType);
                            }
                        });
                        // Page 1 replaces the list and later pages append. An empty later page
                        // ends load-more, while an empty page 1 leaves the current rows and the
                        // empty view unchanged.
                        if (baseBean.getData().size() != 0) {
                            if (pageNum == 1) {
                                homeDynamicAdapter.setNewInstance(baseBean.getData());
                            } else {
                                homeDynamicAdapter.addData(baseBean.getData());
                            }
                        } else {
                            if (pageNum != 1) {
                                homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }

                    }
                });
    }

    /**
     * Views and adapter of the recommendation header; they are created together in
     * showFocusPeopleEmpty, and home_focus_empty being non-null marks recommendation mode.
     */
    private ConstraintLayout cl_recommend_people;
    private View home_focus_empty;
    private HomeFocusPeopleAdapter homeFocusPeopleAdapter;
    private RecyclerView rv_home_focus_recommend;

    /**
     * Does nothing once the header exists, so repeated calls from refreshes or failures do not
     * stack headers or fetch recommendations again.
     */
    private void showFocusPeopleEmpty() {
        if (home_focus_empty == null) {
            home_focus_empty = getLayoutInflater().inflate(R.layout.layout_home_focus_empty, null);
            rv_home_focus_recommend = home_focus_empty.findViewById(R.id.rv_home_focus_recommend);
            TextView title = home_focus_empty.findViewById(R.id.title);
            cl_recommend_people = home_focus_empty.findViewById(R.id.cl_recommend_people);
            rv_home_focus_recommend.setLayoutManager(new LinearLayoutManager(mActivity));
            homeFocusPeopleAdapter = new HomeFocusPeopleAdapter(R.layout.item_recommend_focus);
            rv_home_focus_recommend.setAdapter(homeFocusPeopleAdapter);
            if (rv_home_focus_recommend.getItemDecorationCount() == 0) {
                // Recommended rows are spaced with a transparent 5dp gap above and 20dp below.
                rv_home_focus_recommend.addItemDecoration(new UniversalItemDecoration(0, 0) {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        ColorDecoration decoration = new ColorDecoration();
                        decoration.decorationColor = Color.TRANSPARENT;
                        decoration.top = DisplayUtils.dp2px(mActivity, 5);
                        decoration.bottom = DisplayUtils.dp2px(mActivity, 20);
                        return decoration;
                    }
                });

            }
            //取推荐
            OkGo.<String>get("https://app.example/hrjy-api/trends/recommendFollowList")
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<List<FocusPeopleBean>>>() {
                            }.getType();
                            try {
                                BaseBean<List<FocusPeopleBean>> baseBean = new Gson().fromJson(response.body(), type);
                                // The recommended-people section is shown only for a non-empty
                                // list and is hidden when the list is empty or fails to parse.
                                if (baseBean.getData() != null && baseBean.getData().size() != 0) {
                                    cl_recommend_people.setVisibility(View.VISIBLE);
                                    homeFocusPeopleAdapter.setNewInstance(baseBean.getData());
                                } else {
                                    cl_recommend_people.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                cl_recommend_people.setVisibility(View.GONE);
                            }
                        }
                    });

            // With the header added, all posts are loaded with a null focusType, so this mode has
            // no load-more.
            homeDynamicAdapter.addHeaderView(home_focus_empty);
            getFocusCircleList(1, 20, null);// 获取全部动态
            homeFocusPeopleAdapter.addChildClickViewIds(R.id.tv_dynamic_focus);
            // Following from a recommended row requires login. Success runs getFocusPeople, which
            // can remove this header once the user follows someone.
            homeFocusPeopleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (SPUtils.getUserInfo() == null) {
                    toActivity(LoginActivity.class);
                    return;
                }
                postFocus(homeFocusPeopleAdapter.getItem(position).getId(), 1);
            });
            // Scrolls to the top so the newly added header is visible.
            rvFocusDynamic.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * 封装接收的事件，根据code判断取不同结果的事件
     */

    private Consumer normalAction = (Consumer<MsgBean>) new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean bean) {
            // Login and logout both re-run getFocusPeople, because the follow state and mode
            // depend on who is signed in.
            if (bean.getCode() == Constants.LOGIN_SUCCESS) {
                getFocusPeople();
            } else if (bean.getCode() == Constants.LOGIN_OUT) {
                getFocusPeople();
            } else if (bean.getCode() == Constants.REFRESH_DYNAMIC && homeDynamicAdapter != null) {
                // A refresh with no data reloads page 1 in the current mode: a null focusType
                // while the header is shown, 1 otherwise.
                if (bean.getData() == null) {
                    getFocusCircleList(1, 20, home_focus_empty == null ? null : 1);
                } else {
                    HomeDynamicBean data = (HomeDynamicBean) bean.getData();
                    // Every row by the same author gets the event's follow flag, so following one
                    // post updates all posts by that person. Only the row with the same post id
                    // gets the like and comment counts.
                    homeDynamicAdapter.getData().forEach(itemBean -> {
                        if (itemBean.getUserInfo().getUserId().equals(data.getUserInfo().getUserId())) {
                            itemBean.getList().setIsFavorite(data.getList().getIsFavorite());
                        }
                        if (data.getList() != null && data.getList().getId() == itemBean.getList().getId()) {
                            itemBean.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount());
                            itemBean.getButtonInfo().setLikeShow(data.getButtonInfo().getLikeShow());
                            itemBean.getButtonInfo().setEvaluateCount(data.getButtonInfo().getEvaluateCount());
                        }
                    });
                    // A full redraw is used because any number of rows may have changed.
                    homeDynamicAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription and cancels a pending feed request so that no callback
        // touches this fragment's views after it is destroyed.
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://app.example/hrjy-api/trends/getCircleList" + getClass().getName());
    }
}
