/*
 * Wires the reply-detail screen's view fields to views found by id, and clears them again. One
 * constructor looks up each id inside a given root view and stores the typed result straight into
 * the activity's fields; the other uses the activity window's decor view as that root. unbind()
 * must come after construction and only once: it drops its own reference first, then nulls every
 * field it set, so a second call fails with an IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class DynamicReplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is held until unbind() so that method can reach the
   * same fields, and is set to null there to mark the bindings as cleared.
   */
  private DynamicReplyDetailActivity target;

  /**
   * Form for binding a whole activity: the decor view contains the full content layout, so every
   * id below is searched across the window.
   */
  public DynamicReplyDetailActivity_ViewBinding(DynamicReplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicReplyDetailActivity_ViewBinding(DynamicReplyDetailActivity target, View source) {
    // Each lookup below is required: ButterKnife's Utils throws if the id is absent from the
    // source tree or the view is not of the named class, and the quoted field name goes into that
    // error message. A layout change that removes or retypes one of these views therefore fails
    // here, at bind time, rather than later in the activity.
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivDynamicAvatar = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_avatar, "field 'ivDynamicAvatar'", NiceImageView.class);
    target.tvDynamicNike = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_nike, "field 'tvDynamicNike'", TextView.class);
    target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.llCommentNum = Utils.findRequiredViewAsType(source, R.id.ll_comment_num, "field 'llCommentNum'", LinearLayout.class);
    target.testLike = Utils.findRequiredViewAsType(source, R.id.test_like, "field 'testLike'", PraiseButton.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.llLikeNum = Utils.findRequiredViewAsType(source, R.id.ll_like_num, "field 'llLikeNum'", LinearLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.tvGoBack = Utils.findRequiredViewAsType(source, R.id.tv_go_back, "field 'tvGoBack'", TextView.class);
    target.rvReplyDetail = Utils.findRequiredViewAsType(source, R.id.rv_reply_detail, "field 'rvReplyDetail'", RecyclerView.class);
    target.llReplyDetail = Utils.findRequiredViewAsType(source, R.id.ll_reply_detail, "field 'llReplyDetail'", LoadingLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.slReplyDetail = Utils.findRequiredViewAsType(source, R.id.sl_reply_detail, "field 'slReplyDetail'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DynamicReplyDetailActivity target = this.target;
    // Guards against unbinding twice: target is cleared on the next line, so a repeated call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on the view tree. The list mirrors the
    // constructor's assignments, so any field added there needs a matching line here.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivDynamicAvatar = null;
    target.tvDynamicNike = null;
    target.tvDynamicTime = null;
    target.tvMsgCount = null;
    target.llCommentNum = null;
    target.testLike = null;
    target.tvLikeCount = null;
    target.llLikeNum = null;
    target.right = null;
    target.tvDynamicContent = null;
    target.tvGoBack = null;
    target.rvReplyDetail = null;
    target.llReplyDetail = null;
    target.etContent = null;
    target.tvSend = null;
    target.slReplyDetail = null;
  }
}
