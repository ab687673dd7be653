/*
 * Screen for recording a stock purchase of one part. The caller passes the part id, its display
 * name and optionally a preselected warehouse in the intent. The user picks a warehouse and a
 * supplier from bottom dialogs and types a price and a quantity. Tapping a picker row asks a
 * presenter for the list, and the presenter's success callback opens the matching dialog, whose
 * confirm listener writes the chosen name and id back into fields. Every input path ends in
 * updateSaveState, which recolors the save label; the save tap checks the inputs and sends the
 * request, and the success callback returns the saved warehouse to the caller and closes.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.config.R;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.account.bean.SupplyBean;
import com.evlalio.cjl.account.contract.StockContract;
import com.evlalio.cjl.account.contract.StockPurchaseContract;
import com.evlalio.cjl.account.contract.SupplyContract;
import com.evlalio.cjl.account.presenter.StockPresenter;
import com.evlalio.cjl.account.presenter.StockPurchasePresenter;
import com.evlalio.cjl.account.presenter.SupplyPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.StockBottomDialog;
import com.evlalio.cjl.view.dialog.SupplyDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 采购入库
 */
public class StockPurchaseActivity extends DialogBaseActivity implements StockContract.View2, SupplyContract.View2, StockPurchaseContract.View2 {
    @BindView(R.id.cl_parts_name)
    ConstraintLayout clPartsName;
    @BindView(R.id.cl_parts_stock)
    ConstraintLayout clPartsStock;
    @BindView(R.id.cl_supplyer)
    ConstraintLayout clSupplyer;

    @BindView(R.id.cl_parts_price)
    ConstraintLayout clPartsPrice;
    @BindView(R.id.et_parts_price)
    EnhanceEditText etPartsPrice;
    @BindView(R.id.cl_parts_num)
    ConstraintLayout clPartsNum;
    @BindView(R.id.et_parts_num)
    EnhanceEditText etPartsNum;

    @BindView(R.id.tv_stock_name)
    TextView tvStockName;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_parts_name)
    TextView tvPartsName;

    private String partinfoId;//配件Id
    private String storeName;//配件所在库房
    /**
     * Id of the chosen warehouse; it is sent as storeId and returned to the caller under that key,
     * while storeName is what validation checks.
     */
    private String storeValue;
    private String supplierId;//配件供应商Id
    private String supplierName;//供应商名称
    private String partsPrice;//配件采购价格
    private String partsNum;//配件采购数量
    private String remark;

    /**
     * The dialogs are created in initData and the presenters in initViews; getStockSuccess and
     * getSupplySuccess show the dialogs, so those callbacks rely on initData having run.
     */
    private StockBottomDialog stockDialog;
    private StockPresenter stockPresenter;
    private SupplyPresenter supplyPresenter;
    private SupplyDialog supplierDialog;
    private StockPurchasePresenter purchasePresenter;

    /**
     * Title-bar save label. Its color is the only cue that the form is complete, since every tap
     * on it runs updateSaveState(true) whatever the color.
     */
    private TextView navRightView;
    private String projectName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_stock_purchase;
    }

    @Override
    protected void initViews() {
        getTitleName().setText("采购入库");
        showContent();

        // partinfoId is sent with the purchase and echoed back on success; storeName and
        // storeValue preselect the warehouse when the caller supplies them.
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        partinfoId = intent.getStringExtra("partinfoId");
        this.storeName = intent.getStringExtra("storeName");
        this.storeValue = intent.getStringExtra("storeValue");
        Log.d("test", "initData: mStockValue==" + this.storeValue);
        tvPartsName.setText(projectName);
        // Only a non-null name counts as preselected; otherwise storeName stays null and saving
        // asks for a warehouse.
        if (storeName != null) {
            tvStockName.setText(storeName);
            tvStockName.setTextColor(Color.parseColor("#1B214B"));
        }

        // Each presenter gets the shared ApiManager and this activity as its view, which is why
        // the class implements the View2 interface of all three contracts.
        purchasePresenter = new StockPurchasePresenter(ApiManager.getInstance());
        purchasePresenter.attachView(this);
        stockPresenter = new StockPresenter(ApiManager.getInstance());
        stockPresenter.attachView(this);
        supplyPresenter = new SupplyPresenter(ApiManager.getInstance());
        supplyPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        navRightView = getTitleNavRight();
        navRightView.setVisibility(View.VISIBLE);
        navRightView.setText("保存");
        // Save starts muted and turns active only once updateSaveState(false) finds all four
        // inputs filled.
        navRightView.setTextColor(Color.parseColor("#B9C0C7"));
        navRightView.setOnClickListener(this);

        clPartsStock.setOnClickListener(this);
        clSupplyer.setOnClickListener(this);

        etPartsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range. Because the decimal trim in
                // afterTextChanged edits the text and fires this again, partsPrice ends up holding
                // the trimmed value.
                partsPrice = etPartsPrice.getText().toString().trim();
                if (!TextUtils.isEmpty(partsPrice)) {
                    updateSaveState(false);
                } else {
                    // An empty price can never complete the form, so the label is muted without
                    // checking the other fields.
                    navRightView.setTextColor(Color.parseColor("#B9C0C7"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // indexOf returns -1 when there is no dot and 0 for a leading dot; both skip the
                // trim, so only text like 12.345 is shortened.
                int index = string.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int length = string.length();
                // Count of digits after the dot: for 12.345 that is 6 - 2 - 1 = 3, so delete(5, 6)
                // removes the 5 and leaves 12.34. Each deletion fires the watchers again, so a
                // pasted longer tail is cut one digit per pass until two remain.
                length = length - index - 1;
                if (length > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });

        // Same pattern for quantity: partsNum is captured on every change and is also limited to
        // two decimal places, so a fractional quantity passes through as typed.
        etPartsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                partsNum = etPartsNum.getText().toString().trim();
                if (!TextUtils.isEmpty(partsNum)) {
                    updateSaveState(false);
                } else {
                    navRightView.setTextColor(Color.parseColor("#B9C0C7"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                int index = string.indexOf(".");
                if (index <= 0) {
                    return;
                }
                int length = string.length();
                length = length - index - 1;
                if (length > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });

        // Warehouse picker: the confirm listener receives the display name and the id value. The
        // name drives validation and the label; the value is sent as storeId.
        stockDialog = new StockBottomDialog();
        stockDialog.setOnConfirmClickListener(new StockBottomDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String string, String value) {
                storeName = string;
                storeValue = value;
                tvStockName.setText(storeName);
                tvStockName.setTextColor(Color.parseColor("#1B214B"));
                if (!TextUtils.isEmpty(storeName)) {
                    updateSaveState(false);
                } else {
                    navRightView.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }
        });

        // Supplier picker: the name is shown and validated, while the id is sent as supplierId
        // without any emptiness check.
        supplierDialog = new SupplyDialog();
        supplierDialog.setOnConfirmClickListener(new SupplyDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String name, String id) {
                supplierName = name;
                supplierId = id;
                tvSupplier.setText(supplierName);
                tvSupplier.setTextColor(Color.parseColor("#1B214B"));
                if (!TextUtils.isEmpty(supplierName)) {
                    updateSaveState(false);
                } else {
                    navRightView.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }
        });
    }

    @Override
    protected void onSingleClick(View v) {
        // Save and back come from the title bar. The two row ids close the keyboard first, before
        // the list request whose reply opens the dialog.
        switch (v.getId()) {
            case R.id.tv_nav_right:
                updateSaveState(true);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.cl_parts_stock:
                hideSoftKeyboard(this);
                stockPresenter.getStockRequestOperation();
                break;
            case R.id.cl_supplyer:
                hideSoftKeyboard(this);
                supplyPresenter.getSupplyRequestOperation();
                break;
        }
    }

    /**
     * edit is true only for the save tap: it checks warehouse, supplier, price and quantity in
     * that order, toasts the first one missing, or builds the request. With edit false it only
     * recolors the label after typing or a dialog pick. The label is muted first, so any failed
     * check leaves it muted.
     */
    private void updateSaveState(boolean edit) {
        navRightView.setTextColor(Color.parseColor("#B9C0C7"));
        if (edit) {
            if (TextUtils.isEmpty(storeName)) {
                ToastUtils.showToast(this, "请选择配件所在库房");
            } else if (TextUtils.isEmpty(supplierName)) {
                ToastUtils.showToast(this, "请选择配件供应商");
            } else if (TextUtils.isEmpty(partsPrice)) {
                ToastUtils.showToast(this, "请输入配件的采购价格");
            } else if (TextUtils.isEmpty(partsNum)) {
                ToastUtils.showToast(this, "请输入配件的采购数量");
            } else {
                navRightView.setTextColor(Color.parseColor("#0088EE"));
                // partinfoId, storeValue and supplierId go in as they are, possibly null, because
                // only the names, price and quantity are checked. Price and quantity are sent as
                // trimmed text, not parsed numbers.
                Map<String, String> param = new HashMap<>();
                param.put("partinfoId", partinfoId);
                param.put("inPrice", partsPrice);
                param.put("inNum", partsNum);
                param.put("storeId", storeValue);
                param.put("storeName", storeName);
                param.put("supplierId", supplierId);
                param.put("supplierName", supplierName);
                purchasePresenter.getStockPurchaseRequestOperation(param);
            }
        } else {
            if (!TextUtils.isEmpty(storeName) && !TextUtils.isEmpty(supplierName) && !TextUtils.isEmpty(partsPrice) && !TextUtils.isEmpty(partsNum)) {
                navRightView.setTextColor(Color.parseColor("#0088EE"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields; initViews and initData dereference them, so the binding
        // must be in place before they touch any bound view.
        ButterKnife.bind(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        // Failure messages from any of the three presenters arrive here and are shown as an error
        // toast.
        ToastManager.getInstance().getErrorTipsToast(msg).show();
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
    public void getStockPurchaseSuccess() {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        Intent intent = new Intent();
        intent.putExtra("partinfoId", partinfoId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("storeId", storeValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * The supplier list from the presenter opens the supplier dialog with its prompt title;
     * picking an entry runs the listener set in initData.
     */
    @Override
    public void getSupplySuccess(List<SupplyBean.DataBean> listBeans) {
        supplierDialog.show(this, listBeans, "请选择供应商");
    }

    /**
     * The warehouse list likewise opens the stock dialog, whose confirm sets storeName and
     * storeValue.
     */
    @Override
    public void getStockSuccess(List<StockBean.DataBean> listBeans) {
        stockDialog.show(this, listBeans, "请选择仓库");
    }
}
