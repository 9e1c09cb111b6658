/*
 * Renders numbered yes/no questions, each with a RadioGroup whose checked button mirrors the
 * item's status. A change made by the user is written back into the matching item in the adapter's
 * data, so that list holds the current answers.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.XuzhiBean;

public class XuzhiAdapter extends BaseQuickAdapter<XuzhiBean, BaseViewHolder> {
    public XuzhiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, XuzhiBean item) {
        // The integer addition runs before the string concatenation, so position 0 with name "A"
        // shows "1.A".
        helper.setText(R.id.title, helper.getAdapterPosition() + 1 + "." + item.getName());
        RadioGroup rgNum = helper.getView(R.id.rg_num_1);
        // A null status means unanswered and clears both buttons; 0 checks the n button, and any
        // other value checks the y button.
        if (item.getStatus() == null) {
            rgNum.clearCheck();
        } else {
            rgNum.check(item.getStatus() == 0 ? R.id.rb_num_1_n : R.id.rb_num_1_y);
        }
        // The listener is set after the state is restored from the item. It looks up the item by
        // the holder's position at the moment of the change, and writes 0 for n and 1 for y; an
        // uncheck, which reports -1, changes nothing.
        rgNum.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_num_1_n:
                    getData().get(helper.getAdapterPosition()).setStatus(0);
                    break;
                case R.id.rb_num_1_y:
                    getData().get(helper.getAdapterPosition()).setStatus(1);
                    break;
                default:
                    break;
            }
        });
    }
}
