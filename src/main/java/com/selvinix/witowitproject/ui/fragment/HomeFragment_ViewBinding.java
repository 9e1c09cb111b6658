/*
 * Binds the home fragment's thirty-three view fields from its inflated layout and releases them on
 * unbind. The constructor must run after the layout is inflated, on the UI thread, with the
 * fragment's root view as source. Each lookup throws, quoting the field name, if an id is absent
 * or the view there has a different type. unbind gives up the target reference once, then nulls
 * every field so the fragment holds no views after its view is gone.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks that unbind has not yet run.
   */
  private HomeFragment target;

  /**
   * Assignments run in the listed order. If an id is missing, the exception stops the constructor:
   * fields assigned before it stay set and the later ones stay null.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", BannerViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivHomeNext = Utils.findRequiredViewAsType(source, R.id.iv_home_next, "field 'ivHomeNext'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // Although named like a text view, the search entry is bound as a ConstraintLayout, so code
    // using this field must treat it as a container and cannot set text on it.
    target.tvHomeSearch = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'tvHomeSearch'", ConstraintLayout.class);
    target.ivHomeQrcode = Utils.findRequiredViewAsType(source, R.id.iv_home_qrcode, "field 'ivHomeQrcode'", ImageView.class);
    target.clHomeSearch = Utils.findRequiredViewAsType(source, R.id.cl_home_search, "field 'clHomeSearch'", ConstraintLayout.class);
    target.clHomeHead = Utils.findRequiredViewAsType(source, R.id.cl_home_head, "field 'clHomeHead'", ConstraintLayout.class);
    target.llHomeTitle = Utils.findRequiredViewAsType(source, R.id.ll_home_title, "field 'llHomeTitle'", LinearLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LoadingLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.vpCategory = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'vpCategory'", MyViewPager.class);
    target.l = Utils.findRequiredViewAsType(source, R.id.l, "field 'l'", LinearLayout.class);
    target.rvElite = Utils.findRequiredViewAsType(source, R.id.rv_elite, "field 'rvElite'", RecyclerView.class);
    target.tt = Utils.findRequiredViewAsType(source, R.id.tt, "field 'tt'", ImageView.class);
    target.ivHomeCouponIconClose = Utils.findRequiredViewAsType(source, R.id.iv_home_coupon_icon_close, "field 'ivHomeCouponIconClose'", ImageView.class);
    target.rlHomeCoupon = Utils.findRequiredViewAsType(source, R.id.rl_home_coupon, "field 'rlHomeCoupon'", ConstraintLayout.class);
    target.ivHomeNotice = Utils.findRequiredViewAsType(source, R.id.iv_home_notice, "field 'ivHomeNotice'", ImageView.class);
    target.numMsg = Utils.findRequiredViewAsType(source, R.id.num_msg, "field 'numMsg'", TextView.class);
    target.locationRight = Utils.findRequiredViewAsType(source, R.id.location_right, "field 'locationRight'", ImageView.class);
    target.headLeft = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'headLeft'", ConstraintLayout.class);
    target.tvNearTitle = Utils.findRequiredViewAsType(source, R.id.tv_near_title, "field 'tvNearTitle'", TextView.class);
    // The divider is fetched without a type cast, so the field is a plain View and any view type
    // under that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvNearSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_near_subtitle, "field 'tvNearSubtitle'", TextView.class);
    target.rvHomeNear = Utils.findRequiredViewAsType(source, R.id.rv_home_near, "field 'rvHomeNear'", RecyclerView.class);
    target.clHomeNear = Utils.findRequiredViewAsType(source, R.id.cl_home_near, "field 'clHomeNear'", ConstraintLayout.class);
    // Both the refresh layout and the scroll view below are required lookups, so a layout missing
    // either one fails at construction rather than later.
    target.slHomeFragment = Utils.findRequiredViewAsType(source, R.id.sl_home_fragment, "field 'slHomeFragment'", CanRefreshLayout.class);
    target.ivHomeGoTop = Utils.findRequiredViewAsType(source, R.id.iv_home_go_top, "field 'ivHomeGoTop'", ImageView.class);
    // The scroll container uses the shared content-view id, which the dynamic fragment's binding
    // reads as a RecyclerView. Each binding reads its own layout, so the type only has to match
    // within this layout.
    target.scHome = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'scHome'", NestedScrollView.class);
    target.clTopLocationNotice = Utils.findRequiredViewAsType(source, R.id.cl_top_location_notice, "field 'clTopLocationNotice'", ConstraintLayout.class);
    target.homeOpenLocation = Utils.findRequiredViewAsType(source, R.id.home_open_location, "field 'homeOpenLocation'", TextView.class);
    target.homeOpenLocationClose = Utils.findRequiredViewAsType(source, R.id.home_open_location_close, "field 'homeOpenLocationClose'", ImageView.class);
  }

  /**
   * Clears references in the same order they were set. CallSuper requires any overriding subclass
   * to call through, otherwise its own fields would be cleared but these would not.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds the target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Copying to a local first lets the class drop its own reference before the fields are cleared
    // through the local.
    this.target = null;

    // Every field set in the constructor is nulled here, so none keeps a view alive after unbind.
    target.vpBanner = null;
    target.magicIndicator = null;
    target.ivHomeNext = null;
    target.ivLocation = null;
    target.tvHomeSearch = null;
    target.ivHomeQrcode = null;
    target.clHomeSearch = null;
    target.clHomeHead = null;
    target.llHomeTitle = null;
    target.clMain = null;
    target.llHome = null;
    target.tvLocation = null;
    target.vpCategory = null;
    target.l = null;
    target.rvElite = null;
    target.tt = null;
    target.ivHomeCouponIconClose = null;
    target.rlHomeCoupon = null;
    target.ivHomeNotice = null;
    target.numMsg = null;
    target.locationRight = null;
    target.headLeft = null;
    target.tvNearTitle = null;
    target.line = null;
    target.tvNearSubtitle = null;
    target.rvHomeNear = null;
    target.clHomeNear = null;
    target.slHomeFragment = null;
    target.ivHomeGoTop = null;
    target.scHome = null;
    target.clTopLocationNotice = null;
    target.homeOpenLocation = null;
    target.homeOpenLocationClose = null;
  }
}
