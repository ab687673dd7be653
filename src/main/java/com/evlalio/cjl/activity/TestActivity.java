/*
 * Test screen that launches plate recognition, shows what the recognizers return, and forwards a
 * recognized VIN to VinQueryPresenter for a vehicle lookup. initViews shows a loading state for
 * 500 ms and attaches the presenter. initData makes the activity the click listener for the
 * buttons. onActivityResult turns each returned list into labelled lines in tvVin. The presenter
 * reports back through the CarInfoContract.View2 callbacks, and onDestroy detaches it.
 */
package com.evlalio.cjl.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.minovel.ocrutil.LicenseSettings;
import com.minovel.plate.PlateScanActivity;
import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.account.bean.QueryVinResultBean;
import com.evlalio.cjl.account.contract.CarInfoContract;
import com.evlalio.cjl.account.presenter.VinQueryPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ToastUtils;

import java.util.ArrayList;

public class TestActivity extends DialogBaseActivity implements CarInfoContract.View2 {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * recognizer's result is read by its own branch.
     */
    private static final int REQUEST_CODE_VIN = 103;//vin码请求码
    private static final int REQUEST_CODE_PLATE = 104;//车牌识别请求码
    private static final int REQUEST_CODE_DRIVE_LICENSE = 105;//驾驶证识别请求码
    private static final int REQUEST_CODE_TRAVEL_LICENSE = 106;//行驶证识别请求码
    @BindView(R.id.bt_vinCode)
    Button btVinCode;
    @BindView(R.id.bt_carPlate)
    Button btCarPlate;
    @BindView(R.id.bt_drive_lce)
    Button btDriveLce;
    @BindView(R.id.bt_travel_lce)
    Button btTravelLce;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    private VinQueryPresenter queryPresenter;
    private PopupWindow popupWindow;
    private ArrayList<String> plateList;
    private View popupView;
    private ListView popupListView;
    private ArrayList<String> driverLicenseResults;
    private String resultText;

    /**
     * Label arrays are indexed by result position, so the n-th returned string is printed after
     * the n-th label; their lengths are 2, 10, 2 and 10.
     */
    private String[] plateLabels = new String[]{
            "车牌号码：", "车牌颜色："};

    private String[] driverLicenseLabels = new String[]{
            "证        号：", "姓        名：", "性        别：", "住        址：", "领证日期：",
            "准驾车型：", "起始日期：", "有效期限：", "国        籍：", "出生日期："};
    private String[] driverLicenseBriefLabels = new String[]{
            "证        号：", "档案编号："};
    private String[] vehicleLicenseLabels = new String[]{
            "号牌号码：", "车辆类型：", "所有人：", "住址：", "使用性质：", "品牌型号：", "车辆识别代号：", "发动机号码：", "注册日期：", "发证日期："};
    private Boolean isRequesting = false;


    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("测试");
        queryPresenter = new VinQueryPresenter(ApiManager.getInstance());
        queryPresenter.attachView(this);
        // The loading view is replaced by the content after 500 ms, whatever any request is doing.
        getTitleName().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        }, 500);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        btCarPlate.setOnClickListener(this);
        btDriveLce.setOnClickListener(this);
        btTravelLce.setOnClickListener(this);
        btVinCode.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void queryCarInfoByVinCodeSuccess(QueryVinResultBean.ListBean bean) {
        // The looked-up bean is serialised to JSON with fastjson, replaces the recognized VIN
        // text, and is also logged as formatted JSON.
        String s = JSON.toJSONString(bean);
        tvVin.setText("车辆信息为:" + s);
        Logger.json(s);
    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network failures get different error views from the base class.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A VIN result is used only with RESULT_OK; it is shown at once and then queried, so the
        // presenter's success callback later overwrites this text.
        if (requestCode == REQUEST_CODE_VIN) {
            if (resultCode == RESULT_OK) {
                String recogResult = data.getStringExtra("recogResult");
                tvVin.setText("vin码识别结果：" + recogResult);
                queryPresenter.queryCarInfoByVinCodeRequestOperation(recogResult);
            }
        } else if (requestCode == REQUEST_CODE_PLATE) {
            // For a plate, each value is joined to its label and ends with CRLF; a two-entry list
            // gives two lines, number first and colour second. With no data intent the failure
            // text is shown.
            String displayText = "";
            if (data != null) {
                ArrayList<String> plateResults = data.getStringArrayListExtra("listResult");
                for (int i = 0; i < plateResults.size(); i++) {
                    displayText += plateLabels[i] + plateResults.get(i) + "\r\n";
                }
                tvVin.setText(displayText);
            } else {
                tvVin.setText("识别失败");
            }
        } else if (requestCode == REQUEST_CODE_DRIVE_LICENSE) {
            if (data != null) {
                driverLicenseResults = data.getStringArrayListExtra("listResult");
                if (driverLicenseResults.size() != 0) {
                    resultText = "";
                    for (int i = 0; i < driverLicenseResults.size(); i++) {
                        // For a driver licence, a two-entry result uses the short labels (number
                        // and file number), and any other non-empty size uses the full ten labels;
                        // an empty list shows the failure text. The list and the text are kept in
                        // fields.
                        if (driverLicenseResults.size() == 2) {
                            resultText = resultText + driverLicenseBriefLabels[i]
                                    + driverLicenseResults.get(i) + "\r\n";
                        } else {
                            resultText = resultText + driverLicenseLabels[i]
                                    + driverLicenseResults.get(i) + "\r\n";
                        }
                    }
                    tvVin.setText(resultText);
                } else {
                    tvVin.setText("识别失败");
                }
            }
        } else if (requestCode == REQUEST_CODE_TRAVEL_LICENSE) {
            if (data != null) {
                ArrayList<String> driverList = data.getStringArrayListExtra("driveList");
                // For a vehicle licence, a list of exactly one entry is shown as it is, without a
                // label; any other size is labelled in order, and an empty list leaves the text
                // empty.
                if (driverList.size() != 1) {
                    String displayText = "";
                    for (int i = 0; i < driverList.size(); i++) {
                        displayText = displayText + vehicleLicenseLabels[i] + driverList.get(i) + "\r\n";
                    }
                    tvVin.setText(displayText);
                } else {
                    tvVin.setText(driverList.get(0));
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching mirrors attachView in initViews; the null check covers a destroy before
        // initViews set the presenter.
        if (queryPresenter != null) {
            queryPresenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        // Only the back arrow, plate and driver-licence buttons have cases; a click on any other
        // wired view does nothing here.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_carPlate:
                Intent intentPlate = new Intent(TestActivity.this, PlateScanActivity.class);
                new LicenseSettings();
                startActivityForResult(intentPlate, REQUEST_CODE_PLATE);
                break;
            case R.id.bt_drive_lce:
                onDriveLicenseClick();
                break;
        }
    }

    private void onDriveLicenseClick() {
    }

    private void onTravelLicenseClick() {
    }




}
