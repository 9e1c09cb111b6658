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

class TeachCommentActivity$4 implements OnResultCallbackListener<LocalMedia> {
  final TeachCommentActivity activity;

  TeachCommentActivity$4(TeachCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ArrayList<LocalMedia> list) {
    LocalMedia media = list.get(0);
    JsonObject playTime = DisplayUtils.getPlayTime(Uri.parse(media.getRealPath()));
    Log.e("zp", "系统获取的" + media.getDuration());
    int width;
    int height;
    Long duration;
    if (playTime != null) {
      width = playTime.get("width").getAsInt();
      height = playTime.get("height").getAsInt();
      duration = playTime.get("duration").getAsLong();
    } else {
      width = media.getWidth();
      height = media.getHeight();
      duration = media.getDuration();
    }

    Log.e("zp", "dizhi:" + media.getRealPath());
    // videos of two minutes or longer go through the trimmer first
    if (duration >= 120000L) {
      TrimVideo.activity(media.getPath()).setCompressOption(new CompressOption(30, 5, width, height))
          .setHideSeekBar(false).setTrimType(TrimType.MIN_MAX_DURATION).setMinToMax(1L, 120L).start(this.activity);
    } else {
      media.setWidth(width);
      media.setHeight(height);
      this.activity.rvPic.setVisibility(View.VISIBLE);
      this.activity.clAdd.setVisibility(View.GONE);
      int size = this.activity.commentGridImageAdapter.getData().size();
      this.activity.commentGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
      this.activity.commentGridImageAdapter.getData().clear();
      this.activity.commentGridImageAdapter.getData().add(media);
      this.activity.commentGridImageAdapter.notifyItemRangeInserted(0, 1);
      this.activity.tvTeachCommentSubmit.setEnabled(true);
    }

  }

  @Override
  public void onCancel() {
  }
}
