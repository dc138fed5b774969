// Stand-in for Android-PickerView 4.x: a date/time picker with a wheel for each of year, month,
// day, hour, minute and second that setType turns on. Year, month and day stay within the range
// of setRangDate (months and days narrow at its first and last year and month); hours, minutes
// and seconds span the full clock. Fields without a wheel keep the value of the start date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    /** Picked year, month (1-12), day, hour, minute, second. */
    private final int[] values = new int[6];
    /** First and last value each wheel lists now. */
    private final int[] firsts = new int[6];
    private final int[] lasts = {-1, -1, -1, -1, -1, -1};
    private final Calendar start;
    private final Calendar end;
    /** Set while the wheels are being brought in line, so their callbacks are not fed back. */
    private boolean updating;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : dayOf(1900, 0, 1);
        end = options.endDate != null ? options.endDate : dayOf(2100, 11, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        values[0] = date.get(Calendar.YEAR);
        values[1] = date.get(Calendar.MONTH) + 1;
        values[2] = date.get(Calendar.DAY_OF_MONTH);
        values[3] = date.get(Calendar.HOUR_OF_DAY);
        values[4] = date.get(Calendar.MINUTE);
        values[5] = date.get(Calendar.SECOND);

        View custom = inflateCustomLayout();
        ViewGroup container = findWheelContainer(custom, "timepicker");
        for (int i = 0; i < wheels.length; i++) {
            final int field = i;
            wheels[i] = addWheel(container, WHEEL_IDS[i], i);
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (!updating) {
                        values[field] = firsts[field] + index;
                        updateWheels();
                    }
                }
            });
        }
        updateWheels();
        callCustomListener(custom);
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /** Narrows each wheel to what the range allows for the fields above it, keeping the values. */
    private void updateWheels() {
        updating = true;
        int startYear = start.get(Calendar.YEAR);
        int endYear = end.get(Calendar.YEAR);
        setRange(0, startYear, endYear);
        boolean inStartYear = values[0] == startYear;
        boolean inEndYear = values[0] == endYear;
        int startMonth = start.get(Calendar.MONTH) + 1;
        int endMonth = end.get(Calendar.MONTH) + 1;
        setRange(1, inStartYear ? startMonth : 1, inEndYear ? endMonth : 12);
        boolean inStartMonth = inStartYear && values[1] == startMonth;
        boolean inEndMonth = inEndYear && values[1] == endMonth;
        int monthDays = dayOf(values[0], values[1] - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, inStartMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                inEndMonth ? Math.min(end.get(Calendar.DAY_OF_MONTH), monthDays) : monthDays);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        updating = false;
    }

    private void setRange(int field, int first, int last) {
        if (firsts[field] != first || lasts[field] != last) {
            List<String> items = new ArrayList<>();
            for (int v = first; v <= last; v++) {
                items.add(field == 0 ? String.valueOf(v) : String.format(Locale.US, "%02d", v));
            }
            wheels[field].setItems(items);
            firsts[field] = first;
            lasts[field] = last;
        }
        values[field] = Math.max(first, Math.min(values[field], last));
        wheels[field].setCurrentItem(values[field] - first);
    }

    /** Hands the picked date and time to the select listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
    }
}
