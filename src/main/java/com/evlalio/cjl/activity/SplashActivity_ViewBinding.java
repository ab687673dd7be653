/*
 * Binds and clears the splash root view in the ButterKnife pattern: the constructor looks up
 * rl_splash_root in the given view, or in the window's decor view, and assigns it to the activity,
 * and unbind sets it back to null.
 */
package com.evlalio.cjl.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.config.R;

public class SplashActivity_ViewBinding implements Unbinder{
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.rlSplashRoot = Utils.findRequiredViewAsType(source, R.id.rl_splash_root, "field 'rlSplashRoot'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSplashRoot = null;
    }
}
