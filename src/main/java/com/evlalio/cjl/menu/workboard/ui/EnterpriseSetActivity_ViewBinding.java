/*
 * Links EnterpriseSetActivity's seven view fields to the views in its layout and clears them
 * again. The single-argument constructor searches the window's decor view; the two-argument one
 * looks each id up under the source view and fails on a missing id or a wrong view class. unbind
 * clears every field and refuses a second call.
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

public class EnterpriseSetActivity_ViewBinding implements Unbinder {
    private EnterpriseSetActivity target;

    @UiThread
    public EnterpriseSetActivity_ViewBinding(EnterpriseSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseSetActivity_ViewBinding(EnterpriseSetActivity target, View source) {
        this.target = target;

        // The clickable rows are TextViews; only R.id.pic, which is bound to imgEnterprisePic,
        // must be an ImageView, because the activity loads the avatar into it.
        target.tvEnterpriseHeadPic = Utils.findRequiredViewAsType(source, R.id.enterprise_head_pic, "field 'tvEnterpriseHeadPic'", TextView.class);
        target.imgEnterprisePic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'imgEnterprisePic'", ImageView.class);
        target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.enterpriseName, "field 'tvEnterpriseName'", TextView.class);
        target.tvEnterpriseNameSelect = Utils.findRequiredViewAsType(source, R.id.enterpriseNameSelect, "field 'tvEnterpriseNameSelect'", TextView.class);
        target.tvSecutity = Utils.findRequiredViewAsType(source, R.id.security, "field 'tvSecutity'", TextView.class);
        target.tvSystemSet = Utils.findRequiredViewAsType(source, R.id.system_set, "field 'tvSystemSet'", TextView.class);
        // R.id.usernameSelect receives the user name from the presenter's success callback.
        target.tvUserNameSelect = Utils.findRequiredViewAsType(source, R.id.usernameSelect, "field 'tvUserNameSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseSetActivity target = this.target;
        // The stored target is cleared right after this check, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's view references; any use after unbinding throws
        // NullPointerException.
        target.tvEnterpriseHeadPic = null;
        target.imgEnterprisePic = null;
        target.tvEnterpriseName = null;
        target.tvEnterpriseNameSelect = null;
        target.tvSecutity = null;
        target.tvSystemSet = null;
        target.tvUserNameSelect = null;
    }
}
