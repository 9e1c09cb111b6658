/*
 * Binds one sign-up card per TryoutBean: it shows the second name row with the student's name, and
 * sets the label to "报名时间" with the creation date beside it. Below that, a nested RecyclerView
 * lists getOwnTryTrainDetail().getItems() through a TryoutDialogAdapter created on every bind. A
 * separator is drawn above the first nested row only.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.TryoutBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.List;

public class TryoutSubmitAdapter extends BaseQuickAdapter<TryoutBean, BaseViewHolder> {

    public TryoutSubmitAdapter(int layoutResId, @Nullable List<TryoutBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TryoutBean item) {
        helper
                .setVisible(R.id.rl_try_out_name2,true)
                .setText(R.id.tv_try_out_name2, item.getStudentsName())
                .setText(R.id.tv_try_out_label2, "报名时间")
                .setText(R.id.tv_try_out_label2_time, item.getCreateDate());
        RecyclerView recyclerView = helper.getView(R.id.rv_try_out_camp_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getOwnTryTrainDetail must return non-null here, or the bind throws before the nested
        // list is filled.
        TryoutDialogAdapter campChildAdapter = new TryoutDialogAdapter(R.layout.item_try_out_dialog, item.getOwnTryTrainDetail().getItems());
        recyclerView.setAdapter(campChildAdapter);
        // Recycled cards carry the previous bind's decoration, so it is removed before adding a
        // new one to keep separators from stacking.
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new UniversalItemDecoration(15, 15) {
            @Override
            public Decoration getItemOffsets(int i) {
                // Unlike the order card, the separator is chosen by position: only position 0 gets
                // a 1dp top band, and every later row gets null and no decoration.
                if (i == 0) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.decorationColor = Color.parseColor("#14000000");
                    decoration.top = DisplayUtils.dp2px(getContext(),1f);
                    return decoration;
                }
                return null;
            }
        });
    }
}
