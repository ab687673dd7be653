/*
 * Binds the three text views of UserSecurityActivity by layout id into its package-visible fields
 * and nulls them again on unbind. The one-argument constructor searches the window decor view, so
 * binding must happen after the activity's content is set.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class UserSecurityActivity_ViewBinding implements Unbinder {
  private UserSecurityActivity target;

  @UiThread
  public UserSecurityActivity_ViewBinding(UserSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSecurityActivity_ViewBinding(UserSecurityActivity target, View source) {
    this.target = target;

    target.tvUpdateUserName = Utils.findRequiredViewAsType(source, R.id.user_name_update, "field 'tvUpdateUserName'", TextView.class);
    target.tvUpdatePassword = Utils.findRequiredViewAsType(source, R.id.password_update, "field 'tvUpdatePassword'", TextView.class);
    target.tvUserNameSelect = Utils.findRequiredViewAsType(source, R.id.userNameSelect, "field 'tvUserNameSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSecurityActivity target = this.target;
    // Unbind works only once: target is cleared here, so a second call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateUserName = null;
    target.tvUpdatePassword = null;
    target.tvUserNameSelect = null;
  }
}
