/*
 * Shows one help question and its answer in a bottom-anchored, full-width dialog that a close
 * button, the back key or an outside tap can dismiss.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HelpServiceBean;

public class HelpQuestionAnswerDialog extends Dialog {


    private HelpServiceBean.ItemsBean.QuestionsBean data;
    private Context context;

    public HelpQuestionAnswerDialog(@NonNull Context context, HelpServiceBean.ItemsBean.QuestionsBean data) {
        super(context, R.style.BottomDialog);
        this.data = data;
        this.context = context;
        // Runs during construction, so the views are filled once, and data must be non-null at
        // that point.
        init();
    }

    private void init() {
        // The content view must be set before the findViewById lookups below, or they find
        // nothing.
        setContentView(R.layout.dialog_help_service_question);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView tvQuestion = findViewById(R.id.tv_question);
        TextView tvAnswer = findViewById(R.id.tv_answer);
        findViewById(R.id.close).setOnClickListener(v->{
            dismiss();
        });
        tvQuestion.setText(data.getQuestion());
        tvAnswer.setText(data.getAnswer());
        // Lets an answer longer than its box scroll inside the TextView.
        tvAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());
        Window dialogWindow = this.getWindow();
        // The window is pinned to the bottom at the full screen width in pixels and uses the
        // bottom animation style. The changed attributes only take effect once they are passed
        // back through setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width =context.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setAttributes(lp);
    }
}
