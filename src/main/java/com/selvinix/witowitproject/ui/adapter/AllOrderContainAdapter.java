/*
 * Binds each order row in a list, picking a layout and filling it according to the order's view
 * type code. The list constructor maps every type code to a layout resource. convert first builds
 * pieces that all types share from the skill and its first content entry: the cover image address,
 * a course summary line, a people-count line and the corner tag icon. A second switch on the
 * holder's view type then fills the views of that layout. Prices, progress text and date lines are
 * built as styled spans before they are set on the views.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.ui.view.SkillProcessView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AllOrderContainAdapter extends BaseMultiItemQuickAdapter<CheckOrderBean2, BaseViewHolder> {
    /**
     * Registers no item types, so only the list constructor maps type codes to layouts.
     */
    public AllOrderContainAdapter() {
        super();
    }

    /**
     * Several codes share one layout: 6, 9 and 10 use the backing layout, 4 and 7 use the cancel
     * layout, and 11 and -10 use the refund layout. The convert branches for codes that share a
     * layout must therefore write into the same view ids.
     */
    public AllOrderContainAdapter(List<CheckOrderBean2> data) {
        super(data);
        addItemType(2, R.layout.item_order_try_study);
        addItemType(1, R.layout.item_order_unpay);
        addItemType(3, R.layout.item_order_un_study);
        addItemType(4, R.layout.item_order_cancel);
        addItemType(5, R.layout.item_order_studing);
        addItemType(8, R.layout.item_order_end);
        addItemType(6, R.layout.item_order_backing);
        addItemType(9, R.layout.item_order_backing);
        addItemType(10, R.layout.item_order_backing);
        addItemType(7, R.layout.item_order_cancel);
        addItemType(11, R.layout.item_order_refund);
        addItemType(-10, R.layout.item_order_refund);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOrderBean2 item) {
        // The pattern always gives two decimals and at least one integer digit, so 5 becomes
        // "5.00" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        String img;
        // The app image is preferred and the PC image is the fallback. The result can still be
        // null or empty; each Glide call below swaps in a placeholder resource in that case.
        if (item.getSkill().getAppSkillImg() == null) {
            img = item.getSkill().getPcSkillImg();
        } else {
            img = item.getSkill().getAppSkillImg();
        }
        SpannableStringBuilder priceSB;
        String str1;
        // Rows are recycled, so every branch of the next switch sets this tag's visibility.
        // Otherwise a reused row could keep the icon left by an earlier order.
        ImageView ivTag = helper.getView(R.id.iv_order_tag);
        //多种订单中的技能属性
        CheckOrderBean2.SkillBean skillBean = item.getSkill();
        //技能的授课方式（包括全解）
        StringBuilder stringBuilderSec = new StringBuilder();
        // This "满N人开班" text is only shown when skillType is 1, meaning a group class that opens
        // once N people join.
        SpannableStringBuilder sbPeopleNum = new SpannableStringBuilder();
        //技能内容属性
        CheckOrderBean2.SkillBean.SkillsContentsBean skillsContentsBean = skillBean.getSkillsContents().get(0);
        //几人班
        int classNum = skillBean.getSkillType();
        // Only the first content entry is read. A skillType of 1 gets the group-class summary and
        // no tag, and any other value goes through the teach-mode checks below.
        switch (classNum) {
            case 1://全部几人班
                ivTag.setVisibility(View.INVISIBLE);
                // The content price is stored in hundredths. For example, 12345 becomes 123.45,
                // and the line reads "10节课  每节123.45元  每节45分钟" for 10 lessons of 45 minutes.
                double price1 = skillsContentsBean.getPrice() / 100.0;
                stringBuilderSec.append(skillsContentsBean.getTotalPeriod() + "节课");
                stringBuilderSec.append("  ");
                stringBuilderSec.append("每节" + df.format(price1) + "元");
                stringBuilderSec.append("  ");
                stringBuilderSec.append("每节" + skillsContentsBean.getDuration() + "分钟");
                sbPeopleNum.append("满")
                        .append(skillBean.getExpectNum() + "")
                        .append("人开班");
                break;
            default://全部1v1
                // Teach mode 6 gets the solo tag with a priced line, and modes 7 and 8 are trials
                // with an unpriced line. Every other mode shows the class size plus lesson count
                // and length.
                if (skillsContentsBean.getTeachMode() == 6) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.tag_solo);
                    double price2 = skillsContentsBean.getPrice() / 100.0;
                    stringBuilderSec.append(skillsContentsBean.getTotalPeriod() + "节课");
                    stringBuilderSec.append("  ");
                    stringBuilderSec.append("每节" + df.format(price2) + "元");
                    stringBuilderSec.append("  ");
                    stringBuilderSec.append("每节" + skillsContentsBean.getDuration() + "分钟");
                } else if (skillsContentsBean.getTeachMode() == 7 || skillsContentsBean.getTeachMode() == 8) {
                    //试学
                    stringBuilderSec.append(skillsContentsBean.getTotalPeriod() + "节课");
                    stringBuilderSec.append("  ");
                    stringBuilderSec.append("每节" + skillsContentsBean.getDuration() + "分钟");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.tag_try);
                } else {//非全解1v1
                    // Class types 1 to 4 get a size label. Any other value appends nothing, so the
                    // line then begins with the two separator spaces.
                    switch (skillsContentsBean.getClassType()) {
                        case 1:
                            stringBuilderSec.append("一人班");
                            break;
                        case 2:
                            stringBuilderSec.append("二人班");
                            break;
                        case 3:
                            stringBuilderSec.append("三人班");
                            break;
                        case 4:
                            stringBuilderSec.append("四人及以上");
                            break;
                        default:
                            break;
                    }
                    stringBuilderSec.append("  ");
                    stringBuilderSec.append(skillsContentsBean.getTotalPeriod());
                    stringBuilderSec.append("节课");
                    stringBuilderSec.append("  ");
                    stringBuilderSec.append("每节" + skillsContentsBean.getDuration() + "分钟");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.tag_skill);
                }
                break;
        }

        // The view type is the code the layout was registered under, so each case below only
        // touches ids that exist in that layout.
        switch (helper.getItemViewType()) {
            case 1://订单未支付
                priceSB = new SpannableStringBuilder();
                // The yen sign gets a fixed 14dp size. The exclusive flags keep the appended
                // amount at the view's own text size. The order price is formatted as is, not
                // divided by 100 like the content price.
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                TextView ivItemOrderUnpayPrice = helper.getView(R.id.iv_item_order_unpay_price);
                ivItemOrderUnpayPrice.setTypeface(App.getAppContext().getDingTypeFace());
                helper.setText(R.id.tv_order_unpay_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_unpay_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_unpay_price, priceSB)
                        .setText(R.id.tv_item_order_unpay_teach, stringBuilderSec)
                        .setText(R.id.tv_item_order_unpay_teach_name, skillBean.getSkillType() == 1 ? sbPeopleNum : skillBean.getTeacherName());
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.ic_launcher : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_unpay_img));
                break;
            case 2://试学订单
                TextView ivItemOrderTryPrice = helper.getView(R.id.iv_item_order_try_price);
                ivItemOrderTryPrice.setTypeface(App.getAppContext().getDingTypeFace());
                //试学标签
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setImageResource(R.mipmap.tag_try);
                priceSB = new SpannableStringBuilder();
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                helper.setText(R.id.tv_order_try_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_try_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_try_price, priceSB)
                        .setText(R.id.tv_item_order_try_teach, stringBuilderSec)
                        .setText(R.id.tv_item_order_try_teach_name, skillBean.getSkillType() == 1 ? ("满" + skillBean.getExpectNum() + "人开班") : skillBean.getTeacherName());
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.dark_default : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_try_img));
                break;
            case 3://订单已支付未学习
                TextView ivItemOrderUnstudyPrice = helper.getView(R.id.iv_item_order_unstudy_price);
                ivItemOrderUnstudyPrice.setTypeface(App.getAppContext().getDingTypeFace());
                SpannableStringBuilder timeSB2 = new SpannableStringBuilder();
                // For trial modes 7 and 8, timeSB2 stays empty, so a trial that is not a group
                // class shows a blank time line.
                if (skillsContentsBean.getTeachMode() != 7 && skillsContentsBean.getTeachMode() != 8) {//试学不显示开课时间
                    Date date1 = DateUtils.getDate(skillsContentsBean.getStartTime());//开课时间
                    Date date2 = new Date();//当前时间
                    // Whole days come from integer division of the millisecond gap, which drops
                    // the fraction. A start 2.7 days ahead shows 2, and one 20 hours ahead shows
                    // 0.
                    long days = (date1.getTime() - date2.getTime()) / (1000 * 3600 * 24);//相差天数
                    // A start time already in the past gives a negative gap, which is shown as 0
                    // so the text never reads a negative count.
                    timeSB2.append((days < 0 ? 0 : days) + "", new ForegroundColorSpan(Color.parseColor("#ff333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append("天后开课");
                }

                priceSB = new SpannableStringBuilder();
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                helper.setText(R.id.tv_order_unstudy_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_unstudy_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_unstudy_price, priceSB)
                        .setText(R.id.tv_item_order_unstudy_teach, skillBean.getSkillType() == 1 ? stringBuilderSec : timeSB2)
                        .setText(R.id.tv_item_order_unstudy_teach_name, skillBean.getSkillType() == 1 ? sbPeopleNum : skillBean.getTeacherName());
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.ic_launcher : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_unstudy_img));
                break;
            case 4:
                priceSB = new SpannableStringBuilder();
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                TextView ivItemOrderCancelPrice = helper.getView(R.id.iv_item_order_cancel_price);
                ivItemOrderCancelPrice.setTypeface(App.getAppContext().getDingTypeFace());
                helper.setText(R.id.tv_order_cancel_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_cancel_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_cancel_price, priceSB)
                        .setText(R.id.tv_item_order_cancel_teach, stringBuilderSec)
                        .setText(R.id.tv_item_order_cancel_teach_name, skillBean.getSkillType() == 1 ? "满" + skillBean.getExpectNum() + "人开班" : skillBean.getTeacherName());
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.dark_default : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_cancel_img));
                break;
            case 5://学习中订单
                LinearLayout llItemOrderStudingProgress = helper.getView(R.id.ll_item_order_studing_progress);
                // The progress row appears only when the skill is not a group class and at least
                // one report has status 1. Every other path hides it explicitly so a recycled row
                // does not keep it.
                if(item.getOrderReportList()!=null&&item.getOrderReportList().size() != 0&&skillBean.getSkillType()!=1) {
                    boolean pingTai = false;
                    for (CheckOrderBean2.OrderReportBean bean : item.getOrderReportList()) {
                        if(bean.getStatus() == 1) {
                            pingTai = true;
                            llItemOrderStudingProgress.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    if(!pingTai) {
                        llItemOrderStudingProgress.setVisibility(View.GONE);
                    }
                }else {
                    llItemOrderStudingProgress.setVisibility(View.GONE);
                }
                // Group classes hide the progress view. Other skills pass it the report list,
                // which may be null here.
                SkillProcessView teachProcessView = helper.getView(R.id.skill_progress);
                if(skillBean.getSkillType()==1){
                    teachProcessView.setVisibility(View.GONE);
                }else{
                    teachProcessView.setVisibility(View.VISIBLE);
                    teachProcessView.setData(item.getOrderReportList());
                }

                SpannableStringBuilder timeSB3 = new SpannableStringBuilder();
                // With no start time the line is left blank instead of showing a half-built date
                // range.
                if (TextUtils.isEmpty(skillsContentsBean.getStartTime())) {

                    timeSB3.append("");
                } else {
                    // The colour span starts at offset 3, after the 2-character label and the
                    // full-width space, so only the date range is coloured. timeSB3.length() is
                    // read after the appends, so the span reaches the end of the text.
                    timeSB3.append("时间")
                            .append("　")
                            .append(DateUtils.getPointDate(skillsContentsBean.getStartTime()) + "-" + DateUtils.getPointDate(skillsContentsBean.getEndTime()),new StyleSpan(Typeface.BOLD),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")),3, timeSB3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                priceSB = new SpannableStringBuilder();
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                TextView ivItemOrderStudingPrice = helper.getView(R.id.iv_item_order_studing_price);
                ivItemOrderStudingPrice.setTypeface(App.getAppContext().getDingTypeFace());
                helper.setText(R.id.tv_order_studing_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_studing_title, skillBean.getSkillsName())
                        .setText(R.id.tv_item_order_studing_teach, skillBean.getSkillType() == 1 ? stringBuilderSec : timeSB3)
                        .setText(R.id.iv_item_order_studing_price, priceSB)
                        .setText(R.id.tv_item_order_studing_teach_name, skillBean.getSkillType() == 1 ? "已开班" : skillBean.getTeacherName());
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.ic_launcher : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_studing_img));
                break;
            case 6:
            case 9:
            case 10://退款中

                SpannableStringBuilder timeSB4 = new SpannableStringBuilder();
                // A report status of 0, or a missing or empty report list, means regular lessons
                // have not started.
                if (item.getOrderReportStatus() == 0||item.getOrderReportList()==null||item.getOrderReportList().size()==0) {
                    str1 = "未开始正课";
                } else {
                    String[] teachProgress = {"小于等于1/2", "大于1/2小于等于2/3", "大于2/3", "结课"};
                    // The sort changes the order's own list in place, in ascending teachProcess
                    // order. The loop then overwrites s for each report with status 2, so the
                    // result is the label of the highest paid stage. For example, stages 1 and 2
                    // paid with stage 3 at status 1 give "大于1/2小于等于2/3". If no report has status
                    // 2, the text is empty.
                    Collections.sort(item.getOrderReportList(), (o1, o2) -> o1.getTeachProcess().compareTo(o2.getTeachProcess()));
                    String s = "";
                    for (CheckOrderBean2.OrderReportBean reportBean : item.getOrderReportList()) {
                        //0待学校收款，1待学生收款，2已收款
                        if (reportBean.getStatus() == 2) {
                            // teachProcess values 1 to 4 index the four labels, from "at most
                            // half" up to "finished".
                            s = teachProgress[reportBean.getTeachProcess() - 1];
                        }
                    }
                    str1 = s;
                }
                priceSB = new SpannableStringBuilder();
                // The backing layout shows the refund amount, not the order price. It is left
                // blank when there is no refund application.
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(item.getRefundApply() == null ? "" : df.format(item.getRefundApply().getRefundAmount()));
                // Offset 6 skips the 5-character label and the full-width space, so the colour
                // covers only the progress text. With the inclusive flags, text later inserted at
                // either edge would take the colour too.
                timeSB4
                        .append("学习进度:")
                        .append("　")
                        .append(str1, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 6, timeSB4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                TextView ivItemOrderBackingPrice = helper.getView(R.id.iv_item_order_backing_price);
                ivItemOrderBackingPrice.setTypeface(App.getAppContext().getDingTypeFace());

                helper.setText(R.id.tv_order_backing_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_backing_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_backing_price, priceSB)
                        .setText(R.id.tv_item_order_backing_teach, skillBean.getSkillType() == 1 ? stringBuilderSec : timeSB4)
                        .setText(R.id.tv_item_order_backing_teach_name, "退款金额");
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.ic_launcher : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_backing_img));
                // A refund status of 5 shows "customer service involved" and hides the
                // cancel-refund button. Type 10 shows the 1 to 3 working days notice, also without
                // the button. Types 6 and 9 show "refund processing" and keep the button
                // available.
                if (item.getRefundApply() != null && item.getRefundApply().getRefundStatus() == 5) {
                    helper.setText(R.id.tv_order_backing_type, "客服介入中");
                    helper.setVisible(R.id.tv_item_order_backing_cancel_back, false);
                } else {
                    if (helper.getItemViewType() == 10) {//退款成功
                        helper.setText(R.id.tv_order_backing_type, "1-3工作日到账");
                        helper.setVisible(R.id.tv_item_order_backing_cancel_back, false);
                    } else {
                        helper.setVisible(R.id.tv_item_order_backing_cancel_back, true);
                        helper.setText(R.id.tv_order_backing_type, "退款处理中");
                    }
                }
                break;
            case 7://评价
                priceSB = new SpannableStringBuilder();
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                // Type 7 reuses the cancel layout, so it writes the same ids as case 4 but
                // replaces the status text with "待评价". The teach line shows "已开班" for group
                // classes and the teacher for others.
                ivItemOrderCancelPrice = (TextView) helper.getView(R.id.iv_item_order_cancel_price);
                ivItemOrderCancelPrice.setTypeface(App.getAppContext().getDingTypeFace());
                helper.setText(R.id.tv_order_cancel_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_cancel_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_cancel_price, priceSB)
                        .setText(R.id.tv_item_order_cancel_teach, skillBean.getSkillType() == 1 ? "已开班" : ("授业者：" + skillBean.getTeacherName()))
                        .setText(R.id.tv_order_cancel_type, "待评价");
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.dark_default : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_cancel_img));
                break;
            case 8:
                SpannableStringBuilder sbEndTitle = new SpannableStringBuilder();
                // Without an end time sbEndTitle stays empty. When it is set, offset 5 skips the
                // 4-character label and the space, so the colour covers only the date.
                if (!TextUtils.isEmpty(skillsContentsBean.getEndTime())) {
                    sbEndTitle
                            .append("结课时间")
                            .append("　")
                            .append(DateUtils.getPointDate(skillsContentsBean.getEndTime()), new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 5, sbEndTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                priceSB = new SpannableStringBuilder();
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getPrice()));
                TextView ivItemOrderEndPrice = helper.getView(R.id.iv_item_order_end_price);
                ivItemOrderEndPrice.setTypeface(App.getAppContext().getDingTypeFace());
                helper.setText(R.id.tv_order_end_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_end_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_end_price, priceSB)
                        .setText(R.id.tv_item_order_end_teach_name, skillBean.getSkillType() == 1 ? "已开班" : skillBean.getTeacherName())
                        .setText(R.id.tv_item_order_end_teach, skillBean.getSkillType() == 1 ? stringBuilderSec : sbEndTitle);
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.dark_default : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_end_img));
                // A comment flag of 1 hides the prompt to leave a review, and any other value
                // shows it. Both branches set visibility because rows are recycled.
                if (item.getCommFlag() == 1) {//已评论
                    helper.getView(R.id.tv_item_order_end_nuntalk).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_item_order_end_nuntalk).setVisibility(View.VISIBLE);
                }
                break;
            case 11 :
                TextView ivItemOrderRefundPrice = helper.getView(R.id.iv_item_order_refund_price);
                ivItemOrderRefundPrice.setTypeface(App.getAppContext().getDingTypeFace());

                SpannableStringBuilder timeSB6 = new SpannableStringBuilder();
                String str2;
                // This uses the same stage rule as the backing case. It sorts the report list in
                // place and keeps the label of the highest-stage report with status 2, or "未开始正课"
                // when regular lessons have not begun.
                if (item.getOrderReportStatus() == 0||item.getOrderReportList()==null||item.getOrderReportList().size()==0) {
                    str2 = "未开始正课";
                } else {
                    String[] teachProgress = {"小于等于1/2", "大于1/2小于等于2/3", "大于2/3", "结课"};
                    Collections.sort(item.getOrderReportList(), (o1, o2) -> o1.getTeachProcess().compareTo(o2.getTeachProcess()));
                    String s = "";
                    for (CheckOrderBean2.OrderReportBean reportBean : item.getOrderReportList()) {
                        //0待学校收款，1待学生收款，2已收款
                        if (reportBean.getStatus() == 2) {
                            s = teachProgress[reportBean.getTeachProcess() - 1];
                        }
                    }
                    str2 = s;
                }

                timeSB6
                        .append("学习进度:")
                        .append("　")
                        .append(str2, new StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .setSpan(new ForegroundColorSpan(Color.parseColor("#ff333333")), 6, timeSB6.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);



                priceSB = new SpannableStringBuilder();
                // The refund layout shows the refund amount from the refund application. It is
                // formatted with the same two-decimal pattern as the other prices.
                priceSB.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ").append(df.format(item.getRefundApply().getRefundAmount()));
                helper.setText(R.id.tv_order_refund_code, "订单编号  " + item.getOrderId())
                        .setText(R.id.tv_item_order_refund_title, skillBean.getSkillsName())
                        .setText(R.id.iv_item_order_refund_price, priceSB)
                        .setText(R.id.tv_item_order_refund_teach,skillBean.getSkillType() == 1 ? stringBuilderSec : timeSB6)
                        .setText(R.id.tv_item_order_refund_teach_name, "退款金额");
                Glide.with(getContext()).load(TextUtils.isEmpty(img) ? R.mipmap.ic_launcher : img).centerCrop().into((ImageView) helper.getView(R.id.iv_item_order_refund_img));

                break;
            default:
                break;
        }
    }
}
