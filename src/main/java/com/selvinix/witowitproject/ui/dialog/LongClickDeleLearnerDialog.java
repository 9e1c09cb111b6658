/*
 * Long-press dialog whose single option, relabelled to the delete text, sends an HTTP DELETE for
 * the learner with the given id and dismisses immediately. On code "200" the subclass's
 * onClickDele runs whatever data holds; no toast is shown here.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;

import java.lang.reflect.Type;

public abstract class LongClickDeleLearnerDialog extends Dialog {
    private Context context;
    private TextView tv;
    private int id;

    public LongClickDeleLearnerDialog(Context context, int id) {
        super(context, R.style.VersionDetectionDialog);
        this.context = context;
        this.id = id;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_long_click, null);
        tv = view.findViewById(R.id.tv_dialog_long_click_delete);
        tv.setText("删除");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal does not wait for the reply, so onClickDele can fire after the dialog
                // has closed.
                postDelete();
                dismiss();
            }
        });
        setContentView(view);
    }

    private void postDelete() {
        // The learner id forms the last path segment, e.g. id 5 gives /learner/5.
        OkGo.<String>delete("https://app.example/api/learner/" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Data is parsed as Object because only the code is checked.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getCode().equals("200")) {
                            onClickDele();
                        }
                    }
                });
    }

    public abstract void onClickDele();
}
