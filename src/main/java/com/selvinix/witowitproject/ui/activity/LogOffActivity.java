/*
 * Shows the account's cancellation status list and lets the user request cancellation. initViews
 * styles the status bar, builds a title with a back arrow, and sets up the RecyclerView with its
 * adapter. initDatas fetches the status entries, fills the adapter, and enables the cancel button
 * only when no entry has status 1. Clicking that button opens a confirmation dialog whose confirm
 * action calls postLogOff. On a successful reply, postLogOff clears the stored user, posts a
 * logout message on RxBus and restarts MainActivity in a fresh task.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LogOffStatusBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.LogOffStatusAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogOffActivity extends BaseActivity {
    /**
     * Created in initViews; the initDatas callback calls setNewInstance on it, so it must exist
     * before that reply arrives.
     */
    private LogOffStatusAdapter logOffStatusAdapter;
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
    @BindView(R.id.rv_log_off_status)
    RecyclerView rvLogOffStatus;
    @BindView(R.id.tv_log_off)
    TextView tvLogOff;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; the views are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("注销账号")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
        rvLogOffStatus.setLayoutManager(new LinearLayoutManager(mContext));
        logOffStatusAdapter = new LogOffStatusAdapter(R.layout.item_log_off_status);
        rvLogOffStatus.setAdapter(logOffStatusAdapter);
        // Every item, the first included, gets a 30 dp gap above it because index is ignored. A
        // colour of 0 is fully transparent in ARGB, so the gap shows the background.
        rvLogOffStatus.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int index) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 30.0F);
                decoration.decorationColor = 0;
                return decoration;
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starts disabled, and only onMySuccess in this class enables it, so cancellation stays
        // unavailable until a status list has arrived.
        tvLogOff.setEnabled(false);
        // Tagged with the class name, a key that OkGo can use to cancel requests by tag.
        OkGo.<String>get("https://app.example/hrjy-api/account/getCancellationStatus")
                .tag(getClass().getName())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response.body(), jsonType);
                        // The data field is either a list of status entries or a Boolean. A
                        // Boolean means there is no list, so the response is handed to onError
                        // instead.
                        if (baseBean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type jsonType1 = new TypeToken<List<LogOffStatusBean>>() {
                        }.getType();
                        // With Object as the data type, Gson builds generic maps, so the data is
                        // written back to JSON and read again as typed LogOffStatusBean entries.
                        List<LogOffStatusBean> logOffList = gson.fromJson(gson.toJson(baseBean.getData()), jsonType1);
                        // The button stays enabled unless some entry has status 1, and the loop
                        // stops at the first such entry. For example, statuses 0, 1, 2 disable it
                        // at the second entry; an empty list leaves it enabled.
                        boolean isEnable = true;
                        for (LogOffStatusBean logOffStatusBean : logOffList) {
                            if (logOffStatusBean.getStatus() == 1) {
                                isEnable = false;
                                break;
                            }
                        }
                        tvLogOff.setEnabled(isEnable);
                        // Replaces the adapter's items with the freshly parsed list.
                        logOffStatusAdapter.setNewInstance(logOffList);
                    }
                });
    }

    @Override
    protected void initListeners() {
        tvLogOff.setOnClickListener(view -> {
            // Cancellation is requested only after the user confirms in this dialog.
            new AlertMsgDialog.Builder(mContext)
                    .setTitle("提示")
                    .setContent("注销后，无法恢复，请谨慎操作。")
                    .setOnYesClickListener(view1 -> postLogOff(),
                            "确认注销").create().show();
        });
    }

    private void postLogOff() {
        // Sent as an empty JSON object; the request carries no fields.
        JsonObject body = new JsonObject();
        OkGo.<String>post("https://app.example/hrjy-api/account/cancellation")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response.body(), jsonType);
                        // Success needs both the string code 200 and a true data value; anything
                        // else goes to onError.
                        if (baseBean.getCode().equals("200") && (boolean) baseBean.getData()) {
                            ToastHelper.getInstance().displayToastShort("注销成功", true);
                            finish();
                            // Stores an empty string as user info, then posts LOGIN_OUT on RxBus
                            // so subscribers see the logged-out state.
                            SPUtils.saveUserInfo("");
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_OUT));
                            Intent intent = new Intent(mContext, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK drops every activity in the current task,
                            // leaving MainActivity as the task's only activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            onError(response);
                        }
                    }
                });
    }
}
