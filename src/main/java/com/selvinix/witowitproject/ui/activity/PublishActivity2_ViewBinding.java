/*
 * Looks up each view of a PublishActivity2 screen by resource ID and stores it in the activity's
 * matching field, then clears those fields again on request. The constructor does all the lookups
 * at once from one root view, so the activity's view fields can be used as soon as the binding
 * exists. unbind() reverses this by setting every one of the same fields back to null. The
 * binding's only state is the activity reference, which is set while bound and null after
 * unbind(). The expected order is to construct once after the layout is in place, then call
 * unbind() at most once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements Butter Knife's Unbinder, so the owner can keep this object and release every bound
 * view with one unbind() call.
 */
public class PublishActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null once unbind() has run, which is how a second
   * unbind() is detected.
   */
  private PublishActivity2 target;

  /**
   * Searching starts at the window's decor view, so every ID bound below must be in the content
   * layout already set on the activity when this runs.
   */
  public PublishActivity2_ViewBinding(PublishActivity2 target) {
    // Calling getWindow() here requires the activity to be attached to its window already. The
    // decor view holds the whole window hierarchy, so any ID inside the content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Views outside that subtree cannot be found, and any
   * required one missing from it makes the lookup fail.
   */
  public PublishActivity2_ViewBinding(PublishActivity2 target, View source) {
    // Stored before any lookup so unbind() has a target. If a lookup below throws, construction
    // fails and no binding object reaches the caller.
    this.target = target;

    // Each call finds the view with the given ID under source and casts it to the requested class.
    // Butter Knife reports a missing ID, or a view of the wrong type, with an exception whose
    // message uses the quoted field description. Every binding here is required, so a single
    // absent view stops the whole constructor. Assignments run in order, so fields before a
    // failing lookup are already set on the activity.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.etPublishType = Utils.findRequiredViewAsType(source, R.id.et_publish_type, "field 'etPublishType'", TextView.class);
    target.tvPublishTypeDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_publish_type_detail_label, "field 'tvPublishTypeDetailLabel'", TextView.class);
    target.etPublishTypeDetail = Utils.findRequiredViewAsType(source, R.id.et_publish_type_detail, "field 'etPublishTypeDetail'", TextView.class);
    target.etPublishClassYear = Utils.findRequiredViewAsType(source, R.id.et_publish_class_year, "field 'etPublishClassYear'", TextView.class);
    target.llChooseClassYear = Utils.findRequiredViewAsType(source, R.id.ll_choose_class_year, "field 'llChooseClassYear'", LinearLayout.class);
    target.llPublishUnfine = Utils.findRequiredViewAsType(source, R.id.ll_publish_unfine, "field 'llPublishUnfine'", LinearLayout.class);
    // The requested class is the project's NoEmojiEditText, so the layout must declare that class,
    // or a subclass, for this ID. A plain EditText there would fail the cast.
    target.etPublishTeachName = Utils.findRequiredViewAsType(source, R.id.et_publish_teach_name, "field 'etPublishTeachName'", NoEmojiEditText.class);
    target.tvServiceApplyIntroLabel = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_intro_label, "field 'tvServiceApplyIntroLabel'", TextView.class);
    // The same rule applies to FilterEditText: the class passed here and the view class declared
    // in the layout must agree.
    target.etPublishMineIntro = Utils.findRequiredViewAsType(source, R.id.et_publish_mine_intro, "field 'etPublishMineIntro'", FilterEditText.class);
    target.etPublishLocation = Utils.findRequiredViewAsType(source, R.id.et_publish_location, "field 'etPublishLocation'", TextView.class);
    target.etPublishCity1 = Utils.findRequiredViewAsType(source, R.id.et_publish_city1, "field 'etPublishCity1'", NoEmojiEditText.class);
    target.tvLabelSkillName = Utils.findRequiredViewAsType(source, R.id.tv_label_skill_name, "field 'tvLabelSkillName'", TextView.class);
    target.etPublishSkillName = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_name, "field 'etPublishSkillName'", FilterEditText.class);
    target.etPublishTeachOutline = Utils.findRequiredViewAsType(source, R.id.et_publish_teach_outline, "field 'etPublishTeachOutline'", FilterEditText.class);
    target.etPublishSkillForPeople = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_for_people, "field 'etPublishSkillForPeople'", NoEmojiEditText.class);
    target.tvLabelImgs = Utils.findRequiredViewAsType(source, R.id.tv_label_imgs, "field 'tvLabelImgs'", TextView.class);
    target.rvPublishImgs = Utils.findRequiredViewAsType(source, R.id.rv_publish_imgs, "field 'rvPublishImgs'", RecyclerView.class);
    target.tvPublishImgsCountdown = Utils.findRequiredViewAsType(source, R.id.tv_publish_imgs_countdown, "field 'tvPublishImgsCountdown'", TextView.class);
    target.tvLabelZizhi = Utils.findRequiredViewAsType(source, R.id.tv_label_zizhi, "field 'tvLabelZizhi'", TextView.class);
    target.rvPublishZizhi = Utils.findRequiredViewAsType(source, R.id.rv_publish_zizhi, "field 'rvPublishZizhi'", RecyclerView.class);
    target.tvPublishZizhiCountdown = Utils.findRequiredViewAsType(source, R.id.tv_publish_zizhi_countdown, "field 'tvPublishZizhiCountdown'", TextView.class);
    target.rvPublishZuopin = Utils.findRequiredViewAsType(source, R.id.rv_publish_zuopin, "field 'rvPublishZuopin'", RecyclerView.class);
    target.tvPublishZuopinCountdown = Utils.findRequiredViewAsType(source, R.id.tv_publish_zuopin_countdown, "field 'tvPublishZuopinCountdown'", TextView.class);
    target.tvLabelTeachType = Utils.findRequiredViewAsType(source, R.id.tv_label_teach_type, "field 'tvLabelTeachType'", TextView.class);
    // The indicator and the pager on the next line are bound as two independent fields. This
    // binding only stores them and does not connect one to the other.
    target.irTeachMode = Utils.findRequiredViewAsType(source, R.id.ir_teach_mode, "field 'irTeachMode'", MagicIndicator.class);
    target.vpTeachMode = Utils.findRequiredViewAsType(source, R.id.vp_teach_mode, "field 'vpTeachMode'", MyViewPager.class);
    target.cbPublishProtocol = Utils.findRequiredViewAsType(source, R.id.cb_publish_protocol, "field 'cbPublishProtocol'", CheckBox.class);
    target.tvPublishProtocol = Utils.findRequiredViewAsType(source, R.id.tv_publish_protocol, "field 'tvPublishProtocol'", TextView.class);
    target.llPublishProtocol = Utils.findRequiredViewAsType(source, R.id.ll_publish_protocol, "field 'llPublishProtocol'", LinearLayout.class);
    target.cbPublishPromise = Utils.findRequiredViewAsType(source, R.id.cb_publish_promise, "field 'cbPublishPromise'", CheckBox.class);
    target.tvPublishPromise = Utils.findRequiredViewAsType(source, R.id.tv_publish_promise, "field 'tvPublishPromise'", TextView.class);
    target.llPublishPromise = Utils.findRequiredViewAsType(source, R.id.ll_publish_promise, "field 'llPublishPromise'", LinearLayout.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
    target.yLabel = Utils.findRequiredViewAsType(source, R.id.y_label, "field 'yLabel'", TextView.class);
    target.nLabel = Utils.findRequiredViewAsType(source, R.id.n_label, "field 'nLabel'", TextView.class);
    target.rvXuzhi = Utils.findRequiredViewAsType(source, R.id.rv_xuzhi, "field 'rvXuzhi'", RecyclerView.class);
    target.etPublishSkillAdded = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_added, "field 'etPublishSkillAdded'", FilterEditText.class);
    target.wenxintishi = Utils.findRequiredViewAsType(source, R.id.wenxintishi, "field 'wenxintishi'", TextView.class);
    target.tvPublishSubmit = Utils.findRequiredViewAsType(source, R.id.tv_publish_submit, "field 'tvPublishSubmit'", TextView.class);
    target.tvPublishSubmitPause = Utils.findRequiredViewAsType(source, R.id.tv_publish_submit_pause, "field 'tvPublishSubmitPause'", TextView.class);
    target.tvPublishSubmitDele = Utils.findRequiredViewAsType(source, R.id.tv_publish_submit_dele, "field 'tvPublishSubmitDele'", TextView.class);
    target.srPublishSkill = Utils.findRequiredViewAsType(source, R.id.sr_publish_skill, "field 'srPublishSkill'", NestedScrollView.class);
    // Only the class argument decides the cast, not the ID's prefix, so the layout must declare a
    // LoadingLayout for this ID.
    target.llServiceApply = Utils.findRequiredViewAsType(source, R.id.ll_service_apply, "field 'llServiceApply'", LoadingLayout.class);
    target.cbIsSolo = Utils.findRequiredViewAsType(source, R.id.cb_is_solo, "field 'cbIsSolo'", CheckBox.class);
    target.etSoloStart = Utils.findRequiredViewAsType(source, R.id.et_solo_start, "field 'etSoloStart'", TextView.class);
    // The field and the ID both use the spelling "solot". Renaming one without the other, in the
    // layout, the activity and both methods here, breaks the binding.
    target.etSolotEnd = Utils.findRequiredViewAsType(source, R.id.et_solot_end, "field 'etSolotEnd'", TextView.class);
    target.llSoloContain = Utils.findRequiredViewAsType(source, R.id.ll_solo_contain, "field 'llSoloContain'", LinearLayout.class);
    target.etSoloMaxnum = Utils.findRequiredViewAsType(source, R.id.et_solo_maxnum, "field 'etSoloMaxnum'", EditText.class);
    target.llSoloMaxnum = Utils.findRequiredViewAsType(source, R.id.ll_solo_maxnum, "field 'llSoloMaxnum'", LinearLayout.class);
    target.tvSoloLengthLabel = Utils.findRequiredViewAsType(source, R.id.tv_solo_length_label, "field 'tvSoloLengthLabel'", TextView.class);
    target.etSoloLength = Utils.findRequiredViewAsType(source, R.id.et_solo_length, "field 'etSoloLength'", EditText.class);
    target.tvSoloPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_solo_price_label, "field 'tvSoloPriceLabel'", TextView.class);
    target.etSoloPrice = Utils.findRequiredViewAsType(source, R.id.et_solo_price, "field 'etSoloPrice'", EditText.class);
    target.etSoloAddress = Utils.findRequiredViewAsType(source, R.id.et_solo_address, "field 'etSoloAddress'", EditText.class);
    target.llSoloAddress = Utils.findRequiredViewAsType(source, R.id.ll_solo_address, "field 'llSoloAddress'", LinearLayout.class);
    target.marker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'marker'", ImageView.class);
    target.marker1 = Utils.findRequiredViewAsType(source, R.id.marker1, "field 'marker1'", ImageView.class);
    target.cbIsTry = Utils.findRequiredViewAsType(source, R.id.cb_is_try, "field 'cbIsTry'", CheckBox.class);
    target.tvTryIntro = Utils.findRequiredViewAsType(source, R.id.tv_try_intro, "field 'tvTryIntro'", TextView.class);
    target.irTrySkill = Utils.findRequiredViewAsType(source, R.id.ir_try_skill, "field 'irTrySkill'", MagicIndicator.class);
    target.vpTrySkill = Utils.findRequiredViewAsType(source, R.id.vp_try_skill, "field 'vpTrySkill'", MyViewPager.class);
    target.llTryContain = Utils.findRequiredViewAsType(source, R.id.ll_try_contain, "field 'llTryContain'", LinearLayout.class);
    target.tvSoloIntro = Utils.findRequiredViewAsType(source, R.id.tv_solo_intro, "field 'tvSoloIntro'", TextView.class);
    // The cast targets the AndroidX ConstraintLayout, so the layout must use that class for this
    // ID.
    target.topNotice = Utils.findRequiredViewAsType(source, R.id.top_notice, "field 'topNotice'", ConstraintLayout.class);
    target.rvTeachStep = Utils.findRequiredViewAsType(source, R.id.rv_teach_step, "field 'rvTeachStep'", RecyclerView.class);
    target.etLessonNum = Utils.findRequiredViewAsType(source, R.id.et_lesson_num, "field 'etLessonNum'", EditText.class);
    target.etLessonDuration = Utils.findRequiredViewAsType(source, R.id.et_lesson_duration, "field 'etLessonDuration'", EditText.class);
    // The field name does not match its ID, which has an extra "_solo" part. The ID is what gets
    // looked up, so a change to the layout ID must be made here, not only in the field name.
    target.etTeachModeArea = Utils.findRequiredViewAsType(source, R.id.et_teach_mode_area_solo, "field 'etTeachModeArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.etPublishTeachStarPoint = Utils.findRequiredViewAsType(source, R.id.et_publish_teach_starpoint, "field 'etPublishTeachStarPoint'", FilterEditText.class);
    // This is the last lookup. From here until unbind(), every field listed in this constructor is
    // non-null on the activity.
    target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_water_mark, "field 'ivWaterMark'", ImageView.class);
  }

  /**
   * Drops the activity's references to all bound views. It must null exactly the set of fields the
   * constructor assigned.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the fields are nulled one by
    // one.
    PublishActivity2 target = this.target;
    // A second call throws instead of silently doing nothing, so a lifecycle path that unbinds
    // twice shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity even if the caller keeps the
    // binding object around.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order. A field added to only
    // one of the two lists would either stay referenced after unbind() or never be bound at all.
    // After unbind(), any activity code that reads these fields gets null.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.etPublishType = null;
    target.tvPublishTypeDetailLabel = null;
    target.etPublishTypeDetail = null;
    target.etPublishClassYear = null;
    target.llChooseClassYear = null;
    target.llPublishUnfine = null;
    target.etPublishTeachName = null;
    target.tvServiceApplyIntroLabel = null;
    target.etPublishMineIntro = null;
    target.etPublishLocation = null;
    target.etPublishCity1 = null;
    target.tvLabelSkillName = null;
    target.etPublishSkillName = null;
    target.etPublishTeachOutline = null;
    target.etPublishSkillForPeople = null;
    target.tvLabelImgs = null;
    target.rvPublishImgs = null;
    target.tvPublishImgsCountdown = null;
    target.tvLabelZizhi = null;
    target.rvPublishZizhi = null;
    target.tvPublishZizhiCountdown = null;
    target.rvPublishZuopin = null;
    target.tvPublishZuopinCountdown = null;
    target.tvLabelTeachType = null;
    target.irTeachMode = null;
    target.vpTeachMode = null;
    target.cbPublishProtocol = null;
    target.tvPublishProtocol = null;
    target.llPublishProtocol = null;
    target.cbPublishPromise = null;
    target.tvPublishPromise = null;
    target.llPublishPromise = null;
    target.titleLabel = null;
    target.yLabel = null;
    target.nLabel = null;
    target.rvXuzhi = null;
    target.etPublishSkillAdded = null;
    target.wenxintishi = null;
    target.tvPublishSubmit = null;
    target.tvPublishSubmitPause = null;
    target.tvPublishSubmitDele = null;
    target.srPublishSkill = null;
    target.llServiceApply = null;
    target.cbIsSolo = null;
    target.etSoloStart = null;
    target.etSolotEnd = null;
    target.llSoloContain = null;
    target.etSoloMaxnum = null;
    target.llSoloMaxnum = null;
    target.tvSoloLengthLabel = null;
    target.etSoloLength = null;
    target.tvSoloPriceLabel = null;
    target.etSoloPrice = null;
    target.etSoloAddress = null;
    target.llSoloAddress = null;
    target.marker = null;
    target.marker1 = null;
    target.cbIsTry = null;
    target.tvTryIntro = null;
    target.irTrySkill = null;
    target.vpTrySkill = null;
    target.llTryContain = null;
    target.tvSoloIntro = null;
    target.topNotice = null;
    target.rvTeachStep = null;
    target.etLessonNum = null;
    target.etLessonDuration = null;
    target.etTeachModeArea = null;
    target.llArea = null;
    target.etPublishTeachStarPoint = null;
    // The last field matches the constructor's final lookup, which closes the check that both
    // lists cover the same fields.
    target.ivWaterMark = null;
  }
}
