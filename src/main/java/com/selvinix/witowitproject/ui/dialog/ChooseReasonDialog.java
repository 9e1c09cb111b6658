/*
 * An abstract bottom dialog that adds one radio button for each refund reason and reports the
 * chosen reason's id and title to onSubmit. Each button stores its reason id as a string tag,
 * which is parsed back on submit. Submitting with nothing selected does nothing and leaves the
 * dialog open.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.RefundReasonBean;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.List;

public abstract class ChooseReasonDialog extends AppCompatDialog {

    private TextView tv_choose_reason_submit;
    private ImageView iv_choose_reason_close;
    private RadioGroup rg_choose_reason;

    private Context context;

    private List<RefundReasonBean> refundList;

    public ChooseReasonDialog(Context context, List<RefundReasonBean> refundList) {
        super(context, R.style.BottomDialog);
        this.refundList = refundList;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choose_reason, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        tv_choose_reason_submit = view.findViewById(R.id.tv_choose_reason_submit);
        iv_choose_reason_close = view.findViewById(R.id.iv_choose_reason_close);
        rg_choose_reason = view.findViewById(R.id.rg_choose_reason);
        // Buttons are inserted in list order at index i; an empty list gives no buttons, so submit
        // can never fire.
        for (int i = 0; i < refundList.size(); i++) {
            RadioButton radioButton = new RadioButton(context);
            // The id is stored as a String because the submit handler casts the tag to String
            // before Integer.parseInt.
            radioButton.setTag(String.valueOf(refundList.get(i).getId()));
            // The default radio circle is removed and replaced by a 16dp selector drawable shown
            // at the right end.
            radioButton.setButtonDrawable(null);
            radioButton.setPadding(
                    DisplayUtils.dp2px(context, 15f),
                    DisplayUtils.dp2px(context, 10f),
                    DisplayUtils.dp2px(context, 15f),
                    DisplayUtils.dp2px(context, 10f)
            );
            Drawable drawable = context.getDrawable(R.drawable.selector_shop_check);
            drawable.setBounds(0, 0, DisplayUtils.dp2px(context, 16f), DisplayUtils.dp2px(context, 16f));
            radioButton.setCompoundDrawables(null, null, drawable, null);
            radioButton.setTextColor(context.getColorStateList(R.drawable.selector_radio_textcolor_3));
            radioButton.setBackgroundColor(Color.TRANSPARENT);
            radioButton.setText(refundList.get(i).getTitle());
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each reason spans the full width.
            radioButton.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            rg_choose_reason.addView(radioButton, i);
        }
        iv_choose_reason_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_choose_reason_submit.setOnClickListener(v -> {
            // The buttons have no ids of their own; RadioGroup gives them generated ids, and with
            // nothing checked getCheckedRadioButtonId returns -1, which resolves to null here.
            RadioButton rb = rg_choose_reason.findViewById(rg_choose_reason.getCheckedRadioButtonId());
            if (rb != null) {
                onSubmit(Integer.parseInt((String) rb.getTag()), rb.getText().toString());
                dismiss();
            }
        });
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(layoutParams);
    }

    public abstract void onSubmit(int reasonId, String reason);
}
