/*
 * Simple message screen that shows a titled layout and closes when the left navigation view is
 * tapped.
 */
package com.evlalio.cjl.account.ui;

import android.view.View;

import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;

public class NewsActivity extends DialogBaseActivity {


    @Override
    protected void initViews() {
        initImmersionBar();
        getTitleName().setText("消息");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initData() {
       // Clicks go to onSingleClick, which finishes the screen only for the iv_nav_left view.
       getNavLeft().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }
}
