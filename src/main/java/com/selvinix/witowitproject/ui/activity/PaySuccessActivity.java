/*
 * Payment-success screen that asks the server whether the paid order belongs to a promotional
 * activity and, when the reply carries an image URL, shows that image as a QR code under a
 * highlighted message. initViews reads orderId from the launching intent, and initDatas needs it
 * for the request. The reply fills data, which the QR code's save sheet later reads. Requests are
 * tagged with the class name so onDestroy can cancel any that are still running. The buttons lead
 * to the order list or close the screen with result code 0.
 */
package com.selvinix.witowitproject.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.OrderActivityInfo;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SimpleUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity {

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
  @BindView(R.id.iv_empty_logo)
  ImageView ivEmptyLogo;
  @BindView(R.id.tv_empty_content)
  TextView tvEmptyContent;
  @BindView(R.id.tv_success_go_order)
  TextView tvSuccessGoOrder;
  @BindView(R.id.iv_order_qrcode)
  ImageView ivOrderQrcode;
  @BindView(R.id.rl_qrcode)
  RelativeLayout rlQrcode;

  /**
   * Comes from the "orderId" extra, so the launching intent must carry extras or initViews throws.
   */
  private String orderId;
  /**
   * Latest activity info from the server; it stays null when the reply has no info, and the save
   * action reads its image URL.
   */
  private OrderActivityInfo data;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_success_pay;
  }

  @Override
  protected void initViews() {
    StatusBarUtil.setTransparentForImageView(PaySuccessActivity.this, null);
    StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
    new TitleBuilder(PaySuccessActivity.this)
      .setLeftIco(R.mipmap.ic_back)
      .setTitleText("支付成功")
      .setBack(1)
      .setLeftIcoListening(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 0 is the value of Activity.RESULT_CANCELED, so the caller sees this exit as
            // cancelled.
            setResult(0);
          finish();
        }
      });
    orderId = getIntent().getExtras().getString("orderId");
  }

  @Override
  protected void initDatas() {
    dismissWaitProgressDialog();
    // The tag is this class's name, the same string onDestroy passes to cancelTag.
    OkGo.<String>get("https://app.example/hrjy-api/order/getOrderIsActivity")
      .params("orderInfoId", orderId)
      .tag(getClass().getName())
      .execute(new MyCallBack() {
        @Override
        public void onMySuccess(Response<String> response) {
          dismissWaitProgressDialog();
          // The body is first parsed with an untyped payload so that a Boolean data can be told
          // apart from an object before mapping onto OrderActivityInfo. For example, code "200"
          // with data false fails the instanceof test and goes to onError.
          Type type = new TypeToken<BaseBean<Object>>() {
          }.getType();
          BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
          // data is Boolean when the order takes part in no activity
          if (bean.getCode().equals("200") && !(bean.getData() instanceof Boolean)) {
            // Second parse of the same body, now mapping data onto OrderActivityInfo.
            Type type1 = new TypeToken<BaseBean<OrderActivityInfo>>() {
            }.getType();
            BaseBean<OrderActivityInfo> bean1 = new Gson().fromJson(response.body(), type1);
            // Only a non-empty image URL shows the QR section; info without an image is still kept
            // in data by the else branch.
            if (bean1.getData() != null && !TextUtils.isEmpty(bean1.getData().getTrainingActivityImg())) {
              data = bean1.getData();
              SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
              // Only the middle phrase carries the color span. INCLUSIVE_EXCLUSIVE means text
              // inserted at the span's start would take the color, while text inserted at its end
              // would not.
              spannableStringBuilder
                .append("您已参加")
                .append("限时报陪练课返现", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("活动，扫描下方二维码加入活动群");
              tvEmptyContent.setText(spannableStringBuilder);
              // Glide loads the image from its URL into the QR view asynchronously.
              Glide.with(mContext)
                .load(data.getTrainingActivityImg())
                .into(ivOrderQrcode);
              rlQrcode.setVisibility(View.VISIBLE);
            } else {
              if (bean1.getData() != null) {
                data = bean1.getData();
              }
              rlQrcode.setVisibility(View.GONE);
              tvEmptyContent.setText("支付已完成开始准备学习吧！");
            }

          } else {
            // Both a non-200 code and a Boolean payload end here and are handed to MyCallBack's
            // onError.
            onError(response);
          }
        }
      });
  }

  @Override
  protected void initListeners() {
    tvSuccessGoOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Passes index 2 to the order list, then finishes so that back does not return to this
        // screen.
        bundle.putInt("index", 2);
        toActivity(AllOrderActivity.class, bundle);
        finish();
      }
    });
    rlQrcode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new ActionSheetDialog(mContext)
          .builder()
          .setCancelable(true)
          .setCanceledOnTouchOutside(true)
          .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
              // requestEachCombined emits one combined result for the three permissions, and
              // granted is true only if all of them are granted.
              new RxPermissions(PaySuccessActivity.this)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                  if (permission.granted) {
                    // All permissions are granted !
                    SimpleUtils.savePic(data.getTrainingActivityImg(), mContext, 1001, "selvinix_wechat_" + System.currentTimeMillis() + ".jpg");
                  } else if (permission.shouldShowRequestPermissionRationale) {
                    // At least one denied permission without ask never again
                    Toast.makeText(mContext, "缺少权限，将影响后续的使用", Toast.LENGTH_SHORT).show();
                  } else {
                    // At least one denied permission with ask never again
                    // Need to go to the settings
                    DisplayUtils.gotoSetting(mContext);
                  }
                });
            }
          })
          .setCancelText("取消")
          .show();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding runs after super.onCreate so the layout's views exist, and every bound id must be
    // present or the binding throws.
    ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any request still tagged with this class name, so a late reply does not reach the
    // views of a destroyed screen.
    OkGo.getInstance().cancelTag(getClass().getName());
  }
}
