/*
 * Account-security screen that takes a phone number from the "mobile" extra. Tapping the password
 * row opens UpdatePasswordActivity with that number and an "enterprise_password" marker extra, and
 * the back arrow closes the screen.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.base.DialogBaseActivity;

public class EnterpriseSecurityActivity extends DialogBaseActivity {
    @BindView(R.id.password_update)
    TextView tvPassword;
    private String mobile;

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_enterprise_security;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("账号安全");
        // Null if the caller set no "mobile" extra; EnterpriseSetActivity passes the number it
        // received from its presenter.
        mobile = getIntent().getStringExtra("mobile");
        super.initViews();
    }

    @Override
    protected void initData() {
        tvPassword.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.password_update:
                Intent intent = new Intent(this, UpdatePasswordActivity.class);
                intent.putExtra("mobile", mobile);
                // A marker extra whose value repeats its key, passed together with the number.
                intent.putExtra("enterprise_password","enterprise_password");
                startActivity(intent);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
        }
        super.onSingleClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
}
