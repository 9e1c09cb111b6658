/*
 * Shows the saved search history as a flow of tags under the search box of the host
 * SearchActivity. initData reads the history from SPUtils as one comma-separated string, splits it
 * into adapter rows and then wires the listeners. The delete icon wipes both the stored string and
 * the visible rows, and tapping a tag copies its text into the activity's search field. View
 * fields are bound in onCreateView and released in onDestroyView, so initData depends on the
 * binding having already happened.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.SearchActivity;
import com.selvinix.witowitproject.ui.adapter.SearchListAdapter;
import com.selvinix.witowitproject.ui.view.FlowLayoutManager;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchListFragment extends BaseFragment {

    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.rc_search_list)
    RecyclerView rcSearchList;
    Unbinder unbinder;
    private SearchListAdapter searchListAdapter;
    private SearchActivity searchActivity;

    @Override
    public Integer initView() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void initData() {
        // The host must be a SearchActivity or this cast throws ClassCastException; the reference
        // is kept so the item click listener can reach its etSearch field.
        searchActivity = (SearchActivity) mActivity;
        rcSearchList.setLayoutManager(new FlowLayoutManager());
        // With nothing saved, the "" default sends initData down the empty-list branch below.
        String str = SPUtils.getString("search_list", "");
        rcSearchList.addItemDecoration(new SpaceItemDecoration(10));
        // Search history is stored as a comma-separated string
        List<String> list;
        // The guard matters because "".split(",") yields one empty string, which would show as a
        // single blank tag; "java,kotlin" instead becomes two tags, "java" and "kotlin".
        if (!TextUtils.isEmpty(str)) {
            // Arrays.asList returns a fixed-size list backed by the split array.
            list = Arrays.asList(str.split(","));
        } else {
            list = new ArrayList<>();
        }
        searchListAdapter = new SearchListAdapter(R.layout.item_serach_list, list);
        rcSearchList.setAdapter(searchListAdapter);
        // initListener must come after the adapter is created, because it registers the item click
        // listener on searchListAdapter.
        initListener();
    }

    private void initListener() {
        ivSearchDelete.setOnClickListener((v) -> {
            // Stored history is emptied first, so the next initData also starts with an empty
            // list.
            SPUtils.saveString("search_list", "");
            if (searchListAdapter != null) {
                searchListAdapter.setNewInstance(new ArrayList<>());
            }
        });
        searchListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so after the delete icon swaps in an
            // empty list no entries remain to click.
            String str = (String) adapter.getData().get(position);
            searchActivity.etSearch.setText(str);
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class builds the view, filling ivSearchDelete and
        // rcSearchList from that root.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();

    }
}
