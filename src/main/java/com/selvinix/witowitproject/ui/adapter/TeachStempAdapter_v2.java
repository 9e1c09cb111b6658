/*
 * Binds JsonObject items into numbered rows labelled "第N课" with an editable name, and copies every
 * edit back into the bound item.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;

public class TeachStempAdapter_v2 extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    public TeachStempAdapter_v2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonObject item) {
        // Holders are kept out of the recycled pool, so the watcher attached here stays with this
        // one item's row.
        holder.setIsRecyclable(false);
        holder.setText(R.id.et_content, item.get("name").getAsString());
        // The label uses the adapter position at bind time plus one, so the first row reads 第1课.
        holder.setText(R.id.tv_num_label, "第"+(holder.getAdapterPosition()+1)+"课");
        EditText et_content = holder.getView(R.id.et_content);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits go straight into the JsonObject, so the adapter's data list already holds
                // the typed names.
                item.addProperty("name",editable.toString());
            }
        });
    }
}
