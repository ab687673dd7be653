/*
 * Adds or edits one "other charge" item, which has only a name and a remark. With an "itemId"
 * extra, it shows the delete button and fills both fields from the "tv_name" and "tv_remarks"
 * extras, making no detail request. The name watcher calls save(false) to recolor the title-bar
 * save label. Tapping the label runs save(true), which sends an add (name, remark) or an edit
 * (baseDataId, name, remark). Each success returns RESULT_OK with no data and finishes.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.account.bean.QueryUserCarBean;
import com.evlalio.cjl.account.contract.OtherProjectContract;
import com.evlalio.cjl.account.presenter.OtherProjectPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.DeleteEmployeeDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑/添加其它收费项目页面
 */

public class EditOtherProjectActivity extends DialogBaseActivity implements OtherProjectContract.View2 {
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.et_project_name)
    EnhanceEditText etProjectName;
    @BindView(R.id.et_remark_info)
    EnhanceEditText etRemarkInfo;
    @BindView(R.id.cl_project_name)
    ConstraintLayout clProjectName;
    @BindView(R.id.cl_remark)
    ConstraintLayout clRemark;
    @BindView(R.id.cl_remark_info)
    ConstraintLayout clRemarkInfo;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    private boolean isEdited = false;
    private boolean canSave;
    private String extraName;
    private ProjectStyleDialog2 userCarDialog;
    private String remark;
    private String itemName;
    private TextView saveButton;
    private List<QueryUserCarBean.DataBean> userCars;
    private OtherProjectPresenter otherProjectPresenter;
    /**
     * Null means add mode. Otherwise the delete request parses it with Integer.valueOf, and the
     * edit map sends it as a string under "baseDataId".
     */
    private String itemId;
    private DeleteEmployeeDialog deleteDialog;
    private String itemCode;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_other_project;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("其它收费项目");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        otherProjectPresenter = new OtherProjectPresenter(ApiManager.getInstance());
        otherProjectPresenter.attachView(this);
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");

        // The delete button only applies to an existing item.
        if (itemId == null) {
            bt_submit.setVisibility(View.GONE);
        } else {
            bt_submit.setVisibility(View.VISIBLE);
            // The name and remark are stored directly as well as shown, so they hold the passed-in
            // values before any watcher runs.
            itemName = intent.getStringExtra("tv_name");
            remark = intent.getStringExtra("tv_remarks");
            etProjectName.setText(itemName);
            etRemarkInfo.setText(remark);
        }
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        saveButton = getTitleNavRight();
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#B9C0C7"));
        saveButton.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        etProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimmed, so a name made only of spaces counts as empty and leaves the save label
                // uncolored.
                itemName = etProjectName.getText().toString().trim();
                if (!TextUtils.isEmpty(itemName)) {
                    save(false);
                } else {
                    saveButton.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRemarkInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the trimmed length against 20, so " abc " shows 3/20.
                remark = etRemarkInfo.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    tvTextLength.setText("0/20");
                } else {
                    tvTextLength.setText(remark.length() + "/20");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                // Back leaves without saving or setting a result.
                finish();
                break;
            case R.id.tv_nav_right:
                save(true);
                break;
            case R.id.bt_submit:
                // A fresh dialog is built on each tap, and the delete request is sent only when
                // the user confirms. Integer.valueOf throws if itemId is not numeric.
                deleteDialog = new DeleteEmployeeDialog();
                deleteDialog.setConfirmClickListener(new DeleteEmployeeDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        otherProjectPresenter.getDelOtherProjectRequestOperation(Integer.valueOf(itemId));
                    }
                });
                deleteDialog.show(this, "确定要删除“" + itemName + "”收费项目吗？", "删除");
                break;
        }
    }

    /**
     * b false only colors the label when a name is present. b true toasts if the name is empty,
     * otherwise sends an add when itemId is null and an edit when it is set. The remark may be
     * null if it was never entered.
     */
    private void save(boolean b) {
        // Resets the label first so each branch only has to color it on success.
        saveButton.setTextColor(Color.parseColor("#B9C0C7"));
        if (!b) {
            if (!TextUtils.isEmpty(itemName)) {
                canSave = true;
                saveButton.setTextColor(Color.parseColor("#0088EE"));
            }
        } else {
            if (TextUtils.isEmpty(itemName)) {
                ToastUtils.showToast(this, "请输入项目名称");
            } else {
                saveButton.setTextColor(Color.parseColor("#0088EE"));
                if (itemId == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", itemName);
                    map.put("remark", remark);
                    otherProjectPresenter.getAddOtherProjectRequestOperation(map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("baseDataId", itemId);
                    map.put("name", itemName);
                    map.put("remark", remark);
                    otherProjectPresenter.getEditOtherProjectRequestOperation(map);
                }
            }
        }
    }


    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastManager.getInstance().getErrorTipsToast(msg).show();
    }

    @Override
    public void getAddOtherProjectSuccess(String s) {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        // RESULT_OK (-1) with no data; the caller has to reload to see the change.
        setResult(-1);
        finish();
    }

    @Override
    public void getEditOtherProjectSuccess(String s) {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        setResult(-1);
        finish();
    }

    @Override
    public void getDelOtherProjectSuccess(String s) {
        ToastManager.getInstance().getTipsToast("删除成功").show();
        setResult(-1);
        finish();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network errors show different error layouts from the base activity.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }
}
