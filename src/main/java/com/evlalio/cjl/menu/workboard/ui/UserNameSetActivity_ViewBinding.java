/*
 * Connects the four view fields of UserNameSetActivity, including the EnhanceEditText input, to
 * layout views by id, and clears them again. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails when a view is missing or has a different type, and its
 * message names the field. unbind clears its own target before nulling the fields, so a second
 * call finds no target and throws.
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
import com.evlalio.cjl.view.EnhanceEditText;

public class UserNameSetActivity_ViewBinding implements Unbinder {
    private UserNameSetActivity target;

    @UiThread
    public UserNameSetActivity_ViewBinding(UserNameSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNameSetActivity_ViewBinding(UserNameSetActivity target, View source) {
        this.target = target;

        target.et_User_Name = Utils.findRequiredViewAsType(source, R.id.et_user_name_set, "field 'et_User_Name'", EnhanceEditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'ivDelete'", ImageView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'imgBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserNameSetActivity target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_User_Name = null;
        target.ivDelete = null;
        target.tvSuccess = null;
        target.imgBg = null;
    }
}
