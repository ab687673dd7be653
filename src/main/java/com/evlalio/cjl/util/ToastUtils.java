/*
 * Shows short text toasts from any thread: each public method works directly on the main thread or
 * forwards the work through runOnUiThread. The timed variant reuses one static toast, replacing
 * its text, and posts a shared hideTask that cancels it after the given delay. The other variant
 * shows an error-tips toast obtained from ToastManager.
 */
package com.evlalio.cjl.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evlalio.cjl.base.BaseApplication;

public class ToastUtils {

    /**
     * The toast is shared across calls and built once from the application context, so it is not
     * tied to any activity.
     */
    private static Toast toast;
    private static Handler handler = new Handler();
    private static Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // showOnMain assigns toast before it first posts this task.
            toast.cancel();
        }
    };

    /**
     * 显示message长度toast
     *
     * @param activity
     * @param message  需要提示的信息
     * @param time     延时时间  毫秒
     */
    public static void showToast(Activity activity, final String message, final int time) {
        // Toast creation and show must run on the main thread; from other threads the call is
        // passed through the activity.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(message, time);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOnMain(message, time);
                }
            });
        }
    }

    private static void showOnMain(String message, int time) {
        // Dropping the pending hide first gives each new message its full delay. For example, a
        // 2000 ms toast followed by another after 1500 ms is cancelled at 3500 ms, not at 2000 ms.
        handler.removeCallbacks(hideTask);
        if (toast != null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(BaseApplication.getApp(), message, Toast.LENGTH_SHORT);
        }
        // The hide is scheduled for time ms after this call.
        handler.postDelayed(hideTask, time);
        toast.show();
    }



    /**
     * Unlike the timed variant, this one gets its toast from ToastManager and keeps no shared
     * state in this class.
     */
    public static void showToast(Activity activity, final String message)
    {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // UI线程
            ToastManager.getInstance().getErrorTipsToast(message).show();
        } else {
            // 子线程
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastManager.getInstance().getErrorTipsToast(message).show();
                }
            });
        }
    }
}
