/*
 * Shows a store's details from the OtherSkillBean passed as the "data" extra: an image banner, a
 * head image, name, address and description, plus a row that opens the phone dialer. initViews
 * reads the bean and turns off over-scroll on the banner's inner pager. initDatas builds the
 * banner from the bean's comma-separated image string and fills the text views, and initListeners
 * wires the call row. With no images, the banner shows one bundled picture with looping, auto-play
 * and the indicator switched off.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.OtherSkillBean;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherSkillDetailActivity extends BaseActivity {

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
    @BindView(R.id.iv_heade)
    NiceImageView ivHeade;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.rl_call_phone)
    RelativeLayout rlCallPhone;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.bp_other)
    BannerViewPager bpOther;
    private OtherSkillBean data;
    /**
     * The single bundled fallback image, turned into an android.resource URI when the bean lists
     * no images.
     */
    private List<Integer> defaultImgs = Arrays.asList(R.mipmap.ic_store_detail_default);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_skill_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
        Bundle extras = getIntent().getExtras();
        data = (OtherSkillBean) extras.getSerializable("data");

        // The banner's ViewPager2 is found by its id from the root view. Its first child is the
        // RecyclerView that ViewPager2 uses internally, and over-scroll must be set on that child
        // to remove the edge glow.
        ViewPager2 viewPager2 = ((ViewPager2) (bpOther.getRootView().findViewById(R.id.vp_main)));
        View child = viewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    protected void initDatas() {
        List<String> images;
        // An empty or null image string yields no pages; otherwise the string is split on commas,
        // so "a.jpg,b.jpg" gives two pages. Arrays.asList returns a fixed-size list, which is only
        // read here.
        if (TextUtils.isEmpty(data.getImage())) {
            images = new ArrayList<>();
        } else {
            String image = data.getImage();
            images = Arrays.asList(image.split(","));
        }
        // Auto-play, looping and the 8 dp indicator depend on having real images; with none, the
        // indicator gets zero width and height. Pages change every 4000 ms. create then receives
        // either the split URLs or a one-item list holding the default-image URI.
        bpOther.setAutoPlay(images.size() != 0)
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(2)
                .setIndicatorSliderColor(
                        Color.parseColor("#F5F7FA"),
                        getColor(R.color.accent_red_color))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(4000)
                .setIndicatorSliderWidth(images.size() != 0 ? DisplayUtils.dp2px(mContext, 8) : 0)
                .setIndicatorHeight(images.size() != 0 ? DisplayUtils.dp2px(mContext, 8) : 0)
                .setIndicatorMargin(0, 0, DisplayUtils.dp2px(mContext, 6), DisplayUtils.dp2px(mContext, 14))
                .setCanLoop(images.size() != 0)
                .setAdapter(new SkillDetailTopAdapter())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .create(images.size() == 0
                        ? Arrays.asList("android.resource://" + getPackageName() + "/" + defaultImgs.get(0))
                        : images);

        Glide.with(mContext)
                .load(data.getHeadImg())
                .centerCrop()
                .into(ivHeade);
        tvName.setText(data.getStoreName());
        tvAddress.setText(data.getAddress());
        tvIntro.setText(data.getDetail());
    }

    @Override
    protected void initListeners() {
        rlCallPhone.setOnClickListener(view -> {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. An empty phone value makes the tap do nothing.
            if (!TextUtils.isEmpty(data.getPhone())){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + data.getPhone()));
                startActivity(intent);
            }
        });
    }

    /**
     * An inner, non-static class, so bindData can use the activity's mContext. Every page uses the
     * item_banner layout and loads its string (a URL or a resource URI) into iv_item_banner,
     * falling back to dark_default when loading fails.
     */
    public class SkillDetailTopAdapter extends BaseBannerAdapter<String> {

        @Override
        protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
            ImageView view = holder.itemView.findViewById(R.id.iv_item_banner);
            Glide.with(mContext)
                    .load(data)
                    .error(R.mipmap.dark_default)
                    .into(view);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }
    }

}
