/*
 * Binds each order in the commit-order list to one row showing the skill name, a teacher label, a
 * start-to-end time range and a rounded cover image.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.AllOrderBean;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.util.List;

public class CommitOrderAdapter extends BaseQuickAdapter<AllOrderBean.OrderListBean, BaseViewHolder> {


    public CommitOrderAdapter(int layoutResId, List<AllOrderBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllOrderBean.OrderListBean item) {
        List<String> image;
        // Prefers the mobile image list; a null or empty one falls back to the computer list,
        // which may itself be null.
        if (item.getImageMobile() == null || item.getImageMobile().size() == 0) {
            image = item.getImageComputer();
        } else {
            image = item.getImageMobile();
        }
        String url = "";
        // Only the first image is used; with no images, url stays empty and the dark default
        // drawable loads instead.
        if (image != null && image.size() != 0) {
            url = image.get(0);
        }

        helper.setText(R.id.tv_commit_order_title, item.getSkillName())
                .setText(R.id.tv_commit_check_teach, "授业者：" + item.getTeacherName())
                .setText(R.id.tv_commit_order_time, DateUtils.dealDateFormat(item.getStart()) + " ~ " + DateUtils.dealDateFormat(item.getEnd()));
        // CenterCrop runs before the rounding transform, so the corners are cut on the already
        // cropped bitmap.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(url) ? R.mipmap.dark_default : url)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4))
                .into(((ImageView) helper.getView(R.id.iv_commit_order_img)));
    }
}
