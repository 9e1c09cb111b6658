/*
 * Shows the replies under one post. Each row has the replier's avatar, time, name, text and like
 * count, and the like button is set to the stored state. When a reply is aimed at someone other
 * than the post's author, the text starts with a coloured "回复 name ：" prefix. LoadMoreModule lets
 * the list page in more replies.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DateUtils;

import java.util.Date;

public class ReplyDetailAdapter extends BaseQuickAdapter<HomeDynamicBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The post being replied to; its author's id decides whether a reply needs the target prefix.
     */
    private HomeDynamicBean parentUser;

    public ReplyDetailAdapter(int layoutResId, HomeDynamicBean parentUser) {
        super(layoutResId);
        this.parentUser = parentUser;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDynamicBean item) {
        Glide.with(getContext())
                .load(item.getUserInfo().getUserImg())
                .error(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into(((ImageView) helper.getView(R.id.iv_dynamic_avatar)));
        // createTime is passed to Date(long), so it must be epoch milliseconds.
        helper.setText(R.id.tv_dynamic_time, DateUtils.getPointDate((new Date(item.getList().getCreateTime()))))
                .setText(R.id.tv_dynamic_nike, item.getUserInfo().getUserName());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Replies to the post's author get no prefix. getToUserInfo().getUserId() must be
        // non-null, because equals is called on it.
        if (item.getToUserInfo() != null && !item.getToUserInfo().getUserId().equals(parentUser.getUserInfo().getUserId())) {
            // The "回复 " word and the target name get two different colour spans; the separator and
            // reply text keep the default colour.
            stringBuilder.append("回复 ", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    .append(item.getToUserInfo().getUserName(), new ForegroundColorSpan(Color.parseColor("#CBCBCB")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    .append(" ："
                    );
        }
        stringBuilder.append(item.getList().getDetails());
        helper.setText(R.id.tv_dynamic_content,stringBuilder);
        HomeDynamicBean.ButtonInfoBean buttonInfo = item.getButtonInfo();
        // A zero count shows an empty string, so the number only appears once there is at least
        // one like.
        if (buttonInfo.getLikeCount() != 0) {
            helper.setText(R.id.tv_like_count, String.valueOf(buttonInfo.getLikeCount()));
        } else {
            helper.setText(R.id.tv_like_count, "");
        }
        PraiseButton test_like = helper.getView(R.id.test_like);
        test_like.setAnimationScaleFactor(4f);
        // A likeShow value of 1 means the current viewer has liked this reply.
        test_like.setLiked(item.getButtonInfo().getLikeShow()==1,false);
    }
}
