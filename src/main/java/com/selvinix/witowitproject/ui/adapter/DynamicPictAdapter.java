/*
 * Holds a list of picked photos plus an add tile at the end while fewer than maxSize are shown,
 * and writes "shown/max" into a counter TextView. setNewData, addOne and remove edit the list and
 * redraw everything. Clicks go to one listener with a numeric type: 1 for tapping a photo, 2 for
 * the add tile, 3 for the remove button.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kelin.photoselector.model.Photo;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SelectPhotoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DynamicPictAdapter extends RecyclerView.Adapter {

    private static final int VIEW = 1;
    private static final int ADD_VIEW = 2;
    private final Context context;
    /**
     * Held by reference, so changes the caller makes to its list show here; may be null until
     * setNewData or addOne creates one.
     */
    private List<Photo> data;
    /**
     * Cap on shown photos; getItemCount clamps to it and drops the add tile once reached.
     */
    public final Integer maxSize;
    /**
     * May be null, in which case no count is written.
     */
    private final TextView countView;
    private onItemClickListener listener;


    /**
     * @param context 上下文
     * @param data    需要放入的数据
     * @param maxSize 最大图片数
     */
    public DynamicPictAdapter(Context context, List<Photo> data, Integer maxSize, TextView textView) {
        this.context = context;
        this.data = data;
        this.maxSize = maxSize;
        this.countView = textView;
    }

    /**
     * Existing entries that are not SelectPhotoBean are dropped first, then the new ones are
     * appended; if the sum exceeds maxSize, the oldest kept entries are cut. Example: 3 kept, 5
     * new, maxSize 6 gives index 2, leaving 1 old entry plus 5 new, 6 in all.
     */
    public void setNewData(List<? extends Photo> data){
        if(getData() == null){
            this.data = new ArrayList<>();
        }
        Iterator<Photo> iterator = this.data.iterator();
        while (iterator.hasNext()){
            Photo next = iterator.next();
            if(!(next instanceof SelectPhotoBean)){
                iterator.remove();
            }
        }
        if(this.data.size() != 0){
            if(this.data.size() + data.size() <= maxSize){
                this.data.addAll(data);
            }else{
                int index = (this.data.size() + data.size()) - maxSize;
                // subList is a view over the old list, so the following addAll writes through it
                // into the backing list.
                this.data = this.data.subList(index,this.data.size());
                this.data.addAll(data);
            }
        }else{
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * 移除
     */
    public void remove(List<? extends Photo> data){
        if(this.data != null){
            // removeAll matches by equals, so every equal photo is removed, not just one.
            this.data.removeAll(data);
            notifyDataSetChanged();
        }
    }
    /**
     * 新增
     */
    public void addOne(Photo data){
        // Creates the list on first add when none was given.
        if(this.data != null){
            this.data.add(data);
        }else{
            this.data = new ArrayList<>();
            this.data.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<Photo> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW cells, which hold photos, use item_dynamic_picture_add; the add tile uses
        // item_dynamic_picture_contain.
        if (viewType == VIEW) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_picture_add, parent, false);
            return new ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_picture_contain, parent, false);
            return new ViewHolderTwo(itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (isShowAdd(position))
            return ADD_VIEW;
        else
            return VIEW;
    }

    private boolean isShowAdd(int position) {

        // Null and empty lists both count as zero, so an empty adapter shows only the add tile.
        int size = data == null || data.size() == 0 ? 0 : data.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listeners below report the position passed to this bind.
        if (holder instanceof ViewHolder) {
            Glide.with(context)
                    .load(data.get(position).getUri())
                    .centerCrop()
                    .into(((ViewHolder) holder).iv_item_picture);
            ((ViewHolder) holder).videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(1, position, ((ViewHolder) holder).iv_item_picture, DynamicPictAdapter.this);
                    }
                }
            });

            //移除
            ((ViewHolder) holder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(3, position, ((ViewHolder) holder).iv_item_picture, DynamicPictAdapter.this);
                    }
                }
            });

        }else if(holder instanceof ViewHolderTwo){
            //添加
            ((ViewHolderTwo) holder).videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the add tile's image view where photo cells pass the photo view.
                        listener.onItemClick(2, position, ((ViewHolderTwo) holder).tv_item_picture, DynamicPictAdapter.this);
                    }
                }
            });
        }

    }
    public interface onItemClickListener {
        public void onItemClick(int type, int position, ImageView imageView, DynamicPictAdapter pictAdapter);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {

        // Example: maxSize 9 with 3 photos writes "3/9" and returns 4; with 9 or more it writes
        // "9/9" and returns 9, so entries past the cap are not shown.
        int size = data == null || data.size() == 0 ? 0 : data.size();
        if (size > maxSize) size =maxSize;
        // The counter is refreshed as a side effect each time the RecyclerView asks for the count.
        if(countView != null) countView.setText(size + "/" + maxSize);
        if (size < maxSize) {
            return size + 1;
        } else {
            return size;
        }
    }

    /**
     * Photo cell: videoView is the root view, used as the tap target, and iv_close is the
     * ll_remove layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  iv_item_picture;
        RelativeLayout iv_close;
        View videoView;

        public ViewHolder(View videoView) {
            super(videoView);
            this.videoView = videoView;
            iv_item_picture = videoView.findViewById(R.id.iv_item_picture);
            iv_close = videoView.findViewById(R.id.ll_remove);
        }
    }
    static class ViewHolderTwo extends RecyclerView.ViewHolder{
        ImageView tv_item_picture;
        View videoView;
        public ViewHolderTwo(View videoView) {
            super(videoView);
            this.videoView = videoView;
            tv_item_picture = videoView.findViewById(R.id.tv_item_picture);
        }
    }
}
