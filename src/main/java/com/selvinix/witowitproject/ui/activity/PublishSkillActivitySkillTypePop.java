/*
 * Dropdown of skill categories for PublishSkillActivity. Selecting one records the index and name
 * on the activity, clears the detail choice and reruns the activity's initDatas.
 */
package com.selvinix.witowitproject.ui.activity;

import android.app.Activity;

import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.ui.dialog.PublishSkillTypePop;

import java.util.List;

class PublishSkillActivitySkillTypePop extends PublishSkillTypePop {
    final PublishSkillActivity activity;

    PublishSkillActivitySkillTypePop(PublishSkillActivity activity, Activity mActivity, List<HomeCategoryBean> categoryBeans, int skillTypeIndex) {
        super(mActivity, categoryBeans, skillTypeIndex);
        this.activity = activity;
    }

    @Override
    public void onItemSelect(HomeCategoryBean homeCategoryBean, Integer position) {
        activity.skillTypeIndex = position;
        activity.etPublishType.setText(homeCategoryBean.getName());
        // -1 never equals a list position, so the next detail pick always counts as a change and
        // resets the class year fields.
        activity.skillTypeDetailIndex = -1;
        activity.type = 1;
        // A category whose type is 1 sets categoryType to 2, and any other type sets it to 1;
        // initDatas runs in both branches, after categoryType is set.
        if (homeCategoryBean.getType() == 1) {
            activity.categoryType = 2;
            activity.initDatas();
        } else {
            activity.categoryType = 1;
            activity.initDatas();
        }
        dismiss();
    }
}
