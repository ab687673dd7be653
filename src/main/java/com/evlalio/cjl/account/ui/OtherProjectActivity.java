/*
 * Shows the list of other fee items with pull-to-refresh, load-more paging run by the adapter, a
 * keyword search bar, and links to the edit screen for adding or changing an item. initViews sets
 * up the presenter and asks for page 1. Every reply comes back through getOtherProjectSuccess or
 * getMsgFail, which read the shared pageNumber to decide whether rows replace the list or are
 * appended to it. pageNumber, loadedKeyword and isSearching are shared by every request path and
 * callback. Each path that reloads from the top puts pageNumber back to 1 before its request, and
 * load-more raises it before asking.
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.contract.OtherProjectListContract;
import com.evlalio.cjl.account.bean.OtherProjectBean;
import com.evlalio.cjl.account.presenter.OtherProjectPresenter2;
import com.evlalio.cjl.adapter.OtherProjectAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他收费项目
 */
public class OtherProjectActivity extends DialogBaseActivity implements OtherProjectListContract.View2 {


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
    private String selectedId;
    private List<OtherProjectBean.DataBean> dataList;
    private OtherProjectAdapter adapter;
    /**
     * One-based page index, sent as a string. Page 1 replaces the list and higher pages append to
     * it.
     */
    private int pageNumber = 1;
    /**
     * Read once from shared preferences under "token" in initViews and sent with every request.
     */
    private String token;
    private OtherProjectPresenter2 presenter;
    /**
     * Set by the search button so that an empty page 1 shows the no-result view instead of the
     * empty-data page. It is cleared only after an empty search reply.
     */
    private boolean isSearching = false;
    /**
     * Refreshed on every keystroke, already trimmed; empty until the text first changes.
     */
    private String searchKeyword = "";
    /**
     * Keyword of the page-1 request the current list was loaded with; later pages reuse it.
     */
    private String loadedKeyword = "";


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_other_project;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }


    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("其他收费项目");
        Logger.e("initData");
        token = SharedPrefsUtils.getString(this, "token");
        presenter = new OtherProjectPresenter2(ApiManager.getInstance());
        // The first request uses an empty keyword, so it lists all items from page 1.
        presenter.attachView(this);
        // 加载数据
        presenter.getOtherProjectRequestOperation(token, "", pageNumber + "");

        // 加载下拉刷新view
        RefreshHeadView headView = new RefreshHeadView(this);
        srlRefresh.setHeaderView(headView);
        // Paging is run by the adapter's load-more listener below, so the refresh layout only
        // handles pull-down.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvWorkOrder.setLayoutManager(layoutManager);
        // 设置适配器
        dataList = new ArrayList<OtherProjectBean.DataBean>();
        adapter = new OtherProjectAdapter(R.layout.item_other_project, dataList);
        rvWorkOrder.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        // 下拉刷新
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After 800 ms it starts over at page 1 with an empty keyword. A pull-down
                // therefore drops any search filter, even though the search box keeps its text.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Log.d("test", "run: 刷新了！");
                        pageNumber = 1;
                        loadedKeyword = "";
                        // The pull-down animation ends before the request is sent, not when the
                        // reply arrives.
                        srlRefresh.finishRefreshing();
                        presenter.getOtherProjectRequestOperation(token,"",pageNumber + "");
                    }
                }, 800);
            }
        });
        // 跳转修改其他收费项目
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's name, remark and id to the edit screen as strings, with request
                // code 200. Any exception while reading the row is printed and the click does
                // nothing more.
                try {
                    Intent intent = new Intent(OtherProjectActivity.this, EditOtherProjectActivity.class);
                    intent.putExtra("tv_name", dataList.get(position).getName());
                    intent.putExtra("tv_remarks", dataList.get(position).getRemark());
                    intent.putExtra("itemId", dataList.get(position).getBaseDataId() + "");
                    startActivityForResult(intent, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 加载更多
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        // The listener is tied to rvWorkOrder, so the adapter calls it when that list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is bumped before the reply. A failed request is rolled back
                        // in getMsgFail, so the next load-more asks for that page again.
                        pageNumber = pageNumber + 1;
                        // Uses loadedKeyword, not searchKeyword, so text typed since the last
                        // search does not change later pages. For example, after searching for a
                        // and then typing b without pressing search, page 2 is still requested
                        // with a.
                        presenter.getOtherProjectRequestOperation(token, loadedKeyword, pageNumber + "");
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

        TextView titleNavRight = getTitleNavRight();
        titleNavRight.setVisibility(View.VISIBLE);
        titleNavRight.setText("新增");
        titleNavRight.setTextColor(Color.parseColor("#0088EE"));
        titleNavRight.setOnClickListener(this);

        et_search_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The text is trimmed, so a box holding only spaces counts as empty. Then the
                // clear icon and the no-result view are hidden and the list is shown again,
                // without a new request.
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
                // Swaps the search entry bar for the search input row.
                cl_home_search.setVisibility(View.GONE);
                cl_search_root2.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_input_delete:
                // Clearing the text also runs onTextChanged, which hides the clear icon. The list
                // keeps whatever was last loaded.
                et_search_context.setText("");
                clNoSearchResult.setVisibility(View.GONE);
                rvWorkOrder.setVisibility(View.VISIBLE);
                break;


            case R.id.tv_search:
                // A search restarts at page 1 and records its keyword so that later pages reuse
                // it. An empty keyword here lists every item.
                pageNumber = 1;
                isSearching = true;
                loadedKeyword = searchKeyword;
                presenter.getOtherProjectRequestOperation(token, searchKeyword, pageNumber + "");
                break;
            //跳转新增页面
            case R.id.tv_nav_right:
                Intent intent = new Intent(OtherProjectActivity.this, EditOtherProjectActivity.class);
                // Code 100 opens the same edit screen with no extras, for a new item.
                // onActivityResult does not check the code, so codes 100 and 200 both reload on
                // RESULT_OK.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String e) {
        ToastUtils.showToast(this, e);
        // Only a load-more failure is rolled back. If page 3 fails, pageNumber returns to 2 and
        // the adapter marks load-more as failed. A failed page 1 only shows the toast.
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void getOtherProjectSuccess(List<OtherProjectBean.DataBean> data) {
        // pageNumber still holds the page that was requested, which tells a first page apart from
        // a later one.
        if (1 == pageNumber) {//显示数据
            if (data.isEmpty()) {
                // An empty first page shows the no-result view only after a search. Otherwise it
                // shows the empty state for the whole page.
                if (!isSearching)//如果是刚进入页面则显示空白页
                {
                    showEmptyData();
                } else// 显示无搜索结果界面
                {
                    showNoSearchResult();
                    isSearching = false;
                }

            } else {
                clNoSearchResult.setVisibility(View.GONE);
                rvWorkOrder.setVisibility(View.VISIBLE);
                showContent();
                dataList.clear();
                dataList.addAll(data);
                // Turns load-more off when the rows do not fill the screen, so a short first page
                // does not set off a request for page 2.
                adapter.disableLoadMoreIfNotFullPage();
            }

        } else {//加载更多
            if (data.isEmpty()) {
                // An empty later page means there is no more data. loadMoreEnd stops further
                // load-more calls, and pageNumber stays at that empty page.
                adapter.loadMoreEnd();
            } else {
                dataList.addAll(data);
                adapter.loadMoreComplete();
            }
        }
        // One full refresh after each success covers both the replace case and the append case.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    //刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK reloads page 1 with no filter and clears the keyword used for
        // paging.
        if (resultCode == RESULT_OK) {
            pageNumber = 1;
            loadedKeyword = "";
            presenter.getOtherProjectRequestOperation(token, "", pageNumber + "");
        }
    }

    private void showNoSearchResult() {
        clNoSearchResult.setVisibility(View.VISIBLE);
        rvWorkOrder.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean isServerError) {
        // true means the server-error view, false means the plain network error view.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }
}
