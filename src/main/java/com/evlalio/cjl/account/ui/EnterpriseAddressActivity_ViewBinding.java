/*
 * Binds the address screen's views to fields of EnterpriseAddressActivity through ButterKnife's
 * Unbinder. The constructor looks up the detail address edit text, the map view and the submit
 * button by ID and assigns them, and unbind clears them again.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class EnterpriseAddressActivity_ViewBinding implements Unbinder {
  private EnterpriseAddressActivity target;

  @UiThread
  public EnterpriseAddressActivity_ViewBinding(EnterpriseAddressActivity target) {
    // With no root view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseAddressActivity_ViewBinding(EnterpriseAddressActivity target, View source) {
    this.target = target;

    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EnhanceEditText.class);
    target.mvLocation = Utils.findRequiredViewAsType(source, R.id.mv_location, "field 'mvLocation'", MapView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAddressActivity target = this.target;
    // A second unbind is refused with an exception rather than silently ignored, because target
    // was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDetailAddress = null;
    target.mvLocation = null;
    target.btSubmit = null;
  }
}
