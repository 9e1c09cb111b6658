/*
 * Connects the view fields of a DynamicDetailActivity to the views of its layout and later
 * releases them. Construction looks up every required id inside a root view and stores each result
 * on the activity, cast to the field's declared type. Those types include custom ones such as
 * NiceImageView, MyToolBar and PraiseButton. Three fields are bound as plain View with no cast.
 * unbind reverses this by setting every field to null and clearing its own target, so it can run
 * only once per binding.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyToolBar;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;

/**
 * Implements ButterKnife's Unbinder, whose unbind lets a holder release all view references this
 * binding set.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set by the constructor and set to null by unbind; a null value means the
   * bindings are already cleared.
   */
  private DynamicDetailActivity target;

  /**
   * Searches the window's decor view, so ids anywhere in the window resolve, including the toolbar
   * and app bar. setContentView must have run first, or the required lookups throw.
   */
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds 39 fields in order. The first id that is missing, or whose view cannot be cast to the
   * field's type, throws and stops construction with the earlier fields already set.
   */
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    // This toolbar is an androidx Toolbar, separate from topBar below, which is bound as
    // MyToolBar; both ids must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivDynamicAvatar = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_avatar, "field 'ivDynamicAvatar'", NiceImageView.class);
    target.tvDynamicNike = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_nike, "field 'tvDynamicNike'", TextView.class);
    target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
    target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
    target.rvDynamicPic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_pic, "field 'rvDynamicPic'", RecyclerView.class);
    // findRequiredView returns the view as View without a cast, so any widget class with this id
    // satisfies the lookup.
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.ivCircleImg = Utils.findRequiredViewAsType(source, R.id.iv_circle_img, "field 'ivCircleImg'", NiceImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleJoin = Utils.findRequiredViewAsType(source, R.id.tv_circle_join, "field 'tvCircleJoin'", TextView.class);
    target.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    // The top_bar id is cast to MyToolBar here but to LinearLayout in
    // DefineVipActivity_ViewBinding, so each screen's layout must give that id the class its
    // binding expects.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", MyToolBar.class);
    target.tvDynamicDetailCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_comment_count, "field 'tvDynamicDetailCommentCount'", TextView.class);
    target.flScroll = Utils.findRequiredViewAsType(source, R.id.fl_scroll, "field 'flScroll'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ivDetailTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_detail_top_avatar, "field 'ivDetailTopAvatar'", NiceImageView.class);
    target.tvDetailTopNick = Utils.findRequiredViewAsType(source, R.id.tv_detail_top_nick, "field 'tvDetailTopNick'", TextView.class);
    target.llTopUser = Utils.findRequiredViewAsType(source, R.id.ll_top_user, "field 'llTopUser'", LinearLayout.class);
    target.rvDynamicComment = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_comment, "field 'rvDynamicComment'", RecyclerView.class);
    target.tvDynamicDetailGoComment = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_detail_go_comment, "field 'tvDynamicDetailGoComment'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.llCommentNum = Utils.findRequiredViewAsType(source, R.id.ll_comment_num, "field 'llCommentNum'", LinearLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.llLikeNum = Utils.findRequiredViewAsType(source, R.id.ll_like_num, "field 'llLikeNum'", LinearLayout.class);
    target.tvDynamicFocus = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_focus, "field 'tvDynamicFocus'", TextView.class);
    // The like control is bound as the custom PraiseButton type, so the layout element must be
    // that class or a subclass.
    target.testLike = Utils.findRequiredViewAsType(source, R.id.test_like, "field 'testLike'", PraiseButton.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.clTwoHead = Utils.findRequiredViewAsType(source, R.id.cl_two_head, "field 'clTwoHead'", ConstraintLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    // Bound as plain View like line2 and line3, so only its presence is checked, not its class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivSkillImg = Utils.findRequiredViewAsType(source, R.id.iv_skill_img, "field 'ivSkillImg'", NiceImageView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
    target.clDynamicSkillsTrend = Utils.findRequiredViewAsType(source, R.id.cl_dynamic_skills_trend, "field 'clDynamicSkillsTrend'", ConstraintLayout.class);
    target.ivJoinCircle = Utils.findRequiredViewAsType(source, R.id.iv_join_circle, "field 'ivJoinCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field first, so a second unbind throws
    // IllegalStateException rather than touching a stale activity.
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 39 fields releases the view tree from the activity; code that reads any of them
    // after unbind sees null.
    target.toolbar = null;
    target.ivDynamicAvatar = null;
    target.tvDynamicNike = null;
    target.tvDynamicTime = null;
    target.tvDynamicContent = null;
    target.rvDynamicPic = null;
    target.line2 = null;
    target.ivCircleImg = null;
    target.tvCircleName = null;
    target.tvCircleJoin = null;
    target.clCircle = null;
    target.line3 = null;
    target.clTop = null;
    target.titleLeftIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvDynamicDetailCommentCount = null;
    target.flScroll = null;
    target.titleText = null;
    target.ivDetailTopAvatar = null;
    target.tvDetailTopNick = null;
    target.llTopUser = null;
    target.rvDynamicComment = null;
    target.tvDynamicDetailGoComment = null;
    target.tvMsgCount = null;
    target.llCommentNum = null;
    target.tvLikeCount = null;
    target.llLikeNum = null;
    target.tvDynamicFocus = null;
    target.testLike = null;
    target.coordinator = null;
    target.clTwoHead = null;
    target.appbar = null;
    target.titleRightIco = null;
    target.view = null;
    target.ivSkillImg = null;
    target.tvSkillName = null;
    target.clDynamicSkillsTrend = null;
    target.ivJoinCircle = null;
  }
}
