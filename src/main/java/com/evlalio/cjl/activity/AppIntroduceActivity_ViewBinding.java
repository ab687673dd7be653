/*
 * Looks up the intro screen's pager, button and skip text by id and assigns them to
 * AppIntroduceActivity's fields. It fails with IllegalStateException if any of them is missing or
 * has the wrong type. unbind nulls those three fields and the stored activity, and a second call
 * throws.
 */
package com.evlalio.cjl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class AppIntroduceActivity_ViewBinding implements Unbinder {
  private AppIntroduceActivity target;

  @UiThread
  public AppIntroduceActivity_ViewBinding(AppIntroduceActivity target) {
    // Uses the window's decor view as the default search root, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppIntroduceActivity_ViewBinding(AppIntroduceActivity target, View source) {
    this.target = target;

    target.vpAppIntro = Utils.findRequiredViewAsType(source, R.id.vp_app_intro, "field 'vpAppIntro'", ViewPager.class);
    target.btUseNow = Utils.findRequiredViewAsType(source, R.id.bt_use_now, "field 'btUseNow'", Button.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpAppIntro = null;
    target.btUseNow = null;
    target.tvSkip = null;
  }
}
