/*
 * Shows one repair appointment's details. On start it reads the "reserveId" intent extra, asks
 * OrderPresenter for the detail, and fills the bound text views when the presenter calls
 * getRepairAppointmentDetailSuccess. The car block is shown only when the appointment has a
 * licence number. A failure either shows a toast or switches to a server-error or network-error
 * page, and the network page's refresh button repeats the same request with the stored reserveId.
 * The presenter is attached in initViews and detached in onDestroy.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.RepairAppointmentContract;
import com.evlalio.cjl.menu.workboard.model.OrderModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentDetailModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;
import com.evlalio.cjl.menu.workboard.presenter.OrderPresenter;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * 预约详情界面
 */


public class RepairAppointmentDetailActivity extends DialogBaseActivity implements RepairAppointmentContract.View2 {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_fault_desc)
    TextView tvFaultDesc;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_counselor)
    TextView tvCounselor;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.cl_car_info_desc)
    ConstraintLayout clCarInfoDesc;//带车进店，车辆信息部分布局

    /**
     * Attached to this view in initViews. onDestroy detaches it only when it is not null.
     */
    private OrderPresenter presenter;
    /**
     * Kept from the intent so the refresh button on the network-error page can send the same
     * detail request again. It is null if the extra is absent.
     */
    private String reserveId;

    @Override
    protected void initViews() {
        // The loading state stays up until the detail callback calls showContent or an error page
        // replaces it.
        showLoading();
        getTitleName().setText("预约详情");
        presenter = new OrderPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        reserveId = getIntent().getStringExtra("reserveId");
        presenter.getRepairAppointmentDetailRequestOperation(reserveId);
    }

    @Override
    protected void initData() {

        // Clicks on the back arrow go to onSingleClick, which finishes the activity.
        getNavLeft().setOnClickListener(this);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getOrderSuccess(List<OrderModel.ListBean> resultList) {

    }

    @Override
    public void getRepairAppointmentSuccess(List<RepairAppointmentModel.DataBean> list) {

    }

    @Override
    public void getRepairAppointmentDetailSuccess(RepairAppointmentDetailModel.DataBean bean) {
        showContent();
        tvTime.setText(TimeUtils.getNowYMDHMTime(new Date(bean.getReserveTime())));
        tvContacts.setText(bean.getPersonName());
        tvPhone.setText(bean.getPhone());
        tvFaultDesc.setText(bean.getRemark());
        //由于预约有到店处理和带车进店处理，
        // 到店处理有预约联系人，带车进店有预约联系人、车辆信息、车辆信息描述、地址、接待顾问、车辆类型、归属部门、归属单位。
        if (TextUtils.isEmpty(bean.getLicenseNo())) {//到店处理，无车辆信息
            // GONE rather than INVISIBLE, so the hidden car block takes no space in the layout.
            clCarInfoDesc.setVisibility(View.GONE);

        } else {
            clCarInfoDesc.setVisibility(View.VISIBLE);
            // Plate and brand are joined with no separator, so plate A123 and brand X show as
            // "A123X".
            tvCarInfo.setText(bean.getLicenseNo() + bean.getBrand());
            tvAddress.setText(bean.getAddress());
            tvCounselor.setText(bean.getRepairPerson());
            tvType.setText(bean.getRepairTypeName());
            tvDepartment.setText(bean.getDepartment());
            tvUnit.setText(bean.getCompany());
        }


    }


    @Override
    public void showError(boolean isServerError) {
        // A server error gets the plain error page. Anything else gets the network-error page,
        // which has a refresh button.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
            // tv_refresh is looked up only after showNetWorkError. Its clicks go to onSingleClick,
            // which reloads.
            this.findViewById(R.id.tv_refresh).setOnClickListener(this);
        }
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_refresh:
                // Returns to the loading state and repeats the request with the stored reserveId.
                // The response arrives in the same callbacks as the first load.
                showLoading();
                presenter.getRepairAppointmentDetailRequestOperation(reserveId);
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        // The ids bound in the ViewBinding class are looked up in this layout.
        return R.layout.activity_repair_appointment_detail;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }
}
