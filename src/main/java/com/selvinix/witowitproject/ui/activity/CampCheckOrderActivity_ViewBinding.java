/*
 * Binds CampCheckOrderActivity's view fields to views found under a root and clears them again in
 * unbind. The one-argument constructor takes the root from the window's decor view, so the content
 * view must already be set; the two-argument form accepts any root. Each required lookup throws if
 * its id is absent or the view is of another class, naming the field in the message. After unbind
 * the stored target is null, and a further unbind throws IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CampCheckOrderBean;
import com.selvinix.witowitproject.bean.CourseListBean;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.adapter.CampCheckOrderAdapter;
import com.selvinix.witowitproject.ui.dialog.ChooseCouponDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CampCheckOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind.
   */
  private CampCheckOrderActivity target;

  /**
   * Delegates with the window's decor view as root.
   */
  public CampCheckOrderActivity_ViewBinding(CampCheckOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments go straight into the activity's fields, which therefore cannot be private.
   */
  public CampCheckOrderActivity_ViewBinding(CampCheckOrderActivity target, View source) {
    this.target = target;

    // ivCampCheckImg is checked against NiceImageView, so the layout must use that class for this
    // id or binding fails.
    target.ivCampCheckImg = Utils.findRequiredViewAsType(source, R.id.iv_camp_check_img, "field 'ivCampCheckImg'", NiceImageView.class);
    target.tvCampCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_title, "field 'tvCampCheckTitle'", TextView.class);
    target.tvCampCheckTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_type_label, "field 'tvCampCheckTypeLabel'", TextView.class);
    target.tvCampCheckLearner = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_learner, "field 'tvCampCheckLearner'", TextView.class);
    target.tvCampCheckExt = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_ext, "field 'tvCampCheckExt'", TextView.class);
    target.tvCampCheckPrice = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_price, "field 'tvCampCheckPrice'", TextView.class);
    target.rlCampCheckListMore = Utils.findRequiredViewAsType(source, R.id.rl_camp_check_list_more, "field 'rlCampCheckListMore'", RelativeLayout.class);
    target.tvCampCheckListMoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_list_more_label, "field 'tvCampCheckListMoreLabel'", TextView.class);
    target.ivCampCheckListMoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_camp_check_list_more_status, "field 'ivCampCheckListMoreStatus'", ImageView.class);
    // Only the view reference is bound; nothing here sets an adapter or layout manager.
    target.rvCheckOrder = Utils.findRequiredViewAsType(source, R.id.rv_check_order, "field 'rvCheckOrder'", RecyclerView.class);
    target.tvOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_label, "field 'tvOrderLabel'", TextView.class);
    target.tvOrderLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_order_label_1, "field 'tvOrderLabel1'", TextView.class);
    target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    target.tvCheckOrderYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_check_order_youhuiquan, "field 'tvCheckOrderYouhuiquan'", TextView.class);
    target.llCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_check_order_all_price, "field 'llCheckOrderAllPrice'", LinearLayout.class);
    target.tvCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_order_all_price, "field 'tvCheckOrderAllPrice'", TextView.class);
    target.tvCheckOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_order_submit, "field 'tvCheckOrderSubmit'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The title bar is bound field by field, so the layout must provide title_rightText as well as
    // both icons and the title text.
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    // Last lookup; a new view field needs a line here and a matching null assignment in unbind.
    target.tvCampCheckMoney = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_money, "field 'tvCampCheckMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy so the stored target can be cleared before the views are dropped.
    CampCheckOrderActivity target = this.target;
    // A second unbind finds the target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeat call hits the check above.
    this.target = null;

    // Each bound reference is set to null so the activity keeps no views after unbind; the list
    // follows the constructor's lookups one for one.
    target.ivCampCheckImg = null;
    target.tvCampCheckTitle = null;
    target.tvCampCheckTypeLabel = null;
    target.tvCampCheckLearner = null;
    target.tvCampCheckExt = null;
    target.tvCampCheckPrice = null;
    target.rlCampCheckListMore = null;
    target.tvCampCheckListMoreLabel = null;
    target.ivCampCheckListMoreStatus = null;
    target.rvCheckOrder = null;
    target.tvOrderLabel = null;
    target.tvOrderLabel1 = null;
    target.llYouhuiquan = null;
    target.tvCheckOrderYouhuiquan = null;
    target.llCheckOrderAllPrice = null;
    target.tvCheckOrderAllPrice = null;
    target.tvCheckOrderSubmit = null;
    target.topBar = null;
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.tvCampCheckMoney = null;
  }
}
