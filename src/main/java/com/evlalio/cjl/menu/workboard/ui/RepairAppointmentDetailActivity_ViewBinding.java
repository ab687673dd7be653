/*
 * Connects RepairAppointmentDetailActivity's annotated fields to views by id using ButterKnife's
 * Utils helpers, and clears them again in unbind. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor searches any root it is given.
 * findRequiredViewAsType fails with an error naming the field when a view is absent or has another
 * type. unbind nulls its target reference before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class RepairAppointmentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the bindings are already gone.
     */
    private RepairAppointmentDetailActivity target;

    @UiThread
    public RepairAppointmentDetailActivity_ViewBinding(RepairAppointmentDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // view can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairAppointmentDetailActivity_ViewBinding(RepairAppointmentDetailActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error thrown when the id is missing or its view
        // is not a TextView.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvFaultDesc = Utils.findRequiredViewAsType(source, R.id.tv_fault_desc, "field 'tvFaultDesc'", TextView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCounselor = Utils.findRequiredViewAsType(source, R.id.tv_counselor, "field 'tvCounselor'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // cl_car_info_desc must be a ConstraintLayout, matching the field the activity shows or
        // hides.
        target.clCarInfoDesc = Utils.findRequiredViewAsType(source, R.id.cl_car_info_desc, "field 'clCarInfoDesc'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairAppointmentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once unbinding is done.
        target.tvTime = null;
        target.tvContacts = null;
        target.tvPhone = null;
        target.tvFaultDesc = null;
        target.tvCarInfo = null;
        target.tvAddress = null;
        target.tvCounselor = null;
        target.tvType = null;
        target.tvDepartment = null;
        target.tvUnit = null;
        target.clCarInfoDesc = null;
    }
}
