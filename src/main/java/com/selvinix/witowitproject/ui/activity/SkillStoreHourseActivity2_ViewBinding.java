/*
 * Binds the three @BindView fields of SkillStoreHourseActivity2 to their views by id and clears
 * them on unbind. Each lookup is required, so a missing id or a view of another type fails at bind
 * time instead of leaving a null field.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SkillStoreHourseActivity2_ViewBinding implements Unbinder {
  private SkillStoreHourseActivity2 target;

  public SkillStoreHourseActivity2_ViewBinding(SkillStoreHourseActivity2 target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkillStoreHourseActivity2_ViewBinding(SkillStoreHourseActivity2 target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.wvSkillStore = Utils.findRequiredViewAsType(source, R.id.wv_skill_store, "field 'wvSkillStore'", ViewPager.class);
    target.ivSkillPublish = Utils.findRequiredViewAsType(source, R.id.iv_skill_store_publish, "field 'ivSkillPublish'", ImageView.class);
  }

  @Override
  public void unbind() {
    SkillStoreHourseActivity2 target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.wvSkillStore = null;
    target.ivSkillPublish = null;
  }
}
