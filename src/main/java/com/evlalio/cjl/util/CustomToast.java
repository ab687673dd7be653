/*
 * Builds a centered toast from an inflated layout whose toast_msg TextView carries the message.
 * show() displays it once at short length. show(duration) starts a countdown and keeps re-showing
 * the toast in a handler loop. The countdown's onFinish calls hide(), which cancels the toast and
 * sets idle, and that stops the loop. The idle flag also keeps a second loop from starting while
 * one is running.
 */
package com.evlalio.cjl.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.config.R;

public class CustomToast {

    private TextView messageView;
    private String message;
    private Toast toast;
    //创建延迟Handler
    private Handler handler = new Handler();
    private DurationTimer timer;
    //状态 true 未显示，false 显示中
    private boolean idle = true;

    public CustomToast(Context context, int layoutId, String message) {
        this.message = message;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must contain a TextView with id toast_msg; the message is set on it once
        // here.
        View view = inflater.inflate(layoutId, null);
        messageView = (TextView) view.findViewById(R.id.toast_msg);
        messageView.setText(message);
        Log.i("ToastUtil", "Toast start...");
        if (toast == null) {
            toast = new Toast(context);
            Log.i("ToastUtil", "Toast create...");
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);

    }


    //用于默认
    public void show() {
        toast.show();
        Log.i("ToastUtil", "Toast show...");
    }

    /**
     * 自定义显示时长
     *
     * @param duration 显示时长 毫秒
     */
    public void show(int duration) {
        // The countdown ticks every 1000 ms. With a duration of 3000 it ticks about three times
        // and calls hide() after 3000 ms.
        timer = new DurationTimer(duration, 1000);

        Log.i("ToastUtil", "Toast show...");
        if (idle) {
            timer.start();
            // idle has to be cleared before showUntilCancel runs, because that method returns at
            // once while idle is true.
            idle = false;
            showUntilCancel();
        }
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
        }
        // Setting idle back to true is what ends the showUntilCancel loop at its next check, and
        // it lets a later show(duration) start again.
        idle = true;
        Log.i("ToastUtil", "Toast that customed duration hide...");
    }

    //反复显示toast，直到调用hide()
    private void showUntilCancel() {
        if (idle) {
            return;
        }
        toast.show();
        // Re-posting after 1 ms calls show() again and again, so the toast stays up past its short
        // length until hide() runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("ToastUtil", "Toast showUntilCancel...");
                showUntilCancel();
            }
        }, 1);
    }

    private class DurationTimer extends CountDownTimer {

        public DurationTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick writes the same message text again.
            messageView.setText(message);
        }

        @Override
        public void onFinish() {
            hide();
        }
    }

}
