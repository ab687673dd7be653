/*
 * Shows the stock detail list for one part id passed in the intent. initViews reads the saved
 * token and the id, sends the first request, and sets up a pull-to-refresh list with load-more
 * turned off. Each refresh repeats the same request after an 800 ms delay. Each successful
 * response either replaces the list contents or, when it is empty, switches to the empty state.
 * Errors go to the base class's server or network error views.
 */
package com.evlalio.cjl.account.ui;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockDetailBean;
import com.evlalio.cjl.account.contract.StockDetailContract;
import com.evlalio.cjl.account.presenter.StockDetailPresenter;
import com.evlalio.cjl.adapter.StockDetailAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存详情
 */
public class StockDetailActivity extends DialogBaseActivity implements StockDetailContract.View2 {

    @BindView(R.id.rv_work_order)
    RecyclerView rvWorkOrder;
    @BindView(R.id.srl_refresh)
    TwinklingRefreshLayout srlRefresh;

    private String token;
    private StockDetailAdapter adapter;
    private StockDetailPresenter stockDetailPresenter;

    private int page = 1;
    private String partInfoId;
    /**
     * The list given to the adapter when it is built. getStockDetailSuccess clears and refills
     * this same object rather than assigning a new one.
     */
    private List<StockDetailBean.DataBean> dataList;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("库存详情");
        Logger.e("initData");
        token = SharedPrefsUtils.getString(this, "token");
        // The extra must hold a decimal integer: Integer.valueOf throws NumberFormatException on a
        // missing or non-numeric value, here and on every refresh.
        partInfoId = getIntent().getStringExtra("partinfoId");
        stockDetailPresenter = new StockDetailPresenter(ApiManager.getInstance());
        stockDetailPresenter.attachView(this);
        stockDetailPresenter.getStockDetailRequestOperation(Integer.valueOf(partInfoId), token);

        RefreshHeadView headerView = new RefreshHeadView(this);
        srlRefresh.setHeaderView(headerView);
        // Pull-down refresh is on and pull-up load-more is off, matching the adapter's load-more
        // being disabled below, so only whole reloads happen.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWorkOrder.setLayoutManager(manager);
        dataList = new ArrayList<>();
        adapter = new StockDetailAdapter(R.layout.item_stock_detail, dataList);
        rvWorkOrder.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After 800 ms the refresh animation is finished first and the request is sent
                // again. The list changes only when the response reaches getStockDetailSuccess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("test", "run: 刷新了！");
                        page = 1;
                        srlRefresh.finishRefreshing();
                        stockDetailPresenter.getStockDetailRequestOperation(Integer.valueOf(partInfoId), token);
                    }
                }, 800L);
            }
        });
        adapter.setEnableLoadMore(false);

    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        if (v.getId() == R.id.iv_nav_left) {
            finish();
        }
    }

    @Override
    public void getMsgFail(String msg) {
        ToastManager.getInstance().getErrorTipsToast(msg).show();
    }

    @Override
    public void getStockDetailSuccess(List<StockDetailBean.DataBean> dataBeans) {

        // An empty response shows the empty state and leaves dataList as it was. A non-empty one
        // replaces all items, so results never pile up across refreshes.
        if (dataBeans.isEmpty()) {
            showEmptyData();
        } else {
            showContent();
            dataList.clear();
            dataList.addAll(dataBeans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @Override
    public void showError(boolean isServerError) {
        // true shows the base server-error view, false the network-error view.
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
    public void tokenExpire() {
        // Token expiry is handed entirely to the base activity's handler.
        super.handleTokenExpired();
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }
}
