// Stand-in for Android-PickerView's TimePickerBuilder: collects settings and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o = new PickerOptions(context);
        o.timeSelectListener = listener;
    }

    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }

    public TimePickerBuilder setSubmitText(String text) { o.textContentConfirm = text; return this; }

    public TimePickerBuilder setCancelText(String text) { o.textContentCancel = text; return this; }

    public TimePickerBuilder setSubCalSize(int sizeSp) { o.textSizeSubmitCancel = sizeSp; return this; }

    public TimePickerBuilder setTitleSize(int sizeSp) { o.textSizeTitle = sizeSp; return this; }

    public TimePickerBuilder setTitleColor(int color) { o.textColorTitle = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { o.textColorConfirm = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { o.textColorCancel = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { o.bgColorTitle = color; return this; }

    public TimePickerBuilder setBgColor(int color) { o.bgColorWheel = color; return this; }

    public TimePickerBuilder setContentTextSize(int sizeSp) { o.textSizeContent = sizeSp; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { o.cancelable = cancelable; return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { o.cyclic = cyclic; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        o.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** false repeats the label on every wheel value; true shows it once beside the wheel. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { o.centerLabel = centerLabel; return this; }

    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
