/*
 * Shows a full-screen rating dialog for one order and skill. The user picks a radio button and
 * submits, which posts a JSON comment to the server. The dialog closes only after a successful
 * reply or through the close icon, the back key or an outside tap. A failed reply goes to the
 * callback's onError, and the dialog stays open.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeachCommentDialog extends AppCompatDialog {
    private final int skillId;
    private final String orderId;
    public TeachCommentDialog(Context context, int skillId, String orderId) {
        super(context,  R.style.VersionDetectionDialog);
        this.skillId=skillId;
        this.orderId=orderId;
        init(context);
    }
    public void init(Context context) {
        // 设置对话框可取消，点击外部也可取消
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 将布局设置给Dialog
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_teach_comment, null);
        setContentView(view);

        // 获取对话框所在的窗体
        Window dialogWindow = getWindow();
        ImageView iv_teach_comment_close = view.findViewById(R.id.iv_teach_comment_close);
        RadioGroup rg_teach_comment = view.findViewById(R.id.rg_teach_comment);
        TextView tv_teach_comment_submit = view.findViewById(R.id.tv_teach_comment_submit);
        iv_teach_comment_close.setOnClickListener(view1 -> {
            dismiss();
        });

        //评价点击事件监听
        tv_teach_comment_submit.setOnClickListener(view1 -> {
            // getCheckedRadioButtonId returns -1 when nothing is chosen, and looking up that id
            // finds no view, so rb is null and the user is asked to rate first.
            int checkedRadioButtonId = rg_teach_comment.getCheckedRadioButtonId();
            RadioButton rb= view.findViewById(checkedRadioButtonId);
            if(rb==null) {
                ToastHelper.getInstance().displayToastShort("请先给个评价");
                return;
            }
            // Each radio button's tag must be a String holding an integer, which becomes the
            // grade; any other tag makes this cast or parse throw.
            int grade = Integer.parseInt((String) rb.getTag());
            JsonObject param=new JsonObject();
            // The body sent is {"type":3,"grade":…,"orderId":…,"skillId":…}, and type is always 3
            // from this dialog.
            param.addProperty("type",3);
            param.addProperty("grade",grade);
            param.addProperty("orderId",orderId);
            param.addProperty("skillId",skillId);
            OkGo.<String>post("https://portal.example/hrjy-api/comment/addComment")  //请求数据接口
                    .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),param.toString()))
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            // The reply is parsed as a BaseBean wrapping a Boolean. Success needs
                            // code "200" and data true; anything else, such as code "200" with
                            // false, is passed to onError.
                            Type type = new TypeToken<BaseBean<Boolean>>() {
                            }.getType();
                            Gson mGson = new Gson();
                            BaseBean<Boolean> baseBean = mGson.fromJson(response.body(), type);
                            if(baseBean.getCode().equals("200")&&baseBean.getData()){
                                ToastHelper.getInstance().displayToastShort("提交成功",true);
                                // The qualified this is needed because a plain this here would be
                                // the callback, not the dialog.
                                TeachCommentDialog.this.dismiss();
                            }else{
                                onError(response);
                            }
                        }
                    });
        });

        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Both dimensions match the parent, so the dialog window covers the whole screen and the
        // layout decides where the content sits.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
    }
}
