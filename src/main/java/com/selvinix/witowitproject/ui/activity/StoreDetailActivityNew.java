/*
 * Shows one store's detail page: it reads a store id from the launch extras, fetches the store
 * record, and fills in the name, description, address, logo, image banner, honor value and
 * favorite icon. After a successful load it requests the store's skill list and a list of similar
 * stores. The listeners in initListeners share the `data` field, and most of them return early
 * while it is still null. Sharing downloads a banner image on a background thread and opens a
 * share dialog. The favorite toggle calls add or delete endpoints and, on success, updates both
 * the icon and `data`'s favorite flag; tagged requests are cancelled in onDestroy.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MoreStoresBean;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.bean.StoreDetailBean;
import com.selvinix.witowitproject.ui.adapter.MoreStoresAdapter;
import com.selvinix.witowitproject.ui.adapter.StoreDetailSkillsAdapter;
import com.selvinix.witowitproject.ui.dialog.HonorDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.ui.view.FigureIndicatorView;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;
import com.selvinix.witowitproject.util.ShareUtil;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.indicator.base.IIndicator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 门店详情
 */
public class StoreDetailActivityNew extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_midIco)
    ImageView titleMidleIco;
    @BindView(R.id.title_leftMidIco)
    ImageView titleLeftMidIco;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.ll_store_detail)
    LoadingLayout llStoreDetail;
    @BindView(R.id.bp_store_detail_big)
    BannerViewPager bpStoreDetailBig;
    @BindView(R.id.sr_store_detail)
    NestedScrollView srStoreDetail;
    @BindView(R.id.tv_store_detail_name)
    TextView tvStoreDetailName;
    @BindView(R.id.ll_name)
    EllipsizeLayout llName;
    @BindView(R.id.tv_store_detail_intro)
    TextView tvStoreDetailIntro;
    @BindView(R.id.tv_store_detail_address)
    TextView tvStoreDetailAddress;
    @BindView(R.id.iv_store_detail_imsg)
    NiceImageView ivStoreDetailImsg;
    @BindView(R.id.iv_store_detail_honor_icon)
    ImageView ivStoreDetailHonorIcon;
    @BindView(R.id.tv_store_detail_honor)
    TextView tvStoreDetailHonor;
    @BindView(R.id.ll_store_detail_call_phone)
    LinearLayout llStoreDetailCallPhone;
    @BindView(R.id.rv_store_detail_skill)
    RecyclerView rvStoreDetailSkill;
    @BindView(R.id.rv_store_detail_stores)
    RecyclerView rvStoreDetailStores;
    @BindView(R.id.rl_stores)
    RelativeLayout rlStores;
    @BindView(R.id.cl_store_detail_content)
    ConstraintLayout clStoreDetailContent;


    /**
     * Created on the first successful skill response; later responses replace its items instead of
     * building a new adapter.
     */
    private StoreDetailSkillsAdapter skillListAdapter;

    private MoreStoresAdapter moreStoresAdapter;
    /**
     * Holds one local drawable, which becomes an android.resource URI that the banner shows when
     * the store has no images.
     */
    private List<Integer> defaultImgs = Arrays.asList(R.mipmap.ic_store_detail_default);
    /**
     * Store id taken from the "id" extra; it stays null when the activity starts without extras,
     * and is 0 when extras exist without the key. It appears in every store request URL, in the
     * share path and in the contact page's bundle.
     */
    private Integer id;
    /**
     * Store record from the last response with code "200"; it is null until then, which is what
     * the click listeners check. The favorite handlers change its favorite flag so that later
     * toggles follow the server's state.
     */
    StoreDetailBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail_new;
    }

    @Override
    protected void initViews() {
        // Lets the banner image extend under a transparent status bar, pads top_bar down by the
        // status bar height so the title icons stay reachable, and asks for dark status bar icons.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        Bundle bundle = getIntent().getExtras();
        // When no extras are present, id stays null.
        if (bundle != null) {
            id = bundle.getInt("id", 0);
        }

        rvStoreDetailSkill.setLayoutManager(new LinearLayoutManager(mContext));
        // Each skill row gets a 15dp transparent gap below it; on a 3x-density screen that is
        // 45px.
        rvStoreDetailSkill.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DisplayUtils.dp2px(mContext, 15);
                decoration.decorationColor = Color.TRANSPARENT; //使用颜色填充
                return decoration;
            }
        });

        rvStoreDetailStores.setLayoutManager(new LinearLayoutManager(mContext));
        rvStoreDetailStores.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = DisplayUtils.dp2px(mContext, 15);
                decoration.decorationColor = Color.TRANSPARENT; //使用颜色填充
                return decoration;
            }
        });
        // The adapter is created here, before initListeners attaches its click listener.
        moreStoresAdapter = new MoreStoresAdapter(R.layout.item_store_detail_stores);
        rvStoreDetailStores.setAdapter(moreStoresAdapter);
        // Reaches the ViewPager2 inside the banner through its id and takes its first child. If
        // that child is a RecyclerView, the overscroll glow is turned off; any other child type is
        // left alone.
        ViewPager2 viewPager = bpStoreDetailBig.getRootView().findViewById(R.id.vp_main);
        View recyclerView = viewPager.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Builds a fresh indicator on each call, and it is called once for each banner setup.
     */
    private IIndicator setupIndicatorView() {
        return new FigureIndicatorView(mContext);
    }

    @Override
    protected void initDatas() {
        // The loading layout covers the page until success calls hide() or a failure calls
        // showError; the retry listener runs this method again.
        llStoreDetail.showLoading();
        // The request is tagged with the class name so that onDestroy can cancel it.
        OkGo.<String>get("https://www.store.example/hrjy-api/skills/store/" + id).tag(getClass().toString()).execute(new MyCallBack() {
            @Override
            public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                // A response that arrives while the activity is finishing is dropped so that views
                // of a closing screen are not touched.
                if (isFinishing()) {
                    return;
                }

                // The body is parsed twice. The first, untyped parse detects a Boolean data field,
                // which this code treats as failure. Gson would throw on a boolean when it expects
                // a StoreDetailBean object, so the typed parse must come after this check.
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> responseBean = new Gson().fromJson(response.body(), type);
                //data为Boolean时按失败处理
                if (responseBean.getData() instanceof Boolean) {
                    // Calls this callback's own onError, which shows the error view.
                    onError(response);
                    return;
                }
                type = new TypeToken<BaseBean<StoreDetailBean>>() {
                }.getType();

                BaseBean<StoreDetailBean> baseBean = new Gson().fromJson(response.body(), type);
                // Only code "200" fills the page; any other code shows the error view without a
                // message.
                if (baseBean.getCode().equals("200")) {
                    data = baseBean.getData();
                    llStoreDetail.hide();
                    tvStoreDetailName.setText(data.getName());
                    tvStoreDetailIntro.setText(data.getDescription());
                    // Splits cityDetails on commas, drops repeated parts while keeping the order
                    // they first appear in, and joins the rest with no separator. For example,
                    // "A,B,A,C" becomes "ABC", and a null or empty value gives an empty address.
                    StringBuilder address=new StringBuilder();
                    if(!TextUtils.isEmpty(data.getCityDetails())){
                        String[] arr = data.getCityDetails().split(",");
                        ArrayList<String> locationList=new ArrayList<>();
                        List<String> addresslist = Arrays.asList(arr);
                        for (String s : addresslist) {
                            if(!locationList.contains(s)){
                                locationList.add(s);
                            }
                        }
                        for(String location:locationList){
                            address.append(location);
                        }
                    }

                    tvStoreDetailAddress.setText(address);
                    // Uses logoapp when it is non-empty, otherwise logo, otherwise an empty
                    // string. A load that fails shows the default store image through error().
                    Glide.with(mContext)
                            .load(!TextUtils.isEmpty(data.getLogoapp()) ?
                                    data.getLogoapp() : !TextUtils.isEmpty(data.getLogo()) ?
                                    data.getLogo() : "")
                            .error(R.mipmap.ic_store_default)
                            .transform(new CenterCrop(),new GlideRoundTransform(mContext, 4))
                            .into(ivStoreDetailImsg);

                    List<String> images;

                    // The banner prefers imageapps when that list is non-empty, falls back to
                    // images, and uses an empty list when both are null.
                    if (data.getImageapps() == null || data.getImageapps().size() == 0) {
                        images = data.getImages();
                    } else {
                        images = data.getImageapps();
                    }
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    // With no images, autoplay and looping are off and the banner shows the single
                    // default resource URI. Otherwise it autoplays every 4000 ms and loops through
                    // the store's images.
                    bpStoreDetailBig.setAutoPlay(images.size() == 0 ? false : true).setIndicatorSlideMode(0)
                            .setIndicatorGravity(4).setInterval(4000).setCanLoop(images.size() == 0 ? false : true)
                            .setAdapter(new SkillDetailTopAdapter())
                            .setIndicatorView(setupIndicatorView())
                            .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                // Only passes the event to the superclass.
                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }
                            }).create(images.size() == 0 ? Arrays.asList("android.resource://" + getPackageName() + "/" + defaultImgs.get(0)) : images);
                    // An empty honor value is shown as "0".
                    tvStoreDetailHonor.setText("荣誉值：" + (TextUtils.isEmpty(data.getHonor()) ? "0" : data.getHonor()));
                    // A non-null favorite value means the store is already favorited; this sets
                    // the starting icon for the toggle in initListeners.
                    titleMidleIco.setImageResource(data.getFavorite() != null ? R.mipmap.ic_store_detail_collect_press : R.mipmap.ic_store_detail_collect);
                    // These two requests start only after `data` is set, because getSkillList
                    // reads data.getTeacherId(). The skill list asks for page 1 with 20 items.
                    getSkillList(1, 20);
                    getMoreStore();
                } else {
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

    @Override
    protected void initListeners() {
        titleLeftIco.setOnClickListener(v -> finish());
        // Sharing needs the loaded record for its title, description and images.
        titleRightIco.setOnClickListener(v -> {
            if(data==null){
                return;
            }
            showWaitProgressDialog();
            // A relative page path. It is sent as-is as the mini-program path and is appended to
            // the H5 base address for both share types.
            String url = "pages/shop/shop?id=" + id;
            List<String> images;
            if (data.getImageapps() == null || data.getImageapps().size() == 0) {
                images = data.getImages();
            } else {
                images = data.getImageapps();
            }
            // The thumbnail comes from the first banner image, chosen with the same
            // imageapps-then-images preference as initDatas; when there is no image, a fixed
            // fallback image address is used.
            String imageUrl = images != null && images.size() != 0 ? images.get(0)
                    : "https://oss.store.example/1665977185366d468e7dd0d7243429b79ec3f451cf669.png";
            // Runs on the io scheduler once subscribed. It downloads and decodes the image, then
            // draws it at a square size equal to its shorter side; the variable named width holds
            // that shorter side. For example, an 800x600 image gives width = 600 and a 600x600
            // request.
            Observable<Bitmap> observable = Observable.create(emitter -> {
                try {
                    URL bmpUrl = new URL(imageUrl);
                    //获取图片
                    InputStream in = bmpUrl.openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    int width = bitmap.getHeight();
                    if (width > bitmap.getWidth()) {
                        width = bitmap.getWidth();
                    }
                    Bitmap newBitmap = DisplayUtils.drawWXMiniBitmap(bitmap, width, width);
                    // The decoded source is recycled after the new bitmap is returned, and only
                    // the new bitmap is emitted.
                    bitmap.recycle();
                    emitter.onNext(newBitmap);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });

            // Runs on the main thread with the square bitmap. shareType 1 shares a mini program,
            // passing both the path and the H5 link; any other type shares just the link.
            Consumer<Bitmap> onNext = bitmap -> {
                new ShareDialog(mContext) {
                    @Override
                    public void onShare(int shareType) {
                        if (shareType == 1) {
                            // 分享小程序
                            ShareUtil.shareProgram(
                                    StoreDetailActivityNew.this.mContext,
                                    url,
                                    "https://www.store.example/indexH5.html#/" + url,
                                    StoreDetailActivityNew.this.data.getName(),
                                    bitmap,
                                    StoreDetailActivityNew.this.data.getDescription());
                        } else {
                            // 分享链接
                            ShareUtil.shareUrl(
                                    StoreDetailActivityNew.this.mContext,
                                    "https://www.store.example/indexH5.html#/" + url,
                                    StoreDetailActivityNew.this.data.getName(),
                                    bitmap,
                                    StoreDetailActivityNew.this.data.getDescription(),
                                    1);
                        }

                    }
                }.show();
                // The wait dialog opened before the download is closed only once the share dialog
                // is showing.
                dismissWaitProgressDialog();
            };
            Consumer<Throwable> onError = throwable -> {
                dismissWaitProgressDialog();
                ToastHelper.getInstance().displayToastShort("分享失败，请稍后重试");
            };
            //订阅
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);

        });
        // Opens a chat with the store's teacher. The userId is passed as a string, and the extra
        // `true` argument is forwarded to toActivity.
        titleLeftMidIco.setOnClickListener(v -> {
            if (data == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", String.valueOf(data.getUserId()));
            bundle.putString("name", data.getTeacherName());
            toActivity(ConversationActivity.class, bundle, true);
        });

        // The honor dialog does not depend on the loaded record, so it has no null check.
        ivStoreDetailHonorIcon.setOnClickListener(v -> new HonorDialog().show(getSupportFragmentManager(), "tag"));

        llStoreDetailCallPhone.setOnClickListener(v -> {
            if (data == null) {
                return;
            }
            // Shows the teacher's mobile number as a single action. Tapping it opens the dialer
            // with the number filled in; ACTION_DIAL does not place the call itself.
            new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(data.getTeacherMobile(), ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // Inside this lambda, the local Uri named data hides the field, so the
                            // field has to be reached through StoreDetailActivityNew.this.
                            Uri data = Uri.parse("tel:" + StoreDetailActivityNew.this.data.getTeacherMobile());
                            intent.setData(data);
                            startActivity(intent);
                        }).setCancelText("取消").show();
        });
        // Retry repeats the whole detail load, including the loading view and the follow-up
        // requests.
        llStoreDetail.setRetryListener(this::initDatas);
        // Ignored while loading. Otherwise it removes the favorite when the flag is set and adds
        // it when not; the icon changes only after the server confirms.
        titleMidleIco.setOnClickListener(v -> {
            if (llStoreDetail.isLoading()) {
                return;
            }
            if (data != null) {
                if (data.getFavorite() != null) {
                    removeCollected();
                } else {
                    saveCollected();
                }
            }
        });
        // Needs only the id, not the loaded record, so it works before the detail request
        // finishes.
        llName.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            toActivity(ContactStoreActivity.class, bundle);
        });
        // Scroll distance over which the top bar fades from transparent to white: three quarters
        // of the screen width, minus the status bar height, minus 50dp. For example, 1080px wide,
        // a 72px status bar and 50dp = 150px give 810 - 72 - 150 = 588.
        int titleWidth = DisplayUtils.getScreenWidth(mContext) / 4 * 3 - StatusBarUtil.getStatusBarHeight(mContext) - DisplayUtils.dp2px(mContext, 50);
        srStoreDetail.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // With titleWidth 588 and scrollY 294, percent is 0.5, alpha is 127.5, and (int) gives
            // 127.
            float percent = (float) scrollY / (float) titleWidth;
            // Clamping at 1 keeps alpha at 255 or below once the scroll passes titleWidth.
            percent = percent >= 1f ? 1f : percent;
            float alpha = 255 * percent;
            topBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        });
        // Opens another instance of this activity for the tapped store's id.
        moreStoresAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", moreStoresAdapter.getItem(position).getId());
            toActivity(StoreDetailActivityNew.class, bundle);
        });
    }

    /**
     * Loads stores similar to this one, using the request URL as both tag and cache key. With
     * REQUEST_FAILED_READ_CACHE, a failed network call falls back to the cached body, which
     * onCacheSuccess sends through the same parsing path. The section is hidden on error, when
     * data is a Boolean, or when the list is null or empty.
     */
    private void getMoreStore() {
        OkGo.<String>get("https://www.store.example/hrjy-api/skills/goodStoreResemble/" + id)
                .tag("https://www.store.example/hrjy-api/skills/goodStoreResemble/" + id)
                .cacheKey("https://www.store.example/hrjy-api/skills/goodStoreResemble/" + id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new MyCallBack() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rlStores.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }

                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        // Uses the same Boolean-data check as initDatas before the typed parse
                        // into a list.
                        BaseBean<Object> responseBean = new Gson().fromJson(response.body(), type);
                        //data为Boolean时按失败处理
                        if (responseBean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }

                        type = new TypeToken<BaseBean<List<MoreStoresBean>>>() {
                        }.getType();
                        BaseBean<List<MoreStoresBean>> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getData() == null || baseBean.getData().size() == 0) {
                            rlStores.setVisibility(View.GONE);
                        } else {
                            rlStores.setVisibility(View.VISIBLE);
                            moreStoresAdapter.setNewInstance(baseBean.getData());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Cached responses go through the same finishing check and parsing as live
                        // ones.
                        onMySuccess(response);
                    }
                });
    }


    /**
     * Sends the store id as a query parameter. Only code "200" with data true changes the icon to
     * the favorited image and sets the flag to 1; any other result leaves both unchanged and shows
     * nothing.
     */
    private void saveCollected() {

        OkGo.<String>get("https://www.store.example/hrjy-api/favorite/addFavorite")
                .params("storeId", id.intValue())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200") && baseBean.getData()) {
                            ToastHelper.getInstance().displayToastShort("收藏成功", true);
                            titleMidleIco.setImageResource(R.mipmap.ic_store_detail_collect_press);
                            data.setFavorite(1);
                        }
                    }
                });

    }

    /**
     * Deletes the favorite through a path that ends with the store id. On code "200" with data
     * true it restores the plain icon and clears the flag, so the next tap adds the favorite
     * again.
     */
    private void removeCollected() {
        OkGo.<String>delete("https://www.store.example/hrjy-api/favorite/deleteByExample/" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200") && baseBean.getData()) {
                            ToastHelper.getInstance().displayToastShort("取消成功");
                            titleMidleIco.setImageResource(R.mipmap.ic_store_detail_collect);
                            data.setFavorite(null);
                        }
                    }
                });

    }

    /**
     * Requests one page of skills for the store's teacher. It reads `data`, so it may run only
     * after the detail load succeeds. The request is tagged with hashCode() so that onDestroy can
     * cancel it.
     */
    private void getSkillList(int page, int size) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("pageSize", size);
        params.put("teacherId", data.getTeacherId());
        params.put("sortType", 2);

        OkGo.<String>get("https://www.store.example/hrjy-api/skillsNew/skillsByExample")
                .params(params)
                .tag(hashCode())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        Type type = new TypeToken<BaseBean<SkillListBean2>>() {
                        }.getType();
                        BaseBean<SkillListBean2> baseBean = new Gson().fromJson(response.body(), type);
                        // Returns without touching the list when the view field is null.
                        if (rvStoreDetailSkill == null) {
                            return;
                        }
                        if (baseBean.getCode().equals("200")) {
                            // The first response creates and attaches the adapter, and later
                            // responses replace its items. The click listener is set again each
                            // time, always to this activity.
                            if (skillListAdapter == null) {
                                skillListAdapter = new StoreDetailSkillsAdapter(R.layout.item_store_detail_skills, baseBean.getData().getList());
                                rvStoreDetailSkill.setAdapter(skillListAdapter);
                            } else {
                                skillListAdapter.setNewInstance(baseBean.getData().getList());
                            }
                            skillListAdapter.setOnItemClickListener(StoreDetailActivityNew.this);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        SkillListBean2.ListBean listBean = ((SkillListBean2.ListBean) adapter.getData().get(position));
        bundle.putInt("id", listBean.getSkillsId());
        toActivity(SkillDetailActivityNew.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Cancels the skill-list request through its hashCode() tag and the detail request through
        // its class-name tag.
        super.onDestroy();
        OkGo.getInstance().cancelTag(hashCode());
        OkGo.getInstance().cancelTag(getClass().toString());
    }

    /**
     * Banner pages each hold one image string, either a remote URL or the android.resource URI of
     * the default image.
     */
    public class SkillDetailTopAdapter extends BaseBannerAdapter<String> {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            // Glide ties the load to the page view and shows the dark default image both while
            // loading and when a load fails.
            Glide.with(holder.itemView)
                    .load(data)
                    .placeholder(R.mipmap.dark_default)
                    .error(R.mipmap.dark_default)
                    .into((ImageView) holder.itemView.findViewById(R.id.iv_item_banner));

        }
    }
}
