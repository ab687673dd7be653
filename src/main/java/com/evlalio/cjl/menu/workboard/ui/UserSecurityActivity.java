/*
 * Shows the account security screen: the current user name, plus entries that open the name and
 * password edit screens. The name shown comes from LocalDataModel's cached update name. A user
 * info request is sent only when the screen is opened with extras, and its answer writes both the
 * cache and the view. onResume shows whatever the cache holds each time the screen returns to the
 * foreground.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.UserInfoContract;
import com.evlalio.cjl.account.model.UserInfoModel;
import com.evlalio.cjl.account.presenter.UserInfoPresenter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.SharedPrefsUtils;

public class UserSecurityActivity extends DialogBaseActivity implements UserInfoContract.View2 {
    @BindView(R.id.user_name_update)
    TextView tvUpdateUserName;
    @BindView(R.id.password_update)
    TextView tvUpdatePassword;
    @BindView(R.id.userNameSelect)
    TextView tvUserNameSelect;
    private UserInfoPresenter presenter;


    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("账号安全");
        presenter = new UserInfoPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        // Token and user id are read from shared preferences and passed unchanged to the request.
        // Without intent extras no request is sent, so a plain launch shows only the cached name.
        String token = SharedPrefsUtils.getString(this, "token");
        String userId = SharedPrefsUtils.getString(this, "userId");
        if (getIntent().getExtras() != null) {
            presenter.getUserInfoRequestOperation(token, userId);
        }
        super.initViews();
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        tvUpdateUserName.setOnClickListener(this);
        tvUpdatePassword.setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.user_name_update:
                // Only the name screen receives an "update" extra; the password screen is started
                // without extras.
                Intent intent = new Intent(UserSecurityActivity.this, UserNameSetActivity.class);
                intent.putExtra("update", "update");
                startActivity(intent);
                break;
            case R.id.password_update:
                startActivity(new Intent(UserSecurityActivity.this, UpdatePasswordActivity.class));
                break;
        }
        super.onSingleClick(view);
    }

    @Override
    protected void onResume() {
        // Runs after initViews on first start and again on every return from a child screen. A
        // name changed in the cache meanwhile therefore replaces the one on display.
        tvUserNameSelect.setText(LocalDataModel.getInstance().getmUpdateName());
        super.onResume();
    }


    @Override
    public void getUserInfoSuccess(UserInfoModel.DataBean data) {
        // Caches the name and mobile number so later onResume calls, and anything else reading
        // LocalDataModel, see the server values.
        LocalDataModel.getInstance().setmUpdateName(data.getUserName());
        tvUserNameSelect.setText(data.getUserName());
        LocalDataModel.getInstance().setmUserPhoneNum(data.getMobile());
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String message) {

    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network failures get different error views from the base class.
        if (isServerError) {
            showError2();
        } else showNetWorkError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_security;
    }

}
