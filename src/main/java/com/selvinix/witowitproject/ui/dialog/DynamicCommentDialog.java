/*
 * Shows the replies to one post in a bottom sheet, where the user can page through them, like the
 * post or a reply, open a profile or reply detail, and post new replies. onCreateView reads the
 * post from the arguments and keeps the inflated view. onViewCreated binds the views, wires the
 * adapter and requests the first page, and onStart sizes the sheet and hooks up the close button,
 * so both rely on onCreateView having run first. getNetData fills the adapter and records
 * lastPage, which load-more and postReplay both read. Like taps update counts locally and, when
 * the host is one of the two video activities, report like and comment changes back to it.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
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
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A fragment-based bottom sheet whose navigation goes through the hosting activity captured in
 * baseActivity.
 */
public class DynamicCommentDialog extends BottomSheetDialogFragment {
    private HomeDynamicBean data;
    private TextView title;
    private ImageView close;
    private RecyclerView rv_item;
    private DynamicReplyAdapter dynamicReplyAdapter;
    private PraiseButton testLike;
    private BaseActivity baseActivity;
    private TextView tvMsgCount;
    private TextView tvLikeCount;
    private LinearLayout ll_like_num;
    private View inflate;
    /**
     * Holds the page number of the most recent request and is set when the request is sent, not
     * when it succeeds, so load-more always asks for lastPage + 1.
     */
    private int lastPage;
    private TextView tvDynamicDetailGoComment;
    /**
     * Keeps the input dialog opened last so postReplay can dismiss it once the list has been
     * reloaded.
     */
    private InputDialogUtils inputDialogUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate rather than later.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because onCreateDialog returns a BottomSheetDialog in both of its
        // branches.
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) getDialog();
        // Making the sheet container transparent lets only the inflated layout's own background
        // show.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//弹窗背景透明

        // If the sheet container cannot be found, the method returns early, so the sheet is
        // neither resized nor given a working close button.
        final FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) return;
        // The container height and the peek height are given the same value, so the collapsed and
        // expanded sheet are equally tall. For example, a 2400 px screen gives 1752 px for both.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        lp.height = getPeekHeight();
        bottomSheet.setLayoutParams(lp);


        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(getPeekHeight());
        // The sheet opens fully expanded instead of first peeking.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);/*设置初始状态为展开的效果*/

        ImageView ivClose = inflate.findViewById(R.id.close);
        // Close moves the sheet to the hidden state through the behavior instead of calling
        // dismiss directly.
        ivClose.setOnClickListener(v -> behavior.setState(BottomSheetBehavior.STATE_HIDDEN));/*close 遮盖部分点击效果*/
    }

    /**
     * Returns 73% of the screen height in pixels, with the fraction truncated by the int cast; a
     * 1000 px screen yields 730.
     */
    protected int getPeekHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int peekHeight = metrics.heightPixels;

        return (int) (peekHeight * 0.73);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must exist and must carry a serialized HomeDynamicBean under "data",
        // because every later step reads it; "type" falls back to 1.
        Bundle arguments = getArguments();
        data = (HomeDynamicBean) arguments.getSerializable("data");
        type = arguments.getInt("type", 1);
        // The view is also stored in a field because onStart looks up the close button in it.
        inflate = inflater.inflate(R.layout.dialog_dynamic_comment, container, false);
        return inflate;
    }

    private int type;

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // baseActivity is set only when the context is one of the two video activities; any other
        // host leaves it null.
        baseActivity = null;
        if (getContext() instanceof DynamicVideoActivity) {
            baseActivity = (DynamicVideoActivity) getContext();
        } else if (getContext() instanceof DynamicVideoActivityNew) {
            baseActivity = (DynamicVideoActivityNew) getContext();
        }
        title = view.findViewById(R.id.title);
        close = view.findViewById(R.id.close);
        rv_item = view.findViewById(R.id.rv_item);
        testLike = view.findViewById(R.id.test_like);
        tvMsgCount = view.findViewById(R.id.tv_msg_count);
        tvLikeCount = view.findViewById(R.id.tv_like_count);
        ll_like_num = view.findViewById(R.id.ll_like_num);
        tvDynamicDetailGoComment = view.findViewById(R.id.tv_dynamic_detail_go_comment);
        rv_item.setLayoutManager(new LinearLayoutManager(getContext()));
        dynamicReplyAdapter = new DynamicReplyAdapter(R.layout.item_dynamic_replay, data);
        rv_item.setAdapter(dynamicReplyAdapter);
        // Taps on these four child views reach the child click listener set further down, not the
        // item click.
        dynamicReplyAdapter.addChildClickViewIds(R.id.ll_comment_num, R.id.cl_bottom, R.id.iv_dynamic_avatar, R.id.ll_like_num);
        // Every item gets 15 dp of white space above it, and every item except the load-more
        // footer also gets 15 dp below.
        rv_item.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.top = DisplayUtils.dp2px(getContext(), 15);
                // the load-more footer gets no bottom spacing
                if (dynamicReplyAdapter.getItemViewType(position) != BaseQuickAdapter.LOAD_MORE_VIEW)
                    colorDecoration.bottom = DisplayUtils.dp2px(getContext(), 15);
                colorDecoration.decorationColor = Color.WHITE;
                return colorDecoration;
            }
        });


        // Counts of zero are shown as an empty label rather than "0".
        HomeDynamicBean.ButtonInfoBean buttonInfo = data.getButtonInfo();
        if (buttonInfo.getEvaluateCount() != 0)
            tvMsgCount.setText(String.valueOf(buttonInfo.getEvaluateCount()));
        else
            tvMsgCount.setText("");
        if (buttonInfo.getLikeCount() != 0)
            tvLikeCount.setText(String.valueOf(buttonInfo.getLikeCount()));
        else
            tvLikeCount.setText("");
        testLike.setAnimationScaleFactor(4f);
        // The initial liked state comes from likeShow == 1 and is applied without animation.
        testLike.setLiked(data.getButtonInfo().getLikeShow() == 1, false);
        // The first page asks for 10 replies.
        getNetData(1, 10);


        dynamicReplyAdapter.getLoadMoreModule().setLoadMoreView(new DynamicLoadMoreView());
        // Each load-more request asks for the page after the one requested last.
        dynamicReplyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getNetData(lastPage + 1, 10));
        dynamicReplyAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            HomeDynamicBean dynamicReplyBean = dynamicReplyAdapter.getItem(position);
            switch (view1.getId()) {
                case R.id.ll_like_num:
                    // A user who is not logged in is sent to the login screen and no like request
                    // is made.
                    if (SPUtils.getUserInfo() == null) {
                        baseActivity.toActivity(LoginActivity.class);
                        return;
                    }
                    PraiseButton likeView = view1.findViewById(R.id.test_like);
                    TextView tvLikeCount = view1.findViewById(R.id.tv_like_count);
                    // The request uses the opposite of the current button state, read before the
                    // button is toggled, so it reflects the state the user is switching to.
                    postDoLike(dynamicReplyAdapter.getItem(position).getList().getId(), !likeView.isLiked());

                    // The toggle is animated, and the count changes below depend on the state
                    // after this toggle.
                    likeView.setLiked(!likeView.isLiked(), true);
                    // When the like animation ends, the reply's count goes up by one, likeShow is
                    // set to 1 and the row is rebound.
                    likeView.setOnAnimationEndListener(new PraiseButton.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(PraiseButton likeButton) {
                            dynamicReplyBean.getButtonInfo().setLikeCount(dynamicReplyBean.getButtonInfo().getLikeCount() + 1);
                            dynamicReplyBean.getButtonInfo().setLikeShow(1);
                            dynamicReplyAdapter.notifyItemChanged(position);
                        }
                    });

                    // If the toggle left the reply unliked, the count drops by one and the row is
                    // rebound right away, without waiting for any animation.
                    if (!likeView.isLiked()) {
                        dynamicReplyBean.getButtonInfo().setLikeCount(dynamicReplyBean.getButtonInfo().getLikeCount() - 1);
                        dynamicReplyBean.getButtonInfo().setLikeShow(0);
                        dynamicReplyAdapter.notifyItemChanged(position);
                    }
                    break;
                case R.id.iv_dynamic_avatar:
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("user", dynamicReplyBean.getUserInfo());
                    baseActivity.toActivity(UserDynamicActivity.class, bundle1);
                    break;
                case R.id.cl_bottom:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dynamicReplyBean);
                    baseActivity.toActivity(DynamicReplyDetailActivity.class, bundle);
                    break;
                case R.id.ll_comment_num:
                    // The hint shown in the input box is a reply prefix followed by the replied-to
                    // user's name.
                    String toUser = "回复 " + dynamicReplyBean.getUserInfo().getUserName();
                    // The originalId passed on is the reply's own originalId, or its id when
                    // originalId is 0; for example, id 57 with originalId 0 passes 57.
                    inputDialogUtils = new InputDialogUtils(getContext(), R.style.BottomDialog, toUser, dynamicReplyBean.getList().getId(),
                            dynamicReplyBean.getList().getOriginalId() == 0 ? dynamicReplyBean.getList().getId() : dynamicReplyBean.getList().getOriginalId(),
                            dynamicReplyBean.getList().getRootId(),
                            dynamicReplyBean.getUserInfo().getUserId()) {
                        @Override
                        public void onPost(String details, int parentId, int originalId, String toUserId, int rootId) {
                            postReplay(details, parentId, originalId, toUserId, rootId);
                        }
                    };
                    inputDialogUtils.show();
                    break;
            }
        });
        // Commenting on the post itself passes no hint, the post id, the post's parentId, the post
        // id again and "0" as the user, in that order, to the input dialog.
        tvDynamicDetailGoComment.setOnClickListener(v -> {
            inputDialogUtils = new InputDialogUtils(getContext(), R.style.BottomDialog, null, data.getList().getId(),
                    data.getList().getParentId(),
                    data.getList().getId(),
                    "0") {
                @Override
                public void onPost(String details, int parentId, int originalId, String toUserId, int rootId) {
                    postReplay(details, parentId, originalId, toUserId, rootId);
                }
            };
            inputDialogUtils.show();
        });

        ll_like_num.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                baseActivity.toActivity(LoginActivity.class);
                return;
            }
            // As with replies, the request is sent with the new state, the button is then toggled
            // and the post's count is moved up or down by one to match.
            postDoLike(data.getList().getId(), !testLike.isLiked());
            testLike.setLiked(!testLike.isLiked(), true);
            if (!testLike.isLiked()) {
                data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() - 1);
                data.getButtonInfo().setLikeShow(0);
            } else {
                data.getButtonInfo().setLikeCount(data.getButtonInfo().getLikeCount() + 1);
                data.getButtonInfo().setLikeShow(1);
            }

            // A count of zero or below leaves the label blank.
            if (data.getButtonInfo().getLikeCount() > 0)
                tvLikeCount.setText(String.valueOf(data.getButtonInfo().getLikeCount()));
            else
                tvLikeCount.setText("");
            // The host video activity is told to refresh its own like display so it stays in step
            // with the sheet.
            if (baseActivity instanceof DynamicVideoActivity) {
                ((DynamicVideoActivity) baseActivity).changeLike();
            } else if (baseActivity instanceof DynamicVideoActivityNew) {
                ((DynamicVideoActivityNew) baseActivity).changeLike();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // When the fragment is not attached to an activity, the parent class builds the dialog.
        Activity activity = getActivity();
        if (activity == null) return super.onCreateDialog(savedInstanceState);
        return new com.google.android.material.bottomsheet.BottomSheetDialog(getContext());
    }

    private void postDoLike(Integer id, Boolean isLike) {
        // Pending requests tagged "dynamic_like" are cancelled first, so fast repeated taps leave
        // only the latest like or unlike request outstanding.
        OkGo.getInstance().cancelTag("dynamic_like");

        // isLike picks between the like and unlike endpoints; the response body is not used.
        GetRequest<Object> userunlike = OkGo.get(isLike ? "https://api.example/hrjy-api/trends/dolike" : "https://api.example/hrjy-api/trends/unDolike");
        userunlike.tag("dynamic_like");
        userunlike.params("id", id.intValue())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * Sends the reply as a JSON body. On success, it waits 500 ms and then reloads every page
     * loaded so far as a single first page of lastPage * 10 items, so the new reply appears in
     * place.
     */
    final void postReplay(String details, Integer parentId, Integer originalId, String toUserId, int rootId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", details);
        jsonObject.addProperty("originalId", originalId);
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("rootId", rootId);
        PostRequest<Object> postTrends = OkGo.post("https://api.example/hrjy-api/trends/postTrends");

        postTrends.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonObject)))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), type1);
                        // lastPage is copied here because getNetData(1, ...) resets it to 1. For
                        // example, with 3 pages loaded, 30 items are requested and lastPage is
                        // restored to 3, so the next load-more asks for page 4.
                        int loadedPages = lastPage;
                        int pageSize = loadedPages * 10;
                        rv_item.postDelayed(() -> {
                            getNetData(1, pageSize);
                            lastPage = loadedPages;
                            // The input dialog is closed only after the reload has been started,
                            // and only if it is still showing.
                            if (inputDialogUtils != null && inputDialogUtils.isShowing())
                                inputDialogUtils.dismiss();
                        }, 500);
                    }
                });


    }

    private void getNetData(int pageNum, int pageSize) {
        // Because lastPage is updated before the response arrives, a failed page still counts as
        // requested.
        lastPage = pageNum;

        GetRequest<Object> getTrendsList = OkGo.get("https://api.example/hrjy-api/trends/getReplyList");
        // Replies are fetched for the post whose id was passed in the arguments.
        getTrendsList.params("pageNum", pageNum).params("pageSize", pageSize)
                .params("parentId", data.getList().getId());

        getTrendsList.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                // Any failure stops further load-more and shows the empty layout.
                super.onError(response);
                dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type type1 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), type1);
                // A data field that parses as a Boolean is handled through the same path as a
                // network error.
                if (objectBaseBean.getData() instanceof Boolean) onError(response);
                else {

                    // The load-more state is marked complete first, and the branches below may
                    // then mark it as ended instead.
                    dynamicReplyAdapter.getLoadMoreModule().loadMoreComplete();
                    // Null data on the first page shows the empty layout; null data on a later
                    // page ends paging.
                    if (objectBaseBean.getData() == null && pageNum == 1)
                        dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                    else if (objectBaseBean.getData() == null && pageNum != 1) {
                        dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // The body is parsed a second time with the concrete reply type, now that
                        // the data is known to be present.
                        Type type3 = new TypeToken<BaseBean<DynamicReplayBean>>() {
                        }.getType();
                        BaseBean<DynamicReplayBean> objectBaseBean1 = new Gson().fromJson(response.body(), type3);
                        // The title shows the server's total count, and that same count is passed
                        // to the host activity.
                        title.setText("全部评论" + "(" + objectBaseBean1.getData().getCount() + ")");
                        if (baseActivity instanceof DynamicVideoActivity) {
                            ((DynamicVideoActivity) baseActivity).changeMsgNum(objectBaseBean1.getData().getCount());
                        } else if (baseActivity instanceof DynamicVideoActivityNew) {
                            ((DynamicVideoActivityNew) baseActivity).changeMsgNum(objectBaseBean1.getData().getCount());
                        }
                        // A non-empty first page replaces the list and a non-empty later page is
                        // appended. An empty later page ends paging, and an empty first page shows
                        // the empty layout.
                        if (objectBaseBean1.getData().getReplyList().size() != 0) {
                            if (pageNum == 1)
                                dynamicReplyAdapter.setNewInstance(objectBaseBean1.getData().getReplyList());
                            else
                                dynamicReplyAdapter.addData(objectBaseBean1.getData().getReplyList());
                        } else if (pageNum != 1)
                            dynamicReplyAdapter.getLoadMoreModule().loadMoreEnd();
                        else {
                            dynamicReplyAdapter.setEmptyView(R.layout.layout_dynamic_empty);
                        }
                    }
                }
            }
        });
    }
}
