/*
 * Shows a list of coupons supplied by the caller in a RecyclerView, or the LoadingLayout's empty
 * state when that list is empty. newInstance hands the list over twice: as a field and as a JSON
 * string in the arguments Bundle. initData uses the field if it is still set and otherwise
 * rebuilds the list from that JSON, so the list survives when the framework recreates the fragment
 * through the empty constructor. The adapter is built with the list and a SparseBooleanArray that
 * the fragment owns.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MyCouponBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.adapter.MyCouponAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class MyCouponFragment extends BaseFragment {

    @BindView(R.id.rv_my_coupon)
    RecyclerView rvMyCoupon;
    @BindView(R.id.ll_my_coupon)
    LoadingLayout llMyCoupon;
    /**
     * Passed into the adapter when it is built, so the adapter and the fragment share this one
     * instance for the fragment's lifetime.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private int type;
    /**
     * Either set directly by newInstance or, when still null at initData, parsed back from the
     * "cList" argument.
     */
    private List<PriceUserCouponBean.ConListBean.CBean> cList;

    /**
     * The framework recreates fragments through this constructor, which leaves every field unset;
     * only the arguments Bundle carries data across.
     */
    public MyCouponFragment() {
    }

    public static MyCouponFragment newInstance(int type, List<PriceUserCouponBean.ConListBean.CBean> cList) {
        MyCouponFragment myCouponFragment = new MyCouponFragment();
        myCouponFragment.type = type;
        myCouponFragment.cList = cList;
        Bundle args = new Bundle();
        // Storing the list as JSON lets it live in the Bundle without the coupon beans being
        // Parcelable; initData reverses this with Gson.
        args.putString("cList", new Gson().toJson(cList));
        myCouponFragment.setArguments(args);
        return myCouponFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initData() {
        rvMyCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // The field is null when the fragment was recreated rather than built by newInstance; in
        // that case the list comes from the arguments.
        if (cList == null && getArguments() != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CBean objects instead of generic maps.
            Type listType = new TypeToken<List<PriceUserCouponBean.ConListBean.CBean>>() {
            }.getType();
            cList = new Gson().fromJson(getArguments().getString("cList"), listType);
        }
        // A non-empty list gets an adapter and spacing; an empty one skips both and shows only the
        // empty page.
        if (cList.size() != 0) {
            MyCouponAdapter myCouponAdapter = new MyCouponAdapter(cList, sparseBooleanArray);
            rvMyCoupon.setAdapter(myCouponAdapter);
            // The position is ignored, so every item gets the same transparent 10 dp offset on
            // top, left and right and none at the bottom; the 10 dp top offset is what separates
            // consecutive coupons.
            rvMyCoupon.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration colorDecoration = new ColorDecoration();
                    colorDecoration.top = DisplayUtils.dp2px(mActivity, 10);
                    colorDecoration.left = DisplayUtils.dp2px(mActivity, 10);
                    colorDecoration.right = DisplayUtils.dp2px(mActivity, 10);
                    colorDecoration.decorationColor = Color.TRANSPARENT;
                    return colorDecoration;
                }
            });
        } else {
            //如果不走接口的数据就走空页面
            llMyCoupon.showEmpty(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void getNetData() {
        llMyCoupon.showLoading();
        OkGo.<String>get("https://api.example/hrjy-api/coupons/couponsList")
                .params("type", 1)
                .execute(new MyCallBack() {

                    private MyCouponAdapter myCouponAdapter;

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> objectBaseBean = new Gson().fromJson(response.body(), type);
                        if (objectBaseBean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<List<MyCouponBean>>>() {
                        }.getType();
                        BaseBean<List<MyCouponBean>> baseBean = new Gson().fromJson(response.body(), type1);
                        llMyCoupon.hide();
                        if (baseBean.getData().size() == 0) {
                            //如果走接口的数据为空就走这个空页面
                            llMyCoupon.showEmpty(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llMyCoupon.showError(null);
                    }
                });
    }
}
