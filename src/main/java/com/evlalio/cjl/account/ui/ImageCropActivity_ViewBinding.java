/*
 * Wires the crop screen's single injected view. Given an activity, it looks up cv_image in the
 * window's decor view and assigns it to cvImage. unbind clears that field and the stored target,
 * and a second unbind throws.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.crop.view.UCropView;

public class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    // Uses the whole window decor view as the lookup root, so cv_image can be anywhere in the
    // activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
    this.target = target;

    target.cvImage = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'cvImage'",
        UCropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // The target reference is cleared on the first call, which makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvImage = null;
  }
}
