/*
 * Shows and edits a repair order's fee breakdown in three collapsible lists (service items, parts
 * and other charges), then submits them together with the basic order details handed in by the
 * launching screen. initViews reads those details from the Intent, builds one adapter over each
 * shared list (projectItems, partsItems, otherFeeItems) and wires the edit dialogs and add
 * buttons. Every edit changes a list, refreshes its adapter and rewrites that section's header
 * with the row count and the subtotal from calculateSubtotal. New rows arrive through
 * onActivityResult, keyed by a "type" extra. The finish button splits parts into stock and
 * temporary lists and hands everything to WriteCarInfoPresenter, whose callbacks either close the
 * screen or offer stock intake when a part is short.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.ui.StockPurchaseActivity;
import com.evlalio.cjl.adapter.RepairOtherChargesAdapter;
import com.evlalio.cjl.adapter.RepairPartsAdapter;
import com.evlalio.cjl.adapter.RepairProjectAdapter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.menu.repair.contract.WriteCarInfoContract;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.menu.repair.model.ServiceDetailAddOrEditModel;
import com.evlalio.cjl.menu.repair.model.WriteCarInfoModel;
import com.evlalio.cjl.menu.repair.presenter.WriteCarInfoPresenter;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.CustomConfirmDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog;
import com.evlalio.cjl.view.dialog.UpdatePartsFeeDialog;
import com.evlalio.cjl.view.dialog.UpdateProjectFeeDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Acts as the presenter's View2: the presenter reports progress, errors, token expiry, success and
 * a short-stock case back through the overridden callbacks below.
 */
public class WriteFeeDetailActivity extends DialogBaseActivity implements WriteCarInfoContract.View2 {
    @BindView(R.id.tv_project_expandable)
    TextView tvProjectExpandable;
    @BindView(R.id.iv_project_arrow)
    ImageView ivProjectArrow;
    @BindView(R.id.iv_parts_arrow)
    ImageView ivPartsArrow;
    @BindView(R.id.tv_parts_expandable)
    TextView tvPartsExpandable;
    @BindView(R.id.iv_other_fee_arrow)
    ImageView ivOtherFeeArrow;
    @BindView(R.id.tv_other_fee_expandable)
    TextView tvOtherFeeExpandable;
    @BindView(R.id.tv_repair_project_fee)
    TextView tvRepairProjectFee;
    @BindView(R.id.tv_repair_parts_fee)
    TextView tvRepairPartsFee;
    @BindView(R.id.tv_repair_other_fee)
    TextView tvRepairOtherFee;
    @BindView(R.id.rv_repair_project)
    RecyclerView rvRepairProject;
    @BindView(R.id.rv_repair_parts)
    RecyclerView rvRepairParts;
    @BindView(R.id.rv_repair_other_fee)
    RecyclerView rvRepairOtherFee;
    @BindView(R.id.el_repair_project)
    ExpandableLayout elRepairProject;
    @BindView(R.id.el_repair_other_fee)
    ExpandableLayout elRepairOtherFee;
    @BindView(R.id.el_repair_parts)
    ExpandableLayout elRepairParts;
    @BindView(R.id.bt_finish_write_repair_car)
    Button btFinishWriteRepairCar;
    /**
     * Both rotations are built once in initViews and shared by all three arrow images, so the
     * arrows never hold separate instances.
     */
    private RotateAnimation arrowUpAnimation;
    private RotateAnimation arrowDownAnimation;
    /**
     * Each footer view holds the clickable "add" text for its list. The three footers are separate
     * inflations because one view can be a footer in only one adapter.
     */
    private View projectFooterView;
    private TextView addProjectText;
    private View partsFooterView;
    private TextView addPartsText;
    private View otherFeeFooterView;
    private TextView addOtherFeeText;

    //费用明细
    private RepairProjectAdapter projectAdapter;
    private RepairPartsAdapter partsAdapter;
    private RepairOtherChargesAdapter otherFeeAdapter;
    /**
     * The three edit dialogs all show the same editOptions, and their listeners tell the choices
     * apart by comparing the option text.
     */
    private ProjectStyleDialog projectEditDialog;
    private ProjectStyleDialog partsEditDialog;
    private ProjectStyleDialog otherFeeEditDialog;
    /**
     * Holds the two option labels built in initViews. The confirm listeners compare against these
     * exact strings, so renaming a label here means renaming it in each listener too.
     */
    private List<CommonBasicModel.ListBean> editOptions;

    //费用明细——项目
    private List<RepairOrderDetailModel.DataBean.ServiceItemsBean> projectItems;
    /**
     * The rows shown in the parts list. They stay unsplit until submit, when splitTmpParts
     * separates the temporary parts from the stock parts.
     */
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> partsItems;

    private List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> otherFeeItems;
    /**
     * Refilled by splitTmpParts on each submit with string-typed copies of the parts flagged as
     * temporary.
     */
    private List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> tmpPartsItems;

    //基础信息
    private String repairMenName;
    /**
     * The fields from here down are copied from the launching Intent in initViews and passed
     * unchanged to the presenter on submit.
     */
    private String userId;
    private String repairMileage;//维修里程
    /**
     * The "" initial values last only until initViews. getStringExtra returns null for a missing
     * key, so these can still be null when submitted.
     */
    private String repairDate = "";//维修日期
    private String oilMass = "";//燃油量
    private String repairType = "";//维修类型
    private String faultDesc;//故障情况
    private String sentName;//送修人
    private String sentPhone;//送修人电话
    private WriteCarInfoPresenter presenter;
    private String bodyFaultDesc;//外观评估描述
    private List<CarFaultDescDotBean> faultPoints;
    private String carId;//汽车ID
    private String entId;

    private CustomConfirmDialog stockPurchaseDialog;
    /**
     * These three values come from whichever parts row was last tapped. They build the short-stock
     * prompt and the extras for StockPurchaseActivity.
     */
    private String partInfoId;
    private String storeName;
    private String partName;

    /**
     * Rotates the arrow half a turn around its centre over one second. setFillAfter keeps the 180°
     * end angle after the animation stops, so the arrow stays flipped. The null check makes a
     * second call do nothing.
     */
    private void initArrowUpAnimation() {
        if (arrowUpAnimation != null) {
            return;
        }
        arrowUpAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setDuration(1000);
        arrowUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());//先加速后减速
        arrowUpAnimation.setFillAfter(true);
    }

    /**
     * The mirror of the up animation, going from 180° back to 0° with the same centre pivot,
     * duration and end-state fill.
     */
    private void initArrowDownAnimation() {
        if (arrowDownAnimation != null) {
            return;
        }
        arrowDownAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation.setDuration(1000);
        arrowDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        arrowDownAnimation.setFillAfter(true);
    }

    /**
     * Position 0 is the project arrow, 1 the parts arrow and 2 the other-fee arrow. Any other
     * value does nothing, and so does a missing bound arrow image, since all three are checked
     * first.
     */
    private void rotateArrowUp(int position) {
        if (ivProjectArrow == null) {
            return;
        }

        if (ivOtherFeeArrow == null) {
            return;
        }

        if (ivPartsArrow == null) {
            return;
        }

        // clearAnimation comes before startAnimation so that the shared animation restarts from
        // its beginning, even if it is still running on that arrow.
        switch (position) {
            case 0:
                ivProjectArrow.clearAnimation();
                ivProjectArrow.startAnimation(arrowUpAnimation);
                break;
            case 1:
                ivPartsArrow.clearAnimation();
                ivPartsArrow.startAnimation(arrowUpAnimation);
                break;
            case 2:
                ivOtherFeeArrow.clearAnimation();
                ivOtherFeeArrow.startAnimation(arrowUpAnimation);
                break;
        }
    }

    /**
     * Same index mapping and null guard as rotateArrowUp. It runs when a section expands, turning
     * the arrow from 180° back to 0°.
     */
    private void rotateArrowDown(int position) {
        if (ivProjectArrow == null) {
            return;
        }

        if (ivOtherFeeArrow == null) {
            return;
        }

        if (ivPartsArrow == null) {
            return;
        }

        switch (position) {
            case 0:
                ivProjectArrow.clearAnimation();
                ivProjectArrow.startAnimation(arrowDownAnimation);
                break;
            case 1:
                ivPartsArrow.clearAnimation();
                ivPartsArrow.startAnimation(arrowDownAnimation);
                break;
            case 2:
                ivOtherFeeArrow.clearAnimation();
                ivOtherFeeArrow.startAnimation(arrowDownAnimation);
                break;

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_write_fee_detail;
    }

    @Override
    protected void initData() {
        // Routes all these views to this activity's click handling, which is dispatched in
        // onSingleClick by view id. The footer "add" texts and list rows get their own listeners
        // in initViews.
        getNavLeft().setOnClickListener(this);
        tvPartsExpandable.setOnClickListener(this);
        ivPartsArrow.setOnClickListener(this);
        tvProjectExpandable.setOnClickListener(this);
        ivProjectArrow.setOnClickListener(this);
        tvOtherFeeExpandable.setOnClickListener(this);
        ivOtherFeeArrow.setOnClickListener(this);
        btFinishWriteRepairCar.setOnClickListener(this);
    }

    /**
     * isServerError picks between the "system busy" message and the "network unavailable" message.
     */
    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void getWriteCarInfoSuccess(String data) {

    }

    @Override
    public void showOperationPopupWindow(String message) {
        showProgress(message);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void getWriteCarInfoNextStepSuccess(WriteCarInfoModel.DataBean data) {
        ToastManager.getInstance().getTipsToast("录入成功").show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void getWriteRepairFeeNotNum() {
        stockPurchaseDialog.show(this, partName + "配件在" + storeName + "库存不足，是否现在进行入库操作？");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three add screens use request code 175. The "type" extra tells which list the result
        // belongs to: "1" and "2" replace the whole project or parts list with the returned one,
        // while "3" appends a single other-charge row.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 175) {
                String type = data.getStringExtra("type");
                if ("1".equals(type)) {
                    List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItemsBean = (List<RepairOrderDetailModel.DataBean.ServiceItemsBean>) data.getSerializableExtra("projectBean");
                    projectItems.clear();
                    projectItems.addAll(serviceItemsBean);
                    // The finish button looks active only while at least one service item exists,
                    // matching the submit check in onSingleClick. Only a type "1" result updates
                    // it here.
                    if (!projectItems.isEmpty()) {
                        btFinishWriteRepairCar.setBackgroundResource(R.drawable.button_selector);
                    } else {
                        btFinishWriteRepairCar.setBackgroundResource(R.drawable.button_unactive);
                    }
                    projectAdapter.notifyDataSetChanged();
                    tvRepairProjectFee.setText("(" + projectItems.size() + "项,小记" + calculateSubtotal(1) + ")");
                } else if ("2".equals(type)) {
                    List<RepairOrderDetailModel.DataBean.ServicePartsBean> servicePartsBean = (List<RepairOrderDetailModel.DataBean.ServicePartsBean>) data.getSerializableExtra("partsBean");
                    partsItems.clear();
                    partsItems.addAll(servicePartsBean);
                    partsAdapter.notifyDataSetChanged();
                    tvRepairPartsFee.setText("(" + partsItems.size() + "项,小记" + calculateSubtotal(2) + ")");
                } else if ("3".equals(type)) {
                    RepairOrderDetailModel.DataBean.ServiceOtherChargesBean serviceOtherChargesBean = (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean) data.getSerializableExtra("otherBean");
                    otherFeeItems.add(serviceOtherChargesBean);
                    otherFeeAdapter.notifyDataSetChanged();
                    tvRepairOtherFee.setText("(" + otherFeeItems.size() + "项,小记" + calculateSubtotal(3) + ")");
                }
            }
        }
    }

    /**
     * 统计费用明细分项和
     */
    private String calculateSubtotal(int type) {

        // Adds up getAmt over the list chosen by type (1 project, 2 parts, 3 other charges); any
        // other type gives 0. Example: project rows with amounts 120 and 80.5 total 200.5, which
        // is then formatted by NumberUtils.doubleToString. An empty list also gives 0.
        double totalAmt = 0;
        switch (type) {
            case 1:
                for (RepairOrderDetailModel.DataBean.ServiceItemsBean serviceItemsBean : projectItems) {
                    totalAmt += serviceItemsBean.getAmt();
                }
                break;
            case 2:
                for (RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean : partsItems) {
                    totalAmt += servicePartsBean.getAmt();
                }
                break;
            case 3:
                for (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean serviceOtherChargesBean : otherFeeItems) {
                    totalAmt += serviceOtherChargesBean.getAmt();
                }
                break;
        }
        return NumberUtils.doubleToString(totalAmt);
    }

    @Override
    protected void initViews() {
        // The arrow animations must exist before any collapse or expand click, because
        // rotateArrowUp and rotateArrowDown pass them straight to startAnimation.
        initArrowUpAnimation();
        initArrowDownAnimation();
        initImmersionBar();

        // attachView here is paired with detachView in onDestroy.
        presenter = new WriteCarInfoPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        getTitleName().setText("费用明细");

        Intent intent = getIntent();
        // A ClassCastException from the faultPoints cast lands in this catch. The assignments
        // after the failing line are skipped and those fields keep their defaults.
        try {
            repairMenName = intent.getStringExtra("repairMenName");
            userId = intent.getStringExtra("userId");
            repairMileage = intent.getStringExtra("mRepairMileage");
            repairDate = intent.getStringExtra("mRepairDate");
            repairType = intent.getStringExtra("mRepairTypeVaule");
            faultDesc = intent.getStringExtra("mFaultDesc");
            sentName = intent.getStringExtra("mSentName");
            sentPhone = intent.getStringExtra("mSentPhone");
            bodyFaultDesc = intent.getStringExtra("mCarBodyFaultDesc");
            faultPoints = (List<CarFaultDescDotBean>) intent.getSerializableExtra("mPoints");
            oilMass = intent.getStringExtra("mOilMassVaule");
            carId = intent.getStringExtra("mCarId");
            entId = intent.getStringExtra("entId");

        } catch (Exception e) {
            e.printStackTrace();

        }

        // A LayoutManager can be attached to only one RecyclerView, so each list gets its own.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRepairProject.setLayoutManager(layoutManager1);
        rvRepairParts.setLayoutManager(layoutManager2);
        rvRepairOtherFee.setLayoutManager(layoutManager3);
        // The toolbar is passed only to supply layout params. With attachToRoot false the footer
        // is not added to it.
        projectFooterView = LayoutInflater.from(this).inflate(R.layout.feet_add_repair_item, getToolbar(), false);
        addProjectText = (TextView) projectFooterView.findViewById(R.id.tv_add_item_name);
        addProjectText.setText("+增加维修项目");
        partsFooterView = LayoutInflater.from(this).inflate(R.layout.feet_add_repair_item, getToolbar(), false);
        addPartsText = (TextView) partsFooterView.findViewById(R.id.tv_add_item_name);
        addPartsText.setText("+增加维修配件");
        otherFeeFooterView = LayoutInflater.from(this).inflate(R.layout.feet_add_repair_item, getToolbar(), false);
        addOtherFeeText = (TextView) otherFeeFooterView.findViewById(R.id.tv_add_item_name);
        addOtherFeeText.setText("+增加其它收费项目");
        projectItems = new ArrayList<>();
        otherFeeItems = new ArrayList<>();
        partsItems = new ArrayList<>();
        tmpPartsItems = new ArrayList<>();
        editOptions = new ArrayList<>();
        CommonBasicModel.ListBean lb1 = new CommonBasicModel.ListBean();
        lb1.setText("修改价格");
        editOptions.add(lb1);
        CommonBasicModel.ListBean lb3 = new CommonBasicModel.ListBean();
        lb3.setText("删除此项");
        editOptions.add(lb3);
        projectEditDialog = new ProjectStyleDialog();
        projectEditDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String text, String index, int position) {
                // Prefills the dialog with the row's current hours and price. On confirm, amt is
                // recomputed as price × hours, for example 2 hours at 50 gives 100, and the header
                // subtotal is refreshed.
                if (text.equals("修改价格")) {
                    String manHour = String.valueOf(projectItems.get(position).getManHour());
                    String price = String.valueOf(projectItems.get(position).getPrice());
                    UpdateProjectFeeDialog dialog = new UpdateProjectFeeDialog(WriteFeeDetailActivity.this, manHour, price);
                    dialog.setOnUpdateFeeChangeListener(new UpdateProjectFeeDialog.UpdateProjectFeeListener() {
                        @Override
                        public void onUpdateFeeChange(String hour, String price) {

                            // Both values are parsed before any setter runs, so non-numeric input
                            // is caught here and leaves the row unchanged.
                            try {
                                double manHour = Double.parseDouble(hour);
                                double price1 = Double.parseDouble(price);

                                projectItems.get(position).setManHour(manHour);
                                projectItems.get(position).setPrice(price1);
                                projectItems.get(position).setAmt(price1 * manHour);
                                tvRepairProjectFee.setText("(" + projectItems.size() + "项,小记" + calculateSubtotal(1) + ")");
                                projectAdapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                    });
                    dialog.showPopupWindow();
                } else if (text.equals("删除此项")) {
                    // A service item can only be deleted while more than one exists, so the
                    // project list never becomes empty through this path.
                    if (projectItems.size() > 1) {
                        projectItems.remove(position);
                        tvRepairProjectFee.setText("(" + projectItems.size() + "项,小记" + calculateSubtotal(1) + ")");
                        projectAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(WriteFeeDetailActivity.this, "至少要有一个维修项目");
                    }
                }
            }
        });
        partsEditDialog = new ProjectStyleDialog();
        partsEditDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String text, String index, int position) {
                // Only the unit price is editable here. The new amount is price × current
                // quantity, for example price 25 with quantity 3 gives 75.
                if (text.equals("修改价格")) {

                    String price = String.valueOf(partsItems.get(position).getPrice());
                    UpdatePartsFeeDialog dialog = new UpdatePartsFeeDialog(WriteFeeDetailActivity.this, true, price);
                    dialog.setOnUpdateFeeChangeListener(new UpdatePartsFeeDialog.UpdatePartsFeeListener() {
                        @Override
                        public void onUpdateFeeChange(String price) {
                            // position is captured when the dialog opens. The row is looked up
                            // again only when the new price is confirmed.
                            float num = partsItems.get(position).getNum();
                            double price1 = Double.parseDouble(price);
                            partsItems.get(position).setPrice(price1);
                            partsItems.get(position).setAmt(price1 * num);
                            partsAdapter.notifyDataSetChanged();
                            tvRepairPartsFee.setText("(" + partsItems.size() + "项,小记" + calculateSubtotal(2) + ")");
                        }
                    });
                    dialog.showPopupWindow();
                } else if (text.equals("删除此项")) {
                    partsItems.remove(position);
                    tvRepairPartsFee.setText("(" + partsItems.size() + "项,小记" + calculateSubtotal(2) + ")");
                    partsAdapter.notifyDataSetChanged();
                }
            }
        });
        otherFeeEditDialog = new ProjectStyleDialog();
        otherFeeEditDialog.setOnConfirmClickListener(new ProjectStyleDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String text, String index, int position) {
                // Other charges have no quantity, so the entered value becomes the row's amount
                // directly. The false flag given to UpdatePartsFeeDialog marks this non-parts use.
                if (text.equals("修改价格")) {

                    String amt = String.valueOf(otherFeeItems.get(position).getAmt());
                    UpdatePartsFeeDialog dialog = new UpdatePartsFeeDialog(WriteFeeDetailActivity.this, false, amt);
                    dialog.setOnUpdateFeeChangeListener(new UpdatePartsFeeDialog.UpdatePartsFeeListener() {
                        @Override
                        public void onUpdateFeeChange(String price) {
                            double amtInfo = Double.parseDouble(price);
                            otherFeeItems.get(position).setAmt(amtInfo);
                            otherFeeAdapter.notifyDataSetChanged();
                            tvRepairOtherFee.setText("(" + otherFeeItems.size() + "项,小记" + calculateSubtotal(3) + ")");

                        }
                    });

                    dialog.showPopupWindow();

                } else if (text.equals("删除此项")) {
                    // Unlike service items, parts and other-charge rows can be deleted down to an
                    // empty list.
                    otherFeeItems.remove(position);
                    tvRepairOtherFee.setText("(" + otherFeeItems.size() + "项,小记" + calculateSubtotal(3) + ")");
                    otherFeeAdapter.notifyDataSetChanged();
                }
            }
        });

        //是否进行入库操作弹窗
        stockPurchaseDialog = new CustomConfirmDialog();
        stockPurchaseDialog.setConfirmClickListener(new CustomConfirmDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Opens stock intake for the part from the last tapped parts row, under request
                // code 300.
                Intent stockPurchaseIntent = new Intent(WriteFeeDetailActivity.this, StockPurchaseActivity.class);
                stockPurchaseIntent.putExtra("projectName", partName);
                stockPurchaseIntent.putExtra("partinfoId", partInfoId);
                startActivityForResult(stockPurchaseIntent, 300);
            }
        });
        // The adapter wraps projectItems itself, so changes made to that list elsewhere appear
        // after notifyDataSetChanged.
        projectAdapter = new RepairProjectAdapter(R.layout.item_repair_project, projectItems);
        rvRepairProject.setAdapter(projectAdapter);
        projectAdapter.addFooterView(projectFooterView);
        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_name:
                        // A tap on a row's name opens the edit options only while projectAdapter
                        // reports editing enabled. The parts and other-fee handlers below check
                        // the same adapter.
                        if (projectAdapter.isEditEnable()) {
                            projectEditDialog.show(WriteFeeDetailActivity.this, editOptions, "请选择您需要的操作", position);
                        }
                        break;
                }
            }
        });

        addProjectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen receives the current contents of all three lists. Its result
                // comes back as type "1" in onActivityResult, which replaces projectItems.
                Intent intent = new Intent(WriteFeeDetailActivity.this, AddRepairProjectActivity.class);
                intent.putExtra("projectBean", (Serializable) projectItems);
                intent.putExtra("partsBean", (Serializable) partsItems);
                intent.putExtra("otherBean", (Serializable) otherFeeItems);
                intent.putExtra("repairMenName", repairMenName);
                intent.putExtra("userId", userId);
                intent.putExtra("add_flag", true);
                startActivityForResult(intent, 175);
            }
        });
        partsAdapter = new RepairPartsAdapter(R.layout.item_repair_parts, partsItems);
        rvRepairParts.setAdapter(partsAdapter);
        partsAdapter.addFooterView(partsFooterView);
        partsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Records this row's part id, name and store on every child click, before the
                // action runs, so a later short-stock prompt refers to the last row touched.
                partInfoId = partsItems.get(position).getPartinfoId();
                partName = partsItems.get(position).getPartName();
                storeName = partsItems.get(position).getStoreName();

                switch (view.getId()) {
                    case R.id.tv_item_name:
                        if (projectAdapter.isEditEnable()) {
                            partsEditDialog.show(WriteFeeDetailActivity.this, editOptions, "请选择您需要的操作", position);
                        }
                        break;
                    case R.id.iv_count_add:

                        try {
                            // Raises the quantity by one and recomputes amt from the unit price.
                            // For example, quantity 2 at price 30 becomes 3 with amt 90.
                            float num = partsItems.get(position).getNum();
                            final double price = partsItems.get(position).getPrice();
                            partsItems.get(position).getSum();
                            partsItems.get(position).setNum(num + 1);


                            partsItems.get(position).setAmt((price * (num + 1)));
                            tvRepairPartsFee.setText("(" + partsItems.size() + "项,小记" + calculateSubtotal(2) + ")");
                            partsAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case R.id.iv_count_reduce:

                        try {
                            float num = partsItems.get(position).getNum();
                            double price = partsItems.get(position).getPrice();

                            // Lowering a quantity of 1 (or less) removes the row instead of
                            // reaching 0. For example, quantity 3 at price 30 becomes 2 with amt
                            // 60.
                            if (num <= 1) {
                                partsItems.remove(position);
                                tvRepairPartsFee.setText("(" + partsItems.size() + "项,小记" + calculateSubtotal(2) + ")");
                                partsAdapter.notifyDataSetChanged();
                            } else {
                                partsItems.get(position).setNum(num - 1);
                                partsItems.get(position).setAmt((price * (num - 1)));
                                tvRepairPartsFee.setText("(" + partsItems.size() + "项,小记" + calculateSubtotal(2) + ")");
                                partsAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
        addPartsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same three lists as the project add screen. Its returned list comes
                // back as type "2" and replaces partsItems.
                Intent intent = new Intent(WriteFeeDetailActivity.this, AddRepairPartsActivity.class);
                intent.putExtra("projectBean", (Serializable) projectItems);
                intent.putExtra("partsBean", (Serializable) partsItems);
                intent.putExtra("otherBean", (Serializable) otherFeeItems);
                intent.putExtra("repairMenName", repairMenName);
                intent.putExtra("userId", userId);
                intent.putExtra("add_flag", true);
                startActivityForResult(intent, 175);
            }
        });
        otherFeeAdapter = new RepairOtherChargesAdapter(R.layout.item_repair_project, otherFeeItems);
        rvRepairOtherFee.setAdapter(otherFeeAdapter);
        otherFeeAdapter.addFooterView(otherFeeFooterView);
        addOtherFeeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This add screen gets no list data. It returns one row as type "3", which is
                // appended.
                Intent intent = new Intent(WriteFeeDetailActivity.this, AddOtherChargesActivity.class);
                startActivityForResult(intent, 175);
            }
        });
        otherFeeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_item_name:
                        if (projectAdapter.isEditEnable()) {
                            otherFeeEditDialog.show(WriteFeeDetailActivity.this, editOptions, "请选择您需要的操作", position);
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling back into this activity after it is
        // destroyed.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        // Each section has two triggers (its arrow and its text), and both share one toggle
        // branch. Collapsing sets the text to "expand" and flips the arrow up, while expanding
        // does the reverse.
        switch (v.getId()) {
            case R.id.iv_other_fee_arrow:
            case R.id.tv_other_fee_expandable:
                if (elRepairOtherFee.isExpanded()) {
                    elRepairOtherFee.collapse();
                    tvOtherFeeExpandable.setText("展开");
                    rotateArrowUp(2);
                } else {
                    elRepairOtherFee.expand();
                    tvOtherFeeExpandable.setText("收起");
                    rotateArrowDown(2);
                }
                break;
            case R.id.bt_finish_write_repair_car://完成维修接待
                // Submitting requires at least one service item. Parts and other charges may be
                // empty.
                if (projectItems.isEmpty()) {
                    ToastUtils.showToast(this, "请至少添加一个维修项目");
                    return;
                }
                // Must run before the model is built: this call decides which of the shown parts
                // are sent as stock parts and which as temporary parts; partsItems stays as shown.
                List<RepairOrderDetailModel.DataBean.ServicePartsBean> stockParts = splitTmpParts();
                // Logs how many temporary parts splitTmpParts produced for this submission.
                Log.d("test", "完成维修接待: serviceTmpPartsBeanList.size()==" + tmpPartsItems.size());
                ServiceDetailAddOrEditModel serviceDetailAddOrEditModel = new ServiceDetailAddOrEditModel();

                serviceDetailAddOrEditModel.setServiceItems(projectItems);//项目
                serviceDetailAddOrEditModel.setServiceParts(stockParts);//配件-非临时
                serviceDetailAddOrEditModel.setServiceOtherCharges(otherFeeItems);//其他费用
                serviceDetailAddOrEditModel.setServiceTmpPartsBean(tmpPartsItems);//配件-临时
                // The presenter shows progress through showOperationPopupWindow and then answers
                // through getWriteCarInfoNextStepSuccess, getWriteRepairFeeNotNum, getMsgFail or
                // showError.
                presenter.getWriteCarInfoNextStepRequestOperation(repairMileage, repairDate, repairType, faultDesc, sentName, sentPhone,
                        bodyFaultDesc, faultPoints, userId, repairMenName, oilMass, carId, entId, serviceDetailAddOrEditModel);
                break;
            case R.id.iv_parts_arrow:
            case R.id.tv_parts_expandable:
                if (elRepairParts.isExpanded()) {
                    elRepairParts.collapse();
                    tvPartsExpandable.setText("展开");
                    rotateArrowUp(1);
                } else {
                    elRepairParts.expand();
                    tvPartsExpandable.setText("收起");
                    rotateArrowDown(1);
                }
                break;
            case R.id.iv_nav_left:
                this.finish();
                break;
            case R.id.iv_project_arrow:
            case R.id.tv_project_expandable:
                if (elRepairProject.isExpanded()) {
                    elRepairProject.collapse();
                    tvProjectExpandable.setText("展开");
                    rotateArrowUp(0);
                } else {
                    elRepairProject.expand();
                    tvProjectExpandable.setText("收起");
                    rotateArrowDown(0);
                }
                break;
        }
    }

    /**
     * 将配件列表拆分为非临时列表和临时列表
     */
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> splitTmpParts() {
        // Clears first so that a second press of the finish button does not submit the same
        // temporary parts twice.
        tmpPartsItems.clear();
        // Keeps the stock parts in their original order. For example, parts [A stock, B temp, C
        // stock] return [A, C], and tmpPartsItems receives one converted copy of B.
        List<RepairOrderDetailModel.DataBean.ServicePartsBean> partsList = new ArrayList<>();
        for (int i = 0; i < partsItems.size(); i++) {
            RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean = partsItems.get(i);
            if (servicePartsBean.getIsTmp()) {//是临时配件
                // Temporary parts are sent as a separate bean with string fields. Each number is
                // turned into text by concatenation (a float quantity of 2 becomes "2.0"), and
                // every one gets the same fixed settlement id "1" and settlement name.
                RepairOrderDetailModel.DataBean.ServiceTmpPartsBean tmpPartsBean = new RepairOrderDetailModel.DataBean.ServiceTmpPartsBean();
                tmpPartsBean.setNum(servicePartsBean.getNum() + "");
                tmpPartsBean.setRelatedUserId(servicePartsBean.getRelatedUserId() + "");
                tmpPartsBean.setAmt(servicePartsBean.getAmt() + "");
                tmpPartsBean.setSettlementId("1");
                tmpPartsBean.setPartName(servicePartsBean.getPartName());
                tmpPartsBean.setSettlementName("客户自结");
                tmpPartsBean.setPrice(servicePartsBean.getPrice() + "");
                tmpPartsBean.setPartNo(servicePartsBean.getPartNo() + "");

                tmpPartsItems.add(tmpPartsBean);
            } else {
                partsList.add(servicePartsBean);
            }
        }

        return partsList;
    }
}
