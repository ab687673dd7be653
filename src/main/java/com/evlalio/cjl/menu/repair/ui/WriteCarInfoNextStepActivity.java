/*
 * Runs the second step of vehicle intake. It loads the car named by the "carId" extra and lets the
 * user pick a repair date, oil level, counselor and repair type. It also takes typed mileage,
 * fault description and sender details, then passes everything to WriteFeeDetailActivity. Four
 * presenters use this activity as their view, and each pick list is fetched only on the first tap
 * that finds it empty; each success callback caches the list and opens its picker. Field changes
 * call updateSubmitButton(false) to recolor the button, and a click calls updateSubmitButton(true)
 * to validate and launch. Request 215 brings back body-fault points and text, and an OK from
 * request 205 closes this screen with RESULT_OK.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.menu.repair.contract.CarInfoContract;
import com.evlalio.cjl.menu.repair.contract.RepairCounselorContract;
import com.evlalio.cjl.menu.repair.contract.RepairTypeContract;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;
import com.evlalio.cjl.menu.repair.model.RepairCounselorModel;
import com.evlalio.cjl.menu.repair.model.RepairTypeModel;
import com.evlalio.cjl.menu.repair.presenter.CarExistPresenter;
import com.evlalio.cjl.menu.repair.presenter.RepairCounselorPresenter;
import com.evlalio.cjl.menu.repair.presenter.RepairTypePresenter;
import com.evlalio.cjl.util.ActivityHelper;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.CommonTypeWithTitleSelectDialog;
import com.evlalio.cjl.view.dialog.RepairCounselorSelectDialog;
import com.evlalio.cjl.view.dialog.RepairTypeSelectPopup;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for all four presenters, so every success, failure and progress callback
 * below lands on this one instance. Views registered with setOnClickListener(this) are handled by
 * id in onSingleClick.
 */
public class WriteCarInfoNextStepActivity extends DialogBaseActivity implements CommonBasicContract.View2, CarInfoContract.View2, RepairCounselorContract.View2, RepairTypeContract.View2 {
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_car_owner_name)
    TextView tvCarOwnerName;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_repair_date)
    TextView tvRepairDate;
    @BindView(R.id.cl_repair_date_root)
    ConstraintLayout clRepairDateRoot;
    @BindView(R.id.tv_oil_mass_show)
    TextView tvOilMassShow;
    @BindView(R.id.cl_oil_mass_show_root)
    ConstraintLayout clOilMassShowRoot;
    @BindView(R.id.tv_repair_counselor)
    TextView tvRepairCounselor;
    @BindView(R.id.cl_repair_counselor_root)
    ConstraintLayout clRepairCounselorRoot;
    @BindView(R.id.tv_repair_type)
    TextView tvRepairType;
    @BindView(R.id.cl_repair_type_root)
    ConstraintLayout clRepairTypeRoot;
    @BindView(R.id.et_repair_mileage)
    EditText etRepairMileage;
    @BindView(R.id.tv_fault_desc)
    TextView tvFaultDesc;
    @BindView(R.id.et_who_sent_name)
    EditText etWhoSentName;
    @BindView(R.id.et_who_sent_phone)
    EditText etWhoSentPhone;
    @BindView(R.id.bt_insert_fee_detail)
    Button btInsertFeeDetail;
    @BindView(R.id.et_fault_desc)
    EditText etFaultDesc;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    /**
     * Shows the fault description length as "n/50", updated after every edit.
     */
    @BindView(R.id.inputTextLength)
    TextView tvInputLength;
    /**
     * Kept as a field because the confirm button inside the picker's own custom layout must call
     * back into this picker.
     */
    private TimePickerView datePicker;
    /**
     * Empty-string defaults and null both count as unfilled, since every check uses
     * TextUtils.isEmpty.
     */
    private String repairDate = "";
    /**
     * Holds the picked display name rather than the item value; validation never requires it, and
     * it is sent as "mOilMassVaule".
     */
    private String oilMassValue = "";
    private String repairTypeValue = "";
    /**
     * counselorId is the value reported by the counselor picker and is sent as "userId";
     * counselorName is sent as "repairMenName".
     */
    private String counselorId = "", counselorName = "";
    /**
     * carId comes from the launching intent; the other four hold the trimmed text of their edit
     * boxes, refreshed by the text watchers.
     */
    private String carId, faultDesc, repairMileage, sentName, sentPhone;
    private CommonBasicPresenter commonBasicPresenter;
    private RepairCounselorPresenter repairCounselorPresenter;
    /**
     * First record of the car-info response; stays null if that response never arrives or is
     * empty, and is handed to the edit screen as "otherBean".
     */
    private CheckCarIsExistModel.DataBean carInfo;
    private CarExistPresenter carInfoPresenter;
    /**
     * Cached pick-list items; an empty list means "not loaded yet", so the next tap on that row
     * asks the server again.
     */
    private List<CommonBasicModel.ListBean> oilMassItems;
    private List<RepairCounselorModel.DataBean> repairCounselors;
    private List<RepairTypeModel.ListBean> repairTypes;
    private RepairTypePresenter repairTypePresenter;
    /**
     * Filled only by a successful return from the body-fault screen (request 215).
     */
    private String carBodyFaultDesc;
    /**
     * Starts as an empty list so "mPoints" carries a list even if the body-fault screen was never
     * opened.
     */
    private List<CarFaultDescDotBean> faultPoints;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_write_car_info_next_step;
    }

    @Override
    protected void initViews() {
        ActivityHelper.assistActivity(this);
        // The loading state stays up until getCarInfoSuccess calls showContent.
        showLoading();
        getTitleName().setText("接车信息");
        SharedPrefsUtils.putString(this, "lastDotsStr", "");
        SharedPrefsUtils.putString(this, "lastDescStr", "");
        // Each presenter is attached before any request is made and detached again in onDestroy.
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        repairCounselorPresenter = new RepairCounselorPresenter(ApiManager.getInstance());
        repairCounselorPresenter.attachView(this);
        carInfoPresenter = new CarExistPresenter(ApiManager.getInstance());
        carInfoPresenter.attachView(this);
        repairTypePresenter = new RepairTypePresenter(ApiManager.getInstance());
        repairTypePresenter.attachView(this);
        repairTypes = new ArrayList<>();
        oilMassItems = new ArrayList<>();
        faultPoints = new ArrayList<>();
        repairCounselors = new ArrayList<>();
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        // Must follow attachView on carInfoPresenter so the reply can reach getCarInfoSuccess.
        carInfoPresenter.getCarInfoRequestOperation(carId);


        // Guesses the soft keyboard state from root height changes. If bottom drops from 900 to
        // 500, height is -400 and the submit button is hidden; growing back gives +400 and shows
        // it. Changes of -1 to 1 are ignored.
        clRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 获取相差的高度
                int height = bottom - oldBottom;
                if (height < -1) {
                    Logger.e("键盘弹出");
                    btInsertFeeDetail.setVisibility(View.GONE);
                } else if (height > 1) {
                    btInsertFeeDetail.setVisibility(View.VISIBLE);
                    Logger.e("键盘收起");
                }
            }
        });
    }

    @Override
    protected void initData() {
        clRepairDateRoot.setOnClickListener(this);
        clOilMassShowRoot.setOnClickListener(this);
        clRepairCounselorRoot.setOnClickListener(this);
        clRepairTypeRoot.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvFaultDesc.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        btInsertFeeDetail.setOnClickListener(this);
        etFaultDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box, not just the changed range. Blank text turns the button
                // inactive at once, without checking the other fields.
                faultDesc = etFaultDesc.getText().toString().trim();
                if (TextUtils.isEmpty(faultDesc)) {
                    btInsertFeeDetail.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    updateSubmitButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, so "  ab" shows "4/50" even though faultDesc holds
                // "ab".
                tvInputLength.setText(String.valueOf(s.length()) + "/50");
            }
        });
        etRepairMileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as the fault description: store the trimmed value, then force
                // inactive on blank or re-evaluate all fields otherwise.
                repairMileage = etRepairMileage.getText().toString().trim();
                if (TextUtils.isEmpty(repairMileage)) {
                    btInsertFeeDetail.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    updateSubmitButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etWhoSentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sentName = etWhoSentName.getText().toString().trim();
                if (TextUtils.isEmpty(sentName)) {
                    btInsertFeeDetail.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    updateSubmitButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etWhoSentPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sentPhone = etWhoSentPhone.getText().toString().trim();
                if (TextUtils.isEmpty(sentPhone)) {
                    btInsertFeeDetail.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    updateSubmitButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {
        // A server-side failure and a connectivity failure get different toasts.
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void showOperationPopupWindow(String msg) {
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void getCarIsExistSuccess(List<CheckCarIsExistModel.DataBean> dataBeans) {

    }

    @Override
    public void getCarInfoSuccess(List<CheckCarIsExistModel.DataBean> dataBeans) {
        showContent();
        try {
            // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch below
            // swallows, leaving the header and sender fields unfilled.
            carInfo = dataBeans.get(0);
            ImageLoader2.loadImage(carInfo.getLogo(), ivCarLogo);
            tvCarNo.setText(carInfo.getLicenseNo());
            tvPhone.setText(carInfo.getClientPhone());
            tvCarOwnerName.setText(carInfo.getClientName());
            // Prefers the car record's client name and falls back to the caller's "carOwerName"
            // extra. setText fires the sender-name watcher, which rewrites sentName from the
            // trimmed text and recolors the button.
            if (!TextUtils.isEmpty(carInfo.getClientName())) {
                sentName = carInfo.getClientName();
                etWhoSentName.setText(carInfo.getClientName());
            } else {
                sentName = getIntent().getStringExtra("carOwerName");
                etWhoSentName.setText(sentName);
            }
            // Same fallback for the phone, using the "carOwerPhone" extra when the record has no
            // client phone.
            if (!TextUtils.isEmpty(carInfo.getClientPhone())) {
                sentPhone = carInfo.getClientPhone();
                etWhoSentPhone.setText(sentPhone);
            } else {
                sentPhone = getIntent().getStringExtra("carOwerPhone");
                etWhoSentPhone.setText(sentPhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> listBeans, String type) {
        // Replaces the cache, then opens the picker directly, since this reply follows a tap on
        // the oil-mass row.
        oilMassItems.clear();
        oilMassItems.addAll(listBeans);
        showOilMassPicker();
    }

    @Override
    public void getRepairTypeSuccess(List<RepairTypeModel.ListBean> listBeans) {
        repairTypes.clear();
        repairTypes.addAll(listBeans);
        showRepairTypePicker();
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getRepairCounselorSuccess(List<RepairCounselorModel.DataBean> dataBeans) {
        repairCounselors.clear();
        repairCounselors.addAll(dataBeans);
        showRepairCounselorPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either child screen are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The fee-detail screen finished successfully, so the intake is complete: report
                // OK to this screen's caller and close.
                case 205:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 215:
                    try {
                        // Unchecked cast of the returned list. If data is null the exception is
                        // caught and nothing changes; if "points" is absent, faultPoints becomes
                        // null.
                        faultPoints = (List<CarFaultDescDotBean>) data.getSerializableExtra("points");
                        carBodyFaultDesc = data.getStringExtra("desc");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks guard against a destroy before initViews created the presenters.
        if (commonBasicPresenter != null) {
            commonBasicPresenter.detachView();
        }
        if (repairCounselorPresenter != null) {
            repairCounselorPresenter.detachView();
        }
        if (carInfoPresenter != null) {
            carInfoPresenter.detachView();
        }
        if (repairTypePresenter != null) {
            repairTypePresenter.detachView();
        }
    }

    private void showOilMassPicker() {
        CommonTypeWithTitleSelectDialog commonTypeSelectDialog = new CommonTypeWithTitleSelectDialog(WriteCarInfoNextStepActivity.this, "请选择车辆现存油量", oilMassItems);
        commonTypeSelectDialog.setOnCommonTypeSelectListener(new CommonTypeWithTitleSelectDialog.CommonTypeWithTitleSelectListener() {
            @Override
            public void onCommonTypeSelect(String name, String value) {
                tvOilMassShow.setText(name);
                tvOilMassShow.setTextColor(getResources().getColor(R.color.colorLabel));
                // Only the display name is kept; the item's value argument is not used here.
                oilMassValue = name;
                updateSubmitButton(false);
            }
        });
        commonTypeSelectDialog.showPopupWindow();
    }


    private void showRepairTypePicker() {
        RepairTypeSelectPopup popup = new RepairTypeSelectPopup(WriteCarInfoNextStepActivity.this, "请选择维修类型", repairTypes);
        popup.setOnCommonTypeSelectListener(new RepairTypeSelectPopup.OnCommonTypeSelectListener() {
            @Override
            public void onCommonTypeSelect(String name, String value) {
                tvRepairType.setText(name);
                tvRepairType.setTextColor(getResources().getColor(R.color.colorLabel));
                // Unlike the oil picker, the item value is kept here and sent as
                // "mRepairTypeVaule", while the name is only shown.
                repairTypeValue = value;
                updateSubmitButton(false);
            }
        });
        popup.showPopupWindow();
    }

    private void showRepairCounselorPicker() {
        RepairCounselorSelectDialog popup = new RepairCounselorSelectDialog(WriteCarInfoNextStepActivity.this, "请选择接车维修顾问", repairCounselors);
        popup.setOnCommonTypeSelectListener(new RepairCounselorSelectDialog.RepairCounselorSelectListener() {
            @Override
            public void onCommonTypeSelect(String name, String value) {
                tvRepairCounselor.setText(name);
                tvRepairCounselor.setTextColor(getResources().getColor(R.color.colorLabel));
                counselorId = value;
                counselorName = name;
                updateSubmitButton(false);
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Always resets to the inactive background first. With click=false it restores the active
     * background only when all seven required values are non-empty; oil mass and phone format play
     * no part. With click=true it checks fields in a fixed order and toasts only the first gap.
     * For example, with a date set but mileage blank, it shows the mileage message and stops.
     */
    private void updateSubmitButton(boolean click) {
        btInsertFeeDetail.setBackgroundResource(R.drawable.button_unactive);
        if (click) {
            if (TextUtils.isEmpty(repairDate)) {
                ToastUtils.showToast(this, "请选择维修日期");
            } else if (TextUtils.isEmpty(repairMileage)) {
                ToastUtils.showToast(this, "请填写送修里程");
            } else if (TextUtils.isEmpty(repairTypeValue)) {
                ToastUtils.showToast(this, "请选择维修类型");
            } else if (TextUtils.isEmpty(faultDesc)) {
                ToastUtils.showToast(this, "请输入故障描述");
            } else if (TextUtils.isEmpty(counselorId)) {
                ToastUtils.showToast(this, "请选择维修顾问");
            } else if (TextUtils.isEmpty(sentName)) {
                ToastUtils.showToast(this, "请输入送修人姓名");
            } else if (TextUtils.isEmpty(sentPhone)) {
                ToastUtils.showToast(this, "请输入送修人电话");
            } else if (!PhoneUtils.isMobileNO(sentPhone)) {
                ToastUtils.showToast(this, "请输入正确的手机号码");
            } else {
                btInsertFeeDetail.setBackgroundResource(R.drawable.button_selector);

                // The enterprise id is read from preferences at submit time and forwarded as
                // "entId".
                String entId = SharedPrefsUtils.getString(this, "enterpriseId");
                SharedPrefsUtils.putString(this, "lastDotsStr", "");
                SharedPrefsUtils.putString(this, "lastDescStr", "");
                Intent intent = new Intent(this, WriteFeeDetailActivity.class);
                intent.putExtra("mRepairMileage", repairMileage);
                try {
                    // The shown date string is parsed back with pattern "yyyy-MM-dd HH:mm" into a
                    // long and sent as text. On ParseException the extra is skipped but the launch
                    // still goes ahead.
                    intent.putExtra("mRepairDate", TimeUtils.transferStringDateToLong("yyyy-MM-dd HH:mm", repairDate) + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                intent.putExtra("mRepairTypeVaule", repairTypeValue);
                intent.putExtra("mFaultDesc", faultDesc);
                intent.putExtra("mSentName", sentName);
                intent.putExtra("mSentPhone", sentPhone);
                // The cast picks the Serializable overload of putExtra; the list held must itself
                // be Serializable at runtime.
                intent.putExtra("mPoints", (Serializable) faultPoints);
                intent.putExtra("mOilMassVaule", oilMassValue);
                intent.putExtra("mCarId", carId);
                intent.putExtra("entId", entId);
                intent.putExtra("mCarBodyFaultDesc", carBodyFaultDesc);
                intent.putExtra("userId", counselorId);
                intent.putExtra("repairMenName", counselorName);
                // Request 205 is answered in onActivityResult, where an OK result closes this
                // screen too.
                startActivityForResult(intent, 205);
            }
        } else {
            if (!TextUtils.isEmpty(repairDate) && !TextUtils.isEmpty(repairMileage) && !TextUtils.isEmpty(repairTypeValue)
                    && !TextUtils.isEmpty(faultDesc) && !TextUtils.isEmpty(sentName)
                    && !TextUtils.isEmpty(sentPhone) && !TextUtils.isEmpty(counselorId)) {
                btInsertFeeDetail.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }


    private void showRepairDatePicker() {
        // Picker range runs from 1 January 2000 (month 0 is January in Calendar) to 12 months
        // after now, and the wheels start at the current moment. set(2000, 0, 1) leaves the
        // time-of-day fields as they were.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 12);
        startDate.set(2000, 0, 1);
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the formatted text that submit later parses; choosing a date also
                // recolors the label from its placeholder color.
                repairDate = TimeUtils.getNowYMDHM(date);
                tvRepairDate.setTextColor(getResources().getColor(R.color.colorLabel));
                tvRepairDate.setText(repairDate);


            }
        }).setLayoutRes(R.layout.dialog_date_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout replaces the library's own buttons. The confirm text calls
                // returnData, which fires onTimeSelect with the wheels' current date, then closes
                // the picker. datePicker is assigned by build() before the picker can be shown, so
                // it is set when tapped.
                TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
            }
        }).setContentTextSize(21)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(getResources().getColor(R.color.colorLabel))//设置选中项文字颜色
                .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // A new picker is built on every tap, so it always starts at the current time rather than
        // the last choice.
        datePicker.show();
    }

    @Override
    public void finish() {
        // Runs on every exit path, including back, edit and the 205 result, so the body-fault
        // draft strings never outlive this screen.
        SharedPrefsUtils.putString(this, "lastDotsStr", "");
        SharedPrefsUtils.putString(this, "lastDescStr", "");
        super.finish();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.cl_repair_date_root:
                hideSoftKeyboard(this);
                showRepairDatePicker();
                break;
            case R.id.cl_oil_mass_show_root:
                hideSoftKeyboard(this);
                // Loads the list on first use; getCommonBasicSuccess then caches it and opens the
                // picker, and later taps reuse the cache.
                if (oilMassItems.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("currentOilMass");
                } else {
                    showOilMassPicker();
                }
                break;
            case R.id.cl_repair_counselor_root:
                hideSoftKeyboard(this);
                if (repairCounselors.isEmpty()) {
                    repairCounselorPresenter.getRepairCounselorRequestOperation();
                } else {
                    showRepairCounselorPicker();
                }
                break;
            case R.id.cl_repair_type_root:
                hideSoftKeyboard(this);
                if (repairTypes.isEmpty()) {
                    repairTypePresenter.getRepairTypeRequestOperation();
                } else {
                    showRepairTypePicker();
                }
                break;
            case R.id.bt_insert_fee_detail:
                // Always validates on click, whatever background the button currently shows.
                updateSubmitButton(true);
                break;
            // The back navigation view registered in initData is matched by this id.
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_edit:
                // Sends the user back to the first intake screen with the loaded car. carInfo may
                // still be null if loading failed. RESULT_OK is set before finishing, so this
                // screen's caller treats it as done.
                Intent intent = new Intent(WriteCarInfoNextStepActivity.this, WriteCarInfoActivity.class);
                intent.putExtra("add_flag", true);
                intent.putExtra("otherBean", carInfo);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_fault_desc:
                Intent desc = new Intent(this, CarBodyFaultDescActivity.class);
                // The body-fault screen's points and description come back through request 215.
                startActivityForResult(desc, 215);
                break;
        }
    }


}
