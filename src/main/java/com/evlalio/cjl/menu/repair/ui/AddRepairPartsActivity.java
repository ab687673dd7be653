/*
 * Lets the user pick repair parts for a repair order and keeps a running money total and a count
 * badge for the parts the order already holds. The order's part list arrives in the launching
 * Intent and is edited in place. Three presenters feed the screen. The stock presenter supplies
 * stores, and its first reply picks the default store and starts the category and part-list
 * requests. The parts presenter returns categories, paged part lists and search hits. The fee
 * presenter's success callback ends the screen. A list row shows as selected when the order
 * already has a part with the same part-info id and store id. The edited list goes back to the
 * caller under "partsBean" with type "2". Stock-in and temporary-part screens are opened for
 * result with request codes 300 and 200.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.paradoxie.shopanimlibrary.AniManager;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;
import com.app.config.R;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.account.contract.StockContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.StockPresenter;
import com.evlalio.cjl.account.ui.EditFixPartsActivity;
import com.evlalio.cjl.account.ui.EditFixPartsProvisionalActivity;
import com.evlalio.cjl.account.ui.StockPurchaseActivity;
import com.evlalio.cjl.adapter.PartsDetailSelectAdapter;
import com.evlalio.cjl.adapter.ProjectSelectAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.ProjectItem;
import com.evlalio.cjl.menu.repair.contract.RepairPartsContract;
import com.evlalio.cjl.menu.repair.contract.WriteRepairFeeContract;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;
import com.evlalio.cjl.menu.repair.model.RepairPartsTypeModel;
import com.evlalio.cjl.menu.repair.presenter.RepairPartsPresenter;
import com.evlalio.cjl.menu.repair.presenter.WriteRepairFeePresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.CustomConfirmDialog;
import com.evlalio.cjl.view.dialog.PartsSearchDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog2;
import com.evlalio.cjl.view.dialog.RepairPartsFeeDialog;
import com.evlalio.cjl.view.dialog.StockBluePopup;
import com.evlalio.cjl.view.dialog.StockTopDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the view contracts of the three presenters that initViews attaches; their replies
 * arrive in the callbacks below.
 */
public class AddRepairPartsActivity extends DialogBaseActivity implements StockContract.View2, RepairPartsContract.View2, WriteRepairFeeContract.View2 {
    @BindView(R.id.cl_total_fee_root)
    ConstraintLayout clTotalFeeRoot;
    @BindView(R.id.tv_total_fee)
    TickerView tvTotalFee;
    @BindView(R.id.iv_up_arrow)
    ImageView ivUpArrow;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rv_project_category)
    RecyclerView rvProjectCategory;
    @BindView(R.id.rv_project_detail)
    RecyclerView rvProjectDetail;
    @BindView(R.id.iv_home_down_arrow)
    ImageView ivHomeDownArrow;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.et_search_context)
    EditText etSearchContext;
    @BindView(R.id.cl_search_root)
    ConstraintLayout clSearchRoot;
    @BindView(R.id.cl_home_root)
    ConstraintLayout clHomeRoot;
    private List<ProjectItem> projectCategories;
    private ProjectSelectAdapter categoryAdapter;
    // 点击不同类型时候需要的参数
    private int pageNum = 1;
    /**
     * Category filter sent with part-list requests: "1" while the fixed first category is
     * selected, empty once a server category is chosen, in which case projectId carries that
     * category's id.
     */
    private String categoryType = "1"; // 1为常用列表
    private String projectId = "";
    /**
     * Display name of the current store, shown in tvHomeName and used to preselect the matching
     * entry when the store popup is shown again.
     */
    private String storeName;
    /**
     * Id of the current store, sent with every category, list and search request; it stays null
     * until a store is chosen.
     */
    private String storeValue;
    /**
     * Backing list of partsDetailAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<RepairPartsModel.DataBean> partsList;
    private PartsDetailSelectAdapter partsDetailAdapter;
    private RepairPartsPresenter detailPresenter;
    private String userId;
    private String searchText;
    @BindView(R.id.red_project)
    TextView tvRedCount;
    /**
     * Scale animation replayed on the count badge each time the count changes and is 99 or less.
     */
    private Animation badgeAnim;
    private AniManager flyAnimHelper;
    /**
     * Its confirm button opens the stock purchase screen for the part held in selectedPartName and
     * selectedPartInfoId.
     */
    private CustomConfirmDialog insufficientStockDialog;
    private String selectedPartName; // 库存不足时跳转入库页面使用
    /**
     * Set from the row tapped last, together with selectedPartName and selectedStoreName, so later
     * stock prompts and the stock purchase screen know which part is meant.
     */
    private String selectedPartInfoId;
    private String selectedStoreName;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private ProjectStyleDialog2 commonDialog;
    /**
     * The two options offered by addTypeDialog; the label the user picks decides which editor
     * screen is opened in initData.
     */
    private List<CommonBasicModel.ListBean> addPartTypes;
    private WriteRepairFeePresenter typePresenter;
    @BindView(R.id.v_line)
    View vLine;
    private ProjectStyleDialog addTypeDialog;

    private List<RepairOrderDetailModel.DataBean.ServiceItemsBean> projectItems;
    /**
     * The order's current parts as received from the caller. Rows are added to and removed from
     * this same list, which drives the total and the badge and is what returnPartsResult sends
     * back.
     */
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> selectedParts;
    private List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> otherCharges;

    /**
     * Read from the "add_flag" extra; orderId is read only when this is false.
     */
    private boolean addFlag;
    private String orderId;
    private String repairMenName;
    private String isDefault;
    private StockPresenter stockPresenter;
    @Override
    public void complete() {

    }

    @Override
    protected boolean isAppendToEnd() {
        return false;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.nothing_config_view;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_repair_parts;
    }

    @Override
    protected void initViews() {

        // Shows the content layout, not the empty layout.
        showContent();
        // Gives the ticker a digit character list so it can animate changes to the total text.
        tvTotalFee.setCharacterLists(TickerUtils.provideNumberList());
        badgeAnim = AnimationUtils.loadAnimation(this, R.anim.textview_scale);
        Intent intent = getIntent();
        // The store list is requested first. Its first reply, in getStockSuccess with firstLoad
        // still true, chooses the default store and issues the first category and part-list
        // requests.
        stockPresenter = new StockPresenter(ApiManager.getInstance());
        stockPresenter.attachView(this);
        stockPresenter.getStockRequestOperation();
        // The extras are cast unchecked from the serializable lists the caller puts under these
        // keys; an exception here is only printed.
        try {
            projectItems = (List<RepairOrderDetailModel.DataBean.ServiceItemsBean>) intent.getSerializableExtra("projectBean");
            selectedParts = (List<RepairOrderDetailModel.DataBean.ServicePartsBean>) intent.getSerializableExtra("partsBean");
            otherCharges = (List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean>) intent.getSerializableExtra("otherBean");
            addFlag = intent.getBooleanExtra("add_flag", false);
            if (!addFlag) {
                orderId = intent.getStringExtra("orderId");
            }
            // The total is the sum of the incoming parts' amounts; for example, parts of 30 and
            // 45.5 show a total of 75.5 as formatted by NumberUtils.
            tvTotalFee.setText(getPartsTotalText());
            repairMenName = intent.getStringExtra("repairMenName");
            userId = intent.getStringExtra("userId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Badge rule used throughout the screen: hidden when no parts are selected, the count for
        // 1 to 99 parts, and "..." for more, so 100 parts show "...".
        if (selectedParts.isEmpty()) {
            tvRedCount.setVisibility(View.INVISIBLE);
        } else {
            tvRedCount.setVisibility(View.VISIBLE);
            if (selectedParts.size() > 99) {
                tvRedCount.setText("...");
            } else {
                tvRedCount.setText(selectedParts.size() + "");
            }
        }

        projectCategories = new ArrayList<>();
        stockList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProjectCategory.setLayoutManager(manager);
        // The fixed first category sits at index 0 and starts selected; the click handler maps
        // index 0 to categoryType "1" with no project id.
        projectCategories.add(new ProjectItem("常用配件"));
        projectCategories.get(0).setSelect(true);
        detailPresenter = new RepairPartsPresenter(ApiManager.getInstance());
        detailPresenter.attachView(this);
        typePresenter = new WriteRepairFeePresenter(ApiManager.getInstance());
        typePresenter.attachView(this);
        categoryAdapter = new ProjectSelectAdapter(R.layout.item_project_select, projectCategories);
        rvProjectCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any category change restarts paging, so the reply replaces the list instead of
                // appending to it.
                pageNum = 1;
                // Marks only the tapped category as selected and requests page 1 of it for the
                // current store.
                for (int i = 0; i < projectCategories.size(); i++) {
                    if (i == position) {
                        projectCategories.get(i).setSelect(true);
                        if (i == 0) {
                            categoryType = "1";
                            projectId = "";
                            detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
                        } else {
                            categoryType = "";
                            projectId = projectCategories.get(i).getProjectId();
                            detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
                        }
                    } else {
                        projectCategories.get(i).setSelect(false);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }
        });
        partsList = new ArrayList<>();
        partsDetailAdapter = new PartsDetailSelectAdapter(R.layout.item_parts_detail, partsList);
        LinearLayoutManager detailManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProjectDetail.setLayoutManager(detailManager);
        rvProjectDetail.setAdapter(partsDetailAdapter);
        partsDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped part's name, id and store are remembered before the checks below, so
                // a stock prompt that follows names this part.
                RepairPartsModel.DataBean dataBean = partsList.get(position);
                boolean isSelect = dataBean.isSelect();
                selectedPartInfoId = dataBean.getPartInfoId();
                selectedPartName = dataBean.getPartName();
                selectedStoreName = dataBean.getStoreName();
                if (!isSelect) {
                    // A part can be added only when its sum is 1 or more; below that the user is
                    // asked whether to stock it in first.
                    if (dataBean.getSum() >= 1) {
                        dataBean.setSelect(true);
                        // Builds an order part with quantity 1, so its amount equals the unit
                        // price (price 25 gives amt 25.0), settled under settlement id 1.
                        RepairOrderDetailModel.DataBean.ServicePartsBean bean = new RepairOrderDetailModel.DataBean.ServicePartsBean();
                        bean.setNum(1f);
                        try {
                            bean.setCostPrice(dataBean.getCostPrice());
                            bean.setAmt(dataBean.getPrice() * 1d);
                            bean.setSettlementId(1);
                            bean.setPartName(dataBean.getPartName());
                            bean.setSettlementName("客户自结");
                            bean.setPrice(dataBean.getPrice());
                            bean.setStoreId(dataBean.getStoreId());
                            bean.setStoreName(dataBean.getStoreName());
                            bean.setPartNo(dataBean.getPartNo());
                            bean.setPartinfoId(dataBean.getPartInfoId());
                            bean.setRemark("add from Android");
                            bean.setSum((float) dataBean.getSum());
                            // Without a user id the related user is -1. A user id that is not a
                            // number makes parseInt throw; the exception is logged and the part is
                            // still added with the fields set before the throw.
                            if (TextUtils.isEmpty(userId)) {
                                bean.setRelatedUserId(-1);
                            } else {
                                bean.setRelatedUserId(Integer.parseInt(userId));
                            }

                        } catch (Exception e) {
                            com.orhanobut.logger.Logger.e("抛出异常....");
                            e.printStackTrace();
                        }
                        // The part is appended before the total is recomputed, so the new price is
                        // part of the shown sum.
                        selectedParts.add(bean);
                        tvTotalFee.setText(getPartsTotalText());
                        partsDetailAdapter.notifyDataSetChanged();
                        if (!selectedParts.isEmpty()) {
                            tvRedCount.setVisibility(View.VISIBLE);
                            if (selectedParts.size() > 99) {
                                tvRedCount.setText("...");
                            } else {
                                tvRedCount.setText(selectedParts.size() + "");
                                // The badge animation plays only while the count is 99 or less.
                                tvRedCount.setAnimation(badgeAnim);
                                badgeAnim.start();
                            }
                        } else {
                            tvRedCount.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        insufficientStockDialog.show(AddRepairPartsActivity.this, selectedPartName + "配件在" + selectedStoreName + "库存不足，是否现在进行入库操作？");
                    }
                } else {
                    // Tapping a row that is already selected adds nothing and only shows a toast.
                    ToastUtils.showToast(AddRepairPartsActivity.this, "该配件已添加");
                }
            }
        });

        partsDetailAdapter.setEnableLoadMore(true);
        partsDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page of the same category and store. The reply takes
                // the append path in getRepairPartsDetailSuccess because pageNum is no longer 1.
                pageNum += 1;
                com.orhanobut.logger.Logger.d("load more=" + pageNum);
                detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
            }
        }, rvProjectDetail);
        etSearchContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchText follows every keystroke. Clearing the box reloads page 1 with an
                // empty category type, not the current one. Non-empty text only resets paging and
                // swaps the icon; the search itself waits for the keyboard's search action.
                searchText = etSearchContext.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    pageNum = 1;
                    ivSearch.setImageResource(R.drawable.icon_repair_project_search);
                    detailPresenter.getRepairPartsDetailRequestOperation("", projectId, "", pageNum + "", storeValue);
                } else {
                    ivSearch.setImageResource(R.drawable.icon_pic_delete);
                    pageNum = 1;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSearchContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search action, an empty box reloads the current category, while text
                // sends a search request whose hits are shown in a popup.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(AddRepairPartsActivity.this);
                    if (TextUtils.isEmpty(searchText)) {
                        pageNum = 1;
                        detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
                    } else {
                        pageNum = 1;
                        detailPresenter.getRepairPartsSearchRequestOperation(searchText, pageNum + "", storeValue);
                    }
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });
        storeSelectDialog = new StockTopDialog();
        // This listener only updates the store fields and label; no list request is sent from
        // here.
        storeSelectDialog.setOnConfirmClickListener(new StockTopDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String name, String storeId) {
                storeName = name;
                storeValue = storeId;
                tvHomeName.setText(storeName);
            }
        });
        insufficientStockDialog = new CustomConfirmDialog();
        // Opens stock purchase with request code 300. It passes the current store fields, not
        // selectedStoreName; a RESULT_OK there reloads the lists in onActivityResult.
        insufficientStockDialog.setConfirmClickListener(new CustomConfirmDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                Intent intent = new Intent(AddRepairPartsActivity.this, StockPurchaseActivity.class);
                intent.putExtra("projectName", selectedPartName);
                intent.putExtra("partinfoId", selectedPartInfoId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("storeValue", storeValue);
                startActivityForResult(intent, 300);
            }
        });

    }

    /**
     * Adds up getAmt of every selected part; an empty list gives 0.
     */
    private String getPartsTotalText() {
        double partTotalCost = 0;
        for (RepairOrderDetailModel.DataBean.ServicePartsBean bean : selectedParts) {
            partTotalCost += bean.getAmt();
        }
        return "配件总计金额:" + NumberUtils.doubleToString(partTotalCost);
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showOperationPopupWindow(String message) {
        showProgress(message);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    /**
     * Shows search hits in a popup anchored to the search bar. Picking a hit narrows the list to
     * that single part.
     */
    private void showSearchResults(List<RepairPartsModel.DataBean> list) {

        PartsSearchDialog dialog = new PartsSearchDialog(this, list);
        dialog.setOnSelectCheckListener(new PartsSearchDialog.PartsSelectListener() {
            @Override
            public void onSelectCheck(RepairPartsModel.DataBean dataBean) {
                String partName = dataBean.getPartName();
                com.orhanobut.logger.Logger.e("name=" + partName);
                // Setting non-empty text fires the TextWatcher, which only resets pageNum and
                // swaps the icon, so this line starts no reload.
                etSearchContext.setText(partName);
                String type = dataBean.getType();
                // The hit's type is compared with each category's project id, so the category
                // matching the hit becomes the selected one and its id is used for later paging.
                for (ProjectItem item : projectCategories) {
                    if (type.equals(item.getProjectId())) {
                        item.setSelect(true);
                        projectId = item.getProjectId();
                    } else {
                        item.setSelect(false);
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                partsList.clear();
                // 判断拿到这个配件信息，和订单中已有的配件进行比较，之后更新选中或者未选中状态
                for (RepairOrderDetailModel.DataBean.ServicePartsBean bean : selectedParts) {
                    // A hit counts as already in the order only when both the part-info id and the
                    // store id match, so the same part from another store stays unselected.
                    if (dataBean.getPartInfoId().equals(bean.getPartinfoId()) && dataBean.getStoreId() == bean.getStoreId()) {
                        dataBean.setSelect(true);
                    }
                }
                partsList.add(dataBean);

                // With a single row the list cannot fill a page, so load-more is turned off for
                // this result.
                partsDetailAdapter.disableLoadMoreIfNotFullPage();
                partsDetailAdapter.notifyDataSetChanged();
            }
        });
        if (dialog.isShowing()) {
            dialog.updateDataForShow(list);
        } else {
            dialog.showPopupWindow(clSearchRoot);
        }
    }

    @Override
    public void getRepairPartsSearchSuccess(List<RepairPartsModel.DataBean> list) {
        showSearchResults(list);
    }

    @Override
    public void getRepairPartsTypeSuccess(List<RepairPartsTypeModel.ListBean> list) {
        // The category list is rebuilt either way. The fixed first category is always placed at
        // index 0 and selected, followed by the server categories with their type as project id.
        if (list == null || list.size() == 0) {
            projectCategories.clear();
            projectCategories.add(new ProjectItem("常用配件"));
            projectCategories.get(0).setSelect(true);
            categoryAdapter.notifyDataSetChanged();
        } else {
            projectCategories.clear();
            projectCategories.add(new ProjectItem("常用配件"));
            projectCategories.get(0).setSelect(true);
            for (RepairPartsTypeModel.ListBean bean : list) {
                ProjectItem projectItem = new ProjectItem(bean.getCategoryName(), false, bean.getType());
                projectCategories.add(projectItem);
            }
            categoryAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void getRepairPartsDetailSuccess(List<RepairPartsModel.DataBean> list, String searchWords) {
        // Page 1 replaces the list; later pages append. Each incoming row is first marked selected
        // if the order already holds the same part-info id in the same store.
        if (1 == pageNum) {
            partsList.clear();
            for (RepairPartsModel.DataBean dataBean : list) {
                // 判断拿到这个配件信息，和订单中已有的配件进行比较，之后更新选中或者未选中状态
                for (RepairOrderDetailModel.DataBean.ServicePartsBean bean : selectedParts) {
                    if (dataBean.getPartInfoId().equals(bean.getPartinfoId()) && dataBean.getStoreId() == bean.getStoreId()) {
                        dataBean.setSelect(true);
                    }
                }
            }
            partsList.addAll(list);
            if (partsList.isEmpty()) {
                // With no rows, the adapter shows the empty layout in place of the list.
                partsDetailAdapter.setEmptyView(R.layout.nothing_config_view);
            }
            // A first page shorter than the screen turns off load-more, so a short list does not
            // keep asking for more pages.
            partsDetailAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (list.isEmpty()) {
                // An empty later page means there is nothing more to fetch, so load-more is ended.
                partsDetailAdapter.loadMoreEnd();
            } else {
                for (RepairPartsModel.DataBean dataBean : list) {
                    // 判断拿到这个配件信息，和订单中已有的配件进行比较，之后更新选中或者未选中状态
                    for (RepairOrderDetailModel.DataBean.ServicePartsBean bean : selectedParts) {
                        if (dataBean.getPartInfoId().equals(bean.getPartinfoId()) && dataBean.getStoreId() == bean.getStoreId()) {
                            dataBean.setSelect(true);
                        }
                    }
                }
                partsList.addAll(list);
                partsDetailAdapter.loadMoreComplete();
            }
        }
        partsDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network errors get different error layouts from the base class.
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
        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
        if (typePresenter != null) {
            typePresenter.detachView();
        }
    }

    /**
     * The click listeners route to onSingleClick. The add-part dialog offers two labels: the
     * stock-part editor returns with code 300 and leads to a reload, and the temporary-part editor
     * returns with code 200 and its extras build a temporary part.
     */
    @Override
    protected void initData() {
        ivUpArrow.setOnClickListener(this);
        ivSearch.setOnClickListener(this); // 清除键
        tvTotalFee.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tvHomeName.setOnClickListener(this);
        ivHomeDownArrow.setOnClickListener(this);
        addPartTypes = new ArrayList<>();
        CommonBasicModel.ListBean bean = new CommonBasicModel.ListBean();
        bean.setText("库存配件");
        addPartTypes.add(bean);
        CommonBasicModel.ListBean bean1 = new CommonBasicModel.ListBean();
        bean1.setText("临时配件");
        addPartTypes.add(bean1);
        addTypeDialog = new ProjectStyleDialog();
        addTypeDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String data, String stockId, int state) {
                Intent intent;
                if (data.equals("库存配件")) {
                    intent = new Intent(AddRepairPartsActivity.this, EditFixPartsActivity.class);
                    startActivityForResult(intent, 300);
                } else {
                    intent = new Intent(AddRepairPartsActivity.this, EditFixPartsProvisionalActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        });
    }

    @Override
    public void getWriteRepairFeeSuccess(String msg) {
        Intent intent = getIntent();
        intent.putExtra("type", "1");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getWriteRepairFeeNotNum() {
        // Reuses the part name and store of the row tapped last, so the prompt names that part.
        insufficientStockDialog.show(this, selectedPartName + "配件在" + selectedStoreName + "库存不足，是否现在进行入库操作？");
    }

    private List<StockBean.DataBean> stockList;
    private StockTopDialog storeSelectDialog;

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_down_arrow:
            case R.id.tv_home_name:
                // Tapping the store name or arrow fetches the stores again. Because firstLoad is
                // false by then, the reply opens the store popup instead of picking the default
                // store.
                stockPresenter.getStockRequestOperation();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                // Clearing the box fires the TextWatcher, which reloads page 1 and restores the
                // search icon.
                etSearchContext.setText("");
                break;
            case R.id.tv_total_fee:
            case R.id.iv_up_arrow:
                // The dialog gets the current total text and the live selectedParts list; the
                // callbacks below edit that same list.
                RepairPartsFeeDialog dialog = new RepairPartsFeeDialog(this, getPartsTotalText(), selectedParts);
                dialog.setOnRepairPartsListener(new RepairPartsFeeDialog.RepairPartsFeeListener() {
                    @Override
                    public void onFinish(List<RepairOrderDetailModel.DataBean.ServicePartsBean> beanList) {
                        // Replaces the order list's contents in place with the dialog's edited
                        // list, then returns the result.
                        selectedParts.clear();
                        selectedParts.addAll(beanList);
                        if (addFlag) {
                            returnPartsResult();
                        } else {
                            returnPartsResult();
                        }
                    }

                    @Override
                    public void onCleanAll() {
                        // Clears every selected part and unmarks all loaded rows, so the total
                        // drops to 0 and the badge hides.
                        selectedParts.clear();
                        for (Iterator<RepairPartsModel.DataBean> iterator = partsList.iterator(); iterator.hasNext(); ) {
                            RepairPartsModel.DataBean b = iterator.next();
                            b.setSelect(false);
                        }
                        tvTotalFee.setText(getPartsTotalText());
                        partsDetailAdapter.notifyDataSetChanged();
                        if (!selectedParts.isEmpty()) {
                            tvRedCount.setVisibility(View.VISIBLE);
                            if (selectedParts.size() > 99) {
                                tvRedCount.setText("...");
                            } else {
                                tvRedCount.setText(selectedParts.size() + "");
                                tvRedCount.setAnimation(badgeAnim);
                                badgeAnim.start();
                            }
                        } else {
                            tvRedCount.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onDeleteItem(int position) {
                        // Removes the part by its position in selectedParts. Loaded rows are then
                        // matched by part number only, so rows of that part in any store are
                        // unmarked.
                        RepairOrderDetailModel.DataBean.ServicePartsBean bean = selectedParts.remove(position);
                        tvTotalFee.setText(getPartsTotalText());
                        for (RepairPartsModel.DataBean b : partsList) {
                            if (b.getPartNo().equals(bean.getPartNo())) {
                                b.setSelect(false);
                            }
                        }
                        partsDetailAdapter.notifyDataSetChanged();
                        if (!selectedParts.isEmpty()) {
                            tvRedCount.setVisibility(View.VISIBLE);
                            if (selectedParts.size() > 99) {
                                tvRedCount.setText("...");
                            } else {
                                tvRedCount.setText(selectedParts.size() + "");
                                tvRedCount.setAnimation(badgeAnim);
                                badgeAnim.start();
                            }
                        } else {
                            tvRedCount.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                dialog.showPopupWindow();
                break;
            case R.id.tv_finish:
                // Both branches return the current part list to the caller.
                if (addFlag) {
                    returnPartsResult();
                } else {
                    returnPartsResult();
                }
                break;
            case R.id.tv_right:
                addTypeDialog.show(AddRepairPartsActivity.this, addPartTypes, "请选择您需要新增的配件类型", 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a stock-in or a new stock part, the screen returns to the fixed first category and
        // reloads the categories and page 1 for the current store.
        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                pageNum = 1;
                categoryType = "1";
                projectId = "";
                detailPresenter.getRepairPartsTypeRequestOperation(storeValue, "1");
                detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
            }
        }
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                try {
                    // All values arrive as strings. Numeric ones are parsed only when present, so
                    // "12.5" for amt adds 12.5 to the total. A malformed number throws, the
                    // exception is logged, and no part is added.
                    String num = data.getStringExtra("num");
                    String amt = data.getStringExtra("amt");
                    String projectName = data.getStringExtra("projectName");
                    String projectNum = data.getStringExtra("projectNum");
                    String price = data.getStringExtra("price");
                    String unit = data.getStringExtra("unit");
                    Log.d("test", "onActivityResult: 临时配件  num==" + num + "...amt==" + amt + "...projectName==" + projectName);
                    RepairOrderDetailModel.DataBean.ServicePartsBean bean = new RepairOrderDetailModel.DataBean.ServicePartsBean();
                    if (amt != null)
                        bean.setAmt(Double.valueOf(amt));
                    if (num != null)
                        bean.setNum(Float.valueOf(num));
                    if (price != null)
                        bean.setPrice(Double.valueOf(price));
                    bean.setPartName(projectName);
                    bean.setPartNo(projectNum);
                    bean.setSettlementId(1);
                    bean.setSettlementName("客户自结");
                    bean.setUnit(unit);
                    // A temporary part gets no store or part-info id, so it never matches a list
                    // row and marks none as selected.
                    bean.setIsTmp(true);
                    if (TextUtils.isEmpty(userId)) {
                        bean.setRelatedUserId(-1);
                    } else {
                        bean.setRelatedUserId(Integer.parseInt(userId));
                    }
                    selectedParts.add(bean);
                    tvTotalFee.setText(getPartsTotalText());
                    tvRedCount.setText(selectedParts.size() + "");
                    if (!selectedParts.isEmpty()) {
                        tvRedCount.setVisibility(View.VISIBLE);
                        if (selectedParts.size() > 99) {
                            tvRedCount.setText("...");
                        } else {
                            tvRedCount.setText(selectedParts.size() + "");
                            tvRedCount.setAnimation(badgeAnim);
                            badgeAnim.start();
                        }
                    } else {
                        tvRedCount.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {
                    Log.d("test", "onActivityResult: " + e);
                }

            }
        }
    }

    /**
     * Reuses the launching Intent, so its extras go back along with type "2" and the edited list
     * under the same "partsBean" key it arrived under.
     */
    private void returnPartsResult() {
        Intent i = getIntent();
        i.putExtra("type", "2");
        i.putExtra("partsBean", (Serializable) selectedParts);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in the content layout after the base class's
        // onCreate has run.
        ButterKnife.bind(this);
    }

    // 从点击的视图位置飞向总价位置的动画
    public void startAnim(View view) {
        // The window positions of the tapped view and the total ticker give the start and end
        // points of the flying image.
        int[] endLocation = new int[2];
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        tvTotalFee.getLocationInWindow(endLocation);
        ImageView animView = new ImageView(this);
        animView.setImageResource(R.drawable.sign);
        flyAnimHelper = new AniManager();
        flyAnimHelper.setAnim(this, animView, startLocation, endLocation);
        // When the flight ends, the total text is refreshed from selectedParts.
        flyAnimHelper.setOnAnimListener(new AniManager.AnimListener() {
            @Override
            public void setAnimEnd(AniManager anim) {
                tvTotalFee.setText(getPartsTotalText());
            }

            @Override
            public void setAnimBegin(AniManager anim) {
            }
        });
    }

    /**
     * True until the first store reply. That reply picks the default store quietly; later replies
     * show the store popup.
     */
    private boolean firstLoad = true;

    @Override
    public void getStockSuccess(List<StockBean.DataBean> data) {
        // An empty store list changes nothing, but firstLoad is still cleared below.
        if (!data.isEmpty()) {
            if (!firstLoad) {
                for (StockBean.DataBean listBean : data) {
                    // Marks the current store in the popup data so the popup shows it as selected.
                    if (storeName != null) {
                        if (storeName.equals(listBean.getStoreName())) {
                            Log.d("test", "getStockSuccess: mStock==" + storeName);
                            listBean.setIsSelect(true);
                        }
                    }
                }
                final StockBluePopup commonTypeDialog = new StockBluePopup(this, data);
                commonTypeDialog.setOnCommonTypeSelectListener(new StockBluePopup.OnCommonTypeSelectListener() {
                    @Override
                    public void onCommonTypeSelect(String mStockName, String mStockValue) {
                        storeName = mStockName;
                        storeValue = mStockValue;
                        tvHomeName.setText(storeName);
                        Log.d("test", "getStockSuccess: mStockValue1111==" + storeValue);
                        // Changing stores restarts paging and reloads the categories, while the
                        // part list keeps the current category filter.
                        pageNum = 1;
                        detailPresenter.getRepairPartsTypeRequestOperation(storeValue, "1"); // 入参为storeValue、partOrsubject
                        detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
                    }
                });
                commonTypeDialog.showPopupWindow(clHomeRoot);
            } else {
                for (StockBean.DataBean listBean : data) {
                    // A store flagged "1" becomes the current store and triggers the first
                    // requests. If several are flagged, each one triggers requests and the last
                    // wins; if none is flagged, no list is loaded and storeValue stays null.
                    if (listBean.getIsDefault() != null) {
                        if (listBean.getIsDefault().equals("1")) {
                            storeName = listBean.getStoreName();
                            storeValue = listBean.getStoreId();
                            tvHomeName.setText(storeName);
                            detailPresenter.getRepairPartsTypeRequestOperation(storeValue, "1"); // 入参为storeValue、partOrsubject
                            detailPresenter.getRepairPartsDetailRequestOperation("", projectId, categoryType, pageNum + "", storeValue);
                        }
                    }
                }
            }
        }
        // Cleared on every reply, including an empty one, so the next reply always takes the popup
        // path.
        firstLoad = false;
    }
}
