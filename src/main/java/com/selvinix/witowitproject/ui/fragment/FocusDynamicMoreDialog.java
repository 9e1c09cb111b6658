/*
 * Acts on the option picked in the more-actions dialog for one dynamic item of a
 * FocusDynamicFragment, using the fragment, item and list position kept from construction. A
 * visitor without stored user info is sent to the login screen instead. Otherwise choice 1 asks
 * the fragment to delete the item, 2 only shows a report-success toast and 3 hides it locally.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;

import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

class FocusDynamicMoreDialog extends DynamicMoreDialog {
    final FocusDynamicFragment fragment;
    final HomeDynamicBean item;
    final int position;

    FocusDynamicMoreDialog(FocusDynamicFragment fragment, Context context, int type, HomeDynamicBean item, int position) {
        super(context, type);
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onChoose(int choice) {
        if (SPUtils.getUserInfo() == null) {
            fragment.toActivity(LoginActivity.class);
            return;
        }
        switch (choice) {
            case 1:
                fragment.postDelete(item.getList().getId(), position);
                break;
            case 2:
                ToastHelper.getInstance().displayToastShort("举报成功");
                break;
            case 3:
                // The row is removed from the adapter's data before notifying, so the RecyclerView
                // animates at the same index; position must still match the item's index.
                fragment.homeDynamicAdapter.getData().remove(position);
                fragment.homeDynamicAdapter.notifyItemRemoved(position);
                break;
        }
    }
}
