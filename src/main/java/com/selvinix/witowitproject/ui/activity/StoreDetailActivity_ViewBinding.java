/*
 * Binds the views of StoreDetailActivity by finding each layout id in a root view, casting it to
 * the declared class and storing it in the activity's field, and undoes this on unbind.
 * Construction fills all fields at once, and unbind releases them exactly once. A missing id or a
 * view of the wrong class stops construction with an error that names the field.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.zhpan.bannerview.BannerViewPager;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private StoreDetailActivity target;

  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the full content
    // including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivStoreDetailImsg = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_imsg, "field 'ivStoreDetailImsg'", ImageView.class);
    // The layout must hold a BannerViewPager under this id even though the field name suggests an
    // image view.
    target.ivStoreDetailBig = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_big, "field 'ivStoreDetailBig'", BannerViewPager.class);
    target.tvStoreDetailSkillLabel = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_skill_label, "field 'tvStoreDetailSkillLabel'", TextView.class);
    target.tvStoreDetailHonorLabel = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_honor_label, "field 'tvStoreDetailHonorLabel'", TextView.class);
    target.ivStoreDetailHonorIcon = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_honor_icon, "field 'ivStoreDetailHonorIcon'", ImageView.class);
    target.tvStoreDetailHonor = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_honor, "field 'tvStoreDetailHonor'", TextView.class);
    target.rvStoreDetailSkill = Utils.findRequiredViewAsType(source, R.id.rv_store_detail_skill, "field 'rvStoreDetailSkill'", RecyclerView.class);
    // These four fields are LinearLayout containers despite their tv prefix, so the layout must
    // use LinearLayout or a subclass for each id.
    target.tvStoreDetailHome = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_home, "field 'tvStoreDetailHome'", LinearLayout.class);
    target.tvStoreDetailTeacherIntro = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_teacher_intro, "field 'tvStoreDetailTeacherIntro'", LinearLayout.class);
    target.tvStoreDetailContactStore = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_contact_store, "field 'tvStoreDetailContactStore'", LinearLayout.class);
    target.tvStoreDetailCollect = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_collect, "field 'tvStoreDetailCollect'", LinearLayout.class);
    target.llStoreDetail = Utils.findRequiredViewAsType(source, R.id.ll_store_detail, "field 'llStoreDetail'", LoadingLayout.class);
    target.tvStoreDetailName = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_name, "field 'tvStoreDetailName'", TextView.class);
    target.tvStoreDetailIntro = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_intro, "field 'tvStoreDetailIntro'", TextView.class);
    target.ivStoreDetailCollect = Utils.findRequiredViewAsType(source, R.id.iv_store_detail_collect, "field 'ivStoreDetailCollect'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field first, so the nulling below can proceed
    // while a repeated call throws.
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field assigned in the constructor, letting the views be collected after
    // the activity is gone; keep it matched to the constructor when fields change.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivStoreDetailImsg = null;
    target.ivStoreDetailBig = null;
    target.tvStoreDetailSkillLabel = null;
    target.tvStoreDetailHonorLabel = null;
    target.ivStoreDetailHonorIcon = null;
    target.tvStoreDetailHonor = null;
    target.rvStoreDetailSkill = null;
    target.tvStoreDetailHome = null;
    target.tvStoreDetailTeacherIntro = null;
    target.tvStoreDetailContactStore = null;
    target.tvStoreDetailCollect = null;
    target.llStoreDetail = null;
    target.tvStoreDetailName = null;
    target.tvStoreDetailIntro = null;
    target.ivStoreDetailCollect = null;
  }
}
