/*
 * Shows the user's picked photos in a RecyclerView and adds one trailing "add" cell while fewer
 * than maxSize photos are shown. getItemCount caps the visible count at maxSize, writes
 * "count/max" into the optional counter view and adds one slot for the add cell. getItemViewType
 * marks the position equal to the photo count as that cell. setNewData, addOne and remove change
 * the backing list and then redraw everything. Every tap goes to one listener with a type code: 1
 * for a photo, 3 for its remove button, 2 for the add cell.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kelin.photoselector.model.Photo;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SelectPhotoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PicSelectAdapter extends  RecyclerView.Adapter {


    /**
     * Single click receiver, looked up when a tap happens, so it can be set before or after
     * binding.
     */
    private onItemClickListener listener;

    private static final int VIEW=1;//默认视图

    private static final int ADD_VIEW=2;//添加视图

    private final Context context;

    /**
     * Backing list, used as passed in; it must allow add and remove, because setNewData removes
     * through its iterator and appends to it.
     */
    private List<Photo> data;
    private final TextView countView;

    /**
     * Upper limit on shown photos; it also decides whether the add cell exists.
     */
    public final Integer maxSize;

    public PicSelectAdapter(Context context,List<Photo> data,Integer maxSize,TextView countView) {
        this.context=context;
        this.data = data;
        this.maxSize=maxSize;
        this.countView=countView;
    }

    /**
     * Before merging, drops every entry that is not a SelectPhotoBean, then appends the new batch,
     * trimming from the front when the total would exceed maxSize; list must be non-null. Example:
     * 5 kept entries, 4 new, maxSize 6 gives start 3, keeps entries 3 and 4, then appends 4 for a
     * total of 6.
     */
    public void setNewData(List<? extends Photo> list){
        if (getData() == null) {
            data=new ArrayList<>();
        }
        Iterator<Photo> iterator = data.iterator();
        while (iterator.hasNext()){
            Photo next = iterator.next();
            if (!(next instanceof SelectPhotoBean)) {
                iterator.remove();
            }
        }
        if (data.size()!=0) {
            if (data.size()+list.size()<=maxSize) {
                data.addAll(list);
            } else {
                // drop the oldest entries so the total stays within maxSize
                int start=data.size()+list.size()-maxSize;
                int end=data.size();
                data=data.subList(start,end);
                data.addAll(list);
            }
        }else{
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes entries by equals; a null backing list is left as it is.
     */
    public void remove(List<? extends Photo> list) {
        if (data != null){
            data.removeAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Creates the backing list on first use, so this works even if the adapter was built with
     * null.
     */
    public void addOne(Photo photo) {
        if (data != null){
            data.add(photo);
        }else{
            data=new ArrayList<>();
            data.add(photo);
        }
        notifyDataSetChanged();
    }

    public List<Photo> getData(){
        return data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Photo cells use ViewHolder; any other type gets the add-cell holder.
        if (viewType==VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_picture_add,parent,false);
            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_picture_contain,parent,false);
            return new ViewHolderTwo(view);
        }
    }



    @Override
    public int getItemViewType(int position) {
        if (isShowAdd(position)){
            return ADD_VIEW;
        }else{
            return VIEW;
        }
    }

    /**
     * The add cell sits right after the last photo. With 3 photos, position 3 is the add cell, and
     * an empty list puts it at position 0.
     */
    private boolean isShowAdd(int position){
        int p=(null==data||data.size()==0)?0:data.size();
        return position==p;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Only photo positions reach this branch, so position is below data.size().
            String uri = data.get(position).getUri();
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(uri).centerCrop();
            drawableRequestBuilder.into(((ViewHolder) holder).iv_item_picture);

                ((ViewHolder) holder).videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Type 1: the photo itself was tapped; its ImageView is passed so the
                            // caller can animate from it.
                            listener.onItemClick(1,position, ((ViewHolder) holder).iv_item_picture,PicSelectAdapter.this);
                        }
                    }
                });
            ((ViewHolder) holder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Type 3: the remove area was tapped; the adapter does not delete anything
                        // itself, the listener must call remove.
                        listener.onItemClick(3,position, ((ViewHolder) holder).iv_item_picture,PicSelectAdapter.this);
                    }
                }
            });

        }else if (holder instanceof ViewHolderTwo){
                ((ViewHolderTwo) holder).videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Type 2: the add cell was tapped.
                            listener.onItemClick(2,position, ((ViewHolderTwo) holder).tv_item_picture,PicSelectAdapter.this);
                        }
                    }
                });
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Refreshes the counter text on every call as a side effect. Example: 4 photos with maxSize 9
     * shows "4/9" and returns 5, one of them the add cell. With 9 or more photos it shows "9/9"
     * and returns 9, with no add cell.
     */
    @Override
    public int getItemCount() {
        int size = (data == null || data.size() == 0) ? 0 : data.size();
        if (size>maxSize){
            size=maxSize;
        }
        if (countView!=null){
            countView.setText(size+"/"+maxSize);
        }
        if(size< maxSize) {
            return size+1;
        }else {
            return size;
        }
    }

    /**
     * Holder for a photo cell; videoView is the whole row, iv_close is the remove area.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View videoView;
        ImageView iv_item_picture;
        RelativeLayout iv_close;

        public ViewHolder(View view) {
            super(view);
            videoView=view;
            iv_item_picture=view.findViewById(R.id.iv_item_picture);
            iv_close=view.findViewById(R.id.ll_remove);
        }
    }


    /**
     * Holder for the add cell; videoView is the whole row.
     */
    static class ViewHolderTwo extends RecyclerView.ViewHolder {
        View videoView;
        ImageView tv_item_picture;

        public ViewHolderTwo(View view) {
            super(view);
            videoView=view;
            tv_item_picture=view.findViewById(R.id.tv_item_picture);
        }
    }

    /**
     * type is 1, 2 or 3 as set in onBindViewHolder; pos is the adapter position at bind time.
     */
    public interface onItemClickListener{
        void onItemClick(int type, int pos, ImageView videoView,PicSelectAdapter adapter);
    }
}
