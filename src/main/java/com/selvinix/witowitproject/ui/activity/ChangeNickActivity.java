/*
 * Lets the user edit a nickname and save it to the server. initDatas fills the input from the
 * locally stored user, and initListeners recolours the title bar's right text as the input
 * changes. Tapping that text calls postChange, which applies the same 4 to 12 range as the watcher
 * and sends the trimmed value as JSON in a POST. On a "200" reply it writes the name into the
 * stored user and closes the screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.WebSocket;

/**
 * 更换昵称界面
 */
public class ChangeNickActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.et_change_nick)
    EditText etChangeNick;
    @BindView(R.id.rl_change_nick)
    RelativeLayout rlChangeNick;

    private WebSocket websocket;


    @Override
    protected void initViews() {
        //毛玻璃设置
        //更改状态栏颜色
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The right text "保存" is the only trigger for postChange; the back icon just finishes
        // without saving.
        new TitleBuilder(this)
                .setTitleText("修改昵称")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish())
                .setRightText("保存").setRightTextListener(v -> postChange());
    }

    private void postChange() {
        // The input is trimmed before both the range check and the request, so surrounding spaces
        // are never sent.
        String trim = etChangeNick.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        int length = DisplayUtils.calculateLength(trim);
        // Empty or out-of-range input returns silently with no toast, and the only feedback is the
        // grey colour set by the text watcher. For example, a trimmed value whose calculateLength
        // is 3 or 13 stops here.
        if (length < 4 || length > 12) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickName", trim);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        PostRequest<String> post = OkGo.<String>post("https://api.example/hrjy-api/account/updateAccountInfo")
                .upRequestBody(requestBody);
        post.execute(new MyCallBack() {

            @Override
            public void onError(Response<String> response) {
                // Besides the base handling, this clears the wait dialog so a failed request does
                // not leave it on screen.
                super.onError(response);
                ChangeNickActivity.this.dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                //数据解析
                Type type = new TypeToken<BaseBean<UserBean>>() {
                }.getType();
                BaseBean<UserBean> bean = new Gson().fromJson(response.body(), type);
                //判断
                if (bean.getCode().equals("200")) {
                    ChangeNickActivity.this.dismissWaitProgressDialog();
                    // Only the nickName of the stored user changes; the other fields are written
                    // back as they were read.
                    UserBean userInfo = SPUtils.getUserInfo();
                    userInfo.setNickName(trim);
                    SPUtils.saveUserInfo(userInfo);
                    ToastHelper.getInstance().displayToastShort("保存成功");
                    ChangeNickActivity.this.finish();
                } else {
                    onError(response);
                }

            }
        });
    }

    @Override
    protected void initDatas() {
        // Falls back to the username when no nickname is stored, so the field starts with a name.
        UserBean userInfo = SPUtils.getUserInfo();
        if(TextUtils.isEmpty(userInfo.getNickName())){
            etChangeNick.setText(userInfo.getUsername());
        }else {
            etChangeNick.setText(userInfo.getNickName());
        }
        test();
    }


    @Override
    protected void initListeners() {
        etChangeNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = ChangeNickActivity.this.etChangeNick.getText().toString().trim();
                int length = DisplayUtils.calculateLength(trim);
                // Uses the same 4 to 12 range as postChange, so the save text turns #666666 when a
                // tap would pass that check and #999999 otherwise.
                if (s.length() > 0 && length <= 12 && length >= 4) {
                    titleRightText.setTextColor(Color.parseColor("#666666"));
                } else {
                    titleRightText.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @BindView fields are null until
        // this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void test() {
    }

}
