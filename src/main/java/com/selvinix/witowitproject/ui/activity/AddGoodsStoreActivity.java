/*
 * Runs the screen where a user fills in or edits their goods store: it loads one store record,
 * shows it in a form with two image grids, uploads newly picked pictures, and posts the record
 * back. `initDatas` shows a loading overlay and calls `getData`, which sets the shared `nowData`
 * and `isEdit` fields and then calls `floatData` to fill the form and lock it while the record is
 * under review. Picker results go through `postFiles`, which uploads local files and writes
 * comma-joined upload names into `nowData`. `postSave` reads those names when it validates, so
 * pictures must be handled there before the record is sent. Both `postSave` and `openPicture` read
 * `nowData`, so they rely on `getData` having succeeded first.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.FixStoreBean;
import com.selvinix.witowitproject.bean.UploadExt;
import com.selvinix.witowitproject.ui.adapter.GridImageAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.FullyGridLayoutManager;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideEngine;
import com.selvinix.witowitproject.util.ImageFileCropEngine;
import com.selvinix.witowitproject.util.OssUtils;
import com.selvinix.witowitproject.util.SoftHideKeyBoardUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The activity is the click listener for both image grids, so `openPicture` receives the adapter
 * that was tapped and serves the logo grid and the image grid alike.
 */
public class AddGoodsStoreActivity extends BaseActivity implements GridImageAdapter.OnItemClickListener {


    /**
     * ButterKnife fills these view fields when `onCreate` binds, through the generated binding
     * class, so they must stay non-private.
     */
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
    @BindView(R.id.et_add_goods_name)
    EditText etAddGoodsName;
    @BindView(R.id.et_add_goods_master_name)
    EditText etAddGoodsMasterName;
    @BindView(R.id.rv_add_goods_logo)
    RecyclerView rvAddGoodsLogo;
    @BindView(R.id.tv_add_goods_logo_countdown)
    TextView tvAddGoodsLogoCountdown;
    @BindView(R.id.rv_add_goods_imgs)
    RecyclerView rvAddGoodsImgs;
    @BindView(R.id.tv_add_goods_imgs_countdown)
    TextView tvAddGoodsImgsCountdown;
    @BindView(R.id.et_add_goods_intro)
    FilterEditText etAddGoodsIntro;
    @BindView(R.id.et_add_goods_master_mobile)
    EditText etAddGoodsMasterMobile;
    @BindView(R.id.tv_add_goods_pause)
    TextView tvAddGoodsPause;
    @BindView(R.id.tv_add_goods_submit)
    TextView tvAddGoodsSubmit;
    @BindView(R.id.ll_add_goods)
    LoadingLayout llAddGoods;
    @BindView(R.id.iv_water_mark)
    ImageView ivWaterMark;

    /**
     * `postFiles` tells these two adapters apart by identity to decide whether the joined names go
     * into the logo or the image field of `nowData`.
     */
    private GridImageAdapter logoAdapter, imgAdapter;
    /**
     * Backing lists handed to the adapters at construction; picked and loaded pictures are placed
     * in the adapters through `setNewData` or `getData()`.
     */
    private final List<LocalMedia> logoData = new ArrayList<>();
    private final List<LocalMedia> imgData = new ArrayList<>();

    /**
     * Store record being shown and edited; it stays null until `getData` succeeds, and `postSave`
     * serializes it whole as the request body.
     */
    private FixStoreBean.GoodsStoreListBean nowData;
    /**
     * True when the server already returned a store; it selects the update URL over the create URL
     * in `postSave` and lets `floatData` fill the form.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods_store;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Adjusts the window when the soft keyboard opens, so lower fields such as the contact
        // number stay reachable.
        SoftHideKeyBoardUtil.assistActivity(this);

        // The back icon only finishes the activity; nothing in the form is saved on the way out.
        new TitleBuilder(this).setTitleText("店铺装修").setLeftIco(R.mipmap.ic_back).setBack(1).setLeftIcoListening(view -> finish());

        // Both grids use four columns; the logo grid allows one picture and the image grid allows
        // four.
        FullyGridLayoutManager logoManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvAddGoodsLogo.setLayoutManager(logoManager);
        logoAdapter = new GridImageAdapter(this, logoData, tvAddGoodsLogoCountdown);
        rvAddGoodsLogo.setAdapter(logoAdapter);
        // This maximum is also the picker's limit in `openPicture` and the "full" test in
        // `postFiles`.
        logoAdapter.setSelectMax(1);
        rvAddGoodsLogo.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        logoAdapter.setOnItemClickListener(this);

        FullyGridLayoutManager imgsManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rvAddGoodsImgs.setLayoutManager(imgsManager);
        imgAdapter = new GridImageAdapter(this, imgData, tvAddGoodsImgsCountdown);
        imgAdapter.setSelectMax(4);
        rvAddGoodsImgs.setAdapter(imgAdapter);
        rvAddGoodsImgs.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtils.dp2px(this, 8), false));
        imgAdapter.setOnItemClickListener(this);
    }


    private void getData() {
        // Asks for the store of apply type 1; `MyCallBack` routes transport failures itself, and
        // `onMySuccess` handles only parsed replies.
        OkGo.<String>get("https://shop.example/api/teacherProviders/getGoodsStoreInfo")
                .params("applyType", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is parsed loosely first, because a reply whose `data` is a
                        // boolean rather than an object cannot be read as `FixStoreBean`, so such
                        // a reply goes to `onError` instead.
                        Type objectType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), objectType);
                        if (objectBaseBean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // The second parse reads the same body into the typed bean now that `data`
                        // is known not to be a boolean.
                        Type loginType = new TypeToken<BaseBean<FixStoreBean>>() {
                        }.getType();
                        BaseBean<FixStoreBean> dataBean = new Gson().fromJson(response.body(), loginType);
                        // The reply code is compared as the string "200"; any other code shows the
                        // server message.
                        if (dataBean.getCode().equals("200")) {
                            llAddGoods.hide();

                            // With a null or empty list a new record is started with apply type 1
                            // and show flag 3, and `isEdit` stays false; otherwise only the first
                            // store in the list is used.
                            if (dataBean.getData().getGoodsStoreList() == null || dataBean.getData().getGoodsStoreList().size() == 0) {
                                isEdit = false;
                                nowData = new FixStoreBean.GoodsStoreListBean();
                                nowData.setApplyType(1);
                                nowData.setIsShow(3);
                            } else {
                                nowData = dataBean.getData().getGoodsStoreList().get(0);
                                isEdit = true;
                            }
                            floatData();

                        } else {
                            ToastHelper.getInstance().displayToastShort(dataBean.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void initDatas() {
        llAddGoods.showLoading();
        getData();
    }

    /**
     * Only in edit mode does this show the review status and copy the record into the form; a new
     * record leaves the form empty. `isActive` "3" opens a dialog with the server's message and a
     * contact-service button, "1" locks the screen, and "2" shows the watermark.
     */
    private void floatData() {
        if (isEdit) {
            // The watermark is hidden first, so only the approved state "2" shows it.
            ivWaterMark.setVisibility(View.GONE);
            if (nowData.getIsActive().equals("3")) {
                //审核未通过
                new AlertMsgDialog.Builder(mContext).setTitle("审核未通过")
                        .setContent(nowData.getMsg())
                        .setOnYesClickListener(view -> toActivity(HelpServiceActivity.class), "联系客服")
                        .create().show();
            } else if (nowData.getIsActive().equals("1")) {
                ToastHelper.getInstance().displayToastLong("审核中", false);
                //审核中，编辑状态，禁止编辑，只能查看
                List<View> views = getAllChildViews(AddGoodsStoreActivity.this.getWindow().getDecorView());
                for (View view : views) {
                    if (view == titleLeftIco) {
                        continue;
                    }
                    view.setEnabled(false);
                }
            } else if (nowData.getIsActive().equals("2")) {
                //审核成功，展示水印
                ivWaterMark.setVisibility(View.VISIBLE);
            }

            // The master-name field shows the record's `intro`, and `postSave` writes that field
            // back into `intro`, so the two stay in step.
            etAddGoodsName.setText(nowData.getName());
            etAddGoodsMasterName.setText(nowData.getIntro());
            etAddGoodsMasterName.setText(nowData.getIntro());
            etAddGoodsIntro.setText(nowData.getDescription());
            etAddGoodsMasterMobile.setText(nowData.getContact());

            // The logo comes back as a path only, with no real path, so `postFiles` treats it as
            // already uploaded and does not send it again.
            if (!TextUtils.isEmpty(nowData.getLogoappUrl())) {
                List<LocalMedia> logo = new ArrayList<>();
                LocalMedia images = new LocalMedia();
                images.setPath(nowData.getLogoappUrl());
                logo.add(images);
                logoAdapter.setNewData(logo);
            }
            // Image URLs are paired by index with the comma-split `imageapp` names, so `imageapp`
            // must hold at least as many names as there are URLs. For example, "a.jpg,b.jpg" with
            // two URLs gives items named a.jpg and b.jpg.
            if (nowData.getImageappUrls() != null && nowData.getImageappUrls().size() != 0) {
                String[] split = nowData.getImageapp().split(",");
                List<LocalMedia> lists = new ArrayList<>();

                for (int i = 0; i < nowData.getImageappUrls().size(); i++) {
                    LocalMedia images = new LocalMedia();
                    images.setPath(nowData.getImageappUrls().get(i));
                    images.setFileName(split[i]);
                    lists.add(images);
                }
                imgAdapter.setNewData(lists);
            }

        }
    }

    /**
     * Depth-first walk that adds each child before its own descendants and leaves out the root; a
     * view that is not a `ViewGroup` yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    @Override
    protected void initListeners() {
        // Submit passes 1 and pause passes 0; `postSave` stores the value as `isActive`, so a
        // paused save is sent as state "0".
        tvAddGoodsSubmit.setOnClickListener(v -> postSave(1));
        tvAddGoodsPause.setOnClickListener(v -> postSave(0));
    }

    private void postSave(int openStatus) {
        String goodsName = etAddGoodsName.getText().toString().trim();
        String masterName = etAddGoodsMasterName.getText().toString().trim();
        String intro = etAddGoodsIntro.getText().trim();
        String mobile = etAddGoodsMasterMobile.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
            ToastHelper.getInstance().displayToastShort("请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(masterName)) {
            ToastHelper.getInstance().displayToastShort("请输入店主名称");
            return;
        }
        // The trimmed introduction needs more than 20 characters; exactly 20 is rejected.
        if (intro.length() <= 20) {
            ToastHelper.getInstance().displayToastShort("请输入店铺介绍，至少二十个汉字");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastHelper.getInstance().displayToastShort("请输入店铺联系方式");
            return;
        }
        // The picture checks read `nowData` names set by `postFiles`, not the grids, so pictures
        // that are shown but not yet given names still fail here.
        if (TextUtils.isEmpty(nowData.getImageapp())) {
            ToastHelper.getInstance().displayToastShort("请上传宣传图");
            return;
        }
        if (TextUtils.isEmpty(nowData.getLogoapp())) {
            ToastHelper.getInstance().displayToastShort("请上传店标");
            return;
        }

        // The form's values are written into `nowData` only after every check passes, so a
        // rejected save leaves the record unchanged.
        nowData.setContact(mobile);
        nowData.setName(goodsName);
        nowData.setDescription(intro);
        nowData.setIntro(masterName);

        llAddGoods.showLoading();
        // `isActive` is set just before serializing, so the status sent is the button's value
        // rather than the review state loaded from the server.
        nowData.setIsActive(String.valueOf(openStatus));
        // The whole `nowData` is sent as a JSON body, to the update URL when `isEdit` is true and
        // to the create URL otherwise.
        PostRequest<String> request = OkGo.<String>post(isEdit ? "https://shop.example/api/teacherProviders/updateGoodStoreInfo" : "https://shop.example/api/teacherProviders/postGoodsStore")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(nowData)));
        request.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                // Success needs both code "200" and a `data` value of true; any other reply goes
                // to `onError`.
                BaseBean<Boolean> dataBean = new Gson().fromJson(response.body(), type);
                llAddGoods.hide();
                if (dataBean.getCode().equals("200") && dataBean.getData()) {
                    // A paused save just shows a toast and finishes. A submit also returns
                    // `nowData` under the "data" extra with `RESULT_OK`, so the calling screen can
                    // show the record as under review.
                    if (openStatus == 0) {
                        ToastHelper.getInstance().displayToastShort("保存成功", true);
                    } else {
                        ToastHelper.getInstance().displayToastShort("提交成功\n3-5个工作日查看结果", true);
                        Intent intent = new Intent();
                        Bundle data = new Bundle();
                        data.putSerializable("data", nowData);
                        intent.putExtras(data);
                        setResult(RESULT_OK, intent);
                        ToastHelper.getInstance().displayToastShort("审核中", false);
                    }
                    finish();
                } else {
                    onError(response);
                }
            }
        });


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the `@BindView` fields from this activity's window after `super.onCreate` has run.
        ButterKnife.bind(this);
    }


    /**
     * Picked items that have a real path are new local files and are uploaded; items without one
     * are earlier uploads kept as they are. When the upload finishes, the grid's contents are
     * replaced and the matching `nowData` field gets the comma-joined names.
     */
    private void postFiles(GridImageAdapter myAdapter, List<LocalMedia> data) {
        // Every path through this method dismisses the progress dialog, whether nothing needs
        // uploading, the upload completes or it fails.
        showWaitProgressDialog();

        List<LocalMedia> originalData = new ArrayList<>();

        List<File> files = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LocalMedia media = data.get(i);
            if (!TextUtils.isEmpty(media.getRealPath())) {
                files.add(new File(media.getRealPath()));
                originalData.add(media);
            }
        }

        if (files.size() == 0) {
            dismissWaitProgressDialog();
        } else {
            // Earlier uploads keep their place ahead of the new ones: they are copied from the
            // adapter's current items into `lists` and into the name joiner before any upload
            // result arrives.
            List<LocalMedia> lists = new ArrayList<>();
            StringJoiner stringJoiner = new StringJoiner(",");
            List<String> imageApps = new ArrayList<>();
            for (LocalMedia newData : myAdapter.getData()) {
                if (TextUtils.isEmpty(newData.getRealPath())) {
                    imageApps.add(newData.getPath());
                    stringJoiner.add(newData.getFileName());
                }
                lists.add(newData);
            }
            // Only the new local files are uploaded; each `onNext` appends one upload name, so the
            // names keep the order in which results arrive.
            OssUtils.upImages(originalData).subscribe(new Observer<UploadExt>() {
                @Override
                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull UploadExt uploadName) {
                    Log.e("GoodsStore", "success____" + uploadName.getMainBean().getMimeType() + "----" + uploadName.getUploadName());
                    stringJoiner.add(uploadName.getUploadName());
                    // The displayed path is the storage host plus the upload name, while only the
                    // bare name goes into the joined string sent to the server.
                    imageApps.add("https://oss.shop.example/" + uploadName.getUploadName());

                    LocalMedia images = new LocalMedia();
                    images.setPath("https://oss.shop.example/" + uploadName.getUploadName());
                    images.setFileName(uploadName.getUploadName());
                    lists.add(images);

                }

                @Override
                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    // On failure the grid and `nowData` are left unchanged, so earlier names
                    // survive and the user can pick again.
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastLong("上传失败，请稍后重试");
                }

                @Override
                public void onComplete() {

                    dismissWaitProgressDialog();
                    Log.e("GoodsStore", stringJoiner.toString());

                    // When the new list reaches the maximum, one extra row is reported removed.
                    // For example, with max 4, two old items and two uploads, `lists` has 4
                    // entries, so 3 rows are removed and 4 are inserted.
                    int length = lists.size() == myAdapter.getSelectMax() ? 1 : 0;

                    int removeSize = myAdapter.getData().size();
                    myAdapter.notifyItemRangeRemoved(0, length == 1 ? removeSize + 1 : removeSize);
                    // The adapter's own list is cleared and refilled in place, so the adapter
                    // keeps the same list object and learns of the change only through the notify
                    // calls around this.
                    myAdapter.getData().clear();
                    myAdapter.getData().addAll(lists);
                    myAdapter.notifyItemRangeInserted(0, lists.size());

                    // The adapter's identity decides which `nowData` field receives the names, and
                    // only after all uploads have completed.
                    if (myAdapter == logoAdapter) {
                        nowData.setLogoapp(stringJoiner.toString());
                    } else if (myAdapter == imgAdapter) {
                        nowData.setImageapp(stringJoiner.toString());
                    }

                }
            });
        }


        // With nothing to upload, the names are rebuilt from the adapter's current items. For
        // names a and b the builder holds "a,b,", and the trailing comma is cut to give "a,b".
        if (files.size() == 0) {
            StringBuilder stringBuilder = new StringBuilder();
            List<String> imageApps = new ArrayList<>();
            for (LocalMedia newData : myAdapter.getData()) {
                imageApps.add(newData.getPath());
                stringBuilder.append(newData.getFileName()).append(",");
            }
            if (stringBuilder.length() != 0) {
                stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
            }
            if (myAdapter == logoAdapter) {
                nowData.setLogoapp(stringBuilder.toString());
            } else if (myAdapter == imgAdapter) {
                nowData.setImageapp(stringBuilder.toString());
            }
        }

    }


    @Override
    public void onItemClick(GridImageAdapter adapter, View view, int position) {

    }

    @Override
    public void openPicture(GridImageAdapter gridImageAdapter) {
        // While the record is under review (`isActive` "1") the picker does not open, which
        // matches the locked form.
        if (!TextUtils.isEmpty(nowData.getIsActive()) && nowData.getIsActive().equals("1")) {
            return;
        }

        // The picker allows several images up to the grid's maximum, starts with the grid's
        // current items already selected, and routes edits through the crop listener; the result
        // goes to `postFiles`, and cancelling changes nothing.
        PictureSelector.create(AddGoodsStoreActivity.this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine()).setSelectionMode(SelectModeConfig.MULTIPLE).setSelectorUIStyle(GlideEngine.getUIStyle())
                .isDisplayTimeAxis(false).setMaxSelectNum(gridImageAdapter.getSelectMax()).setSelectedData(gridImageAdapter.getData())
                .setEditMediaInterceptListener(new ImageFileCropEngine.MyOnMediaEditInterceptListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        postFiles(gridImageAdapter, result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }
}
