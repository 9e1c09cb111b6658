/*
 * Lets the user either review an order or publish a standalone post, each with text and optionally
 * several images or one video, and then sends it to a comment endpoint. Intent extras choose the
 * mode: with extras the screen carries orderId and skillId and shows label1 and rlCheck; without
 * them it loads the user's skills and requires media. Picked media fill the list shared with
 * CommentGridImageAdapter, and long videos detour through a trimmer and return in
 * onActivityResult. On submit, postFiles uploads media through OssUtils and collects the returned
 * names, and postComment then builds the JSON body and posts it. RxBus events clear the media or
 * change the chosen skill.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.videotrimmer.library.ui.TrimmerActivity;
import com.videotrimmer.library.utils.TrimVideo;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.DynamicSkillBean;
import com.selvinix.witowitproject.bean.UploadExt;
import com.selvinix.witowitproject.ui.adapter.CommentGridImageAdapter;
import com.selvinix.witowitproject.ui.dialog.ChooseDynamicSkillDialog;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.FullyGridLayoutManager;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideEngine;
import com.selvinix.witowitproject.util.ImageFileCropEngine;
import com.selvinix.witowitproject.util.OssUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SimpleUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.videotrimmer.library.utils.CompressOption;
import com.videotrimmer.library.utils.TrimType;
import com.bumptech.glide.Glide;
import com.luck.lib.camerax.SimpleCameraX;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDeniedListener;
import com.selvinix.witowitproject.util.MeOnSimpleXPermissionDescriptionListener;

/**
 * Implements the adapter's listener so that grid taps open a preview through onItemClick and
 * adding images goes through openPicture.
 */
public class TeachCommentActivity extends BaseActivity implements CommentGridImageAdapter.OnItemClickListener {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.cl_add)
    ConstraintLayout clAdd;
    @BindView(R.id.label1)
    TextView label1;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.label2)
    TextView label2;
    @BindView(R.id.label3)
    TextView label3;
    @BindView(R.id.cl_choose_skill)
    ConstraintLayout clChooseSKill;
    @BindView(R.id.rg_teach_comment)
    RadioGroup rgTeachComment;
    @BindView(R.id.et_teach_comment)
    FilterEditText etTeachComment;
    @BindView(R.id.tv_teach_comment_submit)
    TextView tvTeachCommentSubmit;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    CommentGridImageAdapter commentGridImageAdapter;
    @BindView(R.id.ll_teach_comment)
    LoadingLayout llTeachComment;
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;
    @BindView(R.id.cl_choose_skill_contain)
    ConstraintLayout clChooseSkillContain;
    /**
     * Backing list given to the adapter at creation, and reused as both the preselection and the
     * result target in openPicture.
     */
    private final ArrayList<LocalMedia> mZizhiData = new ArrayList<>();
    /**
     * The bus is kept so onDestroy can drop every subscription registered under this activity.
     */
    private RxBus rxBus;
    /**
     * Non-null only when the screen was opened with extras; null marks post mode and is checked by
     * initDatas, by the submit handler and by the success toast.
     */
    private String orderId;
    /**
     * Read from the extras in review mode (-1 when absent) or taken from the chosen skill in post
     * mode; it is sent as skillId and stays null if no skill was loaded.
     */
    private Integer skillId;
    /**
     * Full skill list from the server, handed to the selection dialog.
     */
    private List<DynamicSkillBean> chooseSkillDatas;
    /**
     * The currently chosen skill, passed to the dialog as its current choice; it starts as the
     * first loaded skill.
     */
    private DynamicSkillBean index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field by id from the activity's views; those fields are null until
        // this runs.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_comment;
    }

    @Override
    protected void initViews() {
        // 透明状态栏,不写默认透明色
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
        // Two bus subscriptions: an event carrying a CommentGridImageAdapter runs removeAction,
        // and a DynamicSkillBean runs chooseSkillAction. Both are stored under this activity so
        // onDestroy can release them.
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(CommentGridImageAdapter.class, removeAction, e -> {
            Log.e("DynamicGridImageAdapter", e.toString());
        });
        rxBus.addSubscription(this, disposable);

        Disposable subscribe = rxBus.doSubscribe(DynamicSkillBean.class, chooseSkillAction, e -> {
            Log.e("DynamicSkillBean", e.toString());
        });
        rxBus.addSubscription(this, subscribe);
        // A three-column grid capped at 6 items here; the image and video buttons later change the
        // cap to 9 or 1.
        rvPic.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        commentGridImageAdapter = new CommentGridImageAdapter(mContext, mZizhiData);
        commentGridImageAdapter.setSelectMax(6);
        rvPic.setAdapter(commentGridImageAdapter);
        // Adds 15 dp, converted to pixels, between the 3 columns, with no spacing on the outer
        // edges.
        rvPic.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dp2px(this, 15), false));
        // Any extras at all select review mode. Missing keys fall back to an empty orderId and a
        // skillId of -1, so orderId is never null in this branch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId", "");
            skillId = extras.getInt("skillId", -1);
            label1.setVisibility(View.VISIBLE);
            rlCheck.setVisibility(View.VISIBLE);
            label2.setText("发表评价");
            tvTeachCommentSubmit.setText("提交");
            clChooseSKill.setVisibility(View.GONE);
            titleBuilder.setTitleText("评价");

        } else {
            label1.setVisibility(View.GONE);
            rlCheck.setVisibility(View.GONE);
            label2.setText("发表想法");
            tvTeachCommentSubmit.setText("发布");
            clChooseSKill.setVisibility(View.VISIBLE);
            titleBuilder.setTitleText("晒一晒");

        }

    }

    @Override
    protected void initDatas() {
        // orderId is set only in initViews, so this check relies on that method having run first;
        // review mode skips the skill request.
        if (orderId == null) {
            llTeachComment.showLoading();
            getSKillsByTeach();
        }
    }

    private void getSKillsByTeach() {
        OkGo.<String>get("https://api.example/hrjy-api/skillsNew/skillsByTeacher")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The response is parsed twice. This first, loose parse checks whether
                        // data is a Boolean instead of a list, and that case is sent to onError.
                        Type rawType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean baseBean1 = new Gson().fromJson(response.body(), rawType);
                        if (baseBean1.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // The second parse uses the real list type, which the unchecked casts
                        // below rely on.
                        Type type1 = new TypeToken<BaseBean<List<DynamicSkillBean>>>() {
                        }.getType();
                        BaseBean baseBean = new Gson().fromJson(response.body(), type1);
                        chooseSkillDatas = (List<DynamicSkillBean>) baseBean.getData();
                        llTeachComment.hide();
                        // A non-empty list preselects its first skill as index and skillId; an
                        // empty list shows the empty state and leaves skillId null.
                        if (((List<?>) baseBean.getData()).size() != 0) {
                            DynamicSkillBean dynamicSkillBean = (DynamicSkillBean) ((List<?>) baseBean.getData()).get(0);
                            index = dynamicSkillBean;
                            skillId = dynamicSkillBean.getSkillsId();
                            tvSkillName.setText(dynamicSkillBean.getSkillsName());
                        } else {
                            llTeachComment.showEmpty(null);
                        }

                    }
                });

    }

    @Override
    protected void initListeners() {
        commentGridImageAdapter.setOnItemClickListener(this);
        // Text edits and rating changes both recompute whether submit is allowed.
        etTeachComment.setOnTextChangeListener(editable -> {
            changeButtonStatus();
        });
        rgTeachComment.setOnCheckedChangeListener((radioGroup, i) -> {
            changeButtonStatus();
        });
        tvTeachCommentSubmit.setOnClickListener(view -> {
            // Post mode refuses text-only submissions with a toast; review mode may send text or a
            // rating alone.
            if (orderId == null && commentGridImageAdapter.getData().size() == 0) {
                ToastHelper.getInstance().displayToastShort("纯文字不能发布");
                return;
            }
            // Disabled to block a double submission. The upload and post failure paths turn it
            // back on, and success finishes the activity.
            tvTeachCommentSubmit.setEnabled(false);
            // With media present, it uploads first and posts later from onComplete; otherwise it
            // posts at once with an empty body object.
            if (commentGridImageAdapter.getData().size() != 0) {
                postFiles(commentGridImageAdapter.getData());
            } else postComment(new JsonObject());
        });
        iv1.setOnClickListener(view -> {
            // Clearing before the picker opens means the picker starts with nothing preselected,
            // and a new pick replaces any earlier media, including a video.
            commentGridImageAdapter.getData().clear();
            commentGridImageAdapter.setSelectMax(9);
            PictureSelector.create(mContext)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setSelectorUIStyle(GlideEngine.getUIStyle())
                    .isDisplayTimeAxis(false)
                    .setMaxSelectNum(commentGridImageAdapter.getSelectMax())
                    .setSelectedData(commentGridImageAdapter.getData())
                    .setEditMediaInterceptListener(new ImageFileCropEngine.MyOnMediaEditInterceptListener())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            rvPic.setVisibility(View.VISIBLE);
                            clAdd.setVisibility(View.GONE);
                            // isMaxSize sets how many positions are announced as removed: one more
                            // than the data size when the result fills the cap. For example, with
                            // cap 9, 9 picked and 3 old items, 4 positions are removed; with 5
                            // picked, 3 are removed.
                            boolean isMaxSize = result.size() == commentGridImageAdapter.getSelectMax();
                            int size = commentGridImageAdapter.getData().size();
                            // The count uses the size before the list is cleared, so the grid
                            // learns of the old items leaving before the new ones are inserted.
                            commentGridImageAdapter.notifyItemRangeRemoved(0, isMaxSize ? size + 1 : size);
                            commentGridImageAdapter.getData().clear();
                            commentGridImageAdapter.getData().addAll(result);
                            commentGridImageAdapter.notifyItemRangeInserted(0, result.size());
                            // An empty result leaves the button state as it was.
                            if (result.size() != 0) tvTeachCommentSubmit.setEnabled(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        iv2.setOnClickListener(view -> {
            // Same reset as the image button, but capped at one video.
            commentGridImageAdapter.getData().clear();
            commentGridImageAdapter.setSelectMax(1);
            PictureSelector.create(mContext)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(GlideEngine.getUIStyle())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setLanguage(0)
                    .isDisplayTimeAxis(false)
                    .setMaxSelectNum(commentGridImageAdapter.getSelectMax())
                    .setSelectedData(commentGridImageAdapter.getData())
                    .setCameraInterceptListener(new OnCameraInterceptListener() {
                        @Override
                        public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Durations above 60 * 1000, that is 60000 milliseconds, go to the
                            // trimmer. The trimmed file comes back through onActivityResult with
                            // VIDEO_TRIMMER_REQ_CODE.
                            if (result.get(0).getDuration() > 60 * 1000) {
                                Intent intent = new Intent(TeachCommentActivity.this, TrimmerActivity.class);
                                Uri uri = result.get(0).getAvailablePath().startsWith("content://") ?
                                        Uri.parse(result.get(0).getAvailablePath()) :
                                        Uri.fromFile(new File(result.get(0).getAvailablePath()));
                                intent.putExtra(TrimVideo.EXTRA_VIDEO_PATH, uri);
                                startActivityForResult(intent, TrimVideo.VIDEO_TRIMMER_REQ_CODE);
                            } else {
                                rvPic.setVisibility(View.VISIBLE);
                                clAdd.setVisibility(View.GONE);
                                int size = commentGridImageAdapter.getData().size();
                                // Unlike the image branch, this always announces size + 1 removed
                                // positions.
                                commentGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
                                commentGridImageAdapter.getData().clear();

                                commentGridImageAdapter.getData().addAll(result);
                                commentGridImageAdapter.notifyItemRangeInserted(0, result.size());
                                if (result.size() != 0) tvTeachCommentSubmit.setEnabled(true);
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });


        });
        // Opens the skill dialog with the current choice and the full list. A selection comes back
        // through chooseSkillAction when a DynamicSkillBean is posted on the bus, not as a return
        // value.
        clChooseSkillContain.setOnClickListener(view -> {
            ChooseDynamicSkillDialog chooseDynamicSkillDialog =
                    new ChooseDynamicSkillDialog(mContext, index, chooseSkillDatas);
            chooseDynamicSkillDialog.show();

        });
    }

    private void postFiles(ArrayList<LocalMedia> src) {
        // Copies the list so the cover frame added below never shows up in the adapter's data.
        src = new ArrayList<>(src);
        showWaitProgressDialog();
        JsonObject srcInfo = new JsonObject();
        // Dimensions are sent only for a single item; with several images the body has no
        // mediaWidth or mediaHeight.
        if (src.size() == 1) {
            if (PictureMimeType.isHasVideo(src.get(0).getMimeType())) {
                // 获取视频的预览
                LocalMedia media = src.get(0);
                LocalMedia previewMedia = new LocalMedia();
                previewMedia.setMimeType("image");
                MediaMetadataRetriever media1 = new MediaMetadataRetriever();
                media1.setDataSource(media.getRealPath());
                // getFrameAtTime takes microseconds, so 1 asks for the sync frame nearest the very
                // start of the video, which serves as its cover image.
                Bitmap frameAtTime = media1.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A timestamp name keeps each cover unique, and the same name is used to rebuild
                // the saved file's path below.
                String prvName = System.currentTimeMillis() + "preview";
                boolean b = SimpleUtils.saveBitmapToSdCard(mContext, frameAtTime, prvName);
                Log.e("zp", "这里走到了" + b);
                Log.e("zp", media.getRealPath());
                // Only a successful save adds the cover; if the save fails, the video is uploaded
                // alone.
                if (b) {
                    // The path is rebuilt from the app's external Pictures directory plus the name
                    // rather than returned by the save call, so it must match where SimpleUtils
                    // writes the file.
                    String prvPath = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()
                            + "/selvinix/" + prvName + ".jpeg";
                    Log.e("zp", "图片的地址" + prvPath);
                    previewMedia.setRealPath(prvPath);
                    previewMedia.setFileName(prvName + ".jpeg");

                    // The cover is appended after the video, so src.get(0) below is still the
                    // video, and its size is what gets sent.
                    src.add(previewMedia);
                }
                int w = src.get(0).getWidth();
                int h = src.get(0).getHeight();

                Log.e("zp", "width:" + w);
                Log.e("zp", "height:" + h);
                srcInfo.addProperty("mediaWidth", Integer.valueOf(w));
                srcInfo.addProperty("mediaHeight", Integer.valueOf(h));
            } else {
                int w = src.get(0).getWidth();
                int h = src.get(0).getHeight();

                Log.e("zp", "width:" + w);
                Log.e("zp", "height:" + h);
                srcInfo.addProperty("mediaWidth", Integer.valueOf(w));
                srcInfo.addProperty("mediaHeight", Integer.valueOf(h));
            }
        }
        // Uploaded names are split by MIME type into two comma-joined strings, and the cover's
        // "image" type puts it in imgs. For example, a video with its cover yields videoUrls "v1"
        // and imgUrls "c1"; three images yield imgUrls "a,b,c" and an empty videoUrls.
        StringJoiner imgs = new StringJoiner(",");
        StringJoiner videos = new StringJoiner(",");
        // One UploadExt arrives per finished file. onComplete fires only after all of them, while
        // onError ends the stream without posting.
        OssUtils.upImages(src).subscribe(new Observer<UploadExt>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadExt ext) {
                if (PictureMimeType.isHasVideo(ext.getMainBean().getMimeType())) {
                    videos.add(ext.getUploadName());
                } else {
                    imgs.add(ext.getUploadName());

                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure closes the dialog and re-enables submit so the user can try again.
                dismissWaitProgressDialog();
                ToastHelper.getInstance().displayToastLong("发送失败，请稍后重试");
                tvTeachCommentSubmit.setEnabled(true);
            }

            @Override
            public void onComplete() {
                // With all names collected, they are added to the body and the comment is posted
                // along with any size fields set above.
                dismissWaitProgressDialog();
                srcInfo.addProperty("imgUrls", imgs.toString());
                srcInfo.addProperty("videoUrls", videos.toString());
                postComment(srcInfo);
            }

        });
    }

    private void postComment(JsonObject srcInfo) {
        // The body is completed here whether srcInfo came from postFiles or is the empty object.
        String content = etTeachComment.getText();
        Integer rating = null;
        // -1 means no rating is chosen, which leaves grade null. Otherwise the checked button's
        // tag must be a numeric string; for example, tag "4" gives grade 4.
        if (rgTeachComment.getCheckedRadioButtonId() != -1) {
            RadioButton viewById = rgTeachComment.findViewById(rgTeachComment.getCheckedRadioButtonId());
            rating = Integer.parseInt((String) viewById.getTag());
        }

        srcInfo.addProperty("content", content);
        // Gson adds a null grade, skillId or orderId as JSON null rather than leaving it out.
        srcInfo.addProperty("grade", rating);
        srcInfo.addProperty("skillId", skillId);
        srcInfo.addProperty("orderId", orderId);
        srcInfo.addProperty("anonymity", Integer.valueOf(0));
        srcInfo.addProperty("type", Integer.valueOf(3));
        OkGo.<String>post("https://api.example/hrjy-api/comment/addComment")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(srcInfo)))
                .tag("https://api.example/hrjy-api/comment/addComment")
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvTeachCommentSubmit.setEnabled(true);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type rawType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean b = new Gson().fromJson(response.body(), rawType);
                        // The server answers with a Boolean data field. true means the comment was
                        // saved, and RESULT_OK is set before finish so the calling screen receives
                        // it.
                        Boolean data = (Boolean) b.getData();
                        if (data) {
                            tvTeachCommentSubmit.setEnabled(true);
                            if (orderId != null) {
                                ToastHelper.getInstance().displayToastShort("评价成功");
                            } else ToastHelper.getInstance().displayToastShort("发布成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Submit is enabled when any one of text, media or a rating is present. For example, no text
     * and no media but a checked rating still enables it; post mode's no-media rule is enforced
     * later in the click handler.
     */
    private void changeButtonStatus() {
        Boolean charge = false;
        charge = etTeachComment.getText().length() > 0;
        if (!charge) {
            charge = commentGridImageAdapter.getData().size() > 0;
        }
        if (!charge) {
            charge = rgTeachComment.getCheckedRadioButtonId() != -1;
        }
        tvTeachCommentSubmit.setEnabled(charge);
    }

    @Override
    public void onItemClick(CommentGridImageAdapter adapter, View v, int position) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(GlideEngine.getUIStyle())
                .isPreviewFullScreenMode(false)
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener(adapter))
                .startActivityPreview(position, true, adapter.getData());
    }

    @Override
    public void openPicture(CommentGridImageAdapter adapter) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setSelectorUIStyle(GlideEngine.getUIStyle())
                .isDisplayTimeAxis(false)
                .setMaxSelectNum(commentGridImageAdapter.getSelectMax())
                .setSelectedData(mZizhiData)
                .setEditMediaInterceptListener(new ImageFileCropEngine.MyOnMediaEditInterceptListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        mZizhiData.clear();
                        mZizhiData.addAll(result);
                        // The refreshed list is handed to the adapter, and the button state is
                        // recomputed because the media changed.
                        commentGridImageAdapter.setNewData(mZizhiData);
                        changeButtonStatus();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both bus subscriptions registered under this activity in initViews.
        rxBus.unSubscribe(this);
    }

    /**
     * Static and holding only the adapter, so it keeps no reference to the activity.
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        private final CommentGridImageAdapter adapter;

        public MyExternalPreviewEventListener(CommentGridImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreviewDelete(int position) {
            // Removes the media from the adapter's list and animates only that position.
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Returns false for every media on a long press.
            return false;
        }
    }

    /**
     * Runs on a CommentGridImageAdapter bus event: it drops all media and swaps the grid back for
     * the add area.
     */
    private Consumer removeAction = new Consumer<CommentGridImageAdapter>() {
        @Override
        public void accept(CommentGridImageAdapter bean) {
            clAdd.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.GONE);
            commentGridImageAdapter.getData().clear();
            commentGridImageAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Runs when a DynamicSkillBean is posted: it shows the skill's name and stores the skill both
     * as the dialog's current choice and as the skillId sent with the comment.
     */
    private Consumer chooseSkillAction = new Consumer<DynamicSkillBean>() {
        @Override
        public void accept(DynamicSkillBean bean) {
            tvSkillName.setText(bean.getSkillsName());
            index = bean;
            skillId = index.getSkillsId();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only trimmer results that carry data are handled; a result without data leaves the grid
        // unchanged.
        if (requestCode == TrimVideo.VIDEO_TRIMMER_REQ_CODE && data != null) {
            Uri uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data));
            Log.e("zp", "Trimmed path:: " + uri);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("video_cut_" + System.currentTimeMillis() + ".mp4");
            // The full Uri string is kept as the real path, and only its path part as the path.
            localMedia.setRealPath(uri.toString());
            localMedia.setPath(uri.getPath());
            localMedia.setMimeType("video");
            // Width and height are read from the trimmed file. Without them the trim counts as
            // failed, so the list is emptied and a retry toast is shown.
            JsonObject videoInfo = DisplayUtils.getPlayTime(uri);
            Log.e("zp", String.valueOf(videoInfo));
            if (videoInfo != null) {
                localMedia.setHeight(videoInfo.get("height").getAsInt());
                localMedia.setWidth(videoInfo.get("width").getAsInt());
            } else {
                commentGridImageAdapter.getData().clear();
                commentGridImageAdapter.notifyDataSetChanged();
                ToastHelper.getInstance().displayToastLong("剪裁失败请重试");
                return;
            }
            rvPic.setVisibility(View.VISIBLE);
            clAdd.setVisibility(View.GONE);
            // The single trimmed video replaces whatever was listed, announcing size + 1 removals
            // and then one insertion.
            int size = commentGridImageAdapter.getData().size();
            commentGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
            commentGridImageAdapter.getData().clear();

            commentGridImageAdapter.getData().add(localMedia);
            commentGridImageAdapter.notifyItemRangeInserted(0, 1);
            tvTeachCommentSubmit.setEnabled(true);
        }
    }

    /**
     * A video result handler that reads size and duration from the file and sends videos of two
     * minutes or more to the trimmer.
     */
    static class VideoResultListener implements OnResultCallbackListener<LocalMedia> {
      final TeachCommentActivity activity;

      VideoResultListener(TeachCommentActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onResult(ArrayList<LocalMedia> list) {
        LocalMedia media = list.get(0);
        // Metadata read from the file takes priority; the picker's own width, height and duration
        // are the fallback when that read returns null.
        JsonObject playTime = DisplayUtils.getPlayTime(Uri.parse(media.getRealPath()));
        Log.e("zp", "系统获取的" + media.getDuration());
        int width;
        int height;
        Long duration;
        if (playTime != null) {
          width = playTime.get("width").getAsInt();
          height = playTime.get("height").getAsInt();
          duration = playTime.get("duration").getAsLong();
        } else {
          width = media.getWidth();
          height = media.getHeight();
          duration = media.getDuration();
        }

        Log.e("zp", "dizhi:" + media.getRealPath());
        // videos of two minutes or longer go through the trimmer first
        if (duration >= 120000L) {
          // The trimmer gets the measured size and a range of 1 to 120 seconds through
          // MIN_MAX_DURATION. It is started on the owning activity, so its result comes back
          // there.
          TrimVideo.activity(media.getPath()).setCompressOption(new CompressOption(30, 5, width, height))
              .setHideSeekBar(false).setTrimType(TrimType.MIN_MAX_DURATION).setMinToMax(1L, 120L).start(this.activity);
        } else {
          // Shorter videos keep the measured size on the LocalMedia, so postFiles later sends
          // those dimensions.
          media.setWidth(width);
          media.setHeight(height);
          this.activity.rvPic.setVisibility(View.VISIBLE);
          this.activity.clAdd.setVisibility(View.GONE);
          int size = this.activity.commentGridImageAdapter.getData().size();
          this.activity.commentGridImageAdapter.notifyItemRangeRemoved(0, size + 1);
          this.activity.commentGridImageAdapter.getData().clear();
          this.activity.commentGridImageAdapter.getData().add(media);
          this.activity.commentGridImageAdapter.notifyItemRangeInserted(0, 1);
          this.activity.tvTeachCommentSubmit.setEnabled(true);
        }

      }

      @Override
      public void onCancel() {
      }
    }

    /**
     * Camera hook that opens SimpleCameraX in place of the picker's camera, with recording capped
     * at 120 seconds.
     */
    static class CameraInterceptor implements OnCameraInterceptListener {
      final TeachCommentActivity activity;

      CameraInterceptor(TeachCommentActivity activity) {
        this.activity = activity;
      }

      @Override
      public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        SimpleCameraX camera = SimpleCameraX.of();
        // The mode passed in by the picker is forwarded, so photo or video capture matches what
        // the picker asked for.
        camera.setCameraMode(cameraMode);
        camera.setVideoFrameRate(25);
        camera.setVideoBitRate(3145728);
        camera.setRecordVideoMaxSecond(120);
        camera.isDisplayRecordChangeTime(true);
        camera.isManualFocusCameraPreview(false);
        camera.isZoomCameraPreview(false);
        camera.setPermissionDeniedListener(new MeOnSimpleXPermissionDeniedListener());
        camera.setPermissionDescriptionListener(new MeOnSimpleXPermissionDescriptionListener());
        // Images inside the camera screen are loaded through Glide.
        camera.setImageEngine((context, url, view) -> Glide.with((Context) context).load(url).into(view));
        // Started with the picker's fragment and request code, so the capture result returns to
        // the picker.
        camera.start(this.activity, fragment, requestCode);
      }
    }
}
