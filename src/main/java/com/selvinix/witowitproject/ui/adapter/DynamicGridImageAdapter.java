/*
 * Shows picked media items in a RecyclerView grid, followed by one extra "add" tile while fewer
 * than selectMax items are held. The adapter keeps its own ArrayList: getItemCount adds one slot
 * when the list is below the limit, and isShowAddItem marks position == list.size() as that slot.
 * When bound, the add tile sends its clicks to openPicture. Each media tile gets a delete button,
 * a play label, a duration text and a thumbnail. Removing a media tile brings the add tile back
 * once the list drops to selectMax - 1, and querying the count while the list is empty posts this
 * adapter on RxBus.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.OnItemLongClickListener;
import com.selvinix.witowitproject.util.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicGridImageAdapter extends RecyclerView.Adapter<DynamicGridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    public static final String TAG = "PictureSelector";
    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Caps the grid. With the default of 9, holding 9 items hides the add tile.
     */
    private int selectMax = 9;

    public DynamicGridImageAdapter(Context context, List<LocalMedia> list) {
        this.mInflater = LayoutInflater.from(context);
        // Element references are copied into the adapter's own list, so later changes to the
        // caller's list do not reach the grid.
        this.list.addAll(list);
    }

    public void delete(int position){
        try {
            if(position != RecyclerView.NO_POSITION && list.size() > position){
                list.remove(position);
                notifyItemRemoved(position);
                // Example with selectMax 9: holding 9 items shows no add tile, and removing one
                // leaves 8 items plus the add tile. The extra insert notification at index 8 makes
                // the notified count match the new getItemCount.
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // Rebinds the items from the removed position onward, since each of them moved up
                // by one.
                notifyItemRangeChanged(position,list.size());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * No notification is sent, so the shown item count only changes when the grid is next
     * refreshed.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Returns the live internal list, so edits to it skip all change notifications.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes from the list without notifying the RecyclerView, so the view must be refreshed
     * separately.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }

    public void setNewData(ArrayList<LocalMedia> list) {
        this.list.clear();
        this.list.addAll(list);
        // Every tile is rebound, including the add tile.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(list.size() == 0){
            // This runs on every count query while the list is empty, so the same adapter can be
            // posted many times.
            RxBus.getIntanceBus().post(this);
        }
        // Example: with 3 items and max 9, this returns 4 and position 3 is the add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public DynamicGridImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 创建ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        ImageView ivPlay;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            ivPlay = view.findViewById(R.id.iv_play_label);
        }
    }

    /**
     * 当前位置是否为添加按钮
     */
    private boolean isShowAddItem(int position) {
        int size = list.size();
        // Only matches when getItemCount added the extra slot past the last media item.
        return position == size;
    }

    /**
     * 设置选择监听
     */
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置长按监听
     *
     * @param mItemLongClickListener
     */
    public void setItemLongClickListener(OnItemLongClickListener mItemLongClickListener) {
        this.mItemLongClickListener = mItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_upload_img);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture(DynamicGridImageAdapter.this);
                    }
                }
            });
            // INVISIBLE rather than GONE, so the tile keeps the space of the delete button.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at click time because earlier removals may have shifted
                // this holder since it was bound.
                int adapterPosition = holder.getAbsoluteAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && list.size() > adapterPosition) {
                    list.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    notifyItemRangeChanged(adapterPosition, list.size());
                }
            });
            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            String path = media.getAvailablePath();
            // These logs only trace which file paths the picker produced for the item.
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());

            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Integer division by 1024, so 2047 bytes logs as 1k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (media.isToSandboxPath()) {
                Log.i(TAG, "Android Q特有地址::" + media.getSandboxPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::true");
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The play label appears only for video mime types.
            holder.ivPlay.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            int type = PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE;
            holder.ivPlay.setVisibility(type);

            // Audio items force the duration text visible with an audio icon. Other items only
            // swap the icon and leave the visibility unchanged.
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));


            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                // A content-scheme path is parsed into a Uri only when the item was neither cut
                // nor compressed. Otherwise the path string is passed to Glide as is.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path)
                                && !media.isCut()
                                && !media.isCompressed()
                                ? Uri.parse(path)
                                : path)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            // Listeners are attached only if set before binding, and the position is read when the
            // click happens.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(this, v, adapterPosition);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                });
            }
        }
    }

    /**
     * 点击及打开相册回调
     */
    public interface OnItemClickListener {
        /**
         * Called from the add tile with this adapter, so the receiver can push new data back into
         * it.
         */
        void openPicture(DynamicGridImageAdapter adapter);

        /**
         * The position comes from getAbsoluteAdapterPosition and may be NO_POSITION if the holder
         * is no longer bound.
         */
        void onItemClick(DynamicGridImageAdapter adapter, View view, int position);
    }
}
