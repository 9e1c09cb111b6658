/*
 * Shows a list of circles in one of two modes: mode 0 loads the first group from the circle-type
 * endpoint, mode 1 loads the circles the user has joined, and any other value loads nothing.
 * newInstance sets the mode and also stores it in the arguments, and initData reads it back from
 * there so it survives recreation. Tapping a row's join button flips that row's showJoin flag
 * locally, sends the matching focus or unfocus request, and sets the host activity's result to
 * RESULT_OK. refresh reruns the load for the current mode.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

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
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.ui.adapter.CircleSquareAdapter;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

public class CircleSquareContentFragment extends BaseFragment {

    @BindView(R.id.rv_circle_square_content)
    RecyclerView rvCircleSquareContent;
    /**
     * Mode, 0 or 1, that picks the loader. It is also passed to the adapter.
     */
    private int type;
    private CircleSquareAdapter circleSquareAdapter;

    public static CircleSquareContentFragment newInstance(int type) {
        CircleSquareContentFragment fragment = new CircleSquareContentFragment();
        // The field is set directly for immediate use, but only the arguments copy survives when
        // the system rebuilds the fragment with the empty constructor.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_circle_square_content;
    }

    @Override
    protected void initData() {
        if (getArguments() != null)
            type = getArguments().getInt("type", type);
        rvCircleSquareContent.setLayoutManager(new LinearLayoutManager(mActivity));
        circleSquareAdapter = new CircleSquareAdapter(R.layout.item_circle_square_content, type);
        rvCircleSquareContent.setAdapter(circleSquareAdapter);
        // Each item gets a bottom strip 1dp tall in #EBEBEB, converted to pixels through
        // DisplayUtils.dp2px for the current screen.
        rvCircleSquareContent.addItemDecoration(new UniversalItemDecoration(15, 15) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.decorationColor = Color.parseColor("#EBEBEB");
                colorDecoration.bottom = DisplayUtils.dp2px(mActivity, 1);
                return colorDecoration;
            }
        });
        if (type == 0) {
            getCircleType();
        } else if (type == 1) {
            getMineCircle();
        }
        // Registering the view id lets the child-click listener below receive taps on
        // tv_join_status.
        circleSquareAdapter.addChildClickViewIds(R.id.tv_join_status);
        circleSquareAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            int id = view.getId();
            if (id == R.id.tv_join_status) {
                changeFocus(position);

            }
        });
    }

    /**
     * With showJoin 0 it sends unfocus and sets the flag to 1; otherwise it sends focus and sets
     * the flag to 0, always with type 2. The row is redrawn at once, before the server replies,
     * and the callbacks do not change the flag back.
     */
    private void changeFocus(Integer position) {

        CircleBean.ItemsBean itemsBean = circleSquareAdapter.getItem(position);
        if (itemsBean.getShowJoin() == 0) {
            postUnFocus(itemsBean.getId(), 2);
            itemsBean.setShowJoin(1);
        } else {
            postFocus(itemsBean.getId(), 2);
            itemsBean.setShowJoin(0);
        }
        circleSquareAdapter.notifyItemChanged(position);
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Reloads by the same mode rule as initData. A successful load replaces the adapter's list.
     */
    public void refresh() {
        if (type == 0) {
            getCircleType();
        } else if (type == 1) {
            getMineCircle();
        }
    }


    /**
     * The type parameter shadows the mode field, so the value sent is the caller's 2. The reply's
     * data is read as an int. A 0, a null data (its unboxing throws, which is caught) or an
     * unparsable body all go to the callback's onError.
     */
    private void postFocus(int id, int type) {
        OkGo.<String>get("https://app.example/api/trends/focus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                            int data = baseBean.getData();
                            if (data == 0) {
                                this.onError(response);
                            }
                        } catch (Exception e) {
                            this.onError(response);

                        }
                    }
                });
    }

    /**
     * Mirrors postFocus against the unfocus endpoint, with the same rules for what counts as an
     * error.
     */
    private void postUnFocus(int id, int type) {
        OkGo.<String>get("https://app.example/api/trends/unFocus")
                .params("id", id)
                .params("type", type)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        try {
                            BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                            int data = baseBean.getData();
                            if (data == 0) {
                                this.onError(response);
                            }
                        } catch (Exception e) {
                            this.onError(response);

                        }
                    }
                });
    }

    /**
     * Loads joined circles as a flat item list. A null or empty list, or a body that fails to
     * parse, shows layout_empty_my_circle instead.
     */
    private void getMineCircle() {
        OkGo.<String>get("https://app.example/api/trends/joinCircleList")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<List<CircleBean.ItemsBean>>>() {
                        }.getType();
                        try {
                            BaseBean<List<CircleBean.ItemsBean>> baseBean = new Gson().fromJson(response.body(), type);
                            if (baseBean.getData() == null || baseBean.getData().size() == 0) {
                                circleSquareAdapter.setEmptyView(R.layout.layout_empty_my_circle);
                            } else {
                                circleSquareAdapter.setNewInstance(baseBean.getData());

                            }
                        } catch (Exception e) {
                            circleSquareAdapter.setEmptyView(R.layout.layout_empty_my_circle);
                        }

                    }
                });
    }


    /**
     * Parses the body twice: first with untyped data to catch a boolean data value, which goes to
     * onError, then as a list of circle groups, showing only the first group's items.
     */
    private void getCircleType() {
        OkGo.<String>get("https://app.example/api/trends/getCircleType")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean baseBean = new Gson().fromJson(response.body(), type);
                        // Gson turns a JSON true or false in an Object field into a Boolean, which
                        // is the case this check catches.
                        if (baseBean.getData() instanceof Boolean) {
                            this.onError(response);
                            return;
                        }
                        Type type1 = new TypeToken<BaseBean<List<CircleBean>>>() {
                        }.getType();
                        BaseBean<List<CircleBean>> baseBean1 = new Gson().fromJson(response.body(), type1);
                        // An empty group list leaves the adapter's current contents unchanged.
                        if (baseBean1.getData().size() != 0) {
                            CircleBean circleBean = baseBean1.getData().get(0);
                            circleSquareAdapter.setNewInstance(circleBean.getItems());
                        }
                    }
                });
    }
}
