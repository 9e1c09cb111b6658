/*
 * Supplies only the activity_feedback layout to BaseActivity; its view, data and listener hooks do
 * nothing.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;

public class FeedbackActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }
}
