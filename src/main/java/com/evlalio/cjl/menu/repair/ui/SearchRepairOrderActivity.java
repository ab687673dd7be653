/*
 * Searches repair orders by keyword and pages through the results. A search click fixes the
 * keyword in activeKeyword and asks the presenter for page 1, and scrolling near the end asks for
 * the next page with that same keyword. getRepairOrderSuccess replaces or appends rows depending
 * on pageIndex, while getMsgFail and showError undo a pending page step through cancelLoadMore.
 * Tapping a row opens RepairOrderDetailActivity for that order's service id.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.contract.RepairOrderContract;
import com.evlalio.cjl.account.model.RepairOrderModel;
import com.evlalio.cjl.account.presenter.RepairOrderPresenter;
import com.evlalio.cjl.adapter.RepairOrderAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.decoration.DividerDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ScreenUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：工单搜索页面
 */
public class SearchRepairOrderActivity extends DialogBaseActivity implements RepairOrderContract.View2 {


    @BindView(R.id.et_search_context)
    EditText etSearchContext;
    @BindView(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.cl_no_search_result)
    ConstraintLayout clNoSearchResult;
    private RepairOrderPresenter repairOrderPresenter;

    /**
     * 工单列表
     **/
    private List<RepairOrderModel.DataBean> orderList;
    private RepairOrderAdapter orderAdapter;
    /**
     * Live, trimmed contents of the search box, kept up to date by the text watcher.
     */
    private String searchKeyword;
    /**
     * One-based page last requested; when it is 1, the next reply replaces the list instead of
     * extending it.
     */
    private int pageIndex = 1;
    /**
     * Keyword of the last submitted search, used for every later page request.
     */
    private String activeKeyword;
    /**
     * True only while a next-page request is pending. A failure therefore rolls back pageIndex
     * only for page loads, never for a first-page search.
     */
    private boolean loadingMore;

    @Override
    protected void initViews() {
        getTitleLine().setVisibility(View.GONE);
        getTitleName().setText("搜索");
        showContent();
        repairOrderPresenter = new RepairOrderPresenter(ApiManager.getInstance());
        repairOrderPresenter.attachView(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerDecoration dividerItemDecoration1 = new DividerDecoration(this, 0, ScreenUtils.dip2px(this, 10.0F), Color.parseColor("#f8f8f8"));
        rvSearchResult.addItemDecoration(dividerItemDecoration1);
        rvSearchResult.setLayoutManager(layoutManager1);
        orderList = new ArrayList<>();
        orderAdapter = new RepairOrderAdapter(R.layout.item_work_order, orderList);
        rvSearchResult.setAdapter(orderAdapter);
        // Load more starts enabled, but after a first page disableLoadMoreIfNotFullPage turns it
        // off when that page does not fill the list.
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter goes up before the request is made; a failed load rolls it back, so
                // a retry asks for the same page.
                pageIndex += 1;
                loadingMore = true;
                // Uses the keyword of the last search, so editing the box afterwards does not
                // change what later pages are filtered by.
                repairOrderPresenter.getRepairOrderRequestOperation(activeKeyword, "", pageIndex + "");
            }
        }, rvSearchResult);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The service id becomes the string extra "orderId"; an out-of-range position
                    // is caught and only printed.
                    int serviceId = orderList.get(position).getServiceId();
                    Intent intent = new Intent(SearchRepairOrderActivity.this, RepairOrderDetailActivity.class);
                    intent.putExtra("orderId", serviceId + "");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {
        tvSearch.setOnClickListener(this);
        ivInputDelete.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        etSearchContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the empty-state panel and shows the list again. A
                // non-empty box only reveals the delete icon and starts no search.
                searchKeyword = etSearchContext.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ivInputDelete.setVisibility(View.GONE);
                    clNoSearchResult.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                } else {
                    ivInputDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getMsgFail(String msg) {
        // The failure and error paths both go through cancelLoadMore, so a failed page request can
        // be retried at the same index.
        cancelLoadMore();
        ToastUtils.showToast(this, msg);
    }

    /**
     * Example: a scroll moves pageIndex from 1 to 2 and the request fails. pageIndex returns to 1,
     * the footer shows the failure, and the retry asks for page 2 again. With no page load
     * pending, nothing changes.
     */
    private void cancelLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            pageIndex -= 1;
            orderAdapter.loadMoreFail();
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    private void showEmptyState() {
        clNoSearchResult.setVisibility(View.VISIBLE);
        rvSearchResult.setVisibility(View.GONE);
    }

    @Override
    public void getRepairOrderSuccess(List<RepairOrderModel.DataBean> list) {
        loadingMore = false;
        // Page 1 means a new search. An empty reply shows the empty-state panel without clearing
        // orderList, so earlier rows stay in the hidden list; a non-empty reply replaces the rows.
        if (1 == pageIndex) {
            if (list.isEmpty()) {
                showEmptyState();
            } else {
                clNoSearchResult.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
                showContent();
                orderList.clear();
                orderList.addAll(list);
                orderAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            // A later page with no rows marks the end of the data. Otherwise the rows are appended
            // and the footer is reset for the next load.
            if (list.isEmpty()) {
                orderAdapter.loadMoreEnd();
            } else {
                orderList.addAll(list);
                orderAdapter.loadMoreComplete();
            }
        }
        // Runs on every path so the adapter reflects whatever orderList now holds.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isServerError) {
        cancelLoadMore();
        // Server errors and network errors get different error screens from the base class.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Uses the live text, not activeKeyword; an empty box, or one holding only spaces,
                // is refused.
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastUtils.showToast(this, "搜索内容不能为空");
                } else {
                    hideSoftKeyboard(this);
                    // Resets paging before the request so the reply is handled as a first page.
                    // Clearing loadingMore also means a failure of this request leaves pageIndex
                    // at 1.
                    pageIndex = 1;
                    loadingMore = false;
                    activeKeyword = searchKeyword;
                    repairOrderPresenter.getRepairOrderRequestOperation(searchKeyword, "", pageIndex + "");
                }
                break;
            case R.id.iv_input_delete:
                // Emptying the box also fires the text watcher, which empties searchKeyword and
                // hides the delete icon.
                etSearchContext.setText("");
                clNoSearchResult.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_nav_left:
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_repair_order;
    }

    @Override
    public void complete() {

    }
}
