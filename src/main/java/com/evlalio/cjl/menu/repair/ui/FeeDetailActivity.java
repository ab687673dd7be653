/*
 * Shows the fee breakdown of one repair order in three collapsible sections: service items, parts
 * and other charges. initViews reads the order id from the launching intent, attaches a
 * RepairOrderPresenter, asks it for the order detail, and connects each RecyclerView to an adapter
 * over a list field. That list is later refilled in place rather than replaced. When the presenter
 * returns the detail, getRepairOrderDetailSuccess copies the three lists, adds temporary parts to
 * the parts list, writes each section's count and subtotal via sumFeeText, and notifies the
 * adapters. Clicking a section's label or arrow toggles its ExpandableLayout and rotates that
 * arrow with one of two shared animations. onDestroy detaches the presenter.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.adapter.FeeRepairOtherChargesAdapter;
import com.evlalio.cjl.adapter.FeeRepairPartsAdapter;
import com.evlalio.cjl.adapter.FeeRepairProjectAdapter;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.contract.RepairOrderDetailContract;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.menu.repair.presenter.RepairOrderPresenter;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FeeDetailActivity extends DialogBaseActivity implements RepairOrderDetailContract.View2 {
    @BindView(R.id.tv_repair_project_fee)
    TextView tvRepairProjectFee;
    @BindView(R.id.tv_repair_parts_fee)
    TextView tvRepairPartsFee;
    @BindView(R.id.iv_project_arrow)
    ImageView ivProjectArrow;
    @BindView(R.id.tv_project_expandable)
    TextView tvProjectExpandable;
    @BindView(R.id.iv_parts_arrow)
    ImageView ivPartsArrow;
    @BindView(R.id.tv_parts_expandable)
    TextView tvPartsExpandable;
    @BindView(R.id.tv_other_fee_expandable)
    TextView tvOtherFeeExpandable;
    @BindView(R.id.iv_other_fee_arrow)
    ImageView ivOtherFeeArrow;
    @BindView(R.id.rv_repair_project)
    RecyclerView rvRepairProject;//维修项目
    @BindView(R.id.rv_repair_parts)
    RecyclerView rvRepairParts;//维修配件
    @BindView(R.id.rv_repair_other_fee)
    RecyclerView rvRepairOtherFee;//其他费用
    @BindView(R.id.tv_repair_other_fee)
    TextView tvRepairOtherFee;
    @BindView(R.id.el_repair_other_fee)
    ExpandableLayout elRepairOtherFee;
    @BindView(R.id.el_repair_parts)
    ExpandableLayout elRepairParts;
    @BindView(R.id.el_repair_project)
    ExpandableLayout elRepairProject;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_closing_fee_detail;
    }

    /**
     * Created in initViews and detached in onDestroy; the activity receives the presenter's
     * results through the View2 callbacks below.
     */
    private RepairOrderPresenter presenter;
    /**
     * Taken from the "orderId" intent extra; it is null if the launcher did not supply it, and it
     * is passed to the request as is.
     */
    private String orderId;
    /**
     * The adapters hold these three list instances, so refreshes must clear and refill them, never
     * assign new lists, or the adapters would keep showing the old data.
     */
    private List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems;//维修项目
    private List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts;//维修配件
    private List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges;//其他费用
    private FeeRepairPartsAdapter partsAdapter;
    private FeeRepairProjectAdapter projectAdapter;
    private FeeRepairOtherChargesAdapter otherChargesAdapter;//其他费用适配器
    /**
     * The detail request is sent before the lists and adapters are created, so its result must
     * arrive after this method returns for getRepairOrderDetailSuccess to find them ready.
     */
    @Override
    protected void initViews() {
       showLoading();
        initExpandAnimation();
        initCollapseAnimation();
        showContent();
        presenter = new RepairOrderPresenter(ApiManager.getInstance());
        presenter.attachView(this);
        orderId = getIntent().getStringExtra("orderId");
        presenter.getRepairOrderDetailRequestOperation(orderId);
        getTitleName().setText("费用明细");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRepairProject.setLayoutManager(manager);
        rvRepairParts.setLayoutManager(manager1);
        rvRepairOtherFee.setLayoutManager(manager2);
        serviceItems = new ArrayList<>();
        serviceOtherCharges = new ArrayList<>();
        serviceParts = new ArrayList<>();
        projectAdapter = new FeeRepairProjectAdapter(R.layout.item_fee_repair_project, serviceItems);
        rvRepairProject.setAdapter(projectAdapter);
        partsAdapter = new FeeRepairPartsAdapter(R.layout.item_fee_repair_parts, serviceParts);
        rvRepairParts.setAdapter(partsAdapter);
        otherChargesAdapter = new FeeRepairOtherChargesAdapter(R.layout.item_fee_repair_project, serviceOtherCharges);
        rvRepairOtherFee.setAdapter(otherChargesAdapter);
    }

    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;
    /**
     * Builds the animation only once; later calls return early, so one instance is shared by all
     * three arrows.
     */
    private void initExpandAnimation() {
        if (expandAnimation != null) {
            return;
        }
        // Turns the arrow from 0 to 180 degrees around its own center (pivot at half its width and
        // height).
        expandAnimation = new RotateAnimation(0, 180,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(1000);
        expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after keeps the arrow at its end angle once the one-second rotation finishes,
        // instead of snapping back to 0.
        expandAnimation.setFillAfter(true);
    }

    private void initCollapseAnimation() {
        if (collapseAnimation != null) {
            return;
        }
        // Mirror of the expand animation: 180 back to 0 degrees, same pivot, duration and easing,
        // also kept at its end angle.
        collapseAnimation = new RotateAnimation(180, 0,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation.setDuration(1000);
        collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        collapseAnimation.setFillAfter(true);
    }


    /**
     * Type selects the arrow: 0 service items, 1 parts, 2 other charges; any other value does
     * nothing.
     */
    private void startArrowExpandAnimation(int type) {
        // All three arrows must still be bound; if any field is null, for example after the view
        // bindings are cleared, no arrow is animated.
        if (ivProjectArrow == null) {
            return;
        }
        if (ivOtherFeeArrow == null) {
            return;
        }
        if (ivPartsArrow == null) {
            return;
        }
        switch (type) {
            case 0:
                // Clearing first stops a rotation that is still running, so a quick second tap
                // restarts from the new animation instead of stacking on the old one.
                ivProjectArrow.clearAnimation();
                ivProjectArrow.startAnimation(expandAnimation);
                break;
            case 1:
                ivPartsArrow.clearAnimation();
                ivPartsArrow.startAnimation(expandAnimation);
                break;
            case 2:
                ivOtherFeeArrow.clearAnimation();
                ivOtherFeeArrow.startAnimation(expandAnimation);
                break;
            default:
                break;
        }
    }

    /**
     * Same type codes and null guards as startArrowExpandAnimation, but plays the 180-to-0
     * rotation.
     */
    private void startArrowCollapseAnimation(int type) {
        if (ivProjectArrow == null) {
            return;
        }
        if (ivOtherFeeArrow == null) {
            return;
        }
        if (ivPartsArrow == null) {
            return;
        }
        switch (type) {
            case 0:
                ivProjectArrow.clearAnimation();
                ivProjectArrow.startAnimation(collapseAnimation);
                break;
            case 1:
                ivPartsArrow.clearAnimation();
                ivPartsArrow.startAnimation(collapseAnimation);
                break;
            case 2:
                ivOtherFeeArrow.clearAnimation();
                ivOtherFeeArrow.startAnimation(collapseAnimation);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOperationPopupWindow(String msg) {
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    /**
     * True means the server answered with an error and shows the server-error state; false means
     * the request failed at network level.
     */
    @Override
    public void showError(boolean isServerError) {
       if (isServerError){
           showError2();
       }else {
           showNetWorkError();
       }
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this,msg);
    }

    /**
     * The locals declared here shadow the fields, so every "this." below refers to the
     * adapter-backed lists. Each list returned by the detail must be non-null, because addAll and
     * isEmpty are called on it directly.
     */
    @Override
    public void getRepairOrderDetailSuccess(RepairOrderDetailModel.DataBean repairOrderDetail) {
        showContent();
        List<RepairOrderDetailModel.DataBean.ServiceItemsBean> serviceItems = repairOrderDetail.getServiceItems();
        List<RepairOrderDetailModel.DataBean.ServicePartsBean> serviceParts = repairOrderDetail.getServiceParts();
        List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> serviceOtherCharges = repairOrderDetail.getServiceOtherCharges();
        List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> serviceTmpParts = repairOrderDetail.getServiceTmpParts();
        // Clear before addAll so a second successful response replaces the rows instead of
        // appending duplicates.
        this.serviceItems.clear();
        this.serviceParts.clear();
        this.serviceOtherCharges.clear();
        this.serviceItems.addAll(serviceItems);
        this.serviceParts.addAll(serviceParts);
        this.serviceOtherCharges.addAll(serviceOtherCharges);
        // Temporary parts are turned into ordinary part rows so they appear in the parts list and
        // count toward its subtotal. Each row is marked as temporary and given settlement id 1
        // with a fixed settlement name.
        if (!serviceTmpParts.isEmpty()) {
            for (int i = 0; i < serviceTmpParts.size(); i++) {
                RepairOrderDetailModel.DataBean.ServicePartsBean servicePartsBean = new RepairOrderDetailModel.DataBean.ServicePartsBean();
                RepairOrderDetailModel.DataBean.ServiceTmpPartsBean serviceTmpPartsBean = serviceTmpParts.get(i);
                // The bean is added only after every conversion succeeds. If a number text cannot
                // be parsed, that entry is logged and left out, and the loop continues with the
                // next one. For example, two temporary parts where one has a non-numeric price add
                // a single row.
                try {
                    servicePartsBean.setNum(Float.valueOf(serviceTmpPartsBean.getNum()));
                    servicePartsBean.setRelatedUserId(Integer.valueOf(serviceTmpPartsBean.getRelatedUserId()));
                    servicePartsBean.setAmt(Double.valueOf(serviceTmpPartsBean.getAmt()));
                    servicePartsBean.setSettlementId(1);
                    servicePartsBean.setPartName(serviceTmpPartsBean.getPartName());
                    servicePartsBean.setSettlementName("客户自结");
                    servicePartsBean.setPrice(Double.valueOf(serviceTmpPartsBean.getPrice()));
                    servicePartsBean.setPartNo(serviceTmpPartsBean.getPartNo());
                    servicePartsBean.setIsTmp(true);
                    this.serviceParts.add(servicePartsBean);
                }catch (Exception e){
                    Log.d("test", "Exception: getRepairOrderDetailSuccess=="+e);
                }
            }
        }
        // Counts include the converted temporary parts. For example, three items with amounts 100,
        // 50.5 and 20 produce "(3项,小记" + NumberUtils.doubleToString(170.5) + ")".
        tvRepairProjectFee.setText("(" + this.serviceItems.size() + "项,小记" + sumFeeText(1) + ")");
        tvRepairPartsFee.setText("(" + this.serviceParts.size() + "项,小记" + sumFeeText(2) + ")");
        tvRepairOtherFee.setText("(" + this.serviceOtherCharges.size() + "项,小记" + sumFeeText(3) + ")");
        // The adapters are notified only after all three lists and headers are final, so each
        // RecyclerView redraws once with the merged data.
        projectAdapter.notifyDataSetChanged();
        partsAdapter.notifyDataSetChanged();
        otherChargesAdapter.notifyDataSetChanged();
    }

    /**
     * 计算费用
     *
     * @param type 1 维修项目, 2 维修配件, 3 其他费用
     * @return 小计金额文本
     */
    private String sumFeeText(int type) {
        // The sum starts at zero, so an empty list or an unknown type code gives the formatted
        // value of 0.0. Amounts are added as doubles in list order.
        double closingItemFee = 0.0f;
        switch (type) {
            case 1://维修项目
                for (RepairOrderDetailModel.DataBean.ServiceItemsBean item : serviceItems) {
                    closingItemFee += item.getAmt();
                }
                break;
            case 2://维修配件
                for (RepairOrderDetailModel.DataBean.ServicePartsBean part : serviceParts) {
                    closingItemFee += part.getAmt();
                }
                break;
            case 3://其他费用
                for (RepairOrderDetailModel.DataBean.ServiceOtherChargesBean other : serviceOtherCharges) {
                    closingItemFee += other.getAmt();
                }
                break;
            default:
                break;
        }
        return NumberUtils.doubleToString(closingItemFee);
    }

    /**
     * These View2 callbacks concern closing fees and vehicle release; on this screen they have no
     * effect.
     */
    @Override
    public void getClosingFeeSuccess(ClosingFeeModel.DataBean closingDetail) {

    }

    @Override
    public void getClosingFeeUnCheck() {

    }

    @Override
    public void getRepairCarLeaveFactorySuccess() {

    }

    @Override
    public void complete() {

    }


    /**
     * Delegates to the base activity's shared token-expiry handling.
     */
    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * The label and the arrow of each section both get this activity as listener, so either one
     * toggles the section in onSingleClick.
     */
    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        tvPartsExpandable.setOnClickListener(this);
        ivPartsArrow.setOnClickListener(this);
        tvProjectExpandable.setOnClickListener(this);
        ivProjectArrow.setOnClickListener(this);
        tvOtherFeeExpandable.setOnClickListener(this);
        ivOtherFeeArrow.setOnClickListener(this);
    }


    /**
     * Detaching stops the presenter from calling back into this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_project_expandable:
            case R.id.iv_project_arrow:
                // Each section follows the same pattern. An expanded section collapses, its label
                // changes to "展开" and its arrow turns from 0 to 180 degrees. A collapsed section
                // expands, its label changes to "收起" and its arrow turns back from 180 to 0.
                if (elRepairProject.isExpanded()) {
                    elRepairProject.collapse();
                    tvProjectExpandable.setText("展开");
                    startArrowExpandAnimation(0);
                } else {
                    elRepairProject.expand();
                    tvProjectExpandable.setText("收起");
                    startArrowCollapseAnimation(0);
                }
                break;
            case R.id.tv_parts_expandable:
            case R.id.iv_parts_arrow:
                if (elRepairParts.isExpanded()) {
                    elRepairParts.collapse();
                    tvPartsExpandable.setText("展开");
                    startArrowExpandAnimation(1);
                } else {
                    elRepairParts.expand();
                    tvPartsExpandable.setText("收起");
                    startArrowCollapseAnimation(1);
                }
                break;
            case R.id.tv_other_fee_expandable:
            case R.id.iv_other_fee_arrow:
                if (elRepairOtherFee.isExpanded()) {
                    elRepairOtherFee.collapse();
                    tvOtherFeeExpandable.setText("展开");
                    startArrowExpandAnimation(2);
                } else {
                    elRepairOtherFee.expand();
                    tvOtherFeeExpandable.setText("收起");
                    startArrowCollapseAnimation(2);
                }
                break;
            default:
                break;
        }
    }
}
