/*
 * Shows a paged list of pick-up car records, which can be limited to the day chosen in a date
 * picker. Each request goes to SevenDayRepairInfoPresenter as a map of startTime, endTime, oneDate
 * and page strings, and only page and endTime ever take values here. The initial load and
 * pull-to-refresh ask for page 1 with no end time. A picked date asks for page 1 with an end time
 * one day after that date's stamp, and load-more asks for the next page with the stored end time.
 * getSevenDayRepairInfoSuccess replaces the list on page 1 and appends on later pages.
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
import com.evlalio.cjl.account.bean.SevenDayRepairInfoBean;
import com.evlalio.cjl.account.contract.SevenDayRepairInfoContract;
import com.evlalio.cjl.account.presenter.SevenDayRepairInfoPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.adapter.PickCarRecordAdapter;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.LoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接车记录
 */
public class SevenDayRepairInfoActivity extends DialogBaseActivity implements SevenDayRepairInfoContract.View2 {

    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.srl_refresh)
    TwinklingRefreshLayout srlRefresh;


    /**
     * 1-based page. getMsgFail steps it back only when it is above 1.
     */
    private int page = 1;
    private PickCarRecordAdapter adapter;
    private List<SevenDayRepairInfoBean.DataBean> repairRecords;
    /**
     * Built again each time the date button is tapped.
     */
    private TimePickerView timePicker;
    /**
     * The yyyy-MM-dd text of the last picked date, which is the input to TimeUtils.dateToStamp.
     */
    private String selectedDate;
    private SevenDayRepairInfoPresenter presenter;
    /**
     * Zero means no date filter, and load-more then sends an empty endTime. Otherwise it holds the
     * millisecond end bound of the picked day.
     */
    private long endTimeStamp;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pickcar_record;
    }

    @Override
    protected void initViews() {
        // Starts on the content page rather than a loading page, so the empty list shows until the
        // first response arrives.
        showContent();
        getTitleName().setText("接车记录");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("日期");
        getTitleNavRight().setTextColor(Color.parseColor("#0088EE"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRoot.setLayoutManager(linearLayoutManager);
        repairRecords = new ArrayList<>();

        // Initial query with empty time filters and page 1 sent as "1".
        Map<String, String> param = new HashMap<>();
        param.put("startTime", "");
        param.put("endTime", "");
        param.put("oneDate", "");
        param.put("page", page + "");

        presenter = new SevenDayRepairInfoPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        presenter.getSevenDayRepairInfoRequestOperation(param);

        // The adapter is given repairRecords itself, so clear, addAll and notifyDataSetChanged on
        // that list change what it shows.
        adapter = new PickCarRecordAdapter(R.layout.item_pickcar_record, repairRecords, this);
        rvRoot.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        RefreshHeadView refreshHeadView = new RefreshHeadView(this);
        srlRefresh.setHeaderView(refreshHeadView);

        // The layout's own load-more is turned off. The adapter's listener below does the paging.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // After 800 ms, resets both the page and the date filter, so a refresh always
                // returns to the first unfiltered page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("test", "run: 刷新了！");
                        page = 1;
                        // Clearing endTimeStamp keeps later load-mores from carrying the old date
                        // filter.
                        endTimeStamp = 0;
                        Map<String, String> param = new HashMap<>();
                        param.put("startTime", "");
                        param.put("endTime", "");
                        param.put("oneDate", "");
                        param.put("page", page + "");

                        srlRefresh.finishRefreshing();
                        presenter.getSevenDayRepairInfoRequestOperation(param);

                    }
                }, 800);

            }
        });


        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised inside the delayed runnable, 800 ms after the adapter asks
                // for more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        page++;
                        Map<String, String> param = new HashMap<>();
                        param.put("startTime", "");
                        // Carries the picked day's bound so extra pages stay inside the same
                        // filter. A value of 0 becomes an empty string.
                        param.put("endTime", endTimeStamp == 0 ? "" : endTimeStamp + "");
                        param.put("oneDate", "");
                        param.put("page", page + "");
                        presenter.getSevenDayRepairInfoRequestOperation(param);
                    }
                }, 800);
            }
        }, rvRoot);
        super.initViews();
    }

    @Override
    protected void initData() {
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
                showDatePicker();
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
        // A page above 1 is treated as a failed load-more, so the page is stepped back and the
        // adapter shows its failed state. A page-1 failure only shows the toast.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void getSevenDayRepairInfoSuccess(List<SevenDayRepairInfoBean.DataBean> list) {
        // Page 1 replaces the list, or shows the empty page when nothing came back. Later pages
        // append, and an empty later page marks the end.
        if (1 == page) {
            if (list.isEmpty()) {
                showEmptyData();
            } else {
                showContent();
                repairRecords.clear();
                repairRecords.addAll(list);
                adapter.disableLoadMoreIfNotFullPage();
                // Jumps back to the top so a refresh or a newly picked date starts at the first
                // record.
                rvRoot.scrollToPosition(0);
                ((LinearLayoutManager) rvRoot.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        } else if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            repairRecords.addAll(list);
            adapter.loadMoreComplete();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    /**
     * 日期选择器
     **/
    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // This local Calendar, not the String field with the same name, sets the picker's initial
        // date to the current time.
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months start at 0, so month 0 here is January. The picker range runs from the
        // start of 2000 to the start of 2099.
        startDate.set(2000, 0, 1);
        endDate.set(2099, 0, 1);
        // The builder shows only the year, month and day wheels, and attaches the picker to the
        // activity's content view.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                long timeStamp = 0;
                // Qualified with the activity name to reach the String field rather than the local
                // Calendar with the same name.
                SevenDayRepairInfoActivity.this.selectedDate = getNowYMD(date);
                // A newly picked date always starts again from page 1.
                page = 1;
                try {
                    timeStamp = Long.valueOf(TimeUtils.dateToStamp(SevenDayRepairInfoActivity.this.selectedDate));
                    // The end bound is one day later, so a stamp S for the picked date gives S +
                    // 86,400,000 ms.
                    endTimeStamp = timeStamp + 24 * 3600 * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Map<String, String> param = new HashMap<>();
                param.put("startTime", "");
                param.put("endTime", endTimeStamp + "");
                param.put("oneDate", "");
                param.put("page", page + "");
                presenter.getSevenDayRepairInfoRequestOperation(param);


            }
        })
                .setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setTextColorCenter(0xff383838)
                .setDividerColor(0xffcdcdcd)
                .setDate(selectedDate)
                .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        timePicker.show();
    }

    /**
     * Formats a date as a four-digit year, two-digit month and two-digit day joined by hyphens,
     * using a new SimpleDateFormat with the default locale and time zone on each call.
     */
    public static String getNowYMD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills rvRoot and srlRefresh from this activity's window.
        ButterKnife.bind(this);
    }
}
