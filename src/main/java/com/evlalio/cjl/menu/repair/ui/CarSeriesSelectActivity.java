/*
 * Shows the series of one brand and passes the chosen model back to the brand screen. initViews
 * reads brandId and the brand name from the launching intent and requests the series, which
 * getCarSeriesSuccess puts into seriesList. Picking a series opens CarModelSelectActivity with
 * request code 145, passing the series id, the brand id, and the names joined as brand*series. An
 * OK result from there becomes this screen's result, and the screen finishes without animation.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.CarSeriesSelectAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.repair.contract.CarSeriesContract;
import com.evlalio.cjl.menu.repair.model.CarSeriesSelectModel;
import com.evlalio.cjl.menu.repair.presenter.CarSeriesPresenter;
import com.evlalio.cjl.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系选择界面
 */

public class CarSeriesSelectActivity extends DialogBaseActivity implements CarSeriesContract.View2 {

    @BindView(R.id.rv_car_series)
    RecyclerView rvCarSeries;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    private CarSeriesPresenter presenter;
    private String brandId;
    /**
     * Brand name taken from the carModelStr extra; it becomes the first part of the joined name.
     */
    private String brandName;
    private List<CarSeriesSelectModel.ListBean> seriesList;
    private CarSeriesSelectAdapter seriesAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_series_select;
    }

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("车系选择");
        getTitleLine().setVisibility(View.GONE);
        presenter = new CarSeriesPresenter(ApiManager.getInstance());
        presenter.attachView(this);

        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("carModelStr");

        presenter.getCarSeriesRequestOperation(brandId);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);  // true 从后面开始排序
        rvCarSeries.setLayoutManager(manager);

        seriesList = new ArrayList<>();
        seriesAdapter = new CarSeriesSelectAdapter(R.layout.item_car_year_select, this.seriesList);
        rvCarSeries.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The ids are sent as strings because CarModelSelectActivity reads seriesId
                    // with getStringExtra. For example, brand A with series B sends carModelStr
                    // A*B.
                    int seriesId = seriesList.get(position).getCarSeriesId();
                    String seriesName = seriesList.get(position).getCarSeriesName();
                    Intent intent = new Intent(CarSeriesSelectActivity.this, CarModelSelectActivity.class);
                    intent.putExtra("seriesId", seriesId + "");
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("carModelStr", brandName + "*" + seriesName);
                    startActivityForResultNoAnim(intent, 145);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getCarSeriesSuccess(List<CarSeriesSelectModel.ListBean> list) {
        showContent();
        // Replaces the rows rather than appending, so a repeated response does not duplicate them.
        seriesList.clear();
        seriesList.addAll(list);
        seriesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is passed on, carrying the model screen's intent with modelId and the
        // full A*B*C name. A cancel keeps this list open for another pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 145) {
                setResult(RESULT_OK, data);
                finishWithoutAnim();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);  // 返回时不使用切换动画
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        // The brand label acts as a second back button.
        tvBrand.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
            case R.id.tv_brand:
                // No result is set here, so the brand screen, which passes on only RESULT_OK,
                // stays open.
                finishWithoutAnim();
                break;
        }
    }
}
