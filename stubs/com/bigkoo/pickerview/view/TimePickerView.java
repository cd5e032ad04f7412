// Stand-in for Android-PickerView's TimePickerView: date/time picker dialog with one wheel per shown field.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    /**
     * The year range is fixed here, while the library narrows it to the builder's setRange or
     * setRangDate values and uses 1900 to 2100 only as its default.
     */
    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar calendar;

    public TimePickerView(PickerOptions options) {
        super(options);
        calendar = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) continue;
            pickers[i] = addWheel(options.labels[i]);
            setRange(pickers[i], min[i], max[i], i == 2 ? null : shown(min[i], max[i], options.labels[i]));
            if (i < 2) pickers[i].setOnValueChangedListener((p, o, n) -> updateDays());
        }
        if (pickers[0] != null) pickers[0].setValue(calendar.get(Calendar.YEAR));
        if (pickers[1] != null) pickers[1].setValue(calendar.get(Calendar.MONTH) + 1);
        updateDays();
        if (pickers[2] != null) pickers[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        for (int i = 3; i < 6; i++) if (pickers[i] != null) pickers[i].setValue(calendar.get(FIELDS[i]));
    }

    private String[] shown(int min, int max, String label) {
        if (options.centerLabel || label == null) return null;
        String[] s = new String[max - min + 1];
        for (int v = min; v <= max; v++) s[v - min] = v + label;
        return s;
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void updateDays() {
        if (pickers[2] == null) return;
        Calendar c = selected(false);
        int day = pickers[2].getValue();
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(pickers[2], 1, last, shown(1, last, options.labels[2]));
        pickers[2].setValue(Math.min(Math.max(day, 1), last));
    }

    /** Fields without a wheel keep the starting date's values. */
    private Calendar selected(boolean withDay) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (pickers[0] != null) c.set(Calendar.YEAR, pickers[0].getValue());
        if (pickers[1] != null) c.set(Calendar.MONTH, pickers[1].getValue() - 1);
        if (withDay) c.set(Calendar.DAY_OF_MONTH, pickers[2] != null ? pickers[2].getValue() : Math.min(calendar.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue());
        return c;
    }

    @Override
    protected void returnData(View v) {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(selected(true).getTime(), v);
    }
}
