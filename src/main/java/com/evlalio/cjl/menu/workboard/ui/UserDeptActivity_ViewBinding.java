/*
 * Binds UserDeptActivity's two RecyclerViews to their layout ids and clears them on unbind. Each
 * lookup fails at once if the id is absent or the view is not a RecyclerView.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class UserDeptActivity_ViewBinding implements Unbinder {
    private UserDeptActivity target;

    @UiThread
    public UserDeptActivity_ViewBinding(UserDeptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDeptActivity_ViewBinding(UserDeptActivity target, View source) {
        this.target = target;

        target.rvUserDept = Utils.findRequiredViewAsType(source, R.id.rv_user_dept, "field 'rvUserDept'", RecyclerView.class);
        target.rvDeptDetail = Utils.findRequiredViewAsType(source, R.id.rv_dept_detail, "field 'rvDeptDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDeptActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvUserDept = null;
        target.rvDeptDetail = null;
    }
}
