/*
 * Form for creating a supplier from a name and a code. Both text watchers store the trimmed text
 * and call updateSaveState(false) to recolor the save label. The save tap calls
 * updateSaveState(true), which checks the name and then the code and hands both to
 * CreateSupplyPresenter. On success the screen shows a toast and closes without setting a result.
 */
package com.evlalio.cjl.account.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.account.bean.CreateSupplyBean;
import com.evlalio.cjl.account.contract.CreateSupplyContract;
import com.evlalio.cjl.account.presenter.CreateSupplyPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

/**
 * Description : 供应商
 */
public class SupplyActivity extends DialogBaseActivity implements CreateSupplyContract.View2 {

    @BindView(R.id.et_supply_name)
    EnhanceEditText etSupplyName;
    @BindView(R.id.cl_supply)
    ConstraintLayout clSupply;
    @BindView(R.id.et_supply_num)
    EnhanceEditText etSupplyNum;
    @BindView(R.id.cl_supply_num)
    ConstraintLayout clSupplyNum;

    /**
     * Save label in the title bar; only its color changes, and every tap on it runs the save
     * check.
     */
    private TextView navRightView;
    private String supplyName;
    private String supplyNum;
    private CreateSupplyPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_supply;
    }

    @Override
    protected void initViews() {
        getTitleName().setText("供应商");
        showContent();
        // attachView registers this activity for the presenter's callbacks, such as
        // getCreateSupplySuccess and getMsgFail.
        presenter = new CreateSupplyPresenter(ApiManager.getInstance());
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        navRightView = getTitleNavRight();
        navRightView.setVisibility(View.VISIBLE);
        navRightView.setText("保存");
        // Save starts muted until both fields hold non-blank text.
        navRightView.setTextColor(Color.parseColor("#B9C0C7"));
        navRightView.setOnClickListener(this);

        etSupplyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, so a name made only of
                // spaces cannot be saved.
                supplyName = etSupplyName.getText().toString().trim();
                if (!TextUtils.isEmpty(supplyName)) {
                    updateSaveState(false);
                } else {
                    navRightView.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSupplyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // supplyNum holds the code field as trimmed text; nothing here checks that it is
                // numeric.
                supplyNum = etSupplyNum.getText().toString().trim();
                if (!TextUtils.isEmpty(supplyNum)) {
                    updateSaveState(false);
                } else {
                    navRightView.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onSingleClick(View v) {
        // Only the two title-bar views get this activity as their click listener, so these are the
        // only ids handled.
        switch (v.getId()) {
            case R.id.tv_nav_right:
                updateSaveState(true);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }

    /**
     * edit true: toast the first blank field, name before code, or send both; the label is muted
     * first, so a failed check leaves it muted. edit false: turn the label active only when both
     * fields are filled.
     */
    private void updateSaveState(boolean edit) {
        navRightView.setTextColor(Color.parseColor("#B9C0C7"));
        if (edit) {
            if (TextUtils.isEmpty(supplyName)) {
                ToastUtils.showToast(this, "请输入供应商名称");
            } else if (TextUtils.isEmpty(supplyNum)) {
                ToastUtils.showToast(this, "请输入供应商编码");
            } else {
                navRightView.setTextColor(Color.parseColor("#0088EE"));
                // Sends the trimmed strings; the reply arrives later through
                // getCreateSupplySuccess or getMsgFail.
                presenter.getCreateSupplyRequestOperation(supplyName, supplyNum);
            }
        } else {
            if (!TextUtils.isEmpty(supplyName) && !TextUtils.isEmpty(supplyNum)) {
                navRightView.setTextColor(Color.parseColor("#0088EE"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four annotated fields that the listeners in initData read.
        ButterKnife.bind(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastManager.getInstance().getErrorTipsToast(msg).show();
    }

    @Override
    public void getCreateSupplySuccess(CreateSupplyBean.DataBean value) {
        // Closes without calling setResult, so a caller waiting for a result receives
        // RESULT_CANCELED and no data.
        ToastManager.getInstance().getErrorTipsToast("保存成功").show();
        finish();
    }

    @Override
    public void showError(boolean isServerError) {

    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }
}
