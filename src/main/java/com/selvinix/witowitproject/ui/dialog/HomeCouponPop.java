/*
 * Shows a full-screen popup for a coupon package. The title shows the total money, a list shows
 * each coupon's title, rule and price, and a one-shot firework animation plays over the content.
 * When building the popup, a logged-in user also triggers a POST to a coupon endpoint, and its
 * reply is not used. The main button closes the popup and sends logged-out users to the login
 * screen. The close button and any tap on the container only close it.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeCouponBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

public class HomeCouponPop extends PopupWindow implements View.OnClickListener {

    private final HomeCouponBean data;
    private final View mPopupView;
    private final Context context;

    public HomeCouponPop(Context context, HomeCouponBean data) {
        super(context);
        this.data = data;
        this.context = context;
        mPopupView = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_home, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
        this.setContentView(mPopupView);
        initData();
    }

    private void initData() {
        TextView tv_title = mPopupView.findViewById(R.id.tv_title);
        tv_title.setTypeface(App.getAppContext().getDingTypeFace());
        RecyclerView rv = mPopupView.findViewById(R.id.rv);
        ImageView button = mPopupView.findViewById(R.id.button);
        ImageView close = mPopupView.findViewById(R.id.close);
        View top = mPopupView.findViewById(R.id.top);
        ConstraintLayout container = mPopupView.findViewById(R.id.container);
        // The animation view is created in code and fills the container. Because loop is false,
        // the firework asset plays once when the popup is built.
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        lottieAnimationView.loop(false);
        lottieAnimationView.setAnimation("firework.json");
        container.addView(lottieAnimationView, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lottieAnimationView.playAnimation();
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Moves the top view down by 25dp, converted to pixels.
        top.setTranslationY(DisplayUtils.dp2px(top.getContext(), 25f));
        rv.setLayoutManager(new LinearLayoutManager(context));
        HomeCouponAdapter adapter = new HomeCouponAdapter(R.layout.item_home_coupon);
        rv.setAdapter(adapter);
        if (rv.getItemDecorationCount() == 0) {
            // Returns null for the first coupon and a 7dp top gap for each later one.
            rv.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    if (position != 0) {
                        ColorDecoration decoration = new ColorDecoration();
                        decoration.top = DisplayUtils.dp2px(HomeCouponPop.this.context, 7f);
                        decoration.decorationColor = 0;
                        return decoration;
                    }
                    return null;
                }
            });
        }
        // The title uses the ding typeface from the app and shows the package money.
        adapter.setNewInstance(data.getCouponList());
        tv_title.setText(String.valueOf(data.getMoney()));
        button.setOnClickListener(this);
        close.setOnClickListener(v -> {
            dismiss();
        });
        // A tap on the container closes the popup, just like the close button.
        container.setOnClickListener(v -> {
            dismiss();
        });
        // Runs once when the popup is built and only for a logged-in user. The success handler is
        // empty, so nothing shown depends on the reply.
        if(SPUtils.getUserInfo() != null){
            OkGo.<String>post("https://api.coupon-service.example/hrjy-api/index/obtainCoupon").execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches close the popup; a logged-out user is also sent to login. The context must
        // be a BaseActivity for this cast to work.
        if (SPUtils.getUserInfo() == null) {
            dismiss();
            ((BaseActivity) context).toActivity(LoginActivity.class);
        } else {
            dismiss();
        }
    }

    /**
     * Binds one row per coupon.
     */
    class HomeCouponAdapter extends BaseQuickAdapter<HomeCouponBean.CouponListBean, BaseViewHolder> {

        public HomeCouponAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeCouponBean.CouponListBean item) {
            TextView price = helper.getView(R.id.pirce);
            price.setTypeface(App.getAppContext().getDingTypeFace());
            // Builds the price text as a currency sign at 14dp followed by the amount at 30dp. The
            // amount is the coupon price divided by 100.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(HomeCouponPop.this.context, 14)),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(String.valueOf(item.getPrice() / 100), new AbsoluteSizeSpan(DisplayUtils.dp2px(HomeCouponPop.this.context, 30)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Sets the coupon title as the name and its rule as the subtitle.
            helper.setText(R.id.name, item.getTitle())
                    .setText(R.id.subtitle, item.getRule())
                    .setText(R.id.pirce, builder);
        }
    }
}
