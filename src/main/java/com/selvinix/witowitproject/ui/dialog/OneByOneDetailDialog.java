/*
 * Promotion dialog with fixed text, whose middle phrase is coloured with accent_red_color through
 * a span, and two buttons. Both buttons store a true flag under "one_by_one_detail_dialog" plus
 * the package name before dismissing; only the agree button also calls onAgree. Closing by back
 * press or outside touch, both allowed here, saves nothing.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;

public abstract class OneByOneDetailDialog extends Dialog {
    private TextView tv_content;
    private TextView tv_privacy_argee;
    private TextView tv_privacy_disagree;
    private Context context;

    /**
     * Uses the VersionDetectionDialog style when no theme is given.
     */
    public OneByOneDetailDialog(Context context) {
        this(context, R.style.VersionDetectionDialog);
    }

    public OneByOneDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_one_by_one_in_detail, null);
        tv_content = view.findViewById(R.id.tv_content);
        tv_privacy_argee = view.findViewById(R.id.tv_privacy_argee);
        tv_privacy_disagree = view.findViewById(R.id.tv_privacy_disagree);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getColor(R.color.accent_red_color));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red colour on the appended phrase only, so it does
        // not spread into the text added after it.
        sp.append("恭喜你获得")
                .append("限时报名陪练课返现活动", redSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("资格，现在报名立享四重惊喜优惠哦，赶紧去报名吧！！");
        tv_content.setText(sp);
        tv_privacy_argee.setOnClickListener(v -> {
            // Suffixing the package name keys the flag per application package, e.g. package a.b
            // gives the key one_by_one_detail_dialoga.b.
            SPUtils.saveBoolean("one_by_one_detail_dialog" + DisplayUtils.getPackageName(context), true);
            onAgree();
            this.dismiss();
        });
        tv_privacy_disagree.setOnClickListener(v -> {
            SPUtils.saveBoolean("one_by_one_detail_dialog" + DisplayUtils.getPackageName(context), true);
            this.dismiss();
        });
        setContentView(view);
    }

    public abstract void onAgree();
}
