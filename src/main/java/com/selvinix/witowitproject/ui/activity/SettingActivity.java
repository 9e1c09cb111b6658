/*
 * Drives a settings screen whose rows open other screens, clear local caches after a confirmation,
 * or check a server for a newer app version. initViews styles the status bar and title bar,
 * initDatas shows the current version string, and initListeners wires every row. The cache row
 * removes several SharedPreferences keys, recursively deletes cache, database, DCIM and download
 * directories, then clears Glide's disk cache. The version row shows a wait dialog, fetches JSON
 * with OkGo, compares dotted version numbers segment by segment and, when the server's is higher,
 * offers a download gated on storage permissions.
 */
package com.selvinix.witowitproject.ui.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckVersionBean;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.DownLoadutil;
import com.selvinix.witowitproject.util.GlideCacheUtil;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.io.File;
import java.lang.reflect.Type;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rl_setting_account)
    RelativeLayout rlSettingAccount;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.rl_setting_about)
    RelativeLayout rlSettingAbout;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.rl_setting_check_version)
    RelativeLayout rlSettingCheckVersion;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.rl_setting_get_help)
    RelativeLayout rlSettingGetHelp;
    @BindView(R.id.rl_setting_gexinghua)
    RelativeLayout rlSettingGexinghua;
    @BindView(R.id.rl_setting_clear)
    RelativeLayout rlSettingClear;

    /**
     * Holds the upgrade dialog so its "later" button can dismiss it; it is replaced each time
     * checkVersion finds a newer version.
     */
    private AlertMsgDialog alertMsgDialog;
    @BindView(R.id.tv_setting_version_status)
    TextView tv_setting_version_status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("设置")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
    }

    @Override
    protected void initDatas() {
        // The value from DisplayUtils.getPackageName is shown after the current-version label and
        // is the same string checkVersion compares against the server's version.
        tv_setting_version_status.setText("当前版本" + DisplayUtils.getPackageName(App.getAppContext()));
    }

    @Override
    protected void initListeners() {
        rlSettingAccount.setOnClickListener(view -> {
            toActivity(AccountSetActivity.class, true);
        });
        rlSettingGetHelp.setOnClickListener(view -> {
            toActivity(HelpServiceActivity.class);
        });
        rlSettingAbout.setOnClickListener(view -> {
            toActivity(AboutAppActivity.class);
        });
        rlSettingCheckVersion.setOnClickListener(view -> {
            // The wait dialog shown here is dismissed in both the success and the error callbacks
            // of checkVersion, so every finished request closes it.
            showWaitProgressDialog();
            checkVersion();
        });
        rlSettingGexinghua.setOnClickListener(view -> {
            toActivity(RecommendSettingActivity.class, true);
        });
        rlSettingClear.setOnClickListener(view -> {
            new AlertMsgDialog.Builder(mContext).setContent("是否清理缓存")
                    .setOnNoClickListener(null, "取消")
                    .setOnYesClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                //本地数据缓存删除
                                SharedPreferences.Editor editor = SPUtils.getEditor();
                                // Each key is a base name plus the same
                                // DisplayUtils.getPackageName suffix, so only entries stored under
                                // exactly that composed name are removed.
                                editor.remove("skill_cache" + DisplayUtils.getPackageName(mContext));
                                editor.remove("service_cache" + DisplayUtils.getPackageName(mContext));
                                editor.remove("one_by_one_detail_dialog" + DisplayUtils.getPackageName(mContext));
                                // The per-user key includes the user's id, so it can only be
                                // built, and removed, when user info is present; otherwise that
                                // entry is left in place.
                                if (SPUtils.getUserInfo() != null) {
                                    editor.remove("one_by_one_activity" + SPUtils.getUserInfo().getId() + DisplayUtils.getPackageName(mContext));
                                }
                                // commit writes the removals synchronously before the file
                                // deletion starts.
                                editor.commit();
                                //本地文件缓存删除
                                deleteFilesByDirectory(getExternalCacheDir());
                                // deleteFilesByDirectory removes each of these directories
                                // themselves as well as their contents, not only the files inside.
                                deleteFilesByDirectory(new File("/data/data/" + mContext.getPackageName() + "/databases"));
                                deleteFilesByDirectory(getExternalFilesDir(Environment.DIRECTORY_DCIM));
                                deleteFilesByDirectory(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

                                //Glide缓存删除
                                GlideCacheUtil.getInstance().clearImageDiskCache(mContext);
                                ToastHelper.getInstance().displayToastLong("清除成功");
                            } catch (Exception e) {
                                ToastHelper.getInstance().displayToastLong("清除成功");
                            }
                        }
                    }, "确认").create().show();
        });
    }

    /**
     * Deletes a file or directory tree depth-first: children are removed before their parent, and
     * the first child that fails stops the walk and returns false, leaving the remaining siblings
     * and the parent in place. Returns true only when the whole tree, including the given root,
     * was deleted.
     */
    final boolean deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            for (String file : directory.list()) {
                boolean success = deleteFilesByDirectory(new File(directory, file));
                if (!success) {
                    return false;
                }
            }
        }
        // For a plain file the loop is skipped and the file is deleted directly; for a directory
        // this succeeds only because every child was already removed.
        return directory.delete();
    }

    private void checkVersion() {
        OkGo.<String>get("https://app-server.example/hrjy-api/index/androidVersion").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                dismissWaitProgressDialog();
                // The body is parsed twice: first with an untyped data field just to read the
                // code, and only when the code is "200" again with CheckVersionBean, so other
                // responses never have to match that shape.
                Type type1 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> tempBean = new Gson().fromJson(response.body(), type1);
                if (tempBean.getCode().equals("200")) {
                    Type type = new TypeToken<BaseBean<CheckVersionBean>>() {
                    }.getType();
                    BaseBean<CheckVersionBean> bean = new Gson().fromJson(response.body(), type);
                    // Lowercasing first lets the replace strip both "V" and "v", e.g. "V1.2.10"
                    // becomes "1.2.10".
                    String newVersion = bean.getData().getANDROID_VERSION().toLowerCase();
                    if (newVersion.contains("v")) {
                        newVersion = newVersion.replace("v", "");
                    }
                    String oldVersion = DisplayUtils.getPackageName(App.getAppContext());
                    boolean hasNew = false;
                    String[] newStr = newVersion.split("\\.");
                    String[] oldStr = oldVersion.split("\\.");
                    // The shorter version is padded with ".0" segments so both arrays have equal
                    // length; e.g. new "1.2.10" against old "1.2" pads old to "1.2.0". When the
                    // lengths are already equal the else branch adds nothing.
                    if (newStr.length > oldStr.length) {
                        int differNum = newStr.length - oldStr.length;
                        for (int i = 0; i < differNum; i++) {
                            oldVersion += ".0";
                        }
                        oldStr = oldVersion.split("\\.");
                    } else {
                        int differNum = oldStr.length - newStr.length;
                        for (int i = 0; i < differNum; i++) {
                            newVersion += ".0";
                        }
                        newStr = newVersion.split("\\.");
                    }

                    // The first differing segment decides: with "1.2.10" against "1.2.0", segments
                    // 1 and 2 match and 10 > 0 sets hasNew. A lower segment stops with false, and
                    // all-equal segments leave hasNew false. Each segment must parse as an int.
                    for (int i = 0; i < newStr.length; i++) {
                        if (Integer.parseInt(newStr[i]) > Integer.parseInt(oldStr[i])) {
                            hasNew = true;
                            break;
                        } else {
                            if (Integer.parseInt(newStr[i]) == Integer.parseInt(oldStr[i])) {
                                continue;
                            } else {
                                hasNew = false;
                                break;
                            }
                        }
                    }
                    if (hasNew) {
                        alertMsgDialog = new AlertMsgDialog.Builder(mContext).setTitle("升级提示")
                                .setContent("又出新版本了，赶快去更新吧!")
                                .setOnYesClickListener(view -> {
                                    RxPermissions rxPermissions = new RxPermissions(SettingActivity.this);
                                    // requestEachCombined emits one Permission that combines both
                                    // storage permissions, so the branches below run once per
                                    // request.
                                    rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(permission -> { // will emit 1 Permission object
                                                if (permission.granted) {
                                                    // The download starts 500 ms after the grant rather
                                                    // than inside the callback itself.
                                                    new Handler().postDelayed((() -> {
                                                        DownLoadutil.startApkDownLoad(mContext, bean.getData().getANDROID_VERSION_PATH());
                                                    }), 500);
                                                    // `permission.name` is granted !
                                                } else if (permission.shouldShowRequestPermissionRationale) {
                                                    Toast.makeText(mContext, "拒绝权限将影响后续的正常使用", Toast.LENGTH_SHORT).show();
                                                    // Denied permission without ask never again
                                                } else {
                                                    // This branch is reached when a permission is denied
                                                    // and no rationale should be shown, so the user is
                                                    // sent to the settings screen instead of being asked
                                                    // again.
                                                    DisplayUtils.gotoSetting(mContext);
                                                    // Denied permission with ask never again
                                                    // Need to go to the settings
                                                }
                                            });
                                }, "现在升级")
                                .setOnNoClickListener(view -> {
                                    alertMsgDialog.dismiss();
                                }, "下次再说")
                                .create();
                        alertMsgDialog.show();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors show no message of their own here beyond what the superclass does; only
                // the wait dialog is closed.
                super.onError(response);
                dismissWaitProgressDialog();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SettingActivity_ViewBinding; until this runs those
        // fields are null.
        ButterKnife.bind(this);
    }
}
