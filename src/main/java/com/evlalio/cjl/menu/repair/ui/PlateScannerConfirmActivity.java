/*
 * Shows a plate recognition result so the user can check it before it is looked up on the server.
 * The incoming intent supplies the plate text, a color label and a thumbnail, and parseIntent
 * turns the label into a color name. When the "license_color" list arrives, that name is matched
 * to a server code. The user may edit the number or pick another color, and submit asks
 * CarExistPresenter whether the car is known. Both follow-up screens are opened with request code
 * 205, and an OK result from either posts an EmptyHolder event and closes this screen.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.minovel.plate.PlateScanActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.account.b.EmptyHolder;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.repair.contract.CarInfoContract;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;
import com.evlalio.cjl.menu.repair.presenter.CarExistPresenter;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.CommonInfoConfirmDialog;
import com.evlalio.cjl.view.dialog.CommonTypeWithTitleSelectDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：车牌扫描结果展示页面
 */
public class PlateScannerConfirmActivity extends DialogBaseActivity implements CommonBasicContract.View2, CarInfoContract.View2 {


    @BindView(R.id.iv_car_plate_pic)
    ImageView ivCarPlatePic;
    @BindView(R.id.et_car_plate)
    EditText etCarPlate;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.iv_down_arrow_tips)
    ImageView ivDownArrowTips;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.cl_scanner_root)
    ConstraintLayout clScannerRoot;
    /**
     * 车牌结果
     **/
    private String plateNumber;
    /**
     * Server code for the chosen color. It stays empty until the color list yields a match or the
     * user picks one, and submit is refused while it is empty.
     */
    private String colorCode = "";
    private CarExistPresenter checkCarPresenter;
    /**
     * 车牌结果所属的颜色
     **/
    private String plateColor;
    private CommonBasicPresenter commonBasicPresenter;
    /**
     * Filled only by getCommonBasicSuccess; the color picker will not open while it is empty.
     */
    private List<CommonBasicModel.ListBean> colorList;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("车牌信息");
        getNavLeft().setImageResource(R.drawable.icon_white_nav_back);
        getTitleLine().setVisibility(View.GONE);
        getTitleName().setTextColor(getResources().getColor(R.color.colorWhite));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.colorWritePlateBg));
        Intent intent = getIntent();
        colorList = new ArrayList<>();
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        checkCarPresenter = new CarExistPresenter(ApiManager.getInstance());
        checkCarPresenter.attachView(this);
        // Requests the color choices. getCommonBasicSuccess matches them against whatever
        // plateColor holds when the reply is delivered.
        commonBasicPresenter.getCommonBasicRequestOperation("license_color");
        parseIntent(intent);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        parseIntent(intent);
    }

    /**
     * Reads the scan result: index 0 of "listResult" is the plate number and index 1 is the color
     * label. A missing list, or one with fewer than two entries, throws inside the try and leaves
     * the fields and views untouched, but the thumbnail is still loaded and the watcher is still
     * added.
     */
    private void parseIntent(Intent intent) {
        ArrayList<String> platesList = intent.getStringArrayListExtra("listResult");
        try {
            String colorStr = platesList.get(1);
            plateNumber = platesList.get(0);
            Logger.e("colorStr=" + colorStr);
            // Maps the label to a color name: "使馆" or "黑" give "黑色", "军" or "警" give "白色", and "黄"
            // gives "黄色". Any other label, including null, falls back to "蓝色".
            if ("使馆".equals(colorStr) || "黑".equals(colorStr)) {
                plateColor = "黑色";
            } else if ("军".equals(colorStr) || "警".equals(colorStr)) {
                plateColor = "白色";
            } else if ("绿".equals(colorStr)) {
                // A green label splits on length: an 8-character plate gets "渐变绿" and any other
                // length gets "绿色".
                if (plateNumber.length() == 8) {
                    plateColor = "渐变绿";
                } else {
                    plateColor = "绿色";
                }
            } else if ("黄".equals(colorStr)) {
                plateColor = "黄色";
            } else {
                plateColor = "蓝色";
            }
            etCarPlate.setText(plateNumber);
            etCarPlate.setSelection(plateNumber.length());
            tvCarColor.setText(plateColor);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String imgSamll = intent.getStringExtra("imgSamllPath");
        ImageLoader2.loadImage(imgSamll, ivCarPlatePic);
        etCarPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps plateNumber trimmed and in step with the box, so submit sends what is
                // shown; an entry of only spaces counts as empty.
                plateNumber = etCarPlate.getText().toString().trim();
                if (TextUtils.isEmpty(plateNumber)) {
                    // Only the look changes. The button stays clickable, and the empty check in
                    // onSingleClick is what blocks submission.
                    btSubmit.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 205 is the request code used for both WriteCarInfoActivity and
        // WriteCarInfoNextStepActivity, so finishing either with OK also ends this screen.
        if (resultCode == RESULT_OK && requestCode == 205) {
            setResult(RESULT_OK);
            EventBus.getDefault().post(new EmptyHolder());
            finish();
        }
    }

    /**
     * Opens the server-loaded color list. A pick sets the label, colorCode and plateColor
     * together, overriding the color derived from the scan.
     */
    private void showColorPicker() {
        CommonTypeWithTitleSelectDialog carMeterDialog = new CommonTypeWithTitleSelectDialog(this, "请选择车牌颜色", colorList);

        carMeterDialog.setOnCommonTypeSelectListener(new CommonTypeWithTitleSelectDialog.CommonTypeWithTitleSelectListener() {
            @Override
            public void onCommonTypeSelect(String name, String code) {
                tvCarColor.setText(name);
                colorCode = code;
                plateColor = name;
            }
        });
        carMeterDialog.showPopupWindow();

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
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String method) {
        // Replaces rather than appends, so a repeated reply does not duplicate choices.
        colorList.clear();
        colorList.addAll(list);
        for (CommonBasicModel.ListBean listBean : list
                ) {
            // The first item whose text equals the current color name supplies colorCode. With no
            // match, colorCode keeps its previous value (empty at first), so the user must pick a
            // color by hand before submitting.
            if (TextUtils.equals(plateColor, listBean.getText())) {
                colorCode = listBean.getValue();
                break;
            }
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getCarInfoSuccess(List<CheckCarIsExistModel.DataBean> list) {
    }

    /**
     * Reply to the submit check. An empty list opens the new-car form prefilled with the plate,
     * color code and color name. Otherwise the first entry's car id, turned into a string, goes to
     * the confirm dialog; any exception there is only printed.
     */
    @Override
    public void getCarIsExistSuccess(List<CheckCarIsExistModel.DataBean> list) {
        if (list.isEmpty()) {
            /**没有**/
            Intent intent = new Intent(this, WriteCarInfoActivity.class);
            intent.putExtra("carPlateStr", plateNumber);
            intent.putExtra("carColorStr", colorCode);
            intent.putExtra("carColorNameStr", plateColor);
            startActivityForResult(intent, 205);
        } else {
            /**存在**/
            try {
                String carId = list.get(0).getCarId() + "";
                showCarExistDialog(carId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers to reuse the existing car: confirm opens WriteCarInfoNextStepActivity with the id
     * under request code 205. Cancel does nothing further here, leaving the user on this screen to
     * edit the plate.
     */
    private void showCarExistDialog(final String carId) {
        CommonInfoConfirmDialog commonInfoDialog = new CommonInfoConfirmDialog(this, "系统中已经存在\n此车辆信息");
        commonInfoDialog.setCancelText("重新输入");
        commonInfoDialog.setSureText("直接调用");
        commonInfoDialog.setOnSureConfirmListener(new CommonInfoConfirmDialog.CommonInfoConfirmListener() {
            @Override
            public void onSureConfirm() {
                Intent intent = new Intent(PlateScannerConfirmActivity.this, WriteCarInfoNextStepActivity.class);
                intent.putExtra("carId", carId);
                startActivityForResult(intent, 205);
            }

            @Override
            public void onCancelConfirm() {

            }
        });
        commonInfoDialog.showPopupWindow();
    }

    @Override
    protected void initData() {
        // Registers this activity as the click listener for the five views whose ids onSingleClick
        // handles.
        getNavLeft().setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tvCarColor.setOnClickListener(this);
        ivDownArrowTips.setOnClickListener(this);
        clScannerRoot.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initViews has created the
        // presenters.
        if (checkCarPresenter != null) checkCarPresenter.detachView();
        if (commonBasicPresenter != null) commonBasicPresenter.detachView();
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_down_arrow_tips:
            case R.id.tv_car_color:
                if (!colorList.isEmpty()) {
                    showColorPicker();
                }
                break;
            case R.id.bt_submit:
                // Checks run in order: a missing number is reported before a missing color code,
                // and the existence request goes out only when both are present.
                if (TextUtils.isEmpty(plateNumber)) {
                    ToastUtils.showToast(this, "请输入车牌号");
                } else if (TextUtils.isEmpty(colorCode)) {
                    ToastUtils.showToast(this, "请手动选择车牌颜色");
                } else {
                    checkCarPresenter.getCarIsExistRequestOperation(plateNumber, colorCode, "");
                }
                break;
            case R.id.cl_scanner_root:
                // Tapping the background rescans: it starts a fresh scanner and closes this
                // screen.
                startActivity(new Intent(this, PlateScanActivity.class));
                finish();
                break;
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }

    @Override
    public void showError(boolean isServerError) {

    }

    @Override
    public void initImmersionBar() {
        // Colors the status bar to match the toolbar and keeps its icons light.
        ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorWritePlateBg).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plate_scanner_confirm;
    }

    @Override
    public void complete() {

    }
}
