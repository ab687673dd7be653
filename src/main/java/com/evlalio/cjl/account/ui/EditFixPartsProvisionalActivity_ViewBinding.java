/*
 * Looks up the seven views of the temporary-part form in a layout by id and stores them in the
 * activity's package-visible fields. The same fields are cleared again when the binding is
 * released.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

/**
 * Binds the temporary-part form: number, name, price, quantity, unit and amount.
 */
public class EditFixPartsProvisionalActivity_ViewBinding implements Unbinder {
    private EditFixPartsProvisionalActivity target;

    @UiThread
    public EditFixPartsProvisionalActivity_ViewBinding(EditFixPartsProvisionalActivity target) {
        // This constructor searches the whole window's decor view. It must therefore run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditFixPartsProvisionalActivity_ViewBinding(EditFixPartsProvisionalActivity target, View source) {
        // The target is kept only so that unbind can find the fields to clear.
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The layout must
        // hold all seven views.
        target.et_project_num = Utils.findRequiredViewAsType(source, R.id.et_project_num, "field 'et_project_num'", EnhanceEditText.class);
        target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EnhanceEditText.class);
        target.et_parts_price = Utils.findRequiredViewAsType(source, R.id.et_parts_price, "field 'et_parts_price'", EnhanceEditText.class);
        target.et_parts_num = Utils.findRequiredViewAsType(source, R.id.et_parts_num, "field 'et_parts_num'", EnhanceEditText.class);
        target.cl_project_unit = Utils.findRequiredViewAsType(source, R.id.cl_project_unit, "field 'cl_project_unit'", ConstraintLayout.class);
        target.tv_project_unit = Utils.findRequiredViewAsType(source, R.id.tv_project_unit, "field 'tv_project_unit'", TextView.class);
        target.tv_parts_amt = Utils.findRequiredViewAsType(source, R.id.tv_parts_amt, "field 'tv_parts_amt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditFixPartsProvisionalActivity target = this.target;
        // A second unbind throws. A null target is the only sign that the fields were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object lives on.
        target.et_project_num = null;
        target.et_project_name = null;
        target.et_parts_price = null;
        target.et_parts_num = null;
        target.cl_project_unit = null;
        target.tv_project_unit = null;
        target.tv_parts_amt = null;
    }
}
