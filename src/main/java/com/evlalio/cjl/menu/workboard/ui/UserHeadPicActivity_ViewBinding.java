/*
 * Connects the three view fields of UserHeadPicActivity to layout views by id and clears them
 * again. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when a view is missing or has another type, and its message names the field. unbind clears
 * its own target first, so a second call throws IllegalStateException.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class UserHeadPicActivity_ViewBinding implements Unbinder {
    private UserHeadPicActivity target;

    @UiThread
    public UserHeadPicActivity_ViewBinding(UserHeadPicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHeadPicActivity_ViewBinding(UserHeadPicActivity target, View source) {
        this.target = target;

        // Each lookup uses the same id as the @BindView annotation on that field.
        target.headPic = Utils.findRequiredViewAsType(source, R.id.iv_add_head_pic, "field 'headPic'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_head_tips, "field 'tvTips'", TextView.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserHeadPicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headPic = null;
        target.tvTips = null;
        target.btSubmit = null;
    }
}
