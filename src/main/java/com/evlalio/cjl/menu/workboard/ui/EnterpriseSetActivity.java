/*
 * Personal-settings screen that loads the staff user's info through StaffUserInfoPresenter and
 * opens the related sub-screens. The success callback fills the user name, the enterprise name and
 * the avatar, and it keeps the mobile number for the security screen. LocalDataModel's singleton
 * is the shared store: the avatar and the enterprise name are written to it here and read back in
 * onResume, so values saved there are shown each time the screen returns to the front. Some
 * sub-screens are started for a result, which onActivityResult handles by request code.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.ui.WriteEnterpriseDetailActivity;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.StaffUserInfoContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;
import com.evlalio.cjl.menu.workboard.presenter.StaffUserInfoPresenter;
import com.evlalio.cjl.util.ImageLoader2;

public class EnterpriseSetActivity extends DialogBaseActivity implements StaffUserInfoContract.StaffUserInfoView {

    @BindView(R.id.enterprise_head_pic)
    TextView tvEnterpriseHeadPic;
    @BindView(R.id.pic)
    ImageView imgEnterprisePic;
    @BindView(R.id.enterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.enterpriseNameSelect)
    TextView tvEnterpriseNameSelect;
    @BindView(R.id.security)
    TextView tvSecutity;
    @BindView(R.id.system_set)
    TextView tvSystemSet;
    @BindView(R.id.usernameSelect)
    TextView tvUserNameSelect;

    private StaffUserInfoPresenter presenter;
    /**
     * Empty until getStaffUserInfoSuccess runs, so opening the security row before then passes ""
     * as the mobile extra.
     */
    private String mobile = "";

    /**
     * Holds the logo string returned by the head-picture screen.
     */
    private String logoSource;
    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_enterprise;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("个人设置");
        // The right title button is made visible and labelled here; in onSingleClick it opens
        // WriteEnterpriseDetailActivity with an "EnterpriseSet" marker.
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("企业信息");
        getTitleNavRight().setTextColor(getResources().getColor(R.color.colorMenuSelect));
        presenter = new StaffUserInfoPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        // The request is sent only after attachView, so that the callbacks have a view to reach.
        presenter.getStaffUserInfoRequestOperation();
        super.initViews();
    }

    @Override
    protected void initData() {
        getTitleNavRight().setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        tvEnterpriseHeadPic.setOnClickListener(this);
        tvEnterpriseName.setOnClickListener(this);
        tvSecutity.setOnClickListener(this);
        tvSystemSet.setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nav_right:
                Intent write = new Intent(this, WriteEnterpriseDetailActivity.class);
                write.putExtra("EnterpriseSet", "EnterpriseSet");
                startActivity(write);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.enterprise_head_pic:
                Intent head = new Intent(this, UserHeadPicActivity.class);
                head.putExtra("enterprise_pic", "enterprise_pic");
                // The three request codes are 0x87 for the head picture, 0xC3 for the name and
                // 0xe1 for system settings. onActivityResult checks only 0x87 and 0xe1, so a name
                // result just reaches the base class, and the name field is refreshed from
                // LocalDataModel in onResume.
                startActivityForResult(head, 0x87);
                break;
            case R.id.enterpriseName:
                Intent enterpriseName = new Intent(this, UserNameSetActivity.class);
                enterpriseName.putExtra("enterprise_name", "enterprise_name");
                startActivityForResult(enterpriseName, 0xC3);
                break;
            case R.id.security:
                Intent security = new Intent(this, EnterpriseSecurityActivity.class);
                security.putExtra("mobile", mobile);
                startActivity(security);
                break;
            case R.id.system_set:
                Intent systemSet = new Intent(this, SystemSetActivity.class);
                systemSet.putExtra("enterprise", "enterprise");
                startActivityForResult(systemSet, 0xe1);
                break;

        }
        super.onSingleClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful head-picture result stores "logo_source_str" as the avatar in
        // LocalDataModel and shows it right away; the Intent is read without a null check.
        if (resultCode == RESULT_OK && requestCode == 0x87) {
            String entLogo = data.getStringExtra("entLogo");
            logoSource = data.getStringExtra("logo_source_str");
            //更新本地存储的最新头像
            LocalDataModel.getInstance().setAvatar(logoSource);
            ImageLoader2.loadUserHeadImage(logoSource,imgEnterprisePic);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // When system settings returns OK, this screen also sets RESULT_OK and closes, so the
        // result is passed on to whatever started it.
        if (resultCode == RESULT_OK && requestCode == 0xe1) {
            Logger.e("setting");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return. Until the presenter's success callback arrives,
        // these views show whatever LocalDataModel already held.
        tvEnterpriseNameSelect.setText(LocalDataModel.getInstance().getmEnterpriseName());
        ImageLoader2.loadUserHeadImage(LocalDataModel.getInstance().getAvatar(),imgEnterprisePic);
        super.onResume();
    }

    @Override
    public void showError(boolean isServerError) {
        // As on the other screens, true gives showError2.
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
    public void getMsgFail(String msg) {

    }

    @Override
    public void getStaffUserInfoSuccess(StaffUserModel.ListBean listBean) {
        tvUserNameSelect.setText(listBean.getUserName());
        // The person name is both stored as the enterprise name and shown, so onResume later
        // displays the same value.
        LocalDataModel.getInstance().setmEnterpriseName(listBean.getPersonName());
        tvEnterpriseNameSelect.setText(listBean.getPersonName());
        ImageLoader2.loadUserHeadImage(listBean.getAvatar(),imgEnterprisePic);
        // Kept for the security row, which forwards it as the "mobile" extra.
        mobile = listBean.getMobileNo();

    }

    @Override
    public void complete() {

    }
}
