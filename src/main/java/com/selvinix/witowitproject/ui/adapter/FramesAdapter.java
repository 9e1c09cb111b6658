/*
 * Displays a list of bitmaps in image cells of a fixed width. Callers replace the whole list with
 * updateList or swap one frame with updateItem, and each bind loads the bitmap through Glide and
 * forces the cell width to mWidth.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {
    private List<Bitmap> list = new ArrayList<>();
    //固定宽度
    private int mWidth = DisplayUtils.dp2px(App.getAppContext(), 35);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.frames_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.mIv.getContext()).load(list.get(position)).into(holder.mIv);
        // Width is reapplied on every bind, so a recycled cell always takes the current mWidth.
        ViewGroup.LayoutParams layoutParams = holder.mIv.getLayoutParams();
        layoutParams.width = mWidth;
        holder.mIv.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updateList(List<Bitmap> list) {
        // Copies the given bitmaps into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter until the next call.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The index must already exist in the list, because List.set throws for an index outside the
     * current size; only that one cell is rebound.
     */
    public void updateItem(int index, Bitmap date){
        list.set( index,date );
        notifyItemChanged( index );
    }

    /**
     * Sends no notification, so cells that are already bound keep their old width until they are
     * rebound.
     */
    public void setItemWidth(int width) {
        mWidth = width;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv;

        public ViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.mIv);
        }
    }
}
