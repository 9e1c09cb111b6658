/*
 * Binds NearSearchBean.ListBean rows into teacher cards, with paging through LoadMoreModule. The
 * cover image is the first app skill image, falling back to the PC images and then to a default
 * mipmap. The location joins the distinct comma-separated city parts, and the price comes from
 * minPrice stored in hundredths.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrueTeacherAdapter extends BaseQuickAdapter<NearSearchBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public TrueTeacherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NearSearchBean.ListBean item) {
        // The app image list is used when it is non-empty, otherwise the PC list. If neither has
        // an entry, headUrl stays empty, which selects R.mipmap.dark_default.
        List<String> img = item.getAppSkillImgUrl();
        if (img == null || img.size() == 0) {
            img = item.getPcSkillImgUrl();
        }
        String headUrl = "";
        if (img != null && img.size() != 0) {
            headUrl = img.get(0);
        }
        // Center crop is applied before the 4-unit rounded-corner transform, so the corners are
        // cut from the already cropped image.
        Glide.with(getContext()).load(TextUtils.isEmpty(headUrl) ? R.mipmap.dark_default : headUrl).transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4)).into((ImageView) holder.getView(R.id.iv_item_true_teacher_img));
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // minPrice is divided by 100 and formatted with two decimals, e.g. 1999 gives "19.99" and
        // 500 gives "5.00".
        float price = item.getMinPrice() / (float) 100;

        // Concatenate the comma-separated city parts, skipping duplicates
        StringBuilder cityBuilder = new StringBuilder();
        // Parts are joined with no separator in first-seen order, e.g. "A,B,A" gives "AB".
        if (!TextUtils.isEmpty(item.getCityDetails())) {
            String[] strings = item.getCityDetails().split(",");
            ArrayList<String> strings2=new ArrayList<>();
            for (String s:Arrays.asList(strings)){
                if (!strings2.contains(s)){
                    strings2.add(s);
                }
            }
            for (String city:strings2){
                cityBuilder.append(city);
            }
        }
        // A null honor value is shown as 100.
        holder.setText(R.id.tv_true_teacher_name, item.getTeacherName())
                .setText(R.id.tv_true_teacher_honor, String.valueOf(item.getTeacherHonor() != null ? item.getTeacherHonor() : 100))
                .setText(R.id.tv_true_teacher_skill_name, item.getSkillsName())
                .setText(R.id.tv_true_teacher_skill_location, cityBuilder.toString())
                .setText(R.id.tv_item_skill_money, decimalFormat.format(price));
        TextView price1 = holder.getView(R.id.tv_item_skill_money);
        // The price text gets the typeface supplied by the App instance.
        price1.setTypeface(App.getAppContext().getDingTypeFace());
    }

}
