/*
 * Shows repair-record search results as a paged list whose rows open an order-detail screen.
 * Queries start only when a broadcast with action "com.evlalio.update_repairlist" supplies a
 * search value, which resets to page 1. The presenter reports back through queryRepairInfoSuccess
 * or queryRepairInfoFail, which replace or extend dataList in place and drive the adapter's
 * load-more footer. The fields page, searchValue and shouldRefresh are shared by the receiver, the
 * load-more listener, the delayed pull-to-refresh task and these callbacks. initData creates the
 * presenter before it registers the receiver, so a broadcast can always issue a request.
 */
package com.evlalio.cjl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.adapter.QueryRepairInfoAdapter;
import com.evlalio.cjl.base.DefaultBaseFragment;
import com.evlalio.cjl.decoration.DividerDecoration;
import com.evlalio.cjl.util.ScreenUtils;
import com.evlalio.cjl.menu.query.contract.RepairInfoContract;
import com.evlalio.cjl.menu.query.model.QueryRepairRecordModel;
import com.evlalio.cjl.menu.query.presenter.RepairInfoPresenterImpl;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修记录
 */
public class QueryRepairRecordFragment extends DefaultBaseFragment implements RepairInfoContract.RepairInfoView {

    @BindView(R.id.rv_query_repair)
    RecyclerView rv_query_repair;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout twinklingRefreshLayout;
    private QueryRepairInfoAdapter adapter;
    private List<QueryRepairRecordModel.ListBean> dataList;
    private int page = 1;
    private RepairInfoPresenterImpl presenter;
    private String searchValue = "";
    /**
     * Set by a broadcast or a non-empty first page, and cleared when pull-to-refresh re-queries.
     * While it is false, pulling only plays the header animation.
     */
    private boolean shouldRefresh = false;

    @Override
    protected void initData() {
        showContent();
        RefreshHeadView homeView = new RefreshHeadView(getActivity());
        twinklingRefreshLayout.setHeaderView(homeView);
        twinklingRefreshLayout.setEnableLoadmore(false);
        // On first creation the flag is false, so pull-to-refresh stays off until a search
        // broadcast arrives.
        if (shouldRefresh) {
            twinklingRefreshLayout.setEnableRefresh(true);
        } else {
            twinklingRefreshLayout.setEnableRefresh(false);
        }

        // The presenter must exist before the receiver is registered, because onReceive calls it
        // directly.
        presenter = new RepairInfoPresenterImpl(ApiManager.getInstance());
        presenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The divider is 1 dp converted to pixels for the current screen, drawn in a light grey.
        DividerDecoration dividerDecoration = new DividerDecoration(getActivity(), 0, ScreenUtils.dip2px(getActivity(), 1.0F), Color.parseColor("#f8f8f8"));
        // The divider is added only when the list has no usable decoration at index 0. This stops
        // a second run of initData on the same RecyclerView from stacking a second divider.
        if (rv_query_repair.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration decoration = rv_query_repair.getItemDecorationAt(0);
            if (decoration == null) {
                rv_query_repair.addItemDecoration(dividerDecoration);
            }
        } else {
            rv_query_repair.addItemDecoration(dividerDecoration);
        }

        rv_query_repair.setLayoutManager(manager);
        // The adapter keeps this same list instance, so the result callbacks must change it in
        // place rather than replace it.
        dataList = new ArrayList<>();
        adapter = new QueryRepairInfoAdapter(R.layout.item_repair_record, dataList);
        adapter.setLoadMoreView(new LoadMoreView());
        rv_query_repair.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. queryRepairInfoFail lowers it if the
                // request fails: a failed request for page 4 returns page to 3.
                page++;
                presenter.queryRepairInfoRequestOperation(searchValue, page + "");
            }
        }, rv_query_repair);

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 800 ms, page 1 for the current searchValue is re-requested only if
                // shouldRefresh is set, and the flag is cleared first. finishRefreshing closes the
                // header in either case.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shouldRefresh) {
                            shouldRefresh = false;
                            page = 1;
                            presenter.queryRepairInfoRequestOperation(searchValue, page + "");
                        }
                        twinklingRefreshLayout.finishRefreshing();
                    }
                }, 800);
                super.onRefresh(refreshLayout);
            }
        });

        // A tap on a row's child view reads that row's serviceId and opens the order detail screen
        // with it as the string extra "orderId". Any exception from the lookup or the start is
        // caught and printed, so a stale position does not crash the list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // 维修订单详情页面
                    int serviceId = dataList.get(position).getServiceId();
                    dataList.get(position).getServiceBillNo();
                    Intent startIntent = new Intent(getActivity(), RepairOrderDetailActivity.class);
                    startIntent.putExtra("orderId", serviceId + "");
                    startActivity(startIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rv_query_repair.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling away from the top, shown by the first child's negative top, disables
                // the refresh layout so a pull moves the list instead. At the top, or with no
                // rows, it is enabled again.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View childAt = recyclerView.getChildAt(0);
                    int top = childAt.getTop();

                    if (top < 0) {
                        twinklingRefreshLayout.setEnabled(false);
                    } else {
                        twinklingRefreshLayout.setEnabled(true);
                    }
                } else {
                    twinklingRefreshLayout.setEnabled(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evlalio.update_repairlist");
        // Registered on the host activity and paired with the unregister call in onDestroy.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(getToolbar(), false)
                .statusBarColor(R.color.colorTransparent)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.search_empty;
    }

    @Override
    public void showError(boolean isServerError) {
        // A server-side error shows the generic error view. Any other failure shows the
        // network-error view.
        if (isServerError) {
            showError();
        } else {
            showNetWorkError();
        }
    }

    // 自定义广播接收器
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.evlalio.update_repairlist".equals(intent.getAction())) {
                // A new search restarts paging from page 1 and enables pull-to-refresh, so the
                // same searchValue can be reloaded later.
                shouldRefresh = true;
                page = 1;
                searchValue = intent.getStringExtra("searchValue");
                // 根据查询value请求
                presenter.queryRepairInfoRequestOperation(searchValue, page + "");
                twinklingRefreshLayout.setEnableRefresh(true);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void queryRepairInfoSuccess(List<QueryRepairRecordModel.ListBean> listBeanList) {
        // For page 1, an empty result shows the empty layout. A non-empty result replaces the
        // list, turns load-more off if the rows do not fill the screen, and arms pull-to-refresh.
        if (1 == page) {
            if (listBeanList.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                this.dataList.clear();
                this.dataList.addAll(listBeanList);
                adapter.disableLoadMoreIfNotFullPage();
                shouldRefresh = true;
            }
        } else {
            // For later pages, an empty batch ends load-more. A non-empty batch is appended and
            // the footer is reset for the next request.
            if (listBeanList.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                dataList.addAll(listBeanList);
                adapter.loadMoreComplete();
            }
        }
        // Only the latest batch is stored here, not all pages loaded so far.
        LocalDataModel.getInstance().setRepairDataList(listBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void queryRepairInfoFail(String message) {
        // Only failed load-more requests roll back page and show the retry footer. A failed first
        // page leaves the state as it is.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void complete() {

    }
}
