/*
 * Binds SystemSetActivity's annotated view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it needs the
 * content layout to be set already. Each findRequiredViewAsType call throws when the id is missing
 * or the view has another type, and its message names the field. Unbinding nulls the target, so a
 * second unbind throws IllegalStateException.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks bindings as cleared.
     */
    private SystemSetActivity target;

    @UiThread
    public SystemSetActivity_ViewBinding(SystemSetActivity target) {
        // Delegates with the decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemSetActivity_ViewBinding(SystemSetActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or of the wrong
        // type.
        target.tvServicePhone = Utils.findRequiredViewAsType(source,R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
        target.clServicePhone = Utils.findRequiredViewAsType(source, R.id.cl_service_phone,"field 'clServicePhone'", ConstraintLayout.class);
        target.tvCashSize = Utils.findRequiredViewAsType(source,R.id.tv_cash_size, "field 'tvCashSize'", TextView.class);
        target.clCleanCash = Utils.findRequiredViewAsType(source,R.id.cl_clean_cash, "field 'clCleanCash'", ConstraintLayout.class);
        target.tvFindNewVersion = Utils.findRequiredViewAsType(source,R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source,R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        target.clCurrentVersion = Utils.findRequiredViewAsType(source,R.id.cl_current_version, "field 'clCurrentVersion'", ConstraintLayout.class);
        target.clAboutUs = Utils.findRequiredViewAsType(source,R.id.cl_about_us, "field 'clAboutUs'", ConstraintLayout.class);
        target.btnExit = Utils.findRequiredViewAsType(source,R.id.btn_exit, "field 'btnExit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        SystemSetActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field releases the activity's references to its layout.
        target.tvServicePhone = null;
        target.clServicePhone= null;
        target.tvCashSize= null;
        target.clCleanCash= null;
        target.tvFindNewVersion= null;
        target.tvCurrentVersion= null;
        target.clCurrentVersion= null;
        target.clAboutUs= null;
        target.btnExit= null;
    }
}
