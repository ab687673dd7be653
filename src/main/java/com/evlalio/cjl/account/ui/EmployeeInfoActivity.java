/*
 * Shows a paged employee list with pull-to-refresh, load-more, keyword search and links to add or
 * edit an employee. Every load goes through EmployeeListPresenter.getEmployeeRequestOperation with
 * the stored token, a keyword and the page number as a string. The presenter answers through the
 * View2 callbacks: getEmployeeSuccess replaces the list on page 1 and appends on later pages, and
 * getMsgFail undoes a failed page step. pageNo, loadedKeyword and searching are the shared state.
 * Refresh, search and a RESULT_OK return each reset pageNo to 1 before requesting, while load-more
 * advances it and reuses loadedKeyword.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.account.bean.EmployeeBean;
import com.evlalio.cjl.account.contract.EmployeeListContract;
import com.evlalio.cjl.account.presenter.EmployeeListPresenter;
import com.evlalio.cjl.adapter.EmployeeInfoAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工信息类
 */
public class EmployeeInfoActivity extends DialogBaseActivity implements EmployeeListContract.View2 {

    @BindView(R.id.cl_home_search)
    ConstraintLayout cl_home_search;

    @BindView(R.id.rv_work_order)
    RecyclerView rvWorkOrder;

    @BindView(R.id.srl_refresh)
    TwinklingRefreshLayout srlRefresh;

    @BindView(R.id.cl_search_root2)
    ConstraintLayout cl_search_root2;

    @BindView(R.id.et_search_context)
    EditText et_search_context;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.iv_input_delete)
    ImageView ivInputDelete;

    @BindView(R.id.cl_no_search_result)
    ConstraintLayout clNoSearchResult;

    /**
     * Request codes for the new and edit screens; onActivityResult does not check them, so
     * RESULT_OK from either one reloads the list.
     */
    private static final int REQUEST_NEW_EMPLOYEE = 100;
    private static final int REQUEST_EDIT_EMPLOYEE = 200;

    private EmployeeListPresenter presenter;
    private EmployeeInfoAdapter employeeAdapter;
    private String token;
    /**
     * Page most recently requested, starting at 1; the success and failure callbacks read it to
     * tell a first load from a load-more.
     */
    private int pageNo = 1;
    private List<EmployeeBean.DataBean> employeeList;
    /**
     * Trimmed text of the search box, updated on every edit; only the search button sends it to
     * the presenter.
     */
    private String searchKeyword = "";
    /**
     * Keyword of the page-1 request the current list was loaded with; later pages reuse it.
     */
    private String loadedKeyword = "";
    /**
     * Set by the search button so that an empty page-1 answer shows the no-result panel instead of
     * the general empty state; only that empty answer clears it.
     */
    private boolean searching = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_employee_info;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("员工信息");

        Logger.e("initData");
        // Read once here and reused by every later request from this screen.
        token = SharedPrefsUtils.getString(this, "token");
        presenter = new EmployeeListPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        // First load asks for page 1 with no keyword.
        presenter.getEmployeeRequestOperation(token, "", pageNo + "");

        //客户自定义刷新头部
        RefreshHeadView headView = new RefreshHeadView(this);
        srlRefresh.setHeaderView(headView);

        //禁止上拉加载更多，只允许下拉刷新
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWorkOrder.setLayoutManager(layoutManager);

        employeeList = new ArrayList<>();
        // The adapter is given employeeList itself; getEmployeeSuccess edits that list and then
        // calls notifyDataSetChanged.
        employeeAdapter = new EmployeeInfoAdapter(R.layout.item_employee_info, employeeList);
        rvWorkOrder.setAdapter(employeeAdapter);
        employeeAdapter.setLoadMoreView(new LoadMoreView());

        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler is created on the UI thread, so the delayed runnable also runs there
                // and can change pageNo without locking; the header stays for 800 ms until
                // finishRefreshing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("test", "run: 刷新了！");
                        pageNo = 1;
                        // A refresh drops any search keyword, so later load-more pages are
                        // unfiltered too; the text in the search box is left as it is.
                        loadedKeyword = "";
                        srlRefresh.finishRefreshing();
                        presenter.getEmployeeRequestOperation(token, "", pageNo + "");
                    }
                }, 800);
            }
        });

        employeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                try {
                    Intent intent = new Intent(EmployeeInfoActivity.this, EditEmployeeInfoActivity.class);
                    Log.d("test", "onItemClick: ++++++++mDataSource.get(position).getEntUserId()==" + employeeList.get(position).getEntUserId());
                    // position indexes employeeList directly; the id travels to the edit screen as
                    // a string extra named itemId.
                    intent.putExtra("itemId", employeeList.get(position).getEntUserId() + "");
                    startActivityForResult(intent, REQUEST_EDIT_EMPLOYEE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Paging is driven by the adapter's load-more at the end of the list, because the refresh
        // layout's own load-more is switched off above.
        employeeAdapter.setEnableLoadMore(true);
        employeeAdapter.openLoadAnimation();
        employeeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request; on failure getMsgFail steps it back, e.g.
                        // page 2 fails, pageNo returns to 1 and the next load-more asks for 2
                        // again.
                        pageNo = pageNo + 1;
                        // Uses loadedKeyword rather than searchKeyword, so edits to the box after
                        // a search do not change which results are paged.
                        presenter.getEmployeeRequestOperation(token, loadedKeyword, pageNo + "");

                    }
                }, 800);
            }
        }, rvWorkOrder);


    }


    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        cl_home_search.setOnClickListener(this);
        ivInputDelete.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        TextView textView = getTitleNavRight();
        textView.setVisibility(View.VISIBLE);
        textView.setText("新增");
        textView.setTextColor(Color.parseColor("#0088EE"));
        textView.setOnClickListener(this);
        et_search_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty box restores the list view but does not reload, so the list keeps its
                // last results until a refresh or a new search.
                searchKeyword = et_search_context.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ivInputDelete.setVisibility(View.GONE);
                    clNoSearchResult.setVisibility(View.GONE);
                    rvWorkOrder.setVisibility(View.VISIBLE);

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
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.cl_home_search:
                cl_home_search.setVisibility(View.GONE);
                cl_search_root2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_input_delete:
                // setText fires the text watcher, which recomputes searchKeyword as empty.
                et_search_context.setText("");
                clNoSearchResult.setVisibility(View.GONE);
                rvWorkOrder.setVisibility(View.VISIBLE);

                break;

            case R.id.tv_search:

                pageNo = 1;
                searching = true;
                // Freezes the keyword for later load-more pages; an empty box searches with an
                // empty keyword, the same as an unfiltered load.
                loadedKeyword = searchKeyword;
                presenter.getEmployeeRequestOperation(token, searchKeyword, pageNo + "");
                break;

            case R.id.tv_nav_right:
                Intent intent = new Intent(this, EditEmployeeInfoActivity.class);
                startActivityForResult(intent, REQUEST_NEW_EMPLOYEE);
                break;
            default:
                break;
        }
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
        // Only load-more failures roll back; a page-1 failure leaves pageNo at 1 and the current
        // list untouched.
        if (pageNo > 1) {
            pageNo--;
            employeeAdapter.loadMoreFail();
        }
    }

    @Override
    public void getEmployeeSuccess(List<EmployeeBean.DataBean> dataBeanList) {
        // Page 1 replaces the whole list, while later pages append to it.
        if (1 == pageNo) {
            if (dataBeanList.isEmpty()) {
                // An empty unfiltered page 1 shows the base class empty state; an empty search
                // shows the no-result panel over the hidden list and ends search mode.
                if (!searching) {
                    showEmptyData();
                } else {
                    showEmptyView();
                    searching = false;
                }
            } else {
                clNoSearchResult.setVisibility(View.GONE);
                rvWorkOrder.setVisibility(View.VISIBLE);
                showContent();
                employeeList.clear();
                employeeList.addAll(dataBeanList);
                // Turns load-more off when page 1 does not fill the screen, so a short result does
                // not trigger a request for page 2.
                employeeAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            if (dataBeanList.isEmpty()) {
                // An empty later page marks the end, and pageNo keeps that page's number until
                // something resets it.
                employeeAdapter.loadMoreEnd();
            } else {
                employeeList.addAll(dataBeanList);
                employeeAdapter.loadMoreComplete();
            }
        }
        // Runs after every success, including the empty cases.
        employeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void complete() {
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the list as it is; RESULT_OK reloads page 1 with no keyword.
        if(resultCode==RESULT_OK){
            pageNo = 1;
            loadedKeyword = "";
            presenter.getEmployeeRequestOperation(token, "", pageNo + "");
        }
    }


    private void showEmptyView() {
        clNoSearchResult.setVisibility(View.VISIBLE);
        rvWorkOrder.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean isServerError) {
        // isServerError chooses between the base class's two error views.
        if(isServerError){
            showError2();
        }else{
            showNetWorkError();
        }
    }

    @Override
    protected int getNetErrorLayoutId() {
        // Layout the base class inflates for the network-error state.
        return R.layout.net_error_view_with_refresh;
    }
}
