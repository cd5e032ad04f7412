// Stand-in for Android-PickerView's OptionsPickerView: single-wheel option picker dialog.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(null);
    }

    /** Items are shown by their toString(). */
    public void setPicker(List<T> optionsItems) {
        String[] shown = new String[optionsItems.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = String.valueOf(optionsItems.get(i));
        setRange(wheel, 0, Math.max(0, shown.length - 1), shown.length == 0 ? null : shown);
    }

    @Override
    protected void returnData(View v) {
        // Options two and three are always 0 here; the library supports up to three linked wheels.
        if (options.optionsSelectListener != null) options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
    }
}
