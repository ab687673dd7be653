/*
 * Lets the user pick a car brand from an indexed list with a grid of hot brands at the top, and
 * starts the brand, series and model chain of screens. initViews builds the list, the sticky-title
 * decoration and the index bar, then asks the presenter for two brand lists. getCarBrandSuccess
 * and getHotCarBrandSuccess fill the shared brandList, headerEntries and indexSourceList and
 * refresh the views. Tapping a brand opens CarSeriesSelectActivity with request code 145. An OK
 * result coming back becomes this screen's own result, and the screen finishes.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.app.config.R;
import com.evlalio.cjl.adapter.CarBrandAdapter;
import com.evlalio.cjl.adapter.HotCarBrandAdapter;
import com.evlalio.cjl.adapter.OnRecyclerItemClickListener;
import com.evlalio.cjl.adapter.SectionAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.widget.GridSpaceDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.BrandIndexItem;
import com.evlalio.cjl.menu.repair.contract.CarBrandContract;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;
import com.evlalio.cjl.menu.repair.presenter.CarBrandPresenter;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌车系车型选择界面
 */

public class CarBrandSelectActivity extends DialogBaseActivity implements CarBrandContract.View2 {

    @BindView(R.id.rv_car_brand)
    RecyclerView rvCarBrand;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sb_brand)
    IndexBar sbBrand;
    /**
     * Backs the main list. The same instance is handed to brandAdapter, sorted in place, and
     * copied into indexSourceList.
     */
    private List<CarBrandSelectModel.ListBean> brandList;// 品牌选择集合
    /**
     * Filled by getHotCarBrandSuccess. Its size is subtracted from the header count given to the
     * decoration and the index bar.
     */
    private List<BrandIndexItem> headerEntries;// 热门品牌选择集合
    /**
     * Shared index source for the index bar and the sticky-title decoration: the hot-brand entry
     * goes at the front and the sorted brands follow it.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexSourceList;
    private CarBrandPresenter presenter;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
    private SectionAdapter sectionAdapter;
    private CarBrandAdapter brandAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_car_brand_select;
    }

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("品牌选择");
        getTitleLine().setVisibility(View.GONE);
        
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);  // true 从后面开始排序
        rvCarBrand.setLayoutManager(manager);
        
        brandList = new ArrayList<>();
        
        headerEntries = new ArrayList<>();
        indexSourceList = new ArrayList<>();
        presenter = new CarBrandPresenter(ApiManager.getInstance());
        // The view is attached before the requests below, so the presenter has a view to report
        // results to.
        presenter.attachView(this);
        // Two requests, one with an empty argument and one with "1". Their results come back
        // through getCarBrandSuccess and getHotCarBrandSuccess.
        presenter.getCarBrandRequestOperation("");
        presenter.getCarBrandRequestOperation("1");
        brandAdapter = new CarBrandAdapter(this, R.layout.item_car_brand_select, this.brandList);
        brandAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // The id is sent as a string because CarSeriesSelectActivity reads it with
                // getStringExtra. A failed lookup is caught and printed, so the tap does not crash
                // the screen.
                try {
                    int brandId = brandList.get(position).getCarBrandId();
                    Intent intent = new Intent(CarBrandSelectActivity.this, CarSeriesSelectActivity.class);
                    intent.putExtra("brandId", brandId + "");
                    intent.putExtra("carModelStr", brandList.get(position).getCarBrandName());
                    // Request code 145 is matched in onActivityResult to pass the final selection
                    // back.
                    startActivityForResultNoAnim(intent, 145);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // 创建Header 不需要分组索引 layout
        sectionAdapter = new SectionAdapter(brandAdapter) {
            @Override
            protected void convertHeaderView(ViewHolder viewHolder, int pos, int realPos, Object o) {
                if (realPos == R.layout.rv_common) {
                    BrandIndexItem indexItem = (BrandIndexItem) o;
                    RecyclerView rvBrands = (RecyclerView) viewHolder.getView(R.id.rv_content);
                    bindHotBrands(indexItem, rvBrands);// 以五列展示热门品牌
                }
            }
        };
        rvCarBrand.setAdapter(sectionAdapter);
        // Sticky titles are 24dp tall with 14sp text, converted to pixels for the current screen;
        // at a density of 3 the title is 72px. The header count passed here and to the index bar
        // is read now, while headerEntries is still empty.
        rvCarBrand.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexSourceList)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setColorTitleBg(Color.parseColor("#F9FAFC"))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#1B214B"))
                .setHeaderViewCount(sectionAdapter.getHeaderViewCount() - headerEntries.size()));
        
        // The index bar shows the pressed letter in tvDialog and is given the same layout manager
        // as the list.
        sbBrand.setmPressedShowTextView(tvDialog)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(manager)
                .setHeaderViewCount(sectionAdapter.getHeaderViewCount() - headerEntries.size());
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the series screen is passed on. A cancel leaves this screen open
        // for another pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 145) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
    
    @Override
    protected void initData() {
        // Only the back arrow is registered here, and onSingleClick handles only its id.
        getNavLeft().setOnClickListener(this);
    }
    
    @Override
    protected void onSingleClick(View v) {
        if (v.getId() == R.id.iv_nav_left) {
            finish();
        }
    }
    
    @Override
    public void complete() {
        
    }
    
    @Override
    public void showError(boolean isServerError) {
        // The flag chooses between the base class's server-error state and its network-error
        // state.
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
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attachView from initViews. The null check covers a destroy that happens
        // before initViews assigned the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }
    
    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }
    
    @Override
    public void getCarBrandSuccess(List<CarBrandSelectModel.ListBean> list) {
        // The brands are sorted before they are copied into indexSourceList, so the adapter, index
        // bar and decoration all see the same order. The brands go after any hot entry already at
        // the front, and new data is added to earlier entries rather than replacing them.
        showContent();
        brandList.addAll(list);
        indexDecoration.setmDatas(indexSourceList);
        sbBrand.getDataHelper().sortSourceDatas(brandList);
        brandAdapter.setDatas(brandList);
        sectionAdapter.notifyDataSetChanged();
        indexSourceList.addAll(brandList);
        sbBrand.setmSourceDatas(indexSourceList).invalidate();
        indexDecoration.setmDatas(indexSourceList);
    }
    
    @Override
    public void getHotCarBrandSuccess(List<CarBrandSelectModel.ListBean> list) {
        // All hot brands become one index entry titled 热门品牌 with tag 热. It is inserted at index 0,
        // so it comes before the brand entries whether or not they have arrived yet.
        headerEntries.add(new BrandIndexItem(list, "热门品牌", "热"));
        indexSourceList.addAll(0, headerEntries);
        sbBrand.setmSourceDatas(indexSourceList).invalidate();
        // 添加数据
        sectionAdapter.setHeaderView(0, R.layout.rv_common, headerEntries.get(0));
        sectionAdapter.notifyDataSetChanged();
    }
    
    /**
     * This runs on every header bind. The item decoration is added only on the first bind, before a
     * layout manager is set. The grid is five columns wide.
     */
    private void bindHotBrands(BrandIndexItem indexItem, RecyclerView rvBrands) {
        // This local shadows the field, so click positions below index into the hot-brand list,
        // not the main list.
        final List<CarBrandSelectModel.ListBean> brandList = indexItem.getBrandList();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        
        // A null layout manager marks the first bind of this RecyclerView, which keeps the spacing
        // decoration from being added again on each rebind.
        if (rvBrands.getLayoutManager() == null) {
            rvBrands.addItemDecoration(
                    new GridSpaceDecoration.Builder(this)
                            .setHorizontalSpan(17)
                            .setVerticalSpan(29)
                            .setColorResource(R.color.colorTransparent)
                            .setShowLastLine(false)
                            .build()
            );
        }
        
        rvBrands.setLayoutManager(gridLayoutManager);
        // A new adapter is built on every bind from the header's own list.
        HotCarBrandAdapter adapter = new HotCarBrandAdapter(this, R.layout.item_hot_car_brand_select, brandList);
        rvBrands.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                try {
                    // Same hand-off as the main list: the brand id as a string and the brand name
                    // go to CarSeriesSelectActivity under request code 145.
                    int brandId = brandList.get(position).getCarBrandId();
                    Intent intent = new Intent(CarBrandSelectActivity.this, CarSeriesSelectActivity.class);
                    intent.putExtra("brandId", brandId + "");
                    intent.putExtra("carModelStr", brandList.get(position).getCarBrandName());
                    startActivityForResultNoAnim(intent, 145);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }
}
