/*
 * Shows part search results as a paged list: nothing is requested until a broadcast with action
 * "com.evlalio.update_partlist" delivers a search value, which resets to page 1 and asks the
 * presenter. The presenter answers through queryPartInfoSuccess or queryPartInfoFail, which
 * replace or extend dataList in place and drive the adapter's load-more state. The fields page,
 * searchValue and shouldRefresh are shared by the broadcast receiver, the load-more listener, the
 * delayed pull-to-refresh task and these callbacks. initData must run before any broadcast is
 * handled, because it creates the presenter and then registers the receiver.
 */
package com.evlalio.cjl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.evlalio.cjl.adapter.QueryPartsAdapter;
import com.evlalio.cjl.base.DefaultBaseFragment;
import com.evlalio.cjl.menu.query.contract.PartInfoContract;
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;
import com.evlalio.cjl.menu.query.presenter.PartInfoPresenterImpl;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件查询
 */
public class QueryPartsFragment extends DefaultBaseFragment implements PartInfoContract.PartInfoView {

    @BindView(R.id.rv_query_parts)
    RecyclerView rv_query_part;
    @BindView(R.id.refresh)
    com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;

    private PartInfoPresenterImpl presenter;
    private QueryPartsAdapter adapter;
    private List<QueryPartDataModel.ListBean> dataList;
    private int page = 1;
    private String searchValue = "";
    /**
     * Gates pull-to-refresh. A broadcast or a non-empty first page sets it, and each refresh that
     * re-queries clears it.
     */
    private boolean shouldRefresh = false;

    @Override
    protected void initData() {
        showContent();
        RefreshHeadView homeView = new RefreshHeadView(getActivity());
        refreshLayout.setHeaderView(homeView);
        refreshLayout.setEnableLoadmore(false);
        // On a fresh fragment shouldRefresh is still false, so pull-to-refresh stays off until a
        // broadcast turns it on.
        if (shouldRefresh) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }

        // The presenter is created and attached before the receiver is registered at the end of
        // initData, so onReceive always finds it set.
        presenter = new PartInfoPresenterImpl(ApiManager.getInstance());
        presenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_query_part.setLayoutManager(manager);
        // The adapter holds this same list instance, so the success callback changes it in place
        // and then notifies the adapter. Replacing the list would break that link.
        dataList = new ArrayList<>();
        adapter = new QueryPartsAdapter(getActivity(), R.layout.item_query_parts, dataList);
        adapter.setLoadMoreView(new LoadMoreView());
        rv_query_part.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request is made. If that request fails,
                // queryPartInfoFail lowers it again: a failed request for page 3 leaves page at 2,
                // and the next load-more asks for 3 again.
                page++;
                presenter.queryPartInfoRequestOperation(searchValue, page + "");
            }
        }, rv_query_part);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout) {
                // After 800 ms, page 1 is re-queried only if shouldRefresh is set, and the flag is
                // cleared first. A second pull before new data arrives therefore only closes the
                // header. finishRefreshing runs in both cases.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shouldRefresh) {
                            shouldRefresh = false;
                            page = 1;
                            presenter.queryPartInfoRequestOperation(searchValue, page + "");
                        }
                        refreshLayout.finishRefreshing();
                    }
                }, 800);
                super.onRefresh(refreshLayout);
            }
        });

        rv_query_part.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Once the first visible row's top is above the list edge (negative), the list is
                // scrolled down, so the refresh layout is disabled and a pull scrolls the list
                // instead. At the top, or when the list has no children, the layout is enabled
                // again.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View childAt = recyclerView.getChildAt(0);
                    int top = childAt.getTop();

                    if (top < 0) {
                        refreshLayout.setEnabled(false);
                    } else {
                        refreshLayout.setEnabled(true);
                    }
                } else {
                    refreshLayout.setEnabled(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evlalio.update_partlist");
        // Registered on the host activity. onDestroy unregisters the same receiver.
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }


    // 自定义广播接收器
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.evlalio.update_partlist".equals(intent.getAction())) {
                // A new search resets paging to page 1 and enables pull-to-refresh, so the same
                // searchValue can later be reloaded by pulling.
                shouldRefresh = true;
                page = 1;
                searchValue = intent.getStringExtra("searchValue");
                // 根据查询value请求
                presenter.queryPartInfoRequestOperation(searchValue, page + "");
                refreshLayout.setEnableRefresh(true);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_part;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(getToolbar(), false)
                .statusBarColor(R.color.colorMenuSelect)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.search_empty;
    }

    @Override
    public void showError(boolean isServerError) {
        // A server error shows the generic error view. Any other failure shows the network-error
        // view.
        if (isServerError) {
            showError();
        } else {
            showNetWorkError();
        }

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
    public void queryPartInfoSuccess(List<QueryPartDataModel.ListBean> listBeanList) {
        // A first-page result replaces the list. If it is empty, the empty layout is shown.
        // Otherwise, load-more is turned off when the rows do not fill the screen.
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
            // On later pages, an empty batch means there is no more data, so the footer shows the
            // end state. A non-empty batch is appended.
            if (listBeanList.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                dataList.addAll(listBeanList);
                adapter.loadMoreComplete();
            }
        }
        // Only the batch just received is stored here, not the whole accumulated list.
        LocalDataModel.getInstance().setPartDataList(listBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void queryPartInfoFail(String message) {
        // Only load-more failures undo the page increment. A failed first-page query leaves page
        // at 1 and changes nothing on screen.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }


    @Override
    public void complete() {

    }
}
