/*
 * Runs the skill shopping cart screen: it fetches the cart with an OkGo GET, parses it with Gson
 * and switches the LoadingLayout between loading, empty, error and content states. Selection is
 * kept in a SparseBooleanArray keyed by list position. The fragment updates it from row taps and
 * the select-all checkbox and reads it when the commit button gathers the selected items' skuCid
 * values for AddLearnerActivity2. MsgBean events on RxBus either trigger a reload or set
 * isCancelLogin, which stops onResume from reloading. The cart is also refetched whenever the
 * fragment is unhidden or its menu visibility is set, and the pending request is cancelled by tag
 * on teardown.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.ShopCarBean;
import com.selvinix.witowitproject.ui.activity.AddLearnerActivity2;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivity;
import com.selvinix.witowitproject.ui.adapter.ShopCarAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {
  @BindView(R.id.title_leftIco)
  ImageView titleLeftIco;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.title_rightIco)
  ImageView titleRightIco;
  @BindView(R.id.top_bar)
  LinearLayout topBar;
  @BindView(R.id.rl_shop_title)
  RelativeLayout rlShopTitle;
  @BindView(R.id.rv_shop_car)
  RecyclerView rvShopCar;
  Unbinder unbinder;
  @BindView(R.id.ll_shop_car)
  LoadingLayout llShopCar;
  @BindView(R.id.title_bar)
  RelativeLayout titleBar;
  @BindView(R.id.cb_shop_car)
  CheckBox cbShopCar;
  @BindView(R.id.tv_shop_all_commit)
  TextView tvShopAllCommit;
  private ShopCarAdapter shopCarAdapter;
  private SparseBooleanArray mSelectedPositions;
  private RxBus rxBus;
  private boolean isCancelLogin = false;
  /**
   * Refresh and login-success codes both clear isCancelLogin and reload. A cancel-login code only
   * sets the flag, so onResume stops fetching until one of the other two codes arrives; all other
   * codes are ignored.
   */
  private Consumer normalAction = (Consumer<MsgBean>) bean -> {
    if (bean.getCode() == Constants.REFRESH_SHOP_CAR || bean.getCode() == Constants.LOGIN_SUCCESS) {
      isCancelLogin = false;
      getNetData();
    } else if (bean.getCode() == Constants.CANCEL_LOGIN) {
      isCancelLogin = true;
    }
  };

  @Override
  public Integer initView() {
    return R.layout.fragment_shop;
  }

  @Override
  protected void initData() {
    StatusBarUtil.setViewTopPadding(mActivity, getView(), R.id.top_bar);
    new TitleBuilder(mActivity, getView()).setBack(2).setTitleText("技能购物车");
    rxBus = RxBus.getIntanceBus();
    // The subscription is stored under this fragment so that onDestroyView's unSubscribe(this) can
    // dispose it.
    Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("shop", e.toString()));
    rxBus.addSubscription(this, disposable);
    rvShopCar.setLayoutManager(new LinearLayoutManager(mActivity));
    rvShopCar.addItemDecoration(new SpaceItemDecoration(10));
    // This map is handed to the adapter and mutated in place by the listeners below; a position
    // with no entry reads as false, meaning unselected.
    mSelectedPositions = new SparseBooleanArray();
    shopCarAdapter = new ShopCarAdapter(R.layout.item_shop_car, mSelectedPositions, null);
    // Registering rl_item_shop as a child click view is what lets the child click listener in
    // initListener fire for that row area.
    shopCarAdapter.addChildClickViewIds(R.id.rl_item_shop);
    rvShopCar.setAdapter(shopCarAdapter);
    initListener();
  }

  @Override
  public void onResume() {
    // Skipped while the user has cancelled login, so the screen does not keep requesting a cart it
    // cannot load.
    if (!isCancelLogin) {
      getNetData();
    }
    super.onResume();
  }

  private void initListener() {
    shopCarAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
      if (view.getId() == R.id.rl_item_shop) {
        // This flips the stored flag: an untouched position 2 reads false and becomes true, and
        // the next tap sets it back to false.
        mSelectedPositions.put(position, !mSelectedPositions.get(position));
        adapter.notifyDataSetChanged();
      }
    }));
    cbShopCar.setOnCheckedChangeListener((btn, checked) -> {
      // Writes the checkbox state to every position from 0 to size-1, so with three rows positions
      // 0, 1 and 2 all take the new value.
      for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
        mSelectedPositions.put(i, checked);
        shopCarAdapter.notifyDataSetChanged();
      }
    });
    shopCarAdapter.setOnItemClickListener((adapter, view, position) -> {
      ShopCarBean item = (ShopCarBean) adapter.getData().get(position);
      Bundle bundle = new Bundle();
      // The detail screen receives the item's skuId under the "id" key.
      bundle.putInt("id", item.getSkuId());
      toActivity(SkillDetailActivity.class, bundle);
    });

    llShopCar.getView("empty", R.id.tv_empty_back).setOnClickListener(view -> {
      // Rather than navigating directly, this posts a SHOW_MAIN_INDEX message carrying 0 on the
      // shared bus.
      RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.SHOW_MAIN_INDEX).setData(0));
    });

    tvShopAllCommit.setOnClickListener(view -> {
      List<ShopCarBean> lists = shopCarAdapter.getData();
      List<ShopCarBean> selects = new ArrayList<>();
      // Positions are matched by index. With rows 0 and 2 marked true out of three, selects holds
      // those two items in list order.
      for (int i = 0; i < lists.size(); i++) {
        if (mSelectedPositions.get(i)) {
          selects.add(lists.get(i));
        }
      }
      if (selects.size() == 0) {
        ToastHelper.getInstance().displayToastShort("请至少选择一项技能");
        return;
      }
      List<Integer> contents = new ArrayList<>();
      ArrayList<Integer> contentIds = new ArrayList<>();
      for (int i = 0; i < selects.size(); i++) {
        // The next screen receives each selected item's skuCid, not its skuId, under "contentId".
        contentIds.add(selects.get(i).getSkuCid());
      }
      Bundle bundle = new Bundle();
      bundle.putIntegerArrayList("contentId", contentIds);
      toActivity(AddLearnerActivity2.class, bundle);
    });
    // Retry from the error state simply reruns the full cart fetch.
    llShopCar.setRetryListener(() -> getNetData());
  }

  /**
   * Deletes one cart entry by its id. A success toast and reload follow only when the code is the
   * string "200" and data is true; every other reply shows the failure toast.
   */
  private void deleteShopCar(ShopCarBean item) {
    OkGo.<String>delete("https://app.example/api/cart/deleteNewCart/" + item.getId())
        .execute(new MyCallBack() {

          @Override
          public void onMySuccess(Response<String> response) {
            Type type = new TypeToken<BaseBean<Boolean>>() { }.getType();
            BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
            if (result.getCode().equals("200")) {
              if (result.getData()) {
                ToastHelper.getInstance().displayToastShort("删除成功");
                getNetData();
              } else {
                ToastHelper.getInstance().displayToastShort("删除失败，请刷新后重试");
              }
            } else {
              ToastHelper.getInstance().displayToastShort("删除失败，请刷新后重试");
            }
          }

          @Override
          public void onGoLogin(Response<String> response) {
            // A login-required reply shows the empty state instead of a toast.
            llShopCar.showEmpty(null);
          }
        });
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Returning from hidden to shown refetches the cart; hiding does nothing.
    if (!hidden) {
      getNetData();
    }
  }

  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    // This reloads on every call, whether menuVisible is true or false.
    getNetData();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  private void getNetData() {
    // Without stored user info no request is sent and the empty state is shown.
    if (SPUtils.getUserInfo() == null) {
      llShopCar.showEmpty(null);
      return;
    }
    // Cancel any pending cart request before starting a new one
    OkGo.getInstance().cancelTag("https://app.example/api/cart/getNewCart");
    llShopCar.showLoading();
    // The tag equals the URL string, which is what the cancelTag calls here and in onDestroyView
    // match against.
    OkGo.<String>get("https://app.example/api/cart/getNewCart")
        .params("goodsType", 1)
        .tag("https://app.example/api/cart/getNewCart")
        .execute(new MyCallBack() {

          @Override
          public void onMySuccess(Response<String> response) {
            // The loading overlay is hidden before parsing, so a non-200 code leaves the current
            // list visible without any state view.
            llShopCar.hide();
            Type type = new TypeToken<BaseBean<List<ShopCarBean>>>() { }.getType();
            BaseBean<List<ShopCarBean>> result = new Gson().fromJson(response.body(), type);
            if (result.getCode().equals("200")) {
              if (result.getData().size() == 0) {
                llShopCar.showEmpty(null);
              } else {
                // Selections are cleared before the new list arrives because they are keyed by
                // position and would otherwise mark different items.
                mSelectedPositions.clear();
                shopCarAdapter.setNewInstance(result.getData());
              }
            }
          }

          @Override
          public void onError(Response<String> response) {
            super.onError(response);
            // The error state's retry listener, set in initListener, calls getNetData again.
            llShopCar.showError(null);
          }

          @Override
          public void onGoLogin(Response<String> response) {
            llShopCar.showEmpty(null);
          }
        });
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind the view fields are null, so the bus subscription is disposed and the tagged
    // cart request is cancelled. This keeps late callbacks from reaching llShopCar.
    unbinder.unbind();
    rxBus.unSubscribe(this);
    OkGo.getInstance().cancelTag("https://app.example/api/cart/getNewCart");
  }
}
