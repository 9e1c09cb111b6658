/*
 * Shows a bottom sheet for booking a trial lesson of one skill. It lists the skill's trial options
 * in a flow layout, shows the picked option's price, lesson count, duration and open places, and
 * on confirm opens the learner-entry screen. The list click handler and the confirm button share
 * the adapter's selectIndex, so the option tapped last is the one booked. changeTeachType
 * refreshes the detail texts whenever the selection changes, and toAddLeaner builds the Bundle for
 * the next screen from the chosen option and the skill.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean2;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.adapter.TeachTypeAdapter3;
import com.selvinix.witowitproject.ui.view.FlowLayoutManager;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.ToastHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TryStudyDialog extends AppCompatDialog {

    private NiceImageView iv_try_dialog_img;
    private ImageView iv_try_dialog_close;
    private TextView tv_try_dialog_name, tv_try_dialog_price, tv_try_dialog_sure;
    private RecyclerView rv_try_dialog;
    private TextView tv_try_dialog_try_period, tv_try_dialog_try_duration, tv_try_dialog_try_person;
    /**
     * Skill whose trial options, images and name fill the dialog; it also supplies the id sent on
     * to the next screen.
     */
    private final SkillDetailBean2 content;
    private final Context context;

    public TryStudyDialog(Context context, SkillDetailBean2 skillDetailBean2) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.content = skillDetailBean2;
        init();
    }

    private void init() {
        // Inflated without a parent, so the layout root's own layout params are not applied; width
        // and gravity are set on the window at the end of init instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_try_study, null);
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        iv_try_dialog_img = contentView.findViewById(R.id.iv_try_dialog_img);
        tv_try_dialog_name = contentView.findViewById(R.id.tv_try_dialog_name);
        tv_try_dialog_price = contentView.findViewById(R.id.tv_try_dialog_price);
        tv_try_dialog_sure = contentView.findViewById(R.id.tv_try_dialog_sure);
        rv_try_dialog = contentView.findViewById(R.id.rv_try_dialog);
        tv_try_dialog_try_period = contentView.findViewById(R.id.tv_try_dialog_try_period);
        tv_try_dialog_try_duration = contentView.findViewById(R.id.tv_try_dialog_try_duration);
        tv_try_dialog_try_person = contentView.findViewById(R.id.tv_try_dialog_try_person);
        iv_try_dialog_close = contentView.findViewById(R.id.iv_try_dialog_close);


        rv_try_dialog.setLayoutManager(new FlowLayoutManager());
        // Each entry is one trial option; the list must hold at least one item, because the first
        // one is shown right away below.
        List<SkillDetailBean2.SkillsContentNew> data = content.getTryStudyList();
        TeachTypeAdapter3 teachTypeAdapter = new TeachTypeAdapter3(R.layout.item_skill_detail_checkble_3, data);
        rv_try_dialog.addItemDecoration(new SpaceItemDecoration(15));
        rv_try_dialog.setAdapter(teachTypeAdapter);
        // Stores the tapped position where the confirm button reads it, refreshes the texts, then
        // redraws every row so the checked state moves to the new item.
        teachTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            teachTypeAdapter.selectIndex = position;
            changeTeachType((SkillDetailBean2.SkillsContentNew) adapter.getData().get(position));
            adapter.notifyDataSetChanged();
        });
        // Fills the price and details from the first option before any tap happens.
        changeTeachType(teachTypeAdapter.getData().get(0));
        // Uses the app image list unless it is null or empty, and otherwise falls back to the PC
        // list; whichever list is chosen needs at least one URL.
        List<String> imgList = (content.getAppSkillImgUrl() == null || content.getAppSkillImgUrl().size() == 0) ? content.getPcSkillImgUrl() : content.getAppSkillImgUrl();
        Glide.with(context).load(imgList.get(0)).centerCrop().into(iv_try_dialog_img);

        tv_try_dialog_name.setText(content.getSkillsName());
        tv_try_dialog_price.setTypeface(App.getAppContext().getDingTypeFace());
        Window window = getWindow();
        // These attributes are read here but only take effect when passed back through
        // setAttributes at the end.
        WindowManager.LayoutParams params = window.getAttributes();
        iv_try_dialog_close.setOnClickListener(view -> dismiss());
        tv_try_dialog_sure.setOnClickListener(view -> {
            SkillDetailBean2.SkillsContentNew item = teachTypeAdapter.getItem(teachTypeAdapter.selectIndex);
            // Open places are the maximum minus the current learners; for example 10 and 10 give
            // 0, which shows the toast and leaves the dialog open instead of navigating.
            int i = item.getMaxLearningNum() - item.getNowLearningNum();
            if (i <= 0) {
                ToastHelper.getInstance().displayToastLong("本店试学服务已结束");
                return;
            }
            toAddLeaner(item);
            dismiss();
        });
        //配置
        params.gravity = Gravity.BOTTOM;
        // Full screen width in pixels, combined with bottom gravity, makes the dialog span the
        // bottom edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(params);
    }

    /**
     * Packs the skill id and the chosen option id, as a one-element list, into the Bundle and
     * opens AddLearnerActivity2 through the hosting activity.
     */
    private void toAddLeaner(SkillDetailBean2.SkillsContentNew scn) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("id", content.getId());
        bundle.putInt("isType", 2);

        ArrayList<Integer> contentId = new ArrayList<>();
        SparseArray skillCategoryIds = new SparseArray<>();
        contentId.add(scn.getId());
        bundle.putIntegerArrayList("contentId", contentId);
        bundle.putSparseParcelableArray("solos", skillCategoryIds);
        // The dialog must be created with a SkillDetailActivityNew as its context; otherwise this
        // cast throws ClassCastException.
        SkillDetailActivityNew baseActivity = (SkillDetailActivityNew) context;
        // isJigou is 1 when the current skill's teacher type is 2, and 0 for every other type.
        bundle.putInt("isJigou", baseActivity.nowSkillDetailBean.getTeacherType() == 2 ? 1 : 0);
        baseActivity.toActivity(AddLearnerActivity2.class, bundle, true);
    }


    /**
     * Rewrites the four detail texts from one option; the parameter hides the content field, so
     * everything here reads the option, not the skill.
     */
    private void changeTeachType(SkillDetailBean2.SkillsContentNew content) {
        DecimalFormat df = new DecimalFormat("#0.00");//设置保留位数
        // Divides the stored price by 100 and prints two decimals; for example 1990 becomes
        // "19.90" and 5 becomes "0.05".
        float p = content.getPrice() / 100f;
        tv_try_dialog_price.setText(df.format(p));
        tv_try_dialog_try_period.setText(content.getTotalPeriod() + "节");
        tv_try_dialog_try_duration.setText(content.getDuration() + "分钟");
        // Same remaining-places count that the confirm button checks, so a full option shows 0 or
        // a negative number here.
        tv_try_dialog_try_person.setText((content.getMaxLearningNum() - content.getNowLearningNum()) + "人");
    }
}
