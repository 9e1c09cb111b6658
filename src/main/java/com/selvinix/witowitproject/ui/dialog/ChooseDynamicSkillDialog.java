/*
 * Lists skills in a bottom dialog and marks the one passed in as index with a check icon. The rows
 * come either from the list given to the constructor or from a GET request whose JSON is parsed
 * twice with Gson. The first, untyped parse only checks whether data is a Boolean, which is
 * handled as an error. The second parse reads it as the skill list. Tapping a row posts the tapped
 * DynamicSkillBean on the RxBus and closes the dialog.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.DynamicSkillBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

public class ChooseDynamicSkillDialog extends Dialog {

    private DynamicSkillBean index;

    private List<DynamicSkillBean> list;

    /**
     * Without a list, initView fetches the skills over the network.
     */
    public ChooseDynamicSkillDialog(Context context, DynamicSkillBean index) {
        super(context, R.style.BottomDialog);
        this.index = index;
        initView(context);
    }

    /**
     * With a list supplied, the rows are shown at once and no request is made.
     */
    public ChooseDynamicSkillDialog(Context context, DynamicSkillBean index, List<DynamicSkillBean> list) {
        super(context, R.style.BottomDialog);
        this.index = index;
        this.list = list;
        initView(context);
    }

    private ChooseDynamicSkillAdapter chooseDynamicSkillAdapter;

    private void initView(Context context) {
        setContentView(R.layout.dialog_choose_dynamic_skill);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_choose_community_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.rv_choose_dynamic_skill);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        chooseDynamicSkillAdapter = new ChooseDynamicSkillAdapter(R.layout.item_choose_dynamic_skill, index);
        recyclerView.setAdapter(chooseDynamicSkillAdapter);
        // Every row except the last gets a 1dp tinted line below it; with 4 rows, positions 0 to 2
        // get a line and position 3 gets null.
        recyclerView.addItemDecoration(new UniversalItemDecoration(DisplayUtils.dp2px(context, 15f), DisplayUtils.dp2px(context, 15f)) {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position != chooseDynamicSkillAdapter.getData().size() - 1) {
                    ColorDecoration colorDecoration = new ColorDecoration();
                    colorDecoration.decorationColor = Color.parseColor("#0D000000");
                    colorDecoration.bottom = DisplayUtils.dp2px(context, 1f);
                    return colorDecoration;
                }
                return null;
            }
        });
        // The bean itself is posted, so listeners receive a DynamicSkillBean; the dialog closes
        // right after, so the check mark is not redrawn.
        chooseDynamicSkillAdapter.setOnItemClickListener((adapter, view, position) -> {
            index = chooseDynamicSkillAdapter.getItem(position);
            RxBus.getIntanceBus().post(chooseDynamicSkillAdapter.getItem(position));
            dismiss();
        });
        // The list field decides the source: null means fetch, otherwise it is shown directly.
        if (list == null)
            getSkillData();
        else
            chooseDynamicSkillAdapter.setNewInstance(list);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Full display width, anchored to the bottom by the gravity above.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(layoutParams);
    }

    private void getSkillData() {
        OkGo.<String>get("https://app.example/hrjy-api/trends/getSKillsByUserId").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                Object o = new Gson().fromJson(response.body(), type);
                // A Boolean data field means no list came back, so the response goes to onError
                // and the typed parse below is skipped.
                if (((BaseBean) o).getData() instanceof Boolean) {
                    onError(response);
                    return;
                }
                Type type2 = new TypeToken<BaseBean<List<DynamicSkillBean>>>() {
                }.getType();
                BaseBean<List<DynamicSkillBean>> bean = new Gson().fromJson(response.body(), type2);
                // The fetched list is cached in the field as well as shown.
                list = bean.getData();
                chooseDynamicSkillAdapter.setNewInstance(bean.getData());
            }
        });
    }

    static class ChooseDynamicSkillAdapter extends BaseQuickAdapter<DynamicSkillBean, BaseViewHolder> {

        /**
         * The adapter keeps its own index reference, and only that one is read when rows are
         * bound.
         */
        public ChooseDynamicSkillAdapter(int layoutResId, DynamicSkillBean index) {
            super(layoutResId);
            this.index = index;
        }

        public DynamicSkillBean index;

        @Override
        protected void convert(BaseViewHolder holder, DynamicSkillBean item) {
            holder.setText(R.id.tv_name, item.getSkillsName());
            TextView tv_consult = holder.getView(R.id.tv_money);
            tv_consult.setTypeface(App.getAppContext().getDingTypeFace());
            DecimalFormat format = new DecimalFormat("#0.00");
            // A price of 0 hides the price view entirely.
            if (item.getSkillsPrice() == 0) {
                tv_consult.setVisibility(View.GONE);
            } else {
                tv_consult.setVisibility(View.VISIBLE);
                // The price is divided by 100 and shown with two decimals; for example, 1999
                // becomes "¥ 19.99", with the yen sign drawn at 10dp.
                float money = (float) (item.getSkillsPrice() / 100f);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("\u00a5", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 10f)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" ").append(format.format(money));
                tv_consult.setText(spannableStringBuilder);
            }
            // Selection is matched by skillsId rather than by object identity, so a freshly
            // fetched bean with the same id is still checked.
            holder.setVisible(R.id.iv_selected, index != null && index.getSkillsId() == item.getSkillsId());
            Glide.with(holder.itemView).load(item.getAppSkillImg()).placeholder(R.mipmap.dark_default).centerCrop().into((ImageView) holder.getView(R.id.iv_imgs));
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so they follow a row's place in the list, not the
            // skill.
            return position;
        }
    }
}
