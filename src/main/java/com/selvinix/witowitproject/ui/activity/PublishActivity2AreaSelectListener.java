/*
 * Builds comma-separated area text from the three indices picked in the area picker and writes it
 * into PublishActivity2's etTeachModeArea, taking names from the shared lists on App and skipping
 * any empty level.
 */
package com.selvinix.witowitproject.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;

class PublishActivity2AreaSelectListener implements OnOptionsSelectListener {
    final PublishActivity2 publishActivity;

    PublishActivity2AreaSelectListener(PublishActivity2 activity) {
        this.publishActivity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View view) {
        String secondName;
        String thirdName = "";
        // With an empty first-level list the text starts empty, since thirdName is still "" here.
        String pickerViewText = App.options1Items.size() > 0 ? App.options1Items.get(options1).getPickerViewText() : thirdName;
        if (App.options2Items.size() <= 0 || App.options2Items.get(options1).size() <= 0) {
            secondName = thirdName;
        } else {
            secondName = App.options2Items.get(options1).get(options2).getName();
        }
        // The third name is read only when the lists under the chosen first and second items are
        // non-empty; for example names A, B and C give "A,B,C", and with no third level the text
        // is "A,B".
        if (App.options2Items.size() > 0 && App.options3Items.get(options1).size() > 0 && App.options3Items.get(options1).get(options2).size() > 0) {
            thirdName = App.options3Items.get(options1).get(options2).get(options3).getName();
        }
        StringBuilder builder = new StringBuilder(pickerViewText);
        if (!TextUtils.isEmpty(secondName)) {
            builder.append(",");
            builder.append(secondName);
        }
        if (!TextUtils.isEmpty(thirdName)) {
            builder.append(",");
            builder.append(thirdName);
        }
        this.publishActivity.etTeachModeArea.setText(builder.toString());
    }
}
