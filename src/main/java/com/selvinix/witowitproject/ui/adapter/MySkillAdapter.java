/*
 * Lists the user's published skills, choosing a layout from each item's type; types 0 and 3 share
 * one layout. Each bind fills the creation date, the skill name and the minimum price in a custom
 * typeface. It loads the first image, or a default image when there is none.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.util.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MySkillAdapter extends BaseMultiItemQuickAdapter<PublishSkillBean2, BaseViewHolder> {


    public MySkillAdapter(List<PublishSkillBean2> data) {
        super(data);
        addItemType(2, R.layout.item_my_skill_publish);
        addItemType(4, R.layout.item_my_skill_xiajia);
        addItemType(1, R.layout.item_my_skill_verify);
        addItemType(3, R.layout.item_my_skill_unpass);
        addItemType(0, R.layout.item_my_skill_unpass);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishSkillBean2 item) {
        helper.setText(R.id.tv_my_skill_date, DateUtils.getDateString(item.getCreateTime()))
                //服务品类
                .setText(R.id.tv_my_skill_name, item.getSkillsName());

        CharSequence charSequence = null;
        // A null or empty image list leaves charSequence null, which TextUtils.isEmpty below
        // treats as empty.
        if (item.getAppSkillImgUrl() != null && item.getAppSkillImgUrl().size() != 0) {
            charSequence = item.getAppSkillImgUrl().get(0);
        }

        TextView tv_my_skill_price = helper.getView(R.id.tv_my_skill_price);
        tv_my_skill_price.setTypeface(App.getAppContext().getDingTypeFace());
        if (item.getMinPrice() != null) {
            // minPrice is in hundredths and formatted to two decimals, so 1999 shows ¥19.99 and
            // 500 shows ¥5.00; the float cast keeps the fraction.
            tv_my_skill_price.setText("¥" + new DecimalFormat("#0.00").format((float) (item.getMinPrice()) / 100));
        } else {
            // The text is cleared explicitly so a recycled row does not keep another skill's
            // price.
            tv_my_skill_price.setText("");
        }

        RequestBuilder<Drawable> skillBuilder =
                Glide
                        .with(getContext())
                        .load(TextUtils.isEmpty(charSequence) ? R.mipmap.dark_default : ((String) charSequence))
                        .centerCrop();
        skillBuilder.into((ImageView) helper.getView(R.id.iv_my_skill_img));
    }

}
