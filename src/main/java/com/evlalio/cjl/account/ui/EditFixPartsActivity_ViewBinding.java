/*
 * Finds the 31 views of EditFixPartsActivity by id, writes them into its fields, and sets the same
 * 31 fields back to null on unbind. Each lookup goes through ButterKnife's Utils, which throws if
 * the id is missing from the layout or, for typed lookups, if the view has another class. The
 * fields fall into a project block (type, name, hourly price, work time, unit, quantity, remark),
 * a used-parts switch, and stock and stock-info blocks. Any change to an id or widget class in the
 * layout needs the matching assignment here and its reset in unbind.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class EditFixPartsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null target marks the bindings
     * as already released.
     */
    private EditFixPartsActivity target;

    @UiThread
    public EditFixPartsActivity_ViewBinding(EditFixPartsActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditFixPartsActivity_ViewBinding(EditFixPartsActivity target, View source) {
        this.target = target;

        // Project type and unit are TextViews, while name, hourly price, work time, quantity and
        // remark are EnhanceEditText inputs.
        target.tv_project_style = Utils.findRequiredViewAsType(source, R.id.tv_project_style, "field 'tv_project_style'", TextView.class);
        target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EnhanceEditText.class);
        target.et_time_price = Utils.findRequiredViewAsType(source, R.id.et_time_price, "field 'et_time_price'", EnhanceEditText.class);
        target.et_work_time = Utils.findRequiredViewAsType(source, R.id.et_work_time, "field 'et_work_time'", EnhanceEditText.class);
        target.tv_project_unit = Utils.findRequiredViewAsType(source, R.id.tv_project_unit, "field 'tv_project_unit'", TextView.class);
        target.et_project_num = Utils.findRequiredViewAsType(source, R.id.et_project_num, "field 'et_project_num'", EnhanceEditText.class);
        target.etRemarkInfo = Utils.findRequiredViewAsType(source, R.id.et_remark_info, "field 'etRemarkInfo'", EnhanceEditText.class);
        // Row layouts for the project fields; their order here differs from the inputs above, but
        // each assignment is matched only by its own id.
        target.clProjectStyle = Utils.findRequiredViewAsType(source, R.id.cl_project_style, "field 'clProjectStyle'", ConstraintLayout.class);
        target.clProjectNum = Utils.findRequiredViewAsType(source, R.id.cl_project_num, "field 'clProjectNum'", ConstraintLayout.class);
        target.clProjectName = Utils.findRequiredViewAsType(source, R.id.cl_project_name, "field 'clProjectName'", ConstraintLayout.class);
        target.clWorkTime = Utils.findRequiredViewAsType(source, R.id.cl_work_time, "field 'clWorkTime'", ConstraintLayout.class);
        target.clTimePrice = Utils.findRequiredViewAsType(source, R.id.cl_time_price, "field 'clTimePrice'", ConstraintLayout.class);
        target.clRemarkInfo = Utils.findRequiredViewAsType(source, R.id.cl_remark_info, "field 'clRemarkInfo'", ConstraintLayout.class);
        target.cl_project_unit = Utils.findRequiredViewAsType(source, R.id.cl_project_unit, "field 'cl_project_unit'", ConstraintLayout.class);
        // ShSwitchView toggle bound to id switch_button, placed before the used-parts row.
        target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", ShSwitchView.class);
        // view and view2 use findRequiredView without a type check, so they are plain Views and
        // any widget class with those ids fits.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.clUsedParts = Utils.findRequiredViewAsType(source, R.id.cl_used_parts, "field 'clUsedParts'", ConstraintLayout.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        // Stock block: name and supplier TextViews, a stock quantity EnhanceEditText, their row
        // layouts, and the enclosing clStock layout.
        target.tvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'tvStockName'", TextView.class);
        target.clStockName = Utils.findRequiredViewAsType(source, R.id.cl_stock_name, "field 'clStockName'", ConstraintLayout.class);
        target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
        target.clSupplier = Utils.findRequiredViewAsType(source, R.id.cl_supplier, "field 'clSupplier'", ConstraintLayout.class);
        target.etStockNum = Utils.findRequiredViewAsType(source, R.id.et_stock_num, "field 'etStockNum'", EnhanceEditText.class);
        target.clStockNum = Utils.findRequiredViewAsType(source, R.id.cl_stock_num, "field 'clStockNum'", ConstraintLayout.class);
        target.clStock = Utils.findRequiredViewAsType(source, R.id.cl_stock, "field 'clStock'", ConstraintLayout.class);
        // Stock-info block: four TextViews and the clStockInfo layout that holds them.
        target.tvStockInfoNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_info_num, "field 'tvStockInfoNum'", TextView.class);
        target.tvStockInfoLaidup = Utils.findRequiredViewAsType(source, R.id.tv_stock_info_laidup, "field 'tvStockInfoLaidup'", TextView.class);
        target.tvStockInfoView = Utils.findRequiredViewAsType(source, R.id.tv_stock_info_view, "field 'tvStockInfoView'", TextView.class);
        target.tvStockInfoDetail = Utils.findRequiredViewAsType(source, R.id.tv_stock_info_detail, "field 'tvStockInfoDetail'", TextView.class);
        target.clStockInfo = Utils.findRequiredViewAsType(source, R.id.cl_stock_info, "field 'clStockInfo'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditFixPartsActivity target = this.target;
        // Guards against a second unbind: target is already null after the first call, so this
        // throws instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs, activity code that reads any of these 31 fields gets null, so view
        // access must not happen once bindings are released.
        target.tv_project_style = null;
        target.et_project_name = null;
        target.et_time_price = null;
        target.et_work_time = null;
        target.tv_project_unit = null;
        target.et_project_num = null;
        target.etRemarkInfo = null;
        target.clProjectStyle = null;
        target.clProjectNum = null;
        target.clProjectName = null;
        target.clWorkTime = null;
        target.clTimePrice = null;
        target.clRemarkInfo = null;
        target.cl_project_unit = null;
        target.switch_button = null;
        target.view = null;
        target.clUsedParts = null;
        target.bt_submit = null;
        target.view2 = null;
        target.tvStockName = null;
        target.clStockName = null;
        target.tvSupplier = null;
        target.clSupplier = null;
        target.etStockNum = null;
        target.clStockNum = null;
        target.clStock = null;
        target.tvStockInfoNum = null;
        target.tvStockInfoLaidup = null;
        target.tvStockInfoView = null;
        target.tvStockInfoDetail = null;
        target.clStockInfo = null;
    }
}
