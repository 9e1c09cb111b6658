package com.selvinix.witowitproject.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;

class ServiceApplyActivityClosure2 implements OnOptionsSelectListener {
    final ServiceApplyActivity activity;
    ServiceApplyActivityClosure2(ServiceApplyActivity activity){
        this.activity = activity;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        String opt1tx = App.options1Items.size() > 0 ?
                App.options1Items.get(options1).getPickerViewText()
                : "";

        String opt2tx = App.options2Items.size() > 0
                && App.options2Items.get(options1).size() > 0 ?
                App.options2Items.get(options1).get(option2).getName() : "";

        String opt3tx = App.options2Items.size() > 0
                && App.options3Items.get(options1).size() > 0
                && App.options3Items.get(options1).get(option2).size() > 0 ?
                App.options3Items.get(options1).get(option2).get(options3).getName()
                : "";

        StringBuilder content = new StringBuilder();
        content.append(opt1tx);
        if (!TextUtils.isEmpty(opt2tx)){
            content.append(",");
            content.append(opt2tx);
        }
        if (!TextUtils.isEmpty(opt3tx)){
            content.append(",");
            content.append(opt3tx);
        }
        activity.etServiceApplyLocation.setText(content.toString());

        activity.nowData.setCityDetails(content.toString());

        activity.nowData.setProvince(App.options1Items.get(options1).getId());
        activity.nowData.setCity(App.options2Items.get(options1).get(option2).getId());
        activity.nowData.setArea(App.options3Items.get(options1).get(option2).get(options3).getId());
    }
}
