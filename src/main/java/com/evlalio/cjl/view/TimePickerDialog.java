/*
 * Shows an AlertDialog of NumberPickers for year, month, day and, when precise time is on, hour
 * and minute. show() parses the starting text, clamps it into [begin, end] and builds the pickers
 * from it; one change listener on year and month resets the day picker's maximum. "确定" rebuilds a
 * Calendar from the picker values, clamps it into the range again and passes the milliseconds to
 * the listener. The settings must be set before show(), since that is when they are read into the
 * pickers and dialog.
 */
package com.evlalio.cjl.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog (year, month, day; hour and minute with the precise time) limited to a
 * range; "确定" hands the chosen time to the listener.
 */
public class TimePickerDialog {

    public interface OnTimeSelectListener {
        void onTimeSelected(long timeInMillis);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * begin and end are epoch milliseconds and both bound the range inclusively.
     */
    private final long begin;
    private final long end;
    private boolean cancelable = true;
    private boolean preciseTime = true;
    private boolean scrollLoop = true;
    private boolean showAnim = true;
    /**
     * The pickers are created fresh by each show() call and read by its listeners.
     */
    private NumberPicker year, month, day, hour, minute;

    public TimePickerDialog(Context context, OnTimeSelectListener listener, long begin, long end) {
        this.context = context;
        this.listener = listener;
        this.begin = begin;
        this.end = end;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean preciseTime) {
        this.preciseTime = preciseTime;
    }

    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    public void setCanShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    /**
     * Opens at the given "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" time; other text opens at now. Either
     * is kept inside the range.
     */
    public void show(String time) {
        Calendar start = Calendar.getInstance();
        // The longer pattern is tried first: DateFormat.parse stops at the end of its pattern, so
        // the day-only pattern would accept "2020-01-02 10:30" and drop the time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                start.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
                break;
            } catch (ParseException ignored) {
            }
        }
        // Clamps into the range; a start one day past end becomes end.
        start.setTimeInMillis(Math.max(begin, Math.min(end, start.getTimeInMillis())));
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(begin);
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(end);

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // The year picker spans the years of begin and end; month and day pickers are not limited
        // by the range, and the final clamp handles that instead.
        year = picker(layout, first.get(Calendar.YEAR), last.get(Calendar.YEAR), start.get(Calendar.YEAR));
        // Calendar months count from 0, so the picker shows them plus one.
        month = picker(layout, 1, 12, start.get(Calendar.MONTH) + 1);
        day = picker(layout, 1, start.getActualMaximum(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (preciseTime) {
            hour = picker(layout, 0, 23, start.get(Calendar.HOUR_OF_DAY));
            minute = picker(layout, 0, 59, start.get(Calendar.MINUTE));
        }
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                // clear() zeroes the time fields so only the year, month and day set below count.
                c.clear();
                // Day 1 is used so getActualMaximum sees the chosen month: keeping the 31st while
                // picking February would roll the date into March.
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                // Sets the scroll-loop choice again for the day picker's new range.
                day.setWrapSelectorWheel(scrollLoop);
            }
        };
        year.setOnValueChangedListener(monthChange);
        month.setOnValueChangedListener(monthChange);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar c = Calendar.getInstance();
                        // Clearing first leaves seconds and milliseconds at zero.
                        c.clear();
                        c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                preciseTime ? hour.getValue() : 0, preciseTime ? minute.getValue() : 0);
                        // For example, if begin is 10:30 on a day and that day is picked without
                        // precise time, midnight is raised to 10:30.
                        listener.onTimeSelected(Math.max(begin, Math.min(end, c.getTimeInMillis())));
                    }
                })
                .create();
        if (!showAnim && dialog.getWindow() != null) {
            // Zero sets no window animation, so the dialog appears without one.
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.show();
    }

    private NumberPicker picker(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(scrollLoop);
        // Blocking descendant focus keeps the picker's text field from taking focus and bringing
        // up the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives every picker an equal share of the row.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}
