/*
 * Shows the repair-item catalogue as a paged list that can be filtered by keyword. Each request
 * calls presenter.getFixProjectRequestOperation with the token, searchValue and pageNumber as a
 * string. Results arrive in getFixProjectSuccess or getMsgFail, which use the shared pageNumber
 * and isSearching to replace, append or end the list. Pull-to-refresh and a RESULT_OK return from
 * the edit screen reload page 1 with no keyword. Load-more requests the next page under the
 * keyword already shown.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.account.bean.FixProjectBean;
import com.evlalio.cjl.account.contract.FixProjectListContract;
import com.evlalio.cjl.account.presenter.FixProjectPresenter2;
import com.evlalio.cjl.adapter.FixProjectAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修项目管理: the searchable, paged repair-item catalogue; add and edit go to
 * EditFixProjectActivity.
 */
public class FixProjectActivity extends DialogBaseActivity implements FixProjectListContract.View2 {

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
     * The adapter holds this same list. Results are written into it in place, and the adapter is
     * then notified.
     */
    private List<FixProjectBean.DataBean> dataList;
    private FixProjectAdapter adapter;
    /**
     * The last page requested, from 1. Page 1 replaces the list and later pages append to it.
     */
    private int pageNumber = 1;
    private String token;
    private FixProjectPresenter2 presenter;
    /**
     * Set by the search button so that an empty first page shows "no search result".
     */
    private boolean isSearching = false;
    /**
     * The keyword of the list shown; load-more pages keep it, refresh and returns clear it.
     */
    private String searchValue = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fix_project;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("维修项目");
        // Read once from shared preferences and reused for every request.
        token = SharedPrefsUtils.getString(this, "token");
        presenter = new FixProjectPresenter2(ApiManager.getInstance());
        presenter.attachView(this);
        // The initial request is page 1 with an empty keyword, which is the unfiltered catalogue.
        presenter.getFixProjectRequestOperation(token, searchValue, pageNumber + "");

        srlRefresh.setHeaderView(new RefreshHeadView(this));
        // Only pull-to-refresh is enabled here. Paging comes from the adapter's load-more footer.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);
        rvWorkOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        dataList = new ArrayList<>();
        adapter = new FixProjectAdapter(R.layout.item_fix_project, dataList);
        rvWorkOrder.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After 800 ms the spinner closes first and then page 1 is requested again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srlRefresh.finishRefreshing();
                        reload();
                    }
                }, 800);
            }
        });
        // 跳转修改维修项目
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FixProjectActivity.this, EditFixProjectActivity.class);
                // The item id travels as a string extra. Request code 200 is edit and 100 is add,
                // but the result handler ignores the code.
                intent.putExtra("itemId", dataList.get(position).getItemId() + "");
                startActivityForResult(intent, 200);
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is incremented before the request, with the current keyword.
                        // Page 2 of a search stays in that search. A failed request rolls the
                        // increment back in getMsgFail.
                        pageNumber = pageNumber + 1;
                        presenter.getFixProjectRequestOperation(token, searchValue, pageNumber + "");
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
                // Whitespace-only input counts as empty. Clearing the box restores the list and
                // hides the no-result panel without fetching anything.
                if (TextUtils.isEmpty(s.toString().trim())) {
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
                // The empty text fires onTextChanged, which resets the delete icon and the panels.
                et_search_context.setText("");
                break;
            case R.id.tv_search:
                hideSoftKeyboard(this);
                // Page 1 makes the answer replace the list. isSearching routes an empty answer to
                // the no-result panel.
                pageNumber = 1;
                isSearching = true;
                searchValue = et_search_context.getText().toString().trim();
                presenter.getFixProjectRequestOperation(token, searchValue, pageNumber + "");
                break;
            //跳转新增页面
            case R.id.tv_nav_right:
                startActivityForResult(new Intent(this, EditFixProjectActivity.class), 100);
                break;
            default:
                break;
        }
    }

    private void reload() {
        pageNumber = 1;
        // Drops the keyword, so the unfiltered catalogue comes back even if the search box still
        // shows text.
        searchValue = "";
        presenter.getFixProjectRequestOperation(token, searchValue, pageNumber + "");
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String e) {
        ToastUtils.showToast(this, e);
        // Only a failed load-more rolls the page back and marks the footer failed. If page 4
        // fails, pageNumber becomes 3, so the retry asks for 4. A first-page failure only shows
        // the toast.
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void getFixProjectSuccess(List<FixProjectBean.DataBean> data) {
        if (1 == pageNumber) {
            dataList.clear();
            // An empty first page shows the empty state for a plain load and the no-result panel
            // for a search.
            if (data.isEmpty()) {
                if (!isSearching) {
                    showEmptyData();
                } else {
                    clNoSearchResult.setVisibility(View.VISIBLE);
                    rvWorkOrder.setVisibility(View.GONE);
                }
            } else {
                clNoSearchResult.setVisibility(View.GONE);
                rvWorkOrder.setVisibility(View.VISIBLE);
                showContent();
                dataList.addAll(data);
                // If the first page does not fill the screen, load-more is switched off so page 2
                // is not fetched at once.
                adapter.disableLoadMoreIfNotFullPage();
            }
            // Reset after every first page, so a later reload with no results shows the normal
            // empty state.
            isSearching = false;
        } else if (data.isEmpty()) {
            // An empty later page marks the end, and load-more stops requesting.
            adapter.loadMoreEnd();
        } else {
            dataList.addAll(data);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    //新增、修改或删除后刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from add or edit reloads the list. Any other result leaves it
        // unchanged.
        if (resultCode == RESULT_OK) {
            reload();
        }
    }

    @Override
    public void showError(boolean isServerError) {
        // Chooses between the base class's server-error and network-error views.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }
}
