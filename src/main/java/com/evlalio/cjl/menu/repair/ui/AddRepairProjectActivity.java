/*
 * Lets the user pick repair service items from a category column and a paged item list, then hands
 * the chosen items back to the caller. initViews reads the current selection from intent extras,
 * builds the category column (a fixed common-items entry plus types fetched through
 * commonBasicPresenter) and loads the item list page by page through repairProjectPresenter.
 * Tapping an item row asks workPersonPresenter for workers; FixMasterDialog then picks or skips a
 * lead worker, and addServiceItem appends a new ServiceItemsBean and refreshes the total and the
 * count badge. pageNum, categoryId and projectType are shared by every list request, and
 * getRepairProjectSuccess uses pageNum to decide between replacing and appending, so pageNum must
 * be set before each request. finishWithProjects returns serviceItems under the same "projectBean"
 * key it was read from.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.contract.WorkPersonContract;
import com.evlalio.cjl.account.bean.WorkPersonBean;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.WorkPersonPresenter;
import com.evlalio.cjl.account.ui.EditFixProjectActivity;
import com.evlalio.cjl.adapter.ProjectDetailSelectAdapter;
import com.evlalio.cjl.adapter.ProjectSelectAdapter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.ProjectItem;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.contract.RepairProjectContract;
import com.evlalio.cjl.menu.repair.contract.WriteRepairFeeContract;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;
import com.evlalio.cjl.menu.repair.presenter.RepairProjectPresenter;
import com.evlalio.cjl.menu.repair.presenter.WriteRepairFeePresenter;
import com.evlalio.cjl.view.dialog.FixMasterDialog;
import com.evlalio.cjl.view.dialog.ProjectSearchDialog;
import com.evlalio.cjl.view.dialog.RepairProjectFeeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

/**
 * The activity is the view for four presenter contracts, so the success, failure and progress
 * callbacks below are invoked by those presenters after their requests finish.
 */
public class AddRepairProjectActivity extends DialogBaseActivity implements WorkPersonContract.View2, CommonBasicContract.View2, RepairProjectContract.View2, WriteRepairFeeContract.View2 {
    /**
     * Working selection, read from the "projectBean" extra. Add, delete and clear-all all edit
     * this one list object, and it is returned to the caller. Its item ids decide which list rows
     * are shown as selected.
     */
    private List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems;
    /**
     * Parts and other charges are only read here, by getTotalFeeText cases 2 and 3.
     */
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts;
    private List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges;
    /**
     * pageNum is the 1-based page sent as a string with every list request. selectedPosition keeps
     * the tapped row index across the asynchronous worker request, so the worker dialog can hand
     * that index back to addServiceItem.
     */
    private int pageNum = 1,
            selectedPosition;
    /**
     * A projectType of "1" with an empty categoryId requests the common-items list. Choosing any
     * other category sends an empty type and that category's id instead.
     */
    private String projectType = "1";
    private List<ProjectItem> categoryList;
    private ProjectSelectAdapter projectCategoryAdapter;
    private List<RepairProjectModel.DataBean> projectDetailList;
    private ProjectDetailSelectAdapter projectDetailAdapter;
    private CommonBasicPresenter commonBasicPresenter;
    private RepairProjectPresenter repairProjectPresenter;

    /**
     * searchKeyword is the trimmed box text. It stays null until the text first changes.
     */
    private String categoryId = "",
            searchKeyword;
    private String repairMenName;
    private boolean addFlag;
    private String orderId;
    private WriteRepairFeePresenter repairFeePresenter;
    private WorkPersonPresenter workPersonPresenter;
    private FixMasterDialog workPersonDialog;
    private String userId;
    /**
     * Set from the worker dialog's confirm callback and reset to empty strings on cancel.
     * addServiceItem copies them into the new item.
     */
    private String workerId, workerName;
    @BindView(R.id.cl_search_root)
    ConstraintLayout clSearchRoot;
    @BindView(R.id.iv_up_arrow)
    ImageView ivUpArrow;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.et_search_context)
    EditText etSearchContext;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_project_category)
    RecyclerView rvProjectCategory;
    @BindView(R.id.rv_project_detail)
    RecyclerView rvProjectDetail;
    @BindView(R.id.tv_total_fee)
    TickerView tvTotalFee;
    @BindView(R.id.red_project)
    TextView tvRedCount;
    /**
     * A single scale animation shared by every badge update.
     */
    private Animation scaleAnimation;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_repair_project;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.nothing_config_view;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("维修项目");
        // Gives the ticker a digit character list, so changes to the total animate digit by digit.
        tvTotalFee.setCharacterLists(TickerUtils.provideNumberList());
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.textview_scale);
        Intent intent = getIntent();
        // The casts from getSerializableExtra are unchecked. If any read here throws, the rest of
        // the block is skipped and only the stack trace is printed.
        try {
            serviceItems = (List<RepairOrderDetailModel.DataBean.ServiceItemsBean>) intent.getSerializableExtra("projectBean");
            serviceParts = (List<RepairOrderDetailModel.DataBean.ServicePartsBean>) intent.getSerializableExtra("partsBean");
            serviceOtherCharges = (List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean>) intent.getSerializableExtra("otherBean");
            addFlag = intent.getBooleanExtra("add_flag", false);
            // orderId is read only when editing an existing order (add_flag false).
            if (!addFlag) {
                orderId = intent.getStringExtra("orderId");
            }
            tvTotalFee.setText(getTotalFeeText(1));
            repairMenName = intent.getStringExtra("repairMenName");
            userId = intent.getStringExtra("userId");

        } catch (Exception e) {
            e.printStackTrace();
        }
        /*红点*/
        if (serviceItems.isEmpty()) {
            tvRedCount.setVisibility(View.INVISIBLE);
        } else {
            if (serviceItems.size() > 99) {
                tvRedCount.setText("...");
            } else {
                tvRedCount.setText(serviceItems.size() + "");
            }

            tvRedCount.setVisibility(View.VISIBLE);
        }


        // The category column starts with the fixed common-items entry, already selected. Server
        // types are appended in getCommonBasicSuccess.
        categoryList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProjectCategory.setLayoutManager(linearLayoutManager);
        categoryList.add(new ProjectItem("常用项目"));
        categoryList.get(0).setSelect(true);
        // Each presenter uses the ApiManager singleton and is attached before any request is made.
        // The three created here are detached in onDestroy.
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        repairProjectPresenter = new RepairProjectPresenter(ApiManager.getInstance());
        repairProjectPresenter.attachView(this);
        repairFeePresenter = new WriteRepairFeePresenter(ApiManager.getInstance());
        repairFeePresenter.attachView(this);


        projectCategoryAdapter = new ProjectSelectAdapter(R.layout.item_project_select, categoryList);
        rvProjectCategory.setAdapter(projectCategoryAdapter);
        projectCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int position) {
                // Resetting pageNum to 1 makes getRepairProjectSuccess replace the list instead of
                // appending to it.
                pageNum = 1;
                // Only the tapped entry is marked selected. For example, tapping position 2 sends
                // the request ("", that entry's projectId, "", "1"), while tapping position 0
                // sends ("", "", "1", "1").
                for (int i = 0; i < categoryList.size(); i++) {
                    if (i == position) {
                        categoryList.get(i).setSelect(true);
                        if (i == 0) {
                            projectType = "1";
                            categoryId = "";
                            repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");
                        } else {
                            projectType = "";
                            categoryId = categoryList.get(i).getProjectId();
                            repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");
                        }
                    } else {
                        categoryList.get(i).setSelect(false);
                    }
                }
                projectCategoryAdapter.notifyDataSetChanged();
            }
        });
        projectDetailList = new ArrayList<>();
        projectDetailAdapter = new ProjectDetailSelectAdapter(R.layout.item_project_detail_sub, projectDetailList);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvProjectDetail.setLayoutManager(linearLayoutManager);
        rvProjectDetail.setAdapter(projectDetailAdapter);
        // Startup loads: the category types under the key "itemType", and page 1 of the common
        // items.
        commonBasicPresenter.getCommonBasicRequestOperation("itemType");
        repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");

        /*添加主修人*/
        workPersonPresenter = new WorkPersonPresenter(ApiManager.getInstance());
        workPersonPresenter.attachView(this);
        workPersonDialog = new FixMasterDialog();
        // On confirm, the picked worker is stored, then the row at the dialog's position is added.
        // That position is the selectedPosition passed to show.
        workPersonDialog.setOnConfirmClickListener(new FixMasterDialog.FixMasterConfirmListener() {
            @Override
            public void onConfirmClick(String name, String personId, int position) {
                workerName = "";
                workerId = "";
                workerName = name;
                workerId = personId;
                addServiceItem(position);
            }
        });
        // Cancelling still adds the item, with an empty worker, so picking a worker is optional.
        workPersonDialog.setOnCancelClickListener(new FixMasterDialog.CancelClickListener() {
            @Override
            public void oncancelClick(int position) {
                workerName = "";
                workerId = "";
                addServiceItem(position);
            }
        });
        // A row tap only records the row and requests workers. The dialog opens in
        // getWorkPersonSuccess, and the item is added from the dialog's callbacks.
        projectDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*添加主修人*/
                selectedPosition = position;
                workPersonPresenter.getWorkPersonRequestOperation();
            }
        });
        // Load-more moves to the next page with the same category and type. Because pageNum is
        // then greater than 1, the results are appended.
        projectDetailAdapter.setEnableLoadMore(true);
        projectDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum = pageNum + 1;
                Logger.d("load more=" + pageNum);
                repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");
            }
        }, rvProjectDetail);
        etSearchContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming makes text that is only spaces count as empty.
                searchKeyword = etSearchContext.getText().toString().trim();

                // Clearing the box reloads the current category from page 1 with the current type.
                // Typing text only resets paging; the search itself runs on the IME search action.
                if (TextUtils.isEmpty(searchKeyword)) {
                    pageNum = 1;
                    // The icon shows search while the box is empty and delete while it has text.
                    // Tapping it clears the box (see onSingleClick), and that reload happens here.
                    ivSearch.setImageResource(R.drawable.icon_repair_project_search);

                    repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");
                } else {
                    ivSearch.setImageResource(R.drawable.icon_pic_delete);
                    pageNum = 1;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearchContext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard search action, an empty keyword reloads page 1 of the current
                // category. Any other keyword runs a search, and its result opens a dialog instead
                // of filling the list. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(AddRepairProjectActivity.this);
                    if (TextUtils.isEmpty(searchKeyword)) {
                        pageNum = 1;
                        repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");
                    } else {
                        pageNum = 1;
                        repairProjectPresenter.getRepairProjectSearchRequestOperation(searchKeyword, pageNum + "");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a ServiceItemsBean from the list row at position, unless that row is already marked
     * selected; in that case a toast says it was already added. Amount and check amount are price
     * times man-hours: price 80 with 1.5 hours gives 120. The settlement type is id 1 with its
     * matching name.
     */
    private void addServiceItem(int position) {
        RepairProjectModel.DataBean dataBean = projectDetailList.get(position);
        if (!dataBean.isSelect()) {
            dataBean.setSelect(true);
            RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean = new RepairOrderDetailModel.DataBean.ServiceItemsBean();
            serviceItemsBean.setItemId(dataBean.getItemId());
            serviceItemsBean.setSettlementTypeId(1);
            serviceItemsBean.setItemName(dataBean.getItemName());
            // If a getter throws, the trace is printed and the partly filled bean is still added.
            try {
                serviceItemsBean.setWorkerId(workerId);
                serviceItemsBean.setWorkerName(workerName);
                serviceItemsBean.setManHour(dataBean.getManHour());
                serviceItemsBean.setSettlementTypeName("客户自结");
                serviceItemsBean.setCheckHourAmt(dataBean.getPrice() *
                        dataBean.getManHour());
                serviceItemsBean.setItemCode(dataBean.getItemCode());
                serviceItemsBean.setPrice(dataBean.getPrice());
                serviceItemsBean.setAmt(dataBean.getPrice() * dataBean.getManHour());
                serviceItemsBean.setRemark("add from Android");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After the add, the total is recomputed and the list redrawn to show the selected
            // mark. The badge animates only when the count is 99 or less.
            serviceItems.add(serviceItemsBean);
            tvTotalFee.setText(getTotalFeeText(1));
            projectDetailAdapter.notifyDataSetChanged();
            if (!serviceItems.isEmpty()) {
                if (serviceItems.size() > 99) {
                    tvRedCount.setText("...");
                } else {
                    tvRedCount.setText(serviceItems.size() + "");
                    tvRedCount.setAnimation(scaleAnimation);
                    scaleAnimation.start();
                }

                tvRedCount.setVisibility(View.VISIBLE);

            } else

            {
                tvRedCount.setVisibility(View.INVISIBLE);
            }
        } else

        {
            ToastUtils.showToast(AddRepairProjectActivity.this, "该项目已添加");
        }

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
     * Called by the fee presenter when part stock is too low.
     */
    @Override
    public void getWriteRepairFeeNotNum() {
        Toast.makeText(this, "配件库存数量不足", Toast.LENGTH_SHORT).show();
    }

    /**
     * index picks the list to sum: 1 for items, 2 for parts, 3 for other charges, any other value
     * for none (0). The getAmt values are added as doubles, formatted by NumberUtils and put after
     * a label. For example, amounts 120 and 45.5 give the label followed by the formatted 165.5.
     * An empty list gives 0.
     */
    private String getTotalFeeText(int index) {
        double totalFee = 0;
        switch (index) {
            case 1:
                for (RepairOrderDetailModel.DataBean.ServiceItemsBean itemsBean : serviceItems) {
                    totalFee = totalFee + itemsBean.getAmt();
                }
                break;
            case 2:
                for (RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean : serviceParts) {
                    totalFee = totalFee + servicePartsBean.getAmt();
                }
                break;
            case 3:
                for (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean otherBean : serviceOtherCharges) {
                    totalFee = totalFee + otherBean.getAmt();
                }
                break;
            default:
                break;
        }
        return "项目总计金额:" + NumberUtils.doubleToString(totalFee);
    }

    @Override
    public void getMsgFail(String errorMessage) {
        ToastUtils.showToast(AddRepairProjectActivity.this, errorMessage);
    }

    @Override
    public void getWorkPersonSuccess(List<WorkPersonBean.DataBean> mWorkPersonBeanList
    ) {
        // The stored row index goes into the dialog and comes back through its confirm or cancel
        // callback.
        workPersonDialog.show(AddRepairProjectActivity.this, mWorkPersonBeanList, "请选择主修人", selectedPosition);
    }

    @Override
    public void complete() {

    }

    /**
     * Rebuilds the category column on every call, with the common-items entry first and selected.
     * Only for type "itemType" is each returned text and value pair appended as a category. A null
     * or empty result leaves only the common entry.
     */
    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list,
                                      String type) {
        if (null == list || list.size() == 0) {
            categoryList.clear();
            categoryList.add(new ProjectItem("常用项目"));
            categoryList.get(0).setSelect(true);
            projectCategoryAdapter.notifyDataSetChanged();
        } else {
            categoryList.clear();
            categoryList.add(new ProjectItem("常用项目"));
            categoryList.get(0).setSelect(true);
            if ("itemType".equals(type)) {
                for (CommonBasicModel.ListBean basicModel : list) {
                    ProjectItem item = new ProjectItem(basicModel.getText(), false, basicModel.getValue());
                    categoryList.add(item);
                }
                projectCategoryAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void getRepairProjectSearchSuccess(List<RepairProjectModel.DataBean> list) {
        showProjectSearchDialog(list);

    }

    /**
     * Picking a result puts its name in the box. That fires the text watcher, which only resets
     * pageNum and the icon because the text is not empty. The pick then selects the matching
     * category and shows that single item as the whole list.
     */
    private void showProjectSearchDialog(List<RepairProjectModel.DataBean> list) {
        ProjectSearchDialog searchDialog = new ProjectSearchDialog(this, list);
        searchDialog.setOnSelectCheckListener(new ProjectSearchDialog.ProjectSearchListener() {
            @Override
            public void onSelectCheck(RepairProjectModel.DataBean selectedDataBean) {
                String name = selectedDataBean.getItemName();
                Logger.e("name=" + name);
                etSearchContext.setText(name);
                String selectedId = selectedDataBean.getType();
                // An item with an empty type selects the last category entry. For example, with
                // the common entry plus three types, index 3 is selected.
                if (TextUtils.isEmpty(selectedId)) {
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (i == categoryList.size() - 1) {
                            categoryList.get(i).setSelect(true);
                            categoryId = categoryList.get(i).getProjectId();
                        } else {
                            categoryList.get(i).setSelect(false);
                        }
                    }
                } else {
                    // Otherwise the entry whose projectId equals the item's type is selected. If
                    // none matches, every entry is deselected and categoryId keeps its old value.
                    for (ProjectItem projectItem : categoryList) {
                        if (selectedId.equals(projectItem.getProjectId())) {
                            projectItem.setSelect(true);
                            categoryId = projectItem.getProjectId();
                        } else {
                            projectItem.setSelect(false);
                        }
                    }
                }

                projectCategoryAdapter.notifyDataSetChanged();
                projectDetailList.clear();
                // The picked item shows as selected if its id is already in serviceItems.
                for (RepairOrderDetailModel.DataBean.ServiceItemsBean itemsBean : serviceItems) {
                    if (selectedDataBean.getItemId() == itemsBean.getItemId()) {
                        selectedDataBean.setSelect(true);
                    }
                }
                projectDetailList.add(selectedDataBean);
                // With only one row, load-more is turned off, so paging cannot append other items
                // below the search pick.
                projectDetailAdapter.disableLoadMoreIfNotFullPage();
                projectDetailAdapter.notifyDataSetChanged();
            }
        });
        if (searchDialog.isShowing()) {
            searchDialog.updateDataForShow(list);
        } else {
            searchDialog.showPopupWindow(clSearchRoot);
        }
    }


    @Override
    public void showError(boolean isServerError) {
        // Server errors show the second error view; any other error shows the network error view.
        if (isServerError) {
            showError2();
            return;
        }
        showNetWorkError();
    }

    /**
     * Page 1 replaces the list: rows whose itemId is already in serviceItems are marked selected,
     * an empty view is set if nothing came back, and load-more is disabled if the page is not
     * full. Later pages stop loading when empty; otherwise they are marked the same way, appended,
     * and the load-more spinner is completed.
     */
    @Override
    public void getRepairProjectSuccess(List<RepairProjectModel.DataBean> list, String type) {
        if (1 == pageNum) {
            projectDetailList.clear();
            for (RepairProjectModel.DataBean dataBean : list) {
                for (RepairOrderDetailModel.DataBean.ServiceItemsBean itemsBean : serviceItems) {
                    if (dataBean.getItemId() == itemsBean.getItemId()) {
                        dataBean.setSelect(true);
                    }
                }
            }
            projectDetailList.addAll(list);
            if (projectDetailList.isEmpty()) {
                projectDetailAdapter.setEmptyView(R.layout.nothing_config_view);
            }
            projectDetailAdapter.disableLoadMoreIfNotFullPage();

        } else {
            if (list.isEmpty()) {
                projectDetailAdapter.loadMoreEnd();
            } else {
                for (RepairProjectModel.DataBean dataBean : list) {
                    for (RepairOrderDetailModel.DataBean.ServiceItemsBean itemsBean : serviceItems) {
                        if (dataBean.getItemId() == itemsBean.getItemId()) {
                            dataBean.setSelect(true);
                        }
                    }
                }
                projectDetailList.addAll(list);
                projectDetailAdapter.loadMoreComplete();
            }
        }
        projectDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void tokenExpire() {
        // Token expiry is handled by the base activity.
        super.handleTokenExpired();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover presenters that were never created. Detaching stops callbacks from
        // reaching a destroyed activity.
        if (null != commonBasicPresenter) {
            commonBasicPresenter.detachView();
        }
        if (null != repairProjectPresenter) {
            repairProjectPresenter.detachView();
        }
        if (null != repairFeePresenter) {
            repairFeePresenter.detachView();
        }
    }

    @Override
    protected void initData() {
        // Registers this activity as the click listener for the nav button, arrow, search icon,
        // total, finish button and right title button. The right title button is labelled as an
        // add action and opens project creation.
        getNavLeft().setOnClickListener(this);
        ivUpArrow.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvTotalFee.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        /*新增项目*/
        getTitleNavRight().setText("新增");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setOnClickListener(this);
        getTitleNavRight().setTextColor(Color.parseColor("#0088EE"));

    }


    @Override
    public void getWriteRepairFeeSuccess(String s) {
        // Returns RESULT_OK on the launching intent with type "1" but without a projectBean extra,
        // then closes.
        Intent intent = getIntent();
        intent.putExtra("type", "1");
        setResult(Activity.RESULT_OK, intent);// 设置返回数据
        AddRepairProjectActivity.this.finish();// 关闭Activity

    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_search:
                // Clearing the box triggers the text watcher, which reloads page 1 of the current
                // category.
                etSearchContext.setText("");
                break;
            case R.id.iv_up_arrow:
            case R.id.tv_total_fee:
                // The fee dialog gets the current total, the repair person's name and the live
                // serviceItems list. Its callbacks edit that same list.
                RepairProjectFeeDialog feeDialog = new RepairProjectFeeDialog(this, getTotalFeeText(1), repairMenName, serviceItems);
                feeDialog.setOnRepairProjectListener(new RepairProjectFeeDialog.RepairProjectFeeListener() {
                    @Override
                    public void onFinish(List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems) {
                        // The parameter hides the field, hence the qualified name. Clearing and
                        // then adding copies the dialog's list into the existing list object
                        // before returning.
                        AddRepairProjectActivity.this.serviceItems.clear();
                        AddRepairProjectActivity.this.serviceItems.addAll(serviceItems);
                        if (addFlag) {
                            finishWithProjects();

                        } else {
                            finishWithProjects();
                        }

                    }

                    @Override
                    public void onCleanAll() {
                        // Clearing the selection unmarks every loaded row and sets the total back
                        // to 0. Since the list is now empty, the badge ends up hidden.
                        AddRepairProjectActivity.this.serviceItems.clear();
                        for (RepairProjectModel.DataBean projectDetailBean : projectDetailList) {
                            projectDetailBean.setSelect(false);
                        }
                        tvTotalFee.setText(getTotalFeeText(1));
                        projectDetailAdapter.notifyDataSetChanged();
                        if (!serviceItems.isEmpty()) {
                            if (serviceItems.size() > 99) {
                                tvRedCount.setText("...");
                            } else {
                                tvRedCount.setText(serviceItems.size() + "");
                                tvRedCount.setAnimation(scaleAnimation);
                                scaleAnimation.start();
                            }
                            tvRedCount.setVisibility(View.VISIBLE);

                        } else {
                            tvRedCount.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onDeleteItem(int position) {
                        // Removes by index and unmarks any loaded row with the same itemId, so
                        // that row can be added again.
                        RepairOrderDetailModel.DataBean.ServiceItemsBean itemsBean = serviceItems.remove(position);
                        tvTotalFee.setText(getTotalFeeText(1));
                        for (RepairProjectModel.DataBean dataBean : projectDetailList) {
                            if (dataBean.getItemId() == itemsBean.getItemId()) {
                                dataBean.setSelect(false);
                            }
                        }
                        projectDetailAdapter.notifyDataSetChanged();
                        if (!serviceItems.isEmpty()) {
                            if (serviceItems.size() > 99) {
                                tvRedCount.setText("...");
                            } else {
                                tvRedCount.setText(serviceItems.size() + "");
                                tvRedCount.setAnimation(scaleAnimation);
                                scaleAnimation.start();
                            }

                            tvRedCount.setVisibility(View.VISIBLE);
                        } else {
                            tvRedCount.setVisibility(View.INVISIBLE);
                        }
                    }

                });
                feeDialog.showPopupWindow();
                break;
            case R.id.tv_finish:
                // Finishing requires at least one selected item.
                if (serviceItems.isEmpty()) {
                    ToastUtils.showToast(AddRepairProjectActivity.this, "请至少添加一个维修项目");
                    return;
                }
                if (addFlag) {
                    finishWithProjects();

                } else {
                    finishWithProjects();
                }


                break;
            case R.id.tv_nav_right:
                /*新增，跳转到新增项目页面*/
                Intent intent = new Intent(AddRepairProjectActivity.this, EditFixProjectActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a project is created, the view resets to common items, page 1, and refetches the
        // categories so the new entry can appear.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            /*新增项目返回  需要重新请求数据*/
            pageNum = 1;
            projectType = "1";
            categoryId = "";
            repairProjectPresenter.getRepairProjectRequestOperation("", categoryId, projectType, pageNum + "");
            commonBasicPresenter.getCommonBasicRequestOperation("itemType");
        }
    }

    /**
     * 关闭并返回
     */
    private void finishWithProjects() {
        // Writes the selection back onto the launching intent under "projectBean" with type "1"
        // and RESULT_OK, then closes. The Serializable cast holds because the list came from
        // getSerializableExtra.
        Intent intent = getIntent();
        intent.putExtra("type", "1");
        intent.putExtra("projectBean", (Serializable) serviceItems);
        setResult(Activity.RESULT_OK, intent);// 设置返回数据
        AddRepairProjectActivity.this.finish();// 关闭Activity
    }
}
