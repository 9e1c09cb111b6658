/*
 * Handles the skill-type list response for PublishActivity2. On code 200 it stores the list and
 * shows a PublishSkillTypePop below the given view. A selection updates the same activity state as
 * PublishActivity2SkillTypePop and also copies the category id into commitData. Other codes leave
 * the screen unchanged, since onError is not called here.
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
import com.selvinix.witowitproject.util.DisplayUtils;

import java.lang.reflect.Type;
import java.util.List;

class PublishActivity2SkillTypesCallback extends MyCallBack {
    final PublishActivity2 publishActivity;
    final View view;

    PublishActivity2SkillTypesCallback(PublishActivity2 activity, View view) {
        this.publishActivity = activity;
        this.view = view;
    }

    @Override
    public void onMySuccess(Response<String> response) {
        Type type = new TypeToken<BaseBean<List<HomeCategoryBean>>>() {
        }.getType();
        BaseBean baseBean = new Gson().fromJson(response.body(), type);
        if (baseBean.getCode().equals("200")) {
            this.publishActivity.categoryBeans = (List) baseBean.getData();
            // The current skillTypeIndex is passed so the popup opens with the present type
            // selected.
            this.publishActivity.typePop = new PublishSkillTypePop(publishActivity, publishActivity.categoryBeans, this.publishActivity.skillTypeIndex) {
                @Override
                public void onItemSelect(HomeCategoryBean homeCategoryBean, Integer position) {
                    PublishActivity2SkillTypesCallback.this.publishActivity.skillTypeIndex = position;
                    PublishActivity2SkillTypesCallback.this.publishActivity.etPublishType.setText(homeCategoryBean.getName());
                    PublishActivity2SkillTypesCallback.this.publishActivity.skillTypeDetailIndex = -1;
                    // The category id goes into commitData so the submitted form carries the newly
                    // chosen type.
                    PublishActivity2SkillTypesCallback.this.publishActivity.commitData.setTypeId(homeCategoryBean.getId());
                    PublishActivity2SkillTypesCallback.this.publishActivity.type = 1;
                    // A category type of 1 maps to categoryType 2 and any other value to 1;
                    // init(2) runs in both cases.
                    if (homeCategoryBean.getType().intValue() == 1) {
                        PublishActivity2SkillTypesCallback.this.publishActivity.categoryType = 2;
                        PublishActivity2SkillTypesCallback.this.publishActivity.init(2);
                    } else {
                        PublishActivity2SkillTypesCallback.this.publishActivity.categoryType = 1;
                        PublishActivity2SkillTypesCallback.this.publishActivity.init(2);
                    }
                    dismiss();
                }
            };
            // Dropped 19dp below the view given to the constructor.
            this.publishActivity.typePop.showAsDropDown(this.view, 0, DisplayUtils.dp2px(PublishActivity2SkillTypesCallback.this.publishActivity.mContext, 19.0f));
        }
    }
}
