/*
 * Links GraduationNumActivity's text field to its view and clears it again. The lookup runs under
 * the window's decor view unless a source view is given, and unbind throws IllegalStateException
 * on a second call.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;
import com.evlalio.cjl.view.EnhanceEditText;

public class GraduationNumActivity_ViewBinding implements Unbinder {
    private GraduationNumActivity target;

    @UiThread
    public GraduationNumActivity_ViewBinding(GraduationNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GraduationNumActivity_ViewBinding(GraduationNumActivity target, View source) {
        this.target = target;

        // Fails if R.id.et_graduation_num_set is missing or is not an EnhanceEditText.
        target.et_graduation_num = Utils.findRequiredViewAsType(source, R.id.et_graduation_num_set, "field 'et_graduation_num'", EnhanceEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GraduationNumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, et_graduation_num is null, so the activity's onDestroy would throw if it ran
        // after unbinding.
        target.et_graduation_num = null;
    }
}
