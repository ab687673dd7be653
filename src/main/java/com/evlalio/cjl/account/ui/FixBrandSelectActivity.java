/*
 * Shows a car brand picker: a full brand list with sticky pinyin letter headers and a side
 * IndexBar, with a "热门品牌" grid above it as a header. Two requests are made at start, with "" and
 * "1", and their results arrive at getCarBrandSuccess and getHotCarBrandSuccess. Both callbacks
 * update the shared indexDatas list that the IndexBar and the SuspensionDecoration read. Choosing
 * a brand from either list puts its name, image and id (as a string) on the starting intent and
 * finishes with RESULT_OK.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.app.config.R;
import com.evlalio.cjl.account.contract.CarBrandContract;
import com.evlalio.cjl.account.presenter.CarBrandPresenter;
import com.evlalio.cjl.adapter.CarBrandAdapter;
import com.evlalio.cjl.adapter.HotCarBrandAdapter;
import com.evlalio.cjl.adapter.SectionAdapter;
import com.evlalio.cjl.adapter.OnRecyclerItemClickListener;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.decoration.GridSpaceDecoration;
import com.evlalio.cjl.entity.BrandIndexItem;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.util.ViewHolder;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;

import java.util.ArrayList;
import java.util.List;

public class FixBrandSelectActivity extends DialogBaseActivity implements CarBrandContract.View2 {

    @BindView(R.id.rv_car_brand)
    RecyclerView rvCarBrand;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sb_brand)
    IndexBar sbBrand;

    private CarBrandAdapter brandAdapter;
    private SectionAdapter sectionAdapter;

    private List<CarBrandSelectModel.ListBean> brandList;
    /**
     * Holds the hot-brand section entry at index 0, followed by the sorted brands. The IndexBar
     * letters and the header decoration both come from this list.
     */
    private List<BaseIndexPinyinBean> indexDatas;
    private List<BrandIndexItem> hotSections;
    private CarBrandPresenter presenter;
    private SuspensionDecoration indexDecoration;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fix_brand_select;
    }

    @Override
    protected void initViews() {
        showLoading();
        getTitleName().setText("选择品牌");
        getTitleLine().setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCarBrand.setLayoutManager(layoutManager);
        brandList = new ArrayList<>();
        hotSections = new ArrayList<>();
        indexDatas = new ArrayList<>();

        presenter = new CarBrandPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        presenter.getCarBrandRequestOperation("");
        presenter.getCarBrandRequestOperation("1");

        brandAdapter = new CarBrandAdapter(this, R.layout.item_car_brand_select, brandList);
        // A tap in the main list returns the chosen brand's extras to the caller and closes this
        // screen.
        brandAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                try {
                    Intent intent = getIntent();
                    intent.putExtra("brandName", brandList.get(position).getCarBrandName());
                    intent.putExtra("brandImg", brandList.get(position).getImg());
                    intent.putExtra("brandId", "" + brandList.get(position).getCarBrandId());
                    Log.d("test", "onItemClick: +++++++++++++brandName==" + brandList.get(position).getCarBrandName());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // Header views with the rv_common layout host the nested hot-brand grid, which is bound
        // each time the header is bound.
        sectionAdapter = new SectionAdapter(brandAdapter) {
            @Override
            protected void convertHeaderView(ViewHolder holder, int position, int layoutId, Object o) {
                if (layoutId == R.layout.rv_common) {
                    BrandIndexItem indexItem = (BrandIndexItem) o;
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_content);
                    setupHotBrands(indexItem, recyclerView);
                }
            }
        };
        rvCarBrand.setAdapter(sectionAdapter);
        // The header offset is computed once, here, while hotSections is still empty. It therefore
        // equals the adapter's header count at setup time, and the IndexBar below uses the same
        // value.
        rvCarBrand.addItemDecoration(indexDecoration = new SuspensionDecoration(this, indexDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setColorTitleBg(Color.parseColor("#F9FAFC"))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#1B214B"))
                .setHeaderViewCount(sectionAdapter.getHeaderViewCount() - hotSections.size()));

        // Pressing the bar shows the current letter in tvDialog and scrolls through this same
        // layout manager.
        sbBrand.setmPressedShowTextView(tvDialog)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(sectionAdapter.getHeaderViewCount() - hotSections.size());
    }

    private void setupHotBrands(BrandIndexItem indexItem, RecyclerView recyclerView) {
        final List<CarBrandSelectModel.ListBean> hotBrandList = indexItem.getBrandList();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        GridSpaceDecoration decoration = new GridSpaceDecoration.Builder(this)
                .setHorizontalSpan(17.0F)
                .setVerticalSpan(29.0F)
                .setColorResource(R.color.colorTransparent)
                .setShowLastLine(false)
                .build();
        // The spacing decoration is added only on the first bind, when no layout manager is set
        // yet. This keeps rebinding the header from stacking spacing. The layout manager and
        // adapter are replaced on every bind.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setLayoutManager(layoutManager);
        HotCarBrandAdapter hotBrandAdapter = new HotCarBrandAdapter(this, R.layout.item_hot_car_brand_select, hotBrandList);
        recyclerView.setAdapter(hotBrandAdapter);
        // A tap on a hot brand returns the same three extras as the main list.
        hotBrandAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                try {
                    Intent intent = getIntent();
                    intent.putExtra("brandName", hotBrandList.get(position).getCarBrandName());
                    intent.putExtra("brandImg", hotBrandList.get(position).getImg());
                    intent.putExtra("brandId", "" + hotBrandList.get(position).getCarBrandId());
                    Log.d("test", "onItemClick: +++++++++++++brandName==" + hotBrandList.get(position).getCarBrandName());
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request code 145 is passed on unchanged to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 145) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
        }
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
     * token过期处理
     */
    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * 在Activity销毁之后销毁presenter
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 操作内容返回
     */
    @Override
    public void getMsgFail(String msg) {
        // Any failure message switches to the error page and also shows the message as a toast.
        showError2();
        ToastUtils.showToast(this, msg);
    }

    /**
     * 获取品牌列表返回
     */
    @Override
    public void getCarBrandSuccess(List<CarBrandSelectModel.ListBean> listBeans) {
        showContent();
        // New brands are appended and then sorted in place by the IndexBar's helper, before being
        // copied into indexDatas. This keeps the letter order and the list order the same. The
        // brands go after any hot-section entry already at index 0.
        brandList.addAll(listBeans);
        indexDecoration.setmDatas(indexDatas);
        sbBrand.getDataHelper().sortSourceDatas(brandList);
        brandAdapter.setDatas(brandList);
        sectionAdapter.notifyDataSetChanged();
        indexDatas.addAll(brandList);
        sbBrand.setmSourceDatas(indexDatas).invalidate();
        indexDecoration.setmDatas(indexDatas);
    }

    /**
     * 获取热门品牌列表返回
     */
    @Override
    public void getHotCarBrandSuccess(List<CarBrandSelectModel.ListBean> listBeans) {
        // The hot list is wrapped as one index entry titled "热门品牌" with the bar letter "热". It is
        // inserted at the front of indexDatas so it comes before every brand letter. It is then
        // set as header slot 0, which convertHeaderView renders.
        hotSections.add(new BrandIndexItem(listBeans, "热门品牌", "热"));
        indexDatas.addAll(0, hotSections);
        sbBrand.setmSourceDatas(indexDatas).invalidate();
        sectionAdapter.setHeaderView(0, R.layout.rv_common, hotSections.get(0));
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void complete() {

    }

}
