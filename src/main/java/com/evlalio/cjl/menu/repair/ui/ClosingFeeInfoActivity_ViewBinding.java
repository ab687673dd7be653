/*
 * Binds six views of ClosingFeeInfoActivity, the ones its @BindView fields name, by resource id,
 * and nulls them again on unbind. The constructor looks up each id under a root view and assigns
 * the typed result to the matching field. unbind can run only once per instance.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class ClosingFeeInfoActivity_ViewBinding implements Unbinder {
  private ClosingFeeInfoActivity target;

  @UiThread
  public ClosingFeeInfoActivity_ViewBinding(ClosingFeeInfoActivity target) {
    // The decor view is the search root, so the activity's layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClosingFeeInfoActivity_ViewBinding(ClosingFeeInfoActivity target, View source) {
    this.target = target;

    // Fails with an exception naming tvTotalFee if the layout lacks this id or the view is not a
    // TextView.
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.rvClosingType = Utils.findRequiredViewAsType(source, R.id.rv_closing_type, "field 'rvClosingType'", RecyclerView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.etBillNo = Utils.findRequiredViewAsType(source, R.id.et_bill_no, "field 'etBillNo'", EditText.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", Button.class);
    target.clInvoiceTypeRoot = Utils.findRequiredViewAsType(source, R.id.cl_invoice_type_root, "field 'clInvoiceTypeRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosingFeeInfoActivity target = this.target;
    // Calling unbind twice throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalFee = null;
    target.rvClosingType = null;
    target.tvInvoiceType = null;
    target.etBillNo = null;
    target.btSure = null;
    target.clInvoiceTypeRoot = null;
  }
}
