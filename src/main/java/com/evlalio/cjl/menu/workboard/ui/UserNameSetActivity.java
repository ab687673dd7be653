/*
 * Edits a name in one of three modes taken from the launching Intent: the user nickname (no
 * extras), the user name ("update") or the enterprise name ("enterprise_name"). initViews sets the
 * mode, the title and a hint from the value stored in LocalDataModel. initData wires the clear
 * button, the "完成" button and a watcher that toggles the clear icon. On "完成" the nickname mode
 * saves locally and finishes at once. The other two modes save locally, send the value through
 * UpdateEnterpriseInfoPresenterImpl, and finish 1.5 s after the presenter reports success.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.presenter.UpdateEnterpriseInfoPresenterImpl;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

import java.util.HashMap;
import java.util.Map;

//设置昵称页面

public class UserNameSetActivity extends DialogBaseActivity implements EnterpriseInfoUpdateContract.View2 {

    @BindView(R.id.et_user_name_set) EnhanceEditText et_User_Name;
    @BindView(R.id.imgDelete) ImageView ivDelete;
    @BindView(R.id.tv_success) TextView tvSuccess;
    @BindView(R.id.img_ok) ImageView imgBg;
    /**
     * Mode values. mode stays 0 when extras exist but match neither key, and then "完成" only sets a
     * result.
     */
    private static int modeDefault = 1;
    private static int modeUpdate = 2;
    private static int modeEnterprise = 3;
    private int mode = 0;
    private UpdateEnterpriseInfoPresenterImpl namePresenter;

    @Override protected void initViews() {
        showContent();
        final Intent intent = getIntent();

        namePresenter = new UpdateEnterpriseInfoPresenterImpl(ApiManager.getInstance());
        namePresenter.attachView(this);
        if (intent.getExtras() != null) {
            // 适用于更新用户名时设置用户名
            if ("update".equals(intent.getStringExtra("update"))) {
                mode = modeUpdate;
                getTitleName().setText("设置用户名");
                // The stored name goes into the hint, not the text, so the field starts empty and
                // pressing "完成" without typing shows the empty-input toast.
                if (LocalDataModel.getInstance().getmUpdateName() != null) {
                    et_User_Name.setHint(LocalDataModel.getInstance().getmUpdateName());
                } else {
                    et_User_Name.setHint("请输入姓名");
                }
            } else {
                // 适用于企业昵称设置
                if ("enterprise_name".equals(intent.getStringExtra("enterprise_name"))) {
                    mode = modeEnterprise;
                    getTitleName().setText("设置昵称");
                    if (LocalDataModel.getInstance().getmEnterpriseName() != null) {
                        et_User_Name.setHint(LocalDataModel.getInstance().getmEnterpriseName());
                    } else {
                        et_User_Name.setHint("请输入姓名");
                    }
                }
            }
        } else {
            // 无参数时设置用户昵称
            mode = modeDefault;
            getTitleName().setText("设置昵称");
            if (LocalDataModel.getInstance().getmUserName() != null) {
                et_User_Name.setHint(LocalDataModel.getInstance().getmUserName());
            } else {
                et_User_Name.setHint("请输入姓名");
            }
        }
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("完成");
        super.initViews();
    }

    @Override protected void initData() {
        ivDelete.setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        // onTextChanged turns "完成" blue on any change and nothing turns it back; afterTextChanged
        // hides the clear icon once the text is empty, e.g. after the clear button empties the
        // field.
        et_User_Name.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDelete.setVisibility(View.VISIBLE);
                getTitleNavRight().setTextColor(getResources().getColor(R.color.colorBlue));
            }

            @Override public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        getNavLeft().setOnClickListener(this);

        super.initData();
    }

    /**
     * The result Intent is created fresh on each click, so extras from an earlier tap are not
     * carried over.
     */
    @Override protected void onSingleClick(View v) {
        Intent data = new Intent();
        switch (v.getId()) {
            case R.id.iv_nav_left: {
                finish();
                break;

            }
            case R.id.imgDelete: {
                et_User_Name.getText().clear();
                break;
            }
            case R.id.tv_nav_right: {
                if (mode == modeEnterprise) {
                    // 请求网络更新名称
                    String enterprise_name = et_User_Name.getText().toString();
                    if (!TextUtils.isEmpty(enterprise_name)) {
                        Map<String, Object> requestParams = new HashMap<>();
                        requestParams.put("personName", enterprise_name);
                        data.putExtra("enterprise_name_set", enterprise_name);
                        LocalDataModel.getInstance().setmEnterpriseName(enterprise_name);
                        namePresenter.getUpdateEnterpriseInfoRequestOperation(requestParams);
                    } else {
                        ToastUtils.showToast(this, "请输入姓名");
                    }
                } else {
                    if (mode == modeDefault) {
                        if (!TextUtils.isEmpty(et_User_Name.getText().toString())) {
                            data.putExtra("name_set", et_User_Name.getText().toString());
                            LocalDataModel.getInstance().setmUserName(et_User_Name.getText().toString());
                            // 结果须在 finish() 之前设置
                            setResult(Activity.RESULT_OK, data);
                            finish();

                        } else {
                            ToastUtils.showToast(this, "请输入姓名");
                        }
                    } else {
                        if (mode == modeUpdate) {
                            if (!TextUtils.isEmpty(et_User_Name.getText().toString())) {
                                data.putExtra("name_update", et_User_Name.getText().toString());
                                LocalDataModel.getInstance().setmUpdateName(et_User_Name.getText().toString());
                                String userName = et_User_Name.getText().toString();
                                Map<String, Object> requestParams = new HashMap<>();
                                // This mode sends the name under "userName", while the enterprise
                                // mode uses "personName"; both go through the same presenter call.
                                requestParams.put("userName", userName);
                                namePresenter.getUpdateEnterpriseInfoRequestOperation(requestParams);
                            } else {
                                ToastUtils.showToast(this, "请输入用户名");
                            }
                        }
                    }
                }
                // Runs for every branch of this button, even after an empty-input toast. The
                // RESULT_OK and any extras set here are what the caller gets when the activity
                // later finishes, e.g. through the delayed finish in updateEnterpriseInfoSuccess.
                setResult(Activity.RESULT_OK, data);
                break;
            }
        }
        super.onSingleClick(v);
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_user_name_set;
    }

    @Override public void complete() {

    }

    /**
     * Hides the "完成" button and the success views before the base class tears down.
     */
    @Override protected void onDestroy() {
        getTitleNavRight().setVisibility(View.INVISIBLE);
        tvSuccess.setVisibility(View.INVISIBLE);
        imgBg.setVisibility(View.INVISIBLE);
        super.onDestroy();
    }

    @Override public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Shows the success text and image and sets the shared refresh flag. It then finishes 1500 ms
     * later through a runnable posted on the title button, so the confirmation stays visible
     * briefly.
     */
    @Override public void updateEnterpriseInfoSuccess() {
        tvSuccess.setVisibility(View.VISIBLE);
        imgBg.setVisibility(View.VISIBLE);
        LocalDataModel.getInstance().setNeedRefresh(true);
        getTitleNavRight().postDelayed(new Runnable() {
            @Override public void run() {
                finish();
            }
        }, 1500);
    }

    @Override public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    /**
     * Token expiry from the presenter is handed to the base activity's handler.
     */
    @Override public void tokenExpire() {
        super.handleTokenExpired();
    }
}
