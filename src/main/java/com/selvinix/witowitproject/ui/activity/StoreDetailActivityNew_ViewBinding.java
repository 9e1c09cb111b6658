/*
 * Binds the views of StoreDetailActivityNew by looking up each layout id in a root view and
 * assigning the typed result to the matching activity field, then clears those fields on unbind.
 * The constructor fills every field in one pass, and unbind may run only once; after it the
 * activity holds no view references from this binding. Each lookup is required, so a layout that
 * lacks one of these ids, or holds a view of another class under it, fails while the binding is
 * built rather than when the field is first used.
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
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.zhpan.bannerview.BannerViewPager;

public class StoreDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value marks the binding as
   * already released.
   */
  private StoreDetailActivityNew target;

  public StoreDetailActivityNew_ViewBinding(StoreDetailActivityNew target) {
    // Searches the whole window through its decor view, so ids anywhere in the activity's
    // hierarchy, title bar included, are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so the same assignments can run against a hierarchy other than the
   * window; the quoted field name is used only in the error raised when a lookup fails.
   */
  public StoreDetailActivityNew_ViewBinding(StoreDetailActivityNew target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleMidleIco = Utils.findRequiredViewAsType(source, R.id.title_midIco, "field 'titleMidleIco'", ImageView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.bpStoreDetailBig = Utils.findRequiredViewAsType(source, R.id.bp_store_detail_big, "field 'bpStoreDetailBig'", BannerViewPager.class);
    // The layout must supply a NiceImageView under this id; a view that is not one fails the type
    // check here.
    target.ivStoreDetailImsg = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_imsg, "field 'ivStoreDetailImsg'", NiceImageView.class);
    target.tvStoreDetailName = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_name, "field 'tvStoreDetailName'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    // EllipsizeLayout is resolved from this package, so the layout's view under this id must be
    // that class or a subclass of it.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", EllipsizeLayout.class);
    target.tvStoreDetailHonor = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_honor, "field 'tvStoreDetailHonor'", TextView.class);
    target.ivStoreDetailHonorIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_honor_icon, "field 'ivStoreDetailHonorIcon'", ImageView.class);
    target.llStoreDetailCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_store_detail_call_phone, "field 'llStoreDetailCallPhone'", LinearLayout.class);
    target.tvStoreDetailIntro = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_intro, "field 'tvStoreDetailIntro'", TextView.class);
    target.clStoreDetailContent = Utils.findRequiredViewAsType(source, R.id.cl_store_detail_content, "field 'clStoreDetailContent'", ConstraintLayout.class);
    target.rvStoreDetailSkill = Utils.findRequiredViewAsType(source, R.id.rv_store_detail_skill, "field 'rvStoreDetailSkill'", RecyclerView.class);
    target.llStoreDetail = Utils.findRequiredViewAsType(source, R.id.ll_store_detail, "field 'llStoreDetail'", LoadingLayout.class);
    target.titleLeftMidIco = Utils.findRequiredViewAsType(source, R.id.title_leftMidIco, "field 'titleLeftMidIco'", ImageView.class);
    target.tvStoreDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_address, "field 'tvStoreDetailAddress'", TextView.class);
    target.rvStoreDetailStores = Utils.findRequiredViewAsType(source, R.id.rv_store_detail_stores, "field 'rvStoreDetailStores'", RecyclerView.class);
    target.rlStores = Utils.findRequiredViewAsType(source, R.id.rl_stores, "field 'rlStores'", RelativeLayout.class);
    target.srStoreDetail = Utils.findRequiredViewAsType(source, R.id.sr_store_detail, "field 'srStoreDetail'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the clears below still reach the
    // activity while any later unbind sees null and throws.
    StoreDetailActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor so the activity stops pointing at its views; this
    // list has to stay in step with the assignments above whenever a view is added or removed.
    target.titleLeftIco = null;
    target.titleMidleIco = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.bpStoreDetailBig = null;
    target.ivStoreDetailImsg = null;
    target.tvStoreDetailName = null;
    target.right = null;
    target.llName = null;
    target.tvStoreDetailHonor = null;
    target.ivStoreDetailHonorIcon = null;
    target.llStoreDetailCallPhone = null;
    target.tvStoreDetailIntro = null;
    target.clStoreDetailContent = null;
    target.rvStoreDetailSkill = null;
    target.llStoreDetail = null;
    target.titleLeftMidIco = null;
    target.tvStoreDetailAddress = null;
    target.rvStoreDetailStores = null;
    target.rlStores = null;
    target.srStoreDetail = null;
  }
}
