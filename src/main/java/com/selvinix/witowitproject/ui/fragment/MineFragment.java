/*
 * Builds the account page: a header with the stored user's name and avatar, four activity
 * counters, a shop badge, five order-status badges, a banner carousel and a list of tile sections
 * read from a bundled JSON asset. initData sets everything up once. It subscribes to RxBus, builds
 * the list, attaches listeners and starts the network requests. Every request except the banner
 * one first checks SPUtils.getUserInfo(), and each callback writes straight into the bound views.
 * RxBus MsgBean codes make the page re-fetch or reset after login and logout, and onDestroyView
 * removes the subscriptions and cancels two tagged requests.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BannerBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.DynamicNumBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MineContentBean;
import com.selvinix.witowitproject.bean.MineTileBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.OrderCountBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.activity.AddGoodsStoreActivity;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.HomeCollectActivity;
import com.selvinix.witowitproject.ui.activity.JoinWorkActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MyCouponActivity;
import com.selvinix.witowitproject.ui.activity.PayMoreActivity;
import com.selvinix.witowitproject.ui.activity.PersonalActivity;
import com.selvinix.witowitproject.ui.activity.PublishPrepareActivity;
import com.selvinix.witowitproject.ui.activity.ServiceApplyActivity;
import com.selvinix.witowitproject.ui.activity.SettingActivity;
import com.selvinix.witowitproject.ui.activity.ShopActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.SkillStoreHourseActivity2;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.TeachCommentActivity;
import com.selvinix.witowitproject.ui.activity.UserDynamicActivity;
import com.selvinix.witowitproject.ui.activity.UserFocusListActivity;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.adapter.MineListAdapter;
import com.selvinix.witowitproject.ui.view.ArcLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

public class MineFragment extends BaseFragment {
    @BindView(R.id.vp_banner)
    BannerViewPager vpBanner;
    @BindView(R.id.al_top)
    ArcLayout alTop;
    @BindView(R.id.can_content_view)
    NestedScrollView srMain;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.iv_mine_shop)
    ImageView ivMineShop;
    @BindView(R.id.ll_go_card)
    LinearLayout llGoCard;
    @BindView(R.id.tv_mine_num_liked)
    TextView tvMineNumLiked;
    @BindView(R.id.ll_mine_num_fans)
    LinearLayout llMineNumFans;
    @BindView(R.id.tv_mine_num_fans)
    TextView tvMineNumFans;
    @BindView(R.id.ll_mine_num_attention)
    LinearLayout llMineNumAttention;
    @BindView(R.id.tv_mine_num_attention)
    TextView tvMineNumAttention;
    @BindView(R.id.iv_mine_order_3)
    ConstraintLayout ivMineOrder3;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.iv_mine_order_5)
    ConstraintLayout ivMineOrder5;
    @BindView(R.id.iv_mine_order_4)
    ConstraintLayout ivMineOrder4;
    @BindView(R.id.iv_mine_order_2)
    ConstraintLayout ivMineOrder2;
    /**
     * The five order containers all get an OrderContainClickListener, which reads each container's
     * view tag as the order tab index, so each container's tag in the layout must be a numeric
     * string.
     */
    @BindView(R.id.iv_mine_order_1)
    ConstraintLayout ivMineOrder1;
    @BindView(R.id.tv_mine_num_dynamic)
    TextView tvMineNumDynamic;
    @BindView(R.id.iv_mine_head)
    NiceImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_setting)
    TextView tvMineSetting;
    /**
     * num1 to num5 are the order badges that getOrderCount fills; the login-out branch and
     * getOrderCount set them to GONE, and getOrderCount also uses GONE to mean "not yet written in
     * this pass".
     */
    @BindView(R.id.num_1)
    TextView num1;
    @BindView(R.id.num_2)
    TextView num2;
    @BindView(R.id.num_3)
    TextView num3;
    @BindView(R.id.num_4)
    TextView num4;
    @BindView(R.id.num_5)
    TextView num5;
    @BindView(R.id.ll_mine_kefu)
    LinearLayout llMineKefu;
    @BindView(R.id.ll_mine_all_order)
    LinearLayout llMineAllOrder;
    @BindView(R.id.ll_mine_collect)
    LinearLayout llMineCollect;
    @BindView(R.id.cl_order)
    ConstraintLayout clOrder;
    @BindView(R.id.rv_mine)
    RecyclerView rvMine;
    @BindView(R.id.cl_dynamic_top)
    ConstraintLayout clDynamicTop;
    @BindView(R.id.sl_mine_center)
    CanRefreshLayout slMineCenter;
    /**
     * The shop count badge is set INVISIBLE rather than GONE when there is nothing to show, so it
     * keeps its space in the layout.
     */
    @BindView(R.id.num_shop)
    TextView numShop;
    @BindView(R.id.ll_mine_num_dynamic)
    LinearLayout llMineNumDynamic;
    @BindView(R.id.ll_go_shop)
    ConstraintLayout llGoShop;
    @BindView(R.id.ll_mine_num_liked)
    LinearLayout llMineNumLiked;
    @BindView(R.id.guideline3)
    View guideline3;
    @BindView(R.id.order_title)
    TextView orderTitle;
    /**
     * Created in initData only after the bus subscriptions are registered, so a MsgBean that
     * arrives before that point finds it null; normalAction checks for this.
     */
    private MineListAdapter mineListAdapter;
    /**
     * Kept so onDestroyView can call unSubscribe(this), which drops both subscriptions registered
     * under this fragment.
     */
    private RxBus rxBus;
    private Consumer action = new Consumer<ConversationBean>() {
        @Override
        public void accept(ConversationBean conversationBean) {
        }
    };
    /**
     * Dispatches on the MsgBean code. LOGIN_SUCCESS reloads the header and the tile list and
     * re-fetches all counts. LOGIN_OUT resets every view to its logged-out state. The shop and
     * dynamic codes each re-run one fetch.
     */
    private Consumer normalAction = new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean bean) {
            if (bean.getCode() == Constants.LOGIN_SUCCESS) {
                setUserInfo();

                // The list is rebuilt rather than kept, because getData drops or keeps the first
                // section depending on the user type of whoever is now stored.
                List<MineTileBean> data = getData();
                if (mineListAdapter != null) {
                    mineListAdapter.setNewInstance(data);
                }
                getOrderCount();
                getMineNum();
                getMyDynamicNum();
            } else if (bean.getCode() == Constants.LOGIN_OUT) {
                // Puts back the default nickname and a circle-cropped default avatar, because
                // setUserInfo does nothing while no user is stored.
                tvMineName.setText(getString(R.string.label_nick_default));
                Glide.with(mActivity).load(R.mipmap.ic_header_default).apply(RequestOptions.circleCropTransform()).into(ivMineHead);

                // With no stored user, getData removes the first section, so the logged-out list
                // is one section shorter.
                if (mineListAdapter != null) {
                    List<MineTileBean> data = getData();
                    mineListAdapter.setNewInstance(data);
                }
                // Dashes replace the counters instead of zero. The order badges go GONE, which
                // matches the state that getOrderCount expects before it writes.
                tvMineNumDynamic.setText("-");
                tvMineNumAttention.setText("-");
                tvMineNumFans.setText("-");
                tvMineNumLiked.setText("-");
                numShop.setVisibility(View.INVISIBLE);
                num1.setVisibility(View.GONE);
                num2.setVisibility(View.GONE);
                num3.setVisibility(View.GONE);
                num4.setVisibility(View.GONE);
                num5.setVisibility(View.GONE);
            } else if (bean.getCode() == Constants.DELETE_REFRESH_SHOP) {
                getMineNum();
            } else if (bean.getCode() == Constants.REFRESH_DYNAMIC) {
                getMyDynamicNum();
            } else if (bean.getCode() == Constants.SHOP_MUN_GET) {
                // The payload is optional. A non-null value is cast to Integer and shown directly,
                // for example 3 shows "3" and 0 hides the badge. A null payload falls back to
                // asking the server through getMineNum.
                Object data1 = bean.getData();
                if (data1 != null) {
                    Integer i = (Integer) data1;
                    if (i != 0) {
                        numShop.setVisibility(View.VISIBLE);
                        numShop.setText(String.valueOf(i));
                    } else {
                        numShop.setVisibility(View.INVISIBLE);
                    }
                } else {
                    getMineNum();
                }
            }
        }
    };

    @Override
    public Integer initView() {
        return R.layout.fragment_mine_v2;
    }

    @Override
    protected void initData() {
        // Pads the al_top view by the status bar height so the header is not drawn under it.
        StatusBarUtil.setViewTopPadding(mActivity, getView(), R.id.al_top);

        // The token refresh is asynchronous, so the calls below still read the user info that was
        // stored before it, not the refreshed copy.
        refreshToken();


        rxBus = RxBus.getIntanceBus();
        // Both subscriptions are stored under this fragment as the key, so the single
        // unSubscribe(this) in onDestroyView releases them together; errors are only logged.
        Disposable mDisposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("mine", e.toString()));
        rxBus.addSubscription(this, mDisposable);
        Disposable conDisposable = rxBus.doSubscribe(ConversationBean.class, action, e -> Log.e("conversation", e.toString()));
        rxBus.addSubscription(this, conDisposable);

        // getData returns null if the asset cannot be read, in which case the adapter starts with
        // no data.
        List<MineTileBean> data = getData();
        rvMine.setLayoutManager(new LinearLayoutManager(mActivity));
        mineListAdapter = new MineListAdapter(R.layout.layout_item_mine_v2, data);

        tvMineNumDynamic.setTypeface(App.getAppContext().getDingTypeFace());
        tvMineNumAttention.setTypeface(App.getAppContext().getDingTypeFace());
        tvMineNumFans.setTypeface(App.getAppContext().getDingTypeFace());
        tvMineNumLiked.setTypeface(App.getAppContext().getDingTypeFace());

        View footer = new View(mActivity);
        // An empty 50dp-high footer view, as wide as the screen, so the last tile is not flush
        // with the bottom of the scroll area.
        footer.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(mActivity), DisplayUtils.dp2px(mActivity, 50)));
        mineListAdapter.addFooterView(footer);

        rvMine.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int itemPosition) {
                // Every item except position 0 gets a 10dp transparent gap above it; returning
                // null for the first item adds no offset.
                if (itemPosition != 0) {
                    ColorDecoration colorDecoration = new ColorDecoration();
                    colorDecoration.top = DisplayUtils.dp2px(mActivity, 10);
                    colorDecoration.decorationColor = Color.TRANSPARENT;
                    return colorDecoration;
                } else {
                    return null;
                }
            }
        });
        // Attached only after the footer and the decoration are in place, so the first layout
        // already includes both.
        rvMine.setAdapter(mineListAdapter);
        setUserInfo();

        getOrderCount();

        // Must run after mineListAdapter exists, because initListener registers click handlers
        // directly on the adapter.
        initListener();

        getMineNum();

        // Disable the over-scroll glow of the banner's inner RecyclerView
        View view = ((ViewPager2) vpBanner.findViewById(R.id.vp_main)).getChildAt(0);
        // ViewPager2 keeps an internal RecyclerView as child 0; the instanceof check keeps this
        // from casting anything else.
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Unlike the other fetches, the banner is loaded whether or not a user is stored.
        getMineBanner();
        getMyDynamicNum();
    }

    /**
     * Fills the four counters from the user's dynamic statistics. Likes of 10000 or more are shown
     * in units of ten thousand with one decimal and a "w" suffix. For example, 12345 becomes
     * 1.2345, which formats to "1.2w", and 10000 becomes "1.0w". A value of 9999 is shown as
     * "9999".
     */
    private void getMyDynamicNum() {
        if (SPUtils.getUserInfo() == null) {
            return;
        }
        DecimalFormat format = new DecimalFormat("#0.0");
        // The tag is the endpoint plus the class name, which is exactly the string onDestroyView
        // cancels, so a response cannot arrive after the views are gone through this request.
        OkGo.<String>get("https://app-backend.example/hrjy-api/trends/getDataByUserId")
                .tag("https://app-backend.example/hrjy-api/trends/getDataByUserId" + this.getClass().getName())
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<DynamicNumBean>>() {
                        }.getType();
                        // A malformed body or a null data object throws inside this block and is
                        // passed to the callback's own onError.
                        try {
                            BaseBean<DynamicNumBean> numBean = new Gson().fromJson(response.body(), type);
                            DynamicNumBean bean = numBean.getData();
                            tvMineNumDynamic.setText(String.valueOf(bean.getTrendsNum()));
                            tvMineNumAttention.setText(String.valueOf(bean.getFocusNum()));
                            tvMineNumFans.setText(String.valueOf(bean.getFansNum()));
                            String likeStr;
                            if (bean.getPraiseNum() >= 10000) {
                                // The float divisor keeps the fraction; integer division would
                                // turn 12345 into 1 before formatting.
                                float divide = bean.getPraiseNum() / 10000f;
                                likeStr = format.format(divide);
                                likeStr += "w";
                            } else {
                                likeStr = String.valueOf(bean.getPraiseNum());
                            }
                            tvMineNumLiked.setText(likeStr);
                        } catch (Exception e) {
                            this.onError(response);
                        }
                    }

                });
    }

    /**
     * Sets the shop badge from an Integer count, and only when a user is stored; otherwise the
     * badge is hidden. A nonzero count is shown, and zero hides the badge. A null count throws
     * while unboxing in the comparison, which the catch turns into a hidden badge.
     */
    private void getMineNum() {
        if (SPUtils.getUserInfo() != null) {
            OkGo.<String>get("https://app-backend.example/hrjy-api/index/getNumberByType/1").execute(new MyCallBack() {
                @Override
                public void onMySuccess(Response<String> response) {
                    Type type = new TypeToken<BaseBean<Integer>>() {
                    }.getType();
                    BaseBean<Integer> numBean = new Gson().fromJson(response.body(), type);
                    try {
                        Integer data = numBean.getData();
                        if (data != 0) {
                            numShop.setVisibility(View.VISIBLE);
                            numShop.setText(String.valueOf(data));
                        } else {
                            numShop.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        numShop.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            numShop.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Binds each BannerBean's image into iv_item_banner with Glide. It uses centre crop, and the
     * same dark_default image serves as the placeholder while loading and as the error image.
     */
    public class HomeAdapter extends BaseBannerAdapter<BannerBean> {

        @Override
        protected void bindData(BaseViewHolder<BannerBean> holder, BannerBean data, int position, int pageSize) {
            ImageView view = holder.itemView.findViewById(R.id.iv_item_banner);
            RequestBuilder<Drawable> builder = Glide.with(holder.itemView)
                    .load(data.getImage())
                    .placeholder(R.mipmap.dark_default)
                    .error(R.mipmap.dark_default)
                    .centerCrop();
            builder.into(view);
        }

        @Override
        public int getLayoutId(int i) {
            // Every banner page uses the same layout whatever view type is asked for.
            return R.layout.item_banner;
        }

    }

    /**
     * Loads the carousel. Any in-flight request with the same tag is cancelled first, so repeated
     * calls do not both build the banner. REQUEST_FAILED_READ_CACHE tries the network first and
     * falls back to the cached response on failure. The cached response arrives in onCacheSuccess
     * and is forwarded to onMySuccess, so both paths build the banner the same way.
     */
    private void getMineBanner() {
        OkGo.getInstance().cancelTag("https://app-backend.example/hrjy-api/index/getScrollBanner/4");
        OkGo.<String>get("https://app-backend.example/hrjy-api/index/getScrollBanner/4")
                .tag("https://app-backend.example/hrjy-api/index/getScrollBanner/4")
                .cacheKey("https://app-backend.example/hrjy-api/index/getScrollBanner/4")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new MyCallBack() {
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        this.onMySuccess(response);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is parsed twice. The first pass uses an Object payload only to
                        // detect a Boolean, which means there is no list. Otherwise a second pass
                        // reads the payload as a list of BannerBean.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();

                        BaseBean<Object> data = new Gson().fromJson(response.body(), type);

                        // A Boolean payload means there is no banner list
                        if (data.getData() instanceof Boolean) {

                        } else {
                            Type type1 = new TypeToken<BaseBean<List<BannerBean>>>() {
                            }.getType();
                            BaseBean<List<BannerBean>> result = new Gson().fromJson(response.body(), type1);

                            // The callback can arrive after the fragment has been detached, when
                            // mActivity and the views can no longer be used, so the banner is only
                            // built while still attached.
                            if (isDetached()) {
                                return;
                            }
                            // Auto-plays every 4000 ms in a loop, horizontally, with 12dp rounded
                            // corners. The indicator colours are white and accent_red_color, and
                            // its margins are set in dp. The style and slide mode are passed as
                            // the numbers shown.
                            vpBanner.setAutoPlay(true)
                                    .setRoundCorner(DisplayUtils.dp2px(mActivity, 12))
                                    .setIndicatorStyle(4)
                                    .setIndicatorSlideMode(2)
                                    .setIndicatorSliderColor(Color.parseColor("#FFFFFFFF"), mActivity.getColor(R.color.accent_red_color))
                                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                                    .setInterval(4000)
                                    .setIndicatorSliderWidth(0)
                                    .setIndicatorHeight(0)
                                    .setIndicatorMargin(0, 0, DisplayUtils.dp2px(mActivity, 8), DisplayUtils.dp2px(mActivity, 5))
                                    .setCanLoop(true)
                                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                        @Override
                                        public void onPageClick(View clickedView, int position) {
                                            // position indexes into result.getData(), the same
                                            // list passed to create(), so a click maps back to its
                                            // banner. An isInner of 0 leads to web pages, 1 leads
                                            // to in-app screens, and any other value is ignored.
                                            BannerBean bannerBean = result.getData().get(position);
                                            if (bannerBean.getIsInner() == 0) {
                                                JsonElement innerDataJson = bannerBean.getInnerDataJson();
                                                // With no inner data, a page opens in WebActivity
                                                // only if its URL contains "http"; otherwise the
                                                // click does nothing. Non-null inner data is cast to
                                                // JsonObject, so the server must send an object
                                                // there.
                                                if (innerDataJson.isJsonNull()) {
                                                    if (result.getData().get(position).getUrl().contains("http")) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("type", 2);
                                                        bundle.putString("url", result.getData().get(position).getUrl());
                                                        bundle.putString("name", result.getData().get(position).getName());
                                                        bundle.putString("subTitle", result.getData().get(position).getSubTitle());
                                                        bundle.putInt("isShare", result.getData().get(position).getIsShare());
                                                        bundle.putString("shareId", result.getData().get(position).getShareId());
                                                        toActivity(WebActivity.class, bundle);
                                                    }
                                                } else {
                                                    JsonObject asJsonObject = (JsonObject) innerDataJson;
                                                    if (asJsonObject.has("type")) {
                                                        // Type 4: web page that needs the user's token
                                                        if (asJsonObject.get("type").getAsInt() == 4) {
                                                            // The URL needs the stored token, so a logged-out
                                                            // click goes to LoginActivity instead.
                                                            if (SPUtils.getUserInfo() == null) {
                                                                toActivity(LoginActivity.class);
                                                                return;
                                                            }
                                                            BannerBean bean = result.getData().get(position);
                                                            Bundle bundle = new Bundle();
                                                            // The token is added before any "#" fragment so it
                                                            // stays in the query string. With token T,
                                                            // "a/b?x=1#f" becomes "a/b?x=1&token=T#f" and
                                                            // "a/b#f" becomes "a/b?token=T#f". Without a "#",
                                                            // "a/b" becomes "a/b?token=T".
                                                            int i = bean.getUrl().indexOf("#");
                                                            if (i != -1) {
                                                                String url = bean.getUrl().contains("?") ? bean.getUrl().substring(0, i) + "&token=" + SPUtils.getUserInfo().getToken() + bean.getUrl().substring(i) : bean.getUrl().substring(0, i) + "?token=" + SPUtils.getUserInfo().getToken() + bean.getUrl().substring(i);
                                                                bundle.putString("url", url);
                                                            } else {
                                                                String url = bean.getUrl().contains("?") ? bean.getUrl() + "&token=" + SPUtils.getUserInfo().getToken() : bean.getUrl() + "?token=" + SPUtils.getUserInfo().getToken();
                                                                bundle.putString("url", url);
                                                            }
                                                            bundle.putString("name", result.getData().get(position).getName());
                                                            bundle.putString("subTitle", result.getData().get(position).getSubTitle());
                                                            bundle.putInt("isShare", result.getData().get(position).getIsShare());
                                                            bundle.putString("shareId", result.getData().get(position).getShareId());
                                                            bundle.putInt("type", 2);
                                                            toActivity(WebActivity.class, bundle);
                                                        }
                                                    }
                                                }
                                            } else if (bannerBean.getIsInner() == 1) {
                                                JsonElement innerDataJson = bannerBean.getInnerDataJson();
                                                if (innerDataJson.isJsonNull()) {
                                                    return;
                                                }
                                                JsonObject object = (JsonObject) innerDataJson;
                                                // Inner type 2 opens the store detail and type 1 the
                                                // skill detail, both with the JSON "id". Type 3
                                                // opens coupons, and any other type or a missing
                                                // type does nothing. A JSON null means no action.
                                                if (object.has("type") && object.get("type").getAsInt() == 2) {
                                                    int id = object.get("id").getAsInt();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("id", id);
                                                    toActivity(StoreDetailActivityNew.class, bundle);
                                                } else if (object.has("type") && object.get("type").getAsInt() == 1) {
                                                    int id = object.get("id").getAsInt();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("id", id);
                                                    toActivity(SkillDetailActivityNew.class, bundle);
                                                } else if (object.has("type") && object.get("type").getAsInt() == 3) {
                                                    toActivity(MyCouponActivity.class, true);
                                                }
                                            }
                                        }
                                    })
                                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                        @Override
                                        public void onPageSelected(int position) {
                                        }
                                    })
                                    .setAdapter(new HomeAdapter())
                                    .create(result.getData());
                        }
                    }

                });
    }

    /**
     * Wires every click target. It reads mineListAdapter, so it must run after the adapter is
     * created in initData.
     */
    private void initListener() {
        tvMineSetting.setOnClickListener((v) -> {
            toActivity(SettingActivity.class);
        });
        tvMineName.setOnClickListener((v) -> {
            toActivity(PersonalActivity.class, true);
        });
        llMineKefu.setOnClickListener((v) -> {
            toActivity(HelpServiceActivity.class);
        });


        llGoShop.setOnClickListener((v) -> {
            toActivity(ShopActivity.class, true);
        });


        llMineAllOrder.setOnClickListener((v) -> {
            toActivity(AllOrderActivity.class, true);
        });

        ivMineOrder1.setOnClickListener(new OrderContainClickListener());
        ivMineOrder2.setOnClickListener(new OrderContainClickListener());
        ivMineOrder3.setOnClickListener(new OrderContainClickListener());
        ivMineOrder4.setOnClickListener(new OrderContainClickListener());
        ivMineOrder5.setOnClickListener(new OrderContainClickListener());

        llMineCollect.setOnClickListener((v) -> {
            toActivity(HomeCollectActivity.class, true);
        });

        llGoCard.setOnClickListener((v) -> {
            toActivity(MyCouponActivity.class, true);
        });

        // Only taps on the rl_more child are reported; an item of type 1 opens
        // TeachCommentActivity, and other types ignore the tap.
        mineListAdapter.addChildClickViewIds(R.id.rl_more);
        mineListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mineListAdapter.getItem(position).getType() == 1) {
                toActivity(TeachCommentActivity.class);
            }
        });

        // Dispatches on the tapped MineContentBean's type. Types 1 to 9 and 11 each open a screen,
        // and type 10 or any unlisted type does nothing. Types 6 and 7 open the same apply screen
        // with "type" 1 or 2.
        mineListAdapter.setSubItemClickListener((adapter, view, position) -> {
            switch (((MineContentBean) adapter.getData().get(position)).getType()) {
                case 1:
                    // The web page URL carries the stored token, so while logged out this tap does
                    // nothing.
                    if (SPUtils.getUserInfo() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://app-backend.example/apph5.html?token=" + SPUtils.getUserInfo().getToken());
                        toActivity(WebActivity.class, bundle);
                    }
                    break;
                case 2:
                    toActivity(SkillStoreHourseActivity2.class);
                    break;
                case 3:
                    toActivity(AddGoodsStoreActivity.class, true);
                    break;
                case 4:
                    toActivity(PublishPrepareActivity.class, true);
                    break;
                case 5:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    toActivity(AddLearnerActivity2.class, bundle, true);
                    break;
                case 6:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 1);
                    toActivity(ServiceApplyActivity.class, bundle2, true);
                    break;
                case 7:
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("type", 2);
                    toActivity(ServiceApplyActivity.class, bundle3, true);
                    break;
                case 8:
                    toActivity(JoinWorkActivity.class, true);
                    break;
                case 9:
                    toActivity(HelpServiceActivity.class);
                    break;
                case 11:
                    toActivity(PayMoreActivity.class);
                    break;
            }
        });

        // Attention and fans open the same list screen, distinguished by "type" 1 or 2; both are
        // ignored while no user is stored.
        llMineNumAttention.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(UserFocusListActivity.class, bundle);
            }
        });


        llMineNumFans.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                toActivity(UserFocusListActivity.class, bundle);
            }
        });

        // Builds the profile bean the dynamic screen expects from the stored user; the numeric id
        // becomes a string through concatenation.
        llMineNumDynamic.setOnClickListener(v -> {
            if (SPUtils.getUserInfo() != null) {

                UserBean userInfo = SPUtils.getUserInfo();
                HomeDynamicBean.UserInfoBean bean = new HomeDynamicBean.UserInfoBean();
                bean.setUserId(userInfo.getId() + "");
                bean.setUserImg(userInfo.getImageUrl());
                bean.setUserName(userInfo.getNickName());
                bean.setDescription(userInfo.getDescription());
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", bean);
                toActivity(UserDynamicActivity.class, bundle);
            }
        });

        // Re-runs the order, shop and dynamic fetches but not the banner or the user info. The
        // spinner is closed after a fixed 1000 ms, whether or not those requests have finished.
        slMineCenter.setOnRefreshListener(() -> {
            getOrderCount();
            getMineNum();
            getMyDynamicNum();
            slMineCenter.postDelayed(()->{
                slMineCenter.refreshComplete();
            },1000);
        });
    }


    /**
     * Shows the nickname, then the username if the nickname is empty, and otherwise null, which
     * clears the text. The avatar is only reloaded when the image URL is non-empty, so an empty
     * URL leaves the current avatar in place. Nothing changes while no user is stored.
     */
    private void setUserInfo() {
        if (SPUtils.getUserInfo() != null) {
            UserBean userInfo = SPUtils.getUserInfo();
            String name;
            if (!TextUtils.isEmpty(userInfo.getNickName())) {
                name = userInfo.getNickName();
            } else if (!TextUtils.isEmpty(userInfo.getUsername())) {
                name = userInfo.getUsername();
            } else {
                name = null;
            }
            tvMineName.setText(name);

            if (!TextUtils.isEmpty(userInfo.getImageUrl())) {
                Glide.with(mActivity)
                        .load(userInfo.getImageUrl())
                        .placeholder(R.mipmap.ic_header_default)
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivMineHead);
            }
        }
    }

    /**
     * Reads the mine_list.json asset line by line, trims each line and joins them without
     * separators. It then parses the result as a list of MineTileBean and drops the first section
     * for users who may not see it. It returns null if the asset cannot be opened or read.
     */
    private List<MineTileBean> getData() {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = mActivity.getAssets().open("mine_list.json");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line.trim());
            }

            Type type = new TypeToken<List<MineTileBean>>() {
            }.getType();
            List<MineTileBean> beanList = new Gson().fromJson(builder.toString(), type);


            // The first section is only shown to users whose type contains "2"
            boolean flag = SPUtils.getUserInfo() != null && SPUtils.getUserInfo().getUserType().contains("2") ? false : true;

            // Example: a stored userType of "1,2" contains "2", so the section stays. A userType
            // of "1", or no stored user, removes index 0.
            if (flag) {
                beanList.remove(0);
            }

            return beanList;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Opens the order list at the tab given by the clicked view's tag. For example, a tag of "3"
     * passes index 3. A tag that is missing or not a number throws at parse time.
     */
    private class OrderContainClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The view's tag holds the order tab index
            int index = Integer.parseInt(v.getTag().toString());
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            toActivity(AllOrderActivity.class, bundle, true);
        }
    }

    /**
     * These lifecycle overrides only call through to the superclass and add no behaviour of their
     * own.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removes every bus subscription stored under this fragment and cancels the order-count
        // and dynamic-count requests by their tags before the views are released.
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://app-backend.example/hrjy-api/order/getOrderStatusNumByUser");
        OkGo.getInstance().cancelTag("https://app-backend.example/hrjy-api/trends/getDataByUserId" + this.getClass().getName());
        super.onDestroyView();
    }

    /**
     * Refreshes the five order badges, only when a user is stored. Cancelling the previous request
     * with the same tag means only the newest response writes the badges.
     */
    private void getOrderCount() {
        if (SPUtils.getUserInfo() != null) {
            OkGo.getInstance().cancelTag("https://app-backend.example/hrjy-api/order/getOrderStatusNumByUser");
            OkGo.<String>get("https://app-backend.example/hrjy-api/order/getOrderStatusNumByUser")
                    .tag("https://app-backend.example/hrjy-api/order/getOrderStatusNumByUser")
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<List<OrderCountBean>>>() {
                            }.getType();
                            try {
                                BaseBean<List<OrderCountBean>> result = new Gson().fromJson(response.body(), type);

                                // All badges are reset to GONE first, so a status missing from
                                // this response leaves its badge hidden and the GONE check below
                                // can tell a first write from a second one.
                                num1.setVisibility(View.GONE);
                                num2.setVisibility(View.GONE);
                                num3.setVisibility(View.GONE);
                                num4.setVisibility(View.GONE);
                                num5.setVisibility(View.GONE);
                                for (OrderCountBean bean : result.getData()) {
                                    TextView view = null;
                                    // Status 1 maps to num1, 3 to num2, 5 to num3 and 8 to num4,
                                    // while 9 and 10 share num5; any other status is skipped.
                                    // Totals of zero or less are also skipped.
                                    switch (bean.getOrderStatus()) {
                                        case 1:
                                            view = num1;
                                            break;
                                        case 3:
                                            view = num2;
                                            break;
                                        case 5:
                                            view = num3;
                                            break;
                                        case 8:
                                            view = num4;
                                            break;
                                        case 9:
                                        case 10:
                                            view = num5;
                                            break;
                                    }

                                    if (view != null) {
                                        if (bean.getTotal() > 0) {
                                            int oldNum = bean.getTotal();
                                            // Statuses sharing a badge add up their totals
                                            if (view.getVisibility() == View.GONE) {
                                                view.setVisibility(View.VISIBLE);
                                            } else {
                                                TextView t = view;
                                                // The previous value is read back from the badge's
                                                // own text. For example, status 9 with 60 shows
                                                // "60", and then status 10 with 50 gives 110, which
                                                // is capped to "99". Because the text is already
                                                // capped, a later sum starts from at most 99.
                                                oldNum += Integer.parseInt(TextUtils.isEmpty(t.getText().toString()) ? "0" : t.getText().toString());
                                            }
                                            Log.e("zp", "" + oldNum);
                                            view.setText(String.valueOf(Math.min(oldNum, 99)));
                                        }
                                    }
                                }

                            } catch (Exception e) {

                            }

                        }

                    });
        }
    }

    /**
     * Re-fetches the stored user, only when one exists, and cancels any earlier request with the
     * same fixed tag first. A Boolean payload stops here. Otherwise the body is parsed again as a
     * UserBean and saved when the string code equals "200", so other codes leave the stored user
     * as it was.
     */
    private void refreshToken(){
        if (SPUtils.getUserInfo() != null) {
            OkGo.getInstance().cancelTag("test11");
            OkGo.<String>get("https://app-backend.example/hrjy-api/account/refreshUser")
                    .tag("test11")
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<Object>>() {
                            }.getType();
                            BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                            if (baseBean.getData() instanceof Boolean) {
                                return;
                            }
                            Type type2 = new TypeToken<BaseBean<UserBean>>() {
                            }.getType();
                            BaseBean<UserBean> bean = new Gson().fromJson(response.body(), type2);
                            if (bean.getCode().equals("200")) {
                                SPUtils.getUserInfo();
                                SPUtils.saveUserInfo(bean.getData());
                            }

                        }

                    });

        }
    }
}
