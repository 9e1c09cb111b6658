/*
 * A skill-type popup whose selection writes the chosen index and name into PublishActivity2,
 * resets the detail index to -1, sets type to 1 and calls init(2); categoryType becomes 2 when the
 * category's type is 1 and 1 otherwise, then the popup closes.
 */
package com.selvinix.witowitproject.ui.activity;

import android.app.Activity;

import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.ui.dialog.PublishSkillTypePop;

import java.util.List;

class PublishActivity2SkillTypePop extends PublishSkillTypePop {
    final PublishActivity2 publishActivity;

    PublishActivity2SkillTypePop(PublishActivity2 publishActivity2, Activity activity, List list, int selectedIndex) {
        super(activity, list, selectedIndex);
        this.publishActivity = publishActivity2;
    }

    @Override
    public void onItemSelect(HomeCategoryBean homeCategoryBean, Integer position) {
        this.publishActivity.skillTypeIndex = position;
        this.publishActivity.etPublishType.setText(homeCategoryBean.getName());
        // The old detail index belonged to the previous type, so it is cleared.
        this.publishActivity.skillTypeDetailIndex = -1;
        this.publishActivity.type = 1;
        // getType is unboxed here, so a category without a type throws a NullPointerException.
        if (homeCategoryBean.getType().intValue() == 1) {
            this.publishActivity.categoryType = 2;
            this.publishActivity.init(2);
        } else {
            this.publishActivity.categoryType = 1;
            this.publishActivity.init(2);
        }
        dismiss();
    }
}
