/*
 * Puts the three views with ids iv_add_logo, tv_logo_tips and bt_submit into AddLogoActivity's
 * ivAddLogo, tvLogoTips and btSubmit fields, and sets all three back to null on unbind. The
 * one-argument constructor searches the window's decor view, and each required lookup throws if
 * its id is not found, so the activity's layout must already be set when binding runs.
 */
package com.evlalio.cjl.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class AddLogoActivity_ViewBinding implements Unbinder {
    private AddLogoActivity target;

    @UiThread
    public AddLogoActivity_ViewBinding(AddLogoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLogoActivity_ViewBinding(AddLogoActivity target, View source) {
        this.target = target;

        target.ivAddLogo = Utils.findRequiredViewAsType(source, R.id.iv_add_logo, "field 'ivAddLogo'", ImageView.class);
        target.tvLogoTips = Utils.findRequiredViewAsType(source, R.id.tv_logo_tips, "field 'tvLogoTips'", TextView.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddLogoActivity target = this.target;
        // The first unbind clears target, so calling unbind a second time throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddLogo = null;
        target.tvLogoTips = null;
        target.btSubmit = null;
    }
}
