/*
 * Binds one order card per TryoutOrderBean, showing the student name and completion time on top.
 * Below them, a nested RecyclerView lists the order's detail nodes through a TryoutOrderAdapter
 * created on every bind. Each bind also replaces the nested list's item decoration so that heading
 * rows get a thin separator above them.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.TryoutOrderBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TryoutOrderNameAdapter extends BaseQuickAdapter<TryoutOrderBean, BaseViewHolder> {

    public TryoutOrderNameAdapter(int layoutResId, @Nullable List<TryoutOrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TryoutOrderBean item) {
        helper.setText(R.id.tv_try_out_name, item.getStudentName())
                .setText(R.id.tv_try_out_label2_time, item.getCompleteTime());
        RecyclerView recyclerView = helper.getView(R.id.rv_try_out_camp_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The details are copied into a List<BaseNode> because the node adapter takes that type;
        // addAll compiles only because the detail elements are BaseNode subtypes.
        List<BaseNode> data = new ArrayList<>();
        data.addAll(item.getDetails());
        TryoutOrderAdapter adapter = new TryoutOrderAdapter(data);
        recyclerView.setAdapter(adapter);
        // A recycled card keeps the decoration from its previous bind, so index 0 is removed first
        // to keep a single decoration and stop separators stacking; this relies on nothing else
        // adding decorations to this list.
        if (recyclerView.getItemDecorationCount() != 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new UniversalItemDecoration(15, 15) {
            @Override
            public Decoration getItemOffsets(int i) {
                // View type 1 is TryoutOrderAdapter's heading row, which gets a 1dp top band in a
                // faint translucent black; lesson rows return null and get no decoration.
                int viewType = adapter.getItemViewType(i);
                if (viewType == 1) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.top = DisplayUtils.dp2px(getContext(), 1f);
                    decoration.decorationColor = Color.parseColor("#14000000");
                    return decoration;
                }
                return null;
            }
        });
    }
}
