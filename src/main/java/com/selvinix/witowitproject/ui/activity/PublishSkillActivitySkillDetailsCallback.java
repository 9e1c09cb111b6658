/*
 * Handles the skill detail response for PublishSkillActivity. It parses the body into a list of
 * CategoryDetailBean, stores the list on the activity and, on code "200", shows a detail dropdown
 * under etPublishTypeDetail. Picking an item writes the choice back into the activity's fields.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.ui.dialog.PublishSkillDetailPop;

import java.lang.reflect.Type;
import java.util.List;

class PublishSkillActivitySkillDetailsCallback extends MyCallBack {
    final PublishSkillActivity activity;

    PublishSkillActivitySkillDetailsCallback(PublishSkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMySuccess(Response<String> response) {
        Type founderTypeType = new TypeToken<BaseBean<List<CategoryDetailBean>>>() {
        }.getType();
        BaseBean baseBean = new Gson().fromJson(response.body(), founderTypeType);
        // The list is stored before the code check, so a non-200 reply still replaces
        // categoryDetailBeans with whatever data it carried.
        activity.categoryDetailBeans = (List<CategoryDetailBean>) baseBean.getData();
        if (baseBean.getCode().equals("200")) {
            PublishSkillDetailPop skillDName = new PublishSkillDetailPop(activity, (List<CategoryDetailBean>) baseBean.getData(), activity.skillTypeDetailIndex) {
                @Override
                public void onItemSelect(CategoryDetailBean categoryDetailBean, Integer position) {
                    // Only a different position resets goodsConfigValue to 0 and clears the class
                    // year text; picking the current item again keeps them. Either way the class
                    // year row is hidden and the dropdown closes.
                    if (!activity.skillTypeDetailIndex.equals(position)) {
                        activity.skillTypeDetailIndex = position;
                        activity.etPublishTypeDetail.setText(categoryDetailBean.getName());
                        activity.goodsConfigValue = 0;
                        activity.etPublishClassYear.setText("");
                    }
                    activity.llChooseClassYear.setVisibility(View.GONE);
                    dismiss();
                }
            };
            skillDName.showAsDropDown(activity.etPublishTypeDetail);
        } else {
            // Non-200 codes go to onError with the same response, and no dropdown is shown.
            onError(response);
        }
    }
}
