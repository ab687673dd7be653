/*
 * Drives a dashboard screen with three badge counts, an advert banner and two seven-day line
 * charts: repair counts and repair payment sums. initData creates four presenters, attaches this
 * fragment as their view and sends the first requests. Each presenter answers through one of the
 * view callbacks, which fill the badges, the banner image list or a chart. Pull-to-refresh, the
 * retry button of the error layout, an EventBus event, visibility changes, onResume and
 * onActivityResult each re-run some of those requests. The chart callbacks copy the incoming data
 * into fields before sorting it, so the charts keep date order while the axis is scaled from the
 * largest value.
 */
package com.evlalio.cjl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.account.contract.AdvertContract;
import com.evlalio.cjl.account.bean.AdvertBean;
import com.evlalio.cjl.account.ui.NewsActivity;
import com.evlalio.cjl.account.presenter.AdvertPresenter;
import com.evlalio.cjl.account.b.EmptyHolder;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.DefaultBaseFragment;
import com.evlalio.cjl.chart.LineChartHelper;
import com.evlalio.cjl.menu.workboard.contract.RepairCountContract;
import com.evlalio.cjl.menu.workboard.contract.RepairPayCountContract;
import com.evlalio.cjl.menu.workboard.contract.WorkBoardInfoContract;
import com.evlalio.cjl.menu.workboard.presenter.RepairCountPresenter;
import com.evlalio.cjl.menu.workboard.presenter.RepairPayCountPresenter;
import com.evlalio.cjl.menu.workboard.presenter.WorkBoardInfoPresenterImpl;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.RepairCountModel;
import com.evlalio.cjl.menu.workboard.model.RepairPayCountModel;
import com.evlalio.cjl.menu.workboard.model.WorkBoardModel;
import com.evlalio.cjl.menu.workboard.ui.ComplainActivity;
import com.evlalio.cjl.menu.workboard.ui.RepairAppointmentActivity;
import com.evlalio.cjl.menu.workboard.ui.SendOrderActivity;
import com.evlalio.cjl.menu.workboard.ui.SevenDayRepairInfoActivity;
import com.evlalio.cjl.menu.workboard.ui.SevenDayRepairPayInfoActivity;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.orhanobut.logger.Logger;

/**
 * Registered directly as the selection listener of lineChart; the turnover chart gets its own
 * anonymous listener with separate state.
 */
public class WorkBoardFragment extends DefaultBaseFragment implements OnChartValueSelectedListener, AdvertContract.View2, RepairCountContract.RepairCountView, RepairPayCountContract.RepairPayCountView, WorkBoardInfoContract.WorkBoardInfoView {

    private static final String TAG = "WorkBoardFragment";
    @BindView(R.id.iv_home_menu)
    ImageView ivHomeMenu;

    @BindView(R.id.pick_car)
    TextView pickCar;
    @BindView(R.id.iv_home_news)
    ImageView ivHomeNews;
    @BindView(R.id.bn_workboard)
    Banner bnWorkboard;

    @BindView(R.id.tvSendOrder)
    TextView tvSendOrder;
    @BindView(R.id.tvApponit)
    TextView tvApponit;
    @BindView(R.id.tvComplain)
    TextView tvComplain;
    @BindView(R.id.red_workjob)
    TextView tvWorkJobCount;
    @BindView(R.id.red_order)
    TextView tvOrderCount;
    @BindView(R.id.red_complain)
    TextView tvComplainCount;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.lineChart_turnover)
    LineChart lineChart_turnover;
    @BindView(R.id.date)
    TextView tvDate;
    @BindView(R.id.date_turnover)
    TextView tvPayCountDate;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.cl_pick_car)
    ConstraintLayout cl_pick_car;
    @BindView(R.id.cl_turnover)
    ConstraintLayout cl_turnover;
    /**
     * Wrappers around the two LineChart views; they are created in initData only after the first
     * requests are sent, and the success callbacks need them to exist.
     */
    private LineChartHelper repairCountChart;
    private LineChartHelper repairPayCountChart;
    /**
     * Chart data in server order; the success callbacks fill these before sorting the incoming
     * list, so they keep date order.
     */
    private List<RepairCountModel.ListBean> repairCountList;
    private List<RepairPayCountModel.ListBean> repairPayCountList;
    private String startDate;
    private String endDate;
    private Drawable chartFillDrawable;
    private RepairCountPresenter repairCountPresenter;
    private String entAccount;
    private WorkBoardInfoPresenterImpl workBoardPresenter;
    private AdvertPresenter accountPresenter;
    private RepairPayCountPresenter repairPayCountPresenter;
    private String lastValue;

    /**
     * Last tapped point on each chart; a tap on a different x swaps the marker icons between the
     * new entry and the previous one.
     */
    private Entry selectedEntry = new Entry();
    private Entry selectedPayEntry = new Entry();
    private Unbinder unbinder3;
    /**
     * Passed unchanged to the chart helpers each time a chart is drawn.
     */
    private String emptyText = "";
    /**
     * Handed to the banner by initBanner while still empty and refilled by getAdvertSuccess.
     */
    private List<String> bannerImages = new ArrayList<>();


    /**
     * Orders entries by repair count, largest first, so after sorting element 0 holds the maximum;
     * for example 3, 9, 5 becomes 9, 5, 3.
     */
    private class RepairCountComparator implements Comparator<RepairCountModel.ListBean> {

        @Override
        public int compare(RepairCountModel.ListBean o1, RepairCountModel.ListBean o2) {
            if (o1.getRepairCount() > o2.getRepairCount()) {
                return -1;
            }
            if (o1.getRepairCount() == o2.getRepairCount()) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_second;
    }

    /**
     * Same descending order by sum, used to put the largest payment total first.
     */
    private class PayCountComparator implements Comparator<RepairPayCountModel.ListBean> {

        @Override
        public int compare(RepairPayCountModel.ListBean o1, RepairPayCountModel.ListBean o2) {
            if (o1.getSum() > o2.getSum()) {
                return -1;
            }
            if (o1.getSum() == o2.getSum()) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.net_error_view_with_refresh_two;
    }

    @Override
    protected void initData() {
        // The loading view stays until a success callback calls showContent.
        showLoading();
        initBanner();
        // greenrobot EventBus throws if the same subscriber registers twice; the guard keeps a
        // repeated call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each presenter gets the shared ApiManager and is attached before its request is sent,
        // because results come back through this fragment's view methods.
        workBoardPresenter = new WorkBoardInfoPresenterImpl(ApiManager.getInstance());
        workBoardPresenter.attachView(this);
        repairCountPresenter = new RepairCountPresenter(ApiManager.getInstance());
        repairCountPresenter.attachView(this);

        repairPayCountPresenter = new RepairPayCountPresenter(ApiManager.getInstance());
        repairPayCountPresenter.attachView(this);
        accountPresenter = new AdvertPresenter(ApiManager.getInstance());
        accountPresenter.attachView(this);
        accountPresenter.getAdvertRequestOperation();
        RefreshHeadView view1 = new RefreshHeadView(getActivity());
        refreshLayout.setHeaderView(view1);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);

        // These requests go out before the chart helpers and lists below are created; their
        // success callbacks use those fields and must not run until initData has finished.
        workBoardPresenter.getWorkBoardInfoRequestOperation();
        repairCountPresenter.repairCountRequestOperation();
        repairPayCountPresenter.repairPayCountRequestOperation();
        repairCountChart = new LineChartHelper(lineChart);

        chartFillDrawable = getResources().getDrawable(R.drawable.fade_blue);
        repairPayCountChart = new LineChartHelper(lineChart_turnover);
        repairCountList = new ArrayList<>();
        repairPayCountList = new ArrayList<>();
        entAccount = SharedPrefsUtils.getString(getActivity(), "isEntAccount");
        lineChart.setOnChartValueSelectedListener(this);
        // Same icon swap as onValueSelected, but tracked in selectedPayEntry, so a selection on
        // one chart does not change the other chart's icons.
        lineChart_turnover.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (selectedPayEntry != null) {
                    if (e.getX() != selectedPayEntry.getX()) {
                        e.setIcon(BaseApplication.getApp().getResources().getDrawable(R.drawable.dot));
                        selectedPayEntry.setIcon(BaseApplication.getApp().getResources().getDrawable(R.drawable.circle));
                    }
                }
                selectedPayEntry = e;
            }

            @Override
            public void onNothingSelected() {

            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // The Handler posts to the main thread's looper; after 800 ms the header is closed
                // and the board counts and both charts are reloaded. The advert banner is not
                // reloaded here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.finishRefreshing();
                        workBoardPresenter.getWorkBoardInfoRequestOperation();
                        repairCountPresenter.repairCountRequestOperation();
                        repairPayCountPresenter.repairPayCountRequestOperation();
                    }
                }, 800);
                super.onRefresh(refreshLayout);

            }
        });

    }


    /**
     * Configures the banner once; the images arrive later in getAdvertSuccess, which supplies the
     * list and calls start.
     */
    private void initBanner() {
        bnWorkboard.setImageLoader(new GlideImageLoader());
        bnWorkboard.setBannerStyle(1);
        bnWorkboard.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bnWorkboard.setImages(bannerImages);
        //设置banner动画效果
        bnWorkboard.setBannerAnimation(Transformer.Default);

        bnWorkboard.isAutoPlay(true);
        //设置轮播时间
        bnWorkboard.setDelayTime(3000);
        bnWorkboard.setIndicatorGravity(6);

    }

    @Override
    protected void initViews(View view) {
        // Every listener is this fragment; clicks are routed by view id in onSingleClick.
        tvSendOrder.setOnClickListener(this);
        tvApponit.setOnClickListener(this);
        tvComplain.setOnClickListener(this);
        cl_pick_car.setOnClickListener(this);
        cl_turnover.setOnClickListener(this);
        ivHomeMenu.setOnClickListener(this);
        ivHomeNews.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_menu:
                ((DrawerLayout) getActivity().findViewById(R.id.dl_menu)).openDrawer((NavigationView) getActivity().findViewById(R.id.nv_menu), true);
                break;
            //跳转到资讯列表页
            case R.id.iv_home_news:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.cl_pick_car:
                startActivity(new Intent(getActivity(), SevenDayRepairInfoActivity.class));
                break;
            case R.id.cl_turnover:
                startActivity(new Intent(getActivity(), SevenDayRepairPayInfoActivity.class));
                break;
            case R.id.tvSendOrder:
                startActivity(new Intent(getActivity(), SendOrderActivity.class));
                break;
            case R.id.tvApponit:
                startActivity(new Intent(getActivity(), RepairAppointmentActivity.class));
                break;
            case R.id.tvComplain:
                startActivity(new Intent(getActivity(), ComplainActivity.class));
                break;
            // Retry button of the error layout, wired in showError; it reloads the board and both
            // charts only while the page is visible to the user.
            case R.id.tv_refresh_two:
                if (getUserVisibleHint()) {
                    workBoardPresenter.getWorkBoardInfoRequestOperation();
                    repairCountPresenter.repairCountRequestOperation();
                    repairPayCountPresenter.repairPayCountRequestOperation();
                } else {
                    Logger.e("看板不可见");
                }
                break;
        }
    }

    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError();
        } else {
            showNetWorkError();
        }
        getActivity().findViewById(R.id.tv_refresh_two).setOnClickListener(this);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void complete() {

    }


    @Override
    public void getAdvertSuccess(List<AdvertBean.DataBean> dataBeanList) {
        bannerImages.clear();
        for (AdvertBean.DataBean dataBean : dataBeanList) {
            bannerImages.add(dataBean.getImg());
        }
        bnWorkboard.setImages(bannerImages);
        bnWorkboard.start();
    }

    @Override
    public void getWorkBoardInfoSuccess(WorkBoardModel.ListBean bean) {
        // Each badge shows only when its count is positive; zero or a negative count hides it with
        // INVISIBLE, which keeps its layout space. For example an order count of 3 shows "3", and
        // 0 hides the badge.
        showContent();
        if (bean.getWokerJobCount() > 0) {
            tvWorkJobCount.setVisibility(View.VISIBLE);
            tvWorkJobCount.setText(String.valueOf(bean.getWokerJobCount()));
        } else {
            tvWorkJobCount.setVisibility(View.INVISIBLE);
        }
        if (bean.getOrderCount() > 0) {
            tvOrderCount.setVisibility(View.VISIBLE);
            tvOrderCount.setText(String.valueOf(bean.getOrderCount()));
        } else {
            tvOrderCount.setVisibility(View.INVISIBLE);
        }
        if (bean.getComplaintCount() > 0) {
            tvComplainCount.setVisibility(View.VISIBLE);
            tvComplainCount.setText(String.valueOf(bean.getComplaintCount()));
        } else {
            tvComplainCount.setVisibility(View.INVISIBLE);
        }
        // The avatar from the board response is stored in the LocalDataModel singleton.
        LocalDataModel.getInstance().setAvatar(bean.getAvatar());
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void repairCountRequestFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void repairCountRequestSuccess(List<RepairCountModel.ListBean> listBean) {
        // Copies the data in server order before the incoming list is sorted below; the chart is
        // drawn from repairCountList.
        repairCountList.clear();
        repairCountList.addAll(listBean);
        // The date range comes from the first and last entries before sorting. The list must not
        // be empty, because get(0) on an empty list throws IndexOutOfBoundsException.
        startDate = listBean.get(0).getRptData();
        endDate = listBean.get(listBean.size() - 1).getRptData();
        tvDate.setText(startDate + " 至 " + endDate);
        // Sorts the caller's list in place, largest count first, so get(0) below is the maximum.
        Collections.sort(listBean, new RepairCountComparator());
        float yAxisSize = listBean.get(0).getRepairCount();
        float yAxisMinSize = 0.0f;
        // The axis top is five equal steps of yAxisMax. For a maximum of 37: 37 / 5 = 7.4, ceil
        // gives 8; 8 / 10 is not above 1, so power stays 1 and yAxisMax = 8, giving a top of 40.
        // For 230: v = 46, 46 / 10 > 1 so power becomes 2, v1 = 10, ceil(46 / 10 * 10) = 46, top
        // 230. All zeros gives v = 0, so yAxisMax stays 1 and the top is 5.
        double v = Math.ceil((yAxisSize - yAxisMinSize) / 5.0f);
        double yAxisMax = 1;
        if (v > 0) {
            int power = 1;
            while (v / Math.pow(10, power) > 1.0) {
                power++;
            }
            if (power > 1) {
                double v1 = Math.pow(10, power - 1);
                double v2 = Math.ceil(v / v1 * v1);
                yAxisMax = v2;
            } else {
                yAxisMax = v;
            }
        }
        repairCountChart.setYAxisData((float) yAxisMax * 5.0f, 0.0f, 5);

        // The last argument is true only when the largest count is zero.
        if (listBean.get(0).getRepairCount() == 0.0f) {
            repairCountChart.showLineChart(repairCountList, emptyText, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect), true);
        } else {
            repairCountChart.showLineChart(repairCountList, emptyText, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect), false);
        }

        // The fill and marker are applied after showLineChart; the marker call passes true here
        // and false for the payment chart.
        repairCountChart.setChartFillDrawable(chartFillDrawable);
        repairCountChart.setMarkerView(getActivity(), true);
    }

    @Override
    public void repairPayCountRequestFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void repairPayCountRequestSuccess(List<RepairPayCountModel.ListBean> listBean) {
        // Unlike repairCountRequestSuccess, this callback switches the screen from loading to
        // content.
        showContent();
        repairPayCountList.clear();
        // Same pattern as the count chart: copy in server order, read the date range from the
        // ends, then sort the incoming list by sum to find the maximum. The list must not be
        // empty.
        repairPayCountList.addAll(listBean);
        tvPayCountDate.setText(listBean.get(0).getRptData() + " 至 " + listBean.get(listBean.size() - 1).getRptData());
        Collections.sort(listBean, new PayCountComparator());
        float yAxisSize = listBean.get(0).getSum();
        float yAxisMinSize = 0.0f;
        // Same axis scaling as the count chart. For a largest sum of 1234.5: v = ceil(246.9) =
        // 247; the loop stops at power 3, since 247 / 1000 is not above 1; v1 = 100, yAxisMax =
        // 247 and the top is 1235.
        double v = Math.ceil((yAxisSize - yAxisMinSize) / 5.0f);
        double yAxisMax = 1;
        if (v > 0) {
            int power = 1;
            while (v / Math.pow(10, power) > 1.0) {
                power++;
            }
            if (power > 1) {
                double v1 = Math.pow(10, power - 1);
                double v2 = Math.ceil(v / v1 * v1);
                yAxisMax = v2;
            } else {
                yAxisMax = v;
            }
        }
        repairPayCountChart.setYAxisData((float) yAxisMax * 5.0f, 0.0f, 5);

        if (listBean.get(0).getSum() == 0.0f) {
            repairPayCountChart.showPayLineChart(repairPayCountList, emptyText, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect), true);
        } else {
            repairPayCountChart.showPayLineChart(repairPayCountList, emptyText, BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect), false);
        }
        repairPayCountChart.setChartFillDrawable(chartFillDrawable);
        repairPayCountChart.setMarkerView(getActivity(), false);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (selectedEntry != null) {
            if (e.getX() != selectedEntry.getX()) {
                e.setIcon(BaseApplication.getApp().getResources().getDrawable(R.drawable.dot));
                selectedEntry.setIcon(BaseApplication.getApp().getResources().getDrawable(R.drawable.circle));
            }
        }
        selectedEntry = e;

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Loads each banner path through Glide, center-cropped, with app_banner as both placeholder
     * and error image; the application context ties the request to the application's lifecycle
     * rather than this fragment's.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.app_banner)
                    .error(R.drawable.app_banner)
                    .centerCrop();
            Glide.with(BaseApplication.getApp()).load(path).apply(options).into(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; ButterKnife then fills the @BindView fields from it,
        // and the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder3 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder3.unbind();
    }


    @Override
    public void onResume() {

        // The needRefresh flag is consumed here, so setting it once triggers one board reload.
        if (LocalDataModel.getInstance().isNeedRefresh()) {
            workBoardPresenter.getWorkBoardInfoRequestOperation();
            LocalDataModel.getInstance().setNeedRefresh(false);
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads the board counts every time the page becomes visible. This can be called before
        // initData, when workBoardPresenter is still null; initData then makes the request itself.
        if (isVisibleToUser && workBoardPresenter != null) {
            workBoardPresenter.getWorkBoardInfoRequestOperation();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void onRefreshOrderListEvent(EmptyHolder event) {
        Logger.e("收到刷新事件");
        showLoading();
        repairCountPresenter.repairCountRequestOperation();
        repairPayCountPresenter.repairPayCountRequestOperation();
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before initData created the presenters;
        // EventBus is unregistered behind the same guard used when registering.
        if (workBoardPresenter != null) {
            workBoardPresenter.detachView();
        }
        if (repairCountPresenter != null) {
            repairCountPresenter.detachView();
        }
        if (repairPayCountPresenter != null) {
            repairPayCountPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result for request code 135 reloads the badge counts; every result is
        // still passed on to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 135) {
                workBoardPresenter.getWorkBoardInfoRequestOperation();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
