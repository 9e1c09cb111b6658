/*
 * Shows a notice whose title and body come from the "title" and "detail" string members of a JSON
 * object, and makes the user pick agree or disagree before it closes. Agreeing stores the
 * "privacal_show" flag as true and then calls onAgree; disagreeing calls onDissAgree without
 * storing anything. Either button dismisses the dialog after its callback.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.SPUtils;

public abstract class NoticeDialog extends Dialog implements View.OnClickListener {
    private TextView tv_privacy_title;
    private TextView tv_privacy_content;
    private TextView tv_privacy_disagree;
    private TextView tv_privacy_argee;
    private JsonObject data;
    private Context context;

    public NoticeDialog(Context context, JsonObject data) {
        super(context, R.style.VersionDetectionDialog);
        this.data = data;
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Back presses and outside touches are blocked, so only the two buttons can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        tv_privacy_title = view.findViewById(R.id.tv_privacy_title);
        tv_privacy_content = view.findViewById(R.id.tv_privacy_content);
        tv_privacy_argee = view.findViewById(R.id.tv_privacy_argee);
        tv_privacy_disagree = view.findViewById(R.id.tv_privacy_disagree);
        // Runs after the views are found because it writes into them, and it needs both "title"
        // and "detail" to be present in data.
        switchLanguage();
        initListener();
        setContentView(view);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        tv_privacy_disagree.setOnClickListener(this);
        tv_privacy_argee.setOnClickListener(this);
    }

    /**
     * 切换文字
     */
    public void switchLanguage() {
        tv_privacy_title.setText(data.get("title").getAsString());
        tv_privacy_content.setText(data.get("detail").getAsString());
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_privacy_disagree) {
            onDissAgree();
            dismiss();
        } else if (v == tv_privacy_argee) {
            // The flag is saved before onAgree, so code triggered by onAgree already sees it set.
            SPUtils.saveBoolean("privacal_show", true);
            onAgree();
            dismiss();
        }
    }

    public abstract void onAgree();

    public abstract void onDissAgree();
}
