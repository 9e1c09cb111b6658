/*
 * Shows the customer-help screen: a header with an avatar and welcome text, a list of help items,
 * and two action rows that open an in-app chat or the phone dialer. The base activity's hooks
 * drive it: initViews sets up the title and list, initDatas fetches the help content, and
 * initListeners wires the two rows. The JSON reply is parsed twice, first loosely to check for a
 * usable payload and then into HelpServiceBean, whose avatar, welcome text and items fill the
 * header and adapter. When the network request fails, a cached copy of the same reply goes through
 * the same path.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.HelpServiceBean;
import com.selvinix.witowitproject.ui.adapter.HelpServiceAdapter;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;

public class HelpServiceActivity extends BaseActivity {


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
    @BindView(R.id.iv_help_robot_head)
    NiceImageView ivHelpRobotHead;
    @BindView(R.id.tv_help_robot_label)
    TextView tvHelpRobotLabel;
    @BindView(R.id.ll_help_kefu)
    LinearLayout llHelpKefu;
    @BindView(R.id.ll_help_call)
    LinearLayout llHelpCall;
    @BindView(R.id.rv_help_service)
    RecyclerView rvHelpService;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    /**
     * Created in initViews and refilled by getNetData, so the response callback relies on
     * initViews having run first.
     */
    private HelpServiceAdapter helpServiceAdater;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("客服帮助").setLeftIco(R.mipmap.ic_back).
                setBack(3).setLeftIcoListening(v -> finish());
        rvHelpService.setLayoutManager(new LinearLayoutManager(mContext));
        helpServiceAdater = new HelpServiceAdapter(R.layout.item_help_service);
        rvHelpService.setAdapter(helpServiceAdater);
        // Every row gets the same 10dp transparent gap below it; the position is ignored, so the
        // last row gets one too.
        rvHelpService.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DisplayUtils.dp2px(mContext,10);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        // ll_1 is shown only when SPUtils returns stored user info and is hidden when none is
        // stored.
        if (SPUtils.getUserInfo() == null){
            ll_1.setVisibility(View.GONE);
        }else {
            ll_1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDatas() {
        // Data loads only after the views exist, because the callback writes into the header views
        // and the adapter created in initViews.
        getNetData();
    }

    @Override
    protected void initListeners() {
        // The chat row opens ConversationActivity with a fixed userId and display name, not with
        // values taken from the help response.
        llHelpKefu.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", "142");
            bundle.putString("name", "示例官方账号");
            toActivity(ConversationActivity.class, bundle, true);
        });
        llHelpCall.setOnClickListener(v -> {
            // ACTION_DIAL only opens a dialer with the number filled in and places no call, so no
            // call permission is needed; resolveActivity returns null when no installed app
            // handles it.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            if (intent.resolveActivity(getPackageManager()) != null) {
                Uri data = Uri.parse("tel:" + "400-555-0100");
                intent.setData(data);
                startActivity(intent);
            } else {
                // no dialer available: copy the number instead
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "400-555-0100"));
                ToastHelper.getInstance().displayToastShort("号码已复制到剪贴板");
            }
        });
    }

    /**
     * The cache key equals the URL, and REQUEST_FAILED_READ_CACHE tries the network first and
     * delivers the stored reply to onCacheSuccess only when that request fails.
     */
    private void getNetData() {
        OkGo.<String>get("https://api.example/hrjy-api/index/getCustomer")
                .cacheKey("https://api.example/hrjy-api/index/getCustomer")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new MyCallBack() {

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The first pass parses data as a plain Object so that a null or Boolean
                        // payload can be detected; parsing a Boolean straight into HelpServiceBean
                        // would make Gson throw, because it expects a JSON object there.
                        Type isListType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> isListBean = new Gson().fromJson(response.body(), isListType);
                        if (isListBean.getData() == null || isListBean.getData() instanceof Boolean) {
                            // Such a reply is handed to the callback's error path, and the header
                            // and list keep whatever they showed before.
                            onError(response);
                            return;
                        }
                        Type indexBeanType = new TypeToken<BaseBean<HelpServiceBean>>() {
                        }.getType();
                        BaseBean<HelpServiceBean> helpServiceBeanBaseBean = new Gson().fromJson(response.body(), indexBeanType);
                        HelpServiceBean data = helpServiceBeanBaseBean.getData();
                        // Glide loads the avatar asynchronously and center-crops it into the
                        // header image.
                        Glide.with(mContext).load(data.getAvator()).centerCrop().into(ivHelpRobotHead);
                        tvHelpRobotLabel.setText(data.getWelcome());
                        // setNewInstance replaces the whole list rather than appending to it.
                        helpServiceAdater.setNewInstance(data.getItems());
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Cached bodies go through exactly the same checks and binding as live
                        // ones.
                        onMySuccess(response);
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by searching the window's views, so any code that reads those
        // fields must run after this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id named by the @BindView fields above.
        return R.layout.activitiy_help_service;
    }
}
