/*
 * Renders a conversation row with the sender name, a message preview, a shortened send time and an
 * unread badge, and loads the avatar with Glide.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MyConversationBean;
import com.selvinix.witowitproject.util.DateUtils;

import java.util.Date;

public class MyConversationAdapter extends BaseQuickAdapter<MyConversationBean, BaseViewHolder> {

    public MyConversationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyConversationBean item) {
        String sendTime = item.getSendTime();
        // sendTime holds epoch milliseconds as text; a null or non-numeric value makes parseLong
        // throw and the bind fails.
        long lt = Long.parseLong(sendTime);
        // Only type "1" shows its message text; any other type shows the placeholder [图片]
        // ("image").
        helper.setText(R.id.tv_item_name, item.getUsername())
                .setText(R.id.tv_item_content, item.getType().equals("1") ? item.getMsg() : "[图片]")
                .setText(R.id.tv_item_time, DateUtils.getTimeStringAutoShort2(new Date(lt), true));
        ImageView iv_item_head = helper.getView(R.id.iv_item_head);
        Glide.with(getContext()).load(item.getHeadImg())
                .centerCrop()
                .error(R.mipmap.ic_skill_default_head)
                .into(iv_item_head);//对话列表头像
        //设置未读消息数
        helper.setVisible(R.id.tv_item_num, item.getNoRead() != 0)
                .setText(R.id.tv_item_num, item.getNoRead() > 99 ? "99+" : String.valueOf(item.getNoRead()));///未读消息数
    }
}
