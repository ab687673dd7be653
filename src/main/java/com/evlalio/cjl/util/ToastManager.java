/*
 * Hands out one shared instance whose methods each build a new CustomToast from the application
 * context, with a layout chosen by the kind of tip.
 */
package com.evlalio.cjl.util;

import com.app.config.R;
import com.evlalio.cjl.base.BaseApplication;

/**
 * Builds the app's two toast styles: a tip after a successful action and an error tip. Each call
 * gives a new CustomToast on the application context.
 */
public class ToastManager {

    private static ToastManager instance;

    /**
     * Lazy creation under synchronized makes concurrent first calls still share one instance.
     */
    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public CustomToast getTipsToast(String message) {
        // The application context is used so a toast never keeps an Activity alive.
        return new CustomToast(BaseApplication.getApp(), R.layout.toast_tips, message);
    }

    public CustomToast getErrorTipsToast(String message) {
        return new CustomToast(BaseApplication.getApp(), R.layout.toast_error_tips, message);
    }
}
