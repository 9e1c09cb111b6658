/*
 * Handles the skill category response for PublishSkillActivity. On code "200" it stores the parsed
 * HomeCategoryBean list on the activity and shows a category dropdown anchored to the view given
 * at construction. The dropdown's selection logic matches PublishSkillActivitySkillTypePop step
 * for step.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.ui.dialog.PublishSkillTypePop;

import java.lang.reflect.Type;
import java.util.List;

class PublishSkillActivitySkillTypesCallback extends MyCallBack {
    final PublishSkillActivity activity;
    final View view;

    PublishSkillActivitySkillTypesCallback(PublishSkillActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onMySuccess(Response<String> response) {
        Type founderTypeType = new TypeToken<BaseBean<List<HomeCategoryBean>>>() {
        }.getType();
        BaseBean baseBean = new Gson().fromJson(response.body(), founderTypeType);
        // Any other code leaves categoryBeans unchanged and shows nothing; unlike the detail
        // callback, no onError call is made.
        if (baseBean.getCode().equals("200")) {
            activity.categoryBeans = (List<HomeCategoryBean>) baseBean.getData();
            PublishSkillTypePop skillName = new PublishSkillTypePop(activity, activity.categoryBeans, activity.skillTypeIndex) {
                @Override
                public void onItemSelect(HomeCategoryBean homeCategoryBean, Integer position) {
                    activity.skillTypeIndex = position;
                    activity.etPublishType.setText(homeCategoryBean.getName());
                    // Resetting the detail index to -1 means the next detail selection never
                    // equals it, so that selection always clears the class year text and zeroes
                    // goodsConfigValue.
                    activity.skillTypeDetailIndex = -1;
                    activity.type = 1;
                    if (homeCategoryBean.getType() == 1) {
                        activity.categoryType = 2;
                        activity.initDatas();
                    } else {
                        activity.categoryType = 1;
                        activity.initDatas();
                    }
                    dismiss();
                }
            };
            // Anchored to the view passed to the constructor rather than to etPublishType.
            skillName.showAsDropDown(view);

        }
    }
}
