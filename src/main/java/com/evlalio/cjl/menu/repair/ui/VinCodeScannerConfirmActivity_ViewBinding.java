/*
 * Looks up the VIN image, text box and scan button of a VinCodeScannerConfirmActivity and stores
 * them in its fields. unbind clears them again. Each lookup throws if the id is missing or the
 * view has the wrong type. A second unbind throws because the target reference is already null.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class VinCodeScannerConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Is null after unbind, which is how a repeated unbind is detected.
     */
    private VinCodeScannerConfirmActivity target;

    @UiThread
    public VinCodeScannerConfirmActivity_ViewBinding(VinCodeScannerConfirmActivity target) {
        // The decor view spans the whole window, so the content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VinCodeScannerConfirmActivity_ViewBinding(VinCodeScannerConfirmActivity target, View source) {
        this.target = target;

        target.ivCarVinPic = Utils.findRequiredViewAsType(source, R.id.iv_car_vin_pic, "field 'ivCarVinPic'", ImageView.class);
        target.etCarVin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'etCarVin'", EditText.class);
        target.ibAutoVinScanner = Utils.findRequiredViewAsType(source, R.id.ib_auto_vin_scanner, "field 'ibAutoVinScanner'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the activity's fields can still be nulled after the reference is
        // cleared.
        VinCodeScannerConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCarVinPic = null;
        target.etCarVin = null;
        target.ibAutoVinScanner = null;
    }
}
