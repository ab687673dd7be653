/*
 * Shows one repair work order, found by the orderId intent extra, and lets the user edit its
 * labour items, parts and other charges, save them, and then start completion. initViews creates
 * four presenters, the three list adapters with their add-item footers, and the popup dialogs.
 * getRepairOrderDetailSuccess then fills the shared lists and merges temporary parts into
 * partsList as rows flagged isTmp. Every edit sets isModified. Each save first copies partsList
 * into partsBackupList, splits the temporary rows back out with splitTmpParts, and sends all four
 * lists. The save callbacks restore partsList from the copy; on success they finish, open the
 * add-parts screen or request completion, depending on saveAndExit and addPartsAfterSave.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.WorkPersonContract;
import com.evlalio.cjl.account.b.EmptyHolder;
import com.evlalio.cjl.account.bean.WorkPersonBean;
import com.evlalio.cjl.account.presenter.WorkPersonPresenter;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.ui.StockPurchaseActivity;
import com.evlalio.cjl.adapter.RepairOtherChargesAdapter;
import com.evlalio.cjl.adapter.RepairPartsAdapter;
import com.evlalio.cjl.adapter.RepairProjectAdapter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.contract.CompleteOrderContract;
import com.evlalio.cjl.menu.repair.contract.RepairOrderDetailContract;
import com.evlalio.cjl.menu.repair.contract.WriteRepairFeeContract;
import com.evlalio.cjl.menu.repair.presenter.CompleteOrderPresenter;
import com.evlalio.cjl.menu.repair.presenter.RepairOrderPresenter;
import com.evlalio.cjl.menu.repair.presenter.WriteRepairFeePresenter;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.CompleteOrderModel;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.view.dialog.CommonInfoConfirmDialog;
import com.evlalio.cjl.view.dialog.CustomConfirmDialog;
import com.evlalio.cjl.view.dialog.CustomNoConfirmDialog;
import com.evlalio.cjl.view.dialog.ErrorInfoDialog;
import com.evlalio.cjl.view.dialog.FixMasterDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog;
import com.evlalio.cjl.view.dialog.UpdatePartsFeeDialog;
import com.evlalio.cjl.view.dialog.UpdateProjectFeeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements four presenter View2 contracts, so detail loading, saving, completion and worker
 * lookup all report back to this one activity. Failure callbacks such as showError and getMsgFail
 * can follow any of these requests. That is why their parts restore only acts when
 * partsSplitPending shows a save split is in progress.
 */
public class RepairOrderDetailActivity extends DialogBaseActivity implements WorkPersonContract.View2, CompleteOrderContract.View2, RepairOrderDetailContract.View2,
        WriteRepairFeeContract.View2 {

    @BindView(R.id.riv_headPic)
    RoundedImageView rivHeadPic;
    @BindView(R.id.tv_plate)
    TextView tvPlate;                             //车牌号
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;                         //车主名字
    @BindView(R.id.riv_order_state)
    RoundedImageView rivOrderState;               //工单状态
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;                         //接单时间
    @BindView(R.id.iv_repair_descPic)
    ImageView ivRepairDescPic;                   //维修故障描述图片
    @BindView(R.id.tv_repair_desc)
    TextView tvRepairDesc;                       //维修内容
    @BindView(R.id.tv_repair_project)
    TextView tvRepairProject;                    //维修项目
    @BindView(R.id.tv_repair_counselor)
    TextView tvRepairCounselor;                 //维修顾问
    @BindView(R.id.el_repair_project)
    ExpandableLayout elRepairProject;
    @BindView(R.id.tv_project_expandable)
    TextView tvProjectExpandable;
    @BindView(R.id.iv_project_arrow)
    ImageView ivProjectArrow;
    @BindView(R.id.rv_repair_project)
    RecyclerView rvRepairProject;               //本项维修项目列表
    @BindView(R.id.tv_repair_project_fee)
    TextView tvRepairProjectFee;                 //维修项目总费用
    @BindView(R.id.el_repair_parts)
    ExpandableLayout elRepairParts;
    @BindView(R.id.tv_parts_expandable)
    TextView tvPartsExpandable;
    @BindView(R.id.iv_parts_arrow)
    ImageView ivPartsArrow;
    @BindView(R.id.rv_repair_parts)
    RecyclerView rvRepairParts;                  //配件列表
    @BindView(R.id.tv_repair_parts_fee)
    TextView tvRepairPartsFee;                   //维修配件总费用
    @BindView(R.id.el_repair_other_fee)
    ExpandableLayout elRepairOtherFee;
    @BindView(R.id.iv_other_fee_arrow)
    ImageView ivOtherFeeArrow;
    @BindView(R.id.tv_other_fee_expandable)
    TextView tvOtherFeeExpandable;
    @BindView(R.id.rv_repair_other_fee)
    RecyclerView rvRepairOtherFee;               //其他费用列表
    @BindView(R.id.tv_repair_other_fee)
    TextView tvRepairOtherFee;                   //其他费用总费用
    /**
     * Title-bar right text, taken from the base activity in initViews. Its label and visibility
     * are set per order status once the detail arrives, and its clicks are handled under
     * tv_nav_right.
     */
    private TextView navRightText;

    /**
     * Both rotations are built once in initViews and shared by all three section arrows;
     * startAnimation restarts the same instance on whichever arrow is toggled.
     */
    private RotateAnimation rotateDownAnim;
    private RotateAnimation rotateUpAnim;

    /**
     * Loads the order detail; it is also reused for the leave-factory request and for reloads
     * after the settlement and fault-description screens return.
     */
    private RepairOrderPresenter repairOrderPresenter;
    /**
     * Read from the launching intent. It is sent with every request and forwarded to each child
     * screen.
     */
    private String orderId;
    private String extraId = null;
    /**
     * Order status from the detail base bean; it stays 0 until the first load. Values 2, 3 and 4
     * block every edit entry point with a locked-order message, and value 5 switches the adapters
     * to read-only and hides the add footers.
     */
    private int status;
    /**
     * The three adapters are built on these exact list instances. The code therefore always clears
     * and refills them in place and then calls notifyDataSetChanged, rather than assigning new
     * lists.
     */
    private List<RepairOrderDetailModel.DataBean.ServiceItemsBean> projectList;
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> partsList;
    private List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> otherChargesList;
    private View projectFooter;
    private View partsFooter;
    private View otherFooter;
    private TextView addProjectText;
    private TextView addPartsText;
    private TextView addOtherText;
    private RepairProjectAdapter projectAdapter;
    private RepairPartsAdapter partsAdapter;
    private RepairOtherChargesAdapter otherChargesAdapter;
    /**
     * Set by every edit to the three lists, by worker changes and by results from the add screens.
     * It decides whether back, close and completion trigger a save first, and it is cleared only
     * by a successful save.
     */
    private boolean isModified = false;
    private WriteRepairFeePresenter writeRepairFeePresenter;
    /**
     * Adviser name and id from the detail base bean, forwarded to the add-project and add-parts
     * screens.
     */
    private String repairPersonName;                   //维修人名字
    private String repairPersonId;                   //维修人Id
    /**
     * Car id from the detail base bean, passed as a string to the editable fault-description
     * screen.
     */
    private long carId;
    private CompleteOrderPresenter completeOrderPresenter;
    /**
     * Fault points of the order body. Their emptiness chooses the fault icon, and they are
     * serialised to JSON for the fault-description screens.
     */
    private List<RepairOrderDetailModel.DataBean.BaseBean.PointsBean> faultPoints;       //故障点
    private String faultDesc;                     //故障描述
    /**
     * Together with lastPartsPosition, this makes partsCount captured only when a parts row
     * different from the previous one is clicked.
     */
    private boolean partsCountSaved = false;
    private int lastPartsPosition = -1;                  //上次点击的配件位置
    /**
     * Quantity captured on the first click of a parts row: the row's sum when it is non-zero,
     * otherwise its num.
     */
    private float partsCount;                    //配件数量
    /**
     * When true, a successful save opens AddRepairPartsActivity instead of requesting completion;
     * set only by the add-parts footer.
     */
    private boolean addPartsAfterSave = false;
    /**
     * Holds the two menu entries shared by the project, parts and other-charge operation dialogs.
     * The dialog listeners match the selected text against these same strings.
     */
    private List<CommonBasicModel.ListBean> operationList;
    private ProjectStyleDialog projectOperationDialog;
    private FixMasterDialog fixMasterDialog;
    private String extraText;
    private List<CommonBasicModel.ListBean> extraOptions;
    private WorkPersonPresenter workPersonPresenter;
    /**
     * Row position handed to fixMasterDialog when the worker list arrives, and returned to its
     * confirm listener as the project row to update.
     */
    private int workerPosition;
    /**
     * Temporary parts sent with each save. Loading fills it from the server; splitTmpParts
     * rebuilds it from unparsed entries plus the isTmp rows of partsList.
     */
    private List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> tmpPartsList;
    private CustomConfirmDialog stockConfirmDialog;
    /**
     * These four fields describe the parts row clicked most recently. The stock shortage message
     * and the stock purchase intent read them.
     */
    private String partinfoId;
    private String partName;
    private String storeName;
    private ProjectStyleDialog partsOperationDialog;
    private ProjectStyleDialog otherOperationDialog;
    /**
     * Shows the locked-order message when an edit is attempted on an order in status 2, 3 or 4.
     */
    private CustomNoConfirmDialog lockedTipDialog;
    private int storeId;

    @Override
    protected int getErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_repair_order_detail;
    }

    /**
     * Sets up presenters, lists, adapters, footers and dialogs, and fires the first detail
     * request. Every listener installed here reads status and the shared lists at click time, so
     * they act on whatever the latest load or edit left.
     */
    @Override
    protected void initViews() {
        //预先设定向右向左的动画
        initRotateDownAnim();
        initRotateUpAnim();

        // Shows the loading state until getRepairOrderDetailSuccess calls showContent or showError
        // switches to the error view.
        showLoading();
        repairOrderPresenter = new RepairOrderPresenter(ApiManager.getInstance());
        repairOrderPresenter.attachView(this);

        writeRepairFeePresenter = new WriteRepairFeePresenter(ApiManager.getInstance());
        writeRepairFeePresenter.attachView(this);

        orderId = getIntent().getStringExtra("orderId");
        repairOrderPresenter.getRepairOrderDetailRequestOperation(orderId);
        getTitleName().setText("工单详情");
        navRightText = getTitleNavRight();

        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvRepairProject.setLayoutManager(manager);
        rvRepairParts.setLayoutManager(manager1);
        rvRepairOtherFee.setLayoutManager(manager2);

        //加了一个加入订单的底部按钮
        projectFooter = LayoutInflater.from(this).inflate(R.layout.feet_add_repair_item, getContainer(), false);
        // The same footer layout is inflated three times because one view can have only one
        // parent. Each footer gets its own label and click handler, and status 5 hides all three.
        addProjectText = (TextView) projectFooter.findViewById(R.id.tv_add_item_name);
        addProjectText.setText("+增加维修项目");

        partsFooter = LayoutInflater.from(this).inflate(R.layout.feet_add_repair_item, getContainer(), false);
        addPartsText = (TextView) partsFooter.findViewById(R.id.tv_add_item_name);
        addPartsText.setText("+增加维修配件");

        otherFooter = LayoutInflater.from(this).inflate(R.layout.feet_add_repair_item, getContainer(), false);
        addOtherText = (TextView) otherFooter.findViewById(R.id.tv_add_item_name);
        addOtherText.setText("+增加其它收费项目");

        // The lists are created before the adapters below so that each adapter holds the same
        // instance the rest of the code mutates.
        projectList = new ArrayList<>();
        partsList = new ArrayList<>();
        // Snapshot of partsList taken before splitTmpParts strips the temporary parts for a save;
        // restored when the save returns.
        partsBackupList = new ArrayList<>();
        otherChargesList = new ArrayList<>();

        completeOrderPresenter = new CompleteOrderPresenter(ApiManager.getInstance());
        completeOrderPresenter.attachView(this);

        tmpPartsList = new ArrayList<>();

        //选择主修人初始化
        workPersonPresenter = new WorkPersonPresenter(ApiManager.getInstance());
        workPersonPresenter.attachView(this);

        fixMasterDialog = new FixMasterDialog();
        // The confirm callback receives the chosen worker's name and id plus the project row
        // position. It writes them into that row only while the project adapter allows edits.
        fixMasterDialog.setOnConfirmClickListener(new FixMasterDialog.FixMasterConfirmListener() {
            @Override
            public void onConfirmClick(String str, String id, int position) {
                Log.d("test", "onConfirmClick: WorkerName==" + str);
                if (projectAdapter.isEditEnable()) {
                    isModified = true;
                    projectList.get(position).setWorkerName(str);
                    projectList.get(position).setWorkerId(id);
                    projectAdapter.notifyDataSetChanged();
                }
            }
        });

        // The two option beans carry only display text: modify price, then delete this item.
        operationList = new ArrayList<>();
        CommonBasicModel.ListBean listBean0 = new CommonBasicModel.ListBean();
        listBean0.setText("修改价格");
        operationList.add(listBean0);
        CommonBasicModel.ListBean listBean1 = new CommonBasicModel.ListBean();
        listBean1.setText("删除此项");
        operationList.add(listBean1);
        projectOperationDialog = new ProjectStyleDialog();
        // The position is an index into projectList. Both options recompute the project header
        // text with calcFeeSum(1) so the count and subtotal stay in step with the list.
        projectOperationDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String string, String workerId, final int position) {
                if (string.equals("修改价格")) {
                    // The current hours and unit price prefill the fee dialog as strings.
                    String price = String.valueOf(projectList.get(position).getManHour());
                    String price1 = String.valueOf(projectList.get(position).getPrice());
                    if (projectAdapter.isEditEnable()) {
                        UpdateProjectFeeDialog feeDialog = new UpdateProjectFeeDialog(RepairOrderDetailActivity.this, price, price1);
                        feeDialog.setOnUpdateFeeChangeListener(new UpdateProjectFeeDialog.UpdateProjectFeeListener() {
                            @Override
                            public void onUpdateFeeChange(String manHourString, String priceString) {
                                try {
                                    isModified = true;
                                    // A value that is not a number throws here, before any row
                                    // field changes; the catch below logs it and leaves the row as
                                    // it was.
                                    double manHour = Double.parseDouble(manHourString);
                                    double price = Double.parseDouble(priceString);
                                    projectList.get(position).setManHour(manHour);
                                    projectList.get(position).setPrice(price);
                                    // The amount and checked-hour amount are both hours times
                                    // price. For example, 1.5 hours at 80 gives 120.0 for each.
                                    projectList.get(position).setAmt(price * manHour);
                                    projectList.get(position).setCheckHourAmt(price * manHour);
                                    tvRepairProjectFee.setText("(" + projectList.size() + "项,小记" + calcFeeSum(1) + ")");
                                    projectAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        feeDialog.showPopupWindow();
                    }
                } else if (string.equals("删除此项")) {
                    // A project can only be deleted while more than one remains, so the order
                    // always keeps at least one labour item.
                    if (projectList.size() > 1) {
                        isModified = true;
                        projectList.remove(position);
                        tvRepairProjectFee.setText("(" + projectList.size() + "项,小记" + calcFeeSum(1) + ")");
                        projectAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(RepairOrderDetailActivity.this, "至少要有一个维修项目");
                    }
                }
            }
        });


        partsOperationDialog = new ProjectStyleDialog();
        // Parts price edits keep the row quantity and recompute the amount. For example, num 3 and
        // a new price of 12.5 give amt 37.5.
        partsOperationDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String string, String workerId, final int position) {
                if (string.equals("修改价格")) {
                    String price = String.valueOf(partsList.get(position).getPrice());
                    if (partsAdapter.isEditEnable()) {
                        UpdatePartsFeeDialog feeDialog = new UpdatePartsFeeDialog(RepairOrderDetailActivity.this, true, price);
                        feeDialog.setOnUpdateFeeChangeListener(new UpdatePartsFeeDialog.UpdatePartsFeeListener() {
                            @Override
                            public void onUpdateFeeChange(String priceString) {
                                isModified = true;
                                float num = partsList.get(position).getNum();
                                double price = Double.parseDouble(priceString);
                                partsList.get(position).setPrice(price);
                                partsList.get(position).setAmt(price * num);
                                partsAdapter.notifyDataSetChanged();
                                tvRepairPartsFee.setText("(" + partsList.size() + "项,小记" + calcFeeSum(2) + ")");
                            }
                        });
                        feeDialog.showPopupWindow();
                    }
                } else if (string.equals("删除此项")) {
                    // Unlike projects, parts can be deleted down to an empty list.
                    isModified = true;
                    partsList.remove(position);
                    tvRepairPartsFee.setText("(" + partsList.size() + "项,小记" + calcFeeSum(2) + ")");
                    partsAdapter.notifyDataSetChanged();
                }
            }
        });

        otherOperationDialog = new ProjectStyleDialog();
        // Other charges have no quantity, so the entered value replaces the amount directly; the
        // dialog is opened with false where parts use true.
        otherOperationDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String string, String workerId, final int position) {
                if (string.equals("修改价格")) {
                    String price = String.valueOf(otherChargesList.get(position).getAmt());
                    if (otherChargesAdapter.isEditEnable()) {
                        UpdatePartsFeeDialog feeDialog = new UpdatePartsFeeDialog(RepairOrderDetailActivity.this, false, price);
                        feeDialog.setOnUpdateFeeChangeListener(new UpdatePartsFeeDialog.UpdatePartsFeeListener() {
                            @Override
                            public void onUpdateFeeChange(String priceString) {
                                isModified = true;
                                double price = Double.parseDouble(priceString);
                                otherChargesList.get(position).setAmt(price);
                                otherChargesAdapter.notifyDataSetChanged();
                                tvRepairOtherFee.setText("(" + otherChargesList.size() + "项,小记" + calcFeeSum(3) + ")");
                            }
                        });
                        feeDialog.showPopupWindow();
                    }
                } else if (string.equals("删除此项")) {
                    isModified = true;
                    otherChargesList.remove(position);
                    tvRepairOtherFee.setText("(" + otherChargesList.size() + "项,小记" + calcFeeSum(3) + ")");
                    otherChargesAdapter.notifyDataSetChanged();
                }
            }
        });

        stockConfirmDialog = new CustomConfirmDialog();
        // Confirming opens StockPurchaseActivity for the part behind the last shortage message. It
        // passes the part name, store name, store id as a string, and part info id from the most
        // recently clicked parts row.
        stockConfirmDialog.setConfirmClickListener(new CustomConfirmDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                Intent i = new Intent(RepairOrderDetailActivity.this, StockPurchaseActivity.class);
                i.putExtra("projectName", partName);
                i.putExtra("storeName", storeName);
                i.putExtra("storeValue", "" + storeId);
                i.putExtra("partinfoId", partinfoId);
                startActivityForResult(i, 300);
            }
        });

        lockedTipDialog = new CustomNoConfirmDialog();


        projectAdapter = new RepairProjectAdapter(R.layout.item_repair_project, projectList);
        rvRepairProject.setAdapter(projectAdapter);
        projectAdapter.addFooterView(projectFooter);
        // Only taps on a project's name are handled. Statuses 2, 3 and 4 show a message naming
        // which desktop operation has locked the order; any other status opens the modify or
        // delete menu for that row.
        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_item_name:
                        //施工中进行项目修改
                        if (projectAdapter.isEditEnable()) {
                            if (status == 2 | status == 3 | status == 4) {
                                if (status == 2) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                                } else if (status == 3) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                                } else if (status == 4) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                                }
                            } else {
                                projectOperationDialog.show(RepairOrderDetailActivity.this, operationList, "请选择您需要的操作", position);
                            }
                        }
                        break;

                }
            }
        });

        //添加维修项目
        addProjectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("test", "onClick: mStatus ==" + status);
                if (status == 2 | status == 3 | status == 4) {
                    if (status == 2) {
                        lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                    } else if (status == 3) {
                        lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                    } else if (status == 4) {
                        lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                    }
                } else {
                    Intent i = new Intent(RepairOrderDetailActivity.this, AddRepairProjectActivity.class);
                    i.putExtra("orderId", orderId);
                    // The lists are ArrayLists, which implement Serializable, so the casts hold
                    // when they are put into the intent.
                    i.putExtra("projectBean", (Serializable) projectList);
                    i.putExtra("partsBean", (Serializable) partsList);
                    i.putExtra("otherBean", (Serializable) otherChargesList);
                    i.putExtra("repairMenName", repairPersonName);
                    i.putExtra("userId", repairPersonId);
                    startActivityForResult(i, 175);
                }
            }
        });

        partsAdapter = new RepairPartsAdapter(R.layout.item_repair_parts, partsList);
        rvRepairParts.setAdapter(partsAdapter);
        partsAdapter.addFooterView(partsFooter);
        partsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The part and store fields are captured before the switch for any child click. A
            // later stock shortage after a save then names this row.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                partinfoId = partsList.get(position).getPartinfoId();
                partName = partsList.get(position).getPartName();

                storeName = partsList.get(position).getStoreName();
                storeId = partsList.get(position).getStoreId();

                Log.d("test", "onItemChildClick: mStoreValue==" + storeId + "....mStoreName==" + storeName);
                // Clicking the same row again keeps the earlier partsCount. Clicking a different
                // row re-reads it: for example, with sum 0 and num 2 it becomes 2, and with sum 5
                // it becomes 5.
                if (lastPartsPosition != position) {
                    partsCountSaved = false;
                } else {
                    partsCountSaved = true;
                }
                lastPartsPosition = position;
                if (!partsCountSaved) {
                    if (partsList.get(position).getSum() == 0) {
                        partsCount = partsList.get(position).getNum();
                    } else {
                        partsCount = partsList.get(position).getSum();
                    }
                    partsCountSaved = true;
                }

                switch (view.getId()) {
                    //截取配件数量，配件价格总计,点击配件名称可修改配件费用
                    case R.id.tv_item_name:
                        // Parts row name taps use the project adapter's edit flag. Status 5 turns
                        // off all three adapters' flags together, so the check behaves the same
                        // for every section.
                        if (projectAdapter.isEditEnable()) {
                            if (status == 2 | status == 3 | status == 4) {
                                if (status == 2) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                                } else if (status == 3) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                                } else if (status == 4) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                                }
                            } else {
                                partsOperationDialog.show(RepairOrderDetailActivity.this, operationList, "请选择您需要的操作", position);
                            }
                        }
                        break;

                    //配件增加数量
                    case R.id.iv_count_add:
                        if (status == 2 | status == 3 | status == 4) {
                            if (status == 2) {
                                lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                            } else if (status == 3) {
                                lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                            } else if (status == 4) {
                                lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                            }
                        } else {
                            try {
                                isModified = true;
                                // Adding one recomputes the amount from the unit price. For
                                // example, num 2 at price 15.5 becomes num 3 and amt 46.5.
                                float count = partsList.get(position).getNum();
                                double price = partsList.get(position).getPrice();
                                double cost = partsList.get(position).getSum();
                                partsList.get(position).setNum(count + 1);
                                partsList.get(position).setAmt(price * (count + 1));
                                tvRepairPartsFee.setText("(" + partsList.size() + "项,小记" + calcFeeSum(2) + ")");
                                partsAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case R.id.iv_count_reduce:
                        if (status == 2 | status == 3 | status == 4) {
                            if (status == 2) {
                                lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                            } else if (status == 3) {
                                lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                            } else if (status == 4) {
                                lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                            }
                        } else {
                            try {
                                isModified = true;
                                float count = partsList.get(position).getNum();
                                double price = partsList.get(position).getPrice();
                                // A quantity of 1 or less is not reduced; a toast explains this,
                                // and the header and list are still refreshed. For example, num 3
                                // at price 10 becomes num 2 and amt 20.
                                if (count <= 1) {
                                    Toast.makeText(RepairOrderDetailActivity.this, "配件数量不能少于一个", Toast.LENGTH_SHORT).show();
                                } else {
                                    partsList.get(position).setNum(count - 1);
                                    partsList.get(position).setAmt(price * (count - 1));
                                }

                                tvRepairPartsFee.setText("(" + partsList.size() + "项,小记" + calcFeeSum(2) + ")");
                                partsAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }

        });

        //重新添加配件
        addPartsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // partsList is copied first because splitTmpParts strips its temporary rows during
                // a save, and the copy is put back when the save returns.
                partsBackupList.clear();
                partsBackupList.addAll(partsList);
                // With unsaved edits, the current data is saved first and the add-parts screen
                // opens from getWriteRepairFeeSuccess. Without edits, the locked-status check
                // applies and the screen opens directly.
                if (isModified) {
                    addPartsAfterSave = true;
                    splitTmpParts();
                    writeRepairFeePresenter.getWriteRepairFeeRequestOperation(orderId, projectList, partsList, otherChargesList, tmpPartsList);
                } else {
                    if (status == 2 | status == 3 | status == 4) {
                        if (status == 2) {
                            lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                        } else if (status == 3) {
                            lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                        } else if (status == 4) {
                            lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                        }
                    } else {
                        Intent i = new Intent(RepairOrderDetailActivity.this, AddRepairPartsActivity.class);
                        i.putExtra("orderId", orderId);
                        i.putExtra("projectBean", (Serializable) projectList);
                        i.putExtra("partsBean", (Serializable) partsList);
                        i.putExtra("otherBean", (Serializable) otherChargesList);
                        i.putExtra("repairMenName", repairPersonName);
                        i.putExtra("userId", repairPersonId);
                        startActivityForResult(i, 175);
                    }

                }

            }
        });

        otherChargesAdapter = new RepairOtherChargesAdapter(R.layout.item_repair_fee, otherChargesList);
        rvRepairOtherFee.setAdapter(otherChargesAdapter);
        otherChargesAdapter.addFooterView(otherFooter);
        // Opens AddOtherChargesActivity with no extras. Its result returns a single charge under
        // type 3, which is appended rather than replacing the list.
        addOtherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 2 | status == 3 | status == 4) {
                    if (status == 2) {
                        lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                    } else if (status == 3) {
                        lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                    } else if (status == 4) {
                        lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                    }
                } else {
                    Intent i = new Intent(RepairOrderDetailActivity.this, AddOtherChargesActivity.class);
                    startActivityForResult(i, 175);
                }

            }
        });
        // Other-charge name taps follow the same lock and edit gating as projects and open the
        // same two-option menu for that row.
        otherChargesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.tv_item_name:
                        if (projectAdapter.isEditEnable()) {
                            if (status == 2 | status == 3 | status == 4) {
                                if (status == 2) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了竣工操作，不能修改工单内容");
                                } else if (status == 3) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了结算操作，不能修改工单内容");
                                } else if (status == 4) {
                                    lockedTipDialog.show(RepairOrderDetailActivity.this, "此工单已经在电脑端进行了收银操作，不能修改工单内容");
                                }
                            } else {
                                otherOperationDialog.show(RepairOrderDetailActivity.this, operationList, "请选择您需要的操作", position);
                            }
                        }
                        break;

                }
            }
        });
    }


    /**
     * Declared here but created in initViews. It holds partsList as it was just before a save
     * split out the temporary rows.
     */
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> partsBackupList;
    /**
     * Set only by the unsaved-changes dialog, so that a successful save finishes the activity
     * instead of continuing to completion or add-parts.
     */
    private boolean saveAndExit = false;
    /**
     * True between splitTmpParts and the save result, while partsList lacks its temporary rows.
     * restorePartsAfterFailedSave only rebuilds partsList while this is set.
     */
    private boolean partsSplitPending = false;
    /**
     * Temporary parts from the last load whose numeric strings could not be parsed into parts
     * rows. They are kept in their raw form and sent back unchanged on every save.
     */
    private List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> unparsedTmpParts = new ArrayList<>();


    private void handlePartsList(List<RepairOrderDetailModel.DataBean.ServicePartsBean> mPartsAndTmpList) {

    }


    /*
    把配件列表中的临时配件转成临时配件列表,配件列表只保留正式配件
     */
    private void splitTmpParts() {
        // The list starts from the unparsed entries, so those server records are sent back exactly
        // as received, alongside the rows converted below.
        tmpPartsList.clear();
        tmpPartsList.addAll(unparsedTmpParts);
        partsSplitPending = true;
        List<RepairOrderDetailModel.DataBean.ServicePartsBean> mPartsListTemp = new ArrayList<>();
        for (int i = 0; i < partsList.size(); i++) {
            RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean = partsList.get(i);
            if (servicePartsBean.getIsTmp()) {
                // Numbers go back into strings through concatenation: a num of 2.0f becomes "2.0",
                // and price and amt keep their double text form. The settlement id and name are
                // fixed to the same pair that loading assigns to temporary rows.
                RepairOrderDetailModel.DataBean.ServiceTmpPartsBean mServiceTmpPartsBeanResult = new RepairOrderDetailModel.DataBean.ServiceTmpPartsBean();
                mServiceTmpPartsBeanResult.setNum(servicePartsBean.getNum() + "");
                mServiceTmpPartsBeanResult.setRelatedUserId(servicePartsBean.getRelatedUserId() + "");
                mServiceTmpPartsBeanResult.setAmt(servicePartsBean.getAmt() + "");
                mServiceTmpPartsBeanResult.setSettlementId("1");
                mServiceTmpPartsBeanResult.setPartName(servicePartsBean.getPartName());
                mServiceTmpPartsBeanResult.setSettlementName("客户自结");
                mServiceTmpPartsBeanResult.setPrice(servicePartsBean.getPrice() + "");
                mServiceTmpPartsBeanResult.setPartNo(servicePartsBean.getPartNo() + "");
                mServiceTmpPartsBeanResult.setServiceTmpPartId(servicePartsBean.getServiceTmpPartId());
                Log.d("test", "mPartsListAndTmpList: 啥？？没有？？+servicePartsBean.getPartNo()==" + servicePartsBean.getPartNo());
                tmpPartsList.add(mServiceTmpPartsBeanResult);

            } else {
                mPartsListTemp.add(servicePartsBean);
            }
        }
        // The list is refilled in place so the adapter keeps its instance. Until the save returns,
        // it holds only regular parts.
        partsList.clear();
        partsList.addAll(mPartsListTemp);


    }

    @Override
    public void complete() {


    }


    @Override
    public void showError(boolean isServerError) {
        restorePartsAfterFailedSave();
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            showError2();
            findViewById(R.id.tv_refresh).setOnClickListener(this);
        }
    }

    //获取完工信息成功,进入收费页面
    @Override
    public void getCompleteOrderInfoSuccess(CompleteOrderModel.DataBean data) {
        Intent i = new Intent(this, CloseFeeInfoActivity.class);
        i.putExtra("orderId", orderId);
        startActivityForResult(i, 165);
    }

    @Override
    public void getMsgFail(String msg) {
        restorePartsAfterFailedSave();
        ToastUtils.showToast(this, msg);
    }


    @Override
    public void getWorkPersonSuccess(List<WorkPersonBean.DataBean> data) {
        fixMasterDialog.show(RepairOrderDetailActivity.this, data, "请选择主修人", workerPosition);
    }

    @Override
    public void showOperationPopupWindow(String msg) {
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void getClosingFeeUnCheck() {
        new ErrorInfoDialog(this, "该条维修记录存在领（退）\n料单未审核,不能结算!").showPopupWindow();
    }


    //返回维修工单数据
    @Override
    public void getRepairOrderDetailSuccess(RepairOrderDetailModel.DataBean data) {
        // Each load rebuilds all local state from the server. Any unsaved edits are replaced,
        // although isModified itself is not changed here.
        showContent();
        RepairOrderDetailModel.DataBean.BaseBean baseBean = data.getBase();
        List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems = data.getServiceItems();
        List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts = data.getServiceParts();
        List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges = data.getServiceOtherCharges();
        List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> serviceTmpParts = data.getServiceTmpParts();
        // tmpPartsList mirrors the server's temporary parts. unparsedTmpParts is cleared because
        // the loop below rebuilds it for this load.
        tmpPartsList.clear();
        tmpPartsList.addAll(serviceTmpParts);
        unparsedTmpParts.clear();

        carId = baseBean.getCarId();
        projectList.clear();
        partsList.clear();
        otherChargesList.clear();
        projectList.addAll(serviceItems);
        partsList.addAll(serviceParts);
        otherChargesList.addAll(serviceOtherCharges);

        ImageLoader2.loadImage(baseBean.getLogo(), rivHeadPic);
        tvPlate.setText(baseBean.getLicenseNo());
        tvOwnerName.setText(baseBean.getClientName());
        // rptTime is treated as epoch milliseconds and formatted to a year-month-day string by
        // TimeUtils.getNowYMD.
        tvOrderTime.setText(TimeUtils.getNowYMD(new Date(baseBean.getRptTime())));
        tvRepairDesc.setText(baseBean.getRepairContent());
        tvRepairProject.setText(baseBean.getRepairTypeName());
        repairPersonName = baseBean.getRepairPersonName();
        repairPersonId = baseBean.getRepairPersonId();
        //把临时配件加在正式配件列表中
        if (!serviceTmpParts.isEmpty()) {
            for (int i = 0; i < serviceTmpParts.size(); i++) {
                RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean = new RepairOrderDetailModel.DataBean.ServicePartsBean();
                RepairOrderDetailModel.DataBean.ServiceTmpPartsBean serviceTmpPartsBean = serviceTmpParts.get(i);
                try {
                    // The string fields are parsed before the row is added. For example, num "2"
                    // and price "15.5" become 2.0f and 15.5. If any parse throws, the catch keeps
                    // the raw bean in unparsedTmpParts and the row is never added to partsList.
                    servicePartsBean.setNum(Float.valueOf(serviceTmpPartsBean.getNum()));
                    servicePartsBean.setRelatedUserId(Integer.valueOf(serviceTmpPartsBean.getRelatedUserId()));
                    servicePartsBean.setAmt(Double.valueOf(serviceTmpPartsBean.getAmt()));
                    servicePartsBean.setSettlementId(1);
                    servicePartsBean.setPartName(serviceTmpPartsBean.getPartName());
                    servicePartsBean.setSettlementName("客户自结");
                    servicePartsBean.setPrice(Double.valueOf(serviceTmpPartsBean.getPrice()));
                    servicePartsBean.setPartNo(serviceTmpPartsBean.getPartNo());
                    // The isTmp flag is what splitTmpParts later uses to move this row back into
                    // tmpPartsList before a save.
                    servicePartsBean.setIsTmp(true);
                    servicePartsBean.setServiceTmpPartId(serviceTmpPartsBean.getServiceTmpPartId());
                    Log.d("test", "mPartsListAndTmpList: 啥？？没有？？111+serviceTmpPartsBean.getPartNo()==" + serviceTmpPartsBean.getPartNo());
                    partsList.add(servicePartsBean);
                } catch (Exception e) {
                    Log.d("test", "Exception: getRepairOrderDetailSuccess==" + e);
                    unparsedTmpParts.add(serviceTmpPartsBean);
                }

            }
        }


        tvRepairCounselor.setText(repairPersonName);
        // Each header reads "(count项,小记subtotal)". For example, two projects at 120 and 80 give a
        // count of 2 and a subtotal of 200 formatted by NumberUtils.
        tvRepairProjectFee.setText("(" + projectList.size() + "项,小记" + calcFeeSum(1) + ")");
        tvRepairPartsFee.setText("(" + partsList.size() + "项,小记" + calcFeeSum(2) + ")");
        tvRepairOtherFee.setText("(" + otherChargesList.size() + "项,小记" + calcFeeSum(3) + ")");
        // Status is assigned after the lists are filled, and every later edit gate and nav-right
        // action reads it from here.
        status = baseBean.getStatus();
        faultPoints = baseBean.getPoints();
        faultDesc = baseBean.getCarFailureRemark();
        ivRepairDescPic.setVisibility(View.VISIBLE);
        // The icon only reflects whether fault points exist; tapping it opens the editable or
        // read-only fault screen, depending on status.
        if (faultPoints.isEmpty()) {
            ivRepairDescPic.setImageResource(R.drawable.icon_car_no_fault);
        } else {
            ivRepairDescPic.setImageResource(R.drawable.icon_car_fault);
        }

        // Statuses 0 to 4 differ only in their state badge and all show the completion label.
        // Status 5 makes all three adapters read-only, hides the label and the add footers, and
        // uses the left-factory badge. Any other value leaves these views unchanged.
        switch (status) {
            case 0:
                navRightText.setVisibility(View.VISIBLE);
                navRightText.setText("完工");
                navRightText.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                rivOrderState.setBackgroundResource(R.drawable.icon_state0);
                break;
            case 1:
                navRightText.setVisibility(View.VISIBLE);
                navRightText.setText("完工");
                navRightText.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                rivOrderState.setBackgroundResource(R.drawable.icon_state1);
                break;
            case 2:
                navRightText.setVisibility(View.VISIBLE);
                navRightText.setText("完工");
                navRightText.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                rivOrderState.setBackgroundResource(R.drawable.icon_state2);
                break;
            case 3:
                navRightText.setVisibility(View.VISIBLE);
                navRightText.setText("完工");
                navRightText.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                rivOrderState.setBackgroundResource(R.drawable.icon_state3);
                break;
            case 4:
                navRightText.setVisibility(View.VISIBLE);
                navRightText.setText("完工");
                navRightText.setTextColor(getResources().getColor(R.color.colorMenuSelect));
                rivOrderState.setBackgroundResource(R.drawable.icon_state4);
                break;
            case 5:
                partsAdapter.setEditEnable(false);
                projectAdapter.setEditEnable(false);
                otherChargesAdapter.setEditEnable(false);
                navRightText.setVisibility(View.GONE);
                rivOrderState.setBackgroundResource(R.drawable.work_complete);     //已出厂
                projectFooter.setVisibility(View.GONE);
                partsFooter.setVisibility(View.GONE);
                otherFooter.setVisibility(View.GONE);
                break;
        }
        projectAdapter.notifyDataSetChanged();
        partsAdapter.notifyDataSetChanged();
        otherChargesAdapter.notifyDataSetChanged();
    }

    //车辆已出厂
    @Override
    public void getRepairCarLeaveFactorySuccess() {
        // A confirmed leave-factory request shows a short success toast and closes the screen.
        ToastManager.getInstance().getTipsToast("出厂成功").show();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 175:
                    String type = data.getStringExtra("type");
                    // Type 1 replaces the whole project list and type 2 replaces the whole parts
                    // list with what the add screen returned; each marks the order as modified and
                    // refreshes its header.
                    if ("1".equals(type)) {
                        isModified = true;
                        List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItemsBean = (List<RepairOrderDetailModel.DataBean.ServiceItemsBean>) data.getSerializableExtra("projectBean");
                        projectList.clear();
                        projectList.addAll(serviceItemsBean);
                        projectAdapter.notifyDataSetChanged();
                        tvRepairProjectFee.setText("(" + projectList.size() + "项,小记" + calcFeeSum(1) + ")");
                    } else if ("2".equals(type)) {
                        isModified = true;
                        List<RepairOrderDetailModel.DataBean.ServicePartsBean> servicePartsBean = (List<RepairOrderDetailModel.DataBean.ServicePartsBean>) data.getSerializableExtra("partsBean");
                        partsList.clear();
                        partsList.addAll(servicePartsBean);
                        partsAdapter.notifyDataSetChanged();
                        tvRepairPartsFee.setText("(" + partsList.size() + "项,小记" + calcFeeSum(2) + ")");
                    } else if ("3".equals(type)) {
                        isModified = true;
                        // Type 3 returns one new charge, which is appended to the existing list.
                        RepairOrderDetailModel.DataBean.ServiceOtherChargesBean serviceOtherChargesBean = (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean) data.getSerializableExtra("otherBean");
                        otherChargesList.add(serviceOtherChargesBean);
                        otherChargesAdapter.notifyDataSetChanged();
                        tvRepairOtherFee.setText("(" + otherChargesList.size() + "项,小记" + calcFeeSum(3) + ")");
                    }
                    break;
                //提交工单结算返回
                case 165:
                    // Posts an EmptyHolder on the default EventBus to notify subscribers
                    // elsewhere, then reloads the order to pick up its new status.
                    EventBus.getDefault().post(new EmptyHolder());
                    repairOrderPresenter.getRepairOrderDetailRequestOperation(orderId);
                    break;
                // Reloads the order so new fault points and description replace the old ones.
                case 245:
                    //点击故障描述返回
                    repairOrderPresenter.getRepairOrderDetailRequestOperation(orderId);

            }
        }

    }

    /**
     * Sums amt over one list: 1 for projects, 2 for parts, 3 for other charges. For example, parts
     * of 46.5 and 20 give 66.5 before formatting. Any other type, or an empty list, sums to 0.
     */
    private String calcFeeSum(int type) {
        double sum = 0;
        switch (type) {
            case 1:
                for (RepairOrderDetailModel.DataBean.ServiceItemsBean item : projectList) {
                    sum += item.getAmt();
                }
                break;
            case 2:
                for (RepairOrderDetailModel.DataBean.ServicePartsBean item : partsList) {
                    sum += item.getAmt();

                }
                break;
            case 3:
                for (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean item : otherChargesList) {
                    sum += item.getAmt();
                }
                break;
        }
        return NumberUtils.doubleToString(sum);
    }


    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getClosingFeeSuccess(ClosingFeeModel.DataBean data) {
        Intent i = new Intent(this, CloseFeeInfoActivity.class);
        String orderMoney = NumberUtils.doubleToString(data.getShouldPayMoney());
        i.putExtra("orderId", orderId);
        i.putExtra("orderMoney", orderMoney);
        startActivityForResult(i, 165);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        tvPartsExpandable.setOnClickListener(this);
        ivPartsArrow.setOnClickListener(this);
        tvProjectExpandable.setOnClickListener(this);
        ivProjectArrow.setOnClickListener(this);
        tvOtherFeeExpandable.setOnClickListener(this);
        ivOtherFeeArrow.setOnClickListener(this);
        ivRepairDescPic.setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        //点击了返回
        if (isModified) {
            //修改了数据没保存
            showUnsavedDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 向右向下动画
     */
    private void initRotateDownAnim() {
        if (rotateDownAnim != null) {
            return;
        }
        rotateDownAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnim.setDuration(1000);
        rotateDownAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateDownAnim.setFillAfter(true);
    }

    /**
     * 向上向右动画
     */
    private void initRotateUpAnim() {
        if (rotateUpAnim != null) {
            return;
        }
        // Mirror of the down rotation, from 180 back to 0 degrees, with the same pivot, duration
        // and interpolator.
        rotateUpAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(1000);
        rotateUpAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateUpAnim.setFillAfter(true);
    }

    /**
     * 向右向下动画
     */
    private void startArrowAnim(int position) {
        // Nothing is animated unless all three arrow views are bound.
        if (ivProjectArrow == null) {
            return;
        }
        if (ivOtherFeeArrow == null) {
            return;
        }
        if (ivPartsArrow == null) {
            return;
        }
        // Position 0 is the project arrow, 1 the parts arrow and 2 the other-fee arrow.
        // clearAnimation stops any running rotation so the new one starts from a clean state.
        switch (position) {
            // 项目
            case 0:
                ivProjectArrow.clearAnimation();
                ivProjectArrow.startAnimation(rotateDownAnim);
                break;
            // 配件
            case 1:
                ivPartsArrow.clearAnimation();
                ivPartsArrow.startAnimation(rotateDownAnim);
                break;
            case 2:
                ivOtherFeeArrow.clearAnimation();
                ivOtherFeeArrow.startAnimation(rotateDownAnim);
                break;
        }
    }

    /**
     * 向上向右动画
     */
    private void resetArrowAnim(int position) {
        if (ivProjectArrow == null) {
            return;
        }
        if (ivOtherFeeArrow == null) {
            return;
        }
        if (ivPartsArrow == null) {
            return;
        }
        // Uses the same position mapping as startArrowAnim, with the reverse rotation.
        switch (position) {
            // 项目
            case 0:
                ivProjectArrow.clearAnimation();
                ivProjectArrow.startAnimation(rotateUpAnim);
                break;
            case 1:
                ivPartsArrow.clearAnimation();
                ivPartsArrow.startAnimation(rotateUpAnim);
                break;
            case 2:
                ivOtherFeeArrow.clearAnimation();
                ivOtherFeeArrow.startAnimation(rotateUpAnim);
                break;
        }
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                if (isModified) {
                    showUnsavedDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_nav_right:
                // For statuses 0 to 4, the completion label first saves any pending edits; the
                // success callback then requests completion. Status 5 hides the label, so no case
                // is needed for it.
                switch (status) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        //如果有修改没保存，点击完工先保存修改
                        if (isModified) {
                            // Leaving both flags false makes a successful save continue into
                            // requestCompleteOrder.
                            addPartsAfterSave = false;
                            partsBackupList.clear();
                            partsBackupList.addAll(partsList);
                            splitTmpParts();
                            writeRepairFeePresenter.getWriteRepairFeeRequestOperation(orderId, projectList, partsList, otherChargesList, tmpPartsList);
                        } else {
                            //点击完工
                            requestCompleteOrder();
                        }
                        break;
                }
                break;

            case R.id.tv_project_expandable:
            case R.id.iv_project_arrow:
                // Collapsing plays the down rotation and sets the label to expand; expanding plays
                // the up rotation and sets it to collapse. The two other sections use the same
                // pattern.
                if (elRepairProject.isExpanded()) {
                    elRepairProject.collapse();
                    tvProjectExpandable.setText("展开");
                    startArrowAnim(0);
                } else {
                    elRepairProject.expand();
                    tvProjectExpandable.setText("收起");
                    resetArrowAnim(0);
                }
                break;
            case R.id.tv_parts_expandable:
            case R.id.iv_parts_arrow:
                if (elRepairParts.isExpanded()) {
                    elRepairParts.collapse();
                    tvPartsExpandable.setText("展开");
                    startArrowAnim(1);
                } else {
                    elRepairParts.expand();
                    tvPartsExpandable.setText("收起");
                    resetArrowAnim(1);
                }
                break;
            case R.id.tv_other_fee_expandable:
            case R.id.iv_other_fee_arrow:
                if (elRepairOtherFee.isExpanded()) {
                    elRepairOtherFee.collapse();
                    tvOtherFeeExpandable.setText("展开");
                    startArrowAnim(2);
                } else {
                    elRepairOtherFee.expand();
                    tvOtherFeeExpandable.setText("收起");
                    resetArrowAnim(2);
                }
                break;

            case R.id.iv_repair_descPic:
                // Statuses 0 and 1 open the editable fault screen with the order, car id and
                // existing points. It returns under 245, which triggers a reload. Any other status
                // opens the read-only detail screen with no result.
                switch (status) {
                    case 0:
                    case 1:
                        Intent i1 = new Intent(RepairOrderDetailActivity.this, CarBodyFaultDescActivity.class);
                        String dotStrs1;
                        // When there are no points, no JSON is built and nothing describing points
                        // is passed as the last dots string.
                        if (faultPoints.isEmpty()) {
                            dotStrs1 = "";
                        } else {
                            dotStrs1 = JSON.toJSONString(faultPoints);
                        }
                        Logger.e("dotStrs=" + dotStrs1);
                        i1.putExtra("lastDescStr", faultDesc);
                        i1.putExtra("orderId", orderId);
                        i1.putExtra("carId", "" + carId);
                        i1.putExtra("add_flag", true);
                        i1.putExtra("lastDotsStr", dotStrs1);
                        startActivityForResult(i1, 245);
                        break;
                    default:
                        Intent i = new Intent(RepairOrderDetailActivity.this, CarBodyFaultDescDetailActivity.class);
                        String dotStrs = JSON.toJSONString(faultPoints);
                        Logger.e("dotStrs=" + dotStrs);
                        i.putExtra("lastDescStr", faultDesc);
                        i.putExtra("lastDotsStr", dotStrs);
                        startActivity(i);
                        break;
                }
                break;
            case R.id.tv_refresh:
                // Used from the error layout: it shows loading again and repeats the detail
                // request.
                showLoading();
                repairOrderPresenter.getRepairOrderDetailRequestOperation(orderId);

                break;

        }

    }

    /**
     * 表示返回时是否要求现在就保存修改
     */
    private void showUnsavedDialog() {
        CommonInfoConfirmDialog dialog = new CommonInfoConfirmDialog(this, "检测到有修改,返回将\n保存相关信息");
        dialog.setOnSureConfirmListener(new CommonInfoConfirmDialog.CommonInfoConfirmListener() {
            @Override
            public void onSureConfirm() {
                saveAndExit = true;
                addPartsAfterSave = false;
                partsBackupList.clear();
                partsBackupList.addAll(partsList);
                splitTmpParts();
                writeRepairFeePresenter.getWriteRepairFeeRequestOperation(orderId, projectList, partsList, otherChargesList, tmpPartsList);
            }

            @Override
            public void onCancelConfirm() {
                //放弃已经修改的内容
                finish();
            }
        });
        dialog.showPopupWindow();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (repairOrderPresenter != null) {
            repairOrderPresenter.detachView();
        }
        if (writeRepairFeePresenter != null) {
            writeRepairFeePresenter.detachView();
        }

    }


    @Override
    public void getWriteRepairFeeSuccess(String msg) {
        Logger.e("更改费用成功");
        partsList.clear();
        partsList.addAll(partsBackupList);
        partsSplitPending = false;
        isModified = false;
        if (saveAndExit) {
            ToastManager.getInstance().getTipsToast("保存成功").show();
            finish();
        } else if (addPartsAfterSave) {
            addPartsAfterSave = false;
            Intent i = new Intent(RepairOrderDetailActivity.this, AddRepairPartsActivity.class);
            i.putExtra("orderId", orderId);
            i.putExtra("projectBean", (Serializable) projectList);
            i.putExtra("partsBean", (Serializable) partsList);
            i.putExtra("otherBean", (Serializable) otherChargesList);
            i.putExtra("repairMenName", repairPersonName);
            i.putExtra("userId", repairPersonId);
            startActivityForResult(i, 175);

        } else {
            requestCompleteOrder();
        }
    }

    @Override
    public void getWriteRepairFeeNotNum() {
        restorePartsAfterFailedSave();
        stockConfirmDialog.show(RepairOrderDetailActivity.this, partName + "配件在" + storeName + "库存不足，是否现在进行入库操作？");
    }

    /**
     * Rebuilds partsList from the copy taken before the split and refreshes the parts adapter. It
     * does nothing when no split is pending, which makes repeated or unrelated failure callbacks
     * harmless to the list.
     */
    private void restorePartsAfterFailedSave() {
        if (partsSplitPending) {
            partsSplitPending = false;
            partsList.clear();
            partsList.addAll(partsBackupList);
            partsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 车辆是否执行出厂
     */
    private void showLeaveFactoryDialog() {
        CommonInfoConfirmDialog dialog = new CommonInfoConfirmDialog(this, "确定将该车作出厂处理?");
        dialog.setOnSureConfirmListener(new CommonInfoConfirmDialog.CommonInfoConfirmListener() {
            @Override
            public void onSureConfirm() {
                repairOrderPresenter.getRepairCarLeaveFactoryRequestOperation(orderId);
                EventBus.getDefault().post(new EmptyHolder());
            }

            @Override
            public void onCancelConfirm() {
            }
        });
        dialog.showPopupWindow();
    }

    /**
     * Asks the completion presenter for the order's completion info; getCompleteOrderInfoSuccess
     * then opens the settlement screen.
     */
    private void requestCompleteOrder() {
        completeOrderPresenter.getCompleteOrderInfoRequestOperation(orderId);
    }

}
