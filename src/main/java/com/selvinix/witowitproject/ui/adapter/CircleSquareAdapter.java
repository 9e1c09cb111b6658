/*
 * Binds circle items into square rows with name, join count and a center-cropped cover that uses
 * dark_default as placeholder and error image. The type given at construction decides whether the
 * join button appears; when it does, its selected state and label follow the item's showJoin
 * value.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CircleBean;

/**
 * 广场
 */

public class CircleSquareAdapter extends BaseQuickAdapter<CircleBean.ItemsBean, BaseViewHolder> {

    /**
     * Type 1 hides the join button on every row; any other value shows it.
     */
    private int type;

    public CircleSquareAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean.ItemsBean item) {
        helper.setText(R.id.name, item.getName()).setText(R.id.sub_name, item.getJoinNum() + "人加入");
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.dark_default).error(R.mipmap.dark_default).centerCrop();
        Glide.with(helper.itemView).asBitmap().load(item.getImg()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv));
        RelativeLayout relativeLayout = helper.getView(R.id.rl_recommend_submit);
        TextView textView = helper.getView(R.id.tv_join_status);
        if (type == 1) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            // showJoin 0 marks the joined state: the layout and text are selected and the label
            // reads "已加入"; any other value leaves them unselected with "加入".
            relativeLayout.setSelected(item.getShowJoin() == 0);
            textView.setSelected(item.getShowJoin() == 0);
            textView.setText(item.getShowJoin() == 0 ? "已加入" : "加入");
        }
    }
}
