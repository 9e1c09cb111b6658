/*
 * Shows a bottom-sheet action menu whose visible entries depend on the `type` given to the
 * constructor. Types 1 to 5 each pick a set from delete, report, unlike and reply. Any other value
 * leaves the layout's default visibility. Tapping an entry maps it to a choice code, hands that
 * code to the subclass's `onChoose` and closes the menu, while cancel only closes it.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvinix.witowitproject.R;

public abstract class DynamicMoreDialog extends Dialog implements View.OnClickListener{

    private final Context context;
    private final int type;
    public DynamicMoreDialog(@NonNull Context context,int type) {
        super(context, R.style.BottomDialog);
        this.context = context;
       this.type=type;
        init();
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_more,null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        TextView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_report = view.findViewById(R.id.tv_report);
        TextView tv_unlike = view.findViewById(R.id.tv_unlike);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_reply = view.findViewById(R.id.tv_reply);
        // Type 1 shows delete only, type 2 report and unlike, type 3 delete and reply, type 4
        // report and reply, and type 5 report only.
        if(type==1){
            tv_delete.setVisibility(View.VISIBLE);
            tv_report.setVisibility(View.GONE);
            tv_unlike.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
        }else if(type==2){
            tv_delete.setVisibility(View.GONE);
            tv_report.setVisibility(View.VISIBLE);
            tv_unlike.setVisibility(View.VISIBLE);
            tv_reply.setVisibility(View.GONE);
        }else if(type==3){
            tv_delete.setVisibility(View.VISIBLE);
            tv_report.setVisibility(View.GONE);
            tv_unlike.setVisibility(View.GONE);
            tv_reply.setVisibility(View.VISIBLE);
        }else if(type==4){
            tv_delete.setVisibility(View.GONE);
            tv_report.setVisibility(View.VISIBLE);
            tv_unlike.setVisibility(View.GONE);
            tv_reply.setVisibility(View.VISIBLE);
        }else if(type==5){
            tv_delete.setVisibility(View.GONE);
            tv_report.setVisibility(View.VISIBLE);
            tv_unlike.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
        }


        tv_cancel.setOnClickListener(v -> {
            this.dismiss();
        });

        tv_delete.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        tv_unlike.setOnClickListener(this);
        tv_reply.setOnClickListener(this);

        // The menu is anchored to the bottom, spans the full screen width in pixels, and uses the
        // bottom-sheet animation.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Choice codes are separate from the menu types: delete is 1, report 2, unlike 3 and reply
        // 4. Any other view leaves the code at 0.
        int choice=0;
        switch (v.getId()) {
            case R.id.tv_delete:
                choice=1;
                break;
            case R.id.tv_report:
                choice=2;
                break;
            case R.id.tv_unlike:
                choice=3;
                break;
            case R.id.tv_reply:
                choice=4;
                break;

        }
        // `onChoose` runs before `dismiss`, so the subclass handles the choice while the menu is
        // still showing. A code of 0 only dismisses.
        if(choice!=0){
            onChoose(choice);
            dismiss();
        }else{
            dismiss();
        }


    }
    public abstract void onChoose(int type);
}
