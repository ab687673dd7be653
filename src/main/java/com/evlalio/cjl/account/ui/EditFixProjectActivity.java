/*
 * Adds or edits one repair item. With an "itemId" extra, it shows the delete button, loads the
 * item's details through the fix-project presenter, and later sends an edit; without it, it sends
 * an add. Text watchers copy each field into the String fields and call save(false), which
 * recolors the title-bar save label once type, number and name are all non-empty. Tapping that
 * label runs save(true), which validates and sends the request. Type picking goes through the
 * common-basic presenter, which fetches the "itemType" list, opens the dialog, and stores the
 * chosen name and id.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.account.bean.FixProjectDetailBean;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.contract.FixProjectContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.account.presenter.FixProjectPresenter;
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
 * 编辑/添加维修项目页面
 */

public class EditFixProjectActivity extends DialogBaseActivity implements FixProjectContract.View2, CommonBasicContract.View2 {
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_project_style)
    TextView tv_project_style;
    @BindView(R.id.et_project_name)
    EnhanceEditText et_project_name;
    @BindView(R.id.et_time_price)
    EnhanceEditText et_time_price;
    @BindView(R.id.et_work_time)
    EnhanceEditText et_work_time;
    @BindView(R.id.et_remark_info)
    EnhanceEditText etRemarkInfo;
    @BindView(R.id.et_project_num)
    EnhanceEditText et_project_num;
    @BindView(R.id.cl_project_style)
    ConstraintLayout clProjectStyle;
    @BindView(R.id.cl_project_num)
    ConstraintLayout clProjectNum;
    @BindView(R.id.cl_project_name)
    ConstraintLayout clProjectName;
    @BindView(R.id.cl_work_time)
    ConstraintLayout clWorkTime;
    @BindView(R.id.cl_time_price)
    ConstraintLayout clTimePrice;
    @BindView(R.id.cl_remark)
    ConstraintLayout clRemark;
    @BindView(R.id.cl_remark_info)
    ConstraintLayout clRemarkInfo;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    /**
     * Set to true by save(false) once type, number and name are all filled; nothing in this class
     * resets it.
     */
    private boolean isEdited;
    private String projectStyle;
    private String projectName;
    private String manHour, manHourPrice;
    private String remark;
    private DeleteEmployeeDialog deleteDialog;
    private static final int MAX_DECIMAL_DIGITS = 2;
    private static final int MAX_INTEGER_DIGITS = 10;
    private static final InputFilter[] lengthFilters = new InputFilter[1];
    private FixProjectPresenter fixProjectPresenter;
    private TextView saveButton;
    private String projectNum;
    private ProjectStyleDialog2 projectTypeDialog;
    private CommonBasicPresenter commonBasicPresenter;
    /**
     * Id passed as the dialog's second confirm argument and sent as "itemTypeId"; only the type
     * dialog fills it, so it stays null until a type is picked.
     */
    private String projectTypeId;
    /**
     * Used by the work-time and price watchers to cap how many digits may follow the decimal
     * point.
     */
    private int decimalDigits = MAX_DECIMAL_DIGITS;//最大允许输入的小数位数
    private int integerDigits = MAX_INTEGER_DIGITS;//最大允许输入的整数位数
    /**
     * Null means add mode. Otherwise it must parse as an int for the detail and delete requests,
     * and it is sent as a string in the edit map.
     */
    private String itemId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_fix_project;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("维修项目");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        fixProjectPresenter = new FixProjectPresenter(ApiManager.getInstance());
        fixProjectPresenter.attachView(this);
        itemId = getIntent().getStringExtra("itemId");
        // The delete button only makes sense for an existing item, so add mode hides it.
        if (itemId == null) {
            bt_submit.setVisibility(View.GONE);
        } else {
            bt_submit.setVisibility(View.VISIBLE);
            // Integer.valueOf throws NumberFormatException if the extra is not numeric. The detail
            // arrives later in getFixProjectDetailSuccess.
            fixProjectPresenter.getFixProjectDetailRequestOperation(Integer.valueOf(itemId));
        }
    }


    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        clProjectStyle.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        // The title bar's right view serves as the save control. It starts in the color used while
        // required fields are missing, and save() repaints it.
        saveButton = getTitleNavRight();
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#B9C0C7"));
        saveButton.setOnClickListener(this);
        projectTypeDialog = new ProjectStyleDialog2();
        projectTypeDialog.setOnConfirmClickListener(new ProjectStyleDialog2.ProjectStyleSelectListener() {
            @Override
            public void onConfirmClick(String s, String s2) {
                projectStyle = s;
                projectTypeId = s2;
                tv_project_style.setText(projectStyle);
                tv_project_style.setTextColor(Color.parseColor("#1B214B"));
                if (!TextUtils.isEmpty(projectStyle)) {
                    save(false);
                } else {
                    saveButton.setTextColor(Color.parseColor("#B9C0C7"));
                }

            }
        });
        et_project_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the widget rather than s and trims it, so a number made only of spaces
                // counts as empty and leaves the label uncolored.
                projectNum = et_project_num.getText().toString().trim();
                if (!TextUtils.isEmpty(projectNum)) {
                    save(false);
                } else {
                    saveButton.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_project_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                projectName = et_project_name.getText().toString().trim();
                if (!TextUtils.isEmpty(projectName)) {
                    save(false);
                } else {
                    saveButton.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_work_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Work time is optional: it is stored for the request but never affects the save
                // label.
                manHour = et_work_time.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // A missing dot (-1) or a leading dot (0) returns early, so ".123" is not trimmed.
                int posDot = s.indexOf(".");//返回指定字符在此字符串中第一次出现处的索引
                if (posDot <= 0) {
                    return;
                }
                // Example: "12.345" has its dot at 2 and 6 - 2 - 1 = 3 decimals, more than 2, so
                // delete(5, 6) removes the last '5' and leaves "12.34". Each delete re-triggers
                // this watcher, so longer pasted decimals are cut one character per pass.
                if (s.length() - posDot - 1 > decimalDigits) {
                    editable.delete(posDot + decimalDigits + 1, posDot + decimalDigits + 2);
                }

            }
        });
        et_time_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                manHourPrice = et_time_price.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                int posDot = s.indexOf(".");//返回指定字符在此字符串中第一次出现处的索引
                if (posDot <= 0) {
                    return;
                }
                if (s.length() - posDot - 1 > decimalDigits) {
                    editable.delete(posDot + decimalDigits + 1, posDot + decimalDigits + 2);
                }

            }
        });
        etRemarkInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so "  ab " shows 2/240.
                remark = etRemarkInfo.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    tvTextLength.setText("0/240");
                } else {
                    tvTextLength.setText(remark.length() + "/240");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            // Back leaves without saving or setting a result.
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                save(true);
                break;
            case R.id.cl_project_style:
                // Hides the keyboard and fetches the type list; the dialog opens only when
                // getCommonBasicSuccess receives the list.
                hideSoftKeyboard(this);
                commonBasicPresenter.getCommonBasicRequestOperation("itemType");
                break;
            case R.id.bt_submit:
                // A fresh dialog is built on each tap. The delete request is sent only when the
                // user confirms, using the itemId from the intent.
                deleteDialog = new DeleteEmployeeDialog();
                deleteDialog.setConfirmClickListener(new DeleteEmployeeDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        fixProjectPresenter.getDelFixProjectRequestOperation(Integer.valueOf(itemId));
                    }
                });
                deleteDialog.show(this, "确定要删除“" + projectName + "”维修项目吗？", "删除");
                break;
        }
    }

    /**
     * b false only recolors the label, green when type, name and number are all set. b true
     * validates type, then number, then name, toasts the first missing one, and otherwise sends an
     * add or edit keyed by whether itemId is null. Optional values such as manHour go into the map
     * as null if their fields were never touched.
     */
    private void save(boolean b) {
        // Resets the label first so that each branch below only has to color it on success.
        saveButton.setTextColor(Color.parseColor("#B9C0C7"));
        if (!b) {
            if (!TextUtils.isEmpty(projectStyle) && !TextUtils.isEmpty(projectName) && !TextUtils.isEmpty(projectNum)) {
                isEdited = true;
                saveButton.setTextColor(Color.parseColor("#0088EE"));
            }
        } else {
            if (TextUtils.isEmpty(projectStyle)) {
                ToastUtils.showToast(this, "请选择维修项目类型");
            } else if (TextUtils.isEmpty(projectNum)) {
                ToastUtils.showToast(this, "请输入项目编号");
            } else if (TextUtils.isEmpty(projectName)) {
                ToastUtils.showToast(this, "请输入项目名称");
            } else {
                saveButton.setTextColor(Color.parseColor("#0088EE"));
                if (itemId == null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("itemTypeId", projectTypeId);
                    map.put("itemCode", projectNum);
                    map.put("itemName", projectName);
                    map.put("manHour", manHour);
                    map.put("manHourPrice", manHourPrice);
                    map.put("remark", remark);
                    fixProjectPresenter.getAddFixProjectRequestOperation(map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("itemId", itemId);
                    map.put("itemTypeId", projectTypeId);
                    map.put("itemCode", projectNum);
                    map.put("itemName", projectName);
                    map.put("manHour", manHour);
                    map.put("manHourPrice", manHourPrice);
                    map.put("remark", remark);
                    fixProjectPresenter.getEditFixProjectRequestOperation(map);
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
    public void getAddFixProjectSuccess(String s) {
        // Returns RESULT_OK (-1) with the entered values so the caller can show them. The remark
        // and type id are not included.
        ToastManager.getInstance().getTipsToast("保存成功").show();
        Intent intent = new Intent();
        intent.putExtra("projectStyle", projectStyle);
        intent.putExtra("projectNum", projectNum);
        intent.putExtra("projectName", projectName);
        intent.putExtra("manHour", manHour);
        intent.putExtra("manHourPrice", manHourPrice);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void getEditFixProjectSuccess(String s) {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        Intent intent = new Intent();
        intent.putExtra("projectStyle", projectStyle);
        intent.putExtra("projectNum", projectNum);
        intent.putExtra("projectName", projectName);
        intent.putExtra("manHour", manHour);
        intent.putExtra("manHourPrice", manHourPrice);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void getFixProjectDetailSuccess(FixProjectDetailBean.DataBean dataBean) {
        // Filling the fields with setText fires their watchers, which store the number, name,
        // hours, price and remark.
        tv_project_style.setText(dataBean.getItemTypeName());
        tv_project_style.setTextColor(Color.parseColor("#1B214B"));
        et_project_name.setText(dataBean.getItemName());
        et_work_time.setText(dataBean.getManHour());
        et_time_price.setText(dataBean.getManHourPrice());
        et_project_num.setText(dataBean.getItemCode());
        etRemarkInfo.setText(dataBean.getRemark());
        // Moves the cursor to the end of the loaded number.
        et_project_num.setSelection(et_project_num.getText().length());
        // The type row has no watcher, so its name is stored here; only the name is restored, not
        // projectTypeId.
        projectStyle = dataBean.getItemTypeName();
        projectName = dataBean.getItemName();
        // Recolors the save label for the loaded values without sending anything.
        save(false);
    }

    @Override
    public void getDelFixProjectSuccess(String s) {
        ToastManager.getInstance().getTipsToast("删除成功").show();
        // Delete returns RESULT_OK with no data.
        setResult(-1);
        finish();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String s) {
        // Opens the picker with the fetched types; its confirm listener is set up in initData.
        projectTypeDialog.show(this, list, "请选择维修类型");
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
