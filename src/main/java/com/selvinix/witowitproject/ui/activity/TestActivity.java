/*
 * Supplies the fragment_mine_v2 layout id to BaseActivity and leaves its view, listener and data
 * setup hooks empty.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;

public class TestActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_v2;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
