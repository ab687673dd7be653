/*
 * Personal-settings screen that loads the staff user's name and avatar through
 * StaffUserInfoPresenter and mirrors them into LocalDataModel. Title-bar taps open password change
 * or close with RESULT_OK. The head-picture row starts UserHeadPicActivity for a result, and
 * onActivityResult writes the returned avatar into LocalDataModel and the image view.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.StaffUserInfoContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;
import com.evlalio.cjl.menu.workboard.presenter.StaffUserInfoPresenter;
import com.evlalio.cjl.menu.workboard.ui.UserHeadPicActivity;
import com.evlalio.cjl.util.ImageLoader2;

/**
 * @Description : 个人设置
 */

public class UserSettingActivity extends DialogBaseActivity implements StaffUserInfoContract.StaffUserInfoView {
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.usernameSelect)
    TextView usernameSelect;
    @BindView(R.id.enterprise_head_pic)
    TextView enterpriseHeadPic;
    private StaffUserInfoPresenter presenter;
    private String avatarUrl;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_setting;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("个人设置");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("修改密码");
        getTitleNavRight().setTextColor(getResources().getColor(R.color.color_price));
        presenter = new StaffUserInfoPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        // The info request is sent as soon as the presenter is attached, and
        // getStaffUserInfoSuccess fills the views when it returns, so the bound views must exist
        // before initViews runs.
        presenter.getStaffUserInfoRequestOperation();
        super.initViews();
    }

    @Override
    protected void initData() {
        getTitleNavRight().setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        enterpriseHeadPic.setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nav_right:
                startActivity(new Intent(this, RevisePasswordActivity.class));
                break;
            case R.id.iv_nav_left:
                // Back reports RESULT_OK rather than cancel, whether or not anything changed here.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.enterprise_head_pic:
                Intent intent = new Intent(this, UserHeadPicActivity.class);
                // The extra's key and value are the same marker string; request code 135 is
                // matched in onActivityResult.
                intent.putExtra("enterprise_pic", "enterprise_pic");
                startActivityForResult(intent, 135);
                break;
            default:
                break;
        }
        super.onSingleClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are handled only with RESULT_OK; for request 135 the new avatar URL comes from
        // the logo_source_str extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 135) {
                data.getStringExtra("entLogo");
                avatarUrl = data.getStringExtra("logo_source_str");
                LocalDataModel.getInstance().setAvatar(avatarUrl);
                ImageLoader2.loadUserHeadImage(avatarUrl, pic);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 225 with RESULT_OK closes this screen as well, passing RESULT_OK on to
        // whoever opened it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 225) {
                Logger.e("setting");
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getStaffUserInfoSuccess(StaffUserModel.ListBean info) {
        // The fetched name replaces both the label and the LocalDataModel copy, while the avatar
        // URL here is only loaded into the image and not cached, unlike the picture-change path.
        usernameSelect.setText(info.getUserName());
        LocalDataModel.getInstance().setmUpdateName(info.getUserName());
        ImageLoader2.loadUserHeadImage(info.getAvatar(), pic);
    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network errors get different base-class error displays.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {

    }
}
