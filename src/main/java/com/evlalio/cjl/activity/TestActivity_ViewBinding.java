/*
 * Binds and clears TestActivity's four buttons and result text view in the ButterKnife pattern.
 * The one-argument constructor passes the window's decor view as the search root, and each field
 * is looked up by id and cast to its declared type. unbind sets every field back to null so the
 * activity no longer holds the views.
 */
package com.evlalio.cjl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class TestActivity_ViewBinding implements Unbinder{
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has the wrong
        // type, so the layout must contain all five ids.
        target.btVinCode = Utils.findRequiredViewAsType(source, R.id.bt_vinCode, "field 'btVinCode'", Button.class);
        target.btCarPlate = Utils.findRequiredViewAsType(source, R.id.bt_carPlate, "field 'btCarPlate'", Button.class);
        target.btDriveLce = Utils.findRequiredViewAsType(source, R.id.bt_drive_lce, "field 'btDriveLce'", Button.class);
        target.btTravelLce = Utils.findRequiredViewAsType(source, R.id.bt_travel_lce, "field 'btTravelLce'", Button.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btVinCode = null;
        target.btCarPlate = null;
        target.btDriveLce = null;
        target.btTravelLce = null;
        target.tvVin = null;
    }
}
