/*
 * Switches one content container between the search history list and a results page for the typed
 * query. A search from the button or the keyboard's search key validates the text, saves it into
 * history, hides the keyboard and swaps in a results fragment. Clearing the box swaps the history
 * list back.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.fragment.SearchContentFragment;
import com.selvinix.witowitproject.ui.fragment.SearchListFragment;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索：未搜索时显示搜索历史（SearchListFragment），搜索后显示结果（SearchContentFragment）
 */
public class SearchActivity extends BaseActivity {

    public EditText etSearch;
    private ImageView ivSearchBack;
    private TextView tvSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.ll_search_header);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        etSearch = findViewById(R.id.et_search);
        ivSearchBack = findViewById(R.id.iv_search_back);
        tvSearch = findViewById(R.id.tv_search);
        ivSearchBack.setImageResource(R.mipmap.ic_back);
        // History is the first content shown, before anything is typed.
        showFragment(new SearchListFragment());
    }

    @Override
    protected void initListeners() {
        ivSearchBack.setOnClickListener(v -> finish());
        tvSearch.setOnClickListener(v -> search());
        // Only the IME search action is consumed; other editor actions return false and keep their
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves only whitespace replaces the container with a new history
                // fragment.
                if (s.toString().trim().length() == 0) {
                    showFragment(new SearchListFragment());
                }
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    private void search() {
        String content = etSearch.getText().toString().trim();
        // A blank query only shows a toast; nothing is saved and the fragment is not changed.
        if (TextUtils.isEmpty(content)) {
            ToastHelper.getInstance().displayToastShort("请输入搜索内容");
            return;
        }
        saveHistory(content);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the results fragment replaces the history.
        manager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        showFragment(SearchContentFragment.newInstance(content));
    }

    /**
     * 搜索历史以逗号分隔保存，最近的在前
     */
    private void saveHistory(String content) {
        String str = SPUtils.getString(Constants.SEARCH_LIST, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            list.addAll(Arrays.asList(str.split(",")));
        }
        // Commas inside the query become full-width commas, so the stored comma-joined string
        // splits back into the same entries.
        String item = content.replace(",", "，");
        // Removing an existing copy first keeps entries unique: with history "a,b,c", searching b
        // gives [a,c] and then "b,a,c".
        list.remove(item);
        list.add(0, item);
        SPUtils.saveString(Constants.SEARCH_LIST, TextUtils.join(",", list));
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment was in the container, and commitAllowingStateLoss keeps
        // a call made after the state is saved from throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_search_content, fragment)
                .commitAllowingStateLoss();
    }
}
