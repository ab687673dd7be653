/*
 * Binds four views from a layout tree into fields of a UserSettingActivity, and later clears them.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. Each lookup fails if its id is missing or the view has another type. After
 * unbind the activity's fields are null, and unbind works only once.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.usernameSelect = Utils.findRequiredViewAsType(source, R.id.usernameSelect, "field 'usernameSelect'", TextView.class);
    target.enterpriseHeadPic = Utils.findRequiredViewAsType(source, R.id.enterprise_head_pic, "field 'enterpriseHeadPic'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.usernameSelect = null;
    target.enterpriseHeadPic = null;
    target.pic = null;
  }
}
