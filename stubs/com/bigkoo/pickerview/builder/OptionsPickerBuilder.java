// Stand-in for Android-PickerView's OptionsPickerBuilder: collects settings and builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions o;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        o = new PickerOptions(context);
        o.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) { o.textContentConfirm = text; return this; }

    public OptionsPickerBuilder setCancelText(String text) { o.textContentCancel = text; return this; }

    public OptionsPickerBuilder setSubCalSize(int sizeSp) { o.textSizeSubmitCancel = sizeSp; return this; }

    public OptionsPickerBuilder setTitleSize(int sizeSp) { o.textSizeTitle = sizeSp; return this; }

    public OptionsPickerBuilder setTitleColor(int color) { o.textColorTitle = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { o.textColorConfirm = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { o.textColorCancel = color; return this; }

    public OptionsPickerBuilder setTitleBgColor(int color) { o.bgColorTitle = color; return this; }

    public OptionsPickerBuilder setBgColor(int color) { o.bgColorWheel = color; return this; }

    public OptionsPickerBuilder setContentTextSize(int sizeSp) { o.textSizeContent = sizeSp; return this; }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { o.cancelable = cancelable; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(o);
    }
}
