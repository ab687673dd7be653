/*
 * Shows the list of appointment orders and lets the user accept one. initViews builds the list and
 * attaches two presenters. OrderPresenter fetches the orders and replies through getOrderSuccess.
 * AcceptOrderPresenter sends the accept request and answers through acceptOrderSuccess or
 * acceptOrderFail. Tapping a row's accept button opens a TipDialog and records that row's
 * reserveId; confirming the dialog in onCallBack submits the accept and re-requests the list 800
 * ms later. Both presenters are detached in onDestroy.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.adapter.ApponitAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.AcceptOrderContract;
import com.evlalio.cjl.menu.workboard.contract.RepairAppointmentContract;
import com.evlalio.cjl.menu.workboard.model.OrderModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentDetailModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;
import com.evlalio.cjl.menu.workboard.presenter.AcceptOrderPresenter;
import com.evlalio.cjl.menu.workboard.presenter.OrderPresenter;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class AppointActivity extends DialogBaseActivity implements AcceptOrderContract.AcceptOrderView, RepairAppointmentContract.View2, TipDialog.OnCallBackListener {

    @BindView(R.id.list_appoint)
    RecyclerView rvApponit;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    private OrderPresenter orderPresenter;
    private AcceptOrderPresenter appointPresenter;
    /**
     * The adapter holds this same list object. getOrderSuccess refills it in place and then
     * notifies the adapter, so swapping in a new list would leave the adapter showing the old one.
     */
    private ArrayList<OrderModel.ListBean> orderList;
    private TipDialog tipDialog;
    private ApponitAdapter adapter;
    private boolean isRefreshing = false;
    /**
     * The reserveId of the row whose child view was clicked last; onCallBack sends it when the
     * dialog is confirmed. It is 0 until the first click.
     */
    private int reserveId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.apponitment_aty;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("预约单");
        // The dialog reports the user's choice back to this activity's onCallBack.
        tipDialog = new TipDialog(this, R.style.TipDialog, this);
        RefreshHeadView headView = new RefreshHeadView(this);
        refreshLayout.setHeaderView(headView);
        // Only pull-down refresh is enabled; this screen has no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        orderPresenter = new OrderPresenter(ApiManager.getInstance());
        orderPresenter.attachView(this);
        appointPresenter=new AcceptOrderPresenter(ApiManager.getInstance());
        appointPresenter.attachView(this);
        // Requests the order list; the reply arrives in getOrderSuccess.
        orderPresenter.getOrderRequestOperation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvApponit.setLayoutManager(layoutManager);
        orderList = new ArrayList();
        adapter = new ApponitAdapter(R.layout.item_appont_order, orderList);
        adapter.setLoadMoreView(new LoadMoreView());
        rvApponit.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 800 ms the refresh header collapses and the orders are requested again.
                // The reply goes through getOrderSuccess like the first load.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                        orderPresenter.getOrderRequestOperation();
                    }
                }, 800);
                super.onRefresh(refreshLayout);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the accept button opens the confirmation dialog; clicks on other child
                // views skip it.
                if (view.getId() == R.id.acceptOrder) {
                    if (tipDialog != null) {
                        tipDialog.show();
                        tipDialog.setShowContent("确认接受该车主的预约？");
                        tipDialog.setButtonColor(getResources().getColor(R.color.colorGetMsgCode));
                        tipDialog.setButtonText("确认");
                    }
                }
                // This runs for any child click, not only the accept button, so reserveId always
                // follows the last tapped row.
                reserveId=orderList.get(position).getReserveId();

            }
        });


        super.initViews();
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        super.initData();
    }


    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
        super.onSingleClick(view);
    }

    @Override
    public void showError(boolean isServerError) {
        // true selects showError2 and false selects showNetWorkError.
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
    public void getRepairAppointmentSuccess(List<RepairAppointmentModel.DataBean> list) {

    }

    @Override
    public void getRepairAppointmentDetailSuccess(RepairAppointmentDetailModel.DataBean data) {

    }

    @Override
    public void getOrderSuccess(List<OrderModel.ListBean> datas) {
        // A non-empty result replaces every row. An empty result switches to the empty-data view
        // and leaves the previous rows in orderList.
        if (datas.size()>0){
            showContent();
            orderList.clear();
            orderList.addAll(datas);
            adapter.notifyDataSetChanged();
        }else {
            showEmptyData();
        }

    }

    @Override
    public void getMsgFail(String msg) {

    }

    @Override
    public void onCallBack(boolean isSure) {
        // Only a confirmed dialog does anything. The accept request and the reload are not
        // chained. The list is re-requested after a fixed 800 ms, whether or not
        // acceptOrderSuccess or acceptOrderFail has arrived.
        if (isSure) {
            appointPresenter.acceptOrderRequestOperation(reserveId);
            showLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    orderPresenter.getOrderRequestOperation();
                }
            }, 800);
        }
    }

    @Override
    public void acceptOrderFail(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void acceptOrderSuccess(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an activity destroyed before initViews created the presenters.
        if (orderPresenter!=null){
            orderPresenter.detachView();
        }
        if (appointPresenter!=null){
            appointPresenter.detachView();
        }
        super.onDestroy();
    }
}
