/*
 * Shows the car models of one series and returns the chosen model to the series screen that
 * started it. initViews reads seriesId and carModelStr from the launching intent, requests the
 * models, and binds modelList to the adapter, which getCarModelSuccess then fills. Picking a
 * model, or receiving no models at all, writes modelId and carModelStr into the launching intent
 * and finishes with RESULT_OK. The back arrow and the series label finish without setting a
 * result.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.CarModelSelectAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.repair.contract.CarModelContract;
import com.evlalio.cjl.menu.repair.model.CarModelSelectModel;
import com.evlalio.cjl.menu.repair.presenter.CarModelPresenter;
import com.evlalio.cjl.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型选择界面
 */

public class CarModelSelectActivity extends DialogBaseActivity implements CarModelContract.View2 {

    @BindView(R.id.rv_car_model)
    RecyclerView rvCarModel;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    private CarModelPresenter presenter;
    /**
     * Already holds the brand and series joined by '*', as built by the series screen.
     */
    private String seriesName;
    private List<CarModelSelectModel.ListBean> modelList;
    private CarModelSelectAdapter modelAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_model_select;
    }

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("车型选择");
        getTitleLine().setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);  // true 从后面开始排序
        rvCarModel.setLayoutManager(manager);

        modelList = new ArrayList<>();
        presenter = new CarModelPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        String seriesId = getIntent().getStringExtra("seriesId");
        seriesName = getIntent().getStringExtra("carModelStr");
        presenter.getCarModelRequestOperation(seriesId);

        modelAdapter = new CarModelSelectAdapter(R.layout.item_car_year_select, this.modelList);
        rvCarModel.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    String modelName = modelList.get(position).getCarModelName();
                    // The result reuses the launching intent, so it also carries the seriesId and
                    // brandId extras passed in, while carModelStr is overwritten. With brand A,
                    // series B and model C the string becomes A*B*C.
                    Intent intent = getIntent();
                    intent.putExtra("modelId", modelList.get(position).getCarModelId() + "");
                    intent.putExtra("carModelStr", seriesName + "*" + modelName);
                    setResult(RESULT_OK, intent);
                    finishWithoutAnim();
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
    public void getCarModelSuccess(List<CarModelSelectModel.ListBean> list) {
        // A null or empty list does not leave an empty screen. The activity returns at once with
        // an empty modelId and the name followed by "* ", which the series screen passes on like a
        // normal pick.
        if (list != null && !list.isEmpty()) {
            showContent();
            // The list is cleared first, so a repeated response replaces the rows instead of
            // adding to them.
            modelList.clear();
            modelList.addAll(list);
            modelAdapter.notifyDataSetChanged();
        } else {
            Intent intent = getIntent();
            intent.putExtra("modelId", "");
            intent.putExtra("carModelStr", seriesName + "* ");
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the view attached in initViews.
            presenter.detachView();
        }
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        // Tapping the series label acts like the back arrow.
        tvSeries.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);  // 返回时不使用切换动画
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
            case R.id.tv_series:
                // Finishing here sets no result, so the series screen, which passes on only
                // RESULT_OK, stays open.
                finishWithoutAnim();
                break;
        }
    }
}
