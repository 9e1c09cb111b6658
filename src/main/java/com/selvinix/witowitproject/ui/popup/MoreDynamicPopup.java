/*
 * A bottom popup of actions for a post. The constructor shows delete only for the caller's own
 * post and report otherwise, and hides two rows that are never offered here. Every action closes
 * the popup first. Delete is handed to the subclass through OnDeleteClick, while report opens
 * ReportActivity with the post id. show() places the popup at the bottom of the activity's window.
 */
package com.selvinix.witowitproject.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.activity.ReportActivity;

/**
 * 动态的“更多”菜单：自己的动态（myself == 1）可以删除，别人的动态可以举报。
 */
public abstract class MoreDynamicPopup extends PopupWindow {
    private final Activity activity;

    public MoreDynamicPopup(Activity activity, int myself, HomeDynamicBean item) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_dynamic_more, null);
        View tvDelete = view.findViewById(R.id.tv_delete);
        View tvReport = view.findViewById(R.id.tv_report);
        // Any value other than 1 counts as another user's post, so exactly one of delete and
        // report is visible.
        tvDelete.setVisibility(myself == 1 ? View.VISIBLE : View.GONE);
        tvReport.setVisibility(myself == 1 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_unlike).setVisibility(View.GONE);
        view.findViewById(R.id.tv_reply).setVisibility(View.GONE);
        tvDelete.setOnClickListener(v -> {
            dismiss();
            OnDeleteClick();
        });
        tvReport.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(activity, ReportActivity.class);
            // The id is sent as a String under "dynamicId", so the receiving screen reads it with
            // getStringExtra.
            intent.putExtra("dynamicId", String.valueOf(item.getList().getId()));
            activity.startActivity(intent);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the popup. Outside touch, together with the
        // transparent background, lets a tap outside close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomDialog_Animation);
    }

    public void show() {
        // The decor view serves only as the window anchor; the popup sits at the bottom edge with
        // no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected abstract void OnDeleteClick();
}
