/*
 * Shows a paged list of comments for one skill, fetched as JSON pages of 20, and lets the user
 * share the list as a mini program or a link. initViews reads the skillsId extra and builds the
 * adapter, initDatas requests page 1, and the load-more listener requests later pages using the
 * last PageBean kept in data. A successful page 1 replaces the list and shows the share icon,
 * while an error or empty result on page 1 shows the empty state and hides it. Sharing downloads a
 * thumbnail off the main thread, squares it and opens a ShareDialog.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.api.PageBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.SkillCommentBean;
import com.selvinix.witowitproject.ui.adapter.SkillCommentListAdapter;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * className: SkillCommentActivity
 * packageName: com.selvinix.witowitproject.ui.activity
 * description: 晒一晒
 */
public class SkillCommentActivity extends BaseActivity {

    @BindView(R.id.ll_skill_coment)
    LoadingLayout llSkillComment;
    @BindView(R.id.rv_skill_comment)
    RecyclerView rvSkillComment;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIcon;

    /**
     * Skill whose comments are listed and shared; read once from the launching intent.
     */
    private int skillsId;
    private SkillCommentListAdapter skillCommentAdapter;
    /**
     * Last page received, null until the first successful load; its hasNextPage and nextPage drive
     * load-more.
     */
    private PageBean<SkillCommentBean> data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_coment;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("晒一晒")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish())
                .setRightIco(R.mipmap.ic_dynamic_share)
                .setRightIcoListening(v -> {
                    // Sharing is skipped while no comment is loaded, since the thumbnail is taken
                    // from the loaded comments.
                    if (skillCommentAdapter.getData().size() == 0) {
                        return;
                    }
                    shareInfo();
                });
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);

        // The activity must be started with an extras bundle; if skillsId is absent getInt returns
        // 0 and that id is requested.
        skillsId = getIntent().getExtras().getInt("skillsId");
        rvSkillComment.setLayoutManager(new LinearLayoutManager(mContext));
        skillCommentAdapter = new SkillCommentListAdapter(R.layout.item_skill_comment);
        rvSkillComment.setAdapter(skillCommentAdapter);
    }

    /**
     * Picks a thumbnail, builds the share path from skillsId and opens the share dialog once the
     * image is ready; the wait dialog shown here is dismissed on both success and failure.
     */
    private void shareInfo() {
        showWaitProgressDialog();
        String thumb = "";
        // Takes the first image of the first comment that has any; comments with images [], null
        // and [a, b] give a.
        for (SkillCommentBean bean : skillCommentAdapter.getData()) {
            if (bean.getImages() != null && bean.getImages().size() != 0) {
                thumb = bean.getImages().get(0);
                break;
            }
        }
        // When no loaded comment has an image, a fixed fallback image is used instead.
        if (TextUtils.isEmpty(thumb)) {
            thumb = "https://assets.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
        }
        String finalThumb = thumb;
        String path = "/pagesF/orderEvaluation/allEvaluation?skillsId=" + skillsId;
        String finalThumb1 = finalThumb;
        // Download and decoding run on an io thread, and the result is delivered on the main
        // thread, where the dialog is created.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                    try {
                        URL url = new URL(finalThumb1);
                        // If the stream cannot be decoded, decodeStream yields null and the next
                        // line throws, which the catch turns into onError and the failure toast.
                        Bitmap bitmap = BitmapFactory.decodeStream(url.openStream());
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The shorter side is passed as both target sizes to get a square image;
                        // for an 800x600 image min is 600, giving 600x600.
                        int min = Math.min(height, width);
                        // 生成正方形微信专用图
                        Bitmap iconBmp = DisplayUtils.drawWXMiniBitmap(bitmap, min, min);
                        emitter.onNext(iconBmp);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // The same path serves as the mini program page and is appended to the H5 base
                    // address for the link.
                    new ShareDialog(mContext) {
                        @Override
                        public void onShare(int shareType) {
                            // Type 1 shares a mini program with the path; any other type shares
                            // the link with a final argument of 1.
                            if (shareType == 1) {
                                //分享到微信
                                ShareUtil.shareProgram(SkillCommentActivity.this.mContext, path, "https://app.example/indexH5.html#/" + path, "查看更多晒一晒精彩内容", bitmap, "");
                            } else {
                                //分享到微信朋友圈
                                ShareUtil.shareUrl(SkillCommentActivity.this.mContext, "https://app.example/indexH5.html#/" + path, "查看更多晒一晒精彩内容", bitmap, "", 1);
                            }
                        }
                    }.show();
                    // The share dialog is already showing at this point, so the wait dialog is
                    // dismissed after it.
                    dismissWaitProgressDialog();
                }, throwable -> {
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                });
    }


    @Override
    protected void initDatas() {
        // Starts at page 1 with size 20, the same size load-more uses.
        getNetData(1, 20);
    }

    /**
     * Posts the query as a JSON body; page 1 replaces the adapter data and any later page appends
     * to it.
     */
    private void getNetData(int pageNum, int pageSize) {
        JsonObject params = new JsonObject();
        params.addProperty("flag", 0);
        params.addProperty("skillsId", skillsId);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        params.addProperty("type", 3);
        PostRequest<String> request = OkGo.<String>post("https://app.example/hrjy-api/comment/geList")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params)));
        request.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                // Both callbacks end the load-more indicator first so it does not stay spinning
                // whatever the outcome.
                skillCommentAdapter.getLoadMoreModule().loadMoreComplete();
                // For later pages a failure only stops the indicator, leaving loaded comments and
                // the share icon as they are.
                if (pageNum > 1) {
                    return;
                }
                llSkillComment.showEmpty(R.mipmap.ic_non_comment, "暂无数据");
                titleRightIcon.setVisibility(View.GONE);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                skillCommentAdapter.getLoadMoreModule().loadMoreComplete();
                Type objectType = new TypeToken<BaseBean<Object>>() {}.getType();
                BaseBean<Object> result = new Gson().fromJson(response.body(), objectType);
                // The body is parsed twice: first with an untyped data field, so a Boolean data
                // value, which cannot fit a PageBean, is caught and handled like an error.
                if (result.getData() instanceof Boolean) {
                    onError(response);
                    return;
                }

                Type collectionType = new TypeToken<BaseBean<PageBean<SkillCommentBean>>>() {}.getType();
                BaseBean<PageBean<SkillCommentBean>> result2 = new Gson().fromJson(response.body(), collectionType);
                // A missing or empty list counts as failure, so an empty first page shows the
                // empty state rather than a blank list.
                if (result2.getData().getList() == null || result2.getData().getList().size() == 0) {
                    onError(response);
                    return;
                }
                titleRightIcon.setVisibility(View.VISIBLE);
                data = result2.getData();
                if (pageNum == 1) {
                    skillCommentAdapter.setNewInstance(data.getList());
                } else {
                    skillCommentAdapter.addData(data.getList());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        skillCommentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the page info from the last successful response; when no next page exists
                // the footer switches to its end state and no further request is made.
                if (data.isHasNextPage()) {
                    getNetData(data.getNextPage(), 20);
                } else {
                    skillCommentAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }
}
