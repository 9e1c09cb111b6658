/*
 * Shows one user's posts as a paged list loaded from the server, and handles the per-row actions:
 * the more menu, like, comment, follow, skill link, share and opening the post. userId comes from
 * the fragment arguments. getNetData fetches pages of 10 and records the last page requested,
 * which is what load-more continues from. Like and follow changes are applied to the row at once
 * and posted on RxBus as REFRESH_DYNAMIC messages. The subscription set up in initData copies
 * matching like and follow values into the list, or reloads page 1 when a message has no data.
 * onDestroyView drops that subscription and cancels the pending list request.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.DynamicDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.likeview.OnAnimationEndListener;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ShareUtil;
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

public class UserDynamicFragment extends BaseFragment {

    @BindView(R.id.rv_user_dynamic)
    RecyclerView rvUserDynamic;
    /**
     * Created in initData; the bus consumer and onActivityResult check it for null because they
     * can run before that.
     */
    HomeDynamicAdapter homeDynamicAdapter;

    private RxBus rxBus;
    /**
     * The page number passed to the latest getNetData call, stored when the request is sent rather
     * than when it succeeds. After page 2 is requested, load-more asks for page 3.
     */
    private int lastPage = 1;
    boolean isSelectTouch = false;
    /**
     * Handles only REFRESH_DYNAMIC messages; this fragment posts them itself after a like or
     * follow. With no data it reloads page 1. Otherwise it copies isFavorite, likeCount and
     * likeShow from the message item into every loaded item with the same list id, then redraws
     * all rows.
     */
    private Consumer normalAction = o -> {
        MsgBean bean = (MsgBean) o;
        if (bean.getCode() == Constants.REFRESH_DYNAMIC) {
            if (homeDynamicAdapter != null) {
                if (bean.getData() == null) {
                    getNetData(1, 10);
                } else {
                    HomeDynamicBean data = (HomeDynamicBean) bean.getData();
                    homeDynamicAdapter.getData().forEach(dynamicBean -> {
                        //如果是关注
                        if (dynamicBean.getList().getId() == data.getList().getId())
                            dynamicBean.getList().setIsFavorite(data.getList().getIsFavorite());

                        if (data.getList() == null)
                            return;
                        if (data.getList().getId() == dynamicBean.getList().getId()) {
                            dynamicBean.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount());
                            dynamicBean.getButtonInfo().setLikeShow(data.getButtonInfo().getLikeShow());
                        }
                    });
                    // Redraws every row instead of tracking which positions matched the id.
                    homeDynamicAdapter.notifyItemRangeChanged(0, homeDynamicAdapter.getData().size());
                }
            }
        }
    };

    private String userId;

    /**
     * Stores userId both in the field and in the arguments, so initData can read it back when the
     * fragment is recreated from its arguments.
     */
    public static UserDynamicFragment newInstance(String userId) {
        UserDynamicFragment fragment = new UserDynamicFragment();
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    protected void initData() {
        if (getArguments() != null)
            userId = getArguments().getString("userId");
        // Formats like counts of 10000 and above in units of ten thousand with one decimal. 12345
        // becomes 1.2345 and shows as "1.2w"; 15000 shows as "1.5w".
        DecimalFormat format = new DecimalFormat("#0.0");

        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction,
                throwable -> Log.e("collect", throwable.toString()));
        // The subscription is keyed on this fragment; rxBus.unSubscribe(this) in onDestroyView
        // releases it.
        rxBus.addSubscription(this, disposable);

        rvUserDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        homeDynamicAdapter = new HomeDynamicAdapter(R.layout.item_dynamic, 3);
        // Every row except the first gets a 10dp top gap filled with #F8F8F8. Returning null for
        // position 0 leaves the first row flush with the top.
        rvUserDynamic.addItemDecoration(new UniversalItemDecoration(0,0) {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position != 0) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.top = DisplayUtils.dp2px(mActivity, 10f);
                    decoration.decorationColor = Color.parseColor("#F8F8F8");
                    return decoration;
                } else {
                    return null;
                }
            }
        });
        rvUserDynamic.setAdapter(homeDynamicAdapter);
        // First load: page 1, 10 items; this also sets lastPage to 1.
        getNetData(1, 10);

        homeDynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from the last requested page. If onActivityResult reloaded 30 items
                // and set lastPage to 3, this asks for page 4 of size 10, which is items 31 to 40.
                getNetData(lastPage + 1, 10);
            }
        });
        // Only these child view ids are passed on to the child click listener below.
        homeDynamicAdapter.addChildClickViewIds(R.id.iv_dynamic_more, R.id.ll_home_dynamic_like,
                R.id.iv_dynamic_avatar, R.id.ll_home_dynamic_comment, R.id.tv_dynamic_focus,
                R.id.cl_dynamic_skills_trend, R.id.ll_home_dynamic_share);
        homeDynamicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeDynamicBean item = homeDynamicAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_dynamic_more:
                    // Menu type 1 is used when nobody is logged in or the post's userId equals the
                    // logged-in id as a string. Type 5 is used for another user's post.
                    int type = 1;
                    if (SPUtils.getUserInfo() != null
                            && !homeDynamicAdapter.getItem(position).getUserInfo().getUserId().
                            equals(SPUtils.getUserInfo().getId() + ""))
                        type = 5;
                    new DynamicMoreDialog(mActivity, type) {
                        @Override
                        public void onChoose(int index) {
                            // Any menu choice while logged out opens login instead of acting.
                            if (SPUtils.getUserInfo() == null) {
                                toActivity(LoginActivity.class);
                                return;
                            }
                            switch (index) {
                                // 1 deletes on the server, and the row is removed only on success.
                                // 2 shows a toast without a request. 3 removes the row locally
                                // only.
                                case 1:
                                    postDelete(item.getList().getId(), position);
                                    break;
                                case 2:
                                    ToastHelper.getInstance().displayToastShort("举报成功");
                                    break;
                                case 3:
                                    homeDynamicAdapter.getData().remove(position);
                                    homeDynamicAdapter.notifyItemRemoved(position);
                            }
                        }
                    }.show();
                    break;
                case R.id.ll_home_dynamic_like:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    PraiseButton likeButton = view.findViewById(R.id.iv_home_dynamic_like);
                    TextView likeCount = view.findViewById(R.id.tv_like_count);
                    //点赞
                    postDoLike(homeDynamicAdapter.getItem(position).getList().getId(), !likeButton.isLiked());
                    likeButton.setLiked(!likeButton.isLiked(), true);
                    // On a like, the count is raised, formatted and broadcast only when the praise
                    // animation finishes. A count going from 9999 to 10000 shows "1.0w".
                    likeButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(PraiseButton button) {
                            item.getButtonInfo().setLikeCount((item.getButtonInfo().getLikeCount() + 1));
                            item.getButtonInfo().setLikeShow(1);
                            TextView likeCount = view.findViewById(R.id.tv_like_count);
                            if (item.getButtonInfo().getLikeCount() > 0) {
                                String fs;
                                if (item.getButtonInfo().getLikeCount() >= 10000) {
                                    float likeCount1 = item.getButtonInfo().getLikeCount();
                                    fs = format.format(likeCount1 / 10000f) + "w";
                                } else {
                                    fs = String.valueOf(item.getButtonInfo().getLikeCount());
                                }
                                likeCount.setText(fs);
                            } else {
                                // A count of zero or below shows no text.
                                likeCount.setText("");
                            }
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                        }
                    });
                    // After the toggle the button is off, so this was an unlike. The count drops
                    // and is broadcast at once, without waiting for an animation.
                    if (!likeButton.isLiked()) {
                        item.getButtonInfo().setLikeCount((item.getButtonInfo().getLikeCount() - 1));
                        item.getButtonInfo().setLikeShow(0);
                        if (item.getButtonInfo().getLikeCount() > 0) {
                            String fs;
                            if (item.getButtonInfo().getLikeCount() >= 10000) {
                                float likeCount1 = item.getButtonInfo().getLikeCount();
                                fs = format.format(likeCount1 / 10000f) + "w";
                            } else {
                                fs = String.valueOf(item.getButtonInfo().getLikeCount());
                            }
                            likeCount.setText(fs);
                        } else {
                            likeCount.setText("");
                        }
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));

                    }
                    break;
                case R.id.ll_home_dynamic_comment:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    bundle.putInt("type", 2);
                    // A post with no video opens the detail screen for a result with request code
                    // 1 and its list position. A return with RESULT_OK reloads the list in
                    // onActivityResult. A video post opens the video screen without a result.
                    if (item.getList().getVideoUrl() == null || item.getList().getVideoUrl().isEmpty()) {
                        bundle.putInt("index", position);
                        toActivityWithResult(DynamicDetailActivity.class, bundle, 1);
                    } else {
                        toActivity(DynamicVideoActivityNew.class, bundle);
                    }
                    break;
                case R.id.tv_dynamic_focus:
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // A missing isFavorite counts as not followed.
                    Integer isFavorite = item.getList().getIsFavorite();
                    if (isFavorite == null)
                        isFavorite = 0;
                    // A request is sent only when going from not followed to followed. Otherwise
                    // the flag is flipped and broadcast without one. parseInt throws if the user
                    // id is not numeric.
                    if (isFavorite == 0)
                        postFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);

                    item.getList().setIsFavorite(isFavorite == 0 ? 1 : 0);
                    // The subData carries the new follow value, 1 for followed and 0 for not.
                    RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item).setSubData(isFavorite == 0 ? 1 : 0));
                    break;
                case R.id.cl_dynamic_skills_trend:
                    HomeDynamicBean.SkillsTrendsBean skillsTrends = item.getList().getSkillsTrends();
                    Bundle bundle1 = new Bundle();
                    // The skill id is parsed as an int, so a non-numeric skillsId throws here.
                    bundle1.putInt("id", Integer.parseInt(skillsTrends.getSkillsId()));
                    toActivity(SkillDetailActivityNew.class, bundle1);
                    break;
                case R.id.ll_home_dynamic_share: {
                    shareDynamic(item);
                    break;
                }
            }
        });
        // Tapping the row body opens the video screen for video posts, otherwise the detail
        // screen. Unlike the comment button, the detail screen is not opened for a result here.
        homeDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
            //动态详情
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
    }


    /**
     * result is the post id and index is its adapter position captured at click time. The row is
     * removed only after the server reports success.
     */
    final void postDelete(int result, int index) {
        OkGo.<String>get("https://app-host.example/hrjy-api/trends/delById").
                params("id", result).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                homeDynamicAdapter.getData().remove(index);
                homeDynamicAdapter.notifyItemRemoved(index);
            }
        });
    }

    /**
     * Builds a share for the post: a link to its page plus a square cover bitmap. The wait dialog
     * stays up until the bitmap has loaded or failed.
     */
    private void shareDynamic(HomeDynamicBean item) {
        BaseActivity mActivity = (BaseActivity) this.mActivity;
        mActivity.showWaitProgressDialog();
        final String path = "pages/trends/trendsdetail?id=" + item.getList().getId();
        String coverUrl;
        List<String> imgsUrl;
        // The cover is the first image of the post. If the post has no images it is the circle
        // image, and without that a fixed default image.
        if ((imgsUrl = item.getList().getImgsUrl()) == null || imgsUrl.size() == 0) {
            if (item.getCircle() == null || TextUtils.isEmpty(item.getCircle().getImg())) {
                coverUrl = "https://media.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
            } else
                coverUrl = item.getCircle().getImg();
        } else
            coverUrl = imgsUrl.get(0);
        // Downloads and decodes the cover on an io thread, then shows the dialog on the main
        // thread. Any exception goes to the error handler, which dismisses the wait dialog and
        // shows a toast. That includes the null bitmap decodeStream returns for unreadable data,
        // which fails at getHeight.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                InputStream input = new URL(coverUrl).openStream();
                Bitmap imageBitmap = BitmapFactory.decodeStream(input);
                // The shorter side is passed as both target sizes, so an 800x600 image gives 600
                // by 600.
                int min = Math.min(imageBitmap.getHeight(), imageBitmap.getWidth());
                emitter.onNext(DisplayUtils.drawWXMiniBitmap(imageBitmap, min, min));
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            ShareDialog shareDialog = new ShareDialog(mActivity) {
                @Override
                public void onShare(int type) {
                    // Uses the post text, or "用户<name>的动态" when the details are empty.
                    String text = TextUtils.isEmpty(item.getList().getDetails()) ?
                            "用户" + item.getUserInfo().getUserName() + "的动态" : item.getList().getDetails();
                    // Share type 1 passes 0 as the last argument; any other type passes 1.
                    if (type == 1) {
                        ShareUtil.shareUrl(mActivity, "https://app-host.example/indexH5.html#/" + path, text, bitmap, "", 0);
                    } else {
                        ShareUtil.shareUrl(mActivity, "https://app-host.example/indexH5.html#/" + path, text, bitmap, "", 1);
                    }
                }
            };
            shareDialog.show();
            mActivity.dismissWaitProgressDialog();
        }, throwable -> {
            mActivity.dismissWaitProgressDialog();
            ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
        });

    }

    /**
     * result is the followed user's id and type is the follow action code; postFocus is only
     * called with 1 in this file.
     */
    private void postFocus(int result, int type) {
        OkGo.<String>get("https://app-host.example/hrjy-api/trends/focus").params("id", result).params("type", type).
                execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> o = new Gson().fromJson(response.body(), type1);
                            // A data value of 0, or a body that fails to parse, is sent to
                            // onError. A null data also lands there, because unboxing it throws
                            // inside the try.
                            if (o.getData() == 0) {
                                onError(response);
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }


    public void getNetData(int page, int pageSize) {
        // Cancels any list request still in flight, so an older page cannot arrive after a newer
        // one and be added out of order.
        OkGo.getInstance().cancelTag(getClass().getName());
        lastPage = page;
        OkGo.<String>get("https://app-host.example/hrjy-api/trends/getCircleListByUserId").tag(getClass().getName())
                .params("pageSize", pageSize).params("pageNum", page)
                .params("userId", userId)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                        View empty = getLayoutInflater().inflate(R.layout.layout_empty_dynamic, null);
                        TextView msg = empty.findViewById(R.id.msg);
                        msg.setText("还没有动态哦，去看看其他人吧");
                        homeDynamicAdapter.setEmptyView(empty);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // The first parse only checks the shape of data. When it is a list, the
                        // body is parsed again as a list of posts.
                        BaseBean<Object> o = new Gson().fromJson(response.body(), type1);
                        if (o.getData() instanceof Boolean || o.getData() == null) {
                            onError(response);
                        } else {
                            homeDynamicAdapter.getLoadMoreModule().loadMoreComplete();
                            Type type = new TypeToken<BaseBean<List<HomeDynamicBean>>>() {
                            }.getType();
                            BaseBean<List<HomeDynamicBean>> response1 = new Gson().fromJson(response.body(), type);
                            // Page 1 replaces the list and later pages append. An empty later page
                            // ends load-more. An empty page 1 leaves the current rows unchanged.
                            if (response1.getData().size() != 0) {
                                if (page == 1) {
                                    homeDynamicAdapter.setNewInstance(response1.getData());
                                } else {
                                    homeDynamicAdapter.addData(response1.getData());
                                }

                            } else {
                                if (page != 1)
                                    homeDynamicAdapter.getLoadMoreModule().loadMoreEnd();
                            }

                        }
                    }
                });
    }

    private void postDoLike(Integer id, Boolean aBoolean) {
        // Cancels the previous like request, so with quick taps only the last like or unlike is
        // kept. The response is ignored.
        OkGo.getInstance().cancelTag("dynamic_like");
        OkGo.<String>get(aBoolean ? "https://app-host.example/hrjy-api/trends/dolike" : "https://app-host.example/hrjy-api/trends/unDolike").tag("dynamic_like").params("id", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bus subscription made in initData, so messages no longer reach the adapter of
        // a destroyed view.
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://app-host.example/hrjy-api/trends/getCircleList" + getClass().getName());
        // Cancels any list request still tagged with this class name.
        OkGo.getInstance().cancelTag(getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (homeDynamicAdapter != null) {
                // Reloads every loaded row in one request. With 23 rows, pages is 23 / 10 + 1 = 3,
                // so page 1 of size 30 is requested. lastPage is then set to 3, overriding the 1
                // that getNetData stored, so load-more resumes at page 4.
                int pages = homeDynamicAdapter.getData().size() / 10 + 1;
                getNetData(1, pages * 10);
                lastPage = pages;
            }
        }
    }
}
