/*
 * Plays one looping video passed in through intent extras, and lets the viewer share it, like it,
 * and post or browse comments. initViews fills the url, img and content fields from the extras and
 * builds a title bar whose share icon downloads the cover on an IO thread, crops it square and
 * opens a share dialog on the main thread. initDatas needs those fields, so initViews must run
 * first. Like and comment handlers change the button counts held in data, refresh their labels and
 * set RESULT_OK so the caller can pick up the changed item. The lifecycle overrides pause, resume
 * and release the player.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.dialog.DynamicCommentDialog;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.CustomVideo;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.JZMediaExo;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 视频播放
 */
public class DynamicVideoActivity extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.videoplayer)
    CustomVideo videoplayer;
    @BindView(R.id.iv_video_header)
    NiceImageView ivVideoHeader;
    @BindView(R.id.tv_video_nick)
    TextView tvVideoNick;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_video_content)
    TextView tvVideoContent;
    @BindView(R.id.rl_focus)
    RelativeLayout rlFocus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_video_comment)
    RelativeLayout rlVideoComment;
    @BindView(R.id.iv_home_dynamic_like)
    PraiseButton ivHomeDynamicLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Kept as a field so the postReplay success callback can dismiss the comment dialog; it stays
     * null until the comment area is first clicked.
     */
    private InputDialogUtils inputDialogUtils;
    /**
     * Cover image address from the "img" extra, used as the player poster and as the share
     * thumbnail.
     */
    private String img;
    /**
     * Item whose button counts the like and comment handlers read and change; it is returned to
     * the caller under "returnData".
     */
    HomeDynamicBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_video;
    }

    /**
     * Video address from the "url" extra; the share listener declares its own local url that hides
     * this field.
     */
    private String url;
    /**
     * Caption from the "content" extra, which falls back to an empty string when the extra is
     * absent.
     */
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setColor(this, Color.BLACK);
        rlInfo.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_white_back)
                .setRightIco(R.mipmap.ic_qr_share_white)
                .setBack(0)
                .setLeftIcoListening(v -> finish())
                .setRightIcoListening(v -> {
                    showWaitProgressDialog();
                    // The caption is appended as it is to the path; the same path is used for both
                    // share kinds below.
                    String path = "/pages/trends/videoShow?url=https://app.example/indexH5.html#/&desc=" + content;
                    String url = "https://app.example/indexH5.html#/";
                    // An empty or null img falls back to a fixed icon, so the share always has a
                    // thumbnail source.
                    String newImg = TextUtils.isEmpty(img) ? "https://assets.example/share_icon.png" : img;
                    // The download and decode run on Schedulers.io and the result is observed on
                    // the main thread, where the dialog can be shown; both the success and the
                    // error branch dismiss the progress dialog.
                    Observable.create((ObservableEmitter<Bitmap> e) -> {
                        try {
                            URL url1 = new URL(newImg);
                            // decodeStream returns null for data it cannot decode; the getHeight
                            // call then throws, which the catch turns into onError and the failure
                            // toast.
                            Bitmap bitmap = BitmapFactory.decodeStream(url1.openStream());
                            // The shorter side sets a square target, e.g. a 800x600 bitmap gives
                            // width 600 and a 600x600 drawWXMiniBitmap call.
                            int width = Math.min(bitmap.getHeight(), bitmap.getWidth());
                            e.onNext(DisplayUtils.drawWXMiniBitmap(bitmap, width, width));
                        } catch (Exception error) {
                            e.onError(error);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                        new ShareDialog(mContext) {
                            @Override
                            public void onShare(int index) {
                                // The title is a generated user line only when the caption is
                                // empty and data is present; otherwise it is the caption, even if
                                // empty.
                                String s = TextUtils.isEmpty(content) && data != null ? "用户" + data.getUserInfo().getUserName() + "的晒一晒" : content;
                                // Index 1 shares as a mini program with the path; any other index
                                // shares the plain page link url + path.
                                if (index == 1) {
                                    ShareUtil.shareProgram(DynamicVideoActivity.this.mContext, path, url + path, s, bitmap, "");
                                } else {
                                    ShareUtil.shareUrl(DynamicVideoActivity.this.mContext, url + path, s, bitmap, "", 1);
                                }
                            }
                        }.show();
                        dismissWaitProgressDialog();
                    }, error -> {
                        dismissWaitProgressDialog();
                        ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                    });
                });
        Bundle bundle = getIntent().getExtras();
        // Extras are read here, so initDatas sees the video address only after initViews has run.
        url = bundle.getString("url");
        img = bundle.getString("img");
        content = bundle.getString("content", "");
    }

    @Override
    protected void initDatas() {
        JZDataSource jzDataSource = new JZDataSource(url);
        // Looping makes the video restart on completion instead of stopping.
        jzDataSource.looping = true;
        videoplayer.setUp(jzDataSource, 0);
        videoplayer.setMediaInterface(JZMediaExo.class);
        //视频播放前的预览图
        Glide.with(this).load(img).into(videoplayer.posterImageView);
        //直接播放
        videoplayer.startButton.callOnClick();
        tvContent.setText(content);
    }

    @Override
    protected void initListeners() {
        rlVideoComment.setOnClickListener(v -> {
            // Each click builds a new dialog from the item's ids; its onPost passes the entered
            // text and ids straight to postReplay.
            inputDialogUtils = new InputDialogUtils(this, R.style.BottomDialog,
                    "期待你的评论～", data.getList().getId(), data.getList().getParentId(), data.getList().getId(), "0") {
                @Override
                public void onPost(String details, int parentId, int originalId, String toUserId, int rootId) {
                    postReplay(details, parentId, originalId, toUserId, rootId);
                }
            };
            inputDialogUtils.show();
        });
        llComment.setOnClickListener(v -> {
            Bundle bun = new Bundle();
            // The whole item goes to the comment list dialog as a serializable argument.
            bun.putSerializable("data", data);
            DynamicCommentDialog dynamicCommentDialog = new DynamicCommentDialog();
            dynamicCommentDialog.setArguments(bun);
            dynamicCommentDialog.show(getSupportFragmentManager(), "tag");
        });

        ivHomeDynamicLike.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            // Both calls read isLiked before changeLikeData flips the button, so the request and
            // the local update get the same target state.
            postDoLike(data.getList().getId(), !ivHomeDynamicLike.isLiked());
            changeLikeData(!ivHomeDynamicLike.isLiked());
        });
    }

    private void postDoLike(int id, boolean isLike) {
        // Cancelling by tag drops any earlier like or unlike still in flight, so rapid taps leave
        // only the latest request.
        OkGo.getInstance().cancelTag("dynamic_like");
        // true selects the like endpoint and false the unlike one; the response is ignored because
        // the UI was already updated locally.
        GetRequest<String> deleteKeep = OkGo.<String>get(isLike ? "https://app.example/api/trends/dolike" :
                "https://app.example/api/trends/unDolike")
                .tag("dynamic_like")
                .params("id", id);
        deleteKeep.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }


    /**
     * @param details    内容
     * @param parentId   父栏目id
     * @param originalId 被回复内容的ID
     * @param toUserId   要回复的用户id
     * @param rootId     根栏目ID
     */
    final void postReplay(String details, final Integer parentId, final Integer originalId, String toUserId,
                          int rootId) {
        // The reply is sent as a JSON body holding the text and the ids passed in from the input
        // dialog.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", details);
        jsonObject.addProperty("originalId", originalId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("rootId", rootId);
        PostRequest<String> deleteKeep = OkGo.post("https://app.example/api/trends/postTrends");
        deleteKeep.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(jsonObject)))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), type);
                        // The dialog is closed only after the server accepts the post, so a failed
                        // post leaves the typed text in place.
                        if (inputDialogUtils != null && inputDialogUtils.isShowing()) {
                            inputDialogUtils.dismiss();
                        }
                        // The local comment count goes up by one, e.g. 4 becomes 5, without
                        // reloading from the server.
                        HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
                        int evaluateCount = buttonInfo.getEvaluateCount() + 1;
                        buttonInfo.setEvaluateCount(evaluateCount);
                        tvMsgCount.setText(String.valueOf(buttonInfo.getEvaluateCount()));
                    }
                });
    }

    /**
     * Sets an absolute comment count, unlike postReplay, and returns RESULT_OK without a data
     * intent.
     */
    public void changeMsgNum(int num) {
        data.getButtonInfo().setEvaluateCount(num);
        tvMsgCount.setText(String.valueOf(num));
        setResult(RESULT_OK);
    }

    /**
     * Moves the like count by one and sets likeShow to 1 or 0; the label is blank at zero or
     * below, e.g. unliking at count 1 gives 0 and an empty label. It then posts REFRESH_DYNAMIC on
     * RxBus and returns the item to the caller.
     */
    public void changeLikeData(boolean isLike) {
        ivHomeDynamicLike.setLiked(isLike, true);
        if (!isLike) {
            data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() - 1);
            data.getButtonInfo().setLikeShow(0);
        } else {
            data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() + 1);
            data.getButtonInfo().setLikeShow(1);
        }
        if (data.getButtonInfo().getLikeCount() > 0) {
            tvLikeNum.setText(String.valueOf(data.getButtonInfo().getLikeCount()));
        } else {
            tvLikeNum.setText("");
        }
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(data));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("returnData", data);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * Redraws the like state from the stored data without animation; unlike changeLikeData it
     * changes no counts and posts no bus event.
     */
    public void changeLike() {
        ivHomeDynamicLike.setLiked(data.getButtonInfo().getLikeShow() == 1, false);
        if (data.getButtonInfo().getLikeCount() > 0) {
            tvLikeNum.setText(String.valueOf(data.getButtonInfo().getLikeCount()));
        } else {
            tvLikeNum.setText("");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("returnData", data);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onResume() {
        // The player is told to resume before super.onResume.
        Jzvd.goOnPlayOnResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress reports true it has handled the press itself, so the activity is not
        // finished.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so playback does not outlive the activity.
        Jzvd.releaseAllVideos();
    }
}
