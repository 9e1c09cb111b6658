/*
 * A bottom-sheet chooser that narrows a course into one concrete lesson item through three
 * cascading rows: lesson kind (teachMode 1 or 6), teaching mode (teachMode 1 or 2), then class
 * size. The constructor inflates the layout and sets up the window, then initData builds the first
 * row. Each selection rebuilds the rows below it through floatTeachType, then floatClassType, then
 * floatFinalData, which shows the price. Every row adapter keeps its selected position in its
 * public index field and a SparseBooleanArray of enabled positions, and clicks on disabled
 * positions are ignored. Submit hands the selected class-row item to the subclass's onChoose.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean2;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 课程详情界面，做比较课程切换的弹框
 */
public abstract class CompareChooseDialog extends Dialog {

    private RecyclerView rv_compare_choose_lesson;
    private RecyclerView rv_compare_choose_teach_type;
    private RecyclerView rv_compare_choose_class_type;
    private TextView tv_compare_choose_price;
    private SkillDetailBean2 dataBean;
    /**
     * The teach-type and class-type adapters are replaced whenever an upper row changes. Submit
     * reads classTypeAdapter, so it always sees the most recent rebuild.
     */
    private CompareChangeAdapter lessonAdapter;
    private CompareChangeAdapter teachTypeAdapter;
    private CompareChangeAdapter classTypeAdapter;


    /**
     * dataBean must be non-null because initData dereferences it. All three rows are built inside
     * this constructor, before any subclass constructor body runs.
     */
    public CompareChooseDialog(Context context, SkillDetailBean2 dataBean) {
        super(context, R.style.BottomDialog);
        this.dataBean = dataBean;
        init(context);
    }

    private void init(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_compare_choose, null));
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        rv_compare_choose_lesson = findViewById(R.id.rv_compare_choose_lesson);
        rv_compare_choose_teach_type = findViewById(R.id.rv_compare_choose_teach_type);
        rv_compare_choose_class_type = findViewById(R.id.rv_compare_choose_class_type);
        findViewById(R.id.iv_choose_pay_close).setOnClickListener(v -> CompareChooseDialog.this.dismiss());

        tv_compare_choose_price = findViewById(R.id.tv_compare_choose_price);
        tv_compare_choose_price.setTypeface(App.getAppContext().getDingTypeFace());

        rv_compare_choose_lesson.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_compare_choose_teach_type.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_compare_choose_class_type.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.tv_compare_choose_submit).setOnClickListener(v -> {
            // classTypeAdapter stays null when no lesson kind was available, because
            // floatTeachType is then never called. In that case submit does nothing and the dialog
            // stays open.
            if (classTypeAdapter == null) {
                return;
            }
            SkillDetailBean2.SkillsContentNew chosenLesson = classTypeAdapter.getItem(classTypeAdapter.index);
            onChoose(chosenLesson);
            CompareChooseDialog.this.dismiss();
        });


        // The window is anchored to the bottom at full screen width, so the dialog behaves as a
        // bottom sheet with its own animation style.
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = context.getResources().getDisplayMetrics().widthPixels; // 设置宽度
        win.setWindowAnimations(R.style.BottomDialog_Animation);
        win.setAttributes(params);

        initData();
    }

    private void initData() {
        // The lesson row always shows the same two placeholder items. Position 0 carries teachMode
        // 1 and position 1 carries teachMode 6, and these positions are the keys used in
        // booleanArray.
        ArrayList<SkillDetailBean2.SkillsContentNew> list = new ArrayList<>();
        SkillDetailBean2.SkillsContentNew item1 = new SkillDetailBean2.SkillsContentNew();
        SkillDetailBean2.SkillsContentNew item2 = new SkillDetailBean2.SkillsContentNew();
        item1.setTeachMode(1);//正课
        item2.setTeachMode(6);//陪练课


        list.add(item1);
        list.add(item2);

        // Position 0 is enabled only when skillsContents is non-empty, and position 1 only when a
        // practice-partner item exists.
        SparseBooleanArray booleanArray = new SparseBooleanArray(); //正课，陪练课是否可点击
        if (dataBean.getSkillsContents() == null || dataBean.getSkillsContents().size() == 0) {
            booleanArray.put(0, false);
        } else {
            booleanArray.put(0, true);
        }
        if (dataBean.getPracticePartner() != null) {
            booleanArray.put(1, true);
        } else {
            booleanArray.put(1, false);
        }

        lessonAdapter = new CompareChangeAdapter(R.layout.item_compare_choose_type, list, 1, booleanArray);

        rv_compare_choose_lesson.setAdapter(lessonAdapter);

        if (rv_compare_choose_lesson.getItemDecorationCount() == 0) {
            // Each item gets a 20dp left offset with colour 0, which only spaces the items apart.
            rv_compare_choose_lesson.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration colorDecoration = new ColorDecoration();
                    colorDecoration.left = DisplayUtils.dp2px(getContext(), 20);
                    colorDecoration.decorationColor = 0;
                    return colorDecoration;
                }
            });
        }

        // The first enabled position becomes the default. If both are disabled, index stays -1 and
        // none of the lower rows are built.
        if (booleanArray.get(0)) {
            lessonAdapter.index = 0;
        } else if (booleanArray.get(1)) {
            lessonAdapter.index = 1;
        }

        lessonAdapter.notifyDataSetChanged();

        if (lessonAdapter.index != -1) {
            floatTeachType(lessonAdapter.index);
        }


        // The lambda captures this call's booleanArray, so enabled states are fixed when the
        // dialog is created.
        lessonAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!booleanArray.get(position)) {
                return;
            }
            lessonAdapter.index = position;
            lessonAdapter.notifyDataSetChanged();

            floatTeachType(lessonAdapter.index);
        });

    }

    /**
     * lessonIndex must be a valid position in lessonAdapter. It is used only to read that item's
     * teachMode.
     */
    private void floatTeachType(Integer lessonIndex) {

        ArrayList<SkillDetailBean2.SkillsContentNew> list = new ArrayList<>();
        SkillDetailBean2.SkillsContentNew item1 = new SkillDetailBean2.SkillsContentNew();
        SkillDetailBean2.SkillsContentNew item2 = new SkillDetailBean2.SkillsContentNew();
        item1.setTeachMode(1);//线下授业
        item2.setTeachMode(2);//远程授业


        list.add(item1);
        list.add(item2);

        SparseBooleanArray booleanArray = new SparseBooleanArray();

        ArrayList<SkillDetailBean2.SkillsContentNew> offlineList = new ArrayList<>();
        ArrayList<SkillDetailBean2.SkillsContentNew> onlineList = new ArrayList<>();
        // A practice-partner selection forces a single offline option holding dataBean's partner
        // item. Otherwise skillsContents is split by teachMode, and items with any teachMode other
        // than 1 or 2 are dropped.
        if(lessonAdapter.getItem(lessonIndex).getTeachMode() == 6){
            booleanArray.put(1, false);
            booleanArray.put(0, true);
            offlineList.add(dataBean.getPracticePartner());
        }else{
            dataBean.getSkillsContents().forEach(i -> {
                //新版正课类型 1线下授业；2远程授业
                if (i.getTeachMode() == 1) {
                    offlineList.add(i);
                } else if (i.getTeachMode() == 2) {
                    onlineList.add(i);
                }
            });
            // An option is enabled only when its list has at least one item.
            booleanArray.put(0, offlineList.size() == 0 ? false : true);
            booleanArray.put(1, onlineList.size() == 0 ? false : true);
        }


        teachTypeAdapter = new CompareChangeAdapter(R.layout.item_compare_choose_type, list, 2, booleanArray);

        rv_compare_choose_teach_type.setAdapter(teachTypeAdapter);

        // This method runs again on every lesson click. The count check stops the spacing
        // decoration from being added again, while the adapter itself is replaced.
        if (rv_compare_choose_teach_type.getItemDecorationCount() == 0) {
            rv_compare_choose_teach_type.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration colorDecoration = new ColorDecoration();
                    colorDecoration.left = DisplayUtils.dp2px(getContext(), 20);
                    colorDecoration.decorationColor = 0;
                    return colorDecoration;
                }
            });
        }

        if (booleanArray.get(0)) {
            teachTypeAdapter.index = 0;
        } else if (booleanArray.get(1)) {
            teachTypeAdapter.index = 1;
        }

        teachTypeAdapter.notifyDataSetChanged();

        // The placeholder at position 0 has teachMode 1, so selecting it passes offlineList and
        // selecting position 1 passes onlineList.
        floatClassType(teachTypeAdapter.getItem(teachTypeAdapter.index).getTeachMode() == 1 ? offlineList : onlineList);


        // offlineList and onlineList are captured here and reused on every click, so
        // floatClassType receives the same list objects each time.
        teachTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!booleanArray.get(position)) {
                return;
            }
            teachTypeAdapter.index = position;
            teachTypeAdapter.notifyDataSetChanged();


            floatClassType(teachTypeAdapter.getItem(teachTypeAdapter.index).getTeachMode() == 1 ? offlineList : onlineList);
        });

    }

    /**
     * The incoming list is padded and sorted in place, so the padding persists in the caller's
     * offlineList or onlineList.
     */
    private void floatClassType(ArrayList<SkillDetailBean2.SkillsContentNew> list) {

        SparseBooleanArray booleanArray = new SparseBooleanArray();

        if (lessonAdapter.index == 1) {
            SkillDetailBean2.SkillsContentNew p1 = new SkillDetailBean2.SkillsContentNew();
            SkillDetailBean2.SkillsContentNew p2 = new SkillDetailBean2.SkillsContentNew();
            p1.setClassType(2);
            p2.setClassType(3);
        }

        // A list that already has three entries is used as it is, with no check for duplicate
        // class types. Example: if the list holds one item of class type 2 and getIntersection
        // yields [2], classType becomes [1, 3]. Placeholders for 1 and 3 are appended, and the
        // list is sorted to types 1, 2, 3. A later call with that same list then skips this block.
        if (list.size() != 3) {
            //找出缺少的选项填充
            List<Integer> classType = new ArrayList<>(Arrays.asList(1, 2, 3));
            List<Integer> intersection = DisplayUtils.getIntersection(classType, list.stream().map(SkillDetailBean2.SkillsContentNew::getClassType).collect(Collectors.toList()));
            if (intersection.size() != 0) {
                //交集有东西，部分填充
                classType.removeAll(intersection);//求差集
            }
            classType.forEach(i -> {
                SkillDetailBean2.SkillsContentNew item = new SkillDetailBean2.SkillsContentNew();
                item.setClassType(i);
                list.add(item);
            });

            //设置班型数组的排序，小->大
            list.sort(Comparator.comparingInt(SkillDetailBean2.SkillsContentNew::getClassType));
        }

        //各班型是否有课, true=有，false=没有
        for (int i = 0; i < list.size(); i++) {
            // Placeholders created above never have setTeachMode called. A row item counts as
            // available exactly when its teachMode is non-null.
            booleanArray.put(i, (list.get(i).getTeachMode() == null) == true ? false : true);
        }


        classTypeAdapter = new CompareChangeAdapter(R.layout.item_compare_choose_type, list, 3, booleanArray);

        rv_compare_choose_class_type.setAdapter(classTypeAdapter);

        if (rv_compare_choose_class_type.getItemDecorationCount() == 0) {
            rv_compare_choose_class_type.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration colorDecoration = new ColorDecoration();
                    colorDecoration.left = DisplayUtils.dp2px(getContext(), 20);
                    colorDecoration.decorationColor = 0;
                    return colorDecoration;
                }
            });
        }


        // The first enabled class type is selected. If none are enabled, index stays -1, and
        // floatFinalData leaves the previous price text unchanged.
        for (int i = 0; i < booleanArray.size(); i++) {
            if (booleanArray.get(i)) {
                classTypeAdapter.index = i;
                classTypeAdapter.notifyDataSetChanged();
                break;
            }
        }


        floatFinalData();


        // Changing the class type only refreshes the price. The upper rows keep their state.
        classTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!booleanArray.get(position)) {
                return;
            }
            classTypeAdapter.index = position;
            classTypeAdapter.notifyDataSetChanged();


            floatFinalData();
        });

    }

    /**
     * getPrice is divided by 100 and formatted with two decimals. For example, 12345 is shown as
     * "¥ 123.45", with the currency sign drawn at 16dp.
     */
    private void floatFinalData() {
        if (classTypeAdapter.index != -1) {
            SkillDetailBean2.SkillsContentNew item = classTypeAdapter.getItem(classTypeAdapter.index);
            DecimalFormat f = new DecimalFormat("#0.00");
            float price = (float) item.getPrice() / 100.00f;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
            ssb.append(f.format(price));

            tv_compare_choose_price.setText(ssb);
        }
    }

    /**
     * Called by the submit button with the selected class-row item, just before the dialog
     * dismisses itself.
     */
    public abstract void onChoose(SkillDetailBean2.SkillsContentNew item);

    /***
     * type参数
     * 1：正课，陪练课
     * 2：线下授业，远程
     * 3：人数，一人班~
     */
    class CompareChangeAdapter extends BaseQuickAdapter<SkillDetailBean2.SkillsContentNew, BaseViewHolder> {

        /**
         * -1 means nothing is selected. The dialog writes this field directly and must call
         * notifyDataSetChanged afterwards, because convert reads it when binding.
         */
        public Integer index = -1;

        /**
         * 1, 2 or 3 picks which field of the item convert turns into a title.
         */
        private final Integer type;

        /**
         * This is the same array the dialog's click listener checks, so the greyed-out look and
         * click blocking stay consistent. SparseBooleanArray.get returns false for keys that were
         * never put.
         */
        private final SparseBooleanArray booleanArray;

        //1:正课 2:线下授业 3:班型
        public CompareChangeAdapter(int layoutResId, @Nullable List<SkillDetailBean2.SkillsContentNew> data, Integer type, SparseBooleanArray booleanArray) {
            super(layoutResId, data);
            this.type = type;
            this.booleanArray = booleanArray;

        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SkillDetailBean2.SkillsContentNew item) {

            ConstraintLayout cl_item_back = helper.getView(R.id.cl_item_back);
            TextView tv_item_title = helper.getView(R.id.tv_item_title);


            String title = "";
            if (type == 1) {
                title = item.getTeachMode() == 6 ? "陪练课" : "正课";
            } else if (type == 2) {
                if (item.getTeachMode() == 1) {
                    title = "线下授业";
                } else if (item.getTeachMode() == 2) {
                    title = "远程授业";
                }
            } else if (type == 3) {
                switch (item.getClassType()) {
                    case 1:
                        title = "一人班";
                        break;
                    case 2:
                        title = "二人班";
                        break;
                    case 3:
                        title = "三人及以上班";
                        break;
                    case 4:
                        title = "四人及以上";
                        break;
                }
            }


            // Selection drives the selected state of both the background and the title, so the
            // selector drawables in the item layout render the highlight. Disabled positions also
            // show the delete_line view.
            cl_item_back.setSelected(index == helper.getAdapterPosition());
            tv_item_title.setSelected(index == helper.getAdapterPosition());
            tv_item_title.setEnabled(booleanArray.get(helper.getAdapterPosition()));
            SpannableString spannableString = new SpannableString(title);
            helper.setVisible(R.id.delete_line, booleanArray.get(helper.getAdapterPosition()) ? false : true);//删除线
            tv_item_title.setText(spannableString);
        }
    }
}
