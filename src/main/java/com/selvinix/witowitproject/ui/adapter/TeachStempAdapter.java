/*
 * RecyclerView adapter that shows a numbered, editable list of JSON objects by their "name"
 * property, followed by an "add" row while the list is shorter than maxSize. Typed text is written
 * straight back into the backing JsonObject, so getData returns the edited values. Delete and add
 * clicks both go to one listener, told apart by a type code. addOne and setNewData change the list
 * and send the matching change notifications.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;

import java.util.ArrayList;
import java.util.List;

public class TeachStempAdapter extends RecyclerView.Adapter{
    private static final int VIEW = 1;
    private static final int ADD_VIEW = 2;
    private Context context;
    private List<JsonObject> data;
    /**
     * Caps how many text rows are shown; once the list reaches it, the add row is no longer
     * counted.
     */
    public Integer maxSize;

    public TeachStempAdapter(Context context, List<JsonObject> data, Integer maxSize) {
        this.context = context;
        this.data = data;
        this.maxSize = maxSize;

        // Stable ids are simply the adapter position, as getItemId returns.
        setHasStableIds(true);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW gets the add-row layout.
        if (viewType == VIEW){
            View view = LayoutInflater.from(context).inflate(R.layout.item_teach_stemp_text, parent, false);
            return new ViewHolder(view);
        }
        View view2 = LayoutInflater.from(context).inflate(R.layout.item_teach_stemp_add, parent, false);
        return new ViewHolderTwo(view2);
    }

    @Override
    public int getItemViewType(int position) {
        // The add row sits at the index equal to the list size, just after the last text row.
        if (isShowAdd(position)){
            return ADD_VIEW;
        }
        return VIEW;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bound holders are marked non-recyclable, so a holder and the listeners attached below
        // are not reused for another position.
        holder.setIsRecyclable(false);
        if (holder instanceof ViewHolder){
            ViewHolder holder2 = (ViewHolder)holder;

            holder2.et_content.setText(data.get(position).get("name").getAsString());
            // Shows a 1-based number: position 0 displays "1.".
            holder2.tv_num.setText(position + 1 + ".");


            //删除
            holder2.rl_delete.setOnClickListener(v -> {
                if (listener != null){
                    // Type code 1 marks a delete; the EditText and adapter are passed so the
                    // listener can act on the row and the list.
                    listener.onItemClick(1,position,((ViewHolder)holder).et_content, TeachStempAdapter.this);
                }
            });

            holder2.et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores each edit in the same JsonObject under "name", replacing the previous
                    // value.
                    data.get(position).addProperty("name",editable.toString());
                }
            });

        }else if (holder instanceof ViewHolderTwo){
            ViewHolderTwo holder2 = (ViewHolderTwo)holder;


            holder2.videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // Type code 2 marks a click on the add row.
                        listener.onItemClick(2,position,((ViewHolderTwo)holder).tv_add, TeachStempAdapter.this);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example with maxSize 5: 3 items gives 4 rows (3 text plus add), 5 items gives 5 with no
        // add row, and 7 items are clamped to 5.
        int size = data == null || data.size() == 0 ? 0 : data.size();
        if (size > maxSize) size = maxSize;
        return size < maxSize? size + 1 : size;
    }

    private boolean isShowAdd(int position) {
        int size = data == null || data.size() == 0 ? 0 : data.size();
        return position == size;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        View videoView;
        TextView tv_num;
        EditText et_content;
        RelativeLayout rl_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.videoView = itemView;
            tv_num = (TextView) itemView.findViewById(R.id.tv_num_label);
            et_content = (EditText) itemView.findViewById(R.id.et_content);
            rl_delete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        }
    }

    static class ViewHolderTwo extends RecyclerView.ViewHolder{
        View videoView;
        TextView tv_add;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            this.videoView = itemView;
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    public List<JsonObject> getData() {
        return data;
    }

    public void addOne(JsonObject jsonElement){
        if (data == null){
            data = new ArrayList<>();
            data.add(jsonElement);
        }else {
            data.add(jsonElement);
        }
        // The new item takes the index where the add row was, so that row is refreshed with
        // payload 200. A new add row is inserted after it only while still below maxSize. Example:
        // size 2 to 3 with maxSize 5 changes row 2 and inserts row 3.
        notifyItemChanged(data.size()-1,200);
        if (data.size() < maxSize) notifyItemInserted(data.size());
    }

    public void setNewData(List<JsonObject> list){
        if (getData() == null){
            data = new ArrayList<>();
        }else {
            // Clearing keeps the existing list instance rather than replacing it.
            data.clear();
        }
        data.addAll(list);
        notifyDataSetChanged();
    }


    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public interface onItemClickListener{
        /**
         * The first argument is the type code (1 delete, 2 add); pos is the adapter position.
         */
        void onItemClick(int position, int pos, TextView tv_add, TeachStempAdapter teachStempAdapter);
    }
}
