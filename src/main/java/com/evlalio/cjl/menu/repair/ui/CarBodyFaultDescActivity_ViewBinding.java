/*
 * Looks up the views of CarBodyFaultDescActivity by id, checks each against its field type and
 * assigns it. unbind nulls those same six fields and may run only once.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.app.config.R;

public class CarBodyFaultDescActivity_ViewBinding implements Unbinder {
  private CarBodyFaultDescActivity target;

  @UiThread
  public CarBodyFaultDescActivity_ViewBinding(CarBodyFaultDescActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBodyFaultDescActivity_ViewBinding(CarBodyFaultDescActivity target, View source) {
    this.target = target;

    // wvH5 is bound as the com.tencent.smtt WebView, not android.webkit.WebView, so the layout
    // must declare that same class or the type check throws.
    target.wvH5 = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'wvH5'", WebView.class);
    target.tvAddDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_desc, "field 'tvAddDesc'", TextView.class);
    target.ivAddDesc = Utils.findRequiredViewAsType(source, R.id.iv_add_desc, "field 'ivAddDesc'", ImageView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    // The field name and the id differ: tvTextLength comes from R.id.desc_length.
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.desc_length, "field 'tvTextLength'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBodyFaultDescActivity target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvH5 = null;
    target.tvAddDesc = null;
    target.ivAddDesc = null;
    target.et_desc = null;
    target.tvTextLength = null;
    target.pbProgress = null;
  }
}
