/*
 * Presents a trial offer in a bottom sheet with its title, description and a vertical list of
 * items. On submit it opens AddLearnerActivity2 with the stored id and dismisses itself. The
 * constructor calls initView immediately, so detail must be non-null when the dialog is built.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.TryoutBean;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.adapter.TryoutDialogAdapter;
import com.selvinix.witowitproject.util.DisplayUtils;

public class TryoutDialog extends Dialog {
    private Context context;
    private TryoutBean.OwnTryTrainDetailBean detail;
    /**
     * Sent as "id" on submit; because it is boxed, a null value throws NullPointerException when
     * it is unboxed for putInt.
     */
    private Integer id;

    public TryoutDialog(@NonNull Context context, TryoutBean.OwnTryTrainDetailBean detail,Integer id) {
        super(context, R.style.BottomDialog);

        this.context = context;
        this.detail = detail;
        this.id = id;

        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.dialog_tryout);

        findViewById(R.id.iv_close).setOnClickListener(v->dismiss());

        TextView tv_title = findViewById(R.id.title);
        TextView tv_subtitle = findViewById(R.id.subtitle);
        TextView tv_try_out_submit = findViewById(R.id.tv_try_out_submit);

        tv_title.setText(detail.getTitle());
        tv_subtitle.setText(detail.getDetail());

        RecyclerView rv_try_out = findViewById(R.id.rv_try_out);
        rv_try_out.setLayoutManager(new LinearLayoutManager(context));
        // Each entry of detail.getItems() becomes one row of the vertical list.
        rv_try_out.setAdapter(new TryoutDialogAdapter(R.layout.item_try_out_dialog, detail.getItems()));

        tv_try_out_submit.setOnClickListener(v->submitTryout());

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is 60% of the screen height; for example a 2000-pixel screen gives a 1200-pixel
        // sheet.
        params.height = (int) (DisplayUtils.getScreenHeight(context) * 0.6);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(params);
    }

    private void submitTryout() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putInt("id", id);
        bundle.putInt("isType", 2);

        // The context passed to the constructor must be a BaseActivity; otherwise this cast throws
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) context;
        // Always 0 here, unlike the skill trial dialog, which derives it from the teacher type.
        bundle.putInt("isJigou", 0);
        baseActivity.toActivity(AddLearnerActivity2.class, bundle, true);
        // Closes the sheet once navigation has been requested.
        dismiss();
    }
}
