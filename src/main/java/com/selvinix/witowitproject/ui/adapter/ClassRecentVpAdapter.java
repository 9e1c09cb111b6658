/*
 * Builds one editable form page per RecentClassBean in a ViewPager for entering a class's price,
 * discount, date range, trial number, max number and other conditions. instantiateItem inflates a
 * page, fills it from the bean at that position, and wires click and text listeners that write
 * every edit straight back into that same bean, so the caller's list carries the user's input.
 * Start and end taps open time pickers whose selectable range and confirm checks depend on the
 * other stored date and on the activity's category type (183-day limit for type 1, 92 days
 * otherwise). The most recently built pickers are kept in the shared pvTime1 and pvTime2 fields.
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

import androidx.viewpager.widget.PagerAdapter;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.RecentClassBean;
import com.selvinix.witowitproject.ui.activity.PublishSkillActivity;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.pickerView.builder.TimePickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.view.TimePickerView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pages are plain Views returned from instantiateItem, so isViewFromObject compares by identity
 * and destroyItem just removes the view.
 */
public class ClassRecentVpAdapter extends PagerAdapter {
    /**
     * Must be a PublishSkillActivity; the constructor and instantiateItem cast it, so any other
     * Context throws ClassCastException.
     */
    private Context context;
    /**
     * The caller's list is stored, not copied; page count follows its size and each page mutates
     * the element at its position.
     */
    private List<RecentClassBean> mViewList;
    private MyViewPager vp;
    private Integer classType;
    private final PublishSkillActivity activity;
    private int teachMode;
    /**
     * When true, every descendant of each page is disabled right after inflation so the form can
     * be viewed but not edited.
     */
    private final boolean isVerify;//判断还是否需要审核

    public ClassRecentVpAdapter(Context context, List<RecentClassBean> list, MyViewPager vp, int teachMode, Integer classType, boolean isVerify) {
        this.context = context;
        this.mViewList = list;
        this.vp = vp;
        this.teachMode = teachMode;
        this.classType = classType;
        this.isVerify = isVerify;
        activity = (PublishSkillActivity) context;
    }

    @Override
    public int getCount() {
        // Read live on each call, so changing the list's size requires the owner to notify the
        // adapter.
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Disabling happens before any text is set or listener attached; the listeners are still
        // registered, but disabled children do not take touches or typing.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_class_type_1, null);
        if (isVerify) {
            // 设置视图不可用
            List<View> allChildViews = getAllChildViews(view);
            for (View childView : allChildViews) {
                childView.setEnabled(false);
            }
        }
        PublishSkillActivity activity = (PublishSkillActivity) context;
        TextView title = view.findViewById(R.id.tv_item_add_class_type_price_label);
        EditText price = view.findViewById(R.id.et_item_add_class_type_price);
        EditText youhui = view.findViewById(R.id.et_item_add_class_type_youhui);
        TextView start = view.findViewById(R.id.et_item_add_class_type_start);
        TextView end = view.findViewById(R.id.et_item_add_class_type_end);
        EditText trynum = view.findViewById(R.id.et_item_add_class_type_trynum);
        EditText other_condition = view.findViewById(R.id.et_item_add_class_type_other_condition);
        LinearLayout ll_maxnum = view.findViewById(R.id.ll_item_add_class_type_maxnum);
        EditText maxnum = view.findViewById(R.id.et_item_add_class_type_maxnum);

        // Category type 1 shows the trial-number row and later gets the 183-day span; every other
        // type hides it and gets 92 days.
        if (activity.getCategoryType() == 1) {
            view.findViewById(R.id.ll_try_num).setVisibility(View.VISIBLE);
            view.findViewById(R.id.view_try).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.ll_try_num).setVisibility(View.GONE);
            view.findViewById(R.id.view_try).setVisibility(View.GONE);
        }

        RecentClassBean recentClassBean = mViewList.get(position);

        //类型 ---> 1(1人) 2(2人) 3(3人) 4(小班)
        title.setText((classType == 1 ? "一人班" : classType == 2 ? "二人班" : classType == 3 ? "三人班" : classType == 4 ? "四人及以上班" : "") + "价格");
        // A stored price of 0 shows as an empty field so the hint is visible instead of a zero.
        price.setText(recentClassBean.getNowPrice() == 0 ? "" : String.valueOf(recentClassBean.getNowPrice()));
        youhui.setText(String.valueOf(recentClassBean.getPreferential()));

        // Only type 4 shows the max-number row, and only then is the pager asked to reset the
        // height for this position.
        if (classType == 4) {
            ll_maxnum.setVisibility(View.VISIBLE);
            vp.resetHeight(position);
        } else {
            ll_maxnum.setVisibility(View.GONE);
        }

        vp.setObjectForPosition(view, position);

        if (!TextUtils.isEmpty(recentClassBean.getStart())) {
            start.setText(recentClassBean.getStart());
        }
        if (!TextUtils.isEmpty(recentClassBean.getEnd())) {
            end.setText(recentClassBean.getEnd());
        }
        // A null max person number shows as empty rather than the text null.
        trynum.setText(recentClassBean.getMaxPNum() == null ? "" : String.valueOf(recentClassBean.getMaxPNum()));
        other_condition.setText(recentClassBean.getOtherCondition());
        //开始
        start.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // 183 * 24 * 60 * 60 is 15,811,200 and still fits an int; the final 1000L widens to
            // long, giving 15,811,200,000 ms. For 92 days it is 7,948,800,000 ms.
            Long maxTime = 0L;
            if (activity.getCategoryType() == 1) {
                maxTime = 183 * 24 * 60 * 60 * 1000L;//半年时间
            } else {
                maxTime = 92 * 24 * 60 * 60 * 1000L;//三个月时间
            }
            //超出半年或三个月
            Long finalMaxTime = maxTime;
            // On confirm with an end already stored, a failed order check or a span over the limit
            // shows a toast and returns before dismiss, so the picker stays open for another
            // choice.
            TimePickerBuilder builder = new TimePickerBuilder(context, (date1, v1) -> {
                if (!TextUtils.isEmpty(recentClassBean.getEnd())) {//如果当前已经填写了结束时间
                    boolean rightBoolean = DateUtils.compareDate(DateUtils.getFormatTime2(date1), recentClassBean.getEnd());

                    if (!rightBoolean) {
                        ToastHelper.getInstance().displayToastShort("结束时间不能小于开始时间");
                        return;
                    }
                    Date endDate = DateUtils.getDate(recentClassBean.getEnd());//结束时间
                    // Example with the 92-day limit: end 100 days after the chosen start gives a
                    // difference above 7,948,800,000 ms and is rejected.
                    if (endDate.getTime() - date1.getTime() > finalMaxTime) {//如果超出最大时间
                        ToastHelper.getInstance().displayToastShort(activity.getCategoryType() == 1 ? "开始到结束最长日期不能超过183天" : "开始到结束最长日期不能超过92天");
                        return;
                    }

                }
                // Dismisses whatever picker is in the shared field; it was assigned before show,
                // so here it is this picker.
                pvTime1.dismiss();
                start.setText(DateUtils.getFormatTime2(date1));
                recentClassBean.setStart(DateUtils.getFormatTime2(date1));
            }).setTitleSize(16) //标题文字大小
                    .setTitleText(activity.getCategoryType() == 1 ? "教学时长不得超过183天" : "教学时长不得超过92天");
            // With neither date stored, the range runs from now to a fixed far-future date.
            if (TextUtils.isEmpty(recentClassBean.getStart()) && TextUtils.isEmpty(recentClassBean.getEnd())) {//两个都没数据
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(new Date());

                Calendar maxDate = Calendar.getInstance();
                maxDate.setTime(DateUtils.getDate("2100-12-31"));

                builder.setRangDate(selectedDate, maxDate);// 设置可选范围
            } else if (!TextUtils.isEmpty(recentClassBean.getEnd())) {//已经有结束时间
                Calendar endDate = Calendar.getInstance();
                Date endDate2 = DateUtils.getDate(recentClassBean.getEnd());
                Calendar startDate = Calendar.getInstance();
                //如果当前时间已经会和结束时间冲突 拿当前时间
                if (endDate2.before(DateUtils.getDate(DateUtils.getFormatTime2(new Date())))) {//如果结束时间还没有当前时间大
                    endDate.setTime(new Date(DateUtils.getDate(DateUtils.getFormatTime2(new Date())).getTime() + maxTime));
                } else {
                    endDate.setTime(endDate2);
                    Date date = DateUtils.getDate(recentClassBean.getEnd());
                    Date date1 = new Date(date.getTime() - finalMaxTime);

                    // Example, 92-day limit: an end 100 days ahead gives a lower bound 8 days
                    // ahead, which is used; an end 30 days ahead gives a lower bound in the past,
                    // so startDate keeps its initial value of now.
                    if (!new Date().after(date1)) {
                        startDate.setTime(date1);
                    }
                }
                builder.setRangDate(startDate, endDate);
            }
            pvTime1 = builder.build();
            // A stored start is preselected only if it is after today's date; an older one leaves
            // the picker at its default position.
            if (!TextUtils.isEmpty(recentClassBean.getStart())) {//已经设置过开始时间
                Calendar selectedDate = Calendar.getInstance();
                //选中时间不能小于现在时间
                Date date = DateUtils.getDate(recentClassBean.getStart());
                if (date.after(DateUtils.getNowYmdDate())) {
                    selectedDate.setTime(date);// 这里可以设置选中的时间（默认的时间）
                    pvTime1.setDate(selectedDate);
                }
            }
            pvTime1.show();
        });

        //结束
        end.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Long maxTime = 0L;
            if (activity.getCategoryType() == 1) {
                maxTime = 183 * 24 * 60 * 60 * 1000L;//半年时间
            } else {
                maxTime = 92 * 24 * 60 * 60 * 1000L;//三个月时间
            }
            Long finalMaxTime = maxTime;
            // Mirrors the start picker: with a start stored, the end must pass
            // DateUtils.compareDate against it and lie within the limit, otherwise a toast shows
            // and the picker stays open.
            TimePickerBuilder builder = new TimePickerBuilder(context, (date1, v1) -> {
                if (!TextUtils.isEmpty(recentClassBean.getStart())) {//如果当前已经填写了开始时间
                    Log.e("zp", "开始时间" + recentClassBean.getStart());
                    Log.e("zp", "结束时间" + recentClassBean.getEnd());
                    boolean rightBoolean = DateUtils.compareDate(recentClassBean.getStart(), DateUtils.getFormatTime2(date1));

                    if (!rightBoolean) {
                        ToastHelper.getInstance().displayToastShort("结束时间不能小于开始时间");
                        return;
                    }
                    Date startDate = DateUtils.getDate(recentClassBean.getStart());//开始时间
                    // Example, 183-day limit: start on day 0 and end on day 184 differ by more
                    // than 15,811,200,000 ms and are rejected.
                    if (date1.getTime() - startDate.getTime() > finalMaxTime) {//如果超出最大时间
                        ToastHelper.getInstance().displayToastShort(activity.getCategoryType() == 1 ? "开始到结束最长日期不能超过183天" : "开始到结束最长日期不能超过92天");
                        return;
                    }

                }
                // The bean is updated before the label here, the reverse of the start picker; both
                // finish before the lambda returns.
                pvTime2.dismiss();
                recentClassBean.setEnd(DateUtils.getFormatTime2(date1));
                end.setText(DateUtils.getFormatTime2(date1));
            }).setTitleSize(16) //标题文字大小
                    .setTitleText(activity.getCategoryType() == 1 ? "教学时长不得超过183天" : "教学时长不得超过92天");
            if (TextUtils.isEmpty(recentClassBean.getStart()) && TextUtils.isEmpty(recentClassBean.getEnd())) {//两个都没数据
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(new Date());

                Calendar maxDate = Calendar.getInstance();
                maxDate.setTime(DateUtils.getDate("2100-12-31"));

                builder.setRangDate(selectedDate, maxDate);// 设置可选范围
            } else if (!TextUtils.isEmpty(recentClassBean.getStart())) {//如果已经有开始时间
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(DateUtils.getDate(recentClassBean.getStart()));

                Date startDate2 = DateUtils.getDate(recentClassBean.getStart());

                Date date = new Date(startDate2.getTime() + finalMaxTime);

                Calendar endDate = Calendar.getInstance();
                endDate.setTime(date);

                builder.setRangDate(startDate, endDate);
            }
            pvTime2 = builder.build();
            // Same rule as for the start: a stored end is preselected only when it is after
            // today's date.
            if (!TextUtils.isEmpty(recentClassBean.getEnd())) {//已经设置过结束时间
                Calendar selectedDate = Calendar.getInstance();
                //选中时间不能小于现在时间
                Date date = DateUtils.getDate(recentClassBean.getEnd());
                if (date.after(DateUtils.getNowYmdDate())) {
                    selectedDate.setTime(date);// 这里可以设置选中的时间（默认的时间）
                    pvTime2.setDate(selectedDate);
                }
            }

            pvTime2.show();
        });

        // Price edits update the bean immediately; this watcher is added after setText, so the
        // initial fill does not trigger it.
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field keeps the previous price in the bean instead of resetting it
                // to 0.
                if (s.toString().length() == 0) {
                    return;
                }
                try {
                    // Partial input such as a lone dot fails to parse and is ignored, leaving the
                    // last valid price.
                    recentClassBean.setNowPrice(Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    // 输入尚不完整时不更新价格
                }
            }
        });

        maxnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override

            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    return;
                }
                try {
                    // Writes the max number into MaxLNum, while the trial-number field below
                    // writes MaxPNum.
                    recentClassBean.setMaxLNum(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    // 输入尚不完整时不更新
                }
            }
        });

        youhui.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Discount text is stored verbatim, including an empty string, with no numeric
                // check.
                recentClassBean.setPreferential(s.toString());
            }
        });

        trynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    return;
                }
                try {
                    // Empty input keeps the old value; non-numeric or out-of-int-range text is
                    // ignored by the catch.
                    recentClassBean.setMaxPNum(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    // 输入尚不完整时不更新
                }
            }
        });

        other_condition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored as typed, empty text included.
                recentClassBean.setOtherCondition(s.toString());
            }
        });

        // The view must be added to the container before being returned, or the pager has nothing
        // to show for this position.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is discarded; reopening the page inflates a fresh one and rebinds it from the
        // bean, which still holds the edits.
        container.removeView((View) object);
    }

    /**
     * Reassigned on each tap, so they hold only the latest start and end pickers built across all
     * pages.
     */
    private TimePickerView pvTime1;//开始
    private TimePickerView pvTime2;//结束

    /**
     * Collects every descendant depth-first in pre-order, leaving out the root itself; for a root
     * with child A (containing A1) and child B the result is A, A1, B. A non-group view yields an
     * empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allChildren.add(viewchild);
                allChildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allChildren;
    }
}
