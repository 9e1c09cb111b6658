/*
 * Lists replies under a post, each with avatar, text, time, like count and state, an author badge,
 * and a nested list of sub-replies. author is the post whose user id decides who gets the author
 * badge, both on top-level replies and inside ChildReply. Implementing LoadMoreModule turns on the
 * list library's load-more support. ChildReply builds one styled line per sub-reply with coloured
 * names, optional author icons and a "回复" target.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.CenteredImageSpan;
import com.selvinix.witowitproject.util.DateUtils;

import java.text.DecimalFormat;
import java.util.Date;

public class DynamicReplyAdapter extends BaseQuickAdapter<HomeDynamicBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Post whose user id marks the author; it is compared with equals, so that id must be
     * non-null.
     */
    private final HomeDynamicBean author;
    //输入框工具类
    private InputDialogUtils inputDialogUtils;

    public DynamicReplyAdapter(int layoutResId, HomeDynamicBean data) {
        super(layoutResId);
        this.author = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDynamicBean item) {
        //动态回复人头像
        Glide.with(getContext())
                .load(item.getUserInfo().getUserImg())
                .error(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_dynamic_avatar));
        helper.setText(R.id.tv_dynamic_content, item.getList().getDetails())
                .setText(R.id.tv_dynamic_time,
                        DateUtils.getPointDate(new Date(item.getList().getCreateTime())))
                .setText(R.id.tv_dynamic_nike, item.getUserInfo().getUserName());
        HomeDynamicBean.ButtonInfoBean data = item.getButtonInfo();
        // Example: 12345 likes becomes 1.2345 and is shown as "1.2w"; 9999 stays "9999"; 0 clears
        // the text.
        DecimalFormat format = new DecimalFormat("#0.0");
        if(data.getLikeCount() != 0){
            helper.setText(R.id.tv_like_count,data.getLikeCount() >= 10000 ? format.format((float) data.getLikeCount()/10000) + "w" : String.valueOf(data.getLikeCount()));
        }else{
            helper.setText(R.id.tv_like_count,"");
        }
        PraiseButton praiseButton = helper.getView(R.id.test_like);
        praiseButton.setAnimationScaleFactor(4);
        // Shown as liked when likeShow equals 1.
        praiseButton.setLiked(item.getButtonInfo().getLikeShow() == 1, false);
        //作者标签
        if (author.getUserInfo().getUserId().equals(item.getUserInfo().getUserId())) {
            helper.setVisible(R.id.iv_author, true);
        } else {
            helper.setVisible(R.id.iv_author, false);
        }
        //子回复
        RecyclerView childReplyView = helper.getView(R.id.rv_reply_child);
        // A new child adapter is built on every bind, with this reply as its parent.
        ChildReply childReplyAdapter = new ChildReply(R.layout.item_child_reply, item);
        childReplyView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The child list is shown only when the nested list exists and is non-empty.
        if(item.getReplyList() != null && item.getReplyList().getReplyList() != null && item.getReplyList().getReplyList().size() != 0){
            childReplyView.setVisibility(View.VISIBLE);
            childReplyView.setAdapter(childReplyAdapter);
            childReplyAdapter.setNewInstance(item.getReplyList().getReplyList());
            //查看更多按钮
            TextView textView = helper.getView(R.id.tv_item_look_more);
            // Example: count 5 with 2 loaded shows "查看全部5条回复"; when they match the link is hidden.
            if(item.getReplyList().getCount() != item.getReplyList().getReplyList().size()){
                textView.setVisibility(View.VISIBLE);
                textView.setText("查看全部" + item.getReplyList().getCount() + "条回复");
            }else{
                textView.setVisibility(View.GONE);
            }
        }else{
            childReplyView.setVisibility(View.GONE);
        }

        // Touches on the nested list are handed to cl_bottom's onTouchEvent, whose return value
        // decides whether the touch is consumed.
        childReplyView.setOnTouchListener((v, event) -> helper.getView(R.id.cl_bottom).onTouchEvent(event));

    }
    /**
     * Inner class, so it reads the outer author to place author icons.
     */
    class ChildReply extends BaseQuickAdapter<HomeDynamicBean, BaseViewHolder>{
        private HomeDynamicBean parent;
        public ChildReply(int layoutResId, HomeDynamicBean parent) {
            super(layoutResId);
            this.parent = parent;
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDynamicBean item) {
            // The parent reply's user, compared with the reply target below.
            HomeDynamicBean.UserInfoBean beReplayUser = parent.getUserInfo();
            HomeDynamicBean.UserInfoBean replayUser = item.getUserInfo();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(item.getUserInfo().getUserName(), new ForegroundColorSpan(Color.parseColor("#CBCBCB")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //如果是作者回复消息
            if(author.getUserInfo().getUserId().equals(replayUser.getUserId())){
                builder.append(" ");
                // The appended text is the position plus a space, and the CenteredImageSpan draws
                // the author icon in its place.
                builder.append(helper.getAbsoluteAdapterPosition() + " ",new CenteredImageSpan(getContext(), R.mipmap.ic_author),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //部分回复
            if(item.getToUserInfo() == null || item.getToUserInfo().getUserId().equals(beReplayUser.getUserId()) || item.getToUserInfo().getUserId().equals(item.getUserInfo().getUserId())){
                // Plain separator when there is no target, or the target is the parent's user or
                // the replier. Example: answering the parent gives "name ：text", answering another
                // user C gives "name 回复 C：text".
                builder.append(" ：");
            }else{
               builder.append(" 回复 ",new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                       .append(item.getToUserInfo().getUserName(),new ForegroundColorSpan(Color.parseColor("#CBCBCB")),Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                       .append("：");
                // The target gets an author icon too if it is the post's author.
                if(item.getToUserInfo().getUserId().equals(author.getUserInfo().getUserId())){
                    builder.append(" ");
                    builder.append(helper.getAbsoluteAdapterPosition() + " ",new CenteredImageSpan(getContext(), R.mipmap.ic_author),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            builder.append(item.getList().getDetails(),new ForegroundColorSpan(Color.parseColor("#FF333333")),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_child_reply,builder);
        }
    }

}
