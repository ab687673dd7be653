/*
 * Provides the screen for entering or editing a vehicle's plate, VIN, model, type, use type, fuel
 * type, engine number and owner details, then saving them through WriteCarInfoPresenter. It opens
 * either prefilled from a serialized existing-car bean, when the "add_flag" extra is true, or with
 * only the plate colour and number passed in as extras. Lookup lists for the type pickers are
 * fetched once through CommonBasicPresenter, cached, and reused. VIN and model values come back
 * from child activities through onActivityResult. validateForm keeps the canSave flag and the save
 * button's look in step with the fields, and canSave decides whether leaving the screen first
 * offers to save.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.repair.contract.WriteCarInfoContract;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;
import com.evlalio.cjl.menu.repair.model.WriteCarInfoModel;
import com.evlalio.cjl.menu.repair.presenter.WriteCarInfoPresenter;
import com.evlalio.cjl.util.ActivityHelper;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.PhoneUtils;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.CarPlateEditText;
import com.evlalio.cjl.view.dialog.CommonInfoConfirmDialog;
import com.evlalio.cjl.view.dialog.CommonTypeWithTitleSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Both presenters call back into this activity through the two View2 contracts: lookup results and
 * errors from one, save progress and results from the other.
 */
public class WriteCarInfoActivity extends DialogBaseActivity implements CommonBasicContract.View2, WriteCarInfoContract.View2 {

    @BindView(R.id.bt_insert_car_info)
    Button btInsertCarInfo;
    @BindView(R.id.cl_car_fuel_type_root)
    ConstraintLayout clCarFuelTypeRoot;
    @BindView(R.id.cl_car_model_root)
    ConstraintLayout clCarModelRoot;
    @BindView(R.id.cl_car_plate_bg)
    ConstraintLayout clCarPlateBg;
    @BindView(R.id.cl_car_type_root)
    ConstraintLayout clCarTypeRoot;
    @BindView(R.id.cl_car_use_type_root)
    ConstraintLayout clCarUseTypeRoot;
    @BindView(R.id.cl_vin_root)
    ConstraintLayout clVinRoot;
    @BindView(R.id.et_engine_no)
    EditText etEngineNo;
    @BindView(R.id.et_owner_name)
    EditText etOwnerName;
    @BindView(R.id.et_owner_phone)
    EditText etOwnerPhone;
    @BindView(R.id.tv_car_fuel_type)
    TextView tvCarFuelType;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_use_type)
    TextView tvCarUseType;
    @BindView(R.id.tv_vin)
    TextView tvVin;

    @BindView(R.id.et_car_plate)
    CarPlateEditText etCarPlate;


    /**
     * Starts empty rather than null so the isEmpty and length checks work before any VIN has been
     * scanned.
     */
    private String vin = "";
    private String engineNo = "";
    /**
     * True when the screen was opened with an existing car's data to prefill; read once from the
     * launch intent.
     */
    private boolean isAddFlag;
    private CommonBasicPresenter commonBasicPresenter;
    /**
     * Lookup caches filled by getCommonBasicSuccess; an empty list means that type has not been
     * fetched yet.
     */
    private List<CommonBasicModel.ListBean> carTypeList;
    private List<CommonBasicModel.ListBean> useTypeList;
    private List<CommonBasicModel.ListBean> fuelTypeList;
    /**
     * Brand, series and model ids come either from the prefill bean or from the model selection
     * result (request 145), and are sent as-is in the save request.
     */
    private String modelId;
    private String brandId;
    private String seriesId;

    /**
     * Display label for the plate colour, which setPlateColor matches against its fixed set of
     * labels; this default gives the blue plate styling.
     */
    private String carColorName = "蓝色"; //车牌颜色
    /**
     * Plate colour code sent with the save request, taken from the intent or from the prefill
     * bean.
     */
    private String colorCode;
    private String carPlate;
    private String carType;
    private String useType;
    private String fuelType;
    private String ownerName;
    private String ownerPhone;
    /**
     * Empty for a new car; set from the prefill bean or from the id returned by a successful save,
     * and passed back in every later save request.
     */
    private String carId = "";
    /**
     * Held as three parts joined by "*" (brand*series*model), because both save paths split it on
     * "*" and read exactly three parts.
     */
    private String carModelName;


    /**
     * True only while the form is complete and unsaved; back and the nav-left button check it to
     * decide whether to offer the save dialog.
     */
    private boolean canSave = false;


    /**
     * Submits the save request and reports progress, success or stock errors back to this
     * activity.
     */
    private WriteCarInfoPresenter repairPresenter;
    /**
     * Set only from the unsaved-changes dialog, so a successful save closes the screen instead of
     * opening the next step.
     */
    private boolean finishAfterSave;

    /**
     * Styles the toolbar, creates and attaches both presenters, then fills fields either from the
     * prefill bean or from the plate extras. The plate colour and text are applied after both
     * branches.
     */
    @Override
    protected void initViews() {


        ActivityHelper.assistActivity(this);

        showContent();
        getTitleName().setText("车辆信息");
        getNavLeft().setImageResource(R.drawable.icon_white_nav_back);
        getTitleLine().setVisibility(View.GONE);
        getTitleName().setTextColor(getResources().getColor(R.color.colorWhite));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.colorWritePlateBg));
        Intent intent = getIntent();


        useTypeList = new ArrayList<>();
        fuelTypeList = new ArrayList<>();
        carTypeList = new ArrayList<>();


        // Both presenters are attached here and detached in onDestroy so their callbacks stop
        // after the screen goes away.
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);

        repairPresenter = new WriteCarInfoPresenter(ApiManager.getInstance());
        repairPresenter.attachView(this);

        isAddFlag = intent.getBooleanExtra("add_flag", false);

        if (isAddFlag) {


            // If the bean is missing, the first getter throws and the catch below leaves every
            // field after that point unset.
            CheckCarIsExistModel.DataBean otherBean = (CheckCarIsExistModel.DataBean) intent.getSerializableExtra("otherBean");


            try {

                colorCode = otherBean.getLicenseColor() + "";
                carPlate = otherBean.getLicenseNo();
                vin = otherBean.getVin();
                carColorName = otherBean.getLicenseColorText();


                tvVin.setText(vin);
                tvVin.setTextColor(getResources().getColor(R.color.colorLabel));
                carId = otherBean.getCarId() + "";

                brandId = otherBean.getBrandId();
                seriesId = otherBean.getSeriesId();
                modelId = otherBean.getCarModelId() + "";


                // Joined with "*" in the same brand*series*model shape that validateForm later
                // splits back into three values.
                carModelName = otherBean.getBrandName() + "*" + otherBean.getSeriesName() + "*" + otherBean.getCarModelFullName();

                tvCarModel.setText(carModelName);
                tvCarModel.setTextColor(getResources().getColor(R.color.colorLabel));


                carType = otherBean.getCarType();
                tvCarType.setText(otherBean.getCarTypeText());
                tvCarType.setTextColor(getResources().getColor(R.color.colorLabel));


                fuelType = otherBean.getFuelType();
                tvCarFuelType.setText(otherBean.getFuelTypeText());
                tvCarFuelType.setTextColor(getResources().getColor(R.color.colorLabel));

                useType = otherBean.getUsingNature();
                tvCarUseType.setText(otherBean.getUsingNatureText());
                tvCarUseType.setTextColor(getResources().getColor(R.color.colorLabel));

                engineNo = otherBean.getEngineNo();
                etEngineNo.setText(engineNo);

                ownerName = otherBean.getClientName();
                ownerPhone = otherBean.getClientPhone();

                etOwnerName.setText(ownerName);
                etOwnerPhone.setText(ownerPhone);


                // A prefilled form starts as not needing a save, so leaving straight away does not
                // prompt until a field changes.
                canSave = false;

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {


            // A new car only knows its plate and colour; every other field stays empty until the
            // user fills it in.
            colorCode = intent.getStringExtra("carColorStr");
            carColorName = intent.getStringExtra("carColorNameStr");
            carPlate = intent.getStringExtra("carPlateStr");


        }
        // A null label here, for example when the extra is absent, falls through to the default
        // blue styling.
        setPlateColor(carColorName);
        etCarPlate.setText(carPlate);
        try {
            // Any exception from placing the cursor, including a null carPlate, is caught so the
            // screen still opens.
            etCarPlate.setSelection(carPlate.length() + 4);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Registers this activity as the click handler for the rows, the save button and the nav-left
     * button, and adds listeners that copy edited text into the fields and re-run the lenient
     * validation.
     */
    @Override
    protected void initData() {


        clCarFuelTypeRoot.setOnClickListener(this);
        clCarModelRoot.setOnClickListener(this);
        clCarTypeRoot.setOnClickListener(this);
        clVinRoot.setOnClickListener(this);
        clCarUseTypeRoot.setOnClickListener(this);

        getNavLeft().setOnClickListener(this);


        btInsertCarInfo.setOnClickListener(this);


        etCarPlate.setOnCarPlateChangeListener(new CarPlateEditText.OnCarPlateChangeListener() {
            @Override
            public void onCarPlateChange(String carNumber) {
                // An empty plate only greys the button and leaves canSave and the stored carPlate
                // as they were.
                if (!TextUtils.isEmpty(carNumber)) {
                    carPlate = carNumber;
                    validateForm(false);
                } else {
                    btInsertCarInfo.setBackgroundResource(R.drawable.button_unactive);
                }
            }
        });

        etOwnerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ownerName = etOwnerName.getText().toString().trim();
                // The button is only re-evaluated when VIN, owner name and phone are all
                // non-empty; otherwise it is marked inactive and canSave is cleared.
                if (!TextUtils.isEmpty(vin) && !TextUtils.isEmpty(ownerName) && !TextUtils.isEmpty(ownerPhone)) {
                    validateForm(false);
                } else {
                    canSave = false;
                    btInsertCarInfo.setBackgroundResource(R.drawable.button_unactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etOwnerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the owner-name watcher: the phone value is trimmed and stored, and the
                // same three-field gate decides whether validateForm runs.
                ownerPhone = etOwnerPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(vin) && !TextUtils.isEmpty(ownerName) && !TextUtils.isEmpty(ownerPhone)) {
                    validateForm(false);
                } else {
                    canSave = false;
                    btInsertCarInfo.setBackgroundResource(R.drawable.button_unactive);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The engine number is optional, so edits only update the stored value and never re-run
        // validation.
        etEngineNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                engineNo = etEngineNo.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Maps the colour label to the plate background and a contrasting text colour: the blue, green
     * and black backgrounds get white text, and the light ones get black text. Any other label, or
     * null, gets the blue styling.
     */
    private void setPlateColor(String carColorStr) {
        if ("蓝色".equals(carColorStr)) {

            etCarPlate.setTextColor(Color.WHITE);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_blue_plate_bg2);

        } else if ("黄色".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.BLACK);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_yellow_plate_bg2);
        } else if ("农黄".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.BLACK);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_yellow_plate_bg2);
        } else if ("绿色".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.WHITE);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_green_plate_bg2);
        } else if ("黑色".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.WHITE);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_black_plate_bg2);
        } else if ("白色".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.BLACK);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_white_plate_bg2);
        } else if ("渐变绿".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.BLACK);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_gary_green_plate_bg2);
        } else if ("黄绿".equals(carColorStr)) {
            etCarPlate.setTextColor(Color.BLACK);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_yellow_green_plate_bg2);
        } else {
            etCarPlate.setTextColor(Color.WHITE);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_blue_plate_bg2);
        }
    }


    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String typeCode) {

        if ("carType".equals(typeCode)) {
            carTypeList.clear();
            carTypeList.addAll(list);
            showCarTypePicker();
        } else if ("fuelType".equals(typeCode)) {
            fuelTypeList.clear();
            fuelTypeList.addAll(list);
            showFuelTypePicker();
        } else if ("usingNature".equals(typeCode)) {

            useTypeList.clear();
            useTypeList.addAll(list);
            showUseTypePicker();
        }

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {

        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void tokenExpire() {
        // Expired sessions are handled by the base activity.
        super.handleTokenExpired();
    }


    @Override
    public void getWriteRepairFeeNotNum() {
        Toast.makeText(this, "配件库存不足", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 155:

                    try {
                        // The scanned VIN is stored and shown, but validation is not re-run, so
                        // the button and canSave update on the next edit.
                        vin = data.getStringExtra("carVinStr");
                        tvVin.setText(vin);
                        tvVin.setTextColor(getResources().getColor(R.color.colorLabel));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 145:
                    //车型选择
                    carModelName = data.getStringExtra("carModelStr");
                    tvCarModel.setTextColor(getResources().getColor(R.color.colorLabel));
                    tvCarModel.setText(carModelName);
                    modelId = data.getStringExtra("modelId");
                    brandId = data.getStringExtra("brandId");
                    seriesId = data.getStringExtra("seriesId");


                    // Re-runs the lenient check so a model choice that completes the form turns
                    // the button active and sets canSave.
                    validateForm(false);


                    break;
                case 205:
                    // Passes success back to whichever screen started this one and closes it.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (commonBasicPresenter != null) {
            commonBasicPresenter.detachView();
        }
        if (repairPresenter != null) {
            repairPresenter.detachView();
        }
    }

    /**
     * Each call builds a new dialog over the cached list. A selection stores the type id, shows
     * the type name, and re-runs the lenient check.
     */
    private void showCarTypePicker() {

        CommonTypeWithTitleSelectDialog typeSelectDialog = new CommonTypeWithTitleSelectDialog(this, "请选择车辆类型", carTypeList);
        typeSelectDialog.setOnCommonTypeSelectListener(new CommonTypeWithTitleSelectDialog.CommonTypeWithTitleSelectListener() {
            @Override
            public void onCommonTypeSelect(String typeName, String typeId) {


                tvCarType.setText(typeName);
                tvCarType.setTextColor(getResources().getColor(R.color.colorLabel));
                carType = typeId;
                validateForm(false);
            }
        });
        typeSelectDialog.showPopupWindow();
    }

    /**
     * Works like the car-type picker but sets useType, which is sent as the using-nature value.
     */
    private void showUseTypePicker() {
        CommonTypeWithTitleSelectDialog typeSelectDialog = new CommonTypeWithTitleSelectDialog(this, "请选择车辆使用性质", useTypeList);
        typeSelectDialog.setOnCommonTypeSelectListener(new CommonTypeWithTitleSelectDialog.CommonTypeWithTitleSelectListener() {
            @Override
            public void onCommonTypeSelect(String typeName, String typeId) {
                tvCarUseType.setText(typeName);
                tvCarUseType.setTextColor(getResources().getColor(R.color.colorLabel));
                useType = typeId;
                validateForm(false);
            }
        });
        typeSelectDialog.showPopupWindow();
    }

    /**
     * Works like the car-type picker but sets fuelType.
     */
    private void showFuelTypePicker() {
        CommonTypeWithTitleSelectDialog typeSelectDialog = new CommonTypeWithTitleSelectDialog(this, "请选择车辆燃油类型", fuelTypeList);
        typeSelectDialog.setOnCommonTypeSelectListener(new CommonTypeWithTitleSelectDialog.CommonTypeWithTitleSelectListener() {
            @Override
            public void onCommonTypeSelect(String typeName, String typeId) {
                tvCarFuelType.setText(typeName);
                tvCarFuelType.setTextColor(getResources().getColor(R.color.colorLabel));
                fuelType = typeId;
                validateForm(false);
            }
        });
        typeSelectDialog.showPopupWindow();
    }


    @Override
    public void getWriteCarInfoNextStepSuccess(WriteCarInfoModel.DataBean dataBean) {

    }

    @Override
    public void getWriteCarInfoSuccess(String carId) {

        Logger.d("carId=" + carId);


        dismissProgress();

        canSave = false;

        if (finishAfterSave) {

            ToastManager.getInstance().getTipsToast("保存成功").show();

            finish();

            return;
        }


        Intent intent = new Intent(this, WriteCarInfoNextStepActivity.class);
        // Keeping the returned id means a later save from this screen sends this car id instead of
        // an empty one.
        this.carId = carId;
        intent.putExtra("carId", carId);
        intent.putExtra("carOwerName", ownerName);
        intent.putExtra("carOwerPhone", ownerPhone);
        // Started with request code 205 so its OK result also finishes this screen in
        // onActivityResult.
        startActivityForResult(intent, 205);

    }


    @Override
    public void showOperationPopupWindow(String msg) {

        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();

    }


    /**
     * With showTipsToast true it checks each field in order, toasts the first failure and submits
     * only when all pass. With false it only sets canSave and the button's look from the fields
     * being filled and a 17-character VIN.
     */
    private void validateForm(boolean showTipsToast) {


        // The button is greyed first, and only the all-valid branches below make it active again.
        btInsertCarInfo.setBackgroundResource(R.drawable.button_unactive);


        if (showTipsToast) {


            if (TextUtils.isEmpty(carPlate)) {
                ToastUtils.showToast(this, "请输入车牌号");


            } else if (!NumberUtils.isCarNumberNo(carPlate)) {
                ToastUtils.showToast(this, "请输入正确的车牌号");

            }

            else if (TextUtils.isEmpty(vin)) {
                ToastUtils.showToast(this, "请输入车辆vin码");
            } else if (vin.length() < 17) {
                ToastUtils.showToast(this, "请输入完整的17位vin码");
            } else if (!NumberUtils.isCarVinNo(vin)) {
                ToastUtils.showToast(this, "请输入正确的vin码");
            }else if (TextUtils.isEmpty(carModelName)) {
                ToastUtils.showToast(this, "请输入车辆车型");
            }


            else if (TextUtils.isEmpty(carType)) {
                ToastUtils.showToast(this, "请选择车辆类型");
            } else if (TextUtils.isEmpty(useType)) {
                ToastUtils.showToast(this, "请选择车辆使用性质");
            } else if (TextUtils.isEmpty(fuelType)) {
                ToastUtils.showToast(this, "请选择车辆燃料类型");
            } else if (TextUtils.isEmpty(ownerName)) {
                ToastUtils.showToast(this, "请输入车主名称");
            }
            else if (TextUtils.isEmpty(ownerPhone)) {
                ToastUtils.showToast(this, "请输入车主手机号码");
            } else if (!PhoneUtils.isMobileNO(ownerPhone)) {
                ToastUtils.showToast(this, "请输入正确的手机号码");
            }

            else {


                btInsertCarInfo.setBackgroundResource(R.drawable.button_selector);

                try {
                    //输入合法
                    String enterpriseId = SharedPrefsUtils.getString(this, "enterpriseId");
                    // For example, "A*B*C" splits into A, B and C for brand, series and model
                    // names. A name with fewer than three parts throws here, and the catch only
                    // prints it, so no request is sent.
                    String[] split = carModelName.split("\\*");
                    repairPresenter.getWriteCarInfoRequestOperation(carPlate, colorCode, vin, carId, brandId, seriesId, modelId, split[0], split[1], split[2], carType, fuelType, useType, engineNo, ownerName, ownerPhone, enterpriseId);
                } catch (Exception e) {
                    e.printStackTrace();


                }

            }
        } else {

            // Unlike the strict path, this check does not look at the plate or at the phone and
            // VIN formats, so canSave can be true for values that the strict path would still
            // reject.
            if (TextUtils.isEmpty(fuelType) || TextUtils.isEmpty(carType) || TextUtils.isEmpty(useType) || TextUtils.isEmpty(carModelName)
                    || TextUtils.isEmpty(vin) || TextUtils.isEmpty(ownerName) || vin.length() != 17
                    || TextUtils.isEmpty(ownerPhone)) {

                canSave = false;

            } else {


                // canSave is set true here; it is cleared when the form becomes incomplete, on
                // load or after a successful save.
                canSave = true;

                btInsertCarInfo.setBackgroundResource(R.drawable.button_selector);
            }

        }


    }


    /**
     * Asks whether to save before leaving. Confirming sets finishAfterSave and sends the same
     * request as validateForm, without re-running its strict checks. Cancelling closes the screen
     * without saving.
     */
    private void showUnsavedDialog() {

        CommonInfoConfirmDialog dialog = new CommonInfoConfirmDialog(this, "客户车辆信息已完善\n确认则保存该客户信息");

        dialog.setOnSureConfirmListener(new CommonInfoConfirmDialog.CommonInfoConfirmListener() {
            @Override
            public void onSureConfirm() {

                finishAfterSave = true;

                try {
                    //输入合法
                    String enterpriseId = SharedPrefsUtils.getString(WriteCarInfoActivity.this, "enterpriseId");
                    String[] split = carModelName.split("\\*");
                    repairPresenter.getWriteCarInfoRequestOperation(carPlate, colorCode, vin, carId, brandId, seriesId, modelId, split[0], split[1], split[2], carType, fuelType, useType, engineNo, ownerName, ownerPhone, enterpriseId);

                } catch (Exception e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onCancelConfirm() {

                finish();
            }
        });


        dialog.showPopupWindow();


    }

    @Override
    public void onBackPressed() {

        if (canSave) {
            showUnsavedDialog();

        } else {
            super.onBackPressed();
        }

    }


    @Override
    protected void onSingleClick(View v) {


        switch (v.getId()) {


            case R.id.bt_insert_car_info:

                validateForm(true);


                break;

            case R.id.cl_car_fuel_type_root:


                hideSoftKeyboard(this);
                // An empty cache means no fetch has succeeded yet; getCommonBasicSuccess then
                // opens the picker once the list arrives.
                if (fuelTypeList.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("fuelType");
                } else {
                    showFuelTypePicker();
                }

                break;

            case R.id.cl_car_model_root:


                // The result (request 145) carries the model name in the "*"-joined form plus the
                // three ids.
                startActivityForResult(new Intent(this, CarBrandSelectActivity.class), 145);

                break;

            case R.id.cl_car_type_root:

                hideSoftKeyboard(this);

                if (carTypeList.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("carType");
                } else {
                    showCarTypePicker();
                }


                break;

            case R.id.cl_car_use_type_root:

                hideSoftKeyboard(this);

                if (useTypeList.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("usingNature");

                } else {
                    showUseTypePicker();
                }


                break;

            case R.id.cl_vin_root:


                hideSoftKeyboard(this);


                Intent intent = new Intent(this, VinCodeScannerConfirmActivity.class);
                // The current VIN is passed along with the same key that the scanner result is
                // read back from under request 155.
                intent.putExtra("carVinStr", vin);


                startActivityForResult(intent, 155);


                break;


            case R.id.iv_nav_left:


                // The nav-left button follows the same rule as system back: prompt while canSave
                // is true, otherwise close.
                if (canSave) {

                    showUnsavedDialog();

                } else {

                    finish();
                }


                break;

            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_write_car_info;
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorWritePlateBg).statusBarDarkFont(false, 0.2f).init();//沉浸式状态栏
    }


}
