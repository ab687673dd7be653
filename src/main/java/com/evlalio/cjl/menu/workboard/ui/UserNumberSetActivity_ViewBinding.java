/*
 * Binds the two views of UserNumberSetActivity, the number edit field and the delete icon, into
 * its fields by layout id, and clears them again on unbind. The one-argument constructor searches
 * the activity's window decor view, so the content must already be set. findRequiredViewAsType
 * fails at bind time if a view is missing or has another type.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class UserNumberSetActivity_ViewBinding implements Unbinder {
  private UserNumberSetActivity target;

  @UiThread
  public UserNumberSetActivity_ViewBinding(UserNumberSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNumberSetActivity_ViewBinding(UserNumberSetActivity target, View source) {
    this.target = target;

    target.etNumberSet = Utils.findRequiredViewAsType(source, R.id.et_user_num_set, "field 'etNumberSet'", EnhanceEditText.class);
    target.imageViewDel = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imageViewDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNumberSetActivity target = this.target;
    // Unbind works only once: the first call nulls target, so a second call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumberSet = null;
    target.imageViewDel = null;
  }
}
