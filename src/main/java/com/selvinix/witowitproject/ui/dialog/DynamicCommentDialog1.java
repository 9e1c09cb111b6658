/*
 * Shows a bottom-sheet dialog of paged replies to one post, held in `data`, and lets the user like
 * the post or a reply, reply, comment, delete and open profiles. `getNetData` fetches pages of 10.
 * The load-more module asks for `lastPage + 1`, and `getNetData` records each requested page in
 * `lastPage` before the response arrives. After a reply is posted, `postReplay` reloads page 1 at
 * a size that covers every row already shown, then resets `lastPage` so paging continues past
 * them. Each successful page load passes the server's total reply count to the subclass through
 * `onNumChange`. The opened input dialog is kept in `inputDialogUtils` so that a successful post
 * can close it.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.DynamicReplyDetailActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.adapter.DynamicReplyAdapter;
import com.selvinix.witowitproject.ui.view.DynamicLoadMoreView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class DynamicCommentDialog1 extends Dialog {
    private RecyclerView rv_item;
    private TextView title;
    private ImageView close;
    private HomeDynamicBean data;
    private DynamicReplyAdapter dynamicReplyAdapter;
    /**
     * Number of the most recent page requested. It is set when the request goes out, not when it
     * succeeds, and `postReplay` overwrites it after a reload.
     */
    private int lastPage;
    private PraiseButton testLike;
    private TextView tvMsgCount;
    private TextView tvLikeCount;
    private LinearLayout ll_like_num;
    private TextView tvDynamicDetailGoComment;
/**
 * Input dialog opened last by any reply or comment action. It is kept so the success path of
 * `postReplay` can dismiss it.
 */
InputDialogUtils inputDialogUtils;
       /**
        * Non-null only when the dialog is hosted by `DynamicVideoActivity` or
        * `DynamicVideoActivityNew`. The avatar, like and login redirects call through it, so they
        * assume one of those hosts.
        */
       private BaseActivity baseActivity;
       /**
        * Cast to `BaseActivity` in the reply-detail and item-click handlers, so the context given
        * to the constructor must be a `BaseActivity`.
        */
       private Context context;
    public DynamicCommentDialog1(@NonNull Context context, HomeDynamicBean data) {
        super(context, R.style.BottomDialog);
        this.data = data;
        this.context=context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_dynamic_comment);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        baseActivity = null;
        if (getContext() instanceof DynamicVideoActivity) {
            baseActivity = (DynamicVideoActivity) getContext();
        }  else if(getContext() instanceof DynamicVideoActivityNew){
            baseActivity = (DynamicVideoActivityNew) getContext();
        }
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        rv_item = findViewById(R.id.rv_item);
        testLike = findViewById(R.id.test_like);
        tvMsgCount = findViewById(R.id.tv_msg_count);
        tvLikeCount = findViewById(R.id.tv_like_count);
        ll_like_num = findViewById(R.id.ll_like_num);
        tvDynamicDetailGoComment = findViewById(R.id.tv_dynamic_detail_go_comment);
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicReplyAdapter = new DynamicReplyAdapter(R.layout.item_dynamic_replay, data);
        rv_item.setAdapter(dynamicReplyAdapter);
        dynamicReplyAdapter.addChildClickViewIds(R.id.ll_comment_num, R.id.cl_bottom, R.id.iv_dynamic_avatar, R.id.ll_like_num);

        // Every row gets 15dp of white space above it. The load-more footer gets no space below,
        // while normal rows get 15dp below as well.
        rv_item.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(getContext(), 15);
                if (dynamicReplyAdapter.getItemViewType(position) != BaseQuickAdapter.LOAD_MORE_VIEW) {
                    decoration.bottom = DisplayUtils.dp2px(getContext(), 15);
                }
                decoration.decorationColor = Color.WHITE;

                return decoration;
            }
        });


        // A count of zero is shown as empty text rather than "0".
        HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
        if (buttonInfo.getEvaluateCount() != 0) {
            tvMsgCount.setText(String.valueOf(buttonInfo.getEvaluateCount()));
        } else {
            tvMsgCount.setText("");
        }
        if (buttonInfo.getLikeCount() != 0) {
            tvLikeCount.setText(String.valueOf(buttonInfo.getLikeCount()));
        } else {
            tvLikeCount.setText("");
        }
        testLike.setAnimationScaleFactor(4);

        testLike.setLiked(data.getButtonInfo().getLikeShow() == 1, false);
        // Loads the first page of 10 at once from the constructor, so `lastPage` starts at 1.
        getNetData(1, 10);
        dynamicReplyAdapter.getLoadMoreModule().setLoadMoreView(new DynamicLoadMoreView());
        // Each load-more request asks for the page after the last one requested, always with a
        // page size of 10.
        dynamicReplyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            getNetData(lastPage + 1, 10);
        });





        dynamicReplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeDynamicBean item = dynamicReplyAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cl_bottom:
                    //回复的详情
                    Bundle b = new Bundle();
                    // The reply detail screen receives the whole item under the key "data".
                    b.putSerializable("data", item);
                    ((BaseActivity)context).toActivity(DynamicReplyDetailActivity.class, b);
                    break;
                case R.id.iv_dynamic_avatar:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user",item.getUserInfo());
                    baseActivity.toActivity(UserDynamicActivity.class,bundle);
                    break;
                case R.id.ll_comment_num:
                    String s = "回复 " + item.getUserInfo().getUserName();
                     // Replies to this reply: `parentId` is the reply's id and `rootId` is copied
                     // from the reply. `originalId` falls back to the reply's own id when its
                     // `originalId` is 0, so a reply with id 42 and `originalId` 0 is sent with
                     // `originalId` 42. The hint names the author, and the author's id becomes
                     // `toUserId`.
                     inputDialogUtils = new InputDialogUtils(getContext(), R.style.BottomDialog, s, item.getList().getId(), item.getList().getOriginalId()==0?item.getList().getId():item.getList().getOriginalId(), item.getList().getRootId(), item.getUserInfo().getUserId()) {
                        @Override
                        public void onPost(String content, int parentId, int originalId, String toUserId, int rootId) {
                            postReplay(content, parentId, originalId, toUserId, rootId);
                        }
                    };
                    inputDialogUtils.show();
                    break;
                case R.id.ll_like_num:
                    if (SPUtils.getUserInfo() == null) {
                        baseActivity.toActivity(LoginActivity.class);
                        return;
                    }
                    // These views are looked up inside the clicked `ll_like_num` child, not in the
                    // dialog header.
                    PraiseButton testLike = view.findViewById(R.id.test_like);
                    TextView likeCountChild = view.findViewById(R.id.tv_like_count);


                    // The request uses the toggled state read before `setLiked` runs, so the
                    // server call and the button both move to the same new state.
                    postDoLike(dynamicReplyAdapter.getItem(position).getList().getId(), !testLike.isLiked());
                    testLike.setLiked(!testLike.isLiked(), true);
                    testLike.setOnAnimationEndListener(likeButton -> {
                            item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() + 1);
                            item.getButtonInfo().setLikeShow(1);
                            dynamicReplyAdapter.notifyItemChanged(position);


                    });
                    // When the toggle leaves the reply unliked, its count and flag are lowered at
                    // once and the row is redrawn.
                    if (!testLike.isLiked()) {

                        item.getButtonInfo().setLikeCount(item.getButtonInfo().getLikeCount() - 1);
                        item.getButtonInfo().setLikeShow(0);
                        dynamicReplyAdapter.notifyItemChanged(position);

                    }


                    break;

            }


        });






        // Tapping a row opens the action menu. Menu type 3 (delete and reply) is used when the
        // logged-in user's id, as a string, equals the reply author's id. Otherwise type 4 (report
        // and reply) is used.
        dynamicReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseActivity context1 = (BaseActivity) this.context;
            HomeDynamicBean item = dynamicReplyAdapter.getItem(position);
            int a = SPUtils.getUserInfo() != null && dynamicReplyAdapter.getItem(position).getUserInfo().getUserId().equals(String.valueOf(SPUtils.getUserInfo().getId())) ? 3 : 4;
            new DynamicMoreDialog(context1, a) {
                @Override
                public void onChoose(int type) {
                    // Every menu choice first requires a logged-in user.
                    if (SPUtils.getUserInfo() == null) {
                        context1.toActivity(LoginActivity.class);
                        return;
                    }
                    switch (type) {
                        case 2:
                            ToastHelper.getInstance().displayToastShort("举报成功");


                            break;
                        case 1:
                            // Deletion uses the adapter position captured when the row was tapped.
                            postDelete(item.getList().getId(), position);
                            break;
                        case 4:
                                String s = "回复 " + item.getUserInfo().getUserName();
                                // Builds the same ids as the reply button on the row, using the
                                // activity context.
                                inputDialogUtils = new InputDialogUtils(context1, R.style.BottomDialog, s, item.getList().getId(), item.getList().getOriginalId()==0?item.getList().getId():item.getList().getOriginalId(), item.getList().getRootId(), item.getUserInfo().getUserId()) {
                                @Override
                                public void onPost(String content, int parentId, int originalId, String toUserId, int rootId) {
                                    postReplay(content, parentId, originalId, toUserId, rootId);
                                }
                            };
                            inputDialogUtils.show();
                            break;
                    }
                }
            }.show();
        });

        tvDynamicDetailGoComment.setOnClickListener(v -> {
            // Comments on the post itself: `parentId` and `rootId` are the post's id, `originalId`
            // is the post's `parentId`, `toUserId` is "0", and no hint text is shown.
            inputDialogUtils = new InputDialogUtils(getContext(), R.style.BottomDialog, null, data.getList().getId(), data.getList().getParentId(), data.getList().getId(), "0") {
                @Override
                public void onPost(String content, int parentId, int originalId, String toUserId, int rootId) {
                    postReplay(content, parentId, originalId, toUserId, rootId);
                }
            };
            inputDialogUtils.show();

        });
        //目前操作的是  动态
        ll_like_num.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                baseActivity.toActivity(LoginActivity.class);
                return;
            }
            //上传点赞状态
            postDoLike(data.getList().getId(), !testLike.isLiked());
            // After this line, `testLike.isLiked()` holds the new state, which the count update
            // below depends on.
            this.testLike.setLiked(!testLike.isLiked(), true);
            if (!testLike.isLiked()) {

                data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() - 1);
                data.getButtonInfo().setLikeShow(0);

            } else {

                data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() + 1);
                data.getButtonInfo().setLikeShow(1);

            }
            // A count of zero or below is cleared instead of shown.
            if (data.getButtonInfo().getLikeCount() > 0) {
                tvLikeCount.setText(String.valueOf(data.getButtonInfo().getLikeCount()));
            } else {
                tvLikeCount.setText("");
            }
            if (baseActivity instanceof DynamicVideoActivity) {
                ((DynamicVideoActivity) baseActivity).changeLike();
            }else if(baseActivity instanceof DynamicVideoActivityNew){
                ((DynamicVideoActivityNew) baseActivity).changeLike();
            }



        });

        close.setOnClickListener(v -> {
            dismiss();
        });


        // The dialog is anchored to the bottom, spans the full screen width in pixels, and uses
        // the bottom-sheet animation.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(lp);
    }

    /**
     * On server success, removes the row at the given adapter position and animates its removal.
     */
    final void postDelete(int id, int position) {
        OkGo.<String>get("https://app.example/api/trends/delById")
                .params("id", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        dynamicReplyAdapter.getData().remove(position);
                        dynamicReplyAdapter.notifyItemRemoved(position);
                    }
                });

    }

    private void postDoLike(Integer id, Boolean liked) {
        // Cancels any like request still in flight under the same tag, so rapid taps leave only
        // the latest request pending.
        OkGo.getInstance().cancelTag("dynamic_like");
        OkGo.<String>get(liked ? "https://app.example/api/trends/dolike" : "https://app.example/api/trends/unDolike").tag("dynamic_like")
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    private void getNetData(int pageNum, int pageSize) {

        // Recorded before the request, so a failed page still advances the next load-more page.
        lastPage = pageNum;
        OkGo.<String>get("https://app.example/api/trends/getReplyList")
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .params("parentId", data.getList().getId())
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                        dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is parsed loosely first to inspect the type of `data` before it
                        // is mapped to `DynamicReplayBean`.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> b = new Gson().fromJson(response.body(), type);
                        if (b.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // Marks the current load as finished before deciding whether the list is
                        // empty or has ended.
                        dynamicReplyAdapter.getLoadMoreModule().loadMoreComplete();

                        // Null data on page 1 means there are no replies, so the empty layout is
                        // shown. On a later page it means there are no more pages.
                        if (b.getData() == null && pageNum == 1) {
                            dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);

                            return;
                        } else if (b.getData() == null && pageNum != 1) {
                            dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        Type jsonType = new TypeToken<BaseBean<DynamicReplayBean>>() {
                        }.getType();
                        BaseBean<DynamicReplayBean> baseBean = new Gson().fromJson(response.body(), jsonType);

                        // The title and `onNumChange` both get the server's total count, not the
                        // number of rows loaded.
                        title.setText("全部评论(" + baseBean.getData().getCount() + ")");
                        onNumChange(baseBean.getData().getCount());
                        if (baseBean.getData().getReplyList().size() != 0) {
                            // Page 1 replaces the list, including the reload after posting. Later
                            // pages are appended. An empty page ends paging, or shows the empty
                            // layout on page 1.
                            if (pageNum == 1) {
                                dynamicReplyAdapter.setNewInstance(baseBean.getData().getReplyList());
                            } else {
                                dynamicReplyAdapter.addData(baseBean.getData().getReplyList());
                            }
                        } else {
                            if (pageNum != 1) {
                                dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                            }

                        }

                    }
                });

    }


    abstract public void onNumChange(Integer num);

    /**
     * 发表对主题评论或者回复
     * @param parentId 当前评论id
     * @param originalId 源id
     * @param toUserId 回复某人
     * @param rootId 顶级评论id
     */
    final void postReplay(String contentValue, Integer parentId, Integer originalId, String toUserId, int rootId) {
        // Cancels an earlier post still pending under the same tag before sending a new one.
        OkGo.getInstance().cancelTag("https://app.example/api/trends/postTrends");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", contentValue);
        jsonObject.addProperty("originalId", originalId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("rootId", rootId);
        OkGo.<String>post("https://app.example/api/trends/postTrends").tag("https://app.example/api/trends/postTrends")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonObject)))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        int size;
                        // Rounds the row count up to the next multiple of 10 strictly above it,
                        // leaving room for the new reply. 23 rows give (2+1)*10 = 30, 20 rows also
                        // give 30, and an empty list gives 10.
                        if (dynamicReplyAdapter.getData().size() != 0) {
                            size = (dynamicReplyAdapter.getData().size() / 10 + 1) * 10;
                        } else {
                            size = 10;
                        }
                        //延迟操作
                        rv_item.postDelayed(() -> {
                            // Reloads page 1 with the enlarged size.
                            getNetData(1, size);
                            // `getNetData` sets `lastPage` to 1 when called, and this line then
                            // overwrites it. With a size of 30, `lastPage` becomes 3, so the next
                            // load-more asks for page 4 of 10 rows, rows 31 to 40.
                            lastPage = size / 10;
                            if (inputDialogUtils != null && inputDialogUtils.isShowing()) {
                                inputDialogUtils.dismiss();
                            }

                        }, 300);
                    }


                });

    }


}
