/*
 * Binds message-center rows with an optional image, an optional title, an optional detail link
 * area, the message text and a timestamp. Each optional part is shown or hidden from the bean's
 * fields on every bind.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MessageCenterBean;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DateUtils;

import java.util.Date;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterBean.UserMessageListBean, BaseViewHolder> {

    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterBean.UserMessageListBean item) {
        NiceImageView iv_item_msg = helper.getView(R.id.iv_item_msg);
        ConstraintLayout cl_to_detail = helper.getView(R.id.cl_to_detail);
        TextView tv_item_msg_title = helper.getView(R.id.tv_item_msg_title);
        // Visibility is set in both branches because recycled rows keep their previous visibility;
        // a null image hides the view, and only a non-null one is loaded, showing dark_default if
        // the load fails.
        if (item.getImg() == null) {
            iv_item_msg.setVisibility(View.GONE);
        } else {
            iv_item_msg.setVisibility(View.VISIBLE);
            Glide.with(helper.itemView)
                    .load(item.getImg())
                    .centerCrop()
                    .error(R.mipmap.dark_default)
                    .into(iv_item_msg);
        }

        // A flag of 0 hides the detail area; any other value shows it.
        if (item.getFlag() == 0) {
            cl_to_detail.setVisibility(View.GONE);
        } else {
            cl_to_detail.setVisibility(View.VISIBLE);
        }
        // A null title hides the title view; an empty string still shows it.
        if (item.getTitle() == null) {
            tv_item_msg_title.setVisibility(View.GONE);
        } else {
            tv_item_msg_title.setVisibility(View.VISIBLE);
            tv_item_msg_title.setText(item.getTitle());
        }
        helper.setText(R.id.tv_item_msg_content, item.getMessage());
        TextView tv_conversation_time = helper.getView(R.id.tv_conversation_time);
        // The timestamp is always shown for every row, formatted from createTime after DateUtils
        // parses it.
        tv_conversation_time.setVisibility(View.VISIBLE);
        tv_conversation_time.setText(DateUtils.getTimeStringAutoShort2(DateUtils.getDate(item.getCreateTime()), true));
    }

    private void setTime(BaseViewHolder helper, MessageCenterBean.UserMessageListBean item, int pos) {
        TextView tv_conversation_time = helper.getView(R.id.tv_conversation_time);
        long currentTimeText = DateUtils.getDate(item.getCreateTime()).getTime();//当前消息
        if (pos > 0) {
            long preTimeText = DateUtils.getDate(getData().get(pos - 1).getCreateTime()).getTime(); //上一条消息
            long intervalTime = currentTimeText - preTimeText;
            if (intervalTime > 5 * 60 * 1000) {
                tv_conversation_time.setVisibility(View.VISIBLE);
                tv_conversation_time.setText(DateUtils.getTimeStringAutoShort2(new Date(currentTimeText), true));
            } else {
                tv_conversation_time.setVisibility(View.GONE);
            }
        } else {
            tv_conversation_time.setVisibility(View.VISIBLE);
            tv_conversation_time.setText(DateUtils.getTimeStringAutoShort2(new Date(currentTimeText), true));
        }

    }
}
