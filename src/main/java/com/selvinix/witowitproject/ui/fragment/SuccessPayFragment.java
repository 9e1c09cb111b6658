/*
 * Fragment shown inside CommitOrderActivity1 after a payment succeeds. It retitles the host
 * activity, and its button opens AllOrderActivity and then closes the host. View binding is made
 * in onCreateView and released in onDestroyView.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.AllOrderActivity;
import com.selvinix.witowitproject.ui.activity.CommitOrderActivity1;

/**
 * 支付成功页面
 */

public class SuccessPayFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_success_go_order)
    TextView tv_success_go_order;


    @Override
    public Integer initView() {
        return R.layout.fragment_success_pay;
    }

    @Override
    protected void initData() {
        // The host must be a CommitOrderActivity1; any other activity makes this cast throw.
        CommitOrderActivity1 activity1 = (CommitOrderActivity1) mActivity;
        activity1.setTitle("支付成功");
        tv_success_go_order.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The order list is opened with the key "index" set to 3. Finishing the host
            // afterwards takes the payment screens off the back stack.
            bundle.putInt("index",3);
            toActivity(AllOrderActivity.class,bundle);
            activity1.finish();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears tv_success_go_order; it must happen only once per bind, since a second
        // unbind throws.
        unbinder.unbind();
    }
}
