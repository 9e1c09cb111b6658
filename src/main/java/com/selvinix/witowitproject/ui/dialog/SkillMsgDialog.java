/*
 * Shows a message dialog with text given at construction; the close icon, the back key or a tap
 * outside dismisses it.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.selvinix.witowitproject.R;

public class SkillMsgDialog extends AppCompatDialog {

    private Context context;

    private String message;
    public SkillMsgDialog(Context context, String  message) {
        super(context, R.style.dialog_waiting);
        this.context = context;
        // Must be assigned before initView runs, because initView reads it to fill the text view.
        this.message=message;
        initView();
    }

    private void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_skill_message,null);
        setContentView(view);

        TextView tvMsg=view.findViewById(R.id.content);
        ImageView close=view.findViewById(R.id.close);
        close.setOnClickListener(view1 -> {
            dismiss();
        });
        tvMsg.setText(message);
    }

}
