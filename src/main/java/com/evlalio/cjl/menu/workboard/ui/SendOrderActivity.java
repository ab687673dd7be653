/*
 * Lists dispatch work orders page by page and lets the user mark an item as complete.
 * WorkJobPresenterImpl loads pages, passed as strings, into orderList, which the WorkOrderAdapter
 * shows. Pull-to-refresh resets to page 1, the adapter's load-more raises the page, and a failed
 * load-more rolls the page back through cancelLoadMore. Tapping an item's complete button opens a
 * TipDialog. Confirming sends the stored service item id to WorkCompletePresenterImpl, sets the
 * LocalDataModel refresh flag and reloads page 1 after a delay. Both presenters are attached in
 * initViews and detached in onDestroy.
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
import com.evlalio.cjl.adapter.WorkOrderAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.WorkCompleteContract;
import com.evlalio.cjl.menu.workboard.contract.WorkJobContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.WorkJobModel;
import com.evlalio.cjl.menu.workboard.presenter.WorkCompletePresenterImpl;
import com.evlalio.cjl.menu.workboard.presenter.WorkJobPresenterImpl;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class SendOrderActivity extends DialogBaseActivity implements WorkJobContract.View2, WorkCompleteContract.View2, TipDialog.OnCallBackListener {
    @BindView(R.id.list_order)
    RecyclerView rvOrder;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    private WorkOrderAdapter adapter;
    private WorkJobPresenterImpl workJobPresenter;
    private WorkCompletePresenterImpl workCompletePresenter;
    /**
     * The 1-based page of the last request. getWorkJobSuccess compares it with 1 to decide between
     * replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * True only while a load-more request is pending, so cancelLoadMore undoes the page increment
     * for that request alone.
     */
    private boolean isLoading = false;
    /**
     * The adapter is built on this same list, so changes made here show after
     * notifyDataSetChanged.
     */
    private ArrayList<WorkJobModel.ListBean> orderList;
    /**
     * One dialog is reused for every completion prompt. Its result comes back through onCallBack.
     */
    private TipDialog tipDialog;
    /**
     * The service item id of the last tapped row, read when the dialog is confirmed.
     */
    private int currentServiceItemId;

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("派工单");

        // This activity is passed in as the OnCallBackListener, so the dialog's buttons call
        // onCallBack.
        tipDialog = new TipDialog(this, R.style.TipDialog, this);
        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        refreshLayout.setHeaderView(refreshHeadView);
        // The layout's own load-more is turned off. Paging is driven by the adapter's load-more
        // listener instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

        workJobPresenter = new WorkJobPresenterImpl(ApiManager.getInstance());
        workJobPresenter.attachView(this);
        workCompletePresenter = new WorkCompletePresenterImpl(ApiManager.getInstance());
        workCompletePresenter.attachView(this);
        // The page number is sent as a string, so page 1 sends "1".
        workJobPresenter.getWorkJobRequestOperation(page + "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOrder.setLayoutManager(layoutManager);
        orderList = new ArrayList<>();
        adapter = new WorkOrderAdapter(R.layout.item_send_order, orderList);
        adapter.setLoadMoreView(new LoadMoreView());
        rvOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.work_complete:
                        //单击完工后，显示确认对话框，确定后提交给服务器

                        if (null != tipDialog) {
                            tipDialog.show();
                            tipDialog.setShowContent("确认项目已竣工吗？");
                            tipDialog.setButtonColor(getResources().getColor(R.color.colorGetMsgCode));
                            tipDialog.setButtonText("确认");
                        }
                        break;
                }
                // Recorded on every child click, so when the dialog is confirmed
                // currentServiceItemId matches the row whose button opened it.
                currentServiceItemId = orderList.get(position).getServiceItemId();
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request, and a failed load-more rolls it back in
                // showError or getMsgFail.
                isLoading = true;
                page++;
                workJobPresenter.getWorkJobRequestOperation(page + "");
            }
        }, rvOrder);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Waits 800 ms, then resets to page 1, hides the refresh header and requests
                // again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        refreshLayout.finishRefreshing();
                        workJobPresenter.getWorkJobRequestOperation(page + "");
                    }
                }, 800);
                super.onRefresh(refreshLayout);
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
    protected int getContentLayoutId() {


        return R.layout.send_order;
    }

    @Override
    public void showError(boolean isServerError) {
        // A failure during load-more rolls the page back first, so the next load-more asks for the
        // same page again.
        cancelLoadMore();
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
        cancelLoadMore();
        ToastUtils.showToast(this, msg);
    }

    /**
     * Acts only while a load-more is pending. For example, if page 3 was requested and failed,
     * page returns to 2 and the adapter shows its failed state.
     */
    private void cancelLoadMore() {
        if (isLoading) {
            isLoading = false;
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void getWorkJobSuccess(List<WorkJobModel.ListBean> list) {
        // Clears the pending flag so a later failure does not roll back this page, which loaded
        // successfully.
        isLoading = false;
        // Page 1 replaces the list, or shows the empty page when nothing came back. Later pages
        // append, and an empty later page ends load-more.
        if (1 == page) {
            if (list.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                orderList.clear();
                orderList.addAll(list);
                // Turns load-more off when the first page does not fill the screen.
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            orderList.addAll(list);
            adapter.loadMoreComplete();
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void onCallBack(boolean isConfirm) {
        if (isConfirm) {//用户点击了确定
            // Sends the completion, shows loading and sets the LocalDataModel flag straight away,
            // without waiting for workCompleteSuccess.
            workCompletePresenter.workCompleteRequestOperation(currentServiceItemId);
            showLoading();
            LocalDataModel.getInstance().setNeedRefresh(true);//通知派工单列表刷新数据
            // The reload of page 1 is posted 800 ms later rather than being started from the
            // completion callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    workJobPresenter.getWorkJobRequestOperation(page + "");
                }
            }, 800);

        }
    }

    @Override
    public void workCompleteSuccess(String msg) {
    }

    @Override
    public void workCompleteFail(String msg) {
        // A failed completion only shows a toast. The delayed reload of page 1 still runs.
        ToastUtils.showToast(this, msg);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (workJobPresenter != null) {
            workJobPresenter.detachView();
        }
        if (workCompletePresenter != null) {
            workCompletePresenter.detachView();
        }
    }
}
