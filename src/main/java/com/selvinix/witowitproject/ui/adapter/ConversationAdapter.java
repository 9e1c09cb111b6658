/*
 * Renders a chat conversation as a multi-type list, where the item type of each ConversationBean
 * picks one of the registered layouts. Text and image bubbles get their message content. Every row
 * except a recall row gets an avatar and a time header, and the user's own messages also get a
 * send-status icon. Recall rows instead show who withdrew the message, found by comparing the
 * sender with the stored user id. The time header depends on the previous item in getData(), so
 * the list has to stay in send order.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.SPUtils;

import java.util.Date;
import java.util.List;

/**
 * @Description: 会话框
 */
public class ConversationAdapter extends BaseMultiItemQuickAdapter<ConversationBean, BaseViewHolder> {

    /**
     * Item type codes matched in convert; they must equal the values ConversationBean reports from
     * getItemType.
     */
    public static final int CHANT_TYPE_MINE_TEXT = 1;
    public static final int CHANT_TYPE_OTHER_TEXT = 2;
    public static final int CHANT_TYPE_MINE_IMG = 3;
    public static final int CHANT_TYPE_OTHER_IMG = 4;
    /**
     * Both empty-content types share one layout and get no message binding in convert.
     */
    public static final int CHAT_TYPE_MINE_NON = 10;
    public static final int CHAT_TYPE_OTHER_NON = 11;
    public static final int CHAT_REBACK_TEXT = 12; // 撤回数据


    /**
     * Registers the same type-to-layout map as the no-argument constructor, so both have to be
     * kept in step when a type is added.
     */
    public ConversationAdapter(List<ConversationBean> data) {
        super(data);
        // 这里使用自定义的type（大于0）
        addItemType(CHANT_TYPE_MINE_TEXT, R.layout.item_conversation_mine_text);
        addItemType(CHANT_TYPE_MINE_IMG, R.layout.item_conversation_mine_img);
        addItemType(CHANT_TYPE_OTHER_TEXT, R.layout.item_conversation_other_text);
        addItemType(CHANT_TYPE_OTHER_IMG, R.layout.item_conversation_other_img);
        addItemType(CHAT_TYPE_MINE_NON, R.layout.item_conversation_other_null);
        addItemType(CHAT_TYPE_OTHER_NON, R.layout.item_conversation_other_null);
        addItemType(CHAT_REBACK_TEXT, R.layout.item_conversation_reback);
    }

    public ConversationAdapter() {
        super();
        // 这里使用自定义的type（大于0）
        addItemType(CHANT_TYPE_MINE_TEXT, R.layout.item_conversation_mine_text);
        addItemType(CHANT_TYPE_MINE_IMG, R.layout.item_conversation_mine_img);
        addItemType(CHANT_TYPE_OTHER_TEXT, R.layout.item_conversation_other_text);
        addItemType(CHANT_TYPE_OTHER_IMG, R.layout.item_conversation_other_img);
        addItemType(CHAT_TYPE_MINE_NON, R.layout.item_conversation_other_null);
        addItemType(CHAT_TYPE_OTHER_NON, R.layout.item_conversation_other_null);
        addItemType(CHAT_REBACK_TEXT, R.layout.item_conversation_reback);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationBean item) {
        // Image types load the message field as an image source and text types set it as text;
        // types 10 and 11 skip both.
        switch (item.getItemType()) {
            case CHANT_TYPE_MINE_IMG:
            case CHANT_TYPE_OTHER_IMG:
                NiceImageView imageView = helper.getView(R.id.iv_conversation_msg);
                Glide.with(imageView).load(item.getMsg()).centerCrop().into(imageView);
                break;
            case CHANT_TYPE_MINE_TEXT:
            case CHANT_TYPE_OTHER_TEXT:
                TextView textView = helper.getView(R.id.tv_conversation_msg);
                textView.setText(item.getMsg());
                textView.requestLayout();
                break;
        }
        if (item.getItemType() != CHAT_REBACK_TEXT) {
            // 头像
            NiceImageView head = helper.getView(R.id.iv_conversation_head);
            Glide.with(head).load(item.getHeadImg()).centerCrop().error(R.mipmap.ic_skill_default_head).into(head);
            setTime(helper, item, helper.getAdapterPosition());
            setStatus(helper, item, helper.getAdapterPosition());
        } else {
            String sendUserId = item.getSendUserId();
            String userId = SPUtils.getUserInfo().getId() + "";
            // Ids are compared as strings, so the stored user id is turned into text first; the
            // user sees a second-person notice for their own recall, and others see the sender's
            // name.
            helper.setText(R.id.tv_conversation_time, sendUserId.equals(userId) ? "你撤回了一条消息" : item.getUsername() + "撤回了一条消息");
        }
    }

    /**
     * Only the user's own text and image bubbles carry status icons: status 0 and 1 hide both, 2
     * shows the failure icon, and other values leave a recycled row's icons as they were.
     */
    private void setStatus(BaseViewHolder helper, ConversationBean item, int position) {
        int itemType = item.getItemType();
        switch (itemType) {
            case CHANT_TYPE_MINE_TEXT:
            case CHANT_TYPE_MINE_IMG:
                // 判断status
                if (item.getStatus() == 0) { //发送中
                    helper.setVisible(R.id.iv_conversation_loading, false)
                            .setVisible(R.id.iv_conversation_wrong, false);

                } else if (item.getStatus() == 1) { // 发送成功
                    helper.setVisible(R.id.iv_conversation_loading, false)
                            .setVisible(R.id.iv_conversation_wrong, false);
                } else if (item.getStatus() == 2) {
                    helper.setVisible(R.id.iv_conversation_loading, false)
                            .setVisible(R.id.iv_conversation_wrong, true);
                }
                break;
        }
    }

    private void setTime(BaseViewHolder helper, ConversationBean item, int position) {
        //默认时间策略为间隔大于5分钟就显示时间
        TextView timeView = helper.getView(R.id.tv_conversation_time);
        // sendTime holds epoch milliseconds as a string; a non-numeric value throws
        // NumberFormatException.
        long sendTime = Long.parseLong(item.getSendTime());
        //第一条就显示时间
        if (position > 0) {
            long lastTime = Long.parseLong(getData().get(position - 1).getSendTime());
            // Shows the header only when more than 5 minutes (300000 ms) passed since the previous
            // message; for example, 1000000 then 1400000 differ by 400000, so the header shows.
            if (sendTime - lastTime > 5 * 60 * 1000) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtils.getTimeStringAutoShort2(new Date(sendTime), true));
            } else {
                timeView.setVisibility(View.GONE);
            }
        } else {
            // The first row always shows its time.
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(DateUtils.getTimeStringAutoShort2(new Date(sendTime), true));
        }

    }


}
