package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/*
 * 相册回调
 */
class PublishDynamicClosure3 implements OnResultCallbackListener<LocalMedia> {
    final PublishDynamic activity;

    PublishDynamicClosure3(final PublishDynamic activity) {
        this.activity = activity;
    }

    public void onResult(final ArrayList<LocalMedia> list) {
        this.activity.rvPublishDynamicPic.setVisibility(View.VISIBLE);
        this.activity.clPublishContain.setVisibility(View.GONE);
        final boolean b = list.size() == this.activity.dynamicGridImageAdapter.getSelectMax();
        final int size = this.activity.dynamicGridImageAdapter.getData().size();
        this.activity.dynamicGridImageAdapter.notifyItemRangeRemoved(0, b ? (size + 1) : (size + 0));
        this.activity.dynamicGridImageAdapter.getData().clear();
        this.activity.dynamicGridImageAdapter.getData().addAll(list);
        this.activity.dynamicGridImageAdapter.notifyItemRangeInserted(0, list.size());
        if (list.size() != 0) {
            this.activity.tvPublishDynamicSend.setEnabled(true);
        }
    }

    public void onCancel() {
    }
}
