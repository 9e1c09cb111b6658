/*
 * An abstract bottom dialog for picking one of two payment methods, showing the price with two
 * decimals. Tapping a row checks its box and clears the other, so exactly one stays checked, and
 * the first row starts checked. Submit reports the choice to onPay. The close icon first asks for
 * confirmation in an AlertMsgDialog.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;

import java.text.DecimalFormat;

public abstract class ChoosePayDialog extends Dialog {

    private final Float price;

    private LinearLayout llWeixin;
    private LinearLayout llZhifubao;

    private final Context context;

    private AlertMsgDialog alertMsgDialog;

    private CheckBox cbWeixin;
    private CheckBox cbZhifubao;

    public ChoosePayDialog(Context context, Float price) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.price = price;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choose_pay, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        llWeixin = view.findViewById(R.id.ll_weixin);
        llZhifubao = view.findViewById(R.id.ll_zhifubao);
        cbWeixin = view.findViewById(R.id.cb_choose_pay_weixin);
        cbZhifubao = view.findViewById(R.id.cb_choose_pay_zhifubao);
        llWeixin.setOnClickListener(v -> {
            cbWeixin.setChecked(true);
            cbZhifubao.setChecked(false);
        });
        llZhifubao.setOnClickListener(v -> {
            cbWeixin.setChecked(false);
            cbZhifubao.setChecked(true);
        });
        // Clicking the first row in code makes it the default, so submitting right away reports
        // type 1.
        llWeixin.callOnClick();
        TextView tvPrice = view.findViewById(R.id.tv_choose_pay_price);
        tvPrice.setTypeface(App.getAppContext().getDingTypeFace());
        DecimalFormat format = new DecimalFormat("#0.00");
        // "#0.00" keeps a leading zero and two decimals; for example, 12.5 shows as "12.50" and
        // 0.5 as "0.50".
        tvPrice.setText(format.format(price));
        TextView tvSubmit = view.findViewById(R.id.tv_choose_pay_submit);
        tvSubmit.setOnClickListener(v -> {
            // The second box is never read; anything other than the first box being checked
            // reports 2.
            onPay(cbWeixin.isChecked() ? 1 : 2);
        });
        View ivClose = view.findViewById(R.id.iv_choose_pay_close);
        ivClose.setOnClickListener(v -> {
            // The yes button only closes the alert, so the user stays on the pay dialog.
            alertMsgDialog = new AlertMsgDialog.Builder(context)
                    .setType(1)
                    .setTitle("确认放弃本次付款？")
                    .setOnYesClickListener(view1 -> alertMsgDialog.dismiss(), "继续支付")
                    .setOnNoClickListener(view1 -> {
                        // The alert closes first, then this dialog, and only after that does the
                        // subclass get onCancel.
                        alertMsgDialog.dismiss();
                        dismiss();
                        onCancel();
                    }, "确认取消")
                    .create();
            alertMsgDialog.show();

        });
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(layoutParams);
    }

    public abstract void onCancel();

    public abstract void onPay(int payType);
}
