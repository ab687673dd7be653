/*
 * Binds twenty-one views from WriteCarInfoNextStepActivity's layout to its fields, and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each id inside the given source view and assigns the result to the matching field
 * of target, so the layout must already be in place when it runs. unbind nulls the same fields and
 * may succeed only once per binding.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class WriteCarInfoNextStepActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private WriteCarInfoNextStepActivity target;

  @UiThread
  public WriteCarInfoNextStepActivity_ViewBinding(WriteCarInfoNextStepActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found; the content view must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCarInfoNextStepActivity_ViewBinding(WriteCarInfoNextStepActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; ButterKnife's Utils throws
    // an IllegalStateException naming the quoted field when the id is missing or the view has
    // another type, so a layout edit that drops or retypes one of these views fails here at bind
    // time.
    target.tvRepairDate = Utils.findRequiredViewAsType(source, R.id.tv_repair_date, "field 'tvRepairDate'", TextView.class);
    target.clRepairDateRoot = Utils.findRequiredViewAsType(source, R.id.cl_repair_date_root, "field 'clRepairDateRoot'", ConstraintLayout.class);
    target.etRepairMileage = Utils.findRequiredViewAsType(source, R.id.et_repair_mileage, "field 'etRepairMileage'", EditText.class);
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    target.clRepairTypeRoot = Utils.findRequiredViewAsType(source, R.id.cl_repair_type_root, "field 'clRepairTypeRoot'", ConstraintLayout.class);
    target.tvFaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_fault_desc, "field 'tvFaultDesc'", TextView.class);
    target.etFaultDesc = Utils.findRequiredViewAsType(source, R.id.et_fault_desc, "field 'etFaultDesc'", EditText.class);
    target.etWhoSentName = Utils.findRequiredViewAsType(source, R.id.et_who_sent_name, "field 'etWhoSentName'", EditText.class);
    target.etWhoSentPhone = Utils.findRequiredViewAsType(source, R.id.et_who_sent_phone, "field 'etWhoSentPhone'", EditText.class);
    target.tvRepairCounselor = Utils.findRequiredViewAsType(source, R.id.tv_repair_counselor, "field 'tvRepairCounselor'", TextView.class);
    target.clRepairCounselorRoot = Utils.findRequiredViewAsType(source, R.id.cl_repair_counselor_root, "field 'clRepairCounselorRoot'", ConstraintLayout.class);
    target.tvOilMassShow = Utils.findRequiredViewAsType(source, R.id.tv_oil_mass_show, "field 'tvOilMassShow'", TextView.class);
    target.clOilMassShowRoot = Utils.findRequiredViewAsType(source, R.id.cl_oil_mass_show_root, "field 'clOilMassShowRoot'", ConstraintLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.btInsertFeeDetail = Utils.findRequiredViewAsType(source, R.id.bt_insert_fee_detail, "field 'btInsertFeeDetail'", Button.class);
    // The layout id inputTextLength feeds the field tvInputLength, so renaming either side means
    // updating this pair and the matching line in unbind.
    target.tvInputLength = Utils.findRequiredViewAsType(source, R.id.inputTextLength, "field 'tvInputLength'", TextView.class);
    target.ivCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_name, "field 'tvCarOwnerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCarInfoNextStepActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; any field added to
    // the constructor needs a matching line here.
    target.tvRepairDate = null;
    target.clRepairDateRoot = null;
    target.etRepairMileage = null;
    target.tvRepairType = null;
    target.clRepairTypeRoot = null;
    target.tvFaultDesc = null;
    target.etFaultDesc = null;
    target.etWhoSentName = null;
    target.etWhoSentPhone = null;
    target.tvRepairCounselor = null;
    target.clRepairCounselorRoot = null;
    target.tvOilMassShow = null;
    target.clOilMassShowRoot = null;
    target.clRoot = null;
    target.btInsertFeeDetail = null;
    target.tvInputLength = null;
    target.ivCarLogo = null;
    target.tvCarNo = null;
    target.tvEdit = null;
    target.tvPhone = null;
    target.tvCarOwnerName = null;
  }
}
