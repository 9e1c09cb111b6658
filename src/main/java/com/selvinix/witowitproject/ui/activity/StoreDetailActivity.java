/*
 * Shows one store's detail page from the numeric id passed in the launch intent. initDatas fetches
 * the store, fills the header, logo and image banner, then calls getSkillList to page that store
 * teacher's skills into a two-column grid. The share icon downloads a store image on an IO thread
 * and offers a mini-program or link share. Toggling the favourite re-runs initDatas to refresh the
 * whole page. The `data` field is null until the first successful load, and the share and
 * favourite handlers do nothing until it is set.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.bean.StoreDetailBean;
import com.selvinix.witowitproject.ui.adapter.SkillListAdapter2;
import com.selvinix.witowitproject.ui.dialog.HonorPop;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each tap on a skill cell comes back through onItemClick, because the activity registers itself
 * as the grid adapter's item listener.
 */
public class StoreDetailActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.iv_store_detail_big)
    BannerViewPager ivStoreDetailBig;
    @BindView(R.id.iv_store_detail_imsg)
    ImageView ivStoreDetailImsg;
    @BindView(R.id.tv_store_detail_name)
    TextView tvStoreDetailName;
    @BindView(R.id.tv_store_detail_intro)
    TextView tvStoreDetailIntro;
    @BindView(R.id.tv_store_detail_home)
    LinearLayout tvStoreDetailHome;
    @BindView(R.id.tv_store_detail_teacher_intro)
    LinearLayout tvStoreDetailTeacherIntro;
    @BindView(R.id.tv_store_detail_contact_store)
    LinearLayout tvStoreDetailContactStore;
    @BindView(R.id.iv_store_detail_honor_icon)
    ImageView ivStoreDetailHonorIcon;
    @BindView(R.id.tv_store_detail_honor_label)
    TextView tvStoreDetailHonorLabel;
    @BindView(R.id.tv_store_detail_honor)
    TextView tvStoreDetailHonor;
    @BindView(R.id.tv_store_detail_skill_label)
    TextView tvStoreDetailSkillLabel;
    @BindView(R.id.rv_store_detail_skill)
    RecyclerView rvStoreDetailSkill;
    @BindView(R.id.iv_store_detail_collect)
    ImageView ivStoreDetailCollect;
    @BindView(R.id.tv_store_detail_collect)
    LinearLayout tvStoreDetailCollect;
    @BindView(R.id.ll_store_detail)
    LoadingLayout llStoreDetail;
    /**
     * Holds one entry, which is shown as a local resource page when the store has no images.
     */
    private List<Integer> defaultImgs = Arrays.asList(R.mipmap.ic_store_detail_default);
    /**
     * Taken from the intent extra "id" and defaulting to 0. It keys the store request, the share
     * path, the add-favourite call and the screens opened from here.
     */
    private int id;
    /**
     * Replaced on every successful load, including reloads after a favourite toggle.
     */
    StoreDetailBean data;
    /**
     * Created on the first skills response and reused afterwards, so later pages and reloads
     * update it instead of replacing it.
     */
    private SkillListAdapter2 skillListAdapter;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // The right icon starts the share flow, which depends on `data` and `id` being filled in
        // by initDatas.
        new TitleBuilder(this).setTitleText("店铺详情")
                .setLeftIco(R.mipmap.ic_white_back).setBack(2).setLeftIcoListening(v -> finish())
                .setRightIco(R.mipmap.ic_qr_share_white).setRightIcoListening(view -> {
                    if (data == null) return;
                    showWaitProgressDialog();
                    // The same relative path is the mini-program page and the fragment of the H5
                    // link, e.g. id 42 gives "pages/shop/shop?id=42".
                    String path = "pages/shop/shop?id=" + id;
                    String imgUrl = "";
                    // App-specific images are preferred, and the generic images are used only when
                    // that list is null or empty.
                    List<String> images = data.getImageapps() == null || data.getImageapps().size() == 0 ? data.getImages() : data.getImageapps();
                    if (images == null || images.size() == 0) {
                        imgUrl = "https://media.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
                    } else {
                        imgUrl = images.get(0);
                    }
                    // imgUrl is reassigned above, so this effectively final copy is what the
                    // anonymous subscriber can capture.
                    String finalImgUrl = imgUrl;

                    Observable<Bitmap> observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Throwable {
                            try {
                                // Runs on the IO scheduler, because opening a URL stream on the
                                // main thread is not allowed. If the download fails, or decoding
                                // yields null so that getWidth throws, the catch sends the error
                                // to onError.
                                Bitmap lastBitmap = BitmapFactory.decodeStream(new URL(finalImgUrl).openStream());
                                Bitmap bitmap = DisplayUtils.drawWXMiniBitmap(lastBitmap, lastBitmap.getWidth(), lastBitmap.getHeight());
                                // The downloaded bitmap is recycled once the share bitmap has been
                                // built from it.
                                lastBitmap.recycle();
                                emitter.onNext(bitmap);
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        }
                    });
                    Consumer<Bitmap> onNext = new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Throwable {
                            // Runs on the main thread, because of observeOn below. The dialog's
                            // callback reuses the bitmap and the path captured in this share.
                            new ShareDialog(mContext) {
                                @Override
                                public void onShare(int shareType) {
                                    if (shareType == 1) {//分享微信小程序
                                        ShareUtil.shareProgram(mContext, path,
                                                "https://app.example/indexH5.html#/" + path,
                                                data.getName(), bitmap, data.getDescription());
                                    } else {//分享链接
                                        ShareUtil.shareUrl(mContext, "https://app.example/indexH5.html#/" + path, data.getName(),
                                                bitmap, data.getDescription(), 1);
                                    }
                                }
                            }.show();
                            // The progress dialog shown before the download is closed here on
                            // success and in onError on failure, so it never stays open.
                            dismissWaitProgressDialog();
                        }
                    };
                    Consumer<Throwable> onError = new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            dismissWaitProgressDialog();
                            ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
                        }
                    };
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(onNext, onError);
                });
        // With no extras, id keeps its default of 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getInt("id", 0);
        }
        rvStoreDetailSkill.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Looks up the banner's inner ViewPager2 through the root view. Its first child is the
        // internal RecyclerView, whose over-scroll glow is turned off.
        ViewPager2 viewPager = ivStoreDetailBig.getRootView().findViewById(R.id.vp_main);
        View childAt = viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
    }

    @Override
    protected void initDatas() {
        // The loading state is also what the favourite button checks so that it ignores taps while
        // a load is running.
        llStoreDetail.showLoading();
        OkGo.<String>get("https://app.example/hrjy-api/skills/store/" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The first parse reads `data` as an untyped value. This catches a boolean
                        // payload, which cannot be mapped onto StoreDetailBean, and sends it to
                        // the error state before the typed parse runs.
                        Type typeBaseBean = new TypeToken<BaseBean<Object>>(){}.getType();
                        BaseBean<Object> baseBean = new Gson().fromJson(response.body(), typeBaseBean);
                        if (baseBean.getData() instanceof Boolean) {
                            //false 直接退出
                            onError(response);
                            return;
                        }
                        Type type = new TypeToken<BaseBean<StoreDetailBean>>() {
                        }.getType();
                        BaseBean<StoreDetailBean> resp = new Gson().fromJson(response.body(), type);
                        if (resp.getCode().equals("200")) {
                            data = resp.getData();
                            llStoreDetail.hide();
                            tvStoreDetailName.setText(data.getName());
                            tvStoreDetailIntro.setText(data.getDescription());
                            // Logo order is logoapp, then logo, then an empty string. A failed
                            // load shows the default store icon, and the image is center-cropped
                            // before rounding.
                            Glide.with(mContext).load(TextUtils.isEmpty(data.getLogoapp()) ?
                                    (TextUtils.isEmpty(data.getLogo()) ? "" : data.getLogo()) : data.getLogoapp())
                                    .error(R.mipmap.ic_store_default).transform(new CenterCrop(), new GlideRoundTransform(mContext, 4)).into(ivStoreDetailImsg);
                            List<String> images = data.getImageapps() == null || data.getImageapps().size() == 0 ? data.getImages() : data.getImageapps();
                            // A null list is treated as empty, so the size checks below can run.
                            if (images == null) images = new ArrayList<>();
                            // Banner options depend on whether there are images. With 3 images, it
                            // auto-plays every 4000 ms, loops, and shows 8dp indicators. With 0
                            // images, auto-play and looping are off, the indicator is 0 px, and a
                            // single android.resource URI for the default image is shown instead.
                            ivStoreDetailBig.setAutoPlay(images.size() != 0).setIndicatorStyle(4)
                                    .setIndicatorSlideMode(2)
                                    .setIndicatorSliderColor(Color.parseColor("#F5F7FA"), getColor(R.color.accent_red_color))
                                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                    .setInterval(4000)
                                    .setIndicatorSliderWidth((images.size() != 0 ? DisplayUtils.dp2px(mContext, 8) : 0))
                                    .setIndicatorHeight((images.size() != 0 ? DisplayUtils.dp2px(mContext, 8) : 0))
                                    .setIndicatorMargin(0, 0, DisplayUtils.dp2px(mContext, 6), DisplayUtils.dp2px(mContext, 14))
                                    .setCanLoop(images.size() != 0)
                                    .setAdapter(new SkillDetailTopAdapter())
                                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                        @Override
                                        public void onPageSelected(int position) {
                                            super.onPageSelected(position);
                                        }
                                    })
                                    .create(images.size() == 0 ? Arrays.asList("android.resource://" + getPackageName() + "/" + defaultImgs.get(0)) : images);
                            tvStoreDetailHonor.setText(TextUtils.isEmpty(data.getHonor()) ? "0" : data.getHonor());
                            // A non-null favourite value means the store is already saved. That
                            // value is the record id that removeCollected deletes.
                            ivStoreDetailCollect.setImageResource(data.getFavorite() != null ? R.mipmap.ic_collected : R.mipmap.ic_uncollected);
                            // This must run after `data` is assigned, because getSkillList reads
                            // the teacher id from it. On a reload it resets the grid to page 1.
                            getSkillList(1, 20);
                        } else {
                            // A non-"200" code shows the error state without touching `data`, so
                            // an earlier store stays in place.
                            llStoreDetail.showError(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llStoreDetail.showError(null);
                    }
                });
    }

    /**
     * Fetches one page of the store teacher's skills. A page-1 request replaces the list, and any
     * later page appends to it.
     */
    private void getSkillList(int pageNum, int count) {
        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", count);
        // A null `data` here would throw, which is why this is only called from the store success
        // path.
        params.put("teacherId", data.getTeacherId());
        params.put("sortType", 2);
        OkGo.<String>get("https://app.example/hrjy-api/skillsNew/skillsByExample").params(params)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<SkillListBean2>>() {
                        }.getType();
                        BaseBean<SkillListBean2> resp = new Gson().fromJson(response.body(), type);
                        if (resp.getCode().equals("200")) {
                            if (skillListAdapter == null) {
                                // The first response creates and attaches the adapter, whatever
                                // pageNum is.
                                skillListAdapter = new SkillListAdapter2(R.layout.item_skill_list2, resp.getData().getList());
                                rvStoreDetailSkill.setAdapter(skillListAdapter);
                            } else if (pageNum == 1) {
                                skillListAdapter.setNewInstance(resp.getData().getList());
                            } else {
                                skillListAdapter.addData(resp.getData().getList());
                            }
                            // The load-more state is set from this response: "complete" when
                            // another page exists, "end" otherwise.
                            skillListAdapter.getLoadMoreModule().setAutoLoadMore(false);
                            if (resp.getData().isHasNextPage()) {
                                skillListAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                skillListAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // The listener is replaced on each response and captures that
                            // response. So the next request uses its nextPage, e.g. after page 1
                            // with more data it asks for page 2 with 20 items.
                            skillListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                if (resp.getData().isHasNextPage()) {//加载下一页
                                    getSkillList(resp.getData().getNextPage(), 20);
                                } else {
                                    Toast.makeText(mContext, "我是有底线的", Toast.LENGTH_SHORT).show();
                                    skillListAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            });
                            // Re-registered on every page, and it always points to the same
                            // activity.
                            skillListAdapter.setOnItemClickListener(StoreDetailActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void initListeners() {
        // Both the contact and teacher screens receive the store id under the same "id" key.
        tvStoreDetailContactStore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            toActivity(ContactStoreActivity.class, bundle);
        });
        tvStoreDetailTeacherIntro.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            toActivity(TeacherIntroActivity.class, bundle);
        });
        ivStoreDetailHonorIcon.setOnClickListener(v -> {
            // A new popup is built per tap and positioned against the honour label and icon.
            HonorPop honorPop = new HonorPop(StoreDetailActivity.this);
            honorPop.showUp(tvStoreDetailHonorLabel, ivStoreDetailHonorIcon);
            honorPop.update();
        });
        tvStoreDetailCollect.setOnClickListener(v -> {
            // Taps during a load are ignored, because `data` and the favourite state may be about
            // to change.
            if (llStoreDetail.isLoading()) return;
            if (data != null) {//点击收藏/取消
                // The favourite value chooses the action: present means remove by record id,
                // absent means add by store id.
                if (data.getFavorite() != null) {//取消收藏
                    removeCollected(data.getFavorite());
                } else {//加入收藏
                    saveCollected();
                }
            }
        });
    }

    /**
     * Adds the store to favourites. Only a "200" code with a true result shows the toast and
     * reloads the page, which then fetches the new favourite id. Any other outcome leaves the
     * screen as it is.
     */
    private void saveCollected() {
        OkGo.<String>get("https://app.example/hrjy-api/favorite/addFavorite")
                .params("storeId", id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> resp = new Gson().fromJson(response.body(), type);
                        if (resp.getCode().equals("200")) {
                            if (resp.getData()) {
                                ToastHelper.getInstance().displayToastShort("收藏成功", true);
                                // A full reload is how the icon and the stored favourite id get
                                // updated. There is no local toggle.
                                initDatas();
                            }
                        }
                    }
                });
    }

    /**
     * Deletes the favourite record whose id the store response returned. A "200" code with a true
     * result reloads the page so the icon shows as not saved.
     */
    private void removeCollected(int favorite) {
        OkGo.<String>delete("https://app.example/hrjy-api/favorite/delete/" + favorite)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> resp = new Gson().fromJson(response.body(), type);
                        if (resp.getCode().equals("200")) {
                            if (resp.getData()) {
                                ToastHelper.getInstance().displayToastShort("取消成功");
                                initDatas();
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", ((SkillListBean2.ListBean) adapter.getData().get(position)).getSkillsId());
        toActivity(SkillDetailActivityNew.class, bundle);
    }

    /**
     * Banner pages are plain image URLs or the default resource URI. It is an inner class so it
     * can use the activity's context for Glide, and a failed load shows the dark placeholder
     * image.
     */
    public class SkillDetailTopAdapter extends BaseBannerAdapter<String> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            Glide.with(mContext).load(data).error(R.mipmap.dark_default).into((ImageView) holder.itemView.findViewById(R.id.iv_item_banner));
        }
    }
}
