/*
 * Collects payment details to settle a repair order and sends them through ClosingFeePresenter.
 * initViews reads the order id and amount from the intent, attaches the presenter and asks for the
 * pay types, which fill a three-column grid where one tap selects a single type. Tapping the
 * invoice row fetches the invoice types on first use and then shows them in a dialog. The confirm
 * button submits the selected pay type, invoice type and bill number. On success the screen
 * returns RESULT_OK and finishes.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.adapter.ClosingTypeSelectAdapter;
import com.evlalio.cjl.decoration.GridSpaceDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.SeviceCashBean;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.contract.ClosingCashContract;
import com.evlalio.cjl.menu.repair.presenter.ClosingFeePresenter;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;
import com.evlalio.cjl.view.dialog.CommonTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class ClosingFeeInfoActivity extends DialogBaseActivity implements ClosingCashContract.View2 {
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.rv_closing_type)
    RecyclerView rvClosingType;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.et_bill_no)
    EditText etBillNo;
    @BindView(R.id.bt_sure)
    Button btSure;
    @BindView(R.id.cl_invoice_type_root)
    ConstraintLayout clInvoiceTypeRoot;
    private ClosingFeePresenter presenter;
    private String orderId;
    private ClosingTypeSelectAdapter typeAdapter;
    private List<ClosingFeeTypeModel.DataBean.PayTypeListBean> payTypes;
    private List<InvoiceTypeModel.DataBean> invoiceTypes;
    /**
     * Empty until an invoice type is picked in the dialog, and sent to the presenter as-is.
     */
    private String invoiceTypeId = "";
    /**
     * Index into payTypes of the tapped pay type; -1 means none has been chosen and blocks
     * submission.
     */
    private int selectedPosition = -1;
    /**
     * Passed in from the intent and sent as the amount of the single payment detail entry.
     */
    private String orderMoney = "";

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("结算信息");
        getNavLeft().setImageResource(R.drawable.icon_white_nav_back);
        getTitleLine().setVisibility(View.GONE);
        getTitleName().setTextColor(getResources().getColor(R.color.colorWhite));
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("查看明细>");
        getTitleNavRight().setTextColor(getResources().getColor(R.color.colorWhite));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.colorWritePlateBg));
        // Attached before the request below so that the presenter's callbacks reach this view.
        presenter = new ClosingFeePresenter(ApiManager.getInstance());
        presenter.attachView(this);
        orderId = getIntent().getStringExtra("orderId");
        orderMoney = getIntent().getStringExtra("orderMoney");
        tvTotalFee.setText(orderMoney);
        // The request goes out before payTypes and typeAdapter are created further down.
        // getClosingFeeTypeSuccess therefore relies on the response arriving after initViews
        // returns.
        presenter.getClosingFeeTypeRequestOperation(orderId);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        GridSpaceDecoration gridSpaceDecoration = new GridSpaceDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common20DpPadding).setVerticalSpan(R.dimen.common22DpPadding).setColorResource(R.color.colorWhite)
                .setShowLastLine(false).build();
        rvClosingType.addItemDecoration(gridSpaceDecoration);
        rvClosingType.setLayoutManager(layoutManager);
        payTypes = new ArrayList<>();
        invoiceTypes = new ArrayList<>();
        // The adapter holds the payTypes list itself. Later clear/addAll calls on that same list,
        // followed by notify, refresh the grid; assigning a new list to payTypes would not.
        typeAdapter = new ClosingTypeSelectAdapter(R.layout.item_closing_type, payTypes);
        rvClosingType.setAdapter(typeAdapter);
        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: tapping position 1 of three items sets the check flags to
                // false, true, false, and the confirm button gets the active background.
                selectedPosition = position;
                btSure.setBackgroundResource(R.drawable.button_selector);
                try {
                    for (int i = 0; i < payTypes.size(); i++) {
                        if (position == i) {
                            payTypes.get(i).setCheck(true);
                        } else {
                            payTypes.get(i).setCheck(false);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A full refresh, so both the newly checked item and the previously checked one
                // redraw.
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorWritePlateBg).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public void showError(boolean isServerError) {
        // isServerError picks between the server-error state and the network-error state.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showOperationPopupWindow(String message) {
        showProgress(message);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void getClosingFeeTypeSuccess(List<ClosingFeeTypeModel.DataBean.PayTypeListBean> payTypeListBeans) {
        showContent();
        // Refills the list the adapter already holds rather than replacing it.
        payTypes.clear();
        payTypes.addAll(payTypeListBeans);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getInvoiceTypeSuccess(List<InvoiceTypeModel.DataBean> beans) {
        // Caches the result. onSingleClick only requests invoice types while this list is empty,
        // so an empty response means the next tap requests them again.
        invoiceTypes.clear();
        invoiceTypes.addAll(beans);
        showInvoiceTypeDialog();
    }

    /**
     * 显示发票类型弹窗
     */
    private void showInvoiceTypeDialog() {
        CommonTypeDialog dialog = new CommonTypeDialog(this, "请选择发票类型", invoiceTypes);
        dialog.setOnCommonTypeSelectListener(new CommonTypeDialog.CommonTypeSelectListener() {
            @Override
            public void onCommonTypeSelect(String selectContent, String selectId) {
                tvInvoiceType.setText(selectContent);
                tvInvoiceType.setTextColor(getResources().getColor(R.color.colorLabel));
                // submitPayment(false) sends nothing; it only resets the button background to
                // match whether a pay type is chosen.
                invoiceTypeId = selectId;
                submitPayment(false);
            }
        });
        dialog.showPopupWindow();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_closing_fee_info;
    }

    @Override
    protected void initData() {
        // Every click is routed to onSingleClick, which tells the views apart by id.
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        btSure.setOnClickListener(this);
        clInvoiceTypeRoot.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned on back as well, so the caller gets the same result whether or not
        // the order was settled.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_nav_right:
                Intent toDetailIntent = new Intent(ClosingFeeInfoActivity.this, FeeDetailActivity.class);
                toDetailIntent.putExtra("orderId", orderId);
                startActivity(toDetailIntent);
                break;
            case R.id.bt_sure:
                submitPayment(true);
                break;
            case R.id.cl_invoice_type_root:
                hideSoftKeyboard(this);
                // Hides the keyboard that may be open for the bill number field, then fetches the
                // invoice types or reuses the cached list.
                if (invoiceTypes.isEmpty()) {
                    presenter.getInvoiceTypeRequestOperation();
                } else {
                    showInvoiceTypeDialog();
                }

                break;
        }
    }

    /**
     * 提交支付
     *
     * @param isSubmit true提交点击，false 选择发票类型 校验
     */
    private void submitPayment(boolean isSubmit) {
        // Sets the button inactive first. Each branch below restores the active background only
        // when a pay type is selected, so a failed check leaves it inactive.
        btSure.setBackgroundResource(R.drawable.button_unactive);
        if(isSubmit) {
            if (selectedPosition == -1) {
                ToastUtils.showToast(this, "请选择支付类型");
                return;
            }

            btSure.setBackgroundResource(R.drawable.button_selector);
            String billNo = etBillNo.getText().toString().trim();
            // selectedPosition comes from the last tap, so it indexes the payTypes list as it was
            // when the grid was drawn.
            String payment = payTypes.get(selectedPosition).getName();
            String paymentNo = payTypes.get(selectedPosition).getTypeid();
            String typekey = payTypes.get(selectedPosition).getTypekey();
            List<SeviceCashBean> serviceCashDetail = new ArrayList<>();
            // A single entry covers the whole amount: an orderMoney of "200" with the chosen pay
            // type's typeid and typekey gives one entry ("200", typeid, typekey).
            serviceCashDetail.add(new SeviceCashBean(orderMoney, paymentNo, typekey));

            // orderMoney fills two arguments and the literal "0" the last. invoiceTypeId may still
            // be empty here.
            presenter.getClosingCashRequestOperation(orderId, payment, serviceCashDetail, invoiceTypeId, billNo,
                    orderMoney, orderMoney, "0");
        }else{
            if(selectedPosition != -1){
                btSure.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }

    @Override
    public void getClosingCashSuccess(ClosingFeeModel.DataBean dataBean) {
        // Reached only through the presenter after the settlement request succeeds.
        ToastManager.getInstance().getTipsToast("结算成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initViews, so this check covers destruction before that
        // ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
