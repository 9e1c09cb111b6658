/*
 * Builds one editable form page per class-type bean for a ViewPager, fills each field from its
 * bean, and writes every edit straight back into that same bean, so the list passed in keeps the
 * latest input even when pages are destroyed and recreated. instantiateItem attaches a
 * MyTextWatcher to each input and opens start and end date pickers. The picker callbacks check the
 * date order and a maximum span of 183 or 92 days, chosen by the hosting activity's category type.
 * The picker fields pvTime1 and pvTime2 are shared by all pages and rebuilt on each click. When
 * isVerify is set, every descendant view of a page is disabled.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.pickerView.builder.TimePickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.view.TimePickerView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClassRecentVpAdapter2 extends PagerAdapter {

    private Context context;
    /**
     * Backing list whose size is the page count; its elements are mutated in place by the watchers
     * and the date-picker callbacks.
     */
    private List<PublishSkillBean2.SkillsContentNew> mViewList;
    private MyViewPager vp;
    private int teachMode;
    private Integer classType;
    private final boolean isVerify;
    private final PublishActivity2 activity;
    /**
     * Shared by every page: each date click builds a new picker into one of these before showing
     * it, so the confirm callback's dismiss() reaches the picker that is on screen.
     */
    private TimePickerView pvTime1,pvTime2;

    public ClassRecentVpAdapter2(Context context, List<PublishSkillBean2.SkillsContentNew> viewList, MyViewPager vp, int teachMode, Integer classType,boolean isVerify) {
        super();
        this.context = context;
        mViewList = viewList;
        this.vp = vp;
        this.teachMode = teachMode;
        this.classType = classType;
        this.isVerify = isVerify;
        // The context must be a PublishActivity2, or this cast throws ClassCastException; the same
        // cast supplies the category type that decides the date span.
        activity = (PublishActivity2) context;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the page is attached to the container by hand at the end
        // of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_class_type_2, null);
        //处于审核期间不允许更改
        if (isVerify) {
            // Disables every descendant but not the page root, before any listener is set;
            // disabled views do not dispatch clicks, so the date fields below cannot open their
            // pickers.
            List<View> allChildViews = getAllChildViews(view);
            for (View childView : allChildViews) {
                childView.setEnabled(false);
            }
        }
        PublishActivity2 context = (PublishActivity2) this.context;
        TextView tvPriceLabel = view.findViewById(R.id.tv_item_add_class_type_price_label);
        EditText etPrice = view.findViewById(R.id.et_item_add_class_type_price);
        EditText etDiscount = view.findViewById(R.id.et_item_add_class_type_youhui);
        TextView etStartTime = view.findViewById(R.id.et_item_add_class_type_start);
        TextView etEndTime = view.findViewById(R.id.et_item_add_class_type_end);
        EditText etPresent = view.findViewById(R.id.et_item_add_class_type_other_condition);
        LinearLayout llMaxnum = view.findViewById(R.id.ll_item_add_class_type_maxnum);
        EditText etMaxnum = view.findViewById(R.id.et_item_add_class_type_maxnum);
        EditText etTotalPeriod = view.findViewById(R.id.et_publish_skill_teach_total_time);
        EditText etDuration = view.findViewById(R.id.et_publish_skill_teach_one_time);
        EditText etClassnum = view.findViewById(R.id.et_item_add_class_class_num);
        View viewMaxNum = view.findViewById(R.id.view_maxnum);
        PublishSkillBean2.SkillsContentNew bean = mViewList.get(position);

        //设置上个页面编辑保存数据
        long price = bean.getPrice();
        // Price is held in cents: 0 leaves the field empty, and 1999, for example, shows as 19.99.
        if (price != 0) {
            float priceYuan = price / 100f;
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            etPrice.setText(decimalFormat.format(priceYuan));
        }
        etDiscount.setText(bean.getDiscounts());

        // Null numeric fields show as empty text rather than as 0.
        etTotalPeriod.setText((bean.getTotalPeriod() == null ? "" : String.valueOf(bean.getTotalPeriod())));
        etDuration.setText((bean.getDuration() == null ? "" : String.valueOf(bean.getDuration())));
        etClassnum.setText((bean.getClassNum() == null ? "" : String.valueOf(bean.getClassNum())));
        etMaxnum.setText((bean.getClassPeoNum() == null ? "" : String.valueOf(bean.getClassPeoNum())));

        //设置满班人数可见性
        if (classType == 3) {
            llMaxnum.setVisibility(View.VISIBLE);
            viewMaxNum.setVisibility(View.VISIBLE);
            vp.resetHeight(position);
        } else {
            llMaxnum.setVisibility(View.GONE);
            viewMaxNum.setVisibility(View.GONE);
        }

        vp.setObjectForPosition(view,position);

        //设置日期选择器
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            etStartTime.setText(bean.getStartTime());
        }
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            etEndTime.setText(bean.getEndTime());
        }

        etPresent.setText(bean.getPresent());

        // Rebuilt on each click so the allowed range follows the bean's current end time.
        etStartTime.setOnClickListener(v -> {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // The limit is 183 days (15,811,200,000 ms) for category type 1 and 92 days
            // (7,948,800,000 ms) otherwise; the long literals keep the product from overflowing
            // int.
            Long defaultSpanMill = 0L;
            if (activity.getCategoryType() == 1) {
                //教学时间不得超过183天
                defaultSpanMill = 183L * 24 * 3600000L;
            }else {
                //教学时间不得超过92天
                defaultSpanMill = 92L * 24 * 3_600_000L;
            }

            Long maxSpanMill = defaultSpanMill;


            // Runs on confirm. When an end time exists, the pick is rejected with a toast, and is
            // neither saved nor dismissed, if DateUtils.compareDate fails for (pick, end) or the
            // end lies more than the limit after the pick.
            TimePickerBuilder builder = new TimePickerBuilder(context, (date, clickedView) -> {
                if (!TextUtils.isEmpty(bean.getEndTime())) {
                    if (!DateUtils.compareDate(DateUtils.getFormatTime2(date), bean.getEndTime())) {
                        ToastHelper.getInstance().displayToastShort("结束时间不能小于开始时间");
                        return;
                    }

                    long span = DateUtils.getDate(bean.getEndTime()).getTime() - date.getTime();
                    if (span > maxSpanMill) {
                        ToastHelper.getInstance().displayToastShort(activity.getCategoryType()==1?"开始到结束最长日期不能超过183天":"开始到结束最长日期不能超过92天");
                        return;
                    }
                }

                pvTime1.dismiss();
                etStartTime.setText(DateUtils.getFormatTime2(date));
                bean.setStartTime(DateUtils.getFormatTime2(date));
            }).setTitleSize(16).setTitleText(activity.getCategoryType()==1?"教学时长不得超过183天":"教学时长不得超过92天");

            // With neither date set, the range runs from now to a fixed far-future day; with only
            // a start time, neither branch runs and no range is set here.
            if (TextUtils.isEmpty(bean.getStartTime()) && TextUtils.isEmpty(bean.getEndTime())) {
                Calendar startX = Calendar.getInstance();
                Calendar endX = Calendar.getInstance();
                endX.setTime(DateUtils.getDate("2100-12-31"));
                builder.setRangDate(startX, endX);
            } else if (!TextUtils.isEmpty(bean.getEndTime())) {
                Calendar startX = Calendar.getInstance();
                Date endTime = DateUtils.getDate(bean.getEndTime());
                Calendar endX = Calendar.getInstance();
                if (endTime.before(DateUtils.getDate(DateUtils.getFormatTime2(new Date())))) {
                    startX.setTime(new Date(DateUtils.getDate(DateUtils.getFormatTime2(new Date())).getTime() + maxSpanMill));
                } else {
                    startX.setTime(endTime);
                    Date date = new Date(DateUtils.getDate(bean.getEndTime()).getTime() - maxSpanMill);
                    if (!new Date().after(date)) {
                        endX.setTime(date);
                    }
                }
                builder.setRangDate(endX, startX);
            }

            pvTime1 = builder.build();
            // A saved start preselects only when it is after today's date; otherwise the picker
            // opens on its default.
            if (!TextUtils.isEmpty(bean.getStartTime())) {
                Calendar calendar = Calendar.getInstance();
                Date date = DateUtils.getDate(bean.getStartTime());
                if (date.after(DateUtils.getNowYmdDate())) {
                    calendar.setTime(date);
                    pvTime1.setDate(calendar);
                }
            }
            pvTime1.show();
        });


        // Mirrors the start picker with the roles swapped: here the start time bounds the choice.
        etEndTime.setOnClickListener(v -> {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Long defaultSpanMill = 0L;
            if (activity.getCategoryType() == 1) {
                //教学时间不得超过183天
                defaultSpanMill = 183L * 24 * 3600000L;
            }else {
                //教学时间不得超过92天
                defaultSpanMill = 92L * 24 * 3_600_000L;
            }
            Long maxSpanMill = defaultSpanMill;


            // When a start time exists, the pick is rejected with a toast if DateUtils.compareDate
            // fails for (start, pick) or the pick lies more than the limit after the start; with
            // no start, any pick is accepted.
            TimePickerBuilder builder = new TimePickerBuilder(context, (date, clickedView) -> {
                if (!TextUtils.isEmpty(bean.getStartTime())) {
                    Log.e("zp","开始时间"+ bean.getStartTime());
                    Log.e("zp","结束时间"+ bean.getEndTime());
                    if (!DateUtils.compareDate(bean.getStartTime(), DateUtils.getFormatTime2(date))) {
                        ToastHelper.getInstance().displayToastShort("结束时间不能小于开始时间");
                        return;
                    }

                    long span = date.getTime() - DateUtils.getDate(bean.getStartTime()).getTime();
                    if (span> maxSpanMill) {
                        ToastHelper.getInstance().displayToastShort(activity.getCategoryType()==1?"开始到结束最长日期不能超过183天":"开始到结束最长日期不能超过92天");
                        return;
                    }
                }
                pvTime2.dismiss();
                bean.setEndTime(DateUtils.getFormatTime2(date));
                etEndTime.setText(DateUtils.getFormatTime2(date));
            }).setTitleSize(16).setTitleText(activity.getCategoryType()==1?"教学时长不得超过183天":"教学时长不得超过92天");

            if (TextUtils.isEmpty(bean.getStartTime()) && TextUtils.isEmpty(bean.getEndTime())) {
                Calendar startX = Calendar.getInstance();
                Calendar endX = Calendar.getInstance();
                endX.setTime(DateUtils.getDate("2100-12-31"));
                builder.setRangDate(startX, endX);
            } else if (!TextUtils.isEmpty(bean.getStartTime())) {
                Calendar startX = Calendar.getInstance();
                startX.setTime(DateUtils.getDate(bean.getStartTime()));
                Date date = DateUtils.getDate(bean.getStartTime());
                Date afterDate = new Date(date.getTime()+maxSpanMill);
                Calendar endX = Calendar.getInstance();
                endX.setTime(afterDate);
                builder.setRangDate(startX, endX);
            }

            pvTime2 = builder.build();
            // Same rule as the start picker: a saved end is preselected only if it is after today.
            if (!TextUtils.isEmpty(bean.getEndTime())) {
                Calendar calendar = Calendar.getInstance();
                Date date = DateUtils.getDate(bean.getEndTime());
                if (date.after(DateUtils.getNowYmdDate())) {
                    calendar.setTime(date);
                    pvTime2.setDate(calendar);
                }
            }
            pvTime2.show();
        });

        //监听器
        etPrice.addTextChangedListener(new MyTextWatcher(etPrice, bean));
        etMaxnum.addTextChangedListener(new MyTextWatcher(etMaxnum, bean));
        etDiscount.addTextChangedListener(new MyTextWatcher(etDiscount, bean));
        etPresent.addTextChangedListener(new MyTextWatcher(etPresent, bean));
        etTotalPeriod.addTextChangedListener(new MyTextWatcher(etTotalPeriod, bean));
        etDuration.addTextChangedListener(new MyTextWatcher(etDuration, bean));
        etClassnum.addTextChangedListener(new MyTextWatcher(etClassnum, bean));

        // Returning the view itself as the page key is what lets isViewFromObject match pages by
        // identity.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the bean keeps the entered values, and instantiateItem refills
        // them when the page comes back.
        container.removeView((View) object);
    }


    /**
     * Copies one field's text into the bean after each edit, choosing the setter by the EditText's
     * id; ids not listed in the switch are ignored.
     */
    class MyTextWatcher implements TextWatcher {

        private EditText et;
        private PublishSkillBean2.SkillsContentNew item;

        public MyTextWatcher(EditText et, PublishSkillBean2.SkillsContentNew item) {
            this.et = et;
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (et.getId()) {
                case R.id.et_item_add_class_type_price:
                    if (0 != editable.toString().length()) {
                        try {
                            // Converts yuan to cents with rounding: "19.99" gives 1999 and "12.5"
                            // gives 1250, while text that does not parse, such as ".", stores 0.
                            item.setPrice((int) Math.round(Double.parseDouble(editable.toString()) * 100));
                        } catch (NumberFormatException e) {
                            item.setPrice(0);
                        }
                    } else {
                        item.setPrice(0);
                    }
                    break;
                case R.id.et_item_add_class_type_maxnum:
                    if (0 != editable.toString().length()) {
                        // Empty text stores null rather than 0, matching how null counts are shown
                        // as empty when the page is filled.
                        item.setClassPeoNum(Integer.parseInt(editable.toString()));
                    } else {
                        item.setClassPeoNum(null);
                    }
                    break;
                case R.id.et_item_add_class_type_youhui:
                    // Free-text fields are stored as typed, so clearing one stores an empty string
                    // rather than null.
                    item.setDiscounts(editable.toString());
                    break;
                case R.id.et_item_add_class_type_other_condition:
                    item.setPresent(editable.toString());
                    break;
                case R.id.et_publish_skill_teach_total_time:
                    if (0 != (editable.toString().length())) {
                        item.setTotalPeriod(Integer.parseInt(editable.toString()));
                    } else {
                        item.setTotalPeriod(null);
                    }
                    break;
                case R.id.et_publish_skill_teach_one_time:
                    if (0 != (editable.toString().length())) {
                        item.setDuration(Integer.parseInt(editable.toString()));
                    } else {
                        item.setDuration(null);
                    }
                    break;
                case R.id.et_item_add_class_class_num:
                    if (0 != editable.toString().length()) {
                        item.setClassNum(Integer.parseInt(editable.toString()));
                    } else {
                        item.setClassNum(null);
                    }
                    break;
            }
        }
    }


    /*
    获取viewgroup下所有子控件
     */
    private List<View> getAllChildViews(View view){
        // Collects every descendant depth-first in pre-order, without the view itself; a view that
        // is not a ViewGroup yields an empty list.
        List<View> allChildren = new ArrayList<View>();
        if(view instanceof ViewGroup){
            ViewGroup vp = (ViewGroup) view;
            for (int i=0; i<vp.getChildCount(); i++){
                View child = vp.getChildAt(i);
                allChildren.add(child);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }
}
