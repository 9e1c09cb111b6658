/*
 * Shows a paged feed of circle posts in a RecyclerView, topped by two header views: a horizontal
 * strip of the circles the user has joined and a horizontal strip of recommended circles. initData
 * inflates the headers, wires the three adapters and their spacing, then starts three independent
 * requests: joined circles, recommended circles and the first feed page. Pull-to-refresh, RxBus
 * messages and returns from other screens repeat some or all of those requests. Login state from
 * SPUtils.getUserInfo() decides whether joined circles are fetched or shown empty, and sends like,
 * follow and dialog actions to LoginActivity when no user is stored. Like and follow changes edit
 * the adapter items in place and post REFRESH_DYNAMIC, which normalAction uses to sync matching
 * items; two nested dialog subclasses keep a reference to the fragment so they can delete, hide or
 * share an item.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.CircleDetailActivity;
import com.selvinix.witowitproject.ui.activity.CircleSquareActivity;
import com.selvinix.witowitproject.ui.activity.DynamicDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.adapter.MyCircleAdapter;
import com.selvinix.witowitproject.ui.adapter.MyRecommendCircleAdapter;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import android.content.Context;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.ShareUtil;

public class CircleDynamicFragment extends BaseFragment {

    @BindView(R.id.can_content_view)
    RecyclerView rvCircleDynamic;
    @BindView(R.id.sl_home_dynamic)
    CanRefreshLayout slHomeDynamic;

    /**
     * Page number of the most recent feed request, set when the request is sent rather than when
     * it returns; load-more asks for lastPage + 1, and any page-1 reload resets it.
     */
    private int lastPage;
    private View item_circle;
    /**
     * Recommendation header; set to null when it is removed (close button, or an empty or
     * unparsable response), after which getRecommendCircle does nothing.
     */
    private View item_recommend;
    private RecyclerView rv_my_circle;
    private TextView tv_my_circle_title;
    private MyCircleAdapter myCircleAdapter;
    /**
     * Bus subscription is registered under this fragment in initData and released in
     * onDestroyView.
     */
    private RxBus rxBus;
    /**
     * Package-private so FeedMoreDialog can remove rows from it directly.
     */
    HomeDynamicAdapter homeDynamicAdapter;
    private MyRecommendCircleAdapter myRecommendCircleAdapter;
    private RecyclerView rv_recomment;
    private ImageView iv_recommend_close;
    /**
     * Empty view for the joined-circle strip, used when logged out or when no circles come back;
     * its button opens the circle square with request code 4.
     */
    private View mycircleEmpty;
    private RelativeLayout rl_my_circle_more;


    @Override
    public Integer initView() {
        return R.layout.fragment_circle_dynamic;
    }

    /**
     * Request codes matched in onActivityResult; the circle square uses the literal 4 instead of a
     * named code.
     */
    private static int TO_DETAIL_CODE = 1;
    private static int TO_CIRCLE_DETAIL_CODE_1 = 2;
    private static int TO_CIRCLE_DETAIL_CODE_2 = 3;

    /**
     * Sets up adapters, headers and listeners, then loads data; the header and adapter fields must
     * be assigned here before any request callback or bus message touches them.
     */
    @Override
    protected void initData() {
        rxBus = RxBus.getIntanceBus();
        // Messages are handled by normalAction; subscription errors are only logged.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, throwable -> {
            Log.e("collect", throwable.toString());
        });
        // Keyed by this fragment so that unSubscribe(this) in onDestroyView finds and disposes it.
        rxBus.addSubscription(this, disposable);
        rvCircleDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflated without a parent because the feed adapter attaches these views as headers and
        // the strip adapter attaches the empty view.
        item_circle = getLayoutInflater().inflate(R.layout.item_my_circle, null);
        item_recommend = getLayoutInflater().inflate(R.layout.item_recommend_circle, null);
        mycircleEmpty = getLayoutInflater().inflate(R.layout.item_empty_my_circle, null);
        // Logged-out users go to login; otherwise the square opens with code 4, and on return both
        // circle strips reload.
        mycircleEmpty.findViewById(R.id.rl_find_more).setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            toActivityWithResult(CircleSquareActivity.class, 4);
        });

        tv_my_circle_title = item_circle.findViewById(R.id.tv_my_circle_title);
        rl_my_circle_more = item_circle.findViewById(R.id.rl_my_circle_more);
        iv_recommend_close = item_recommend.findViewById(R.id.iv_recommend_close);
        rv_recomment = item_recommend.findViewById(R.id.rv_recomment);
        rv_my_circle = item_circle.findViewById(R.id.rv_my_circle);
        rv_my_circle.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        myCircleAdapter = new MyCircleAdapter(R.layout.item_home_my_circle);
        rv_my_circle.setHasFixedSize(true);
        rv_my_circle.setAdapter(myCircleAdapter);

        rv_recomment.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        myRecommendCircleAdapter = new MyRecommendCircleAdapter(R.layout.item_home_recommend);
        rv_recomment.setAdapter(myRecommendCircleAdapter);


        homeDynamicAdapter = new HomeDynamicAdapter(R.layout.item_dynamic);
        // Header order puts joined circles above recommendations; getHeaderLayoutCount() later
        // converts data positions to adapter positions when rows are removed.
        homeDynamicAdapter.addHeaderView(item_circle);
        homeDynamicAdapter.addHeaderView(item_recommend);
        rvCircleDynamic.setAdapter(homeDynamicAdapter);

        // With no stored user the joined strip is emptied locally and no request is sent;
        // recommendations and the feed load either way.
        if (SPUtils.getUserInfo() == null) {
            showMyCircleEmpty();
        } else {
            getMyCircle();
        }
        getRecommendCircle();
        // Page 1 with 20 items; page 1 replaces the adapter data instead of appending.
        getCircleList(1, 20);


        // The count check keeps a repeated setup on the same RecyclerView from stacking a second
        // set of offsets.
        if (rvCircleDynamic.getItemDecorationCount() == 0) {
            rvCircleDynamic.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.decorationColor = Color.parseColor("#F8F8F8");
                    // Each row gets a 10dp top band painted in the light grey color, giving a gap
                    // between feed entries.
                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                    return decoration;
                }
            });
        }
        if (rv_my_circle.getItemDecorationCount() == 0) {
            rv_my_circle.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.decorationColor = Color.TRANSPARENT;
                    // The first chip has no left gap and every later chip gets 15dp; only the last
                    // chip gets a 15dp right gap. With 3 chips the left gaps are 0, 15, 15 and
                    // only position 2 has a right gap; a single chip gets left 0 and right 15.
                    if (position != 0)
                        decoration.left = DisplayUtils.dp2px(mActivity, 15);
                    if (position == myCircleAdapter.getData().size() - 1)
                        decoration.right = DisplayUtils.dp2px(mActivity, 15);
                    return decoration;
                }
            });
        }

        if (rv_recomment.getItemDecorationCount() == 0) {
            rv_recomment.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.decorationColor = Color.TRANSPARENT;
                    // Same pattern as the joined strip but with an 8dp gap between chips and a
                    // 15dp right gap after the last one.
                    if (position != 0)
                        decoration.left = DisplayUtils.dp2px(mActivity, 8);
                    if (position == myRecommendCircleAdapter.getData().size() - 1)
                        decoration.right = DisplayUtils.dp2px(mActivity, 15);
                    return decoration;
                }
            });
        }

        // Reloads all three lists; only the feed callbacks call refreshComplete, so the spinner
        // stops when the feed request finishes, whatever happens to the other two.
        slHomeDynamic.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCircleList(1, 20);
                getMyCircle();
                getRecommendCircle();
            }
        });

        initListener();
    }

    /**
     * Registers every click handler. The formatter turns counts of 10000 or more into ten-thousand
     * units with one decimal: 12345 / 10000f = 1.2345, shown as "1.2w".
     */
    private void initListener() {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        myRecommendCircleAdapter.addChildClickViewIds(R.id.rl_recommend_submit);
        myRecommendCircleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            // postFocus is called with a circle id and type 2 here, and with a user id and type 1
            // for the follow button; on success only type 2 reloads the strips and the feed.
            postFocus(myRecommendCircleAdapter.getItem(position).getId(), 2);
        });
        rl_my_circle_more.setOnClickListener(v -> toActivity(CircleSquareActivity.class, true));
        iv_recommend_close.setOnClickListener(v -> {
            // Removes the header for good; nulling the field makes later getRecommendCircle calls
            // return early, including on refresh.
            homeDynamicAdapter.removeHeaderView(item_recommend);
            item_recommend = null;

        });


        // Only views listed here reach the child-click listener below; a new clickable child id
        // must be added here as well as to the switch.
        homeDynamicAdapter.addChildClickViewIds(R.id.iv_dynamic_more, R.id.ll_home_dynamic_like,
                R.id.iv_dynamic_avatar, R.id.ll_home_dynamic_share, R.id.ll_home_dynamic_comment,
                R.id.tv_dynamic_focus, R.id.cl_dynamic_circle, R.id.cl_dynamic_skills_trend);
        homeDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Because lastPage is updated on send, two quick load-more triggers can ask for
                // consecutive pages; each new feed request also cancels the previous one by tag.
                getCircleList(lastPage + 1, 20);
            }
        });
        homeDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeDynamicBean item = homeDynamicAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_home_dynamic_like:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // Both views are looked up inside the clicked like container, not the whole
                    // row.
                    PraiseButton praiseButton = view.findViewById(R.id.iv_home_dynamic_like);
                    TextView tv_like_count = view.findViewById(R.id.tv_like_count);
                    // The request carries the new state, the opposite of the button's current
                    // state, and is sent before the button is toggled.
                    postDoLike(homeDynamicAdapter.getItem(position).getList().getId(), !praiseButton.isLiked());
                    // After this call isLiked() returns the new state, so the check below sees
                    // false exactly when this tap was an unlike.
                    praiseButton.setLiked(!praiseButton.isLiked(), true);
                    // The like path updates the count only when the animation ends; the unlike
                    // path below updates it at once.
                    praiseButton.setOnAnimationEndListener(new PraiseButton.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(PraiseButton button) {
                            // Count is bumped and shown: 9999 becomes 10000 and displays "1.0w"; a
                            // count of zero or less clears the label.
                            item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() + 1);
                            item.getButtonInfo().setLikeShow(1);
                            if (item.getButtonInfo().getLikeCount() > 0) {
                                if (item.getButtonInfo().getLikeCount() >= 10000) {
                                    tv_like_count.setText(decimalFormat.format(item.getButtonInfo().getLikeCount() / 10000f) + "w");
                                } else {
                                    tv_like_count.setText(String.valueOf(item.getButtonInfo().getLikeCount()));
                                }
                            } else {
                                tv_like_count.setText("");
                            }
                            // Broadcasts the edited item; normalAction copies its counts into
                            // every feed item with the same post id.
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                        }
                    });
                    // Unlike path: decrements the count, marks it not shown, refreshes the label
                    // with the same formatting and broadcasts the item.
                    if (!praiseButton.isLiked()) {
                        item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() - 1);
                        item.getButtonInfo().setLikeShow(0);
                        if (item.getButtonInfo().getLikeCount() > 0) {
                            if (item.getButtonInfo().getLikeCount() >= 10000) {
                                tv_like_count.setText(decimalFormat.format(item.getButtonInfo().getLikeCount() / 10000f) + "w");
                            } else {
                                tv_like_count.setText(String.valueOf(item.getButtonInfo().getLikeCount()));
                            }
                        } else {
                            tv_like_count.setText("");
                        }
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                    }
                    break;
                case R.id.ll_home_dynamic_share:
                    shareDynamic(item);
                    break;
                case R.id.iv_dynamic_avatar:
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("user", item.getUserInfo());
                    toActivity(UserDynamicActivity.class, bundle2);
                    break;
                case R.id.ll_home_dynamic_comment:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    bundle.putInt("type", 2);
                    bundle.putInt("index", position);
                    // Opened for a result so that RESULT_OK from the detail screen reloads feed
                    // page 1.
                    toActivityWithResult(DynamicDetailActivity.class, bundle, TO_DETAIL_CODE);
                    break;
                case R.id.iv_dynamic_more:
                    //1 自己的动态 2 别人的动态
                    int dialogType = ((SPUtils.getUserInfo() == null) || (!homeDynamicAdapter.getItem(position).getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId())))) ? 2 : 1;
                    // Logged-out users get type 2; otherwise type 1 only when the post's user id
                    // string equals String.valueOf of the stored user's id, for example stored id
                    // 42 matching "42".
                    new FeedMoreDialog(this, mActivity, dialogType, item, position).show();
                    break;
                case R.id.cl_dynamic_circle:
                    CircleBean.ItemsBean circle = item.getCircle();
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelable("item", circle);
                    toActivity(CircleDetailActivity.class, bundle3);
                    break;
                case R.id.cl_dynamic_skills_trend:
                    HomeDynamicBean.SkillsTrendsBean skillsTrendsBean = item.getList().getSkillsTrends();
                    Bundle bundle4 = new Bundle();
                    // The skill id arrives as a string and is parsed here; a non-numeric value
                    // throws NumberFormatException.
                    bundle4.putInt("id", Integer.parseInt(skillsTrendsBean.getSkillsId()));
                    toActivity(SkillDetailActivityNew.class, bundle4);
                    break;
                case R.id.tv_dynamic_focus:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // A missing follow flag is treated as 0, meaning not followed.
                    Integer isFavorite = item.getList().getIsFavorite();
                    if (isFavorite == null) {
                        isFavorite = 0;
                    }
                    if (isFavorite == 0) {//未关注——>关注
                        postFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
                    } else {
                        postUnFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
                    }
                    // The flag is flipped locally without waiting for the server; the broadcast
                    // lets normalAction apply it to every item from the same user.
                    item.getList().setIsFavorite(isFavorite == 0 ? 1 : 0);
                    RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                    break;

            }

        });
        homeDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDynamicBean item = homeDynamicAdapter.getItem(position);
            // A non-empty video URL opens the video screen; anything else opens the detail screen
            // with the row index, with no result code, so returning does not reload.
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

        myCircleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleBean.ItemsBean item = myCircleAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", item);
            // Code 2 reloads only joined circles on return; the recommendation click below uses
            // code 3, which reloads both strips.
            toActivityWithResult(CircleDetailActivity.class, bundle, TO_CIRCLE_DETAIL_CODE_1);
        });

        myRecommendCircleAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleBean.ItemsBean item = myRecommendCircleAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", item);
            toActivityWithResult(CircleDetailActivity.class, bundle, TO_CIRCLE_DETAIL_CODE_2);
        });

    }

    /**
     * Clears the feed data as well as the joined strip, shows the empty view, hides the "more"
     * link and sets the title count to 0; logout reloads feed page 1 right after.
     */
    private void showMyCircleEmpty() {
        myCircleAdapter.setNewInstance(new ArrayList<>());
        homeDynamicAdapter.setNewInstance(new ArrayList<>());
        myCircleAdapter.setEmptyView(mycircleEmpty);
        rl_my_circle_more.setVisibility(View.GONE);
        tv_my_circle_title.setText(String.format("我的圈子(%s)", 0));
    }

    /**
     * LOGIN_SUCCESS reloads both strips but not the feed; LOGIN_OUT empties the joined strip and
     * reloads recommendations and feed page 1; REFRESH_DYNAMIC with no data reloads page 1, and
     * with an item patches matching rows in place.
     */
    private Consumer normalAction = (Consumer<MsgBean>) msgBean -> {
        if (msgBean.getCode() == Constants.LOGIN_SUCCESS) {
            getMyCircle();
            getRecommendCircle();
        } else if (msgBean.getCode() == Constants.LOGIN_OUT) {
            showMyCircleEmpty();
            getRecommendCircle();
            getCircleList(1, 20);
        } else if (msgBean.getCode() == Constants.REFRESH_DYNAMIC) {
            if (homeDynamicAdapter != null) {
                if (msgBean.getData() == null) {
                    getCircleList(1, 20);
                } else {
                    Log.e("zp", "testcircle");
                    HomeDynamicBean homeDynamicBean = (HomeDynamicBean) msgBean.getData();
                    homeDynamicAdapter.getData().forEach(item -> {
                        // Follow state is per user, so it is copied to every post by the same user
                        // id, not only to the post that was tapped.
                        if (item.getUserInfo().getUserId().equals(homeDynamicBean.getUserInfo().getUserId())) {
                            item.getList().setIsFavorite(homeDynamicBean.getList().getIsFavorite());
                        }
                        if (homeDynamicBean.getList() != null) {
                            // Objects.equals allows null ids; like and comment counts are copied
                            // only to the item with the same post id.
                            if (Objects.equals(homeDynamicBean.getList().getId(), item.getList().getId())) {
                                item.getButtonInfo().setLikeCount(homeDynamicBean.getButtonInfo().getLikeCount());
                                item.getButtonInfo().setLikeShow(homeDynamicBean.getButtonInfo().getLikeShow());
                                item.getButtonInfo().setEvaluateCount(homeDynamicBean.getButtonInfo().getEvaluateCount());
                            }
                        }
                    });
                    // A full rebind is used because any number of rows may have changed.
                    homeDynamicAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Picks a share image (first post image, else the circle image, else a fixed fallback),
     * downloads and crops it on an IO thread, then shows the share dialog on the main thread; the
     * wait dialog is dismissed on both the success and the error path.
     */
    private void shareDynamic(HomeDynamicBean item) {
        BaseActivity baseActivity = (BaseActivity) mActivity;
        baseActivity.showWaitProgressDialog();
        // This path serves as the mini-program path and, appended to bgUrl in FeedShareDialog, as
        // the web link.
        String mPath = "pages/trends/trendsdetail?id=" + item.getList().getId();
        String bgUrl = "https://app-server.example/indexH5.html#/";
        List<String> images = item.getList().getImgsUrl();
        Observable<Bitmap> observable = null;
        String iamgeUrl = "";
        if (images == null || images.size() == 0) {
            if (item.getCircle() != null && !TextUtils.isEmpty(item.getCircle().getImg())) {
                iamgeUrl = item.getCircle().getImg();
            } else {
                iamgeUrl = "https://app-assets.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
            }
        } else {
            iamgeUrl = images.get(0);
        }
        String finalIamgeUrl = iamgeUrl;
        observable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                URL url = new URL(finalIamgeUrl);
                InputStream inputStream = url.openStream();
                Bitmap mBackgroundBitmap = BitmapFactory.decodeStream(inputStream);
                // Crops to a square of the shorter side: an 800x600 image gives 600x600.
                int size = Math.min(mBackgroundBitmap.getHeight(), mBackgroundBitmap.getWidth());
                mBackgroundBitmap = DisplayUtils.drawWXMiniBitmap(mBackgroundBitmap, size, size);
                emitter.onNext(mBackgroundBitmap);
            } catch (Exception e) {
                // Any failure, including a null bitmap from an undecodable stream (its getHeight
                // throws), reaches the error consumer, which shows the failure toast.
                emitter.onError(e);
            }
        });
        Consumer consumer = (Consumer<Bitmap>) bitmap -> {
            new FeedShareDialog(this, mActivity, item, mPath, bgUrl, bitmap).show();
            baseActivity.dismissWaitProgressDialog();
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> {
                    baseActivity.dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                });
    }

    /**
     * Package-private for FeedMoreDialog. The row is removed only after the server reports
     * success, and the notify position adds the header layout count: data position 3 with one
     * header layout notifies adapter position 4.
     */
    final void postDelete(int id, int position) {
        String url1 = "https://app-server.example/hrjy-api/trends/delById";
        OkGo.<String>get(url1)
                .params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        homeDynamicAdapter.getData().remove(position);
                        homeDynamicAdapter.notifyItemRemoved(position + homeDynamicAdapter.getHeaderLayoutCount());
                    }
                });
    }


    /**
     * Cancels any in-flight like or unlike under the same tag, so rapid taps leave only the latest
     * request; its response is ignored.
     */
    private void postDoLike(Integer id, Boolean isLike) {
        OkGo.getInstance().cancelTag("dynamic_like");
        String url = isLike ? "https://app-server.example/hrjy-api/trends/dolike" : "https://app-server.example/hrjy-api/trends/unDolike";
        OkGo.<String>get(url)
                .tag("dynamic_like")
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }


    /**
     * The response counts as failed when its data is 0 or cannot be parsed, and onError is called;
     * on success with type 2 (circles) the recommended list, the joined list and feed page 1
     * reload.
     */
    private void postFocus(int id, int type) {
        String url1 = "https://app-server.example/hrjy-api/trends/focus";
        OkGo.<String>get(url1)
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> bean = new Gson().fromJson(response.body(), type1);
                            int flag = bean.getData();
                            if (flag == 0) {
                                onError(response);
                            } else {
                                if (type == 2) {
                                    getRecommendCircle();
                                    getMyCircle();
                                    getCircleList(1, 20);
                                }
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Uses the same success check as postFocus but reloads nothing; the local flag was already
     * flipped by the caller.
     */
    private void postUnFocus(int id, int type) {
        String url1 = "https://app-server.example/hrjy-api/trends/unFocus";
        OkGo.<String>get(url1)
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> bean = new Gson().fromJson(response.body(), type1);
                            int flag = bean.getData();
                            if (flag == 0) {
                                onError(response);
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }


    /**
     * Adds focusType 2 only for logged-in users, cancels the previous feed request by its tag (URL
     * plus class name) so a stale page cannot arrive late, and records the page before sending.
     */
    private void getCircleList(int page, int pageSize) {
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNum", page);
        if (SPUtils.getUserInfo() != null) {
            params.put("focusType", 2);
        }
        OkGo.getInstance().cancelTag("https://app-server.example/hrjy-api/trends/getCircleList" + getClass().getName());
        lastPage = page;
        String url = "https://app-server.example/hrjy-api/trends/getCircleList";
        OkGo.<String>get(url)
                .tag("https://app-server.example/hrjy-api/trends/getCircleList" + getClass().getName())
                .params(params).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                // Parsed first with untyped data so that a Boolean or null payload can be treated
                // as an error before the list parse is tried.
                BaseBean<Object> beanObject = new Gson().fromJson(response.body(), type);
                if (beanObject.getData() instanceof Boolean || beanObject.getData() == null) {
                    onError(response);
                    return;
                }
                slHomeDynamic.refreshComplete();
                homeDynamicAdapter.getLoadMoreModule().loadMoreComplete();
                Type type1 = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                }.getType();
                BaseBean<List<HomeDynamicBean>> bean = new Gson().fromJson(response.body(), type1);
                // Page 1 replaces the data and later pages append; an empty later page ends
                // load-more, while an empty page 1 leaves the current rows in place.
                if (bean.getData().size() != 0) {
                    if (page == 1)
                        homeDynamicAdapter.setNewInstance(bean.getData());
                    else
                        homeDynamicAdapter.addData(bean.getData());
                } else {
                    if (page != 1)
                        homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onError(Response<String> response) {
                slHomeDynamic.refreshComplete();
                homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });


    }

    /**
     * Does nothing once the header has been removed; an empty list or a parse failure removes it
     * for the rest of this view's life.
     */
    private void getRecommendCircle() {
        if (item_recommend == null)
            return;
        String url = "https://app-server.example/hrjy-api/trends/recommendCircleList";
        OkGo.<String>get(url)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<CircleBean.ItemsBean>>>() {
                        }.getType();
                        try {
                            BaseBean<List<CircleBean.ItemsBean>> bean = new Gson().fromJson(response.body(), type);
                            if (bean.getData() != null && bean.getData().size() != 0) {
                                myRecommendCircleAdapter.setNewInstance(bean.getData());
                            } else {
                                homeDynamicAdapter.removeHeaderView(item_recommend);
                                item_recommend = null;
                            }
                        } catch (Exception e) {
                            homeDynamicAdapter.removeHeaderView(item_recommend);
                            item_recommend = null;
                        }

                    }
                });

    }

    /**
     * Returns early if the header is gone, and shows the empty state without a request when logged
     * out; on success the title shows the count, e.g. 3 circles gives "我的圈子(3)".
     */
    private void getMyCircle() {
        if (item_circle == null)
            return;
        if (SPUtils.getUserInfo() == null) {
            showMyCircleEmpty();
            return;
        }
        String url = "https://app-server.example/hrjy-api/trends/joinCircleList";
        OkGo.<String>get(url)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<CircleBean.ItemsBean>>>() {
                        }.getType();
                        try {
                            BaseBean<List<CircleBean.ItemsBean>> bean = new Gson().fromJson(response.body(), type);
                            if (bean.getData() != null && bean.getData().size() != 0) {
                                rl_my_circle_more.setVisibility(View.VISIBLE);
                                tv_my_circle_title.setText(String.format("我的圈子(%s)", bean.getData().size()));
                                myCircleAdapter.setNewInstance(bean.getData());
                            } else {
                                showMyCircleEmpty();
                            }
                        } catch (Exception e) {
                            showMyCircleEmpty();
                        }

                    }
                });
    }

    /**
     * Drops the bus subscription and cancels the pending feed request; only the feed request is
     * cancelled here, as it is the only one tagged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://app-server.example/hrjy-api/trends/getCircleList" + getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_DETAIL_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (homeDynamicAdapter != null)
                    getCircleList(1, 20);
            }
        } else if (requestCode == TO_CIRCLE_DETAIL_CODE_1) {
            getMyCircle();
        } else if (requestCode == TO_CIRCLE_DETAIL_CODE_2) {
            getMyCircle();
            getRecommendCircle();
        } else if (requestCode == 4) {
            getMyCircle();
            getRecommendCircle();
        }
    }

    /**
     * More-options dialog for one post: any choice first requires a stored user, then 1 deletes on
     * the server, 2 shows a report toast and 3 hides the post locally.
     */
    static class FeedMoreDialog extends DynamicMoreDialog {
      final CircleDynamicFragment fragment;
      final HomeDynamicBean item;

      final int position;

      FeedMoreDialog(CircleDynamicFragment fragment, Context context, int dialogType, HomeDynamicBean item, int position) {
        super(context, dialogType);
        this.fragment = fragment;
        this.item = item;
        this.position = position;
      }

      @Override
      public void onChoose(int choice) {
        if (SPUtils.getUserInfo() == null) {
          this.fragment.toActivity(LoginActivity.class);
          return;
        }
        switch (choice) {

          case 3:
            // Removes the row from local data only, with no request, shifting the notify position
            // past the headers.
            fragment.homeDynamicAdapter.getData().remove(position);
            fragment.homeDynamicAdapter.notifyItemRemoved(position + fragment.homeDynamicAdapter.getHeaderLayoutCount());
            break;


          case 2:
            ToastHelper.getInstance().displayToastShort("举报成功");
            break;


          case 1:
            fragment.postDelete(item.getList().getId(), position);
            break;

        }
      }
    }

    /**
     * Share dialog built after the cover bitmap is ready; the title is the post text, or a "user
     * ... 's post" text built from the user name when the text is empty.
     */
    static class FeedShareDialog extends ShareDialog {
      final CircleDynamicFragment fragment;
      final HomeDynamicBean item;

      final String path;

      final String url;

      final Bitmap result;

      FeedShareDialog(CircleDynamicFragment fragment, Context context, HomeDynamicBean item, String path, String url, Bitmap result) {
        super(context);
        this.fragment = fragment;
        this.item = item;
        this.path = path;
        this.url = url;
        this.result = result;
      }

      @Override
      public void onShare(int platform) {
        String title;
        if (TextUtils.isEmpty(this.item.getList().getDetails())) {
          title = "用户" + this.item.getUserInfo().getUserName() + "的动态";
        } else {
          title = this.item.getList().getDetails();
        }
        // Platform 1 shares as a mini program with the path and full link; every other value
        // shares the full link as a web page.
        if (platform == 1) {
          ShareUtil.shareProgram(this.fragment.mActivity, this.path, this.url + this.path, title, this.result, "");
        } else {
          ShareUtil.shareUrl(this.fragment.mActivity, this.url + this.path, title, this.result, "", 1);
        }
        // Posted after either share call with the post id, so subscribers can react to the share.
        RxBus.getIntanceBus().post((new MsgBean()).setCode(Constants.ON_DYNAMIC_SHARE).setData(this.item.getList().getId()));
      }
    }
}
