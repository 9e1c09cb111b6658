/*
 * Binds nearby-skill rows that support load-more paging, through LoadMoreModule. Each row shows a
 * rounded cover image, skill, teacher and honor texts, a price with a small leading currency sign,
 * and a distance in metres or kilometres.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @Description:首页 周边
 */
public class HomeNearAdapter extends BaseQuickAdapter<NearSearchBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HomeNearAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NearSearchBean.ListBean item) {
        // App images take precedence; the PC image list is used only when the app list is null or
        // empty. Only the first URL is shown, and the dark_default resource is used when neither
        // list has one.
        List<String> appSkillImgUrl = null;
        if (item.getAppSkillImgUrl() == null || item.getAppSkillImgUrl().size() == 0) {
            appSkillImgUrl = item.getPcSkillImgUrl();
        } else {
            appSkillImgUrl = item.getAppSkillImgUrl();
        }
        String userHead = "";
        if (appSkillImgUrl != null && appSkillImgUrl.size() != 0) {
            userHead = appSkillImgUrl.get(0);
        }
        Glide.with(helper.itemView)
                .load(TextUtils.isEmpty(userHead) ? R.mipmap.dark_default : userHead)
                .transform(
                        new CenterCrop(),
                        new GlideRoundTransform(getContext(), 4))
                .into((ImageView) helper.getView(R.id.iv_home_near_imgs));
        TextView viewById = helper.getView(R.id.tv_home_near_money);
        viewById.setTypeface(App.getAppContext().getDingTypeFace());
        DecimalFormat format = new DecimalFormat("#0.00");
        // The price is stored in hundredths: for example, 12345 becomes 123.45, formatted as "¥
        // 123.45" with the sign drawn at 10dp.
        float v = item.getMinPrice() / 100f;
        helper.setText(R.id.tv_home_near_title, item.getSkillsName())
                .setText(R.id.tv_home_near_teacher, item.getTeacherName())
                .setText(R.id.tv_home_near_honor, item.getTeacherHonor() == null ? "100" : item.getTeacherHonor() + "");
        //价格样式 开头小号¥
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 10)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(format.format(v));
        TextView tv_item_skill_money = helper.getView(R.id.tv_item_skill_money);
        tv_item_skill_money.setTypeface(App.getAppContext().getDingTypeFace());
        tv_item_skill_money.setText(spannable);
        //优先展示米数
        String s = String.valueOf(item.getDistance());
        int index = s.lastIndexOf(".");
        if (index != -1) {
            s = s.substring(0, index);
        }
        int data = Integer.valueOf(s);
        DecimalFormat df2 = new DecimalFormat("#0.00");
        String resultStr = "";
        // Only values above 1000 switch to kilometres: 1523 becomes 1523/1000f = 1.523, shown as
        // "1.52千米", while exactly 1000 stays "1000米".
        if (data > 1000) {
            resultStr = df2.format(data / 1000f) + "千米";
        } else {
            resultStr = data + "米";
        }
        helper.setText(R.id.tv_home_near_instance, resultStr);
    }
}
