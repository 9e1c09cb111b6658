/*
 * Connects the goods store activity's view fields to its layout and releases them again. The
 * constructor looks up each view by id under a source view, which by default is the activity's
 * decor view, and assigns it to the matching field, checking its type. `unbind` clears the target
 * reference and then nulls every field, and it can be called only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class AddGoodsStoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it is nulled by `unbind`, which is how a second call is
   * detected.
   */
  private AddGoodsStoreActivity target;

  @UiThread
  public AddGoodsStoreActivity_ViewBinding(AddGoodsStoreActivity target) {
    // Uses the whole window, so any view in the activity's layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsStoreActivity_ViewBinding(AddGoodsStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing or the view has another type, and the
    // quoted field name identifies the failing field in the error.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.etAddGoodsName = Utils.findRequiredViewAsType(source, R.id.et_add_goods_name, "field 'etAddGoodsName'", EditText.class);
    target.etAddGoodsMasterName = Utils.findRequiredViewAsType(source, R.id.et_add_goods_master_name, "field 'etAddGoodsMasterName'", EditText.class);
    target.rvAddGoodsLogo = Utils.findRequiredViewAsType(source, R.id.rv_add_goods_logo, "field 'rvAddGoodsLogo'", RecyclerView.class);
    target.tvAddGoodsLogoCountdown = Utils.findRequiredViewAsType(source, R.id.tv_add_goods_logo_countdown, "field 'tvAddGoodsLogoCountdown'", TextView.class);
    target.rvAddGoodsImgs = Utils.findRequiredViewAsType(source, R.id.rv_add_goods_imgs, "field 'rvAddGoodsImgs'", RecyclerView.class);
    target.tvAddGoodsImgsCountdown = Utils.findRequiredViewAsType(source, R.id.tv_add_goods_imgs_countdown, "field 'tvAddGoodsImgsCountdown'", TextView.class);
    target.etAddGoodsIntro = Utils.findRequiredViewAsType(source, R.id.et_add_goods_intro, "field 'etAddGoodsIntro'", FilterEditText.class);
    target.etAddGoodsMasterMobile = Utils.findRequiredViewAsType(source, R.id.et_add_goods_master_mobile, "field 'etAddGoodsMasterMobile'", EditText.class);
    target.tvAddGoodsPause = Utils.findRequiredViewAsType(source, R.id.tv_add_goods_pause, "field 'tvAddGoodsPause'", TextView.class);
    target.tvAddGoodsSubmit = Utils.findRequiredViewAsType(source, R.id.tv_add_goods_submit, "field 'tvAddGoodsSubmit'", TextView.class);
    target.llAddGoods = Utils.findRequiredViewAsType(source, R.id.ll_add_goods, "field 'llAddGoods'", LoadingLayout.class);
    target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_water_mark, "field 'ivWaterMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsStoreActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // cleared.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.etAddGoodsName = null;
    target.etAddGoodsMasterName = null;
    target.rvAddGoodsLogo = null;
    target.tvAddGoodsLogoCountdown = null;
    target.rvAddGoodsImgs = null;
    target.tvAddGoodsImgsCountdown = null;
    target.etAddGoodsIntro = null;
    target.etAddGoodsMasterMobile = null;
    target.tvAddGoodsPause = null;
    target.tvAddGoodsSubmit = null;
    target.llAddGoods = null;
    target.ivWaterMark = null;
  }
}
