/*
 * Binds skill cards: teacher, a deduplicated city string, minimum price, cover image, an optional
 * activity badge and a distance chip. The trainingActivity flag drives two things together: the
 * label_activity_1 view and an inline icon before the title. Price and distance share one "#0.00"
 * formatter. LoadMoreModule lets BaseQuickAdapter page in more rows.
 */
package com.selvinix.witowitproject.ui.adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.util.CenteredImageSpan;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkillListAdapter2 extends BaseQuickAdapter<SkillListBean2.ListBean, BaseViewHolder> implements LoadMoreModule {

    public SkillListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    public SkillListAdapter2(int layoutResId, @Nullable List<SkillListBean2.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkillListBean2.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_item_skill_teacher, listBean.getTeacherName());


        StringBuilder stringBuilder =  new StringBuilder();
        // Cities are split on commas, repeats dropped in first-seen order, and joined with no
        // separator or label: "A,B,A" gives "AB".
        if (!TextUtils.isEmpty(listBean.getCityDetails())){
            String[] split = listBean.getCityDetails().split(",");
            ArrayList<String> city = new ArrayList<>();
            for (String s : Arrays.asList(split)) {
                if (!city.contains(s)){
                    city.add(s);
                }
            }
            for (String cityName : city) {
                stringBuilder.append(cityName);
            }
        }
        TextView textView = baseViewHolder.getView(R.id.tv_item_skill_money);
        // The typeface is set on the TextView itself before the price text is applied by id.
        Typeface roboto = App.getAppContext().getDingTypeFace();
        textView.setTypeface(roboto);
        baseViewHolder.setText(R.id.tv_item_skill_location, stringBuilder);
        DecimalFormat format = new DecimalFormat("#0.00");
        // minPrice is in hundredths, so 9900 becomes "99.00". Only the "¥" is sized to 14dp.
        float fen = (float)listBean.getMinPrice() / 100;
        SpannableStringBuilder stringBuilderMoney = new SpannableStringBuilder();
        stringBuilderMoney
                .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(),14)), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(format.format(fen));
        baseViewHolder.setText(R.id.tv_item_skill_money, stringBuilderMoney);
        String appSkillImg;
        // The app image is preferred, then the PC image. If both are empty the default mipmap is
        // loaded.
        if (TextUtils.isEmpty(listBean.getAppSkillImg()))
            appSkillImg = listBean.getPcSkillImg();
        else
            appSkillImg = listBean.getAppSkillImg();
        Glide.with(getContext()).load(TextUtils.isEmpty(appSkillImg)?R.mipmap.dark_default:appSkillImg)
                .centerCrop()
                .into((ImageView) baseViewHolder.getView(R.id.iv_item_skill));

        View viewById3 = baseViewHolder.getView(R.id.label_activity_1);
        // Only values 0 and 1 change the badge's visibility. Any other value leaves whatever
        // visibility a recycled view already had.
        if (listBean.getTrainingActivity() == 0) {
            viewById3.setVisibility(View.GONE);
        } else if (listBean.getTrainingActivity() == 1) {
            viewById3.setVisibility(View.VISIBLE);
        }
        TextView textView1 = baseViewHolder.getView(R.id.tv_item_skill_title);
        SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
        // Any non-zero trainingActivity draws the activity icon, scaled to 28×16 dp and vertically
        // centred by CenteredImageSpan, over the "img" text ahead of the name.
        if (listBean.getTrainingActivity() == 0) {
            stringBuilder1.append(listBean.getSkillsName());
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_activity_1);
            stringBuilder1
                .append("img", new CenteredImageSpan(getContext(), DisplayUtils.imageScale(bitmap, DisplayUtils.dp2px(getContext(),28), DisplayUtils.dp2px(getContext(),16))), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(listBean.getSkillsName());
        }
        textView1.setText(stringBuilder1);

        String distance = listBean.getDistance();
        // Distance is a string in metres, and only the integer part before the last "." is parsed.
        // Above 1000 it shows in km with two decimals, so "1523.7" gives "1.52km". At 1000 or less
        // it stays in metres, so "850.2" gives "850m". An empty distance hides the whole
        // cl_distance chip.
        if (!TextUtils.isEmpty(distance)) {
            // 距离转化
            int dis = Integer.valueOf(distance.substring(0, distance.lastIndexOf(".")));
            String distanceString;
            if (dis > 1000) {
                distanceString = format.format(dis/1000f) + "km";
            } else {
                distanceString = dis + "m";
            }
            baseViewHolder.setVisible(R.id.cl_distance, true)
                    .setText(R.id.tv_item_skill_distance, distanceString);
        } else {
            baseViewHolder.setVisible(R.id.cl_distance, false);
        }
    }
}
