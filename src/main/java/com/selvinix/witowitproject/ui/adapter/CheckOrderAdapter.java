/*
 * Binds each checkout row for a course offering: image, teacher with teaching mode, title,
 * class-size label, price, date range, extra conditions, discount text, and a total for all
 * learners.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import org.jetbrains.annotations.NotNull;

public class CheckOrderAdapter extends BaseQuickAdapter<CheckOrderBean, BaseViewHolder> {
    public CheckOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CheckOrderBean item) {
        // Modes 1 and 2 get their own labels; any other value keeps the fallback text.
        String teachMode = "其他";
        switch (item.getTeachMode()){
            case 1:
                teachMode = "线下授业";
                break;
            case 2:
                teachMode = "远程授业";
                break;
        }
        // Codes 1 to 4 map to class-size labels; any other code leaves the label blank.
        String classType = "";
        switch (item.getSkuClassType()){
            case 1:
                classType = "一人班";
                break;
            case 2:
                classType = "二人班";
                break;
            case 3:
                classType = "三人班";
                break;
            case 4:
                classType = "四人及以上";
                break;
        }
        // The image is center-cropped first and then passed through GlideRoundTransform with 4, in
        // that order.
        Glide.with(getContext()).load(item.getSkuImageUrl())
                .transform(new CenterCrop(),new GlideRoundTransform(getContext(),4))
                .into((ImageView) helper.getView(R.id.iv_check_order_img));
        // The price is shown as stored, and the total multiplies it by the learner count, for
        // example 200 × 3 = 600.
        helper.setText(R.id.tv_order_check_teach,"授业者："+item.getTeacherName()+" "+teachMode)
                .setText(R.id.tv_check_order_title,item.getSkuName())
                .setText(R.id.tv_check_order_classtype,"班型："+classType)
                .setText(R.id.tv_check_order_price,String.valueOf(item.getSkuPrice()))
                .setText(R.id.tv_check_order_start_time, DateUtils.dealDateFormat(item.getSkuAllStart())+" - "+DateUtils.dealDateFormat(item.getSkuAllEnd()))
                .setText(R.id.tv_check_order_other,"其他条件："+item.getOtherCondition())
                .setText(R.id.tv_check_order_youhui,"优惠方式："+item.getPreferential())
                .setText(R.id.tv_check_order_sum_price,"总价："+ (item.getSkuPrice()*item.getNumberLearners()));
    }
}
