/*
 * Drives a RecyclerView grid of picked media items that ends with an "add" tile while fewer than
 * selectMax items are held. getItemCount decides whether that extra tile exists and also writes
 * the "count/max" text into the optional TextView. getItemViewType marks the slot at index
 * list.size() as the add tile, and onBindViewHolder fills either the add icon or a thumbnail with
 * a delete button and a duration badge. delete, the per-item delete button and setNewData change
 * the adapter's own list and notify the RecyclerView, while remove changes it silently. Clicks are
 * passed to listeners only if those were set before the item was bound.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Tag for the Log.i calls that print each bound item's paths.
     */
    public static final String TAG = "PictureSelector";
    /**
     * Used for the add tile at index list.size(). Both view types inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on held items. At the cap, the add tile disappears.
     */
    private int selectMax = 9;

    /**
     * May be null. It is rewritten on every getItemCount call.
     */
    private final TextView tv;

    /**
     * 点击事件
     */
    private OnItemClickListener mItemClickListener;
    /**
     * 长按事件
     */
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * The caller's elements are copied into the adapter's own list, so later changes to the passed
     * list are not seen.
     */
    public GridImageAdapter(Context context, List<LocalMedia> list,TextView tv) {
        mInflater = LayoutInflater.from(context);
        this.list.addAll(list);
        this.tv = tv;
    }
    /**
     * Removes an item and replays the change to the RecyclerView. A NO_POSITION (-1) or
     * out-of-range index is ignored.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // With selectMax 9, removing from 9 items leaves 8, so the add tile comes back at
                // index 8. That is reported as an insertion so the count matches (9 rows before, 9
                // after).
                if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                // Rebinds the rows from the removed index onward so their stored positions follow
                // the shift.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the value. The caller must refresh the view for the add tile to appear or
     * vanish.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Returns the live internal list. Edits through it are not notified to the RecyclerView.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes without any notify call. A negative position throws.
     */
    public void remove(int position) {
        if (position < list.size()) {
            list.remove(position);
        }
    }

    public void setNewData(List<LocalMedia> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Side effect: updates the counter text. For example, 3 items with max 9 shows "3/9" and
     * returns 4 (the add tile included); 9 items shows "9/9" and returns 9.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            if(tv != null) {
                tv.setText(list.size() + "/" + selectMax);
            }
            return list.size() + 1;
        } else {
            if(tv != null) {
                tv.setText(list.size() + "/" + selectMax);
            }
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile index is only reachable when getItemCount added the extra slot.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add tile's click is set on the image, not on itemView, and it asks the listener to
        // open the picker.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_pic_add);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture(GridImageAdapter.this);
                    }
                }
            });
            // INVISIBLE keeps the delete icon's space so the tile size stays the same.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            // The position is read at click time because earlier removals may have shifted this
            // holder since it was bound. The steps mirror delete().
            holder.mIvDel.setOnClickListener(view -> {
                int index = holder.getAbsoluteAdapterPosition();
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    if (list.size() == selectMax - 1) notifyItemInserted(list.size());
                    notifyItemRangeChanged(index, list.size());
                }
            });

            LocalMedia media = list.get(position);
            int chooseModel = media.getChooseModel();
            String path = media.getAvailablePath();
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Integer division, so 2500 bytes logs as "2k".
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (media.isToSandboxPath()) {
                Log.i(TAG, "Android Q特有地址::" + media.getSandboxPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }
            long duration = media.getDuration();
            // The badge defaults to visible only for video MIME types. Audio then forces it
            // visible with an audio icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio
                        , 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video
                        , 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == SelectMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                // A content-scheme path is loaded as a Uri unless the item was cut or compressed.
                // Otherwise the path string is passed to Glide as is.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()
                                ? Uri.parse(path) : path)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            // The listener is attached only if set at bind time, so holders bound earlier get no
            // item click.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int index = holder.getAbsoluteAdapterPosition();
                    mItemClickListener.onItemClick(GridImageAdapter.this, v, index);
                });
            }
            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int index = holder.getAbsoluteAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, index, v);
                    // Returning true consumes the long press so a click does not also fire.
                    return true;
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * onItemClick receives the holder's current adapter position. openPicture comes only from the
     * add tile.
     */
    public interface OnItemClickListener {
        void onItemClick(GridImageAdapter adapter, View v, int position);

        void openPicture(GridImageAdapter adapter);
    }
}
