/*
 * Shows one post, passed in as the "data" extra, at the top of the screen and a paged list of its
 * replies below, loaded from getReplyList with the post's id as parentId. Pull-to-refresh reloads
 * page 1 and load-more asks for page lastPage + 1, so lastPage is the paging state that
 * getReplyData, the load-more listener and postReplay all share. Like taps send dolike or unDolike
 * and change the local counts without waiting for the server. Every reply path opens an
 * InputDialogUtils whose onPost calls postReplay, which after success reloads enough rows to cover
 * what was already shown.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.DynamicReplayBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.adapter.ReplyDetailAdapter;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.SoftHideKeyBoardUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen for one post's reply thread; initListeners depends on replyDetailAdapter and data having
 * been set in initViews.
 */
public class DynamicReplyDetailActivity extends BaseActivity {

    @BindView(R.id.rv_reply_detail)
    RecyclerView rvReplyDetail;
    @BindView(R.id.tv_go_back)
    TextView tvGoBack;
    @BindView(R.id.sl_reply_detail)
    CanRefreshLayout slReplyDetail;
    @BindView(R.id.ll_reply_detail)
    LoadingLayout llReplyDetail;
    /**
     * Built with the parent post, and used for both paging and the row click handlers.
     */
    private ReplyDetailAdapter replyDetailAdapter;
    /**
     * The parent post; its id is the parentId for the reply list and the target of the header like
     * and the bottom send box, and its buttonInfo is changed locally by header like taps.
     */
    private HomeDynamicBean data;

    //顶部导航条
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    private TitleBuilder titleBuilder;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.right)
    LinearLayout right;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    //顶部信息栏
    @BindView(R.id.iv_dynamic_avatar)
    NiceImageView ivDynamicAvatar;
    @BindView(R.id.tv_dynamic_nike)
    TextView tvDynamicNike;
    @BindView(R.id.tv_dynamic_time)
    TextView tvDynamicTime;
    @BindView(R.id.tv_dynamic_content)
    TextView tvDynamicContent;
    @BindView(R.id.ll_comment_num)
    LinearLayout llCommentNum;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.ll_like_num)
    LinearLayout llLikeNum;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;

    @BindView(R.id.test_like)
    PraiseButton testLike;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Page number of the latest getReplyData call, set when the request is sent rather than when
     * it succeeds; load-more asks for the next one.
     */
    private int lastPage;
    /**
     * The reply dialog most recently opened; each reply action replaces it, and postReplay
     * dismisses it after a successful post.
     */
    InputDialogUtils inputDialogUtils;


    @Override
    protected void initViews() {
        // Makes the status bar transparent and pads top_bar so the title bar sits below it, with
        // dark status bar icons on the light background.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        SoftHideKeyBoardUtil.assistActivity(this);
        // The left back icon closes this screen.
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
        // The caller must put a serialized HomeDynamicBean under "data"; without extras getExtras
        // returns null and this line throws.
        data = (HomeDynamicBean) getIntent().getExtras().getSerializable("data");
        rvReplyDetail.setLayoutManager(new LinearLayoutManager(mContext));
        replyDetailAdapter = new ReplyDetailAdapter(R.layout.item_reply_detail, data);
        // Gives every reply row a 15dp top gap painted white.
        rvReplyDetail.addItemDecoration(new UniversalItemDecoration(0,0) {
            @Override
            public UniversalItemDecoration.Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 15);
                decoration.top = DisplayUtils.dp2px(mContext, 15);
                decoration.decorationColor = Color.WHITE;
                return decoration;
            }
        });
        rvReplyDetail.setAdapter(replyDetailAdapter);
        // Only clicks on these child ids reach the item-child listener in initListeners.
        replyDetailAdapter.addChildClickViewIds(R.id.ll_comment_num
                , R.id.cl_bottom, R.id.iv_dynamic_avatar, R.id.ll_like_num);
    }

    @Override
    protected void initDatas() {
        // Fills the header from the passed post; a failed avatar load shows the default head
        // image.
        Glide.with(mContext)
                .load(data.getUserInfo().getUserImg())
                .error(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into(ivDynamicAvatar);
        tvDynamicContent.setText(data.getList().getDetails());
        // createTime is read as epoch milliseconds, since it goes through the Date(long)
        // constructor.
        tvDynamicTime.setText(DateUtils.getPointDate(new Date(data.getList().getCreateTime())));
        tvDynamicNike.setText(data.getUserInfo().getUserName());
        HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
        // A zero like count shows as empty text, not "0", matching showTopLikeCount.
        if (buttonInfo.getLikeCount() != 0) {
            tvLikeCount.setText(String.valueOf(buttonInfo.getLikeCount()));
        } else {
            tvLikeCount.setText("");
        }
        testLike.setAnimationScaleFactor(4);
        // likeShow 1 means the current user has liked the post; the false flag sets the state
        // without animation.
        testLike.setLiked(buttonInfo.getLikeShow() == 1, false);

        // First page of 20 replies.
        getReplyData(1, 20);
    }

    private void getReplyData(int pageNum, int pageSize) {
        // Recorded before the response arrives, so load-more asks for pageNum + 1 whether or not
        // this call succeeds.
        lastPage = pageNum;
        // type 2 with parentId selects the replies under this post.
        OkGo.<String>get("https://api.example/trends/getReplyList")
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("type", 2)
                .params("parentId", data.getList().getId())
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        // Stops the refresh spinner and ends load-more, so the footer stops asking
                        // for further pages after a failure.
                        super.onError(response);
                        slReplyDetail.refreshComplete();
                        replyDetailAdapter.getLoadMoreModule().loadMoreEnd();
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Parses loosely first to look at the kind of data before committing to
                        // DynamicReplayBean: Boolean data is handled as an error, and null data
                        // means no replies.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        slReplyDetail.refreshComplete();
                        replyDetailAdapter.getLoadMoreModule().loadMoreComplete();
                        // Null data on page 1 shows the empty layout; on a later page it marks the
                        // end of the list.
                        if (bean.getData() == null && pageNum == 1) {
                            replyDetailAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                            return;
                        }
                        if (bean.getData() == null && pageNum != 1) {
                            replyDetailAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        // Second parse of the same body, now typed, used only when data is neither
                        // null nor Boolean.
                        Type type2 = new TypeToken<BaseBean<DynamicReplayBean>>() {
                        }.getType();
                        BaseBean<DynamicReplayBean> bean1 = new Gson().fromJson(response.body(), type2);

                        // Page 1 replaces the list and sets the title from the server count, e.g.
                        // count 35 gives "35条回复"; later pages append. An empty list on a later
                        // page ends load-more, and on page 1 it leaves the current rows as they
                        // are.
                        if (bean1.getData().getReplyList().size() != 0) {
                            if (pageNum == 1) {
                                replyDetailAdapter.setNewInstance(bean1.getData().getReplyList());
                                titleBuilder.setTitleText(bean1.getData().getCount() + "条回复");
                            } else {
                                replyDetailAdapter.addData(bean1.getData().getReplyList());
                            }
                        } else {
                            if (pageNum != 1)
                                replyDetailAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    }
                });


    }

    @Override
    protected void initListeners() {
        // After pages 1 and 2 have loaded, the next scroll asks for page 3 with 20 rows, which is
        // rows 41 to 60.
        replyDetailAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getReplyData(lastPage + 1, 20));
        // Refresh always starts again from page 1.
        slReplyDetail.setOnRefreshListener(() -> getReplyData(1, 20));
        // The request is sent for the toggled state before the button flips. A new like adds 1
        // only in the button's animation-end callback, while an unlike subtracts 1 right away; the
        // callback is set again on every tap.
        llLikeNum.setOnClickListener(view -> {
            postDoLike(data.getList().getId(), !testLike.isLiked());
            testLike.setLiked(!testLike.isLiked(), true);
            testLike.setOnAnimationEndListener(button -> {
                data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() + 1);
                data.getButtonInfo().setLikeShow(1);
                showTopLikeCount();
            });
            if (!testLike.isLiked()) {
                data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() - 1);
                data.getButtonInfo().setLikeShow(0);
                showTopLikeCount();
            }
        });
        // dialogType is 3 when a logged-in user wrote this reply, compared as strings against the
        // stored user id, and 4 otherwise, including when nobody is logged in.
        replyDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeDynamicBean item = replyDetailAdapter.getItem(position);
            int dialogType;
            dialogType = SPUtils.getUserInfo() == null ?
                    4 :
                    replyDetailAdapter.getItem(position).getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId())) ?
                            3 : 4;

            new DynamicMoreDialog(mContext, dialogType) {
                @Override
                public void onChoose(int choice) {
                    // Every choice needs a login, so a logged-out user is sent to LoginActivity
                    // instead.
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    switch (choice) {
                        case 1:
                            postDelete(item.getList().getId(), position);
                            break;
                        case 2:
                            // The report choice only shows a toast; no request is sent.
                            ToastHelper.getInstance().displayToastShort("举报成功");
                            break;
                        case 4:
                            String hint = "回复 " + item.getUserInfo().getUserName();
                            // Replies to this row: the row's id becomes parentId, originalId falls
                            // back to the row's own id when it is 0, and the row's author becomes
                            // toUserId.
                            inputDialogUtils = new InputDialogUtils(mContext,
                                    R.style.BottomDialog,
                                    hint,
                                    item.getList().getId(),
                                    item.getList().getOriginalId() == 0 ? item.getList().getId() : item.getList().getOriginalId(),
                                    item.getList().getRootId(),
                                    item.getUserInfo().getUserId()
                            ) {
                                @Override
                                public void onPost(String content, int id, int originalId, String toUserId, int rootId) {
                                    postReplay(content, id, originalId, toUserId, rootId);
                                }
                            };
                            inputDialogUtils.show();
                            break;
                    }
                }
            }.show();
        });
        replyDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeDynamicBean item = replyDetailAdapter.getItem(position);
            switch (view.getId()) {
                // Same reply dialog as choice 4 of the item menu.
                case R.id.ll_comment_num:
                    String s = "回复 " + item.getUserInfo().getUserName();
                    inputDialogUtils = new InputDialogUtils(mContext,
                            R.style.BottomDialog,
                            s,
                            item.getList().getId(),
                            item.getList().getOriginalId() == 0 ? item.getList().getId() : item.getList().getOriginalId(),
                            item.getList().getRootId(),
                            item.getUserInfo().getUserId()
                    ) {
                        @Override
                        public void onPost(String content, int id, int originalId, String toUserId, int rootId) {
                            postReplay(content, id, originalId, toUserId, rootId);
                        }
                    };
                    inputDialogUtils.show();
                    break;
                case R.id.cl_bottom:
                    // Opens this same screen with the tapped reply as the parent post, so deeper
                    // threads open one level at a time.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    toActivity(DynamicReplyDetailActivity.class, bundle);
                    break;
                case R.id.iv_dynamic_avatar:
                    // Opens the author's post list, passing the user info under "user".
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("user", item.getUserInfo());
                    toActivity(UserDynamicActivity.class, bundle1);
                    break;
                case R.id.ll_like_num:
                    // Liking a row needs a login; the header like above has no such check.
                    if (SPUtils.getUserInfo() == null) {
                        toActivity(LoginActivity.class);
                        return;
                    }
                    // view is the clicked ll_like_num, so the button and the count must be inside
                    // that layout; this tvLikeCount is local and is not the header field.
                    PraiseButton like = view.findViewById(R.id.test_like);
                    TextView tvLikeCount = view.findViewById(R.id.tv_like_count);
                    // Same order as the header like: the request goes first, then the toggle, a
                    // deferred +1 on animation end or an immediate -1 on unlike, and then
                    // notifyItemChanged rebinds the row from the updated buttonInfo.
                    postDoLike(replyDetailAdapter.getItem(position).getList().getId(), !like.isLiked());
                    like.setLiked(!like.isLiked(), true);
                    like.setOnAnimationEndListener(button -> {
                        item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() + 1);
                        item.getButtonInfo().setLikeShow(1);
                        replyDetailAdapter.notifyItemChanged(position);
                    });
                    if (!like.isLiked()) {
                        item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() - 1);
                        item.getButtonInfo().setLikeShow(0);
                        replyDetailAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        });
        tvSend.setOnClickListener(view -> {
            // Trimmed text; whitespace-only input opens nothing.
            String contents = etContent.getText().toString().trim();
            if (!TextUtils.isEmpty(contents)) {
                // Opens the dialog without a hint but prefilled with the typed text, and replies
                // to the parent post rather than to a row.
                inputDialogUtils = new InputDialogUtils(mContext,
                        R.style.BottomDialog,
                        null,
                        data.getList().getId(),
                        data.getList().getOriginalId() == 0 ? data.getList().getId() : data.getList().getOriginalId(),
                        data.getList().getRootId(),
                        data.getUserInfo().getUserId(),
                        contents
                ) {
                    @Override
                    public void onPost(String content, int id, int originalId, String toUserId, int rootId) {
                        postReplay(content, id, originalId, toUserId, rootId);
                    }
                };
                // 对话框取消时把未发送的内容写回输入框
                inputDialogUtils.setOnCancelListener(new InputDialogUtils.OnMyCancelListener() {
                    @Override
                    public void onCancel(String s) {
                        etContent.setText(s);
                    }
                });
                inputDialogUtils.show();
            }
        });
    }

    /**
     * 删除评论
     *
     * @param id
     * @param position
     */
    final void postDelete(int id, int position) {
        // The row is removed only after the server call succeeds, using the position captured when
        // the row was clicked.
        OkGo.<String>get("https://api.example/trends/delById")
                .params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Removing from the backing list and then calling notifyItemRemoved keeps
                        // the adapter and the list in step and animates the removal.
                        replyDetailAdapter.getData().remove(position);
                        replyDetailAdapter.notifyItemRemoved(position);
                    }
                });
    }

    /**
     * 给动态点赞和取消点赞
     *
     * @param id
     * @param isLike
     */
    private void postDoLike(Integer id, Boolean isLike) {
        // Cancels any like request still pending under this tag, so rapid toggles leave only the
        // latest request in flight.
        OkGo.getInstance().cancelTag("dynamic_like");
        String likeOrCancel;
        // true goes to dolike and false to unDolike; callers have already changed the UI, so the
        // counts are not read from this response.
        if (isLike) {
            likeOrCancel = "https://api.example/trends/dolike";
        } else {
            likeOrCancel = "https://api.example/trends/unDolike";
        }
        OkGo.<String>get(likeOrCancel)
                .tag("dynamic_like")
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


    /**
     * Posts a reply as a JSON body with details, originalId, toUserId, parentId and rootId, sent
     * as application/json.
     */
    final void postReplay(String details, Integer parentId, Integer originalId, String toUserId, int rootId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", details);
        jsonObject.addProperty("originalId", originalId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("rootId", rootId);
        String jsonString = new Gson().toJson(jsonObject);
        OkGo.<String>post("https://api.example/trends/postTrends")
                // 上传字符串
                .upRequestBody(RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonString))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // Reloads enough rows in one request to cover what is loaded: 25 rows
                        // gives pages 2, so page 1 is fetched with size 40, which brings in the
                        // new reply together with the earlier rows.
                        int pages = replyDetailAdapter.getData().size() / 20 + 1;
                        getReplyData(1, pages * 20);
                        // Must come after getReplyData, which sets lastPage to 1; with lastPage 2
                        // the next load-more asks for page 3 of size 20 and continues after those
                        // 40 rows.
                        lastPage = pages;
                        // Dismissed only on success, so a failed post leaves the dialog open with
                        // its text.
                        if (inputDialogUtils != null && inputDialogUtils.isShowing())
                            inputDialogUtils.dismiss();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; code that uses them before this line sees null.
        ButterKnife.bind(this);
    }

    /**
     * Shows the header count from data, with empty text for zero.
     */
    private void showTopLikeCount() {
        int count = data.getButtonInfo().getLikeCount();
        tvLikeCount.setText(count != 0 ? String.valueOf(count) : "");
    }

    @Override
    protected int getLayoutId() {
        // Layout with the header, the reply list, the refresh layout and the bottom send box.
        return R.layout.activity_dynamic_reply_detail;
    }
}
