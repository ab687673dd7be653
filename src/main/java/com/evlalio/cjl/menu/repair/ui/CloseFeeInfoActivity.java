/*
 * Runs the completion screen of a repair order, where staff settle its fee and record how the
 * vehicle leaves. `initViews` attaches three presenters and asks for the order's settlement data;
 * `getCompleteOrderInfoSuccess` then fills the fields, sets `payableFee`, `totalFee`, `payTime`
 * and `orderStatus`, and enables or disables inputs according to that status. After that, text
 * watchers and picker callbacks copy user input into fields, and discount edits recompute the
 * total for statuses 0 to 2. The confirm button builds one map from those fields and posts it
 * through the completion presenter, whose success callback closes the screen with `RESULT_OK`.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.minovel.ocrutil.ToastHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ActivityHelper;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.contract.ClosingCashContract;
import com.evlalio.cjl.menu.repair.contract.CompleteOperationContract;
import com.evlalio.cjl.menu.repair.contract.CompleteOrderContract;
import com.evlalio.cjl.menu.repair.presenter.ClosingFeePresenter;
import com.evlalio.cjl.menu.repair.presenter.CompleteOrderPresenter;
import com.evlalio.cjl.menu.repair.presenter.CompletePresenter;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;
import com.evlalio.cjl.menu.repair.model.CompleteDataModel;
import com.evlalio.cjl.menu.repair.model.CompleteOrderModel;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;
import com.evlalio.cjl.view.dialog.CommonTypeDialog;
import com.evlalio.cjl.view.dialog.PayTypeSelectDialog;
import com.evlalio.cjl.view.dialog.ReduceTypeSelectDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for three presenters, one per contract: order info loading, payment and invoice
 * type lists, and the completion request.
 */
public class CloseFeeInfoActivity extends DialogBaseActivity implements ClosingCashContract.View2, CompleteOperationContract.View2, CompleteOrderContract.View2 {

    @BindView(R.id.fee)
    TextView tv_fee;//实际应结
    @BindView(R.id.clearZero)
    TextView tvClearCount;//抹零
    @BindView(R.id.price)
    TextView tvFees;//初次报价
    @BindView(R.id.materialReduce)
    TextView tvMaterials;//优惠材料费
    @BindView(R.id.materials)
    EditText et_Materials;
    @BindView(R.id.workTimeReduce)
    TextView tvWorkTimeReduce;//优惠工费
    @BindView(R.id.timereduce)
    EditText et_TimeDiscount;
    @BindView(R.id.payTicketType)
    TextView tvTicketType;//发票类型
    @BindView(R.id.payTicketTypeSelect)
    TextView tvTicketTypeSelect;
    @BindView(R.id.ticketNum)
    TextView tvTicketNum;//发票号
    @BindView(R.id.ticketNumSelect)
    EditText et_ticketNum;
    @BindView(R.id.outTimeSelect)
    TextView tvFactoryTime;//交车时间
    @BindView(R.id.payType)
    TextView tvPayType;//支付类型
    @BindView(R.id.payTypeSelect)
    TextView tvPayTypeSelect;


    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_putMoney)
    TextView tv_putMoney;
    @BindView(R.id.date_select)
    ImageView imgDate;
    @BindView(R.id.milesSelect)
    EditText et_miles;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.bt_sure)//确定
            Button btnSure;
    /**
     * Replaced by a fresh model on every confirm tap, so values from an earlier attempt are not
     * carried over.
     */
    private CompleteDataModel completeData = new CompleteDataModel();
    private ClosingFeePresenter closingFeePresenter;
    private CompletePresenter completeOperationPresenter;
    private CompleteOrderPresenter completeOrderPresenter;
    /**
     * Filled on the first tap of the payment type label and reused on later taps without another
     * request.
     */
    private List<ClosingFeeTypeModel.DataBean.PayTypeListBean> payTypeList;
    /**
     * Filled lazily in the same way as `payTypeList`, on the first tap of the invoice type label.
     */
    private List<InvoiceTypeModel.DataBean> invoiceTypeList;
    /**
     * The two clear-zero options; `showClearZeroPicker` compares the chosen text against the units
     * option literally, so these strings must match it.
     */
    private List<String> clearZeroTypes;
    private String clearZeroType;
    /**
     * `payType` and `payTypeKey` come from the payment type picker, and `ticketTypeId` comes from
     * the invoice type picker; all three are sent unchanged on submit.
     */
    private String payType, payTypeKey, ticketTypeId;
    private String ticketNo;
    /**
     * Holds either "0.00" or the rounded amount chosen in the clear-zero picker, and submit
     * branches on that.
     */
    private String payTime;
    private String outMiles;
    /**
     * Set by the date picker or the loaded order, and parsed on submit with the pattern
     * "yyyy-MM-dd HH:mm".
     */
    private String outTime;
    private String orderId;
    /**
     * Discount texts as typed or loaded; they may end in "元", which is stripped wherever they are
     * parsed or sent.
     */
    private String freeMaterials;
    private String freeTime;
    /**
     * The amount due before discounts. It is set once from the server's `factSumAmt` when that is
     * nonzero, otherwise from `shouldPayMoney`, and it is sent on submit as the amount that should
     * be paid.
     */
    private String payableFee;
    /**
     * `payableFee` minus both discounts, or "0" when the discounts exceed it; clear-zero rounds
     * from this value.
     */
    private String totalFee;
    private boolean clear = false;
    /**
     * Server status of the order; it stays 0 until the order info arrives.
     */
    private int orderStatus;

    @Override
    protected void initViews() {
        ActivityHelper.assistActivity(this);
        // The loading view stays up until `getCompleteOrderInfoSuccess` calls `showContent`.
        showLoading();
        getTitleName().setText("维修完工");
        getNavLeft().setImageResource(R.drawable.icon_white_nav_back);
        getTitleLine().setVisibility(View.GONE);
        getTitleName().setTextColor(getResources().getColor(R.color.colorWhite));
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("查看明细>");
        getTitleNavRight().setTextColor(getResources().getColor(R.color.colorWhite));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.colorWritePlateBg));
        // The order id from the launching intent keys every request this screen makes and is
        // passed on to the detail screen.
        orderId = getIntent().getStringExtra("orderId");
        closingFeePresenter = new ClosingFeePresenter(ApiManager.getInstance());
        closingFeePresenter.attachView(this);

        completeOrderPresenter = new CompleteOrderPresenter(ApiManager.getInstance());
        completeOrderPresenter.attachView(this);
        completeOperationPresenter = new CompletePresenter(ApiManager.getInstance());
        completeOperationPresenter.attachView(this);
        // Starts the load whose result sets every fee field; `updateTotalFee` and submit both rely
        // on that data having arrived.
        completeOrderPresenter.getCompleteOrderInfoRequestOperation(orderId);//请求后台同步过来的数据
        payTypeList = new ArrayList<>();
        invoiceTypeList = new ArrayList<>();
        clearZeroTypes = new ArrayList<>();
        clearZeroTypes.add("十位抹零");
        clearZeroTypes.add("个位抹零");
        // Called after the presenters and lists exist, so base setup that follows can already use
        // them.
        super.initViews();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(getToolbar(), false) //解决状态栏和导航栏
                .statusBarColor(R.color.colorWritePlateBg).statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        // Every clickable view routes to `onSingleClick`, which picks the action from the view id.
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        tvPayTypeSelect.setOnClickListener(this);
        tvTicketTypeSelect.setOnClickListener(this);
        imgDate.setOnClickListener(this);
        tvClearCount.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        tvClearCount.setOnClickListener(this);

        et_TimeDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field text, which may include a loaded "元" suffix that
                // `updateTotalFee` later strips.
                freeTime = et_TimeDiscount.getText().toString();
                if (!TextUtils.isEmpty(freeTime)) {
                    et_TimeDiscount.setTextColor(getResources().getColor(R.color.colorItemCheck));
                } else {
                    freeTime = "";
                    et_TimeDiscount.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                }
                // Only statuses 0 to 2 recompute the total. For other statuses the field is
                // disabled, but loading still calls `setText`, which fires this watcher without
                // changing the total.
                switch (orderStatus) {
                    case 0:
                    case 1:
                    case 2:
                        updateTotalFee(freeTime, freeMaterials);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_Materials.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the labor discount watcher; both pass the current values of both
                // discount fields so the total always reflects the two together.
                freeMaterials = et_Materials.getText().toString();
                if (!TextUtils.isEmpty(freeMaterials)) {
                    et_Materials.setTextColor(getResources().getColor(R.color.colorItemCheck));
                } else {
                    freeMaterials = "";
                    et_Materials.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                }
                switch (orderStatus) {
                    case 0:
                    case 1:
                    case 2:
                        updateTotalFee(freeTime, freeMaterials);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_ticketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept trimmed; submit sends this value as the invoice number, and it may be null
                // if never typed or loaded.
                ticketNo = et_ticketNum.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any typed invoice number switches the confirm button to its active background
                // and the field to the label colour.
                if (s.length() > 0) {
                    btnSure.setBackgroundResource(R.drawable.button_selector);
                    et_ticketNum.setTextColor(getResources().getColor(R.color.colorLabel));
                }
            }
        });

        et_miles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit refuses to proceed while this trimmed mileage is empty.
                outMiles = et_miles.getText().toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        super.initData();
    }

    /**
     * Recomputes `totalFee` and its label as `payableFee` minus both discounts, after stripping
     * any "元". Example: `payableFee` 500.00, labor "30元" and materials "20" give 50 off, so the
     * total is 450. A parse error is caught and leaves that discount at 0, and a discount text
     * that is null or empty counts as 0.
     */
    private void updateTotalFee(String freeTime, String freeMaterials) {
        // Parsed outside the try block, so this relies on the load callback having already set
        // `payableFee`.
        double payableFee1 = Double.parseDouble(payableFee);
        double freeMaterialFeeD = 0;
        double freeTimeD = 0;
        try {
            if (!TextUtils.isEmpty(freeTime) && !"".equals(freeTime)) {
                freeTimeD = Double.parseDouble(freeTime.replace("元", ""));
            }
            if (!TextUtils.isEmpty(freeMaterials) && !"".equals(freeMaterials)) {
                freeMaterialFeeD = Double.parseDouble(freeMaterials.replace("元", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        double freeFee = freeMaterialFeeD + freeTimeD;
        // A changed discount drops an earlier clear-zero rounding: the new total is what is due.
        payTime = "0.00";
        // A discount equal to the amount due is accepted and gives a total of 0. A larger one
        // shows a toast and forces the total to "0", so the label and `totalFee` agree.
        if (payableFee1 >= freeFee) {
            totalFee = NumberUtils.doubleToString(payableFee1 - freeFee);
            tvTotalFee.setText(totalFee);
        } else {
            ToastUtils.showToast(this, "优惠金额不能大于应结金额!");
            tvTotalFee.setText(NumberUtils.doubleToString(0.0));
            totalFee = "0";
        }

    }

    @Override
    protected void onSingleClick(View v) {
        // Each case below is matched by view id. After the switch, the base class handler runs for
        // every id.
        switch (v.getId()) {
            case R.id.bt_sure:
                // Checks run in order: payment type label, mileage, then delivery time label. The
                // first empty one shows its toast and cancels the submit.
                if (TextUtils.isEmpty(tvPayTypeSelect.getText().toString())) {
                    ToastUtils.showToast(this, "请选择支付类型");
                    break;
                }
                if (TextUtils.isEmpty(outMiles)) {
                    ToastUtils.showToast(this, "请输入出厂里程");
                    break;
                }
                if (TextUtils.isEmpty(tvFactoryTime.getText().toString())) {
                    ToastUtils.showToast(this, "请输入出厂时间");
                    break;
                }
                btnSure.setBackgroundResource(R.drawable.button_selector);
                // Builds the three parts of the request body (settlement, cashier, out data) from
                // fields, not from the views.
                completeData = new CompleteDataModel();
                CompleteDataModel.settlementDataBean settlementData = new CompleteDataModel.settlementDataBean();
                Log.d("test","setNotPayPrice: ==" +NumberUtils.doubleToString(Double.parseDouble(payTime)));
                // payTime stays "0.00" unless a clear-zero option is in force, and then nothing is
                // recorded as unpaid and the total is paid. Otherwise the unpaid amount is
                // |totalFee - payTime| and the rounded payTime is paid.
                // Example: 1234.56 rounded to 1230 leaves 4.56 unpaid.
                String paidMoney = NumberUtils.doubleToString(Double.parseDouble(totalFee));
                // "0.00" means no rounding is pending, so the whole total counts as paid.
                // Otherwise the rounded amount is paid and the difference is recorded as unpaid.
                if(NumberUtils.doubleToString(Double.parseDouble(payTime)).equals("0.00")){
                    settlementData.setNotPayPrice("0.00");
                }else {
                    settlementData.setNotPayPrice(NumberUtils.doubleToString(Math.abs(Double.parseDouble(totalFee) - Double.parseDouble(payTime))));
                    paidMoney = payTime;
                }

                // Sent without the "元" suffix that loaded discount texts carry.
                settlementData.setLaborHoursPrivileges(freeTime.replace("元", ""));
                settlementData.setMaterialsPrivileges(freeMaterials.replace("元", ""));

                completeData.setSettlementData(settlementData);

                CompleteDataModel.cashierDataBean cashierData = new CompleteDataModel.cashierDataBean();
                // These three cashier values are fixed on every submit, whatever the inputs.
                cashierData.setMember(true);
                cashierData.setServiceCashType("维修收款");
                cashierData.setServiceTicketTypeId(ticketTypeId);
                // The paid amount is the amount shown as due, after discounts and rounding.
                cashierData.setActualPayedMoney(paidMoney);
                // The amount before discounts is sent as the amount that should be paid, while the
                // actual amount paid reflects discounts and rounding.
                cashierData.setShouldPayMoney(payableFee);
                cashierData.setChangeMoney("0");
                cashierData.setServiceTicketNo(ticketNo);
                //payType
                List<CompleteDataModel.cashierDataBean.serviceCashsBean> serviceCashs = new ArrayList<>();
                CompleteDataModel.cashierDataBean.serviceCashsBean serviceCashsBean = new CompleteDataModel.cashierDataBean.serviceCashsBean();

                serviceCashsBean.setTypeid(payType);
                serviceCashsBean.setTypekey(payTypeKey);

                // A single payment entry carries the whole paid amount under the chosen payment
                // type.
                serviceCashsBean.setTypemoney(paidMoney);
                serviceCashs.add(serviceCashsBean);
                cashierData.setServiceCashs(serviceCashs);

                completeData.setCashierData(cashierData);

                CompleteDataModel.outDataBean outData = new CompleteDataModel.outDataBean();
                outData.setFactoryMileage(outMiles);
                // If the time text does not match "yyyy-MM-dd HH:mm", the error is caught and the
                // out time is left unset, while the request is still sent.
                try {
                    outData.setOutTime(TimeUtils.transferStringDateToLong("yyyy-MM-dd HH:mm", outTime) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                completeData.setOutData(outData);
                // Keys and nesting of this map form the completion request body; `status` sends
                // back the status loaded with the order.
                Map<String, Object> map = new HashMap<>();
                map.put("serviceId", orderId);
                map.put("status", orderStatus);
                map.put("settlementData", completeData.getSettlementData());
                map.put("cashierData", completeData.getCashierData());
                map.put("outData", completeData.getOutData());
                // On success, `getCompleteOperationSuccess` closes the screen; on failure,
                // `getMsgFail` shows the message and the screen stays open.
                completeOperationPresenter.getCompleteOperationRequestOperation(map);
                break;
            case R.id.clearZero:
                showClearZeroPicker();
                break;
            case R.id.date_select:
                showDatePicker();
                break;
            // Back also returns `RESULT_OK`, so the caller gets the same result whether or not the
            // order was completed.
            case R.id.iv_nav_left: {
                setResult(RESULT_OK);
                finish();
            }
            break;
            case R.id.payTicketTypeSelect:
                // The first tap fetches the list and `getInvoiceTypeSuccess` opens the picker;
                // later taps open it straight from the cached list.
                if (invoiceTypeList.isEmpty()) {
                    closingFeePresenter.getInvoiceTypeRequestOperation();
                } else {
                    showTicketTypePicker();
                }
                break;
            case R.id.payTypeSelect:
                // Same lazy pattern for payment types; the request is keyed by order id and the
                // picker opens from `getClosingFeeTypeSuccess`.
                if (payTypeList.isEmpty()) {
                    closingFeePresenter.getClosingFeeTypeRequestOperation(orderId);
                } else {
                    showPayTypePicker();
                }
                break;
            case R.id.tv_nav_right:
                // Opens the fee detail screen for the same order.
                Intent intent = new Intent(this, FeeDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }

        super.onSingleClick(v);
    }

    private TimePickerView datePickerView;

    /**
     * Builds a new picker on every tap. It is kept in a field so the custom confirm button inside
     * its layout can reach it.
     */
    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Choices run from the current time up to twelve months ahead.
        endDate.add(Calendar.MONTH, 12);
        datePickerView = new TimePickerBuilder(this,
                new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Both the label and `outTime` take the formatted value, and submit parses
                        // `outTime` back into milliseconds.
                        outTime = TimeUtils.getNowYMDHM(date);
                        tvFactoryTime.setTextColor(getResources().getColor(R.color.colorLabel));
                        tvFactoryTime.setText(outTime);
                    }
                })
                .setLayoutRes(R.layout.dialog_date_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSure = v.findViewById(R.id.tv_sure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // `returnData` fires `onTimeSelect` with the wheel's current date
                                // before the picker closes; without it the choice would be
                                // dropped.
                                datePickerView.returnData();
                                datePickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(21)
                .setLineSpacingMultiplier(2)
                .setTextColorCenter(getResources().getColor(R.color.colorLabel))
                .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        datePickerView.show();
    }

    @Override
    public void getMsgFail(String msg) {
        // Shared failure callback for all three presenters; it only shows the message.
        ToastHelper.show(this, msg);
    }

    @Override
    public void getCompleteOperationSuccess(String msg) {
        // Closing with `RESULT_OK` after a successful completion lets the caller react to it.
        ToastManager.getInstance().getTipsToast("完工成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getCompleteOrderInfoSuccess(CompleteOrderModel.DataBean data) {
        showContent();

        double shouldPayMoney = data.getSettlementData().getShouldPayMoney();
        double factSumAmt = data.getSettlementData().getFactSumAmt();
        // A nonzero `factSumAmt` is used in place of `shouldPayMoney` as the amount due, while the
        // quote label always shows `shouldPayMoney`.
        if (factSumAmt != 0) {
            payableFee = NumberUtils.doubleToString(factSumAmt);
        } else {
            payableFee = NumberUtils.doubleToString(shouldPayMoney);
        }

        tvTotalFee.setText(payableFee);
        // `totalFee` starts equal to the amount due, so submit and clear-zero work even if no
        // discount is edited.
        totalFee = payableFee;
        tvFees.setText("¥" + NumberUtils.doubleToString(shouldPayMoney) + "元");

        double laborHoursPrivileges = data.getSettlementData().getLaborHoursPrivileges();

        freeTime = NumberUtils.doubleToString(laborHoursPrivileges);
        orderStatus = data.getStatus();
        // Only a nonzero discount is written into the field. This `setText` fires the watcher, and
        // because `orderStatus` is already set, statuses 0 to 2 recompute the total with it.
        if (laborHoursPrivileges != 0) {
            et_TimeDiscount.setTextColor(getResources().getColor(R.color.colorItemCheck));
            et_TimeDiscount.setText(freeTime + "元");
        } else {
            // Statuses 3 to 5 show an explicit zero instead of an empty disabled field; statuses 0
            // to 2 leave it empty for input.
            switch (orderStatus) {
                case 3:
                case 4:
                case 5:
                    et_TimeDiscount.setText("0.0元");
                    break;
            }
        }
        double materialsPrivileges = data.getSettlementData().getMaterialsPrivileges();
        freeMaterials = NumberUtils.doubleToString(materialsPrivileges);

        if (materialsPrivileges != 0) {
            et_Materials.setTextColor(getResources().getColor(R.color.colorItemCheck));
            et_Materials.setText(freeMaterials + "元");
        } else {
            switch (orderStatus) {
                case 3:
                case 4:
                case 5:
                    et_Materials.setText("0.0元");
                    break;
            }
        }

        // Mileage from the server also fills `outMiles`, so a loaded value satisfies the mileage
        // check on submit without retyping.
        outMiles = data.getOutData().getFactoryMileage();
        Logger.e("outMiles=" + outMiles);
        if (!TextUtils.isEmpty(outMiles) && outMiles != null) {
            et_miles.setText(outMiles);
        }
        // This local outTime fills the label and the outTime field used on submit, which the date
        // picker can later replace.
        String outTime = data.getOutData().getOutTime();
        // The server sends the time as epoch milliseconds in a string; it is reformatted for
        // display and for later parsing on submit.
        if (!TextUtils.isEmpty(outTime) && outTime != null) {
            this.outTime = TimeUtils.getNowYMDHM(new Date(Long.valueOf(outTime)));
            tvFactoryTime.setText(this.outTime);
        }

        // Every status from 0 to 5 resets `payTime` to "0.00", so a freshly loaded order has no
        // pending rounding.
        switch (orderStatus) {
            case 0:
            case 1:
            case 2:
                payTime = "0.00";
                break;
            case 3:
                payTime = "0.00";
                break;

            case 4:
            case 5:
                payTime = "0.00";
                // Only statuses 4 and 5 read cashier data, and only to display the invoice and
                // payment choices already recorded.
                CompleteOrderModel.DataBean.CashierDataBean cashierData = data.getCashierData();
                // Stored as well as shown, so a later submit resends the loaded invoice number; an
                // empty one is displayed as "无".
                ticketNo = cashierData.getServiceTicketNo();
                Logger.e("ticketId=" + ticketNo);
                if (TextUtils.isEmpty(ticketNo) || ticketNo == null) {
                    et_ticketNum.setText("无");
                } else {
                    et_ticketNum.setText(ticketNo);
                }
                //serviceTicketTypeName
                String serviceTicketTypeName = cashierData.getServiceTicketTypeName();
                if (TextUtils.isEmpty(serviceTicketTypeName)) {
                    tvTicketTypeSelect.setText("无");
                } else {
                    tvTicketTypeSelect.setText(serviceTicketTypeName);
                }
                //serviceCashs payType
                List<CompleteOrderModel.DataBean.CashierDataBean.ServiceCashsBean> serviceCashs = cashierData.getServiceCashs();
                // Only the first payment entry is shown, even if the list holds several.
                if (serviceCashs.isEmpty()) {
                    tvPayTypeSelect.setText("无");
                } else {
                    String typeText = serviceCashs.get(0).getTypeText();
                    tvPayTypeSelect.setText(typeText);
                }
                break;
        }

        // Sets which inputs stay editable per status: 0 to 2 allow everything, 3 locks the
        // discounts, 4 locks all but mileage, and 5 locks everything. Clear-zero is shown only for
        // 0 to 2.
        switch (orderStatus) {
            case 0:
            case 1:
            case 2:
                tvClearCount.setVisibility(View.VISIBLE);
                tvPayTypeSelect.setEnabled(true);
                tvTicketTypeSelect.setEnabled(true);
                et_miles.setEnabled(true);
                et_ticketNum.setEnabled(true);


                et_Materials.setEnabled(true);
                et_TimeDiscount.setEnabled(true);
                tvWorkTimeReduce.setTextColor(getResources().getColor(R.color.colorLabel));
                tvMaterials.setTextColor(getResources().getColor(R.color.colorLabel));
                tvTicketType.setTextColor(getResources().getColor(R.color.colorLabel));
                tvPayType.setTextColor(getResources().getColor(R.color.colorLabel));
                tvTicketNum.setTextColor(getResources().getColor(R.color.colorLabel));
                break;
            case 3:
                tvClearCount.setVisibility(View.INVISIBLE);
                et_Materials.setEnabled(false);
                et_TimeDiscount.setEnabled(false);
                tvWorkTimeReduce.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvMaterials.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvPayTypeSelect.setEnabled(true);
                tvTicketTypeSelect.setEnabled(true);
                et_miles.setEnabled(true);
                et_ticketNum.setEnabled(true);

                et_TimeDiscount.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                et_Materials.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvFees.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tv_fee.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tv_balance.setVisibility(View.VISIBLE);
                break;

            // Mileage stays enabled here, unlike status 5.
            case 4:
                tvClearCount.setVisibility(View.INVISIBLE);
                tvWorkTimeReduce.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvMaterials.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvTicketType.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvPayType.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvTicketNum.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvPayTypeSelect.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvTicketTypeSelect.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                et_ticketNum.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));

                et_Materials.setEnabled(false);
                et_TimeDiscount.setEnabled(false);
                tvPayTypeSelect.setEnabled(false);
                tvTicketTypeSelect.setEnabled(false);
                et_miles.setEnabled(true);
                et_ticketNum.setEnabled(false);


                et_TimeDiscount.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                et_Materials.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvFees.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tv_fee.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tv_balance.setVisibility(View.VISIBLE);
                tv_putMoney.setVisibility(View.VISIBLE);
                break;

            case 5:
                tvWorkTimeReduce.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvMaterials.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvTicketType.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvPayType.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvTicketNum.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvPayTypeSelect.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                tvTicketTypeSelect.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));
                et_ticketNum.setTextColor(getResources().getColor(R.color.colorNavRightInvalid));

                tvClearCount.setVisibility(View.INVISIBLE);
                et_Materials.setEnabled(false);
                et_TimeDiscount.setEnabled(false);
                tvPayTypeSelect.setEnabled(false);
                tvTicketTypeSelect.setEnabled(false);
                et_miles.setEnabled(false);
                et_ticketNum.setEnabled(false);
                break;
        }
    }

    @Override
    public void getClosingFeeUnCheck() {

    }

    @Override
    public void getClosingFeeTypeSuccess(List<ClosingFeeTypeModel.DataBean.PayTypeListBean> data) {
        showContent();
        // Replaces the cached list, then opens the picker that the user's tap was waiting for.
        payTypeList.clear();

        payTypeList.addAll(data);
        showPayTypePicker();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getInvoiceTypeSuccess(List<InvoiceTypeModel.DataBean> data) {
        showContent();
        // Same replace-then-open order as for payment types.
        invoiceTypeList.clear();

        invoiceTypeList.addAll(data);
        showTicketTypePicker();
    }

    @Override
    public void getClosingCashSuccess(ClosingFeeModel.DataBean data) {
        showContent();

    }

    @Override
    public void showOperationPopupWindow(String msg) {
        // The presenters drive this progress dialog around a request and close it through
        // `closingPopupWindow`.
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }


    @Override
    public void showError(boolean isServerError) {
        // Chooses between the server error view and the network error view from the presenter's
        // flag.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Shows the cached invoice types; a selection updates the label, stores its id for submit, and
     * activates the confirm button.
     */
    private void showTicketTypePicker() {
        CommonTypeDialog commonTypeDialog = new CommonTypeDialog(this, "请选择发票类型", invoiceTypeList);
        commonTypeDialog.setOnCommonTypeSelectListener(new CommonTypeDialog.CommonTypeSelectListener() {
            @Override
            public void onCommonTypeSelect(String selectType, String selectTypeId) {
                tvTicketTypeSelect.setText(selectType);
                tvTicketTypeSelect.setTextColor(getResources().getColor(R.color.colorLabel));
                ticketTypeId = selectTypeId;
                btnSure.setBackgroundResource(R.drawable.button_selector);
            }
        });
        commonTypeDialog.showPopupWindow();
    }

    /**
     * Shows the cached payment types; a selection stores both id and key, since submit sends the
     * two together.
     */
    private void showPayTypePicker() {
        PayTypeSelectDialog commonTypeDialog = new PayTypeSelectDialog(this, "请选择支付类型", payTypeList);
        commonTypeDialog.setOnCommonTypeSelectListener(new PayTypeSelectDialog.PayTypeSelectListener() {
            @Override
            public void onCommonTypeSelect(String selectType, String typeid, String typekey) {
                tvPayTypeSelect.setText(selectType);
                tvPayTypeSelect.setTextColor(getResources().getColor(R.color.colorLabel));
                payType = typeid;
                payTypeKey = typekey;

                btnSure.setBackgroundResource(R.drawable.button_selector);
            }
        });
        commonTypeDialog.showPopupWindow();
    }

    /**
     * Rounds `totalFee` down for the chosen option and stores the result in `payTime`, leaving
     * `totalFee` unchanged. Each new choice therefore starts again from the discounted total.
     */
    private void showClearZeroPicker() {
        hideSoftKeyboard(this);
        ReduceTypeSelectDialog reduceTypeSelectDialog = new ReduceTypeSelectDialog(this, "请选择需要抹零的类型", clearZeroTypes);
        reduceTypeSelectDialog.setOnCommonTypeSelectListener(new ReduceTypeSelectDialog.ReduceTypeSelectListener() {
            @Override
            public void onCommonTypeSelect(String selectType) {
                clearZeroType = selectType;
                // With no total loaded, the choice is stored, but no rounding happens and
                // `payTime` keeps its value.
                if (TextUtils.isEmpty(totalFee)) {
                    return;
                }
                double totalFeeN = Double.parseDouble(totalFee);
                // A total of 0 or less is not rounded, and `payTime` becomes that unchanged value.
                if (totalFeeN > 0) {
                    clear = true;
                    if (selectType.equals("个位抹零")) {
                        int n = 1;
                        // Counts the digits of the integer part. For 1234.56 the quotients are
                        // 123.4, 12.3, 1.2, then 0.12, so n ends at 4; any value below 10 leaves n
                        // at 1.
                        while (totalFeeN / Math.pow(10, n) >= 1) {
                            n += 1;
                        }

                        // Units option, only for totals of 10 or more: 1234.56 becomes 1234 - 4 =
                        // 1230. A total below 10, such as 5.5, is kept as it is.
                        if (n >= 2) {
                            totalFeeN = Math.floor(totalFeeN) - Math.floor(totalFeeN) % Math.pow(10, 1);
                        }
                    } else {
                        int n = 1;
                        while (totalFeeN / Math.pow(10, n) >= 1) {
                            n += 1;
                        }
                        // Tens option, only for totals of 100 or more: 1234.56 becomes 1234 - 34 =
                        // 1200. A total such as 99.9 is left unrounded.
                        if (n > 2) {
                            totalFeeN = Math.floor(totalFeeN) - Math.floor(totalFeeN) % Math.pow(10, 2);
                        }
                    }
                }
                // The total label now shows the rounded amount. Submit sends it as paid and
                // records the gap to `totalFee` as unpaid, 34.56 in the tens example.
                payTime = NumberUtils.doubleToString(totalFeeN);
                tvTotalFee.setText(payTime);
            }
        });
        reduceTypeSelectDialog.showPopupWindow();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_closing_fees;
    }
}
