/*
 * Binds the views of CampDetailActivity's layout into the activity's fields, then clears them
 * again. A constructor finds every view by resource id under a root view, checks its class and
 * stores it in the matching activity field. unbind() reverses that by nulling the same fields and
 * dropping its own reference to the activity. The short constructor uses the activity window's
 * decor view as the root, so the layout must already be set on the window before construction.
 * unbind() may run only once per instance.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.zhpan.bannerview.BannerViewPager;

public class CampDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets this to null, so a second unbind() call is
   * detected and this object no longer holds the activity.
   */
  private CampDetailActivity target;

  /**
   * Searches the whole window, because the decor view is the top of the window's view tree and
   * holds the content the activity set.
   */
  public CampDetailActivity_ViewBinding(CampDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws IllegalStateException
   * naming the quoted field when the id is absent under source, and also fails when the found view
   * is not of the given class. A layout change that drops or retypes any of these views therefore
   * fails here at bind time, not later at first use.
   */
  public CampDetailActivity_ViewBinding(CampDetailActivity target, View source) {
    this.target = target;

    // The quoted field names only feed error messages. The R.id and class arguments decide which
    // view is bound and how it is cast.
    target.bgCampDetail = Utils.findRequiredViewAsType(source, R.id.bg_camp_detail, "field 'bgCampDetail'", BannerViewPager.class);
    target.tvCampDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_camp_detail_title, "field 'tvCampDetailTitle'", TextView.class);
    target.clTop1 = Utils.findRequiredViewAsType(source, R.id.cl_top1, "field 'clTop1'", ConstraintLayout.class);
    target.srCampDetail = Utils.findRequiredViewAsType(source, R.id.sr_camp_detail, "field 'srCampDetail'", NestedScrollView.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleMidIco = Utils.findRequiredViewAsType(source, R.id.title_midIco, "field 'titleMidIco'", ImageView.class);
    target.titleLeftMidIco = Utils.findRequiredViewAsType(source, R.id.title_leftMidIco, "field 'titleLeftMidIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.llCampDetail = Utils.findRequiredViewAsType(source, R.id.ll_camp_detail, "field 'llCampDetail'", LoadingLayout.class);
    target.tvCampDetailIntro = Utils.findRequiredViewAsType(source, R.id.tv_camp_detail_intro, "field 'tvCampDetailIntro'", TextView.class);
    target.tvTeseLabel = Utils.findRequiredViewAsType(source, R.id.tv_tese_label, "field 'tvTeseLabel'", TextView.class);
    target.tvTeseContent = Utils.findRequiredViewAsType(source, R.id.tv_tese_content, "field 'tvTeseContent'", TextView.class);
    target.clTop2 = Utils.findRequiredViewAsType(source, R.id.cl_top_2, "field 'clTop2'", ConstraintLayout.class);
    target.rvCampDetailContent = Utils.findRequiredViewAsType(source, R.id.rv_camp_detail_content, "field 'rvCampDetailContent'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.allMoneyLabel = Utils.findRequiredViewAsType(source, R.id.all_money_label, "field 'allMoneyLabel'", TextView.class);
    target.tvCampDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_camp_detail_all_price, "field 'tvCampDetailAllPrice'", TextView.class);
    target.tvCheckOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_order_submit, "field 'tvCheckOrderSubmit'", TextView.class);
    target.rvCampDetailCoupon = Utils.findRequiredViewAsType(source, R.id.rv_camp_detail_coupon, "field 'rvCampDetailCoupon'", RecyclerView.class);
    target.tvCommentMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_comment_more_label, "field 'tvCommentMoreLabel'", TextView.class);
    target.llCommentMore = Utils.findRequiredViewAsType(source, R.id.ll_comment_more, "field 'llCommentMore'", LinearLayout.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.tvCheckOrderTryout = Utils.findRequiredViewAsType(source, R.id.tv_check_order_tryout, "field 'tvCheckOrderTryout'", TextView.class);
    target.ivGoKefuNew = Utils.findRequiredViewAsType(source, R.id.iv_go_kefu_new, "field 'ivGoKefuNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the field can be nulled before the activity's view
    // fields are cleared.
    CampDetailActivity target = this.target;
    // A second unbind() on the same instance reaches this throw, because the first call left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity stops holding these views. Activity
    // code that reads these fields after unbind() sees null.
    target.bgCampDetail = null;
    target.tvCampDetailTitle = null;
    target.clTop1 = null;
    target.srCampDetail = null;
    target.titleLeftIco = null;
    target.titleRightIco = null;
    target.titleMidIco = null;
    target.titleLeftMidIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.llCampDetail = null;
    target.tvCampDetailIntro = null;
    target.tvTeseLabel = null;
    target.tvTeseContent = null;
    target.clTop2 = null;
    target.rvCampDetailContent = null;
    target.clContent = null;
    target.allMoneyLabel = null;
    target.tvCampDetailAllPrice = null;
    target.tvCheckOrderSubmit = null;
    target.rvCampDetailCoupon = null;
    target.tvCommentMoreLabel = null;
    target.llCommentMore = null;
    target.rvCommentList = null;
    target.tvCheckOrderTryout = null;
    target.ivGoKefuNew = null;
  }
}
