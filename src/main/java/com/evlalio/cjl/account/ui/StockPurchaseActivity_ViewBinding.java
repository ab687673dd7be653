/*
 * Connects the annotated view fields of StockPurchaseActivity to the views in its window, and
 * clears them again. The single-argument constructor searches the window's decor view, so the
 * content view must already be set. Each lookup throws if the id is missing or the view has
 * another type, and the quoted field name goes into that message. unbind nulls the same ten fields
 * and works only once.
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

public class StockPurchaseActivity_ViewBinding implements Unbinder {
    
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private StockPurchaseActivity target;
    
    @UiThread
    public StockPurchaseActivity_ViewBinding(StockPurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public StockPurchaseActivity_ViewBinding(StockPurchaseActivity target, View source) {
        this.target = target;
        
        // Every bound field is required, so a layout lacking any of these ids fails here at
        // binding time rather than later with a null field.
        target.clPartsName = Utils.findRequiredViewAsType(source, R.id.cl_parts_name, "field 'clPartsName'", ConstraintLayout.class);
        target.clPartsStock = Utils.findRequiredViewAsType(source, R.id.cl_parts_stock, "field 'clPartsStock'", ConstraintLayout.class);
        target.clSupplyer = Utils.findRequiredViewAsType(source, R.id.cl_supplyer, "field 'clSupplyer'", ConstraintLayout.class);
        target.etPartsPrice = Utils.findRequiredViewAsType(source, R.id.et_parts_price, "field 'etPartsPrice'", EnhanceEditText.class);
        target.clPartsPrice = Utils.findRequiredViewAsType(source, R.id.cl_parts_price, "field 'clPartsPrice'", ConstraintLayout.class);
        target.etPartsNum = Utils.findRequiredViewAsType(source, R.id.et_parts_num, "field 'etPartsNum'", EnhanceEditText.class);
        target.clPartsNum = Utils.findRequiredViewAsType(source, R.id.cl_parts_num, "field 'clPartsNum'", ConstraintLayout.class);
        target.tvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tvStockName'", TextView.class);
        target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
        target.tvPartsName = Utils.findRequiredViewAsType(source, R.id.tv_parts_name, "field 'tvPartsName'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        StockPurchaseActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.clPartsName = null;
        target.clPartsStock = null;
        target.clSupplyer = null;
        target.etPartsPrice = null;
        target.clPartsPrice = null;
        target.etPartsNum = null;
        target.clPartsNum = null;
        target.tvStockName = null;
        target.tvSupplier = null;
        target.tvPartsName = null;
    }
}
