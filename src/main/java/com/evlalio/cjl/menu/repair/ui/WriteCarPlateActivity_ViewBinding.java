/*
 * Looks up the six views WriteCarPlateActivity uses by id, under either the window's decor view or
 * a given source view. Each view is cast to its field's type and stored in the activity; unbind
 * nulls those fields and throws if it is called a second time.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.CarPlateEditText;

public class WriteCarPlateActivity_ViewBinding implements Unbinder {
  private WriteCarPlateActivity target;

  @UiThread
  public WriteCarPlateActivity_ViewBinding(WriteCarPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCarPlateActivity_ViewBinding(WriteCarPlateActivity target, View source) {
    this.target = target;

    // The view must be a CarPlateEditText in the layout, or the typed lookup throws an
    // IllegalStateException naming this field.
    target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.et_car_plate, "field 'etCarPlate'", CarPlateEditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.rvCarColor = Utils.findRequiredViewAsType(source, R.id.rv_car_color, "field 'rvCarColor'", RecyclerView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.clCarPlateBg = Utils.findRequiredViewAsType(source, R.id.cl_car_plate_bg, "field 'clCarPlateBg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCarPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.etCarPlate = null;
    target.ivDelete = null;
    target.rvCarColor = null;
    target.btSubmit = null;
    target.clRoot = null;
    target.clCarPlateBg = null;
  }
}
