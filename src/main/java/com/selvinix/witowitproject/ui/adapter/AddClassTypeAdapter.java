/*
 * A RecyclerView adapter that shows an editable list of RecentClassBean entries. While the list
 * holds fewer than maxSize entries, one extra "add" row follows the entries. Each entry row fills
 * its input fields from its bean. Text watchers and time pickers then write every edit straight
 * back into that same bean, so getData returns the edited objects. Taps on an entry's delete icon
 * or on the add row are not handled here. They go to the registered onItemClickListener with a
 * type code and position, and the listener can call remove or addOne on the adapter it is handed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.RecentClassBean;
import com.selvinix.witowitproject.ui.view.pickerView.builder.TimePickerBuilder;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.util.List;

public class AddClassTypeAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes: VIEW is an entry row, ADD_VIEW is the trailing add row.
     */
    private static final int VIEW = 1;
    private static final int ADD_VIEW = 2;
    private final Context context;
    private List<RecentClassBean> data;
    /**
     * Upper bound on entries: addOne refuses to go past it, and getItemCount drops the add row
     * once it is reached. It is unboxed in both comparisons, so a null value throws
     * NullPointerException.
     */
    public final Integer maxSize;
    /**
     * Picks the numeral prefix of the price label (values 1 to 4; any other value leaves the
     * prefix empty). It also decides whether the max-number row shows, which happens only for 4. A
     * null value throws when unboxed in the switch.
     */
    private final Integer index;
    private onItemClickListener listener;

    /**
     * Keeps the caller's list object itself rather than a copy, so removals, additions and field
     * edits made here are visible through the caller's reference.
     */
    public AddClassTypeAdapter(Context context, List<RecentClassBean> data, Integer num, Integer index) {
        this.context = context;
        this.data = data;
        this.maxSize = num;
        this.index = index;
    }

    /**
     * List.removeAll uses equals, so every entry equal to any element of the argument is removed,
     * and duplicates go too.
     */
    public void remove(List<RecentClassBean> goodsFileList) {
        if (data != null) {
            this.data.removeAll(goodsFileList);
            notifyDataSetChanged();
        }
    }

    /**
     * The position must index an entry; the add row's position equals data.size() and would throw
     * IndexOutOfBoundsException here.
     */
    public void remove(int position) {
        if (data != null) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Once maxSize entries exist the bean is silently dropped. Unlike remove, there is no null
     * check on data here.
     */
    public void addOne(RecentClassBean goodsFileBean) {
        if (data.size() < maxSize) {
            data.add(goodsFileBean);
            notifyDataSetChanged();
        }
    }

    public List<RecentClassBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW, which in practice means ADD_VIEW, gets the add-row layout.
        if (viewType == VIEW) {
            View videoView = LayoutInflater.from(context).inflate(R.layout.item_add_class_type,
                    parent, false);
            return new ViewHolder(videoView);
        } else {
            View videoView = LayoutInflater.from(context).inflate(R.layout.item_class_type_add,
                    parent, false);
            return new ViewHolderTwo(videoView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd(position)) {
            return ADD_VIEW;
        }
        return VIEW;
    }

    /**
     * The add row sits right after the last entry. For example, with 2 entries, positions 0 and 1
     * are entries and position 2 is the add row. A null list counts as 0 entries. When the list is
     * full, getItemCount never reaches that position.
     */
    private boolean isShowAdd(int position) {
        int dataSize = (data == null || data.size() == 0) ? 0 : data.size();
        return position == dataSize;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The watchers added below are never removed. Keeping this holder out of the recycled pool
        // stops its fields from being reused for another position while still carrying the earlier
        // item's watchers.
        holder.setIsRecyclable(false);
        if (holder instanceof ViewHolder) {
            String str = "";
            ViewHolder itemHolder = (ViewHolder) holder;
            switch (index) {
                case 1:
                    str = "一";
                    break;
                case 2:
                    str = "二";
                    break;
                case 3:
                    str = "三";
                    break;
                case 4:
                    str = "四";
                    break;
            }

            // The first entry never shows a delete icon, so it cannot be removed from its row;
            // INVISIBLE rather than GONE keeps the row layout aligned.
            if (position == 0) {
                itemHolder.iv_item_add_class_type_dele.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.iv_item_add_class_type_dele.setVisibility(View.VISIBLE);
            }
            if (index == 4) {
                itemHolder.ll_item_add_class_type_maxnum.setVisibility(View.VISIBLE);
            } else {
                itemHolder.ll_item_add_class_type_maxnum.setVisibility(View.GONE);
            }

            // Reports type 1 with the position captured at bind time.
            itemHolder.iv_item_add_class_type_dele.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(1, position, AddClassTypeAdapter.this);
                }
            });

            // Safe to index here because only positions below data.size() get the VIEW type.
            RecentClassBean item = data.get(position);
            itemHolder.tv_item_add_class_type_price_label.setText(str + "人班价格");
            // A price of zero shows as an empty field. Other values use double formatting, so 12
            // shows as "12.0".
            String nowPrice = item.getNowPrice() == 0 ? "" : item.getNowPrice() + "";
            itemHolder.et_item_add_class_type_price.setText(nowPrice);
            itemHolder.et_item_add_class_type_youhui.setText(String.valueOf(item.getPreferential()));
            // Empty start or end strings leave whatever text the view already has.
            if (!TextUtils.isEmpty(item.getStart()))
                itemHolder.et_item_add_class_type_start.setText(item.getStart());
            if (!TextUtils.isEmpty(item.getEnd()))
                itemHolder.et_item_add_class_type_end.setText(item.getEnd());
            // Null counts show as empty fields rather than "null".
            itemHolder.et_item_add_class_type_trynum.setText(item.getMaxPNum() == null ? "" : String.valueOf(item.getMaxPNum()));
            itemHolder.et_item_add_class_type_maxnum.setText(item.getMaxLNum() == null ? "" : String.valueOf(item.getMaxLNum()));
            itemHolder.et_item_add_class_type_other_condition.setText(item.getOtherCondition());

            // Attached after the initial setText calls above, so filling the fields does not write
            // back into the bean.
            itemHolder.et_item_add_class_type_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field leaves the bean's previous price unchanged. Unparseable text
                    // such as "-" is swallowed, so the last valid value stays; "12." parses as
                    // 12.0.
                    if (s.toString().length() != 0) {
                        try {
                            item.setNowPrice(Double.parseDouble(s.toString()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            });

            itemHolder.et_item_add_class_type_maxnum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same rule as the price field: text like "3a" or an empty field keeps the
                    // previous max number.
                    if (s.toString().length() != 0) {
                        try {
                            item.setMaxLNum(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            });

            itemHolder.et_item_add_class_type_youhui.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stored as raw text with no parsing, so an empty field clears the value.
                    item.setPreferential(s.toString());
                }
            });

            itemHolder.et_item_add_class_type_trynum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() != 0) {
                        try {
                            item.setMaxPNum(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            });

            itemHolder.et_item_add_class_type_other_condition.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Raw text, so clearing the field clears the stored condition.
                    item.setOtherCondition(s.toString());
                }
            });

            // The start field is filled only through the picker; the soft keyboard is hidden first
            // so it does not cover the picker.
            itemHolder.et_item_add_class_type_start.setOnClickListener(v -> {
                InputMethodManager inputMethodManager
                        = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); //取键盘控制对象
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                }

                new TimePickerBuilder(context, (date1, v1) -> {
                    // The new start is accepted when no end is set yet, or when
                    // DateUtils.compareDate(newStart, end) returns true. Both sides use the same
                    // getFormatTime2 string form. A rejected pick changes neither the view nor the
                    // bean.
                    if (TextUtils.isEmpty(item.getEnd()) || DateUtils.compareDate(DateUtils.getFormatTime2(date1), item.getEnd())) {
                        itemHolder.et_item_add_class_type_start.setText(DateUtils.getFormatTime2(date1));
                        item.setStart(DateUtils.getFormatTime2(date1));
                    } else {
                        ToastHelper.getInstance().displayToastShort("结束时间不能小于开始时间");
                    }
                }).build().show();
            });

            itemHolder.et_item_add_class_type_end.setOnClickListener(v -> {
                InputMethodManager inputMethodManager
                        = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); //取键盘控制对象
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                }
                // Without a start, any end is accepted. Otherwise DateUtils.compareDate(start,
                // newEnd) must return true, which mirrors the start picker's check with the
                // arguments in the same order.
                new TimePickerBuilder(context, (date1, v1) -> {
                    if (!TextUtils.isEmpty(item.getStart())) {
                        // Writes the current start and end to the error log under tag "zp" before
                        // the comparison.
                        Log.e("zp", "开始时间" + item.getStart());
                        Log.e("zp", "结束时间" + item.getEnd());
                        if (DateUtils.compareDate(item.getStart(), DateUtils.getFormatTime2(date1))) {
                            item.setEnd(DateUtils.getFormatTime2(date1));
                            itemHolder.et_item_add_class_type_end.setText(DateUtils.getFormatTime2(date1));
                        } else {
                            ToastHelper.getInstance().displayToastShort("结束时间不能小于开始时间");
                        }
                    } else {
                        item.setEnd(DateUtils.getFormatTime2(date1));
                        itemHolder.et_item_add_class_type_end.setText(DateUtils.getFormatTime2(date1));
                    }
                }).build().show();
            });
        } else if (holder instanceof ViewHolderTwo) {
            // The add row, whose position always equals the current entry count.
            ViewHolderTwo itemHolder = (ViewHolderTwo) holder;
            itemHolder.videoView.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports type 2; the position here is data.size(), which is not an index into
                    // data.
                    listener.onItemClick(2, position, AddClassTypeAdapter.this);
                }
            });
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null makes both kinds of tap do
     * nothing.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, with maxSize 3, two entries give 3 rows (2 plus the add row) and three
        // entries give 3 rows with no add row.
        int dataSize = (data == null || data.size() == 0) ? 0 : data.size();
        return dataSize < maxSize ? dataSize + 1 : dataSize;
    }

    /**
     * Views of one entry row. The start and end fields are plain TextViews because only the time
     * pickers set their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View videoView;
        TextView tv_item_add_class_type_price_label;
        ImageView iv_item_add_class_type_dele;
        EditText et_item_add_class_type_price;
        EditText et_item_add_class_type_youhui;
        TextView et_item_add_class_type_start;
        TextView et_item_add_class_type_end;
        EditText et_item_add_class_type_trynum;
        EditText et_item_add_class_type_other_condition;
        LinearLayout ll_item_add_class_type_maxnum;
        EditText et_item_add_class_type_maxnum;

        public ViewHolder(View videoView) {
            super(videoView);
            this.videoView = videoView;
            tv_item_add_class_type_price_label = videoView.findViewById(R.id.tv_item_add_class_type_price_label);
            iv_item_add_class_type_dele = videoView.findViewById(R.id.iv_item_add_class_type_dele);
            et_item_add_class_type_price = videoView.findViewById(R.id.et_item_add_class_type_price);
            et_item_add_class_type_youhui = videoView.findViewById(R.id.et_item_add_class_type_youhui);
            et_item_add_class_type_start = videoView.findViewById(R.id.et_item_add_class_type_start);
            et_item_add_class_type_end = videoView.findViewById(R.id.et_item_add_class_type_end);
            et_item_add_class_type_trynum = videoView.findViewById(R.id.et_item_add_class_type_trynum);
            et_item_add_class_type_other_condition = videoView.findViewById(R.id.et_item_add_class_type_other_condition);
            ll_item_add_class_type_maxnum = videoView.findViewById(R.id.ll_item_add_class_type_maxnum);
            et_item_add_class_type_maxnum = videoView.findViewById(R.id.et_item_add_class_type_maxnum);
        }
    }

    /**
     * Views of the add row; only the root view gets a click handler.
     */
    static class ViewHolderTwo extends RecyclerView.ViewHolder {
        View videoView;
        TextView tv_item_learner_add;

        public ViewHolderTwo(View videoView) {
            super(videoView);
            this.videoView = videoView;
            tv_item_learner_add = videoView.findViewById(R.id.tv_item_learner_add);
        }
    }

    /**
     * Type 1 means an entry's delete icon was tapped at position; type 2 means the add row was
     * tapped. The adapter is passed so the handler can call remove or addOne on it.
     */
    public interface onItemClickListener {
        void onItemClick(int type, int position, AddClassTypeAdapter infoList);
    }
}
