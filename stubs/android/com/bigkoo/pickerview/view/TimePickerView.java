// Stands in for Android-PickerView 4.1.x (com.bigkoo.pickerview): view.TimePickerView.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (ids year, month, day, hour, min, second),
 * those switched off by the type hidden and at their lowest value; the days follow the chosen month, and the date handed to
 * the listener is kept within the range.
 */
public class TimePickerView extends BasePickerView {
    private final WheelView[] wheels;
    private final int firstYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        wheels = findWheels("year", "month", "day", "hour", "min", "second");
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows startDate and endDate here; the library also narrows the
        // months and days at both ends of the range, while this stub lets any be picked and clamps
        // in returnData.
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        int[] values = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            wheels[i].setItems(numbers(ranges[i][0], ranges[i][1]), options.labels[i], options.isCenterLabel);
            // A hidden wheel stays at its lowest value here, so a date-only type returns 00:00:00.
            // The library keeps the starting date's value in hidden wheels.
            wheels[i].setCurrentItem(options.type[i] ? values[i] - ranges[i][0] : 0);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setOnItemSelectedListener(index -> updateDays());
        wheels[1].setOnItemSelectedListener(index -> updateDays());
        updateDays();
        customize();
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(firstYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), 1);
        wheels[2].setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)), options.labels[2], options.isCenterLabel);
    }

    @Override
    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(firstYear + wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem() + 1,
                wheels[3].getCurrentItem(), wheels[4].getCurrentItem(), wheels[5].getCurrentItem());
        if (options.startDate != null && chosen.before(options.startDate)) {
            chosen = options.startDate;
        } else if (options.endDate != null && chosen.after(options.endDate)) {
            chosen = options.endDate;
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), content);
        }
    }
}
