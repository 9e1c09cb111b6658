/*
 * Binds each SkillDetailBean2 of an order-confirmation list into a row built from that item's
 * first skills-content entry: title, teacher, joined learner names, a class description, notices,
 * address, date range, unit price and a row total. Teach mode chooses the layout: mode 6 shows the
 * AddAndSubView count stepper, and modes 7 and 8 hide the date. The coupon row shows only when the
 * list holds a single item. Per-row counts live in the solos map keyed by content id, defaulting
 * to 1, and the total is unit price times learner count times that count. A stepper change writes
 * solos, rebinds every row and sends an empty message 1 to priceHandler.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.SkillDetailBean2;
import com.selvinix.witowitproject.bean.XuzhiBean;
import com.selvinix.witowitproject.ui.view.AddAndSubView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 确认订单－多个老师
 */

public class CheckOrderAdapterNew extends BaseQuickAdapter<SkillDetailBean2, BaseViewHolder> {
    /**
     * Learners on the order; their names are listed on every row and their count multiplies each
     * row total.
     */
    private final ArrayList<LearnBean.LearnerListBean> studyNum;
    private final Handler priceHandler;
    private final int isType;
    /**
     * Raw map from skills-content id to a chosen count, held by reference from the constructor and
     * written by the stepper listener; a missing id reads as a count of 1.
     */
    private final SparseArray solos;

    /**
     * Keeps the given list and map references rather than copies, so later changes to studyNum or
     * solos by the caller show up on the next bind.
     */
    public CheckOrderAdapterNew(int layoutResId, ArrayList<LearnBean.LearnerListBean> studyNum, Handler priceHandler, int isType, SparseArray solos) {
        super(layoutResId);
        this.studyNum = studyNum;
        this.priceHandler = priceHandler;
        this.isType = isType;
        this.solos = solos;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillDetailBean2 item) {
        // Marks this holder as not recyclable while the flag stays false, so RecyclerView will not
        // hand it to another position.
        helper.setIsRecyclable(false);
        // Only the first content entry is shown; an empty getSkillsContents list throws
        // IndexOutOfBoundsException here.
        final SkillDetailBean2.SkillsContentNew skillsContentBean = item.getSkillsContents().get(0);
        // Hides the coupon row whenever the adapter holds more than one item, so it appears only
        // for a one-item list.
        if (getData().size() > 1) {
            helper.getView(R.id.ll_youhuiquan).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_youhuiquan).setVisibility(View.VISIBLE);
        }
        TextView textView = helper.getView(R.id.tv_check_order_price);
        textView.setTypeface(App.getAppContext().getDingTypeFace());
        final StringBuilder classType = new StringBuilder();
        AddAndSubView sb = helper.getView(R.id.sb_check_order);
        if (skillsContentBean.getTeachMode() == 6) {
            helper.getView(R.id.ll_zengpin).setVisibility(View.GONE);
            sb.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date_label, "课程时间").setText(R.id.tv_address_label, "学习地点");
            // Mode 6 describes the class by its chosen count, e.g. solos holding 3 for this id
            // gives "3节课"; the stored value is cast to int, so it must be an Integer.
            classType.append(solos.get(skillsContentBean.getId()) == null ? 1 : (int) solos.get(skillsContentBean.getId())).append("节课");
        } else {
            if (skillsContentBean.getTeachMode() == 7 || skillsContentBean.getTeachMode() == 8) {
                helper.getView(R.id.ll_zengpin).setVisibility(View.GONE);
                helper.getView(R.id.ll_date_label).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_zengpin).setVisibility(View.GONE);
            }
            sb.setVisibility(View.GONE);
            helper.setText(R.id.tv_date_label, "课程时间").setText(R.id.tv_address_label, "学习地点");
            // Class types 1 to 4 map to a size label; a null or any other class type leaves the
            // label empty, and it is then skipped.
            String isClassType = "";
            if (skillsContentBean.getClassType() != null) {
                int classTypeNew = skillsContentBean.getClassType();
                switch (classTypeNew) {
                    case 1:
                        isClassType = "一人班";
                        break;
                    case 2:
                        isClassType = "二人班";
                        break;
                    case 3:
                        isClassType = "三人及以上班";
                        break;
                    case 4:
                        isClassType = "四人及以上";
                        break;
                }
            }
            if (!isClassType.equals("")) {
                classType.append(isClassType).append("  ");
            }
            // E.g. class type 2 with 10 total periods gives "二人班  10节课".
            classType.append(skillsContentBean.getTotalPeriod()).append("节课");
        }
        if (classType.length() != 0) {
            classType.append("  ");
        }
        // Completes the text, e.g. "3节课  每节45分钟" for a duration of 45.
        classType.append("每节").append(skillsContentBean.getDuration()).append("分钟");
        StringBuilder class1 = new StringBuilder();
        // Joins learner names with "、" and then drops the trailing separator; an empty learner
        // list gives an empty string.
        for (LearnBean.LearnerListBean learnerListBean : studyNum) {
            class1.append(learnerListBean.getName()).append("、");
        }
        if (class1.length() != 0) {
            class1.replace(class1.length() - 1, class1.length(), "");
        }
        final List<XuzhiBean> noticeList = item.getNoticeList();
        StringBuilder xuzhi = new StringBuilder();
        if (noticeList != null) {
            // Status 0 adds the notice name with the negating prefix "不", status 1 adds it plain,
            // any other non-null status adds only the separator, and a null status adds nothing.
            for (int i = 0; i < noticeList.size(); i++) {
                XuzhiBean xuzhiBean = noticeList.get(i);
                if (xuzhiBean.getStatus() != null) {
                    if (xuzhiBean.getStatus() == 0) {
                        xuzhi.append("不").append(xuzhiBean.getName());
                    } else if (xuzhiBean.getStatus() == 1) {
                        xuzhi.append(xuzhiBean.getName());
                    }
                    xuzhi.append("；");
                }
            }
        }
        // The free-text addition becomes one more "；"-ended entry; the last "；" is then removed,
        // and an empty result shows "无" in the view.
        if (!TextUtils.isEmpty(item.getAdded())) {
            xuzhi.append(item.getAdded()).append("；");
        }
        if (xuzhi.length() != 0) {
            xuzhi.replace(xuzhi.length() - 1, xuzhi.length(), "");
        }
        List<String> img;
        // Prefers the app image list and falls back to the PC list when the app list is null or
        // empty.
        if (item.getAppSkillImgUrl() == null || item.getAppSkillImgUrl().size() == 0) {
            img = item.getPcSkillImgUrl();
        } else {
            img = item.getAppSkillImgUrl();
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Price is stored in hundredths, e.g. 12345 becomes 123.45 and displays as "123.45"
        // through the #0.00 format.
        float v = skillsContentBean.getPrice() / 100.0F;
        // Loads the first image, or an empty string when neither list has one, center-cropped and
        // then rounded with GlideRoundTransform at 4.
        Glide.with(getContext())
                .load(img == null || img.size() == 0 ? "" : img.get(0))
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4))
                .into((ImageView) helper.getView(R.id.iv_check_order_img));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the "¥" sign gets a fixed 14dp absolute size; the amount keeps the TextView's own
        // size and the typeface set above.
        builder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(decimalFormat.format(v));
        helper.setText(R.id.tv_check_order_classtype, classType)
                .setText(R.id.tv_check_order_class, class1.toString())
                .setText(R.id.tv_order_check_teach, item.getTeacherName())
                .setText(R.id.tv_check_order_title, item.getSkillsName())
                .setText(R.id.tv_check_order_price, builder)
                .setText(R.id.tv_check_order_zengping, TextUtils.isEmpty(skillsContentBean.getPresent()) ? "无" : skillsContentBean.getPresent())
                .setText(R.id.tv_check_order_xuzhi, xuzhi.length() == 0 ? "无" : xuzhi);
        if (TextUtils.isEmpty(skillsContentBean.getTeachAddrPre())) {
            helper.setText(R.id.tv_check_order_address, skillsContentBean.getTeachAddr());
        } else {
            String teachAddrPre = skillsContentBean.getTeachAddrPre();
            StringBuilder stringBuilder = new StringBuilder();
            // Splits the prefix on commas, keeps the first occurrence of each part and
            // concatenates them with no separator before the main address, e.g. "A,B,A" plus "C"
            // gives "ABC".
            String[] split = teachAddrPre.split(",");
            List<String> asList = Arrays.asList(split);
            ArrayList<String> list = new ArrayList<>();
            for (String part : asList) {
                if (!list.contains(part)) {
                    list.add(part);
                }
            }
            for (String part : list) {
                stringBuilder.append(part);
            }
            helper.setText(R.id.tv_check_order_address, stringBuilder.append(skillsContentBean.getTeachAddr()));
        }
        // Modes 7 and 8 show no date text, matching their hidden date row; other modes show
        // formatted start and end joined by " ~ ".
        if (skillsContentBean.getTeachMode() == 7 || skillsContentBean.getTeachMode() == 8) {
            helper.setText(R.id.tv_check_order_date, "");
        } else {
            helper.setText(R.id.tv_check_order_date, DateUtils.dealDateFormat(skillsContentBean.getStartTime()) + " ~ " + DateUtils.dealDateFormat(skillsContentBean.getEndTime()));
        }
        // Every mode reads the solos count, though only mode 6 shows the stepper; e.g. unit price
        // 50.00 with 2 learners and a count of 3 gives ￥300.00, computed in float before
        // formatting.
        int sbNum = solos.get(skillsContentBean.getId()) == null ? 1 : (int) solos.get(skillsContentBean.getId());
        sb.setNum(sbNum);
        helper.setText(R.id.tv_check_order_price_all, "￥" + decimalFormat.format(v * studyNum.size() * sbNum));
        ImageView tag = helper.getView(R.id.iv_check_order_label);
        tag.setVisibility(View.VISIBLE);
        // Picks the corner tag image by mode: 6, then 7 or 8, then any other mode.
        if (skillsContentBean.getTeachMode() == 6) {
            tag.setImageResource(R.mipmap.tag_solo);
        } else if (skillsContentBean.getTeachMode() == 7 || skillsContentBean.getTeachMode() == 8) {
            tag.setImageResource(R.mipmap.tag_try);
        } else {
            tag.setImageResource(R.mipmap.tag_skill);
        }
        // The new count is stored before notifyDataSetChanged so the rebind reads it for the count
        // text and total; the listener is replaced on each bind and captures this row's content
        // entry.
        sb.setNumChangeListener((oldNum, newNum) -> {
            solos.put(skillsContentBean.getId(), newNum);
            notifyDataSetChanged();
            priceHandler.sendEmptyMessage(1);
        });
    }
}
