/*
 * Binds twenty views of a CloseFeeInfoActivity to its fields by resource id and clears them again
 * on unbind. The constructor looks each id up under a root view and assigns the typed result to
 * the matching field of target. unbind nulls the same fields and releases target. The views must
 * already be inflated when the constructor runs, and unbind works only once per instance.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class CloseFeeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and nulled by unbind, so a null value marks a binding that has
   * already been cleared.
   */
  private CloseFeeInfoActivity target;

  @UiThread
  public CloseFeeInfoActivity_ViewBinding(CloseFeeInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseFeeInfoActivity_ViewBinding(CloseFeeInfoActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view is not of
    // the given class. The quoted field name only labels that error. Field names need not match
    // ids: tvFees is bound to R.id.price.
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvFees'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'tv_fee'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    // Bound as an EditText, unlike the plain TextView fields around it, so the user can type into
    // it.
    target.et_TimeDiscount = Utils.findRequiredViewAsType(source, R.id.timereduce, "field 'et_TimeDiscount'", EditText.class);
    target.tvWorkTimeReduce = Utils.findRequiredViewAsType(source, R.id.workTimeReduce, "field 'tvWorkTimeReduce'", TextView.class);
    target.et_Materials = Utils.findRequiredViewAsType(source, R.id.materials, "field 'et_Materials'", EditText.class);
    target.tvMaterials = Utils.findRequiredViewAsType(source, R.id.materialReduce, "field 'tvMaterials'", TextView.class);
    target.tvPayTypeSelect = Utils.findRequiredViewAsType(source, R.id.payTypeSelect, "field 'tvPayTypeSelect'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'tvPayType'", TextView.class);
    target.tvTicketTypeSelect = Utils.findRequiredViewAsType(source, R.id.payTicketTypeSelect, "field 'tvTicketTypeSelect'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.payTicketType, "field 'tvTicketType'", TextView.class);
    target.et_ticketNum = Utils.findRequiredViewAsType(source, R.id.ticketNumSelect, "field 'et_ticketNum'", EditText.class);
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.ticketNum, "field 'tvTicketNum'", TextView.class);
    target.et_miles = Utils.findRequiredViewAsType(source, R.id.milesSelect, "field 'et_miles'", EditText.class);
    target.tvFactoryTime = Utils.findRequiredViewAsType(source, R.id.outTimeSelect, "field 'tvFactoryTime'", TextView.class);
    // The only ImageView in this set of bindings.
    target.imgDate = Utils.findRequiredViewAsType(source, R.id.date_select, "field 'imgDate'", ImageView.class);
    target.tvClearCount = Utils.findRequiredViewAsType(source, R.id.clearZero, "field 'tvClearCount'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btnSure'", Button.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_putMoney = Utils.findRequiredViewAsType(source, R.id.tv_putMoney, "field 'tv_putMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseFeeInfoActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later unbind call hits the guard above, even though the
    // fields below are nulled afterwards.
    this.target = null;

    // Each field bound in the constructor is nulled here, so target no longer points at views of
    // the old hierarchy.
    target.tvFees = null;
    target.tv_fee = null;
    target.tvTotalFee = null;
    target.et_TimeDiscount = null;
    target.tvWorkTimeReduce = null;
    target.et_Materials = null;
    target.tvMaterials = null;
    target.tvPayTypeSelect = null;
    target.tvPayType = null;
    target.tvTicketTypeSelect = null;
    target.tvTicketType = null;
    target.et_ticketNum = null;
    target.tvTicketNum = null;
    target.et_miles = null;
    target.tvFactoryTime = null;
    target.imgDate = null;
    target.tvClearCount = null;
    target.btnSure = null;
    target.tv_balance = null;
    target.tv_putMoney = null;
  }
}
