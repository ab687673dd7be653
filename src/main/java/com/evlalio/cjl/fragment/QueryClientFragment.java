/*
 * Shows a paged list of client records for a search string that arrives by local broadcast, and
 * lets the user dial a client's mobile number from a row. The "com.evlalio.update" receiver stores
 * the search text, resets pageIndex to 1 and asks the presenter for page 1. queryClientInfoSuccess
 * then replaces the list for page 1 or appends to it for later pages, while the adapter's
 * load-more callback advances pageIndex before each request. pageIndex, searchValue and needReload
 * are shared by the receiver, the load-more and refresh listeners and the presenter callbacks, so
 * each result is read against the pageIndex current when it comes back. The receiver is registered
 * at the end of initData, after the presenter and views it uses exist, and is unregistered in
 * onDestroy.
 */
package com.evlalio.cjl.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.adapter.QueryAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DefaultBaseFragment;
import com.evlalio.cjl.menu.query.contract.ClientInfoContract;
import com.evlalio.cjl.menu.query.model.QueryModel;
import com.evlalio.cjl.menu.query.presenter.ClientInfoPresenterImpl;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.view.dialog.PermissionSettingsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询-客户信息
 */
public class QueryClientFragment extends DefaultBaseFragment implements ClientInfoContract.ClientInfoView {


    /**
     * Assigned by QueryClientFragment_ViewBinding; it displays clientList through the adapter.
     */
    @BindView(R.id.rv_query_client)
    RecyclerView rv_Query_Client;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The adapter is built on this same list reference, so clearing or appending here and then
     * calling notifyDataSetChanged is how the shown rows change.
     */
    private List<QueryModel.ListBean> clientList;

    private QueryAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * One-based number of the last requested page; 1 means a result replaces the list, anything
     * higher means it is appended.
     */
    private int pageIndex = 1;

    private ClientInfoPresenterImpl presenter;

    /**
     * Kept in a field so the dial can still happen later in onRequestPermissionsResult, after the
     * permission prompt returns.
     */
    private String selectedMobileNo;

    /**
     * Empty until the first update broadcast, then reused for every load-more and pull-to-refresh
     * request.
     */
    private String searchValue = "";

    /**
     * Gates both whether pull-to-refresh is enabled and whether a refresh really re-queries; set
     * by the receiver and by a non-empty first page, cleared by the refresh handler.
     */
    private boolean needReload=false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.search_empty;
    }

    /**
     * Paging is handled by the adapter's load-more, so the refresh layout's own load-more is
     * turned off and pull-to-refresh starts off unless a search has already happened.
     */
    @Override
    protected void initData() {
        showContent();
        RefreshHeadView headView = new RefreshHeadView(getActivity());
        refreshLayout.setHeaderView(headView);
        refreshLayout.setEnableLoadmore(false);
        if(needReload){
            refreshLayout.setEnableRefresh(true);
        }else{
            refreshLayout.setEnableRefresh(false);
        }

        presenter = new ClientInfoPresenterImpl(ApiManager.getInstance());
        // Attaching this view lets the presenter deliver results to queryClientInfoSuccess,
        // queryClientInfoFail and the other view callbacks below.
        presenter.attachView(this);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_Query_Client.setLayoutManager(layoutManager);

        clientList = new ArrayList<>();
        adapter = new QueryAdapter(getActivity(), R.layout.item_query_client, clientList);
        adapter.setLoadMoreView(new LoadMoreView());

        rv_Query_Client.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The number is stored before any permission check so the immediate dial and the
                // later permission-result dial both use the tapped row.
                selectedMobileNo = clientList.get(position).getMobileNo();
                switch (view.getId()) {
                    case R.id.tv_mobile:
                        // Request code 122 links this request to the 122 case in
                        // onRequestPermissionsResult; when permission is missing nothing is
                        // dialled here.
                        if (checkReadPermission(Manifest.permission.CALL_PHONE, 122)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedMobileNo));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if it fails, queryClientInfoFail rolls
                // it back so the next load-more asks for the same page again.
                pageIndex++;
                presenter.queryClientInfoRequestOperation(searchValue, pageIndex + "");
            }
        }, rv_Query_Client);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After 800 ms on the main thread the handler reloads page 1 with the same
                // searchValue only when needReload is set, and always stops the spinner;
                // needReload stays false afterwards unless the reloaded first page is non-empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(needReload) {
                            needReload=false;
                            pageIndex = 1;
                            presenter.queryClientInfoRequestOperation(searchValue, "" + pageIndex);
                        }
                        refreshLayout.finishRefreshing();
                    }
                }, 800);

                super.onRefresh(refreshLayout);
            }
        });

        // Pull-to-refresh is only enabled while the first row is at the top
        rv_Query_Client.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With no children the top counts as 0, so refresh stays enabled on an empty list;
                // a first child whose top is -40 px after scrolling disables it, a top of 0
                // enables it.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        // Registered with LocalBroadcastManager, so only in-process broadcasts such as the one
        // QueryFunctionFragment sends for its first tab reach it.
        IntentFilter updateFilter=new IntentFilter();
        updateFilter.addAction("com.evlalio.update");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver,updateFilter);
    }

    BroadcastReceiver updateReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new search always restarts at page 1 and enables pull-to-refresh, whatever page
            // was loaded before.
            if("com.evlalio.update".equals(intent.getAction())) {
                needReload=true;
                searchValue = intent.getStringExtra("searchValue");
                pageIndex = 1;
                presenter.queryClientInfoRequestOperation(searchValue, pageIndex + "");
                refreshLayout.setEnableRefresh(true);
            }
        }
    };
    @Override
    public void initImmersionBar() {
        // Styles the status bar over the toolbar with light text on the menu-selected colour.
        ImmersionBar.with(this)
                .titleBar(getToolbar(), false)
                .statusBarColor(R.color.colorMenuSelect)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void onResume() {
        // When LocalDataModel holds a result list, load-more is re-evaluated for the current row
        // count and the list is redrawn before the base resume runs.
        if(LocalDataModel.getInstance().getDataList()!=null) {
            adapter.disableLoadMoreIfNotFullPage();
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public void showError(boolean isServerError) {
        // Chooses between the server error screen and the network error screen.
        if (isServerError){
            showError();
        }else{
            showNetWorkError();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void queryClientInfoSuccess(List<QueryModel.ListBean> clientInfoList) {
        // Example: a broadcast loads page 1 with 20 rows, which replace the list; load-more asks
        // for page 2 and 5 rows are appended for 25 in all; page 3 comes back empty and
        // loadMoreEnd stops further paging. An empty page 1 shows the empty layout and leaves the
        // list as it was.
        if (1 == pageIndex) {
            if (clientInfoList.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                clientList.clear();
                clientList.addAll(clientInfoList);
                adapter.disableLoadMoreIfNotFullPage();
                needReload=true;
            }
        } else {
            if (clientInfoList.isEmpty()) {
                adapter.loadMoreEnd();
            } else {
                clientList.addAll(clientInfoList);
                adapter.loadMoreComplete();
            }
        }
        // Only the page just received is stored, not the accumulated list, and this happens for
        // empty pages too.
        LocalDataModel.getInstance().setDataList(clientInfoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void queryClientInfoFail(String errorMsg) {
        // A failed page 3 leaves pageIndex at 2, so the next load-more retries page 3; a failed
        // first page changes nothing here.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void tokenExpire() {
        // Token expiry is handled entirely by the base fragment.
        super.handleTokenExpired();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns true when the permission is already granted; otherwise it starts the fragment's
     * permission request with requestCode and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        int readpermission = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (readpermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * The negative button is given no listener; the request code is passed on to the dialog.
     */
    private void showPermissionDialog(String title, String message, String positiveButton, String negativeButton, int requestCode) {
        PermissionSettingsDialog.Builder builder =new PermissionSettingsDialog.Builder(this, message);
        builder.setTitle(title)
                .setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton,null)
                .setRequestCode(requestCode)
                .build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 122 a denial opens the settings dialog, otherwise the stored number is dialled;
        // other request codes are ignored.
        switch (requestCode) {
            case 122: {
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog("暂无读取权限", "应用需要开启读取SD卡权限，是否去设置？", "去设置", "取消", 122);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selectedMobileNo));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            break;
            default:
                break;
        }
    }

}
