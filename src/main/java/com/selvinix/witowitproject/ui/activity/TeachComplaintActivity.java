/*
 * Screen where the user writes a complaint about an order and a skill and posts it as a comment.
 * initViews styles the status bar and title bar, then reads orderId and skillId from the launching
 * intent's extras. The submit click trims the text, refuses empty input, and builds a JSON body
 * with a fixed type of 1, the two ids and the text. It posts that body, and SubmitCallback parses
 * the reply as BaseBean<Boolean>, closing the screen only when the code is "200" and the data is
 * true.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import java.lang.reflect.Type;
import com.google.gson.reflect.TypeToken;

public class TeachComplaintActivity extends BaseActivity {
  @BindView(R.id.et_teach_complaint)
  FilterEditText etTeachComplaint;
  /**
   * Read from the "orderId" extra and sent unchanged in the request body.
   */
  private String orderId;
  /**
   * Read with getInt, which yields 0 when the "skillId" extra is absent.
   */
  private int skillId;
  @BindView(R.id.title_bar)
  RelativeLayout titleBar;
  @BindView(R.id.title_leftIco)
  ImageView titleLeftIco;
  @BindView(R.id.title_rightIco)
  ImageView titleRightIco;
  @BindView(R.id.title_rightText)
  TextView titleRightText;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.top_bar)
  LinearLayout topBar;
  @BindView(R.id.tv_teach_complaint)
  TextView tvTeachComplaint;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_teach_complaint;
  }

  @Override
  protected void initViews() {
    StatusBarUtil.setTransparentForImageView(this, null);
    StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    (new TitleBuilder(this)).setTitleText("投诉").setLeftIco(R.mipmap.ic_back).setBack(1).setLeftIcoListening(view -> finish()).setRightIco(R.mipmap.ic_kefu_2).setRightIcoListening(view -> toActivity(HelpServiceActivity.class));
    Bundle extras = this.getIntent().getExtras();
    // getExtras returns null when the intent carries no extras, so this screen must be started
    // with a bundle holding these keys.
    this.orderId = extras.getString("orderId");
    this.skillId = extras.getInt("skillId");
  }

  @Override
  protected void initDatas() {
  }

  @Override
  protected void initListeners() {
    this.tvTeachComplaint.setOnClickListener(view -> {
      String content = etTeachComplaint.getText().toString().trim();
      // Because the text was trimmed, whitespace-only input also counts as empty: a toast is shown
      // and no request is sent.
      if (TextUtils.isEmpty(content)) {
        ToastHelper.getInstance().displayToastShort("请输入内容");
        return;
      }
      JsonObject object = new JsonObject();
      // Every submission from this screen sends the same type value 1.
      object.addProperty("type", 1);
      object.addProperty("orderId", orderId);
      object.addProperty("skillId", skillId);
      object.addProperty("content", content);
      // The JSON is sent as the raw request body with a UTF-8 JSON content type rather than as
      // form fields.
      OkGo.<String>post("https://service.example/hrjy-api/comment/addComment")
          .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()))
          .execute(new SubmitCallback(this));
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * Keeps the activity so it can close it after a successful submission; any other result goes to
   * the onError inherited from MyCallBack.
   */
  static class SubmitCallback extends MyCallBack {
    final TeachComplaintActivity activity;

    SubmitCallback(TeachComplaintActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onMySuccess(Response<String> response) {
      Type type = (new SubmitResultType(this)).getType();
      BaseBean bean = (new Gson()).fromJson(response.body(), type);
      // Both checks must pass: a "200" code with data false still counts as failure and is passed
      // to onError.
      if (bean.getCode().equals("200") && (Boolean) bean.getData()) {
        ToastHelper.getInstance().displayToastShort("提交成功", true);
        this.activity.finish();
      } else {
        this.onError(response);
      }

    }
  }

  /**
   * Subclassing TypeToken keeps the generic type BaseBean<Boolean> available at runtime, so Gson
   * parses the data field as a Boolean.
   */
  static class SubmitResultType extends TypeToken<BaseBean<Boolean>> {
    final SubmitCallback callback;

    SubmitResultType(SubmitCallback callback) {
      this.callback = callback;
    }
  }
}
