/*
 * Binds one skill per row of a comparison list: cover image, a lesson-kind label, a subtitle of
 * class size and teacher, a price, and a compare button. The adapter holds the caller's chooseList
 * of skill ids. On each bind it checks the row's skillsId against that list. A match shows the
 * button selected with "已对比"; otherwise it is unselected with "对比". Edits to the list appear only
 * after rows are rebound.
 */
package com.selvinix.witowitproject.ui.adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillCompareBean;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SkillCompareAdapter extends BaseQuickAdapter<SkillCompareBean.ListBean, BaseViewHolder> {

    /**
     * Ids of skills already picked for comparison. It is the same list object the constructor
     * received, so the caller and this adapter see each other's edits.
     */
    public ArrayList<Integer> chooseList;

    public SkillCompareAdapter(int layoutResId, ArrayList<Integer> chooseList) {
        super(layoutResId);
        this.chooseList = chooseList;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkillCompareBean.ListBean listBean) {

        // Placeholder and error both use dark_default, so a missing or failing image URL still
        // fills the NiceImageView.
        Glide.with(getContext()).load(listBean.getAppSkillImg()).placeholder(R.mipmap.dark_default).centerCrop()
                .error(R.mipmap.dark_default)
                .into((NiceImageView) baseViewHolder.getView(R.id.iv_item_compare_img));

        TextView labelView = baseViewHolder.getView(R.id.tv_item_compare_label);
        // Only teachMode 6 gets the "陪练课" label and its own background. Every other value,
        // including unknown ones, falls to "正课".
        if (listBean.getTeachMode() != 6){
            labelView.setText("正课");
            labelView.setBackgroundResource(R.drawable.shape_compare_lesson_label_back);
        }else{
            labelView.setText("陪练课");
            labelView.setBackgroundResource(R.drawable.shape_compare_solo_label_back);
        }

        StringBuilder joiner = new StringBuilder();
        String classType = "";
        // classType is nullable. Null, or any value outside 1–4, leaves classType empty, so the
        // subtitle is just the teacher name. For type 2 and teacher name T the subtitle reads "二人班
        // T".
        if (listBean.getClassType() != null) {
            int type = listBean.getClassType();
            if (type == 1) {
                classType = "一人班";
            } else if (type == 2) {
                classType = "二人班";
            } else if (type == 3) {
                classType = "三人及以上班";
            } else if (type == 4) {
                classType = "四人及以上";
            }
        }
        if (!classType.equals(""))
            joiner.append(classType).append("  ");
        joiner.append(listBean.getTeacherName());

        DecimalFormat format = new DecimalFormat("#0.00");
        // Price is stored in hundredths. Dividing by 100 and formatting with "#0.00" turns 12345
        // into "123.45" and 5 into "0.05".
        float fen = (float)listBean.getPrice() / 100;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Only the "¥" carries a 10dp AbsoluteSizeSpan; the space and digits keep the TextView's
        // own text size.
        stringBuilder
                .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(),10)), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(format.format(fen));
        TextView textView = baseViewHolder.getView(R.id.tv_item_compare_money);
        Typeface roboto = App.getAppContext().getDingTypeFace();
        textView.setTypeface(roboto);
        baseViewHolder.setText(R.id.tv_item_compare_name, listBean.getSkillsName())
                .setText(R.id.tv_item_compare_subtitle, joiner)
                .setText(R.id.tv_item_compare_money, stringBuilder);
        boolean selected = false;
        String status = "对比";
        // Linear scan that stops at the first id equal to this row's skillsId. With no match the
        // button stays unselected with "对比".
        for (int i = 0; i < chooseList.size(); i++) {
            Integer integer = chooseList.get(i);
            if (listBean.getSkillsId() == integer.intValue()){
                selected = true;
                status = "已对比";
                break;
            }
        }

        TextView viewById = baseViewHolder.getView(R.id.tv_item_compare_buy);
        // Selected state and text are both set on every bind, so a recycled view never keeps the
        // previous row's state.
        viewById.setSelected(selected);
        viewById.setText(status);
    }
}
