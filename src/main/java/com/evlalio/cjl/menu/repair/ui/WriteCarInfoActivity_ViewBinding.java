/*
 * Finds sixteen views by resource id inside a root view and stores them in the fields of a
 * WriteCarInfoActivity, then clears those fields again in unbind. The one-argument constructor
 * passes the activity's window decor view as the root to the two-argument constructor. Only one
 * unbind call is allowed per instance, because the first call sets target to null and any later
 * call throws.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.CarPlateEditText;

public class WriteCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private WriteCarInfoActivity target;

  @UiThread
  public WriteCarInfoActivity_ViewBinding(WriteCarInfoActivity target) {
    // The decor view is the window's top-level view, so every view in the activity's layout lies
    // beneath it; the layout must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCarInfoActivity_ViewBinding(WriteCarInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.et_car_plate, "field 'etCarPlate'", CarPlateEditText.class);
    target.btInsertCarInfo = Utils.findRequiredViewAsType(source, R.id.bt_insert_car_info, "field 'btInsertCarInfo'", Button.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarUseType = Utils.findRequiredViewAsType(source, R.id.tv_car_use_type, "field 'tvCarUseType'", TextView.class);
    target.tvCarFuelType = Utils.findRequiredViewAsType(source, R.id.tv_car_fuel_type, "field 'tvCarFuelType'", TextView.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'etOwnerName'", EditText.class);
    target.etOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'etOwnerPhone'", EditText.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.et_engine_no, "field 'etEngineNo'", EditText.class);
    target.clVinRoot = Utils.findRequiredViewAsType(source, R.id.cl_vin_root, "field 'clVinRoot'", ConstraintLayout.class);
    target.clCarModelRoot = Utils.findRequiredViewAsType(source, R.id.cl_car_model_root, "field 'clCarModelRoot'", ConstraintLayout.class);
    target.clCarTypeRoot = Utils.findRequiredViewAsType(source, R.id.cl_car_type_root, "field 'clCarTypeRoot'", ConstraintLayout.class);
    target.clCarUseTypeRoot = Utils.findRequiredViewAsType(source, R.id.cl_car_use_type_root, "field 'clCarUseTypeRoot'", ConstraintLayout.class);
    target.clCarFuelTypeRoot = Utils.findRequiredViewAsType(source, R.id.cl_car_fuel_type_root, "field 'clCarFuelTypeRoot'", ConstraintLayout.class);
    target.clCarPlateBg = Utils.findRequiredViewAsType(source, R.id.cl_car_plate_bg, "field 'clCarPlateBg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCarInfoActivity target = this.target;
    // Copying target into a local variable and nulling the field before the clears means any
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields no longer refer to the views found in the
    // constructor.
    target.etCarPlate = null;
    target.btInsertCarInfo = null;
    target.tvVin = null;
    target.tvCarModel = null;
    target.tvCarType = null;
    target.tvCarUseType = null;
    target.tvCarFuelType = null;
    target.etOwnerName = null;
    target.etOwnerPhone = null;
    target.etEngineNo = null;
    target.clVinRoot = null;
    target.clCarModelRoot = null;
    target.clCarTypeRoot = null;
    target.clCarUseTypeRoot = null;
    target.clCarFuelTypeRoot = null;
    target.clCarPlateBg = null;
  }
}
