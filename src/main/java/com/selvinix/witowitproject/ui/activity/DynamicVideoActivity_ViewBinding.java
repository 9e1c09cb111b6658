/*
 * Connects the fields of a DynamicVideoActivity to the views of its layout by id, and clears them
 * again through ButterKnife's Unbinder contract. The constructor looks up twenty views and assigns
 * each one to the matching field of the target. These include a video player, a header image, a
 * like button, several text labels and the shared title bar. unbind drops the stored target first
 * and then nulls the same fields. The target's fields must keep the names and types used here, and
 * each id must exist in the view being searched.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.CustomVideo;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;

public class DynamicVideoActivity_ViewBinding implements Unbinder {
  private DynamicVideoActivity target;

  /**
   * Searches the activity's whole window, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws with the quoted field description if an id is
   * absent from source or the view is not of the given class, so one missing view aborts the whole
   * binding.
   */
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", CustomVideo.class);
    target.ivVideoHeader = Utils.findRequiredViewAsType(source, R.id.iv_video_header, "field 'ivVideoHeader'", NiceImageView.class);
    target.rlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
    target.ivHomeDynamicLike = Utils.findRequiredViewAsType(source, R.id.iv_home_dynamic_like, "field 'ivHomeDynamicLike'", PraiseButton.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvVideoNick = Utils.findRequiredViewAsType(source, R.id.tv_video_nick, "field 'tvVideoNick'", TextView.class);
    target.tvVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.rlVideoComment = Utils.findRequiredViewAsType(source, R.id.rl_video_comment, "field 'rlVideoComment'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicVideoActivity target = this.target;
    // A second unbind call finds target already null and throws, instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views and their context be released even if the activity object
    // lives on. This list must match the fields assigned in the constructor.
    target.videoplayer = null;
    target.ivVideoHeader = null;
    target.rlFocus = null;
    target.ivHomeDynamicLike = null;
    target.tvMsgCount = null;
    target.tvVideoNick = null;
    target.tvVideoContent = null;
    target.tvMusicName = null;
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvLikeNum = null;
    target.rlVideoComment = null;
    target.llComment = null;
    target.rlInfo = null;
    target.llInfo = null;
    target.tvContent = null;
  }
}
