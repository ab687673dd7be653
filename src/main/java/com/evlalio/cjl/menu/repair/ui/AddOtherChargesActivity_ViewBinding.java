/*
 * Finds AddOtherChargesActivity's three bound views by resource id under a root view, stores them
 * in its fields, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required and carries the field's name for the error
 * raised when the view is missing or has another class.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class AddOtherChargesActivity_ViewBinding implements Unbinder {
    private AddOtherChargesActivity target;

    @UiThread
    public AddOtherChargesActivity_ViewBinding(AddOtherChargesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOtherChargesActivity_ViewBinding(AddOtherChargesActivity target, View source) {
        this.target = target;

        target.rvOtherChargesType = Utils.findRequiredViewAsType(source, R.id.rv_other_charges_type, "field 'rvOtherChargesType'", RecyclerView.class);
        target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
        target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOtherChargesActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOtherChargesType = null;
        target.etFee = null;
        target.btSure = null;
    }
}
