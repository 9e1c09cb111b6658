/*
 * Shows a consent dialog that back and outside taps cannot close; its body text carries two
 * tappable links, each opening WebActivity with a page address in the "url" extra. The constructor
 * inflates the layout, builds the linked text and wires both buttons before the dialog is shown.
 * Agreeing stores a shown flag in shared preferences, runs the subclass's onAgree, turns the
 * collection authorization on and dismisses. Declining dismisses, finishes the hosting activity
 * and turns that authorization off.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.view.MyLinkMovementMethod;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;

public abstract class PrivacyDialog extends Dialog implements View.OnClickListener{
    private TextView tv_privacy_content;//内容
    private TextView tv_privacy_argee;//是
    private TextView tv_privacy_disagree;//否
    /**
     * Used for inflation, string lookup and starting pages; the decline path casts it to Activity,
     * so callers must pass an activity.
     */
    private Context context;
    public PrivacyDialog(Context context) {
        this(context, R.style.VersionDetectionDialog);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Field initializers, including both spans, run right after super returns, so they exist
        // by the time switchLanguage attaches them here.
        initView();
    }


    /**
     * 初始化View
     */
    private void initView() {
        // Neither back nor an outside tap closes the dialog, so the user has to press one of the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);
        tv_privacy_content = (TextView) view.findViewById(R.id.tv_privacy_content);
        tv_privacy_argee = (TextView) view.findViewById(R.id.tv_privacy_argee);
        tv_privacy_disagree = (TextView) view.findViewById(R.id.tv_privacy_disagree);
        switchLanguage();
        initListener();
        setContentView(view);
    }


    /**
     * Link for the platform rules text; context is read only at click and draw time, after the
     * constructor has stored it.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Bundle bundle=new Bundle();
            bundle.putString("url","https://portal.example/pingtairuzhu.html");

            Intent intent=new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getColor(R.color.accent_red_color));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Link for the privacy agreement text, drawn the same way: accent red, no underline.
     */
    ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Bundle bundle=new Bundle();
            bundle.putString("url","https://portal.example/privacy.html");

            Intent intent=new Intent(context, WebActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getColor(R.color.accent_red_color));
            ds.setUnderlineText(false);
        }
    };
    /**
     * 按钮监听
     */
    private void initListener() {
        tv_privacy_disagree.setOnClickListener(this);
        tv_privacy_argee.setOnClickListener(this);
    }


    /**
     * 设置带链接的协议内容
     */
    public void switchLanguage(){
        SpannableStringBuilder sp = new SpannableStringBuilder();
        // Without a link movement method the clickable spans would be drawn but would not react to
        // taps.
        tv_privacy_content.setMovementMethod(MyLinkMovementMethod.getInstance());
        sp.append("您可以阅读完整版").append("平台规则").append("和").append("隐私权协议");
        // Offsets are character positions in the built string: the first segment is 8 characters,
        // so 8 to 12 covers the 4-character rules text, 12 holds the joining character, and 13 to
        // the end covers the agreement text; changing any segment means updating these numbers.
        sp.setSpan(clickableSpan, 8,12 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(clickableSpan1, 13,sp.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_privacy_content.setText(sp);


    }
    /**
     * 获取String类型的值
     */
    public String getString(int resId) {
        return context.getString(resId);
    }
    @Override
    public void onClick(View v) {
        if (v == tv_privacy_disagree) {
            dismiss();
            ((Activity)context).finish();
            JCollectionAuth.setAuth(context,false);
        } else if (v == tv_privacy_argee) {
            // The key ends with the package name, so each package keeps its own shown flag.
            SPUtils.saveBoolean("privacal_show"+ DisplayUtils.getPackageName(getContext()),true);

            // onAgree runs while the dialog is still showing; dismiss comes last.
            onAgree();
            JCollectionAuth.setAuth(context,true);
            dismiss();
        }
    }
    public abstract void onAgree();
}
