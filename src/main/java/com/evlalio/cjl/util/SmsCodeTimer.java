/*
 * Drives a button's look from a CountDownTimer: each tick disables it and shows the whole seconds
 * left, and the finish restores it.
 */
package com.evlalio.cjl.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.app.config.R;

/**
 * Countdown on the "get code" button after an SMS code is sent: grey "59s", "58s", ... while it
 * runs, then the button is enabled again as "获取验证码".
 */
public class SmsCodeTimer extends CountDownTimer {

    /**
     * The button is held for the timer's whole run, so it must outlive the countdown or the timer
     * must be cancelled with it.
     */
    private final TextView button;

    public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on every tick rather than once keeps the button disabled even if something
        // enables it mid-countdown.
        button.setEnabled(false);
        button.setTextColor(button.getResources().getColor(R.color.colorItemCheck));
        // Integer division drops the fraction: 59,900 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setTextColor(button.getResources().getColor(R.color.colorBlue));
        button.setText("获取验证码");
    }
}
