/*
 * Renders each HomeDynamicBean as a full-screen video card and wires its interactions. The card
 * shows a CustomVideo set to the first video URL with the first image as poster, the comment,
 * share and like counters, the author, the description, an optional circle tag and skill card, and
 * a follow button. Click handlers change the bound bean in place first, fire OkGo requests, and
 * post a REFRESH_DYNAMIC MsgBean carrying the item on RxBus. booleanArray keeps each position's
 * expanded-description state across rebinds. Comments go from a touch on the comment area through
 * an InputDialogUtils subclass to postReplay, which redraws the count only if the holder still
 * shows the same bean.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.CircleDetailActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.dialog.DynamicCommentDialog1;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.view.CustomVideo;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TikTokRecyclerViewAdapter extends BaseQuickAdapter<HomeDynamicBean, BaseViewHolder> {


    /**
     * Maps absolute adapter position to whether the description is expanded. A missing key reads
     * as false, so text starts collapsed at 2 lines. It is keyed by position rather than by item.
     */
    public SparseBooleanArray booleanArray = new SparseBooleanArray();
    /**
     * Holds the most recently opened comment input dialog so postReplay's success callback can
     * dismiss it. Each ACTION_DOWN on the comment area replaces it.
     */
    private InputDialogUtils inputDialogUtils;

    public TikTokRecyclerViewAdapter(int layoutResId, List<HomeDynamicBean> beans) {
        super(layoutResId, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDynamicBean item) {
        // Cast requires the adapter's context to be a BaseActivity, whose toActivity method every
        // navigation handler below uses.
        final BaseActivity activity = (BaseActivity) getContext();
        CustomVideo customVideo = helper.getView(R.id.videoplayer);
        TextView msg_num = helper.getView(R.id.tv_msg_count);
        TextView user_nick = helper.getView(R.id.tv_video_nick);
        NiceImageView user_header = helper.getView(R.id.iv_video_header);
        TextView music_name = helper.getView(R.id.tv_music_name);
        TextView content = helper.getView(R.id.tv_video_content);
        TextView share_num = helper.getView(R.id.tv_share_count);
        // Restores the expanded state recorded by the description click handler, so a recycled
        // holder does not keep another row's line limit.
        boolean isShow = booleanArray.get(helper.getAbsoluteAdapterPosition());
        content.setMaxLines(isShow?10:2);
        RelativeLayout rl_video_comment = helper.getView(R.id.rl_video_comment);
        LinearLayout ll_comment_container = helper.getView(R.id.ll_comment);
        PraiseButton iv_dynamic_Like = helper.getView(R.id.iv_home_dynamic_like);
        TextView tv_like_num = helper.getView(R.id.tv_like_num);
        View cl_skill_detail = helper.getView(R.id.cl_skill_detail);
        // Progress is hidden and reset to 0 before setUp so a recycled player does not show the
        // previous video's progress. It becomes visible again after the poster load; only the
        // first entry of the video and image lists is used.
        customVideo.bottomProgressBar.setVisibility(View.GONE);
        customVideo.bottomProgressBar.setProgress(0,false);
        customVideo.setUp(item.getList().getVideoUrl().get(0), "", 0);
        // Only the row at position 0 starts playing during binding; other rows show their poster
        // until started.
        if(helper.getAbsoluteAdapterPosition()==0){
            customVideo.startVideo();
        }
        Glide.with(helper.itemView).load(item.getList().getImgsUrl().get(0)).into(customVideo.posterImageView);
        customVideo.bottomProgressBar.setVisibility(View.VISIBLE);
        // The skill card is shown only when skillsTrends is present, which the skill-detail click
        // handler relies on when it parses skillsId.
        if (item.getList().getSkillsTrends()==null){
            cl_skill_detail.setVisibility(View.GONE);
        }else {
            cl_skill_detail.setVisibility(View.VISIBLE);
            HomeDynamicBean.SkillsTrendsBean skillsTrends = item.getList().getSkillsTrends();
            Glide.with(helper.itemView).load(skillsTrends.getAppSkillImg()).error(R.mipmap.dark_default).placeholder(R.mipmap.dark_default).into((ImageView) helper.getView(R.id.iv_skill_head));
            helper.setText(R.id.tv_skill_name,skillsTrends.getSkillsName());
        }
        // Counts of 10000 or more are shown in units of ten thousand with one decimal and a "w"
        // suffix, e.g. 12345 / 10000 = 1.2345, formatted "1.2w". 9999 stays "9999".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        HomeDynamicBean.ButtonInfoBean buttonInfo = item.getButtonInfo();
        // A zero count shows a fixed text label instead of "0"; the share counter below follows
        // the same rule.
        if (buttonInfo.getEvaluateCount() != 0) {
            String nums;
            if (buttonInfo.getEvaluateCount() >= 10000) {
                nums = decimalFormat.format(buttonInfo.getEvaluateCount() / (float) 10000) + "w";
            } else {
                nums = String.valueOf(buttonInfo.getEvaluateCount());
            }
            msg_num.setText(nums);
        } else {
            msg_num.setText("评论");
        }
        if (buttonInfo.getShareCount() != 0) {
            String nums2;
            if (buttonInfo.getShareCount() >= 10000) {
                nums2 = decimalFormat.format(buttonInfo.getShareCount() / (float) 10000) + "w";
            } else {
                nums2 = String.valueOf(buttonInfo.getShareCount());
            }
            share_num.setText(nums2);
        } else {
            share_num.setText("分享");
        }
        // changeLike looks the bean up again through the holder's position rather than using item.
        changeLike(helper);
        user_nick.setText("@" + item.getUserInfo().getUserName());
        Glide.with(helper.itemView).load(item.getUserInfo().getUserImg()).centerCrop().placeholder(R.mipmap.ic_skill_default_head).error(R.mipmap.ic_skill_default_head).into(user_header);
        if (TextUtils.isEmpty(item.getList().getDetails())){
            content.setVisibility(View.GONE);
        }else {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getList().getDetails());
        }
        if (item.getCircle()==null){
            music_name.setVisibility(View.GONE);
        }else {
            music_name.setVisibility(View.VISIBLE);
            music_name.setText("#"+item.getCircle().getName());
        }
        Integer isFavorite = item.getList().getIsFavorite();
        RelativeLayout rl_focus = helper.getView(R.id.rl_focus);
        // The follow button is visible only when isFavorite is known and 0, and the author is not
        // the logged-in user. Logged-out viewers also see it. userId must parse as an int, or
        // parseInt throws.
        if (isFavorite != null && (SPUtils.getUserInfo() == null || Integer.parseInt(item.getUserInfo().getUserId()) != SPUtils.getUserInfo().getId())) {
            if (isFavorite == 0) {
                rl_focus.setVisibility(View.VISIBLE);
            } else {
                rl_focus.setVisibility(View.INVISIBLE);
            }
        }else {
            rl_focus.setVisibility(View.INVISIBLE);
        }

        // A logged-out tap opens login and changes nothing. A null isFavorite counts as not
        // following. The request is chosen from the old state, then both copies of the flag are
        // flipped at once without waiting for the response. The button's own visibility is only
        // set in convert.
        rl_focus.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                activity.toActivity(LoginActivity.class);
                return;
            }
            Integer isFavorite1 = item.getList().getIsFavorite();
            if (isFavorite1 == null) {
                isFavorite1 = 0;
            }
            if (isFavorite1 == 0) {
                postFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
            } else {
                postUnFocus(Integer.parseInt(item.getUserInfo().getUserId()), 1);
            }
            item.getList().setIsFavorite(isFavorite1 == 0 ? 1 : 0);
            item.getUserInfo().setIsFavorite(isFavorite1 == 0 ? 1 : 0);
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
        });

        // The dialog opens on ACTION_DOWN, and returning true consumes every touch event on this
        // view, so no click listener on it would fire. onPost forwards the dialog's values
        // unchanged to postReplay together with this holder.
        rl_video_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inputDialogUtils = new InputDialogUtils(getContext(), R.style.BottomDialog, "期待你的评论～",item.getList().getId(),item.getList().getParentId(),item.getList().getId(),"0") {
                        @Override
                        public void onPost(String details, int parentId, int originalId, String toUserId, int rootId) {
                            postReplay(helper,details,parentId,originalId,toUserId,rootId);
                        }
                    };
                    inputDialogUtils.show();
                }
                return true;
            }
        });
        // Opens the comment list dialog. When it reports a new total, the bean's count is
        // replaced, the counter is redrawn through changeMsgNum, and the change is broadcast.
        ll_comment_container.setOnClickListener(v -> new DynamicCommentDialog1(getContext(), item){
            @Override
            public void onNumChange(Integer number) {
                item.getButtonInfo().setEvaluateCount(number);
                changeMsgNum(helper, number);
                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
            }
        }.show());
        // The target state is the inverse of the button's current state. Both calls read it before
        // changeLikeData flips the button, so the request and the local update agree.
        iv_dynamic_Like.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() == null) {
                activity.toActivity(LoginActivity.class);
                return;
            }
            postDoLike(item.getList().getId(), !iv_dynamic_Like.isLiked());
            changeLikeData(helper, !iv_dynamic_Like.isLiked());

        });
        // Opens the author's page with the UserDynamicActivity bean serialized under "user".
        user_header.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", item.getUserInfo());
            activity.toActivity(UserDynamicActivity.class, bundle);
        });
        // skillsId is parsed to an int and passed under "id". The card is GONE when skillsTrends
        // is null, so this only runs when it is present.
        helper.getView(R.id.cl_skill_detail).setOnClickListener(v->{
            Bundle bundle= new Bundle();
            bundle.putInt("id", Integer.parseInt(item.getList().getSkillsTrends().getSkillsId()));
            activity.toActivity(SkillDetailActivityNew.class,bundle);
        });
        // Passes the circle as a Parcelable under "item". The tag is GONE when there is no circle.
        helper.getView(R.id.tv_music_name).setOnClickListener(v->{
            CircleBean.ItemsBean circle = item.getCircle();
            Bundle bundle = new Bundle();
            bundle.putParcelable("item", circle);
            activity.toActivity(CircleDetailActivity.class, bundle);
        });
        // Uses the current maxLines as the toggle state: 2 expands to 10 and records true; any
        // other value collapses to 2 and records false.
        content.setOnClickListener(v->{
            if (content.getMaxLines()==2){
                content.setMaxLines(10);
                booleanArray.append(helper.getAbsoluteAdapterPosition(),true);
            }else {
                content.setMaxLines(2);
                booleanArray.append(helper.getAbsoluteAdapterPosition(),false);
            }
        });
    }

    /**
     * Sets the comment container's height to screen height / 1.5, e.g. 1920 px gives 1280 px, and
     * returns the same view it was given.
     */
    private View findCommentView(View v) {
        LinearLayout parent = v.findViewById(R.id.dialog_comments_parent);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DisplayUtils.getScreenHeight(getContext()) / 1.5)));
        return v;
    }


    /**
     * Cancels any in-flight request tagged "dynamic_like" first, so rapid taps leave only the
     * latest like or unlike request running. true selects the like endpoint and false the unlike
     * one. The response is not read, because changeLikeData has already updated the bean.
     */
    private void postDoLike(int id, boolean dolike) {
        OkGo.getInstance().cancelTag("dynamic_like");
        String url = dolike ? "https://api.example/trends/dolike" : "https://api.example/trends/unDolike";
        OkGo.<String>get(url)
                .tag("dynamic_like")
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * Cancels any earlier comment post still running. The bean is captured now, so a success that
     * arrives after the holder is rebound still updates the bean that was commented on. The body
     * is a JSON object with details, originalId, toUserId, parentId and rootId.
     */
    private void postReplay(BaseViewHolder holder, String content, Integer parentId, Integer originalId, String tuserId, int rootId) {
        OkGo.getInstance().cancelTag("https://api.example/trends/postTrends:comment");
        HomeDynamicBean commentItem = getItem(holder.getAbsoluteAdapterPosition());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("details", content);
        jsonObject.addProperty("originalId", originalId);
        jsonObject.addProperty("toUserId", tuserId);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("rootId", rootId);
        OkGo.<String>post("https://api.example/trends/postTrends")
                .tag("https://api.example/trends/postTrends:comment")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(jsonObject)))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                        HomeDynamicBean item = commentItem;
                        HomeDynamicBean.ButtonInfoBean buttonInfo = item.getButtonInfo();
                        // The local comment count is raised by one rather than reloaded from the
                        // server.
                        buttonInfo.setEvaluateCount(buttonInfo.getEvaluateCount() +1);
                        int pos = holder.getAbsoluteAdapterPosition();
                        // pos is -1 once the holder is unbound. The reference check ensures the
                        // redraw only happens if the holder still shows this bean, so a recycled
                        // row never receives another item's count.
                        if (pos >= 0 && pos < getData().size() && getItem(pos) == item) {
                            changeMsgNum(holder, buttonInfo.getEvaluateCount());
                        }
                        // Closes the input dialog only after a successful post, so on failure it
                        // stays open with the typed text.
                        if (inputDialogUtils!=null&&inputDialogUtils.isShowing()){
                            inputDialogUtils.dismiss();
                        }
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
                    }
                });

    }

    /**
     * Sets the like button from likeShow == 1 without animation and formats the count with the
     * same ten-thousand rule as convert. A count of zero or less shows the fixed label.
     */
    public void changeLike(BaseViewHolder holder) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        BaseActivity activity = (BaseActivity) getContext();
        HomeDynamicBean item = getItem(holder.getAbsoluteAdapterPosition());
        PraiseButton iv_dynamic_Like = holder.getView(R.id.iv_home_dynamic_like);
        TextView tv_like_num = holder.getView(R.id.tv_like_num);
        iv_dynamic_Like.setLiked(item.getButtonInfo().getLikeShow() == 1, false);
        if (item.getButtonInfo().getLikeCount() > 0) {
            tv_like_num.setText(
                    item.getButtonInfo().getLikeCount() >= 10000 ?
                            (decimalFormat.format(item.getButtonInfo().getLikeCount() / (float) 10000) + "w")
                            : String.valueOf(item.getButtonInfo().getLikeCount()));
        } else {
            tv_like_num.setText("点赞");
        }
    }


    /**
     * Writes the raw number without the "w" formatting used in convert, so 12345 shows as "12345"
     * until the row is rebound.
     */
    public void changeMsgNum(BaseViewHolder holder, int msgnum) {
        TextView msgnumtext = holder.getView(R.id.tv_msg_count);
        Log.e("zp",holder.getAbsoluteAdapterPosition()+"这是啥");
        msgnumtext.setText(String.valueOf(msgnum));
    }

    /**
     * Animates the button to isLike and moves likeCount by one in the matching direction while
     * setting likeShow. It then redraws the count with the same formatting rule and broadcasts the
     * changed bean. It is called once per tap.
     */
    public void changeLikeData(BaseViewHolder holder, boolean isLike) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        BaseActivity activity = (BaseActivity) getContext();
        HomeDynamicBean item = getItem(holder.getAbsoluteAdapterPosition());
        PraiseButton iv_dynamic_Like = holder.getView(R.id.iv_home_dynamic_like);
        TextView tv_like_num = holder.getView(R.id.tv_like_num);
        iv_dynamic_Like.setLiked(isLike, true);
        if (!isLike) {
            item.getButtonInfo().setLikeCount(
                    item.getButtonInfo().getLikeCount() - 1
            );
            item.getButtonInfo().setLikeShow(
                    0
            );
        } else {
            item.getButtonInfo().setLikeCount(
                    item.getButtonInfo().getLikeCount() + 1
            );
            item.getButtonInfo().setLikeShow(1);
        }
        if (item.getButtonInfo().getLikeCount() > 0) {
            tv_like_num.setText(
                    item.getButtonInfo().getLikeCount() >= 10000 ?
                            (decimalFormat.format(item.getButtonInfo().getLikeCount() / (float) 10000) + "w")
                            : String.valueOf(item.getButtonInfo().getLikeCount()));
        } else {
            tv_like_num.setText("点赞");
        }
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(item));
    }

    /**
     * A response whose data is 0, or one that fails to parse, is passed to MyCallBack's onError. A
     * null data value also ends there, because unboxing it for the comparison throws inside the
     * try.
     */
    private void postFocus(int id, int type) {
        OkGo.<String>get("https://api.example/trends/focus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type types = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            if (((BaseBean<Integer>) new Gson().fromJson(response.body(), types)).getData() == 0) {
                                onError(response);
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Uses the same success check as postFocus: data equal to 0, or any exception while parsing or
     * unboxing, is passed to onError.
     */
    private void postUnFocus(int id, int type) {
        OkGo.<String>get("https://api.example/trends/unFocus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type types = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            if (((BaseBean<Integer>) new Gson().fromJson(response.body(), types)).getData() == 0) {
                                onError(response);
                            }
                        } catch (Exception e) {
                            onError(response);
                        }
                    }
                });
    }

}
