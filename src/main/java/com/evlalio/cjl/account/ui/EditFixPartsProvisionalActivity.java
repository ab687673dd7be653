/*
 * Collects a one-off part's name, number, price, quantity and unit and shows price times quantity
 * as its amount on every edit. A shared text watcher calls save(false), which recomputes the
 * amount and recolours the title-bar save button; save(true) validates and hands the values back
 * in the result Intent, with no save request. The only request is the unit list, whose reply
 * becomes dialog items.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.account.bean.PartUnitBean;
import com.evlalio.cjl.account.contract.PartUnitContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.PartUnitPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 临时配件: a part for this order only, not kept in the catalogue. It returns num, amt, projectName,
 * projectNum, price and unit as String extras with RESULT_OK.
 */
public class EditFixPartsProvisionalActivity extends DialogBaseActivity implements PartUnitContract.View2 {
    @BindView(R.id.et_project_num)
    EnhanceEditText et_project_num;
    @BindView(R.id.et_project_name)
    EnhanceEditText et_project_name;
    @BindView(R.id.et_parts_price)
    EnhanceEditText et_parts_price;
    @BindView(R.id.et_parts_num)
    EnhanceEditText et_parts_num;
    @BindView(R.id.cl_project_unit)
    ConstraintLayout cl_project_unit;
    @BindView(R.id.tv_project_unit)
    TextView tv_project_unit;
    @BindView(R.id.tv_parts_amt)
    TextView tv_parts_amt;

    /**
     * Optional; returned as null when no unit was picked.
     */
    private String unit;
    private TextView saveButton;
    private PartUnitPresenter partUnitPresenter;
    private ProjectStyleDialog2 unitDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_fix_parts_provisional;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("临时配件");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The unit list is the only request this screen makes, so no content load happens here.
        partUnitPresenter = new PartUnitPresenter(ApiManager.getInstance());
        partUnitPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        cl_project_unit.setOnClickListener(this);
        saveButton = getTitleNavRight();
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#B9C0C7"));
        saveButton.setOnClickListener(this);
        // Fires on each change to name, price or quantity, so the amount and save colour follow
        // the input.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                save(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_project_name.addTextChangedListener(watcher);
        et_parts_price.addTextChangedListener(watcher);
        et_parts_num.addTextChangedListener(watcher);
        // Added after the shared watcher; when it trims a digit, the edit fires the shared watcher
        // again, so the amount is recomputed from the trimmed text.
        et_parts_price.addTextChangedListener(new EditFixPartsActivity.TwoDecimalWatcher());
        et_parts_num.addTextChangedListener(new EditFixPartsActivity.TwoDecimalWatcher());
        unitDialog = new ProjectStyleDialog2();
        unitDialog.setOnConfirmClickListener(new ProjectStyleDialog2.ProjectStyleSelectListener() {
            @Override
            public void onConfirmClick(String name, String id) {
                unit = name;
                // Picking a unit does not call save(false), because the unit is not required.
                tv_project_unit.setText(name);
                tv_project_unit.setTextColor(Color.parseColor("#1B214B"));
            }
        });
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                save(true);
                break;
            case R.id.cl_project_unit:
                hideSoftKeyboard(this);
                partUnitPresenter.getPartUnitRequestOperation();
                break;
        }
    }

    /**
     * Amount is price times quantity to two places; null while either is missing or not a number.
     */
    private String amount(String price, String num) {
        try {
            // Example: price "1.25" and quantity "0.5" give 0.625, rounded half up to "0.63";
            // toPlainString avoids exponent notation.
            return new BigDecimal(price).multiply(new BigDecimal(num)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * b false refreshes the amount and the save colour; b true checks name, price and quantity in
     * that order and returns the part.
     */
    private void save(boolean b) {
        String name = et_project_name.getText().toString().trim();
        String price = et_parts_price.getText().toString().trim();
        String num = et_parts_num.getText().toString().trim();
        String amt = amount(price, num);
        // While no amount can be worked out the label shows "0.00".
        tv_parts_amt.setText(amt == null ? "0.00" : amt);
        // Price and quantity count as ready only when both parse, through amt; the part number and
        // unit are not required.
        boolean ready = !TextUtils.isEmpty(name) && amt != null;
        saveButton.setTextColor(Color.parseColor(ready ? "#0088EE" : "#B9C0C7"));
        if (!b) {
            return;
        }
        // Empty fields are reported before the parse check, so the last toast appears only for
        // text that is present but is not a number.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请输入配件名称");
        } else if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(this, "请输入配件单价");
        } else if (TextUtils.isEmpty(num)) {
            ToastUtils.showToast(this, "请输入配件数量");
        } else if (amt == null) {
            ToastUtils.showToast(this, "请输入正确的单价和数量");
        } else {
            // All values go back as Strings, the amount already rounded to two places.
            Intent intent = new Intent();
            intent.putExtra("num", num);
            intent.putExtra("amt", amt);
            intent.putExtra("projectName", name);
            intent.putExtra("projectNum", et_project_num.getText().toString().trim());
            intent.putExtra("price", price);
            intent.putExtra("unit", unit);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastManager.getInstance().getErrorTipsToast(msg).show();
    }

    @Override
    public void getPartUnitSuccess(List<PartUnitBean.DataBean> list) {
        // Unit names become dialog items whose text and value are both the name, so the confirm
        // listener stores the name.
        List<CommonBasicModel.ListBean> units = new ArrayList<>();
        for (PartUnitBean.DataBean bean : list) {
            CommonBasicModel.ListBean item = new CommonBasicModel.ListBean();
            item.setText(bean.getUnitName());
            item.setValue(bean.getUnitName());
            units.add(item);
        }
        unitDialog.show(this, units, "请选择配件单位");
    }

    @Override
    public void showError(boolean isServerError) {
        // Errors show as toasts and leave the form in place, since this screen only loads the unit
        // list.
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }
}
