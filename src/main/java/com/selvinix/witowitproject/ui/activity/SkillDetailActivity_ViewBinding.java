/*
 * Binds the views of the skill detail screen to fields of a SkillDetailActivity and later releases
 * them. A constructor looks up each view by its resource id under a root view, casts it to the
 * declared type, and stores it straight into the matching activity field. The lookups run one
 * after another, so the first missing or mistyped view ends binding by throwing. unbind() must be
 * called at most once per instance; it clears the stored activity and then sets every bound field
 * back to null.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements ButterKnife's Unbinder, so callers can keep the returned object and release all view
 * references through one unbind() call.
 */
public class SkillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in; it is non-null from construction until
   * unbind() runs, and null afterwards marks this binder as already cleared.
   */
  private SkillDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity layout. The content view must already be set when this runs; otherwise the
   * required lookups find nothing and throw.
   */
  public SkillDetailActivity_ViewBinding(SkillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root, which lets the same field assignments run on a subtree; only
   * views inside source can be found, and each id resolves to the first matching view in that
   * hierarchy.
   */
  public SkillDetailActivity_ViewBinding(SkillDetailActivity target, View source) {
    // The target is kept before any lookup, but if a lookup throws, construction fails and no
    // binder is returned, so there is nothing to unbind.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id, throws IllegalStateException if it is
    // absent, and casts it to the class given; the quoted field text only feeds the error message,
    // so it should match the field name for readable failures.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // This field is typed as the banner pager class, so the view with this id in the layout must
    // be that widget or a subclass, or the cast step throws.
    target.bgSillDetail = Utils.findRequiredViewAsType(source, R.id.bg_sill_detail, "field 'bgSillDetail'", BannerViewPager.class);
    target.tvSkillDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_title, "field 'tvSkillDetailTitle'", TextView.class);
    target.tvSkillDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_money, "field 'tvSkillDetailMoney'", TextView.class);
    target.ivSkillDetailMoney = Utils.findRequiredViewAsType(source, R.id.iv_skill_detail_money, "field 'ivSkillDetailMoney'", ImageView.class);
    target.tvSkillDetailHour = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_hour, "field 'tvSkillDetailHour'", TextView.class);
    target.tvSkillDetailAllhour = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_allhour, "field 'tvSkillDetailAllhour'", TextView.class);
    // Divider-like entries use findRequiredView with no class argument, so they stay plain View
    // and only their presence is checked, not their type.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tvSkillDetailTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_teacher_title, "field 'tvSkillDetailTeacherTitle'", TextView.class);
    target.ivSkillDetailTeacher = Utils.findRequiredViewAsType(source, R.id.iv_skill_detail_teacher, "field 'ivSkillDetailTeacher'", ImageView.class);
    target.tvSkillDetailTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_teacher_name, "field 'tvSkillDetailTeacherName'", TextView.class);
    target.clSkillDetailTeacher = Utils.findRequiredViewAsType(source, R.id.cl_skill_detail_teacher, "field 'clSkillDetailTeacher'", ConstraintLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.tvSkillDetailLocationLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_location_label, "field 'tvSkillDetailLocationLabel'", TextView.class);
    target.tvSkillDetailLocation = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_location, "field 'tvSkillDetailLocation'", TextView.class);
    target.tvSkillDetailOutlineLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_outline_label, "field 'tvSkillDetailOutlineLabel'", TextView.class);
    target.tvSkillDetailOutline = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_outline, "field 'tvSkillDetailOutline'", TextView.class);
    target.tvSkillDetailPeopleLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_people_label, "field 'tvSkillDetailPeopleLabel'", TextView.class);
    target.tvSkillDetailPeople = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_people, "field 'tvSkillDetailPeople'", TextView.class);
    target.tvSkillDetailTeachtypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_teachtype_label, "field 'tvSkillDetailTeachtypeLabel'", TextView.class);
    // RecyclerView fields are bound here only as views; adapters and layout managers are not set
    // by this binder and must be attached by the activity after binding.
    target.rvSkillDetailTeachtype = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail_teachtype, "field 'rvSkillDetailTeachtype'", RecyclerView.class);
    target.tvSkillDetailTeachlocationLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_teachlocation_label, "field 'tvSkillDetailTeachlocationLabel'", TextView.class);
    target.tvSkillDetailTeachlocation = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_teachlocation, "field 'tvSkillDetailTeachlocation'", TextView.class);
    target.tvSkillDetailHourLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_hour_label, "field 'tvSkillDetailHourLabel'", TextView.class);
    target.tvSkillDetailHour1 = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_hour_1, "field 'tvSkillDetailHour1'", TextView.class);
    target.tvSkillDetailTryhourLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_tryhour_label, "field 'tvSkillDetailTryhourLabel'", TextView.class);
    target.tvSkillDetailTryhour = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_tryhour, "field 'tvSkillDetailTryhour'", TextView.class);
    target.tvSkillDetailOneHourLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_one_hour_label, "field 'tvSkillDetailOneHourLabel'", TextView.class);
    target.tvSkillDetailOneHour = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_one_hour, "field 'tvSkillDetailOneHour'", TextView.class);
    target.tvSkillDetailClassLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_class_label, "field 'tvSkillDetailClassLabel'", TextView.class);
    target.rvSkillDetailClass = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail_class, "field 'rvSkillDetailClass'", RecyclerView.class);
    target.clSkillDetailContent = Utils.findRequiredViewAsType(source, R.id.cl_skill_detail_content, "field 'clSkillDetailContent'", ConstraintLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.tvSkillDetailClassPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_class_price_label, "field 'tvSkillDetailClassPriceLabel'", TextView.class);
    target.tvSkillDetailClassPrice = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_class_price, "field 'tvSkillDetailClassPrice'", TextView.class);
    target.tvSkillDetailClassSaleLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_class_sale_label, "field 'tvSkillDetailClassSaleLabel'", TextView.class);
    target.tvSkillDetailClassSale = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_class_sale, "field 'tvSkillDetailClassSale'", TextView.class);
    target.tvSkillDetailRecentLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_recent_label, "field 'tvSkillDetailRecentLabel'", TextView.class);
    target.rvSkillDetailRecent = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail_recent, "field 'rvSkillDetailRecent'", RecyclerView.class);
    target.clSkillDetailLesson = Utils.findRequiredViewAsType(source, R.id.cl_skill_detail_lesson, "field 'clSkillDetailLesson'", ConstraintLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line_4, "field 'line4'");
    // The field and id names carry an underscore segment, and the activity field must be spelled
    // exactly line4_1 for this assignment to compile.
    target.line4_1 = Utils.findRequiredView(source, R.id.line_4_1, "field 'line4_1'");
    target.tvSkillDetailNaturalTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_natural_title, "field 'tvSkillDetailNaturalTitle'", TextView.class);
    target.rvSkillDetailNatural = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail_natural, "field 'rvSkillDetailNatural'", RecyclerView.class);
    target.tvSkillDetailWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_works_title, "field 'tvSkillDetailWorksTitle'", TextView.class);
    target.rvSkillDetailWorks = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail_works, "field 'rvSkillDetailWorks'", RecyclerView.class);
    target.clSkillDetailNatural = Utils.findRequiredViewAsType(source, R.id.cl_skill_detail_natural, "field 'clSkillDetailNatural'", ConstraintLayout.class);
    target.line5 = Utils.findRequiredView(source, R.id.line_5, "field 'line5'");
    target.tvSkillDetailTalkLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_talk_label, "field 'tvSkillDetailTalkLabel'", TextView.class);
    target.tvSkillDetailTalk = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_talk, "field 'tvSkillDetailTalk'", TextView.class);
    target.commentLine1 = Utils.findRequiredView(source, R.id.comment_line_1, "field 'commentLine1'");
    target.tvSkillDetailRequestLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_request_label, "field 'tvSkillDetailRequestLabel'", TextView.class);
    target.tvSkillDetailRequest = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_request, "field 'tvSkillDetailRequest'", TextView.class);
    target.commentLine2 = Utils.findRequiredView(source, R.id.comment_line_2, "field 'commentLine2'");
    target.tvSkillDetailReportLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_report_label, "field 'tvSkillDetailReportLabel'", TextView.class);
    target.tvSkillDetailReport = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_report, "field 'tvSkillDetailReport'", TextView.class);
    target.commentLine3 = Utils.findRequiredView(source, R.id.comment_line_3, "field 'commentLine3'");
    target.tvSkillDetailHonorLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_honor_label, "field 'tvSkillDetailHonorLabel'", TextView.class);
    // The id and field use the spelling ivKill as they stand; renaming either one in the layout or
    // the activity means changing this line and its matching reset in unbind() together.
    target.ivKillDetailHonorIcon = Utils.findRequiredViewAsType(source, R.id.iv_kill_detail_honor_icon, "field 'ivKillDetailHonorIcon'", ImageView.class);
    target.tvSkillDetailHonor = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_honor, "field 'tvSkillDetailHonor'", TextView.class);
    target.commentLine4 = Utils.findRequiredView(source, R.id.comment_line_4, "field 'commentLine4'");
    target.clSkillDetailComment = Utils.findRequiredViewAsType(source, R.id.cl_skill_detail_comment, "field 'clSkillDetailComment'", ConstraintLayout.class);
    target.tvSkillDetailBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_buy_now, "field 'tvSkillDetailBuyNow'", TextView.class);
    target.tvSkillDetailPutCar = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_put_car, "field 'tvSkillDetailPutCar'", TextView.class);
    // Despite the tv prefix, this view and the two after it are cast to LinearLayout, so the
    // layout elements with these ids must be LinearLayout or subclasses, and the activity fields
    // must be typed to accept them.
    target.tvSkillDetailContactShop = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_contact_shop, "field 'tvSkillDetailContactShop'", LinearLayout.class);
    target.tvSkillDetailInShop = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_in_shop, "field 'tvSkillDetailInShop'", LinearLayout.class);
    target.tvSkillDetailNowTry = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_now_try, "field 'tvSkillDetailNowTry'", LinearLayout.class);
    // Binds the app's own LoadingLayout view; the cast requires the layout to declare that exact
    // class or a subclass at this id.
    target.llSkillDetail = Utils.findRequiredViewAsType(source, R.id.ll_skill_detail, "field 'llSkillDetail'", LoadingLayout.class);
    target.tvSkillDetailIntro = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_intro, "field 'tvSkillDetailIntro'", TextView.class);
    target.labelCondition = Utils.findRequiredViewAsType(source, R.id.label_condition, "field 'labelCondition'", TextView.class);
    // The xuzhi label, list and container are bound like the other sections; the container id is
    // looked up last, so a failure earlier in the list stops binding before reaching it.
    target.tvSkillDetailXuzhiLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_xuzhi_label, "field 'tvSkillDetailXuzhiLabel'", TextView.class);
    target.rvSkillDetailXuzhi = Utils.findRequiredViewAsType(source, R.id.rv_skill_detail_xuzhi, "field 'rvSkillDetailXuzhi'", RecyclerView.class);
    target.tvSkillDetailAdded = Utils.findRequiredViewAsType(source, R.id.tv_skill_detail_added, "field 'tvSkillDetailAdded'", TextView.class);
    // There are 78 field assignments in this constructor, and unbind() resets the same 78 fields,
    // so any view added or removed here needs the matching change there.
    target.clSkillDetailXuzhi = Utils.findRequiredViewAsType(source, R.id.cl_skill_detail_xuzhi, "field 'clSkillDetailXuzhi'", ConstraintLayout.class);
  }

  /**
   * Releases the views so the activity no longer holds them, which lets the view tree be collected
   * once the screen is gone.
   */
  @Override
  public void unbind() {
    // Copies the field to a local first so the guard and the resets all work on one reference even
    // after this.target is cleared.
    SkillDetailActivity target = this.target;
    // A second unbind() call finds the target already null and throws, so callers must track
    // whether they have unbound; for example, calling unbind() twice in one teardown fails on the
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the resets means this binder drops its own reference to
    // the activity even though the activity object itself lives on.
    this.target = null;

    // Every bound field is set to null in the order it was bound; after this, any activity code
    // that still reads these fields gets null and must not run on a released screen.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.bgSillDetail = null;
    target.tvSkillDetailTitle = null;
    target.tvSkillDetailMoney = null;
    target.ivSkillDetailMoney = null;
    target.tvSkillDetailHour = null;
    target.tvSkillDetailAllhour = null;
    target.line1 = null;
    target.tvSkillDetailTeacherTitle = null;
    target.ivSkillDetailTeacher = null;
    target.tvSkillDetailTeacherName = null;
    target.clSkillDetailTeacher = null;
    target.line2 = null;
    target.tvSkillDetailLocationLabel = null;
    target.tvSkillDetailLocation = null;
    target.tvSkillDetailOutlineLabel = null;
    target.tvSkillDetailOutline = null;
    target.tvSkillDetailPeopleLabel = null;
    target.tvSkillDetailPeople = null;
    target.tvSkillDetailTeachtypeLabel = null;
    target.rvSkillDetailTeachtype = null;
    target.tvSkillDetailTeachlocationLabel = null;
    target.tvSkillDetailTeachlocation = null;
    target.tvSkillDetailHourLabel = null;
    target.tvSkillDetailHour1 = null;
    target.tvSkillDetailTryhourLabel = null;
    target.tvSkillDetailTryhour = null;
    target.tvSkillDetailOneHourLabel = null;
    target.tvSkillDetailOneHour = null;
    target.tvSkillDetailClassLabel = null;
    target.rvSkillDetailClass = null;
    target.clSkillDetailContent = null;
    target.line3 = null;
    target.tvSkillDetailClassPriceLabel = null;
    target.tvSkillDetailClassPrice = null;
    target.tvSkillDetailClassSaleLabel = null;
    target.tvSkillDetailClassSale = null;
    target.tvSkillDetailRecentLabel = null;
    target.rvSkillDetailRecent = null;
    target.clSkillDetailLesson = null;
    target.line4 = null;
    target.line4_1 = null;
    target.tvSkillDetailNaturalTitle = null;
    target.rvSkillDetailNatural = null;
    target.tvSkillDetailWorksTitle = null;
    target.rvSkillDetailWorks = null;
    target.clSkillDetailNatural = null;
    target.line5 = null;
    target.tvSkillDetailTalkLabel = null;
    target.tvSkillDetailTalk = null;
    target.commentLine1 = null;
    target.tvSkillDetailRequestLabel = null;
    target.tvSkillDetailRequest = null;
    target.commentLine2 = null;
    target.tvSkillDetailReportLabel = null;
    target.tvSkillDetailReport = null;
    target.commentLine3 = null;
    target.tvSkillDetailHonorLabel = null;
    target.ivKillDetailHonorIcon = null;
    target.tvSkillDetailHonor = null;
    target.commentLine4 = null;
    target.clSkillDetailComment = null;
    target.tvSkillDetailBuyNow = null;
    target.tvSkillDetailPutCar = null;
    target.tvSkillDetailContactShop = null;
    target.tvSkillDetailInShop = null;
    target.tvSkillDetailNowTry = null;
    target.llSkillDetail = null;
    target.tvSkillDetailIntro = null;
    target.labelCondition = null;
    target.tvSkillDetailXuzhiLabel = null;
    target.rvSkillDetailXuzhi = null;
    target.tvSkillDetailAdded = null;
    // This is the last reset; once it runs, neither this binder nor the activity's bound fields
    // keep any view from the layout alive.
    target.clSkillDetailXuzhi = null;
  }
}
