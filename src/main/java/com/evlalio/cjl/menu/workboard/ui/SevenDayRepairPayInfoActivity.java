/*
 * Lists records fetched page by page through SevenDayRepairPayInfoPresenter into a RecyclerView,
 * with pull-to-refresh, load-more paging at the bottom and a day picker as a filter. initViews
 * sends the first request. Each later request, whether from refresh, load more or a picked date,
 * builds the same four-key map and differs only in page and endTime. Results come back through
 * getSevenDayRepairPayInfoSuccess or getMsgFail, which read the shared page field to decide
 * whether to replace the list or append to it. Refresh resets page and endTimeStamp. A picked date
 * sets page to 1 and a new end bound. Load more advances page and reuses the end bound.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.SevenDayRepairPayInfoContract;
import com.evlalio.cjl.account.bean.SevenDayRepairPayInfoBean;
import com.evlalio.cjl.account.presenter.SevenDayRepairPayInfoPresenter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.workboard.adapter.CompleteRecordAdapter;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.view.CustomLoadMoreView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SevenDayRepairPayInfoActivity extends DialogBaseActivity implements SevenDayRepairPayInfoContract.View2 {
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.srl_refresh)
    TwinklingRefreshLayout srlRefresh;

    private CompleteRecordAdapter recordAdapter;
    private SevenDayRepairPayInfoPresenter presenter;
    /**
     * Page number of the most recent request, starting at 1. Responses are read against it, so the
     * request and its reply must agree on this value.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter in initViews. It is cleared and refilled in place, so the
     * adapter always holds this same list object.
     */
    private List<SevenDayRepairPayInfoBean.DataBean> payInfoList;
    private TimePickerView datePicker;
    private String selectedDate;
    /**
     * End bound of the date filter. 0 means no filter, in which case load more sends an empty
     * endTime.
     */
    private long endTimeStamp;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pickcar_record;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("出厂记录");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("日期");
        getTitleNavRight().setTextColor(Color.parseColor("#0088EE"));

        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRoot.setLayoutManager(recordLayoutManager);
        payInfoList = new ArrayList<>();

        // The first request is unfiltered: empty startTime, endTime and oneDate, with page 1.
        Map<String, String> params = new HashMap<>();
        params.put("startTime", "");
        params.put("endTime", "");
        params.put("oneDate", "");
        params.put("page", "" + page);
        presenter = new SevenDayRepairPayInfoPresenter(ApiManager.getInstance());
        // Registers this activity to receive presenter callbacks before the first request is sent.
        presenter.attachView(this);
        presenter.getSevenDayRepairPayInfoRequestOperation(params);


        // The adapter wraps payInfoList itself, so changes to that list show up once
        // notifyDataSetChanged runs.
        recordAdapter = new CompleteRecordAdapter(R.layout.item_complete_record, payInfoList, this);
        rvRoot.setAdapter(recordAdapter);
        recordAdapter.setLoadMoreView(new CustomLoadMoreView());

        RefreshHeadView headerView = new RefreshHeadView(this);
        srlRefresh.setHeaderView(headerView);
        // The refresh layout handles only pull-down refresh. Paging at the bottom is left to the
        // adapter's load-more.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After an 800 ms delay, refresh restarts at page 1 and drops the date filter, so
                // its reply replaces the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("test", "run: 刷新了！");
                        page = 1;
                        endTimeStamp = 0;
                        Map<String, String> params = new HashMap<>();
                        params.put("startTime", "");
                        params.put("endTime", "");
                        params.put("oneDate", "");
                        params.put("page", "" + page);
                        // The refresh spinner is dismissed as soon as the request is sent, not
                        // when its result arrives.
                        srlRefresh.finishRefreshing();
                        presenter.getSevenDayRepairPayInfoRequestOperation(params);
                    }
                }, 800);
            }
        });
        recordAdapter.setEnableLoadMore(true);
        recordAdapter.openLoadAnimation();
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the request; a failed request rolls it back, so the
                        // next load-more retries that page.
                        page++;
                        Map<String, String> params = new HashMap<>();
                        params.put("startTime", "");
                        // Keeps any end bound set by the date picker, so later pages come from the
                        // same filtered query. With no filter it sends an empty string.
                        params.put("endTime", endTimeStamp == 0 ? "" : endTimeStamp + "");
                        params.put("oneDate", "");
                        params.put("page", "" + page);
                        presenter.getSevenDayRepairPayInfoRequestOperation(params);
                    }
                }, 800);
            }
        }, rvRoot);
        super.initViews();
    }

    @Override
    protected void initData() {
        // Taps on the title's right text and on the back button are routed to onSingleClick.
        getTitleNavRight().setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                showTimePicker();
                break;
            default:
                break;
        }
        super.onSingleClick(v);
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
        // A failure on page 1 only shows the toast. The load-more failure state is only set for
        // later pages.
        if (page > 1) {
            page--;
            recordAdapter.loadMoreFail();
        }
    }


    @Override
    public void getSevenDayRepairPayInfoSuccess(List<SevenDayRepairPayInfoBean.DataBean> payInfoBeanList) {
        // page still holds the value sent with the request. For example, after load more has moved
        // page to 2, a non-empty reply is appended rather than replacing the list.
        if (1 == page) {
            if (payInfoBeanList.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                payInfoList.clear();
                payInfoList.addAll(payInfoBeanList);
                // Turns load more off when the first page does not fill the screen, so a short
                // list does not immediately ask for page 2.
                recordAdapter.disableLoadMoreIfNotFullPage();
                rvRoot.scrollToPosition(0);
                LinearLayoutManager manager = (LinearLayoutManager) rvRoot.getLayoutManager();
                // Returns to the top so a new first page starts at its first row.
                manager.scrollToPositionWithOffset(0, 0);
            }
        } else {
            if (payInfoBeanList.isEmpty()) {
                // An empty later page ends paging: the adapter shows its end state and stops
                // asking for more.
                recordAdapter.loadMoreEnd();
            } else {
                payInfoList.addAll(payInfoBeanList);
                recordAdapter.loadMoreComplete();
            }

        }
        // Redraws all rows after every success, including both empty cases.
        recordAdapter.notifyDataSetChanged();
    }


    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void showError(boolean isServerError) {
        // true selects the server-error view, false the network-error view.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    private void showTimePicker() {
        Calendar currentDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar 的月份从 0 开始
        startDate.set(2000, 00, 01);
        endDate.set(2099, 00, 01);
        // Picking a day restarts paging at 1 and sends only an endTime bound.
        datePicker = new TimePickerBuilder(SevenDayRepairPayInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = getNowYMD(date);
                page = 1;
                try {
                    long startTimeStamp = Long.valueOf(TimeUtils.dateToStamp(selectedDate));
                    // 24 * 3600 * 1000 = 86,400,000, one day in milliseconds, so the bound falls
                    // one day after the stamp for the picked date. If parsing throws, endTimeStamp
                    // keeps its earlier value and that value is sent.
                    endTimeStamp = startTimeStamp + 24 * 3600 * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Map<String, String> params = new HashMap<>();
                params.put("startTime", "");
                params.put("endTime", endTimeStamp + "");
                params.put("oneDate", "");
                params.put("page", "" + page);
                presenter.getSevenDayRepairPayInfoRequestOperation(params);
            }
        }).setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false})//分别控制年月日时分秒
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffcdcdcd)
                .setTextXOffset(40, 0, -40, 0, 0, 0).isCenterLabel(false)
                .setDate(currentDate)
                .setTextColorCenter(0xff383838)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The picker is rebuilt on every tap and shown inside the activity's content view.
        datePicker.show();
    }

    /**
     * Formats a date as year-month-day with dashes in the default time zone. Its output is the
     * string passed to TimeUtils.dateToStamp above.
     */
    public static String getNowYMD(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
