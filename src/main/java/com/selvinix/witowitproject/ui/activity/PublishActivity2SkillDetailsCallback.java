/*
 * Handles the reply to the skill-detail list request and shows the result as a drop-down under the
 * activity's skill-detail field. The JSON body is parsed into a BaseBean holding a list of
 * CategoryDetailBean, and the list is stored on the activity. An extra entry with id -1 is then
 * added to that list so the user can reach the skill application screen. Picking a real entry
 * writes the selection back into the activity's fields (index, shown name, goods config, class
 * year). Any reply whose code is not "200" goes to onError.
 */
package com.selvinix.witowitproject.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.PublishSkillDetailPop;
import com.selvinix.witowitproject.ui.dialog.SkillMsgDialog;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.lang.reflect.Type;
import java.util.List;

class PublishActivity2SkillDetailsCallback extends MyCallBack {
    final PublishActivity2 publishActivity;

    PublishActivity2SkillDetailsCallback(PublishActivity2 activity) {
        this.publishActivity = activity;
    }

    @Override
    public void onMySuccess(Response<String> response) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // CategoryDetailBean objects inside the list instead of generic maps.
        Type type = new TypeToken<BaseBean<List<CategoryDetailBean>>>() {
        }.getType();
        BaseBean baseBean = new Gson().fromJson(response.body(), type);
        if (baseBean.getCode().equals("200")) {
            this.publishActivity.categoryDetailBeans = (List) baseBean.getData();
            // Extra entry that lets the user apply for a skill not in the list
            CategoryDetailBean categoryDetailBean = new CategoryDetailBean();
            // Id -1 is the marker that onItemSelect checks to tell this entry apart from real
            // skills.
            categoryDetailBean.setId(-1);
            categoryDetailBean.setName("其它技能");
            this.publishActivity.categoryDetailBeans.add(categoryDetailBean);
            this.publishActivity.detailPop = new PublishSkillDetailPop(publishActivity, (List) baseBean.getData(), this.publishActivity.skillTypeDetailIndex) {
                @Override
                public void onItemSelect(CategoryDetailBean selectedBean, Integer position) {
                    // A real skill was picked; the sentinel entry falls through to the apply
                    // prompt in the else branch.
                    if (selectedBean.getId() != -1) {
                        // The activity's state is reset only when the position actually changes.
                        // For example, with index 2 stored, picking position 2 again keeps the
                        // class year the user already entered, while picking 3 clears it.
                        if (!PublishActivity2SkillDetailsCallback.this.publishActivity.skillTypeDetailIndex.equals(position)) {
                            PublishActivity2SkillDetailsCallback.this.publishActivity.skillTypeDetailIndex = position;
                            PublishActivity2SkillDetailsCallback.this.publishActivity.etPublishTypeDetail.setText(selectedBean.getName());
                            if (!TextUtils.isEmpty(selectedBean.getDetail())) {
                                new SkillMsgDialog(PublishActivity2SkillDetailsCallback.this.publishActivity, selectedBean.getDetail()).show();
                            }
                            // The goods config and the class year belong to the previously chosen
                            // skill, so both are cleared when the skill changes.
                            PublishActivity2SkillDetailsCallback.this.publishActivity.goodsConfigValue = 0;
                            PublishActivity2SkillDetailsCallback.this.publishActivity.etPublishClassYear.setText("");
                        }
                        // The class-year chooser is hidden for every real pick, whether or not the
                        // position changed.
                        PublishActivity2SkillDetailsCallback.this.publishActivity.llChooseClassYear.setVisibility(View.GONE);
                    } else {
                        // Skill index and field text stay as they were; the dialog's yes button
                        // opens CategoryTypeApplyActivity.
                        new AlertMsgDialog.Builder(PublishActivity2SkillDetailsCallback.this.publishActivity.mContext).setContent("没有找到想要发布的技能，赶快去申请吧")
                                .setOnYesClickListener(view -> PublishActivity2SkillDetailsCallback.this.publishActivity.toActivity(CategoryTypeApplyActivity.class), "去申请").create().show();
                    }
                    // The pop closes after either branch, including the sentinel case.
                    dismiss();
                }
            };
            // Slot 0 receives the field's x and slot 1 its y, both in screen pixels.
            int[] location = new int[2];
            this.publishActivity.etPublishTypeDetail.getLocationOnScreen(location);
            // The pop is as tall as the screen below the field's top edge. For example, a 2400 px
            // screen with the field's top at y 600 gives a height of 1800.
            this.publishActivity.detailPop.setHeight(DisplayUtils.getScreenHeight(PublishActivity2SkillDetailsCallback.this.publishActivity.mContext) - location[1]);
            // The drop-down is placed under the field and moved 19 dp further down, converted to
            // pixels for the current density.
            this.publishActivity.detailPop.showAsDropDown(this.publishActivity.etPublishTypeDetail, 0, DisplayUtils.dp2px(PublishActivity2SkillDetailsCallback.this.publishActivity.mContext, 19.0f));
            return;
        }
        // Replies that parsed but did not report code "200" are handed to the callback's error
        // path.
        onError(response);
    }
}
