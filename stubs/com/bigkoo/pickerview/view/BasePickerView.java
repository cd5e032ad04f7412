// Stand-in for Android-PickerView's BasePickerView: bottom dialog with cancel/submit bar above a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(options.textContentCancel, options.textSizeSubmitCancel, options.textColorCancel);
        // Always empty in this stub; the library's picker can show a title text.
        TextView title = barText("", options.textSizeTitle, options.textColorTitle);
        TextView submit = barText(options.textContentConfirm, options.textSizeSubmitCancel, options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Always a bottom Dialog in this stub; the library by default attaches the picker to the
        // activity's decor view and uses a dialog only when asked to.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
    }

    private TextView barText(String text, int sizeSp, int color) {
        TextView t = new TextView(options.context);
        t.setText(text);
        t.setTextSize(sizeSp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, options.context.getResources().getDisplayMetrics());
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** Adds a wheel showing min..max; each value carries the label unless the label is drawn once beside the wheel. */
    protected NumberPicker addWheel(String label) {
        NumberPicker np = new NumberPicker(options.context);
        np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has setTextSize only from API 29, so on older versions the content size
        // reaches only the label here; the library sizes its own wheel text on every version.
        if (Build.VERSION.SDK_INT >= 29) np.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent, options.context.getResources().getDisplayMetrics()));
        wheels.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && options.centerLabel) {
            TextView l = new TextView(options.context);
            l.setText(label);
            l.setTextSize(options.textSizeContent);
            wheels.addView(l);
        }
        return np;
    }

    protected void setRange(NumberPicker np, int min, int max, String[] shown) {
        np.setDisplayedValues(null);
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setDisplayedValues(shown);
        np.setWrapSelectorWheel(options.cyclic);
    }

    /** Called with the submit button when the user confirms. */
    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
