/*
 * Links the password-row field of EnterpriseSecurityActivity to its view and clears it again. By
 * default the lookup runs under the window's decor view, and unbind throws IllegalStateException
 * on a second call because the first call drops the target.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class EnterpriseSecurityActivity_ViewBinding implements Unbinder {
    private EnterpriseSecurityActivity target;

    @UiThread
    public EnterpriseSecurityActivity_ViewBinding(EnterpriseSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseSecurityActivity_ViewBinding(EnterpriseSecurityActivity target, View source) {
        this.target = target;

        // Fails if R.id.password_update is missing from the layout or is not a TextView.
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.password_update, "field 'tvPassword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseSecurityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the view reference, so tvPassword is null after unbinding.
        target.tvPassword = null;

    }
}
