/*
 * Binds the four annotated views of SupplyActivity from its window, or from a given root view, and
 * nulls them on unbind. Each lookup throws when the id is missing or has another type. unbind
 * throws if the bindings were already cleared.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class SupplyActivity_ViewBinding implements Unbinder {
    
    /**
     * Cleared on unbind; a null here is what makes a repeated unbind fail.
     */
    private SupplyActivity target;
    
    @UiThread
    public SupplyActivity_ViewBinding(SupplyActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SupplyActivity_ViewBinding(SupplyActivity target, View source) {
        this.target = target;
        
        target.etSupplyName = Utils.findRequiredViewAsType(source, R.id.et_supply_name, "field 'etSupplyName'", EnhanceEditText.class);
        target.clSupply = Utils.findRequiredViewAsType(source, R.id.cl_supply, "field 'clSupply'", ConstraintLayout.class);
        target.etSupplyNum = Utils.findRequiredViewAsType(source, R.id.et_supply_num, "field 'etSupplyNum'", EnhanceEditText.class);
        target.clSupplyNum = Utils.findRequiredViewAsType(source, R.id.cl_supply_num, "field 'clSupplyNum'", ConstraintLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        SupplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.etSupplyName = null;
        target.clSupply = null;
        target.etSupplyNum = null;
        target.clSupplyNum = null;
    }
}
