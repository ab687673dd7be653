/*
 * Connects the views in UserSetActivity's layout to the activity's fields, and later clears them.
 * The constructor looks up each view by resource id under a root view, casts it to the field's
 * type and writes it straight into the activity, so those fields must not be private. unbind
 * undoes this once, nulling every field so the activity stops holding its views. Construct it
 * after the activity's content view is set, and call unbind at most once.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class UserSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private UserSetActivity target;

    @UiThread
    public UserSetActivity_ViewBinding(UserSetActivity target) {
        // Searches from the window's decor view, which only finds the ids once setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSetActivity_ViewBinding(UserSetActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view is not of the given class, so a layout change that drops or retypes one of
        // these ids fails here at bind time.
        target.tvHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'tvHeadPic'", TextView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imgHead'", ImageView.class);
        target.tvEmployName = Utils.findRequiredViewAsType(source, R.id.employeeName, "field 'tvEmployName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'tvName'", TextView.class);
        target.tvEmployeeId = Utils.findRequiredViewAsType(source, R.id.employeeId, "field 'tvEmployeeId'", TextView.class);
        target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.workNumber, "field 'tvWorkNum'", TextView.class);
        target.tvEmployeePro = Utils.findRequiredViewAsType(source, R.id.employeePro, "field 'tvEmployeePro'", TextView.class);
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.property, "field 'tvPro'", TextView.class);
        target.tvEmployeeBu = Utils.findRequiredViewAsType(source, R.id.employeeBu, "field 'tvEmployeeBu'", TextView.class);
        target.tvDepart = Utils.findRequiredViewAsType(source, R.id.depart, "field 'tvDepart'", TextView.class);
        target.tvEmployeePos = Utils.findRequiredViewAsType(source, R.id.employeePostition, "field 'tvEmployeePos'", TextView.class);
        target.tvWorkPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'tvWorkPosition'", TextView.class);
        target.tvEmployeeType = Utils.findRequiredViewAsType(source, R.id.employeeType, "field 'tvEmployeeType'", TextView.class);
        target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.workType, "field 'tvWorkType'", TextView.class);
        target.tvEmployeeMore = Utils.findRequiredViewAsType(source, R.id.employeMore, "field 'tvEmployeeMore'", TextView.class);
        target.tvEmployeeSecurity = Utils.findRequiredViewAsType(source, R.id.security, "field 'tvEmployeeSecurity'", TextView.class);
        target.tvSystemSet = Utils.findRequiredViewAsType(source, R.id.system_set, "field 'tvSystemSet'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.usernameSelect, "field 'tvUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSetActivity target = this.target;
        // A second unbind is treated as a programming error and throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as used up and drops its hold on the
        // activity.
        this.target = null;

        // Every field set in the constructor must also be nulled here; a binding added above
        // without a matching line keeps that view referenced after unbind.
        target.tvHeadPic = null;
        target.imgHead = null;
        target.tvEmployName = null;
        target.tvName = null;
        target.tvEmployeeId = null;
        target.tvWorkNum = null;
        target.tvEmployeePro = null;
        target.tvPro = null;
        target.tvEmployeeBu = null;
        target.tvDepart = null;
        target.tvEmployeePos = null;
        target.tvWorkPosition = null;
        target.tvEmployeeType = null;
        target.tvWorkType = null;
        target.tvEmployeeMore = null;
        target.tvEmployeeSecurity = null;
        target.tvSystemSet = null;
        target.tvUserName = null;
    }
}
