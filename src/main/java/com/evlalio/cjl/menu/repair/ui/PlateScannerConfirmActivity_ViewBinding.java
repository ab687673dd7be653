/*
 * Butter Knife view binding for PlateScannerConfirmActivity. The constructor looks up the
 * activity's six annotated views by id under a root view and stores them in its fields, and unbind
 * clears them again.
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

public class PlateScannerConfirmActivity_ViewBinding implements Unbinder {
    private PlateScannerConfirmActivity target;

    @UiThread
    public PlateScannerConfirmActivity_ViewBinding(PlateScannerConfirmActivity target) {
        // With no root given, the window's decor view is searched, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlateScannerConfirmActivity_ViewBinding(PlateScannerConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.ivCarPlatePic = Utils.findRequiredViewAsType(source, R.id.iv_car_plate_pic, "field 'ivCarPlatePic'", ImageView.class);
        target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.et_car_plate, "field 'etCarPlate'", EditText.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
        target.ivDownArrowTips = Utils.findRequiredViewAsType(source, R.id.iv_down_arrow_tips, "field 'ivDownArrowTips'", ImageView.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
        target.clScannerRoot = Utils.findRequiredViewAsType(source, R.id.cl_scanner_root, "field 'clScannerRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlateScannerConfirmActivity target = this.target;
        // A binding is single use: a second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCarPlatePic = null;
        target.etCarPlate = null;
        target.tvCarColor = null;
        target.ivDownArrowTips = null;
        target.btSubmit = null;
        target.clScannerRoot = null;
    }
}
