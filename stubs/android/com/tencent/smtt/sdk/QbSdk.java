package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the Tencent X5 set-up: there is no X5 core here, pages run in the platform
 * WebView, so the callback hears that the core set-up is done and the X5 view is not in use.
 */
public class QbSdk {
    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run at once, before this method returns; the X5 SDK calls them later,
        // once its core has loaded.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
