/*
 * Shows a paged list of customer complaints with pull-to-refresh and load-more, and opens
 * ComplainDetailActivity for a tapped row. pageIndex drives the paging. A refresh resets it to 1,
 * load-more increments it before requesting, and getComplainInfoSuccess reads it to decide whether
 * to replace the list or append to it. A failed load-more rolls it back so the same page is
 * requested next time.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.adapter.ComplainAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.ComplainContract;
import com.evlalio.cjl.menu.workboard.model.ComplainInfoModel;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.presenter.ComplainInfoPresenter;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends DialogBaseActivity implements ComplainContract.ComplainInfoView {

    @BindView(R.id.complain_rv)
    RecyclerView rv_complain;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    ComplainAdapter adapter;
    private List<ComplainInfoModel.ListBean> complainList;
    private ComplainInfoPresenter complainPresenter;
    private boolean isRefreshing = false;
    /**
     * A 1-based page number, sent to the presenter as a string. It holds the page last requested,
     * not the last page received.
     */
    private int pageIndex = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_complain;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("客户投诉");
        complainPresenter = new ComplainInfoPresenter(ApiManager.getInstance());
        complainPresenter.attachView(this);

        RefreshHeadView headView = new RefreshHeadView(this);
        refreshLayout.setHeaderView(headView);
        // The refresh layout's own load-more stays off because the adapter's load-more listener
        // below handles paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        complainPresenter.getComplainInfoRequestOperation(pageIndex + "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_complain.setLayoutManager(layoutManager);
        complainList = new ArrayList();
        adapter = new ComplainAdapter(R.layout.item_complain, complainList);
        adapter.setLoadMoreView(new LoadMoreView());
        rv_complain.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The number is incremented before the request so the reply is seen as the new
                // page. For example, from 1 the request is for "2", and its rows are appended.
                pageIndex++;
                complainPresenter.getComplainInfoRequestOperation(pageIndex + "");
            }
        }, rv_complain);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reset happens before the request so the reply is treated as page 1
                        // and replaces the list.
                        pageIndex = 1;
                        refreshLayout.finishRefreshing();
                        complainPresenter.getComplainInfoRequestOperation(pageIndex + "");
                        LocalDataModel.getInstance().setNeedRefresh(true);

                    }
                }, 800);
                super.onRefresh(refreshLayout);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.complain_root) {
                    Intent intent = new Intent(ComplainActivity.this, ComplainDetailActivity.class);
                    // The detail screen receives the row's id under the key "complaintId".
                    intent.putExtra("complaintId", complainList.get(position).getComplaintId());
                    startActivity(intent);
                }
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
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void getComplainInfoSuccess(List<ComplainInfoModel.ListBean> lists) {
        // Page 1 replaces the list, and disableLoadMoreIfNotFullPage turns load-more off when the
        // rows do not fill the screen. On a later page, an empty result calls loadMoreEnd to mark
        // the end. Otherwise loadMoreComplete re-arms load-more for the next scroll.
        if (1 == pageIndex) {
            if (lists.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                complainList.clear();
                complainList.addAll(lists);
                adapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            if (lists.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                complainList.addAll(lists);
                adapter.loadMoreComplete();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMsgFail(String msg) {
        // Only load-more failures roll back. For example, a failed request for page 3 sets
        // pageIndex back to 2, so the next scroll asks for 3 again. A failure on page 1 changes
        // nothing on screen.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }
}
