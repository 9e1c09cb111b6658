/*
 * Lets the user compose and publish a dynamic post made of text plus either up to nine images or a
 * single video, with an optional circle and skill attached. Media picked through the gallery, the
 * camera or the video trimmer goes into the adapter's data list. That list and the text decide
 * whether the send button is enabled. Sending first uploads any media through OssUtils and joins
 * the uploaded names into comma-separated image and video fields. It then posts those with the
 * text, circle id and skill id as JSON. Circle and skill choices live in two fields that
 * postDynamic reads at send time, and skill selection and media-removal events arrive through
 * RxBus subscriptions opened in initViews and dropped in onDestroy.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.videotrimmer.library.utils.TrimVideo;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.bean.DynamicSkillBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UploadExt;
import com.selvinix.witowitproject.ui.adapter.DynamicGridImageAdapter;
import com.selvinix.witowitproject.ui.dialog.ChooseDynamicSkillDialog;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideEngine;
import com.selvinix.witowitproject.util.ImageFileCropEngine;
import com.selvinix.witowitproject.util.OssUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SimpleUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.videotrimmer.library.utils.CompressOption;
import com.videotrimmer.library.utils.TrimType;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDeniedListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDescriptionListener;

/**
 * 发布动态：文字 + 图片或一段视频，可选圈子和关联技能
 */
public class PublishDynamic extends BaseActivity implements DynamicGridImageAdapter.OnItemClickListener {

    @BindView(R.id.tv_publish_dynamic_cancel)
    TextView tvPublishDynamicCancel;
    @BindView(R.id.tv_publish_dynamic_send)
    TextView tvPublishDynamicSend;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.ll_publish_community)
    LinearLayout llPublishCommunity;
    @BindView(R.id.rv_publish_dynamic_pic)
    RecyclerView rvPublishDynamicPic;
    @BindView(R.id.et_publish_dynamic)
    NoEmojiEditText etPublishDynamic;
    @BindView(R.id.tv_publish_dynamic_circle)
    TextView tvPublishDynamicCircle;
    @BindView(R.id.tv_publish_dynamic_circle_label)
    TextView tvPublishDynamicCircleLabel;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.cl_publish_contain)
    ConstraintLayout clPublishContain;
    @BindView(R.id.ll_publish_dynamic_skill)
    LinearLayout llPublishDynamicSKill;
    @BindView(R.id.ll_publish_skill_choose_non)
    LinearLayout llPublishSkillChooseNon;
    @BindView(R.id.ll_publish_skill_choose_ok)
    LinearLayout llPublishSkillChooseOk;
    @BindView(R.id.tv_publish_dynamic_skill)
    TextView tvPublishDynamicSkill;
    @BindView(R.id.tv_publish_dynamic_wechat)
    TextView tvPublishDynamicWechat;
    @BindView(R.id.sw_publish_dynamic_wechat)
    Switch swPublishDynamicWechat;
    @BindView(R.id.ll_publish_dynamic_wechat)
    LinearLayout llPublishDynamicWechat;
    @BindView(R.id.iv_dynamic_skill_dele)
    ImageView ivDynamicSkillDele;

    /**
     * Holds the picked media; its data list decides what gets uploaded and whether send is
     * enabled, and its selectMax switches between image mode (9) and video mode (1).
     */
    DynamicGridImageAdapter dynamicGridImageAdapter;
    private RxBus rxBus;
    /**
     * Circle chosen from the sheet in getMyCircles, or null for none; postDynamic adds circleId
     * only when it is set.
     */
    private CircleBean.ItemsBean circle;
    /**
     * Skill set by chooseSkillAction and cleared by the delete icon; postDynamic reads it for
     * skillsId, and the skill dialog receives it as the current choice.
     */
    private DynamicSkillBean skill;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.cl_top);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        rxBus = RxBus.getIntanceBus();
        // Both subscriptions are registered under this activity so onDestroy can drop them
        // together; errors reaching either one are only logged.
        rxBus.addSubscription(this, rxBus.doSubscribe(DynamicGridImageAdapter.class, removeAction, e -> Log.e("PublishDynamic", e.toString())));
        rxBus.addSubscription(this, rxBus.doSubscribe(DynamicSkillBean.class, chooseSkillAction, e -> Log.e("PublishDynamic", e.toString())));

        // Three-column grid with 8dp spacing; the grid stays hidden until media is picked, and
        // clPublishContain shows in its place.
        rvPublishDynamicPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPublishDynamicPic.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dp2px(this, 8), false));
        dynamicGridImageAdapter = new DynamicGridImageAdapter(mContext, new ArrayList<>());
        rvPublishDynamicPic.setAdapter(dynamicGridImageAdapter);
        rvPublishDynamicPic.setVisibility(View.GONE);
        llPublishSkillChooseOk.setVisibility(View.GONE);
        // Nothing to send yet; changeSendStatus and the pick callbacks enable it later.
        tvPublishDynamicSend.setEnabled(false);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        dynamicGridImageAdapter.setOnItemClickListener(this);
        tvPublishDynamicCancel.setOnClickListener(v -> finish());
        etPublishDynamic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit so the button follows both the text and the media
                // list.
                changeSendStatus();
            }
        });
        iv1.setOnClickListener(v -> {
            // Entering image mode discards any earlier selection, including a video, without
            // notifying the adapter; the result listener issues the removal and insert
            // notifications when the picker returns a result.
            dynamicGridImageAdapter.getData().clear();
            dynamicGridImageAdapter.setSelectMax(9);
            openImages();
        });
        iv2.setOnClickListener(v -> {
            dynamicGridImageAdapter.getData().clear();
            // Video mode allows one item, and the result goes to VideoResultListener, which may
            // first route a long video through the trimmer.
            dynamicGridImageAdapter.setSelectMax(1);
            PictureSelector.create(mContext)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(GlideEngine.getUIStyle())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDisplayTimeAxis(false)
                    .setMaxSelectNum(1)
                    .setCameraInterceptListener(new CameraInterceptor(this))
                    .forResult(new VideoResultListener(this));
        });
        View.OnClickListener chooseCircle = v -> getMyCircles();
        llPublishCommunity.setOnClickListener(chooseCircle);
        tvPublishDynamicCircle.setOnClickListener(chooseCircle);
        // The dialog receives the current skill; this class learns of a new choice only through
        // the DynamicSkillBean bus subscription.
        llPublishDynamicSKill.setOnClickListener(v -> new ChooseDynamicSkillDialog(mContext, skill).show());
        ivDynamicSkillDele.setOnClickListener(v -> {
            skill = null;
            tvPublishDynamicSkill.setText("");
            llPublishSkillChooseOk.setVisibility(View.GONE);
            llPublishSkillChooseNon.setVisibility(View.VISIBLE);
        });
        tvPublishDynamicSend.setOnClickListener(v -> {
            // Disabled first so a second tap cannot start another upload or post while one is
            // running; onPublishFailed and postDynamic's error path turn it back on.
            tvPublishDynamicSend.setEnabled(false);
            if (dynamicGridImageAdapter.getData().size() != 0) {
                // A copy is passed because postFiles may append a cover frame to the list, and
                // that frame must not appear in the grid.
                postFiles(new ArrayList<>(dynamicGridImageAdapter.getData()));
            } else {
                // Text-only post: an empty body that postDynamic fills with the text and the
                // optional ids.
                postDynamic(new JsonObject());
            }
        });
    }

    /**
     * Opens the image picker with the adapter's current items preselected and its selectMax as the
     * limit, so reopening from the grid keeps what was already picked; edits go through the crop
     * engine and the camera through CameraInterceptor.
     */
    private void openImages() {
        PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(GlideEngine.getUIStyle())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayTimeAxis(false)
                .setMaxSelectNum(dynamicGridImageAdapter.getSelectMax())
                .setSelectedData(dynamicGridImageAdapter.getData())
                .setEditMediaInterceptListener(new ImageFileCropEngine.MyOnMediaEditInterceptListener())
                .setCameraInterceptListener(new CameraInterceptor(this))
                .forResult(new ImagesResultListener(this));
    }

    /**
     * Enabled when the trimmed text is non-empty or at least one media item exists; for example,
     * text of only spaces with no media leaves the button disabled.
     */
    private void changeSendStatus() {
        tvPublishDynamicSend.setEnabled(etPublishDynamic.getText().toString().trim().length() > 0
                || dynamicGridImageAdapter.getData().size() > 0);
    }

    @Override
    public void openPicture(DynamicGridImageAdapter adapter) {
        openImages();
    }

    @Override
    public void onItemClick(DynamicGridImageAdapter adapter, View view, int position) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(GlideEngine.getUIStyle())
                .isPreviewFullScreenMode(false)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int index) {
                        adapter.delete(index);
                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(position, true, adapter.getData());
    }

    /**
     * Fetches the circles the user has joined and shows them in an action sheet whose first entry
     * clears the choice.
     */
    private void getMyCircles() {
        OkGo.<String>get("https://service.example/hrjy-api/trends/joinCircleList")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Parsed first with an untyped data field, so a data value that is not a
                        // JSON array, such as null or an object, is caught before the typed parse
                        // into a list of circles.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (!(bean.getData() instanceof List)) {
                            ToastHelper.getInstance().displayToastShort("还没有加入圈子");
                            return;
                        }
                        Type listType = new TypeToken<BaseBean<List<CircleBean.ItemsBean>>>() {
                        }.getType();
                        BaseBean<List<CircleBean.ItemsBean>> circles = new Gson().fromJson(response.body(), listType);
                        // An empty array gets the same toast as a missing list.
                        if (circles.getData().size() == 0) {
                            ToastHelper.getInstance().displayToastShort("还没有加入圈子");
                            return;
                        }
                        ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true);
                        dialog.addSheetItem("不选择圈子", ActionSheetDialog.SheetItemColor.Blue, which -> {
                            circle = null;
                            tvPublishDynamicCircle.setText("");
                        });
                        for (CircleBean.ItemsBean item : circles.getData()) {
                            // Each lambda captures its own item, so picking a row stores that
                            // exact circle and shows its name.
                            dialog.addSheetItem(item.getName(), ActionSheetDialog.SheetItemColor.Blue, which -> {
                                circle = item;
                                tvPublishDynamicCircle.setText(item.getName());
                            });
                        }
                        dialog.show();
                    }
                });
    }

    /**
     * Uploads the picked media and then posts the dynamic with the resulting names. For a video, a
     * cover frame is extracted, saved and appended to src so that it uploads together with the
     * video.
     */
    private void postFiles(ArrayList<LocalMedia> src) {
        showWaitProgressDialog();
        JsonObject srcInfo = new JsonObject();
        LocalMedia first = src.get(0);
        if (PictureMimeType.isHasVideo(first.getMimeType())) {
            // 视频的第一帧作为封面一起上传
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(first.getRealPath());
            // Takes the frame near time 1, snapped to the closest sync frame; if the frame is null
            // or the save fails, the cover is skipped and the video uploads alone.
            Bitmap frame = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            String previewName = System.currentTimeMillis() + "preview";
            if (frame != null && SimpleUtils.saveBitmapToSdCard(mContext, frame, previewName)) {
                LocalMedia preview = new LocalMedia();
                preview.setMimeType("image");
                // The cover's path is built from the external pictures directory, the selvinix
                // folder and previewName plus .jpeg; its mime type is image, so onNext files it
                // among the image names.
                preview.setRealPath(App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()
                        + "/selvinix/" + previewName + ".jpeg");
                preview.setFileName(previewName + ".jpeg");
                src.add(preview);
            }
        }
        // Dimensions are sent only for a single item or a video post, and they come from the first
        // item. For example, three images send no size and one image sends its own size. A video
        // with its appended cover still sends the video's size, because first is the video.
        if (src.size() == 1 || PictureMimeType.isHasVideo(first.getMimeType())) {
            srcInfo.addProperty("mediaWidth", first.getWidth());
            srcInfo.addProperty("mediaHeight", first.getHeight());
        }
        Observable<UploadExt> upload = OssUtils.upImages(src);
        // A null observable means the upload could not start; the same failure path restores the
        // send button.
        if (upload == null) {
            onPublishFailed();
            return;
        }
        // Names are joined with commas in the order onNext delivers them; with no videos, videoUrl
        // becomes an empty string, and likewise imgsUrl with no images.
        StringJoiner imgs = new StringJoiner(",");
        StringJoiner videos = new StringJoiner(",");
        upload.subscribe(new Observer<UploadExt>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UploadExt ext) {
                // Sorted by the mime type of the media each upload came from, so a video plus its
                // cover yields one name in videoUrl and one in imgsUrl.
                if (PictureMimeType.isHasVideo(ext.getMainBean().getMimeType())) {
                    videos.add(ext.getUploadName());
                } else {
                    imgs.add(ext.getUploadName());
                }
            }

            @Override
            public void onError(Throwable e) {
                onPublishFailed();
            }

            @Override
            public void onComplete() {
                // All uploads are done, so the dialog closes, and postDynamic adds the text and
                // ids to the same srcInfo object.
                dismissWaitProgressDialog();
                srcInfo.addProperty("imgsUrl", imgs.toString());
                srcInfo.addProperty("videoUrl", videos.toString());
                postDynamic(srcInfo);
            }
        });
    }

    /**
     * Shared failure path for uploads: hides the progress dialog, shows a retry toast and lets the
     * user tap send again.
     */
    private void onPublishFailed() {
        dismissWaitProgressDialog();
        ToastHelper.getInstance().displayToastLong("发送失败，请稍后重试");
        tvPublishDynamicSend.setEnabled(true);
    }

    /**
     * Completes the JSON body with the trimmed text, parentId 0 and any chosen circle and skill,
     * then posts it as a UTF-8 JSON request body.
     */
    private void postDynamic(JsonObject body) {
        body.addProperty("details", etPublishDynamic.getText().toString().trim());
        body.addProperty("parentId", 0);
        if (circle != null) {
            body.addProperty("circleId", circle.getId());
        }
        if (skill != null) {
            body.addProperty("skillsId", skill.getSkillsId());
        }
        OkGo.<String>post("https://service.example/hrjy-api/trends/postTrends")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvPublishDynamicSend.setEnabled(true);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // Only the code string 200 counts as success; any other code goes to
                        // onError, so the send button is re-enabled just as on a transport
                        // failure.
                        if (!"200".equals(bean.getCode())) {
                            onError(response);
                            return;
                        }
                        ToastHelper.getInstance().displayToastShort("发布成功", true);
                        // Other screens learn of the new post through the bus message, and the
                        // caller gets RESULT_OK before this screen closes.
                        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.SEND_DYNAMIC_SUCCESS));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Runs when a DynamicGridImageAdapter is posted on the bus: it hides the grid, shows the
     * empty-state container again and rechecks the send button against the current text and media.
     */
    private final Consumer removeAction = (Consumer<DynamicGridImageAdapter>) adapter -> {
        clPublishContain.setVisibility(View.VISIBLE);
        rvPublishDynamicPic.setVisibility(View.GONE);
        changeSendStatus();
    };

    /**
     * Runs when a DynamicSkillBean is posted on the bus: it stores the skill for postDynamic and
     * swaps the skill row from its empty view to the chosen-name view.
     */
    private final Consumer chooseSkillAction = (Consumer<DynamicSkillBean>) bean -> {
        skill = bean;
        tvPublishDynamicSkill.setText(bean.getSkillsName());
        llPublishSkillChooseNon.setVisibility(View.GONE);
        llPublishSkillChooseOk.setVisibility(View.VISIBLE);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null) {
            Uri uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data));
            JsonObject videoInfo = DisplayUtils.getPlayTime(uri);
            // Without width, height and duration from the trimmed file the item cannot be built,
            // so the user is asked to retry and the grid stays as it was.
            if (videoInfo == null) {
                ToastHelper.getInstance().displayToastLong("剪裁失败请重试");
                return;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("video_cut_" + System.currentTimeMillis() + ".mp4");
            localMedia.setRealPath(uri.toString());
            localMedia.setPath(uri.getPath());
            localMedia.setMimeType("video");
            localMedia.setWidth(videoInfo.get("width").getAsInt());
            localMedia.setHeight(videoInfo.get("height").getAsInt());
            localMedia.setDuration(videoInfo.get("duration").getAsLong());
            rvPublishDynamicPic.setVisibility(View.VISIBLE);
            clPublishContain.setVisibility(View.GONE);
            int size = dynamicGridImageAdapter.getData().size();
            // The removal notified is one more than the data list holds; for example, one old
            // video gives a removal range of 2 before the list is cleared and the new video is
            // inserted at 0.
            dynamicGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
            dynamicGridImageAdapter.getData().clear();
            dynamicGridImageAdapter.getData().add(localMedia);
            dynamicGridImageAdapter.notifyItemRangeInserted(0, 1);
            // Send can be enabled outright because a video item is now present.
            tvPublishDynamicSend.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both bus subscriptions registered under this activity, so neither handler runs
        // after the activity is destroyed.
        rxBus.unSubscribe(this);
    }

    /*
     * 相册回调
     */
    static class ImagesResultListener implements OnResultCallbackListener<LocalMedia> {
        /**
         * Static callback class that holds the activity explicitly, used by the image picker.
         */
        final PublishDynamic activity;

        ImagesResultListener(final PublishDynamic activity) {
            this.activity = activity;
        }

        /**
         * Replaces the grid contents with the returned list, adding one to the removal count only
         * when the new list fills selectMax. With max 9, three old items and nine new ones, four
         * removals are notified and then nine inserts. With five new ones, only three removals are
         * notified.
         */
        public void onResult(final ArrayList<LocalMedia> list) {
            this.activity.rvPublishDynamicPic.setVisibility(View.VISIBLE);
            this.activity.clPublishContain.setVisibility(View.GONE);
            final boolean isMaxSize = list.size() == this.activity.dynamicGridImageAdapter.getSelectMax();
            final int size = this.activity.dynamicGridImageAdapter.getData().size();
            this.activity.dynamicGridImageAdapter.notifyItemRangeRemoved(0, isMaxSize ? (size + 1) : (size + 0));
            this.activity.dynamicGridImageAdapter.getData().clear();
            this.activity.dynamicGridImageAdapter.getData().addAll(list);
            this.activity.dynamicGridImageAdapter.notifyItemRangeInserted(0, list.size());
            // An empty result leaves the button in its current state rather than disabling it.
            if (list.size() != 0) {
                this.activity.tvPublishDynamicSend.setEnabled(true);
            }
        }

        public void onCancel() {
        }
    }

    /*
     * 相册回调
     */
    static class VideoResultListener implements OnResultCallbackListener<LocalMedia> {
        final PublishDynamic activity;

        VideoResultListener(final PublishDynamic activity) {
            this.activity = activity;
        }

        /**
         * Reads the picked video's size and duration from DisplayUtils.getPlayTime, falling back
         * to the picker's own values when that returns null.
         */
        public void onResult(final ArrayList<LocalMedia> list) {
            final LocalMedia localMedia = list.get(0);
            final JsonObject playTime = DisplayUtils.getPlayTime(Uri.parse(localMedia.getRealPath()));
            int width;
            int height;
            long duration;
            if (playTime != null) {
                width = playTime.get("width").getAsInt();
                height = playTime.get("height").getAsInt();
                duration = playTime.get("duration").getAsLong();
            }
            else {
                width = localMedia.getWidth();
                height = localMedia.getHeight();
                duration = localMedia.getDuration();
            }
            Log.e("zp", "dizhi:" + localMedia.getRealPath());
            // videos of two minutes or longer are sent to the trimmer first
            if (duration >= 120 * 1000L) {
                // The trimmer is started on the activity, so its result arrives in
                // onActivityResult under VIDEO_TRIMMER_REQ_CODE; the compress option gets the
                // measured width and height, and the trim range is set from 1 to 120.
                TrimVideo.activity(localMedia.getPath()).setCompressOption(new CompressOption(30, 5, width, height)).setHideSeekBar(false).setTrimType(TrimType.MIN_MAX_DURATION).setMinToMax(1L, 120L).start(this.activity);
            }
            else {
                // Short videos go straight into the grid as the only item, with the measured size
                // stored on them for postFiles' mediaWidth and mediaHeight.
                localMedia.setWidth(width);
                localMedia.setHeight(height);
                this.activity.rvPublishDynamicPic.setVisibility(View.VISIBLE);
                this.activity.clPublishContain.setVisibility(View.GONE);
                final int size = this.activity.dynamicGridImageAdapter.getData().size();
                this.activity.dynamicGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
                this.activity.dynamicGridImageAdapter.getData().clear();
                this.activity.dynamicGridImageAdapter.getData().add(localMedia);
                this.activity.dynamicGridImageAdapter.notifyItemRangeInserted(0, 1);
                this.activity.tvPublishDynamicSend.setEnabled(true);
            }
        }

        public void onCancel() {
        }
    }

    /*
     * 调用第三方拍照和相册框架包扩实现的拍照功能
     */
    static class CameraInterceptor implements OnCameraInterceptListener {
        final PublishDynamic activity;

        CameraInterceptor(final PublishDynamic activity) {
            this.activity = activity;
        }

        /**
         * Replaces the picker's built-in camera with SimpleCameraX, keeping the mode and request
         * code the picker passes in. Recording is capped at 120 seconds, which matches the
         * two-minute trimming threshold in VideoResultListener. Zoom and manual focus are off, and
         * Glide loads images inside the camera screen.
         */
        public void openCamera(final Fragment fragment, final int cameraMode, final int requestCode) {
            final SimpleCameraX camera = SimpleCameraX.of();
            camera.setCameraMode(cameraMode);
            camera.setVideoFrameRate(25);
            camera.setVideoBitRate(3145728);
            camera.setRecordVideoMaxSecond(120);
            camera.isDisplayRecordChangeTime(true);
            camera.isManualFocusCameraPreview(false);
            camera.isZoomCameraPreview(false);
            camera.setPermissionDeniedListener(new MeOnSimpleXPermissionDeniedListener());
            camera.setPermissionDescriptionListener(new MeOnSimpleXPermissionDescriptionListener());
            camera.setImageEngine((context, url, imageView) -> Glide.with(context).load(url).into(imageView));
            camera.start(this.activity, fragment, requestCode);
        }
    }
}
