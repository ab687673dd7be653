/*
 * Shares one form between adding a stocked part and editing an existing one, with the mode fixed
 * in initViews by whether a part id arrived in the Intent. Each picker row first asks its
 * presenter for a list; the presenter's success callback opens the matching dialog, and that
 * dialog's confirm listener stores the chosen id or name in a field and shows it. save(false) runs
 * on edits and picks to recolour the title-bar save button, while save(true), from that button,
 * validates and sends add or edit through FixPartsPresenter. Its success callbacks set RESULT_OK
 * and finish; in edit mode the detail reply fills the form, and a finished stock-in reloads it.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.app.config.R;
import com.evlalio.cjl.account.bean.FixPartsDetailBean;
import com.evlalio.cjl.account.bean.PartUnitBean;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.account.bean.SupplyBean;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.contract.FixPartsContract;
import com.evlalio.cjl.account.contract.PartUnitContract;
import com.evlalio.cjl.account.contract.StockContract;
import com.evlalio.cjl.account.contract.SupplyContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.account.presenter.FixPartsPresenter;
import com.evlalio.cjl.account.presenter.PartUnitPresenter;
import com.evlalio.cjl.account.presenter.StockPresenter;
import com.evlalio.cjl.account.presenter.SupplyPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.DeleteEmployeeDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog2;
import com.evlalio.cjl.view.dialog.StockBottomDialog;
import com.evlalio.cjl.view.dialog.SupplyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑/添加库存配件页面. Without the "partinfoId" extra it adds a part with an optional first stock-in;
 * with it, it loads, edits or deletes that part and shows its stock.
 */
public class EditFixPartsActivity extends DialogBaseActivity implements FixPartsContract.View2, PartUnitContract.View2,
        CommonBasicContract.View2, StockContract.View2, SupplyContract.View2 {
    @BindView(R.id.tv_project_style)
    TextView tv_project_style;
    @BindView(R.id.et_project_name)
    EnhanceEditText et_project_name;
    /**
     * Purchase price (inPrice).
     */
    @BindView(R.id.et_time_price)
    EnhanceEditText et_time_price;
    /**
     * Retail price (outPrice).
     */
    @BindView(R.id.et_work_time)
    EnhanceEditText et_work_time;
    @BindView(R.id.tv_project_unit)
    TextView tv_project_unit;
    @BindView(R.id.et_project_num)
    EnhanceEditText et_project_num;
    @BindView(R.id.et_remark_info)
    EnhanceEditText etRemarkInfo;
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
    @BindView(R.id.cl_remark_info)
    ConstraintLayout clRemarkInfo;
    @BindView(R.id.cl_project_unit)
    ConstraintLayout cl_project_unit;
    /**
     * 常用配件 switch, sent as isCommonlyUse "1"/"0".
     */
    @BindView(R.id.switch_button)
    ShSwitchView switch_button;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cl_used_parts)
    ConstraintLayout clUsedParts;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_stock_name)
    TextView tvStockName;
    @BindView(R.id.cl_stock_name)
    ConstraintLayout clStockName;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.cl_supplier)
    ConstraintLayout clSupplier;
    @BindView(R.id.et_stock_num)
    EnhanceEditText etStockNum;
    @BindView(R.id.cl_stock_num)
    ConstraintLayout clStockNum;
    /**
     * First stock-in, shown in add mode only.
     */
    @BindView(R.id.cl_stock)
    ConstraintLayout clStock;
    @BindView(R.id.tv_stock_info_num)
    TextView tvStockInfoNum;
    /**
     * "入库": opens StockPurchaseActivity for this part.
     */
    @BindView(R.id.tv_stock_info_laidup)
    TextView tvStockInfoLaidup;
    /**
     * "查看": opens StockDetailActivity for this part.
     */
    @BindView(R.id.tv_stock_info_view)
    TextView tvStockInfoView;
    @BindView(R.id.tv_stock_info_detail)
    TextView tvStockInfoDetail;
    /**
     * Current stock, shown in edit mode only.
     */
    @BindView(R.id.cl_stock_info)
    ConstraintLayout clStockInfo;

    /**
     * Null means add mode; every mode check in this class, including the one in save, compares it
     * with null.
     */
    private String partinfoId;
    /**
     * Required before saving; set by the category dialog or by the detail reply, and sent as is.
     */
    private String categoryId;
    /**
     * A unit name, not an id, because the unit dialog items carry the name as their value; it
     * stays null in the request map until a unit is picked or loaded.
     */
    private String unit;
    /**
     * Sent as isCommonlyUse; only "1" and "0" are ever stored, because the detail reply is
     * normalised to one of them.
     */
    private String isCommonlyUse = "0";
    /**
     * Used only for a first stock-in in add mode, when a stock number is entered.
     */
    private String storeName, storeId;
    /**
     * Paired like the store fields and checked after them, so a missing store is reported first.
     */
    private String supplierName, supplierId;
    /**
     * save() recolours this button on every call, so it needs the assignment in initData first.
     */
    private TextView saveButton;
    private FixPartsPresenter fixPartsPresenter;
    private PartUnitPresenter partUnitPresenter;
    private CommonBasicPresenter commonBasicPresenter;
    private StockPresenter stockPresenter;
    private SupplyPresenter supplyPresenter;
    /**
     * Two separate instances of the same dialog class, so each keeps its own confirm listener and
     * the category and unit choices never cross.
     */
    private ProjectStyleDialog2 categoryDialog;
    private ProjectStyleDialog2 unitDialog;
    private StockBottomDialog stockDialog;
    private SupplyDialog supplierDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_fix_parts;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("库存配件");
        // Pans the window so the focused field stays above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // All five presenters share the ApiManager instance and attach this activity as their
        // view, so their replies arrive at the callback methods below; attaching comes before the
        // detail request so its reply has a view.
        fixPartsPresenter = new FixPartsPresenter(ApiManager.getInstance());
        fixPartsPresenter.attachView(this);
        partUnitPresenter = new PartUnitPresenter(ApiManager.getInstance());
        partUnitPresenter.attachView(this);
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        stockPresenter = new StockPresenter(ApiManager.getInstance());
        stockPresenter.attachView(this);
        supplyPresenter = new SupplyPresenter(ApiManager.getInstance());
        supplyPresenter.attachView(this);
        partinfoId = getIntent().getStringExtra("partinfoId");
        // Add mode shows the first stock-in block and hides delete and the current stock; edit
        // mode is the reverse.
        boolean add = partinfoId == null;
        bt_submit.setVisibility(add ? View.GONE : View.VISIBLE);
        clStock.setVisibility(add ? View.VISIBLE : View.GONE);
        view.setVisibility(add ? View.VISIBLE : View.GONE);
        clStockInfo.setVisibility(add ? View.GONE : View.VISIBLE);
        view2.setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) {
            // The detail request takes an int, while the extra is a String.
            fixPartsPresenter.getFixPartsDetailRequestOperation(Integer.valueOf(partinfoId));
        }
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        clProjectStyle.setOnClickListener(this);
        cl_project_unit.setOnClickListener(this);
        clStockName.setOnClickListener(this);
        clSupplier.setOnClickListener(this);
        tvStockInfoLaidup.setOnClickListener(this);
        tvStockInfoView.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        saveButton = getTitleNavRight();
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText("保存");
        // The save button starts in the idle colour; save(false) switches it once the required
        // fields are filled.
        saveButton.setTextColor(Color.parseColor("#B9C0C7"));
        saveButton.setOnClickListener(this);
        // Fires on every keystroke, so the save colour follows the required text fields as they
        // change.
        TextWatcher requiredWatcher = new TextWatcher() {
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
        // Only the two required text fields get this watcher; price, stock and remark edits do not
        // change the save colour.
        et_project_num.addTextChangedListener(requiredWatcher);
        et_project_name.addTextChangedListener(requiredWatcher);
        // Keeps both prices and the stock-in number to two decimal places.
        et_time_price.addTextChangedListener(new TwoDecimalWatcher());
        et_work_time.addTextChangedListener(new TwoDecimalWatcher());
        etStockNum.addTextChangedListener(new TwoDecimalWatcher());
        switch_button.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                isCommonlyUse = isOn ? "1" : "0";
            }
        });
        categoryDialog = new ProjectStyleDialog2();
        categoryDialog.setOnConfirmClickListener(new ProjectStyleDialog2.ProjectStyleSelectListener() {
            @Override
            public void onConfirmClick(String name, String id) {
                categoryId = id;
                showChosen(tv_project_style, name);
                // Category is the third required value, so choosing one also recolours save; the
                // unit, store and supplier choices below do not.
                save(false);
            }
        });
        unitDialog = new ProjectStyleDialog2();
        unitDialog.setOnConfirmClickListener(new ProjectStyleDialog2.ProjectStyleSelectListener() {
            @Override
            public void onConfirmClick(String name, String id) {
                unit = name;
                showChosen(tv_project_unit, name);
            }
        });
        stockDialog = new StockBottomDialog();
        stockDialog.setOnConfirmClickListener(new StockBottomDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String name, String value) {
                storeName = name;
                storeId = value;
                showChosen(tvStockName, name);
            }
        });
        supplierDialog = new SupplyDialog();
        supplierDialog.setOnConfirmClickListener(new SupplyDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String name, String id) {
                supplierName = name;
                supplierId = id;
                showChosen(tvSupplier, name);
            }
        });
    }

    /**
     * Fills a picker row and switches it from the hint colour to the chosen colour.
     */
    private void showChosen(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#1B214B"));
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
            case R.id.cl_project_style:
                hideSoftKeyboard(this);
                // The reply comes back in getCommonBasicSuccess, which opens the category dialog;
                // the same pattern holds for unit, store and supplier below.
                commonBasicPresenter.getCommonBasicRequestOperation("partCategory");
                break;
            case R.id.cl_project_unit:
                hideSoftKeyboard(this);
                partUnitPresenter.getPartUnitRequestOperation();
                break;
            case R.id.cl_stock_name:
                hideSoftKeyboard(this);
                stockPresenter.getStockRequestOperation();
                break;
            case R.id.cl_supplier:
                hideSoftKeyboard(this);
                supplyPresenter.getSupplyRequestOperation();
                break;
            case R.id.tv_stock_info_laidup:
                // The purchase screen gets the current name as typed, which may differ from the
                // saved name if it has been edited.
                Intent purchase = new Intent(this, StockPurchaseActivity.class);
                purchase.putExtra("projectName", text(et_project_name));
                purchase.putExtra("partinfoId", partinfoId);
                // Request code 300 is the one onActivityResult checks to reload the stock count.
                startActivityForResult(purchase, 300);
                break;
            case R.id.tv_stock_info_view:
                Intent detail = new Intent(this, StockDetailActivity.class);
                detail.putExtra("partinfoId", partinfoId);
                startActivity(detail);
                break;
            case R.id.bt_submit:
                // Deletion asks for confirmation and goes out only from the dialog's confirm
                // callback; getDelFixPartsSuccess then closes the screen.
                DeleteEmployeeDialog deleteDialog = new DeleteEmployeeDialog();
                deleteDialog.setConfirmClickListener(new DeleteEmployeeDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        fixPartsPresenter.getDelFixPartsRequestOperation(Integer.valueOf(partinfoId));
                    }
                });
                deleteDialog.show(this, "确定要删除“" + text(et_project_name) + "”配件吗？", "删除");
                break;
        }
    }

    /**
     * Trims, so a field holding only spaces counts as empty in every check.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * b false only recolours save once category, number and name are set; b true checks them in
     * that order (and, for a first stock-in, its store and supplier) and sends add or edit.
     */
    private void save(boolean b) {
        String partNo = text(et_project_num);
        String partName = text(et_project_name);
        String inNum = text(etStockNum);
        // Same three conditions as the first three checks below, so the button colour and the
        // validation agree.
        boolean ready = !TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(partNo) && !TextUtils.isEmpty(partName);
        saveButton.setTextColor(Color.parseColor(ready ? "#0088EE" : "#B9C0C7"));
        if (!b) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showToast(this, "请选择配件类别");
        } else if (TextUtils.isEmpty(partNo)) {
            ToastUtils.showToast(this, "请输入配件编号");
        } else if (TextUtils.isEmpty(partName)) {
            ToastUtils.showToast(this, "请输入配件名称");
        } else if (partinfoId == null && !TextUtils.isEmpty(inNum) && TextUtils.isEmpty(storeId)) {
            ToastUtils.showToast(this, "请选择配件所在库房");
        } else if (partinfoId == null && !TextUtils.isEmpty(inNum) && TextUtils.isEmpty(supplierId)) {
            ToastUtils.showToast(this, "请选择配件供应商");
        } else {
            // One map serves both add and edit; only the stock-in keys and partinfoId differ.
            Map<String, Object> map = new HashMap<>();
            map.put("categoryId", categoryId);
            map.put("partNo", partNo);
            map.put("partName", partName);
            map.put("inPrice", text(et_time_price));
            map.put("outPrice", text(et_work_time));
            map.put("unit", unit);
            map.put("isCommonlyUse", isCommonlyUse);
            map.put("remark", text(etRemarkInfo));
            if (partinfoId == null) {
                // With no stock number the part is added without stock and the store and supplier
                // choices are not sent.
                if (!TextUtils.isEmpty(inNum)) {
                    map.put("inNum", inNum);
                    map.put("storeId", storeId);
                    map.put("storeName", storeName);
                    map.put("supplierId", supplierId);
                    map.put("supplierName", supplierName);
                }
                fixPartsPresenter.getAddFixPartsRequestOperation(map);
            } else {
                // Edit mode never sends stock-in keys; stock is added through
                // StockPurchaseActivity instead.
                map.put("partinfoId", partinfoId);
                fixPartsPresenter.getEditFixPartsRequestOperation(map);
            }
        }
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 入库后刷新库存
        if (requestCode == 300 && resultCode == RESULT_OK) {
            fixPartsPresenter.getFixPartsDetailRequestOperation(Integer.valueOf(partinfoId));
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        // Failures leave the screen open, so the user can retry.
        ToastManager.getInstance().getErrorTipsToast(msg).show();
    }

    @Override
    public void getAddFixPartsSuccess(String msg) {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        // Add, edit and delete all end with RESULT_OK, so the starting screen learns that the part
        // list changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getEditFixPartsSuccess(String msg) {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getFixPartsDetailSuccess(FixPartsDetailBean.DataBean data) {
        // Category is set before the text fields, so the watchers fired by setText below already
        // see it.
        categoryId = data.getCategoryId();
        showChosen(tv_project_style, data.getCategoryName());
        unit = data.getUnit();
        if (!TextUtils.isEmpty(unit)) {
            showChosen(tv_project_unit, unit);
        }
        // Any value other than "1", including null, maps to "0", and the switch is set to match.
        isCommonlyUse = "1".equals(data.getIsCommonlyUse()) ? "1" : "0";
        switch_button.setOn("1".equals(isCommonlyUse));
        et_project_num.setText(data.getPartNo());
        et_project_name.setText(data.getPartName());
        et_time_price.setText(data.getInPrice());
        et_work_time.setText(data.getOutPrice());
        etRemarkInfo.setText(data.getRemark());
        // Places the cursor at the end of the part number instead of at its start.
        et_project_num.setSelection(et_project_num.getText().length());
        // An empty or missing sum shows as "库存：0".
        tvStockInfoNum.setText("库存：" + (TextUtils.isEmpty(data.getSum()) ? "0" : data.getSum()));
        // Recolours save once all loaded values are in place, since a reply whose texts equal the
        // current ones fires no watcher.
        save(false);
    }

    @Override
    public void getDelFixPartsSuccess(String msg) {
        ToastManager.getInstance().getTipsToast("删除成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String type) {
        // The type argument is not used here, because category is the only list this screen asks
        // for.
        categoryDialog.show(this, list, "请选择配件类别");
    }

    @Override
    public void getPartUnitSuccess(List<PartUnitBean.DataBean> list) {
        // Unit names become dialog items whose text and value are both the name, which is why the
        // unit confirm listener stores the name.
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
    public void getStockSuccess(List<StockBean.DataBean> list) {
        stockDialog.show(this, list, "请选择仓库");
    }

    @Override
    public void getSupplySuccess(List<SupplyBean.DataBean> list) {
        supplierDialog.show(this, list, "请选择供应商");
    }

    @Override
    public void showError(boolean isServerError) {
        // Server and network failures show different error views.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    /**
     * Keeps at most two digits after the first dot, as the price fields of EditFixProjectActivity do.
     */
    static class TwoDecimalWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each delete inside afterTextChanged triggers this method again, so pasted digits are
            // cut one per call until two remain after the dot.
            String s = editable.toString();
            int posDot = s.indexOf(".");
            // Example: "12.345" has its dot at 2 and three digits after it, so the character at 5
            // is removed, giving "12.34".
            if (posDot > 0 && s.length() - posDot - 1 > 2) {
                editable.delete(posDot + 3, posDot + 4);
            }
        }
    }
}
