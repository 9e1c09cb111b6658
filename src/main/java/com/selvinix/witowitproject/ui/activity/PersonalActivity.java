/*
 * Profile editing screen that shows the stored avatar, nickname and description, and replaces the
 * avatar through a pick-or-capture, crop, upload and account-update chain. Tapping the avatar row
 * opens a sheet; once permissions are granted, the gallery or camera result comes back under
 * FILE_CHOOSER_RESULT_CODE and handData turns it into a uri. startPhotoZoom then sends that uri to
 * a crop activity under CUPREQUEST, writing to a temp file whose uri and File are kept in fields.
 * The crop result is shown, uploaded by getPostFileData and, through saveUserInfo, written to the
 * account and to SPUtils. An RxBus subscription reloads the fields whenever a login-success
 * message arrives.
 */
package com.selvinix.witowitproject.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UploadBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.SystemUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalActivity extends BaseActivity {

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
    @BindView(R.id.iv_personal_youjiantou)
    ImageView ivPersonalYoujiantou;
    @BindView(R.id.iv_personal_head)
    ImageView ivPersonalHead;
    @BindView(R.id.rl_personal_avatar)
    RelativeLayout rlPersonalAvatar;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.iv_personal_youjiantou1)
    ImageView ivPersonalYoujiantou1;
    @BindView(R.id.tv_personal_nick)
    TextView tvPersonalNick;
    @BindView(R.id.rl_personal_nick)
    RelativeLayout rlPersonalNick;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_personal_des)
    TextView tvPersonalDes;
    @BindView(R.id.rl_personal_description)
    RelativeLayout rlPersonalDescription;

    /**
     * FileProvider uri of the crop output, set in startPhotoZoom; onActivityResult prefers it to a
     * bitmap extra, and getPostFileData compares against it to decide which file to upload.
     */
    private Uri uritempFile;
    /**
     * The real file behind uritempFile, uploaded directly because a content uri's path does not
     * name a file on disk.
     */
    private File cropTempFile;
    /**
     * Shared by the gallery and camera launches, so both results go through handData.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private static final int CUPREQUEST = 50;
    /**
     * Kept as a field so onDestroy can release the subscriptions registered under this activity.
     */
    private RxBus rxBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; they stay null until this runs.
        ButterKnife.bind(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        new TitleBuilder(this)
                .setTitleText("编辑资料")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Errors on the MsgBean stream are only logged with tag "mine". The disposable is
        // registered under this activity so unSubscribe(this) in onDestroy releases it.
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction,
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("mine", throwable.toString());
                    }
                });
        rxBus.addSubscription(this, disposable);
    }

    /**
     * Reloads the profile fields only for LOGIN_SUCCESS messages; every other code is ignored.
     * Declared with the raw Consumer type and typed through its generic instance.
     */
    private Consumer normalAction = new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean msg) throws Exception {
            if (msg.getCode() == Constants.LOGIN_SUCCESS) {
                initDatas();
            }
        }
    };

    @Override
    protected void initDatas() {
        // The avatar is loaded only when the URL is non-empty, leaving the layout's image
        // otherwise. The nickname falls back to the username, e.g. nickname "" and username "amy"
        // shows "amy"; a null or empty description shows "".
        UserBean info = SPUtils.getUserInfo();
        if(!TextUtils.isEmpty(info.getImageUrl())) {
            Glide.with(mContext).load(info.getImageUrl()).apply(RequestOptions.circleCropTransform()).into(ivPersonalHead);
        }
        if(TextUtils.isEmpty(info.getNickName())) {
            tvPersonalNick.setText(info.getUsername());
        } else {
            tvPersonalNick.setText(info.getNickName());
        }
        tvPersonalDes.setText(TextUtils.isEmpty(info.getDescription())?"":info.getDescription());
    }

    @Override
    protected void initListeners() {
        // Both sheet items request PERMISSIONS_PHOTO as one combined result: granted only when
        // every permission is granted, rationale when at least one denial can still be asked
        // again, otherwise permanently denied.
        rlPersonalAvatar.setOnClickListener(v -> {

            new ActionSheetDialog(mContext).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        i -> new RxPermissions(this).requestEachCombined(PERMISSIONS_PHOTO)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        // All permissions are granted !
                                        showGallary();
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // At least one denied permission without ask never again
                                        Toast.makeText(mContext,
                                                "缺少权限，将影响后续的使用", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // At least one denied permission with ask never again
                                        // Need to go to the settings
                                        Toast.makeText(mContext,
                                                "缺少权限，将影响后续的使用", Toast.LENGTH_SHORT).show();
                                        // Permanently denied permissions can no longer be
                                        // requested from the app, so the user is sent to the
                                        // system settings.
                                        DisplayUtils.gotoSetting(mContext);
                                    }
                                })
                    ).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                                i -> new RxPermissions(this).requestEachCombined(PERMISSIONS_PHOTO)
                                        .subscribe(permission -> {
                                            if (permission.granted) {
                                                // All permissions are granted !
                                                showCamera();
                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                // At least one denied permission without ask never again
                                                Toast.makeText(mContext,
                                                        "缺少权限，将影响后续的使用", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // At least one denied permission with ask never again
                                                // Need to go to the settings
                                                DisplayUtils.gotoSetting(mContext);
                                            }
                                        })
                            ).setCancelText("取消").show();
        });
        rlPersonalNick.setOnClickListener(v -> toActivity(ChangeNickActivity.class));
        rlPersonalDescription.setOnClickListener(v -> toActivity(ChangeDesActivity.class));
    }

    /**
     * createCameraIntent sets mCameraFilePath, which handData reads when the camera returns no
     * uri.
     */
    private void showCamera() {
        Intent intent = createCameraIntent();
        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
    }
    /**
     * Chosen once at class load: API 33 and up use READ_MEDIA_IMAGES, older levels use the
     * external storage read and write permissions, each together with CAMERA.
     */
    private static final String[] PERMISSIONS_PHOTO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String cameraDataPath;
    private String mCameraFilePath;
    /**
     * The camera writes the full image to EXTRA_OUTPUT, so its result usually carries no uri. The
     * file name is a UUID with dashes removed, giving DCIM/browser-photo/ plus 32 hex characters
     * plus ".jpg".
     */
    private Intent createCameraIntent() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraDataPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "browser-photo";
        File file = new File(cameraDataPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mCameraFilePath = file.getAbsolutePath() + File.separator + UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority package name plus ".FileProvider" must match a provider declared by the
        // app; handData and startPhotoZoom build uris with the same authority.
        i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(App.getAppContext(), App.getAppContext().getPackageName() + ".FileProvider", new File(mCameraFilePath)));
        return i;
    }

    private Intent createFileItent() {
        // setDataAndType sets uri and MIME type together, since setData alone clears any type.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return i;
    }

    private void showGallary() {
        Intent fileIntent = createFileItent();
        startActivityForResult(fileIntent, FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            handData(data, resultCode);

        } else if (requestCode == CUPREQUEST) {

            if(resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                Bundle extras = data.getExtras();

                Uri fileUri = null;
                // startPhotoZoom sets uritempFile before launching the crop, so the bitmap extra
                // is used only when the field is null, e.g. after the activity was recreated. That
                // bitmap is stored through MediaStore to get a uri.
                if (uritempFile != null) {
                    fileUri = uritempFile;
                } else if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    fileUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), photo,null,null));
                }

                if (fileUri != null) {
                    // The cropped image is shown immediately, before the upload completes.
                    Glide.with(mContext).load(fileUri).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(ivPersonalHead);
                    /**
                     * 上传服务器代码
                     */
                    getPostFileData(fileUri);
                }
            }
        }

    }

    private void getPostFileData(Uri uri) {
        // The wait dialog is dismissed in saveUserInfo's response callback, after the second
        // request.
        showWaitProgressDialog();

        // The TypeToken keeps the generic type so Gson builds a List of UploadBean for the data
        // field.
        Type fileType = new TypeToken<BaseBean<List<UploadBean>>>(){}.getType();
        // the crop output is a FileProvider uri: upload the file behind it
        File file = uri.equals(uritempFile) ? cropTempFile : new File(uri.getPath());

        // Single multipart part named "files". Success means the body's code equals the string
        // "200"; any other code is handed to MyCallBack's onError.
        OkGo.<String>post("https://app.example/api/file/uploadFiles")
                .isMultipart(true)
                .params("files", file)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> llData) {
                        BaseBean<List<UploadBean>> bean = new Gson().fromJson(llData.body(), fileType);
                        if(bean.getCode().equals("200")) {
                            List<UploadBean> dataBean = bean.getData();
                            saveUserInfo(dataBean);
                        } else {
                            onError(llData);
                        }
                    }

                });
    }
    /**
     * Sends the first upload result as JSON, e.g. {"image":"<fileName>","imageUrl":"<reviewUrl>"}.
     * On code "200" only the returned image and imageUrl are copied into the stored user, keeping
     * all other fields, so the next initDatas shows the new avatar.
     */
    private void saveUserInfo(List<UploadBean> dataBean) {
        UploadBean bean = dataBean.get(0);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("image", bean.getFileName());
        jsonObject.addProperty("imageUrl", bean.getReviewUrl());
        String hashMapJson = jsonObject.toString();

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkGo.<String>post("https://app.example/api/account/updateAccountInfo")
                .upRequestBody(RequestBody.create(JSON, hashMapJson))
                .execute(new MyCallBack(){
                    @Override
                    public void onMySuccess(Response<String> llData) {
                        Type userInfoType = new TypeToken<BaseBean<UserBean>>(){}.getType();
                        BaseBean<UserBean> bean = new Gson().fromJson(llData.body(), userInfoType);
                        if(bean.getCode().equals("200")) {
                            dismissWaitProgressDialog();
                            UserBean userBean = SPUtils.getUserInfo();
                            userBean.setImage(bean.getData().getImage());
                            userBean.setImageUrl(bean.getData().getImageUrl());
                            SPUtils.saveUserInfo(userBean);
                        }  else {
                            dismissWaitProgressDialog();
                            onError(llData);
                        }
                    }
                });
    }

    /**
     * Turns a gallery or camera result into a uri for cropping; a result other than RESULT_OK
     * leaves it null, so nothing further happens.
     */
    private void handData(Intent data, int resultCode) {
        Uri results = null;
        if (resultCode == Activity.RESULT_OK) {
            // && binds tighter than ||, so this means no intent, or an intent with neither data
            // nor clip data: the camera case.
            if (data == null || data.getData() == null && data.getClipData() == null) {
                File file = new File(mCameraFilePath);
                if (!file.exists()) {
                    // A missing file means the capture produced nothing, e.g. it was cancelled.
                    return;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        results = FileProvider.getUriForFile(App.getAppContext(), App.getAppContext().getPackageName() + ".FileProvider", file);
                    } else {
                        results = Uri.fromFile(file);
                    }
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    results = data.getData() ;
                } else {
                    // Before API 33 the clip's first item is taken first, but a non-null data
                    // string overwrites it, so the data string wins when both exist.
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = clipData.getItemAt(0).getUri();
                    }
                    if (dataString != null) {
                        results = Uri.parse(dataString);
                    }
                }
            }

        }
        if (results != null) {
            //可以对选择以后的照片进行处理
            //获取图片
            startPhotoZoom(results);
        }

    }

    //调取图片剪切
    private void startPhotoZoom(Uri uri) {

        // Implicit crop action configured through extras. EMUI gets an aspect of 9998:9999, other
        // systems 1:1. Output is half the screen width square, e.g. 1080 px wide gives 540 by 540.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        if (SystemUtil.isEmui()) {
            intent.putExtra("aspectX", 9998);    //不设置比例
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        //裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", DisplayUtils.getScreenWidth(mContext) / 2);
        intent.putExtra("outputY", DisplayUtils.getScreenWidth(mContext) / 2);

        // With return-data false the crop writes to EXTRA_OUTPUT instead of returning a bitmap
        // extra.
        intent.putExtra("return-data", false);

        File externalFile = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // A timestamped name in the app's external DCIM folder. Any same-named file is removed and
        // an empty one is created so the uri points at an existing file; a failed create is only
        // printed.
        File sdcardTempFile = new File(externalFile, System.currentTimeMillis() + "crop_temp.png");
        if (sdcardTempFile.exists()){
            sdcardTempFile.delete();
        }
        try {
            sdcardTempFile.createNewFile();
        } catch (IOException e){
            e.printStackTrace();
        }

        // Both fields must be set before the launch, because the crop result and the upload read
        // them.
        cropTempFile = sdcardTempFile;
        uritempFile = FileProvider.getUriForFile(App.getAppContext(), App.getAppContext().getPackageName() + ".FileProvider", sdcardTempFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e("zp", "test32423432");
            grantPermissionFix(intent, uritempFile);
        } else {
            grantPermissionFix(intent, uritempFile);
        }

        startActivityForResult(intent, CUPREQUEST);
    }

    /**
     * Grant flags on an intent cover its data and clip data, not arbitrary extras, so the
     * EXTRA_OUTPUT uri is granted explicitly to the first resolving activity. If nothing resolves,
     * the intent keeps its action and only gains the flags.
     */
    private void grantPermissionFix(Intent intent, Uri uritempFile) {
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Iterator<ResolveInfo> iterator = getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).iterator();

        // Only the first matching crop activity is granted access and targeted explicitly
        if (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uritempFile,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Clearing the action and setting the component makes the launch explicit, so it
            // reaches the same activity that received the grant.
            intent.setAction(null);
            ComponentName cn = new ComponentName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name);
            intent.setComponent(cn);
        }
    }

    @Override
    protected void onRestart() {
        // Only delegates; the fields are not refreshed on restart.
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the RxBus subscription registered in initViews.
        rxBus.unSubscribe(this);
    }


}
