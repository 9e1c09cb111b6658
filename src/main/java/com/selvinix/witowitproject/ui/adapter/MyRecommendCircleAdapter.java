/*
 * Shows a recommended circle with its name, a cover bitmap and a join button whose look and label
 * follow the item's showJoin flag.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CircleBean;

public class MyRecommendCircleAdapter extends BaseQuickAdapter<CircleBean.ItemsBean, BaseViewHolder> {
    public MyRecommendCircleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean.ItemsBean item) {
        helper.setText(R.id.name, item.getName());
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(helper.itemView)
                .asBitmap()
                .load(item.getImg())
                .placeholder(R.mipmap.dark_default)
                .error(R.mipmap.dark_default)
                .centerCrop()
                ;
        // Uses the same Glide setup as the circle list: a bitmap decode, the default image while
        // loading and on error, and centerCrop.
        bitmapRequestBuilder.into((ImageView) helper.getView(R.id.iv));
        //showJoin, 0：已加入，1加入
        RelativeLayout relativeLayout = helper.getView(R.id.rl_recommend_submit);
        TextView tvJoinStatus = helper.getView(R.id.tv_join_status);
        // The container and the label are both selected for a joined circle (showJoin 0). Any
        // other value clears the selection and shows 加入 ("join"). Setting both on every bind keeps
        // a recycled row from keeping an old state.
        relativeLayout.setSelected(item.getShowJoin() == 0);
        tvJoinStatus.setSelected(item.getShowJoin() == 0);
        tvJoinStatus.setText(item.getShowJoin() == 0 ? "已加入" : "加入");
    }

}
