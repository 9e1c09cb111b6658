/*
 * Lists help topics, each with an icon, a title and a nested RecyclerView of its questions. A
 * SparseBooleanArray keyed by adapter position records which topics are expanded: a collapsed
 * topic shows at most three questions and an expanded one shows them all. Tapping the left header
 * flips that flag and rebinds the row, and tapping a question opens a HelpQuestionAnswerDialog for
 * it.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HelpServiceBean;
import com.selvinix.witowitproject.ui.dialog.HelpQuestionAnswerDialog;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.List;

public class HelpServiceAdapter extends BaseQuickAdapter<HelpServiceBean.ItemsBean, BaseViewHolder> {
    /**
     * Positions that were never set read as false, so every topic starts collapsed; the keys are
     * positions, so a flag follows the position rather than the item.
     */
    private SparseBooleanArray array = new SparseBooleanArray();

    public HelpServiceAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, HelpServiceBean.ItemsBean item) {
        RecyclerView rv = helper.getView(R.id.rv_content);
        // A new layout manager and child adapter are set on every bind, so the nested list is
        // rebuilt each time this row is rebound.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        // Adds the divider only once per nested list, so rebinding a recycled row does not stack
        // another one.
        if(rv.getItemDecorationCount() == 0){
            rv.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    // The first question gets no divider, and each later one gets a 0.5dp line
                    // above it in translucent black.
                    if(position == 0){
                        return null;
                    }else{
                        ColorDecoration decoration = new ColorDecoration();
                        decoration.top = DisplayUtils.dp2px(getContext(), 0.5f);
                        decoration.decorationColor = Color.parseColor("#1A000000");
                        return decoration;
                    }
                }
            });
        }

        Glide.with(helper.itemView)
                .load(item.getIcon())
                .centerCrop()
                .error(R.mipmap.dark_default)
                .placeholder(R.mipmap.dark_default)
                .into((ImageView) helper.getView(R.id.iv_item_help_icon));

        helper.setText(R.id.iv_item_help_title, item.getTitle());
        ChildAdapter adapter;
        // Expanded rows show every question and the push status icon, while collapsed rows show
        // the pull-down icon.
        if (array.get(helper.getAbsoluteAdapterPosition())) {
            adapter = new ChildAdapter(R.layout.item_help_service_child, item.getQuestions());
            helper.setImageResource(R.id.status, R.mipmap.ic_coupon_push);
        } else {
            // collapsed: show at most the first three questions
            adapter = new ChildAdapter(R.layout.item_help_service_child,
                    item.getQuestions().subList(0, Math.min(3, item.getQuestions().size())));
            helper.setImageResource(R.id.status, R.mipmap.ic_coupon_pull_down);
        }
        rv.setAdapter(adapter);
        helper.getView(R.id.ll_left).setOnClickListener(view -> {
            // Flips the flag for the row's current position and rebinds only that row, which
            // reruns convert with the new state.
            array.put(helper.getAbsoluteAdapterPosition(), !array.get(helper.getAbsoluteAdapterPosition()));
            notifyItemChanged(helper.getAbsoluteAdapterPosition());
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // getItem reads from the child list, which for a collapsed topic is the sublist of the
            // first three questions, so the position matches the question shown.
            new HelpQuestionAnswerDialog(getContext(),adapter.getItem(position)).show();
        });
    }
    /**
     * Inner adapter that writes each question's text into an item_help_service_child row.
     */
    class ChildAdapter extends BaseQuickAdapter<HelpServiceBean.ItemsBean.QuestionsBean,BaseViewHolder>{

        public ChildAdapter(int layoutResId, @Nullable List<HelpServiceBean.ItemsBean.QuestionsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HelpServiceBean.ItemsBean.QuestionsBean item) {
            helper.setText(R.id.content,item.getQuestion());
        }
    }
}
