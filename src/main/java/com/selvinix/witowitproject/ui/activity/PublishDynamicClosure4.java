package com.selvinix.witowitproject.ui.activity;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.videotrimmer.library.utils.CompressOption;
import com.videotrimmer.library.utils.TrimType;
import com.videotrimmer.library.utils.TrimVideo;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.ArrayList;

/*
 * 相册回调
 */
class PublishDynamicClosure4 implements OnResultCallbackListener<LocalMedia> {
    final PublishDynamic activity;

    PublishDynamicClosure4(final PublishDynamic activity) {
        this.activity = activity;
    }

    public void onResult(final ArrayList<LocalMedia> list) {
        final LocalMedia localMedia = list.get(0);
        final JsonObject playTime = DisplayUtils.getPlayTime(Uri.parse(localMedia.getRealPath()));
        int width;
        int height;
        long longValue;
        if (playTime != null) {
            width = playTime.get("width").getAsInt();
            height = playTime.get("height").getAsInt();
            longValue = playTime.get("duration").getAsLong();
        }
        else {
            width = localMedia.getWidth();
            height = localMedia.getHeight();
            longValue = localMedia.getDuration();
        }
        Log.e("zp", "dizhi:" + localMedia.getRealPath());
        // videos of two minutes or longer are sent to the trimmer first
        if (longValue >= 120 * 1000L) {
            TrimVideo.activity(localMedia.getPath()).setCompressOption(new CompressOption(30, 5, width, height)).setHideSeekBar(false).setTrimType(TrimType.MIN_MAX_DURATION).setMinToMax(1L, 120L).start(this.activity);
        }
        else {
            localMedia.setWidth(width);
            localMedia.setHeight(height);
            this.activity.rvPublishDynamicPic.setVisibility(View.VISIBLE);
            this.activity.clPublishContain.setVisibility(View.GONE);
            final int size = this.activity.dynamicGridImageAdapter.getData().size();
            this.activity.dynamicGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
            this.activity.dynamicGridImageAdapter.getData().clear();
            this.activity.dynamicGridImageAdapter.getData().add(localMedia);
            this.activity.dynamicGridImageAdapter.notifyItemRangeInserted(0, 1);
            this.activity.tvPublishDynamicSend.setEnabled(true);
        }
    }

    public void onCancel() {
    }
}
