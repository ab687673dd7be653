/*
 * Lists repair appointments page by page and opens the detail screen for a tapped entry. The
 * pageNum field ties the flows together: pull-to-refresh and the retry button reset it to 1,
 * load-more raises it, getMsgFail lowers it again after a failed later page, and
 * getRepairAppointmentSuccess chooses between replacing and appending by checking whether it
 * equals 1. Paging is driven by the adapter's load-more, while the refresh layout only handles
 * pull-down. A tap stores the entry's phone number, which the permission callback later dials.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.RepairAppointmentAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.RepairAppointmentContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.OrderModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentDetailModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;
import com.evlalio.cjl.menu.workboard.presenter.OrderPresenter;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.view.dialog.PermissionSettingsDialog;

import java.util.ArrayList;
import java.util.List;

public class RepairAppointmentActivity extends DialogBaseActivity implements RepairAppointmentContract.View2 {

    @BindView(R.id.rv_appoint) RecyclerView rvAppoint;
    @BindView(R.id.trl_refresh) TwinklingRefreshLayout trlRefresh;
    private OrderPresenter repairPresenter;
    private RepairAppointmentAdapter appointAdapter;
    private String selectedPhone;
    /**
     * Number of the page being requested, starting at 1; the string form is what the presenter
     * receives.
     */
    private int pageNum=1;
    private List<RepairAppointmentModel.DataBean> appointList;

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("预约单");
        repairPresenter = new OrderPresenter(ApiManager.getInstance());
        repairPresenter.attachView(this);
        RefreshHeadView headView = new RefreshHeadView(this);
        trlRefresh.setHeaderView(headView);
        //只开启下拉刷新，关闭上拉加载更多
        trlRefresh.setEnableLoadmore(false);
        trlRefresh.setEnableRefresh(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAppoint.setLayoutManager(linearLayoutManager);
        appointList = new ArrayList<>();
        appointAdapter = new RepairAppointmentAdapter(R.layout.item_repair_appoint, appointList);
        rvAppoint.setAdapter(appointAdapter);
        appointAdapter.setLoadMoreView(new LoadMoreView());
        // First page request; showLoading above stays until the reply switches the screen to
        // content or to the empty state.
        repairPresenter.getRepairAppointmentRequestOperation(pageNum + "");
        appointAdapter.setEnableLoadMore(true);
        trlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 800 ms the refresh spinner is closed first and then page 1 is requested;
                // the reply replaces the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trlRefresh.finishRefreshing();
                        pageNum = 1;
                        repairPresenter.getRepairAppointmentRequestOperation(pageNum + "");
                    }
                }, 800);
            }
        });


        appointAdapter.openLoadAnimation();
        appointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter triggers this when the last row scrolls into view, and the next page
                // is requested 800 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageNum advances before the request; a failed page is rolled back in
                        // getMsgFail, so the next load-more asks for the same page again.
                        pageNum++;
                        repairPresenter.getRepairAppointmentRequestOperation(pageNum + "");
                        // Marks the shared model for a refresh on every page load.
                        LocalDataModel.getInstance().setNeedRefresh(true);
                    }
                }, 800);
            }
        }, rvAppoint);
        appointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept for the dial branch in onRequestPermissionsResult; the detail screen gets
                // only the reserve id, passed as a string.
                selectedPhone = appointList.get(position).getPhone();
                Intent intent = new Intent(RepairAppointmentActivity.this, RepairAppointmentDetailActivity.class);
                intent.putExtra("reserveId", appointList.get(position).getReserveId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(RepairAppointmentActivity.this, msg);
        // First-page failures only show the toast; a later page is rolled back and the adapter
        // shows its retry footer.
        if (pageNum > 1) {
            pageNum--;
            appointAdapter.loadMoreFail();
        }
    }

    @Override
    public void getOrderSuccess(List<OrderModel.ListBean> orderModels) {

    }

    @Override
    public void getRepairAppointmentSuccess(List<RepairAppointmentModel.DataBean> appointments) {
        // Page 1 replaces the list, for example after a refresh; later pages are appended.
        if (1 == pageNum) {
            // An empty first page switches to the empty state and leaves appointList as it was.
            if (appointments.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                appointList.clear();
                appointList.addAll(appointments);
                // Turns off load-more when the first page does not fill the screen, so short lists
                // do not ask for page 2.
                appointAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            if (!appointments.isEmpty()) {
                appointList.addAll(appointments);
                appointAdapter.loadMoreComplete();
            } else {
                // An empty later page tells the adapter there is no more data, so load-more stops.
                appointAdapter.loadMoreEnd();
            }
        }
        // Runs for each reply so the adapter redraws after the list changes.
        appointAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRepairAppointmentDetailSuccess(RepairAppointmentDetailModel.DataBean repairDetail) {

    }

    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
            // tv_refresh exists only in the network error layout from getNetErrorLayoutId, so it
            // is hooked up only here.
            findViewById(R.id.tv_refresh).setOnClickListener(this);
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (repairPresenter != null) {
            repairPresenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_refresh:
                showLoading();
                // A retry starts over from page 1, so the reply replaces the list.
                pageNum = 1;
                repairPresenter.getRepairAppointmentRequestOperation(pageNum + "");
                break;

        }

    }

    /**
     * 判断应用相关权限，未授予时发起申请
     */
    public boolean checkReadPermission(String permissionType, int permissionCode) {
        // Returns true when the permission is already granted; otherwise it asks and returns
        // false, and the answer arrives in onRequestPermissionsResult under permissionCode.
        boolean isPassPermission = true;
        int permissionResult = ContextCompat.checkSelfPermission(this, permissionType);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            isPassPermission = false;
            ActivityCompat.requestPermissions(this, new String[]{permissionType}, permissionCode);
        }
        return isPassPermission;
    }

    private void showConfirmDialog(String title, String message, String positiveText, String negativeText, int permissionCode) {
        PermissionSettingsDialog.Builder builder = new PermissionSettingsDialog.Builder(this, message);
        builder.setTitle(title).setPositiveButton(positiveText).setNegativeButton(negativeText, null).setRequestCode(permissionCode).build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 122:
                // A denial offers a dialog leading to settings under the same code 122; an empty
                // permissions array skips this check and goes to the dial branch.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showConfirmDialog("暂无读取权限", "应用需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 122);
                } else {
                    // ACTION_DIAL opens the dialer with the stored number filled in; the user
                    // still has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_repair_appointment;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }
}
